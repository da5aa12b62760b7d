/*
 * Shows a grid of evaluation levels in which the first row acts as a select-all box. The
 * CheckBoxes are collected once the RecyclerView has laid out, and listeners on them keep row 0 in
 * step with the other rows. confirm reads the boxes, rebuilds checkedIndexes and sends the checked
 * labels, without row 0's label, to the base confirm listener. reset clears everything and sends
 * an empty list. Each show unchecks the boxes and re-checks the confirmed indexes, so changes that
 * were not confirmed are dropped.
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
import com.dh.auction.adapter.EvaluationRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.util2.LogUtil;

public class EvaluationLevelListPopWindow extends BasePopWindowWrapper {


    private static final String TAG = "EvaluationLevelListPopWindow";
    private RecyclerView evaluationRecycler;
    private EvaluationRecyclerAdapter evaluationRecyclerAdapter;

    private List<String> dataList = new ArrayList<>();

    /**
     * Child indexes that were checked at the last confirm, including 0 when the select-all box was
     * on. onShowPop restores from this list.
     */
    private List<Integer> checkedIndexes = new ArrayList<>();

    /**
     * Filled after the first layout, and again after setDataList. Empty until then.
     */
    private List<CheckBox> childList = new ArrayList<>();
    private Button resetButton;
    private Button confirmButton;
    private ConstraintLayout innerLayout;
    private ConstraintLayout outsideLayout;


    public EvaluationLevelListPopWindow setDataList(List<String> dataList) {
        if (dataList == null) {
            return this;
        }
        this.dataList = dataList;
        // Before the adapter exists, only the list is stored. After that, a new adapter is set and
        // the boxes are collected again after the next layout. checkedIndexes is kept, and
        // onShowPop skips indexes past the new box count.
        if (evaluationRecyclerAdapter != null) {
            evaluationRecyclerAdapter = new EvaluationRecyclerAdapter(dataList);
            evaluationRecycler.setAdapter(evaluationRecyclerAdapter);
            childList.clear();
            // Posted so that the new adapter's rows exist before they are read.
            evaluationRecycler.post(() -> setCheckedListListener());
        }
        return this;
    }

    public EvaluationLevelListPopWindow(Context context, WindowManager windowManager, List<String> dataList) {
        super(context, windowManager);
        // With a null list, no adapter is set and the grid stays empty.
        if (dataList == null) {
            return;
        }
        LogUtil.debug(TAG, "dataList = " + Arrays.toString(this.dataList.toArray()));
        this.dataList = dataList;
        initRecycler();
    }


    @Override
    protected void onShowPop() {
        //每次显示时先全部取消选中，再恢复上次确认的选中项
        for (CheckBox checkBox : childList) {
            // These are programmatic changes, so the pressed check in the listeners keeps them
            // from cascading to other boxes.
            checkBox.setChecked(false);
        }
        if (checkedIndexes == null || checkedIndexes.size() == 0) {
            return;
        }
        for (int i = 0; i < checkedIndexes.size(); i++) {
            int index = checkedIndexes.get(i);
            // Indexes beyond the collected boxes are skipped.
            if (index >= childList.size()) {
                continue;
            }
            childList.get(index).setChecked(true);
        }
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.pop_window_item_evalution, null, false);
        outsideLayout = view.findViewById(R.id.id_evaluation_outside_layout);
        innerLayout = view.findViewById(R.id.id_evaluation_inner_layout);
        evaluationRecycler = view.findViewById(R.id.id_evaluation_list_recycler);
        resetButton = view.findViewById(R.id.id_evaluation_list_reset_button);
        confirmButton = view.findViewById(R.id.id_evaluation_list_confirm);
        setViewListener();
        return view;
    }

    @Override
    protected void setViewListener() {
        outsideLayout.setOnClickListener(v -> {
            // Dismisses without reading the boxes, so the next show restores the last confirmed
            // state.
            popDismiss();
            LogUtil.debug(TAG, "outside");
        });
        // Consumes taps on the panel so they do not reach the outside dismiss handler.
        innerLayout.setOnClickListener(v -> {

        });
        confirmButton.setOnClickListener(v -> {
            confirm();
        });
        resetButton.setOnClickListener(v -> {
            reset();
        });
    }

    private void setConfirm(List<String> data) {
        if (mOnConfirmListener == null) {
            return;
        }
        mOnConfirmListener.confirm(data);
    }

    /**
     * Clears the selection without notifying the listener or dismissing.
     */
    public void resetOutside() {
        checkedIndexes.clear();
        for (int i = 0; i < childList.size(); i++) {
            CheckBox checkBox = childList.get(i);
            checkBox.setChecked(false);
        }
    }

    /**
     * Also rebuilds checkedIndexes from the boxes, so any call commits the current state for the
     * next show. Row 0 is recorded but its label is left out. Example: rows [all, A, B] with all
     * three checked give checkedIndexes [0, 1, 2] and data [A, B].
     */
    public List<String> getDataList() {
        checkedIndexes.clear();
        List<String> data = new ArrayList<>();
        for (int i = 0; i < childList.size(); i++) {
            if (i == 0 && childList.get(0).isChecked()) {
                checkedIndexes.add(0);
            }
            if (i != 0) {
                CheckBox checkBox = childList.get(i);
                if (checkBox.isChecked()) {

                    checkedIndexes.add(i);
                    data.add(childList.get(i).getText().toString());

                }
            }
        }
        return data;
    }

    private void confirm() {
        setConfirm(getDataList());
        popDismiss();
    }

    private void reset() {
        checkedIndexes.clear();
        for (int i = 0; i < childList.size(); i++) {

            CheckBox checkBox = childList.get(i);
            checkBox.setChecked(false);
        }
        // Unlike resetOutside, this reports the empty selection and closes the popup.
        setConfirm(new ArrayList<>());
        popDismiss();
    }

    private void initRecycler() {

        evaluationRecyclerAdapter =
                new EvaluationRecyclerAdapter(dataList);
        evaluationRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        //设置RecyclerView的适配器
        evaluationRecycler.setAdapter(evaluationRecyclerAdapter);
        // Posted so that the rows exist when the boxes are collected.
        evaluationRecycler.post(() -> setCheckedListListener());
    }

    private void setCheckedListListener() {
        // Only attached rows are collected, in child order. A level that is off screen at that
        // moment gets no box in childList.
        for (int i = 0; i < evaluationRecycler.getChildCount(); i++) {
            ViewGroup constraintLayout = (ViewGroup) evaluationRecycler.getChildAt(i);
            CheckBox childAt = (CheckBox) constraintLayout.getChildAt(0);
            childList.add(childAt);
        }
        for (int i = 0; i < childList.size(); i++) {
            // Copied into an effectively final local so the lambda can use it.
            int index = i;
            childList.get(i).setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only user presses get through. setChecked calls from onCheckedChange or
                // onShowPop are ignored, so the cascade does not loop.
                if (!buttonView.isPressed()) {
                    return;
                }
                onCheckedChange(index, isChecked);
            });
        }
    }

    private void onCheckedChange(int index, boolean isChecked) {
        LogUtil.debug(TAG, "index = " + index + " - checked = " + isChecked);
        // Row 0 sets every other box to its own state.
        if (index == 0) {
            for (int i = 0; i < childList.size(); i++) {
                if (i != 0) {
                    childList.get(i).setChecked(isChecked);
                }
            }
        } else {
            // Unchecking any other box while row 0 is on turns row 0 off, but checking every other
            // box does not turn row 0 on. Example: with all boxes on, unchecking index 2 leaves 1
            // and 3 checked and 0 off.
            if (childList.get(0).isChecked()) {
                if (!isChecked) {
                    childList.get(0).setChecked(false);
                }
            }
        }
    }
}
