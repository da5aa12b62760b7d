/*
 * Wraps TranslateAnimation's absolute-value constructor, so the coordinates are pixel offsets from
 * the view's position, and sets the duration in milliseconds.
 */
package app.util2;

import android.view.animation.TranslateAnimation;

public class TranslateAnimUtils {
    public static TranslateAnimation createTranslate(float fromX, float toX, float fromY, float toY, long duration) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }
}
