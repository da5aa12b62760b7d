/*
 * Shows a bottom-sheet popup with album, camera, cancel and an optional extra button, and reports
 * the pick as an int to a SelectListener. initView binds the views and wires their handlers. show
 * displays the popup, resets clickNull and asks the hosting activity to change its status bar; the
 * dismiss listener set in the constructor reverses that on every dismissal. Option buttons clear
 * clickNull, notify the listener, and dismiss only while dismissOnSelect is true. A background tap
 * sets clickNull, notifies nobody and always dismisses. The builder-style setters return this for
 * chaining.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.ui.camera.BaseUploadActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.LogUtil;

/**
 * 拍照或者从相册选择照片
 */
public class PicturePickPopup extends BaseFullScreenPopWindow {

    public ConstraintLayout mainLayout;
    public TextView photoZoomText, cameraText, cancelText;
    public View guideLineOne, guideLineTwo;
    public TextView zeroButton;
    public View lineZero;
    /**
     * Stays true from each show until an option is chosen. It tells callers whether the popup
     * closed without a selection, for example after a background tap.
     */
    public boolean clickNull = true;
    /**
     * When false, the option buttons report their value but leave the popup open.
     */
    public boolean dismissOnSelect = true;

    public interface SelectListener {
        /**
         * @param value 0-从相册选择，1-拍照，2-取消
         */
        void onSelect(int value);
    }

    public PicturePickPopup.SelectListener listener;

    public PicturePickPopup(Context context) {
        super(context);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.Animation_bottom_Sheet);

        // Every dismissal, by any path, restores the status bar through
        // setStatusBarVisible(false).
        this.setPopDismissListener(this::onPopDismiss);
    }

    private void onPopDismiss(boolean status) {
        this.setStatusBarVisible(false);
    }

    public PicturePickPopup setBackgroundColor(int color) {
        if (mainLayout == null) return this;
        // color is a color resource id resolved through ContextCompat, not a color value. Before
        // initView the call is ignored.
        mainLayout.setBackgroundColor(ContextCompat.getColor(mContext, color));
        return this;
    }

    public PicturePickPopup setGuideLineTwoVisible(boolean visible) {
        // guideLineTwo is not null-checked, so this needs initView to have run.
        if (visible) this.guideLineTwo.setVisibility(View.VISIBLE);
        else this.guideLineTwo.setVisibility(View.GONE);
        return this;
    }

    public PicturePickPopup setLineZeroVisible(boolean visible) {
        // The line and the zero button are always shown or hidden together.
        if (visible) {
            this.lineZero.setVisibility(View.VISIBLE);
            this.zeroButton.setVisibility(View.VISIBLE);
        } else {
            this.lineZero.setVisibility(View.GONE);
            this.zeroButton.setVisibility(View.GONE);
        }
        return this;
    }

    public PicturePickPopup setZeroText(String text) {
        this.zeroButton.setText(text);
        return this;
    }

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.pop_picture_select, null, false);

        this.mainLayout = rootView.findViewById(R.id.id_picture_selector);
        this.photoZoomText = rootView.findViewById(R.id.id_photo_zoom_pic);
        this.cameraText = rootView.findViewById(R.id.id_camera_pic);
        this.cancelText = rootView.findViewById(R.id.id_picture_select_cancel);
        this.guideLineOne = rootView.findViewById(R.id.id_select_guide_line_one);
        this.guideLineTwo = rootView.findViewById(R.id.id_select_guide_line_two);
        this.lineZero = rootView.findViewById(R.id.line_zero);
        this.zeroButton = rootView.findViewById(R.id.bt_zero);
        this.setClickListeners();

        return rootView;
    }

    public static PicturePickPopup create(Context context) {
        return new PicturePickPopup(context);
    }

    public boolean isClickNull() {
        LogUtil.debug("CameraOrPhoneZoomSelectorPopWindow", "isClickNull = " + clickNull);
        return clickNull;
    }

    public void setClickListeners() {
        LogUtil.debug("CameraOrPhoneZoomSelectorPopWindow", "setViewListener");
        this.mainLayout.setOnClickListener(this::onMainClick);
        this.zeroButton.setOnClickListener(this::onZeroClick);
        this.photoZoomText.setOnClickListener(this::onPhotoZoomClick);
        this.cameraText.setOnClickListener(this::onCameraClick);
        this.cancelText.setOnClickListener(this::onCancelClick);
    }

    public void setStatusBarVisible(boolean visible) {
        try {
            // The two checks run independently, so an activity that is both types gets both
            // updates.
            if (mContext instanceof BaseUploadActivity) {
                ((BaseUploadActivity) mContext).updateStatusBarColor(visible);
            }
            if (mContext instanceof BaseStatusActivity) {
                ((BaseStatusActivity) mContext).setPopShowChangeStatusBar(visible);
            }
            LogUtil.debug("CameraOrPhoneZoomSelectorPopWindow", "onShowPop = " + visible);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug("CameraOrPhoneZoomSelectorPopWindow", "onShowPop = " + visible + " - " + e.getMessage());
        }
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        clickNull = false;
        // Reports 2, the cancel value in the listener contract.
        callListener(2);
        if (this.dismissOnSelect) this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCameraClick(View view) {
        clickNull = false;
        callListener(1);
        if (this.dismissOnSelect) this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPhotoZoomClick(View view) {
        clickNull = false;
        callListener(0);
        if (this.dismissOnSelect) this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onZeroClick(View view) {
        clickNull = false;
        // The extra button reports 3, a value outside the three listed in the SelectListener doc.
        callListener(3);
        if (this.dismissOnSelect) this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMainClick(View view) {
        // A background tap marks the close as having no selection and skips the listener.
        clickNull = true;
        this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public PicturePickPopup setCameraText(String text) {
        if (cameraText == null) return this;
        this.cameraText.setText(text);
        return this;
    }

    public PicturePickPopup setCancelText(String text) {
        if (cancelText == null) return this;
        this.cancelText.setText(text);
        return this;
    }

    public PicturePickPopup setPhotoZoomText(String text) {
        if (photoZoomText == null) return this;
        this.photoZoomText.setText(text);
        return this;
    }

    public PicturePickPopup show(View parentView) {
        this.shouPop(parentView);
        // The reset comes after shouPop, so a false left over from the previous showing does not
        // carry into this one.
        clickNull = true;
        this.setStatusBarVisible(true);
        return this;
    }

    public final void callListener(int value) {
        // With no listener the value is dropped, but clickNull and dismissal still apply.
        if (listener == null) return;
        listener.onSelect(value);
    }

    public PicturePickPopup setListener(SelectListener listener) {
        this.listener = listener;
        return this;
    }

}
