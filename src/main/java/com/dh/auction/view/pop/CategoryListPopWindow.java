/*
 * Shows a three-column grid of category names and reports the names the user checks, where each
 * row's first child is its CheckBox. checkedList mirrors dataList by index and changes only on
 * confirm, reset or resetOutside. onShowPop pushes checkedList back onto the attached rows, so
 * taps that were never confirmed are dropped each time the popup opens. The confirm and reset
 * buttons both end in confirm(), which reads the rows, passes getListData() to the base confirm
 * listener and dismisses. A tap outside the panel dismisses without reading the rows and fires the
 * separate outside-click listener.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.adapter.CategoryListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.util2.LogUtil;

public class CategoryListPopWindow extends BasePopWindowWrapper {


    private static final String TAG = "CategoryListPopWindow";
    private RecyclerView mRecyclerView;

    private CategoryListAdapter mCategoryListAdapter;
    /**
     * initData hands this same list to the adapter. setData replaces this reference and passes the
     * new list to the adapter.
     */
    private List<String> dataList;
    /**
     * Kept in step with dataList. Entry i records whether dataList item i was checked at the last
     * confirm.
     */
    private List<Boolean> checkedList;

    /**
     * Called only for a tap on outsideLayout, not on confirm or reset.
     */
    private OnOutsideClickListener mOnOutsideClickListener;
    private Button resetButton;
    private Button confirmButton;
    private ConstraintLayout innerLayout;

    private ConstraintLayout outsideLayout;

    public CategoryListPopWindow(Context context, WindowManager windowManager) {
        super(context, windowManager);
    }


    @Override
    protected void onShowPop() {
        // When nothing is confirmed yet, or after a reset, every attached row is unchecked rather
        // than restored.
        if (checkedList == null || checkedList.size() == 0) {
            reset();
            return;
        }
        // Rows exist only after the grid has laid out, so before that there is nothing to restore.
        if (mRecyclerView.getChildCount() == 0) {
            return;
        }
        // Each attached row is restored from the entry at its adapter position, skipping positions
        // past the list. Each row is a ViewGroup whose first child is its CheckBox.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            int position = mRecyclerView.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= checkedList.size()) {
                continue;
            }
            ((CheckBox)((ViewGroup) child).getChildAt(0))
                    .setChecked(checkedList.get(position));
        }
    }



    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.pop_category_list, null, false);
        mRecyclerView = view.findViewById(R.id.id_category_list_recycler);
        resetButton = view.findViewById(R.id.id_category_list_reset_button);
        confirmButton = view.findViewById(R.id.id_category_list_confirm);
        innerLayout = view.findViewById(R.id.id_category_inner_layout);
        outsideLayout = view.findViewById(R.id.id_category_list_side_layout);
        setViewListener();
        // initData creates dataList and checkedList, so both exist as soon as the view is built.
        initData(view);
        return view;
    }

    @Override
    protected void setViewListener() {
        outsideLayout.setOnClickListener(v -> {

            // Dismisses and reports only the outside tap. checkedList keeps its last confirmed
            // values, so the next onShowPop undoes any unconfirmed changes.
            basePopWindow.dismiss();
            setOutsideClick();
        });

        // An empty click listener makes the panel clickable, so taps inside it are consumed and do
        // not reach outsideLayout's dismiss handler.
        innerLayout.setOnClickListener(v -> {

        });
        // Unchecks the attached rows and forgets the confirmed state. confirm() then rebuilds
        // checkedList as all false, sends an empty name list and dismisses.
        resetButton.setOnClickListener(v -> {
            reset();
            checkedList.clear();
            confirm();
        });
        confirmButton.setOnClickListener(v -> confirm());
    }

    /**
     * Clears the selection without reporting or dismissing. The rebuilt checkedList has one entry
     * per attached row, in child order, and all are false after reset(). It can be shorter than
     * dataList, which getListData handles by stopping at the shorter list.
     */
    public void resetOutside() {
        reset();
        checkedList.clear();
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            ViewGroup constraintLayout = (ViewGroup) mRecyclerView.getChildAt(i);
            CheckBox childAt = (CheckBox) constraintLayout.getChildAt(0);
            checkedList.add(childAt.isChecked());
        }
    }
    /**
     * The names of the dataList items checked at the last confirm.
     */
    public List<String> getListData() {
        List<String> data = new ArrayList<>();
        // Bounded by both sizes because the two lists can differ in length after setData or
        // resetOutside. Example: checkedList [false, true, true] with dataList [A, B, C, D] gives
        // [B, C].
        for (int i = 0; i < checkedList.size() && i < dataList.size(); i++) {
            if (checkedList.get(i)) {
                data.add(dataList.get(i));
            }
        }
        return data;
    }

    public interface OnOutsideClickListener {
        void outsideClick();
    }

    public void setOnOutsideClickListener(OnOutsideClickListener onOutsideClickListener) {
        mOnOutsideClickListener = onOutsideClickListener;
    }

    private void setOutsideClick() {
        if (mOnOutsideClickListener == null) {
            return;
        }
        mOnOutsideClickListener.outsideClick();
    }

    private void setConfirm(List<String> data) {
        if (mOnConfirmListener == null) {
            return;
        }
        LogUtil.debug(TAG, "Pop data" + Arrays.toString(data.toArray()));
        mOnConfirmListener.confirm(data);
    }


    private void confirm() {
        // The list is rebuilt so that entry i matches dataList item i. Attached rows are read at
        // their adapter positions, and rows that are not attached keep their last confirmed state.
        List<Boolean> previous = new ArrayList<>(checkedList);
        checkedList.clear();
        // Example: five items, a previous list of [true, false], and attached positions 0 to 2
        // checked false, true, true. The copy gives [true, false, false, false, false], and the
        // row pass turns it into [false, true, true, false, false], so items 1 and 2 are reported.
        for (int i = 0; i < dataList.size(); i++) {
            checkedList.add(i < previous.size() && previous.get(i));
        }
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            int position = mRecyclerView.getChildAdapterPosition(child);
            // Rows being added or removed report NO_POSITION and are skipped, so they keep the
            // copied value.
            if (position == RecyclerView.NO_POSITION || position >= checkedList.size()) {
                continue;
            }
            CheckBox childAt = (CheckBox) ((ViewGroup) child).getChildAt(0);
            checkedList.set(position, childAt.isChecked());
        }
        // The names are computed after checkedList is rebuilt, so they reflect this confirm.
        setConfirm(getListData());
        popDismiss();
    }

    /**
     * Returns this for chaining. Before initData has run there is no adapter, and nothing happens.
     */
    public CategoryListPopWindow setDataChange() {
        if (mCategoryListAdapter != null) {
            mCategoryListAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * A null list is ignored. checkedList is not resized here; it takes the new length at the next
     * confirm.
     */
    public CategoryListPopWindow setData(List<String> dataList) {
        if (dataList == null) {
            return this;
        }
        this.dataList = dataList;
        if (mCategoryListAdapter != null) {
            mCategoryListAdapter.setData(dataList);
        }
        return setDataChange();
    }

    private void initData(View view) {

        dataList = new ArrayList<>();
        checkedList = new ArrayList<>();
        mCategoryListAdapter = new CategoryListAdapter(dataList);


        LogUtil.debug(TAG, "size = " + dataList.size());
        mRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        //设置RecyclerView的适配器
        mRecyclerView.setAdapter(mCategoryListAdapter);
    }


    /**
     * Only rows now attached to the grid are unchecked. checkedList itself is left for the caller
     * to clear.
     */
    private void reset() {


        LogUtil.debug(TAG, "reset");
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            ViewGroup constraintLayout = (ViewGroup) mRecyclerView.getChildAt(i);
            LogUtil.debug(TAG, "reset" + i);
            CheckBox childAt = (CheckBox) constraintLayout.getChildAt(0);
            childAt.setChecked(false);
            setDataChange();
        }

    }

}
