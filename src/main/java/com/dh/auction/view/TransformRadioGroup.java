/*
 * Turns a RadioGroup into a tab bar whose buttons are created from strings. The constructor claims
 * the group's own checked-change callback and routes it to onChildChecked. That method turns a
 * view id into a child index, stores it in checkedPosition and notifies the listener set through
 * setCheckedChangeListener with the index instead of an id. Every style setter stores its value
 * and calls refreshTabs, which restyles all RadioButtons, so styles set before the tabs exist
 * still apply. dispatchDraw then paints the indicator bar over the children.
 */
package com.dh.auction.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

/**
 * Horizontal row of tabs built from titles. The checked tab is bold and coloured, with an
 * indicator bar under it unless that is turned off. Tabs can show other texts and colours while
 * checked (setCheckedStatusText / setCheckedStatusTextColor). The listener receives the checked
 * tab's position as checkedId.
 */
public class TransformRadioGroup extends RadioGroup {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean indicatorVisible = true;
    private boolean textBold = true;
    private int textSizePx;
    private int checkedColor = Color.parseColor("#131415");
    private int uncheckedColor = Color.parseColor("#666666");
    /**
     * Per-tab texts indexed by position; while null, tabs keep whatever text they already have.
     */
    private String[] checkedTexts;
    private String[] uncheckedTexts;
    /**
     * Resolved colour ints indexed by position; when null, or too short for a tab, checkedColor or
     * uncheckedColor is used.
     */
    private int[] checkedColors;
    private int[] uncheckedColors;
    /**
     * Kept separately because the constructor uses the group's own listener slot; calling
     * setOnCheckedChangeListener directly would replace that hook.
     */
    private OnCheckedChangeListener checkedChangeListener;
    /**
     * -1 while no tab is checked; only onChildChecked changes it, apart from the reset in
     * setTitles.
     */
    private int checkedPosition = -1;

    public TransformRadioGroup(Context context) {
        this(context, null);
    }

    public TransformRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.parseColor("#FF4C00"));
        // 15sp converted to pixels once; after this, setTextSize takes pixels.
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        super.setOnCheckedChangeListener((group, checkedId) -> onChildChecked(checkedId));
    }

    /** Replaces the tabs with one per title and checks the first. */
    public TransformRadioGroup setTitles(String[] titles) {
        removeAllViews();
        for (String title : titles) {
            RadioButton button = new RadioButton(getContext());
            // RadioGroup tracks the checked button by id, so each tab needs a unique one.
            button.setId(View.generateViewId());
            // With no button drawable and no background, only the text is left to show the tab.
            button.setButtonDrawable(null);
            button.setBackground(null);
            button.setGravity(Gravity.CENTER);
            button.setText(title);
            // Zero width with weight 1 splits the row's width equally among the tabs.
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Reset before the check so onChildChecked sees a change even when old and new positions
        // are both 0; it then refreshes and notifies the listener.
        checkedPosition = -1;
        if (getChildCount() > 0) {
            // check fires the group callback right away, so checkedPosition is already 0 when this
            // returns.
            check(getChildAt(0).getId());
        }
        refreshTabs();
        return this;
    }

    public TransformRadioGroup setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        invalidate();
        return this;
    }

    public TransformRadioGroup setShowIndicator(boolean show) {
        return setIndicatorVisible(show);
    }

    /** Text size in px. */
    public TransformRadioGroup setTextSize(int px) {
        textSizePx = px;
        refreshTabs();
        return this;
    }

    public TransformRadioGroup setTextSizePx(int px) {
        return setTextSize(px);
    }

    public TransformRadioGroup setTextBold(boolean bold) {
        textBold = bold;
        refreshTabs();
        return this;
    }

    /** Colour resources for the checked and unchecked tabs. */
    public TransformRadioGroup setTextColors(int checkedColorRes, int uncheckedColorRes) {
        // The arguments are colour resource ids; they are resolved to colour ints once, here.
        checkedColor = ContextCompat.getColor(getContext(), checkedColorRes);
        uncheckedColor = ContextCompat.getColor(getContext(), uncheckedColorRes);
        refreshTabs();
        return this;
    }

    public TransformRadioGroup setTextColorRes(int checkedColorRes, int uncheckedColorRes) {
        return setTextColors(checkedColorRes, uncheckedColorRes);
    }

    /** Per tab: the text shown while it is checked, and while it is not. */
    public TransformRadioGroup setCheckedStatusText(String[] checkedTexts, String[] uncheckedTexts) {
        this.checkedTexts = checkedTexts;
        this.uncheckedTexts = uncheckedTexts;
        // With no tabs yet, the unchecked texts become the titles, so this call can stand in for
        // setTitles.
        if (getChildCount() == 0) {
            setTitles(uncheckedTexts);
        }
        refreshTabs();
        return this;
    }

    /** Per tab: the colour resource used while it is checked, and while it is not. */
    public TransformRadioGroup setCheckedStatusTextColor(int[] checkedColorRes, int[] uncheckedColorRes) {
        checkedColors = resolve(checkedColorRes);
        uncheckedColors = resolve(uncheckedColorRes);
        refreshTabs();
        return this;
    }

    public TransformRadioGroup setCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        return this;
    }

    public int getCheckedChildPosition() {
        return checkedPosition;
    }

    /** Checks the tab at position; the listener hears it. */
    public void setCheck(int position) {
        // Positions outside the tabs are ignored without notice.
        if (position >= 0 && position < getChildCount()) {
            View child = getChildAt(position);
            // A child without an id gets one, because RadioGroup can only check by id.
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            // The listener hears this only when the position differs from checkedPosition; see
            // onChildChecked.
            check(child.getId());
        }
    }

    private int[] resolve(int[] colorRes) {
        // Null stays null, so refreshTabs falls back to the shared colours.
        if (colorRes == null) {
            return null;
        }
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorRes[i]);
        }
        return colors;
    }

    private void onChildChecked(int checkedId) {
        int position = -1;
        // Linear scan from id to index: the group reports ids, but the listener is given
        // positions.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == checkedId) {
                position = i;
            }
        }
        // Unknown ids are ignored, including the -1 a cleared group reports, and so is checking
        // the current tab again, so the listener fires once per real change.
        if (position < 0 || position == checkedPosition) {
            return;
        }
        checkedPosition = position;
        refreshTabs();
        if (checkedChangeListener != null) {
            // The position is passed in the argument the interface names checkedId.
            checkedChangeListener.onCheckedChanged(this, position);
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // Children that are not RadioButtons are skipped, but they still count toward
            // positions.
            if (!(getChildAt(i) instanceof RadioButton)) {
                continue;
            }
            RadioButton button = (RadioButton) getChildAt(i);
            boolean checked = i == checkedPosition;
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            // Bold only for the checked tab, and only while textBold is on.
            button.setTypeface(checked && textBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            String[] texts = checked ? checkedTexts : uncheckedTexts;
            // If the text array is shorter than the tab count, the remaining tabs keep their
            // current text.
            if (texts != null && i < texts.length) {
                button.setText(texts[i]);
            }
            int[] colors = checked ? checkedColors : uncheckedColors;
            // Uses the tab's own colour if the array has an entry for i, else the shared one; with
            // checkedColors of length 2, tab 2 gets checkedColor when checked.
            int color = colors != null && i < colors.length ? colors[i] : (checked ? checkedColor : uncheckedColor);
            // A single-colour ColorStateList makes pressed and other states show the same colour.
            button.setTextColor(ColorStateList.valueOf(color));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the bar sits on top of them.
        super.dispatchDraw(canvas);
        // Skipped when the indicator is off or checkedPosition names no child, as with -1 before
        // any tab exists.
        if (!indicatorVisible || checkedPosition < 0 || checkedPosition >= getChildCount()) {
            return;
        }
        View child = getChildAt(checkedPosition);
        float density = getResources().getDisplayMetrics().density;
        float halfWidth = 8 * density;
        float centre = (child.getLeft() + child.getRight()) / 2f;
        float bottom = child.getBottom();
        // A 16dp by 3dp bar with 1.5dp corners, centred under the checked child and resting on its
        // bottom edge; at density 3 it is 48x9px.
        canvas.drawRoundRect(centre - halfWidth, bottom - 3 * density, centre + halfWidth, bottom,
                1.5f * density, 1.5f * density, indicatorPaint);
    }
}
