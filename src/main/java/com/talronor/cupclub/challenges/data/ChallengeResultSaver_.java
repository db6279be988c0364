/*
 * Creates a ChallengeResultSaver bound to an Android Context and fills its integrationService and
 * realmDataManager fields from their getInstance_ factories for that context.
 */
package com.talronor.cupclub.challenges.data;

import android.content.Context;

import com.talronor.cupclub.data.realm.RealmDataManager_;
import com.talronor.proxyapi.IntegrationService_;

public final class ChallengeResultSaver_
        extends ChallengeResultSaver
{

    private Context context_;

    private ChallengeResultSaver_(Context context) {
        context_ = context;
        init_();
    }

    public static ChallengeResultSaver_ getInstance_(Context context) {
        return new ChallengeResultSaver_(context);
    }

    private void init_() {
        integrationService = IntegrationService_.getInstance_(context_);
        realmDataManager = RealmDataManager_.getInstance_(context_);
    }

    /**
     * Replaces the context and reruns init_, so both services are fetched again for the new
     * context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
