// Small working replacement for the in-house camera module's ImageViewTouchBase (com.dh.camera,
// whose sources are not part of this tree): an ImageView that fits its image by a display type
// and keeps the matrix that maps image pixels to view coordinates.
package com.dh.camera.sticker.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewTouchBase extends AppCompatImageView {

    public enum DisplayType {
        /** Scaled up or down to fit the view. */
        FIT_TO_SCREEN,
        /** Scaled down to fit the view when larger; never scaled up. */
        FIT_IF_BIGGER
    }

    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the fitted image. */
    final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType displayType) {
        if (displayType != null && displayType != this.displayType) {
            this.displayType = displayType;
            suppMatrix.reset();
            fit();
        }
    }

    /** The matrix that maps image pixels to this view's coordinates as shown now. */
    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return new Matrix(displayMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix == null) {
            // Called by the ImageView constructor, before this class's fields are set.
            return;
        }
        suppMatrix.reset();
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fit();
        }
    }

    /** Computes the base matrix for the display type and shows the image with it. */
    void fit() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            float w = drawable.getIntrinsicWidth();
            float h = drawable.getIntrinsicHeight();
            float scale = Math.min(viewWidth / w, viewHeight / h);
            if (displayType == DisplayType.FIT_IF_BIGGER) {
                scale = Math.min(scale, 1f);
            }
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - w * scale) / 2, (viewHeight - h * scale) / 2);
        }
        setImageMatrix(getImageViewMatrix());
    }

    /** The image's bounds in view coordinates, or null without an image. */
    RectF imageBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        return rect;
    }
}
