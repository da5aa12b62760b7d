/*
 * Callbacks for position selection and removal, bitmap delivery, and point hit-testing.
 */
package app.image;

import android.graphics.Bitmap;

public interface PhotoListener {
    void onPositionSelected(int position);

    void onItemRemoved(int position);

    void onImageReady(Bitmap bitmap, boolean center);

    boolean hitTest(float x, float y);
}
