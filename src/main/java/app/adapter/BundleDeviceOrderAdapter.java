package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StockStepBinding;

import app.util2.DrawableUtils;

import com.dh.auction.R;
import com.dh.auction.bean.PriceDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Lists the devices of a bundle. Each row shows its count as proportion times quantity, and the
 * list can collapse to two rows.
 */
public final class BundleDeviceOrderAdapter extends RecyclerView.Adapter<BundleDeviceOrderAdapter.Companion.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    public final ArrayList<PriceDetail.DataBean.ConvenientData> dataList = new ArrayList<>();
    public boolean expanded = true;
    public Function1<? super Integer, Unit> onQuantityChanged;
    /**
     * Multiplier applied to every row's proportion. Changing it rebinds all rows.
     */
    public int quantity = 1;

    public static final class Companion {

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final StockStepBinding binding;

            public ViewHolder(View itemView) {
                super(itemView);
                StockStepBinding a10 = StockStepBinding.bind(itemView);
                this.binding = a10;
                // These backgrounds do not depend on data, so they are set once per holder rather
                // than on every bind.
                View view = this.binding.stepView;
                view.setBackground(DrawableUtils.gradientCorners(new int[]{ContextCompat.getColor(view.getContext(), R.color.transparent), ContextCompat.getColor(this.binding.stepView.getContext(), R.color.white)}, 0, GradientDrawable.Orientation.LEFT_RIGHT, 0));
                this.binding.levelNew.setTextColor(Color.parseColor("#FFFEE3BC"));
                TextView textView = this.binding.levelNew;
                textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.bg_new_level));
                // onBindViewHolder never touches levelNew, so it stays hidden.
                this.binding.levelNew.setVisibility(View.GONE);
                View textView2 = this.binding.level;
                textView2.setBackground(DrawableUtils.gradientCorners(new int[]{ContextCompat.getColor(textView2.getContext(), R.color.orange_FF6D20), ContextCompat.getColor(this.binding.level.getContext(), R.color.orange_FF8B37)}, 3, GradientDrawable.Orientation.LEFT_RIGHT, 5));
            }

            public final StockStepBinding getBinding() {
                return this.binding;
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @SensorsDataInstrumented
    public static final void onContentClick(BundleDeviceOrderAdapter adapter, View view) {
        Function1<? super Integer, Unit> function1 = adapter.onQuantityChanged;
        if (function1 != null) {
            // A content tap always reports 1, whatever the row or step price.
            function1.invoke(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        // Collapsed lists show at most two devices.
        if (this.dataList.size() <= 2 || this.expanded) {
            return this.dataList.size();
        }
        return 2;
    }

    public final void setData(ArrayList<PriceDetail.DataBean.ConvenientData> list) {
        this.dataList.clear();
        if (list != null) {
            this.dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void setExpanded(boolean z10) {
        this.expanded = z10;
        // The item count depends on this flag, so a full rebind is needed.
        notifyDataSetChanged();
    }

    public final void setOnQuantityChanged(Function1<? super Integer, Unit> function1) {
        this.onQuantityChanged = function1;
    }

    public final void setQuantity(int i10) {
        this.quantity = i10;
        notifyDataSetChanged();
    }

    @Override
    public Companion.ViewHolder onCreateViewHolder(ViewGroup parent, int i10) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bundle_order_device, parent, false);
        return new Companion.ViewHolder(view);
    }

    public final int getDataCount() {
        return this.dataList.size();
    }

    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getOnQuantityChanged() {
        return (Function1<Integer, Unit>) this.onQuantityChanged;
    }

    @Override
    public void onBindViewHolder(Companion.ViewHolder holder, final int position) {
        boolean z10;
        int visibility;
        StockStepBinding binding = holder.getBinding();
        Object obj = this.dataList.get(position);
        PriceDetail.DataBean.ConvenientData convenientData = (PriceDetail.DataBean.ConvenientData) obj;
        binding.level.setText(convenientData.evaluationLevel);
        TextView textView = binding.name;
        textView.setText(convenientData.getShowDesSku(textView.getContext()));
        TextView textView2 = binding.price;
        textView2.setText(convenientData.getShowSinglePrice());
        TextView textView3 = binding.stockText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append('x');
        // For example, a proportion of 3 with a quantity of 2 shows "x6".
        sb2.append(convenientData.proportion * this.quantity);
        textView3.setText(sb2.toString());
        // 0 is horizontal orientation. A fresh layout manager and StepPriceAdapter are built on
        // every bind, so nothing from a recycled row carries over.
        binding.stepRecycler.setLayoutManager(new LinearLayoutManager(binding.stepRecycler.getContext(), 0, false));
        StepPriceAdapter stepPriceAdapter = new StepPriceAdapter();
        stepPriceAdapter.attachRecyclerView(binding.stepRecycler);
        stepPriceAdapter.setStepPrices(convenientData.ladderPriceList).setSelectedPrice(convenientData.singlePrice);
        // Forwards the int from the step list unchanged to the same onQuantityChanged callback
        // that content taps use.
        stepPriceAdapter.setOnPriceSelected(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer num) {
                // The boxed overload delegates to the primitive one.
                invoke(num.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int i10) {
                Function1<Integer, Unit> onQuantityChanged = BundleDeviceOrderAdapter.this.getOnQuantityChanged();
                if (onQuantityChanged != null) {
                    onQuantityChanged.invoke(Integer.valueOf(i10));
                }
            }
        });
        RecyclerView recyclerView2 = binding.stepRecycler;
        Collection<?> list = convenientData.ladderPriceList;
        if (list == null || list.isEmpty()) {
            z10 = true;
        } else {
            z10 = false;
        }
        // Without ladder prices only the single price is shown.
        if (z10) {
            // The step recycler is always shown or hidden together with stepView, and the plain price gets the opposite state.
            binding.price.setVisibility(View.VISIBLE);
            binding.stepView.setVisibility(View.GONE);
            visibility = View.GONE;
        } else {
            binding.price.setVisibility(View.GONE);
            binding.stepView.setVisibility(View.VISIBLE);
            visibility = View.VISIBLE;
        }
        recyclerView2.setVisibility(visibility);
        binding.contentLayout.setOnClickListener(view -> onContentClick(this, view));
    }
}
