package app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Written for the project from its caller (BuyNoticePopWindow's agree button): a gradient shape
 * drawable of the app's resources, loaded for the given context's theme.
 */
public final class GradientDrawables {

    private GradientDrawables() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
