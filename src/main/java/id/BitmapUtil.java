package id;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Bitmaps of the sticker editors: a picture read at about the size it is shown, and the edited
 * picture written as a JPEG file of the app (returned as a file uri; null when it cannot be
 * written).
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    public static Uri saveToUri(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, "sticker_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);
    }

    /** The same, as the file's path; "" when it cannot be written. */
    public static String saveToPath(Context context, Bitmap bitmap) {
        Uri uri = saveToUri(context, bitmap);
        return uri == null || uri.getPath() == null ? "" : uri.getPath();
    }

    /** Reads the picture scaled down by a power of two to at least reqWidth x reqHeight. */
    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The bitmap as JPEG bytes at the given quality (0-100); empty when it cannot be compressed. */
    public static byte[] compress(Bitmap bitmap, int quality) {
        java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream();
        if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)) {
            return new byte[0];
        }
        return outputStream.toByteArray();
    }

    /**
     * The bitmap compressed as PNG (lossless, keeps transparency): the thumbnail bytes of
     * WXEntryActivity's share message.
     */
    public static byte[] toBytes(Bitmap bitmap) {
        java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }
}
