/*
 * Callback for loaded bitmaps, with a second form that also passes the key the bitmap belongs to.
 */
package app.callback;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapKeyLoaded(String key, Bitmap bitmap);
}
