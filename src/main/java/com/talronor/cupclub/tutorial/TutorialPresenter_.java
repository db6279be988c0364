/*
 * Builds a TutorialPresenter for a Context. The constructor and rebind store the context and fetch
 * the IntegrationService for it, so rebind also replaces the service that requests go through.
 */
package com.talronor.cupclub.tutorial;

import android.content.Context;

import com.talronor.proxyapi.IntegrationService_;

public final class TutorialPresenter_
    extends TutorialPresenter
{

    private Context context_;

    private TutorialPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static TutorialPresenter_ getInstance_(Context context) {
        return new TutorialPresenter_(context);
    }

    private void init_() {
        integrationService = IntegrationService_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
