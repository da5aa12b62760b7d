package id;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Written for the project from its caller (WXEntryActivity.shareWebpage): the bytes of a bitmap,
 * as the WeChat share message takes its thumbnail.
 */
public class BitmapUtils {

    /**
     * The bitmap compressed as PNG (lossless, keeps transparency).
     */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }
}
