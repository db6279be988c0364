/*
 * An ImageView that reports touch-down positions to a single listener and draws a growing list of
 * correct or wrong markers over its image. Callers add markers through drawTouchMarker, which
 * stores each marker and invalidates the view. onDraw then paints every stored marker on top of
 * the image, centred on its point, using the correct or the wrong drawable.
 */
package com.talronor.cupclub.challenges.details;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talronor.cupclub.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.res.DrawableRes;

@EView
public class DetailsChallengeImageView extends ImageView {

    @DrawableRes(R.drawable.challenge_details_correct)
    Drawable correctDrawable;

    @DrawableRes(R.drawable.challenge_details_wrong)
    Drawable wrongDrawable;

    private static final String TAG = DetailsChallengeImageView.class.getSimpleName();
    private DetailsChallengeImageClicksListener clicksListener;
    /**
     * Markers are only ever added, never removed, and onDraw repaints all of them on each pass.
     */
    private List<DetailsTouchMarker> rectanglesList = new ArrayList<>();
    private int rectangleDefaultSize;

    public DetailsChallengeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The default marker half-size is a tenth of the width from the measure spec, so it is 0
        // until the view has been measured.
        rectangleDefaultSize = View.MeasureSpec.getSize(widthMeasureSpec) / 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DetailsTouchMarker detailsTouchMarker : rectanglesList) {
            int x = detailsTouchMarker.getX();
            int y = detailsTouchMarker.getY();
            int size = detailsTouchMarker.getSize();
            if (detailsTouchMarker.isCorrect()) {
                // Size acts as a half-width: a marker at (100, 80) with size 20 covers (80, 60) to
                // (120, 100).
                correctDrawable.setBounds(x - size, y - size, x + size, y + size);
                correctDrawable.draw(canvas);
            } else {
                wrongDrawable.setBounds(x - size, y - size, x + size, y + size);
                wrongDrawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (clicksListener != null) {
                clicksListener.onImageTouched((int) event.getX(), (int) event.getY());
            }
        }
        // Returning true for every event claims the whole gesture. Only ACTION_DOWN is forwarded,
        // with its coordinates truncated to ints.
        return true;
    }

    public void drawTouchMarker(int x, int y, boolean correct) {
        drawTouchMarker(x, y, rectangleDefaultSize, correct);

    }

    public void drawTouchMarker(int x, int y, int size, boolean correct) {
        rectanglesList.add(new DetailsTouchMarker(x, y, size, correct));
        // invalidate schedules onDraw, so the new marker appears together with all earlier ones.
        invalidate();
    }

    public void setClicksListener(DetailsChallengeImageClicksListener listener) {
        clicksListener = listener;
    }

    public interface DetailsChallengeImageClicksListener {
        void onImageTouched(int x, int y);
    }
}
