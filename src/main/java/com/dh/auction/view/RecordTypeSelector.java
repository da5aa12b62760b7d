/*
 * A two-tab switch built in code. Two TextViews are constrained to each other and to the parent,
 * so they form one horizontal chain. Tapping a tab calls selectType. selectType restyles both tabs
 * (bold and 55% of the parent width for the selected one, regular and 45% for the other), moves
 * the background drawable, and reports 0 or 1 through callback. Neither tab starts selected, so
 * the first selectType call always applies. Repeated calls for the tab that is already selected
 * return early without calling back.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordTypeSelector extends ConstraintLayout {
    public static final Companion Companion = new Companion();
    public final TextView leftBt;
    public final TextView rightBt;
    public Function1<? super Integer, Unit> callback;

    public RecordTypeSelector(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setPadding(DimensionUtils.dpToPxInt(12), 0, DimensionUtils.dpToPxInt(12), 0);
        TextView left = new TextView(context);
        // Fixed ids are needed so the two tabs' constraints can refer to each other.
        left.setId(666);
        this.leftBt = left;
        TextView right = new TextView(context);
        right.setId(888);
        this.rightBt = right;
        // Width 0 with height MATCH_PARENT, so the width comes from the constraints.
        LayoutParams leftParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        // The left tab runs from the parent's left edge to the right tab, and the right tab runs
        // from the left tab to the parent's right edge. These mutual links make a horizontal
        // chain.
        leftParams.leftToLeft = LayoutParams.PARENT_ID;
        leftParams.rightToLeft = this.rightBt.getId();
        this.leftBt.setLayoutParams(leftParams);
        this.leftBt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        this.leftBt.setGravity(Gravity.CENTER);
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        rightParams.rightToRight = LayoutParams.PARENT_ID;
        rightParams.leftToRight = this.leftBt.getId();
        this.rightBt.setLayoutParams(rightParams);
        this.rightBt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        this.rightBt.setGravity(Gravity.CENTER);
        this.addView(this.leftBt);
        this.addView(this.rightBt);
        this.leftBt.setOnClickListener(new OnClickListener() {
            final public void onClick(View view) {
                RecordTypeSelector.onLeftClick(RecordTypeSelector.this, view);
            }
        });
        this.rightBt.setOnClickListener(new OnClickListener() {
            final public void onClick(View view) {
                RecordTypeSelector.onRightClick(RecordTypeSelector.this, view);
            }
        });
    }

    @SensorsDataInstrumented
    public static final void onLeftClick(RecordTypeSelector self, View it) {
        // The tab is selected first, and then the tap is reported to the Sensors Data tracker.
        self.selectType(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    public static final void onRightClick(RecordTypeSelector self, View it) {
        self.selectType(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    /**
     * Only 0 (left) and 1 (right) are handled; any other value changes nothing and calls nothing
     * back.
     */
    public final void selectType(int pos) {
        Function1<? super Integer, Unit> listener;
        switch (pos) {
            case 0:
                // Returning here means an already-selected tab neither restyles nor fires the
                // callback again.
                if (this.leftBt.isSelected()) {
                    return;
                }

                this.styleTab(this.leftBt, true);
                this.styleTab(this.rightBt, false);
                this.leftBt.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getContext(), R.drawable.trans_back_left));
                // The background is cleared from the other tab, so only one background shows at a
                // time.
                this.rightBt.setBackground(null);
                // The callback is optional and runs only after the visual state is complete.
                // Listeners therefore see the tabs already switched.
                listener = this.callback;
                if (listener != null) {
                    listener.invoke(0);
                }
                break;
            case 1:
                if (this.rightBt.isSelected()) {
                    return;
                }

                this.styleTab(this.leftBt, false);
                this.styleTab(this.rightBt, true);
                this.rightBt.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getContext(), R.drawable.trans_back_right));
                this.leftBt.setBackground(null);
                listener = this.callback;
                if (listener != null) {
                    listener.invoke(1);
                }
        }

    }

    /**
     * Sets the selection flag, which is read by the guards in selectType. The width is set as a
     * percent of the parent: 0.55 when selected and 0.45 when not. The two shares sum to 1.0, so
     * the pair always covers the same total width.
     */
    public final void styleTab(TextView tv, boolean selected) {
        tv.setSelected(selected);
        ViewGroup.LayoutParams layoutParams;
        if (selected) {
            tv.setTextColor(ContextCompat.getColor(this.getContext(), R.color.black_131415));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            layoutParams = tv.getLayoutParams();
            if (layoutParams != null) {
                ((LayoutParams) layoutParams).matchConstraintDefaultWidth = LayoutParams.MATCH_CONSTRAINT_PERCENT;
                ((LayoutParams) layoutParams).matchConstraintPercentWidth = 0.55F;
                // The changed LayoutParams are passed back in so the new percent width takes
                // effect in the next layout.
                tv.setLayoutParams(layoutParams);
            }
        } else {
            tv.setTextColor(ContextCompat.getColor(this.getContext(), R.color.text_color_gray_666666));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            layoutParams = tv.getLayoutParams();
            if (layoutParams != null) {
                ((LayoutParams) layoutParams).matchConstraintDefaultWidth = LayoutParams.MATCH_CONSTRAINT_PERCENT;
                ((LayoutParams) layoutParams).matchConstraintPercentWidth = 0.45F;
                tv.setLayoutParams(layoutParams);
            }

        }

    }

    public final Function1<Integer, Unit> getCallback() {
        // An unchecked cast from the stored wildcard type; it holds whatever setCallback was
        // given, which may be null.
        return (Function1<Integer, Unit>) this.callback;
    }

    public final TextView getLeftBt() {
        return this.leftBt;
    }

    public final TextView getRightBt() {
        return this.rightBt;
    }

    public final void setCallback(Function1<? super Integer, Unit> callback) {
        this.callback = callback;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
