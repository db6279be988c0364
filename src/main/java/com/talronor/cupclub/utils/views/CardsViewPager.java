/*
 * A pager that shows neighbouring pages beside the current one and scales and fades each page by
 * its distance from the centre slot. init sets the page transformer and keeps two pages on each
 * side alive, transformPage works out size and opacity per page as the pager scrolls, and
 * resetPosition brings the pager back to the middle of its adapter with a fade-in.
 */
package com.talronor.cupclub.utils.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class CardsViewPager extends ViewPager {

    public CardsViewPager(Context context) {
        super(context);
        init();
    }

    public CardsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new CardPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setClipToPadding(false);
        // Two pages stay alive on each side, so pages drawn into the padding area beside the
        // current one remain laid out.
        setOffscreenPageLimit(2);
    }

    public void resetPosition() {
        // With 10 pages this jumps without animation to item 4 and then scrolls smoothly to item
        // 5, so the move into the middle is always seen; an adapter must be set first.
        setCurrentItem(getAdapter().getCount() / 2 - 1, false);
        setCurrentItem(getAdapter().getCount() / 2, true);
        AlphaAnimation ale = new AlphaAnimation(0.1f, 1f);
        ale.setDuration(200);
        ale.setStartOffset(50);
        ale.setFillAfter(true);
        startAnimation(ale);
    }

    public class CardPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            ViewPager vp = (ViewPager) view.getParent();
            // Shifts position by the right padding measured in page widths, so the page in the
            // centre slot gets 0; for example, padding 100 and width 500 shift it by 0.2.
            float transformPos = position - (float) vp.getPaddingRight() / (float) pageWidth;
            if (transformPos < -1f) {
                view.setAlpha(MIN_ALPHA);
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else {

                if (transformPos <= 1f) {
                    // At transformPos 0.5 the scale is 1 - 0.5 * 0.1 = 0.95 and the alpha is 1 -
                    // 0.4 = 0.6; at ±1 they reach 0.9 and 0.2, the same values as the outer
                    // branches, so pages don't jump.
                    float scale = 1 - Math.abs(transformPos) * (1 - MIN_SCALE);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setAlpha(1f - Math.abs(transformPos) * 0.8f);
                } else {
                    view.setAlpha(MIN_ALPHA);
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);
                }

            }

        }
    }

    public static final float MIN_ALPHA = 0.2f;
    public static final float MIN_SCALE = 0.9f;
}
