// Small working replacement for the yzq zxinglibrary's picture decoder (com.yzq.zxinglibrary, not
// served by any registry here): reads a QR code or barcode from an image file with zxing core.
package com.yzq.zxinglibrary.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code or barcode from an image file on the thread that calls run(). The file is loaded
 * with a power-of-two sample size so that its longer side is at most 1600 px. It is then tried
 * with zxing's HybridBinarizer and, if that finds nothing, with GlobalHistogramBinarizer. The
 * Result goes to onSuccess; a null path, an unreadable file or no code found ends in onFailed.
 */
public class DecodeImageTask implements Runnable {

    private static final int MAX_SIDE = 1600;

    private final String path;
    private final DecodeCallback callback;

    public DecodeImageTask(String path, DecodeCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    /** Decodes on the calling thread and answers through the callback. */
    @Override
    public void run() {
        Result result = path == null ? null : decode(path);
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailed();
        }
    }

    private static Bitmap readBitmap(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static Result decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        readBitmap(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = readBitmap(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (NotFoundException e2) {
                return null;
            }
        }
    }
}
