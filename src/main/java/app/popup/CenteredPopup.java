/*
 * Shows a popup centered in the anchor's window, built from the AuthenticFailedBinding layout,
 * with one confirm button that notifies an optional listener and then closes. createView assigns
 * the binding before wiring the button, so bindListeners cannot run any earlier. create and
 * setOnConfirmListener return the instance so setup can be chained.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.AuthenticFailedBinding;

public class CenteredPopup extends BasePopWindow {
    public AuthenticFailedBinding binding;

    public OnConfirmListener listener;

    public CenteredPopup(@NonNull Context context){
        super(context);

        // 关闭内置动画
        popupWindow.setAnimationStyle(0);
        popupWindow.setFocusable(false);
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the window spans the full height.
        popupWindow.setHeight(-1);
        setClippingDisabled();
    }

    @Override
    public View createView() {
        binding = AuthenticFailedBinding.inflate(LayoutInflater.from(this.context));
        bindListeners();
        return binding.getRoot();
    }
    @Override
    public void onShown(){

    }
    /**显示 popWindow*/
    @Override
    public void show(View anchor){
        // Does nothing without a window. Zero offsets with CENTER gravity place the popup at the
        // exact center.
        if (popupWindow == null) {
            return;
        }
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public final void notifyConfirm(){
        if (listener == null){
            return;
        }
        listener.onConfirm();
    }

    public void bindListeners(){
        binding.confirmButton.setOnClickListener(this::onDoneClick);
    }
    @SensorsDataInstrumented
    private void onDoneClick(View v) {
        // Notify first, then dismiss; with no listener the button only closes the popup.
        notifyConfirm();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public CenteredPopup setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public static CenteredPopup create(Context context){
        return new CenteredPopup(context);
    }
    public interface OnConfirmListener {
        void onConfirm();
    }
}
