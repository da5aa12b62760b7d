/*
 * Shows a row of step prices, each bound into a plain TextView that this adapter creates in code.
 * selectedPrice picks the color pair passed to each item's getShowStepPrice. setSelectedPrice
 * rebinds every row and then scrolls the attached RecyclerView to the first matching price. A tap
 * on any price calls onPriceSelected, if set, and records the click with the analytics helper.
 */
package app.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.PriceDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.util2.DimenUtils;

public final class StepPriceAdapter extends RecyclerView.Adapter<StepPriceAdapter.Companion.PriceViewHolder> {
    public final ArrayList<PriceDetail.DataBean.StepPrice> stepPrices = new ArrayList<>();
    public Function1<? super Integer, Unit> onPriceSelected;
    public int textSize = 13;
    public String selectedPrice;
    /**
     * Held only for scrolling. It is set by attachRecyclerView, and without it
     * scrollToSelectedPrice does nothing.
     */
    public RecyclerView recyclerView;
    public static final Companion Companion = new Companion();

    @SensorsDataInstrumented
    public static final void onPriceClick(StepPriceAdapter adapter, View view) {
        // The argument is the constant 1 for every row; the tapped position and price are not
        // passed.
        Function1<? super Integer, Unit> listener = adapter.onPriceSelected;
        if (listener != null) {
            listener.invoke(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Companion.PriceViewHolder viewHolder, int position) {
        TextView textView = viewHolder.getTextView();
        PriceDetail.DataBean.StepPrice item = stepPrices.get(position);
        // Intrinsics.areEqual compares null-safely, so a null selectedPrice matches only items
        // whose price is also null. The selected row gets orange_FF4C00 and black_131415, and the
        // others get black_131415 and text_color_gray_999999.
        textView.setText(item.getShowStepPrice(textView.getContext(),
                Intrinsics.areEqual(item.price, selectedPrice) ? R.color.orange_FF4C00 : R.color.black_131415,
                Intrinsics.areEqual(item.price, selectedPrice) ? R.color.black_131415 : R.color.text_color_gray_999999,
                this.textSize));
        textView.setOnClickListener((view) -> onPriceClick(this, view));
    }

    /**
     * Linear search for the first item whose price equals selectedPrice. Its index is scrolled to
     * and the loop stops. Example: with prices [10, 20, 30] and 20 selected, the list scrolls to
     * index 1. No match, or no attached RecyclerView, leaves the scroll position unchanged.
     */
    public final void scrollToSelectedPrice() {
        int index = 0;
        for (Object stepPrice : stepPrices) {
            int nextIndex = index + 1;
            PriceDetail.DataBean.StepPrice item = (PriceDetail.DataBean.StepPrice) stepPrice;
            if (Intrinsics.areEqual(selectedPrice, item.price)) {
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(index);
                }
                return;
            }
            index = nextIndex;
        }
    }

    public final StepPriceAdapter setStepPrices(ArrayList<PriceDetail.DataBean.StepPrice> items) {
        stepPrices.clear();
        if (items != null) {
            stepPrices.addAll(items);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Setting the adapter here means the caller needs no separate setAdapter call. Passing null
     * clears the reference and disables scrolling.
     */
    public final void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(this);
        }
    }

    /**
     * The rows are first marked for rebinding with the new colors, and then the list scrolls to
     * the match.
     */
    public final void setSelectedPrice(String price) {
        this.selectedPrice = price;
        notifyDataSetChanged();
        scrollToSelectedPrice();
    }

    @NonNull
    @Override
    public Companion.PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        return new Companion.PriceViewHolder(textView);
    }

    public final void setOnPriceSelected(Function1<? super Integer, Unit> listener) {
        this.onPriceSelected = listener;
    }

    @Override
    public int getItemCount() {
        return stepPrices.size();
    }

    /**
     * Does not notify, so the new size is used only from the next bind onward.
     */
    public final void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public static final class Companion {
        public Companion() {
        }

        public static final class PriceViewHolder extends RecyclerView.ViewHolder {
            public final TextView textView;

            public PriceViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
                // The 20dp right padding spaces each price from the next. The 13sp size matches
                // the default textSize of 13.
                textView.setPadding(0, 0, (int) DimenUtils.dpToPx(20.0f), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            }

            public final TextView getTextView() {
                return this.textView;
            }
        }
    }
}
