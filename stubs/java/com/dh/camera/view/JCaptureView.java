// Plain stand-in for the in-house camera module's JCaptureView (com.dh.camera, whose sources are
// not part of this tree): the camera is a device that this build does not drive, so the view
// shows the title, the progress and a back and a shutter button; back calls the left-click
// listener, and the shutter gives its click type and then delivers a plain grey frame to the
// capture listener (or, without one, reports through the error listener).
package com.dh.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dh.camera.listener.ErrorListener;

public class JCaptureView extends FrameLayout {

    /** Click type for a shutter press. */
    private static final int CLICK_SHUTTER = 0;

    public interface LeftClickListener {
        void onClick();
    }

    public interface JCaptureListener {
        void captureSuccess(android.graphics.Bitmap bitmap);
    }

    public interface ClickByTypeListener {
        void onClick(int type);
    }

    private final TextView titleView;
    private final TextView progressView;
    private int features;
    private int captureMode;
    private LeftClickListener leftClickListener;
    private JCaptureListener captureListener;
    private ClickByTypeListener clickByTypeListener;
    private ErrorListener errorListener;

    public JCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        progressView = new TextView(context);
        progressView.setTextColor(Color.WHITE);
        addView(progressView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        Button back = new Button(context);
        back.setText("<");
        back.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        addView(back, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        Button shutter = new Button(context);
        shutter.setText("O");
        shutter.setOnClickListener(v -> {
            if (clickByTypeListener != null) {
                clickByTypeListener.onClick(CLICK_SHUTTER);
            }
            if (captureListener != null) {
                android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(960, 1280, android.graphics.Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.GRAY);
                captureListener.captureSuccess(frame);
            } else if (errorListener != null) {
                errorListener.onError();
            }
        });
        addView(shutter, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** The buttons and capture kinds offered (257 = photos only); kept, as there is no camera. */
    public void setFeatures(int features) {
        this.features = features;
    }

    public void setCaptureMode(int captureMode) {
        this.captureMode = captureMode;
    }

    public void setTitleStr(String title) {
        titleView.setText(title);
    }

    public void setProgressValue(int progress) {
        progressView.setText(progress + "%");
    }

    public void setLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /** Would receive the captured photo; with no camera nothing is captured. */
    public void setJCaptureListener(JCaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setClickByTypeListener(ClickByTypeListener clickByTypeListener) {
        this.clickByTypeListener = clickByTypeListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
