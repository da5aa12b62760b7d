/*
 * Draws one dashed vertical line from top to bottom down the horizontal centre of the view.
 * initPaint runs from the constructor and prepares the paint the draw uses: a 1dp gray stroke with
 * 3dp dashes and gaps. setLineColorRes recolours that paint.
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

import app.util2.DimenUtils;

public final class DashViewKt
        extends View {
    public Paint paint;

    @Override
    public void onDraw(Canvas canvas) {
        // Integer halving picks the centre column; for example, width 7 gives x 3.
        int centerX = this.getWidth() / 2;
        int height = this.getHeight();
        float x = centerX;
        float bottom = height;
        canvas.drawLine(x, 0.0F, x, bottom, this.paint);
    }

    public final void initPaint(Context context) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStrokeWidth(DimenUtils.dpToPx(1.0F));
        this.paint.setColor(ContextCompat.getColor(context, R.color.white_cccccc));
        this.paint.setStyle(Paint.Style.STROKE);
        DashPathEffect effect = new DashPathEffect(new float[]{DimenUtils.dpToPx(3.0F), DimenUtils.dpToPx(3.0F)}, 0.0F);
        this.paint.setPathEffect(effect);
    }

    /**
     * Takes a colour resource id. Nothing here calls invalidate, so the new colour appears on the
     * next redraw.
     */
    public final void setLineColorRes(int color) {
        if (this.paint != null) {
            this.paint.setColor(ContextCompat.getColor(this.getContext(), color));
        }

    }

    public DashViewKt(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint(context);
    }
}
