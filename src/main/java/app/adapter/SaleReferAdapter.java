/*
 * Lists price reference rows. Each row shows a price type name, the price after a yuan sign with
 * thousands grouping, an evaluation level, and an on-sale count capped at ">10". The click handler
 * is a three-argument function taking position, item and view, and only taps on the first text
 * view invoke it. Each such tap is also recorded with the analytics helper. The view holder is
 * nested in a Companion class, and the Intrinsics calls throw when a value checked as non-null is
 * null.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.mysale.PriceDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.binding.LowPriceBinding;
import app.util2.LogUtil;
import app.util2.TextUtil;

public final class SaleReferAdapter extends RecyclerView.Adapter<SaleReferAdapter.Companion.SaleReferViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called; until then, clicks only record analytics.
     */
    public Function3<? super Integer, ? super PriceDetail, ? super View, Unit> itemClickHandler;
    /**
     * getItemCount and onBindViewHolder read this list directly, and setData replaces its
     * contents.
     */
    public final ArrayList<PriceDetail> dataList = new ArrayList<>();

    /**
     * A single shared instance. The constructor that takes a marker just delegates to the
     * no-argument one.
     */
    public static final Companion companion = new Companion(null);

    public static final  class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final class SaleReferViewHolder extends RecyclerView.ViewHolder {
            public final LowPriceBinding binding;
            /**
             * The binding is created once per holder and reused on every bind.
             */
            public SaleReferViewHolder(View itemView) {

                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                LowPriceBinding bind = LowPriceBinding.bind(itemView);
                Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
                binding = bind;
            }

            public final LowPriceBinding getBinding() {
                return binding;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final Companion.SaleReferViewHolder holder, final int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LowPriceBinding binding = holder.getBinding();
        final PriceDetail dataBean = dataList.get(i);
        Intrinsics.checkNotNullExpressionValue(dataBean, "this@SaleReferAdapter.dataList[position]");
        LogUtil.debug("SaleReferAdapter", "onBindViewHolder = " + i + " - " + dataBean.getOnSaleNum());
        binding.lowTvOne.setText(dataBean.getPriceTypeName() + " ");

        binding.lowTvTwo.setText("￥" + TextUtil.formatThousands(String.valueOf(dataBean.getPriceShow())));
        binding.lowTvThree.setText(dataBean.getEvaluationLevel());
        // A null count shows as empty, a count above 10 shows ">10", and anything else is printed
        // as is. For example, 12 gives "在售数 >10" and 7 gives "在售数 7".
        binding.lowTvFour.setText("在售数 " + (dataBean.getOnSaleNum() == null ? "" : dataBean.getOnSaleNum().intValue() > 10 ? ">10" : dataBean.getOnSaleNum()));
        // Only the first text view gets a listener. Because i and dataBean are captured at bind
        // time, the handler receives the position as of that bind.
        binding.lowTvOne.setOnClickListener(view -> {
            onSaleItemClick(SaleReferAdapter.this, i, dataBean, view);
        });
    }

    @SensorsDataInstrumented
    public static final void onSaleItemClick(SaleReferAdapter adapter, int i, PriceDetail dataBean, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(dataBean, "$dataBean");
        Function3<? super Integer, ? super PriceDetail, ? super View, Unit> listener = adapter.itemClickHandler;
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            listener.invoke(Integer.valueOf(i), dataBean, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setData(List<PriceDetail> list) {
        // A null argument just clears the list, and the whole list is rebound in every case.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Companion.SaleReferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates against the parent to get layout params, with attachToRoot false because
        // RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_refer, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026ale_refer, parent, false)");
        return new Companion.SaleReferViewHolder(inflate);
    }

    public final void setOnItemClickListener(Function3<? super Integer, ? super PriceDetail, ? super View, Unit> handler) {
        itemClickHandler = handler;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
