/*
 * Wraps an AfterSaleGoodsAdapter delegate and places one header row above its content. Position 0
 * is the header, and position n maps to delegate position n-1 for both view type and binding.
 * Data, footer and listener setters forward to the delegate and then redraw the whole list. The
 * header text comes from goodsCountText.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;

import java.util.List;

/**
 * 交易详情弹窗列表适配器
 */
public class TransactionDetailAdapter extends RecyclerView.Adapter<BaseOrderDetailAdapter.BaseViewHolder> {

    /**
     * Holds all goods rows, the footer state and the action listener; this adapter only shifts
     * positions.
     */
    public final AfterSaleGoodsAdapter delegate = new AfterSaleGoodsAdapter();

    /**
     * Shown in the header. setGoodsCountText does not refresh, so a new value appears only when
     * the header is next bound.
     */
    public String goodsCountText = "";

    public TransactionDetailAdapter setGoodsId(long goodsId) {
        delegate.setDefaultTimeout(goodsId);
        return this;
    }

    public TransactionDetailAdapter setOrderId(long orderId) {
        delegate.setExtraTimeout(orderId);
        return this;
    }

    public TransactionDetailAdapter setType(int type) {
        delegate.setDefaultStatus(type);
        return this;
    }

    public void setItems(List<AfterSaleInformationDTOList> list) {
        delegate.addGoods(list);
        notifyDataSetChanged();
    }

    public void addItems(List<AfterSaleInformationDTOList> list) {
        delegate.setGoodsList(list);
        notifyDataSetChanged();
    }

    public void setLoading(boolean showFooter) {
        delegate.setShowFooter(showFooter);
        notifyDataSetChanged();
    }

    public TransactionDetailAdapter setListener(AfterSaleGoodsAdapter.OnGoodsActionListener l) {
        delegate.setActionListener(l);
        return this;
    }

    public void setGoodsCountText(String goodsCountText) {
        this.goodsCountText = goodsCountText;
    }

    public void clear() {
        delegate.reset();
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return delegate.getGoodsCount();
    }

    /**
     * Must differ from every view type the delegate returns, or onCreateViewHolder would build a
     * header for delegate rows.
     */
    private static final int TYPE_TITLE = -1;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TITLE;
        }
        return delegate.getItemViewType(position - 1);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header; for example, 5 delegate rows give 6 positions.
        return delegate.getItemCount() + 1;
    }

    @NonNull
    @Override
    public BaseOrderDetailAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_transaction_detail_pop_head, parent, false);
            return new HeadViewHolder(view);
        }
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseOrderDetailAdapter.BaseViewHolder holder, int position) {
        // Binding is chosen by holder class. Goods and bottom holders are passed to the delegate
        // with the position shifted back by one, and holders of any other class are left unbound.
        if (holder instanceof HeadViewHolder) {
            bindHeader((HeadViewHolder) holder, position);
        } else if (holder instanceof AfterSaleGoodsAdapter.GoodsViewHolder) {
            delegate.onBindViewHolder((AfterSaleGoodsAdapter.AfterSaleBaseViewHolder) holder, position - 1);
        } else if (holder instanceof AfterSaleGoodsAdapter.BottomViewHolder) {
            delegate.onBindViewHolder((AfterSaleGoodsAdapter.AfterSaleBaseViewHolder) holder, position - 1);
        }
    }

    public final void bindHeader(HeadViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // For example, goodsCountText "3" gives "共 3个物品".
        holder.goodsNumText.setText("共 " + goodsCountText + "个物品");
    }

    public static class HeadViewHolder extends BaseOrderDetailAdapter.BaseViewHolder {

        public TextView goodsNumText;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsNumText = itemView.findViewById(R.id.id_logistics_goods_num_text);
        }
    }

}
