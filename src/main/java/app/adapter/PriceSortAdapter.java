/*
 * Shows a single-choice list of sort options. selectedPosition starts at 0 and marks one row,
 * drawn in orange with a 16dp check mark on its right; all other rows are dark with no drawable. A
 * tap goes through onItemClicked to selectItem, which stores the position and tells the
 * OnSortSelectedListener whether it changed. setSelectedPosition moves the mark without any
 * callback. getSelectedId and getSelectedName read the current choice and fall back to fixed
 * values when the position is out of range.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.SortBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.DimenUtils;
import app.util2.LogUtil;

public class PriceSortAdapter extends RecyclerView.Adapter<PriceSortAdapter.PriceSortViewHolder> {

    /**
     * setItems replaces this list wholesale but leaves selectedPosition unchanged, so both getters
     * range-check the index before using it.
     */
    public final List<SortBean> sortItems;
    /**
     * Holds an index into sortItems, not a SortBean id.
     */
    public int selectedPosition;
    public OnSortSelectedListener listener;

    public PriceSortAdapter() {
        sortItems = new ArrayList<>();
        selectedPosition = 0;
    }

    @NonNull
    @Override
    public PriceSortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_price_pop, parent, false);
        return new PriceSortViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PriceSortViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SortBean sortBean = sortItems.get(position);
        holder.checkText.setText(sortBean.getName());
        if (position == selectedPosition) {
            holder.checkText.setTextColor(ContextCompat.getColor(holder.checkText.getContext(), R.color.orange_FF4C00));
            // setCompoundDrawables uses the drawable's own bounds, so they are set here to a 16dp
            // square. If getDrawable returns null, null is passed and no mark is shown.
            Drawable drawable = ContextCompat.getDrawable(holder.checkText.getContext(), R.drawable.ic_check_mark);
            if (drawable != null) {
                drawable.setBounds(0, 0, (int) DimenUtils.dpToPx(16.0F), (int) DimenUtils.dpToPx(16.0F));
            }
            holder.checkText.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.checkText.setTextColor(ContextCompat.getColor(holder.checkText.getContext(), R.color.black_131415));
            // The drawable is cleared here because a recycled holder may still show the check mark
            // from an earlier selected row.
            holder.checkText.setCompoundDrawables(null, null, null, null);
        }
        holder.mainLayout.setOnClickListener(view -> onItemClicked(position, view));
    }

    @Override
    public int getItemCount() {
        return sortItems.size();
    }

    @SensorsDataInstrumented
    private void onItemClicked(int position, View sortView) {
        selectItem(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(sortView);
    }

    /**
     * Returns the id of the selected bean. A position out of range, such as -1 or any index into
     * an empty list, returns 1.
     */
    public int getSelectedId() {
        if (selectedPosition > -1 && selectedPosition < sortItems.size()) {
            return sortItems.get(selectedPosition).getId();
        }
        return 1;
    }

    /**
     * A null name gives "", and a position out of range gives the fixed default label below.
     */
    public String getSelectedName() {
        if (selectedPosition > -1 && selectedPosition < sortItems.size()) {
            if (sortItems.get(selectedPosition).getName() == null) {
                return "";
            }
            return sortItems.get(selectedPosition).getName();
        }
        return "综合排序";
    }

    public void setOnSelectedListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards the position as the interface's id argument, together with the changed flag. Does
     * nothing when no listener is set.
     */
    public final void notifyListener(int position, boolean changed) {
        if (listener == null) return;
        listener.onSelected(position, changed);
    }

    /**
     * The listener is called on every tap, with changed true only when the position differs. For
     * example, with 0 selected, tapping 2 sends onSelected(2, true), and tapping 2 again sends
     * onSelected(2, false).
     */
    public final void selectItem(int position) {
        notifyDataSetChanged();
        boolean changed = false;
        if (selectedPosition != position) {
            changed = true;
        }
        selectedPosition = position;
        LogUtil.debug("PriceSortAdapter", "currentPosition = " + selectedPosition + " - " + changed);
        notifyListener(selectedPosition, changed);
    }

    /**
     * Moves the mark without calling the listener.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<SortBean> items) {
        sortItems.clear();
        // A null or empty input leaves the list empty, and the view is still told to redraw.
        if (items != null && items.size() > 0) {
            sortItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public static class PriceSortViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout mainLayout;
        public TextView checkText;

        public PriceSortViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_item_sort_price_main_layout);
            checkText = itemView.findViewById(R.id.id_sort_item_check_text);
        }
    }

    public interface OnSortSelectedListener {
        void onSelected(int id, boolean changed);
    }
}
