/*
 * Shows a full-screen notice that a cancel-payment request was submitted. The outer and inner
 * layouts both get click handlers that only record the click for analytics. Neither tap dismisses
 * the popup here, so closing is left to whoever holds it.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 取消支付提交成功提示
 */
public class CancelPaySuccessPopup extends BaseFullScreenPopWindow {

    public ConstraintLayout mainLayout, innerLayout;


    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_cancel_pay_commit_success, null, false);
        mainLayout = view.findViewById(R.id.id_pop_main_layout);
        innerLayout = view.findViewById(R.id.id_success_tip_inner_layout);
        setListener();

        return view;
    }


    public final void setListener() {
        mainLayout.setOnClickListener(CancelPaySuccessPopup::onMainLayoutClick);

        // The inner handler keeps taps on the card from reaching the outer layout.
        innerLayout.setOnClickListener(CancelPaySuccessPopup::onInnerLayoutClick);
    }

    public CancelPaySuccessPopup(Context context) {
        super(context);
    }


    @SensorsDataInstrumented
    public static void onInnerLayoutClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onMainLayoutClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reports false when the underlying window has not been created yet, instead of dereferencing
     * a null mPopWindow.
     */
    @Override
    public boolean isShowing() {
        if (null == mPopWindow) {
            return false;
        }
        return mPopWindow.isShowing();
    }
}
