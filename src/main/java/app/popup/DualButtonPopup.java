/*
 * Builds a centered two-button popup through view binding, configures it with chained setters and
 * reports the choice to a ResultListener. The constructor adjusts the underlying popupWindow after
 * the superclass constructor returns. createView inflates the binding and wires both buttons, so
 * the text setters need createView to have run. Each button passes its result to the listener and
 * then dismisses: false for cancel, true for confirm.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.PopWindowAuthenticConfirmBinding;

/**
 * 两个按钮
 */
public class DualButtonPopup extends BasePopWindow {

    public PopWindowAuthenticConfirmBinding binding;

    public ResultListener listener;

    public interface ResultListener {
        void onResult(boolean confirm);
    }

    public DualButtonPopup(Context context) {
        super(context);

        // Animation style 0 removes the window animation. Height -1 is the MATCH_PARENT value, so
        // the window spans the full height. The window is also made non-focusable.
        this.popupWindow.setAnimationStyle(0);
        this.popupWindow.setFocusable(false);
        this.popupWindow.setHeight(-1);
        setClippingDisabled();
    }

    @Override
    public void onShown() {

    }

    @Override
    public View createView() {
        binding = PopWindowAuthenticConfirmBinding.inflate(LayoutInflater.from(context));

        setClickListeners();

        return binding.getRoot();
    }

    public void setClickListeners() {
        binding.btnCancel.setOnClickListener(this::onNegativeClick);
        binding.btnConfirm.setOnClickListener(this::onPositiveClick);
    }

    @Override
    public void show(View parent) {
        // A null window makes show a no-op.
        if (this.popupWindow == null) return;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public static DualButtonPopup create(Context context) {
        return new DualButtonPopup(context);
    }

    public DualButtonPopup setConfirmText(String confirmText) {
        // binding is used directly, so calling this before createView throws.
        binding.btnConfirm.setText(confirmText);
        return this;
    }

    public DualButtonPopup setCancelText(String cancelText) {
        binding.btnCancel.setText(cancelText);
        return this;
    }

    public DualButtonPopup setContentText(String content) {
        binding.tvHint.setText(content);
        return this;
    }

    public final void callListener(boolean confirm) {
        // With no listener the click still dismisses, but its result is lost.
        if (listener == null) return;
        listener.onResult(confirm);
    }

    public DualButtonPopup setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    @SensorsDataInstrumented
    private void onNegativeClick(View view) {
        // The listener is notified before the popup is dismissed.
        callListener(false);
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPositiveClick(View view) {
        callListener(true);
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
