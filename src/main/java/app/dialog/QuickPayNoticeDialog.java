/*
 * Shows a full-width, centered payment notice with two buttons and reports the tapped one to an
 * optional listener. onCreate inflates the layout, then finds the views and wires the clicks, in
 * that order. Each click dismisses the dialog and passes a code to the listener. One handler can
 * also show a center toast, depending on showHint. setContent relabels the confirm button, but
 * only after onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.TextUtil;
import app.util2.ToastUtils;

public class QuickPayNoticeDialog extends Dialog {

    public TextView cancelButton;
    public TextView confirmButton;
    public TextView contentText;
    /**
     * When false, onConfirmClick skips the toast; the listener is still called.
     */
    public boolean showHint = true;

    public ChoiceListener listener;

    public QuickPayNoticeDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onChoice(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();
        if (showHint) {
            ToastUtils.showCenterToast("请到“待付款”订单列表完成支付～");
        }
        if (listener != null) {
            listener.onChoice(2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The confirm button reaches onCancelClick and reports 1, while the cancel button reaches
     * onConfirmClick, which may toast and reports 2.
     */
    public final void bindClickListeners() {
        confirmButton.setOnClickListener(this::onCancelClick);
        cancelButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Must run after setContentView; the click wiring needs these fields to be non-null.
     */
    public final void bindViews() {
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);
        contentText = findViewById(R.id.tv_content);
    }

    /**
     * Returns unchanged when called before onCreate or with an empty or null label, so the
     * layout's text stays.
     */
    public QuickPayNoticeDialog setContent(String button) {
        if (confirmButton == null || TextUtil.isEmptyOrNullString(button))
            return this;
        confirmButton.setText(button);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quick_pay_notice_layout);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        // Taps outside the window do not dismiss it.
        setCanceledOnTouchOutside(false);
        bindViews();
        bindClickListeners();
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    public interface ChoiceListener {
        // 1 for the confirm button, 2 for the cancel button
        void onChoice(int choice);
    }
}
