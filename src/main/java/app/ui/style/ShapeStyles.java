/*
 * Builds rounded GradientDrawable backgrounds through DrawableUtils from fixed colors and radii;
 * INSTANCE is a shared holder, and the class keeps no fields besides it.
 */
package app.ui.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;

import app.util2.DrawableUtils;

public final class ShapeStyles {

    public static final ShapeStyles INSTANCE = new ShapeStyles();

    public final GradientDrawable orangeBorderBackground(Context context) {
        // Passes eight equal radius values, an orange stroke color read from resources for the
        // given context, and a 0.5 dp stroke width converted to pixels.
        return DrawableUtils.solidWithRadiiStroke(Color.parseColor("#FFFFF0EB"),
                new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f},
                ContextCompat.getColor(context, R.color.orange_FF4C00),
                DimensionUtils.dpToPx(0.5f));
    }

    public final GradientDrawable lightGrayBackground12(Context context) {
        return DrawableUtils.roundedSolid(Color.parseColor("#FFFAFAFA"), 12);
    }

    public final GradientDrawable lightGrayBackground8(Context context) {
        return DrawableUtils.roundedSolid(Color.parseColor("#FFFAFAFA"), 8);
    }

    /**
     * Passes the same color and radius as lightGrayBackground8.
     */
    public final GradientDrawable lightGrayCardBackground8(Context context) {
        return DrawableUtils.roundedSolid(Color.parseColor("#FFFAFAFA"), 8);
    }

    public final GradientDrawable whiteBackground8(Context context) {
        return DrawableUtils.roundedSolid(Color.WHITE, 8);
    }

}
