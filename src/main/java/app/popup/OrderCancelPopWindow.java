/*
 * Shows a centred dialog, with fixed texts, saying that no delivery information exists and asking
 * for an address. The constructor configures the already-created pop-up window as focusable,
 * unanimated and full height. createView looks up the views, wires the clicks and fills the texts.
 * The button held in confirmButton carries the cancel label and only dismisses. The one in
 * cancelButton carries the go-fill-in label and is the only path that notifies the listener,
 * always with true.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;

public class OrderCancelPopWindow extends BasePopWindow {
    public OrderCancelPopWindow.OrderCancelListener listener;
    public ConstraintLayout outerLayout;
    public ConstraintLayout innerLayout;
    public TextView titleText;
    public TextView confirmButton;
    public TextView contentText;
    public TextView cancelButton;

    public void setViewListener() {
        // Outer taps dismiss, and the inner listener keeps taps on the dialog body from counting
        // as outer taps.
        this.outerLayout.setOnClickListener(v -> this.onOuterClick(v));
        this.innerLayout.setOnClickListener(v -> onInnerClick(v));
        this.confirmButton.setOnClickListener(v -> this.onConfirmBtnClick(v));
        this.cancelButton.setOnClickListener(v -> this.onCancelClick(v));
    }

    @SensorsDataInstrumented
    private void onOuterClick(View view) {
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Swallows taps on the dialog body so they don't reach the outer layout.
    @SensorsDataInstrumented
    public static void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmBtnClick(View view) {
        // This button sends no result: it only closes the dialog.
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // Reports true before dismissing, so the listener runs while the dialog is still showing.
        this.notifyResult(true);
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void notifyResult(boolean isCancel) {
        if (this.listener != null) {
            this.listener.onResult(isCancel);
        }

    }

    public OrderCancelPopWindow(Context context) {
        super(context);
        // These calls use popupWindow directly, so they depend on the superclass constructor
        // having created it.
        this.popupWindow.setAnimationStyle(0);
        this.popupWindow.setFocusable(true);
        // -1 is MATCH_PARENT, which lets the outer layout cover the screen and receive outside
        // taps.
        this.popupWindow.setHeight(-1);
    }

    public static OrderCancelPopWindow create(Context context) {
        return new OrderCancelPopWindow(context);
    }

    public OrderCancelPopWindow setListener(OrderCancelPopWindow.OrderCancelListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.pop_window_order_cancel_confirm, null, false);
        this.outerLayout = view.findViewById(R.id.id_order_cancel_main_main_layout);
        this.innerLayout = view.findViewById(R.id.id_order_cancel_inner_layout);
        this.confirmButton = view.findViewById(R.id.id_cancel_confirm_button);
        this.cancelButton = view.findViewById(R.id.id_cancel_no_button);
        this.titleText = view.findViewById(R.id.id_cancel_title_text);
        this.contentText = view.findViewById(R.id.id_cancel_content_text);
        this.setViewListener();
        // Runs after setViewListener, once every text view field is filled.
        this.setupTexts();
        return view;
    }

    public final void setupTexts() {
        this.titleText.setText("无收货信息");
        this.contentText.setText("为保证您的正常收货，请填写地址信息");
        this.confirmButton.setText("取消");
        this.cancelButton.setText("去填写");
        // The cast assumes the content view sits in a ConstraintLayout; the params are changed
        // before the view is returned, so the first layout pass applies them without
        // requestLayout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.contentText.getLayoutParams();
        layoutParams.width = -1;
        // 15 dp on each side with width -1 keeps the text inset from both edges of the dialog.
        layoutParams.leftMargin = (int) DimenUtils.dpToPx(15.0F);
        layoutParams.rightMargin = (int) DimenUtils.dpToPx(15.0F);
    }

    @Override
    public void updateHeight(View view, WindowManager manager) {
    }

    @Override
    public void show(View view) {
        if (this.popupWindow == null) {
            return;
        }
        // Unlike show in the other dialogs, this does not call onShown.
        this.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onShown() {
    }

    public interface OrderCancelListener {
        /**
         * Receives true from the go-fill-in button.
         */
        void onResult(boolean isCancel);
    }
}
