/*
 * Builds a solid-colour rounded rectangle drawable.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import app.util2.DimenUtils;

public class RoundRectUtils {

    // 圆角的View
    public static GradientDrawable createRoundedBackground(int color, int radius, Context context) {
        // The eight entries are the x and y radius of each of the four corners, all equal; each is
        // then passed through DimenUtils.dpToPx before use.
        float[] radiusArray = {radius, radius, radius, radius, radius, radius, radius, radius};
        for(int i = 0; i < radiusArray.length; i++) {
            radiusArray[i] = DimenUtils.dpToPx(radiusArray[i]);
        }

        GradientDrawable roundRect = new GradientDrawable();
        roundRect.setCornerRadii(radiusArray);
        roundRect.setShape(GradientDrawable.RECTANGLE);
        roundRect.setColor(color);
        return roundRect;
    }
}
