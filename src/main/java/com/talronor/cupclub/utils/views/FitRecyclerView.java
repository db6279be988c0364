/*
 * A RecyclerView that measures itself to a fixed aspect ratio, with height equal to width times
 * proportion. onMeasure derives the missing side from whichever side is exact, or fits the largest
 * such box inside both limits, and setProportion stores a new ratio and asks for a new layout.
 */
package com.talronor.cupclub.utils.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FitRecyclerView extends RecyclerView {

    private float proportion = 1;

    public FitRecyclerView(Context context) {
        super(context);
    }

    public FitRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FitRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int fixedWidthSize = widthSize;
        int fixedHeightSize = heightSize;

        // With proportion 0.5 and an exact width of 800, the height becomes 400.
        if (widthMode == MeasureSpec.EXACTLY && widthSize > 0) {
            fixedHeightSize = (int) (widthSize * proportion);
        } else if (heightMode == MeasureSpec.EXACTLY && heightSize > 0) {
            fixedWidthSize = (int) (heightSize / proportion);
        } else {
            // With proportion 0.5 and limits of 800 x 300, 800 * 0.5 = 400 is not below 300, so
            // the box is 600 x 300.
            fixedWidthSize = widthSize * proportion < heightSize ? widthSize : (int) (heightSize / proportion);
            fixedHeightSize = widthSize * proportion < heightSize ? (int) (widthSize * proportion) : heightSize;
        }

        // Both sides are passed on as exact, so the list takes the derived size whatever its
        // content.
        int finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.abs(fixedWidthSize), MeasureSpec.EXACTLY);
        int finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeightSize, MeasureSpec.EXACTLY);

        super.onMeasure(finalWidthMeasureSpec, finalHeightMeasureSpec);
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
        // The new proportion takes effect at the measure pass this requests.
        postInvalidate();
        requestLayout();
    }
}
