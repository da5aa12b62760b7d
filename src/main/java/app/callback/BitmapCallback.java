/*
 * Callback interface that receives a finished Bitmap once an image is ready.
 */
package app.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onImageReady(Bitmap bitmap);
}
