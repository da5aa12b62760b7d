/*
 * Lists evaluation entries as numbered rows bound through GoodsItemBinding. Each row shows a model
 * name, a SKU line built from memory and color, and, for type 2 entries, a price increase with a
 * unit. Tapping a row calls onItemClick with the fixed code 1 and that row's data, and then
 * reports the click to the analytics helper. setDataList replaces the list and redraws everything.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.SellerEvaluation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.GoodsItemBinding;
import app.util2.TextUtil;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class GoodsIssueAdapter
        extends RecyclerView.Adapter<GoodsIssueAdapter.Companion.GoodsIssueViewHolder> {

    public static final Companion companion = new Companion();

    /**
     * 数据源
     */
    public final ArrayList<SellerEvaluation.Companion.EvaluationData> dataList = new ArrayList<>();

    /**
     * A Kotlin callback that receives an integer code and the tapped entry. handleItemClick always
     * passes 1 as the code.
     */
    public Function2<? super Integer, ? super SellerEvaluation.Companion.EvaluationData, Unit> onItemClick;

    @Override
    public Companion.GoodsIssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_issue_device, parent, false);

        return new Companion.GoodsIssueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Companion.GoodsIssueViewHolder holder, int position) {

        GoodsItemBinding binding = holder.getBinding();

        // Row numbers are padded to two digits: position 0 shows "01", position 8 shows "09",
        // position 9 shows "10", and position 99 shows "100".
        binding.numText.setText(position < 9 ? ("0" + (position + 1)) : String.valueOf(position + 1));


        SellerEvaluation.Companion.EvaluationData data = dataList.get(position);

        binding.nameText.setText(String.valueOf(data.getModelName()));

        String content;

        // Four cases, judged by TextUtil.isNullString: with both values missing the SKU line is
        // hidden; with one missing only the other is shown; with both present they are joined as
        // "memory | color". Visibility is set in every branch, so recycled rows are reset.
        if (TextUtil.isNullString(data.getMemory()) &&
                TextUtil.isNullString(data.getColor())) {

            binding.skuText.setVisibility(View.GONE);

            content = "";

        } else if (TextUtil.isNullString(data.getMemory())) {

            binding.skuText.setVisibility(View.VISIBLE);

            content = data.getColor();

        } else if (TextUtil.isNullString(data.getColor())) {

            binding.skuText.setVisibility(View.VISIBLE);

            content = data.getMemory();

        } else {

            binding.skuText.setVisibility(View.VISIBLE);

            content = data.getMemory() + " | " + data.getColor();

        }

        binding.skuText.setText(content);

        // Every row gets the same fixed tip label.
        binding.tipText.setText("去发布");

        // Only entries of type 2 show a price. A null or any other type clears the text, so a
        // recycled holder does not keep an old price.
        if (data.getType() == null || data.getType() != 2) {
            binding.priceText.setText("");
        } else {

            String unit;
            // An increaseType of 1 gives "%", 2 gives the currency unit, and null or any other
            // value gives no unit. For example, an increase of 5 with type 1 shows the fixed
            // prefix followed by "5%".
            if (data.getIncreaseType() == null || data.getIncreaseType() != 1) {
                unit = (data.getIncreaseType() == null || data.getIncreaseType() != 2) ? "" : "元";
            } else {
                unit = "%";
            }


            if (data.getIncrease() != null) {

                binding.priceText.setText("成交价+" + data.getIncrease() + unit);

            }

            // A null increase clears the price even for type 2 entries. The two checks are
            // exclusive, so exactly one of them sets the text.
            if (data.getIncrease() == null) {
                binding.priceText.setText("");
            }
        }

        binding.container.setOnClickListener((v) -> {
            handleItemClick(this, data, v);
        });

    }

    @SensorsDataInstrumented
    public static final void handleItemClick(GoodsIssueAdapter adapter,
                                             SellerEvaluation.Companion.EvaluationData data, View view) {
        Function2<? super Integer, ? super SellerEvaluation.Companion.EvaluationData, Unit> listener = adapter.onItemClick;
        if (listener != null) {
            // The code passed to the callback is always 1 from this path. The click is tracked
            // even when no listener is set.
            listener.invoke(1, data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public final void setDataList(ArrayList<SellerEvaluation.Companion.EvaluationData> list) {

        dataList.clear();

        if (list != null) {
            // A null input leaves the list empty, and the refresh still clears the old rows.
            dataList.addAll(list);
        }

        notifyDataSetChanged();

    }

    public final void setOnItemClickListener(
            Function2<? super Integer, ? super SellerEvaluation.Companion.EvaluationData, Unit> listener) {

        this.onItemClick = listener;
    }

    public static final class Companion {

        public Companion() {
        }

        public static final class GoodsIssueViewHolder extends RecyclerView.ViewHolder {

            public final GoodsItemBinding binding;

            public GoodsIssueViewHolder(View itemView) {
                super(itemView);
                this.binding = GoodsItemBinding.bind(itemView);
            }

            public final GoodsItemBinding getBinding() {
                return binding;
            }

        }
    }
}
