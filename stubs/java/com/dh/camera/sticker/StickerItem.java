// Small replacement for an item of the in-house camera module's sticker editor (com.dh.camera,
// whose sources are not part of this tree): one sticker bitmap and the matrix that places it in
// the sticker view.
package com.dh.camera.sticker;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class StickerItem {

    public Bitmap bitmap;
    public Matrix matrix;

    StickerItem(Bitmap bitmap, Matrix matrix) {
        this.bitmap = bitmap;
        this.matrix = matrix;
    }
}
