/*
 * Runs the checks before a bid and then hands the chosen price to the caller. startBidVerification
 * checks the host context, login, a signed contract and the cached UserInfo.bidPriceStatus. It
 * then opens the login screen, a join dialog, a server status lookup, a deposit popup, an address
 * popup or the data load. The load runs two futures on the disk executor, then fills and shows the
 * price panel on the main thread. The panel's submit goes through checkBidPrice, which may call a
 * remind request or show a confirm dialog before proceedBid calls ProceedCallback. StepListener
 * gets STEP_ codes, each posted through the main-thread executor, and BidTimingStats records
 * timing marks for each stage.
 */
package app.auction;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.BidCheckData;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.retrofit.RequestUtil;
import com.dh.auction.ui.auctioncenter.AuctionViewModel;
import com.dh.auction.ui.myauction.AuctionNewViewModel;

import java.util.concurrent.CompletableFuture;

import app.adapter.AuctionListAdapter;

import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.BidTimingStats;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.ScreenBrightnessUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.UserStatusHelper;

import app.popup.BidPricePopWindow;
import app.popup.MarginPayPopup;
import app.popup.OrderCancelConfirmPopWindow;
import app.popup.OrderCancelPopWindow;
import app.popup.PriceFeedbackPop;

import app.net.ApiUrls;

import survey2.ExperimentSwitch;
import app.util2.ToastUtils;

/**
 * 出价验证流程助手
 * 封装出价前的验证流程：登录 -> 入驻 -> 出价状态校验 -> 数据加载
 */
public class BidPriceVerifyHelper {

    /**
     * STEP_IDLE has no initializer, so its value is 0. Listeners get it when a popup takes over
     * the screen or a load fails, which tells them to clear any checking state.
     */
    public static int STEP_IDLE;
    public static int STEP_CHECKING = 1;
    public static int STEP_ERROR = 2;
    public static int STEP_SUBMITTING = 4;
    public static int STEP_CONFIRMING = 5;

    /**
     * Must be set before startBidVerification. Every popup is built from it, and the navigation
     * handlers cast it to Activity, so they need an Activity context.
     */
    public Context context;
    /**
     * fillNewGoodsInfo changes this object in place on a disk thread: it rewrites bidPrice, skuNum
     * and allBidPrice before the panel reads them.
     */
    public DeviceDetailData device;
    public boolean fromBidHistory;
    /**
     * Every popup shows against this view. When it is set, finishBidFlow also posts the step-one
     * end mark through it.
     */
    public View anchorView;
    public AuctionViewModel viewModel;
    /**
     * Holds the remind request in flight. startBidVerify disposes any earlier one, so only the
     * latest request's result reaches handleBidRemindResult.
     */
    public io.reactivex.disposables.Disposable bidDisposable;

    // 弹窗引用
    public BidPricePopWindow bidPanel;
    /**
     * Each dialog below is created on first use and then reused. Only their listeners are
     * reattached on each show, so the listeners capture the current price.
     */
    public OrderCancelPopWindow verifyPopup;
    public OrderCancelConfirmPopWindow confirmDialog;
    public OrderCancelConfirmPopWindow entranceDialog;
    public OrderCancelConfirmPopWindow overPriceDialog;
    public MarginPayPopup bidPopup;
    public PriceFeedbackPop guideView;

    /**
     * Read only in checkBidPrice, where the value 5 enables the reference-price branch. No setter
     * changes it, so it stays 0 unless assigned directly.
     */
    public int entranceType = 0;

    // 跳转到其他页面后置为 true
    public static boolean awaitingSettingsReturn = false;

    // 流程步骤监听器
    public StepListener stepListener;
    // 出价回调
    public ProceedCallback proceedCallback;

    /**
     * Gets the STEP_ codes as the flow moves between checking, error, idle, confirming and
     * submitting.
     */
    public interface StepListener {
        void onStep(int step);
    }

    /**
     * The last hand-off of a bid. bidPrice is in the panel's unit, which requestBidCheck
     * multiplies by 100 when it sends the price to the server.
     */
    public interface ProceedCallback {
        void onProceed(long bidPrice, DeviceDetailData device, int bidType, long minPrice, long maxPrice, int entranceId);
    }

    /**
     * Each helper owns a fresh AuctionViewModel; create() is only a shorthand for this
     * constructor.
     */
    public BidPriceVerifyHelper() {
        initViewModel();
    }

    public static BidPriceVerifyHelper create() {
        return new BidPriceVerifyHelper();
    }

    public BidPriceVerifyHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    public BidPriceVerifyHelper setDevice(DeviceDetailData device) {
        this.device = device;
        return this;
    }

    public BidPriceVerifyHelper setFromBidHistory(boolean fromBidHistory) {
        this.fromBidHistory = fromBidHistory;
        return this;
    }

    public BidPriceVerifyHelper setStepListener(StepListener listener) {
        this.stepListener = listener;
        return this;
    }

    public BidPriceVerifyHelper setProceedCallback(ProceedCallback callback) {
        this.proceedCallback = callback;
        return this;
    }

    /**
     * Two setters exist for the anchor: this one takes a ConstraintLayout, and setAnchorViewDirect
     * takes any View.
     */
    public BidPriceVerifyHelper setAnchorView(ConstraintLayout anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public BidPriceVerifyHelper setAnchorViewDirect(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    /**
     * 开始出价验证流程
     */
    public void startBidVerification() {
        // Returns silently when the context is null or is a finishing or destroyed activity, so no
        // popup is built on a dead window.
        if (!isContextAlive(context)) return;

        // The tracking id and the step-one start mark are stamped before any gate, so they are
        // written even when a later check returns early.
        BidTimingStats.reporter.setBidTrackingId(TimeUtil.now());
        BidTimingStats.reporter.setBidStepOneStart(TimeUtil.now());

        // bidPanel is created lazily, so ensureViews must run before isShowing is read. A panel
        // already on screen means a flow is open, and the repeated tap is ignored.
        ensureViews();

        if (bidPanel.isShowing()) {
            return;
        }

        UserStatusHelper userStatus = UserStatusHelper.getInstance();
        LogUtil.debug("BidPriceVerifyHelper", "isUserLoginIn = " + userStatus.isLoggedIn());

        if (!userStatus.isLoggedIn()) {
            ExperimentSwitch.startLogin(context);
            return;
        }

        LogUtil.debug("BidPriceVerifyHelper", " isUserJoined = " + userStatus.isContractSigned());

        // A logged-in user without a signed contract gets the join dialog instead of any price
        // step.
        if (!userStatus.isContractSigned()) {
            showEntranceAsync();
            return;
        }

        LogUtil.debug("BidPriceVerifyHelper", "bidPriceStatus = " + UserInfo.bidPriceStatus);

        // Status -1 or 3 refreshes the status from the server, 1 opens the deposit popup, and 2
        // opens the address popup. Any other value, 0 included, goes straight to startBidCheck.
        if (UserInfo.bidPriceStatus == -1 || UserInfo.bidPriceStatus == 3) {
            BidTimingStats.reporter.setBidStepOneRemarks("增加默认地址、保证金、新客权益接口校验");
            verifyBidStatus();
            return;
        }

        if (UserInfo.bidPriceStatus == 1) {
            showBidPopupAsync();
            return;
        }

        if (UserInfo.bidPriceStatus == 2) {
            showVerifyPopupAsync();
            return;
        }

        BidTimingStats.reporter.setBidStepOneRemarks("");
        startBidCheck();
    }

    /**
     * A non-activity context, such as the application context, counts as alive. An
     * AppCompatActivity is also an Activity, so both checks apply to it and only the log message
     * differs.
     */
    public final boolean isContextAlive(Context context) {
        if (context == null) {
            LogUtil.debug("BidPriceVerifyHelper", "isContextAlive = context == null");
            return false;
        }
        if (context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            if (appCompatActivity.isFinishing() || appCompatActivity.isDestroyed()) {
                LogUtil.debug("BidPriceVerifyHelper", "isContextAlive AppCompatActivity isDestroyed");
                return false;
            }
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                LogUtil.debug("BidPriceVerifyHelper", "isContextAlive Activity isDestroyed");
                return false;
            }
        }
        LogUtil.debug("BidPriceVerifyHelper", "isContextAlive context alive");
        return true;
    }

    public final void initViewModel() {
        viewModel = new AuctionViewModel();
    }

    /**
     * Dismissing bidPanel runs refreshBidPanel, which reports STEP_SUBMITTING and clears the
     * panel's input.
     */
    public final void ensureViews() {
        if (bidPanel == null) {
            bidPanel = BidPricePopWindow.create(context);
            bidPanel.setOnDismissListener2(this::refreshBidPanel);
        }
        if (guideView == null) {
            guideView = PriceFeedbackPop.Companion.create(context);
            guideView.setAutoChangeStatusBar(false);
        }
    }

    private void notifyStep(int step) {
        if (stepListener != null) {
            stepListener.onStep(step);
        }
    }

    public final void notifyStepAsync(int step) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> notifyStep(step));
    }

    /**
     * Does nothing without an application context. Otherwise it reports CHECKING and runs the
     * status lookup on the disk executor, so the main thread does not wait for it.
     */
    public final void verifyBidStatus() {
        if (BaseApplication.getAppContext() != null) {
            notifyStepAsync(STEP_CHECKING);
            AppExecutors.getInstance().getDiskExecutor().execute(this::checkIdentifyCode);
        }
    }

    /**
     * The lookup result overwrites the static UserInfo.bidPriceStatus. Only 0 continues to the
     * data load. Any other code shows a toast with that code and reports STEP_ERROR, and the
     * stored value decides the next tap's branch: a 1, for example, goes straight to the deposit
     * popup.
     */
    private void checkIdentifyCode() {
        UserInfo.bidPriceStatus = AuctionViewModel.getIdentifyCode();
        if (UserInfo.bidPriceStatus == 0) {
            verifyIdentityAsync();
        } else {
            ToastUtils.showCenterToast("操作异常:" + UserInfo.bidPriceStatus);
            notifyStepAsync(STEP_ERROR);
        }
    }

    public final void verifyIdentityAsync() {
        AppExecutors.getInstance().getMainThreadExecutor().execute(this::requestPermissionIfNeeded);
    }

    /**
     * The flow continues only on API 24 (N) and above, the level at which
     * java.util.concurrent.CompletableFuture is available to startBidCheck. On older versions this
     * call returns without doing anything.
     */
    private void requestPermissionIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startBidCheck();
        }
    }

    /**
     * A true result from the brightness check aborts before anything is loaded. The two loads then
     * run in parallel. allOf finishes when both complete, and finishBidFlow runs on the thread
     * that completed last. exceptionally turns a failure in either load, or in finishBidFlow, into
     * STEP_IDLE.
     */
    public final void startBidCheck() {
        if (ScreenBrightnessUtil.INSTANCE.shouldBlock(context, true, "出价异常")) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> notifyStep(STEP_CHECKING));
        // Refreshes the service-fee row on the panel before the data arrives.
        prepareBidFuture();
        BidTimingStats.reporter.setBidStepOneUrlStart(TimeUtil.now());
        CompletableFuture.allOf(loadBidData(), loadGoodsInfo())
                .thenRun(this::finishBidFlow)
                .exceptionally(this::handlePhaseError);
    }

    public final CompletableFuture<DeviceDetailData> prepareBidFuture() {
        if (bidPanel != null) {
            bidPanel.showServiceFee(fromBidHistory);
        }
        return new CompletableFuture<>();
    }

    public final CompletableFuture<DeviceDetailData> loadBidData() {
        return loadBidDataAsync();
    }

    /**
     * Completes with the current device object on the disk executor, without any request, so it
     * only adds a thread hop.
     */
    public final CompletableFuture<DeviceDetailData> loadBidDataAsync() {
        CompletableFuture<DeviceDetailData> future = new CompletableFuture<>();
        AppExecutors.getInstance().getDiskExecutor().execute(() -> completeBidData(future));
        return future;
    }

    private void completeBidData(CompletableFuture<DeviceDetailData> future) {
        future.complete(device);
    }

    public final CompletableFuture<DeviceDetailData> loadGoodsInfo() {
        return loadGoodsInfoAsync();
    }

    public final CompletableFuture<DeviceDetailData> loadGoodsInfoAsync() {
        CompletableFuture<DeviceDetailData> future = new CompletableFuture<>();
        AppExecutors.getInstance().getDiskExecutor().execute(() -> fillNewGoodsInfo(future));
        return future;
    }

    /**
     * Fetches the latest bid for this bidding number and goods. The server value is divided by 100
     * with integer division, so 123456 becomes 1234. With num 2, allBidPrice becomes 1234 * 2 =
     * 2468.
     */
    private void fillNewGoodsInfo(CompletableFuture<DeviceDetailData> future) {
        JSONObject jsonObject = AuctionNewViewModel.getNewGoodsInfo(device.biddingNo + "", device.goodsId);
        try {
            if (jsonObject != null) {
                // A key that is missing or blank keeps the device's old value. allBidPrice is
                // still recomputed from whatever values are present.
                if (jsonObject.has("bidPrice")
                        && !TextUtil.isBlankOrNullString(jsonObject.getString("bidPrice"))) {
                    device.bidPrice = jsonObject.getLong("bidPrice") / 100;
                }
                if (jsonObject.has("num")
                        && !TextUtil.isBlankOrNullString(jsonObject.getString("num"))) {
                    device.skuNum = jsonObject.getLong("num");
                }
                device.allBidPrice = device.bidPrice * device.skuNum;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        future.complete(device);
    }

    /**
     * Returns null so the method fits exceptionally's Function<Throwable, Void>. It posts the idle
     * step so listeners stop showing progress.
     */
    private Void handlePhaseError(Throwable error) {
        LogUtil.debug("BidPriceVerifyHelper", "Error occurred in first phase: " + error.getMessage());
        AppExecutors.getInstance().getMainThreadExecutor().execute(this::notifyStepFailed);
        return null;
    }

    private void notifyStepFailed() {
        if (stepListener != null) {
            stepListener.onStep(STEP_IDLE);
        }
    }

    /**
     * Runs off the main thread. refreshPanel only queues the panel show, so when anchorView exists
     * the step-one end is posted behind it and measures up to the panel show. Without an anchor,
     * the end is stamped at once.
     */
    private void finishBidFlow() {
        BidTimingStats.reporter.setBidStepOneUrlEnd(TimeUtil.now());
        if (isLoginBlocked()) {
            return;
        }
        refreshPanel();
        if (anchorView != null) {
            anchorView.post(() -> finishLoading());
        } else {
            BidTimingStats.reporter.setBidStepOneEnd(TimeUtil.now());
            BidTimingStats.reporter.reportBidStepOne();
        }
    }

    public final boolean isLoginBlocked() {
        return false;
    }

    public final void refreshPanel() {
        showReferPriceAsync(device);
    }

    public final void showEntranceAsync() {
        AppExecutors.getInstance().getMainThreadExecutor().execute(this::showEntranceDialog);
    }

    public final void showVerifyPopupAsync() {
        AppExecutors.getInstance().getMainThreadExecutor().execute(this::showVerifyPopup);
    }

    public final void showReferPriceAsync(DeviceDetailData deviceDetailData) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> showReferPriceDialog(deviceDetailData));
    }

    public final void showBidPopupAsync() {
        AppExecutors.getInstance().getMainThreadExecutor().execute(this::showBidPopup);
    }

    private void showVerifyPopup() {
        if (!isContextAlive(context)) return;

        if (stepListener != null) {
            stepListener.onStep(STEP_IDLE);
        }

        if (verifyPopup == null) {
            verifyPopup = OrderCancelPopWindow.create(context);
            verifyPopup.setupTexts();
        }
        verifyPopup.setListener(this::openSettingsPage)
                .show(anchorView);
    }

    private void openSettingsPage(boolean goSettings) {
        JumpUtils.startUserAddressAdd((Activity) context);
        awaitingSettingsReturn = true;
    }

    /**
     * Listeners see IDLE first, then the panel fills with reference prices, quantity, totals and
     * rank tip, and then CONFIRMING is posted after it shows. Submit goes to the price checks. The
     * listener set through setDismissListener opens the rate-rules web page.
     */
    private void showReferPriceDialog(DeviceDetailData deviceDetailData) {
        if (!isContextAlive(context)) return;

        if (stepListener != null) {
            stepListener.onStep(STEP_IDLE);
        }

        bidPanel.setPriceInfo(deviceDetailData.referPriceControl,
                        deviceDetailData.bargainingPrice,
                        deviceDetailData.referPrice,
                        deviceDetailData.maxReferPrice,
                        deviceDetailData.referencePrice,
                        deviceDetailData.getMaxReferencePrice())
                .showServiceFee(fromBidHistory)
                .setMaxValue(deviceDetailData.stock)
                .setNumText(deviceDetailData.skuNum)
                .setTotalValue(deviceDetailData.getAllBidPrice())
                .setUnitPrice(deviceDetailData.bidPrice)
                .setTipText(AuctionListAdapter.buildOrderTip(deviceDetailData.rankStartTime,
                        deviceDetailData.rankResult,
                        deviceDetailData.rank,
                        deviceDetailData.rankInfo))
                .setSubmitListener((price, bidType, minPrice, maxPrice) -> onReferPriceConfirm(deviceDetailData, price, bidType, minPrice, maxPrice))
                .setDismissListener(this::openAuthPage)
                .setClickListener(index -> showDealPricePopup(deviceDetailData, index))
                .show(anchorView);
        notifyBidConfirmingAsync();
    }

    public final void notifyBidConfirmingAsync() {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> notifyBidConfirming());
    }

    private void notifyBidConfirming() {
        if (stepListener != null) {
            stepListener.onStep(STEP_CONFIRMING);
        }
    }

    private void onReferPriceConfirm(DeviceDetailData device, long price, int bidType, long minPrice, long maxPrice) {
        checkBidPriceAsync(price, device, bidType, minPrice, maxPrice, device.entranceId);
    }

    private void openAuthPage() {
        JumpUtils.openWebView(context, ApiUrls.rateRulesUrl, false);
    }

    /**
     * Only index 1 opens the price-feedback popup, filled with this item's ids and reference
     * price. Other indexes are ignored.
     */
    private void showDealPricePopup(DeviceDetailData deviceDetailData, int index) {
        if (index == 1) {
            guideView.putParams(deviceDetailData.biddingNo + "",
                            deviceDetailData.goodsId,
                            deviceDetailData.skuCode + "",
                            deviceDetailData.referencePrice)
                    .shouPop(anchorView);
        }
    }

    public final void checkBidPriceAsync(long price, DeviceDetailData device, int bidType, long minPrice, long maxPrice, int entranceId) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> checkBidPrice(device, price, bidType, minPrice, maxPrice, entranceId));
    }

    /**
     * Resets the step-two timing marks first, so a stale check interval is not reported. && binds
     * tighter than ||, so the entranceType 5 branch needs a positive refer or max refer price.
     * With the reference price shown, showBidPriceRemind decides between the server remind check
     * and a direct bid.
     */
    private void checkBidPrice(DeviceDetailData device, long price, int bidType, long minPrice, long maxPrice, int entranceId) {
        String remarks = "出价大于1万元弹框提示";
        BidTimingStats.reporter.setBidStepTwoRemarks("");
        BidTimingStats.reporter.setBidStepTwoUrls("api/dh/auction/bid/dealPrice");
        BidTimingStats.reporter.setBidCheckUrlStart(0);
        BidTimingStats.reporter.setBidCheckUrlEnd(0);
        BidTimingStats.reporter.setBidStepTwoStart(TimeUtil.now());
        if (device.isShowTheReferencePriceReal() ||
                entranceType == 5 && (device.getReferPriceLong() > 0 || device.getMaxReferPriceLong() > 0)) {
            if (device.showBidPriceRemind) {
                BidTimingStats.reporter.setBidStepTwoRemarks("增加出价提示接口校验并弹框提醒");
                BidTimingStats.reporter.setBidStepTwoUrls("api/dh/auction/bidding/getBiddingRemind、api/dh/auction/bid/dealPrice");
                BidTimingStats.reporter.setBidCheckUrlStart(TimeUtil.now());
                startBidVerify(price, device, bidType, minPrice, maxPrice, entranceId);
            } else {
                proceedBid(price, device, bidType, minPrice, maxPrice, entranceId);
            }
        } else {
            // Without reference prices, only prices above 10000 need confirming: 10000 proceeds
            // directly, and 10001 opens the dialog.
            if (price > 10000) {
                BidTimingStats.reporter.setBidStepTwoRemarks(remarks);
                if (overPriceDialog == null) {
                    overPriceDialog = OrderCancelConfirmPopWindow.create(context);
                    overPriceDialog.build();
                    overPriceDialog
                            .setTitleText(context.getResources().getString(R.string.string_332))
                            .setContentText("")
                            .setInnerWidth(315)
                            .setTitleTopMargin(30)
                            .setTitleBold(false);
                }

                // The listener is replaced on each show so it carries this price. Only a true
                // result submits the bid.
                overPriceDialog.setListener(confirm -> onDifferenceConfirm(price, device, bidType, minPrice, maxPrice, entranceId, confirm))
                        .show(anchorView);
                // Dismissing this dialog also hides the bid panel, so the user starts again from a
                // fresh panel.
                overPriceDialog.setOnDismissListener2(this::onOverPriceDismiss);
            } else {
                proceedBid(price, device, bidType, minPrice, maxPrice, entranceId);
            }
        }
    }

    /**
     * Shows the panel spinner and cancels any earlier request. It then sends the remind request on
     * the io scheduler and handles the result on the main thread. On error, only the spinner is
     * hidden and the error is logged; no step is reported and the panel stays open.
     */
    public final void startBidVerify(long price, DeviceDetailData device, int bidType, long minPrice, long maxPrice, int entranceId) {
        setLoadingVisible(true);
        if (bidDisposable != null) {
            try {
                if (!bidDisposable.isDisposed()) {
                    bidDisposable.dispose();
                }
                bidDisposable = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bidDisposable = io.reactivex.Observable.just(device).map(x -> {
            return requestBidCheck(price, entranceId, x);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultData -> handleBidRemindResult(price, device, bidType, minPrice, maxPrice, entranceId, resultData), throwable -> {
                    setLoadingVisible(false);
                    LogUtil.debug("BidPriceVerifyHelper", "bid remind request error: " + throwable.getMessage());
                });
    }

    public void setLoadingVisible(boolean visible) {
        if (bidPanel == null) return;
        if (visible) {
            bidPanel.binding.loadingLt.setVisibility(View.VISIBLE);
        } else {
            bidPanel.binding.loadingLt.setVisibility(View.GONE);
        }
    }

    public void setBidPanelVisible(boolean visible) {
        if (bidPanel == null) return;
        if (visible) {
            bidPanel.show(anchorView);
        } else {
            if (bidPanel.isShowing()) {
                bidPanel.dismiss();
            }
        }
    }

    /**
     * The price is sent multiplied by 100, so 1500 becomes 150000. A failed put is only printed,
     * and the request is still sent with the fields already set.
     */
    public static BidCheckData requestBidCheck(long price, int entranceId, DeviceDetailData bidData) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("biddingNo", bidData.biddingNo);
            jo.put("bidPrice", price * 100);
            jo.put("bidMerchandiseDetailId", bidData.id);
            jo.put("goodsId", bidData.goodsId);
            jo.put("skuCode", bidData.skuCode);
            jo.put("entranceId", entranceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RequestUtil.Companion.getBidRemind(jo);
    }

    private void onDifferenceConfirm(long price, DeviceDetailData device, int bidType, long minPrice, long maxPrice, int entranceId, boolean confirm) {
        if (confirm) {
            proceedBid(price, device, bidType, minPrice, maxPrice, entranceId);
        }
    }

    private void onOverPriceDismiss() {
        setBidPanelVisible(false);
    }

    /**
     * A result that arrives after the panel has closed is dropped. Otherwise the spinner is hidden
     * and the check end is stamped, and isShowTipPop decides between the confirm dialog and a
     * direct bid.
     */
    private void handleBidRemindResult(long price, DeviceDetailData device, int bidType, long minPrice, long maxPrice, int entranceId, BidCheckData resultData) throws Exception {
        if (bidPanel != null && bidPanel.isShowing()) {
            setLoadingVisible(false);
            LogUtil.debug("BidPriceVerifyHelper", "resultData.isShowTipPop() = " + resultData.isShowTipPop(0));
            BidTimingStats.reporter.setBidCheckUrlEnd(TimeUtil.now());
            if (resultData.isShowTipPop(0)) {
                showOverPriceConfirm(price, device, bidType, minPrice, maxPrice, entranceId, resultData);
            } else {
                proceedBid(price, device, bidType, minPrice, maxPrice, entranceId);
            }
        }
    }

    /**
     * Built once with fixed texts. The message is rebuilt on each call with two highlighted
     * amounts. For a price of 1500, the first span runs from 7 to 12 and covers "¥1500"; the
     * second covers the difference amount after the fixed middle text.
     */
    public final void showOverPriceConfirm(long price, DeviceDetailData device, int bidType, long minPrice, long maxPrice, int entranceId, BidCheckData resultData) {
        if (confirmDialog == null) {
            confirmDialog = OrderCancelConfirmPopWindow.create(context);
            confirmDialog.build();
            confirmDialog
                    .setTitleText("出价提醒")
                    .setContentText("")
                    .setConfirmText("我再想想")
                    .setCancelText("确认出价")
                    .setCancelVisible(true)
                    .setContentTopMargin(39)
                    .setContentTextSize(15)
                    .setTitleTopMargin(30)
                    .setTitleBold(true)
                    .setContentGravity(false);
        }

        String priceStr = "¥" + price;
        String differenceStr = "¥" + resultData.getDifferencePriceShow(0);
        SpannableString spannableString = new SpannableString("您的出价金额为" + priceStr + "元，与起拍价价差为" + differenceStr + "元，请确认是否继续出价?");
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)),
                7,
                ("您的出价金额为" + priceStr).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)),
                ("您的出价金额为" + priceStr + "元，与起拍价价差为").length(),
                ("您的出价金额为" + priceStr + "元，与起拍价价差为" + differenceStr).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        confirmDialog.setContentSpannable(spannableString);
        confirmDialog.setListener(confirm -> onConfirmPrice(price, device, bidType, minPrice, maxPrice, entranceId, confirm));
        // Closing the dialog, whatever the answer, dismisses the bid panel as well.
        confirmDialog.setOnDismissListener2(this::onConfirmDismiss);
        confirmDialog.show(anchorView);
    }

    private void onConfirmPrice(long price, DeviceDetailData device, int bidType, long minPrice, long maxPrice, int entranceId, boolean confirm) {
        if (confirm) {
            proceedBid(price, device, bidType, minPrice, maxPrice, entranceId);
        }
    }

    private void onConfirmDismiss() {
        setBidPanelVisible(false);
    }

    /**
     * Stamps the bid-request start only when a callback is set. Without one, the submit has no
     * effect.
     */
    public final void proceedBid(long bidPrice, DeviceDetailData device, int bidType, long minPrice, long maxPrice, int entranceId) {
        if (proceedCallback != null) {
            BidTimingStats.reporter.setBidUrlStart(TimeUtil.now());
            proceedCallback.onProceed(bidPrice, device, bidType, minPrice, maxPrice, entranceId);
        }
    }

    /**
     * Reports IDLE, then posts CONFIRMING before the popup shows. When the popup is dismissed,
     * onPopDismiss reports SUBMITTING.
     */
    private void showBidPopup() {
        if (!isContextAlive(context)) return;

        if (stepListener != null) {
            stepListener.onStep(STEP_IDLE);
        }

        if (bidPopup == null) {
            bidPopup = MarginPayPopup.create(context);
            bidPopup
                    .setOptionListener(this::handleSettingsResult)
                    .setPopDismissListener(this::onPopDismiss);
        }
        notifyBidConfirmingAsync();
        bidPopup.shouPop(anchorView);
    }

    /**
     * Option 0 opens the deposit details, and option 1 opens the deposit page and flags
     * awaitingSettingsReturn. Other values do nothing. Both options cast context to Activity.
     */
    private void handleSettingsResult(int result) {
        if (result == 0) {
            JumpUtils.openDepositDetail((Activity) context);
        } else if (result == 1) {
            JumpUtils.openDeposit((Activity) context);
            awaitingSettingsReturn = true;
        }
    }

    private void onPopDismiss(boolean isDismiss) {
        notifyBidSubmittingAsync();
    }

    public final void notifyBidSubmittingAsync() {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> notifyBidSubmitting());
    }

    private void notifyBidSubmitting() {
        if (stepListener != null) {
            stepListener.onStep(STEP_SUBMITTING);
        }
    }

    /**
     * Unlike the other popups, this one reports no step. It is built and wired once, and only a
     * true result opens the join page.
     */
    private void showEntranceDialog() {
        if (!isContextAlive(context)) return;

        if (entranceDialog == null) {
            entranceDialog = OrderCancelConfirmPopWindow.create(context);
            entranceDialog
                    .setTitleText("提示")
                    .setContentText("为保障您的交易合规性，请先完成入驻")
                    .setContentWidth(238)
                    .setCancelVisible(true)
                    .setInnerWidth(285)
                    .setTitleTopMargin(20)
                    .setTitleBold(true)
                    .setConfirmText(context.getResources().getString(R.string.string_80))
                    .setCancelText("去入驻")
                    .setCancelTextColor(context.getResources().getColor(R.color.orange_FF4C00))
                    .build();
            entranceDialog.setListener(this::onEntranceResult);
        }
        entranceDialog.show(anchorView);
    }

    private void onEntranceResult(boolean isSuccess) {
        if (isSuccess) {
            JumpUtils.openJoin(context);
        }
    }

    /**
     * Runs whenever bidPanel is dismissed, including through setBidPanelVisible(false). It reports
     * SUBMITTING and clears the typed input.
     */
    private void refreshBidPanel() {
        notifyBidSubmittingAsync();
        bidPanel.clearInputAndDismiss();
    }

    /**
     * Static, because it only stamps the step-one end and sends the step-one timing report.
     */
    public static void finishLoading() {
        BidTimingStats.reporter.setBidStepOneEnd(TimeUtil.now());
        BidTimingStats.reporter.reportBidStepOne();
    }
}
