/*
 * Shows a popup where the user types or scans a logistics number made only of letters and digits,
 * then hands it to a listener. initView inflates the layout, installs an alphanumeric filter on
 * the input and wires the clicks. The scan icon opens a scanner activity for a result with request
 * code 147, and setInputText fills the field from outside under the same character rule. Confirm
 * rejects blank input with a toast and otherwise calls the listener and dismisses; cancel just
 * dismisses.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.ui.activity.scan.CaptureNewScanActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import app.util2.TextUtil;
import app.util2.ToastUtils;

public class UploadLogNoPopWindow extends BaseFullScreenPopWindow {
    public ConstraintLayout outsideLayout;
    public ConstraintLayout innerLayout;
    public TextView titleText;
    public TextView cancelButton;
    public TextView confirmButton;
    public EditText logNoEditText;
    public ImageView scanImage;

    /**
     * Without a listener, confirm keeps the popup open and discards valid input.
     */
    public OnLogNoInputListener listener;

    public UploadLogNoPopWindow(Context context) {
        super(context);
        mPopWindow.setFocusable(true);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_upload_log_no, null, false);
        outsideLayout = view.findViewById(R.id.id_upload_log_no_outside_layout);
        innerLayout = view.findViewById(R.id.id_upload_log_no_inner_layout);
        titleText = view.findViewById(R.id.id_upload_log_no_title);
        cancelButton = view.findViewById(R.id.id_upload_log_no_cancel_button);
        confirmButton = view.findViewById(R.id.id_upload_log_no_confirm_button);
        logNoEditText = view.findViewById(R.id.id_upload_log_no_edit);
        logNoEditText.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the inserted text, and returning an empty string drops the
                // whole insert if any character is not a letter or digit, so pasting AB-12 inserts
                // nothing. Deletions pass because their empty source matches the pattern.
                if (source.toString().matches("[a-zA-Z0-9]*"))
                    return null;
                else {
                    return "";
                }
            }
        }});
        scanImage = view.findViewById(R.id.btn_scan);

        setListener();

        return view;
    }


    public final void setListener() {
        outsideLayout.setOnClickListener(UploadLogNoPopWindow::onOuterLayoutClick);
        innerLayout.setOnClickListener(UploadLogNoPopWindow::onInnerLayoutClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        scanImage.setOnClickListener(this::onScanClick);
    }

    @SensorsDataInstrumented
    public static void onOuterLayoutClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onInnerLayoutClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        String logNo = logNoEditText.getText().toString();
        submitLogNo(logNo);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onScanClick(View v) {
        Intent intent = new Intent(mContext, CaptureNewScanActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setReactColor(R.color.white);//设置扫描框四个角的颜色
        config.setFrameLineColor(R.color.transparent);//设置扫描框边框颜色
        config.setScanLineColor(R.color.orange_FF4C00);//设置扫描线的颜色
        config.setFullScreenScan(false);//是否全屏扫描
        intent.putExtra("zxingConfig", config);
        intent.putExtra("key_for_scan_title", "扫一扫");
        ((Activity) mContext).startActivityForResult(intent, 147);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void submitLogNo(String logNo) {
        // Blank or null text shows a toast and keeps the popup open.
        if (TextUtil.isBlankOrNullString(logNo)) {
            ToastUtils.showCenterToast("请输入物流单号");
            return;
        }

        if (listener == null) return;
        // The listener gets the raw field text before the popup is dismissed.
        listener.onLogNoInput(logNo);
        popDismiss();
    }

    public interface OnLogNoInputListener {
        void onLogNoInput(String logNo);
    }

    public UploadLogNoPopWindow setOnLogNoInputListener(OnLogNoInputListener listener) {
        this.listener = listener;
        return this;
    }

    public static UploadLogNoPopWindow create(Context context) {
        return new UploadLogNoPopWindow(context);
    }

    /**
     * Does nothing before initView has created the field. text must be non-null. Text with any
     * character outside letters and digits shows a toast and leaves the field unchanged, matching
     * the input filter.
     */
    public void setInputText(String text) {
        if (logNoEditText == null) return;
        if (!text.matches("[a-zA-Z0-9]*")) {
            ToastUtils.showCenterToast("仅支持输入英文字母和数字");
            return;
        }
        logNoEditText.setText(text);
    }
}
