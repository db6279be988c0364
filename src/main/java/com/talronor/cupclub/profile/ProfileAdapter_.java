/*
 * Adapter subclass that holds a Context. getInstance_ builds a new instance on each call, and both
 * the constructor and rebind run initAdapter, which resets the item list to empty.
 */
package com.talronor.cupclub.profile;

import android.content.Context;

public final class ProfileAdapter_
    extends ProfileAdapter
{

    private Context context_;

    private ProfileAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ProfileAdapter_ getInstance_(Context context) {
        return new ProfileAdapter_(context);
    }

    private void init_() {
        initAdapter();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
