package com.talronor.cupclub.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talronor.cupclub.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Loading overlay, filled from loading_indicator by LoadingIndicatorView_. The spinner turns
 * while the view is shown and stops when it is hidden or detached.
 */
@EViewGroup(R.layout.loading_indicator)
public class LoadingIndicatorView extends FrameLayout {

    private static final long TURN_DURATION = 1000;

    @ViewById(R.id.loading_spinner)
    ImageView spinner;

    public LoadingIndicatorView(Context context) {
        super(context);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSpinner();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spinner != null) {
            spinner.clearAnimation();
        }
    }

    /**
     * Also called when an ancestor changes visibility, so isShown covers the whole hierarchy.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateSpinner();
    }

    private void updateSpinner() {
        // Runs from the super constructor too, before spinner is bound.
        if (spinner == null) {
            return;
        }
        if (isShown()) {
            if (spinner.getAnimation() == null) {
                RotateAnimation rotation = new RotateAnimation(0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotation.setDuration(TURN_DURATION);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.setRepeatCount(Animation.INFINITE);
                spinner.startAnimation(rotation);
            }
        } else {
            spinner.clearAnimation();
        }
    }
}
