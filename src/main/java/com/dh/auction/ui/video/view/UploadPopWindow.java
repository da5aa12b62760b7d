/*
 * Full-screen confirmation popup for video uploads. initView inflates the confirm layout, binds
 * it, and caches the title, content and two button views, which setPopText then fills in. The
 * constructor wires the buttons so that a tap sends 2 (left) or 3 (right) to the stored click
 * callback, dismisses the popup and records the click with the Sensors tracking helper. Listeners
 * are attached only if the button fields are already set when the constructor runs.
 */
package com.dh.auction.ui.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.ConfirmDialogBinding;
import app.popup.FullScreenPop;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 视频上传确认弹窗
 */
public final class UploadPopWindow extends FullScreenPop {

    private ConfirmDialogBinding binding;
    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;
    private TextView titleText;
    private TextView buttonLeft;
    private TextView buttonRight;
    private TextView contentText;
    /**
     * Receives 2 for the left button and 3 for the right. It may be null, and then a tap only
     * dismisses the popup.
     */
    private Function1<? super Integer, Unit> clickCallBack;

    public static final Companion Companion = new Companion(null);
    private static final String TAG = "UploadPopWindow";

    public UploadPopWindow(final Context context) {
        super(context);
        //设置裁剪状态
        setClippingStatus();
        //设置按钮监听
        setListener();
    }

    private void initBindView(final View view) {
        // With a null view every cached field stays null, so setListener and setPopText skip each
        // view.
        if (view == null) return;
        mainLayout = view.findViewById(R.id.main_layout);
        innerLayout = view.findViewById(R.id.id_inner_layout);
        titleText = view.findViewById(R.id.title_text);
        contentText = view.findViewById(R.id.content_text);
        buttonLeft = view.findViewById(R.id.left_button);
        buttonRight = view.findViewById(R.id.right_button);
    }

    private void setListener() {
        if (buttonLeft != null) {
            buttonLeft.setOnClickListener(view -> {
                if (clickCallBack != null) {
                    // The callback finishes before popDismiss runs, so it is called while the
                    // popup is still showing.
                    clickCallBack.invoke(2);
                }
                popDismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (buttonRight != null) {
            buttonRight.setOnClickListener(view -> {
                if (clickCallBack != null) {
                    clickCallBack.invoke(3);
                }
                popDismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @Override
    public View initView() {
        // Inflated without a parent. The binding and the findViewById fields both refer to this
        // same view tree.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_video_upload_confirm, null, false);
        binding = ConfirmDialogBinding.bind(view);
        initBindView(view);
        return view;
    }

    public final void setPopText(String title,
                                 String desc,
                                 String negativeStr,
                                 String positiveStr) {
        // Each text is set only if its view was found, so a call made before initView has no
        // effect.
        if (titleText != null) titleText.setText(title);
        if (contentText != null) contentText.setText(desc);
        if (buttonLeft != null) buttonLeft.setText(negativeStr);
        if (buttonRight != null) buttonRight.setText(positiveStr);
    }

    public final ConfirmDialogBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(ConfirmDialogBinding binding) {
        this.binding = binding;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getClickCallBack() {
        // The cast narrows the stored wildcard type for callers. The object returned is the one
        // passed to setClickCallBack.
        return (Function1<Integer, Unit>) this.clickCallBack;
    }

    public final void setClickCallBack(Function1<? super Integer, Unit> clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
