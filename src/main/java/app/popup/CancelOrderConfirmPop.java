/*
 * Centered, full-height confirmation popup asking whether to cancel an order. createView inflates
 * the shared cancel-confirm layout, caches its views and wires clicks through bindListeners. The
 * confirm button reports true to the ResultListener and then dismisses, while the cancel button
 * and taps on the outer layout just dismiss. Taps on the inner card are consumed so they never
 * reach the outer layout's dismiss handler. Every click handler ends by reporting the click to
 * Sensors Analytics.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CancelOrderConfirmPop extends BasePopWindow {

    public interface ResultListener {
        void onResult(boolean isConfirm);
    }
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * Optional; when it is null, notifyResult drops results silently.
     */
    public ResultListener resultListener;
    public TextView contentText;
    public ConstraintLayout innerLayout;
    public ConstraintLayout mainLayout;
    public TextView titleText;

    public CancelOrderConfirmPop(Context context) {
        super(context);
        // Animation style 0 turns off the window animation. MATCH_PARENT height lets the outer
        // layout span the full height, so taps around the card reach mainLayout's dismiss handler.
        popupWindow.setAnimationStyle(0);
        popupWindow.setFocusable(true);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public final void notifyResult(boolean isConfirm){
        ResultListener resultListener = this.resultListener;
        if (resultListener == null){
            return;
        }
        resultListener.onResult(isConfirm);
    }

    /**
     * Must run after createView has looked up the views, or the listener calls would hit null
     * fields.
     */
    public void bindListeners() {
        mainLayout.setOnClickListener(this::onMainLayoutClick);

        innerLayout.setOnClickListener(CancelOrderConfirmPop::onInnerLayoutClick);

        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public View createView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_window_order_cancel_confirm, null, false);

        mainLayout = rootView.findViewById(R.id.id_order_cancel_main_main_layout);

        innerLayout = rootView.findViewById(R.id.id_order_cancel_inner_layout);

        // The shared layout's left button (id_cancel_confirm_button) reads 取消 and its right one
        // (id_cancel_no_button) 确定, as the other popups on it use them.
        confirmButton = rootView.findViewById(R.id.id_cancel_no_button);

        cancelButton = rootView.findViewById(R.id.id_cancel_confirm_button);

        titleText = rootView.findViewById(R.id.id_cancel_title_text);

        contentText = rootView.findViewById(R.id.id_cancel_content_text);
        contentText.setText("确定要取消该订单吗？");

        bindListeners();
        return rootView;
    }

    @Override
    public void show(View parent) {
        // Nothing is shown if the base class has no PopupWindow yet.
        if ((super.popupWindow) == null) {
            return;
        }
        super.popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onShown() {

    }

    @Override
    public void updateHeight(View floatBall, WindowManager wm) {

    }

    /**
     * Within this class the listener only ever receives true; cancelling goes through dismiss
     * without a callback.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        notifyResult(true);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMainLayoutClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    /**
     * Static and empty apart from tracking: its only job is to consume taps on the card so
     * mainLayout's dismiss handler does not fire.
     */
    @SensorsDataInstrumented
    public static void onInnerLayoutClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns this so the call can be chained after construction; passing null turns results off.
     */
    public CancelOrderConfirmPop setOnResultListener(@Nullable ResultListener listener) {
        resultListener = listener;
        return this;
    }
}
