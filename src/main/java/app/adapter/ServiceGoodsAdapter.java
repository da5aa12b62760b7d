/*
 * Shows a list of service goods held in goodsList, which callers fill with appendGoods,
 * replaceGoods or clearGoods; each change triggers a full notifyDataSetChanged. Each row shows the
 * goods' number, status, level, model, spec and deal price. The status is colored orange for
 * statuses 1 and 2 and gray otherwise. Tapping the send button hands the row's goods to
 * itemClickListener, and tapping the goods number passes the merchandise id to
 * TextUtil.copyToClipboard.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ServiceGoodsBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.OrderGoodsItemBinding;

import app.util2.DrawableUtils;
import app.util2.TextUtil;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 功能: 服务商品列表适配器
 */
public final class ServiceGoodsAdapter extends RecyclerView.Adapter<ServiceGoodsAdapter.Companion.GoodsViewHolder> {

    /**
     * The sole data source for getItemCount and onBindViewHolder; adapter positions index into it
     * directly.
     */
    public final ArrayList<ServiceGoodsBean.Companion.Goods> goodsList = new ArrayList<>();
    /**
     * Receives the goods of the tapped send button. When it is null, taps are only tracked.
     */
    public Function1<? super ServiceGoodsBean.Companion.Goods, Unit> itemClickListener;

    public static final Companion companion = new Companion(null);

    @SensorsDataInstrumented
    public static final void onSendButtonClick(ServiceGoodsAdapter adapter, ServiceGoodsBean.Companion.Goods data, View view) {
        Function1<? super ServiceGoodsBean.Companion.Goods, Unit> listener = adapter.itemClickListener;
        if (listener != null) {
            listener.invoke(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onGoodsNoClick(ServiceGoodsBean.Companion.Goods data, Companion.GoodsViewHolder holder, View it) {
        // Copies the merchandise id, not the formatted goods-number string the view displays.
        TextUtil.copyToClipboard(data.getMerchandiseId(), holder.getBinding().goodsNoText.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    /**
     * Ignores a null list. Otherwise it appends after the existing rows.
     */
    public final void appendGoods(ArrayList<ServiceGoodsBean.Companion.Goods> list) {
        if (list != null) {
            this.goodsList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public final void clearGoods() {
        // Skips the notify when the list is already empty.
        if (this.goodsList.size() == 0) {
            return;
        }
        this.goodsList.clear();
        notifyDataSetChanged();
    }

    public final int getGoodsCount() {
        return this.goodsList.size();
    }

    @Override
    public int getItemCount() {
        return this.goodsList.size();
    }

    /**
     * Unlike appendGoods, a null list still clears and notifies, leaving the list empty.
     */
    public final void replaceGoods(ArrayList<ServiceGoodsBean.Companion.Goods> list) {
        this.goodsList.clear();
        if (list != null) {
            this.goodsList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void setItemClickListener(Function1<? super ServiceGoodsBean.Companion.Goods, Unit> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(Companion.GoodsViewHolder holder, int position) {
        final ServiceGoodsBean.Companion.Goods data = this.goodsList.get(position);
        ServiceGoodsBean.Companion.Goods goods = data;
        holder.getBinding().goodsNoText.setText(goods.getGoodsNoStr());
        holder.getBinding().goodsStatusText.setText(goods.getStatusStr());
        holder.getBinding().levelText.setText(goods.getEvaluationLevel());
        holder.getBinding().nameText.setText(goods.getModelStr(ContextCompat.getColor(holder.getBinding().nameText.getContext(), R.color.transparent)));
        holder.getBinding().skuText.setText(goods.getSkuStr());
        holder.getBinding().orderPriceText.setText(goods.getShowDealPrice());
        // Both listeners are replaced on every bind, so the goods and holder they capture always
        // match the current position.
        holder.getBinding().sendButton.setOnClickListener(view -> onSendButtonClick(this, goods, view));
        holder.getBinding().goodsNoText.setOnClickListener(view -> onGoodsNoClick(goods, holder, view));
        Integer status = goods.getStatus();
        // Status 1 or 2 is orange, and null or any other value is gray. Both branches set a color
        // so a recycled view never keeps its previous one.
        if ((status == null || status.intValue() != 1) && ((status = goods.getStatus()) == null || status.intValue() != 2)) {
            holder.getBinding().goodsStatusText.setTextColor(ContextCompat.getColor(holder.getBinding().goodsStatusText.getContext(), R.color.text_color_gray_999999));
        } else {
            holder.getBinding().goodsStatusText.setTextColor(ContextCompat.getColor(holder.getBinding().goodsStatusText.getContext(), R.color.orange_FF4C00));
        }
    }

    @Override
    public Companion.GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_goods, parent, false);
        return new Companion.GoodsViewHolder(view);
    }

    public static final class Companion {

        public static final class GoodsViewHolder extends RecyclerView.ViewHolder {
            public final OrderGoodsItemBinding binding;

            public GoodsViewHolder(View itemView) {
                super(itemView);
                OrderGoodsItemBinding bind = OrderGoodsItemBinding.bind(itemView);
                // The level badge background is set once per holder from the orange color and 2
                // via DrawableUtils.roundedSolid, and is not reset on bind.
                bind.levelText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(bind.levelText.getContext(), R.color.orange_FF8B37), 2));
                this.binding = bind;
            }

            public final OrderGoodsItemBinding getBinding() {
                return this.binding;
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
