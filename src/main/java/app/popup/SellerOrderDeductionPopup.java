/*
 * Shows a small wrap-content bubble next to an anchor view, with a deduction text set through
 * setDeductionText. The constructor makes it focusable and dismissible by an outside touch,
 * inflates the layout and binds the fields in initView. The overridden showAsDropDown measures the
 * bubble and the room above the anchor. It places the bubble above the anchor when it fits and
 * below otherwise, swapping the text margins and background image to match the side chosen.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;

import app.util2.DimenUtils;
import app.util2.LogUtil;

public class SellerOrderDeductionPopup extends PopupWindow {

    // 1.成员变量：主布局
    public ConstraintLayout mainLayout;

    // 1.成员变量：内部布局
    public ConstraintLayout innerLayout;

    // 1.成员变量：文案
    public TextView valueText;

    /**
     * 1.构造方法
     */
    public SellerOrderDeductionPopup(@NonNull Context context) {
        super(context);

        // 1.设置弹窗为可获取焦点
        setFocusable(true);

        // 1.设置弹窗可触摸
        setTouchable(true);

        // 1.设置弹窗外可点击
        setOutsideTouchable(true);

        // 1.设置弹窗高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 1.设置弹窗宽度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 1.取消背景
        setBackgroundDrawable(null);

        // 1.加载布局
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_window_seller_order_deduction, null,  false);

        // 1.设置内容视图
        setContentView(popView);

        // 1.初始化控件
        initView(popView);

        // 1.初始化监听
        initListener();

        // 1.初始化数据
        initData();
    }


    public final void initView(View popView) {
        mainLayout = popView.findViewById(R.id.id_seller_order_deduction_main_layout);

        innerLayout = popView.findViewById(R.id.id_seller_order_deduction_inner_layout);

        valueText = popView.findViewById(R.id.id_seller_order_deduction_value_text);
    }

    // 6.其他：锚点上方空间足够时向上展示，否则向下展示
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {

        // 7.步骤：测量弹窗各种高度
        int measureHeight = measureContentHeight();

        // The room above is the anchor's screen top less 45 dp. Example: an anchor top of 600 px
        // at density 3 gives 600 - 135 = 465 px.
        int locationTop = (int) (getLocationTop(anchor) - DimenUtils.dpToPx(45));

        LogUtil.debug("OrderStatusSelectPopWindow", "popMeasureHeight = " + measureHeight + " - bottomSpace = " + locationTop);

        ConstraintLayout.LayoutParams titleParam = (ConstraintLayout.LayoutParams) valueText.getLayoutParams();

        // The bubble goes above only when both measurements succeeded and it is shorter than that
        // room. A -1 from either helper falls through to the showing-below branch.
        if(measureHeight > 0 && locationTop > 0 && locationTop > measureHeight) {

            // showAsDropDown places the popup under the anchor's bottom edge. Moving it up by the
            // popup's height plus the anchor's height plus 8 dp therefore puts it above the anchor
            // with an 8 dp gap. Example: height 120, anchor 60 and 8 dp = 24 px at density 3 give
            // yoff -204. The caller's yoff is ignored on this side.
            super.showAsDropDown(anchor, xoff, (int) -(measureHeight + anchor.getHeight() + DimenUtils.dpToPx(8)), gravity);

            // The margins are changed after showing and applied by requestLayout. Above the anchor
            // the text sits 5 dp from the top and 9 dp from the bottom; below, these values are
            // mirrored.
            titleParam.topMargin = (int) DimenUtils.dpToPx(5);
            titleParam.bottomMargin = (int) DimenUtils.dpToPx(9);

            valueText.requestLayout();

            innerLayout.setBackground(ContextCompat.getDrawable(mainLayout.getContext(), R.mipmap.spinner_back_down_gray));
        } else {

            super.showAsDropDown(anchor, xoff, yoff, gravity);

            titleParam.topMargin = (int) DimenUtils.dpToPx(9);
            titleParam.bottomMargin = (int) DimenUtils.dpToPx(5);

            valueText.requestLayout();

            innerLayout.setBackground(ContextCompat.getDrawable(mainLayout.getContext(), R.mipmap.spinner_back_up_gray));
        }
    }

    public final int measureContentHeight() {
        View contentView = getContentView();
        if(contentView != null) {
            // Passing UNSPECIFIED for both dimensions lets the content report its natural height
            // before it is laid out in the window. The method returns -1 when there is no content
            // view.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int measureHeight = contentView.getMeasuredHeight();
            LogUtil.debug("OrderStatusSelectPopWindow", "measureHeight = " + measureHeight);
            return measureHeight;
        }
        return -1;
    }

    public final int getLocationTop(View anchor) {
        if(anchor == null || anchor.getContext() == null) {
            return -1;
        }
        int[] location = new int[2];
        // Returns the anchor's Y position on screen in pixels, or -1 for a null anchor or one with
        // no context.
        anchor.getLocationOnScreen(location);
        int locationTop = location[1];
        LogUtil.debug("OrderStatusSelectPopWindow", "locationTop = " + locationTop);
        return locationTop;
    }

    /**
     * -----------------------------------------------【对外方法】---------------------------------------------
     */

    public void setDeductionText(String text) {
        valueText.setText(text);
    }


    /**
     * 2.初始化方法：初始化监听
     */
    public final void initListener() {

    }

    /**
     * 2.初始化方法：初始化数据
     */
    public final void initData() {

    }
}
