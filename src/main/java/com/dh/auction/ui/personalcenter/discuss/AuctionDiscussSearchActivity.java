/*
 * Runs a search screen for discuss items. The user types or scans a keyword, picks one of three
 * search fields from a tab row, and the activity asks AuctionDiscussListViewModel for pages of 30
 * items. Pages come back through LiveData into onListResult, which fills a DiscussAdapter2 and
 * switches between the list, a loading overlay and an empty state. keyword follows the live input,
 * while searchedKeyword keeps the last term actually sent, so paging keeps querying one term.
 * Single and batch item actions go through the view model, and their result in onDiscussResult
 * reloads page one.
 */
package com.dh.auction.ui.personalcenter.discuss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AuctionDiscussResultBean;
import com.dh.auction.bean.FilterTab;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.base.BaseAdapter;


import java.util.ArrayList;
import java.util.List;


import app.adapter.DiscussAdapter2;
import app.adapter.SearchTopTabAdapter;

import app.util2.AppExecutors;
import app.util2.ClickFilter;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.DimenUtils;

import app.binding.DiscussSearchListBinding;


import app.popup.AuctionDiscussPopup;
import app.popup.DiscussTypePopup;
import app.popup.AgreeDiscussPopWindow;

import app.net.NetworkUtils2;
import app.util2.ToastUtils;
import app.dialog.DiscussResultDialog;
import app.valdenor.DiscussTracker;

/**
 * Search page for discuss items.
 */
public class AuctionDiscussSearchActivity extends BaseAuctionDiscussActivity {
    private static final String TAG = "AuctionDiscussSearchActivity";
    public DiscussSearchListBinding binding;
    public DiscussAdapter2 listAdapter;
    public AuctionDiscussListViewModel viewModel;
    public EditText etInput;
    public RecyclerView rvTabs;
    public RecyclerView rvList;
    public TextView btnRetry;
    public Button btnReset;
    public Button btnSearch;
    public MySmartRefreshLayout refreshLayout;
    public ConstraintLayout layoutRoot;
    public ConstraintLayout layoutEmpty;
    public TextView tvEmptyTitle;
    public TextView tvEmptySubtitle;
    public ImageView ivEmpty;
    public ConstraintLayout layoutLoading;
    public ImageView ivLoading;
    public ImageView ivBack;
    public ImageView ivClear;
    public TextView tvSearch;
    public TextView tvSelectType;
    public ImageView ivScan;
    public NestedScrollView scrollEmpty;
    public ConstraintLayout layoutFilter;
    public TextView tvTitle;
    public CheckBox checkAll;
    public SearchTopTabAdapter filterAdapter;
    public List<FilterTab> filterTabs = new ArrayList<>();
    /**
     * Sent as the first argument of getListData and discussBatch; it starts as the "type" intent
     * extra and is replaced by the type popup's choice, and setTitleByType shows the first title
     * only for 1.
     */
    public int selectType = 1;
    /**
     * Follows the input text through the TextWatcher and loadList; refresh, retry and post-action
     * reloads all search with this value.
     */
    public String keyword = "";
    /**
     * Set only when loadList actually sends a request, so loadNextPage keeps paging the submitted
     * term even after the user edits the box without searching again.
     */
    private String searchedKeyword = "";
    public DiscussTypePopup filterPopup;
    public AgreeDiscussPopWindow confirmDialog;
    public AuctionDiscussPopup actionPopup;

    /**
     * Refresh and load-more are enabled only while the box holds text, and emptying the box also
     * empties the list, so pull gestures never start a search for an empty term.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole EditText instead of the changed slice, so keyword also follows
            // setText calls made by scan results and clearInput.
            keyword = etInput.getText().toString();

            LogUtil.debug(TAG, "input = " + keyword);

            if (!TextUtil.isEmptyOrNullString(keyword)) {
                setRefreshEnabled(true);
                ivClear.setVisibility(View.VISIBLE);
            } else {
                setRefreshEnabled(false);
                ivClear.setVisibility(View.GONE);

                // The watcher is attached before initRecyclerViews creates the adapter, and
                // updateHintByTab(0) clears the box before that point, so the first call arrives
                // with a null adapter.
                if (listAdapter != null) {
                    listAdapter.clearData();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This code is handled separately from getScanRequestCode in handleActivityResult and reads a
        // different extra. A null result leaves the input untouched.
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("scan_code");
                if (result == null) {
                    return;
                }
                // setText fires the TextWatcher, which updates keyword and enables refresh before
                // the load; the cursor is then put after the scanned text.
                etInput.setText(result);
                etInput.setSelection(result.length());
                // Goes straight to loadList, whose check rejects only empty text, so a
                // whitespace-only scan result is still searched, unlike typed input in
                // searchByInput.
                loadList(selectType, 1, result);
            }
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The scan request code comes from the base class, and a null Intent is ignored.
        if (requestCode == getScanRequestCode() && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            LogUtil.debug(TAG, "content = " + content);
            etInput.setText(content);
            // searchByInput rereads the box just filled, so the scanned content becomes both
            // keyword and the query.
            searchByInput();
        }
    }

    /**
     * Order matters: the view model must exist before setViewListener observes it, and
     * bindInitView must fill the view fields before initRes and setViewListener use them;
     * initRecyclerViews also reads ivScan and etInput through updateHintByTab.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DiscussSearchListBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(AuctionDiscussListViewModel.class);

        bindInitView();
        initRes();
        setViewListener();
        setContentView(binding.getRootView());

        initType();

        initRecyclerViews();
        initPop();
    }

    /**
     * getInt yields 0 when the "type" extra is absent, and setTitleByType shows the second title
     * for 0 like any value other than 1.
     */
    public final void initType() {
        Bundle extras = getIntent().getExtras();
        selectType = extras.getInt("type");

        LogUtil.debug(TAG, "intentType:" + selectType);

        setTitleByType(selectType);
    }

    public final void setTitleByType(int intType) {

        if (intType == 1) {
            tvSelectType.setText("待议价");
        } else {
            tvSelectType.setText("议价记录");
        }
    }

    /**
     * The popup is built once and reused; only its listener is set again on each call.
     */
    public final void initPop() {
        if (filterPopup == null) {
            filterPopup = new DiscussTypePopup(this);
        }
        filterPopup.setListener(this::onTypeSelected);
    }

    /**
     * Switching type empties the input, and the TextWatcher then clears the list and disables
     * refresh, so results from the previous type never stay on screen.
     */
    private void onTypeSelected() {
        TextView selectTypeView = this.tvSelectType;
        if (selectTypeView != null) {
            selectTypeView.setSelected(true);
            tvSelectType.setText(filterPopup.getSelectedContent());
            selectType = filterPopup.getSelectedType();
            LogUtil.debug(TAG, "getSelectType:" + selectType);
            clearInput();
        }
    }

    public final void setViewListener() {

        // Observers are registered before any listener below can start a load, so every response
        // reaches onListResult or onDiscussResult.
        observeLiveData();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Refresh reloads page one with the current keyword; load-more derives the next page
        // number from how many items are already shown.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout event) {
                hideInputManager();
                searchWithKeyword();
            }

            @Override
            public void onLoadMore(RefreshLayout event) {
                hideInputManager();
                loadNextPage();
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideInputManager();
                searchWithKeyword();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //清除输入框图标
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clearInput();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Rapid repeated taps are dropped, but the click is still reported to analytics
                // before returning.
                if (!ClickFilter.isClickAllowed()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hideInputManager();

                // The capture screen receives the field name derived from the hint, so it knows
                // whether the scan is for an item number, an IMEI or a model name.
                JumpUtils.openDiscussCapture(AuctionDiscussSearchActivity.this, getSearchTypeName());
                DiscussTracker.trackScanClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key down and key up, but the search runs only on
                // ACTION_UP, so one press sends one search.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        //回车键
                        searchByInput();
                        hideInputManager();
                    }
                    return true;
                }
                return false;
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                searchByInput();
                hideInputManager();
                DiscussTracker.trackSearchClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.debug(TAG, "setOnFocusChangeListener = " + hasFocus);
                if (!hasFocus) {
                    hideInputManager();
                }
            }
        });

        etInput.addTextChangedListener(textWatcher);

        tvSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showFilterPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Derives the field from the hint that updateHintByTab set: the tab 0 hint contains the first
     * marker, the tab 1 hint contains IMEI, and any other hint, including the tab 2 one, falls
     * through to the model-name label.
     */
    public final String getSearchTypeName() {
        if (etInput == null) {
            return "";
        }
        String hint = etInput.getHint().toString().trim();
        if (hint.contains("物品编号")) {
            return "物品编号";
        } else if (hint.contains("IMEI")) {
            return "IMEI号";
        } else {
            return "机型名称";
        }
    }

    /**
     * Returns the 1-based position of the first selected tab; with the IMEI tab (index 1) selected
     * it returns 2, and with none selected it falls back to 1. The value is sent as getListData's
     * fourth argument.
     */
    public final int getSelectedTabIndex() {
        for (int i = 0; i < filterTabs.size(); i++) {
            if (filterTabs.get(i).isSelect) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * Rebuilds exactly three tabs with only the first selected, which matches the
     * updateHintByTab(0) call made right after.
     */
    public final void initFilterTabs() {
        filterTabs.clear();

        FilterTab tab = new FilterTab();
        tab.content = "物品编码";
        tab.isSelect = true;
        filterTabs.add(tab);

        tab = new FilterTab();
        tab.content = "IMEI";
        tab.isSelect = false;
        filterTabs.add(tab);

        tab = new FilterTab();
        tab.content = "机型名称";
        tab.isSelect = false;
        filterTabs.add(tab);
    }

    public final void initRecyclerViews() {
        initFilterTabs();
        updateHintByTab(0);

        filterAdapter = new SearchTopTabAdapter(filterTabs);

        LinearLayoutManager tabsLayoutManager = new LinearLayoutManager(CrashReport.getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvTabs.setLayoutManager(tabsLayoutManager);
        rvTabs.setAdapter(filterAdapter);

        filterAdapter.setOnItemClickListener((adapter, view, position) -> onFilterTabClick(adapter, view, position));

        listAdapter = new DiscussAdapter2();

        LinearLayoutManager layoutManager = new LinearLayoutManager(AuctionDiscussSearchActivity.this);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(listAdapter);
        // Any scroll movement hides tips that the adapter is showing on list rows.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                listAdapter.dismissAllTips();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The adapter receives the footer layout, the check-all box, both buttons and the count
        // label, and runs batch selection through them; its callbacks route single actions to
        // onItemAction and batch submits to onBatchAction.
        listAdapter.setFooterLayout(layoutFilter)
                .setCheckAllBox(checkAll)
                .setConfirmButton(btnSearch)
                .setCancelButton(btnReset)
                .setSelectedCountText(tvTitle)
                .setActionListener(new DiscussAdapter2.DiscussActionListener() {
                    @Override
                    public void onDiscussAction(int type, AuctionDiscussListBean.DiscussBean bean) {
                        onItemAction(type, bean);
                    }
                })
                .setSelectionListener(new DiscussAdapter2.SelectionListener() {
                    @Override
                    public void onSelectionSubmit(boolean isAgree, int type, List<AuctionDiscussListBean.DiscussBean> dataList) {
                        onBatchAction(isAgree, type, dataList);
                    }

                });
    }

    /**
     * Marks only the clicked tab as selected, and the hint update then clears the input and the
     * list, so a new search is needed under the new field.
     */
    private void onFilterTabClick(BaseAdapter adapter, View view, int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (position == i) {
                this.filterTabs.get(i).isSelect = true;
            } else {
                this.filterTabs.get(i).isSelect = false;
            }
        }

        filterAdapter.notifyDataSetChanged();
        updateHintByTab(position);

        toggleKeyboard(false);
    }

    /**
     * Tabs 0 and 1 show the scan icon; any other position hides it with INVISIBLE, which keeps its
     * layout space. The input is cleared after the hint changes.
     */
    public final void updateHintByTab(int position) {
        String hint = "";
        if (position == 0) {
            ivScan.setVisibility(View.VISIBLE);
            hint = "请输入物品编号后四位";
        } else if (position == 1) {
            ivScan.setVisibility(View.VISIBLE);
            hint = "请输入IMEI号后四位";
        } else {
            ivScan.setVisibility(View.INVISIBLE);
            hint = "请输入机型名称";
        }

        etInput.setHint(hint);
        clearInput();
    }

    /**
     * 搜索
     */
    public final void searchByInput() {
        keyword = etInput.getText().toString();

        LogUtil.debug(TAG, "editStr = " + keyword);

        // A blank check that also rejects whitespace-only text, stricter than the empty check
        // inside loadList.
        if (TextUtil.isBlankOrNullString(keyword)) {
            return;
        }

        loadList(selectType, 1, keyword);
    }

    public final void loadList(int intType, int pageNum, String seatchContent) {

        // keyword is overwritten even when the call returns early, while searchedKeyword changes
        // only when a request is really sent.
        this.keyword = seatchContent;
        if (TextUtil.isEmptyOrNullString(seatchContent)) {
            return;
        }
        this.searchedKeyword = seatchContent;

        // Only first-page loads show the full-screen overlay; later pages rely on the refresh
        // footer's own spinner.
        if (pageNum == 1) {
            showLoadingAsync(true);
        }

        // The page size of 30 must stay equal to the 30 used in loadNextPage, which derives page
        // numbers from it.
        viewModel.getListData(intType, pageNum, 30, getSelectedTabIndex(), keyword);
    }

    public final void onListResult(AuctionDiscussListBean data) {
        // Every response first stops the overlay and both refresh indicators, so no failure path
        // below leaves a spinner running.
        showLoadingAsync(false);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null body, page number 0 or a result_code other than "0000" counts as failure;
        // showListEmpty then keeps any items already listed and shows an error state only when the
        // list is empty.
        if (data == null || data.pageNum == 0 || !"0000".equals(data.result_code)) {
            showListEmpty(false, data);
            return;
        }
        if (this.listAdapter == null) {
            showListEmpty(false, data);
            refreshLayout.setNoMoreData(true);
            return;
        }

        int currentSize = this.listAdapter.getDiscussCount();

        // A later page that arrives when the adapter already holds total items is dropped and the
        // list is marked complete.
        if (data.pageNum > 1 && currentSize >= data.total) {
            listAdapter.setFooterVisible(true);
            refreshLayout.setNoMoreData(true);
            showListEmpty(true, data);
            return;
        }

        // Page one replaces the list and scrolls to the top; later pages append.
        if (data.pageNum == 1) {
            this.listAdapter.setTotalCount(data.total)
                    .setDiscussList(data.dataList);
            this.rvList.scrollToPosition(0);
        } else {
            this.listAdapter.addDiscussList(data.dataList);
        }

        currentSize = this.listAdapter.getDiscussCount();
        LogUtil.debug(TAG, "currentSize = " + currentSize);
        // With total 65, pages one and two give 60 items, so more data is allowed; page three adds
        // 5, 65 >= 65, so load-more stops and the end footer appears.
        if (currentSize >= data.total) {
            this.refreshLayout.setNoMoreData(true);
            listAdapter.setFooterVisible(true);
        } else {
            this.refreshLayout.setNoMoreData(false);
            listAdapter.setFooterVisible(false);
        }

        showListEmpty(true, data);
    }

    /**
     * Items present hide the empty state. Otherwise a successful response shows the no-items
     * title, while a failure shows the server's msg, or a busy message without one, when the
     * network is up; with the network down the retry button is also shown.
     */
    public final void showListEmpty(boolean success, AuctionDiscussListBean data) {
        if (this.listAdapter.getDiscussCount() > 0) {
            this.rvList.setVisibility(View.VISIBLE);
            showEmptyState(false, "", "", false);
        } else {
            this.rvList.setVisibility(View.INVISIBLE);

            if (success) {
                showEmptyState(true, "暂无议价商品~", "", false);
            } else {
                if (NetworkUtils2.isNetworkAvailable(AuctionDiscussSearchActivity.this)) {
                    if (data != null && data.msg != null) {
                        showEmptyState(true, data.msg, "请输入正确内容", false);
                    } else {
                        showEmptyState(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", false);
                    }
                } else {
                    showEmptyState(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
                }
            }
        }
    }

    /**
     * Page one is reloaded after every action result. A null bean or null data gives no toast; an
     * empty or missing id list gives a success toast, and a non-empty one opens the result dialog.
     */
    public final void onDiscussResult(AuctionDiscussResultBean bean) {
        showLoadingAsync(false);
        searchWithKeyword();

        if (bean != null && bean.data != null) {
            if (bean.data.merchandiseIdList == null || bean.data.merchandiseIdList.isEmpty()) {
                ToastUtils.showCenterToast("操作成功");
            } else {
                showSelectDialog(bean);
            }
        }
    }

    /**
     * Reached for item action type 3; ClickFilter drops rapid repeats so one reload is sent.
     */
    public final void reloadAfterAction(AuctionDiscussListBean.DiscussBean dis) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        searchWithKeyword();
    }

    private void discussSingle(int intMoney, AuctionDiscussListBean.DiscussBean discussBean) {
        viewModel.discussSingle(intMoney, discussBean);
        // The overlay is requested after the call, and onDiscussResult hides it again when the
        // result arrives.
        showLoadingAsync(true);
    }

    private void onPopDismiss(boolean isDismiss) {
        // Undoes the status bar change made when onItemAction opened the action popup.
        setPopShowChangeStatusBar(false);
    }

    public final void showFilterPopup() {
        // The -30dp and -13dp offsets are converted to pixels before being passed to the popup's
        // show call.
        filterPopup.show(tvSelectType, (int) -DimenUtils.dpToPx(30f), (int) -DimenUtils.dpToPx(13f));
    }

    public final void clearInput() {
        etInput.setText("");
    }

    /**
     * Uses keyword rather than searchedKeyword, so a refresh searches whatever text is currently
     * in the box.
     */
    public final void searchWithKeyword() {
        loadList(selectType, 1, keyword);
    }

    public final void setRefreshEnabled(boolean isEnabled) {
        this.refreshLayout.setEnableRefresh(isEnabled);
        this.refreshLayout.setEnableLoadMore(isEnabled);
    }

    /**
     * Builds beans that carry only the chosen ids and submits them as a refusal (isAgree false)
     * with count type 3.
     */
    private void onSelectedIdsChosen(List<Integer> discussIdResultDtoList) {
        List<AuctionDiscussListBean.DiscussBean> dataList = new ArrayList<>();
        for (Integer item : discussIdResultDtoList) {
            AuctionDiscussListBean.DiscussBean bean = new AuctionDiscussListBean.DiscussBean();
            bean.id = item;
            dataList.add(bean);
        }
        submitBatch(false, 3, dataList);
    }

    public final void observeLiveData() {
        // Both observers are bound to this activity's lifecycle, so results are delivered only
        // while it is active.
        viewModel.getLiveData().observe(this, this::onListResult);
        viewModel.getDiscussResultLiveData().observe(this, this::onDiscussResult);
    }

    /**
     * The image depends on the title: only the exact no-items title gets the empty-order icon, and
     * every other title gets the network icon. The retry button is visible only for network errors
     * and otherwise INVISIBLE.
     */
    public final void showEmptyState(boolean isShowEmpty, String title1, String title2, boolean isWifiError) {
        if (isShowEmpty) {
            scrollEmpty.setVisibility(View.VISIBLE);
            tvEmptyTitle.setText(title1);
            tvEmptySubtitle.setText(title2);
            if (isWifiError) {
                btnRetry.setVisibility(View.VISIBLE);
            } else {
                btnRetry.setVisibility(View.INVISIBLE);
            }
            if ("暂无议价商品~".equals(title1)) {
                ivEmpty.setImageResource(R.mipmap.icon_without_order_default);
            } else {
                ivEmpty.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            scrollEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before the other init steps, since they read these fields without null checks.
     */
    public final void bindInitView() {
        layoutRoot = binding.rootLayout;
        ivBack = binding.backImage;
        rvTabs = binding.recyclerView;
        etInput = binding.searchEdit;
        ivClear = binding.searchClearIcon;
        ivScan = binding.scanImage;
        tvSearch = binding.noSearchText;
        tvSelectType = binding.changeListTypeText;
        refreshLayout = binding.refreshLayout;
        rvList = binding.discussListView;
        scrollEmpty = binding.defaultScrollLayout;
        layoutEmpty = binding.includedDefaultBinding.container;
        ivEmpty = binding.includedDefaultBinding.defaultIcon;
        tvEmptyTitle = binding.includedDefaultBinding.tipText;
        tvEmptySubtitle = binding.includedDefaultBinding.tipContentText;
        btnRetry = binding.includedDefaultBinding.defaultRefreshButton;
        layoutLoading = binding.loadingBinding.container;
        ivLoading = binding.loadingBinding.progressImage;

        layoutFilter = binding.layoutFilter;
        checkAll = binding.checkAllCheckBox;
        btnSearch = binding.btnSearch;
        btnReset = binding.btnReset;

        tvTitle = binding.tvTitle;
    }

    /**
     * The spinner animation is started once here, and the overlay is hidden. The empty container
     * stays visible while showEmptyState hides its scroll wrapper, and refresh stays disabled
     * until text is entered.
     */
    public final void initRes() {
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        ivLoading.startAnimation(hyperspaceJumpAnimation);

        layoutLoading.setBackgroundResource(R.color.transparent);
        layoutLoading.setVisibility(View.GONE);

        confirmDialog = new AgreeDiscussPopWindow(this);
        actionPopup = new AuctionDiscussPopup(this);

        refreshLayout.useClassicsFooter();
        refreshLayout.useDateClassicsHeader();

        actionPopup.setPopDismissListener(isDismiss -> onPopDismiss(isDismiss));

        this.layoutEmpty.setVisibility(View.VISIBLE);
        this.layoutEmpty.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        this.ivEmpty.setImageResource(R.mipmap.without_network_icon);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) this.ivEmpty.getLayoutParams();
        lp.topMargin = (int) DimenUtils.dpToPx(50f);
        this.showEmptyState(false, "", "", false);

        btnSearch.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));

        toggleKeyboard(false);

        focusSearchInput();

        setRefreshEnabled(false);
    }

    /**
     * The show call is posted to the input's message queue so it runs after the view is attached
     * and focused, which showSoftInput needs.
     */
    public final void focusSearchInput() {
        this.etInput.requestFocus();
        this.etInput.post(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        });
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this.etInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Nothing is changed once the activity is finishing. Showing is skipped when refreshLayout.isRefreshing()
     * or H() returns true, but hiding always proceeds.
     */
    private void showLoading(boolean isShow) {
        if (isFinishing()) {
            return;
        }

        if (isShow) {
            // A pull-to-refresh or load-more spinner already shows progress, so first-page loads
            // started by those gestures get no second indicator.
            if (this.refreshLayout.isRefreshing() || this.refreshLayout.isLoading()) {
                return;
            }
            this.layoutLoading.setVisibility(View.VISIBLE);
            this.showEmptyState(false, "", "", false);
        } else {
            this.layoutLoading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts to the main-thread executor so loading state can be changed from any thread;
     * synchronized covers only the posting, not the UI change.
     */
    public final synchronized void showLoadingAsync(final boolean isShow) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                showLoading(isShow);
            }
        });
    }

    /**
     * With 60 items, 60 % 30 is 0, so page 60 / 30 + 1 = 3 is requested; with 45 items the
     * remainder 15 means the last page is already here, so the spinner simply stops. An empty list
     * also stops.
     */
    public final void loadNextPage() {
        int currentSize = this.listAdapter.getDiscussCount();
        if (currentSize == 0 || currentSize % 30 > 0) {
            this.refreshLayout.finishLoadMore();
            return;
        }

        int newPageNum = currentSize / 30 + 1;
        LogUtil.debug(TAG, "newPageNum = " + newPageNum);
        // loadList would overwrite keyword with searchedKeyword, so the current value is saved and
        // put back, keeping text typed since the last search for refresh and retry.
        String currentKeyword = this.keyword;
        loadList(this.selectType, newPageNum, this.searchedKeyword);
        this.keyword = currentKeyword;
    }

    /**
     * The count in the message comes from the adapter's checked count, not from dataList; the
     * matching analytics event is sent before the dialog opens.
     */
    public final void showConfirmDialog(boolean isAgree, int countType, List<AuctionDiscussListBean.DiscussBean> dataList) {
        long selectCount = listAdapter.getCheckedCount();
        String content;
        String title;
        if (isAgree) {
            content = "已选中的" + selectCount + "个物品将同意议价?";
            title = "同意议价";
            DiscussTracker.trackAgreeBargainClick(dataList);
        } else {
            content = "已选中的" + selectCount + "个物品将拒绝议价?";
            title = "拒绝议价";
            DiscussTracker.trackRefuseBargainClick(dataList);
        }
        confirmDialog.setChecked(isAgree)
                .setContent(content)
                .setTitle(title)
                .setResultListener((isSubmit) -> {
                    onConfirmResult(isAgree, countType, dataList, isSubmit);
                })
                .shouPop(layoutRoot);
    }

    private void onConfirmResult(boolean isAgree, int countType, List<AuctionDiscussListBean.DiscussBean> dataList, boolean isSubmit) {
        LogUtil.debug(TAG, "confirm = " + isSubmit);
        submitBatch(isAgree, countType, dataList);
    }

    /**
     * toggleKeyboard(true) hides the keyboard for whichever view has focus.
     */
    public void hideInputManager() {
        toggleKeyboard(true);
    }

    public final void showSelectDialog(AuctionDiscussResultBean data) {
        if (data == null) {
            return;
        }
        DiscussResultDialog resultDialog = new DiscussResultDialog(this, data);
        resultDialog.show();
        // The listener receives the ids chosen in the dialog and forwards them to
        // onSelectedIdsChosen.
        resultDialog.setListener(this::onSelectedIdsChosen);
    }

    /**
     * Sends selectType, keyword and the selected beans, with two empty lists and the fixed values
     * -1, -1.0F, -1.0F, 1 and 0 for the other arguments, then shows the overlay until
     * onDiscussResult arrives.
     */
    public final void submitBatch(boolean isAgree, int countType, List<AuctionDiscussListBean.DiscussBean> dataList) {
        viewModel.discussBatch(selectType, isAgree
                , new ArrayList<>(), new ArrayList<>()
                , keyword, -1, -1.0F, -1.0F, 1, dataList, 0);
        showLoadingAsync(true);
    }

    /**
     * Acts on the view that currently has focus; with no focused view or no input service, nothing
     * happens.
     */
    public final void toggleKeyboard(boolean isHide) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (getCurrentFocus() == null) {
            return;
        }
        if (isHide) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Type 0 opens the device detail, types 1 and 2 open the action popup with the status bar
     * adjusted, and type 3 reloads the list; any other type is ignored.
     */
    public final void onItemAction(int type, AuctionDiscussListBean.DiscussBean dis) {
        if (type == 0) {
            openDeviceDetail(dis);
        } else if (type == 1 || type == 2) {
            setPopShowChangeStatusBar(true);
            actionPopup.setData(type, dis)
                    .setOnDiscussListener(new AuctionDiscussPopup.OnDiscussActionListener() {
                        @Override
                        public void onAction(int type, AuctionDiscussListBean.DiscussBean dataBean) {
                            onDiscussSingle(type, dataBean);
                        }
                    }).shouPop(layoutRoot);
        } else if (type == 3) {
            reloadAfterAction(dis);
        }
    }

    private void onDiscussSingle(int type, AuctionDiscussListBean.DiscussBean dataBean) {
        discussSingle(type, dataBean);
    }

    /**
     * Throttled by ClickFilter and closes the keyboard before the confirmation dialog; the batch
     * is submitted from the dialog's result callback.
     */
    public final void onBatchAction(boolean isAgree, int countType, List<AuctionDiscussListBean.DiscussBean> dataList) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        hideInputManager();

        showConfirmDialog(isAgree, countType, dataList);
    }
}
