/*
 * Centered yes/no prompt for cancelling an order. The constructor makes the window focusable, full
 * height and unanimated. The confirm button sends true to the listener and dismisses. The decline
 * button and taps outside the inner card only dismiss, so this class never sends false to the
 * listener.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

/**
 * UI展示:取消订单确认弹窗
 */
public class OrderCancelConFirmPopWindow extends BasePopWindowWrapper {

    private static final String TAG = "OrderCancelConFirmPopWindow";

    private OnConfirmCancelListener mOnConfirmCancelListener;

    public OrderCancelConFirmPopWindow setOnConfirmListener(OnConfirmCancelListener onConfirmCancelListener) {
        mOnConfirmCancelListener = onConfirmCancelListener;
        return this;
    }

    /**
     * Skipped when no listener is set, so confirming still closes the window.
     */
    private void setConfirm(boolean confirm) {
        if (null == mOnConfirmCancelListener) {
            return;
        }
        mOnConfirmCancelListener.confirm(confirm);
    }

    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;

    private Button confirmButton;
    private Button notConfirmButton;

    public OrderCancelConFirmPopWindow(Context context) {
        // basePopWindow is used here without a null check, so the base constructor must already
        // have created it.
        super(context);
        basePopWindow.setAnimationStyle(0);
        basePopWindow.setFocusable(true);
        basePopWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }


    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_order_cancel_confirm, null, false);

        mainLayout = view.findViewById(R.id.id_order_cancel_main_main_layout);
        innerLayout = view.findViewById(R.id.id_order_cancel_inner_layout);

        confirmButton = view.findViewById(R.id.id_cancel_confirm_button);
        notConfirmButton = view.findViewById(R.id.id_cancel_no_button);

        setViewListener();
        return view;
    }

    @Override
    protected void setViewListener() {

        mainLayout.setOnClickListener(v -> {
            popDismiss();
        });

        // 拦截内部点击，避免触发外层关闭
        innerLayout.setOnClickListener(v -> {

        });

        // The listener runs before popDismiss, so it is called while the window is still showing.
        confirmButton.setOnClickListener(v -> {
            setConfirm(true);
            popDismiss();
        });

        // Declining reports nothing to the listener.
        notConfirmButton.setOnClickListener(v -> {
            popDismiss();
        });
    }

    @Override
    public void showPop(View parentView) {
        if (basePopWindow == null) {
            return;
        }
        basePopWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initHeight(View view, WindowManager windowManager) {

    }

    @Override
    protected void onShowPop() {

    }

    public interface OnConfirmCancelListener {
        void confirm(boolean confirm);
    }
}
