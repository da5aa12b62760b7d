/*
 * Sets a drawable on an ImageView, scaled so its width fills the view's current width while
 * keeping its aspect ratio, and builds Glide request options that round all corners.
 * fitDrawableLater posts the work to the view's queue so it runs after pending layout, when the
 * view width is more likely to be known.
 */
package app.util2;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.bumptech.glide.load.MultiTransformation;

public final class ImageScaler {

    public static final Scaling scaling = new Scaling();

    public static final class Scaling {
        public final void fitDrawableNow(Drawable drawable, ImageView imageView) {
            // A null drawable clears the view's image; otherwise a null view ends the call without
            // changes.
            if (drawable == null) {
                try {
                   if(imageView != null)imageView.setImageDrawable(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (imageView == null) {return;}

            int drawWidth = drawable.getIntrinsicWidth();
            int drawHeight = drawable.getIntrinsicHeight();

            int imageViewWidth = imageView.getWidth();
            int imageViewHeight = imageView.getHeight();
            // Example: a view 1080 px wide and a drawable 540 px wide give scaleX 2, which is
            // applied to both axes, so the height doubles too and may overflow or fall short of
            // the view.
            float scaleX = ((float) imageViewWidth) / drawWidth;
            float scaleY = ((float) imageViewHeight) / drawHeight;
            float scale = Math.max(scaleX, scaleY);

            Matrix matrix = new Matrix();
            // Only the horizontal scale is applied; fall back to 1 when it is not positive
            if (scaleX <=0) {scale = 1;} else {scale = scaleX;}
            LogUtil.debug("BuyBaseModel","onResourceReady = "+scaleX+" - "+ scaleY+" - "+scale + " - "+ imageViewWidth+" - "+imageViewHeight);
            matrix.setScale(scale, scale);
            matrix.postTranslate(0, 0);

            try {
                // A zero width, as before the first layout, gives scaleX 0 and so a scale of 1,
                // and FIT_START is used instead of the matrix.
                if (imageViewWidth == 0) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                }else {
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    imageView.setImageMatrix(matrix);
                }
                imageView.setImageDrawable(drawable);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.debug("ImageUtil","setImageMatrixReal = "+e.getMessage());
            }
        }

        public static final void fitDrawableStatic(Drawable drawable, ImageView imageView) {
            scaling.fitDrawableNow(drawable, imageView);
        }

        public final void fitDrawableLater(Drawable drawable, ImageView imageView) {
            if (imageView!=null)imageView.post(() -> fitDrawableStatic(drawable, imageView));
        }

        public final RequestOptions buildTransformOptions(float radBot) {

            RequestOptions transfoRequestOptions = null;
            try {
                // The radius is given in dp and converted to pixels, with zero margin; if building
                // the transformation throws, plain options with no transformation are returned.
                RoundedCornersTransformation motion = new RoundedCornersTransformation(
                        (int) DimenUtils.dpToPx(radBot), 0,
                        RoundedCornersTransformation.CornerType.ALL);
                transfoRequestOptions = RequestOptions.bitmapTransform(
                        new MultiTransformation<>(motion));
            } catch (Exception e) {
                transfoRequestOptions = new RequestOptions();
            }
            return transfoRequestOptions;
        }
    }
}
