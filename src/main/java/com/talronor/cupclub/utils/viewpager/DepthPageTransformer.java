package com.talronor.cupclub.utils.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Depth transition: the page leaving to the left slides out as usual, while the page coming from
 * the right stays in place behind it, fading in and growing from MIN_SCALE to full size.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();

        if (position < -1) {
            // Off-screen to the left.
            page.setAlpha(0f);
        } else if (position <= 0) {
            // Moving to the left: the default slide, unscaled.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // Fade the page out and counteract the default slide, so it stays in place.
            page.setAlpha(1 - position);
            page.setTranslationX(pageWidth * -position);

            // Scale between MIN_SCALE and 1.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // Off-screen to the right.
            page.setAlpha(0f);
        }
    }
}
