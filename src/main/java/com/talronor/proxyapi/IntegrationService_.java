/*
 * Each getInstance_ call builds a separate IntegrationService with its own cached ProxyService.
 * init_ copies the context into the field the token interceptor reads, and rebind swaps it.
 */
package com.talronor.proxyapi;

import android.content.Context;

public final class IntegrationService_
    extends IntegrationService
{

    private Context context_;

    private IntegrationService_(Context context) {
        context_ = context;
        init_();
    }

    public static IntegrationService_ getInstance_(Context context) {
        return new IntegrationService_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
