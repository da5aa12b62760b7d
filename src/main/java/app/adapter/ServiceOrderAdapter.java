/*
 * Lists service orders as cards, each with order number, status, price, counts and up to two goods
 * rows, and passes taps on a card's send button to a function the caller supplies. The adapter
 * keeps its orders in its own list; appendOrders, replaceOrders and clearOrders change it and
 * refresh the whole list. onBindViewHolder fills a ServiceOrderViewHolder built by
 * onCreateViewHolder and binds the goods rows through bindGoodsItem. It also attaches new click
 * lambdas that call the static notifyOrderClick and copyOrderNo helpers, which record each click
 * with the analytics helper.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ServiceOrderBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.util2.DrawableUtils;
import app.util2.TextUtil;

import app.binding.OrderItemBinding;

import app.binding.SkuItemBinding;

public final class ServiceOrderAdapter extends RecyclerView.Adapter<ServiceOrderAdapter.Companion.ServiceOrderViewHolder> {
    /**
     * Backs getItemCount and onBindViewHolder; callers add to or clear this list rather than
     * replacing it.
     */
    public final ArrayList<ServiceOrderBean.Companion.OrderData> orders = new ArrayList<>();
    public static final Companion COMPANION = new Companion();
    /**
     * Receives the tapped order. While null, send-button taps are only tracked.
     */
    public Function1<? super ServiceOrderBean.Companion.OrderData, Unit> onItemClickListener;

    @SensorsDataInstrumented
    public static final void notifyOrderClick(ServiceOrderAdapter adapter, ServiceOrderBean.Companion.OrderData order, View it) {
        Function1<? super ServiceOrderBean.Companion.OrderData, Unit> listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.invoke(order);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    public static final void copyOrderNo(ServiceOrderBean.Companion.OrderData order, ServiceOrderAdapter.Companion.ServiceOrderViewHolder holder, View v) {
        TextUtil.copyToClipboard(order.getOrderNo(), holder.getBinding().goodsNoText.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void appendOrders(ArrayList<ServiceOrderBean.Companion.OrderData> datas) {
        // A null list is ignored and causes no refresh.
        if (datas != null) {
            this.orders.addAll(datas);
            this.notifyDataSetChanged();
        }

    }

    public final void replaceOrders(ArrayList<ServiceOrderBean.Companion.OrderData> datas) {
        // Clears before the null check, so passing null empties the list and still refreshes.
        this.orders.clear();
        if (datas != null) {
            this.orders.addAll(datas);
        }

        this.notifyDataSetChanged();
    }

    public final int getOrderCount() {
        return this.orders.size();
    }

    public final void clearOrders() {
        // Skips the refresh when there is nothing to remove.
        if (this.orders.size() == 0) {
            return;
        } else {
            this.orders.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Fills one goods row. The split description's first part is appended to the model in the name
     * line, and its second part goes to the sku line.
     */
    public final void bindGoodsItem(SkuItemBinding binding, ServiceOrderBean.Companion.GoodsData data) {
        binding.levelText.setText(data.getEvaluationLevel());
        String[] splitresult = TextUtil.splitStorageAndColor(data.getSkuDesc());
        // The leading placeholder characters are painted transparent to indent the name
        String name = "+++.." + data.getModel() + splitresult[0];
        int transparentColor = ContextCompat.getColor(binding.nameText.getContext(), R.color.transparent);
        // The span from 0 to 5 covers exactly the five-character prefix "+++..", so changing the
        // prefix length also needs this end index changed.
        binding.nameText.setText(AfterSaleGoodsAdapter.colorSpan(name, 0, 5, transparentColor));
        binding.skuText.setText(splitresult[1]);
        binding.priceText.setText(data.getShowDealPrice());
        // Prefixes the quantity with a multiplication sign, so a quantity of 3 shows "×3".
        binding.idQuantity.setText("\u00d7" + data.getQuantity());
    }

    @Override
    public void onBindViewHolder(Companion.ServiceOrderViewHolder holder, int position) {
        ServiceOrderBean.Companion.OrderData order = this.orders.get(position);
        holder.getBinding().goodsNoText.setText(order.getOrderNoStr());
        holder.getBinding().orderStatusText.setText(order.getStatusStr());
        holder.getBinding().orderPriceText.setText(order.getShowPrice());
        holder.getBinding().goodsCountText.setText(order.getGoodsTotalNumStr());
        holder.getBinding().cancelCountText.setText(order.getCancelNumStr());
        // Both listeners are set again on every bind so that a recycled holder acts on its current
        // order, not the one it showed before.
        holder.getBinding().sendButton.setOnClickListener(view -> notifyOrderClick(this, order, view));
        holder.getBinding().goodsNoText.setOnClickListener(view -> copyOrderNo(order, holder, view));
        Integer status = order.getStatus();
        // A null status takes the orange colour like any value other than 6; only status 6 is
        // shown in gray.
        if (status == null || status != 6) {
            holder.getBinding().orderStatusText.setTextColor(ContextCompat.getColor(holder.getBinding().orderStatusText.getContext(), R.color.orange_FF4C00));
        } else {
            holder.getBinding().orderStatusText.setTextColor(ContextCompat.getColor(holder.getBinding().orderStatusText.getContext(), R.color.text_color_gray_999999));
        }

        ArrayList<ServiceOrderBean.Companion.GoodsData> goodsList = order.getOrderDetailList();
        if (goodsList != null) {
            // At most two goods are shown, and further entries are ignored.
            switch (goodsList.size()) {
                // Each branch sets both rows' visibility, because a recycled holder may have a row
                // hidden or shown from an earlier order.
                case 0:
                    holder.getBinding().includeGoodsOne.mainLayout.setVisibility(View.GONE);
                    holder.getBinding().includeGoodsTwo.mainLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.getBinding().includeGoodsOne.mainLayout.setVisibility(View.VISIBLE);
                    holder.getBinding().includeGoodsTwo.mainLayout.setVisibility(View.GONE);
                    this.bindGoodsItem(holder.getBinding().includeGoodsOne, goodsList.get(0));
                    break;
                default:
                    holder.getBinding().includeGoodsOne.mainLayout.setVisibility(View.VISIBLE);
                    holder.getBinding().includeGoodsTwo.mainLayout.setVisibility(View.VISIBLE);
                    this.bindGoodsItem(holder.getBinding().includeGoodsOne, goodsList.get(0));
                    this.bindGoodsItem(holder.getBinding().includeGoodsTwo, goodsList.get(1));
            }
        } else {
            // A null goods list is treated the same as an empty one.
            holder.getBinding().includeGoodsOne.mainLayout.setVisibility(View.GONE);
            holder.getBinding().includeGoodsTwo.mainLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public Companion.ServiceOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the card layout; the holder's constructor then binds its views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_order, parent, false);
        return new Companion.ServiceOrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    public final void setOnItemClickListener(Function1<? super ServiceOrderBean.Companion.OrderData, Unit> listener) {
        this.onItemClickListener = listener;
    }

    public static final class Companion {
        public Companion() {
        }

        public static final class ServiceOrderViewHolder extends RecyclerView.ViewHolder {
            public final OrderItemBinding binding;

            public final OrderItemBinding getBinding() {
                return this.binding;
            }

            /**
             * Binds the layout once and gives both goods rows an orange rounded level badge, so
             * onBindViewHolder does not restyle them.
             */
            public ServiceOrderViewHolder(View itemView) {
                super(itemView);
                OrderItemBinding itemBinding = OrderItemBinding.bind(itemView);
                SkuItemBinding goodsOne = itemBinding.includeGoodsOne;
                goodsOne.levelText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(goodsOne.skuText.getContext(), R.color.orange_FF8B37), 2));
                itemBinding.includeGoodsTwo.levelText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(itemBinding.includeGoodsOne.skuText.getContext(), R.color.orange_FF8B37), 2));
                this.binding = itemBinding;
            }
        }
    }
}
