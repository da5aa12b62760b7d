// Small working replacement for the yzq zxinglibrary's ViewfinderView (com.yzq.zxinglibrary, not
// served by any registry here): dims the screen outside the scan frame and draws the frame's
// corners and a scan line that sweeps down it, in the scan settings' colours.
package com.yzq.zxinglibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

/**
 * Draws the scan overlay on each onDraw. It gets the frame for the view's size from the camera
 * manager, or from a fresh CameraManager before one is set, and draws nothing when that frame is
 * null. It dims the four strips around the frame with maskColor and outlines the frame only when
 * frameLineColor is not fully transparent. It paints eight corner bars, 18 dp by 3 dp, in
 * reactColor. While the animator built by drawViewfinder exists, it adds a 2 dp scan line that
 * sweeps down the frame every 2.5 s. setZxingConfig keeps the current colour for a 0 or unknown
 * resource id.
 */
public class ViewfinderView extends View {

    /** How the scan frame is laid out; without a style it is a centred square. */
    public enum ScanRecStyle {
        /** A wide frame across the screen, for one-line barcodes and text. */
        MATCH_WIDTH
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private CameraManager cameraManager;
    private ScanRecStyle scanRecStyle;
    private int maskColor = 0x60000000;
    private int reactColor = 0xFF00C853;
    private int frameLineColor = Color.TRANSPARENT;
    private int scanLineColor = 0xFF00C853;
    private ValueAnimator animator;
    private float scanLineFraction;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setZxingConfig(ZxingConfig config) {
        if (config == null) {
            return;
        }
        reactColor = color(config.getReactColor(), reactColor);
        frameLineColor = color(config.getFrameLineColor(), frameLineColor);
        scanLineColor = color(config.getScanLineColor(), scanLineColor);
        invalidate();
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    public void setScanRecStyle(ScanRecStyle scanRecStyle) {
        this.scanRecStyle = scanRecStyle;
        invalidate();
    }

    /** Shows the frame and (re)starts the sweeping scan line. */
    public void drawViewfinder() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(2500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                scanLineFraction = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        if (!animator.isStarted()) {
            animator.start();
        }
        invalidate();
    }

    /** Stops the scan line, for when the screen closes. */
    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = frame();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        if (Color.alpha(frameLineColor) != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(frameLineColor);
            canvas.drawRect(frame, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        float corner = 18 * density;
        float thick = 3 * density;
        paint.setColor(reactColor);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        if (animator != null) {
            float y = frame.top + (frame.height() - thick) * scanLineFraction;
            paint.setColor(scanLineColor);
            canvas.drawRect(frame.left + thick, y, frame.right - thick, y + density * 2, paint);
        }
    }

    private Rect frame() {
        boolean matchWidth = scanRecStyle == ScanRecStyle.MATCH_WIDTH;
        if (cameraManager != null) {
            return cameraManager.getFramingRect(getWidth(), getHeight(), matchWidth);
        }
        return new CameraManager(getContext(), null).getFramingRect(getWidth(), getHeight(), matchWidth);
    }

    private int color(int resourceId, int fallback) {
        if (resourceId == 0) {
            return fallback;
        }
        try {
            return ContextCompat.getColor(getContext(), resourceId);
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }
}
