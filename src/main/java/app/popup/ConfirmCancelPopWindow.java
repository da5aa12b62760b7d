/*
 * Modal with a message and confirm and cancel buttons that reports the chosen button to a
 * Listener. A single onClick tells root, confirm and cancel taps apart by view id, and each
 * closing branch calls popDismiss.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.ClearHistoryPopBinding;

/**
 * 确定和取消的弹框
 */
public class ConfirmCancelPopWindow extends BaseFullScreenPopWindow implements View.OnClickListener {

    public ClearHistoryPopBinding binding;

    /**
     * May stay null. The buttons then only track the click and leave the popup open, while a root
     * tap still closes it.
     */
    public ConfirmCancelPopWindow.Listener listener;

    public ConfirmCancelPopWindow(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        binding = ClearHistoryPopBinding.inflate(LayoutInflater.from(mContext), null, false);
        binding.getRoot().setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        return binding.getRoot();
    }

    public void setMessage(String value) {
        // binding is created in initView, so every setter here needs that call to have happened
        // first.
        binding.tvHint.setText(value);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A root tap closes without calling either callback.
        if (v.getId() == R.id.root) {
            popDismiss();
        } else if (v.getId() == R.id.btn_confirm && listener != null) {
            // The callback runs before dismissal, so it sees the popup still showing.
            listener.onConfirm();
            popDismiss();
        } else if (v.getId() == R.id.btn_cancel && listener != null) {
            listener.onCancel();
            popDismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setConfirmText(String value) {
        binding.btnConfirm.setText(value);
    }

    public void setCancelText(String value) {
        binding.btnCancel.setText(value);
    }

    public void setListener(ConfirmCancelPopWindow.Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
