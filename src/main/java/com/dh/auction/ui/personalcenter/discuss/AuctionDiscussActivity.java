/*
 * Shows the seller's bargaining list in two tabs, pending offers and bargaining history, and lets
 * the user filter it, page through it and accept or reject offers one at a time or in batches.
 * Every list load goes through requestDiscussList, which records a load type (1 unfiltered
 * pending, 2 filtered pending, 3 keyword pending, 4 history) and the keyword; loadMore,
 * reloadCurrentTab and discussBatch later read them back to repeat the same query. Results come
 * back through view-model LiveData into onListLoaded and onDiscussResult, which update the
 * adapter, paging state and empty view. Filter metadata (categories, levels, brands) is fetched on
 * background threads with RxJava and fed into the filter popups. The set selectedIds records which
 * cards have already been reported as shown, and it is cleared whenever the list is reloaded or
 * refiltered.
 */
package com.dh.auction.ui.personalcenter.discuss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BidSelectAdapter;
import app.adapter.DiscussAdapter2;
import app.binding.AuctionDiscussListBinding;
import app.dialog.DiscussFilterPop;
import app.dialog.DiscussResultDialog;
import app.valdenor.DiscussTracker;
import app.net.NetworkUtils2;
import app.popup.AgreeDiscussPopWindow;
import app.popup.AuctionDiscussPopup;
import app.popup.BidResultLevelPopWindow;
import app.popup.DeviceFilterPopWindow;
import app.popup.DiscussParamsInputPopWindow;
import app.popup.UserConfirmPopup2;
import app.util2.ClickFilter;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.SensorsUtils;
import app.util2.SharedPrefs;
import app.util2.TextUtil;
import app.util2.ToastUtils;
import app.util2.AppExecutors;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AuctionDiscussResultBean;
import com.dh.auction.bean.ValdeNorCategoryRequest;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.dh.auction.bean.home.ScreenForSearch;
import com.dh.auction.survey.AppDatabase;
import com.dh.auction.view.AuctionDiscussRadioGroup;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import survey2.BehaviorRecord;
import survey2.BehaviorRepository;
import survey2.PageKeys;
import survey2.SurveyDialogUtils;
import survey2.SurveyParams;
import survey2.SurveyType;

/**
 * 议价列表界面（待议价、议价记录）
 */
public class AuctionDiscussActivity extends BaseAuctionDiscussActivity {

    // 1. Binding
    public AuctionDiscussListBinding binding;

    // 2. View
    public ConstraintLayout rootLayout;
    /**
     * Pull-to-refresh and load-more container; its listener drives reloadCurrentTab and loadMore.
     */
    public MySmartRefreshLayout refreshLayout;
    /**
     * Two-tab switcher; checked index 0 is pending offers and 1 is bargaining history, and several
     * methods branch on this index rather than on the load type.
     */
    public AuctionOrderTabLayout tabLayout;
    public ImageView backView;
    /**
     * Title text shown or hidden together with filterIcon; see setTopBarVisible.
     */
    public TextView filterLabel;
    /**
     * Opens the search screen for the current tab when clicked.
     */
    public ImageView filterIcon;
    public RecyclerView recyclerView;
    /**
     * Inner empty-state layout; made visible once in initRes, after which visibility is driven
     * through emptyContainer.
     */
    public ConstraintLayout emptyLayout;
    /**
     * Outer container whose visibility showEmptyView toggles to show or hide the empty or error
     * state.
     */
    public NestedScrollView emptyContainer;
    public ImageView emptyImage;
    public TextView emptyTitle;
    public TextView emptySubtitle;
    /**
     * Retry button in the empty state; shown only for the error states chosen in updateListState.
     */
    public TextView retryButton;
    /**
     * Batch reject button, handed to the adapter, which reports clicks through onBatchConfirm.
     */
    public Button secondaryButton;
    /**
     * Batch agree button, handed to the adapter together with the other batch controls.
     */
    public Button submitButton;
    /**
     * Loading overlay toggled by setLoadingVisible.
     */
    public ConstraintLayout bottomLayout;
    /**
     * Bottom bar with the select-all box and batch buttons; passed to the adapter as its footer
     * layout.
     */
    public ConstraintLayout headerLayout;
    /**
     * Horizontal tag list for the seller-type filter; only sellers ever see it (see
     * updateParamsVisibility).
     */
    public RecyclerView tagRecyclerView;
    public View bottomView;
    /**
     * Filter entry text on the history tab; onListLoaded colours it orange when the history filter
     * popup holds input.
     */
    public TextView paramsText;
    /**
     * Filter bar for the pending tab, wired to the model, level and price popups in initRes.
     */
    public AuctionDiscussRadioGroup filterGroup;
    /**
     * Select-all box handed to the adapter.
     */
    public CheckBox selectAllCheckBox;
    /**
     * Checked-count text handed to the adapter.
     */
    public TextView tipView;
    /**
     * Spinner inside the loading overlay; it starts rotating in initRes and is shown or hidden
     * with bottomLayout.
     */
    public ImageView loadingIcon;

    // 3. 联营/直营标签
    public BidSelectAdapter tagFilter;

    // 4. Adapter
    public DiscussAdapter2 discussAdapter;

    // 5. ViewModel
    public AuctionDiscussListViewModel viewModel;

    // 6. 确认弹窗
    public AgreeDiscussPopWindow confirmPopup;
    /**
     * Popup for a single offer (opType 1 or 2); its result goes to onDiscussSingle.
     */
    public AuctionDiscussPopup listPopup;
    /**
     * Created each time a tab switch needs confirmation; onKeyDown checks it to stop the back key
     * while it is showing.
     */
    public UserConfirmPopup2 tabSwitchDialog;

    // 7. Popup
    public DeviceFilterPopWindow modelFilter;
    /**
     * Level filter; its selected names feed every filtered request and the filter summary.
     */
    public BidResultLevelPopWindow levelFilter;
    /**
     * Price filter; select type -1 means no price filter, and min/max of -1 mean no range (see
     * buildFilterSummary).
     */
    public DiscussFilterPop priceFilter;
    /**
     * History-tab filter popup, created once in initFilterPopup; its saved state supplies the last
     * five arguments of getListData.
     */
    public DiscussParamsInputPopWindow filterPopup;

    /**
     * Holds the subscription from the most recent filter-metadata load; both loadCategoryAndLevel
     * and loadBrandsByCategory overwrite it, and onDestroy disposes it.
     */
    public io.reactivex.disposables.Disposable requestDisposable;
    /**
     * Load type of the last list request: 1 pending unfiltered, 2 pending filtered, 3 pending by
     * keyword, 4 history; 0 until the first request.
     */
    public int loadType = 0;
    /**
     * While true, onTabChecked re-reads the stored preference on every tab change; once false it
     * stays false for this activity instance.
     */
    public boolean interceptTabChange = true;
    /**
     * Set just before a tab change made from code so that the next onTabChecked call returns at
     * once and is reset.
     */
    public boolean ignoreTabChange = false;
    /**
     * Ids of cards already reported as shown; cleared on reloads, filter changes and detail opens
     * so the cards are reported again afterwards.
     */
    public Set<Integer> selectedIds = new HashSet<>();
    /**
     * True until the first category list arrives; onScreenLoaded then passes -1 as the selected
     * type position instead of keeping the current one.
     */
    public boolean firstLoad = true;
    /**
     * Keyword of the last list request, reused by loadMore and reloadCurrentTab for load type 3.
     */
    public String keyword = "";
    /**
     * First category id from the last metadata load; 0 means no category was found and no brand
     * request is made.
     */
    public int categoryId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters: initRes creates the filter popups that
        // setViewListener attaches listeners to, and setViewListener registers the LiveData
        // observers before initRecyclerView issues the first list request.
        super.onCreate(savedInstanceState);
        binding = AuctionDiscussListBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(AuctionDiscussListViewModel.class);
        bindInitView();
        initRes();
        setViewListener();
        initRecyclerView();
        setContentView(binding.getRoot());
    }

    /**
     * Copies views from the binding into fields; it must run before initRes and setViewListener,
     * which use these fields.
     */
    public final void bindInitView() {
        rootLayout = binding.contentLayout;
        backView = binding.backImage;
        tabLayout = binding.typeLayout;
        refreshLayout = binding.refreshLayout;
        recyclerView = binding.recyclerView;
        bottomView = binding.bottomView;
        filterIcon = binding.listSearchImage;
        filterLabel = binding.titleText;

        emptyContainer = binding.defaultScrollLayout;
        emptyLayout = binding.defaultLayout.container;
        emptyImage = binding.defaultLayout.defaultIcon;
        emptyTitle = binding.defaultLayout.tipText;
        emptySubtitle = binding.defaultLayout.tipContentText;
        retryButton = binding.defaultLayout.defaultRefreshButton;
        bottomLayout = binding.progressLayout.container;
        loadingIcon = binding.progressLayout.progressImage;
        headerLayout = binding.checkAllBottomLayout;
        selectAllCheckBox = binding.checkAllCheckBox;
        submitButton = binding.checkAllButton;
        secondaryButton = binding.checkAllDisagreeButton;
        tipView = binding.checkedCountText;
        tagRecyclerView = binding.sellerTypeRecycler;
        paramsText = binding.paramsRecordText;
        filterGroup = binding.paramsSelector;
    }

    public final void initRes() {
        // Seller-type tags: position 0 means all, while 1 and 2 are passed through as the seller
        // filter by getSellerFilterType.
        tagFilter = new BidSelectAdapter();
        tagFilter.attachRecyclerView(tagRecyclerView);
        tagFilter.setItems(BidSelectAdapter.Companion.getSellerTypes());
        tagFilter.setTextColorNormal(R.color.text_color_gray_666666);
        tagFilter.setNormalBackgroundColor(R.color.white);
        tagFilter.setBoldSelected(true);
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        loadingIcon.startAnimation(rotateAnim);
        bottomLayout.setBackgroundResource(R.color.transparent);
        confirmPopup = new AgreeDiscussPopWindow(this);
        listPopup = new AuctionDiscussPopup(this);
        // Builds the two tab labels with equal width; the chain leaves tab 0 checked.
        tabLayout.setLabelsAndRebuild(new String[]{"待议价", "议价记录"})
                .setEqualWidth()
                .setTextColors(R.color.gray_333333, R.color.text_color_gray_666666)
                .checkTab(1)
                .checkTab(0);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.useClassicsFooter();
        refreshLayout.useDateClassicsHeader();
        // When the single-offer popup closes, onPopDismissed switches the status bar back.
        listPopup.setPopDismissListener(this::onPopDismissed);
        // The inner empty layout stays visible; the showEmptyView(false) call below hides its
        // outer container until a load finishes empty or fails.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        emptyImage.setImageResource(R.mipmap.without_network_icon);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                emptyImage.getLayoutParams();
        // Pushes the empty-state image 50 dp down from its top constraint.
        params.topMargin = (int) DimenUtils.dpToPx(50.0F);
        showEmptyView(false, "", "", false);

        submitButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
        modelFilter = new DeviceFilterPopWindow(this);
        modelFilter.setCheckAll(false);
        levelFilter = new BidResultLevelPopWindow(this);
        priceFilter = new DiscussFilterPop(this);
        // White background with rounded left corners of radius 0 for the pending-tab filter bar.
        Drawable masterType = DrawableUtils.leftRoundedSolid(ContextCompat.getColor(this, R.color.white), 0);
        // Connects the three filter popups to the filter bar so the bar opens them and reflects
        // their state.
        filterGroup.setBrandPop(modelFilter)
                .setLevelPop(levelFilter)
                .setFilterPop(priceFilter)
                .setBackground(masterType);

        initFilterPopup();
    }

    /**
     * Creates the adapter, reports card exposure while the list scrolls, hands the batch controls
     * to the adapter and issues the first request.
     */
    public final void initRecyclerView() {
        discussAdapter = new DiscussAdapter2();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(discussAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll closes tips that are open on list items.
                discussAdapter.dismissAllTips();
                int childCount = recyclerView.getChildCount();
                // The RecyclerView's own height is the lower edge that a child must fit inside to
                // count as fully visible.
                int parentTop = recyclerView.getHeight();
                // 对完整可见且未上报过的条目上报曝光
                for (int i = 0; i < childCount; i++) {
                    View childView = recyclerView.getChildAt(i);
                    // Only children lying wholly inside the list are counted; partly clipped cards
                    // are reported later, once they scroll fully into view.
                    if (childView.getTop() >= 0 && childView.getBottom() <= parentTop) {
                        int position = recyclerView.getChildAdapterPosition(childView);
                        AuctionDiscussListBean.DiscussBean bean =
                                discussAdapter.getDiscussAt(position);
                        if (null == bean) {
                            continue;
                        }
                        if (!selectedIds.contains(bean.id)) {
                            selectedIds.add(bean.id);
                            // Status 1 cards are reported with the pending-tab filter summary and
                            // status 2 cards with the history-tab summary; other statuses are
                            // marked as reported but trigger no event.
                            if (bean.status == 1) {
                                DiscussTracker.trackAwaitedCardShow(bean, buildFilterSummary(true));
                            } else if (bean.status == 2) {
                                DiscussTracker.trackBargainHistoryCardShow(bean, buildFilterSummary(false));
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The adapter drives the footer, the select-all box and both batch buttons itself; it
        // calls onItemAction for single items and onBatchConfirm for batch actions.
        discussAdapter
                .setFooterLayout(headerLayout).setCheckAllBox(selectAllCheckBox)
                .setConfirmButton(submitButton).setCancelButton(secondaryButton)
                .setSelectedCountText(tipView).setActionListener(this::onItemAction)
                .setSelectionListener(this::onBatchConfirm);

        // Initial load: pending status 1, page 1, no filters, load type 1, all seller types.
        requestDiscussList(1, 1, null, null,
                0, -1.000f, -1.000f, "", 1, 0);
    }

    /**
     * 处理单个条目的操作
     *
     * @param opType 操作类型
     * @param bean   当前条目数据
     */
    public final void onItemAction(int opType, AuctionDiscussListBean.DiscussBean bean) {
        // opType 0 opens detail, 1 and 2 open the single-offer popup with that type, 3 reloads the
        // list, -1 closes the filter popups; any other value does nothing.
        if (opType == 0) {
            openDeviceDetail(bean);
        } else if (opType == 1 || opType == 2) {
            // Switches the status bar for the popup; onPopDismissed switches it back.
            setPopShowChangeStatusBar(true);
            listPopup.setData(opType, bean).setOnDiscussListener(this::onDiscussSingle)
                    .shouPop(rootLayout);
        } else if (opType == 3) {
            onDiscussItemClick(bean);
        } else if (opType == -1) {
            dismissAllPopups();
        }
    }

    /**
     * 处理 Tab 切换前的确认操作
     */
    public final void onTabChecked(RadioGroup radioGroup, int checkedId) {
        // 隐藏键盘
        hideInputManager();
        // Consumes the callback caused by the tab being set back to 0 from code below, so that
        // callback does not load tab 0 again.
        if (ignoreTabChange) {
            ignoreTabChange = false;
            return;
        }
        if (interceptTabChange) {
            // The preference is read only while interception is still on; once it is off this
            // check is skipped.
            interceptTabChange = SharedPrefs.getBooleanDefaultTrue("show_discuss_tab_chang");
        }
        LogUtil.debug("AuctionDiscussActivity", "isInterceptTabChange = " + interceptTabChange);
        // Only a move to history (index 1) with checked items is intercepted; the tab is put back
        // to 0 and the user is asked, so the selection is kept until confirmed.
        if (hasSelectedItems() && interceptTabChange && checkedId == 1) {
            ignoreTabChange = true;
            // This change is made from code, so ignoreTabChange was set just before it.
            tabLayout.checkTab(0);
            long checkedCount = discussAdapter.getCheckedCount();
            String content = "已选中" + checkedCount + "个商品将取消选择";
            tabSwitchDialog = UserConfirmPopup2.create(this);
            tabSwitchDialog.setTitleText("确认切换")
                    .setContentText(content)
                    .setCancelText("确认")
                    .setConfirmText("取消")
                    .setOutsideColor(getResources().getColor(R.color.black_halt_transparent))
                    .disableClipping()
                    .setConfirmListener(this::onTabChangeConfirmed)
                    .show(rootLayout);
        } else {
            // Normal path: reload for the new tab and clear the exposure record so cards on the
            // new tab are reported.
            switchTab(checkedId);
            selectedIds.clear();
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideInputManager() {
        toggleKeyboard(true);
    }

    /**
     * 显示/隐藏键盘
     *
     * @param autoHide true 隐藏键盘，false 显示键盘
     */
    public final void toggleKeyboard(boolean autoHide) {
        // Hiding needs the focused view's window token and showing needs the focused view, so
        // without an input service or a focused view nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }
        if (getCurrentFocus() == null) {
            return;
        }
        if (autoHide) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 处理 Tab 切换
     */
    public final void switchTab(int index) {
        // 重置筛选条件
        filterGroup.resetAll();
        // Reloads category and level data for the filter popups; the list itself is requested by
        // loadTabData.
        requestCurrentTabData();
        // 隐藏键盘
        hideInputManager();
        if (null != discussAdapter) {
            // Clearing here keeps rows from the old tab from showing until the new page arrives.
            discussAdapter.clearData();
        }
        loadTabData(index);
        dismissAllPopups();
    }

    /**
     * 处理 Tab 切换后的数据加载操作
     */
    public final void loadTabData(int index) {
        // Clears both tabs' filter state first so the requests below start without filters.
        resetFilters();
        // Branches on the tab's checked index, not on the index argument; that argument is only
        // logged.
        int currentIndex = tabLayout.getCheckedChildIndex();
        LogUtil.debug("AuctionDiscussActivity", "index = " + index + " - currentIndex = " + currentIndex);
        if (currentIndex == 0) {
            // Pending tab: status 1, load type 1, and the filter bar shown.
            requestDiscussList(1, 1, null, null,
                    0, -1.000f, -1.000f, "", 1, 0);
            updateFilterVisibility(true);
            setScanVisible(false);
        } else if (currentIndex == 1) {
            // History tab: status 2, load type 4, filter bar hidden and the record filter row
            // shown.
            requestDiscussList(2, 1, null, null,
                    0, -1.000f, -1.000f, "", 4, 0);
            updateFilterVisibility(false);
            setScanVisible(true);
        }
    }

    /**
     * 设置议价记录筛选栏是否可见
     *
     * @param visible 是否可见
     */
    public final void setScanVisible(boolean visible) {
        // True shows the history filter row along with the search icon and title; false hides the
        // row and, through setTopBarVisible(false), shows the icon and title.
        if (visible) {
            filterLabel.setVisibility(View.VISIBLE);
            binding.recordLayout.setVisibility(View.VISIBLE);
            filterIcon.setVisibility(View.VISIBLE);
            hideInputManager();
        } else {
            binding.recordLayout.setVisibility(View.GONE);
            setTopBarVisible(false);
        }
    }

    /**
     * 处理 Tab 切换确认操作
     */
    private void onTabChangeConfirmed(boolean confirm) {
        LogUtil.debug("AuctionDiscussActivity", "confirm = " + confirm);
        // Confirming turns interception off both for this instance and in stored preferences, then
        // checks tab 1 again; onTabChecked then passes it through because interceptTabChange is
        // false.
        if (confirm) {
            interceptTabChange = false;
            SharedPrefs.putBoolean("show_discuss_tab_chang", false);
            tabLayout.checkTab(1);
        } else {
            LogUtil.debug("AuctionDiscussActivity", "cancel");
        }
    }

    /**
     * popCode and selectedList are only logged; the request is built from the current state of the
     * model, level, price and seller-type filters, so the argument must not be null.
     */
    public final void refreshList(int popCode, List<String> selectedList) {
        LogUtil.debug("AuctionDiscussActivity", "popId = " + popCode + " - checkList = " + selectedList.toString());

        List<String> selectedModels = null;
        List<String> selectedLevels = null;
        // Passing false makes the search icon and title visible and closes the keyboard.
        setTopBarVisible(false);
        selectedModels = modelFilter.getSavedModelNames();
        selectedLevels = levelFilter.getSelectedNames();
        int filterType = priceFilter.getSelectType();
        float minValue = priceFilter.getMinValue();
        float maxValue = priceFilter.getMaxValue();
        LogUtil.debug("AuctionDiscussActivity", "selectType = " + filterType + " - minValue = " + minValue + " - maxValue = " + maxValue);
        // Filtered pending request from page 1 with load type 2, so paging and reloads keep these
        // filters.
        requestDiscussList(1, 1, selectedModels, selectedLevels,
                filterType, minValue, maxValue, "",
                2, getSellerFilterType());
        // Filtered results are new cards, so they are reported as shown again.
        selectedIds.clear();
    }

    /**
     * True makes the search icon and title INVISIBLE; false makes them VISIBLE and also hides the
     * keyboard.
     */
    public final void setTopBarVisible(boolean visible) {
        LogUtil.debug("AuctionDiscussActivity", "visible = " + visible);
        if (visible) {
            filterIcon.setVisibility(View.INVISIBLE);
            filterLabel.setVisibility(View.INVISIBLE);
        } else {
            filterIcon.setVisibility(View.VISIBLE);
            filterLabel.setVisibility(View.VISIBLE);
            hideInputManager();
        }
    }

    public final void showTiYanJiaDialog() {
        LogUtil.debug("AuctionDiscussActivity", "showTiYanJiaDialog: ");
        // Nothing is started once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // The behaviour record is written and counted on the disk executor; the survey request is
        // then posted back to the main thread.
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            saveDiscussCountAndShowSurvey();
        });
    }

    /**
     * 显示批量同意/拒绝议价的确认弹窗
     *
     * @param access        同意：true，拒绝：false
     * @param operationType 操作类型
     * @param selectedList  选中的条目
     */
    public final void showConfirmPopup(boolean access, int operationType, List<AuctionDiscussListBean.DiscussBean> selectedList) {
        // The count shown is the adapter's checked count, not the size of selectedList.
        long checkedCount = discussAdapter.getCheckedCount();
        String message;
        String tabText;
        if (access) {
            message = "已选中的" + checkedCount + "个物品将同意议价?";
            // The agree or refuse click is tracked as soon as the confirmation popup opens.
            DiscussTracker.trackAgreeBargainClick(selectedList);
            tabText = "同意议价";
        } else {
            // 拒绝
            message = "已选中的" + checkedCount + "个物品将拒绝议价?";
            DiscussTracker.trackRefuseBargainClick(selectedList);
            tabText = "拒绝议价";
        }
        // The popup result is forwarded with the same access, operation type and list to
        // onConfirmDiscuss.
        confirmPopup.setChecked(access)
                .setContent(message)
                .setTitle(tabText)
                .setResultListener(confirm ->
                        onConfirmDiscuss(access, operationType, selectedList, confirm))
                .shouPop(rootLayout);
    }

    /**
     * 处理批量议价弹窗的结果
     *
     * @param access        同意：true，拒绝：false
     * @param operationType 操作类型
     * @param selectedList  选中的条目
     * @param confirm       弹窗返回的结果
     */
    private void onConfirmDiscuss(boolean access,
                                  int operationType,
                                  List<AuctionDiscussListBean.DiscussBean> selectedList,
                                  boolean confirm) {
        LogUtil.debug("AuctionDiscussActivity", "confirm = " + confirm);
        // Submits the batch, then tracks the confirmation with the pending-tab filter summary.
        discussBatch(access, operationType, selectedList);
        if (access) {
            DiscussTracker.trackConfirmBargainClick(selectedList, buildFilterSummary(true));
        } else {
            DiscussTracker.trackConfirmRefusalClick(selectedList, buildFilterSummary(true));
        }
    }

    /**
     * 按当前加载类型和筛选条件提交批量议价
     *
     * @param agree         同意：true，拒绝：false
     * @param operationType 操作类型
     * @param selectedList  选中的条目
     */
    public final void discussBatch(boolean agree, int operationType, List<AuctionDiscussListBean.DiscussBean> selectedList) {
        List<String> selectedModels = null;
        List<String> selectedLevels = null;
        int loadMoreType = getLoadType();
        selectedModels = modelFilter.getSavedModelNames();
        selectedLevels = levelFilter.getSelectedNames();
        int filterType = priceFilter.getSelectType();
        float minValue = priceFilter.getMinValue();
        float maxValue = priceFilter.getMaxValue();
        LogUtil.debug("AuctionDiscussActivity", "selectType = " + filterType + " - minValue = " + minValue + " - maxValue = " + maxValue);
        LogUtil.debug("AuctionDiscussActivity", "access = " + agree + " - loadType = " + loadMoreType);
        LogUtil.debug("AuctionDiscussActivity", "models = " + selectedModels.toString() + " - levels = " + selectedLevels);
        // Batches are sent only for pending load types 1 to 3; on the history load type 4 nothing
        // is submitted and no loader is shown.
        if (loadMoreType == 1 || loadMoreType == 2 || loadMoreType == 3) {
            viewModel.discussBatch(loadMoreType, agree, selectedModels, selectedLevels,
                    keyword, filterType, minValue, maxValue, operationType, selectedList,
                    getSellerFilterType());
            // 显示加载中
            refreshDataAsync(true);
        }
    }

    /**
     * 提交单个条目的议价
     *
     * @param access 操作类型
     * @param bean   当前操作的条目
     */
    private void onDiscussSingle(int access, AuctionDiscussListBean.DiscussBean bean) {
        // The result comes back through the discuss-result LiveData to onDiscussResult, which
        // hides the loader and reloads.
        viewModel.discussSingle(access, bean);
        // 显示加载中
        refreshDataAsync(true);
    }

    /**
     * 根据列表数据展示空状态或异常状态
     *
     * @param hasData 数据请求是否成功
     */
    public final void updateListState(boolean hasData) {
        // Empty-state logic applies only when the adapter holds no cards; with any cards the list
        // is shown and the empty view hidden.
        if (discussAdapter.getDiscussCount() <= 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            if (hasData) {
                // A successful load with no items shows the no-items message without a retry
                // button.
                showEmptyView(true, "暂无议价商品~", "", false);
            } else {
                // On failure the message depends on whether a network is available; both cases
                // offer the retry button.
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    showEmptyView(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
                } else {
                    showEmptyView(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
                }
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            showEmptyView(false, "", "", false);
        }
    }

    public final void showEmptyView(boolean visible, String title, String content, boolean showBtn) {
        if (visible) {
            emptyContainer.setVisibility(View.VISIBLE);
            emptyTitle.setText(title);
            emptySubtitle.setText(content);
            if (showBtn) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.INVISIBLE);
            }
            // The image is chosen by comparing the title with the exact no-items text passed by
            // updateListState, so both strings must change together.
            if ("暂无议价商品~".equals(title)) {
                emptyImage.setImageResource(R.mipmap.icon_without_order_default);
            } else {
                emptyImage.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            // Hiding only the outer container leaves the title and image texts as they were for
            // the next display.
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the filter metadata (categories, levels, brands) but not the list
        // itself.
        requestCurrentTabData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (discussAdapter != null) {
            // Closes item tips so they do not stay open while the activity is not in front.
            discussAdapter.dismissAllTips();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (discussAdapter != null) {
            // Releases the adapter's timers before the binding is dropped.
            discussAdapter.recycleTimers();
        }
        if (requestDisposable != null) {
            // Stops a pending metadata request so its callback does not touch views after
            // destruction.
            requestDisposable.dispose();
        }
        // Cleared so the survey callback in saveDiscussCountAndShowSurvey can see that the views
        // are gone.
        binding = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the tab-switch dialog is showing, a back key-down returns false without
            // reaching the default handling.
            if (tabSwitchDialog != null && tabSwitchDialog.isShowing()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches categories and evaluation levels on the io scheduler and delivers them to
     * onScreenLoaded on the main thread; errors are only logged.
     */
    public final void loadCategoryAndLevel() {
        ValdeNorCategoryRequest bean = new ValdeNorCategoryRequest();
        bean.status = getMineStatus();
        // Replaces any earlier subscription held in requestDisposable.
        requestDisposable = io.reactivex.Observable.just(bean)
                .map(request -> requestCategoryAndLevel(bean, request))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onScreenLoaded,
                        throwable -> LogUtil.debug("AuctionDiscussActivity", "loadCategoryAndLevel error: " + throwable));
    }

    /**
     * Wraps the blocking view-model call so it can run inside the Rx map; the second parameter is
     * the same object emitted by just(bean).
     */
    private ScreenForSearch requestCategoryAndLevel(ValdeNorCategoryRequest bean,
                                                    ValdeNorCategoryRequest request) throws Exception {
        return viewModel.getCategoryAndLevelInfo(bean);
    }

    public final void onScreenLoaded(ScreenForSearch info) {
        if (info == null) {
            return;
        }
        // Logs the category list size, using 0 when the list is null.
        LogUtil.debug("typeVirList", "bean.typeVirList:" + (info.typeVirList == null ? 0 : info.typeVirList.size()));
        // On the first load no type is selected (-1); on later loads the currently selected type
        // position is kept.
        if (firstLoad) {
            modelFilter.setVirTypeList(info.typeVirList, -1);
            firstLoad = false;
        } else {
            modelFilter.setVirTypeList(info.typeVirList, modelFilter.getSelectedTypePosition());
        }
        // With no evaluation levels the level button is disabled and the level popup keeps its
        // previous data.
        if (info.evaluationLevelList.isEmpty()) {
            filterGroup.setLevelButtonEnabled(false);
        } else {
            filterGroup.setLevelButtonEnabled(true);
            levelFilter.setLevels(info.evaluationLevelList);
        }
        if (info.typeVirList != null && !info.typeVirList.isEmpty()) {
            // 取第一个类型的categoryId
            List<ScreenForSearch.TypeVirBean> virTypeList = info.typeVirList;
            if (virTypeList.get(0).typeList != null && !virTypeList.get(0).typeList.isEmpty()) {
                // Brands are fetched for the first type of the first category group; for example,
                // a first type with categoryId 12 triggers loadBrandsByCategory(12).
                categoryId = virTypeList.get(0).typeList.get(0).categoryId;
                LogUtil.debug("typeVirList", "categoryId:" + categoryId);
                // 获取该categoryId下的brandList
                if (categoryId != 0) {
                    loadBrandsByCategory(categoryId);
                }
            }
        }
        // Shows the filter bar only if the pending tab is checked; updateFilterVisibility hides it
        // on history.
        updateFilterVisibility(true);
    }

    /**
     * Same Rx pattern as loadCategoryAndLevel, adding the category id; the brand list goes to the
     * model filter in onBrandsLoaded.
     */
    public final void loadBrandsByCategory(int categoryId) {
        ValdeNorCategoryRequest bean = new ValdeNorCategoryRequest();
        bean.status = getMineStatus();
        bean.categoryId = categoryId;
        requestDisposable = io.reactivex.Observable.just(bean)
                .map(request -> requestBrandAndModel(bean, request))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onBrandsLoaded,
                        throwable -> LogUtil.debug("AuctionDiscussActivity", "loadBrandsByCategory error: " + throwable));
    }

    private ScreenBrandForSearch requestBrandAndModel(ValdeNorCategoryRequest bean,
                                                      ValdeNorCategoryRequest request) throws Exception {
        return viewModel.getBrandAndModelInfo(bean);
    }

    /**
     * Constant status 1 sent with every metadata request from this screen.
     */
    public final int getMineStatus() {
        return 1;
    }

    public final void requestCurrentTabData() {
        loadCategoryAndLevel();
    }

    public final void onBrandsLoaded(ScreenBrandForSearch info) {
        if (info == null) {
            return;
        }
        modelFilter.setBrandList(info.brandList);
    }

    /**
     * Non-sellers always get 0; for sellers, tag position 1 or 2 is passed through and any other
     * position gives 0. For example, a seller on tag 2 gets 2.
     */
    public final int getSellerFilterType() {
        if (!isSeller()) {
            return 0;
        }
        int position = tagFilter.getSelectedPosition();
        if (position == 1 || position == 2) {
            return position;
        }
        return 0;
    }

    public final void updateFilterVisibility(boolean visible) {
        // The filter bar is shown only on the pending tab with visible true; on history it is
        // always hidden.
        if (tabLayout.getCheckedChildIndex() == 0) {
            if (visible) {
                filterGroup.setVisibility(View.VISIBLE);
                updateParamsVisibility(true);
            } else {
                filterGroup.setVisibility(View.GONE);
                updateParamsVisibility(false);
            }
        } else {
            filterGroup.setVisibility(View.GONE);
            updateParamsVisibility(false);
        }
    }

    public final void updateParamsVisibility(boolean visible) {
        // Seller-type tags follow the filter bar but are shown only to sellers.
        if (isSeller()) {
            if (visible) {
                tagRecyclerView.setVisibility(View.VISIBLE);
            } else {
                tagRecyclerView.setVisibility(View.GONE);
            }
        } else {
            tagRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Choosing a type in the model popup reloads brands for that type's category.
     */
    public final void onCategorySelected(ScreenForSearch.TypeBean typeBean) {
        loadByCategory(typeBean.categoryId);
    }

    public final void loadByCategory(int categoryId) {
        loadBrandsByCategory(categoryId);
    }

    private void onParamsSelected(int result) {
        LogUtil.debug("paramsSelector", "paramsSelector:" + result);
        // Filter-bar results 1 and 2 refresh the list; other codes are ignored.
        if (result == 1 || result == 2) {
            refreshList(-1, new ArrayList<>());
        }
    }

    private void onPriceSelected(int mType, int minPrice, int maxPrice) {
        // Refreshes first, then marks the price button checked unless the price filter select type
        // is -1.
        refreshList(-1, new ArrayList<>());
        if (priceFilter.getSelectType() != -1) {
            filterGroup.setFilterChecked();
        } else {
            filterGroup.setFilterUnchecked();
        }
    }

    public final boolean isSeller() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        // A user counts as a seller only when logged in with sellerType 2.
        return userInfo != null && userInfo.sellerType == 2;
    }

    /**
     * True only when the adapter exists, has items and has at least one checked item.
     */
    public final boolean hasSelectedItems() {
        if (discussAdapter == null) {
            return false;
        }
        if (discussAdapter.getItemCount() == 0) {
            return false;
        }
        if (discussAdapter.getCheckedCount() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Requests the next page only when the adapter holds full pages of 30; for example 60 cards
     * request page 3, while 45 cards or 0 cards stop load-more.
     */
    public final void loadMore() {
        int currentType = getLoadType();
        int current = discussAdapter.getDiscussCount();
        // A partial last page means the end was reached, so the loader is simply finished.
        if (current != 0 && current % 30 <= 0) {
            int pageNum = current / 30 + 1;
            LogUtil.debug("AuctionDiscussActivity", "newPageNum = " + pageNum);
            // Each load type repeats the query that produced the list: type 2 rereads the filters,
            // type 3 reuses the stored keyword, type 4 queries history status 2.
            if (currentType == 1) {
                requestDiscussList(1, pageNum, null, null,
                        0, -1.000f, -1.000f, "",
                        1, 0);
            } else if (currentType == 2) {
                List<String> selectedModels = null;
                List<String> selectedLevels = null;
                selectedModels = modelFilter.getSavedModelNames();
                selectedLevels = levelFilter.getSelectedNames();
                int filterType = priceFilter.getSelectType();
                float minValue = priceFilter.getMinValue();
                float maxValue = priceFilter.getMaxValue();
                LogUtil.debug("AuctionDiscussActivity", "selectType = " + filterType + " - minValue = " + minValue + " - maxValue = " + maxValue);
                requestDiscussList(1, pageNum, selectedModels, selectedLevels,
                        filterType, minValue, maxValue, "",
                        2, getSellerFilterType());
            } else if (currentType == 3) {
                requestDiscussList(1, pageNum, null, null,
                        0, -1.000f, -1.000f, keyword,
                        3, 0);
            } else if (currentType == 4) {
                requestDiscussList(2, pageNum, null, null,
                        0, -1.000f, -1.000f, "",
                        4, 0);
            } else {
                // An unknown load type (such as the initial 0) just stops the load-more indicator.
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    public final void onBatchConfirm(boolean access, int operationType, List<AuctionDiscussListBean.DiscussBean> selectedList) {
        // Repeated clicks inside the click filter's window are dropped.
        boolean allowed = ClickFilter.isClickAllowed();
        if (!allowed) {
            return;
        }
        // 隐藏键盘
        hideInputManager();
        // 隐藏筛选弹窗
        dismissAllPopups();
        showConfirmPopup(access, operationType, selectedList);
    }

    /**
     * Creates the history filter popup once; its results go to onFilterAction.
     */
    public final void initFilterPopup() {
        if (null == filterPopup) {
            filterPopup = new DiscussParamsInputPopWindow(this);
            filterPopup.addResultListener((filterCode, searchText) -> onFilterAction(filterCode, searchText));
        }
    }

    public final void showFilterPopup() {
        if (null != filterPopup) {
            filterPopup.shouPop(rootLayout);
        }
    }

    private void onFilterAction(int filterCode, String param) {
        selectedIds.clear();
        // Code 1 reloads history page 1 with the popup's saved filters, code 2 only hides the
        // keyboard, code 3 opens the scanner with the given parameter.
        if (filterCode == 1) {
            requestDiscussList(2, 1, null, null,
                    0, -1.000f, -1.000f, "",
                    4, 0);
        } else if (filterCode == 2) {
            hideInputManager();
        } else if (filterCode == 3) {
            openScanWithPermission(param, binding.getRoot());
        }
    }

    /**
     * Closes only the three pending-tab filter popups, and only those that are showing.
     */
    public final void dismissAllPopups() {
        if (modelFilter != null && modelFilter.isShowing()) {
            modelFilter.popDismiss();
        }
        if (levelFilter != null && levelFilter.isShowing()) {
            levelFilter.popDismiss();
        }
        if (priceFilter != null && priceFilter.isShowing()) {
            priceFilter.popDismiss();
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both branches need RESULT_OK and a non-null intent; the first only logs the scanned
        // content and hides the search icon and title.
        if (requestCode == getRequestCode() && resultCode == RESULT_OK) {
            if (intent != null) {
                String scanCodeContent = intent.getStringExtra("codedContent");
                LogUtil.debug("AuctionDiscussActivity", "content = " + scanCodeContent);
                setTopBarVisible(true);
            }
        } else if (requestCode == getScanRequestCode() && resultCode == RESULT_OK) {
            if (intent != null) {
                String scanCode = intent.getStringExtra("codedContent");
                LogUtil.debug("AuctionDiscussActivity", "scanCode = " + scanCode);
                if (filterPopup != null) {
                    // A scan started from the history filter popup puts the scanned code into its
                    // input field.
                    filterPopup.setInputText(scanCode);
                }
            }
        }
    }

    @Override
    public void openDeviceDetail(AuctionDiscussListBean.DiscussBean discussBean) {
        // Clears the exposure record, opens detail through the base class, then tracks the click
        // by card status, pending 1 or history 2.
        selectedIds.clear();
        super.openDeviceDetail(discussBean);
        if (discussBean.status == 1) {
            DiscussTracker.trackAwaitedCardClick(discussBean, buildFilterSummary(true));
        } else if (discussBean.status == 2) {
            DiscussTracker.trackBargainHistoryCardClick(discussBean, buildFilterSummary(false));
        }
    }

    public final void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    /**
     * Read by loadMore, reloadCurrentTab and discussBatch to repeat the last query type.
     */
    public final int getLoadType() {
        LogUtil.debug("AuctionDiscussActivity", "loadMoreType = " + loadType);
        return loadType;
    }

    private void setLoadingVisible(boolean visible) {
        if (isFinishing()) {
            return;
        }
        if (visible) {
            // When the pull header or load-more footer is already animating, the overlay is not
            // shown on top of it.
            if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                return;
            }
            bottomLayout.setVisibility(View.VISIBLE);
            // The overlay replaces any empty state while loading.
            showEmptyView(false, "", "", false);
        } else {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts to the main executor so callers on any thread can toggle the loader.
     */
    public final synchronized void refreshDataAsync(boolean visible) {
        AppExecutors.getInstance().getMainThreadExecutor()
                .execute(() -> setLoadingVisible(visible));
    }

    /**
     * True builds the pending-tab summary from model, level, price type and range; false builds
     * the history summary from the popup's saved time range and result; an absent popup gives an
     * empty string.
     */
    public final String buildFilterSummary(boolean isTodaySearch) {
        StringBuilder sb = new StringBuilder();
        if (isTodaySearch) {
            if (null == modelFilter) {
                return sb.toString();
            }
            List<String> modelData = modelFilter.getSavedModelNames();
            if (!modelData.isEmpty()) {
                sb.append("机型：").append(Arrays.toString(modelData.toArray())).append("  ");
            }
            List<String> levelNames = levelFilter.getSelectedNames();
            if (!levelNames.isEmpty()) {
                sb.append("等级：").append(Arrays.toString(levelNames.toArray())).append("  ");
            }
            String type = priceFilter.getTypeName();
            if (!TextUtil.isBlankOrNullString(type)) {
                sb.append("筛选类型：").append(type).append("  ");
            }
            float minValue = priceFilter.getMinValue();
            float maxValue = priceFilter.getMaxValue();
            // A value of -1 on either end means no range, so the range is added only when both
            // ends are set; for example 100.0 and 500.0 give 100.0~500.0.
            if (minValue != -1 && maxValue != -1) {
                sb.append("区间：").append(minValue).append("~").append(maxValue);
            }
        } else {
            if (null == filterPopup) {
                return sb.toString();
            }
            String startDateTime = filterPopup.getSavedStartTime();
            String endDateTime = filterPopup.getSavedEndTime();
            // The time range is added only when both start and end are non-blank.
            if (!TextUtil.isBlankOrNullString(startDateTime) &&
                    !TextUtil.isBlankOrNullString(endDateTime)) {
                sb.append("议价时间：").append(startDateTime).append("-").append(endDateTime);
            }
            String resultText = filterPopup.getResultText();
            if (!TextUtil.isBlankOrNullString(resultText)) {
                sb.append("    议价结果：").append(resultText);
            }
        }
        return sb.toString();
    }

    public final void onDiscussItemClick(AuctionDiscussListBean.DiscussBean temp) {
        boolean allowed = ClickFilter.isClickAllowed();
        if (!allowed) {
            return;
        }
        // Reloads the first page for the current load type and refreshes the filter metadata.
        reloadCurrentTab();
        requestCurrentTabData();
    }

    public final void reloadCurrentTab() {
        // Same branches as loadMore but always from page 1; load type 0 requests nothing.
        selectedIds.clear();
        int currentType = getLoadType();
        if (currentType == 1) {
            requestDiscussList(1, 1, null, null,
                    0, -1.000f, -1.000f, "",
                    1, 0);
        } else if (currentType == 2) {
            List<String> selectedModels = null;
            List<String> selectedLevels = null;
            selectedModels = modelFilter.getSavedModelNames();
            selectedLevels = levelFilter.getSelectedNames();
            int filterType = priceFilter.getSelectType();
            float minValue = priceFilter.getMinValue();
            float maxValue = priceFilter.getMaxValue();
            LogUtil.debug("AuctionDiscussActivity", "selectType = " + filterType + " - minValue = " + minValue + " - maxValue = " + maxValue);
            LogUtil.debug("AuctionDiscussActivity", "models = " + selectedModels + " - levels = " + selectedLevels);
            requestDiscussList(1, 1, selectedModels, selectedLevels,
                    filterType, minValue, maxValue, "",
                    2, getSellerFilterType());
        } else if (currentType == 3) {
            requestDiscussList(1, 1, null, null,
                    0, -1.000f, -1.000f, keyword,
                    3, 0);
        } else if (currentType == 4) {
            requestDiscussList(2, 1, null, null,
                    0, -1.000f, -1.000f, "",
                    4, 0);
        }
    }

    /**
     * Page 1 replaces the list and shows the overlay loader; later pages rely on the load-more
     * footer. The page size 30 must match the divisor used in loadMore.
     */
    public final void requestDiscussList(int status, int pageNum, List<String> models, List<String> levels, int selectType, float minAmount, float maxAmount, String keyword, int loadMoreType, int sellerChooseType) {
        // Stores the load type and keyword first so later paging and reloads repeat this request.
        setLoadType(loadMoreType);
        this.keyword = keyword;
        if (pageNum == 1) {
            refreshDataAsync(true);
        }
        // Without the history popup, default history parameters are sent: true, empty input, empty
        // times and type -1.
        if (null == filterPopup) {
            viewModel.getListData(status, pageNum, 30, models, levels, keyword,
                    selectType, minAmount, maxAmount,
                    loadMoreType, sellerChooseType, true,
                    "", "", "", -1);
        } else {
            viewModel.getListData(status, pageNum, 30, models, levels, keyword,
                    selectType, minAmount, maxAmount,
                    loadMoreType, sellerChooseType, filterPopup.isSavedMidSelected(),
                    filterPopup.getSavedInputText(), filterPopup.getSavedStartTime(), filterPopup.getSavedEndTime(),
                    filterPopup.getSavedDiscussType());
        }
    }

    public final void observeViewModel() {
        // Bound to this activity's lifecycle; list pages go to onListLoaded and bargaining results
        // to onDiscussResult.
        viewModel.getLiveData().observe(this, this::onListLoaded);
        viewModel.getDiscussResultLiveData().observe(
                this, this::onDiscussResult);
    }

    public final void onDiscussResult(AuctionDiscussResultBean result) {
        // Any result, even null, hides the loader and reloads both the filter metadata and the
        // current list.
        refreshDataAsync(false);
        requestCurrentTabData();
        reloadCurrentTab();
        if (null == result || result.data == null) {
            return;
        }
        List<String> idList = result.data.merchandiseIdList;
        boolean isEmpty = (null == idList) ||
                idList.isEmpty();
        // With no merchandise ids returned, a success toast is shown and the survey flow starts;
        // otherwise the returned ids are listed in the result dialog.
        if (isEmpty) {
            ToastUtils.showCenterToast("操作成功");
            showTiYanJiaDialog();
        } else {
            showDiscussResultDialog(result);
        }
    }

    public final void onListLoaded(AuctionDiscussListBean result) {
        refreshDataAsync(false);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null result, pageNum 0 or a result code other than "0000" is handled as a failed load.
        if (null == result || result.pageNum == 0 ||
                !"0000".equals(result.result_code)) {
            updateListState(false);
            return;
        }
        // Adds the joint and direct counts to the seller-type tags.
        tagFilter.appendCountToStatus(result.sellerNum, "联营");
        tagFilter.appendCountToStatus(result.directNum, "直营");
        if (null == discussAdapter) {
            updateListState(false);
            refreshLayout.setNoMoreData(true);
            return;
        }
        final int currentSize = discussAdapter.getDiscussCount();
        final int listSize = result.pageNum;
        // A later page arriving when the adapter already holds total cards is not appended; the
        // list just shows its end.
        if (listSize > 1 && currentSize >= result.total) {
            discussAdapter.setFooterVisible(true);
            refreshLayout.setNoMoreData(true);
            updateListState(true);
            return;
        }
        // pageNum 1 replaces the list and scrolls to the top; other pages are appended.
        if (listSize == 1) {
            discussAdapter.setTotalCount(result.total)
                    .setDiscussList(result.dataList);
            recyclerView.scrollToPosition(0);
        } else {
            discussAdapter.addDiscussList(result.dataList);
        }
        // For example, with total 65 and 60 cards held, appending a last page of 5 gives 65, so
        // load-more turns off and the end footer shows.
        if (discussAdapter.getDiscussCount() >= result.total) {
            refreshLayout.setNoMoreData(true);
            discussAdapter.setFooterVisible(true);
        } else {
            refreshLayout.setNoMoreData(false);
            discussAdapter.setFooterVisible(false);
        }
        updateListState(true);
        if (tabLayout.getCheckedChildIndex() == 0) {
            // On the pending tab the filter buttons are disabled only when nothing is found and no
            // filter is selected, because then filtering cannot narrow anything.
            if (result.total == 0 && !filterGroup.hasAnySelection()) {
                filterGroup.setButtonEnable(false);
            } else {
                filterGroup.setButtonEnable(true);
            }
        } else {
            // On the history tab the filter entry is highlighted whenever the history popup holds
            // input.
            if (filterPopup.hasInput()) {
                paramsText.setTextColor(getResources().getColor(R.color.orange_FF4C00));
                binding.recordImage.setImageResource(R.mipmap.params_select_checked_icon);
            } else {
                paramsText.setTextColor(getResources().getColor(R.color.black_131415));
                binding.recordImage.setImageResource(R.mipmap.new_params_select_unchecked_icon);
            }
        }
    }

    public final void showDiscussResultDialog(AuctionDiscussResultBean auctionDiscussResultBean) {
        if (auctionDiscussResultBean == null) {
            return;
        }
        DiscussResultDialog discussResultDialog = new DiscussResultDialog(this, auctionDiscussResultBean);
        discussResultDialog.show();
        // Ids chosen in the dialog are submitted as a batch through discussBatchFromIds.
        discussResultDialog.setListener(this::discussBatchFromIds);
    }

    /**
     * Builds beans that carry only the id and submits them as a rejection (agree false) with
     * operation type 3.
     */
    private void discussBatchFromIds(List<Integer> idList) {
        List<AuctionDiscussListBean.DiscussBean> list = new ArrayList<>();
        for (Integer integer : idList) {
            AuctionDiscussListBean.DiscussBean item = new AuctionDiscussListBean.DiscussBean();
            item.id = integer;
            list.add(item);
        }
        // Like other batches, this is sent only when the current load type is 1 to 3.
        discussBatch(false, 3, list);
    }

    public final void setViewListener() {
        // Observers are registered here, before initRecyclerView makes the first request.
        observeViewModel();
        backView.setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        tabLayout.setOnTabCheckedListener((group, checkedId) -> onTabChecked(group, checkedId));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                             @Override
                             public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout event) {
                                 // Load-more pages the list with the stored query; refresh reloads
                                 // filter data and page 1.
                                 hideInputManager();
                                 loadMore();
                             }

                             @Override
                             public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout event) {
                                 requestCurrentTabData();
                                 hideInputManager();
                                 reloadCurrentTab();
                             }
                         }
        );
        // Retry does the same as a pull refresh.
        retryButton.setOnClickListener(view -> {
            requestCurrentTabData();
            hideInputManager();
            reloadCurrentTab();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        filterIcon.setOnClickListener(view -> {
            dismissAllPopups();
            // Passes 1 for the pending tab and 2 for history.
            JumpUtils.openAuctionDiscussSearch(this, tabLayout.getCheckedChildIndex() + 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Changing the seller-type tag refreshes the filtered pending list through onParamsFilter.
        tagFilter.setOnPayStatusChangedListener(this::onParamsFilter);
        binding.paramsRecordText.setOnClickListener(view -> {
            showFilterPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.recordImage.setOnClickListener(view -> {
            showFilterPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        modelFilter.setOnTypeSelectListener(this::onCategorySelected);
        filterGroup.setConfirmListener(this::onParamsSelected);
        priceFilter.setOnSelectListener(this::onPriceSelected);
        binding.serviceImage.setVisibility(View.VISIBLE);
        binding.serviceImage.setOnClickListener(this::onCustomerServiceClick);
    }

    public final void onParamsFilter(int status) {
        // Tag statuses 0, 1 and 2 refresh with the current filters; other values are ignored.
        if (status == 0 || status == 1 || status == 2) {
            refreshList(-1, new ArrayList<>());
        }
    }

    /**
     * The argument is not used; the status bar is always switched back.
     */
    private void onPopDismissed(boolean changeStatusBar) {
        setPopShowChangeStatusBar(false);
    }

    public final void resetFilters() {
        // 清空议价记录的筛选条件
        if (filterPopup != null) {
            // Clearing the history popup's saved state also clears what later history requests and
            // summaries read from it.
            filterPopup.resetSavedState();
        }
        // 重置待议价的筛选条件
        filterGroup.clearSelection();
        // Selects the all-sellers tag; the false argument is passed through to the adapter.
        tagFilter.setSelectedPosition(0, false);
    }

    @SensorsDataInstrumented
    private void onCustomerServiceClick(View view) {
        // Opens customer service with an entry-position JSON naming this page.
        JumpUtils.jumpWithParams(this, JumpUtils.buildEntryPositionJson("暗拍议价页"), false);
        JSONObject param = new JSONObject();
        try {
            param.put("page_position", "暗拍议价页(待议价/议价记录)");
        } catch (JSONException e) {
            // A failure to build the properties is only printed; the event is still tracked with
            // whatever the object holds.
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_CustomerServiceConsultation_Click", param);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void saveDiscussCountAndShowSurvey() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        // Without a logged-in user with a positive id, nothing is recorded.
        if (null == userInfo || userInfo.id <= 0) {
            return;
        }
        // Inserts one record with count 1 for this user and page key, then sums all of this user's
        // records for that key.
        BehaviorRecord record = new BehaviorRecord(String.valueOf(userInfo.id),
                PageKeys.auctionDiscussListEmpty,
                1, System.currentTimeMillis());
        AppDatabase.getDatabase(getApplicationContext())
                .getUserBehaviorDao().insert(record);
        BehaviorRepository
                repository = new BehaviorRepository(getApplicationContext());
        int count = repository.sumCount(String.valueOf(userInfo.id),
                PageKeys.auctionDiscussListEmpty);
        LogUtil.debug("showTiYanJiaDialog", "count: " + count);
        SurveyParams params = new SurveyParams();
        params.surveyType = SurveyType.SURVEY_TYPE_AUCTION_DISCUSS_LIST_IS_EMPTY.id;
        params.userId = String.valueOf(userInfo.id);
        // The summed count is sent in the sellerType field of the survey parameters.
        params.sellerType = count;
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            // Checked on the main thread because the activity may have been destroyed while the
            // disk work ran.
            if (binding != null && !isFinishing()) {
                SurveyDialogUtils.requestSurvey(binding.getRoot(), params);
            }
        });
    }

    public static void start(Context context) {
        // A null context starts nothing.
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, AuctionDiscussActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode) {
        if (null == activity) {
            return;
        }
        // The caller receives the result through its own request code.
        Intent intent = new Intent(activity, AuctionDiscussActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
