/*
 * Shows series names in a three-column grid with one selected index, starting at 0.
 * attachRecyclerView sets up the grid and keeps the list, setSerials fills it and resets the
 * selection, and each cell click goes through onItemClick to select. select reports the new index
 * to onSerialSelected, while selectAndScroll moves the selection and scrolls to it without
 * reporting; both return early when the index is unchanged.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.home.BrandWithModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.LogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 机型系列弹窗Adapter
 */
public final class SerialPopAdapter extends RecyclerView.Adapter<SerialPopAdapter.Companion.SerialViewHolder> {
    public static final Companion Companion = new Companion(null);
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Looks up, from item_serial_pop_device, the root layout that takes clicks and the text
         * view that shows the name and the selection state.
         */
        public static final class SerialViewHolder extends RecyclerView.ViewHolder {
            public SerialViewHolder(@NotNull View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                View view = itemView.findViewById(R.id.pop_main_layout);
                Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.pop_main_layout)");
                this.layout = (ConstraintLayout) view;
                view = itemView.findViewById(R.id.pop_serial_text);
                Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.pop_serial_text)");
                this.textView = (TextView) view;
            }

            @NotNull
            public final ConstraintLayout layout;
            @NotNull
            public final TextView textView;

            @NotNull
            public final ConstraintLayout getLayout() {
                return this.layout;
            }

            @NotNull
            public final TextView getTextView() {
                return this.textView;
            }
        }


    }
    @NotNull
    public final ArrayList<BrandWithModel.Serial> serials = new ArrayList<>();
    /**
     * Starts at 0, so the first series counts as selected even without a click or a callback.
     */
    public int selectedPosition = 0;
    @Nullable
    public Function1<? super Integer, Unit> onSerialSelected;

    @Nullable
    public RecyclerView recyclerView;

    @SensorsDataInstrumented
    public static final void onItemClick(SerialPopAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.select(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NotNull
    @Override
    public SerialPopAdapter.Companion.SerialViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serial_pop_device, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SerialPopAdapter.Companion.SerialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull SerialPopAdapter.Companion.SerialViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getTextView().setText(this.serials.get(position).seriesName);
        // Both branches set the selected state and colour because recycled holders keep the
        // previous row's state.
        if (position == this.selectedPosition) {
            holder.getTextView().setSelected(true);
            holder.getTextView().setTextColor(ContextCompat.getColor(holder.getTextView().getContext(), R.color.orange_FF4C00));
        } else {
            holder.getTextView().setSelected(false);
            holder.getTextView().setTextColor(ContextCompat.getColor(holder.getTextView().getContext(), R.color.black_131415));
        }
        // The listener captures this bind's position; the full redraw after each change keeps it
        // current.
        holder.getLayout().setOnClickListener((v) -> onItemClick(this, position, v));
        LogUtil.debug("DeviceSerialPopAdapter", "onBindViewHolder = " + position);
    }
    @Override
    public int getItemCount() {
        return this.serials.size();
    }
    public final void select(int newPosition) {
        // A click on the already selected cell does nothing, not even a callback.
        if (newPosition == this.selectedPosition) {
            return;
        }
        this.selectedPosition = newPosition;
        // The listener runs before the redraw, with selectedPosition already updated.
        Function1 listener = this.onSerialSelected;
        if (listener != null) {
            listener.invoke(newPosition);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Moves the selection without a callback, so calling it from a listener does not loop back.
     * Without an attached list it only updates the index and redraws.
     */
    public final void selectAndScroll(int newPosition) {
        if (newPosition == this.selectedPosition) {
            return;
        }
        this.selectedPosition = newPosition;
        RecyclerView rv = this.recyclerView;
        if (rv != null) {
            rv.scrollToPosition(newPosition);
        }

        this.notifyDataSetChanged();
    }

    public final void setSerials(@Nullable List<? extends BrandWithModel.Serial> serials) {
        this.serials.clear();
        // The selection resets to 0 even for an empty list, without a callback.
        this.selectedPosition = 0;
        if (serials != null) {
            this.serials.addAll(serials);
        }

        this.notifyDataSetChanged();
    }

    public final void attachRecyclerView(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        // Three columns; the layout manager is set before the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setAdapter(this);
        LogUtil.debug("DeviceSerialPopAdapter", "setRecycler");
    }

    public final void setOnSerialSelected(@Nullable Function1<? super Integer, Unit> listener) {
        this.onSerialSelected = listener;
    }
}
