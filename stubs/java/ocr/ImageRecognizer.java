// Plain stand-in for the text-recognition (OCR) client that the sticker/code scan screens call
// (ScanOcrAc). Reading text from a picture is an outside service that no served library provides
// here, so this client reads nothing: every picture gives an empty list, and the screen then tells
// the user that nothing was recognized and goes back to scanning.
package ocr;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class ImageRecognizer {

    private ImageRecognizer() {
    }

    /**
     * The lines of text read from the picture, sent at the given JPEG quality. The stand-in
     * recognizes nothing and returns an empty list.
     */
    public static List<String> recognize(Bitmap bitmap, int quality) {
        return new ArrayList<>();
    }
}
