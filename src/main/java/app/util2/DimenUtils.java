/*
 * Converts sizes to pixels with the application context's display metrics, so 10 dp at density 2.0
 * gives 20 px. pxToPx uses the pixel unit and returns its input unchanged.
 */
package app.util2;

import android.content.Context;
import android.util.TypedValue;

import com.dh.auction.base.BaseApplication;

public class DimenUtils {

    public static float dpToPx(float dp) {
        Context context = BaseApplication.getAppContext();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float pxToPx(float px) {
        Context context = BaseApplication.getAppContext();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px, context.getResources().getDisplayMetrics());
    }
}
