/*
 * Draws a square focus frame over the image view's content, centred at the point given to
 * startFocus. The frame is removed when onFocusFinished is called or after three seconds,
 * whichever comes first.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Camera tap-to-focus indicator: startFocus draws a square frame around the touched point until
 * onFocusFinished hides it.
 */
public class FocusImageView extends AppCompatImageView {
    private static final long MAX_SHOW_MILLIS = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keeping a single Runnable instance lets removeCallbacks cancel the pending hide.
     */
    private final Runnable hideRunnable = this::onFocusFinished;
    private Point focusPoint;
    private final float halfSize;

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The frame is 72 dp across, 36 dp each way from the point, so near an edge part of it
        // falls outside the view.
        halfSize = 36 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(Color.parseColor("#FFC300"));
    }

    /** Shows the focus frame centred on the point (view coordinates). */
    public void startFocus(Point point) {
        focusPoint = point;
        // Cancelling before posting makes a new tap restart the three-second timer, so an older
        // tap's timer cannot hide the frame early.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, MAX_SHOW_MILLIS);
        invalidate();
    }

    /** Hides the focus frame. */
    public void onFocusFinished() {
        focusPoint = null;
        removeCallbacks(hideRunnable);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusPoint != null) {
            canvas.drawRect(focusPoint.x - halfSize, focusPoint.y - halfSize,
                    focusPoint.x + halfSize, focusPoint.y + halfSize, paint);
        }
    }
}
