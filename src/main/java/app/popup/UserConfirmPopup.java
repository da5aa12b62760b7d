/*
 * Shows a centered confirmation dialog with a title, a message, and confirm and cancel buttons,
 * built on BasePopWindow. createView inflates the layout, binds the fields and wires the clicks.
 * initPopup, called from the constructor, makes the window full height through updateHeight and
 * turns off its animation. Callers chain newInstance, setTitleText, setContentText and
 * setCallback, then call show, which centers the window. Only the confirm button reaches the
 * callback, with true; cancel and taps outside the content dismiss without notifying it.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 1.类用途：用户确认弹窗，展示标题与内容，并回调确认结果。
 */
public class UserConfirmPopup extends BasePopWindow {

    // 1.内部类：回调接口
    public interface ResultCallback {
        // 1.成员方法：回调
        void onResult(boolean isConfirm);
    }

    // 1.成员变量：回调
    public ResultCallback callback;

    // 1.成员变量：中间内容
    public ConstraintLayout innerLayout;

    // 1.成员变量：外部布局
    public ConstraintLayout outsideLayout;

    // 1.成员变量：标题
    public TextView titleText;

    // 1.成员变量：内容
    public TextView contentText;

    // 1.成员变量：确认按钮
    public TextView confirmButton;

    // 1.成员变量：取消按钮
    public TextView cancelButton;

    /**
     * 1.构造方法
     */
    public UserConfirmPopup(Context context) {
        super(context);

        // Runs after the base constructor. initPopup skips its settings when popupWindow does not
        // exist.
        initPopup();
    }

    /**
     * -----------------------------------------------【对外方法】---------------------------------------------
     */


    public UserConfirmPopup setContentText(String contentText) {
        // contentText and titleText are assigned in createView, so these setters need the view to
        // exist first or they throw.
        this.contentText.setText(contentText);
        return this;
    }

    public UserConfirmPopup setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }


    /**
     * Turns clipping off only when the popup window exists. It returns this either way so calls can
     * chain.
     */
    public UserConfirmPopup createPopup() {
        if (popupWindow == null) {
            return this;
        }
        setClippingDisabled();
        return this;
    }

    /**
     * Without a window this does nothing but still returns this, so calls can chain.
     */
    public UserConfirmPopup setPopupFocusable(boolean focusable) {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow == null) {
            return this;
        }
        popupWindow.setFocusable(focusable);
        return this;
    }

    public UserConfirmPopup setTitleText(String titleString) {
        this.titleText.setText(titleString);
        return this;
    }

    /**
     * -----------------------------------------------【内部事件】--------------------------------------------
     */

    // 6.其他：外部空白处
    @SensorsDataInstrumented
    private void onOutsideClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 6.其他：确认
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // The callback runs before dismiss, so it is called while the popup is still showing.
        notifyResult(true);

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 6.其他：取消
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // Cancel dismisses without calling notifyResult, so callers never receive false from this
        // button.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * -----------------------------------------------【内部方法】--------------------------------------------
     */

    // 1.成员方法：通知结果
    public final void notifyResult(boolean isConfirm) {
        // With no callback set, confirming only closes the popup.
        if(callback == null) {
            return;
        }

        callback.onResult(isConfirm);
    }

    /**
     * -----------------------------------------------【对外基础方法】--------------------------------------------
     */

    public static UserConfirmPopup newInstance(Context context) {
        return new UserConfirmPopup(context);
    }
    /**
     * Empty hook that show calls after the window appears; subclasses can override it.
     */
    @Override
    public void onShown() {

    }

    @Override
    public void updateHeight(@Nullable View anchorView, @Nullable WindowManager windowManager) {
        PopupWindow popupWindow = this.popupWindow;
        if(popupWindow == null) {
            return;
        }

        // The height is always MATCH_PARENT, whatever the arguments. Both arguments may be null,
        // as initPopup passes them.
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    @NonNull
    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_user_confirm, null, false);

        // 1.初始化控件
        innerLayout = view.findViewById(R.id.id_user_confirm_inner_layout);

        outsideLayout = view.findViewById(R.id.id_user_confirm_outside_layout);

        titleText = view.findViewById(R.id.id_user_confirm_title_text);
        contentText = view.findViewById(R.id.id_user_confirm_content_text);
        confirmButton = view.findViewById(R.id.id_user_confirm_button);
        cancelButton = view.findViewById(R.id.id_user_cancel_button);

        // 1.初始化监听
        bindListeners();

        return view;
    }

    @Override
    public void show(@NonNull View showAnchor) {
        PopupWindow popupWindow = this.popupWindow;
        if(popupWindow == null) {
            return;
        }

        // Gravity.CENTER with zero offsets centers the popup in the window that holds showAnchor.
        // Nothing is shown if the window was never created.
        popupWindow.showAtLocation(showAnchor, Gravity.CENTER, 0, 0);

        onShown();
    }

    /**
     * -----------------------------------------------【内部方法】--------------------------------------------
     */
    /**
     * 2.初始化方法：设置弹窗高度与动画
     */
    public final void initPopup() {
        // 1.设置弹窗高度
        updateHeight(null, null);

        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow == null) {
            return;
        }

        // 1.设置弹窗无动画
        popupWindow.setAnimationStyle(0);
    }

    /**
     * 4.初始化方法：绑定视图点击监听
     */
    public void bindListeners() {

        // outsideLayout dismisses on tap, while innerLayout's listener consumes taps on the dialog
        // body so they do not reach it.
        outsideLayout.setOnClickListener(this::onOutsideClick);

        innerLayout.setOnClickListener(UserConfirmPopup::onTrackedClick);

        confirmButton.setOnClickListener(this::onConfirmClick);

        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * 7.工具方法：用于拦截子视图点击事件并上报埋点
     *
     * @param v 被点击的视图
     */
    @SensorsDataInstrumented
    public static void onTrackedClick(View v) {
        // 1.防止点击事件穿透到父布局
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
