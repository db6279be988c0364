package com.talronor.cupclub.utils.viewpager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * ViewPager whose page dragging can be switched off, and whose scroll animation duration can be
 * changed by swapping in a ViewPagerScroller.
 */
public class BaseViewPager extends ViewPager {

    private final static String TAG = BaseViewPager.class.getSimpleName();
    private boolean mSwipeEnabled;
    private Context mContext;

    public BaseViewPager(Context context) {
        super(context);
        mContext = context;
        mSwipeEnabled = true;
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mSwipeEnabled = true;
    }

    public void setTransitionSpeed(int timeInMillis) {
        setScroller(timeInMillis);
    }

    public void setSwipeEnabled(boolean b) {
        mSwipeEnabled = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every intercepted touch installs a default-duration scroller. A duration set through
        // setTransitionSpeed therefore lasts only until the next touch reaches this pager.
        setScroller(null);
        // When swiping is disabled, touches are not intercepted and stay with the child views.
        // Otherwise the pager takes them only once they turn into a drag.
        return this.mSwipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.mSwipeEnabled && super.onTouchEvent(ev);
    }

    /**
     * Override the Scroller instance with our own class so we can change the duration
     */
    protected void setScroller(@Nullable Integer timeInMillis) {
        try {
            // mScroller is a private field of ViewPager, so it is reached by reflection. If the
            // field is missing or not writable, the error is logged and the current scroller stays
            // in place.
            Field scroller = BaseViewPager.class.getSuperclass().getDeclaredField("mScroller");
            scroller.setAccessible(true);

            if (timeInMillis != null) {
                scroller.set(this, new ViewPagerScroller(mContext, timeInMillis));
            } else {
                scroller.set(this, new ViewPagerScroller(mContext));
            }

        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            Log.e(TAG, "setTransitionSpeed: ", e);
        }
    }
}
