/*
 * Shows a full-screen picker with two source buttons and a cancel button, sliding in with the
 * bottom-sheet animation. createView looks up the views and wires clicks; the setters then relabel
 * or restyle them. The two source buttons report 0 or 1 to the listener and then dismiss. The
 * clickNull flag records whether the last close came without a choice, so callers can read it
 * through isClickNull after dismissal.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.DimenUtils;

public class PictureSelectPopWindow extends BasePopWindow {
    public PictureSelectPopWindow.PictureSelectListener listener;
    public ConstraintLayout selectorLayout;
    public TextView photoZoomButton;
    public TextView cameraButton;
    public TextView cancelButton;
    public View guideLineOne;
    public View guideLineTwo;
    /**
     * Starts true, so a picker closed without a choice, or never shown, reports no choice.
     */
    public boolean clickNull = true;

    public PictureSelectPopWindow(Context context, WindowManager manager) {
        super(context, manager);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
        this.setClippingDisabled();
    }

    public void setViewListener() {
        LogUtil.debug("CameraOrPhoneZoomSelectorPopWindow", "setViewListener");
        this.selectorLayout.setOnClickListener(v -> this.onSelectorClick(v));
        this.photoZoomButton.setOnClickListener(v -> this.onPhotoZoomClick(v));
        this.cameraButton.setOnClickListener(v -> this.onCameraBtnClick(v));
        this.cancelButton.setOnClickListener(v -> this.onCancelClick(v));
    }

    @SensorsDataInstrumented
    private void onSelectorClick(View view) {
        // A tap on the backdrop counts as closing without a choice.
        this.clickNull = true;
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPhotoZoomClick(View view) {
        // The flag is cleared before notifyResult, so a listener that calls isClickNull already
        // sees false.
        this.clickNull = false;
        this.notifyResult(0);
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCameraBtnClick(View view) {
        this.clickNull = false;
        // Code 1 comes from cameraButton, whatever label setupLayout or setCameraText has given
        // it.
        this.notifyResult(1);
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        this.clickNull = true;
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public PictureSelectPopWindow setCancelEnabled(boolean enabled) {
        // cancelButton stays null until createView runs; the call is then a no-op that still
        // returns this for chaining.
        if (this.cancelButton != null) {
            this.cancelButton.setEnabled(enabled);
            if (enabled) {
                this.cancelButton.setText("取消");
            } else {
                // A disabled button with empty text shows nothing and delivers no taps, so only
                // the backdrop or a source button can close the picker.
                this.cancelButton.setText("");
            }

            return this;
        }

        return this;
    }

    public PictureSelectPopWindow setBackgroundColor(int color) {
        // Same guard as above, because the setters may run before createView.
        if (this.selectorLayout == null) {
            return this;
        }

        this.selectorLayout.setBackgroundColor(color);
        return this;
    }

    public final void notifyResult(int resultCode) {
        // With no listener, a source tap still sets the flag and dismisses.
        if (this.listener != null) {
            this.listener.onResult(resultCode);
        }

    }

    public PictureSelectPopWindow setListener(PictureSelectPopWindow.PictureSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public PictureSelectPopWindow setupLayout() {
        // setupLayout assumes createView has run; unlike the text setters, it has no null guards
        // on the views.
        this.guideLineOne.setVisibility(View.VISIBLE);
        this.guideLineTwo.setVisibility(View.VISIBLE);
        // After this, code 0 comes from the button labelled for shooting and code 1 from the one
        // labelled for the phone album.
        this.photoZoomButton.setText("拍摄");
        this.cameraButton.setText("从手机相册选");
        // The null check follows the cast, so a parent other than ConstraintLayout would throw
        // before reaching it.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.photoZoomButton.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = 0;
            // Each row becomes 54 dp tall with no bottom gap, so the rows sit flush against each
            // other.
            layoutParams.height = (int) DimenUtils.dpToPx(54.0F);
        }

        layoutParams = (ConstraintLayout.LayoutParams) this.cameraButton.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = 0;
            layoutParams.height = (int) DimenUtils.dpToPx(54.0F);
        }

        layoutParams = (ConstraintLayout.LayoutParams) this.cancelButton.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = (int) DimenUtils.dpToPx(54.0F);
        }

        // Only the first button gets this white background; the colour is resolved from resources
        // through the pop-up's context.
        this.photoZoomButton.setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(this.context, R.color.white), 16));
        return this;
    }

    public PictureSelectPopWindow setCameraText(String text) {
        if (this.cameraButton == null) {
            return this;
        }

        this.cameraButton.setText(text);
        return this;
    }

    public PictureSelectPopWindow setPhotoZoomText(String text) {
        if (this.photoZoomButton == null) {
            return this;
        }

        this.photoZoomButton.setText(text);
        return this;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.pop_picture_select, null, false);
        this.selectorLayout = view.findViewById(R.id.id_picture_selector);
        this.photoZoomButton = view.findViewById(R.id.id_photo_zoom_pic);
        this.cameraButton = view.findViewById(R.id.id_camera_pic);
        this.cancelButton = view.findViewById(R.id.id_picture_select_cancel);
        this.guideLineOne = view.findViewById(R.id.id_select_guide_line_one);
        this.guideLineTwo = view.findViewById(R.id.id_select_guide_line_two);
        this.setViewListener();
        return view;
    }

    @Override
    public void show(View view) {
        if (this.popupWindow == null) {
            return;
        }
        LogUtil.debug("CameraOrPhoneZoomSelectorPopWindow", "showPop");
        // The height is reset to MATCH_PARENT on every show, so the backdrop layout fills the
        // screen and outside taps reach onSelectorClick.
        this.popupWindow.setHeight(-1);
        this.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        this.onShown();
    }

    @Override
    public void onShown() {
    }

    // True when the pop-up was closed without picking a source.
    public boolean isClickNull() {
        // Logs the value before returning it, whichever way the picker closed.
        LogUtil.debug("CameraOrPhoneZoomSelectorPopWindow", "isClickNull = " + this.clickNull);
        return this.clickNull;
    }

    public static PictureSelectPopWindow create(Context context, WindowManager manager) {
        return new PictureSelectPopWindow(context, manager);
    }

    public interface PictureSelectListener {
        /**
         * resultCode is 0 for the first source button and 1 for the second.
         */
        void onResult(int resultCode);
    }
}
