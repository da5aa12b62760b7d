/*
 * Shows series names in a three-column grid, with the row at selectedIndex highlighted in orange
 * and marked selected. attachRecyclerView should be called first: it keeps the RecyclerView that
 * scrollToSerial needs and installs the grid layout. A tap goes through handleItemClick to
 * selectSerial, which moves the index, calls onSerialSelected and refreshes. scrollToSerial moves
 * the index and scrolls without calling back. setSerials resets the selection to the first item.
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
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.util2.LogUtil;

public final class DeviceSerialAdapter3
        extends RecyclerView.Adapter<DeviceSerialAdapter3.Companion.SerialViewHolder> {

    public static final Companion companion = new Companion();

    public final ArrayList<ScreenBrandForSearch.Serial> serials = new ArrayList<>();
    /**
     * The index of the highlighted row, 0 by default. It is never checked against the size of
     * serials, so an index past the end highlights nothing.
     */
    public int selectedIndex;

    public RecyclerView recyclerView;
    /**
     * A Kotlin callback that receives the newly selected position. It may be null, and every call
     * site checks for that.
     */
    public Function1<? super Integer, Unit> onSerialSelected;

    @Override
    public Companion.SerialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_serial_pop_device, parent, false);

        return new Companion.SerialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Companion.SerialViewHolder holder, int position) {
        holder.getSerialText().setText(serials.get(position).seriesName);
        // setSelected lets state-based drawables in the item layout react, alongside the explicit
        // text color; both are reset in the else branch for recycled holders.
        if (position == selectedIndex) {
            holder.getSerialText().setSelected(true);
            holder.getSerialText().setTextColor(
                    ContextCompat.getColor(holder.getSerialText().getContext(),
                            R.color.orange_FF4C00)
            );
        } else {
            holder.getSerialText().setSelected(false);
            holder.getSerialText().setTextColor(
                    ContextCompat.getColor(holder.getSerialText().getContext(),
                            R.color.black_131415)
            );
        }

        // The position is captured at bind time. Every selection change calls
        // notifyDataSetChanged, so all rows are rebound with fresh listeners.
        holder.getMainLayout().setOnClickListener((v) -> {
            handleItemClick(this, position, v);
        });
        LogUtil.debug("DeviceSerialPopAdapter", "onBindViewHolder = " + position);
    }

    @SensorsDataInstrumented
    public static final void handleItemClick(DeviceSerialAdapter3 adapter, int position, View view) {
        adapter.selectSerial(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void selectSerial(int position) {

        // Tapping the row that is already selected does nothing: no callback and no refresh.
        if (position == selectedIndex) {
            return;
        }

        selectedIndex = position;

        // The callback runs after selectedIndex is updated but before the list is redrawn.
        if (onSerialSelected != null) {
            onSerialSelected.invoke(position);
        }

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return serials.size();
    }

    public final void scrollToSerial(int position) {

        // Asking for the current index returns early, so no scroll happens even if that row is off
        // screen.
        if (position == selectedIndex) {
            return;
        }

        // Unlike selectSerial, no callback is made here, so code that syncs the selection does not
        // fire selection events.
        selectedIndex = position;

        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }

        notifyDataSetChanged();
    }

    public final void setSerials(List<? extends ScreenBrandForSearch.Serial> serialList) {

        serials.clear();

        // The selection goes back to 0 even when the new list is null or empty.
        selectedIndex = 0;

        if (serialList != null) {
            serials.addAll(serialList);
        }

        notifyDataSetChanged();
    }

    public final void attachRecyclerView(RecyclerView recycler) {

        this.recyclerView = recycler;

        // Items are laid out three per row, so position 4 falls in the second row, middle column.
        RecyclerView.LayoutManager lm = new GridLayoutManager(recycler.getContext(), 3);


        recycler.setLayoutManager(lm);
        // The layout manager is installed before the adapter, so the RecyclerView has both when it
        // first lays out.
        recycler.setAdapter(this);

        LogUtil.debug("DeviceSerialPopAdapter", "setRecycler");
    }

    public final void setOnSerialSelectedListener(
            Function1<? super Integer, Unit> listener) {

        this.onSerialSelected = listener;
    }

    public static final class Companion {

        public Companion() {
        }

        public static final class SerialViewHolder extends RecyclerView.ViewHolder {

            public final ConstraintLayout mainLayout;
            public final TextView serialText;

            public SerialViewHolder(View itemView) {
                super(itemView);
                this.mainLayout = (ConstraintLayout) itemView.findViewById(R.id.pop_main_layout);
                this.serialText = (TextView) itemView.findViewById(R.id.pop_serial_text);
            }

            public final ConstraintLayout getMainLayout() {
                return mainLayout;
            }

            public final TextView getSerialText() {
                return serialText;
            }


        }
    }
}
