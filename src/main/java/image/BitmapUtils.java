package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Preparation of a captured photo before CameraNewActivity saves it: a photo larger than the
 * screen is scaled down, keeping its aspect ratio, so that its longer side is the screen's longer
 * side; a smaller one is kept as it is.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap prepareBitmap(Context context, Bitmap image) {
        if (context == null || image == null) {
            return image;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int longerSide = Math.max(image.getWidth(), image.getHeight());
        if (maxSide <= 0 || longerSide <= maxSide) {
            return image;
        }
        float scale = (float) maxSide / longerSide;
        int width = Math.max(1, Math.round(image.getWidth() * scale));
        int height = Math.max(1, Math.round(image.getHeight() * scale));
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
