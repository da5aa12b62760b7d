/*
 * Shows a single-choice index of series names, where selectedPosition marks the row drawn as
 * selected in orange. The selection changes in two ways: a tap goes through onItemClick to
 * selectPosition, which calls onSerialSelected, while selectAndScroll moves the mark from outside
 * and scrolls the attached RecyclerView instead of calling back. setSerials replaces the data and
 * resets the selection to 0 without calling back. Scrolling only happens once a caller has
 * assigned the recyclerView field.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.search.Serial;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util2.LogUtil;

public final class SerialIndexAdapter2 extends RecyclerView.Adapter<SerialIndexAdapter2.Companion.SerialViewHolder> {

    public static final Companion Companion = new Companion(null);
    public final ArrayList<Serial> serials;
    @Nullable
    public Function1<? super Integer, Unit> onSerialSelected;
    /**
     * Defaults to 0 as an int field, so the first row starts out selected.
     */
    public int selectedPosition;
    /**
     * Nothing in this class assigns this field. While it is null, selectAndScroll only redraws.
     */
    @Nullable
    public RecyclerView recyclerView;

    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final class SerialViewHolder extends RecyclerView.ViewHolder {

            @NonNull
            public final ConstraintLayout mainLayout;
            @NonNull
            public final TextView textView;

            public SerialViewHolder(@NonNull View view) {
                super(view);
                this.mainLayout = view.findViewById(R.id.pop_main_layout);
                this.textView = view.findViewById(R.id.pop_serial_text);
            }

            @NonNull
            public final ConstraintLayout getMainLayout() {
                return this.mainLayout;
            }

            @NonNull
            public final TextView getTextView() {
                return this.textView;
            }
        }
    }

    public SerialIndexAdapter2() {
        this.serials = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return serials.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Companion.SerialViewHolder serialViewHolder, @SuppressLint("RecyclerView") final int position) {
        serialViewHolder.getTextView().setText(serials.get(position).getSeriesName());
        if (position == selectedPosition) {
            // setSelected lets state-based drawables in the item layout react, and the text color
            // is also set directly.
            serialViewHolder.getTextView().setSelected(true);
            serialViewHolder.getTextView().setTextColor(ContextCompat.getColor(serialViewHolder.getTextView().getContext(), R.color.orange_FF4C00));
        } else {
            serialViewHolder.getTextView().setSelected(false);
            serialViewHolder.getTextView().setTextColor(ContextCompat.getColor(serialViewHolder.getTextView().getContext(), R.color.black_131415));
        }
        // The position is captured at bind time. Every selection change rebinds all rows, so the
        // captured value stays current.
        serialViewHolder.getMainLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SerialIndexAdapter2.onItemClick(SerialIndexAdapter2.this, position, view);
            }
        });
        LogUtil.debug("SerialIndexPopAdapter", "onBindViewHolder = " + position);
    }

    // Selects the given position and notifies the selection callback
    @SuppressLint("NotifyDataSetChanged")
    public final void selectPosition(int i) {
        // Selecting the current position does nothing. For example, with 0 selected, a tap on 0 is
        // ignored, while a tap on 3 calls the callback with 3 and then redraws.
        if (i != this.selectedPosition) {
            this.selectedPosition = i;
            Function1<? super Integer, Unit> listener = this.onSerialSelected;
            if (listener != null) {
                // The callback runs before notifyDataSetChanged, so the rows still show the old
                // selection while it runs.
                listener.invoke(i);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The item is selected first, and then the click is reported to Sensors auto-tracking.
     */
    @SensorsDataInstrumented
    public static final void onItemClick(SerialIndexAdapter2 serialIndexAdapter2, int i, View view) {
        serialIndexAdapter2.selectPosition(i);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NonNull
    @Override
    public Companion.SerialViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_serial_pop_device, viewGroup, false);
        return new Companion.SerialViewHolder(inflate);
    }

    // Selects the given position without notifying the callback and scrolls to it
    public final void selectAndScroll(int i) {
        // Like selectPosition, this ignores the current position, so a repeated sync causes no
        // scroll or redraw.
        if (i != this.selectedPosition) {
            this.selectedPosition = i;
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.scrollToPosition(i);
            }
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSerials(@Nullable List<Serial> list) {
        this.serials.clear();
        // The selection resets to 0 even for an empty or null list, and the callback is not
        // called.
        this.selectedPosition = 0;
        if (list != null) {
            this.serials.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void setOnSerialSelected(@Nullable Function1<? super Integer, Unit> onSerialSelected) {
        this.onSerialSelected = onSerialSelected;
    }
}
