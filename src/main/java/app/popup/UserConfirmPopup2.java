/*
 * Centered, full-height confirmation popup with a title, content text and two buttons, built on
 * BasePopWindow. createView, run from the base constructor, inflates the layout and wires the
 * clicks. init then forces the height to MATCH_PARENT and turns off the window animation. Callers
 * chain create, the text setters and setConfirmListener, then call show, which replaces the base
 * drop-down placement. Button clicks report a boolean to ConfirmListener and then dismiss, while
 * the outside and inner layouts only record clicks.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UserConfirmPopup2 extends BasePopWindow {

    public interface ConfirmListener {
        void onConfirm(boolean isConfirm);
    }

    public UserConfirmPopup2.ConfirmListener listener;
    public TextView confirmButton, titleText, cancelButton;
    public TextView contentText;

    public ConstraintLayout innerLayout;
    public ConstraintLayout outsideLayout;

    /**
     * Created by the first startSlideAnimation call and reused afterwards.
     */
    public TranslateAnimation animationIn;

    public UserConfirmPopup2(Context context) {
        super(context);
        // Runs after createView, so the views already exist.
        init();
    }

    public static UserConfirmPopup2 create(Context context) {
        return new UserConfirmPopup2(context);
    }

    public UserConfirmPopup2 setTitleText(String title) {
        titleText.setText(title);
        return this;
    }

    public UserConfirmPopup2 setContentText(String content) {
        contentText.setText(content);
        return this;
    }

    public UserConfirmPopup2 setConfirmText(String confirmText) {
        if (confirmButton == null) return this;
        confirmButton.setText(confirmText);
        return this;
    }

    public UserConfirmPopup2 setCancelText(String cancelText) {
        if (cancelButton == null) return this;
        cancelButton.setText(cancelText);
        return this;
    }

    public UserConfirmPopup2 setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    // Slides the inner layout in from below.
    public UserConfirmPopup2 startSlideAnimation() {
        if (innerLayout == null) return this;
        if (animationIn == null) {
            // Starts 2000 px below its place, with a y delta going from 2000 to 0, and slides up
            // over 229 ms. 2000 is a fixed pixel offset, not the view's measured height.
            animationIn = new TranslateAnimation(0, 0, 2000, 0);
            animationIn.setDuration(229);
        }
        innerLayout.startAnimation(animationIn);
        return this;
    }

    public UserConfirmPopup2 setOutsideColor(int color) {
        if (outsideLayout == null) return this;
        outsideLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * Same as setClippingDisabled, but returns this class for chaining.
     */
    public UserConfirmPopup2 disableClipping() {
        if (popupWindow == null) return this;
        setClippingDisabled();
        return this;
    }

    @Override
    public void onShown() {

    }

    /**
     * Called from createView once the views are found. Each button's handler calls notifyConfirm
     * with its own value and then dismisses.
     */
    public void setListeners() {
        outsideLayout.setOnClickListener(UserConfirmPopup2::onOutsideClick);
        innerLayout.setOnClickListener(UserConfirmPopup2::onInnerClick);
        cancelButton.setOnClickListener(this::confirmClicked);
        confirmButton.setOnClickListener(this::cancelClicked);
    }

    // The popup always fills the whole screen height.
    @Override
    public void updateHeight(View parentView, WindowManager windowManager) {
        // Both arguments are ignored, which lets init call this with nulls.
        if (popupWindow == null) return;
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View createView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_window_user_confirm, null, false);
        innerLayout = contentView.findViewById(R.id.id_user_confirm_inner_layout);
        outsideLayout = contentView.findViewById(R.id.id_user_confirm_outside_layout);
        titleText = contentView.findViewById(R.id.id_user_confirm_title_text);
        contentText = contentView.findViewById(R.id.id_user_confirm_content_text);
        confirmButton = contentView.findViewById(R.id.id_user_confirm_button);
        cancelButton = contentView.findViewById(R.id.id_user_cancel_button);
        setListeners();
        return contentView;
    }

    @Override
    public void show(View parentView) {
        if (popupWindow == null) return;
        // Centers the window on parentView's window instead of using the base drop-down. It skips
        // the base's topView recording and post-layout resize.
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        onShown();
    }

    public final void init() {
        updateHeight(null, null);
        if (popupWindow == null) return;
        // Animation style 0 disables the window's own enter and exit animation;
        // startSlideAnimation can animate the inner layout instead.
        popupWindow.setAnimationStyle(0);
    }

    public final void notifyConfirm(boolean isConfirm) {
        if (listener == null) return;
        listener.onConfirm(isConfirm);
    }

    @SensorsDataInstrumented
    private void confirmClicked(View clickView) {
        notifyConfirm(true);
        // The listener hears the result before dismiss runs, and dismiss in turn fires any
        // dismissCallback.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
    }

    @SensorsDataInstrumented
    private void cancelClicked(View clickView) {
        notifyConfirm(false);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
    }

    @SensorsDataInstrumented
    public static void onOutsideClick(View clickView) {
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
    }

    @SensorsDataInstrumented
    public static void onInnerClick(View clickView) {
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
    }
}
