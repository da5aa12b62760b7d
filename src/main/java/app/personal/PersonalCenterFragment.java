/*
 * Runs the personal center tab. It shows a logged-out login layout or the account, wallet, order
 * and sale-mode sections, and turns taps into navigation. Lifecycle methods start view-model
 * requests, and their LiveData results come back through the observers in observeViewModels to
 * methods that update views and adapters. Taps go through ClickFilter and then to onEntryAction,
 * handleMenuAction, handleGoodsMenuAction, handleSaleItemAction or openOrderStatus, which pick the
 * page by a fixed code or label. The methods share binding, the adapters, view fields,
 * payAccountOpened and activateIdentity. The receiver is registered in onCreate and removed in
 * onDestroy, and views are wired in onCreateView before onResume refreshes data.
 */
package app.personal;

import survey2.BehaviorRecord;
import survey2.BehaviorRepository;
import survey2.PageKeys;
import survey2.SurveyDialogUtils;
import survey2.SurveyParams;
import survey2.SurveyType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.DepositBalance;
import com.dh.auction.bean.NewWallet;
import com.dh.auction.bean.OrderCountBean;
import com.dh.auction.bean.OrderTimeOutNoticeBean;
import com.dh.auction.bean.PersonalRecyclerSaleItem;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.survey.AppDatabase;
import com.dh.auction.ui.activity.video.VideoEvidenceEntranceAct;
import com.dh.auction.ui.activity.web.WebViewActivity;
import com.dh.auction.ui.auctioncenter.AuctionViewModel;
import com.dh.auction.ui.order.goods.GoodsManagerAc;
import com.dh.auction.ui.personalcenter.discuss.AuctionDiscussActivity;
import com.dh.auction.ui.personalcenter.invoice.InvoiceAc;
import com.dh.auction.ui.personalcenter.mysale.AfterSaleManageAct;
import com.dh.auction.ui.personalcenter.mysale.AfterSaleRecordAct;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import com.dh.auction.ui.flutter.MyFlutterActivity;

import app.popup.AgreementPopWindow;
import app.popup.GuidePop;
import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.ClickFilter;
import app.util2.DimenUtils;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.PayParamsCreator;
import app.util2.SensorsUtils;
import app.util2.TransferKeys;
import app.util2.TextUtil;
import app.util2.TokenUtil;
import app.util2.SensorEventReporter;

/**
 * The binding, adapters, view models, view fields, mainActivity, payAccountOpened and
 * activateIdentity used below are not declared in this class body, yet every section reads or
 * writes them as shared state.
 */
public class PersonalCenterFragment extends PersonalBaseSensorFragment {

    /**
     * 登录状态变化监听器
     */
    public final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context,  Intent intent) {
            LogUtil.debug("PersonalCenterFragment", "loginListener = " + isResumed());
            // A broadcast that arrives while paused is dropped. This loses nothing because
            // onResume calls refreshData itself.
            if (!isResumed()) {
                return;
            }
            refreshData();
        }
    };

    /**
     * 账户登录状态检查
     */
    private void ensureLoginState() {
        // Posted one second after onResume by scheduleLoginCheck, so the resumed check is repeated
        // at run time in case the user has left the tab meanwhile.
        if (!isResumed()) {
            return;
        }
        try {
            // Covers the case where a token is stored but no user object is loaded yet. Only then
            // is mainActivity asked to fetch the user; any exception from this is printed and
            // swallowed.
            if (BaseApplication.getCurrentUser() == null &&
                    !TextUtil.isBlankOrNullString(TokenUtil.Companion.getInstance().getToken())) {
                mainActivity.fetchNewUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 检测调研记录 */
    private void checkSurveyRecord() {
        // Runs on the disk executor from runSurveyCheck, so the user is read again here. A zero
        // count for this user id and PageKeys.queryTimeOutOrderNotice triggers getOrderNoticeInfo,
        // whose result reaches showTimeoutNotice through the observer.
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null) return;
        int count = new BehaviorRepository(getContext()).countToday(String.valueOf(user.id), PageKeys.queryTimeOutOrderNotice);
        LogUtil.debug("showTiYanJiaDialog", "queryCount: " + count);
        if (count == 0) {
            personalViewModel.getOrderNoticeInfo();
        }
    }

    /** 保存调研记录 */
    private void saveSurveyRecord(UserInfo user) {
        // Uses the same user id and page key that checkSurveyRecord counts, with a count of 1 and
        // the current time. It is called only from the disk executor in showTimeoutNotice, which
        // keeps this database insert off the main thread.
        BehaviorRecord behaviorRecord = new BehaviorRecord(String.valueOf(user.id), PageKeys.queryTimeOutOrderNotice, 1, System.currentTimeMillis());
        AppDatabase.getDatabase(getContext()).getUserBehaviorDao().insert(behaviorRecord);
    }

    /**
     * 销售模式切换事件
     *
     * @param group 销售模式列表
     * @param checkedId 当前选中
     */
    private void onSaleModeChanged(RadioGroup group, int checkedId) {
        // Attached to switchLayout in enableUnionSaleViews. The union button shows the union title
        // and description and switches both adapters to union lists. The direct button hides them
        // and switches to the direct order and inspection lists.
        if (checkedId == R.id.btn_union_sale) {
            binding.idContentLayoutMySale.unionSaleTitle.setVisibility(View.VISIBLE);
            binding.idContentLayoutMySale.unionSaleDesc.setVisibility(View.VISIBLE);
            orderAdapter.showUnionOrderList();
            goodsAdapter.showUnionMerchandiseList();
        } else if (checkedId == R.id.btn_direct_sale) {
            binding.idContentLayoutMySale.unionSaleTitle.setVisibility(View.GONE);
            binding.idContentLayoutMySale.unionSaleDesc.setVisibility(View.GONE);
            orderAdapter.showDirectOrderList();
            goodsAdapter.showInspectionList();
            // Only the shown flag is set here; no dialog is opened. It is set only when the
            // adjust-price LiveData holds true and the flag was still false.
            if (Boolean.TRUE.equals(cornerCountModel.getShowAdjustPriceDialogLiveData().getValue()) &&
                    !cornerCountModel.isShowedAdjustPriceDialog()) {
                cornerCountModel.setShowedAdjustPriceDialog(true);
            }
        }
        // Reached for both buttons and for any other id, so the adjust-price tip is hidden after
        // any mode change.
        binding.idContentLayoutMySale.tvAdjustPriceTip.setVisibility(View.GONE);
    }

    // ==================== 点击处理方法 ====================

    /** 未登录时按钮点击 */
    private void onLoginClick(View v) {
        // Code 0 in onEntryAction opens the login page; it is set as the login button's listener
        // in refreshData.
        onEntryAction(0);
    }

    /** 滚动内容区域 */
    private void scrollLoginToBottom() {
        // The scroll is posted, so the fragment may have paused before it runs; the check skips
        // scrolling a view that is no longer resumed.
        if (isResumed()) {
            loginScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    /** 签署协议点击 */
    private void onSignContractClick(View view) {
        // Confirm callback of the agreement popup from showSignContractPopup; the view model
        // handles signing.
        personalViewModel.signWalletContract();
    }

    /** 展示电子合同弹窗 */
    private void showSignContractPopup(Boolean needShow) {
        // Observer of the sign-contract LiveData; null and false both return, so only an explicit
        // true shows the popup.
        if (!Boolean.TRUE.equals(needShow)) {
            return;
        }
        AgreementPopWindow popWindow = new AgreementPopWindow(getActivity());
        popWindow.setOnConfirmListener(this::onSignContractClick);
        popWindow.shouPop(binding.getRoot());
    }

    /** 调价弹窗状态变化 */
    private void onAdjustPriceDialogChanged(Boolean shouldShow) {
        // isUnionSaleVisible is also true when the union button is hidden, so this path runs for
        // users who have no mode switch at all.
        if (shouldShow && isUnionSaleVisible()) {
            cornerCountModel.setShowedAdjustPriceDialog(true);
            binding.idContentLayoutMySale.tvAdjustPriceTip.setVisibility(View.GONE);
        }
    }

    /** 用户信息变化 */
    private void onSellerInfoChanged(UserInfo sellerInfo) {
        // Only sellerType 2 turns on the seller entry and sale-mode switch; a null user info turns
        // it off, and bindSellerCreditViews then returns early on null.
        setSellerEntryVisible(sellerInfo != null && sellerInfo.sellerType == 2);
        bindSellerCreditViews(sellerInfo);
    }

    private void onGoodsMenuItemClick(int position) {
        // The four list handlers and the two position handlers below each apply ClickFilter before
        // dispatching, so a repeated tap that the filter rejects is dropped.
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        handleGoodsMenuAction(position);
    }

    private void onServiceItemClick(int position) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        handleMenuAction(position);
    }

    /**
     * Goods, sale order, sale manager and after-sale items all share handleSaleItemAction, which
     * chooses the action by the item's describe label, not by which list it came from.
     */
    private void onGoodsItemClick(PersonalRecyclerSaleItem item) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        handleSaleItemAction(item);
    }

    private void onSaleOrderItemClick(PersonalRecyclerSaleItem item) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        handleSaleItemAction(item);
    }

    private void onSaleManagerItemClick(PersonalRecyclerSaleItem item) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        handleSaleItemAction(item);
    }

    private void onAfterSaleItemClick(PersonalRecyclerSaleItem item) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        handleSaleItemAction(item);
    }

    /**
     * The handlers below only forward a fixed code to onEntryAction, and that switch decides the
     * page. For example, 3 opens user info, 5 opens settings, 7 opens my wallet with true
     * and 8 with false.
     */
    private void onScanClick(View v) {
        // Unlike most handlers here it calls openScanPage directly instead of passing a code to
        // onEntryAction.
        openScanPage();
    }

    private void onAvatarClick(View v) {
        onEntryAction(3);
    }

    private void onSettingImageClick(View v) {
        onEntryAction(5);
    }

    private void onSettingsIconClick(View v) {
        onEntryAction(5);
    }

    private void onBalanceClick(View v) {
        // Balance, security deposit and new wallet taps all send 7, so they reach
        // openMyWallet(true); only the open-account button sends 8.
        onEntryAction(7);
    }

    private void onSecurityDepositClick(View v) {
        onEntryAction(7);
    }

    private void onNewWalletClick(View v) {
        onEntryAction(7);
    }

    private void onOpenAccountClick(View v) {
        onEntryAction(8);
    }

    private void onGoodsManageClick(View v) {
        // -1 matches no case in openOrderStatus, so this opens the order list at index 0.
        openOrderStatus(-1);
    }

    private void onFundDetailClick(View v) {
        // 10 opens financial details, 11 the bill flow, 6 openRechargeByIndex(1) and 12
        // openRechargePage in onEntryAction.
        onEntryAction(10);
    }

    private void onBillFlowClick(View v) {
        onEntryAction(11);
    }

    private void onDepositClick(View v) {
        onEntryAction(6);
    }

    private void onRechargeClick(View v) {
        onEntryAction(12);
    }

    /** 视频取证点击 */
    private void onVideoEvidenceClick(View v) {
        // Starts the activity directly, with no ClickFilter check, unlike the onEntryAction paths.
        startActivity(new Intent(mainActivity, VideoEvidenceEntranceAct.class));
    }

    /** 帮助页点击 */
    private void onHelpPageClick(View v) {
        // The entry-position JSON is built with the label "个人中心".
        JumpUtils.trackAndJump(mainActivity, JumpUtils.buildEntryPositionJson("个人中心"), true);
    }

    private void onJoinSettingClick(View v) {
        onEntryAction(5);
    }

    private void onLogoutClick(View v) {
        // 1 shows the logout confirmation and 2 opens the join page; both buttons sit in the iJoin
        // layout wired in bindViewListeners.
        onEntryAction(1);
    }

    private void onJoinClick(View v) {
        onEntryAction(2);
    }

    // ==================== Adapter item click 处理 ====================


    /** 个人中心模块按钮入口点击 */
    private void onOrderStatusItemClick(int position) {
        // Positions come from orderStatusAdapter; positions 0 to 2 are the same items whose badges
        // updateOrderCounts fills with unpaid, notSend and notReceived.
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        openOrderStatus(position);
    }


    /**
     * Positions 0 to 3 come from the goods menu adapter. Any other value is logged and ignored.
     */
    public final void handleGoodsMenuAction(int position) {
        // The four positions match the goodsMenuAdapter badges set in updateOrderCounts:
        // merchandiseCountBidding, afterSale, merchandiseCountCancelPayApplying and
        // biddingBargainingPriceDetails.
        LogUtil.debug("PersonalCenterFragment", "item = " + position);
        switch (position) {
            case 0:
                onMyAuctionClick();
                break;
            case 1:
                openAmsList();
                break;
            case 2:
                openCancelPayList();
                break;
            case 3:
                openValdeNor();
                break;
        }
    }

    public final void handleSaleItemAction(PersonalRecyclerSaleItem item) {
        // Each label chooses a tracking call, a Flutter page and a tab index. Cases that leave
        // page unchanged keep JointMerchantGoodsListPage, for example "待成交" and the union branches
        // of "待确认", "销售中" and "全部物品". Trace: "销售中" with isUnionSale false calls
        // trackOrderCountClick(2, false), sets SellerDirectagentGoodsListPage and index 4, and
        // launches that page with index "4".
        String title = item.describe;
        int index = -1;
        String page = "JointMerchantGoodsListPage";
        switch (title) {
            case "已取消":
                trackOrderStatusClick(2, true);
                page = "JointGoodsOrderPage";
                index = 4;
                break;
            case "已收货":
                trackOrderStatusClick(2, false);
                page = "DirectGoodsOrderPage";
                index = 2;
                break;
            case "待发货":
                if (item.isUnionSale) {
                    trackOrderStatusClick(0, true);
                    page = "JointGoodsOrderPage";
                } else {
                    trackOrderStatusClick(0, false);
                    page = "DirectGoodsOrderPage";
                }
                index = 0;
                break;
            case "待成交":
                trackOrderCountClick(2, true);
                index = 4;
                break;
            case "待收货":
                trackOrderStatusClick(1, false);
                page = "DirectGoodsOrderPage";
                index = 1;
                break;
            case "待确认":
                if (item.isUnionSale) {
                    trackOrderCountClick(0, true);
                    index = 1;
                } else {
                    trackOrderCountClick(1, false);
                    page = "SellerDirectagentGoodsListPage";
                    index = 2;
                }
                break;
            case "待调价":
                trackOrderCountClick(6, false);
                page = "PriceAdjustmentPage";
                index = 0;
                break;
            case "检测中":
                trackOrderCountClick(0, false);
                page = "SellerDirectagentGoodsListPage";
                index = 1;
                break;
            case "销售中":
                if (item.isUnionSale) {
                    trackOrderCountClick(1, true);
                    index = 3;
                } else {
                    trackOrderCountClick(2, false);
                    page = "SellerDirectagentGoodsListPage";
                    index = 4;
                }
                break;
            case "全部物品":
                trackOrderCountClick(3, item.isUnionSale);
                if (!item.isUnionSale) {
                    page = "SellerDirectagentGoodsListPage";
                }
                index = 0;
                break;
            case "全部订单":
                if (item.isUnionSale) {
                    trackOrderStatusClick(3, true);
                    page = "JointGoodsOrderPage";
                } else {
                    trackOrderStatusClick(3, false);
                    page = "DirectGoodsOrderPage";
                }
                index = 0;
                break;
            case "售后完成":
                if (BaseApplication.getCurrentUser() != null) {
                    SensorEventReporter.reportAfterSalesRecord(BaseApplication.getCurrentUser().sellerUserId);
                    AfterSaleRecordAct.Companion.start(mainActivity);
                }
                // Cases that open a native screen set page to "" so the Flutter launch below is
                // skipped. With no current user, "售后完成" and "售后订单" do nothing at all.
                page = "";
                break;
            case "售后订单":
                if (BaseApplication.getCurrentUser() != null) {
                    SensorEventReporter.reportAfterSalesPending(BaseApplication.getCurrentUser().sellerUserId);
                    AfterSaleManageAct.Companion.start(mainActivity);
                }
                page = "";
                break;
            case "暗拍议价":
                trackOrderCountClick(5, false);
                AuctionDiscussActivity.start(mainActivity);
                page = "";
                break;
            case "超时冻结":
                trackOrderStatusClick(1, true);
                page = "JointGoodsOrderPage";
                index = 3;
                break;
            default:
                // An unknown label clears page, so nothing is tracked or opened.
                page = "";
                break;
        }
        // In every case shown, a non-empty page comes with an index of 0 or more, so in practice
        // the blank-page test decides whether the Flutter page opens.
        if (!TextUtil.isBlankOrNullString(page) && index >= 0) {
            Map<String, Object> params = PayParamsCreator.getUserParams();
            // The index is passed as a string in the user parameter map for the Flutter page to
            // choose its tab.
            params.put("index", index + "");
            MyFlutterActivity.Companion.starAuctionFlutterActivity(page, 996, params);
        }
    }

    public final void handleMenuAction(int position) {
        // Positions come from menuAdapter; 6, 7 and 8 match the numbers passed to addItemIfAbsent
        // for "违规举报", "问题反馈" and "一键同步" in updateOrderCounts.
        LogUtil.debug("PersonalCenterFragment", "item = " + position);
        switch (position) {
            case 0:
                trackMyAddressClick();
                openAddressType();
                break;
            case 1:
                openMessageRemind();
                break;
            case 2:
                openAuctionHelp();
                break;
            case 3:
                openIdentifyCapture();
                break;
            case 4:
                showPopup();
                break;
            case 5:
                openAuctionRealTime();
                break;
            case 6:
                // The report form opens with the customer-service entry enabled; the feedback page
                // below opens without it and also sends a tracking event.
                openWebPage("https://report.example/share/base/form/sample-report-form?iframeFrom=docx&ccm_open=iframe",
                        "优拍市场秩序监督检举反馈", true);
                break;
            case 7:
                openWebPage("https://feedback.example/survey", "问题反馈", false);
                SensorsUtils.trackEvent("B2B_APP_ProblemFeedback_Click");
                break;
            case 8:
                // The URL is ApiUrls.oneStepSyncUrl followed by a query string built from the
                // public H5 parameter object.
                openWebPage(ApiUrls.oneStepSyncUrl + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object()), false);
                break;
            case 9:
                InvoiceAc.Launcher.start(mainActivity);
                break;
            default:
                break;
        }
    }

    /** 更新签约提示 */
    public final void updateSignContractBadge() {
        // No user, or status 1 with a signed contract, hides the tip. Otherwise the static
        // TransferKeys flag makes only the first such call show it, and later calls return without
        // touching the current visibility.
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null) {
            binding.personalCenterTitleTipText.setVisibility(View.GONE);
            return;
        }
        if (user.status == 1 && user.signContractStatus) {
            binding.personalCenterTitleTipText.setVisibility(View.GONE);
            return;
        }
        if (TransferKeys.directAddressPrimaryEnabled) {
            return;
        }
        TransferKeys.directAddressPrimaryEnabled = true;
        binding.personalCenterTitleTipText.setVisibility(View.VISIBLE);
    }

    /** 加载订单角标数 */
    public void loadOrderCounts() {
        // Passes whether the user is sellerType 2 to the count request. The adjustment-price count
        // is fetched only while the adjust-price LiveData is not already true.
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null) {
            return;
        }
        cornerCountModel.getOrderCountAsynchronous(user.sellerType == 2);
        if (Boolean.TRUE.equals(cornerCountModel.getShowAdjustPriceDialogLiveData().getValue())) {
            return;
        }
        cornerCountModel.getAdjustmentPriceNumber();
    }

    public final void onEntryAction(int position) {
        // The single ClickFilter check for every code-based entry. Codes 4 and 5 both open
        // settings, 6 and 9 open recharge with index 1 and 2, and unknown codes do nothing.
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        switch (position) {
            case 0:
                openLogin();
                break;
            case 1:
                showLogoutConfirm();
                break;
            case 2:
                openJoinPage();
                break;
            case 3:
                openUserInfo();
                break;
            case 4:
            case 5:
                openSettings();
                break;
            case 6:
                openRechargeByIndex(1);
                break;
            case 7:
                openMyWallet(true);
                break;
            case 8:
                openMyWallet(false);
                break;
            case 9:
                openRechargeByIndex(2);
                break;
            case 10:
                openFinancialDetails();
                break;
            case 11:
                openBillFlow();
                break;
            case 12:
                openRechargePage();
                break;
            default:
                break;
        }
    }

    /** 检查登录状态 */
    public final void scheduleLoginCheck() {
        try {
            // ensureLoginState runs after 1000 ms; the try also catches a failure when rootLayout
            // is null here.
            rootLayout.postDelayed(PersonalCenterFragment.this::ensureLoginState,1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 更新保证金余额提示 */
    public final void updateDepositWarning(DepositBalance balance) {
        // An observer of deposit data, so it may fire while paused or after the binding is gone;
        // both cases and a null balance are skipped.
        if (!isResumed() || binding == null || balance == null) {
            return;
        }
        // The tip shows below 500: an available amount of 499 shows it, 500 or more hides it.
        if (balance.showAvailableAmount < 500) {
            binding.personalCenterTitleLayout.depositTipLayout.setVisibility(View.VISIBLE);
        } else {
            binding.personalCenterTitleLayout.depositTipLayout.setVisibility(View.GONE);
        }
    }

    /** 刷新钱包数据 */
    public final void refreshWalletData() {
        // The deposit and wallet results come back through the observers to updateDepositWarning
        // and updateWalletViews; loadOrderCounts feeds updateOrderCounts through cornerCountModel.
        personalViewModel.getDepositBalance();
        personalViewModel.getWallet();
        loadOrderCounts();
    }

    /** 订单超时提醒*/
    public final void showTimeoutNotice(OrderTimeOutNoticeBean bean) {
        // Observer of the order time-out notice. It needs notice data and a user with id above 0
        // before anything is recorded or shown.
        if (bean == null || bean.data == null) return;
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null || user.id <= 0) {
            return;
        }
        LogUtil.debug("showTiYanJiaDialog","cancelTime: "+bean.data.cancelTime + "orderNo: "+bean.data.orderNo + "orderPrice: "+bean.data.orderPrice);
        // The behavior record is saved on the disk executor before the dialog is requested, so a
        // later checkSurveyRecord finds it even if the dialog does not appear.
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            saveSurveyRecord(user);
        });
        // The survey gets the order time-out type, the user id as a string and the notice's cancel
        // time, order number and price, and is requested against rootLayout.
        SurveyParams surveyParams = new SurveyParams();
        surveyParams.surveyType = SurveyType.SURVEY_TYPE_ORDER_TIMEOUT_NOTICE.id;
        surveyParams.userId = String.valueOf(user.id);
        surveyParams.cancelTime = bean.data.cancelTime;
        surveyParams.orderNo = bean.data.orderNo;
        surveyParams.orderAmount = bean.data.orderPrice;
        SurveyDialogUtils.requestSurvey(rootLayout, surveyParams);
    }

    /** 检查调研记录 */
    public final void runSurveyCheck() {
        // The null check on the calling thread avoids queuing work for a logged-out user.
        // checkSurveyRecord reads the user again on the disk executor, and refreshData calls this
        // on every logged-in refresh.
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null) return;
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            checkSurveyRecord();
        });
    }

    /** 打开订单列表或物品管理页 */
    public final void openOrderStatus(int position) {
        // Maps 0, 1 and 2 to list tabs 1, 2 and 3, and 3 to the goods manager; any other position
        // keeps tab 0. Trace: position 1 opens the order list at index 2.
        LogUtil.debug("PersonalCenterFragment", "item = " + position);
        int index = 0;
        switch (position) {
            case 0:
                index = 1;
                break;
            case 1:
                index = 2;
                break;
            case 2:
                index = 3;
                break;
            case 3:
                GoodsManagerAc.Companion.start(mainActivity);
                return;
        }
        openOrderList(index);
    }

    /** 重置销售模式 */
    public final void resetSaleModeViews () {
        // Puts both adapters in direct mode and hides the union texts; the checked state of the
        // mode switch is not changed here.
        orderAdapter.showDirectOrderList();
        goodsAdapter.showInspectionList();
        binding.idContentLayoutMySale.unionSaleTitle.setVisibility(View.GONE);
        binding.idContentLayoutMySale.unionSaleDesc.setVisibility(View.GONE);
    }

    /** 打开网页界面 */
    public final void openWebPage(String url, String title, boolean showCustomerService) {
        // The URL, title and customer-service flag travel as the extras "Web_Url", "name" and
        // "key_is_show_customer_service".
        Intent intent = new Intent(mainActivity, WebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("name", title);
        intent.putExtra("key_is_show_customer_service", showCustomerService);
        startActivity(intent);
    }

    /** 启用销售模式切换View */
    public final void enableUnionSaleViews() {
        // The mode-change listener is attached here, so onSaleModeChanged runs only after the
        // seller entry has once been shown.
        binding.idContentLayoutMySale.unionSaleTitle.setVisibility(View.VISIBLE);
        binding.idContentLayoutMySale.unionSaleDesc.setVisibility(View.VISIBLE);
        orderAdapter.showUnionOrderList();
        goodsAdapter.showUnionMerchandiseList();
        binding.idContentLayoutMySale.switchLayout.setOnCheckedChangeListener(this::onSaleModeChanged);
    }

    /** 更新角标数 */
    public final void updateOrderCounts(OrderCountBean bean) {
        // Observer of order counts. Each adapter is null-checked, and the same bean fills the
        // badges of all six adapters.
        if (bean == null) {
            return;
        }
        LogUtil.debug("PersonalCenterFragment", "OrderCountBean = " + bean.toString());
        if (orderAdapter != null) {
            orderAdapter.updateCounts(bean);
        }

        if (goodsAdapter != null) {
            goodsAdapter.updateCounts(bean);
        }

        if (saleManagerAdapter != null) {
            saleManagerAdapter.updateCounts(bean);
        }

        if (afterSaleAdapter != null) {
            afterSaleAdapter.updateCounts(bean);
        }
        if (orderStatusAdapter != null) {
            orderStatusAdapter.setTipCount(0, bean.unpaid);
            orderStatusAdapter.setTipCount(1, bean.notSend);
            orderStatusAdapter.setTipCount(2, bean.notReceived);
        }
        if (goodsMenuAdapter != null) {
            goodsMenuAdapter.setTipCount(0, bean.merchandiseCountBidding);
            goodsMenuAdapter.setTipCount(1, bean.afterSale);
            goodsMenuAdapter.setTipCount(2, bean.merchandiseCountCancelPayApplying);
            goodsMenuAdapter.setTipCount(3, bean.biddingBargainingPriceDetails);
        }
        if (menuAdapter != null) {
            UserInfo user = BaseApplication.getCurrentUser();
            // A missing auction address, or for sellerStatus 1 a missing seller or shipping
            // address, puts a badge of 1 on menu item 0. Trace: auctionAddrCount 2, sellerStatus
            // 1, sellerAddrCount 1, sellerShippingAddrCount 0 gives true, so the badge is 1.
            boolean complete = bean.auctionAddrCount == 0 ||
                    (user != null &&
                            user.sellerStatus == 1 &&
                            (bean.sellerAddrCount == 0 || bean.sellerShippingAddrCount == 0)
                    );
            menuAdapter.setTipCount(0, complete ? 1 : 0);
            if (user != null) {
                // For a logged-in user "违规举报" is added only if absent, while "问题反馈" and "一键同步" are
                // removed and added back with their icon and number on every count update.
                menuAdapter.addItemIfAbsent("违规举报", R.mipmap.personal_my_service_icon_report, 6);
                if (menuAdapter.containsItem("问题反馈")) {
                    menuAdapter.removeItem("问题反馈");
                }
                menuAdapter.addItemIfAbsent("问题反馈", R.mipmap.personal_my_service_icon_feedback_orange, 7);
                menuAdapter.removeItem("一键同步");
                menuAdapter.addItemIfAbsent("一键同步", R.mipmap.personal_my_service_icon_sys, 8);
            }
        }
    }

    /** 更新用户信息 */
    public final void updateUserHeader() {
        // With no binding nothing is touched; with no user the name and phone are cleared and the
        // default icon is shown.
        final UserInfo user = BaseApplication.getCurrentUser();
        if (binding == null) {
            return;
        }
        if (user == null) {
            nameText.setText("");
            phoneText.setText("");
            avatarView.setImageResource(R.mipmap.ic_launcher_default_icon);
        } else {
            nameText.setText(user.name);
            // The phone is shown through TextUtil.maskRange with the bounds 3 and 6.
            phoneText.setText(TextUtil.maskRange(user.phone, 3, 6));
            // The default icon is set first, so a blank avatar URL returns with the default
            // showing, and Glide uses it as a placeholder while a URL loads.
            avatarView.setImageResource(R.mipmap.ic_launcher_default_icon);
            if (TextUtil.isBlankOrNullString(user.avatar)) {
                return;
            }
            Glide.with(mainActivity)
                    .load(user.avatar)
                    .placeholder(R.mipmap.ic_launcher_default_icon)
                    .into(avatarView);
        }
    }

    /** 更新标题栏透明度 */
    public final void updateTitleAlpha() {
        if (binding == null) {
            return;
        }
        // Divides the avatar's on-screen y by 39 dp in pixels. At 3x density that is 117 px: y 20
        // gives about 0.17, clamped to 0, so the alpha is 1; y 58 gives about 0.5, so the alpha is
        // about 0.5; y 117 gives 1.0, so the alpha is 0 and the view is hidden.
        avatarView.getLocationOnScreen(screenLocation);
        int height = (int) DimenUtils.dpToPx(39);
        float titleAlpha = (float) NumberUtils.divideAndRound(screenLocation[1], height);
        LogUtil.debug("PersonalCenterFragment", "title = " + Arrays.toString(screenLocation) + " - " + height + " - " + titleAlpha);
        // Ratios below 0.39 snap to 0 and above 0.69 snap to 1, so the title fades only in the
        // middle band and is fully on or off outside it.
        if (titleAlpha < 0.39) {
            titleAlpha = 0f;
        } else if (titleAlpha > 0.69) {
            titleAlpha = 1.0f;
        }
        titleAlpha = 1.0f - titleAlpha;
        titleBackView.setAlpha(titleAlpha);
        // INVISIBLE, not GONE, so the title background keeps its layout space as it fades.
        if (titleAlpha < 0.2) {
            titleBackView.setVisibility(View.INVISIBLE);
        } else {
            titleBackView.setVisibility(View.VISIBLE);
        }
        // The tip text shares the background's alpha, and the address check runs on every
        // recalculation.
        titleTipText.setAlpha(titleAlpha);
        checkAddressVisibility();
    }


    public final boolean isUnionSaleVisible() {
        // True when the union button is hidden or selected, so a user with no mode switch counts
        // as being in union mode.
        return binding.idContentLayoutMySale.btnUnionSale.getVisibility() == View.GONE ||
                binding.idContentLayoutMySale.btnUnionSale.isSelected();
    }

    public final void updateSaleModelViews() {
        // The my-sale section follows isSaleModelEnabled alone; the wallet fields below also need
        // the state saved by updateWalletViews.
        boolean saleModelOpen = isSaleModelEnabled();
        if (saleModelOpen) {
            mySaleLayout.setVisibility(View.VISIBLE);
        } else {
            mySaleLayout.setVisibility(View.GONE);
        }

        // activateIdentity and payAccountOpened come from the last accepted wallet. The deposit and balance show
        // only for states 3 or 4 once the pay account is opened.
        if (saleModelOpen && payAccountOpened &&
                (activateIdentity == 3 || activateIdentity == 4)) {
            newWalletLayout.setVisibility(View.GONE);
            securityDepositLayout.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.VISIBLE);
        } else {
            newWalletLayout.setVisibility(View.VISIBLE);
            securityDepositLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
        }
    }

    public final boolean isSaleModelEnabled() {
        // Only status 1 with sellerStatus 1 enables sale mode; the logged wallet fields do not
        // affect the result.
        UserInfo user = BaseApplication.getCurrentUser();
        if (user != null) {
            LogUtil.debug("PersonalCenterFragment", "onShowSaleModel = " + user.status + " - " + user.sellerStatus + " - " + payAccountOpened + " - " + activateIdentity);
        }
        return user != null &&
                user.status == 1 &&
                user.sellerStatus == 1;
    }

    /** 更新钱包数据 */
    public final void updateWalletViews(NewWallet wallet) {
        // An observer of wallet data, so it returns while paused or after the binding is gone.
        if (!isResumed() || binding == null) {
            return;
        }
        // Only the exact result code "0000" is accepted. Otherwise the amounts show "--" and
        // payAccountOpened and activateIdentity keep their earlier values.
        if (wallet == null ||
                TextUtil.isBlankOrNullString(wallet.pingAnResultCode) ||
                !"0000".equals(wallet.pingAnResultCode)) {
            newWalletValueText.setText("--");
            securityMoneyText.setText("--");
            balanceText.setText("--");
            return;
        }
        payAccountOpened = wallet.openStatus;
        activateIdentity = wallet.paActivateIdentity;
        newWalletValueText.setText(wallet.getTotalAccountShowValue());
        securityMoneyText.setText(wallet.getBuyerAccountShowValue());
        balanceText.setText(wallet.getSellerAccountShowValue());
        // The sign-contract status is requested only for an opened account and only while the
        // popup LiveData still holds no value, so it is not requested again once an answer has
        // arrived.
        if (payAccountOpened && personalViewModel.getIsShowSignContractPopLiveData().getValue() == null) {
            personalViewModel.getWalletSignContractStatus();
        }
        // Runs only after a wallet is accepted, so the wallet layouts change only on an accepted
        // result; a rejected one leaves them as they were.
        updateSaleModelViews();
    }

    public final void registerLoginReceiver() {
        // Uses LocalBroadcastManager, so only broadcasts sent inside this app with this action
        // reach loginReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("filter_login_change");
        LocalBroadcastManager.getInstance(mainActivity).registerReceiver(
                loginReceiver,
                filter);
    }

    public final void observeViewModels() {
        // Bound to the view lifecycle owner, so these observers go away with the view and
        // onCreateView can add them again for a new view without duplicates.
        personalViewModel.getDepositViewModel().observe(getViewLifecycleOwner(), this::updateDepositWarning);
        personalViewModel.getWalletViewModel().observe(getViewLifecycleOwner(), this::updateWalletViews);
        personalViewModel.getIsShowSignContractPopLiveData().observe(getViewLifecycleOwner(), this::showSignContractPopup);
        cornerCountModel.getLiveData().observe(getViewLifecycleOwner(), this::updateOrderCounts);
        cornerCountModel.getShowAdjustPriceDialogLiveData().observe(getViewLifecycleOwner(), this::onAdjustPriceDialogChanged);
        userInfoViewModel.getUserInfoLiveData().observe(getViewLifecycleOwner(), this::onSellerInfoChanged);
        personalViewModel.getOrderTimeOutNoticeViewModel().observe(getViewLifecycleOwner(), this::showTimeoutNotice);
    }

    public final void bindViewListeners() {
        // The adapters start in direct mode before any listener is set. saleManagerAdapter is
        // switched to its bargain list, and the returned object receives the listener.
        resetSaleModeViews();
        orderStatusAdapter.setOnItemClickListener(this::onOrderStatusItemClick);
        goodsMenuAdapter.setOnItemClickListener(this::onGoodsMenuItemClick);
        menuAdapter.withItemClickListener(this::onServiceItemClick);
        goodsAdapter.setOnSaleItemClickListener(this::onGoodsItemClick);
        orderAdapter.setOnSaleItemClickListener(this::onSaleOrderItemClick);
        saleManagerAdapter.showBargainList().setOnSaleItemClickListener(this::onSaleManagerItemClick);
        afterSaleAdapter.setOnSaleItemClickListener(this::onAfterSaleItemClick);
        // The header and banner listeners are static methods with empty bodies, so those taps do
        // nothing.
        titleBackView.setOnClickListener(PersonalCenterFragment::onHeaderClick);
        scanIcon.setOnClickListener(this::onScanClick);
        avatarView.setOnClickListener(this::onAvatarClick);
        binding.personalSettingTitleImage.setOnClickListener(this::onSettingImageClick);
        settingsIcon.setOnClickListener(this::onSettingsIconClick);
        securityDepositLayout.setOnClickListener(this::onSecurityDepositClick);
        balanceLayout.setOnClickListener(this::onBalanceClick);
        newWalletLayout.setOnClickListener(this::onNewWalletClick);
        openAccountButton.setOnClickListener(this::onOpenAccountClick);
        scrollView.setOnScrollChangeListener(this::onScrollChanged);
        allOrderText.setOnClickListener(this::onGoodsManageClick);
        fundDetailLayout.setOnClickListener(this::onFundDetailClick);
        billFlowLayout.setOnClickListener(this::onBillFlowClick);
        depositLayout.setOnClickListener(this::onDepositClick);
        depositInvText.setOnClickListener(this::onRechargeClick);
        binding.btnTakeVideo.setOnClickListener(this::onVideoEvidenceClick);
        binding.serviceIm.setOnClickListener(this::onHelpPageClick);
        bannerLayout.setOnClickListener(PersonalCenterFragment::onBannerClick);
        binding.iJoin.titleText.setText("个人中心");
        binding.iJoin.imSetting.setOnClickListener(this::onJoinSettingClick);
        binding.iJoin.logoutButton.setOnClickListener(this::onLogoutClick);
        binding.iJoin.joinButton.setOnClickListener(this::onJoinClick);
    }

    public final void setSellerEntryVisible(boolean visible) {
        // The early returns keep a repeated user-info emission from re-running
        // enableUnionSaleViews or resetSaleModeViews, which would reset the adapter lists.
        if (visible) {
            if(binding.idContentLayoutMySale.switchLayout.getVisibility() == View.VISIBLE) return;
            // 显示“销售模式”
            binding.idContentLayoutMySale.switchLayout.setVisibility(View.VISIBLE);
            enableUnionSaleViews();
        } else {
            if(binding.idContentLayoutMySale.switchLayout.getVisibility() == View.GONE) return;
            // 隐藏`销售模式`
            binding.idContentLayoutMySale.switchLayout.setVisibility(View.GONE);
            resetSaleModeViews();
        }
    }

    public final void bindSellerCreditViews(UserInfo sellerInfo) {
        if (sellerInfo == null) {
            // 没信息不处理
            return;
        }
        LogUtil.debug("PersonalCenterFragment",
                "businessType:"+ sellerInfo.businessType +
                        "sellerType:"+sellerInfo.sellerType +
                        "sellerCreditPoints:"+ sellerInfo.sellerCreditPoints
        );
        // The credit layout shows only for sellerType 2, with the text "信誉分" followed by the
        // points.
        if (sellerInfo.sellerType == 2) {
            // 更新信誉分
            userCreditLayout.setVisibility(View.VISIBLE);
            Integer sellerCreditPoints = sellerInfo.sellerCreditPoints;
            // A null credit score leaves whatever text userCreditText already had.
            if (sellerCreditPoints != null) {
                userCreditText.setText(String.format("信誉分%d", sellerCreditPoints));
            }
        } else {
            userCreditLayout.setVisibility(View.GONE);
        }
        // 根据信誉分是否显示调整控件约束
        ConstraintLayout.LayoutParams newUserImageParams = (ConstraintLayout.LayoutParams) newUserImage.getLayoutParams();
        // With the credit layout hidden, newUserImage aligns to phoneText's left edge with no
        // margin; otherwise it sits 10 dp to the right of the credit layout.
        if(userCreditLayout.getVisibility()!= View.VISIBLE){
            newUserImageParams.leftMargin = 0;
            newUserImageParams.leftToLeft = phoneText.getId();
            newUserImageParams.leftToRight= ConstraintLayout.LayoutParams.UNSET;
        }else{
            newUserImageParams.leftMargin = (int) DimenUtils.dpToPx(10);
            newUserImageParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            newUserImageParams.leftToRight = userCreditLayout.getId();
        }
        // Hidden credit and newUserImage views pin phoneText's bottom to the avatar's bottom; if
        // either is visible, phoneText goes below nameText.
        ConstraintLayout.LayoutParams phoneTextParams = (ConstraintLayout.LayoutParams) phoneText.getLayoutParams();
        // The anchor of phoneText depends on whether the credit layout or newUserImage is visible.
        if(userCreditLayout.getVisibility()==View.VISIBLE || newUserImage.getVisibility()==View.VISIBLE){
            phoneTextParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            phoneTextParams.topToBottom = nameText.getId();
        }else{
            phoneTextParams.bottomToBottom = avatarView.getId();
            phoneTextParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        }
    }

    /** 刷新竞拍识别码 */
    public final void refreshAuctionIdentifyCode() {

        // Only for a logged-in user, and the code is read on the disk executor, not the main
        // thread.
        if (BaseApplication.getCurrentUser() != null) {
            AppExecutors.getInstance().getDiskExecutor().execute(PersonalCenterFragment::loadAuctionIdentifyCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onCreateView keeps a single registration across view
        // recreation, matched by the unregister in onDestroy.
        registerLoginReceiver();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in onCreate.
        LocalBroadcastManager.getInstance(mainActivity).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The observers and listeners are attached only after inflateView and initUi, because both
        // use binding, the adapters and the view fields.
        View rootView = inflateView(inflater, container);
        initUi();
        observeViewModels();
        bindViewListeners();
        return rootView;
    }

    /**
     * Called by MainActivity when the guide turn reaches this tab: shows the auction guide pages
     * over the page, once (GuidePop keeps the shown flag).
     */
    public void showAuctionGuide() {
        GuidePop.Companion.showAuctionPop(mainActivity, rootLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshData passes its isResumed check here because super.onResume has already run. The
        // badge, identify code and delayed login check follow on each resume.
        refreshData();
        updateSignContractBadge();
        refreshAuctionIdentifyCode();
        scheduleLoginCheck();
    }

    @Override
    public void refreshData() {
        // Called from onResume and from loginReceiver. A refresh while not resumed is skipped, as
        // the next onResume repeats it.
        if (!isResumed()) {
            return;
        }
        if (rootLayout != null) {
            adjustStatusBar(rootLayout);
        }

        UserInfo user = BaseApplication.getCurrentUser();
        updateUserHeader();

        // The login button and content text are reset before branching, so the logged-in path
        // starts from a known state.
        loginButton.setVisibility(View.VISIBLE);
        loginContentText.setText("");
        if (user == null) {
            // Logged-out layout: the login button's handler sends code 0, so it opens login.
            logoutLayout.setVisibility(View.VISIBLE);
            binding.logoutDefaultLayout.logoutTitleText.setText(getResources().getString(R.string.title_personal_center));
            loginTipText.setText(getResources().getString(R.string.string_161_2));
            loginContentText.setText(getResources().getString(R.string.string_161_1));
            logoutDefaultButton.setVisibility(View.GONE);
            loginButton.setText(getResources().getString(R.string.string_162));
            loginButton.setOnClickListener(this::onLoginClick);

            // INVISIBLE, not GONE, keeps the layout space of the title and content while they are
            // hidden.
            outsideTitleLayout.setVisibility(View.INVISIBLE);
            scrollView.setVisibility(View.INVISIBLE);

            // Clears the amounts so a logged-out screen shows no previous account values.
            securityMoneyText.setText("");
            balanceText.setText("");
            newWalletValueText.setText("");

            // The scroll is posted so it runs after layout, and scrollLoginToBottom checks again
            // that the fragment is still resumed.
            loginScrollView.post(this::scrollLoginToBottom);

            userCreditLayout.setVisibility(View.GONE);

            bannerLayout.setVisibility(View.GONE);
            return;
        }
        // Status 3 first hides the video button here and then shows it again in the branch below,
        // so only statuses other than 1 and 3 end with it hidden.
        if (user.status != 1) {
            binding.btnTakeVideo.setVisibility(View.GONE);
        } else {
            binding.btnTakeVideo.setVisibility(View.VISIBLE);
        }

        // Runs for any logged-in user, whatever the status.
        runSurveyCheck();
        // Statuses 1 and 3 show the content and load wallet data. Other statuses show only the
        // banner and leave the title, scroll and logout layout visibility as they were.
        if (user.status == 1 || user.status == 3) {
            bannerLayout.setVisibility(View.GONE);
            outsideTitleLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.GONE);
            refreshWalletData();
            updateSaleModelViews();
            resetAddressExposure();
            binding.btnTakeVideo.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty body; banner taps have no effect.
     */
    public static void onBannerClick(View view) {
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Every scroll change recomputes the alpha from the avatar's screen position, so the
        // offsets passed in are not used.
        updateTitleAlpha();
    }

    public static void onHeaderClick(View v) {

    }

    /**
     * Runs on the disk executor from refreshAuctionIdentifyCode and writes the result into the
     * static UserInfo.bidPriceStatus.
     */
    static public void loadAuctionIdentifyCode() {
        UserInfo.bidPriceStatus = AuctionViewModel.getIdentifyCode();
    }
}
