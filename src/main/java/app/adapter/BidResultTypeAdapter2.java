/*
 * Shows a horizontal strip of named groups, each holding a list of category types, with one group
 * highlighted as selected. setTypeData loads the groups, picks the group that contains a given
 * category id, scrolls to it and passes that group's type list to the listener. A tap on another
 * group goes through onTypeClick and selectType: they move the highlight, nudge the strip one item
 * toward the tapped side and pass that group's list on with -1 as the id. The highlight is held
 * only in selectedPosition, which every bind reads, so each change is followed by
 * notifyDataSetChanged.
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

public class BidResultTypeAdapter2 extends RecyclerView.Adapter<BidResultTypeAdapter2.TypeViewHolder> {
    /**
     * Owned by the adapter: setTypeData clears it and copies the caller's entries in, so later
     * changes to the caller's list are not seen here.
     */
    public final List<ScreenForSearch.TypeVirBean> dataList;
    public OnTypeSelectListener listener;
    public RecyclerView recyclerView;
    /**
     * Index of the highlighted group. It starts at 0 and can point past the end of dataList, for
     * example after a null list is loaded, which is why updateTypeList checks it against the size.
     */
    public int selectedPosition;

    public interface OnTypeSelectListener {
        void onTypeSelected(List<ScreenForSearch.TypeBean> arrayList, int i);
    }

    public void setListener(OnTypeSelectListener onTypeSelectListener) {
        this.listener = onTypeSelectListener;
    }

    /**
     * Every selection result reaches the listener through here. Without a listener the list is
     * simply dropped.
     */
    public final void dispatchTypeList(List<ScreenForSearch.TypeBean> arrayList, int i) {
        OnTypeSelectListener onTypeSelectListener = this.listener;
        if (onTypeSelectListener != null) {
            onTypeSelectListener.onTypeSelected(arrayList, i);
        }
    }

    // Returns -1 to move left, 1 to move right, 0 to stay.
    public final int compareToCenter(int itemCenter, int parentCenter) {
        // Example: an item center of 300 px and a strip center of 540 px give a threshold of 400,
        // and 540 > 400 returns -1. A strip center of 350 returns 1. The result is 0 only when the
        // strip center is exactly 100 px right of the item center.
        int threshold = itemCenter + 100;
        if (parentCenter > threshold) {
            return -1;
        }
        if (parentCenter < threshold) {
            return 1;
        }
        return 0;
    }

    /**
     * Steps the position one place in the given direction and clamps it into the list. With 5
     * items, direction 1 at position 4 gives 5, which is clamped to 4, and direction -1 at 0 gives
     * -1, which is raised to 0. With no items both clamps apply and the result is -1.
     */
    public final int getTargetPosition(int direction, int position) {
        if (direction < 0) {
            position--;
        } else if (direction > 0) {
            position++;
        }
        if (position < 0) {
            position = 0;
        }
        if (position >= getItemCount()) {
            position = getItemCount() - 1;
        }
        LogUtil.debug("BidResultTypeAdapter", "newPosition = " + position);
        return position;
    }

    /**
     * Returns the index of the first group whose type list contains categoryId. A null or empty
     * list, a negative categoryId, or no match all give 0. Groups with a null or empty type list are
     * skipped.
     */
    public final int findGroupPosition(List<ScreenForSearch.TypeVirBean> arrayList, int categoryId) {
        // Works on the passed list rather than dataList, because setTypeData calls this after
        // clearing dataList and before refilling it.
        if (arrayList != null && arrayList.size() != 0) {
            if (categoryId < 0) {
                return 0;
            }
            for (int groupIndex = 0; groupIndex < arrayList.size(); groupIndex++) {
                ScreenForSearch.TypeVirBean typeVirBean = arrayList.get(groupIndex);
                List<ScreenForSearch.TypeBean> list = typeVirBean.typeList;
                if (list != null && list.size() != 0) {
                    for (int typeIndex = 0; typeIndex < typeVirBean.typeList.size(); typeIndex++) {
                        if (categoryId == typeVirBean.typeList.get(typeIndex).categoryId) {
                            return groupIndex;
                        }
                    }
                }
            }
        }
        return 0;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // Horizontal, not reversed. Passing null only drops the
            // reference, and later scroll calls then do nothing.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.recyclerView.setAdapter(this);
        }
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows come from item_bid_result_type. Attach is false because RecyclerView adds the row
        // to the parent itself.
        return new TypeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bid_result_type, viewGroup, false));
    }

    @SensorsDataInstrumented
    private void onTypeClick(TypeViewHolder typeViewHolder, int i, ScreenForSearch.TypeVirBean typeVirBean, View view) {
        // The selection runs before the click is tracked.
        selectType(typeViewHolder, i, typeVirBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void scrollToCenter(View view, int i) {
        int[] iArr = new int[2];
        // Does nothing when the view is null or before a RecyclerView has been attached.
        if (view == null || this.recyclerView == null) {
            return;
        }
        // One array holds the screen x of each view in turn. Adding half the view's width gives
        // its center, so both centers are compared in screen coordinates.
        view.getLocationOnScreen(iArr);
        int width = iArr[0] + (view.getWidth() / 2);
        this.recyclerView.getLocationOnScreen(iArr);
        smoothScrollTo(getTargetPosition(compareToCenter(width, iArr[0] + (this.recyclerView.getWidth() / 2)), i));
    }

    public final void selectType(TypeViewHolder typeViewHolder, int i, ScreenForSearch.TypeVirBean typeVirBean) {
        // Tapping the group that is already selected neither scrolls, nor notifies the listener,
        // nor rebinds.
        if (this.selectedPosition == i) {
            return;
        }
        this.selectedPosition = i;
        scrollToCenter(typeViewHolder.mainLayout, i);
        // Passes -1 as the id, whereas setTypeData forwards the id it was given.
        dispatchTypeList(typeVirBean.typeList, -1);
        // Rebinds every row so the old group loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    public void setTypeData(List<ScreenForSearch.TypeVirBean> arrayList, int i) {
        this.dataList.clear();
        // The selection is computed from the argument before copying. A null or empty list
        // therefore leaves dataList empty with selectedPosition 0, and updateTypeList then sends
        // an empty list.
        this.selectedPosition = findGroupPosition(arrayList, i);
        if (arrayList != null && arrayList.size() > 0) {
            this.dataList.addAll(arrayList);
        }
        smoothScrollTo(this.selectedPosition);
        notifyDataSetChanged();
        // Runs last so the listener receives the new selection. The id given here is passed along
        // with the selected group's types.
        updateTypeList(i);
    }

    public final void updateTypeList(int i) {
        int size = this.dataList.size();
        int position = this.selectedPosition;
        // When dataList is empty or shorter than the selection, a fresh empty list is sent instead
        // of indexing out of range. Otherwise the group's typeList is passed as it is and may be
        // null.
        if (size <= position) {
            dispatchTypeList(new ArrayList(), i);
            return;
        }
        dispatchTypeList(this.dataList.get(position).typeList, i);
    }

    public final void smoothScrollTo(int i) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(i);
        }
    }

    public ScreenForSearch.TypeBean findTypeById(int i) {
        // Searches the groups in order and returns the first type with this categoryId, skipping
        // groups whose list is null. With no match it returns a newly constructed TypeBean, never
        // null, so a result does not prove the id exists.
        for (ScreenForSearch.TypeVirBean typeVirBean : this.dataList) {
            if (typeVirBean.typeList == null) {
                continue;
            }
            for (ScreenForSearch.TypeBean typeBean : typeVirBean.typeList) {
                if (i == typeBean.categoryId) {
                    return typeBean;
                }
            }
        }
        return new ScreenForSearch.TypeBean();
    }

    public static class TypeViewHolder extends RecyclerView.ViewHolder {
        public View checkedView;
        public TextView typeText;
        public ConstraintLayout mainLayout;

        public TypeViewHolder(View view) {
            super(view);
            this.mainLayout = (ConstraintLayout) view.findViewById(R.id.id_item_bid_result_type_main_layout);
            this.typeText = (TextView) view.findViewById(R.id.id_bid_result_type_text);
            this.checkedView = view.findViewById(R.id.id_bid_result_checked_view);
        }
    }

    /**
     * Starts with an empty group list and selectedPosition 0.
     */
    public BidResultTypeAdapter2() {
        ArrayList arrayList = new ArrayList();
        this.dataList = arrayList;
        this.selectedPosition = 0;
    }

    @Override
    public void onBindViewHolder(TypeViewHolder typeViewHolder, int i) {
        ScreenForSearch.TypeVirBean typeVirBean = this.dataList.get(i);
        typeViewHolder.typeText.setText(typeVirBean.name);
        // Both branches of updateSelectedState set the text color, the typeface and the indicator,
        // so a recycled holder keeps nothing from its previous row.
        updateSelectedState(i == this.selectedPosition, typeViewHolder);
        // The listener sits on the text view, not on the whole row, and captures this bind's
        // position. The full rebind after each selection keeps that captured index current.
        typeViewHolder.typeText.setOnClickListener(view -> onTypeClick(typeViewHolder, i, typeVirBean, view));
    }

    public final void updateSelectedState(boolean selected, TypeViewHolder typeViewHolder) {
        if (selected) {
            typeViewHolder.typeText.setTextColor(ContextCompat.getColor(typeViewHolder.typeText.getContext(), R.color.orange_FF4C00));
            typeViewHolder.typeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            typeViewHolder.checkedView.setVisibility(View.VISIBLE);
            return;
        }
        typeViewHolder.typeText.setTextColor(ContextCompat.getColor(typeViewHolder.typeText.getContext(), R.color.black_131415));
        typeViewHolder.typeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // INVISIBLE rather than GONE keeps the indicator's space, so the row keeps its size when
        // the selection moves.
        typeViewHolder.checkedView.setVisibility(View.INVISIBLE);
    }
}
