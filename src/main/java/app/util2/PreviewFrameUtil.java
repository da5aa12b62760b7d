package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * Turns part of a camera preview frame (NV21, as the scanner receives it) into a picture.
 */
public final class PreviewFrameUtil {

    private PreviewFrameUtil() {
    }

    /**
     * The full-width band of rows top..top+height of the frame, cut at the frame's bottom edge.
     * Null when the band lies outside the frame or the frame cannot be converted.
     */
    public static Bitmap crop(Point previewSize, byte[] frame, int top, int height) {
        if (previewSize == null || frame == null || height <= 0) {
            return null;
        }
        int bottom = Math.min(top + height, previewSize.y);
        if (top < 0 || top >= bottom) {
            return null;
        }
        YuvImage image = new YuvImage(frame, ImageFormat.NV21, previewSize.x, previewSize.y, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!image.compressToJpeg(new Rect(0, top, previewSize.x, bottom), 90, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
