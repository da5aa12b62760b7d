/*
 * A two-tab screen. Tab index 0 or 1 becomes request status 1 or 2, and loadDiscussList,
 * refreshList and loadNextPage fetch pages of bid items through requestBidList on an IO thread.
 * handleBidListResult then fills StickyDiscussBidAdapter and picks the empty, error or
 * no-more-data state on the main thread. Tapping a row opens the shared popup controller, whose
 * own list loads through loadPage and requestDiscussList. Popup actions come back through
 * handleDiscussClick. Every subscription goes into one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.dh.auction.ui.personalcenter.discuss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.MyDiscussBidList;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Unit;

import app.adapter.StickyDiscussBidAdapter;

import survey2.ExperimentSwitch;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import databinding.ActivityDiscussOrderListBinding;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util2.LogUtil;
import com.dh.auction.ui.order.DimensionUtils;
import app.net.NetworkUtils2;

/**
 * 议价中和议价记录列表
 */
public class AuctionDiscussOrderListActivity extends BaseDiscussOrderListActivity {

   public ActivityDiscussOrderListBinding mViewBinding;

   // binding view
   public ConstraintLayout containerLayout;
   public ImageView backButton;
   public AuctionOrderTabLayout tabLayout;
   public MySmartRefreshLayout refreshLayout;
   public RecyclerView recyclerView;
   public ImageView filterIcon;
   public TextView titleText;

   // empty content view
   public NestedScrollView emptyScrollView;
   public ConstraintLayout networkErrorLayout;
   public ImageView networkErrorIcon;
   public TextView emptyTitleText;
   public TextView emptySubText;
   public TextView retryButton;

   //loading
   public ConstraintLayout loadingLayout;
   public ImageView loadingIcon;

   //adapter
   public StickyDiscussBidAdapter adapter;

   //disposable
   public Disposable disposable;
   private final CompositeDisposable disposables = new CompositeDisposable();

   /**
    * bindInitView has to run first, because initRes and setViewListener use the view fields it
    * fills. initRes also creates the adapter before any listener can touch it.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      mViewBinding = ActivityDiscussOrderListBinding.inflate(getLayoutInflater());
      bindInitView();
      initRes();
      setViewListener();
      setContentView(mViewBinding.getRoot());
   }

   /**
    * Disposing stops pending requests from calling back into views that are gone. If a step
    * throws, the exception is printed and the steps after it are skipped.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      mViewBinding = null;
      try {
         disposables.dispose();
         disposable.dispose();
         adapter.clearAll();
         adapter.releaseGoodsAdapters();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Reloads the bid list every time the screen becomes visible. It also reloads the popup's list,
    * but loadPage does nothing unless the popup is showing.
    */
   @Override
   public void onResume() {
      super.onResume();

      refreshWithPageSize();

      loadDefaultPage();
   }

   public final void loadDefaultPage() {
      // Uses a page of at least 20, or the popup's current row count, so the reload covers every
      // row already shown. For example, 35 rows shown gives page 1 with size 35.
      int pageSize = Math.max(20, getController().getListCount());
      loadPage(1, pageSize);
   }

   public final void refreshWithPageSize() {
      int index = tabLayout.getCheckedChildIndex();
      int pageNum = 1;
      // Reloads page 1 with at least 10 rows, or as many as are loaded now, so one request
      // replaces every visible row. For example, 27 rows loaded gives one request of 27. Since 27
      // is not a multiple of 10, loadNextPage will then stop.
      int pageSize = Math.max(adapter.getBidCount(), 10);
      LogUtil.debug("AuctionDiscussOrderListActivity", "index = " + index + " - pageSize = " + pageSize);
      // Any index other than 0 or 1 loads nothing.
      switch (index) {
         case 0:
         case 1:
            int index2 = index + 1;
            loadDiscussList(index2, pageNum, pageSize);
            break;
      }
   }

   /**
    * Skipped while finishing or while the popup is hidden. A failure is only printed, so the popup
    * gets no result.
    */
   public final void loadPage(int pageNum, int pageSize) {
      if (isFinishing() || !getController().isShowing()) {
         return;
      }

      disposable = io.reactivex.Observable.just(pageNum)
            .map(integer -> fetchDiscussList(pageNum, pageSize, integer))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(discussListBean -> {

               setDiscussBean(discussListBean);
            }, Throwable::printStackTrace);
      disposables.add(disposable);
   }

   /**
    * Status comes from the checked tab, and biddingNo from the popup controller's current bid.
    */
   private AuctionDiscussListBean fetchDiscussList(int pageNum,int pageSize, Integer integer) throws Exception {
      return requestDiscussList(getTabStatus(), getController().getBiddingNo(), pageNum, pageSize);
   }

   private void setDiscussBean(AuctionDiscussListBean discussListBean) throws Exception {
      getController().onListDataReceive(discussListBean);
   }

   /**
    * Adapts the Kotlin-style listener. Returning null stands for Unit here.
    */
   private Unit onDiscussAction(Integer integer, AuctionDiscussListBean.DiscussBean discussBean) {
   handleDiscussClick(integer, discussBean);
   return null;
}

   /**
    * Action codes come from the popup. -1 refreshes the bid list and reloads the popup list from
    * page 1 with at least 20 or the current count. 0 opens the device detail. 3 reloads page 1
    * with 20 rows. 4 reloads the popup's current page with 20 rows. Any other code is ignored.
    */
   public final void handleDiscussClick(Integer integer,AuctionDiscussListBean.DiscussBean discussBean) {
      switch (integer) {
         case -1:
            refreshList();
            int pageNum1 = 1;
            int pageSize1 = Math.max(getController().getListCount(), 20);
            loadPage(pageNum1, pageSize1);
            break;
         case 0:
            openDeviceDetail(discussBean);
            break;
         case 3:
            loadPage(1, 20);
            break;
         case 4:
            int pageNum = getController().getCurrentPage();
            int pageSize = 20;
            loadPage(pageNum, pageSize);
            break;
      }
   }

   public final void setViewListener() {
      // 返回
      backButton.setOnClickListener(v -> {
         onBackPressed();
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
      // 议价中 or 议价记录
      tabLayout.setOnTabCheckedListener((group, checkedId) -> onTabChanged(group, checkedId));

      // initRes turns off the refresh gesture, so onRefresh runs only if refresh is enabled again.
      // Load-more is what pages through the list.
      refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
         @Override
         public void onLoadMore(RefreshLayout refreshLayout) {
            loadNextPage();
         }

         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
            refreshList();
         }
      });

      retryButton.setOnClickListener(v -> {
         refreshList();
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
   }

   /**
    * Clearing the adapter first means the old tab's rows are gone during the load. It also makes
    * the counts in handleBidListResult start from zero.
    */
   private void onTabChanged(RadioGroup group, int checkedId) {
      //清空原数据集
      adapter.clearAll();
      //隐藏特殊状态的view
      showEmptyView(false, "", "", false);
      refreshList();
   }

   /**
    * load next page data
    */
   public final void loadNextPage() {
      // Pages are a fixed 10 rows. Fewer than 10 rows, or a count that is not a multiple of 10,
      // means the last page was partial, so load-more stops. For example, 30 rows requests page 4,
      // while 25 rows stops.
      int index = tabLayout.getCheckedChildIndex();
      int pageSize = 10;
      int currentSize = adapter.getBidCount();
      if (currentSize < pageSize || currentSize % pageSize > 0) {
         refreshLayout.finishLoadMore();
         return;
      }
      int pageNum = currentSize / pageSize + 1;
      LogUtil.debug("AuctionDiscussOrderListActivity", "newPageNum = " + pageNum + " - index = " + index);
      switch (index) {
         case 0:
         case 1:
            int index2 = index + 1;
            loadDiscussList(index2, pageNum, pageSize);
            break;
      }
   }

   /**
    * load first page of the checked tab
    */
   public final void refreshList() {
      // Always page 1 with 10 rows. Because that is page 1, handleBidListResult replaces the
      // adapter's rows.
      int index = tabLayout.getCheckedChildIndex();
      LogUtil.debug("AuctionDiscussOrderListActivity", "index = " + index);
      switch (index) {
         case 0:
         case 1:
            int index2 = index + 1;
            loadDiscussList(index2, 1, 10);
            break;
      }
   }

   /**
    * Index 0 maps to 1 and index 1 maps to 2. Any other index falls back to 1.
    */
   public final int getTabStatus() {
      int index = tabLayout.getCheckedChildIndex();
      switch (index) {
         case 0:
         case 1:
            return index + 1;
         default:
            return 1;
      }
   }

   /**
    * The disposable field is overwritten on each call, but every subscription is still tracked in
    * disposables. An error is passed on as a null result, so the loading indicator and the refresh
    * footer are still closed.
    */
   public final void loadDiscussList(int status, int pageNum, int pageSize) {
      showLoading(true);
      LogUtil.debug("AuctionDiscussOrderListActivity", "status = " + status + " - pageNum = " + pageNum);
      disposable = io.reactivex.Observable.just(status)
            .map(integer -> fetchBidList(pageNum, pageSize, integer))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(myDiscussBidList -> {

               handleBidListResult(myDiscussBidList);
            }, throwable -> {
               throwable.printStackTrace();
               handleBidListResult(null);
            });
      disposables.add(disposable);
   }

   private MyDiscussBidList fetchBidList(int pageNum, int pageSize, Integer status) throws Exception {
      return requestBidList(status, pageNum, pageSize);
   }

   /**
    * Treats a null result, a missing or zero pageNum, or a result_code other than "0000" as a
    * failure. parseBidList sets "0000" only when the reply has data.
    */
   public final void handleBidListResult(MyDiscussBidList bidList) {
      showLoading(false);
      refreshLayout.finishLoadMore();
      refreshLayout.finishRefresh();
      if (null == bidList || (bidList.getPageNum() == null ? 0 : bidList.getPageNum()) == 0 || !"0000".equals(bidList.getResult_code())) {
         showErrorState(false);
         return;
      }
      if (null == adapter) {
         showErrorState(false);
         return;
      }

      int currentSize = adapter.getBidCount();
      // later page with nothing new: disable load more
      if (bidList.getPageNum() > 1 && currentSize >= (bidList.getTotal() == null ? 0 : bidList.getTotal())) {
         refreshLayout.setNoMoreData(true);
         showErrorState(true);
         return;
      }
      // first page refresh list
      if (bidList.getPageNum() == 1) {
         adapter.setItems(bidList.getItems());
      } else {
         adapter.addItems(bidList.getItems());
      }
      //check total count and enable load more
      int newSize = adapter.getBidCount();
      LogUtil.debug("AuctionDiscussOrderListActivity", "currentSize = " + newSize);
      // No-more-data is set once the row count reaches total. A missing total counts as 0, which
      // turns load-more off straight away.
      refreshLayout.setNoMoreData(newSize >= (bidList.getTotal() == null ? 0 : bidList.getTotal()));
      showErrorState(true);
   }

   /**
    * If any rows are present, the empty view is hidden whatever the outcome. With no rows, success
    * shows the empty-list message without a retry button. Failure shows the busy message or the
    * network message, depending on connectivity, with retry in both cases.
    */
   public final void showErrorState(boolean isSuccess) {
      if (adapter.getBidCount() > 0) {
         // 隐藏错误状态
         showEmptyView(false, "", "", false);
      } else {
         if (isSuccess) { // 暂无议价商品~
            showEmptyView(true, "暂无议价商品~", "", false);
         } else {
            if (NetworkUtils2.isNetworkAvailable(this)) { // 系统繁忙，请稍后再试试
               showEmptyView(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
            } else { // 网络异常
               showEmptyView(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
            }
         }
      }
   }

   /**
    * clickType -1 refreshes the list, 0 opens the detail screen, and 1 shows the popup over
    * containerLayout for this bid. The popup's later actions go to handleDiscussClick. Other types
    * are ignored.
    */
   public final void onItemAction(int clickType, int position, MyDiscussBidList.Companion.BidItem bidItem, AuctionDiscussListBean.DiscussBean discussBean) {
      LogUtil.debug("AuctionDiscussOrderListActivity", "clickType = " + clickType);
      switch (clickType) {
         case -1:
            refreshList();
            break;
         case 0:
            openDeviceDetail(discussBean);
            break;
         case 1:
            getController().shouPop(containerLayout);
            getController().bindBidItem(bidItem).setListListener((integer, discussBean1) -> {
               onDiscussAction(integer, discussBean1);
               return null;
            });
            break;
      }
   }

   private Unit onAdapterAction(Integer clickType, Integer position, MyDiscussBidList.Companion.BidItem bidItem, AuctionDiscussListBean.DiscussBean discussBean) {
      onItemAction(clickType, position, bidItem, discussBean);
      return null;
   }

   /**
    * The list is made INVISIBLE rather than GONE, so it keeps its layout space. The icon is chosen
    * by comparing the title text, so the empty-list string here must match the one used in
    * showErrorState. Any other title gets the network icon.
    */
   public final void showEmptyView(boolean show, String title, String text, boolean showRetry) {
      if (show) {
         emptyScrollView.setVisibility(View.VISIBLE);
         recyclerView.setVisibility(View.INVISIBLE);
         emptyTitleText.setText(title);
         emptySubText.setText(text);
         if (showRetry) {
            retryButton.setVisibility(View.VISIBLE);
         } else {
            retryButton.setVisibility(View.INVISIBLE);
         }
         if ("暂无议价商品~".equals(title)) {
            networkErrorIcon.setImageResource(R.mipmap.icon_without_order_default);
         } else {
            networkErrorIcon.setImageResource(R.mipmap.without_network_icon);
         }
      } else {
         emptyScrollView.setVisibility(View.GONE);
         recyclerView.setVisibility(View.VISIBLE);
      }
   }

   /**
    * The overlay appears only when neither refresh nor load-more is running, since those show
    * their own header or footer.
    */
   public final synchronized void showLoading(boolean showing) {
      if (showing) {
         if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
            loadingLayout.setVisibility(View.VISIBLE);
            showEmptyView(false, "", "", false);
         }
      } else {
         loadingLayout.setVisibility(View.INVISIBLE);
      }
   }

   public final void initRes() {
      // 加载动画
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
      loadingIcon.startAnimation(animation);
      loadingLayout.setBackgroundResource(R.color.transparent);
      //init refresh layout
      refreshLayout.setEnableRefresh(false);
      refreshLayout.setEnableLoadMore(true);
      refreshLayout.useSmartHeader();
      refreshLayout.useClassicsFooter();
      filterIcon.setVisibility(View.INVISIBLE);
      titleText.setText(getResources().getString(R.string.string_19_2));
      networkErrorLayout.setVisibility(View.VISIBLE);
      networkErrorLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
      networkErrorIcon.setImageResource(R.mipmap.without_network_icon);
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) networkErrorIcon.getLayoutParams();
      // This changes the existing params object without calling setLayoutParams. It still applies,
      // because setContentView and the first layout happen afterwards in onCreate.
      layoutParams.topMargin = DimensionUtils.dpToPx(50.0F);
      showEmptyView(false, "", "", false);
      //init top tab
      String[] tabItems = new String[]{"议价中", "议价记录"};
      // Tabs are checked here, before setViewListener attaches the tab listener, so these checks
      // do not run onTabChanged. Checking 1 and then 0 leaves the first tab selected.
      tabLayout.setLabelsAndRebuild(tabItems)
            .setTextColors(R.color.gray_333333, R.color.text_color_gray_666666)
            .checkTab(1)
            .checkTab(0);
      adapter = new StickyDiscussBidAdapter(this);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setAdapter(adapter);
      adapter.setOnItemActionListener((integer, integer2, bidItem, discussBean) -> {
         return onAdapterAction(integer, integer2, bidItem, discussBean);
      });
   }


   /**
    * content and emptyView are the included layouts that hold the empty and loading views.
    */
   public final void bindInitView() {

      containerLayout = mViewBinding.containerLayout;
      backButton = mViewBinding.backButton;
      tabLayout = mViewBinding.tabLayout;
      refreshLayout = mViewBinding.refreshLayout;
      recyclerView = mViewBinding.recyclerView;
      filterIcon = mViewBinding.filterIcon;
      titleText = mViewBinding.titleText;

      emptyScrollView = mViewBinding.emptyScrollView;
      networkErrorLayout = mViewBinding.content.networkErrorLayout;
      networkErrorIcon = mViewBinding.content.networkErrorIcon;
      emptyTitleText = mViewBinding.content.emptyTitleText;
      emptySubText = mViewBinding.content.emptySubText;
      retryButton = mViewBinding.content.retryButton;

      loadingLayout = mViewBinding.emptyView.loadingLayout;
      loadingIcon = mViewBinding.emptyView.loadingIcon;
   }

   /**
    * Does nothing when the user is not logged in or the bean is null. The bean's fields are copied
    * into an AfterSaleInformationDTOList marked comeFromDiscuss, which travels as its toString()
    * text under "key_click_item_data".
    */
   public final void openDeviceDetail(AuctionDiscussListBean.DiscussBean discussBean) {
      if (!ExperimentSwitch.isLogin() || null == discussBean) {
         return;
      }
      Intent intent = new Intent(this, AMSDeviceDetailActivity.class);
      AfterSaleInformationDTOList item = new AfterSaleInformationDTOList();
      item.merchandiseId = discussBean.merchandiseId;
      item.product = discussBean.model;
      item.evaluationLevel = discussBean.evaluationLevel;
      item.skuDesc = discussBean.skuDesc;
      item.biddingNo = discussBean.biddingNo;
      item.id = discussBean.bidMerchandiseDetailId;
      item.goodsId = discussBean.goodsId;
      item.comeFromDiscuss = true;
      intent.putExtra("key_click_item_data", item.toString());
      startActivity(intent);
   }

}
