/*
 * Shows category types as a horizontal strip where exactly one item is selected, and reports each
 * selection to a listener. setRecyclerView gives the strip a horizontal layout and attaches this
 * adapter. setData replaces the items, picks the selected index by category id, scrolls to it,
 * rebinds and reports that selection. A tap goes through selectItem, which stores the new index,
 * scrolls one step toward the side the tapped view sits on, notifies the listener and rebinds so
 * that only the selected row is bold orange. Binding, getSelectedBean and getCurrentCategoryId all
 * read the shared selectedPosition.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenForSearch;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BidResultTypeAdapter extends RecyclerView.Adapter<BidResultTypeAdapter.BidResultViewHolder> {
    public final List<ScreenForSearch.TypeBean> items = new ArrayList<>();
    /**
     * Starts at 0. It can point past the end when the list is empty, and every reader checks it
     * against items.size().
     */
    public int selectedPosition = 0;
    /**
     * Stays null until setRecyclerView is called. Until then scrollTo and centerItemView do
     * nothing.
     */
    public RecyclerView recyclerView;
    public OnTypeSelectedListener listener;

    public static class BidResultViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ConstraintLayout mainLayout;

        public BidResultViewHolder(View itemView) {
            super(itemView);


            mainLayout = itemView.findViewById(R.id.id_item_bid_result_type_main_layout);
            textView = itemView.findViewById(R.id.id_bid_result_type_text);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so every row's text is set to 12sp whatever
            // the layout declares.
            final float value = 12;
            final int unit = 2;

            textView.setTextSize(unit, value);

        }
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public final void notifySelected(ScreenForSearch.TypeBean bean) {
        if (listener == null) return;
        listener.onTypeSelected(bean);
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(ScreenForSearch.TypeBean typeBean);
    }

    public int getCurrentCategoryId() {
        ScreenForSearch.TypeBean bean = getSelectedBean();
        // Maps a missing bean or a non-positive id to -1. For example, a selected bean with
        // categoryId 0 gives -1.
        int categoryId = bean != null && bean.categoryId > 0 ? bean.categoryId : -1;
        LogUtil.debug("BidResultTypeAdapter", "getCurrentCheckedCategoryId = " + categoryId);
        return categoryId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ScreenForSearch.TypeBean getSelectedBean() {
        // Returns a fresh empty TypeBean instead of null when the index is past the end, for
        // example after setData with an empty list.
        return selectedPosition < items.size() ? items.get(selectedPosition) : new ScreenForSearch.TypeBean();
    }

    public final int indexOfCategory(List<ScreenForSearch.TypeBean> items, int categoryId) {
        // Falls back to index 0 for a null or empty list, a negative id, or no match, so the first
        // item becomes selected. For ids [3, 7, 9], id 7 gives 1 and id 5 gives 0. With duplicate
        // ids the first match wins.
        if (items == null || items.size() == 0 || categoryId < 0) return 0;
        for (int i = 0; i < items.size(); i++)
            if (categoryId == items.get(i).categoryId) {
                return i;
            }
        return 0;
    }

    @Override
    public BidResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_result_type, parent, false);
        return new BidResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BidResultViewHolder holder, int position) {
        final ScreenForSearch.TypeBean bean = items.get(position);
        holder.textView.setText(bean.category);
        LogUtil.debug("BidResultTypeAdapter", "bean.category  = " + bean.category);
        updateItemStyle(position == selectedPosition, holder);
        // The lambda captures position at bind time. This holds up because every selection change
        // calls notifyDataSetChanged, which rebinds all rows.
        holder.textView.setOnClickListener(view -> onItemClick(holder, position, bean, view));
    }

    /**
     * Moves selectedPosition, not the tapped index, one step in the direction of comp and clamps
     * the result to the list. With selectedPosition 3, comp -1 gives 2. With selectedPosition 0,
     * comp -1 stays at 0.
     */
    public final int computeNextPosition(int comp, int curPos) {
        int newPosition = selectedPosition;
        if (comp < 0) {
            newPosition--;
        } else if (comp > 0) {
            newPosition++;
        }
        if (newPosition < 0) newPosition = 0;
        if (newPosition >= getItemCount()) newPosition = getItemCount() - 1;
        LogUtil.debug("BidResultTypeAdapter", "newPosition = " + newPosition);
        return newPosition;
    }

    public final int compareToCenter(int itemCenter, int parentCenter) {
        // Compares the centers with the item center shifted 100 px to the right. For item center
        // 200 and parent center 540, 540 > 300 gives -1. The result is 0 only when parentCenter
        // equals itemCenter + 100 exactly.
        if (parentCenter > itemCenter + 100) {
            return -1;
        } else if (parentCenter < itemCenter + 100) {
            return 1;
        } else {
            return 0;
        }
    }

    public final void centerItemView(View view, int curPos) {
        if (view == null || recyclerView == null) return;
        // The same array receives first the item's screen position and then the RecyclerView's, so
        // the two x values are read in order.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int onLineCenter = location[0] + (view.getWidth() / 2);
        recyclerView.getLocationOnScreen(location);
        int parentCenter = location[0] + (recyclerView.getWidth() / 2);

        int comp = compareToCenter(onLineCenter, parentCenter);
        int pos = computeNextPosition(comp, curPos);
        scrollTo(pos);
    }


    public final void selectItem(final BidResultViewHolder holder, int position, ScreenForSearch.TypeBean bean) {
        // Tapping the row that is already selected does nothing, so the listener is not called
        // again.
        if (position == selectedPosition) return;
        // This must be set before centerItemView, because computeNextPosition steps from
        // selectedPosition.
        selectedPosition = position;
        centerItemView(holder.mainLayout, position);
        notifySelected(bean);
        // A full rebind is needed to restyle both the previous and the new selection.
        notifyDataSetChanged();
    }

    public final void scrollTo(int position) {
        if (recyclerView == null) return;
        recyclerView.smoothScrollToPosition(position);
    }

    

    public final void updateItemStyle(boolean selected, BidResultViewHolder holder) {
        if (selected) {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), R.color.orange_FF4C00));
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 设置加粗
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), R.color.text_color_gray_666666));
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); // 设置不加粗
        }
    }

    public void setData(List<ScreenForSearch.TypeBean> list, int typeId) {
        items.clear();
        selectedPosition = indexOfCategory(list, typeId);
        if (list != null && list.size() > 0)
            items.addAll(list);
        scrollTo(selectedPosition);
        notifyDataSetChanged();
        // Runs after the items are filled, so the listener receives the initial selection. Nothing
        // is reported when the list is empty.
        notifyCurrentSelected();
    }

    public final void notifyCurrentSelected() {
        if (items.size() <= selectedPosition) {
            return;
        }
        notifySelected(items.get(selectedPosition));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView == null) return;
        // Replaces any layout manager the view already had before attaching this adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        this.recyclerView.setAdapter(this);
    }


    /**
     * The Sensors analytics click tracking runs after the selection has been applied.
     */
    @SensorsDataInstrumented
    private void onItemClick(BidResultViewHolder holder, int position, ScreenForSearch.TypeBean bean, View it) {
        selectItem(holder, position, bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }


}
