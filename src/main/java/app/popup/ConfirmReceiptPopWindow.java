/*
 * Confirmation popup for receiving goods, built from a view binding in initView(). Tapping the
 * root or the cancel button only dismisses. The confirm button calls ConfirmListener with true,
 * then dismisses. The window is focusable, and clipping is off so the window may extend past the
 * screen bounds.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.ConfirmReceiptPopupBinding;

/**
 * 确认收货的弹窗
 */
public class ConfirmReceiptPopWindow extends BaseFullScreenPopWindow {


    public ConfirmReceiptPopupBinding binding;
    public ConfirmListener listener;

    public ConfirmReceiptPopWindow(Context context) {
        super(context);
        setFocusable(true);
        setClippingStatus();
    }

    public final void bindListeners() {
        binding.getRoot().setOnClickListener(this::onOutsideClick);
        // A clickable background consumes taps on the card, so they don't fall through to the
        // root's dismiss handler.
        binding.bg.setClickable(true);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    public void setGoodsCount(int count) {
        // Example: a count of 3 yields the text 确认收到 3 个物品？.
        if (binding!=null){
            binding.tvDesc.setText("确认收到 "+count+" 个物品？");
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        listener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm(boolean confirm);
    }

    @Override
    public View initView() {
        binding = ConfirmReceiptPopupBinding.inflate(LayoutInflater.from(mContext));
        bindListeners();
        return binding.getRoot();
    }

    @SensorsDataInstrumented
    private void onOutsideClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // The listener is told before dismissal, so it runs while the window is still showing.
        notifyConfirm(true);
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void notifyConfirm(boolean isConfirm) {
        if (listener == null) {
            return;
        }
        listener.onConfirm(isConfirm);
    }

    @Override
    public void shouPop(View view) {
        super.shouPop(view);
    }
}
