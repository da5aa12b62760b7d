/*
 * Builds a horizontal row of text-only CheckBoxes from titles and keeps at most one of them
 * checked, like a RadioGroup; the last item serves as a reset entry with its own icon, gray text
 * and fixed width. A tap goes through onItemClick to selectItem, which updates every box and then
 * reports the tapped position and its checked state to itemCheckChangeListener. checkBoxes holds
 * the boxes in the same order as the child views, and every position indexes into it.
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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


import java.util.ArrayList;
import java.util.List;
import com.dh.auction.ui.order.DimensionUtils;

/**
 * 用来实现：类似RadioGroup的控件：可以添加View
 */
public class RadioSelectorGroup extends LinearLayout {

    /**
     * Read only while the boxes are built during construction, so later changes do not restyle
     * existing boxes; the same holds for both colors.
     */
    public int textSize = 13;
    public int checkedTextColor = Color.RED;
    public int uncheckedTextColor = Color.BLACK;
    /**
     * The last title is treated as the reset item by its position, not by its text.
     */
    public String[] titles = new String[]{"类目", "品牌机型", "等级", "参考价", "重置"};
    public List<CheckBox> checkBoxes = new ArrayList<>();
    public OnItemCheckChangeListener itemCheckChangeListener;

    public RadioSelectorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    @SensorsDataInstrumented
    private void onItemClick(int i, View view) {
        Log.d("RadioSelectorGroup", "i = " + i);
        selectItem(i);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private CheckBox getRadioButton() {
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setButtonDrawable(null);
        checkBox.setChecked(false);
        checkBox.setLines(1);
        checkBox.setGravity(Gravity.CENTER_VERTICAL);
        checkBox.setTextSize(spToPx(textSize));
        // Checked boxes show checkedTextColor and all others uncheckedTextColor; the button
        // graphic is removed so only the text and compound icons show.
        ColorStateList colorStateList = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}}, new int[]{checkedTextColor, uncheckedTextColor});
        checkBox.setTextColor(colorStateList);
        return checkBox;
    }

    /**
     * position must lie within 0 to checkBoxes.size() - 1, because checkBoxes.get(position) is
     * read after the loop.
     */
    public final void selectItem(int position) {
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (i == position) {
                if (!checkBoxes.get(i).isChecked()) {
                    checkBoxes.get(i).setChecked(true);
                }
            } else {
                if (checkBoxes.get(i).isChecked()) {
                    checkBoxes.get(i).setChecked(false);
                }
            }
        }
        // Choosing the reset item grays and disables it, and choosing any other item turns it
        // black and enables it again, so reset cannot be chosen twice in a row.
        if (position == checkBoxes.size() - 1) {
            checkBoxes.get(checkBoxes.size() - 1).setTextColor(Color.GRAY);
            checkBoxes.get(checkBoxes.size() - 1).setEnabled(false);
        } else {
            checkBoxes.get(checkBoxes.size() - 1).setTextColor(Color.BLACK);
            checkBoxes.get(checkBoxes.size() - 1).setEnabled(true);
        }

        //通知外界需要更新的item位置和选中状态
        notifyItemCheckChanged(position, checkBoxes.get(position).isChecked());
    }

    public final void initViews(Context context, AttributeSet attrs) {

        setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < titles.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = (int) DimensionUtils.dpToPx(32.5f);

            CheckBox radioButton = getRadioButton();
            radioButton.setText(titles[i]);
            radioButton.setLayoutParams(layoutParams);

            if (i == titles.length - 1) {
                // This replaces the color state list, so the reset item starts gray whatever its
                // checked state; it stays enabled until selectItem runs.
                radioButton.setTextColor(Color.GRAY);
                // The params object is already set on the box, so this width change still applies
                // when the box is laid out.
                layoutParams.width = (int) DimensionUtils.dpToPx(45);
            }
            addView(radioButton);
            checkBoxes.add(radioButton);
        }
        bindClickListeners();

        setIconDrawables(R.drawable.selector_arrow_down_and_up);
    }

    public void setIconDrawables(int rightIconId) {

        // Every item except the last gets rightIconId on its right side; the last gets the reset
        // icon on its left.
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (i == checkBoxes.size() - 1) {
                checkBoxes.get(i).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.reset_circle_icon), null, null, null);
                checkBoxes.get(i).setGravity(Gravity.CENTER_VERTICAL);
            } else {
                checkBoxes.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(rightIconId), null);
            }
        }
    }


    public final void bindClickListeners() {
        for (int i = 0; i < checkBoxes.size(); i++) {
            // Copied into an effectively final local so each lambda keeps its own index.
            int position = i;
            checkBoxes.get(i).setOnClickListener(v -> onItemClick(position, v));
        }
    }

    public final void notifyItemCheckChanged(int position, boolean check) {
        // Without a listener the change is dropped.
        if (itemCheckChangeListener == null) {
            return;
        }
        itemCheckChangeListener.onCheckChanged(position, check);
    }

    public final float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, sp, getResources().getDisplayMetrics());
    }


    public void setItemCheckChangeListener(OnItemCheckChangeListener itemCheckChangeListener) {
        this.itemCheckChangeListener = itemCheckChangeListener;
    }

    public interface OnItemCheckChangeListener {
        void onCheckChanged(int position, boolean check);
    }
}
