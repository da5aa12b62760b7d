/*
 * Lets the user pixelate parts of a picture by touch. setBitmap keeps a mutable ARGB_8888 copy
 * with its own Canvas, and updateMatrix fits that copy centred into the view and keeps the inverse
 * matrix. onTouchEvent maps each touch back to bitmap pixels through the inverse, then mosaicAt
 * paints blocks onto the copy. onDraw draws the edited copy through the same matrix, so the bitmap
 * passed in is never drawn on.
 */
package com.dh.auction.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view. In MOSAIC mode, dragging a finger over the picture
 * pixelates the touched area (blocks of MOSAIC_BLOCK picture pixels get the colour of their
 * centre).
 */
public class PaintImageView extends View {
    /**
     * Block edge in bitmap pixels, not screen pixels, so the block size on screen depends on the
     * fit scale.
     */
    private static final int MOSAIC_BLOCK = 16;

    public enum Mode {
        MOSAIC
    }

    /**
     * Filtering smooths the copy when the matrix scales it.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint blockPaint = new Paint();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Mode mode;

    public PaintImageView(Context context) {
        this(context, null);
    }

    public PaintImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Shows a copy of the bitmap (null clears the view). */
    public void setBitmap(Bitmap source) {
        if (source == null) {
            bitmap = null;
            bitmapCanvas = null;
        } else {
            // A mutable copy is required, because bitmapCanvas draws into it.
            bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
            bitmapCanvas = new Canvas(bitmap);
        }
        // Refits now, because onSizeChanged does not run again while the view size stays the same.
        updateMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        matrix.reset();
        // With no bitmap, or before the first layout, the matrix stays identity.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // CENTER keeps the aspect ratio: a 1000x500 bitmap in a 500x500 view is scaled by 0.5
            // and moved 125px down.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        // The inverse maps touch coordinates in the view back to bitmap pixels.
        matrix.invert(inverse);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside mosaic mode, or with no picture, normal View touch handling applies.
        if (mode != Mode.MOSAIC || bitmap == null) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // Every event paints, whether down, move or up; the mapped floats are truncated to int.
        mosaicAt((int) point[0], (int) point[1]);
        invalidate();
        // Returning true consumes ACTION_DOWN, so the following move events keep arriving.
        return true;
    }

    private void mosaicAt(int x, int y) {
        // Snaps to the block grid: x 37 gives left 32 with MOSAIC_BLOCK 16.
        int left = (x / MOSAIC_BLOCK) * MOSAIC_BLOCK;
        int top = (y / MOSAIC_BLOCK) * MOSAIC_BLOCK;
        // Covers the touched block plus its eight neighbours, 48x48 bitmap pixels in all.
        for (int bx = left - MOSAIC_BLOCK; bx <= left + MOSAIC_BLOCK; bx += MOSAIC_BLOCK) {
            for (int by = top - MOSAIC_BLOCK; by <= top + MOSAIC_BLOCK; by += MOSAIC_BLOCK) {
                Rect block = new Rect(bx, by, bx + MOSAIC_BLOCK, by + MOSAIC_BLOCK);
                // intersect clips the block to the bitmap and returns false when the block lies
                // wholly outside it, as happens at the edges.
                if (!block.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                    continue;
                }
                // Samples the centre of the clipped block before the fill overwrites it.
                blockPaint.setColor(bitmap.getPixel(block.centerX(), block.centerY()));
                bitmapCanvas.drawRect(block, blockPaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
    }
}
