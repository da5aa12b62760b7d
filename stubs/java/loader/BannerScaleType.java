// Small working replacement for the image scale setting of the youth Banner 1.x library (not
// served by any registry here): the scale type MyBanner gives each page's ImageView.
package loader;

import android.widget.ImageView;

public enum BannerScaleType {
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP);

    public final ImageView.ScaleType scaleType;

    BannerScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
