/*
 * Lays out word views left to right, wrapping to new lines, and while collapsed stops after
 * maxLines lines, placing a square expand button at the end of the last line when words were cut
 * off. Child 0 is the button, added first by init and re-added by removeAllViews; words start at
 * index 1. onMeasure computes a rectangle per child into childRects and onLayout only applies
 * them. Clicking the button sets expanded, hides it and requests a new layout with no line limit.
 */
package com.dh.auction.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dh.auction.R;

public class HistoryWordLayout extends ViewGroup {
    public ImageView expandButton;

    public int lineSpacing;
    public int itemSpacing;

    public int maxLines;

    public boolean expanded = false;

    /**
     * Keyed by child index, filled by onMeasure and read by onLayout; a child with no entry is not
     * positioned in that pass.
     */
    public SparseArray<Rect> childRects;

    public HistoryWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        expandButton = new ImageView(context);
        expandButton.setBackgroundResource(2131624294);
        expandButton.setOnClickListener(this::onExpandClick);
        addView(expandButton);

        childRects = new SparseArray<>();

        // Read by styleable index; spacings default to 0 and the line limit to 3.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HistoryWordLayout);

        lineSpacing = (int) typedArray.getDimension(2, 0);
        itemSpacing = (int) typedArray.getDimension(0, 0);
        maxLines = typedArray.getInteger(1, 3);

        typedArray.recycle();
    }

    public final void measureChild(View childView) {
        if (childView.getVisibility() == GONE) {
            return;
        }

        childView.measure(getWidthMeasureSpec(childView, this), getHeightMeasureSpec(childView, this));
    }

    /**
     * WRAP_CONTENT gives a very large AT_MOST bound so the child takes its natural width;
     * MATCH_PARENT uses this layout's measured width, which needs super.onMeasure to have run.
     */
    public final int getWidthMeasureSpec(View childView, View parent) {
        LayoutParams layoutParams = childView.getLayoutParams();

        int childWidth;

        switch (layoutParams.width) {
            case LayoutParams.MATCH_PARENT:
                childWidth = MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), MeasureSpec.EXACTLY);
                break;
            case LayoutParams.WRAP_CONTENT:
                childWidth = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
                break;
            default:
                childWidth = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
        }

        return childWidth;
    }

    public final int getHeightMeasureSpec(View childView, View parent) {
        LayoutParams layoutParams = childView.getLayoutParams();

        int childHeight;
        switch (layoutParams.height) {
            case LayoutParams.MATCH_PARENT:
                childHeight = MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), MeasureSpec.EXACTLY);
                break;
            case LayoutParams.WRAP_CONTENT:
                childHeight = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
                break;
            default:
                childHeight = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
        }

        return childHeight;
    }

    public final void putChildRect(int childNumber, int left, int top, int right, int bottom) {
        Rect rect = new Rect(left, top, right, bottom);
        childRects.put(childNumber, rect);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Loops over stored entries, not children, so words cut off by the line limit are skipped.
        int childCount = childRects.size();
        for (int i = 0; i < childCount; i++) {
            int childNumber = childRects.keyAt(i);
            Rect rect = childRects.get(childNumber);
            View childView = getChildAt(childNumber);

            childView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets this view's measured width from the incoming spec; every width check below compares
        // against it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        childRects.clear();

        int childCount = getChildCount();

        int offestRight = 0;
        int offestBottom = 0;
        int lines = 1;
        int exButtonWidth = 0;

        // child 0 is the expand button; word items start at index 1
        for (int i = 1; i < childCount; i++) {
            View childView = getChildAt(i);

            measureChild(childView);

            if (i == 1) {
                // The first word's height sets the row pitch and the expand button's side, so the
                // button is square. A first word wider than the layout is remeasured to exactly
                // that width.
                offestBottom = childView.getMeasuredHeight() + lineSpacing;
                exButtonWidth = childView.getMeasuredHeight();

                if (childView.getMeasuredWidth() > getMeasuredWidth()) {
                    childView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), getHeightMeasureSpec(childView, this));
                }
            }

            // on the last allowed line, leave room for the expand button
            int expandBtnWidth = 0;
            // Room for the button is reserved only on the last allowed line while collapsed, and
            // only if more words follow.
            if (!expanded && lines == maxLines && i < childCount - 1) {
                expandBtnWidth = exButtonWidth + itemSpacing;
            }


            if ((offestRight + childView.getMeasuredWidth() + expandBtnWidth) > getMeasuredWidth()) {
                lines++;

                // The word that would open a line past the limit gets no rect, and neither do the
                // words after it.
                if (lines > maxLines && !expanded) {
                    break;
                }

                expandBtnWidth = 0;
                if (!expanded && lines == maxLines && i < childCount - 1) {
                    expandBtnWidth = exButtonWidth + itemSpacing;
                }

                if ((childView.getMeasuredWidth() + expandBtnWidth) > getMeasuredWidth()) {
                    childView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - expandBtnWidth, MeasureSpec.EXACTLY), getHeightMeasureSpec(childView, this));
                }

                offestBottom = offestBottom + childView.getMeasuredHeight() + lineSpacing;

                offestRight = childView.getMeasuredWidth() + itemSpacing;
                putChildRect(i, 0, offestBottom - lineSpacing - childView.getMeasuredHeight(), childView.getMeasuredWidth(), offestBottom - lineSpacing);
            } else {
                // Later words on a row are bottom-aligned to the word that started it.
                putChildRect(i, offestRight, offestBottom - lineSpacing - childView.getMeasuredHeight(), offestRight + childView.getMeasuredWidth(), offestBottom - lineSpacing);

                offestRight = offestRight + childView.getMeasuredWidth() + itemSpacing;
            }
        }

        // Example: width 300, spacing 10, line spacing 8, maxLines 1, three words 120 wide and 40
        // high. Words one and two fit at 0 and 130 with 50 reserved; word three would end at 380,
        // so lines becomes 2 and the loop stops. The 40 by 40 button goes at 260 to 300 and the
        // height is 48.
        if (lines > maxLines && !expanded) {
            expandButton.measure(MeasureSpec.makeMeasureSpec(exButtonWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(exButtonWidth, MeasureSpec.EXACTLY));

            putChildRect(0, offestRight, offestBottom - lineSpacing - expandButton.getMeasuredHeight(),
                    offestRight + expandButton.getMeasuredWidth(), offestBottom - lineSpacing);
        } else {
            putChildRect(0, 0, 0, 0, 0);
        }

        // Height includes one line spacing after the last row; with no words it is 0.
        setMeasuredDimension(getMeasuredWidth(), offestBottom);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Re-adding keeps the expand button at index 0 after the words are cleared.
        addView(expandButton);
    }

    private void onExpandClick(View view) {
        expandButton.setVisibility(GONE);
        expanded = true;

        requestLayout();
    }
}
