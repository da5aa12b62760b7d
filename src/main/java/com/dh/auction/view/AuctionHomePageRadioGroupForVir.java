/*
 * Horizontal RadioGroup that builds one RadioButton per label in items, shows the checked one
 * larger and bold, and reports selection and scrolling to two listeners. On a check change,
 * onCheckedChanged finds the checked index and text, looks up the ScreenHome in
 * screenData.virtualCategoryList whose name equals that text, and passes all three to
 * typeListener. After a post, scrollToChild compares the middle of the checked button with the
 * middle of screenView, or of the display if none is set. When they differ by more than 50 pixels
 * it sends scrollListener a direction and the button width. The fields are public and read at call
 * time, so items must be assigned before addRadioButtons is called again.
 */
package com.dh.auction.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenHome;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;

import app.util2.LogUtil;
import com.dh.auction.ui.order.DimensionUtils;

public class AuctionHomePageRadioGroupForVir extends RadioGroup {
    /**
     * Starts as one empty label, so the constructor builds a single blank button; assign new
     * labels and call addRadioButtons to rebuild.
     */
    public String[] items = {""};
    /**
     * Searched by name in getCurrentDataBean; while it or its list is null, selections report a
     * null bean.
     */
    public ScreenHomeVir screenData;
    public OnTypeSelectedListener typeListener;
    public OnScrollListener scrollListener;

    /**
     * Buffers for getLocationOnScreen, allocated on the first scroll and reused after that.
     */
    public int[] childLocation;

    public int[] parentLocation;
    public View screenView;

    public AuctionHomePageRadioGroupForVir(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers have already run here, so init builds buttons from the default items.
        init(context, attrs);
    }

    /**
     * COMPLEX_UNIT_PX returns the value unchanged, so the number passes straight through and
     * setTextSize reads it as sp.
     */
    public final float toPixels(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, sp, getResources().getDisplayMetrics());
    }
    public final void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        addRadioButtons();
        // Group-level listener for selection; the per-button listeners set in addRadioButtons only
        // restyle.
        setOnCheckedChangeListener((group, checkedId) -> onCheckedChanged(group, checkedId));
    }


    private RadioButton getRadioButton() {
        RadioButton radioButton = new RadioButton(getContext());
        LayoutParams layoutParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A 30dp gap follows each button; addRadioButtons cuts the last one to 15dp.
        layoutParam.rightMargin = (int) DimensionUtils.dpToPx(30);
        radioButton.setLayoutParams(layoutParam);
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);

        radioButton.setTextSize(toPixels(14));
        // The first state set that matches wins, so checked buttons get the dark colour and all
        // others the gray one.
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                {android.R.attr.state_checked},
                {-android.R.attr.state_checked}
        }, new int[]{
                this.getResources().getColor(R.color.black_131415),
                this.getResources().getColor(R.color.text_color_gray_666666)
        });

        radioButton.setTextColor(colorStateList);

        return radioButton;
    }


    public final void addRadioButtons() {
        // Clears the old buttons so a rebuild does not add a second set beside them.
        removeAllViews();

        for (int i = 0; i < items.length; i++) {
            RadioButton radioButton = getRadioButton();

            radioButton.setLines(1);
            radioButton.setEllipsize(TextUtils.TruncateAt.END);
            radioButton.setText(items[i]);
            // Ids equal the index, so check(i) selects the i-th button.
            radioButton.setId(i);

            // The bottom drawable is a selector, so its look follows the button's checked state.
            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.selector_home_radio_check));
            radioButton.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));



            // Each button restyles itself both when it becomes checked and when the group unchecks
            // it.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> updateButtonStyle(radioButton, buttonView, isChecked));
            if (i == items.length - 1) { //最后一个使用较小的右边距
                LayoutParams layoutParams = (LayoutParams) radioButton.getLayoutParams();
                layoutParams.rightMargin = (int) DimensionUtils.dpToPx(15);
            }
            addView(radioButton);
        }
    }

    public void setScreenView(View view) {
        this.screenView = view;
    }

    @SensorsDataInstrumented
    public static void updateButtonStyle(RadioButton radioButton, CompoundButton buttonView ,boolean isChecked) {
        // Checked is 15sp bold, unchecked 14sp normal; the width change can move later buttons,
        // which is why scrolling waits for a post.
        if (isChecked) {
            radioButton.setTextSize(15);
            radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)  );
        } else {
            radioButton.setTextSize(14);
            radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)  );
        }
        // Reports the change to the Sensors Data tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Returns the first checked index, or -1 when nothing is checked.
     */
    public int getCheckedChildIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) getChildAt(i);
            if (radioButton.isChecked()) {
                return i;
            }
        }
        return -1;
    }

    public String getCheckedChildString() {
        String typeStr = "";
        // Scans every child, so if more than one were checked the last one's text would win; with
        // none checked the result is empty.
        for (int i = 0; i < getChildCount(); ++i) {
            //循环获取RadioGroup中所有的RadioButton来找出被选中的
            RadioButton rb = (RadioButton) getChildAt(i);
            //判断在该组中的哪个RadioButton被选中
            if (rb.isChecked()) {
                typeStr = ((RadioButton) getChildAt(i)).getText().toString();
            }
        }
        LogUtil.debug("AuctionHomePageRadioGroup", "typeStr = " + "get" + " = " + typeStr);

        return typeStr;
    }

    public ScreenHome getCurrentDataBean() {
        //循环获取RadioGroup中所有的RadioButton来找出被选中的
        String typeStr = "";
        for (int i = 0; i < getChildCount(); ++i) {
            //循环获取RadioGroup中所有的RadioButton来找出被选中的
            RadioButton rb = (RadioButton) getChildAt(i);
            //判断在该组中的哪个RadioButton被选中
            if (rb.isChecked()) {
                typeStr = ((RadioButton) getChildAt(i)).getText().toString();
            }
        }
        LogUtil.debug("AuctionHomePageRadioGroup", "typeStr = " + typeStr);

        ScreenHome bean = null;
        if (screenData == null) return bean;

        if (screenData.virtualCategoryList == null) return bean;



        LogUtil.debug("AuctionHomePageRadioGroup", "typeStr = " + "size" + " = " + screenData.virtualCategoryList);

        // Matches by visible text, not by position, so two categories with the same name resolve
        // to the later one in the list.
        for (ScreenHome categoryListBean : screenData.virtualCategoryList) {
            LogUtil.debug("AuctionHomePageRadioGroup", "typeStr = " + "bean" + " = " + categoryListBean.name);
            if (typeStr.equals(categoryListBean.name)) {
                bean = categoryListBean;
            }
        }
        if (bean != null) {
            LogUtil.debug("AuctionHomePageRadioGroup", "typeStr = " +  bean.name);
        }
        return bean;
    }

    public final void notifySelected(RadioGroup group, int position, String typeStr, ScreenHome categoryListBean) {

        //延时执行滑动逻辑，等待界面全部刷新之后最后的状态
        post(() -> scrollToChildDeferred(group, position, typeStr));

        if (typeListener == null) return;

        typeListener.onSelected(group, position, typeStr, categoryListBean);
    }

    public final void notifyScroll(int direction, int width) {
        if (scrollListener == null) return;

        scrollListener.onScroll(direction, width);
    }

    @SensorsDataInstrumented
    private void onCheckedChanged(RadioGroup group, int checkedId) {

        int position = getCheckedChildIndex();

        // With nothing checked, as after clearCheck, tracking still runs but the listener is not
        // told.
        if (position < 0) {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            return;
        }
        String typeStr = getCheckedChildString();

        ScreenHome categoryListBean = getCurrentDataBean();
        notifySelected(this, position, typeStr, categoryListBean);

        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }
    /**
     * 延时滑动，等待界面刷新完成后最后的位置
     */
    private void scrollToChildDeferred(RadioGroup group, int position, String typeStr) {
        scrollToChild(group, position, typeStr);
    }
    /**
     * 滑动至选中的类别
     */
    public final void scrollToChild(RadioGroup group, int position, String typeStr) {
        // A position past the current children, such as one from before a rebuild, is ignored.
        if (group == null || position >= group.getChildCount()) return;
        RadioButton child = (RadioButton) group.getChildAt(position);
        if (child == null) return;
        if (childLocation == null) {
            childLocation = new int[2];
        }
        int parentMiddlePosition;

        child.getLocationOnScreen(childLocation);
        if (screenView != null) {
            if (parentLocation == null) {
                parentLocation = new int[2];
            }
            screenView.getLocationOnScreen(parentLocation);

            // Reference point is the horizontal middle of screenView in screen coordinates.
            parentMiddlePosition = parentLocation[0] + screenView.getWidth() / 2;
        } else {
            //设备屏幕宽度
            if (getContext() == null) return;
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) return;
            Display display = windowManager.getDefaultDisplay();
            if (display == null) return;
            // Without screenView, the middle of the display width is used instead.
            int deviceWidth = display.getWidth();
            LogUtil.debug("AuctionHomePageRadioGroup", " - width = " + deviceWidth);
            // A width below 100 pixels is treated as unusable and skips scrolling.
            if (deviceWidth < 100) return;
            parentMiddlePosition = deviceWidth / 2;
        }

        int childMiddlePosition = childLocation[0] + child.getWidth() / 2;
        // 50-pixel dead zone. Example: reference middle 540, child middle 600 is over 590, so
        // direction 1 is sent with the child width; a child middle of 500 lies within 490 to 590
        // and sends nothing.
        if (childMiddlePosition > parentMiddlePosition + 50) {
            float width = child.getWidth();
            // 1 means the child sits right of the reference middle, 0 left of it; how far to
            // scroll is up to the listener.
            notifyScroll(1, (int) width);
        } else if (childMiddlePosition < parentMiddlePosition - 50) {
            notifyScroll(0, child.getWidth());
        }

        LogUtil.debug("AuctionHomePageRadioGroup", "parentMiddlePosition = " + parentMiddlePosition + " - childMiddlePosition = " + childMiddlePosition + " - index = " + position);
        LogUtil.debug("AuctionHomePageRadioGroup", "childPosition = " + Arrays.toString(childLocation));
    }

    public interface OnScrollListener {
        /**
         * pos receives the direction 0 or 1 from scrollToChild, not a child position.
         */
        void onScroll(int pos, int width);
    }

    public interface OnTypeSelectedListener {
        void onSelected(RadioGroup group, int position, String typeStr, ScreenHome categoryListBean);
    }
}
