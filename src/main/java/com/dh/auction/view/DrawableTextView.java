/*
 * Centred, clickable text view that shows an icon at its right end and swaps the icon with the
 * selected state. Every setSelected call and every change to either drawable runs updateDrawable.
 * updateDrawable picks the selected or unselected drawable, gives it square bounds of drawableSize
 * pixels and places it. drawableSize defaults to 12 units via DimensionUtils. Changing the size
 * alone leaves the current icon as it is until the next update.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dh.auction.ui.order.DimensionUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DrawableTextView
        extends AppCompatTextView {
    /**
     * Side length, in pixels, of the square icon bounds.
     */
    public int drawableSize;
    public Drawable selectedDrawable;
    public Drawable unSelectDrawable;

    public final void updateDrawable() {
        // The selected drawable is used only while the view is selected. Otherwise the unselected
        // drawable is used, and it may be null.
        if (this.isSelected()) {
            this.applyDrawable(this.selectedDrawable, this.drawableSize);
        } else {
            this.applyDrawable(this.unSelectDrawable, this.drawableSize);
        }

    }

    public final void applyDrawable(Drawable drawable, int size) {
        // A null drawable skips the bounds and clears the right-hand icon.
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }

        // setCompoundDrawables draws with the bounds already set on each drawable, which is why
        // they are set first.
        this.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Calling super first updates the selected state that updateDrawable reads.
        this.updateDrawable();
    }

    public final int getDrawableSize() {
        return this.drawableSize;
    }

    public final void setDrawableSize(int drawableSize) {
        // Only stores the size. It is applied on the next setSelected call or drawable change.
        this.drawableSize = drawableSize;
    }

    public final Drawable getSelectedDrawable() {
        return this.selectedDrawable;
    }

    public final void setSelectedDrawable(Drawable value) {
        this.selectedDrawable = value;
        // The drawable is reapplied at once, so it shows immediately if it matches the current
        // state.
        this.updateDrawable();
    }

    public final Drawable getUnSelectDrawable() {
        return this.unSelectDrawable;
    }

    public final void setUnSelectDrawable(Drawable value) {
        this.unSelectDrawable = value;
        this.updateDrawable();
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default icon size is 12dp.
        this.drawableSize = DimensionUtils.dpToPxInt(12);
        this.setGravity(Gravity.CENTER);
        this.setClickable(true);
    }

    // Replaces the arguments flagged in the mask with their defaults
    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // As in DefaultLayout, mask 4 keeps attrs and sets defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }
}
