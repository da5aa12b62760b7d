/*
 * Shows one auction's device list with category, model and grade filters, a countdown view and
 * pull-to-refresh, and reports which devices scroll into view. onCreateView checks that every
 * required view exists, then builds the view models, the two filter popups, the adapter and the
 * listeners, each of which is given this fragment. A filter change gathers the current selections
 * with getCategoryList, getModelList and getLevelList, asks ResultViewModel for a device page,
 * stores the query with saveQueryParams and queues a LoadDataTask through loadDataAsync. Besides
 * the public fields, the fragment shares the static SensorHelper.exposedDevices list:
 * trackVisibleDevices reads and replaces it, and onPause empties it.
 */
package com.dh.auction.ui.auctioncenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ClickNoop;
import adapter.ClickStubs;
import adapter.DeviceListAdapter;
import adapter.GoodsPageData;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.home.TypeWithLevel;
import com.dh.auction.ui.activity.auction.SearchGoodsActivity;
import com.dh.auction.view.AuctionHomePageRadioGroupForReal;
import com.dh.auction.view.AuctionHomePageRadioGroupForVir;
import com.dh.auction.view.CustomRadioGroupForType;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.PageRecyclerView;
import com.dh.auction.view.TimerTickerViewStyleThree;

import base.BaseFragment;

import databinding.EmptyBinding;
import databinding.FilterBinding;
import databinding.FragmentBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utils.SensorHelper;
import utils.TokenHelper;
import utils.ViewHelper;

import helper.ListLog;
import helper.PopupPostTask;

import popup.LevelPopup;
import popup.ModelPopup;

import org.json.JSONException;
import org.json.JSONObject;

import center.AuctionCallback;
import center.BiddingListTask;
import center.BiddingViewModel;
import center.DetailViewModel;
import center.HeaderClickListener;
import center.LoadDataTask;
import center.ResultViewModel;
import center.ViewLayoutTask;

import common.AppUtil;
import app.util2.ToastUtils;
import app.util2.AppExecutors;
import app.adapter.CheckChangeListener;

/**
 * Every task, callback and listener built in onCreateView is constructed with this fragment as its
 * first argument, and most fields and methods are public.
 */
public class AuctionCenterFragmentTwo extends BaseFragment {
    private static final String TAG ="AuctionCenterFragmentTwo";
    public static Handler handler;
    /**
     * Set in onAttach by casting the Context, so the hosting activity must be a MainActivity or
     * attaching throws ClassCastException.
     */
    public MainActivity activity;
    public BiddingViewModel biddingViewModel;
    public ResultViewModel resultViewModel;
    /**
     * Created in onCreateView and installed as pageRecycler's page adapter. requestBiddingList
     * sets its loading flag, trackVisibleDevices and updateViewVisibility read it, and onDestroy
     * releases it.
     */
    public GoodsPageData viewModelData;
    public DetailViewModel detailViewModel;

    /**
     * Built in onCreateView and cleared only in onDestroy, not in onDestroyView.
     */
    public FragmentBinding bindingHolder;
    /**
     * trackVisibleDevices uses it to turn adapter positions into item views; positions with no
     * laid-out view are skipped there.
     */
    public LinearLayoutManager layoutManager;

    /**
     * When null, refreshList and onActivityResult stop before sending any device request.
     */
    public GoodsListData currentGoods;

    /**
     * One-shot flag read in onResume. When set, it is cleared before the popups close and the
     * bidding list is requested again.
     */
    public boolean waitForRefresh = false;

    public ConstraintLayout rootLayout;
    public ConstraintLayout emptyLayout;
    public ImageView emptyImage;
    public TextView emptyTitle;
    public TextView emptySubtitle;
    public TextView titleTextView;
    public TextView statusText;
    public ImageView sortIcon;
    public TextView sortPriceText;
    public TextView sortTimeText;
    public TextView countdownText;
    /**
     * Holds the type filter binding's filter bar, not the view with the top_bar id;
     * updateViewVisibility compares its screen position with bottomContainer's.
     */
    public ConstraintLayout topBar;
    /** 分页列表 */
    public PageRecyclerView pageRecycler;
    public RecyclerView recyclerView;
    /**
     * Its height is the upper limit of the area that trackVisibleDevices treats as visible.
     */
    public ConstraintLayout levelContainer;
    /** 定时器 */
    public TimerTickerViewStyleThree timerView;
    /** 类型选择 */
    public CustomRadioGroupForType typeRadioGroup;
    /** 筛选组 */
    public AuctionHomePageRadioGroupForVir virFilterGroup;
    /** 筛选滚动视图 */
    public HorizontalScrollView levelScroll;
    /** 类型筛选滚动视图**/
    public HorizontalScrollView screenScrollView;
    /** 类型筛选组 */
    public AuctionHomePageRadioGroupForVir virTypeRadioGroup;

    /** 附加筛选组 */
    public AuctionHomePageRadioGroupForReal realFilterGroup;
    /** 附加筛选滚动视图 */
    public HorizontalScrollView realFilterScroll;
    /**
     * The reset text of the second filter bar; setResetEnabled changes it together with
     * resetTextView.
     */
    public TextView clearTextView;
    /** 重置文字 */
    public TextView resetTextView;
    public ImageView filterIcon;
    /**
     * postPopupUpdate returns early while this is still null.
     */
    public ConstraintLayout bottomBar;
    /**
     * The second filter bar (realFilterBinding.filterBar), hidden until updateViewVisibility finds
     * goods to show.
     */
    public ConstraintLayout bottomContainer;
    public ConstraintLayout listContainer;
    /**  设备列表 */
    public DeviceListAdapter deviceAdapter;
    /** 等级弹窗 */
    public LevelPopup levelPopup;
    /** 型号弹窗 */
    public ModelPopup modelPopup;
    public View dividerView;
    /**
     * The two "One" boxes are the modelCheck views of the two filter bars and the two "Two" boxes
     * are their levelCheck views. This is why uncheckPopupBoxes and onLevelRadioChecked clear one
     * kind across both bars.
     */
    public CheckBox checkTypeOne;
    public CheckBox checkTypeTwo;
    public CheckBox checkModelOne;
    public CheckBox checkModelTwo;
    /** popup anchor */
    public View popupAnchor;
    /** 加载动画 */
    public ProgressBar progressBar;
    public View popupView;
    /** 刷新容器 */
    public MySmartRefreshLayout refreshLayout;
    /**
     * uncheckPopupBoxes measures this container to decide whether the page is scrolled to its end.
     */
    public NestedScrollView scrollContainer;

    /**
     * Two-element buffers for getLocationOnScreen. Each is allocated on first use and then reused,
     * with index 1 holding the y coordinate.
     */
    public int[] topLocation;
    public int[] bottomLocation;
    public int[] screenLocation;

    /** 查询的竞拍id */
    public long selectedBiddingNo;
    /** 查询多选类型列表 */
    public List<String> selectedCategories;
    /** 查询多选型号列表 */
    public List<String> selectedModels;
    /** 查询多选等级列表 */
    public List<String> selectedLevels;
    /**
     * Cleared when the search page returns its result code.
     */
    public boolean resultPending = false;
    public long lastUpdateTime;

    /**
     * 请求竞拍列表数据
     */
    public void requestBiddingList(boolean showAnim) {
        if (viewModelData != null)
            viewModelData.loading = showAnim;
        loadDataAsync(true, false);

        BiddingViewModel viewModel = biddingViewModel;
        int[] statusList = {1};
        int[] typeList = {1, 2};
        String token = TokenHelper.getToken(activity);
        // The lock covers only the submission; the task runs later on an executor thread, outside
        // this block.
        synchronized (viewModel) {
            AppUtil.log("BiddingListViewModel", "getBiddingList");
            AppExecutors.getInstance().networkExecutor.execute(new BiddingListTask(viewModel, statusList, typeList, 1, 100, token));
        }
        AppUtil.log(TAG, "getBiddingList");
    }

    /**
     * 加载数据异步
     */
    public final synchronized void loadDataAsync(boolean refreshBiddingList, boolean paused) {
        AppExecutors.getInstance().networkExecutor.execute(new LoadDataTask(
                this, refreshBiddingList, paused
        ));
    }

    /** 清除数据 */
    public final void clearData(){
        if (modelPopup != null){
            if (modelPopup.brands != null) modelPopup.brands.clear();
        }
        if (levelPopup != null) {
            levelPopup.reset();
            if (levelPopup.levels != null) levelPopup.levels.clear();
        }

    }

    /** 设置检索参数 */
    public final void saveQueryParams(long biddingNo, List<String> categories, List<String> modelList, List<String> levelList){
        selectedBiddingNo = biddingNo;
        selectedCategories = categories;
        selectedModels = modelList;
        selectedLevels = levelList;
    }

    /**
     * popup update
     * @param refreshBiddingInfo refresh bidding info
     */
    public final synchronized void postPopupUpdate(boolean refreshBiddingInfo){
        if (refreshLayout == null || bottomBar == null || !isResumed()){
            return;
        }
        refreshLayout.post(new PopupPostTask(
                this, refreshBiddingInfo
        ));
    }

    /** 无弹窗且滚动到底部时向上滚动，并取消对应的勾选 */
    public final void uncheckPopupBoxes(int popType) {
        boolean isPopShowing = (levelPopup != null && levelPopup.isShowing()) || (modelPopup != null && modelPopup.isShowing());
        boolean isInBottom = false;

        if (scrollContainer != null && scrollContainer.getChildCount() != 0){
            View childView = scrollContainer.getChildAt(0);
            // Space left below the viewport. Example: child height 2000, container height 800,
            // scrollY 1200 gives 2000 - (800 + 1200) = 0, so the page counts as scrolled to its
            // end.
            int bottom = childView.getHeight() - (scrollContainer.getHeight() + scrollContainer.getScrollY());
            AppUtil.log(TAG, "childView.getHeight() = " + childView.getHeight() + " - scroll y = "  + scrollContainer.getScrollY() + " - parent = " + scrollContainer.getHeight() + " - bottom = " + bottom);
            isInBottom = bottom == 0;
        }

        AppUtil.log(TAG, "isPopShowing = " + isPopShowing + " - isInBottom = " + isInBottom);

        if (!isPopShowing && isInBottom){
            // isInBottom can only be true after the non-null check above, so scrollContainer is
            // set here.
            scrollContainer.fullScroll(View.FOCUS_UP);
        }

        if (popType == 0){
            if (checkTypeOne != null) checkTypeOne.setChecked(false);
            if (checkModelOne != null) checkModelOne.setChecked(false);
        } else {
            if (checkTypeTwo != null) checkTypeTwo.setChecked(false);
            if (checkModelTwo != null) checkModelTwo.setChecked(false);
        }
    }

    /**
     * 获取选中的分类列表
     * @return 选中的分类列表
     */
    public final List<String> getCategoryList() {
        ArrayList<String> dataList = new ArrayList<>();
        if (typeRadioGroup != null) {
            TypeWithLevel dataBean = typeRadioGroup.getCurrentDataBean();
            if (dataBean != null) {
                AppUtil.log(TAG, "dataBean = " + dataBean.category + " - " + dataBean.categoryId);
                dataList.add(dataBean.category);
            }
        }
        return dataList;
    }

    /**
     * 获取选中的型号列表
     * @return 选中的型号列表
     */
    public final List<String> getModelList() {
        // Falls back to a new empty list when the model popup does not exist; otherwise the
        // popup's own list is returned as is.
        List<String> dataList = new ArrayList<>();
        if (modelPopup != null){
            dataList = modelPopup.getModelNames();
        }
        ListLog.log(dataList, new StringBuilder("dataList - model = "), TAG);
        return dataList;
    }

    /**
     * 获取选中的等级列表
     * @return 选中的等级列表
     */
    public final List<String> getLevelList() {
        // Same fallback as getModelList, but for the level popup.
        List<String> dataList = new ArrayList<>();
        if (levelPopup != null){
            dataList = levelPopup.getLevelNames();
        }
        ListLog.log(dataList, new StringBuilder("dataList - level = "), TAG);
        return dataList;
    }

    /**
     * 处理筛选勾选事件
     * @param compoundButton button
     * @param b checked
     * @param anchor anchor view
     * @param buttonTop checked box
     */
    public final void onLevelRadioChecked(CompoundButton compoundButton, boolean b, View anchor, CheckBox buttonTop) {
        AppUtil.log(TAG, "levelRadioButtonTop = isPre = " + compoundButton.isPressed() + " - checked = " + compoundButton.isChecked() + " b = " + b);
        if (b) {
            int popType = buttonTop.getId();
            AppUtil.log(TAG, "popType = id - " + popType);
            if (popType == R.id.type_one_check) {
                TypeWithLevel dataBean = typeRadioGroup.getCurrentDataBean();
                if (dataBean != null){
                    // The bidding number becomes the request's string key. Example: biddingNo 123
                    // gives "123". Appending a long never yields an empty string, so the request
                    // is skipped only when there is no current goods.
                    String dataSource = "";
                    if (viewModelData != null && viewModelData.getCurrentGoods() != null){
                        dataSource = new StringBuilder().append(viewModelData.getCurrentGoods().biddingNo).append("").toString();
                    }
                    AppUtil.log(TAG, "dataSource = " + dataSource);
                    if (!TextUtils.isEmpty(dataSource)){
                        detailViewModel.requestModels(dataBean.categoryId, dataSource);
                        // The model popup's loading view is shown only when a model request was
                        // actually sent.
                        setLoadingVisible(true);
                    }
                }
                // The popup opens even when no model request was sent, for example when no type is
                // selected.
                showPopupType(0, anchor);

                if (checkTypeTwo != null) checkTypeTwo.setChecked(false);
                if (checkModelTwo != null) checkModelTwo.setChecked(false);
            } else if (popType == R.id.type_two_check) {
                showPopupType(1, anchor);

                if (checkTypeOne != null) checkTypeOne.setChecked(false);
                if (checkModelOne != null) checkModelOne.setChecked(false);
            }
        } else {
            // isPressed is true only while the user is touching the box. The setChecked(false)
            // calls made from code elsewhere in this class leave the popups open, and only a tap
            // that unchecks a box dismisses them.
            if (compoundButton.isPressed()) {
                if (modelPopup != null) modelPopup.dismiss();
                if (levelPopup != null) levelPopup.dismiss();
            }
        }
    }

    /** 上报列表中新出现在可见区域的设备 */
    public final void trackVisibleDevices() {
        AppUtil.log(TAG, "onDeviceListCalculate");
        if (!isResumed()) {
            return;
        }
        if (levelContainer == null) {
            return;
        }
        // This is the container's height, not a screen coordinate, and it is used directly as the
        // top limit below.
        int spaceTop = levelContainer.getHeight();
        if (refreshLayout == null) {
            return;
        }
        if (screenLocation == null) {
            screenLocation = new int[2];
        }
        refreshLayout.getLocationOnScreen(screenLocation);
        int recyclerHeight = refreshLayout.getHeight();
        // Bottom limit in screen coordinates. Example: refreshLayout at y = 300 with height 1500
        // gives 1800.
        int spaceBottom = screenLocation[1] + recyclerHeight;
        AppUtil.log(TAG, "spaceTop = " + spaceTop + " - recyclerHeight = " + recyclerHeight + " - spaceBottom = " + spaceBottom);
        if (viewModelData == null) {
            return;
        }
        List<DeviceDetailData> devices = deviceAdapter.devices;
        if (devices == null || devices.size() == 0) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        List<DeviceDetailData> visibleList = null;
        for (int i = 0; i < devices.size(); i++) {
            // Positions with no laid-out view return null and are skipped.
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView != null) {
                // Reuses the buffer that held refreshLayout's position; that value has already
                // gone into spaceBottom.
                itemView.getLocationOnScreen(screenLocation);
                int viewTop = screenLocation[1];
                int viewBottom = itemView.getHeight() + viewTop;
                AppUtil.log(TAG, "viewTop = " + viewTop + " - viewBottom = " + viewBottom + "i = " + i);
                // Both comparisons are strict, so an item touching either limit does not count.
                // Example with limits 200 and 1800: an item spanning 900 to 1100 counts, and one
                // ending at 1800 does not.
                if (viewTop > spaceTop && viewBottom < spaceBottom) {
                    AppUtil.log(TAG, "i = " + i);
                    if (visibleList == null) {
                        visibleList = new ArrayList<>();
                    }
                    visibleList.add(devices.get(i));
                } else if (viewBottom > spaceBottom) {
                    // Items are checked in adapter order, so once an item ends below the band the
                    // loop stops.
                    break;
                }
            }
        }
        if (visibleList == null || visibleList.size() == 0) {
            return;
        }
        List<DeviceDetailData> newList;
        List<DeviceDetailData> exposed = SensorHelper.exposedDevices;
        // With no earlier snapshot every visible device counts as new. Otherwise devices whose
        // merchandiseId matches one in the snapshot are dropped.
        if (visibleList.size() != 0 && exposed != null && exposed.size() != 0) {
            newList = new ArrayList<>();
            for (DeviceDetailData data : visibleList) {
                boolean isContain;
                if (data != null && SensorHelper.exposedDevices != null && SensorHelper.exposedDevices.size() != 0) {
                    isContain = false;
                    Iterator<DeviceDetailData> iterator = SensorHelper.exposedDevices.iterator();
                    while (iterator.hasNext()) {
                        DeviceDetailData exposedData = iterator.next();
                        if (exposedData != null && data.merchandiseId == exposedData.merchandiseId) {
                            isContain = true;
                            break;
                        }
                    }
                    AppUtil.log("SensorUtils", "isContain = " + isContain);
                } else {
                    isContain = false;
                }
                if (!isContain) {
                    newList.add(data);
                }
            }
        } else {
            newList = visibleList;
        }
        if (newList.size() == 0) {
            return;
        }
        for (DeviceDetailData data : newList) {
            if (data != null) {
                JSONObject properties = new JSONObject();
                try {
                    // A put or track call that throws JSONException skips only this device's
                    // event; the loop goes on with the rest.
                    properties.put("auction_no", data.biddingNo);
                    properties.put("item_code", data.merchandiseId);
                    properties.put("brand", data.brand);
                    properties.put("model", data.product);
                    properties.put("sku", data.skuDesc);
                    properties.put("grade", data.evaluationLevel);
                    properties.put("reference_price", data.referencePrice);
                    SensorHelper.track("B2B_APP_AuctionProductShow", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppUtil.log("SensorUtils", "deviceDetailData level = " + data.evaluationLevel);
            }
        }
        if (SensorHelper.exposedDevices == null) {
            SensorHelper.exposedDevices = new ArrayList<>();
        }
        // Replaced even when every visible device had been reported already.
        SensorHelper.exposedDevices.clear();
        SensorHelper.exposedDevices.addAll(visibleList);
    }

    /**
     * Changes only the model popup's loading view: visibility and the animating flag change
     * together, then updateAnimation applies the flag. Does nothing when the popup or its loading
     * view is missing.
     */
    public final void setLoadingVisible(boolean isVisible) {
        if (modelPopup == null) return;
        if (modelPopup.loadingView != null) {
            if (isVisible) {
                modelPopup.loadingView.setVisibility(View.VISIBLE);
                modelPopup.loadingView.animating = true;
                modelPopup.loadingView.updateAnimation();
            } else {
                modelPopup.loadingView.setVisibility(View.GONE);
                modelPopup.loadingView.animating = false;
                modelPopup.loadingView.updateAnimation();
            }
        }
    }

    /**
     * 显示型号或等级弹窗
     * @param popType 弹窗类型
     * @param anchor 锚点view
     */
    public final void showPopupType(final int popType, View anchor) {
        AppUtil.log(TAG, "popType = " + popType);
        if (popType == 0) {
            if (modelPopup == null) return;
            modelPopup.show(anchor);
            if (levelPopup != null) levelPopup.dismiss();
        } else if (popType == 1) {
            if (levelPopup == null) return;
            levelPopup.show(anchor);
            if (modelPopup != null) modelPopup.dismiss();
        }
    }

    /** 取消勾选并关闭弹窗 */
    public final void dismissPopups(){
        // Boxes are unchecked before the popups are dismissed. These calls come from code, not a
        // touch, so the isPressed branch of onLevelRadioChecked does not dismiss anything.
        if (checkTypeOne.isChecked() || checkTypeTwo.isChecked()) {
            if (checkTypeOne != null) checkTypeOne.setChecked(false);
            if (checkTypeTwo != null) checkTypeTwo.setChecked(false);
        }
        if (checkModelOne.isChecked() || checkModelTwo.isChecked()) {
            if (checkModelOne != null) checkModelOne.setChecked(false);
            if (checkModelTwo != null) checkModelTwo.setChecked(false);
        }
        if (modelPopup != null && modelPopup.isShowing()) modelPopup.dismiss();
        if (levelPopup != null && levelPopup.isShowing()) levelPopup.dismiss();
    }

    /**
     * 根据过滤条件刷新竞拍列表
     */
    public final void refreshList(){
        if (!ViewHelper.isNetworkAvailable(activity)){
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }
        List<String> categoryList = getCategoryList();
        List<String> modelList = getModelList();
        List<String> levelList = getLevelList();
        // Makes both reset texts clickable again, since a filtered list can now be reset.
        setResetEnabled(false);
        if (currentGoods == null) return;
        resultViewModel.requestDeviceList(currentGoods.biddingNo, 1, 30, categoryList, modelList, levelList);
        saveQueryParams(currentGoods.biddingNo, categoryList, modelList, levelList);
        loadDataAsync(true, false);
    }

    /**
     * 发送筛选项点击事件
     * @param isReset 是否重置
     */
    public final void sendFilterClickEvent(boolean isReset){
        List<String> categoryList = getCategoryList();
        List<String> modelList = getModelList();
        List<String> levelList = getLevelList();

        String category = SensorHelper.joinNames(categoryList);
        String model = SensorHelper.joinNames(modelList);
        String level = SensorHelper.joinNames(levelList);

        // The reset property is a Chinese "no", changed to "yes" when isReset is true.
        String reset = "否";
        if (isReset){
            reset = "是";
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("category", category);
            properties.put("model", model);
            properties.put("grade", level);
            properties.put("reset", reset);
            SensorHelper.track("B2B_APP_FilterClick", properties);
            AppUtil.log("SensorUtils", "onAuctionScreen = " + properties.toString());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置重置文字的颜色和状态
     * @param enable true 时清空筛选条件并刷新列表，重置文字不可点击
     */
    public final void setResetEnabled(boolean enable){
        // Returns when not resumed or detached, because getResources and the popups need a
        // context.
        if (!isResumed() || getContext() == null){
            return;
        }
        AppUtil.log(TAG, "onReset");
        // The order matters: clearData empties the popups before dismissPopups and refreshList, so
        // the request made by refreshList carries empty model and level lists. When the network is
        // up, refreshList calls this method with false, which makes both texts clickable again.
        if (enable){
            resetTextView.setTextColor(getResources().getColor(2131034445));
            clearTextView.setTextColor(getResources().getColor(2131034445));
            //清空已经选中的
            clearData();
            resetTextView.setClickable(false);
            clearTextView.setClickable(false);
            dismissPopups();
            refreshList();
        } else {
            resetTextView.setTextColor(getResources().getColor(2131034248));
            clearTextView.setTextColor(getResources().getColor(2131034248));
            resetTextView.setClickable(true);
            clearTextView.setClickable(true);
        }
    }

    /** 横向滚动筛选栏 */
    public final void scrollHorizontally(HorizontalScrollView scrollView, int dir, int delta){
        AppUtil.log(TAG, "home dir = " + dir + " - width = " + delta);
        if (scrollView == null){
            return;
        }
        if (dir == 0){
            //向左
            scrollView.smoothScrollBy((int) -(AppUtil.dp(30.0F) + delta), 0);
        } else {
            //向右
            scrollView.smoothScrollBy((int) (AppUtil.dp(30.0F) + delta), 0);
        }
    }

    /**
     * 根据判断条件更新可见性
     */
    public final void updateViewVisibility(){
        // With no goods loaded, the level container, second filter bar and filter icon become
        // invisible and both filter scrolls and the divider are removed from layout.
        if (viewModelData == null || viewModelData.goodsList == null || viewModelData.goodsList.size() == 0){
            levelContainer.setVisibility(View.INVISIBLE);
            bottomContainer.setVisibility(View.INVISIBLE);
            filterIcon.setVisibility(View.INVISIBLE);

            levelScroll.setVisibility(View.GONE);
            realFilterScroll.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            return;
        }

        if(topLocation == null){
            topLocation = new int[2];
        }
        if (bottomLocation == null){
            bottomLocation = new int[2];
        }

        topBar.getLocationOnScreen(topLocation);
        bottomContainer.getLocationOnScreen(bottomLocation);

        // Despite the names, top holds bottomContainer's screen y and bottom holds topBar's screen
        // y.
        int top = bottomLocation[1];
        int bottom = topLocation[1];
        AppUtil.log(TAG, "top = " + top + " - bottom = " + bottom);

        // When the type filter bar sits lower on screen than the second filter bar, the level
        // container and filter icon are hidden; otherwise the icon shows only if the adapter holds
        // devices.
        if (bottom > top){
            levelContainer.setVisibility(View.INVISIBLE);
            filterIcon.setVisibility(View.INVISIBLE);
        } else {
            levelContainer.setVisibility(View.VISIBLE);

            if (deviceAdapter != null && deviceAdapter.devices != null && deviceAdapter.devices.size() != 0){
                filterIcon.setVisibility(View.VISIBLE);
            } else {
                filterIcon.setVisibility(View.INVISIBLE);
            }
        }

        dividerView.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);

        if (virFilterGroup != null && realFilterGroup != null){
            int virChildCount = virFilterGroup.getChildCount();
            int realChildCount = realFilterGroup.getChildCount();

            AppUtil.log(TAG, "virChildCount = " + virChildCount + " - realChildCount = " + realChildCount);
            // Filter rows are shown only when there is a real choice. Examples: virtual 0 hides
            // both rows and the second bar; virtual 1 with real 1 hides both rows; virtual 1 with
            // real 3 shows the level row and the real-filter row; virtual 2 with real 1 shows only
            // the level row.
            if (virChildCount < 1 || (virChildCount == 1 && realChildCount <= 1)){
                levelScroll.setVisibility(View.GONE);
                realFilterScroll.setVisibility(View.GONE);
                if (virChildCount < 1){
                    bottomContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                levelScroll.setVisibility(View.VISIBLE);
                if (realChildCount < 2){
                    realFilterScroll.setVisibility(View.GONE);
                } else {
                    realFilterScroll.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /** 根据子项数量更新类型筛选栏的可见性 */
    public final void updateTypeScrollVisibility(){
        if (virTypeRadioGroup != null && typeRadioGroup != null){
            int virChildCount = virTypeRadioGroup.getChildCount();
            int realChildCount = typeRadioGroup.getChildCount();
            AppUtil.log(TAG, "virChildCount = " + virChildCount + " - realChildCount = " + realChildCount);
            if (virChildCount >= 1 && (virChildCount != 1 || realChildCount > 1)){
                screenScrollView.setVisibility(View.VISIBLE);
                if (realChildCount < 2){
                    typeRadioGroup.setVisibility(View.GONE);
                } else {
                    typeRadioGroup.setVisibility(View.VISIBLE);
                }
                return;
            }
            screenScrollView.setVisibility(View.GONE);
            typeRadioGroup.setVisibility(View.GONE);
        }
    }

    /** 打开搜索页 */
    public final void openSearchGoods(){
        // Requires current goods, whose toString() text is passed as the extra, and starts the
        // search page with request code 10022.
        if (viewModelData == null) return;
        GoodsListData goods = viewModelData.getCurrentGoods();
        if (goods == null) return;
        Intent intent = new Intent(activity, SearchGoodsActivity.class);
        intent.putExtra("key_biding_data", goods.toString());
        AppUtil.log(TAG, "biddingNo = " + goods.biddingNo + " - gmtStart = " + goods.gmtStart + " - gmtExpire = " + goods.gmtExpire);
        startActivityForResult(intent, 10022);
    }

    /** 数据返回 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.log(TAG, "requestCode = " + requestCode + " - resultCode = " + resultCode);
        if (resultCode == 10022){
            resultPending = false;
            if (!ViewHelper.isNetworkAvailable(activity)){
                ToastUtils.showCenterToast("请检查网络连接");
                return;
            }
            List<String> categoryList = getCategoryList();
            List<String> modelList = getModelList();
            List<String> levelList = getLevelList();
            setResetEnabled(false);
            if (currentGoods == null) return;
            int pageSize = 30;
            if (deviceAdapter != null && deviceAdapter.devices != null && deviceAdapter.devices.size()  > 0){
                pageSize = deviceAdapter.devices.size();
            }
            AppUtil.log(TAG, "pageSize = " + pageSize);
            resultViewModel.requestDeviceList(currentGoods.biddingNo, 1, pageSize, categoryList, modelList, levelList);
            saveQueryParams(currentGoods.biddingNo, categoryList, modelList, levelList);
            loadDataAsync(true, false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtil.log(TAG, "onCreateView");
        // The layout is inflated without a parent; each view below is then looked up and checked,
        // and a missing one throws NullPointerException naming the resource.
        View root = getLayoutInflater().inflate(2131427422, null, false);

        ImageView filterIconLocal = (ImageView) AppUtil.findChildViewById(root, R.id.filter_icon);
        if (filterIconLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.filter_icon));
        }
        TextView statusTextLocal = (TextView) AppUtil.findChildViewById(root, R.id.status_text);
        if (statusTextLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.status_text));
        }
        ImageView sortIconLocal = (ImageView) AppUtil.findChildViewById(root, R.id.sort_icon);
        if (sortIconLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.sort_icon));
        }
        TextView countdownTextLocal = (TextView) AppUtil.findChildViewById(root, R.id.countdown_text);
        if (countdownTextLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.countdown_text));
        }
        PageRecyclerView pageRecyclerLocal = (PageRecyclerView) AppUtil.findChildViewById(root, R.id.page_recycler);
        if (pageRecyclerLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.page_recycler));
        }
        TimerTickerViewStyleThree timerViewLocal = (TimerTickerViewStyleThree) AppUtil.findChildViewById(root, R.id.timer_view);
        if (timerViewLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.timer_view));
        }
        // The inflated root itself must be a ConstraintLayout, and the cast fails otherwise.
        ConstraintLayout rootLayoutLocal = (ConstraintLayout) root;
        ConstraintLayout levelContainerLocal = (ConstraintLayout) AppUtil.findChildViewById(root, R.id.level_container);
        if (levelContainerLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.level_container));
        }
        TextView levelTextLocal = (TextView) AppUtil.findChildViewById(root, R.id.level_text);
        if (levelTextLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.level_text));
        }
        CustomRadioGroupForType typeRadioGroupLocal = (CustomRadioGroupForType) AppUtil.findChildViewById(root, R.id.type_radio_group);
        if (typeRadioGroupLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.type_radio_group));
        }
        AuctionHomePageRadioGroupForReal realFilterGroupLocal = (AuctionHomePageRadioGroupForReal) AppUtil.findChildViewById(root, R.id.real_filter_group);
        if (realFilterGroupLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.real_filter_group));
        }
        ProgressBar progressBarLocal = (ProgressBar) AppUtil.findChildViewById(root, R.id.progress_bar);
        if (progressBarLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.progress_bar));
        }
        AuctionHomePageRadioGroupForVir virTypeRadioGroupLocal = (AuctionHomePageRadioGroupForVir) AppUtil.findChildViewById(root, R.id.vir_type_radio_group);
        if (virTypeRadioGroupLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.vir_type_radio_group));
        }
        AuctionHomePageRadioGroupForVir virFilterGroupLocal = (AuctionHomePageRadioGroupForVir) AppUtil.findChildViewById(root, R.id.vir_filter_group);
        if (virFilterGroupLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.vir_filter_group));
        }
        ConstraintLayout topBarLocal = (ConstraintLayout) AppUtil.findChildViewById(root, R.id.top_bar);
        if (topBarLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.top_bar));
        }
        ConstraintLayout bottomBarLocal = (ConstraintLayout) AppUtil.findChildViewById(root, R.id.bottom_bar);
        if (bottomBarLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.bottom_bar));
        }
        RecyclerView recyclerViewLocal = (RecyclerView) AppUtil.findChildViewById(root, R.id.recycle_view);
        if (recyclerViewLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.recycle_view));
        }
        MySmartRefreshLayout refreshLayoutLocal = (MySmartRefreshLayout) AppUtil.findChildViewById(root, R.id.refresh_layout);
        if (refreshLayoutLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.refresh_layout));
        }
        View emptyViewLocal = AppUtil.findChildViewById(root, R.id.empty_view);
        if (emptyViewLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.empty_view));
        }
        ConstraintLayout listContainerLocal = (ConstraintLayout) AppUtil.findChildViewById(root, R.id.list_container);
        if (listContainerLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.list_container));
        }
        NestedScrollView scrollContainerLocal = (NestedScrollView) AppUtil.findChildViewById(root, R.id.scroll_container);
        if (scrollContainerLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.scroll_container));
        }
        TextView sortPriceTextLocal = (TextView) AppUtil.findChildViewById(root, R.id.sort_price_text);
        if (sortPriceTextLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.sort_price_text));
        }
        TextView sortTimeTextLocal = (TextView) AppUtil.findChildViewById(root, R.id.sort_time_text);
        if (sortTimeTextLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.sort_time_text));
        }
        HorizontalScrollView realFilterScrollLocal = (HorizontalScrollView) AppUtil.findChildViewById(root, R.id.real_filter_scroll);
        if (realFilterScrollLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.real_filter_scroll));
        }
        View dividerViewLocal = AppUtil.findChildViewById(root, R.id.divider_view);
        if (dividerViewLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.divider_view));
        }
        View popupViewLocal = AppUtil.findChildViewById(root, R.id.popup_view);
        if (popupViewLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.popup_view));
        }
        HorizontalScrollView screenScrollViewLocal = (HorizontalScrollView) AppUtil.findChildViewById(root, R.id.screen_scroll_view);
        if (screenScrollViewLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.screen_scroll_view));
        }
        HorizontalScrollView levelScrollLocal = (HorizontalScrollView) AppUtil.findChildViewById(root, R.id.level_scroll);
        if (levelScrollLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.level_scroll));
        }
        View emptyBindingViewLocal = AppUtil.findChildViewById(root, R.id.empty_binding);
        if (emptyBindingViewLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.empty_binding));
        }
        // The empty-state and both filter sub-layouts are bound from their included views, so
        // their children become reachable through these bindings.
        EmptyBinding emptyBindingLocal = EmptyBinding.bind(emptyBindingViewLocal);
        View typeFilterBindingViewLocal = AppUtil.findChildViewById(root, R.id.type_filter_binding);
        if (typeFilterBindingViewLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.type_filter_binding));
        }
        FilterBinding typeFilterBindingLocal = FilterBinding.bind(typeFilterBindingViewLocal);
        View realFilterBindingViewLocal = AppUtil.findChildViewById(root, R.id.real_filter_binding);
        if (realFilterBindingViewLocal == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.real_filter_binding));
        }
        FilterBinding realFilterBindingLocal = FilterBinding.bind(realFilterBindingViewLocal);
        // Arguments are positional and must follow the constructor's order; rootLayoutLocal fills
        // two of them.
        bindingHolder = new FragmentBinding(rootLayoutLocal,
          filterIconLocal,
          statusTextLocal,
          sortIconLocal,
          countdownTextLocal,
          pageRecyclerLocal,
          timerViewLocal,
          rootLayoutLocal,
          levelContainerLocal,
          levelTextLocal,
          typeRadioGroupLocal,
          realFilterGroupLocal,
          progressBarLocal,
          virTypeRadioGroupLocal,
          virFilterGroupLocal,
          topBarLocal,
          bottomBarLocal,
          recyclerViewLocal,
          refreshLayoutLocal,
          emptyViewLocal,
          listContainerLocal,
          scrollContainerLocal,
          sortPriceTextLocal,
          sortTimeTextLocal,
          realFilterScrollLocal,
          dividerViewLocal,
          popupViewLocal,
          screenScrollViewLocal,
          levelScrollLocal,
          emptyBindingLocal,
          typeFilterBindingLocal,
          realFilterBindingLocal);
        rootLayout = rootLayoutLocal;
        listContainer = bottomBarLocal;
        refreshLayout = refreshLayoutLocal;
        scrollContainer = scrollContainerLocal;
        titleTextView = levelTextLocal;
        countdownText = countdownTextLocal;
        statusText = statusTextLocal;
        sortPriceText = sortPriceTextLocal;
        sortTimeText = sortTimeTextLocal;
        sortIcon = sortIconLocal;
        recyclerView = recyclerViewLocal;
        // topBar, resetTextView and the two "Type" check boxes come from the first filter binding,
        // while clearTextView and the two "Model" check boxes come from the second.
        topBar = typeFilterBindingLocal.filterBar;
        virTypeRadioGroup = virTypeRadioGroupLocal;
        pageRecycler = pageRecyclerLocal;
        screenScrollView = screenScrollViewLocal;
        resetTextView = typeFilterBindingLocal.resetText;
        clearTextView = realFilterBindingLocal.resetText;
        checkTypeOne = typeFilterBindingLocal.modelCheck;
        checkTypeTwo = typeFilterBindingLocal.levelCheck;
        checkModelOne = realFilterBindingLocal.modelCheck;
        checkModelTwo = realFilterBindingLocal.levelCheck;
        realFilterGroup = realFilterGroupLocal;
        realFilterScroll = realFilterScrollLocal;
        realFilterScroll.setBackground(getResources().getDrawable(2131165487));
        realFilterScroll.setVisibility(View.GONE);
        dividerView = bindingHolder.dividerView;
        typeRadioGroup = bindingHolder.typeRadioGroup;
        typeRadioGroup.setBackground(getResources().getDrawable(2131165487));
        filterIcon = bindingHolder.filterIcon;
        popupAnchor = bindingHolder.popupAnchor;
        progressBar = bindingHolder.progressBar;
        popupView = bindingHolder.popupView;
        bottomBar = bindingHolder.bottomBar;
        EmptyBinding emptyBinding = bindingHolder.emptyBinding;
        emptyLayout = emptyBinding.layout;
        emptyImage = emptyBinding.image;
        emptyTitle = emptyBinding.title;
        emptySubtitle = emptyBinding.subtitle;
        // The empty state starts invisible with a fixed image, so it keeps its space in the
        // layout.
        emptyLayout.setBackgroundColor(getResources().getColor(2131034463));
        emptyLayout.setVisibility(View.INVISIBLE);
        emptyImage.setImageResource(2131558528);
        levelContainer = bindingHolder.levelContainer;
        // Starts invisible; updateViewVisibility decides later whether it shows.
        levelContainer.setVisibility(View.INVISIBLE);
        bindingHolder.listFooter.setOnClickListener(ClickNoop.INSTANCE);
        timerView = bindingHolder.timerView;
        levelScroll = bindingHolder.levelScroll;
        levelScroll.setVisibility(View.GONE);
        dividerView.setVisibility(View.INVISIBLE);
        virFilterGroup = bindingHolder.virFilterGroup;
        bottomContainer = bindingHolder.realFilterBinding.filterBar;
        bottomContainer.setVisibility(View.INVISIBLE);
        bottomContainer.setOnClickListener(ClickStubs.CONSUME_CLICK);

        pageRecycler.setBackground(ViewHelper.roundedBackground(getResources().getColor(2131034386), 8));
        refreshLayout.setEnableRefresh(true);
        //筛选滚动组
        virFilterGroup.setScreenView(levelScroll);
        //类型筛选组
        virTypeRadioGroup.setScreenView(screenScrollView);
        //附加筛选组
        realFilterGroup.setScreenView(realFilterScroll);
        // Provided with this fragment as owner, so each view model lives as long as the fragment,
        // not just its view.
        biddingViewModel = new ViewModelProvider(this).get(BiddingViewModel.class);
        resultViewModel = new ViewModelProvider(this).get(ResultViewModel.class);
        detailViewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        // Both popups share popupAnchor as their anchor view.
        levelPopup = new LevelPopup(activity, activity.getWindowManager());
        levelPopup.anchor = popupAnchor;
        modelPopup = new ModelPopup(activity, activity.getWindowManager());
        modelPopup.anchor = popupAnchor;
        deviceAdapter = new DeviceListAdapter();
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(deviceAdapter);

        timerView.setNumberColor(2131034466);
        timerView.setNumberBackground(2131034382);
        timerView.setColonColor(2131034466);

        // The page adapter's previous and next callbacks get codes 0 and 1.
        viewModelData = new GoodsPageData();
        pageRecycler.setPageAdapter(viewModelData);
        viewModelData.onPrev = new AuctionCallback(this, 0);
        viewModelData.onNext = new AuctionCallback(this, 1);

        // Each LiveData field is created here if the view model lacks it, so the observe call has
        // a target; every observer is tied to the view lifecycle owner.
        if (biddingViewModel.biddingData == null) {
            biddingViewModel.biddingData = new MutableLiveData<>();
        }
        biddingViewModel.biddingData.observe(getViewLifecycleOwner(), new AuctionCallback(this, 13));

        if (resultViewModel.resultData == null) {
            resultViewModel.resultData = new MutableLiveData<>();
        }
        resultViewModel.resultData.observe(getViewLifecycleOwner(), new AuctionCallback(this, 14));

        if (detailViewModel.detailData == null) {
            detailViewModel.detailData = new MutableLiveData<>();
        }
        // Like the others, this observer is bound to the view lifecycle and is removed when this
        // view is destroyed.
        detailViewModel.detailData.observe(getViewLifecycleOwner(), new AuctionCallback(this, 15));

        if (detailViewModel.detailStatus == null) {
            detailViewModel.detailStatus = new MutableLiveData<>();
        }
        detailViewModel.detailStatus.observe(getViewLifecycleOwner(), new AuctionCallback(this, 16));

        // Each AuctionCallback in this method has its own code from 0 to 16, with no code used
        // twice. HeaderClickListener uses codes 0 to 4 and CheckChangeListener codes 0 to 3.
        filterIcon.setOnClickListener(new HeaderClickListener(this, 0));

        refreshLayout.f0_3 = new AuctionCallback(this, 8);
        refreshLayout.setOnRefreshListener(new AuctionCallback(this, 9));

        resetTextView.setOnClickListener(new HeaderClickListener(this, 1));
        clearTextView.setOnClickListener(new HeaderClickListener(this, 2));
        sortPriceText.setOnClickListener(new HeaderClickListener(this, 3));
        sortTimeText.setOnClickListener(new HeaderClickListener(this, 4));

        scrollContainer.setOnScrollChangeListener(new AuctionCallback(this, 10));
        deviceAdapter.onItemClick = new AuctionCallback(this, 11);
        virFilterGroup.onSelected = new AuctionCallback(this, 12);
        virFilterGroup.onCleared = new AuctionCallback(this, 2);

        virTypeRadioGroup.onSelected = new AuctionCallback(this, 3);
        virTypeRadioGroup.onCleared = new AuctionCallback(this, 4);

        typeRadioGroup.setListener(new AuctionCallback(this, 5));

        realFilterGroup.onSelected = new AuctionCallback(this, 6);
        realFilterGroup.onCleared = new AuctionCallback(this, 7);

        // Codes 0 and 1 go to the first bar's model and level checks, and codes 2 and 3 to the
        // second bar's.
        checkTypeOne.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        checkTypeTwo.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        checkModelOne.setOnCheckedChangeListener(new CheckChangeListener(this, 2));
        checkModelTwo.setOnCheckedChangeListener(new CheckChangeListener(this, 3));
        return bindingHolder.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtil.log(TAG, "bid onDestroy");
        if (viewModelData != null) viewModelData.release();
        if (timerView != null){
            timerView.cancel();
        }
        bindingHolder = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtil.log(TAG, "onPause");
        dismissPopups();
        if (SensorHelper.exposedDevices == null) {
            SensorHelper.exposedDevices = new ArrayList<>();
        }
        SensorHelper.exposedDevices.clear();
    }

    @Override
    public void onResume() {
        AppUtil.log(TAG, "onResume");
        super.onResume();
        AppUtil.log(TAG, "waitForRefresh = " + waitForRefresh);
        if (waitForRefresh){
            waitForRefresh = false;
            dismissPopups();
            requestBiddingList(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        loadDataAsync(false,false);
        AppUtil.log(TAG, "onStop");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtil.log(TAG, "onViewCreated");
        if (refreshLayout != null){
            refreshLayout.post(new ViewLayoutTask(this, 0));
        }
    }

}
