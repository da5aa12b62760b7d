/*
 * Lists the goods of one order, with an optional closing "no more" row, and turns taps into
 * (position, goods, action) callbacks. setDataList replaces the rows and stores the order's
 * after-sale deadline, and addDataList appends later pages. setFooterEnabled and setAllLoaded
 * together decide whether the footer row is counted. Each bind works out the row's button from the
 * goods and the deadline, and the click handlers look the goods up again by the holder's current
 * position.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.order.OrderGoodsDetailInfo;

import java.util.ArrayList;
import java.util.List;

import app.util2.TextUtil;

/**
 * Written for the project from its caller (GoodsListInOrderActivity): the goods of one order, one
 * row each, and a "no more" footer once every page is loaded. A row reports action 0 (device
 * detail); its button reports 1 (after-sale information, when the goods have an after-sale
 * application) or 2 (apply for after-sale, while the goods allow it and the after-sale deadline of
 * the order has not passed).
 */
public class GoodsInOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions below the goods count are goods rows, and the one position past it is the footer.
     */
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * The adapter owns this list: setDataList and addDataList copy the given elements in, so later
     * changes to the caller's list do not reach the rows.
     */
    private final List<OrderGoodsDetailInfo> dataList = new ArrayList<>();
    private int orderStatus;
    private long receiptTime;
    /**
     * Compared in epoch milliseconds with System.currentTimeMillis in getButtonAction; a value of
     * 0 or below means no deadline, so eligible goods keep their apply button.
     */
    private long afterSaleTime;
    /**
     * The footer is counted only while this flag and allLoaded are both true and there are goods;
     * either setter refreshes every row.
     */
    private boolean footerEnabled;
    private boolean allLoaded;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, OrderGoodsDetailInfo info, int opType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
        notifyDataSetChanged();
    }

    public void setAllLoaded(boolean allLoaded) {
        this.allLoaded = allLoaded;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with the first page, with the order's status, receipt time and after-sale
     * deadline. A null list empties the adapter.
     */
    public void setDataList(List<OrderGoodsDetailInfo> list, int status, long receiptTime, long afterSaleTime) {
        this.orderStatus = status;
        this.receiptTime = receiptTime;
        this.afterSaleTime = afterSaleTime;
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addDataList(List<OrderGoodsDetailInfo> list) {
        // A null or empty page changes nothing and triggers no refresh, and the order status and
        // deadline stay as setDataList left them.
        if (list == null || list.isEmpty()) {
            return;
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public long getDataSize() {
        return dataList.size();
    }

    @Override
    public int getItemCount() {
        // For example, 10 goods with both flags set count 11, with the footer at position 10; with
        // no goods the count is 0, so an empty order never shows the footer on its own.
        if (footerEnabled && allLoaded && !dataList.isEmpty()) {
            return dataList.size() + 1;
        }
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < dataList.size() ? TYPE_GOODS : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GOODS) {
            return new GoodsViewHolder(inflater.inflate(R.layout.item_order_detail_new_goods_list, parent, false));
        }
        return new FooterViewHolder(inflater.inflate(R.layout.item_list_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer holder fills its text in its constructor and carries no goods, so binding it
        // does nothing.
        if (!(holder instanceof GoodsViewHolder)) {
            return;
        }
        GoodsViewHolder vh = (GoodsViewHolder) holder;
        OrderGoodsDetailInfo info = dataList.get(position);
        vh.levelText.setText(info.evaluationLevel);
        vh.levelText.setVisibility(TextUtil.isBlankOrNullString(info.evaluationLevel) ? View.GONE : View.VISIBLE);
        // Brand and model are joined by a space, and product is used only when model is null:
        // brand "B", model null and product "P" give "B P"; all null gives "".
        String name = (info.brand == null ? "" : info.brand + " ") + (info.model == null ? (info.product == null ? "" : info.product) : info.model);
        vh.goodsNameText.setText(name);
        vh.skuText.setText(info.skuDesc);
        vh.priceText.setText(TextUtil.isBlankOrNullString(info.dealPrice) ? "" : "¥" + info.dealPrice);
        vh.statusText.setText("");
        vh.secondaryButton.setVisibility(View.GONE);
        // The action is fixed at bind time and the button's handler reuses it, so a deadline that
        // passes while the row stays on screen only takes effect when the row is bound again.
        int action = getButtonAction(info);
        if (action == 1) {
            vh.primaryButton.setVisibility(View.VISIBLE);
            vh.primaryButton.setText("售后详情");
        } else if (action == 2) {
            vh.primaryButton.setVisibility(View.VISIBLE);
            vh.primaryButton.setText("申请售后");
        } else {
            vh.primaryButton.setVisibility(View.GONE);
        }
        // The position is read at tap time, so a row that later inserts have moved still reports
        // the goods now under it.
        vh.itemView.setOnClickListener(v -> notifyClick(vh.getBindingAdapterPosition(), 0));
        vh.primaryButton.setOnClickListener(v -> notifyClick(vh.getBindingAdapterPosition(), action));
    }

    /**
     * 1 when the goods already have an after-sale application, 2 while they can still be applied
     * for (before the order's after-sale deadline), else 0 (no button).
     */
    private int getButtonAction(OrderGoodsDetailInfo info) {
        // An existing application is checked before the deadline, so goods with an applyNo keep
        // "售后详情" even after the deadline has passed.
        if (!TextUtil.isBlankOrNullString(info.applyNo)) {
            return 1;
        }
        // Example: with afterSaleTime 1000, a clock at 999 gives 2, and a clock at 1000 or later
        // gives 0.
        if (info.canApply && !info.canceled && (afterSaleTime <= 0 || System.currentTimeMillis() < afterSaleTime)) {
            return 2;
        }
        return 0;
    }

    private void notifyClick(int position, int action) {
        // Ignores taps on a holder with no position (-1) and any position outside the goods, such
        // as the footer.
        if (listener == null || position < 0 || position >= dataList.size()) {
            return;
        }
        listener.onItemClick(position, dataList.get(position), action);
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final TextView levelText;
        final TextView goodsNameText;
        final TextView statusText;
        final TextView skuText;
        final TextView priceText;
        final TextView primaryButton;
        final TextView secondaryButton;

        GoodsViewHolder(View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.id_order_detail_goods_level_text);
            goodsNameText = itemView.findViewById(R.id.id_order_detail_goods_name_text);
            statusText = itemView.findViewById(R.id.id_order_detail_new_goods_status_text);
            skuText = itemView.findViewById(R.id.id_order_detail_new_goods_sku_text);
            priceText = itemView.findViewById(R.id.id_order_detail_goods_price_text);
            primaryButton = itemView.findViewById(R.id.id_goods_deal_one_button);
            secondaryButton = itemView.findViewById(R.id.id_goods_deal_two_button);
        }
    }

    /**
     * The footer's text and its hidden progress views are set once here; each lookup is
     * null-checked, so the holder still builds when the layout lacks one of these views.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
            TextView content = itemView.findViewById(R.id.id_list_bottom_content);
            if (content != null) {
                content.setText("没有更多了");
            }
            View progress = itemView.findViewById(R.id.id_rebound_load_progress);
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            View rebound = itemView.findViewById(R.id.id_rebound_image);
            if (rebound != null) {
                rebound.setVisibility(View.GONE);
            }
        }
    }
}
