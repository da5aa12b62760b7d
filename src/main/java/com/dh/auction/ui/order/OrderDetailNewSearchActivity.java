/*
 * Runs the order search screen: a typed keyword when searchType is 0, or the scanned code for any
 * other searchType, is sent with orderNo to the view model. Results come back in pages of 30 and
 * fill the adapter. Every network call runs inside an RxJava chain that calls the view model on
 * the io scheduler and handles the result on the main thread. Each chain is also added to
 * disposables, which onDestroy disposes. Tapping a result row opens a goods popup for that express
 * number, and the popup pages on its own goods count. From the popup the user can open logistics,
 * confirm receipt, or start after-sale actions. Successful revoke or receipt calls reload the
 * first page, and onResume refetches both lists.
 */
package com.dh.auction.ui.order;

import aftersale.AfterSaleNavigator;
import aftersale.OrderSensor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.OrderDetailForScanSearchBean;
import com.dh.auction.bean.ams.AMSListTotalBean;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.order.ExpressInfo;
import com.dh.auction.bean.order.OrderInfo;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OrderSearchResultAdapter;

import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.DimenUtils;

import app.binding.OrderDetailNewSearchScanResultBinding;

import app.popup.UserConfirmPopup;
import app.popup.ConfirmReceiptPopWindow;
import app.popup.OrderGoodsListByLogisticsPopWindow;
import app.popup.LogisticsPointPopWindow;

import app.net.NetworkUtils2;

/**
 * 订单扫码页
 */

public class OrderDetailNewSearchActivity extends BaseStatusActivity {
    private static final String TAG = "OrderDetailNewSearchActivity";
    /**
     * Read from the intent in getIntentData and passed with every scan search and goods-list
     * query. getStringExtra yields null when the extra is absent.
     */
    public String orderNo = "";
    /**
     * 扫码结果
     */
    public String scanCode = "";
    /**
     * 0: 通用搜索; 其他: 扫码搜索
     */
    public int searchType = 0;
    /**
     * 搜索关键字
     */
    public String keyword = "";

    /**
     * Obtained in initRes. Its methods are only called inside map steps, which run on the io
     * scheduler.
     */
    public OrderDetailNewViewModel viewModel;
    /**
     * Holds the main search result. Its raw count drives loadMore and loadFirstPage paging, and it
     * supplies the express info, order info and bidding order number that popups and confirm calls
     * read.
     */
    public OrderSearchResultAdapter adapter;
    /**
     * Created on first use in showLogPopup and reused afterwards. Its listener forwards actions to
     * handlePopupAction.
     */
    public LogisticsPointPopWindow logInfoPopup;
    /**
     * Created on the first row tap in showSearchPopup and reused afterwards. Several methods
     * return early while it is null, and its goods count drives popup paging.
     */
    public OrderGoodsListByLogisticsPopWindow searchResultPopup;

    /**
     * Holds the chain started most recently; every request below replaces it and also adds it to
     * disposables, which onDestroy disposes.
     */
    public io.reactivex.disposables.Disposable subscription;
    /**
     * Collects every chain started here, so disposing it in onDestroy stops results from reaching
     * views after the activity is destroyed.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Built once with fixed title and content. Its callback is replaced on every confirmRevoke
     * call, so it always acts on the latest dto.
     */
    public UserConfirmPopup revokeDialog;
    /**
     * Created in initRes and handles the navigation cases of dispatchOperation: 0, 1, 2, 4 and 5.
     */
    public AfterSaleNavigator afterSaleHelper;
    /**
     * Shared by receipt confirmation and the refund popup. Each show resets the goods count and
     * listener, so the listener set by the latest call is the one that runs.
     */
    public ConfirmReceiptPopWindow operationPopup;

    // binding
    public OrderDetailNewSearchScanResultBinding binding;
    /**
     * Binding root. It is the anchor for every popup, and a tap on it hides the keyboard.
     */
    public ConstraintLayout popAnchor;
    public View actionView;
    /**
     * Header area; a tap hides the keyboard.
     */
    public ConstraintLayout confirmLayout;
    public ImageView backButton;
    public ImageView clearImage;
    public ImageView scanIcon;
    /**
     * Shown only in general search mode (searchType 0). Enter submits the search, and text changes
     * toggle clearImage.
     */
    public EditText searchInput;
    /**
     * Shown only in scan mode with the text from buildTitle. A tap copies scanCode.
     */
    public TextView titleView;
    public MySmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Loading overlay. setLoadingVisible switches it between VISIBLE and GONE.
     */
    public ConstraintLayout progressLayout;
    public ImageView loadingIcon;
    /**
     * Container for the empty or error message. showEmptyState alone decides whether it shows.
     */
    public NestedScrollView emptyView;
    public ConstraintLayout errorLayout;
    public ImageView errorImage;
    public TextView errorTitle;
    public TextView errorContent;
    /**
     * Runs searchByInput again. It is visible only when showEmptyState gets true as its last
     * argument.
     */
    public TextView retryButton;
    /**
     * Shown by setBottomBarVisible. The list's bottom margin is then raised to leave room for it.
     */
    public ConstraintLayout bottomLayout;
    /**
     * Opens receipt confirmation for the adapter's express number, with fromPop false.
     */
    public TextView searchAllButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The intent must be read first because setupHeader reads searchType
        // and scanCode. Views must be bound before anything touches them. initRes creates the
        // adapter that setViewListener attaches callbacks to.
        getIntentData();
        bindViews();
        setupHeader();
        initRes();
        setViewListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is also held in disposables, so the next line disposes it again. RxJava
        // dispose on an already disposed chain does nothing.
        if (subscription != null) {
            subscription.dispose();
        }
        disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. In scan mode the initial
        // search is therefore started here, not in onCreate.
        refreshOnResume();
    }

    public final void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        scanCode = intent.getStringExtra("order_detail_scan_result_code");
        // A missing extra gives 0, which selects general search mode.
        searchType = intent.getIntExtra("order_detail_scan_type", 0);
        orderNo = intent.getStringExtra("key_order_no_for_search");

        LogUtil.debug(TAG, "scanCode = " + scanCode + " - currentType = " + searchType + " - mOrderNo = " + orderNo);
    }

    /**
     * Inflates the view binding and copies the views used later into fields, then sets the binding
     * root as content view.
     */
    public final void bindViews() {
        binding = OrderDetailNewSearchScanResultBinding.inflate(getLayoutInflater());

        popAnchor = binding.root;
        actionView = binding.statusView;
        confirmLayout = binding.scanHeadLayout;
        backButton = binding.scanBackImage;
        clearImage = binding.searchNoDeleteIcon;
        searchInput = binding.searchEdit;
        scanIcon = binding.searchImage;

        recyclerView = binding.resultRecycler;
        refreshLayout = binding.refreshLayout;
        progressLayout = binding.searchProgress.container;
        loadingIcon = binding.searchProgress.progressImage;

        titleView = binding.titleText;
        emptyView = binding.searchDefaultScroll;
        errorLayout = binding.defaultLayout.container;
        errorImage = binding.defaultLayout.defaultIcon;
        errorTitle = binding.defaultLayout.tipText;
        errorContent = binding.defaultLayout.tipContentText;
        retryButton = binding.defaultLayout.defaultRefreshButton;

        bottomLayout = binding.searchBottomLayout;

        searchAllButton = binding.searchAllText;

        setContentView(binding.getRoot());
    }

    public final void setupHeader() {
        // Mode 0 shows the input field and scan icon. Every other mode shows a read-only title
        // built from scanCode instead.
        if (searchType == 0) {
            searchInput.setVisibility(View.VISIBLE);
            scanIcon.setVisibility(View.VISIBLE);
        } else {
            // 物品编码 条形码搜
            titleView.setVisibility(View.VISIBLE);
            // buildTitle may hide the title again (searchType 2) even though the line above made
            // it visible.
            titleView.setText(buildTitle());
        }
    }

    public final void initRes() {
        afterSaleHelper = new AfterSaleNavigator();
        // The error layout itself stays visible from here on. Whether the message is seen depends
        // on emptyView, which showEmptyState toggles.
        errorLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorImage.setImageResource(R.mipmap.without_network_icon);
        ConstraintLayout.LayoutParams errorImageParams = (ConstraintLayout.LayoutParams) errorImage.getLayoutParams();
        // The layout params object is changed in place, before the first layout pass of the
        // screen.
        errorImageParams.topMargin = (int) DimenUtils.dpToPx(50.0F);
        showEmptyState(false, "", "", false);

        // The rotation starts once and keeps running. Showing or hiding progressLayout decides
        // whether it is seen.
        Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        loadingIcon.startAnimation(loadingAnimation);

        progressLayout.setBackgroundResource(R.color.transparent);
        // Pull-to-refresh is off, and only load-more is used. No-more-data stays set and the list
        // stays INVISIBLE until onScanResult handles a first response.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setNoMoreData(true);
        refreshLayout.setVisibility(View.INVISIBLE);
        adapter = new OrderSearchResultAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Scoped to this activity through ViewModelProvider, so the same view model instance is
        // returned for the activity's lifetime.
        viewModel = new ViewModelProvider(this).get(OrderDetailNewViewModel.class);
        showLoading(false);
        // In general search mode the input gets focus and the keyboard shortly after the screen is
        // built.
        focusInputDelayed();
    }

    public final void setViewListener() {
        titleView.setOnClickListener(view -> onCopyClick(view));

        backButton.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        retryButton.setOnClickListener(view -> {
            searchByInput();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Load-more requests come from the list's footer and go to loadMore.
        refreshLayout.setOnLoadMoreListener(this::onRefreshLoad);
        searchInput.setOnKeyListener(this::onSearchKey);
        // A row tap opens the goods popup for that row's express number. The filter callback
        // receives after-sale operation choices, which are dispatched with fromPop false.
        adapter.setItemClickListener(this::showSearchPopup)
                .setFilter(this::onOperationSelected);
        searchAllButton.setOnClickListener(view -> onSearchAllClick(view));
        searchInput.addTextChangedListener(inputWatcher);
        clearImage.setOnClickListener(view -> onClearClick(view));
        popAnchor.setOnClickListener(view -> onEditClick(view));
        errorLayout.setOnClickListener(view -> onBarClick(view));
        actionView.setOnClickListener(view -> onSearchFocusClick(view));
        confirmLayout.setOnClickListener(view -> onInputAreaClick(view));
    }

    /**
     * Picks a label prefix by searchType and appends scanCode. For example, type 1 with scanCode
     * "123" gives "物品编码: 123", type 3 uses the IMEI label, and type 2 gives the bare code while
     * hiding the view. A null scanCode is appended as the text "null".
     */
    public final String buildTitle() {
        String titleStr = "";
        switch (searchType) {
            case 1:
                titleView.setVisibility(View.VISIBLE);
                titleStr = "物品编码: ";
                break;
            case 2:
                titleView.setVisibility(View.INVISIBLE);
                break;
            case 3:
                titleView.setVisibility(View.VISIBLE);
                titleStr = "IMEI号: ";
                break;
            case 0:
            default:
                break;
        }
        titleStr = titleStr + scanCode;
        LogUtil.debug(TAG, "titleStr = " + titleStr);
        return titleStr;
    }

    public final void focusInputDelayed() {
        // 普通搜索
        if (searchType == 0 && searchInput.getVisibility() == View.VISIBLE) {
            // Focus is requested after a 200 ms delay. focusSearchInput checks isFinishing again
            // because the activity may close in that gap.
            searchInput.postDelayed(() -> focusSearchInput(), 200);
        }
    }

    private void focusSearchInput() {
        if (isFinishing()) {
            return;
        }
        searchInput.requestFocus();
        // Passing false shows the soft keyboard. This works only because focus was just requested,
        // since toggleKeyboard returns early when no view has focus.
        toggleKeyboard(false);
    }

    @SensorsDataInstrumented
    private void onCopyClick(View v) {
        TextUtil.copyToClipboard(scanCode, this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Always asks for page 1 with size 30 and shows the loading overlay first. Used by
     * submitSearch and the retry button.
     */
    public final void searchByInput() {
        showLoading(true);
        // loadPageData returns at once when keyword is blank, and then it hides the overlay again.
        loadPageData(1, 30);
    }

    @SensorsDataInstrumented
    private void onClearClick(View view) {
        // Emptying the text makes inputWatcher hide the clear icon.
        searchInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEditClick(View view) {
        // The four click handlers below all just hide the keyboard and report the click.
        toggleKeyboard(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBarClick(View view) {
        toggleKeyboard(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSearchFocusClick(View view) {
        toggleKeyboard(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onInputAreaClick(View view) {
        toggleKeyboard(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRefreshLoad(RefreshLayout refreshLayout) {
        loadMore();
    }

    @SensorsDataInstrumented
    private void onSearchAllClick(View v) {
        showDefaultOperationPopup(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // 回车键抬起时提交搜索
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                submitSearch();
            }
            return true;
        }
        return false;
    }

    private void onOperationSelected(int operation, AfterSaleInformationDTOList info, String expressNo) {
        // 售后或按钮点击事件
        dispatchOperation(operation, info, false, expressNo);
    }

    /**
     * With the bar visible, the list gets a 60 dp bottom margin so the bar does not cover its last
     * rows. requestLayout applies the changed margin.
     */
    public final void setBottomBarVisible(boolean visible) {
        ConstraintLayout.LayoutParams props = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
        if (visible) {
            bottomLayout.setVisibility(View.VISIBLE);
            int pixels = (int) DimenUtils.dpToPx(60.0F);
            props.bottomMargin = pixels;
        } else {
            bottomLayout.setVisibility(View.GONE);
            props.bottomMargin = 0;
        }
        refreshLayout.requestLayout();
    }

    public final void showLogPopup() {
        // The logistics view needs the open goods popup's express info and express number, so
        // nothing happens without it.
        if (searchResultPopup == null) {
            return;
        }
        if (logInfoPopup == null) {
            logInfoPopup = new LogisticsPointPopWindow(this);
            logInfoPopup.setListener(this::handlePopupAction);
        }
        logInfoPopup.addExpress(searchResultPopup.getExpressInfo());
        // The popup is shown at once with the express info. The log list is filled in later by
        // onLogInfoLoaded.
        logInfoPopup.shouPop(popAnchor);
        // This chain replaces subscription. Errors are only logged, so the popup then stays
        // without a log list.
        subscription = io.reactivex.Observable.just(searchResultPopup.getExpressNo())
                .map(expressNo -> fetchLogInfo(expressNo))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLogInfoLoaded, throwable -> LogUtil.debug(TAG, "logInfo error = " + throwable));
        disposables.add(subscription);
    }

    private List fetchLogInfo(String expressNo) throws Exception {
        return viewModel.getLogInfo(expressNo);
    }

    private void onLogInfoLoaded(List logList) throws Exception {
        // The result arrives asynchronously, so it is dropped if the popup was closed or the
        // activity is finishing.
        if (logInfoPopup == null || !logInfoPopup.isShowing() || isFinishing()) {
            return;
        }
        if (logList != null) {
            // An entry from getDefaultLogInfo(0L) is appended after the fetched entries, so the
            // list returned by the view model must accept add. A null list leaves the popup
            // unchanged.
            logList.add(viewModel.getDefaultLogInfo(0L));
            logInfoPopup.setLogList(logList);
        }
    }

    /**
     * Receives actions from the goods popup. Any index other than 0, 1 and 2 is ignored.
     */
    public final void dispatchPopupAction(int index, String expressNo) {
        // 0: 物流信息 1: 加载下一页 2: 确认收货
        if (index == 0) {
            showLogPopup();
        } else if (index == 1) {
            loadNextPage();
        } else if (index == 2) {
            // fromPop true makes showOperationPopup take its goods count from the popup, not from
            // the adapter.
            showOperationPopup(true, expressNo);
        }
    }

    /**
     * Same paging rule as loadMore, but using the popup's goods count.
     */
    public final void loadNextPage() {
        if (isFinishing() || searchResultPopup == null) {
            return;
        }
        int loadedCount = searchResultPopup.getGoodsCount();
        // A next page is requested only when the loaded count is a positive multiple of 30. For
        // example, 60 loaded gives page 60 / 30 + 1 = 3. With 45 or 0 loaded, the spinner is just
        // stopped.
        if (loadedCount < 30 || loadedCount % 30 != 0) {
            searchResultPopup.finishRefresh();
            return;
        }
        int newPageNum = loadedCount / 30 + 1;
        loadPage(newPageNum, 30, searchResultPopup.getExpressNo());
    }

    /**
     * Action 0 from the logistics popup also closes the goods popup if it is open. Other actions
     * are ignored.
     */
    private void handlePopupAction(int action) {
        if (action == 0) {
            if (searchResultPopup != null && searchResultPopup.isShowing()) {
                searchResultPopup.popDismiss();
            }
        }
    }

    private void onOperationConfirmed(int operation, AfterSaleInformationDTOList info, String expressNo) {
        // Operations started inside the goods popup pass fromPop true. For operation 6 this makes
        // a later reload include the popup's list.
        dispatchOperation(operation, info, true, expressNo);
    }

    private void onPopupDismiss(boolean dismissed) {
        // On dismissal the status bar text colour is reset and the popup's goods are cleared, so
        // the popup opens empty until its first page arrives.
        if (dismissed) {
            setStatusTextColor(true);
            searchResultPopup.clearGoods();
        }
    }

    public final void submitSearch() {
        // 输入并提交
        String inputStr = searchInput.getText().toString();
        LogUtil.debug(TAG, "inputStr = " + inputStr);
        // Blank or null input is ignored, and keyword keeps its previous value.
        if (TextUtil.isBlankOrNullString(inputStr)) {
            return;
        }
        toggleKeyboard(true);
        // In scan mode refreshOnResume overwrites keyword with scanCode on every resume.
        keyword = inputStr;
        searchByInput();
    }

    /**
     * Goods count comes from the popup's item count when opened from the popup, otherwise from the
     * adapter's head position, which onScanResult sets from shippedNum. Confirming calls
     * receiveByExpressNo and passes fromPop as its reload flag.
     */
    public final void showOperationPopup(boolean fromPop, final String expressNo) {
        if (operationPopup == null) {
            operationPopup = new ConfirmReceiptPopWindow(this);
        }
        int goodsCount;
        if (fromPop && searchResultPopup != null) {
            goodsCount = searchResultPopup.getItemCount();
        } else {
            goodsCount = adapter.getHeadPosition();
        }
        operationPopup.setGoodsCount(goodsCount);
        // The listener is replaced on every show, so it always carries this call's fromPop and
        // expressNo.
        operationPopup.setConfirmListener(v -> onReceiveConfirmed(fromPop, expressNo, v));
        operationPopup.shouPop(popAnchor);
    }

    private void onReceiveConfirmed(boolean fromPop, String expressNo, Boolean confirmed) {
        if (confirmed) {
            receiveByExpressNo(fromPop, expressNo);
        }
    }

    private void onRevokeConfirmed(AfterSaleInformationDTOList dto, Boolean confirmed) {
        if (confirmed) {
            // Only a positive answer sends the revoke request. A cancel does nothing.
            revokeApply(dto.applyNo);
        }
    }

    private void onRefundConfirmed(AfterSaleInformationDTOList dto, boolean isReload, Boolean confirmed) {
        if (confirmed) {
            confirmOrderDetail(dto, isReload);
        }
    }

    /**
     * Hides the keyboard, then maps operation indices 0 to 6. Cases 3 and 6 first ask for
     * confirmation on this screen, and the others navigate through afterSaleHelper. fromPop
     * matters only for case 6, where it becomes the reload flag. Unknown indices do nothing.
     */
    public final void dispatchOperation(int operationIndex, AfterSaleInformationDTOList amsInfoBean
            , boolean fromPop, final String expressNo) {
        inputKeyBoardDismiss(true);
        switch (operationIndex) {
            case 0:
                afterSaleHelper.openDeviceDetail(amsInfoBean, this, 1, expressNo, false);
                break;
            case 1:
                afterSaleHelper.openAfterSaleInformation(amsInfoBean, this);
                break;
            case 2:
                afterSaleHelper.openAfterSaleTypeSelect(amsInfoBean, this, true);
                break;
            case 3:
                confirmRevoke(amsInfoBean);
                break;
            case 4:
                afterSaleHelper.openCommitDetail(amsInfoBean, this);
                break;
            case 5:
                afterSaleHelper.openCancelPayCommit(amsInfoBean, this);
                break;
            case 6:
                showRefundPopup(amsInfoBean, fromPop);
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the shared confirm popup with a count of 1. A positive answer calls
     * confirmOrderDetail for this dto.
     */
    public final void showRefundPopup(AfterSaleInformationDTOList amsInfoBean, boolean isReload) {
        if (operationPopup == null) {
            operationPopup = new ConfirmReceiptPopWindow(this);
        }
        operationPopup.setGoodsCount(1);
        operationPopup.setConfirmListener(v -> onRefundConfirmed(amsInfoBean, isReload, v));
        operationPopup.shouPop(popAnchor);
    }

    public final void showDefaultOperationPopup(boolean fromPop) {
        // Used by the search-all button, so the express number comes from the adapter rather than
        // from a row.
        showOperationPopup(fromPop, adapter.getExpressNo());
    }

    // 列表为空或网络异常
    public final void showEmptyOrNetworkError(boolean hasResult) {
        // With hasResult true, the no-match texts for the current mode are shown. Otherwise the
        // connection is checked: a working network gives the busy message, and no network gives
        // the network-error message.
        if (hasResult) {
            if (searchType == 0) {
                showEmptyState(true, "没有匹配结果", "请确认搜索内容是否正确", false);
            } else {
                showEmptyState(true, "没有匹配到相关信息", "请确认扫码模式或尝试咨询客服哦~", false);
            }
            return;
        }
        if (NetworkUtils2.isNetworkAvailable(this)) {
            showEmptyState(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", false);
        } else {
            showEmptyState(true, "网络异常", "去检查一下网络，再刷新一下试试", false);
        }
    }

    /**
     * Pages only by full pages of 30. For example, 30 rows gives page 2 and 90 gives page 4, while
     * 59 or 0 rows end the load-more with no request.
     */
    public final void loadMore() {
        int loadedCount = adapter.getRawCount();
        if (loadedCount < 30 || loadedCount % 30 != 0) {
            // 没有更多数据
            refreshLayout.finishLoadMore();
            return;
        }
        int newPageNum = loadedCount / 30 + 1;
        LogUtil.debug(TAG, "newPageNum = " + newPageNum);
        loadPageData(newPageNum, 30);
    }

    /**
     * Re-fetches everything loaded so far as one page 1 with size equal to the current count. For
     * example, 90 rows reload as page 1 of size 90, so the list is not cut back to 30. An empty
     * list asks for 30.
     */
    public final void loadFirstPage() {
        int loadedCount = adapter.getRawCount();
        showLoading(true);
        if (loadedCount > 0) {
            loadPageData(1, loadedCount);
        } else {
            loadPageData(1, 30);
        }
    }

    public final void loadPageData(final int newPageNum, final int pageSize) {
        // With no keyword there is nothing to search, so the load-more spinner and the overlay are
        // stopped.
        if (TextUtil.isBlankOrNullString(keyword)) {
            refreshLayout.finishLoadMore();
            showLoading(false);
            return;
        }
        // Any earlier empty or error message is hidden before the new request starts.
        showEmptyState(false, "", "", false);
        // Replaces subscription. Errors go to onScanError with the requested page number, so only
        // a failed first page shows an error message.
        subscription = io.reactivex.Observable.just(newPageNum)
                .map(num -> fetchScanResult(pageSize, num))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onScanResult, throwable -> onScanError(newPageNum));
        disposables.add(subscription);
    }

    // 结果为空
    public final void showEmptyState(boolean visible, String title, String content, boolean invisible) {
        LogUtil.debug(TAG, "visible = " + visible + " - title = " + title + " - content = " + content + " - showButton = " + invisible);
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
            errorTitle.setText(title);
            errorContent.setText(content);
            if (invisible) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.INVISIBLE);
            }
            // 没有 -> 图;  异常 -> 异常图
            if (!TextUtil.isBlankOrNullString(title) && title.contains("没有")) {
                if (searchType == 0) {
                    // 通用：
                    errorImage.setImageResource(R.mipmap.default_icon_without_product);
                } else {
                    // 别的：
                    errorImage.setImageResource(R.mipmap.default_icon_without_list);
                }
            } else {
                errorImage.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the goods popup and registers its three listeners only once. Later taps reuse it
     * with the new express number.
     */
    public final void showSearchPopup(int order, final String expressNo) {
        inputKeyBoardDismiss(true);
        if (searchResultPopup == null) {
            searchResultPopup = new OrderGoodsListByLogisticsPopWindow(this);
            searchResultPopup.setListener(this::dispatchPopupAction);
            searchResultPopup.setOrderInfo(this::onOperationConfirmed);
            searchResultPopup.setPopDismissListener(this::onPopupDismiss);
        }
        setStatusBarHalfDarkColor(true);
        // The load starts before the popup is shown. Results are delivered on the main thread
        // after this method returns, so by then isShowing is true and onPopupPageLoaded accepts
        // them.
        loadPage(1, 30, expressNo);

        searchResultPopup.setExpressInfo(adapter.getExpressAddBean());
        OrderInfo orderBean = adapter.getOrderInfo();
        // Without order info, zeros are passed for all three values.
        if (orderBean != null) {
            searchResultPopup.setTypeId(orderBean.status);
            searchResultPopup.setOrderId(orderBean.receiptTime);
            searchResultPopup.setTimestamp(orderBean.afterSaleTime);
        } else {
            searchResultPopup.setTypeId(0);
            searchResultPopup.setOrderId(0L);
            searchResultPopup.setTimestamp(0L);
        }
        searchResultPopup.shouPop(popAnchor);
    }

    /**
     * Fetches one page of goods for an express number and hands it to onPopupPageLoaded. Errors
     * are only logged, and the popup keeps what it had.
     */
    public final void loadPage(final int newPageNum, final int pageSize, final String expressNo) {
        LogUtil.debug(TAG, "pageNum = " + newPageNum);
        subscription = io.reactivex.Observable.just(expressNo)
                .map(number -> loadGoodsPage(newPageNum, pageSize, number))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPopupPageLoaded, throwable -> LogUtil.debug(TAG, "goodsPage error = " + throwable));
        disposables.add(subscription);
    }

    private AMSListTotalBean loadGoodsPage(int pageNum, int pageSize, String expressNoStr) throws Exception {
        LogUtil.debug(TAG, "pageNum = " + pageNum + " - pageSize = " + pageSize + " - expressNoStr = " + expressNoStr);
        // Queries by orderNo together with the popup's express number.
        return viewModel.getGoodsListByExpressNo(orderNo, expressNoStr, pageNum, pageSize);
    }

    public final void onPopupPageLoaded(AMSListTotalBean listBean) {
        // Drops the page if the popup was closed meanwhile, or if the activity is finishing.
        if (isFinishing() || searchResultPopup == null || !searchResultPopup.isShowing()) {
            return;
        }
        LogUtil.debug(TAG, "listBean = " + listBean.total + " - " + listBean.pageNum + " - " + listBean.dataList.size() + " - " + listBean.result_code);
        // When result_code is not "0000", page 1 empties the popup list and count, and a failed
        // later page leaves the loaded goods as they are.
        if (!"0000".equals(listBean.result_code)) {
            if (listBean.pageNum == 1) {
                searchResultPopup.setGoodsList(new ArrayList<>()).setItemCount(0);
            }
            return;
        }
        // Page 1 replaces the list and later pages append. Both update the item count from
        // shippedNum.
        if (listBean.pageNum == 1) {
            searchResultPopup.setGoodsList(listBean.dataList).setItemCount(listBean.shippedNum);
        } else if (listBean.pageNum > 1) {
            searchResultPopup.appendGoods(listBean.dataList).setItemCount(listBean.shippedNum);
        }
        // Loading state is set once the goods count reaches total. For example, with total 45,
        // page 1 brings 30 (not done) and page 2 brings 15, which makes 45 (done).
        if (searchResultPopup.getGoodsCount() >= listBean.total) {
            searchResultPopup.setLoadingState(true);
        } else {
            searchResultPopup.setLoadingState(false);
        }
    }

    public final void onScanResult(OrderDetailForScanSearchBean bean) {
        if (isFinishing()) {
            return;
        }
        // The list becomes visible on the first response, success or not, and both spinners stop.
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishLoadMore();
        showLoading(false);
        // When result_code is not "0000" on page 1, the adapter is reset to empty beans, the
        // bottom bar is hidden and a busy or network message chosen by connectivity is shown. On
        // later pages only the message is hidden, so loaded rows stay.
        if (!"0000".equals(bean.result_code)) {
            if (bean.pageNum == 1) {
                adapter.setExpressAddBean(new ExpressInfo.ExpressAddBean())
                        .setOrderInfo(new OrderInfo());
                adapter.setAfterSaleItems(new ArrayList<>());
                showEmptyOrNetworkError(false);
                setBottomBarVisible(false);
            } else {
                showEmptyState(false, "", "", false);
            }
            return;
        }
        // Reports the scan or search with the keyword, using 0 for general search and 1 for any
        // scan mode.
        OrderSensor.reportOrderDetailScan(bean.orderInfo, keyword, (searchType == 0) ? 0 : 1);
        adapter.setExpressAddBean(bean.mExpressAddBean)
                .setOrderInfo(bean.orderInfo);
        // Page 1 goes through setAfterSaleItems and later pages through setOrderItems. Both set
        // the head position from shippedNum first.
        if (bean.pageNum == 1) {
            adapter.setHeadPosition(bean.shippedNum)
                    .setAfterSaleItems(bean.dataList);
        } else {
            adapter.setHeadPosition(bean.shippedNum)
                    .setOrderItems(bean.dataList);
        }
        // The raw count after this update is compared with total. Reaching it turns off load-more
        // and sets showAll on the adapter.
        int loadedCount = adapter.getRawCount();
        if (loadedCount >= bean.total) {
            refreshLayout.setNoMoreData(true);
            adapter.setShowAll(true);
        } else {
            refreshLayout.setNoMoreData(false);
            adapter.setShowAll(false);
        }
        // A successful response with no rows shows the no-match message for the current mode.
        if (loadedCount == 0) {
            // 没有匹配到相关信息
            if (searchType == 0) {
                showEmptyState(true, "没有匹配结果", "请确认搜索内容是否正确", false);
            } else {
                showEmptyState(true, "没有匹配到相关信息", "请确认扫码模式或尝试咨询客服哦~", false);
            }
        } else {
            showEmptyState(false, "", "", false);
        }
        // The bar shows only when shippedNum is above 1 and more than one row is loaded. For
        // example, shippedNum 2 with 3 rows shows it, and shippedNum 1 hides it.
        setBottomBarVisible(bean.shippedNum > 1 && loadedCount > 1);
    }

    private void onScanError(int pageNum) {
        if (isFinishing()) {
            return;
        }
        refreshLayout.finishLoadMore();
        showLoading(false);
        // Only a failed first page shows an error message. A failed later page just stops the
        // spinner, and the loaded rows stay.
        if (pageNum == 1) {
            showEmptyOrNetworkError(false);
        }
    }

    private OrderDetailForScanSearchBean fetchScanResult(int pageSize, Integer num) throws Exception {
        // Reads keyword and searchType when the io step runs, not when the request was started.
        return viewModel.getGoodsListForScan(orderNo, keyword, searchType, pageSize, num);
    }

    public final void showLoading(boolean visible) {
        if (isFinishing()) {
            return;
        }
        // Even on the main thread, subscribing through the main-thread scheduler posts the work,
        // so the overlay changes on a later main-loop pass, not immediately. This chain also
        // replaces subscription.
        subscription = io.reactivex.Observable.just(visible)
                .map(OrderDetailNewSearchActivity::passThrough)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::setLoadingVisible);
        disposables.add(subscription);
    }

    public final void reloadCurrentPage() {
        if (isFinishing() || searchResultPopup == null) {
            return;
        }
        // Reloads the popup from page 1 with size equal to its loaded count. For example, 60 goods
        // reload as one page of 60, and an empty popup asks for 30.
        int loadedCount = searchResultPopup.getGoodsCount();
        if (loadedCount <= 0) {
            loadPage(1, 30, searchResultPopup.getExpressNo());
        } else {
            loadPage(1, loadedCount, searchResultPopup.getExpressNo());
        }
    }

    public final void refreshOnResume() {
        // 扫码模式下以扫码结果作为搜索关键字
        if (searchType != 0) {
            keyword = scanCode;
        }
        if (!TextUtil.isBlankOrNullString(keyword)) {
            loadFirstPage();
            // With the popup open, its goods are refetched as well, so both lists are current when
            // this screen comes back to the front.
            if (searchResultPopup != null && searchResultPopup.isShowing()) {
                reloadCurrentPage();
            }
        }
    }

    private void setLoadingVisible(Boolean visible) throws Exception {
        // Runs later than showLoading was called, so finishing is checked again here.
        if (isFinishing()) {
            return;
        }
        if (visible) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    public final void confirmRevoke(AfterSaleInformationDTOList dto) {
        // Without a dto or apply number there is nothing to revoke, so no dialog appears.
        if (dto == null || TextUtil.isBlankOrNullString(dto.applyNo)) {
            return;
        }
        LogUtil.debug(TAG, "applyNo = a " + dto.applyNo);
        if (revokeDialog == null) {
            revokeDialog = UserConfirmPopup.newInstance(this)
                    .setTitleText("撤销申请")
                    .setContentText("确定要撤销申请?")
                    .createPopup();
        }
        revokeDialog.setCallback(pressedOK -> onRevokeConfirmed(dto, pressedOK))
                .show(popAnchor);
    }

    public final void revokeApply(final String applyNo) {
        LogUtil.debug(TAG, "applyNo = b " + applyNo);
        // Shows the overlay, cancels the application on the io scheduler, then reloads page 1 on
        // success. Any error is treated as failure.
        showLoading(true);
        subscription = io.reactivex.Observable.just(applyNo)
                .map(this::cancelApply)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onRevokeFinished, throwable -> onRevokeFinished(false));
        disposables.add(subscription);
    }

    private Boolean cancelApply(String no) throws Exception {
        return viewModel.cancelCommit(no);
    }

    public final void onRevokeFinished(boolean success) {
        // The overlay is hidden before the finishing check. showLoading does its own check.
        showLoading(false);
        if (isFinishing()) {
            return;
        }
        if (success) {
            loadFirstPage();
        }
    }

    /**
     * Confirms a single order detail by its id together with the adapter's bidding order number.
     * Results and errors both end in handleReceiveResult, and errors count as failure.
     */
    public final void confirmOrderDetail(final AfterSaleInformationDTOList info, final boolean isReload) {
        if (info == null) {
            return;
        }
        showLoading(true);
        subscription = io.reactivex.Observable.just(info.orderDetailId)
                .map(this::confirmOrder)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(success -> onReceiveDone(isReload, success), throwable -> handleReceiveResult(false, isReload));
        disposables.add(subscription);
    }

    private Boolean confirmOrder(Long id) throws Exception {
        return viewModel.confirmByIds(id, adapter.getBiddingOrderNo());
    }

    private void onReceiveDone(boolean isReload, Boolean success) throws Exception {
        handleReceiveResult(success, isReload);
    }

    public final void receiveByExpressNo(final boolean isReload, final String expressNo) {
        // A blank express number sends nothing and leaves the overlay untouched.
        if (TextUtil.isBlankOrNullString(expressNo)) {
            return;
        }
        showLoading(true);
        // Confirms receipt for every item of one express number. Errors count as failure, and
        // isReload true, from the goods popup, also reloads the popup.
        subscription = io.reactivex.Observable.just(expressNo)
                .map(this::receiveByExpress)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(success -> handleLoadResult(isReload, success), throwable -> handleLoadResult(isReload, false));
        disposables.add(subscription);
    }

    private Boolean receiveByExpress(String expressNo) throws Exception {
        return viewModel.receiveConfirmByExpressNo(expressNo, adapter.getBiddingOrderNo());
    }

    /**
     * Hides the overlay. On success it reloads the main list and, when isReload is set, the goods
     * popup too. Failure or a finishing activity only hides the overlay.
     */
    private void handleLoadResult(boolean isReload, Boolean success) throws Exception {
        showLoading(false);
        if (isFinishing() || !success) {
            return;
        }
        loadFirstPage();
        if (isReload) {
            reloadCurrentPage();
        }
    }

    public final void handleReceiveResult(boolean success, boolean isReload) {
        showLoading(false);
        if (isFinishing() || !success) {
            return;
        }
        loadFirstPage();
        if (isReload) {
            reloadCurrentPage();
        }
    }

    /**
     * Identity mapping used by showLoading's chain; it returns the flag unchanged.
     */
    public static Boolean passThrough(Boolean visible) throws Exception {
        return visible;
    }

    /**
     * Only afterTextChanged acts: the clear icon is shown for non-blank text and INVISIBLE
     * otherwise.
     */
    public final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (searchInput == null || searchInput.getText() == null) {
                return;
            }
            String inputStr = searchInput.getText().toString();
            LogUtil.debug(TAG, "inputStr = " + inputStr);
            if (TextUtil.isBlankOrNullString(inputStr)) {
                clearImage.setVisibility(View.INVISIBLE);
            } else {
                clearImage.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * true hides and false shows the soft keyboard for the focused view. Nothing happens when
     * there is no input service or no view has focus.
     */
    public final void toggleKeyboard(boolean close) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (getCurrentFocus() == null) {
            return;
        }
        if (close) {
            // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
