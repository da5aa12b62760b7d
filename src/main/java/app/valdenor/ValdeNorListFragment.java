/*
 * Shows the user's bid items as a paged, filterable list, together with a pop-up that pages
 * through the discussion entries of one bid. onCreateView binds the views, sets them up and
 * registers listeners, in that order. onViewCreated loads the filter data, and that result can
 * start a brand request for the first category. onResume reloads both the pop-up page and the
 * first list page. Each request runs on the RxJava io scheduler and delivers on the main thread,
 * where onListLoaded drives the adapter, the no-more-data flag and the empty or error tip.
 * Subscriptions collect in one composite that onDestroy clears.
 */
package app.valdenor;

import android.content.Intent;

import app.net.NetworkUtils2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ValdeNorCategoryRequest;
import com.dh.auction.bean.ValdeNorListRequest;
import com.dh.auction.bean.MyDiscussBidList;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.dh.auction.bean.home.ScreenForSearch;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.view.ValdeNorRadioGroup;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.StickyDiscussBidAdapter;
import app.binding.ValdeNorBinding;
import app.popup.BidResultLevelPopWindow;
import app.popup.DeviceFilterPopWindow;
import app.util2.ClickFilter;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Unit;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 我的讨论
 */
public class ValdeNorListFragment extends BaseDiscussFragment {
    /**
     * Set in onCreateView and set back to null in onDestroy.
     */
    public ValdeNorBinding binding;
    public ConstraintLayout layout;
    public MySmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public NestedScrollView scrollLayout;
    public ImageView errorImage;
    public TextView tipText;
    public TextView tipContentText;
    public TextView defaultRefreshButton;
    public ConstraintLayout defaultLayout;
    public ConstraintLayout progressLayout;
    public ImageView progressImage;
    public StickyDiscussBidAdapter adapter;
    public Disposable disposable;
    /**
     * Every subscription is added here so onDestroy can clear all of them, while disposable keeps
     * only the most recent one.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public ValdeNorRadioGroup rgFilter;
    public DeviceFilterPopWindow typePop;
    public BidResultLevelPopWindow levelPop;
    /**
     * Category of the first type in the latest filter data; 0 means no brand request is made.
     */
    public int categoryId = 0;
    /**
     * While true, the next filter result resets the type selection to -1 instead of keeping the
     * current position; a pull-to-refresh sets it back to true.
     */
    public boolean loadData = true;

    public static ValdeNorListFragment newInstance() {
        return new ValdeNorListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initViews uses the views bound here and creates typePop, and
        // bindListeners then registers a listener on typePop.
        this.binding = ValdeNorBinding.inflate(inflater, container, false);
        bindViews(binding);
        initViews();
        bindListeners();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Filter data loads once per created view, while list data reloads on every resume.
        loadScreenData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the pop-up's discussion page, sized to at least the number of entries it already
        // holds, then the first list page of 10.
        loadPageOnResume();
        loadListData(1, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        // Clearing the composite stops pending callbacks from reaching views after the binding is
        // released.
        disposables.clear();
        try {
            disposable.dispose();
            adapter.clearAll();
            adapter.releaseGoodsAdapters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindViews(ValdeNorBinding binding) {
        layout = binding.layout;
        //列表
        refreshLayout = binding.refreshLayout;
        recyclerView = binding.recyclerView;
        //空状态信息:
        scrollLayout = binding.scrollLayout;
        defaultLayout = binding.defaultLayout.container;
        // The empty-state container stays visible; setTipMessage switches between it and the list
        // through the scroll layout.
        defaultLayout.setVisibility(View.VISIBLE);
        defaultLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        scrollLayout = binding.scrollLayout;
        errorImage = binding.defaultLayout.defaultIcon;
        tipText = binding.defaultLayout.tipText;
        tipContentText = binding.defaultLayout.tipContentText;
        defaultRefreshButton = binding.defaultLayout.defaultRefreshButton;

        progressLayout = binding.progressLayout.container;
        progressImage = binding.progressLayout.progressImage;
        progressImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.unfinish_rotate));

        rgFilter = binding.newParamsSelector;
    }

    public final void initViews() {
        // Only pull-to-refresh is enabled here, so onLoadMore does not fire until load-more is
        // enabled on the layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.useClassicsFooter();
        refreshLayout.useDateClassicsHeader();

        progressImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.unfinish_rotate));
        progressLayout.setBackgroundResource(R.color.transparent);

        defaultLayout.setVisibility(View.VISIBLE);
        defaultLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        errorImage.setImageResource(R.mipmap.without_network_icon);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) errorImage.getLayoutParams();
        // Changes the existing layout params object in place to put the icon 50 dp from the top.
        params.topMargin = (int) DimenUtils.dpToPx(50);
        // Starts with the tip hidden and the list shown.
        setTipMessage(false, "", "", false);

        adapter = new StickyDiscussBidAdapter(refreshLayout.getContext());
        adapter.attachTo(recyclerView, true);
        // The listener is a Kotlin function type, so the lambda returns null in place of Unit.
        adapter.setOnItemActionListener((clickType, viewType, itemData, discussBean) ->{
            handleItemAction(clickType, viewType, itemData, discussBean);
            return null;
        });

        typePop = new DeviceFilterPopWindow(getContext());
        typePop.setCheckAll(false);
        levelPop = new BidResultLevelPopWindow(getContext());
        rgFilter.setModelPopup(typePop)
                .setLevelPopup(levelPop)
                .setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(getContext(), R.color.white), 0));
        // Called after both pop-ups are attached so the selector's counts reflect them.
        rgFilter.refreshCornerNums();
    }

    public final void loadScreenData() {
        ValdeNorCategoryRequest request = new ValdeNorCategoryRequest();
        // Status is always 1, the same value every request in this fragment uses.
        request.status = getDefaultStatus();
        // The map uses the captured request rather than the emitted item, which is the same
        // object; an error becomes a null result, which leaves the filters unchanged.
        disposable = io.reactivex.Observable.just(request)
                .map(p1 -> {
                    return queryScreen(request, p1);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(r -> onLevelFilterLoaded(r), e -> onLevelFilterLoaded(null));
        disposables.add(disposable);
    }

    public final void loadListData(int newPageNum, int pageSize) {
        showLoading(true);
        LogUtil.debug("ValdeNorListFragment", " - pageNum = " + newPageNum);

        ValdeNorListRequest request = new ValdeNorListRequest();
        request.status = getDefaultStatus();
        request.pageNum = newPageNum;
        request.pageSize = pageSize;

        // Model and level lists go into the request only when the selector's parameter strings are
        // non-empty.
        if (null != rgFilter.getModelParams() && rgFilter.getModelParams().length() != 0) {
            request.models = rgFilter.getModelListForSave();
        }
        if(null != rgFilter.getCheckedLevelParams() && rgFilter.getCheckedLevelParams().length() != 0) {
            request.evaluationLevels = rgFilter.getLevelListForSave();
        }

        // The emitted 1 only triggers the query; on error onListLoaded receives null and shows the
        // failure tip.
        disposable = io.reactivex.Observable.just(1)
                .map(p1 -> {
                    return queryBids(request, p1);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(r -> onListLoaded(r), e -> onListLoaded(null));
        disposables.add(disposable);
    }

    public final void loadBidByCategoryId(int categoryId) {
        ValdeNorCategoryRequest request = new ValdeNorCategoryRequest();
        request.status = getDefaultStatus();
        request.categoryId = categoryId;
        // An error reaches onBrandLoaded as null, which keeps the previous brand list.
        disposable = io.reactivex.Observable.just(request)
                .map(p1 -> {
                    return queryBrands(request, p1);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(r -> onBrandLoaded(r), e -> onBrandLoaded(null));
        disposables.add(disposable);
    }

    public final void selectCategory(int categoryId) {
        loadBidByCategoryId(categoryId);
    }

    public final int getDefaultStatus() {
        return 1;
    }

    public final void refreshList() {
        loadListData(1, 10);
    }

    public final void onListLoaded(MyDiscussBidList r) {
        showLoading(false);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // A response is applied only when it is non-null, has a non-zero page number (a null page
        // counts as 0) and carries result code "0000"; anything else shows the failure tip.
        if (r != null && (r.getPageNum() == null ? 0 : r.getPageNum()) != 0 && "0000".equals(r.getResult_code())) {
            if (adapter == null) {
                setTipMessage(false);
                return;
            }
            int size = adapter.getBidCount();
            //非法请求
            if (r.getPageNum() > 1 && size >= (r.getTotal() == null ? 0 : r.getTotal())) {
                refreshLayout.setNoMoreData(true);
                setTipMessage(true);
                return;
            }

            // Page 1 replaces the items, so a refresh or filter change starts over; other pages
            // append.
            if (r.getPageNum() == 1) {
                adapter.setItems(r.getItems());
            } else {
                adapter.addItems(r.getItems());
            }

            int currentSize = adapter.getBidCount();
            LogUtil.debug("ValdeNorListFragment","currentSize = " + currentSize);
            // A null total counts as 0, which marks no more data as soon as the page is applied.
            refreshLayout.setNoMoreData(currentSize >= (r.getTotal() == null ? 0 : r.getTotal()));
            setTipMessage(true);

            // The filter button is disabled only when no model or level is chosen and the total is
            // zero or missing, so a filtered empty result still lets the user change the filters.
            if(rgFilter.getModelListForSave().isEmpty() && rgFilter.getLevelListForSave().isEmpty()
                    && (r.getTotal() == null || r.getTotal() == 0)) {
                rgFilter.setButtonEnable(false);
            } else {
                rgFilter.setButtonEnable(true);
            }
        } else {
            setTipMessage(false);
        }
    }

    public final void loadNextPage() {
        int size = adapter.getBidCount();
        int newPageNum;
        // The next page is requested only when the count is a positive multiple of 10: 20 items
        // ask for page 3, while 7 or 25 items mean the last page was partial and loading simply
        // finishes.
        if (size < 10 || (size % 10 > 0)) {
            refreshLayout.finishLoadMore();
        } else {
            newPageNum = size / 10 + 1;
            LogUtil.debug("ValdeNorListFragment", "newPageNum = " + newPageNum);
            loadListData(newPageNum, 10);
        }
    }

    private ScreenBrandForSearch queryBrands(ValdeNorCategoryRequest categoryRequest, ValdeNorCategoryRequest emitted) throws Exception {
        return fetchBrandScreen(categoryRequest);
    }

    private ScreenForSearch queryScreen(ValdeNorCategoryRequest categoryRequest, ValdeNorCategoryRequest emitted) throws Exception {
        return fetchScreen(categoryRequest);
    }

    private MyDiscussBidList queryBids(ValdeNorListRequest request, Integer count) throws Exception {
        return fetchMyBidList(request);
    }

    /**
     * Fetches discussion entries for the helper's current bidding number with the fixed status.
     */
    private AuctionDiscussListBean queryDetail(int refreshNum, int pageSize, Integer liked) throws Exception {
        return fetchDiscussList(getDefaultStatus(), getHelper().getBiddingNo(), refreshNum, pageSize);
    }

    public final void onBrandLoaded(ScreenBrandForSearch brandList) {
        if(null == brandList) {
            return;
        }
        // Replaces the type pop-up's brand list with the list for the requested category.
        typePop.setBrandList(brandList.brandList);
    }

    public final void onLevelFilterLoaded(ScreenForSearch r) {
        if (null == r) {
            return;
        }
        LogUtil.debug("typeVirList", "bean.typeVirList:" + (r.typeVirList == null ? 0 : r.typeVirList.size()));
        // The first result after creation or a refresh shows no type selected; later results keep
        // the pop-up's chosen position.
        if (loadData) {
            typePop.setVirTypeList(r.typeVirList, -1);
            loadData = false;
        } else {
            typePop.setVirTypeList(r.typeVirList, typePop.getSelectedTypePosition());
        }

        // Levels are given to the pop-up only when the list is non-empty; otherwise the level
        // button is disabled and the old levels stay.
        if (r.evaluationLevelList.isEmpty()) {
            rgFilter.setLevelButtonEnabled(false);
        } else {
            rgFilter.setLevelButtonEnabled(true);
            levelPop.setLevels(r.evaluationLevelList);
        }

        // The category of the first type in the first group selects which brands load; a result
        // with no groups or types leaves categoryId unchanged.
        if (null != r.typeVirList && !r.typeVirList.isEmpty()) {
            if (null != r.typeVirList.get(0).typeList && !r.typeVirList.get(0).typeList.isEmpty()) {
                categoryId = r.typeVirList.get(0).typeList.get(0).categoryId;
                LogUtil.debug("typeVirList", "categoryId:" + categoryId);
                if (0 != categoryId) {
                    loadBidByCategoryId(categoryId);
                }
            }
        }
    }

    /**
     * Picks the tip by priority: items present hides it; a successful empty result shows the empty
     * message without a refresh button; a failure shows a busy message when a network is available
     * and a network error otherwise, both with a refresh button.
     */
    public final void setTipMessage(boolean success) {
        if (adapter.getBidCount() > 0) {
            setTipMessage(false, "", "", false);
        } else if (success) {
            setTipMessage(true, "暂无议价商品~", "", false);
        } else if (NetworkUtils2.isNetworkAvailable(getContext())) {
            setTipMessage(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
        } else {
            setTipMessage(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
        }
    }

    /**
     * has chooses between the tip and the list; hide set to true makes the refresh button visible;
     * the icon depends on whether noticeText equals the empty-list message.
     */
    public final void setTipMessage(boolean has, String noticeText, String subRepairText, boolean hide) {
        if (has) {
            scrollLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            tipText.setText(noticeText);
            tipContentText.setText(subRepairText);
            if (hide) {
                defaultRefreshButton.setVisibility(View.VISIBLE);
            } else {
                defaultRefreshButton.setVisibility(View.INVISIBLE);
            }

            if ("暂无议价商品~".equals(noticeText)) {
                errorImage.setImageResource(R.mipmap.icon_without_order_default);
            } else {
                errorImage.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            scrollLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View v) {
        loadListData(1, 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onTypeSelected(ScreenForSearch.TypeBean type) {
        selectCategory(type.categoryId);
    }

    /**
     * Only filter results 1 and 2 reload the list from page 1.
     */
    private void onSortChanged(int result) {
        if (result == 1 || result == 2) {
            loadListData(1, 10);
        }
    }

    public final void bindListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout event) {
                // Reloads the list and filters; loadData is set after loadScreenData starts, but
                // its result is delivered on the main thread later, so it still sees true and
                // resets the type selection.
                refreshList();
                loadScreenData();
                loadData = true;
            }

            @Override
            public void onLoadMore(RefreshLayout event) {
                // Called only when load-more is enabled; loadNextPage decides whether a new page
                // is needed.
                loadNextPage();
            }
        });

        defaultRefreshButton.setOnClickListener(this::onRefreshClick);
        typePop.setOnTypeSelectListener(this::onTypeSelected);
        rgFilter.setFilterResultListener(this::onSortChanged);
    }

    public final void handleItemAction(int clickType, int viewType, MyDiscussBidList.Companion.BidItem itemData, AuctionDiscussListBean.DiscussBean discussBean) {
        LogUtil.debug("ValdeNorListFragment", "clickType = " + clickType);
        // -1 refreshes the list, 0 opens the item's detail, and 1 shows the helper's pop-up
        // anchored to the root layout and sends its actions to onItemMenuClick.
        switch (clickType) {
            case -1:
                refreshList();
                break;
            case 0:
                openDetail(discussBean);
                break;
            case 1: //查看更多
                getHelper().shouPop(layout);
                getHelper().bindBidItem(itemData).setListListener((action, discuss) ->{
                    onItemAction(action, discuss);
                    return null;
                });
                break;
            default:
                break;
        }
    }

    private Unit onItemAction(Integer integer, AuctionDiscussListBean.DiscussBean discussBean) {
        onItemMenuClick(integer, discussBean);
        return null;
    }

    public final void onItemMenuClick(Integer action, AuctionDiscussListBean.DiscussBean discussBean) {
        // -1 refreshes the list and reloads the pop-up from page 1, sized to its current count
        // with a minimum of 10, e.g. 23 entries give a page size of 23; 3 reloads page 1; 4 loads
        // the helper's current page.
        switch (action) {
            case -1:
                refreshList();
                int startPage = 1;
                int pageSize = Math.max(getHelper().getListCount(), 10);
                loadPage(startPage, pageSize);
                break;
            case 0:
                openDetail(discussBean);
                break;
            case 3: //刷新
                loadPage(1, 10);
                break;
            case 4://点击查看更多
                loadPage(getHelper().getCurrentPage(), 10);
                break;
            default:
                break;
        }
    }

    public final void loadPageOnResume() {
        loadPage(1, Math.max(10, getHelper().getListCount()));
    }

    public final void loadPage(int newPageNum, int pageSize) {
        // Nothing loads when the fragment is detached or the helper's pop-up is not showing, so
        // onResume only reloads an open pop-up.
        if (isDetached()) {
            return;
        }
        if (!getHelper().isShowing()) {
            return;
        }

        // Errors are only printed, so a failed page leaves the pop-up's data unchanged.
        disposable = io.reactivex.Observable.just(newPageNum)
            .map(p1 -> {
                return queryDetail(newPageNum, pageSize, p1);
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(r -> onDetailLoaded(r), Throwable::printStackTrace);
        disposables.add(disposable);
    }

    private void onDetailLoaded(AuctionDiscussListBean r) throws Exception {
        getHelper().onListDataReceive(r);
    }

    public final void openDetail(AuctionDiscussListBean.DiscussBean discussBean) {
        // The click filter blocks rapid repeated clicks before a null entry is checked.
        if (ClickFilter.isClickAllowed()) {
            if (discussBean == null) {
                return;
            }
            Intent intent = new Intent(getContext(), AMSDeviceDetailActivity.class);
            // Copies the discussion entry's fields into an after-sale DTO, flagged as coming from
            // the discussion screen, and passes it by its toString form.
            AfterSaleInformationDTOList afterSaleInformationDTOList = new AfterSaleInformationDTOList();
            afterSaleInformationDTOList.merchandiseId = discussBean.merchandiseId;
            afterSaleInformationDTOList.product = discussBean.model;
            afterSaleInformationDTOList.evaluationLevel = discussBean.evaluationLevel;
            afterSaleInformationDTOList.skuDesc = discussBean.skuDesc;
            afterSaleInformationDTOList.biddingNo = discussBean.biddingNo;
            afterSaleInformationDTOList.id = discussBean.bidMerchandiseDetailId;
            afterSaleInformationDTOList.goodsId = discussBean.goodsId;
            afterSaleInformationDTOList.comeFromDiscuss = true;

            intent.putExtra("key_click_item_data", afterSaleInformationDTOList.toString());
            startActivity(intent);
        }
    }

    /**
     * When the refresh layout is already refreshing or loading, its own indicator is enough and
     * the overlay is not shown; showing the overlay also hides the tip.
     */
    public final synchronized void showLoading(boolean show) {
        if (show) {
            if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                return;
            }
            progressLayout.setVisibility(View.VISIBLE);
            setTipMessage(false, "", "", false);
        } else {
            progressLayout.setVisibility(View.INVISIBLE);
        }
    }
}
