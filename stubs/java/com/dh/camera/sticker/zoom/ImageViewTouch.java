// Small working replacement for the in-house camera module's ImageViewTouch (com.dh.camera, whose
// sources are not part of this tree): the photo under the sticker layer, fitted to the view, that
// the user can pinch-zoom and pan when scaling is enabled.
package com.dh.camera.sticker.zoom;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ImageViewTouch extends ImageViewTouchBase {

    private static final float MAX_ZOOM = 4f;

    private boolean scaleEnabled = true;
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = target / zoom;
                zoom = target;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (zoom == 1f) {
                    suppMatrix.reset();
                }
                setImageMatrix(getImageViewMatrix());
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom <= 1f) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                keepImageInView();
                setImageMatrix(getImageViewMatrix());
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    /** Drops the image and the zoom. */
    public void release() {
        zoom = 1f;
        suppMatrix.reset();
        setImageBitmap(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scaleEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            panDetector.onTouchEvent(event);
        }
        return true;
    }

    /** Pans back so that a zoomed image still covers the view's middle. */
    private void keepImageInView() {
        RectF bounds = imageBounds();
        if (bounds == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        if (bounds.left > 0 && bounds.right > getWidth()) {
            dx = -Math.min(bounds.left, bounds.right - getWidth());
        } else if (bounds.right < getWidth() && bounds.left < 0) {
            dx = Math.min(getWidth() - bounds.right, -bounds.left);
        }
        if (bounds.top > 0 && bounds.bottom > getHeight()) {
            dy = -Math.min(bounds.top, bounds.bottom - getHeight());
        } else if (bounds.bottom < getHeight() && bounds.top < 0) {
            dy = Math.min(getHeight() - bounds.bottom, -bounds.top);
        }
        suppMatrix.postTranslate(dx, dy);
    }
}
