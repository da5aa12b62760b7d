package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dh.auction.R;

import app.binding.PopWindowAuthenticConfirmBinding;

/**
 * Written for the project from its callers (BuyModule, "余额不足"): the dialog shown when the
 * balance does not cover an order. Cancel reports action 0, the confirm button (e.g. "去充值")
 * reports action 1; either closes the dialog.
 */
public class BalanceDialog extends Dialog {

    public interface OnActionListener {
        void onAction(int action);
    }

    private final PopWindowAuthenticConfirmBinding binding;

    private OnActionListener onActionListener;

    public BalanceDialog(Context context) {
        super(context, R.style.dialogTransparent);
        binding = PopWindowAuthenticConfirmBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.tvHint.setText("余额不足");
        binding.btnCancel.setOnClickListener(v -> onAction(0));
        binding.btnConfirm.setOnClickListener(v -> onAction(1));
    }

    private void onAction(int action) {
        dismiss();
        if (onActionListener != null) {
            onActionListener.onAction(action);
        }
    }

    public BalanceDialog setConfirmText(String confirmText) {
        binding.btnConfirm.setText(confirmText);
        return this;
    }

    public BalanceDialog setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
        return this;
    }
}
