/*
 * Draws one filled rounded rectangle, covering the whole w×h ARGB bitmap, with an anti-aliased
 * paint that carries a shadow layer. The shadow blur passed to setShadowLayer is half of
 * shadowRadius. Shadow pixels that fall outside the bitmap are not kept, and a zero or negative
 * size returns null.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class ShadowBitmapUtils {
    public static final Bitmap createShadowRoundRect(int w, int h, float radius, float shadowRadius,
                                              float dx, float dy, int shadowColor, int color) {
        if (w <= 0 || h <= 0) return null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setShadowLayer(shadowRadius / 2f, dx, dy, shadowColor);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(0, 0, w, h, radius, radius, paint);
        return bitmap;
    }
}
