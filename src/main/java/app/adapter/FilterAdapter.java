/*
 * Shows a list of filter entries as rounded text pills and keeps at most one of them selected by
 * index. Callers fill the list with setDataList and can preselect an entry by id with selectItem.
 * onCreateViewHolder builds each pill in code, and onBindViewHolder colours it from
 * selectedPosition and wires its click to onItemClick. A click on a new pill moves the selection
 * and reports code 1 to onFilterSelected, while a click on the selected pill leaves it in place
 * and reports -1. Each selection change redraws the whole list through notifyDataSetChanged.
 */
package app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.MineFilterListBean;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选框Adapter
 */
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Companion.FilterViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the view holder type; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps the pill built by onCreateViewHolder: the root is that ConstraintLayout, and the
         * text is found by the id 888 that onCreateViewHolder assigns, so both places must use the
         * same id.
         */
        public static final class FilterViewHolder extends RecyclerView.ViewHolder {
            public final ConstraintLayout layout;
            public final TextView textView;
            public final TextView getTextView() {
                return this.textView;
            }
            public FilterViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                this.layout = (ConstraintLayout) itemView;
                View view = itemView.findViewById(888);
                Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(888.toInt())");
                this.textView = (TextView) view;
            }
        }


    }
    @NotNull
    public final ArrayList<MineFilterListBean.DataDTO> dataList = new ArrayList<>();
    /**
     * Index into dataList of the selected pill, or -1 for none; setDataList does not reset it, so
     * it can point past the end after the list shrinks.
     */
    public int selectedPosition = -1;
    @Nullable
    public Function3<? super Integer, ? super Integer, ? super MineFilterListBean.DataDTO, Unit> onFilterSelected;

    @SensorsDataInstrumented
    public static final void onItemClick(FilterAdapter adapter, int position, MineFilterListBean.DataDTO dataBean, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(dataBean, "$dataBean");
        if (adapter.selectedPosition == position) {
            Function3 listener = adapter.onFilterSelected;
            if (listener != null) {
                listener.invoke(-1, position, dataBean);
            }

        } else {
            adapter.setSelectedPosition(position);
            Function3 listener = adapter.onFilterSelected;
            if (listener != null) {
                listener.invoke(1, position, dataBean);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns null for -1 and for any index outside the current list, so callers must handle the
     * no-selection case.
     */
    public final MineFilterListBean.DataDTO getSelectedItem() {
        return this.selectedPosition >= 0 && this.selectedPosition < this.dataList.size() ? (MineFilterListBean.DataDTO)this.dataList.get(this.selectedPosition) : null;
    }


    @Override
    public void onBindViewHolder(@NotNull Companion.FilterViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.dataList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "this@FrequentAdapter.dataList[position]");
        MineFilterListBean.DataDTO dataBean = (MineFilterListBean.DataDTO) item;
        holder.getTextView().setText(dataBean.title);
        View textView = holder.getTextView();
        GradientDrawable background;
        // The selected pill gets orange text on a light orange fill with radius 4, and every other
        // pill gets black text on gray; both branches set colour and background because recycled
        // holders keep their previous state.
        if (position == this.selectedPosition) {
            holder.getTextView().setTextColor(ContextCompat.getColor(holder.getTextView().getContext(), R.color.orange_FE7400));
            background = DrawableUtils.roundedSolid(ContextCompat
                    .getColor(holder.getTextView().getContext(), R.color.orange_FFF5F1), 4);
        } else {
            holder.getTextView()
                    .setTextColor(ContextCompat
                            .getColor(holder.getTextView().getContext(), R.color.black_131415));
            background = DrawableUtils.roundedSolid(ContextCompat
                    .getColor(holder.getTextView().getContext(), R.color.gray_F5F6F8), 4);
        }

        textView.setBackground(background);

        // The lambda captures this bind's position; every selection or data change redraws all
        // rows, so each listener is rebound with a current position.
        holder.getTextView().setOnClickListener((v) -> onItemClick(this, position, dataBean, v));
    }

    @NotNull
    @Override
    public Companion.FilterViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ConstraintLayout layout;
        layout = new ConstraintLayout(parent.getContext());
        TextView textView = new TextView(parent.getContext());
        // Fixed 32dp height with content width; the container's 8dp right and bottom padding set
        // below spaces neighbouring pills apart.
        textView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(32)));
        textView.setPadding(DimensionUtils.dpToPxInt(8), 0, DimensionUtils.dpToPxInt(8), 0);
        // Centered, so the title sits in the middle of the pill.
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black_131415));
        textView.setId(888);
        layout.addView(textView);
        layout.setPadding(0, 0, DimensionUtils.dpToPxInt(8), DimensionUtils.dpToPxInt(8));

        return new Companion.FilterViewHolder(layout);
    }
    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full redraw is needed because both the old and the new selected pill change colour.
        this.notifyDataSetChanged();
    }

    /**
     * Null is treated as an empty list, and the selection index is kept as it is.
     */
    public final void setDataList(@Nullable List<? extends MineFilterListBean.DataDTO> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }

        this.notifyDataSetChanged();
    }

    public final void selectItem(@Nullable MineFilterListBean.DataDTO data) {
        if (data != null && !this.dataList.isEmpty()) {
            int index = 0;
            // Compares ids, and every match calls setSelectedPosition, so with duplicate ids the
            // last match wins; with no match the old selection stays. The negative-index check
            // only guards against int overflow of the counter.
            for (Object item : this.dataList) {
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                MineFilterListBean.DataDTO dto = (MineFilterListBean.DataDTO) item;
                if (data.id == dto.id) {
                    setSelectedPosition(index);
                }
                index++;
            }
        } else {
            // A null entry or an empty list clears the selection.
            this.setSelectedPosition(-1);
        }

        this.notifyDataSetChanged();
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setOnFilterSelected(@Nullable Function3<? super Integer, ? super Integer, ? super MineFilterListBean.DataDTO, Unit> listener) {
        this.onFilterSelected = listener;
    }
}
