package com.talronor.cupclub.utils.viewpager;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller for ViewPager page changes that runs every scroll for a fixed duration, so the pager's
 * transition speed can be set.
 */
public class ViewPagerScroller extends Scroller {

    /**
     * Scroll duration in milliseconds. 0 keeps the duration ViewPager asks for.
     */
    private int duration;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration > 0 ? this.duration : duration);
    }
}
