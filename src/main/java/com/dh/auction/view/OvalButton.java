/*
 * A centred text view drawn as an outlined rounded rectangle, with the outline and the text
 * sharing one color resource. Changing the stroke color or width rebuilds the background drawable
 * at once.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;


public class OvalButton extends AppCompatTextView {
    /**
     * A color resource id, not a resolved color; each use resolves it through
     * getResources().getColor.
     */
    public int strokeColor;
    /**
     * A width in dp, converted to pixels when the background is built.
     */
    public int strokeWidth;

    public OvalButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GradientDrawable createBackground(int strokeWidth, int strokeColor) {
        int strokeWidthPx = (int) DimensionUtils.dpToPx(strokeWidth);
        // Eight values, an x and y radius for each of the four corners, as
        // GradientDrawable.setCornerRadii expects. Each is 15dp, converted to pixels in the loop.
        float[] radii = {15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f};
        for (int i = 0; i < 8; i++) {
            radii[i] = DimensionUtils.dpToPx(radii[i]);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A rectangle, so the corner radii give the rounded look.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setStroke(strokeWidthPx, strokeColor);
        return gradientDrawable;
    }

    public final void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        setGravity(Gravity.CENTER);
        setBackground(createBackground(this.strokeWidth, getResources().getColor(this.strokeColor)));
        setTextColor(getResources().getColor(this.strokeColor));
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBackground(createBackground(this.strokeWidth, getResources().getColor(this.strokeColor)));
        setTextColor(getResources().getColor(this.strokeColor));
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Only the background is rebuilt; the text color stays the same.
        setBackground(createBackground(strokeWidth, getResources().getColor(this.strokeColor)));
    }

    public OvalButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The defaults must be set before init, because init reads both fields. The defaults are a
        // 1dp stroke in the orange color resource.
        this.strokeWidth = 1;
        this.strokeColor = R.color.orange_FF4C00;
        init(context, attributeSet, defStyleAttr);
    }
}
