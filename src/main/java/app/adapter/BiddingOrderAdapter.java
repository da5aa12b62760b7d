/*
 * Shows bidding orders in a RecyclerView, limited to two rows plus a trailing toggle row when
 * there are more than two orders. submitList keeps the full list in orders and passes ListAdapter
 * a derived list: all orders or the first two, chosen by expanded, followed by a synthetic item
 * whose orderNo is -1. getItemViewType maps that marker to view type 1, and onCreateViewHolder and
 * onBindViewHolder use the type to choose between the toggle layout and the order layout. Tapping
 * the toggle flips expanded and resubmits the stored list. Tapping an order passes that item to
 * onItemClick.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.order.BiddingOrderDTO;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.OrderItemBinding2;
import app.binding.ShowAllHintBinding;
import app.util2.NumberUtils;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BiddingOrderAdapter extends ListAdapter<BiddingOrderDTO, RecyclerView.ViewHolder> {
    public static final Companion companion = new Companion(null);
    /**
     * Identity is the orderNo, so the toggle row (always -1) matches the previous toggle row and
     * keeps its place at the end across submits.
     */
    public static final DiffUtil.ItemCallback<BiddingOrderDTO> diffCallback = new DiffUtil.ItemCallback<BiddingOrderDTO>() {
        @Override
        public boolean areContentsTheSame(BiddingOrderDTO oldItem, BiddingOrderDTO newItem) {
            // A toggle row is never reported as unchanged, so DiffUtil always rebinds it. Its
            // label and arrow depend on expanded and the order count rather than its own fields,
            // and without this they would stay stale after a flip.
            if (oldItem.getOrderNo() != null && oldItem.getOrderNo() == -1L) {
                return false;
            }
            if (newItem.getOrderNo() != null && newItem.getOrderNo() == -1L) {
                return false;
            }
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(BiddingOrderDTO oldItem, BiddingOrderDTO newItem) {
            return Intrinsics.areEqual(oldItem.getOrderNo(), newItem.getOrderNo());
        }
    };
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Full list from the last non-null submitList call. The adapter's own items may be a cut-down
     * copy, so setExpanded and the hidden-count label read this list instead.
     */
    public List<BiddingOrderDTO> orders;
    public Function1<? super BiddingOrderDTO, Unit> onItemClick;
    /**
     * Picks all orders or only the first two when there are more than two. Change it through
     * setExpanded so the list is rebuilt.
     */
    public boolean expanded;

    public BiddingOrderAdapter(Context context) {
        super(diffCallback);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public final Function1<BiddingOrderDTO, Unit> getOnItemClick() {
        return (Function1<BiddingOrderDTO, Unit>) onItemClick;
    }

    public final void setOnItemClick(Function1<? super BiddingOrderDTO, Unit> listener) {
        this.onItemClick = listener;
    }

    @Override
    public final void submitList(List<BiddingOrderDTO> orders) {
        // A null list is ignored completely: neither orders nor the shown items change.
        if (orders != null) {
            this.orders = orders;
            List<BiddingOrderDTO> out = new ArrayList<>();
            // More than two orders: append a placeholder with orderNo -1 that becomes the show-all row
            if (orders.size() <= 2) {
                out.addAll(orders);
            } else if (expanded) {
                out.addAll(orders);
                out.add(toggleRow());
            } else {
                // Collapsed: the result of CollectionsKt.take(orders, 2) and then the toggle row.
                out.addAll(CollectionsKt.take(orders, 2));
                out.add(toggleRow());
            }
            super.submitList(out);
        }
    }

    @Override
    public final int getItemViewType(int position) {
    	Long orderNo = getItem(position).getOrderNo();
        // Type 1 marks the toggle row. Every other item gets type 0 and the order layout,
        // including one with a null orderNo.
        return (orderNo != null && orderNo == -1L) ? 1 : 0;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Rebuilds from the stored full list. If no non-null list was submitted yet, this passes
        // null and nothing changes.
        submitList(orders);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            BiddingOrderDTO order = getItem(position);
            OrderItemBinding2 binding = ((OrderViewHolder) holder).getBinding();
            binding.tvOrderNumber.setText(String.valueOf(order.getOrderNo()));
            binding.tvDeviceCount.setText("共 " + order.getSubmitNum() + " 件商品");
            // Stays null when amountPrice is null, so a recycled row does not keep the previous
            // order's price. Otherwise the amount as a long and 100 go to
            // NumberUtils.divideAndRound.
            String price = null;
            Number amountPrice = order.getAmountPrice();
            if (amountPrice != null) {
                price = String.valueOf(NumberUtils.divideAndRound(amountPrice.longValue(), 100));
            }
            binding.tvPrice.setText(price);
        } else if (holder instanceof ShowAllHolder) {
            // The toggle row exists only with more than two orders, so the collapsed count is
            // positive: seven orders show 7 - 2 = 5.
            if (expanded) {
                ((ShowAllHolder) holder).getBinding().showAllHint.setText("收起");
                ((ShowAllHolder) holder).getBinding().arrowIcon.setImageResource(R.mipmap.arrow_stroke_up_gray);
            } else {
                ((ShowAllHolder) holder).getBinding().showAllHint.setText("查看更多(" + ((orders != null ? orders.size() : 0) - 2) + ')');
                ((ShowAllHolder) holder).getBinding().arrowIcon.setImageResource(R.mipmap.arrow_stroke_down_gray);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ShowAllHolder(inflater.inflate(R.layout.item_search_by_scan_show_all_view, parent, false));
        } else {
            return new OrderViewHolder(inflater.inflate(R.layout.item_search_by_scan_order_view, parent, false));
        }
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final OrderItemBinding2 binding;

        public OrderViewHolder(View itemView) {
            super(itemView);
            binding = OrderItemBinding2.bind(itemView);
            // The listener is set once per holder, and the clicked item is looked up by position
            // only when the tap happens.
            binding.root.setOnClickListener(view -> onOrderClick(BiddingOrderAdapter.this, this, view));
        }

        public final OrderItemBinding2 getBinding() {
            return binding;
        }
    }

    public final class ShowAllHolder extends RecyclerView.ViewHolder {
        public final ShowAllHintBinding binding;

        public ShowAllHolder(View itemView) {
            super(itemView);
            binding = ShowAllHintBinding.bind(itemView);
            binding.getRoot().setOnClickListener(view -> onToggleClick(BiddingOrderAdapter.this, view));
        }

        public final ShowAllHintBinding getBinding() {
            return binding;
        }
    }

    @SensorsDataInstrumented
    public static final void onOrderClick(BiddingOrderAdapter adapter, OrderViewHolder holder, View view) {
        Function1<BiddingOrderDTO, Unit> onItemClick = adapter.getOnItemClick();
        if (onItemClick != null) {
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION means the holder is no longer bound to an adapter position. The callback
            // is skipped, but the click is still tracked below.
            if (position != RecyclerView.NO_POSITION) {
                BiddingOrderDTO order = adapter.getItem(position);
                onItemClick.invoke(order);
            }
        }
        // Tracking runs whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onToggleClick(BiddingOrderAdapter adapter, View view) {
        // Flipping rebuilds the list, which adds or removes the rows after the first two while the
        // toggle row stays last.
        adapter.setExpanded(!adapter.expanded);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /** The show-all row: every field at the bean's default except orderNo, which is -1. */
    private static BiddingOrderDTO toggleRow() {
        return new BiddingOrderDTO(0L, 0L, "", 0, 0, 0, "", "", "", 0L, "", 0L, 0L, 0L, 0L, 0L, 0, 0, 0, 0L,
                "", "", -1L, "", null, "", "", 0, 0, 0, "", 0, null);
    }
}
