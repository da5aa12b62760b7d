/*
 * RadioGroup that places its children left to right and wraps to a new row when the next child
 * would pass the available width, with its height fitted to the rows. onMeasure groups the
 * children into Line objects and sizes the view from them, and onLayout then places each Line from
 * those stored measurements, so it relies on onMeasure having run first. The index of the checked
 * child picks a TypeWithLevel from screenHome.categoryList.
 */
package com.dh.auction.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dh.auction.bean.home.ScreenHome;
import com.dh.auction.bean.home.TypeWithLevel;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;


/**
 * 按行自动换行排列子 View 的 RadioGroup，高度自适应
 */
public class CustomRadioGroupForType extends RadioGroup {

    /**
     * Pixels between items in a row; used by onMeasure, onLayout and Line.addView, so all three
     * must agree.
     */
    public int itemSpacing = 7;
    /**
     * Pixels between rows, added once per gap in both measure and layout.
     */
    public int lineSpacing = 8;
    public int textSize = 12;

    public List<String> labels = new ArrayList<>();

    public List<Line> lines = new ArrayList<>();

    public TypeListener listener;

    public int checkedColor = Color.parseColor("#FFFF4C00");
    public int uncheckedColor = Color.parseColor("#FF131415");
    // 最大显示一行
    public int maxLines = 1;

    public ScreenHome screenHome;

    public CustomRadioGroupForType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RadioButton getRadioButton() {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setButtonDrawable(null);
        radioButton.setChecked(false);
        radioButton.setGravity(Gravity.CENTER);
        // toPixels returns the number unchanged, so textSize is applied as sp.
        radioButton.setTextSize(toPixels(textSize));
        radioButton.setLines(1);
        radioButton.setEllipsize(TextUtils.TruncateAt.END);
        radioButton.setPadding(2,0,2,0);
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                {android.R.attr.state_checked},
                {-android.R.attr.state_checked}
        }, new int[]{
                checkedColor,
                uncheckedColor
        });

        radioButton.setTextColor(colorStateList);
        return radioButton;
    }

    public int getCheckedChildPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) getChildAt(i);
            if (radioButton.isChecked()) {
                return i;
            }
        }
        return -1;
    }

    public TypeWithLevel getCurrentDataBean() {
        int currentIndex = getCheckedChildPosition();
        LogUtil.debug("CustomRadioGroupForType", "currentIndex = " + currentIndex);
        // -1 or an index past the end of the list returns null.
        if (screenHome != null && screenHome.categoryList != null && screenHome.categoryList.size() > currentIndex && currentIndex >= 0) {
            return screenHome.categoryList.get(currentIndex);
        }
        return null;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // super first lays out the children as a RadioGroup; the loop below then sets the position
        // of every child held in lines.
        super.onLayout(changed, l, t, r, b);

        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            if (i > 0) {
                Line preLine = lines.get(i - 1);
                // Each row starts below the previous row's tallest child plus lineSpacing.
                y += preLine.getHeight() + lineSpacing;
            }

            List<View> views = line.getViews();
            for (int j = 0; j < views.size(); j++) {
                View view = views.get(j);
                if (j == 0) {
                    view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
                } else {
                    View preView = views.get(j - 1);
                    int left = preView.getRight() + itemSpacing;
                    // Later items take the top and bottom of the item before them, so every item
                    // in a row gets the first item's height.
                    view.layout(left, preView.getTop(), left + view.getMeasuredWidth(), preView.getBottom());
                }
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super measures is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        lines.clear();

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        Line line = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Measured with unspecified specs, so each child takes its natural size whatever the
            // parent's width.
            child.measure(0, 0);
            if (line == null) {
                line = new Line();
            }

            if (line.getViews().size() == 0) {
                line.addView(child);
            } else {
                // 判断当前行宽度+间距+当前View的宽度 是否大于viewGroup宽度
                int tempW = line.getWidth() + itemSpacing + child.getMeasuredWidth();
                // Example: parentWidth 300, row width 250, spacing 7 and a child of 60 give 317,
                // so the child starts a new row.
                if (tempW > parentWidth) {
                    lines.add(line);
                    line = new Line();
                    line.addView(child);
                } else {
                    line.addView(child);
                }
            }

            // The last row is added only here; with no children lines stays empty.
            if (i == getChildCount() - 1) {
                lines.add(line);
            }
        }

        //自己相加高度
        int selfHeight = getPaddingTop() + getPaddingBottom();
        int selfWidth = 0;
        for (int i = 0; i < lines.size(); i++) {
            selfHeight += lines.get(i).getHeight();
            selfWidth = Math.max(selfWidth, lines.get(i).getWidth());
        }

        // One row adds no spacing; three rows add two gaps.
        selfHeight += (lines.size() - 1) * lineSpacing;
        //计算好高度，设置进去
        setMeasuredDimension(lines.size() > 0 ? selfWidth + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec), selfHeight);

        // No children forces a zero size; otherwise the width is the widest row plus padding.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Only existing children are resized; the stored textSize is what getRadioButton uses for
        // new ones.
        int pxSize = (int) toPixels(textSize);
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton view = (RadioButton) getChildAt(i);
            view.setTextSize(pxSize);
        }
    }

    public class Line {
        public List<View> views;
        public int width;
        public int height;

        public Line() {
            views = new ArrayList<>();
        }

        public void addView(View view) {
            // Adding the same view twice leaves the width and height unchanged.
            if (views.contains(view)) {
                return;
            }

            if (views.size() == 0) {
                // Spacing counts only between items: three items of 50 with spacing 7 give 164.
                width = view.getMeasuredWidth();
            } else {
                width += view.getMeasuredWidth() + itemSpacing;
            }

            // A row is as tall as its tallest child.
            height = Math.max(view.getMeasuredHeight(), height);
            views.add(view);
        }


        public int getHeight() {
            return height;
        }

        public List<View> getViews() {
            return views;
        }

        public int getWidth() {
            return width;
        }
    }

    public final float toPixels(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, sp, getResources().getDisplayMetrics());
    }

    public interface TypeListener {

    }

    public void setListener(TypeListener listener) {
        this.listener = listener;
    }

}
