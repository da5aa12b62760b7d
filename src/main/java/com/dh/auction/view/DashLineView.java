/*
 * Draws a single dashed line through the middle of the view: horizontal when orientation is 0,
 * vertical otherwise. The constructor builds the paint once through initPaint as a 1dp gray stroke
 * broken into 3dp dashes and 3dp gaps. setLineColorRes recolours that paint and redraws. The
 * Companion object holds no state.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util2.DimenUtils;

public final class DashLineView
        extends View {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Built by initPaint in the constructor and shared by every draw.
     */
    public Paint paint;
    public int orientation;

    @Override
    public void onDraw(Canvas canvas) {
        // Integer halving puts the line on the middle pixel row or column; a height of 9 puts it
        // at y 4.
        if (this.orientation == 0) {
            canvas.drawLine(0.0F, (float)(this.getHeight() / 2), (float)this.getWidth(), (float)(this.getHeight() / 2), this.paint);
        } else {
            canvas.drawLine((float)(this.getWidth() / 2), 0.0F, (float)(this.getWidth() / 2), (float)this.getHeight(), this.paint);
        }

    }

    public final void initPaint(Context context) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStrokeWidth(DimenUtils.dpToPx(1.0F));
        this.paint.setColor(ContextCompat.getColor(context, R.color.white_cccccc));
        this.paint.setStyle(Paint.Style.STROKE);
        // The intervals alternate on and off lengths, giving a 3dp dash then a 3dp gap with no
        // phase offset.
        DashPathEffect effect = new DashPathEffect(new float[]{DimenUtils.dpToPx(3.0F), DimenUtils.dpToPx(3.0F)}, 0.0F);
        this.paint.setPathEffect(effect);
    }

    /**
     * Takes a colour resource id, not a colour value. invalidate redraws the line with the new
     * colour.
     */
    public final void setLineColorRes(int color) {
        if (this.paint != null) {
            this.paint.setColor(ContextCompat.getColor(this.getContext(), color));
            this.invalidate();
        }
    }

    /**
     * Only stores the value. Nothing here calls invalidate, so the line changes on the next
     * redraw.
     */
    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint(context);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
