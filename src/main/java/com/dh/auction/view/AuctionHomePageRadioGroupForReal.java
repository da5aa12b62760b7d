/*
 * Builds a horizontal row of pill-shaped radio buttons, one per entry in labels, and reports which
 * one the user picks. rebuildButtons, run from init, gives each button an id equal to its index,
 * then attaches the per-button check listeners on a later main-thread pass. When a button becomes
 * checked, a scroll check is posted. scrollToChild then compares the button's on-screen center
 * with the center of screenView, or of the display, and sends a direction and distance to
 * OnScrollRequestListener. Only checks made by a press reach OnTypeSelectedListener, together with
 * the entry of screenHome.categoryList whose category equals the button text.
 */
package com.dh.auction.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenHome;
import com.dh.auction.bean.home.TypeWithLevel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util.LogUtils;

public class AuctionHomePageRadioGroupForReal extends RadioGroup {


    /**
     * rebuildButtons reads this array to make the buttons, so a new array has no effect until the
     * next rebuildButtons call.
     */
    public String[] labels = {

            ""

    };




    /**
     * Only checks made while the button is pressed reach this callback; checks made from code and
     * the unchecking of the previous button do not.
     */
    public interface OnTypeSelectedListener {
        /**
         * 当选中的标签 index 发生变化时回调
         */
        void onTypeSelected(CompoundButton compoundButton, RadioGroup group, int typeIndex, String type, TypeWithLevel bean);
    }

    /**
     * scrollType is 1 when the checked button's center lies more than 50 px right of the reference
     * center and 0 when it lies more than 50 px left of it; scrollLength is the absolute pixel
     * distance between the two centers.
     */
    public interface OnScrollRequestListener {
        /**
         * 当选中的标签需要滚动到可视区域时回调
         */
        void onScrollRequest(int scrollType, int scrollLength);
    }

    public OnTypeSelectedListener listener;
    public OnScrollRequestListener scrollListener;

    /**
     * getCurrentDataBean searches this; when it or its categoryList is null, the listener receives
     * a null bean.
     */
    public ScreenHome screenHome;
    /**
     * These are two-element buffers for getLocationOnScreen, with x at index 0; they are allocated
     * on first use and reused by later scrollToChild calls.
     */
    public int[] childLocation;
    public int[] screenLocation;
    /**
     * When set, the center of this view on screen is the target for scrolling; when null, half the
     * display width is used.
     */
    public View screenView;

    public AuctionHomePageRadioGroupForReal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * StateListDrawable uses the first state set that matches. The checked entry must therefore
     * come first; the empty set matches every state and serves as the fallback.
     */
    public static StateListDrawable createCheckableBackground(Drawable checked, Drawable unchecked) {
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_checked}, checked);
        state.addState(new int[]{}, unchecked);
        return state;
    }

    /**
     * With COMPLEX_UNIT_PX, applyDimension returns the value as given, so toPixels(12) is 12,
     * which setTextSize then reads in its default sp unit.
     */
    public final float toPixels(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, value, getResources().getDisplayMetrics());
    }

    public final void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        rebuildButtons();
    }

    /**
     * Because rebuildButtons sets each id to its index, the returned position is also the button
     * id; -1 means no button is checked.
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
     * The loop does not stop at a match, so the last checked child wins; when none is checked, the
     * result is an empty string.
     */
    public String getCheckedChildString() {

        String typeStr = "";

        for (int i = 0; i < getChildCount(); i++) {

            if (((RadioButton) getChildAt(i)).isChecked()) {
                typeStr = ((RadioButton) getChildAt(i)).getText().toString();
            }

        }
        LogUtils.debugTagged(AuctionHomePageRadioGroupForReal.class.getSimpleName(), "typeStr = get = " + typeStr);

        return typeStr;
    }


    /**
     * Returns the last element of categoryList whose category equals the checked button's text.
     * For example, with categories A, B, A and A checked, it returns the third element; with no
     * match, it returns null.
     */
    public TypeWithLevel getCurrentDataBean() {

        String typeStr = "";

        for (int i = 0; i < getChildCount(); i++) {

            if (((RadioButton) getChildAt(i)).isChecked()) {
                typeStr = ((RadioButton) getChildAt(i)).getText().toString();
            }

        }
        LogUtils.debugTagged(AuctionHomePageRadioGroupForReal.class.getSimpleName(), "typeStr = " + typeStr);

        if (screenHome == null) return null;

        if (screenHome.categoryList == null) return null;

        LogUtils.debugTagged(AuctionHomePageRadioGroupForReal.class.getSimpleName(), "typeStr = size = " + screenHome.categoryList);

        TypeWithLevel resultBean = null;
        for (TypeWithLevel bean : screenHome.categoryList) {

            LogUtils.debugTagged(AuctionHomePageRadioGroupForReal.class.getSimpleName(), "typeStr = bean = " + bean.category);

            // typeStr is never null here, so a null category simply fails to match.
            if (typeStr.equals(bean.category)) {
                resultBean = bean;
            }
        }

        if (resultBean != null){

            LogUtils.debugTagged(AuctionHomePageRadioGroupForReal.class.getSimpleName(), "typeStr = " + resultBean.category + " - " + "id = "+resultBean.categoryId);

        }

        return resultBean;
    }


    /**
     * 滚动到指定的标签位置，确保它可见
     */
    public final void scrollToChild(RadioGroup group, int i, String key) {
        // Any index that getChildAt cannot resolve yields null, and the method returns at the next
        // check.
        if (group != null && i < group.getChildCount()) {
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            if (radioButton == null) return;

            if (childLocation == null) {
                childLocation = new int[2];
            }
            // Both centers are taken in screen coordinates, so they can be compared even when the
            // group sits in a scrolled parent.
            radioButton.getLocationOnScreen(childLocation);

            int parentMiddlePosition;
            if (screenView != null) {

                if (screenLocation == null) screenLocation = new int[2];
                screenView.getLocationOnScreen(screenLocation);

                parentMiddlePosition = screenLocation[0] + (screenView.getWidth() / 2);

            } else {


                Context context = getContext(); // 获取当前 Context
                if (context == null) return;
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager == null) return;
                Display display = windowManager.getDefaultDisplay();
                if (display == null) return;
                int width = display.getWidth();
                // A display width under 100 px ends the method without any scroll request.
                if (width < 100) return;

                parentMiddlePosition = width / 2;
            }


            // Example: a button at x=600 that is 100 px wide has its center at 650; with a
            // reference center of 540, 650 > 590, so notifyScroll(1, 110) is called.
            int currentMiddlePosition = (childLocation[0] + (radioButton.getWidth() / 2));

            int distance = Math.abs((currentMiddlePosition - parentMiddlePosition));

            LogUtils.debugTagged(AuctionHomePageRadioGroupForReal.class.getSimpleName(), "scrollSpace = " + distance + " - " + "childMiddlePosition = " + currentMiddlePosition + " - " + "parentMiddlePosition = " + parentMiddlePosition + " - " + "index = " + i);

            // Within ±50 px of the reference center, no request is sent, so a button that is
            // already near the middle stays put.
            if (currentMiddlePosition > parentMiddlePosition + 50) {
                notifyScroll(1, distance);
            } else if (currentMiddlePosition < parentMiddlePosition - 50) {
                notifyScroll(0, distance);
            }
            LogUtils.debugTagged(AuctionHomePageRadioGroupForReal.class.getSimpleName(), "childPosition = " + Arrays.toString(childLocation));
        }
    }


    public final void notifyScroll(int scrollType, int scrollLength) {
        if (scrollListener == null) {
            return;
        }
        scrollListener.onScrollRequest(scrollType, scrollLength);
    }


    public final void notifyTypeSelected(CompoundButton compoundButton, RadioGroup group, int position, String select, TypeWithLevel bean) {
        if (listener == null) return;
        listener.onTypeSelected(compoundButton, group, position, select, bean);
    }


    /**
     * Runs for both checking and unchecking. A scroll is scheduled only for the newly checked
     * button, and the selection callback also needs the press, while the click tracker runs on
     * every change.
     */
    @SensorsDataInstrumented
    private void onChildCheckedChanged(int position, CompoundButton compoundButton, boolean b) {
        LogUtils.debugTagged(AuctionHomePageRadioGroupForReal.class.getSimpleName(), "b = " + b + " - " + "compoundButton = " + compoundButton.isPressed());
        scheduleScroll(compoundButton, this, position, getCheckedChildString(), b);

        if (b && compoundButton.isPressed()) {
            LogUtils.debugTagged(AuctionHomePageRadioGroupForReal.class.getSimpleName(), "b = " + "finalI = " + position);
            notifyTypeSelected(compoundButton, this, position, getCheckedChildString(), getCurrentDataBean());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }


    /**
     * 绑定选中事件，更新自身状态
     */
    public final void bindCheckListeners() {
        // Each lambda captures its own index. Calling this again replaces the listener on every
        // current button, so repeated binding does not stack callbacks.
        int count = getChildCount();
        LogUtils.debugTagged(AuctionHomePageRadioGroupForReal.class.getSimpleName(), "childCount = " + count);
        if (count == 0) return;
        for (int i = 0; i < count; i++) {
            final int finalI = i;
            RadioButton rb = (RadioButton) getChildAt(i);
            rb.setOnCheckedChangeListener((compoundButton, b) -> onChildCheckedChanged(finalI, compoundButton, b));
        }
    }

    /**
     * The 28 dp height replaces the MATCH_PARENT passed to the constructor. Removing the button
     * drawable leaves only the text and the background, and the text turns orange when checked and
     * black otherwise.
     */
    private RadioButton getRadioButton() {
        RadioButton button = new RadioButton(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.rightMargin = (int) DimenUtils.dpToPx(7);
        lp.height = (int) DimenUtils.dpToPx(28);
        button.setPadding((int) DimenUtils.dpToPx(12), 0, (int) DimenUtils.dpToPx(12), 0);

        button.setLayoutParams(lp);
        button.setButtonDrawable(null);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(toPixels(12));
        button.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}},
                new int[]{
                        getResources().getColor(R.color.orange_FF4C00), getResources().getColor(R.color.black_131415)
                })
        );
        return button;
    }


    /**
     * 根据当前的字符串数组重新构造所有标签
     */
    public final void rebuildButtons() {

        // Clearing the check before the old buttons leave resets the group's checked id to -1. New
        // buttons reuse ids 0, 1, …, so a leftover id would point at one of them.
        clearCheck();
        removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            RadioButton rb = getRadioButton();

            rb.setLines(1);
            rb.setEllipsize(TextUtils.TruncateAt.END);
            rb.setText(labels[i]);
            rb.setId(i);

            // Each button receives its own pair of drawables rather than sharing one instance
            // between views.
            GradientDrawable unchecked = DrawableUtils.roundedStrokeFixed(getContext().getResources().getColor(R.color.gray_F5F6F8), getContext().getResources().getColor(R.color.gray_F5F6F8), 1, 110, 28);

            GradientDrawable checked = DrawableUtils.roundedStrokeFixed(getContext().getResources().getColor(R.color.orange_FF4C00), getContext().getResources().getColor(R.color.back_FFFAF8), 1, 110, 28);


            rb.setBackground(

                    createCheckableBackground(
                            checked,
                            unchecked)

            );

            // The last button takes a 15 dp right margin in place of 7 dp, which leaves trailing
            // space after the row.
            if (i == labels.length - 1) {
                ((LayoutParams) rb.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(15);
            }
            addView(rb);


        }
        // Listeners bind on a later pass to whatever children exist then; a check made between
        // this call and that pass triggers no per-button callback.
        post(this::rebindListeners);
    }

    private void rebindListeners() {
        bindCheckListeners();
    }


    /**
     * 滚动至子组件
     */
    public final void scheduleScroll(CompoundButton compoundButton, RadioGroup newGroup, int i, String string, boolean b) {
        // Unchecking events return here. For a checked button, the scroll check is posted to run
        // after the current event finishes.
        if (!b) {
            return;
        }
        post(() -> postScrollToChild(newGroup, i, string));
    }

    /**
     * 滚动至可见位置
     */
    private void postScrollToChild(RadioGroup ag, int i, String string) {
        scrollToChild(ag, i, string);
    }


    /**
     * This takes effect on the next scroll check, since scrollToChild reads the field each time.
     */
    public void setScreenView(View screenView) {
        this.screenView = screenView;
    }


}
