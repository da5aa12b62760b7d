/*
 * Shows the user's saved filters in a list where each row can be deleted, moved to the top or
 * renamed. Tapping a row control records selectedPosition and sends a request through
 * MineFilterListResultViewModel while a progress overlay is shown. The matching result observer
 * hides the overlay and, on success, changes dataList in place and notifies the adapter. onCreate
 * subscribes the observers before the first loadList, because the view model drops results for any
 * LiveData whose getter has not yet been called. The filter type given to start is read back from
 * the intent and used for both the list query and the top-up request.
 */
package com.dh.auction.ui.activity.auction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.BooleanResponse;
import com.dh.auction.bean.MineFilterListBean;
import com.dh.auction.bean.params.MineFilterParams;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseAdapter;

import app.adapter.MineFilterListAdapter;
import app.binding.MineFilterListBinding;
import app.popup.ModifyTitlePopWindow;
import app.util2.ToastUtils;

public class MineFilterManagerListActivity extends BaseStatusActivity
        implements BaseAdapter.OnItemChildClickListener {

    public MineFilterListResultViewModel viewModel;
    public MineFilterListAdapter adapter;
    public RecyclerView recyclerView;
    public MySmartRefreshLayout refreshLayout;
    public View footerView;
    public View emptyView;
    public TextView backView;
    public MineFilterListBinding binding;

    /**
     * Backing list shared with the adapter. Rows are added, removed and moved in this list and the
     * adapter is notified; the list object is never replaced.
     */
    public List<MineFilterListBean.DataDTO> dataList = new ArrayList<>();

    public ConstraintLayout progressContainer;

    public ModifyTitlePopWindow editPop;

    /**
     * loadList sets this to true so the next list result clears dataList before adding rows;
     * nothing in this class sets it back to false.
     */
    public boolean isReload = false;

    /**
     * Stores the type under this class's simple name, where getFilterType reads it; for example,
     * start(ctx, 2) makes getFilterType return 2.
     */
    public static void start(Context ac, int transferType) {
        Intent intent = new Intent(ac, MineFilterManagerListActivity.class);
        intent.putExtra(MineFilterManagerListActivity.class.getSimpleName(), transferType);
        ac.startActivity(intent);
    }

    /**
     * Index of the row tapped last. The delete and top-up result handlers act on this index, so it
     * must still point at the same row when their results arrive.
     */
    public int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MineFilterListBinding.inflate(getLayoutInflater());
        viewModel = new MineFilterListResultViewModel();
        setContentView(binding.getRoot());
        initView();
        initRecycler();
        setListener();
        // Observers are attached before loadList so that the list LiveData already exists when its
        // result is posted.
        observeViewModel();
        loadList();
    }

    public final void observeViewModel() {
        viewModel.getResultLiveData().observe(MineFilterManagerListActivity.this, this::onListResult);
        viewModel.getModifyFilterResultLiveData().observe(MineFilterManagerListActivity.this, this::onModifyTitleResult);
        viewModel.getTopUpFilterResultLiveData().observe(MineFilterManagerListActivity.this, this::onTopUpResult);
        viewModel.getDeleteResultLiveData().observe(MineFilterManagerListActivity.this, this::onDeleteResult);
    }

    public final void initView() {
        progressContainer = binding.rootLayout;
        refreshLayout = binding.refreshLayout;
        recyclerView = binding.recyclerView;
        backView = binding.mineFilterListBack;
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_mine_filter_list_layout, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.common_list_footer_view_layout, null);
        // Load-more is turned off, so the only way to reload is pull-to-refresh, which calls
        // loadList.
        refreshLayout.setEnableLoadMore(false);
    }

    public final void setListener() {

        backView.setOnClickListener(v -> {
            onBackClick(v);
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void initRecycler() {
        adapter = new MineFilterListAdapter(dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClick(this);
        adapter.setUseEmpty(false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadList();
    }

    public final void onModifyTitleResult(BooleanResponse result) {
        showProgressMain(false, progressContainer);
        // result.data is the success flag. After a rename succeeds, the list is reloaded from the
        // request rather than edited locally.
        if (result != null && result.data) {
            ToastUtils.showCenterToast("修改成功");
            loadList();
            hideEditPop();

        }
    }

    public final void hideEditPop() {
        if (editPop != null && editPop.isShowing()) {
            editPop.dismiss();
        }
    }

    public final void onDeleteResult(BooleanResponse result) {
        showProgressMain(false, progressContainer);
        // A successful delete removes the row at selectedPosition locally and does not reload the
        // list.
        if (result != null && result.data) {
            removeSelectedItem();
            hideEditPop();
        }
    }

    public final void onTopUpResult(BooleanResponse result) {
        showProgressMain(false, progressContainer);
        if (result != null && result.data) {
            moveToTop();

            hideEditPop();
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void onListResult(MineFilterListBean result) {
        // Every list result, including a null or failed one, closes the edit popup and ends the
        // refresh spinner.
        hideEditPop();
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);
        if (result == null) {
            return;
        }

        // Only a result whose code is "0000" is applied; any other code leaves the current rows
        // unchanged.
        if ("0000".equals(result.code)) {
            if (result.data == null) {
                return;
            }
            // When isReload is set, the new rows replace the old ones; otherwise they are
            // appended.
            if (isReload) {
                dataList.clear();
            }
            List<MineFilterListBean.DataDTO> data = result.data;
            if (data != null) {
                dataList.addAll(data);
                // The empty view is set again only when the list is still empty after the new rows
                // have been added.
                if (dataList.isEmpty()) {
                    adapter.setEmptyView(emptyView);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void loadList() {
        isReload = true;
        viewModel.getMineFilterList(getFilterType());
    }

    public final int getFilterType() {
        // Falls back to 0 when there is no intent or the extra is missing.
        return getIntent() == null ? 0 : getIntent().getIntExtra(
                MineFilterManagerListActivity.class.getSimpleName(),
                0);
    }

    public final void removeSelectedItem() {
        ToastUtils.showCenterToast("已删除");
        dataList.remove(selectedPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // The position is stored before any request is sent, so the later result handlers know
        // which row to change.
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.delete_tv: {
                requestDelete(dataList.get(position).id);
                break;
            }
            case R.id.top_up_tv: {
                requestTopUp(dataList.get(position).id);

                break;
            }
            case R.id.modify_name_tv: {
                showEditPop(dataList.get(position));
                break;
            }
            default:
                break;
        }
    }

    public final void requestDelete(int id) {
        viewModel.deleteMineFilter(id);
        showProgressMain(true, progressContainer);
    }

    /**
     * The popup is created once, and its dismiss listener is installed at that point. Each call
     * resets the input text and sets a new callback bound to this row's data, so a confirm renames
     * the row that was tapped.
     */
    public final synchronized void showEditPop(MineFilterListBean.DataDTO data) {
        if (editPop == null) {
            editPop = ModifyTitlePopWindow.create(this);
            editPop.applyMode(2).setOnDismissListener2(() -> {
                onEditPopDismiss();
            });
        }
        editPop.setInputText(data.title).setCallback((title) -> {
            onEditConfirm(data, title);
        }).show(progressContainer);
        // The status bar is darkened while the popup is showing; onEditPopDismiss restores the
        // status text color when the popup closes.
        setStatusBarHalfDarkColor(true);
    }

    private void onEditConfirm(MineFilterListBean.DataDTO data, String title) {
        modifyTitle(title, data.id);
    }

    public final void modifyTitle(String title, int id) {
        // The overlay shown here is hidden by onModifyTitleResult, whether or not the rename
        // succeeded.
        showProgressMain(true, progressContainer);
        MineFilterParams paramsBean = new MineFilterParams();
        paramsBean.title = title;
        paramsBean.id = id;
        viewModel.modifyMineFilterTitle(paramsBean);
    }

    private void onEditPopDismiss() {
        setStatusTextColor(true);
        editPop.closePopup();
    }


    public final void requestTopUp(int id) {
        MineFilterParams paramsBean = new MineFilterParams();
        paramsBean.id = id;
        paramsBean.type = getFilterType();
        viewModel.setTopUpMineFilter(paramsBean);
        // Progress is shown here and hidden by onTopUpResult.
        showProgressMain(true, progressContainer);
    }

    // Moves the selected filter to the first row and marks only that row as topped
    public final void moveToTop() {
        // Example: with rows A, B, C and selectedPosition 2, the list becomes C, A, B; C gets
        // topping 1, and A and B get 0.
        MineFilterListBean.DataDTO item = dataList.get(selectedPosition);
        dataList.remove(selectedPosition);
        dataList.add(0, item);
        recyclerView.scrollToPosition(0);
        // notifyItemMoved takes the old index as the source. The loop below then rebinds every row
        // so each one shows its updated topping flag.
        adapter.notifyItemMoved(selectedPosition, 0);
        adapter.notifyItemChanged(0);
        for (int i = 0; i < dataList.size(); i++) {
            if (i == 0) {
                dataList.get(i).topping = 1;
            } else {
                dataList.get(i).topping = 0;
            }
            adapter.notifyItemChanged(i);
        }
    }
}
