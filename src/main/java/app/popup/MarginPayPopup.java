/*
 * Full-screen popup offering the margin payment, built on BaseFullScreenPopWindow. initView
 * inflates the layout, keeps its views and wires their clicks through setupListeners. Clicks
 * report an option number to OptionListener: 0 comes from the detail text and leaves the popup
 * open, and 1 comes from the pay button, which then dismisses the popup. The close image and the
 * main layout dismiss without reporting anything. Each click handler passes its view to the
 * analytics helper after its own work.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MarginPayPopup extends BaseFullScreenPopWindow {
    public ImageView closeImage;
    public TextView detailDescText;
    public Button payButton;

    public MarginPayPopup(Context context) {
        super(context);
        setFocusable(true);
    }

    public interface OptionListener {
        void onOption(int option);
    }

    /**
     * Set through setOptionListener; with none set, notifyOption does nothing.
     */
    public MarginPayPopup.OptionListener listener;
    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;

    @Override
    public View initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_margin_pay, null, false);
        mainLayout = contentView.findViewById(R.id.id_pop_margin_pay_main_layout);
        innerLayout = contentView.findViewById(R.id.id_pop_margin_pay_inner_layout);
        closeImage = contentView.findViewById(R.id.id_margin_pay_cancel_image);
        detailDescText = contentView.findViewById(R.id.id_show_margin_detail_desc_button);
        payButton = contentView.findViewById(R.id.id_margin_pay_button);
        // Must follow the findViewById calls, since setupListeners dereferences the fields they
        // fill.
        setupListeners(contentView);
        return contentView;
    }

    public final void notifyOption(int option) {
        if (listener == null) return;
        listener.onOption(option);
    }

    @SensorsDataInstrumented
    private void onMainClick(View clickView) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
    }

    @SensorsDataInstrumented
    public static void onInnerClick(View clickView) {
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View clickView) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
    }

    @SensorsDataInstrumented
    private void onDetailClick(View clickView) {
        // Option 0 only informs the listener; the popup stays open.
        notifyOption(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
    }

    @SensorsDataInstrumented
    private void onPayClick(View clickView) {
        // The listener hears option 1 before the popup closes.
        notifyOption(1);
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
    }

    public final void setupListeners(View contentView) {
        mainLayout.setOnClickListener(this::onMainClick);
        // Taps on the inner layout are tracked and take no other action, so they never run
        // onMainClick's dismissal.
        innerLayout.setOnClickListener(MarginPayPopup::onInnerClick);
        closeImage.setOnClickListener(this::onCloseClick);
        detailDescText.setOnClickListener(this::onDetailClick);
        payButton.setOnClickListener(this::onPayClick);
    }

    public static MarginPayPopup create(Context context) {
        return new MarginPayPopup(context);
    }

    public MarginPayPopup setOptionListener(MarginPayPopup.OptionListener listener) {
        this.listener = listener;
        return this;
    }

}
