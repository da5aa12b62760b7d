/*
 * Shows a single logistics row with a title, subtitle and optional change-address button, driven
 * by three public fields. The setters store a value and refresh row 0, returning the adapter so
 * calls can be chained, and reset clears all three in one refresh. When the button is shown the
 * whole row becomes clickable and forwards to dispatchAction from BaseOrderDetailAdapter;
 * otherwise taps are only tracked.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.bean.order.OrderDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;
import app.adapter.BaseOrderDetailAdapter.LogisticsViewHolder;

public class LogisticsAdapter3 extends BaseOrderDetailAdapter {
    public String title = "";
    public boolean showButton = false;
    public String subtitle = "";
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogisticsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_new_logistics, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        LogisticsViewHolder logisticsViewHolder = (LogisticsViewHolder) holder;
        logisticsViewHolder.addressText.setText(title);
        logisticsViewHolder.nameAndPhoneText.setText(subtitle);
        // The address text's right margin is 51dp when the button is visible and 3dp otherwise, so
        // the text leaves room for the button only when it is there.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) logisticsViewHolder.addressText.getLayoutParams();
        if (showButton) {
            layoutParams.rightMargin = (int) DimenUtils.dpToPx(51);
            logisticsViewHolder.changeAddressButton.setVisibility(View.VISIBLE);
            logisticsViewHolder.layout.setOnClickListener(this::onButtonClick);
        } else {
            layoutParams.rightMargin = (int) DimenUtils.dpToPx(3);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            logisticsViewHolder.changeAddressButton.setVisibility(View.INVISIBLE);
            logisticsViewHolder.layout.setOnClickListener(LogisticsAdapter3::onDefaultClick);
        }
    }
    @Override
    public int getItemCount() {
        // Always one row, so the getItemCount checks in the setters always pass.
        return 1;
    }

    public LogisticsAdapter3 setTitle(@NonNull String title) {
        this.title = title;
        if (getItemCount() > 0) {
            notifyItemChanged(0);
        }
        return this;
    }

    public LogisticsAdapter3 setShowButton(boolean showButton) {
        this.showButton = showButton;
        if (getItemCount() > 0) {
            notifyItemChanged(0);
        }
        return this;
    }
    public LogisticsAdapter3 setSubtitle(@NonNull String subtitle) {
        this.subtitle = subtitle;
        if (getItemCount() > 0) {
            notifyItemChanged(0);
        }
        return this;
    }

    @SensorsDataInstrumented
    private void onButtonClick(View view) {
        // The arguments are fixed: action 0, an empty string, -1 and a fresh ExpressInfoBean, so
        // the receiver gets nothing specific to the row.
        dispatchAction(0, "", -1, new OrderDetail.ExpressInfoBean());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onDefaultClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void reset() {
        title = "";
        subtitle = "";
        showButton = false;
        notifyItemChanged(0);
    }
}
