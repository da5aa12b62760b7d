/*
 * Supplies PictureSelector with one Glide-backed ImageEngine, created once when the class loads;
 * getInstance, create, createEngine and getEngine all return that same object. Each engine method
 * first asks canLoad and does nothing when it says no, then builds a Glide request bound to the
 * given context.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image loader that the PictureSelector album screens use: one Glide-backed ImageEngine.
 */
public final class ImageEngineFactory {

    private static final GlideImageEngine ENGINE = new GlideImageEngine();

    private ImageEngineFactory() {
    }

    public static ImageEngine getInstance() {
        return ENGINE;
    }

    public static ImageEngine create() {
        return ENGINE;
    }

    public static ImageEngine createEngine() {
        return ENGINE;
    }

    public static ImageEngine getEngine() {
        return ENGINE;
    }

    private static final class GlideImageEngine implements ImageEngine {

        /**
         * Glide refuses requests for a destroyed activity.
         */
        private static boolean canLoad(Context context) {
            // A finishing or destroyed activity is refused. Any other context passes when it is
            // not null, so a null context also makes every method return without loading.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            return context != null;
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            if (!canLoad(context)) {
                return;
            }
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            if (!canLoad(context)) {
                return;
            }
            // override decodes the image at the given size instead of the view's measured size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            if (!canLoad(context)) {
                return;
            }
            // Album covers are decoded as bitmaps at 180×180 and cropped to fill; grid cells are
            // loaded at 200×200 and cropped the same way.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            if (!canLoad(context)) {
                return;
            }
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Pausing and resuming are skipped too for a refused context, so Glide.with is never
            // reached for it.
            if (!canLoad(context)) {
                return;
            }
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            if (!canLoad(context)) {
                return;
            }
            Glide.with(context).resumeRequests();
        }
    }
}
