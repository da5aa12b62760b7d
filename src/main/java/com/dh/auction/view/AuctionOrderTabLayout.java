/*
 * Fixed-width tab bar built on RadioGroup, one tab per entry in labels, with tab 0 checked after
 * each rebuild. init attaches the group's own check listener after the first build, and from then
 * on every change runs onTabChecked. That method reports the index, asks the scroll listener to
 * move by one tab width when the tab sits more than 100 px off the display center, and bolds the
 * checked tab. Style fields such as the color resources and the bottom-style flags are read when
 * tabs are built; the chained setters change the layout params or text of tabs that already exist.
 */
package com.dh.auction.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util.LogUtils;

public class AuctionOrderTabLayout extends RadioGroup {

    /**
     * 滚动状态监听
     */
    public interface OnTabScrollListener {
        /**
         * 向左 0
         * 向右 1
         */
        void onTabScroll(int direction, int scrollLength);
    }

    /**
     * 选中状态监听
     */
    public interface OnTabCheckedListener {
        /**
         * 当选中的标签 index 发生变化时回调
         */
        void onTabChecked(RadioGroup group, int selectedIndex);
    }

    /**
     * 全部 待付款 待支付 已付款 待收货 已完成 已取消
     */
    public String[] labels = {"全部", "待付款", "待支付", "已付款", "待收货", "已完成", "已取消"};
    public int slideDuration = 500;
    public int indicatorHeight = 2;
    /**
     * This is a reused two-int buffer for getLocationOnScreen, allocated on first use.
     */
    public int[] childLocation;
    /**
     * These hold color resource ids, not colors; getRadioButton and setTextColors resolve them
     * through getResources().getColor.
     */
    public int checkedColorRes = R.color.orange_FF4C00;
    public int uncheckedColorRes = R.color.black;
    /**
     * Once true, updateTypeface stops resetting unchecked tabs to normal, so every tab stays bold.
     */
    public boolean boldSelected = false;
    /**
     * Both flags are read only in getRadioButton. bottomStyle false gives no bottom drawable; true
     * with defaultBottomStyle uses the selector resource; true without it uses
     * getBottomLineSelector.
     */
    public boolean defaultBottomStyle = true;
    public boolean bottomStyle = true;

    public OnTabScrollListener scrollListener;
    public OnTabCheckedListener listener;

    public AuctionOrderTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The listener is attached after rebuildTabs, so the check(0) made during construction
     * triggers no onTabChecked callback.
     */
    public final void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        rebuildTabs();
        setOnCheckedChangeListener(this::onTabChecked);
    }




    /**
     * Only the tab at checkedPosition that is also checked turns bold. With -1, no tab is bolded,
     * and the others return to normal unless boldSelected is set.
     */
    public final void updateTypeface(int checkedPosition) {
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton rb = (RadioButton) getChildAt(i);

            if (i == checkedPosition && rb.isChecked()) {
                rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (!boldSelected) {
                rb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }



    /**
     * 块状滚动
     */
    public final void scrollToTab(RadioGroup group, int checkedIndex, String checkedLabel) {
        // Without a scroll listener, the screen measurement is skipped entirely.
        if (scrollListener == null) return;

        // A checkedIndex of -1, reported after clearCheck, makes getChildAt return null, and the
        // method returns before measuring.
        if (group != null && checkedIndex < group.getChildCount()) {
            Context context = getContext(); // 获取当前 Context
            if (context == null) return;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) return;
            Display display = windowManager.getDefaultDisplay();
            if (display == null) return;
            RadioButton radioButton = (RadioButton) group.getChildAt(checkedIndex);
            if (radioButton == null) return;

            if (childLocation == null) {
                childLocation = new int[2];
            }
            radioButton.getLocationOnScreen(childLocation);

            int width = display.getWidth();
            // A display width under 200 px ends the method without any request.
            if (width < 200) return;

            int parentMiddlePosition = width / 2;
            // Example: a 1080 px display gives a center of 540. A 240 px tab at x=700 has its
            // center at 820, which is more than 640, so notifyScroll(1, 240) is called. The length
            // is always the tab width, not the distance.
            int childMiddlePosition = (childLocation[0] + (radioButton.getWidth() / 2));
            if (childMiddlePosition > parentMiddlePosition + 100) {
                notifyScroll(1, radioButton.getWidth());
            } else if (childMiddlePosition < parentMiddlePosition - 100) {

                notifyScroll(0, radioButton.getWidth());
            }


            LogUtils.debugTagged(AuctionOrderTabLayout.class.getSimpleName(), "parentMiddlePosition = " +
                            parentMiddlePosition +
                            " - childMiddlePosition = " + childMiddlePosition
                            + " - index = " + checkedIndex
                            + " - width = " + width
            );

            LogUtils.debugTagged(AuctionOrderTabLayout.class.getSimpleName(), "childPosition = " + Arrays.toString(childLocation));

        }

    }


    /**
     * Position and id match as long as ids are assigned by rebuildTabs; the result is -1 when
     * nothing is checked.
     */
    public int getCheckedChildIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            if (((RadioButton) getChildAt(i)).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With COMPLEX_UNIT_PX, the value passes through unchanged, so spToPx(15) is 15, which
     * setTextSize reads as sp.
     */
    public float spToPx(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, value, getResources().getDisplayMetrics());
    }

    /**
     * For example, 80 dp at a density of 3 gives 240 px.
     */
    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Both bars are 20×3 dp. setSize gives them an intrinsic size, which
     * setCompoundDrawablesRelativeWithIntrinsicBounds then uses as their bounds; the unchecked bar
     * is transparent, so only the checked tab shows a line.
     */
    public Drawable getBottomLineSelector() {

        GradientDrawable unchecked = DrawableUtils.roundedSolid(ContextCompat.getColor(getContext(), R.color.transparent), 0);
        unchecked.setSize((int) DimenUtils.dpToPx(20), (int) DimenUtils.dpToPx(3));

        GradientDrawable checked = DrawableUtils.roundedSolid(ContextCompat.getColor(getContext(), R.color.orange_FF4C00), 0);
        checked.setSize((int) DimenUtils.dpToPx(20), (int) DimenUtils.dpToPx(3));

        return DrawableUtils.checkedStateDrawable(unchecked, checked);

    }


    /**
     * 重新构造所有标签
     */
    public final void rebuildTabs() {
        removeAllViews();
        // The group still holds the id of a removed checked tab, and check(0) would be skipped
        // while it holds 0.
        clearCheck();
        // Ids equal indexes, so the checkedId passed to onTabChecked and getCheckedChildIndex
        // agree.
        for (int i = 0; i < labels.length; i++) {
            RadioButton rb = getRadioButton();

            rb.setLines(1);
            rb.setEllipsize(TextUtils.TruncateAt.END);
            rb.setText(labels[i]);
            rb.setId(i);

            addView(rb);
        }
        // After init the group listener is attached, so a rebuild reports no tab (-1), then tab 0
        // as checked. With no labels, nothing is checked.
        if (labels.length > 0) check(0);
    }


    /**
     * Each tab starts 80×45 dp with text colors from the current resource fields. setTabSize,
     * setEqualWidth and setWrapContent later override only the width.
     */
    public RadioButton getRadioButton() {
        RadioButton rb = new RadioButton(getContext());

        LayoutParams lp = new LayoutParams((int) dpToPx(80), (int) dpToPx(45));
        rb.setLayoutParams(lp);
        rb.setButtonDrawable(null);
        rb.setGravity(Gravity.CENTER);
        rb.setTextSize(spToPx(15));
        rb.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        rb.setPadding(0, (int) DimenUtils.dpToPx(4), 0, (int) DimenUtils.dpToPx(5));
        rb.setTextColor(
                new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}},
                        new int[]{getResources().getColor(checkedColorRes), getResources().getColor(uncheckedColorRes)})
        );

        if (bottomStyle) {
            if (defaultBottomStyle) {
                // The relative bottom slot places the indicator under the text.
                rb.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getContext(), R.drawable.selector_home_radio_check));

            } else {
                rb.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, getBottomLineSelector());

            }
        }
        return rb;
    }


    /**
     * 动态改变标签文本，不重新构造标签
     */
    public AuctionOrderTabLayout setLabels(String[] labels) {
        // A null array is ignored. With a shorter array, the remaining tabs keep their text; with
        // a longer one, the extra entries get tabs only at the next rebuildTabs.
        if (labels == null) return this;

        this.labels = labels;
        for (int i = 0; i < getChildCount(); i++) {
            if (labels.length > i) {
                ((RadioButton) getChildAt(i)).setText(labels[i]);
            }
        }
        return this;
    }

    /**
     * The labels array is not updated, so the next rebuildTabs restores the label text.
     */
    public void setTabText(int index, String content) {

        if (index >= getChildCount()) {
            return;
        }
        ((RadioButton) getChildAt(index)).setText(content);

    }

    /**
     * These two values are only stored here.
     */
    public AuctionOrderTabLayout setAnimParams(int slideDuration, int indicatorHeight) {
        this.slideDuration = slideDuration;
        this.indicatorHeight = indicatorHeight;
        return this;
    }

    /**
     * Gives every built tab the same width in dp and sets the indicator height.
     */
    public AuctionOrderTabLayout setTabSize(int widthDp, int indicatorHeight) {
        // requestLayout makes the new widths take effect. Tabs made by a later rebuildTabs are 80
        // dp wide again.
        this.indicatorHeight = indicatorHeight;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getLayoutParams().width = (int) dpToPx(widthDp);
        }
        requestLayout();
        return this;
    }

    /**
     * Width 0 with weight 1 splits the row's width equally among the tabs; the params change in
     * place and apply at the next layout pass.
     */
    public AuctionOrderTabLayout setEqualWidth() {
        if (getChildCount() == 0) {
            return this;
        }
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (RadioGroup.LayoutParams) getChildAt(i).getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
        }
        return this;
    }

    public AuctionOrderTabLayout setItemLeftMargin(int dp) {
        if (getChildCount() == 0) {
            return this;
        }
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (RadioGroup.LayoutParams) getChildAt(i).getLayoutParams();
            // dp is converted to pixels on each call, and the margin of every current tab is
            // replaced.
            lp.leftMargin = (int) DimenUtils.dpToPx(dp);
        }
        return this;
    }

    public void setItemPadding(int l, int t, int r, int b) {

        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {


            ((RadioButton) getChildAt(i)).setPadding((int) DimenUtils.dpToPx(l), (int) DimenUtils.dpToPx(t), (int) DimenUtils.dpToPx(r), (int) DimenUtils.dpToPx(b));
        }
    }

    public AuctionOrderTabLayout setItemRightMargin(int dp) {
        if (getChildCount() == 0) {
            return this;
        }
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (RadioGroup.LayoutParams) getChildAt(i).getLayoutParams();
            // Only tabs that already exist are changed; rebuilt tabs have no margin.
            lp.rightMargin = (int) DimenUtils.dpToPx(dp);
        }
        return this;
    }

    /**
     * The flag keeps updateTypeface from resetting tabs to normal after later checks.
     */
    public void setAllBold() {

        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        boldSelected = true;

    }


    /**
     * 设置标签可见或不可见
     */
    public void setItemVisible(boolean visible, int index) {

        // INVISIBLE keeps the tab's space, so the other tabs do not shift position.
        if (index >= getChildCount()){
            return;
        }

        if (visible) {
            getChildAt(index).setVisibility(VISIBLE);
        } else {
            getChildAt(index).setVisibility(INVISIBLE);
        }
    }


    /**
     * Weight is left as it is, so after setEqualWidth the tabs still share the extra space.
     */
    public AuctionOrderTabLayout setWrapContent() {
        if (getChildCount() == 0) {
            return this;
        }
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (RadioGroup.LayoutParams) getChildAt(i).getLayoutParams();
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        return this;
    }

    /**
     * The ids are stored for tabs built later, and the tabs that already exist are restyled right
     * away.
     */
    public AuctionOrderTabLayout setTextColors(int selected, int unselected) {
        this.checkedColorRes = selected;
        this.uncheckedColorRes = unselected;
        if (getChildCount() == 0) {
            return this;
        }
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton rb = (RadioButton) getChildAt(i);
            rb.setTextColor(
                    new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}},
                            new int[]{getResources().getColor(checkedColorRes), getResources().getColor(uncheckedColorRes)})
            );
        }
        return this;
    }

    /**
     * Checking the button updates the group, whose listener runs onTabChecked, so the callbacks
     * fire just as they do for a tap.
     */
    public AuctionOrderTabLayout checkTab(int index) {

        if (index >= getChildCount()) {
            return this;
        }

        ((RadioButton) getChildAt(index)).setChecked(true);

        LogUtils.debugTagged(AuctionOrderTabLayout.class.getSimpleName(), "isCheck = " + ((RadioButton) getChildAt(index)).isChecked());

        return this;
    }

    public AuctionOrderTabLayout setOnScrollListener(OnTabScrollListener listener) {
        this.scrollListener = listener;
        return this;
    }

    public AuctionOrderTabLayout setOnTabCheckedListener(OnTabCheckedListener listener) {
        this.listener = listener;
        return this;
    }

    public final void notifyScroll(int direction, int scrollLength) {
        if (scrollListener == null) {
            return;
        }
        scrollListener.onTabScroll(direction, scrollLength);
    }

    /**
     * 当选中的标签变化时回调
     */
    @SensorsDataInstrumented
    private void onTabChecked(RadioGroup group, int checkedId) {
        // The index is read from the children rather than from checkedId; it is -1 when the change
        // is a clear.
        int checkedIndex = getCheckedChildIndex();

        LogUtils.debugTagged(AuctionOrderTabLayout.class.getSimpleName(), "checkedIndex = " + checkedIndex);
        // The listener hears about the change first, then the scroll request goes out and the
        // typeface is updated.
        notifyTabChecked(this, checkedIndex);

        scrollToTab(group, checkedIndex, "");
        updateTypeface(checkedIndex);
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    public final void notifyTabChecked(RadioGroup group, int position) {
        if (listener == null) return;
        listener.onTabChecked(group, position);
    }

    /**
     * 动态改变标签文本并重新构造所有标签
     */
    public AuctionOrderTabLayout setLabelsAndRebuild(String[] labels) {
        // With null, the tabs are removed but labels keeps its previous array, so a later
        // rebuildTabs brings back the old tabs.
        if (labels == null) {
            removeAllViews();
            return this;
        }
        this.labels = labels;
        rebuildTabs();
        return this;
    }

    /**
     * Both setters take effect only when getRadioButton next runs, during rebuildTabs.
     */
    public void setDefaultBottomStyle(boolean defaultBottomStyle) {
        this.defaultBottomStyle = defaultBottomStyle;
    }

    public void setBottomStyle(boolean bottomStyle) {
        this.bottomStyle = bottomStyle;
    }

}
