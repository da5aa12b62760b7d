/*
 * Shows a full-height, focusable, bottom-animated picker with two choices, photo-library
 * compression and camera, plus a cancel button. Each choice button first reports its code to
 * OnButtonClickListener, 0 for photo zoom and 1 for camera, and then dismisses the window, so the
 * dismiss listener runs after the choice listener. Cancel, or a tap on the main layout, only
 * dismisses. Instances come only from getInstance.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import app.util2.LogUtil;

/**
 * @Description: 拍照或图库压缩图片选择器
 */
public class CameraOrPhoneZoomSelectorPopWindow extends BasePopWindowWrapper {
    private static final String TAG = "CameraOrPhoneZoomSelectorPopWindow";

    private ConstraintLayout mainLayout;
    private Button photoZoomButton;
    private Button cameraButton;
    private Button cancelButton;

    private OnButtonClickListener mOnButtonClickListener;

    public interface OnButtonClickListener {
        /**
         * 点击事件
         *
         * @param which 0：photo zoom 1: camera
         */
        void buttonClick(int which);
    }

    public static CameraOrPhoneZoomSelectorPopWindow getInstance(Context context, WindowManager windowManager) {
        return new CameraOrPhoneZoomSelectorPopWindow(context, windowManager);
    }

    private CameraOrPhoneZoomSelectorPopWindow(Context context, WindowManager windowManager) {
        super(context, windowManager);
        // basePopWindow needs no null check here because the base constructor always creates it.
        basePopWindow.setFocusable(true);
        basePopWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
    }

    public CameraOrPhoneZoomSelectorPopWindow setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
        return this;
    }

    /**
     * Nothing is reported when no listener has been set; the window still closes.
     */
    private void setButtonClicked(int which) {
        if (mOnButtonClickListener == null) {
            return;
        }

        mOnButtonClickListener.buttonClick(which);
    }

    @Override
    protected View initView() {
        // Runs from the base constructor before this class's constructor body, so the listeners
        // are wired before focus and animation are set.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_picture_select, null, false);
        mainLayout = view.findViewById(R.id.id_picture_selector);
        // 图集压缩按钮
        photoZoomButton = view.findViewById(R.id.id_photo_zoom_pic);
        // 拍照按钮
        cameraButton = view.findViewById(R.id.id_camera_pic);
        // 取消按钮
        cancelButton = view.findViewById(R.id.id_picture_select_cancel);

        setViewListener();
        return view;
    }

    @Override
    protected void setViewListener() {
        LogUtil.debug(TAG, "setViewListener");

        // 范围外点击取消
        mainLayout.setOnClickListener(l -> CameraOrPhoneZoomSelectorPopWindow.this.popDismiss());

        // 图集压缩
        photoZoomButton.setOnClickListener(v -> {
            setButtonClicked(0);
            CameraOrPhoneZoomSelectorPopWindow.this.popDismiss();
        });
        // 拍摄按钮
        cameraButton.setOnClickListener(v -> {
            setButtonClicked(1);
            CameraOrPhoneZoomSelectorPopWindow.this.popDismiss();
        });

        // 取消按钮
        cancelButton.setOnClickListener(v -> CameraOrPhoneZoomSelectorPopWindow.this.popDismiss());
    }

    @Override
    public void showPop(View parent) {
        if (basePopWindow == null) {
            return;
        }

        LogUtil.debug(TAG, "showPop");
        // The height is reset to MATCH_PARENT on every show and the window is centered on the
        // parent's window, so the base initHeight and drop-down placement are never used here.
        basePopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // onShowPop is empty in this class, so this call only keeps the base show flow.
        onShowPop();
    }

    @Override
    protected void onShowPop() {

    }
}
