/*
 * Shows a paged list of the user's bargaining bids, with pull-to-refresh, a result tab row (all,
 * succeeded, failed) and model, level and date filter popups. onCreateView wires it up in a fixed
 * order: bindViews caches views, setupViews creates the adapters and popups, and bindListeners
 * attaches handlers that use them. Every load builds a request from the current tab and filter
 * state, runs the fetch on the RxJava io scheduler, and handles the result on the main thread.
 * loadDiscussList feeds onDiscussListLoaded, which fills the adapter and picks the list, empty or
 * error view. A second list shown through getHelper() is loaded separately by loadPopupList.
 */
package app.valdenor;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FilterTabAdapter;
import app.adapter.StickyDiscussBidAdapter;
import app.binding.ValdeNorRecordListBinding;
import app.net.NetworkUtils2;
import app.popup.BidResultLevelPopWindow;
import app.popup.DeviceFilterPopWindow;
import app.popup.TimeFilterPopup;
import app.util2.ClickFilter;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.FilterTab;
import com.dh.auction.bean.ValdeNorCategoryRequest;
import com.dh.auction.bean.ValdeNorListRequest;
import com.dh.auction.bean.MyDiscussBidList;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.dh.auction.bean.home.ScreenForSearch;
import com.dh.auction.ui.order.OrderManageActivity;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.view.ValdeNorRadioGroup;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Depends on the base class for getHelper(), fetchMyBidList, fetchDiscussList, fetchScreen and
 * fetchBrandScreen; every request passes getStatusValue() as its status.
 */
public class ValdeNorListFragment2 extends BaseDiscussFragment {
    public static ValdeNorListFragment2 newInstance() {
        return new ValdeNorListFragment2();
    }


    public ConstraintLayout topLayout;
    public ValdeNorRecordListBinding binding;
    public MySmartRefreshLayout refreshLayout; //下拉/上拉刷新容器
    public RecyclerView recyclerView; //商品列表

    public ConstraintLayout loadingLayout; //默认加载中动画
    public ImageView loadingIcon; //加载中动画图标

    //无订单列表或者网络异常缺省页
    public NestedScrollView emptyScrollView;
    public ConstraintLayout errorLayout;
    public ImageView errorImage;
    public TextView errorTitle;
    public TextView errorSubtitle;
    public TextView retryButton;

    public StickyDiscussBidAdapter discussAdapter;

    /**
     * Holds only the handle of the most recent request, because every load method overwrites it.
     */
    public io.reactivex.disposables.Disposable disposable; //网络请求句柄
    private final io.reactivex.disposables.CompositeDisposable disposables =
            new io.reactivex.disposables.CompositeDisposable();

    //二级过滤器列表(全部/议价成功/议价失败)
    public RecyclerView filterRecyclerView;
    public FilterTabAdapter filterAdapter;
    public List<FilterTab> filterTabs = new ArrayList<>();

    /**
     * Created in setupViews, so any use before setupViews has run finds it null.
     */
    public DeviceFilterPopWindow typeFilterAdapter;//第一列过滤器列表:筛选器弹窗

    public BidResultLevelPopWindow levelFilterAdapter;
    public TimeFilterPopup extraFilterAdapter;

    public ValdeNorRadioGroup filterRadioGroup; //筛选容器
    /**
     * True until the first non-empty filter response arrives; it decides whether onScreenLoaded
     * resets or keeps the model popup's selection.
     */
    public boolean firstLoad = true;
    /**
     * Taken from the first type of the first group in the filter response; 0 means none was found,
     * and then no brand request is made.
     */
    public int selectedCategoryId = 0; //选中的品类id


    /**
     * Must run first: setupViews and bindListeners dereference the views cached here. It also
     * starts the rotation animation on the loading icon.
     */
    public final void bindViews(ValdeNorRecordListBinding binding) {
        topLayout = binding.container;
        refreshLayout = binding.auctionDiscussRefreshLayout;
        recyclerView = binding.auctionDiscussRecyclerView; //商品列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //无订单列表或者网络异常缺省页
        emptyScrollView = binding.discussListDefaultScrollLayout;
        errorLayout = binding.includeWithoutDiscussListDefaultLayout.container;
        // The inner error layout stays visible with a transparent background; whether the default
        // page shows is controlled through emptyScrollView in showEmptyView.
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

        emptyScrollView = binding.discussListDefaultScrollLayout;
        errorImage = binding.includeWithoutDiscussListDefaultLayout.defaultIcon;
        errorTitle = binding.includeWithoutDiscussListDefaultLayout.tipText;
        errorSubtitle = binding.includeWithoutDiscussListDefaultLayout.tipContentText;

        retryButton = binding.includeWithoutDiscussListDefaultLayout.defaultRefreshButton;//重试按钮

        //默认加载中动画
        loadingLayout = binding.orderAmsListProgressLayout.container;
        loadingIcon = binding.orderAmsListProgressLayout.progressImage;//加载中动画图标
        loadingIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.unfinish_rotate));

        //二级过滤器列表
        filterRecyclerView = binding.filterRv;
        //筛选容器
        filterRadioGroup = binding.newParamsSelector;
    }

    /**
     * Must run after setupViews, because typeFilterAdapter is only created there and calling
     * setOnTypeSelectListener earlier would throw.
     */
    public final void bindListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                //下拉
                reloadList();
                // A pull refresh reloads both page 1 of the list and the filter options, so the
                // popups match the refreshed data.
                loadScreenData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                //上拉
                loadNextPage();
            }
        });
        retryButton.setOnClickListener(this::onRetryClick);

        //第一列过滤器列表:筛选器弹窗
        typeFilterAdapter.setOnTypeSelectListener(bean -> onTypeClicked(bean));

        //筛选条件监听器
        filterRadioGroup.setFilterResultListener(this::onFilterSelected);

        binding.tipBt.setOnClickListener(this::openOrderManage);
    }

    /**
     * Load-more starts disabled here; onLoadMore is only reached while the refresh layout has it
     * enabled.
     */
    public final void setupViews() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.useClassicsFooter();
        refreshLayout.useDateClassicsHeader();

        //默认加载状态
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.unfinish_rotate);
        loadingIcon.startAnimation(operatingAnim);
        loadingLayout.setBackgroundResource(R.color.transparent);

        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

        errorImage.setImageResource(R.mipmap.without_network_icon);
        ((ConstraintLayout.LayoutParams) errorImage.getLayoutParams()).topMargin
                = (int) DimenUtils.dpToPx(50.0F);

        // Starts with the default page hidden and the list visible until the first response
        // decides otherwise.
        showEmptyView(false, "", "", false);

        //商品列表数据源
        discussAdapter = new StickyDiscussBidAdapter(refreshLayout.getContext());
        discussAdapter.attachTo(recyclerView, true);

        discussAdapter.setOnItemActionListener((clickType, position, item, discussBean) -> {
            onBidItemAction(clickType, position, item, discussBean);
            // The listener is a function type that must return a value, so null is returned after
            // handling.
            return null;
        });
        //二级过滤器列表
        initSecondFilterList();

        //第一列过滤器列表:筛选器集合
        typeFilterAdapter = new DeviceFilterPopWindow(getContext());
        typeFilterAdapter.setCheckAll(false);

        levelFilterAdapter = new BidResultLevelPopWindow(getContext());
        extraFilterAdapter = new TimeFilterPopup(getContext());
        // The model, level and date popups are attached to the filter group, anchored at its month
        // button. The group's state is later read by loadDiscussList and the screen requests.
        filterRadioGroup.setAnchorView(filterRadioGroup.monthButton)
                .setModelPopup(typeFilterAdapter)
                .setLevelPopup(levelFilterAdapter)
                .setDatePopup(extraFilterAdapter)
                .setBackground(DrawableUtils.leftRoundedSolid(
                        ContextCompat.getColor(getContext(), R.color.white), 0));
    }

    /**
     * Rebuilds the three tabs with only the first selected. getResultStatusList maps each tab to
     * request codes by position, so changing the order changes the filter.
     */
    public final void initFilterTabs() {
        filterTabs.clear();
        FilterTab filterTab = new FilterTab();
        filterTab.content = "全部";
        filterTab.isSelect = true;
        filterTabs.add(filterTab);

        FilterTab filterTab2 = new FilterTab();
        filterTab2.content = "议价成功";
        filterTab2.isSelect = false;
        filterTabs.add(filterTab2);

        FilterTab filterTab3 = new FilterTab();
        filterTab3.content = "议价失败";
        filterTab3.isSelect = false;
        filterTabs.add(filterTab3);
    }


    public final void initSecondFilterList() {
        initFilterTabs();
        LogUtil.debug("secondFilterListAdapter", "secondFilterList:" + filterTabs.size());
        LinearLayoutManager filterLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(filterLinearLayoutManager);
        filterAdapter = new FilterTabAdapter(filterTabs);
        filterRecyclerView.setAdapter(filterAdapter);
        LogUtil.debug("secondFilterListAdapter", "initSecondFilterAdapter");
        //二级菜单点击监听器
        filterAdapter.setOnItemClickListener(this::onFilterItemClick);
    }

    /**
     * Fixed status sent with every list, popup list, category and brand request.
     */
    public final int getStatusValue() {
        return 2;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Each step depends on the previous one; see bindViews and bindListeners.
        binding = ValdeNorRecordListBinding.inflate(inflater, container, false);
        bindViews(binding);
        setupViews();
        bindListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        try {
            // disposables holds the handles of every request, since each load overwrites the
            // disposable field. Any exception thrown while releasing is caught, so destroy
            // still finishes.
            disposables.dispose();
            discussAdapter.clearAll();
            discussAdapter.releaseGoodsAdapters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each resume starts three requests: filter options, the popup list when its popup is showing,
     * and page 1 of the main list with 10 rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadScreenData();
        loadInitialPage();
        loadDiscussList(1, 10); //列表
    }

    /**
     * Selects only the clicked tab and clears the others, then reloads from page 1 because the
     * result filter changed.
     */
    private void onFilterItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        for (int index = 0; index < adapter.getData().size(); index++) {
            if (position == index) {
                filterTabs.get(index).isSelect = true;
            } else {
                filterTabs.get(index).isSelect = false;
            }
        }
        filterAdapter.setList(filterTabs);
        loadDiscussList(1, 10);
    }

    /**
     * An index outside the tab range clears every selection; getSelectedTabIndex then falls back
     * to 0, so the reload behaves like the all tab.
     */
    public void selectFilterTab(int index) {
        if (filterTabs != null) {
            for (int i = 0; i < filterTabs.size(); i++) {
                if (index == i) {
                    filterTabs.get(i).isSelect = true;
                } else {
                    filterTabs.get(i).isSelect = false;
                }
            }
            filterAdapter.setList(filterTabs);
            loadDiscussList(1, 10);
        }
    }

    /**
     * 刷新列表
     */
    public final void reloadList() {
        loadDiscussList(1, 10);
    }

    public final void reloadCategory(int categoryId) {
        loadBrandsByCategory(categoryId);
    }

    /**
     * 下一页
     */
    public final void loadNextPage() {
        int currentSum = discussAdapter.getBidCount();
        if (currentSum < 10 || (currentSum % 10) > 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        int newPageNum = currentSum / 10 + 1;
        LogUtil.debug("ValdeNorListFragment", "newPageNum = " + newPageNum);
        loadDiscussList(newPageNum, 10);
    }

    public final void loadInitialPage() {
        // Requests at least 10 rows so the popup list can reload everything it already holds in
        // one page: a count of 25 asks for 25 rows, a count of 3 asks for 10.
        loadPopupList(1, Math.max(10, getHelper().getListCount()));
    }

    public final void loadPopupList(int oldPageNum, int pageSize) {
        // Skipped when the fragment is detached or the helper reports that its popup is not
        // showing. Errors are only printed, so a failed popup load leaves the popup data
        // unchanged.
        if (!isDetached() && getHelper().isShowing()) {
            disposable = io.reactivex.Observable.just(oldPageNum)
                    .map(integer -> fetchDiscussPage(oldPageNum, pageSize, integer))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> submitDiscuss(result),
                            throwable -> throwable.printStackTrace());
            disposables.add(disposable);
        }
    }

    /**
     * Ignores the emitted value and queries with the helper's bidding number as the second
     * argument.
     */
    private AuctionDiscussListBean fetchDiscussPage(
            int currentPageNum,
            int pageSize,
            Integer unusedValue
    ) throws Exception {
        long resultStatus = getHelper().getBiddingNo();
        return fetchDiscussList(getStatusValue(), resultStatus, currentPageNum, pageSize);
    }

    private void submitDiscuss(AuctionDiscussListBean discussList) throws Exception {
        getHelper().onListDataReceive(discussList);
    }

    /**
     * The request reflects the current tab, date type, and any chosen models and levels. Model and
     * level lists are only sent when their parameter strings are non-empty.
     */
    public final void loadDiscussList(int pageNum, int pageSize) {

        ValdeNorListRequest request = new ValdeNorListRequest();
        request.status = getStatusValue();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.requestDateType = filterRadioGroup.getRequestDateType();
        request.resultList = getResultStatusList();

        if (filterRadioGroup.getModelParams() != null && filterRadioGroup.getModelParams().length() != 0) {
            request.models = filterRadioGroup.getModelListForSave();
        }
        if (filterRadioGroup.getCheckedLevelParams() != null && filterRadioGroup.getCheckedLevelParams().length() != 0) {
            request.evaluationLevels = filterRadioGroup.getLevelListForSave();
        }
        // Shows the full-screen loading view unless the refresh layout already shows its own
        // progress.
        showLoading(true);
        LogUtil.debug("ValdeNorListFragment", " - pageNum = " + pageNum +
                " - requestDateType = " + filterRadioGroup.getRequestDateType() +
                " - resultList = " + getResultStatusList());
        disposable = io.reactivex.Observable.just(2)
                .map(integer -> fetchBidPage(request, integer))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bidList -> onDiscussListLoaded(bidList),
                        throwable -> onDiscussListLoaded(null));
        disposables.add(disposable);
    }

    private MyDiscussBidList fetchBidPage(ValdeNorListRequest request, Integer integer) throws Exception {
        return fetchMyBidList(request);
    }

    /**
     * Click types: 0 opens the after-sale detail, 1 shows the helper's popup over topLayout with
     * the item bound and routes its actions to handlePopupAction, and -1 reloads the list. Any
     * other value is ignored.
     */
    public final void onBidItemAction(
            int clickType,
            int itemViewType,
            MyDiscussBidList.Companion.BidItem bean,
            AuctionDiscussListBean.DiscussBean discussBean
    ) {
        LogUtil.debug("ValdeNorListFragment", "clickType = " + clickType);
        switch (clickType) {
            case 0:
                openAfterSaleDetail(discussBean);
                break;
            case 1:
                getHelper().shouPop(topLayout);
                getHelper().bindBidItem(bean)
                        .setListListener((statusValue, discussValue) -> {
                            handlePopupAction(statusValue, discussValue);
                            return null;
                        });

                break;
            case -1:
                reloadList();
                break;
        }
    }

    /**
     * Popup actions: -1 reloads the main list and refetches all rows the popup holds, 3 reloads
     * the popup's first page, 0 opens the detail screen, and 4 reloads the popup's current page
     * with 10 rows. Other values do nothing.
     */
    public final void handlePopupAction(
            Integer popupActionValue,
            AuctionDiscussListBean.DiscussBean discussValue) {
        switch (popupActionValue) {
            case -1 -> {
                reloadList();
                loadPopupList(1, Math.max(getHelper().getListCount(), 10));
            }
            case 3 ->
                    loadPopupList(1, 10);
            case 0 ->
                    openAfterSaleDetail(discussValue);
            case 4 ->
                    loadPopupList(getHelper().getCurrentPage(), 10);
        }
    }

    public final void openAfterSaleDetail(
            AuctionDiscussListBean.DiscussBean discussBean) {
        // Returns early without navigating whenever ClickFilter.isClickAllowed() refuses the
        // click; a null bean also does nothing.
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        if (discussBean != null) {
            Intent intent = new Intent(getContext(), AMSDeviceDetailActivity.class);
            AfterSaleInformationDTOList afterSaleInformationDTOList = new AfterSaleInformationDTOList();
            afterSaleInformationDTOList.merchandiseId = discussBean.merchandiseId;
            afterSaleInformationDTOList.product = discussBean.model;
            afterSaleInformationDTOList.evaluationLevel = (discussBean.evaluationLevel);
            afterSaleInformationDTOList.skuDesc = (discussBean.skuDesc);
            afterSaleInformationDTOList.biddingNo = (discussBean.biddingNo);
            afterSaleInformationDTOList.id = (discussBean.bidMerchandiseDetailId);
            afterSaleInformationDTOList.goodsId = (discussBean.goodsId);
            afterSaleInformationDTOList.comeFromDiscuss = true;
            // The detail data is passed as the object's toString() output under this key, so the
            // receiving activity must parse that same string form.
            intent.putExtra("key_click_item_data", afterSaleInformationDTOList.toString());
            startActivity(intent);
        }
    }

    /**
     * Synchronized so concurrent show and hide calls run one at a time. Showing also hides the
     * default page; hiding only makes the loading view invisible and leaves the empty view alone.
     */
    public final synchronized void showLoading(boolean show) {
        if (show) {
            if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                // 如果列表正在加载中（无论是刷新还是加载更多），跳过加载中处理
                return;
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                showEmptyView(false, "", "", false);
            }
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With show false the list becomes visible and the text arguments are ignored.
     */
    public final void showEmptyView(
            boolean show,
            String title,
            String subitle,
            boolean showRetry
    ) {
        if (show) {
            emptyScrollView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            errorTitle.setText(title);
            errorSubtitle.setText(subitle);
            if (showRetry) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.INVISIBLE);
            }
            // The icon is chosen by exact title match; updateEmptyState passes this same text for
            // the no-data case, so both strings must change together.
            if ("暂无议价商品~".equals(title)) {
                errorImage.setImageResource(R.mipmap.icon_without_order_default);
            } else {
                errorImage.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            emptyScrollView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * hasData means the request succeeded. With no rows, success shows the no-data page without
     * retry; failure shows the busy page when a network is available and the network page
     * otherwise, and both offer retry.
     */
    public final void updateEmptyState(boolean hasData) {
        if (discussAdapter.getBidCount() > 0) {
            //有数据
            showEmptyView(false, "", "", false);
        } else {
            //无数据
            if (hasData) {
                showEmptyView(true, "暂无议价商品~", "", false);
            } else {
                if (NetworkUtils2.isNetworkAvailable(getContext())) {
                    //系统繁忙
                    showEmptyView(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
                } else {
                    //网络异常
                    showEmptyView(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
                }
            }
        }
    }

    /**
     * Results arriving after the activity is gone or finishing are dropped before any view is
     * touched.
     */
    public final void onDiscussListLoaded(MyDiscussBidList bidList) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        showPendingPaymentTip(bidList);
        showLoading(false);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        long pageNum = 0;
        if (bidList != null && bidList.getPageNum() != null) {
            pageNum = bidList.getPageNum();
        }
        // A null result, a missing or zero page number, or any result code other than "0000" is
        // treated as a failure and shown as an error page.
        if (bidList == null
                || pageNum == 0
                || !("0000".equals(bidList.getResult_code()))) {
            //空，系统异常/未知错误
            updateEmptyState(false);
            return;
        }
        //数据列表
        if (discussAdapter == null) {
            updateEmptyState(false);
            return;
        }
        //数据列表
        int currentSize = discussAdapter.getBidCount(); //当前列表条目数
        // For later pages, when the adapter already holds at least the total, the page is not
        // appended and no-more-data is set.
        if (bidList.getPageNum() > 1) {
            long totalSize = 0;
            if (bidList.getTotal() != null) {
                totalSize = bidList.getTotal();
            }
            if (currentSize >= totalSize) {
                refreshLayout.setNoMoreData(true); //有订单，页码到最后一页
                updateEmptyState(true);
                return;
            }
        }
        // Page 1 replaces the items, so a refresh or filter change never mixes with old rows;
        // later pages are appended.
        if (bidList.getPageNum() == 1) {
            //首页
            discussAdapter.setItems(bidList.getItems());
        } else {
            discussAdapter.addItems(bidList.getItems());
        }
        currentSize = discussAdapter.getBidCount();
        LogUtil.debug("ValdeNorListFragment", "currentSize = " + currentSize);
        long totalSize = 0;
        if (bidList.getTotal() != null) {
            totalSize = bidList.getTotal();
        }
        // For example, with a total of 25, pages of 10, 10 and 5 bring the count to 25 and set
        // no-more-data on the third page.
        refreshLayout.setNoMoreData(currentSize >= totalSize);
        updateEmptyState(true);
        // The filter button is disabled only when no model or level filter is applied and the
        // total is zero, so a filter that yields nothing can still be cleared.
        if (filterRadioGroup.getModelListForSave().isEmpty() && filterRadioGroup.getLevelListForSave().isEmpty()
                && totalSize == 0) {
            filterRadioGroup.setButtonEnable(false);
        } else {
            filterRadioGroup.setButtonEnable(true);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 第一列筛选器监听
     */
    public final void onTypeClicked(ScreenForSearch.TypeBean popupWindow) {
        reloadCategory(popupWindow.categoryId);
    }

    /**
     * The brand list for the chosen category goes into the model popup; a null response is ignored
     * and errors are only printed.
     */
    public final void loadBrandsByCategory(int categoryId) {
        ValdeNorCategoryRequest request = new ValdeNorCategoryRequest();
        request.status = getStatusValue();
        request.categoryId = categoryId;
        request.requestDateType = filterRadioGroup.getRequestDateType();
        disposable = io.reactivex.Observable.just(request)
                .map(firstRequest -> fetchBrands(request, firstRequest))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onBrandsLoaded(result),
                        throwable -> throwable.printStackTrace());
        disposables.add(disposable);
    }

    private ScreenBrandForSearch fetchBrands(
            ValdeNorCategoryRequest request,
            ValdeNorCategoryRequest firstRequest
    ) throws Exception {
        return fetchBrandScreen(request);
    }

    public final void onBrandsLoaded(ScreenBrandForSearch result) {
        if (result == null) {
            return;
        }
        typeFilterAdapter.setBrandList(result.brandList);
    }

    /**
     * Loads the filter options for the current status and date type; the result is applied by
     * onScreenLoaded, and errors are only printed.
     */
    public final void loadScreenData() {
        ValdeNorCategoryRequest request = new ValdeNorCategoryRequest();
        request.status = getStatusValue();
        request.requestDateType = filterRadioGroup.getRequestDateType();
        disposable = io.reactivex.Observable.just(request)
                .map(firstRequest -> fetchScreenFilters(request, firstRequest))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onScreenLoaded(result),
                        throwable -> throwable.printStackTrace());
        disposables.add(disposable);
    }

    private ScreenForSearch fetchScreenFilters(
            ValdeNorCategoryRequest request,
            ValdeNorCategoryRequest firstRequest
    ) throws Exception {
        return fetchScreen(request);
    }

    /**
     * A null response or an empty type list leaves every filter unchanged.
     */
    public final void onScreenLoaded(ScreenForSearch result) {
        if (result == null) {
            return;
        }
        if (result.typeVirList == null || result.typeVirList.isEmpty()) {
            return;
        }
        if (firstLoad) {
            // The first load passes -1 as the selection; later loads keep the position the user
            // selected.
            typeFilterAdapter.setVirTypeList(result.typeVirList, -1);
            firstLoad = false;
        } else {
            typeFilterAdapter.setVirTypeList(result.typeVirList, typeFilterAdapter.getSelectedTypePosition());
        }
        // An empty level list disables the level button, and the popup keeps its previous levels.
        if (result.evaluationLevelList.isEmpty()) {
            filterRadioGroup.setLevelButtonEnabled(false);
        } else {
            filterRadioGroup.setLevelButtonEnabled(true);
            levelFilterAdapter.setLevels(result.evaluationLevelList);
        }


        // Defaults the category to the first type of the first group and loads its brands right
        // away, so the popup has brands before the user picks a type.
        if (result.typeVirList != null && !result.typeVirList.isEmpty()
                && result.typeVirList.get(0).typeList != null && !result.typeVirList.get(0).typeList.isEmpty()) {
            selectedCategoryId = result.typeVirList.get(0).typeList.get(0).categoryId;
            LogUtil.debug("typeVirList", "categoryId:" + selectedCategoryId);

            if (selectedCategoryId != 0) {
                loadBrandsByCategory(selectedCategoryId);
            }
        }


    }

    /**
     * 筛选条件监听器
     */

    private void onFilterSelected(int checked) {
        // Only values 1 and 2 reload the list and the filter options; other values change nothing
        // here.
        if (checked == 1 || checked == 2) {
            loadDiscussList(1, 10);
            loadScreenData();
        }
    }

    @SensorsDataInstrumented
    private void openOrderManage(View view) {
        Intent intent = new Intent(getContext(), OrderManageActivity.class);
        // Opens order management with status key 1; the click is reported to the analytics helper
        // after the activity starts.
        intent.putExtra("current_status_key", 1);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        loadDiscussList(1, 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Maps the selected tab to result codes: tab 0 sends null (no result filter), tab 1 sends [2],
     * and any other index sends [3, 4, 5].
     */
    public List<Integer> getResultStatusList() {
        int currentSelected = getSelectedTabIndex();
        List<Integer> resultStatusList = new ArrayList<>();
        switch (currentSelected) {
            case 0:
                resultStatusList = null;
                break;
            case 1:
                resultStatusList.add(2);
                break;
            default:
                resultStatusList.add(3);
                resultStatusList.add(4);
                resultStatusList.add(5);
                break;
        }
        return resultStatusList;
    }

    /**
     * Returns the first selected tab, or 0 when none is selected.
     */
    public final int getSelectedTabIndex() {
        int selectedIndex = 0;
        for (int i = 0; i < filterTabs.size(); i++) {
            if (filterTabs.get(i).isSelect) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    /**
     * 有待支付议价订单提示
     */
    public final void showPendingPaymentTip(MyDiscussBidList bidList) {
        // The tip shows only when the extra data reports more than zero pending-payment orders;
        // otherwise its text is cleared and it is hidden.
        if (bidList != null && bidList.getExtData() != null
                && bidList.getExtData().getPendingPaymentBargainingOrderCount() != null && bidList.getExtData().getPendingPaymentBargainingOrderCount() > 0) {
            binding.orderTipLt.setVisibility(View.VISIBLE);
            String count = bidList.getExtData().getPendingPaymentBargainingOrderCount() + "";
            String content = "您有" + count + "个议价中标订单，为避免订单超时，请尽快支付";
            SpannableString ss = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(binding.orderTipLt.getContext(), R.color.orange_FF4C00));
            // Colors only the count, which starts at index 2 after the two-character prefix. A
            // count of 3 gives "您有3" of length 3, so the span is [2, 3); a count of 12 gives [2,
            // 4).
            ss.setSpan(span, 2, ("您有" + count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tipBt.setText("查看");
            binding.tipTv.setText(ss);
        } else {
            binding.tipTv.setText("");
            binding.orderTipLt.setVisibility(View.GONE);
        }
    }
}
