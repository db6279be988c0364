/*
 * Draws one layer of the duels chart as a wave-shaped curve across the view. The constructor fixes
 * the size, mode and paint. BACKGROUND fills the area under the curve, LINE strokes the curve, and
 * PROGRESS strokes only the leading fraction given by setProgressValues. onDraw rebuilds the same
 * path from w and h on every draw, so layers created with equal sizes line up.
 */
package com.talronor.cupclub.duels;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CanvasDraw extends View {

    Paint paint = new Paint();
    int h, w, winValue;
    int correction = 0;
    long startTime;
    int strokeWidth;
    DrawMode drawMode;

    public CanvasDraw(Context context) {
        super(context);
    }

    public CanvasDraw(Context context, int width, int height, DrawMode mode) {
        super(context);
        w = width;
        h = height;
        // The stroke width scales with height: h 1920 gives 30 px.
        strokeWidth = h / 64;

        drawMode = mode;
        switch (drawMode) {
            case BACKGROUND:
                // Lowers the filled curve by half a stroke width (15 px when h is 1920), so its
                // edge sits level with the lower edge of the stroked LINE curve.
                correction = strokeWidth / 2;
                preparePaint(1, Color.parseColor("#BF30407c"), Paint.Style.FILL_AND_STROKE);
                break;
            case LINE:
                preparePaint(strokeWidth, Color.parseColor("#4DFFFFFF"), Paint.Style.STROKE);
                break;
            case PROGRESS:
                startTime = System.currentTimeMillis();
                preparePaint(strokeWidth, Color.parseColor("#30407c"), Paint.Style.STROKE);
                break;
        }

    }

    private void preparePaint(float width, int color, Paint.Style style) {
        paint.setAntiAlias(true);
        paint.setStyle(style);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }

    /**
     * Read on each draw in PROGRESS mode as a percent of the curve's length; 60 draws the first
     * 60%.
     */
    public void setProgressValues(int value) {
        winValue = value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path path = preparePath();

        switch (drawMode) {
            case BACKGROUND:
                canvas.drawPath(path, paint);
                break;
            case LINE:
                canvas.drawPath(path, paint);
                break;
            case PROGRESS:
                animateBall(path, canvas);
                break;
        }
    }

    private Path preparePath() {
        float floatX = 0;
        // The curve is centred vertically, with offsets in units of 5% of height; h 1920 gives
        // floatY 960 and baseYSize 96.
        float floatY = h / 2f + correction;
        float baseYSize = h * 0.05f;

        Path path = new Path();
        // The curve starts 50 px left of the view and ends at w+50, so its stroke ends lie off
        // screen.
        path.moveTo(floatX -50, floatY + baseYSize);
        path.quadTo(w * 0.15f, floatY + 2.5f * baseYSize, w * 0.2f, floatY + baseYSize);
        path.quadTo(w * 0.3f, floatY - 2f * baseYSize, w * 0.5f, floatY - baseYSize);
        path.quadTo(w * 0.65f, floatY, w * 0.7f, floatY - baseYSize);
        path.quadTo(w * 0.85f, floatY - 3.5f * baseYSize, w + 50, floatY - 50);
        // Only the background path is closed down to the bottom corners, so that the fill covers
        // the area below the curve.
        if(drawMode == DrawMode.BACKGROUND) {
            path.lineTo(w, h);
            path.lineTo(0, h);
            path.close();
        }
        return path;
    }

    private void animateBall(Path path, Canvas canvas) {
        PathMeasure pm = new PathMeasure(path, false);
        float mPathLength = pm.getLength();
        float progress = (float) winValue * 0.01f;

        // The dash pattern is one path length on, then one off. A phase of L minus L*p shifts the
        // pattern so that only the first p of the path falls in the "on" part. For example, with L
        // 1000 and winValue 60 the phase is 400, so the first 600 px are drawn and the rest falls
        // in the gap.
        PathEffect pathEffect = new DashPathEffect(new float[]{mPathLength, mPathLength}, mPathLength - (mPathLength * progress));
        paint.setPathEffect(pathEffect);
        canvas.save();
        // The padding offset is applied only in this mode.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    public void animateIt() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "phase", 0.0f, 1.0f);
        anim.setDuration(2000);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }
}
