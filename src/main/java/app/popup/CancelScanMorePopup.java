/*
 * Shows a full-screen dialog asking whether to stop scanning more, and reports a confirm back to
 * the caller. initView inflates the layout and stores the four views through bindViews. The
 * constructor then calls setupBackground and bindListeners, which both dereference those stored
 * views, so they must already be assigned when the super call returns or these calls throw
 * NullPointerException. Tapping the outer area or cancel only dismisses, while confirm notifies
 * the listener before dismissing.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;

/**
 * 取消继续扫码弹窗
 */
public class CancelScanMorePopup extends BaseFullScreenPopWindow {

    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;

    public TextView confirmButton;
    public TextView cancelButton;

    /**
     * Optional; when it is null, confirming only dismisses the popup.
     */
    public OnResultListener listener;

    public CancelScanMorePopup(@NonNull Context context) {
        super(context);

        setupBackground();
        bindListeners();
    }

    public final void bindViews(View root){
        mainLayout    = root.findViewById(R.id.id_cancel_scan_more_main_layout);
        innerLayout   = root.findViewById(R.id.id_cancel_scan_more_inner_layout);
        confirmButton = root.findViewById(R.id.id_cancel_scan_more_confirm_button);
        cancelButton  = root.findViewById(R.id.id_cancel_scan_more_cancel_button);
    }

    @Override
    public View initView() {
        View root = LayoutInflater.from(mContext)
                                       .inflate(R.layout.pop_window_cancel_scan_more, null, false);
        bindViews(root);
        return root;
    }

    public final void notifyResult(boolean result){
        if (listener == null){
            return;
        }
        listener.onResult(result);
    }

    public final void bindListeners(){
        mainLayout.setOnClickListener(this::onMainClick);
        // Giving the inner card its own listener makes it clickable, so taps inside the card are
        // consumed there and never reach the outer layout's dismiss handler.
        innerLayout.setOnClickListener(CancelScanMorePopup::onInnerClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }
    /**主布局被点击*/
    @SensorsDataInstrumented
    private void onMainClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**确认按钮被点击*/
    @SensorsDataInstrumented
    private void onConfirmClick(View view){
        // The listener is notified before dismissing. The cancel and outside paths never notify,
        // so this class only ever passes true to the listener.
        notifyResult(true);
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**取消按钮被点击*/
    @SensorsDataInstrumented
    private void onCancelClick(View view){
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**内部布局被点击*/
    @SensorsDataInstrumented
    public static void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setupBackground(){
        // Replaces any background the layout gave the card with a white DrawableUtils drawable,
        // needing mContext to be set by this point.
        innerLayout.setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.white), 16));
    }

    public void setResultListener(OnResultListener listener) {
        this.listener = listener;
    }
    public interface OnResultListener {
        void onResult(boolean confirmed);
    }
}
