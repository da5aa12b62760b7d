package id;

import android.graphics.Matrix;

/**
 * The nine values of an image view's matrix and the inverse the sticker editors need: stickers
 * are placed in view coordinates, the inverse maps them onto the bitmap's pixels.
 */
public final class MatrixHelper {

    private final float[] values;

    public MatrixHelper(float[] values) {
        this.values = values.clone();
    }

    /** The inverse matrix; the values stay as they are when the matrix cannot be inverted. */
    public MatrixHelper invert() {
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return new MatrixHelper(values);
        }
        float[] result = new float[9];
        inverse.getValues(result);
        return new MatrixHelper(result);
    }

    /** From view to bitmap coordinates: the inverse. */
    public MatrixHelper normalize() {
        return invert();
    }

    public float[] getValues() {
        return values.clone();
    }

    public float[] toValues() {
        return getValues();
    }
}
