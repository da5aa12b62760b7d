/*
 * Shows scanned orders, at most two of them while collapsed, with a footer row that toggles
 * between the short and the full list. submitList() stores the full list in orders and hands
 * ListAdapter a display list, ending with a blank OrderInfoDTO as the footer when there are more
 * than two orders. Clicking the footer flips showAll and resubmits the stored orders. Clicking an
 * order passes its item to onItemClick. View types and diffing both tell the footer apart by an
 * order number of -1.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OrderItemBinding2;
import app.binding.ShowAllHintBinding;
import app.util2.NumberUtils;
import app.util2.TextUtil;

import com.dh.auction.R;
import com.dh.auction.bean.OrderInfoDTO;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScanOrderAdapter extends ListAdapter<OrderInfoDTO, RecyclerView.ViewHolder> {
    /**
     * An empty holder with no members; its marker constructor just delegates to the plain one.
     */
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final LayoutInflater inflater;
    public List<OrderInfoDTO> orders;
    /**
     * Optional click callback; when it is null, clicks are only tracked.
     */
    public Function1<? super OrderInfoDTO, Unit> onItemClick;
    public boolean showAll;

    // Orders match by order number; the footer row (order number -1) never matches.
    public static final DiffUtil.ItemCallback<OrderInfoDTO> DIFF_CALLBACK = new DiffUtil.ItemCallback<OrderInfoDTO>() {
        @Override 
        public boolean areItemsTheSame(OrderInfoDTO oldItem, OrderInfoDTO newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            Long orderNo = oldItem.getOrderNo();
            // Because the footer never counts as the same item, every submit replaces it and binds
            // it again. That is what refreshes its label, which depends on showAll and the stored
            // list rather than on the footer's own contents. Two orders with null numbers count as
            // the same item.
            if (orderNo == null || orderNo.longValue() != -1) {
                Long orderNo2 = newItem.getOrderNo();
                if (orderNo2 == null || orderNo2.longValue() != -1) {
                    return Intrinsics.areEqual(oldItem.getOrderNo(), newItem.getOrderNo());
                }
                return false;
            }
            return false;
        }

        @Override 
        public boolean areContentsTheSame(OrderInfoDTO oldItem, OrderInfoDTO newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Compares whole objects through equals(), so any changed field causes a rebind.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ScanOrderAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    // More than two orders get a footer row; collapsed, only the first two orders are shown.
    @Override 
    public void submitList(List<OrderInfoDTO> items) {
        // A null list is ignored and the previous orders stay in place.
        if (items != null) {
            this.orders = items;
            ArrayList arrayList = new ArrayList();
            // Examples: 2 orders give [o1, o2] with no footer, 5 collapsed orders give [o1, o2,
            // footer], and 5 expanded orders give [o1 … o5, footer].
            if (items.size() <= 2) {
                arrayList.addAll(items);
            } else if (this.showAll) {
                arrayList.addAll(items);
                // The blank OrderInfoDTO is recognised as the footer only through getOrderNo()
                // being -1 in getItemViewType.
                arrayList.add(new OrderInfoDTO());
            } else {
                arrayList.addAll(CollectionsKt.take(items, 2));
                arrayList.add(new OrderInfoDTO());
            }
            super.submitList(arrayList);
        }
    }

    @Override 
    public int getItemViewType(int position) {
        Long orderNo = getItem(position).getOrderNo();
        // Type 1 is the footer and type 0 is an order; a null order number counts as an order.
        return (orderNo == null || orderNo.longValue() != -1) ? 0 : 1;
    }

    public final void setShowAll(boolean value) {
        this.showAll = value;
        // Resubmits the full stored list so the footer's presence and the visible slice follow the
        // new flag. If no list was submitted yet, this does nothing.
        submitList(this.orders);
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 1) {
            View view = this.inflater.inflate(R.layout.item_search_by_scan_show_all_view, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…_all_view, parent, false)");
            return new ShowAllViewHolder(view);
        }
        View view = this.inflater.inflate(R.layout.item_search_by_scan_order_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…rder_view, parent, false)");
        return new OrderViewHolder(view);
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final OrderItemBinding2 binding;

        public OrderViewHolder(View view) {
            super(view);
            OrderItemBinding2 bind = OrderItemBinding2.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
            this.binding = bind;
            bind.getRoot().setOnClickListener(v -> onOrderClick(ScanOrderAdapter.this, this, v));
        }

        public final OrderItemBinding2 getBinding() {
            return this.binding;
        }

        @SensorsDataInstrumented
        public static final void onOrderClick(ScanOrderAdapter adapter, OrderViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            Function1<OrderInfoDTO, Unit> onItemClick = adapter.getOnItemClick();
            if (onItemClick != null) {
                // The position is read at click time rather than captured at bind time, since
                // diffs shift rows. NO_POSITION means the holder is being removed or the layout is
                // pending, so the click is dropped.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    OrderInfoDTO item = adapter.getItem(position);
                    Intrinsics.checkNotNullExpressionValue(item, "getItem(bindingAdapterPosition)");
                    onItemClick.invoke(item);
                }
            }
            // Reports the click to Sensors Data analytics, whether or not a callback ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof OrderViewHolder) {
            OrderInfoDTO item = getItem(position);
            OrderItemBinding2 binding = ((OrderViewHolder) holder).getBinding();
            binding.tvOrderNumber.setText(String.valueOf(item.getOrderNo()));
            binding.tvDeviceCount.setText("共 " + item.getOrderMechandiseTotalNum() + " 件商品");
            Long amountPrice = item.getAmountPrice();
            // A missing amount shows as 0. The amount is divided by 100 through
            // NumberUtils.divideAndRoundLong and then formatted with thousands separators.
            binding.tvPrice.setText(TextUtil.formatThousands(String.valueOf(NumberUtils.divideAndRoundLong(amountPrice != null ? amountPrice.longValue() : 0L, 100L))));
        } else if (holder instanceof ShowAllViewHolder) {
            // Expanded, the footer offers to collapse with an up arrow and returns early; the code
            // below handles the collapsed state.
            if (this.showAll) {
                ShowAllHintBinding binding2 = ((ShowAllViewHolder) holder).getBinding();
                binding2.showAllHint.setText("收起");
                binding2.arrowIcon.setImageResource(R.mipmap.arrow_stroke_up_gray);
                return;
            }
            ShowAllViewHolder showAllViewHolder = (ShowAllViewHolder) holder;
            StringBuilder sb = new StringBuilder();
            sb.append("查看更多(");
            List<OrderInfoDTO> list = this.orders;
            // Counts the hidden orders: 7 stored orders give "查看更多(5)". The footer only exists
            // above two orders, so the count is at least 1.
            sb.append((list != null ? list.size() : 0) - 2);
            sb.append(')');
            showAllViewHolder.getBinding().showAllHint.setText(sb.toString());
            showAllViewHolder.getBinding().arrowIcon.setImageResource(R.mipmap.arrow_stroke_down_gray);
        }
    }

    public final class ShowAllViewHolder extends RecyclerView.ViewHolder {
        public final ShowAllHintBinding binding;

        public ShowAllViewHolder(View view) {
            super(view);
            ShowAllHintBinding bind = ShowAllHintBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
            this.binding = bind;
            bind.getRoot().setOnClickListener(v -> onShowAllClick(ScanOrderAdapter.this, v));
        }

        public final ShowAllHintBinding getBinding() {
            return this.binding;
        }

        @SensorsDataInstrumented
        public static final void onShowAllClick(ScanOrderAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            // Toggles the adapter's flag through setShowAll, which resubmits the list, so the
            // footer is replaced and shows its new label.
            adapter.setShowAll(!adapter.showAll);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public final Function1<OrderInfoDTO, Unit> getOnItemClick() {
        // The cast narrows the stored wildcard type; the callback is only ever invoked with
        // OrderInfoDTO items.
        return (Function1<OrderInfoDTO, Unit>) this.onItemClick;
    }

    public final void setOnItemClick(Function1<? super OrderInfoDTO, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }
}
