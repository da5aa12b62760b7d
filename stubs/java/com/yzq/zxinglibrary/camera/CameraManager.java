// Plain stand-in for the yzq zxinglibrary's CameraManager (com.yzq.zxinglibrary, not served by any
// registry here): the camera is a device that this build does not drive. Opening succeeds but no
// preview frame ever arrives, so nothing is decoded from the camera; the torch switch keeps its
// state and tells the scan screen. Pictures picked from the album are decoded with zxing core
// (decode.DecodeImageTask).
package com.yzq.zxinglibrary.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

public class CameraManager {

    private boolean open;
    private boolean torchOn;
    private Rect framingRect;

    public CameraManager(Context context, ZxingConfig config) {
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        open = true;
    }

    public boolean isOpen() {
        return open;
    }

    public void closeDriver() {
        open = false;
        torchOn = false;
    }

    /** Turns the torch on or off and tells the screen through the handler (8 = on, 9 = off). */
    public void switchFlashLight(Handler handler) {
        torchOn = !torchOn;
        if (handler != null) {
            handler.sendEmptyMessage(torchOn ? CaptureActivityHandler.FLASH_OPEN : CaptureActivityHandler.FLASH_CLOSE);
        }
    }

    /** Stops handing preview frames to the decoder. */
    public void stopPreview() {
    }

    /** The scan frame on a screen of the given size: a centred square, or the full width. */
    public Rect getFramingRect(int width, int height, boolean matchWidth) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        if (matchWidth) {
            int margin = width / 12;
            int frameHeight = width / 3;
            int top = (height - frameHeight) / 3;
            framingRect = new Rect(margin, top, width - margin, top + frameHeight);
            return framingRect;
        }
        int size = Math.min(width, height) * 3 / 5;
        int left = (width - size) / 2;
        int top = (height - size) / 3;
        framingRect = new Rect(left, top, left + size, top + size);
        return framingRect;
    }

    /** The scan frame last worked out for the viewfinder, or null before it was first drawn. */
    public Rect getFramingRect() {
        return framingRect;
    }

    /** Size of the camera's preview frames; null, as this camera delivers none. */
    public Point getPreviewSize() {
        return null;
    }
}
