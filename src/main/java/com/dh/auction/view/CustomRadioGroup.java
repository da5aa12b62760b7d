/*
 * Lays radio buttons out in wrapped rows instead of one line. onMeasure measures each child at its
 * natural size and packs children left to right into RadioRow objects until the next one would
 * overflow the width. It then sizes the group from those rows. onLayout runs after it and reads
 * the same rows list to place each child. RadioRow.addView also attaches the click listener that
 * reports selections through ItemSelectListener. setStrokeBackground reads the colour and size
 * fields when it creates buttons, so set those first.
 */
package com.dh.auction.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dh.auction.R;

import java.util.ArrayList;
import java.util.List;

public class CustomRadioGroup extends RadioGroup {

    /**
     * Both spacings are in pixels and are added straight to child positions during measure and
     * layout.
     */
    public int itemSpacing = 20;   //item 横向间距
    public int rowSpacing = 10;    //项目间纵向间距

    /**
     * Titles in button order. The click listener looks up a button's trimmed text here to report
     * its position, so a duplicate title reports its first match and a missing title reports -1.
     */
    public List<String> texts = new ArrayList<>();
    public ItemSelectListener listener;    //选择item的监听器

    public int checkedTextColor = Color.parseColor("#FFFF3232");
    public int uncheckedTextColor = Color.parseColor("#FF999999");
    public int buttonCheckedColor = Color.parseColor("#FFFF3232");
    public int buttonUncheckedColor = Color.parseColor("#FF999999");
    public int lineStyle = 1;
    public int textSizeSp = 14;
    public int backgroundColorRes = R.color.back_FFFAF8;
    public boolean dirty = false;

    //行
    public List<RadioRow> rows = new ArrayList<>();

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //构造一个RadioButton并设置文字颜色
    private RadioButton getRadioButton() {
        RadioButton button = new RadioButton(getContext());
        // With no button drawable only text and background remain, so the state-list background
        // from setStrokeBackground shows the checked state.
        button.setButtonDrawable(null);
        button.setChecked(false);
        button.setGravity(Gravity.CENTER);
        // dpToPx returns the value unchanged, and TextView.setTextSize reads it as sp.
        button.setTextSize(dpToPx(textSizeSp));

        //设置状态选择器
        int[][] colorsStates = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        // The checked state is listed first so that it matches before the unchecked entry. The
        // colours are read from the fields now, so later field changes do not reach this button.
        int[] textColors = new int[]{buttonCheckedColor, buttonUncheckedColor};//字体颜色
        ColorStateList mColorStateList = new ColorStateList(colorsStates, textColors);
        button.setTextColor(mColorStateList);
        return button;
    }

    /**
     * Walks the children in order and returns the first checked index, or -1 when none is checked.
     * Every child is cast to RadioButton.
     */
    public int getCheckedChildPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton button = (RadioButton) getChildAt(i);
            if (button.isChecked())
                return i;
        }
        return -1;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The superclass places the children first, and the loops below then move every child to
        // its row position, so those positions are the ones that stay.
        super.onLayout(changed, l, t, r, b);

        int leftStart = getPaddingLeft();
        int topStart = getPaddingTop();
        for (int i = 0; i < rows.size(); i++) {
            RadioRow row = rows.get(i);
            // Each row starts below the previous row's height plus rowSpacing. For example, with
            // rows 40px and 50px high and rowSpacing 10, the third row starts at paddingTop + 110.
            if (i > 0)
                topStart += rows.get(i - 1).rowHeight() + rowSpacing;
            List<View> views = row.getViews();
            for (int j = 0; j < views.size(); j++) {
                View view = views.get(j);
                if (j == 0) {
                    view.layout(leftStart, topStart, leftStart + view.getMeasuredWidth(), topStart + view.getMeasuredHeight());
                } else {
                    View lastView = views.get(j - 1);
                    // Later items follow the previous item's right edge plus itemSpacing and copy
                    // its top and bottom, so every item in a row takes the first item's height.
                    int currentViewLeft = lastView.getRight() + itemSpacing;
                    view.layout(currentViewLeft, lastView.getTop(), currentViewLeft + view.getMeasuredWidth(), lastView.getBottom());
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RadioGroup measures first, and its result is replaced by the setMeasuredDimension calls
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Rows are rebuilt on every pass, so onLayout always sees the latest packing.
        rows.clear();
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int rowMaxWidth = widthSpecSize - getPaddingLeft() - getPaddingRight();
        RadioRow currentRow = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Unspecified specs give each button its natural size, or the fixed size its layout
            // params ask for.
            measureChild(child, 0, 0);

            if (currentRow == null) {
                currentRow = new RadioRow();
            }

            if (currentRow.getViews().size() == 0) {    //当前行为空时直接添加item
                currentRow.addView(child);
            } else {
                // Example: with rowMaxWidth 300, itemSpacing 20 and items 100px wide, the row
                // grows to 100 and then 220. A third item would make 340, so the row is closed and
                // a new one started.
                if (currentRow.getWidth() + itemSpacing + child.getMeasuredWidth() > rowMaxWidth) {    //当前行装不下时则换行
                    rows.add(currentRow);
                    currentRow = new RadioRow();
                    currentRow.addView(child);
                } else {    //当前行装得下时继续添加item
                    currentRow.addView(child);
                }
            }

            // No overflow ever closes the last row, so it is added once the final child has been
            // placed.
            if (i == getChildCount() - 1) {
                rows.add(currentRow);
            }
        }

        // Height is the sum of the row heights, plus one rowSpacing between each pair of rows,
        // plus the vertical padding.
        int measureHeight = getPaddingTop() + getPaddingBottom();
        int measureWidth = 0;
        for (int i = 0; i < rows.size(); i++) {
            measureHeight += rows.get(i).rowHeight();
            measureWidth = Math.max(measureWidth, RadioRow.rowWidth(rows.get(i)));
        }
        measureHeight += (rows.size() - 1) * rowSpacing;
        // Width is the widest row's content width plus the horizontal padding.
        measureWidth = rows.size() > 0 ? measureWidth + getPaddingLeft() + getPaddingRight() : widthSpecSize;
        setMeasuredDimension(measureWidth, measureHeight);
        // With no children, rows is empty and the height above would be padding minus one
        // rowSpacing, so both sizes are forced to zero.
        if (getChildCount() == 0)
            setMeasuredDimension(0, 0);
    }

    public void setCheckedByIndex(int whichChild) {
        // Indexes at or past the child count are ignored.
        if (whichChild >= getChildCount()) {
            return;
        }
        ((RadioButton) getChildAt(whichChild)).setChecked(true);
    }

    public void setTextSize(int size) {
        // The size is stored for buttons built later and reapplied to the existing buttons.
        textSizeSp = size;
        int fontSize = (int) dpToPx(textSizeSp);
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setTextSize(fontSize);
        }
    }

    public CustomRadioGroup setHorizontalSpacing(int spacing) {
        // Spacing is in pixels. requestLayout re-packs the rows, because wider gaps can push items
        // onto a new row.
        itemSpacing = spacing;
        requestLayout();
        return this;
    }

    /**
     * Colour resources for the checked and unchecked buttons (text and stroke).
     */
    public CustomRadioGroup setButtonBackgroundColor(int checkedColorRes, int uncheckedColorRes) {
        // Only buttons created after this call use the new colours, so call it before
        // setStrokeBackground.
        buttonCheckedColor = getResources().getColor(checkedColorRes);
        buttonUncheckedColor = getResources().getColor(uncheckedColorRes);
        return this;
    }

    /**
     * Replaces the buttons with one stroked button per title, each widthDp x heightDp; the first
     * one starts checked.
     */
    public CustomRadioGroup setStrokeBackground(String[] titles, int widthDp, int heightDp) {
        // The old buttons and titles are dropped together so that texts stays in step with the
        // children.
        removeAllViews();
        texts.clear();
        // Multiplying by density turns the dp sizes into pixels; for example, 80dp at density 3
        // gives 240px.
        float density = getResources().getDisplayMetrics().density;
        for (String title : titles) {
            RadioButton button = getRadioButton();
            button.setText(title);
            StateListDrawable background = new StateListDrawable();
            // A state list uses the first entry that matches, so the checked stroke goes before
            // the empty catch-all state.
            background.addState(new int[]{android.R.attr.state_checked}, strokeDrawable(buttonCheckedColor, density));
            background.addState(new int[]{}, strokeDrawable(buttonUncheckedColor, density));
            button.setBackground(background);
            addView(button, new LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
            texts.add(title);
        }
        // With an empty titles array there is no child 0, and nothing gets checked.
        setCheckedByIndex(0);
        return this;
    }

    private static GradientDrawable strokeDrawable(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        // The stroke is one dp wide but never thinner than 1px: density 0.75 gives 1, and density
        // 3 gives 3. Corners get a 4dp radius.
        drawable.setStroke((int) Math.max(1, density), color);
        drawable.setCornerRadius(4 * density);
        return drawable;
    }

    /**
     * One packed row, filled during onMeasure. It holds its children in order, the tallest child's
     * height, and the total width including the spacing between items.
     */
    public class RadioRow {
        public List<View> views = new ArrayList<>();
        public int height;
        public int width;

        public List<View> getViews() {
            return views;
        }

        public int getWidth() {
            return width;
        }

        public void addView(View view) {
            // A view already in the row is skipped, so its width and height are never counted
            // twice. Each measure pass sets a fresh click listener on every child it adds.
            if (!views.contains(view)) {
                ((RadioButton) view).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives this group, the clicked button, the button's
                        // trimmed text and that text's position in texts.
                        if (listener != null)
                            listener.onItemSelected(((CustomRadioGroup) v.getParent()), ((RadioButton) (v)), ((RadioButton) (v)).getText().toString().trim(), texts.indexOf(((RadioButton) (v)).getText().toString().trim()));
                    }
                });
                // Width counts itemSpacing only between items; three 100px items with spacing 20
                // give 340.
                if (views.size() == 0) {
                    width = view.getMeasuredWidth();
                } else {
                    width += view.getMeasuredWidth() + itemSpacing;
                }
                // Row height follows the tallest child.
                height = Math.max(view.getMeasuredHeight(), height);
                views.add(view);
            }
        }

        public int rowHeight() {
            return height;
        }

        public static int rowWidth(RadioRow rowViews) {
            return rowViews.width;
        }
    }

    public final float dpToPx(float dips) {
        // With COMPLEX_UNIT_PX, applyDimension returns its input, so the result equals dips.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dips, getResources().getDisplayMetrics());
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a click on any button. position is the index of the button's text in texts.
     */
    public interface ItemSelectListener {
        void onItemSelected(View parent, View view, String content, int position);
    }
}
