// Plain stand-in for the recording screen's Camera1 preview view (CameraGLView, which draws the
// camera frames with OpenGL and hands each one to the video encoder; its source is not in this
// tree). The camera is a device that this build does not drive: the view keeps the video size and
// the encoder it is given, never finds a preview size (so the best-size listener is not called) and
// draws no frames.
package com.dh.auction.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dh.auction.ui.video.encoder.MediaVideoEncoder;

public class CameraGLView extends FrameLayout {

    public interface BestPreViewSizeListener {
        void onBestPreViewSize(Size size);
    }

    private static final int DEFAULT_VIDEO_WIDTH = 1280;
    private static final int DEFAULT_VIDEO_HEIGHT = 720;

    private BestPreViewSizeListener bestPreViewSizeListener;
    private MediaVideoEncoder videoEncoder;
    private Size previewSize;
    private int videoWidth = DEFAULT_VIDEO_WIDTH;
    private int videoHeight = DEFAULT_VIDEO_HEIGHT;
    private boolean resumed;

    public CameraGLView(Context context) {
        super(context);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBestPreViewSizeListener(BestPreViewSizeListener listener) {
        bestPreViewSizeListener = listener;
    }

    /** Keeps the view's aspect ratio at the preview size's (width across, height scaled). */
    public void resizeCameraView(Size size) {
        previewSize = size;
        int width = getWidth();
        if (width <= 0 || size.getWidth() <= 0) return;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) return;
        params.height = width * Math.max(size.getWidth(), size.getHeight())
                / Math.min(size.getWidth(), size.getHeight());
        setLayoutParams(params);
    }

    /** The encoded video takes the preview size once one is known. */
    public void reSetVideoSize() {
        if (previewSize == null) return;
        videoWidth = previewSize.getWidth();
        videoHeight = previewSize.getHeight();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoEncoder(MediaVideoEncoder encoder) {
        videoEncoder = encoder;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }
}
