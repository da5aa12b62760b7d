/*
 * Shows a full-screen deposit notice whose view is inflated and wired in initView, which hands it
 * back to the parent pop class. Taps on the outer layout or on the confirm text dismiss the popup.
 * Taps on the inner card are swallowed, so the card stays open. Every handler also reports the
 * click to the analytics helper.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 保证金提示pop
 */
public class DepositTipPopup extends FullScreenPop {

    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public TextView contentText;
    public TextView confirmText;

    public DepositTipPopup(Context context) {
        super(context);

        setClippingStatus();
        setFocusable(true);
        initData();
    }

    public final void initData() {

    }

    @Override
    public View initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.pop_window_deposit_tip, null, false);
        // Binding inside initView means the view fields and listeners are ready by the time the
        // inflated view is returned.
        bindViews(v);
        return v;
    }

    public final void bindViews(View view) {
        mainLayout = view.findViewById(R.id.id_deposit_tip_main_layout);
        innerLayout = view.findViewById(R.id.id_deposit_inner_layout);
        contentText = view.findViewById(R.id.id_deposit_tip_content_text);
        confirmText = view.findViewById(R.id.id_deposit_confirm_button_text);

        setListeners();
    }

    public final void setListeners() {
        // A tap on the outer layout that the inner layout does not catch lands here and closes the
        // popup.
        mainLayout.setOnClickListener(this::onMainClick);
        innerLayout.setOnClickListener(DepositTipPopup::onInnerClick);
        confirmText.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onMainClick(View v) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Consumes clicks on the inner layout so they do not dismiss the popup
    @SensorsDataInstrumented
    public static void onInnerClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
