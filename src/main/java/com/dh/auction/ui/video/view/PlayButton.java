/*
 * Custom View that draws the record button from two anti-aliased paints and a recording flag.
 * setRecording stores the flag and invalidates, and onDraw then draws either a dot or a rounded
 * square.
 */
package com.dh.auction.ui.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Record button of the video screen: a white ring around a red dot, which turns into a red
 * rounded square while recording.
 */
public class PlayButton extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean recording;

    public PlayButton(Context context) {
        this(context, null);
    }

    public PlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.WHITE);
        centrePaint.setColor(Color.parseColor("#FF3232"));
    }

    public boolean getRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius takes off a full stroke width so the ring, whose stroke is centred on the
        // radius, stays inside the view: a 100 px square at density 2 has an 8 px stroke, so the
        // radius is 50 - 8 = 42.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (recording) {
            // The square reaches 0.45 of the ring radius each way from the centre, and its corners
            // are a quarter of that half-size; the idle dot is 0.8 of the radius.
            float half = radius * 0.45f;
            float corner = half * 0.25f;
            canvas.drawRoundRect(cx - half, cy - half, cx + half, cy + half, corner, corner, centrePaint);
        } else {
            canvas.drawCircle(cx, cy, radius * 0.8f, centrePaint);
        }
    }
}
