/*
 * Builds a horizontal row of text-only check boxes, one per label, that works like a tab strip:
 * tapping one checks it, unchecks the rest and notifies CheckChangeListener. Subclasses set labels
 * through setLabels, which rebuilds every box. They can then adjust margins and per-child minimum
 * widths, where the child index equals the label index.
 */
package com.dh.auction.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import com.dh.auction.ui.order.DimensionUtils;


public class RadioSelectorGroupTwo extends LinearLayout {
    public CheckChangeListener checkChangeListener;

    /**
     * textSize and the two colors are read only when a box is created, so they must be changed
     * before setLabels to take effect.
     */
    public int textSize = 13;
    public int checkedColor = Color.RED;
    public int uncheckedColor = Color.BLACK;
    /**
     * Empty by default, so the constructor builds no boxes until setLabels runs.
     */
    public String[] labels = {};

    /**
     * Kept in the same order as the child views; setItemChecked bounds-checks against the child
     * count but reads from this list.
     */
    public List<CheckBox> checkBoxes = new ArrayList<>();


    public RadioSelectorGroupTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOptions(context, attrs);
    }

    private void bindClickListeners() {
        for (int i = 0; i < checkBoxes.size(); i++) {
            // Copied to a final local so that each lambda keeps its own index.
            int finalI = i;
            checkBoxes.get(i).setOnClickListener(v -> onItemClicked(finalI, v));
        }
    }

    @SensorsDataInstrumented
    private void onItemClicked(int i, View v) {
        Log.d("RadioSelectorGroup", "i = " + i);
        selectIndex(i);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface CheckChangeListener {
        void onCheckChanged(int position, boolean checked);
    }

    /**
     * Removes the check mark so only the label and the trailing drawable show; the text color
     * switches between checkedColor and uncheckedColor through the state list.
     */
    private CheckBox getRadioButton() {
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setButtonDrawable(null);
        checkBox.setChecked(false);
        checkBox.setLines(1);
        checkBox.setGravity(Gravity.CENTER_VERTICAL);
        checkBox.setTextSize(toPx(textSize));
        checkBox.setBackgroundColor(getContext().getResources().getColor(2131100129));
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}},
                new int[]{checkedColor, uncheckedColor});
        checkBox.setTextColor(colorStateList);
        return checkBox;
    }

    /**
     * Leaves box i checked and every other box unchecked, changing only boxes whose state differs,
     * then reports the state of box i, which is therefore true. i must be a valid index, because
     * get(i) is read even if the loop never matches it.
     */
    public final void selectIndex(int i) {
        for (int j = 0; j < checkBoxes.size(); j++) {
            if (j == i) {
                if (!checkBoxes.get(j).isChecked()) checkBoxes.get(j).setChecked(true);
            } else {
                if (checkBoxes.get(j).isChecked()) checkBoxes.get(j).setChecked(false);
            }
        }
        notifyCheckChanged(i, checkBoxes.get(i).isChecked());
    }

    public final void initOptions(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        // Each box gets a 32.5 dp right margin here; setItemRightMargin can replace it later.
        for (int i = 0; i < labels.length; i++) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = (int) DimensionUtils.dpToPx(32.5f);
            CheckBox checkBox = getRadioButton();
            checkBox.setText(labels[i]);
            checkBox.setLayoutParams(layoutParams);
            addView(checkBox);
            checkBoxes.add(checkBox);
        }
        bindClickListeners();
        setDrawableForAll(2131231029);
    }

    public void setDrawableForAll(int imageResourceId) {
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(imageResourceId), null);
        }
    }

    public RadioSelectorGroupTwo setItemChecked(int i, boolean checked) {
        // Checking goes through selectIndex and notifies the listener; unchecking changes only
        // this box and notifies nobody.
        if (getChildCount() <= i) return this;
        if (checked) {
            selectIndex(i);
        } else {
            checkBoxes.get(i).setChecked(false);
        }
        return this;

    }

    public RadioSelectorGroupTwo setItemMinWidth(int index, int minWidthDp) {
        if (index >= getChildCount()) return this;
        View childView = getChildAt(index);
        childView.setMinimumWidth((int) DimensionUtils.dpToPx(minWidthDp));
        requestLayout();
        return this;
    }

    /**
     * The margin is converted from dp once. The last child gets 0 so no space trails the row; with
     * four tabs, only the first three get the margin.
     */
    public RadioSelectorGroupTwo setItemRightMargin(int marginDp) {
        int margin = (int) DimensionUtils.dpToPx(marginDp);
        for (int i = 0; i < getChildCount(); i++) {
            View underView = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) underView.getLayoutParams();
            if (i == getChildCount() - 1) {
                layoutParams.rightMargin = 0;
            } else {
                layoutParams.rightMargin = margin;
            }
        }
        requestLayout();
        return this;
    }

    public final void notifyCheckChanged(int i, boolean checked) {
        if (checkChangeListener == null) return;
        checkChangeListener.onCheckChanged(i, checked);
    }

    /**
     * Rebuilds from scratch: old views and boxes are dropped, so earlier margins, minimum widths
     * and check states are lost, while initOptions applies click handlers and the drawable again.
     */
    public RadioSelectorGroupTwo setLabels(String[] labels) {
        this.labels = labels;
        removeAllViews();
        if (checkBoxes != null) checkBoxes.clear();
        initOptions(getContext(), null);
        requestLayout();
        return this;
    }

    /**
     * With COMPLEX_UNIT_PX, applyDimension returns textSize unchanged, so 13 stays 13 and
     * setTextSize reads it as sp.
     */
    public final float toPx(float textSize) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, getResources().getDisplayMetrics());
    }

    public void setItemCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }
}
