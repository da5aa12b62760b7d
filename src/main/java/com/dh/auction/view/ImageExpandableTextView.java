/*
 * Shows text that, while collapsed, is cut to the width left after padding, a gap and an arrow;
 * the ellipsis character is removed and a down arrow is added at the end. Clicking toggles to the
 * full text without the arrow and back. setOriginalText stores the text and calls updateText.
 * onLayout calls updateText again after every layout pass, when getWidth() reflects the new size.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ImageExpandableTextView extends AppCompatTextView {
    public Drawable arrowDrawable;
    public int drawableGap;
    public CharSequence originalText;
    public boolean expanded;
    /**
     * Set by onLayout and cleared by refreshIfNeeded just before it re-runs updateText.
     */
    public boolean needsRefresh;

    public ImageExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Default-argument constructor: mask bit 2 replaces attrs with null, and bit 4 replaces
        // defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ImageExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.drawableGap = DimensionUtils.dpToPxInt(8);
        this.originalText = "";

        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.arrow_stroke_down_gray);

        if (drawable != null) {
            // setCompoundDrawables draws with the bounds already set on the drawable, so the 12 dp
            // size is set here once.
            drawable.setBounds(0, 0, DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(12));
        } else {
            drawable = null;
        }
        this.arrowDrawable = drawable;
        this.setOnClickListener((view) -> {
            ImageExpandableTextView.onToggleClick(this, view);
        });
    }

    public final CharSequence getOriginalText() {
        return this.originalText;
    }

    public final void setOriginalText(CharSequence value) {
        this.originalText = value;
        this.updateText();
    }

    public final void updateText() {
        if (this.expanded) {
            this.setText(this.originalText);
            this.setCompoundDrawables(null, null, null, null);
        } else {
            // Example: width 300 px, padding 10 on each side, a gap of 24 and an arrow of 36 leave
            // 300 - 20 - 24 - 36 = 220 px for the text.
            int availableWidth = this.getWidth() - this.getPaddingStart() - this.getPaddingEnd() - this.drawableGap;
            Drawable arrow = this.arrowDrawable;

            availableWidth -= arrow != null ? arrow.getIntrinsicWidth() : 0;
            TextPaint paint = this.getPaint();
            CharSequence ellipsizedText = TextUtils.ellipsize(this.originalText, paint, (float) availableWidth, TextUtils.TruncateAt.END);
            // TextUtils.ellipsize returns the original text when it fits. Otherwise the shortened
            // copy has its "…" stripped and the arrow takes its place.
            if (!Intrinsics.areEqual(ellipsizedText, this.originalText)) {
                this.setText(StringsKt.replace(ellipsizedText.toString(), "…", "", false));
                this.setCompoundDrawables(null, null, this.arrowDrawable, null);
            } else {
                this.setText(this.originalText);
                this.setCompoundDrawables(null, null, null, null);
            }
        }

    }

    @SensorsDataInstrumented
    public static final void onToggleClick(ImageExpandableTextView expandableTextView, View view) {
        expandableTextView.expanded = !expandableTextView.expanded;
        expandableTextView.updateText();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void refreshIfNeeded() {
        if (this.needsRefresh) {
            this.needsRefresh = false;
            this.updateText();
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.needsRefresh = true;
        this.refreshIfNeeded();
    }

    public ImageExpandableTextView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and sets defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }
}
