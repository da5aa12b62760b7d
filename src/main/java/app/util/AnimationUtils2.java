/*
 * Builds a translate animation from start and end offsets and a duration in milliseconds.
 */
package app.util;

import android.view.animation.TranslateAnimation;

public class AnimationUtils2 {

    // tranlate anim
    public static TranslateAnimation createTranslateAnimation(float startX, float endX, float startY, float endY, long duration) {
        // This four-float constructor treats the values as absolute pixel offsets.
        TranslateAnimation ctrlAnimation = new TranslateAnimation(startX, endX, startY, endY);
        ctrlAnimation.setDuration(duration);
        return ctrlAnimation;
    }

}
