package screen;

import android.content.Context;

/**
 * Written for the project from its callers (the detail screens' back-to-top buttons, which show once
 * a list's top is above the bottom of the screen).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Height of the display in pixels, as the resources report it.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
