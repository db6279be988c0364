package com.talronor.cupclub.utils.views.avatar;

import android.content.Context;

public final class AvatarViewPagerAdapter_
    extends AvatarViewPagerAdapter
{

    private Context context_;

    private AvatarViewPagerAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static AvatarViewPagerAdapter_ getInstance_(Context context) {
        return new AvatarViewPagerAdapter_(context);
    }

    /**
     * The pages are inflated with this context. rebind swaps it for the pages built after.
     */
    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
