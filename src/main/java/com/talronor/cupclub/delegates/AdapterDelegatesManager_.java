/*
 * Subclass of AdapterDelegatesManager that keeps a Context. getInstance_ builds a new object on
 * every call, and rebind replaces the stored context and reruns the empty init_.
 */
package com.talronor.cupclub.delegates;

import android.content.Context;

public final class AdapterDelegatesManager_<T>
    extends AdapterDelegatesManager<T>
{

    private Context context_;

    private AdapterDelegatesManager_(Context context) {
        context_ = context;
        init_();
    }

    public static <T> AdapterDelegatesManager_<T> getInstance_(Context context) {
        return new AdapterDelegatesManager_<T>(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
