// Small working replacement for the image loader of the youth Banner 1.x library (not served by
// any registry here; Central serves only Banner 2.x, whose API is different): MyBanner asks it for
// each page's ImageView and has it load that page's path into it.
package loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class BannerImageLoader {

    /** Loads the page's path (an image URL or a resource id) into the page's ImageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
