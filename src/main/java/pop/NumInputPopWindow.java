package pop;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.PopWindowNumInputBinding;
import app.popup.BasePopWindow;
import app.util2.ToastUtils;

/**
 * Written for the project from its callers (BuyModule, "数字弹窗"): the popup in which the buy
 * count is typed by hand. setNumber fills the field; confirming a whole number above zero hands it
 * to the listener and closes the popup, cancel only closes it.
 */
public class NumInputPopWindow extends BasePopWindow {

    public interface OnNumberListener {
        void onNumber(int num);
    }

    private PopWindowNumInputBinding binding;

    private OnNumberListener onNumberListener;

    public NumInputPopWindow(Context context) {
        super(context);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setHeight(-1);
    }

    @Override
    public View createView() {
        binding = PopWindowNumInputBinding.inflate(LayoutInflater.from(context));
        binding.editEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.leftButton.setOnClickListener(v -> dismiss());
        binding.rightButton.setOnClickListener(v -> onConfirm());
        return binding.getRoot();
    }

    @Override
    public void onShown() {
    }

    private void onConfirm() {
        int num;
        try {
            num = Integer.parseInt(binding.editEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num <= 0) {
            ToastUtils.showCenterToast("请输入正确的数量");
            return;
        }
        dismiss();
        if (onNumberListener != null) {
            onNumberListener.onNumber(num);
        }
    }

    public NumInputPopWindow setNumber(String number) {
        binding.editEt.setText(number);
        binding.editEt.setSelection(binding.editEt.getText().length());
        return this;
    }

    public NumInputPopWindow setOnNumberListener(OnNumberListener listener) {
        this.onNumberListener = listener;
        return this;
    }

    public void shouPop(View parent) {
        if (this.popupWindow == null) return;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        onShown();
    }
}
