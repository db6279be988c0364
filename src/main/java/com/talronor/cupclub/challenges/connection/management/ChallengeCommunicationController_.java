/*
 * Builds the controller from a Context: each getInstance_ call makes a new instance holding that
 * Context and runs initObject, and rebind swaps the Context and runs initObject again, replacing
 * its Gson.
 */
package com.talronor.cupclub.challenges.connection.management;

import android.content.Context;

public final class ChallengeCommunicationController_
    extends ChallengeCommunicationController
{

    private Context context_;

    private ChallengeCommunicationController_(Context context) {
        context_ = context;
        init_();
    }

    public static ChallengeCommunicationController_ getInstance_(Context context) {
        return new ChallengeCommunicationController_(context);
    }

    private void init_() {
        initObject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
