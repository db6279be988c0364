/*
 * Builds a DashboardItemProviderCachingImpl from an Android Context and fills its
 * integrationService field with the instance from IntegrationService_.getInstance_.
 */
package com.talronor.cupclub.dashboard;

import android.content.Context;

import com.talronor.proxyapi.IntegrationService_;

public final class DashboardItemProviderCachingImpl_
    extends DashboardItemProviderCachingImpl
{

    private Context context_;

    private DashboardItemProviderCachingImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static DashboardItemProviderCachingImpl_ getInstance_(Context context) {
        // Each call creates a new provider; no instance is shared between callers.
        return new DashboardItemProviderCachingImpl_(context);
    }

    private void init_() {
        integrationService = IntegrationService_.getInstance_(context_);
    }

    /**
     * Replaces the stored context and fills integrationService again from the new one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
