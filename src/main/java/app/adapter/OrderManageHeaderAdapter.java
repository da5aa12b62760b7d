/*
 * Supplies a single fixed header row for an order-management list, whose one button hands taps to
 * an optional Kotlin function set from outside. The listener is looked up at tap time, so it can
 * be set or replaced after the header has been created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.MyAuctionButtonBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderManageHeaderAdapter extends RecyclerView.Adapter<OrderManageHeaderAdapter.HeaderViewHolder> {

    public final LayoutInflater inflater;
    /**
     * Stays null until setOnAuctionButtonClickListener is called, and the holder checks for null
     * before calling it.
     */
    public Function1<? super View, Unit> onAuctionButtonClickListener;

    public OrderManageHeaderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public final void setOnAuctionButtonClickListener(Function1<? super View, Unit> listener) {
        onAuctionButtonClickListener = listener;
    }

    /**
     * The unchecked cast only narrows the parameter type, so an existing function is invoked with
     * the tapped View.
     */
    @SuppressWarnings("unchecked")
    public final Function1<View, Unit> getClickListener() {
        return (Function1<View, Unit>) onAuctionButtonClickListener;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.header_order_manage, parent, false);
        return new HeaderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count is always 1, and binding does nothing, so all content comes from the
        // header layout.
        return 1;
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final MyAuctionButtonBinding binding;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            MyAuctionButtonBinding buttonBinding = MyAuctionButtonBinding.bind(itemView);
            // The lambda calls back into the holder, which reads the adapter's current listener at
            // tap time.
            buttonBinding.myAuctionButton.setOnClickListener(v -> onAuctionButtonClick(v));
            this.binding = buttonBinding;
        }

        @SensorsDataInstrumented
        public final void onAuctionButtonClick(View view) {
            Function1<View, Unit> listener = getClickListener();
            if (listener != null) {
                listener.invoke(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
