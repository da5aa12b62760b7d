/*
 * Clips everything the ImageView draws to a rounded rectangle covering the whole view. The radius
 * is held in pixels and converted from dp both at construction (4dp) and in setRectCornerDp.
 * onDraw rebuilds the clip path from the current size on every pass.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose content is clipped to a rectangle with rounded corners (4dp unless set).
 */
public class RoundRectImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float cornerPx;

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerPx = 4 * getResources().getDisplayMetrics().density;
    }

    /** Sets the corner radius in dp and redraws. */
    public void setRectCornerDp(int cornerDp) {
        // At density 3, 8dp becomes 24px.
        cornerPx = cornerDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so a size change needs no separate hook.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, cornerPx, cornerPx, Path.Direction.CW);
        // Saving before the clip and restoring after super.onDraw keeps the clip from affecting
        // anything drawn on this canvas afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
