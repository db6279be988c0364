/*
 * Subclass that wires the integration dependency from an Android context. getInstance_ always
 * constructs a new instance, and both the constructor and rebind run init_ to look up the service.
 */
package com.talronor.cupclub.notifications;

import android.content.Context;

import com.talronor.proxyapi.IntegrationService_;

public final class NotificationProviderCachingImpl_
    extends NotificationProviderCachingImpl
{

    private Context context_;

    private NotificationProviderCachingImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static NotificationProviderCachingImpl_ getInstance_(Context context) {
        return new NotificationProviderCachingImpl_(context);
    }

    private void init_() {
        integrationService = IntegrationService_.getInstance_(context_);
    }

    /**
     * Swaps the stored context and looks up the integration service again, so the field stays tied
     * to the latest context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
