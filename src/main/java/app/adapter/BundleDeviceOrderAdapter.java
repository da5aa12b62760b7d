/*
 * Lists the devices of a bundle order, each row showing level, name, a stock figure and either a
 * single price or a horizontal strip of ladder prices. The stock figure is the device's proportion
 * times the adapter-wide quantity, so setQuantity rebinds every row. setExpanded switches between
 * showing all devices and only the first two. Taps on a row body report 1, and picks in a row's
 * nested StepPriceAdapter report the picked value, both through the same onQuantityChanged
 * callback.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class BundleDeviceOrderAdapter extends RecyclerView.Adapter<BundleDeviceOrderAdapter.Companion.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    public final ArrayList<PriceDetail.DataBean.ConvenientData> dataList = new ArrayList<>();
    /**
     * Starts expanded, so every device shows until setExpanded(false) is called.
     */
    public boolean expanded = true;
    /**
     * Receives 1 on a row tap and the picked value from a row's price strip; it may be null.
     */
    public Function1<? super Integer, Unit> onQuantityChanged;
    /**
     * Multiplier shared by all rows for the stock text; starts at 1.
     */
    public int quantity = 1;

    public static final class Companion {

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final StockStepBinding binding;

            public ViewHolder(View itemView) {
                super(itemView);
                this.binding = StockStepBinding.bind(itemView);
                // Styling that is the same for every row is applied once here, when the holder is
                // created, instead of on each bind.
                this.binding.stepView.setBackground(DrawableUtils.gradientCorners(new int[]{ContextCompat.getColor(this.binding.stepView.getContext(), R.color.transparent), ContextCompat.getColor(this.binding.stepView.getContext(), R.color.white)}, 0, GradientDrawable.Orientation.LEFT_RIGHT, 0));
                this.binding.levelNew.setTextColor(Color.parseColor("#FFFEE3BC"));
                this.binding.levelNew.setBackground(ContextCompat.getDrawable(this.binding.levelNew.getContext(), R.drawable.bg_new_level));
                // onBindViewHolder never touches levelNew, so it stays hidden.
                this.binding.levelNew.setVisibility(View.GONE);
                this.binding.level.setBackground(DrawableUtils.gradientCorners(new int[]{ContextCompat.getColor(this.binding.level.getContext(), R.color.orange_FF6D20), ContextCompat.getColor(this.binding.level.getContext(), R.color.orange_FF8B37)}, 3, GradientDrawable.Orientation.LEFT_RIGHT, 5));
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
        Function1<? super Integer, Unit> listener = adapter.onQuantityChanged;
        if (listener != null) {
            // A tap on the content area reports 1 whichever row it is.
            listener.invoke(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        // Collapsed lists show at most two devices.
        if (this.dataList.size() <= 2 || this.expanded) {
            return this.dataList.size();
        }
        // Only reached for three or more devices while collapsed, e.g. five devices give 2 rows.
        return 2;
    }

    public final void setData(ArrayList<PriceDetail.DataBean.ConvenientData> list) {
        this.dataList.clear();
        // A null list empties the adapter; expanded and quantity keep their values.
        if (list != null) {
            this.dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public final void setOnQuantityChanged(Function1<? super Integer, Unit> onQuantityChanged) {
        this.onQuantityChanged = onQuantityChanged;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
        notifyDataSetChanged();
    }

    @Override
    public Companion.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bundle_order_device, parent, false);
        return new Companion.ViewHolder(view);
    }

    public final int getDataCount() {
        return this.dataList.size();
    }

    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getOnQuantityChanged() {
        // Unchecked cast to the concrete function type so the nested price listener can pass an
        // Integer straight through.
        return (Function1<Integer, Unit>) this.onQuantityChanged;
    }

    @Override
    public void onBindViewHolder(Companion.ViewHolder holder, final int position) {
        boolean noLadderPrices;
        int visibility;
        StockStepBinding binding = holder.getBinding();
        PriceDetail.DataBean.ConvenientData convenientData = this.dataList.get(position);
        binding.level.setText(convenientData.evaluationLevel);
        binding.name.setText(convenientData.getShowDesSku(binding.name.getContext()));
        binding.price.setText(convenientData.getShowSinglePrice());
        StringBuilder sb2 = new StringBuilder();
        sb2.append('x');
        // Example: proportion 2 and quantity 3 give the text x6.
        sb2.append(convenientData.proportion * this.quantity);
        binding.stockText.setText(sb2.toString());
        // A fresh layout manager and StepPriceAdapter are built on
        // every bind, so nothing from a recycled row carries over.
        binding.stepRecycler.setLayoutManager(new LinearLayoutManager(binding.stepRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        StepPriceAdapter stepPriceAdapter = new StepPriceAdapter();
        stepPriceAdapter.attachRecyclerView(binding.stepRecycler);
        // setStepPrices returns the step adapter, so setSelectedPrice chains on it and receives
        // the device's single price.
        stepPriceAdapter.setStepPrices(convenientData.ladderPriceList).setSelectedPrice(convenientData.singlePrice);
        stepPriceAdapter.setOnPriceSelected(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer num) {
                // Bridges the boxed call to the primitive overload below.
                invoke(num.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int value) {
                // The outer listener is read at call time, so one set after this row was bound is
                // still used.
                Function1<Integer, Unit> onQuantityChanged = BundleDeviceOrderAdapter.this.getOnQuantityChanged();
                if (onQuantityChanged != null) {
                    onQuantityChanged.invoke(Integer.valueOf(value));
                }
            }
        });
        Collection<?> list = convenientData.ladderPriceList;
        // A null list counts the same as an empty one.
        if (list == null || list.isEmpty()) {
            noLadderPrices = true;
        } else {
            noLadderPrices = false;
        }
        // Without ladder prices only the single price is shown.
        if (noLadderPrices) {
            // The step recycler is always shown or hidden together with stepView, and the plain price gets the opposite state.
            binding.price.setVisibility(View.VISIBLE);
            binding.stepView.setVisibility(View.GONE);
            visibility = View.GONE;
        } else {
            binding.price.setVisibility(View.GONE);
            binding.stepView.setVisibility(View.VISIBLE);
            visibility = View.VISIBLE;
        }
        binding.stepRecycler.setVisibility(visibility);
        binding.contentLayout.setOnClickListener(view -> onContentClick(this, view));
    }
}
