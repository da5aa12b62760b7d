/*
 * Draws a ring-shaped busy indicator without an animator. onDraw paints a grey full oval and a
 * 90-degree orange arc whose start angle comes from the time since startTime, then asks for
 * another frame while the bar is animating and visible. setAnimating is the single switch:
 * setRunning, setEnable and setProgressVisible all call it, and setProgressVisible also toggles
 * visibility. Animation is on from construction.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring-shaped loading indicator: a grey track with an orange arc that turns while animating.
 */
public class AnnularProgressBar extends View {
    private static final long TURN_MILLIS = 1000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean animating = true;
    private long startTime = System.currentTimeMillis();

    public AnnularProgressBar(Context context) {
        this(context, null);
    }

    public AnnularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 2.5f * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#F0F0F0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF4C00"));
    }

    /** Starts or stops the turning arc. */
    public void setAnimating(boolean animating) {
        // Returning early when the state is unchanged keeps startTime, so repeated calls do not
        // restart the arc at the top.
        if (this.animating == animating) {
            return;
        }
        this.animating = animating;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void setRunning(boolean running) {
        setAnimating(running);
    }

    public void setEnable(boolean enable) {
        setAnimating(enable);
    }

    /** Shows and animates the bar, or stops and hides it. */
    public void setProgressVisible(boolean visible) {
        setAnimating(visible);
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke, which straddles the oval edge, inside the
        // padded area.
        float half = arcPaint.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(oval, trackPaint);
        float start = 0f;
        if (animating) {
            // Elapsed time modulo one turn maps to degrees: 1250 ms after start gives 250 * 360 /
            // 1000 = 90 degrees.
            start = ((System.currentTimeMillis() - startTime) % TURN_MILLIS) * 360f / TURN_MILLIS;
        }
        // drawArc measures angles from three o'clock, so the -90 moves zero to twelve o'clock;
        // when not animating, the arc rests at the top.
        canvas.drawArc(oval, start - 90f, 90f, false, arcPaint);
        // Each frame requests the next one, so the loop runs only while the bar is animating and
        // visible; a stopped or hidden bar draws no more frames until something invalidates it.
        if (animating && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
