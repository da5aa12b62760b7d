/*
 * Builds rectangle GradientDrawables with rounded corners, solid or gradient fills and strokes,
 * and a StateListDrawable that switches between a checked and a normal drawable. Corner radii use
 * the eight-float layout of setCornerRadii: x/y pairs for top-left, top-right, bottom-right and
 * bottom-left. Most methods fill the array in dp and convert each entry through DimenUtils.dpToPx
 * before applying it. Each call returns a new drawable, so callers can change one without
 * affecting another.
 */
package app.util2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

    public static GradientDrawable roundedStrokeFixed(int strokeColor, int backgroundColor, int strokeWidth, int radius, int direction) {
        // The (int) cast drops any fraction of the converted stroke width.
        int strokeWidthPx = (int) DimenUtils.dpToPx(strokeWidth);
        // 固定4dp圆角
        float[] radii = {4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f};

        for (int i = 0; i < radii.length; i++) {
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }

        GradientDrawable drawableShape = new GradientDrawable();
        drawableShape.setShape(GradientDrawable.RECTANGLE);
        drawableShape.setCornerRadii(radii);
        drawableShape.setColor(backgroundColor);
        drawableShape.setStroke(strokeWidthPx, strokeColor);
        return drawableShape;
    }

    public static GradientDrawable gradientCorners(int[] colors, int radius, GradientDrawable.Orientation orientation, int cornerType) {
        float[] radii;

        // cornerType picks which corners are rounded. Any value other than 0 to 3, negative ones
        // included, falls to the last branch and rounds all four.
        if (cornerType == 0) {
            // 只有左上角和右上角有圆角
            radii = new float[8];
            radii[0] = radius; // 左上X
            radii[1] = radius; // 左上Y
            radii[2] = radius; // 右上X
            radii[3] = radius; // 右上Y
            radii[4] = 0; // 右下X
            radii[5] = 0; // 右下Y
            radii[6] = 0; // 左下X
            radii[7] = 0; // 左下Y
        } else if (cornerType == 1) {
            // 只有右下角和左下角有圆角
            radii = new float[8];
            radii[0] = 0; // 左上X
            radii[1] = 0; // 左上Y
            radii[2] = 0; // 右上X
            radii[3] = 0; // 右上Y
            radii[4] = radius; // 右下X
            radii[5] = radius; // 右下Y
            radii[6] = radius; // 左下X
            radii[7] = radius; // 左下Y
        } else if (cornerType == 2) {
            // 只有左上角和左下角有圆角
            radii = new float[8];
            radii[0] = radius; // 左上X
            radii[1] = radius; // 左上Y
            radii[2] = 0; // 右上X
            radii[3] = 0; // 右上Y
            radii[4] = 0; // 右下X
            radii[5] = 0; // 右下Y
            radii[6] = radius; // 左下X
            radii[7] = radius; // 左下Y
        } else if (cornerType == 3) {
            // 只有右上角和右下角有圆角
            radii = new float[8];
            radii[0] = 0; // 左上X
            radii[1] = 0; // 左上Y
            radii[2] = radius; // 右上X
            radii[3] = radius; // 右上Y
            radii[4] = radius; // 右下X
            radii[5] = radius; // 右下Y
            radii[6] = 0; // 左下X
            radii[7] = 0; // 左下Y
        } else {
            // 四周都有弧度
            radii = new float[8];
            radii[0] = radius; // 左上X
            radii[1] = radius; // 左上Y
            radii[2] = radius; // 右上X
            radii[3] = radius; // 右上Y
            radii[4] = radius; // 右下X
            radii[5] = radius; // 右下Y
            radii[6] = radius; // 左下X
            radii[7] = radius; // 左下Y
        }

        // The conversion runs once after the branch, so each case writes plain dp values.
        for (int i = 0; i < radii.length; i++) {
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }
        GradientDrawable drawableShape = new GradientDrawable();
        drawableShape.setCornerRadii(radii);
        drawableShape.setShape(GradientDrawable.RECTANGLE);
        drawableShape.setColors(colors);
        drawableShape.setOrientation(orientation);
        return drawableShape;
    }

    /**
     * StateListDrawable uses the first state set that matches, and the empty set matches every
     * state. For that reason the checked entry must be added before the normal one, or the checked
     * drawable would never be chosen.
     */
    public static StateListDrawable checkedStateDrawable(Drawable normal, Drawable checked) {
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_checked}, checked);
        sld.addState(new int[0], normal);
        return sld;
    }

    public static GradientDrawable roundedSolid(int color, int radiusDp) {
        float[] radii = new float[]{radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp};
        for (int i = 0; i < radii.length; i++){
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadii(radii);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColor(color);
        return gradient;
    }

    /**
     * No orientation is set, so GradientDrawable's default top-to-bottom direction applies to the
     * colors.
     */
    public static GradientDrawable roundedGradient(int[] colors, int radiusDp) {
        float[] radii = new float[]{radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp};
        for (int i = 0; i < radii.length; i++){
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadii(radii);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColors(colors);
        return gradient;
    }

    /**
     * No fill color is set, so only the outline is drawn. The stroke width is given in dp and
     * truncated to whole pixels after conversion.
     */
    public static GradientDrawable strokedRounded(int strokeColor, int radiusDp, float strokeDp) {
        float[] radii = new float[]{radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp};
        for (int i = 0; i < radii.length; i++){
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }
        GradientDrawable gradient = new GradientDrawable();
        gradient.setStroke((int)DimenUtils.dpToPx(strokeDp), strokeColor);
        gradient.setCornerRadii(radii);
        gradient.setShape(GradientDrawable.RECTANGLE);
        return gradient;
    }

    /**
     * Indices 4 to 7 hold the bottom-right and bottom-left pairs, so only the two bottom corners
     * are rounded and both top corners stay square.
     */
    public static GradientDrawable topRoundedSolid(int color, int radiusDp) {
        float[] radii = new float[]{0, 0, 0, 0, radiusDp, radiusDp, radiusDp, radiusDp};
        for (int i = 0; i < radii.length; i++){
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadii(radii);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColor(color);
        return gradient;
    }

    /**
     * Indices 2 to 5 hold the top-right and bottom-right pairs, so only the right-hand corners are
     * rounded.
     */
    public static GradientDrawable bottomRoundedSolid(int color, int radiusDp) {
        float[] radii = new float[]{0, 0, radiusDp, radiusDp, radiusDp, radiusDp, 0, 0};
        for (int i = 0; i < radii.length; i++){
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadii(radii);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColor(color);
        return gradient;
    }

    /**
     * Indices 0 to 3 hold the top-left and top-right pairs, so only the two top corners are
     * rounded.
     */
    public static GradientDrawable leftRoundedSolid(int color, int radiusDp) {
        float[] radii = new float[]{radiusDp, radiusDp, radiusDp, radiusDp, 0, 0, 0, 0};
        for (int i = 0; i < radii.length; i++){
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadii(radii);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColor(color);
        return gradient;
    }

    /**
     * When an array is passed, the loop converts the caller's array in place, so afterwards it
     * holds pixel values. Passing the same array to a second call would convert it again. A null
     * argument gives eight zeros.
     */
    public static GradientDrawable solidWithRadii(int color, float[] radiiDp) {
        float[] radii = radiiDp != null ? radiiDp : new float[8];
        for (int i = 0; i < radii.length; i++){
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadii(radii);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColor(color);
        return gradient;
    }

    public static GradientDrawable solidWithRadiiStroke(int color, float[] radiiDp, int strokeColor, int strokeWidth) {
        // Unlike solidWithRadii, this converts a clone, so the caller's array keeps its dp values.
        float[] radii = radiiDp != null ? radiiDp.clone() : new float[8];
        for (int i = 0; i < radii.length; i++){
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadii(radii);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setColor(color);

        // strokeWidth is passed through unconverted, so it is in pixels even though the radii are
        // in dp.
        gradient.setStroke(strokeWidth, strokeColor);
        return gradient;
    }

    /**
     * The radius is converted from dp, but strokeWidth goes to setStroke as raw pixels.
     * roundedStroke converts both.
     */
    public static GradientDrawable roundedStrokeAll(int strokeColor, int backgroundColor, int strokeWidth, int radiusDp){
        float[] radii = new float[]{radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp};
        for (int i = 0; i < radii.length; i++){
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }
        GradientDrawable drawableShape = new GradientDrawable();
        drawableShape.setShape(GradientDrawable.RECTANGLE);
        drawableShape.setCornerRadii(radii);
        drawableShape.setColor(backgroundColor);
        drawableShape.setStroke(strokeWidth, strokeColor);
        return drawableShape;
    }


    /** A transparent rectangle with a stroke; the radius and the stroke width are in dp. */
    public static GradientDrawable roundedStrokeAll(int strokeColor, int radiusDp, float strokeWidthDp) {
        GradientDrawable drawableShape = new GradientDrawable();
        drawableShape.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadius applies one radius to all four corners, so no eight-entry array is
        // needed.
        drawableShape.setCornerRadius(DimenUtils.dpToPx(radiusDp));
        drawableShape.setColor(Color.TRANSPARENT);
        drawableShape.setStroke((int) DimenUtils.dpToPx(strokeWidthDp), strokeColor);
        return drawableShape;
    }

    /**
     * Both the stroke width and the radius are taken in dp. The stroke is truncated to whole
     * pixels after conversion.
     */
    public static GradientDrawable roundedStroke(int strokeColor, int backgroundColor, int strokeWidth, int radiusDp) {
        int strokeWidthPx = (int) DimenUtils.dpToPx(strokeWidth);
        float[] radii = new float[]{radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp};
        for (int i = 0; i < radii.length; i++){
            radii[i] = DimenUtils.dpToPx(radii[i]);
        }
        GradientDrawable drawableShape = new GradientDrawable();
        drawableShape.setShape(GradientDrawable.RECTANGLE);
        drawableShape.setCornerRadii(radii);
        drawableShape.setColor(backgroundColor);
        drawableShape.setStroke(strokeWidthPx, strokeColor);
        return drawableShape;
    }
}
