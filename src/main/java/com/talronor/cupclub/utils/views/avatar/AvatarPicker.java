/*
 * Swipeable avatar chooser: a ViewPager shows one avatar per page, fades the pages next to it, and
 * reports the selected page index to an optional listener. Besides swiping, a short tap on the
 * pager steps forward or back depending on which half was touched, and two clickable areas do the
 * same. The touch listener keeps each gesture's start time and position in fields shared across
 * events. Views and adapter are injected through AndroidAnnotations before initAdapter runs, and
 * setPosition and getCount need that done first.
 */
package com.talronor.cupclub.utils.views.avatar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.talronor.cupclub.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.avatar_picker)
public class AvatarPicker extends FrameLayout {

    /**
     * A gesture counts as a tap only if it is released within 200 ms of the press.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * A tap also needs the finger to stay within 10 dp of the press point; distance converts
     * pixels to dp before this comparison.
     */
    private static final int MAX_CLICK_DISTANCE = 10;

    @ViewById(R.id.avatar_view_pager)
    ViewPager avatarViewPager;
    @Bean(AvatarViewPagerAdapter.class)
    PagerAdapter avatarViewPagerAdapter;

    /**
     * Optional; while it is null, page changes are not reported.
     */
    AvatarChangeListener listener;

    private long pressStartTime;
    private float pressedX;
    private float pressedY;
    /**
     * Set again on each ACTION_DOWN and cleared on the first move beyond MAX_CLICK_DISTANCE, so a
     * drag that comes back near its start still is not a tap.
     */
    private boolean stayedWithinClickDistance;

    Context context;

    @AfterViews
    void initAdapter() {
        avatarViewPager.setAdapter(avatarViewPagerAdapter);
        avatarViewPager.setPageTransformer(true, (page, position) -> {
            // position is the page's offset from the centre in page widths. Pages half a width or
            // more away are hidden, and closer ones fade linearly; for example, 0.25 gives alpha 1
            // - 0.5 = 0.5.
            if ((position <= -0.5f || position >= 0.5f)) {
                page.setAlpha(0);
            } else if (position == 0) {
                page.setAlpha(1);
            } else {
                page.setAlpha(1.0F - Math.abs(2.0F * position));
            }
        });
        avatarViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected index is passed straight through, so it matches the adapter's list
                // position.
                if (listener != null) {
                    listener.onAvatarChange(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        avatarViewPager.setOnTouchListener((view, e) -> {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressStartTime = System.currentTimeMillis();
                    pressedX = e.getX();
                    pressedY = e.getY();
                    stayedWithinClickDistance = true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (stayedWithinClickDistance && distance(pressedX, pressedY, e.getX(), e.getY()) > MAX_CLICK_DISTANCE) {
                        stayedWithinClickDistance = false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    long pressDuration = System.currentTimeMillis() - pressStartTime;
                    // For example, a 150 ms press that drifted 5 dp is a tap. On a 300 px wide
                    // pager, releasing at x=200 goes to the next avatar and releasing at x=100
                    // goes to the previous one.
                    if (pressDuration < MAX_CLICK_DURATION && stayedWithinClickDistance) {
                        if (e.getX() > view.getWidth() * 0.5) {
                            nextAvatar();
                        } else {
                            previousAvatar();
                        }
                    }
            }
            // Returning false leaves the event to the ViewPager, so swipes still page normally.
            return false;
        });
    }

    @Click(R.id.left_clickable_area)
    public void previousAvatar() {
        int p = avatarViewPager.getCurrentItem() - 1;
        // Stops at the first page instead of wrapping around.
        if (p > -1) {
            avatarViewPager.setCurrentItem(p);
        }
    }

    @Click(R.id.right_clickable_area)
    public void nextAvatar() {
        int p = avatarViewPager.getCurrentItem() + 1;
        // Stops at the last page, index getCount() - 1.
        if (p < avatarViewPagerAdapter.getCount()) {
            avatarViewPager.setCurrentItem(p);
        }
    }

    public AvatarPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for the density lookup in pxToDp.
        this.context = context;
    }

    public void setListener(AvatarChangeListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        avatarViewPager.setCurrentItem(position);
    }

    public int getCount() {
        return avatarViewPagerAdapter.getCount();
    }

    public int getAvatarPosition() {
        // Returns 0 before the views are bound, while the pager is still null.
        return avatarViewPager != null ? avatarViewPager.getCurrentItem() : 0;
    }


    private float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
        // Converting to dp keeps the threshold the same physical distance on every screen density;
        // for example, 30 px at density 3.0 is 10 dp.
        return pxToDp(distanceInPx);
    }

    private float pxToDp(float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public interface AvatarChangeListener {
        void onAvatarChange(int position);
    }
}
