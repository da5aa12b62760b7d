/*
 * Shows a row of category labels built in code and keeps one of them selected. setData fills the
 * list and can select the first item. Clicks, selectPosition and setData all go through
 * selectItem, which stores selectedPosition, redraws every row and calls the listener.
 * onBindViewHolder reads selectedPosition to pick each row's colour, weight and background, so
 * that index is the state all rows share. Scrolling does nothing until bindRecyclerView has stored
 * a RecyclerView, and selectCategory and setSelectedPosition change the selection without calling
 * the listener.
 */
package app.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.home.TypeWithLevel;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;
import app.util2.LogUtil;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import kotlin.jvm.functions.Function3;

public final class AuctionTypeTwoAdapter extends RecyclerView.Adapter<AuctionTypeTwoAdapter.Companion.TypeViewHolder> {
    public static final Companion Companion = new Companion();

    /**
     * Backing list for all rows. setData and replaceData clear it and copy the given items in, so
     * adding to or removing from the caller's list later does not change what is shown here.
     */
    public final ArrayList<TypeWithLevel> dataList = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * -1 means nothing is selected. getSelectedItem and getSelectedCategoryParams check the range
     * before reading, so an out-of-range value gives null or an empty array.
     */
    public int selectedPosition = -1;
    /**
     * Called with the constant 0, the position and the item, from selectItem only, and only when
     * the selection actually changes.
     */
    public Function3<? super Integer, ? super Integer, ? super TypeWithLevel, Unit> onItemSelectedListener;
    /**
     * When false, onBindViewHolder does not set the label background, so neither the orange nor
     * the grey rounded fill is applied.
     */
    public boolean showBackground = true;

    /**
     * Puts a horizontal, non-reversed layout on rv and attaches this adapter to it, then keeps rv
     * for scrolling. Passing null clears the stored view, after which the scroll methods return
     * without doing anything.
     */
    public final void bindRecyclerView(RecyclerView rv) {
        if (rv != null) {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(this);
        }
        this.recyclerView = rv;
    }

    /** Callers that name no autoSelectFirst get the first item selected (the others pass false). */
    public final void setData(@Nullable List<? extends TypeWithLevel> data) {
        setData(data, true);
    }

    /**
     * selectedPosition is reset to -1 first because selectItem returns early when the position is
     * unchanged. Without the reset, reloading while item 0 is already selected would skip the
     * listener call.
     */
    public final void setData(@Nullable List<? extends TypeWithLevel> data, boolean autoSelectFirst) {
        this.dataList.clear();
        this.selectedPosition = -1;
        if (data != null) {
            this.dataList.addAll(data);
        }

        if (autoSelectFirst && getItemCount() > 0) {
            selectItem(this.dataList.get(0), 0);
        }
        // Runs even after selectItem has already notified, so an empty list or one loaded without
        // auto-selection still redraws.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Companion.TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a container that is as wide as its content and as tall as the list, holding
        // one label.
        ConstraintLayout item = new ConstraintLayout(parent.getContext());
        item.setId(111);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = new TextView(parent.getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // The label has a 12 dp left margin and 2 dp top and bottom margins, and is pinned to the
        // container's top, left and right edges.
        layoutParams.leftMargin = DimensionUtils.dpToPxInt(12);
        layoutParams.topMargin = DimensionUtils.dpToPxInt(2);
        layoutParams.bottomMargin = DimensionUtils.dpToPxInt(2);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

        textView.setLayoutParams(layoutParams);
        textView.setPadding(DimensionUtils.dpToPxInt(12), 0, DimensionUtils.dpToPxInt(12), 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        // The view holder looks the label up by this id
        textView.setId(222);
        item.addView(textView);
        return new Companion.TypeViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull Companion.TypeViewHolder holder, int position) {
        // Every selection change notifies the whole list, so each visible row is rebound and
        // restyled here. A recycled row takes the unselected styling unless its position matches
        // selectedPosition.
        TypeWithLevel dataBean = this.dataList.get(position);
        holder.getTextView().setText(dataBean.category);
        if (position == selectedPosition) {
            holder.getTextView().setTextColor(ContextCompat.getColor(
                    holder.getTextView().getContext(), R.color.orange_FF4C00));
            holder.getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (showBackground) {
                holder.getTextView().setBackground(DrawableUtils.roundedSolid(
                        ContextCompat.getColor(holder.getTextView().getContext(), R.color.orange_FFF1EB),
                        4));
            }
        } else {
            holder.getTextView().setTextColor(ContextCompat.getColor(
                    holder.getTextView().getContext(), R.color.text_color_gray_666666));
            holder.getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (showBackground) {
                holder.getTextView().setBackground(DrawableUtils.roundedSolid(
                        ContextCompat.getColor(holder.getTextView().getContext(), R.color.gray_F5F6F8),
                        4));
            }
        }

        // The listener keeps the position and dataBean from this bind. It starts the scroll first
        // and then selects, and the selection redraws all rows.
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override public void onClick(View v) {
                int clickedPosition = position;
                scrollItemToCenter(holder.getContainer(), clickedPosition);
                selectItem(dataBean, clickedPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Only the upper bound is checked. selectItem then ignores a position equal to the current
     * one.
     */
    public final void selectPosition(int position) {
        if (position < getItemCount()) {
            selectItem(this.dataList.get(position), position);
        }
    }

    /**
     * Example: with 2 selected, a click on 2 returns at once, with no redraw and no listener call.
     * A click on 4 sets 4, notifies, then calls the listener with (0, 4, item).
     */
    public final void selectItem(TypeWithLevel dataBean, int position) {
        if (position == selectedPosition) {
            return;
        }

        selectedPosition = position;
        notifyDataSetChanged();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.invoke(0, position, dataBean);
        }
    }

    // Scrolls to the neighbouring item on the side where the clicked item sits relative to the list centre
    public final void scrollItemToCenter(View view, int position) {
        if (view == null || recyclerView == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Both centres are screen x coordinates. Example: an item at x 200 that is 200 px wide has
        // its centre at 300. A list at x 0 that is 1080 px wide has its middle at 540. Since 540 >
        // 300 + 100, direction is -1 and the previous item is scrolled to.
        int itemCenter = location[0] + view.getWidth() / 2;
        recyclerView.getLocationOnScreen(location);
        int recyclerMiddlePoint = location[0] + recyclerView.getWidth() / 2;
        int direction = compareWithOffset(itemCenter, recyclerMiddlePoint);
        int newPosition = computeTargetPosition(direction, position);
        scrollToPosition(newPosition);
    }

    // -1 when b lies more than 100 px past a, 1 when it lies before that point, 0 when exactly on it
    public final int compareWithOffset(int a, int b) {
        // Example: with a = 480 and b = 540, 540 < 580, so the result is 1 and the next item is
        // targeted, even though the item sits left of the middle.
        int offset = 100;
        return b > a + offset ? -1 : (b < a + offset ? 1 : 0);
    }

    /**
     * Moves one step according to the sign of direction, then clamps to the range 0 to count - 1.
     * At position 0 with direction -1 the result stays 0, and at the last item with direction 1 it
     * stays on the last item.
     */
    public final int computeTargetPosition(int direction, int position) {
        int newPosition = position;
        if (direction < 0) {
            newPosition = newPosition - 1;
        } else if (direction > 0) {
            newPosition = newPosition + 1;
        }

        if (newPosition < 0) {
            newPosition = 0;
        }

        if (newPosition >= getItemCount()) {
            newPosition = getItemCount() - 1;
        }

        LogUtil.debug("AuctionTypeTwoAdapter", "newPosition = " + newPosition);
        return newPosition;
    }

    public final void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Falls back to position 0 when categoryModel is null or no categoryId matches. If several
     * items share the id, the last match wins. The list size is not checked and the listener is
     * not called.
     */
    public final void selectCategory(@Nullable TypeWithLevel categoryModel) {
        selectedPosition = 0;
        int index = 0;
        for (TypeWithLevel item : this.dataList) {
            if (categoryModel != null && item.categoryId == categoryModel.categoryId) {
                selectedPosition = index;
            }
            index++;
        }
        notifyDataSetChanged();
    }

    @Nullable
    public final String getSelectedCategory() {
        // Null when the stored index does not point at an item.
        TypeWithLevel selectedItem = getSelectedItem();
        return selectedItem != null ? selectedItem.category : null;
    }

    @Nullable
    public final TypeWithLevel getSelectedItem() {
        if (this.dataList.size() > 0 && selectedPosition >= 0 && selectedPosition < this.dataList.size()) {
            return this.dataList.get(selectedPosition);
        }
        return null;
    }

    /**
     * Stores the index without a range check or listener call. The getters treat an out-of-range
     * value as no selection.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Returns the first match. An id that is not found also gives 0, so the result alone cannot
     * tell a miss from a match on the first item.
     */
    public final int findPositionByCategory(int categoryId) {
        int index = 0;
        for (TypeWithLevel item : this.dataList) {
            if (categoryId == item.categoryId) {
                return index;
            }
            index++;
        }
        return 0;
    }

    @NonNull
    public final JSONArray getSelectedCategoryParams() {
        JSONArray array = new JSONArray();
        if (this.dataList.size() > 0 && selectedPosition >= 0 && selectedPosition < this.dataList.size()) {
            array.put(this.dataList.get(selectedPosition).categoryId);
        }

        LogUtil.debug("AuctionTypeTwoAdapter", "getTypeInputParams = " + array);
        return array;
    }

    /**
     * Unlike setData, this keeps selectedPosition and makes no notify call, so rows on screen
     * refresh only when some other call notifies.
     */
    public final void replaceData(@Nullable List<? extends TypeWithLevel> list) {
        this.dataList.clear();
        if (list != null) {
            this.dataList.addAll(list);
        }
    }

    public final void setOnItemSelectedListener(Function3<? super Integer, ? super Integer, ? super TypeWithLevel, Unit> listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public static final class Companion {
        /**
         * Expects the row built in onCreateViewHolder: a ConstraintLayout root containing a
         * TextView with id 222.
         */
        public static final class TypeViewHolder extends RecyclerView.ViewHolder {
            public final ConstraintLayout container;
            public final TextView textView;

            public TypeViewHolder(@NonNull View itemView) {
                super(itemView);
                this.container = (ConstraintLayout) itemView;
                View findViewById = itemView.findViewById(222);
                this.textView = (TextView) findViewById;
            }

            @NonNull
            public final ConstraintLayout getContainer() {
                return this.container;
            }

            @NonNull
            public final TextView getTextView() {
                return this.textView;
            }
        }

        public Companion() {
        }
    }
}
