/*
 * Shows the detail page for one item of a sealed-bid goods list passed in by intent, and lets the
 * user page through that list and bid on the shown item. onCreate caches views and wires adapters,
 * then parses the list and calls loadItem. loadItem fetches the item detail and its auction on the
 * disk executor and posts showGoodsInfo to the main thread, which runs every bind method. A bid
 * goes from onBidClick to startBid, through BidPriceVerifyHelper's proceed callback to submitBid
 * on the disk executor, then back to onBidResult on the main thread. Shared state is currentIndex,
 * bidGoodsList, currentTick, pendingBid and the static bidClicked.
 */
package com.dh.auction.ui.activity.auction;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AuctionListAdapter;
import app.adapter.DeviceDetailQaAdapter;
import app.adapter.DeviceImageVideoListAdapter;
import app.adapter.DeviceInfoAdapter;
import app.adapter.DeviceQaAdapter;
import app.adapter.PriceHistoryAdapter;
import app.adapter.ProductTabAdapter;
import app.adapter.QaCheckAdapter;
import app.adapter.QaContentAdapter2;
import app.auction.AuctionSensorUtil;
import app.auction.BidPriceVerifyHelper;
import app.binding.DeviceDetailBinding;
import app.binding.DeviceDetailBinding3;
import app.binding.DeviceSpecDescBinding;
import app.binding.EmptyListBinding;
import app.binding.GoodsDetailGuaranteeBinding;
import app.binding.HomeProgressBinding;
import app.binding.IncludeDeviceDetailTwoBinding;
import app.binding.IncludeGoodsDetailNewQaBinding;
import app.binding.PriceHistoryBinding;
import app.dialog.AbnormalAccountDialog;
import app.dialog.CustomDialog;
import app.flowpath.DeviceFlowAdapter;
import app.net.NetworkUtils2;
import app.popup.DeviceInfoPicturePopWindow;
import app.popup.MarginGearPopup;
import app.popup.OrderCancelConfirmPopWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import screen.ScreenUtils;
import survey2.SurveyType;
import app.perf.GoodsDetailTracker;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AuctionPriceHistory;
import com.dh.auction.bean.BeanWithOutData;
import com.dh.auction.bean.BidGoodsDataInfo;
import com.dh.auction.bean.BidGoodsInfo;
import com.dh.auction.bean.DepositBalance;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.HistoryListBean;
import com.dh.auction.bean.NewQaDataWithPicKt;
import com.dh.auction.bean.PriceDetail;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.bean.params.bidding.AuctionTransferParams;
import com.dh.auction.model.ListDataViewModel;
import com.dh.auction.model.UserBidBeforeViewModel;
import com.dh.auction.retrofit.RequestUtil;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.price.BaseEpAc;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.auctioncenter.AuctionViewModel;
import com.dh.auction.ui.myauction.MyAuctionViewModel;
import com.dh.auction.view.StarRatingView;
import com.dh.auction.view.TimerTickerView;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.BidTimingStats;
import app.util2.BlacklistDialogs;
import app.util2.ClickFilter;
import app.util2.DateUtil;
import app.util2.DeviceConfigurationUtil;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.ImageScaler;
import app.util2.JumpUtils;
import app.util2.KeyboardResizer;
import app.util2.LogUtil;
import app.util2.PopManager;
import app.util2.SensorsUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

/**
 * Most work is split between worker threads, which make blocking view-model and RequestUtil calls,
 * and the main thread, which touches views. Helpers such as showProgress, setLoadingAsync,
 * setBidLoading and setBidDone can therefore be called from either thread: each one posts its view
 * work to the main-thread executor.
 */
public class MyAuctionDetailActivity extends BaseAuctionDetailActivity {
    private static final String TAG = "MyAuctionDetailActivity";

    /**
     * Static, so it keeps its value across instances of this screen within one process. It is set
     * by a bid click or when the customer-service view becomes visible. onCreate skips the
     * past-bid query and the service-view timer once it is true.
     */
    public static boolean bidClicked;
    public TimerTickerView timerPicker;
    public ImageView guaranteeLevelImage;
    public TextView finishTimeText;
    public TextView unitOneText;
    /**
     * The detail of the last item that loaded with result_code "0000". It is assigned only in
     * showGoodsInfo and stays null until the first such load. The level-description click and
     * buildServiceJson read it.
     */
    public BidGoodsDataInfo currentBidGoods;
    public TextView aPlusTextBack;
    public RecyclerView reportRecycler;
    /**
     * Created on the first showTopDialog call and reused for every later tag.
     */
    public CustomDialog tipDialog;
    public TextView aPlusText;
    public TextView guaranteeLevelText;
    public RecyclerView imageVideoRecycler;
    public ImageView levelImage;
    public TextView unitTwoText;
    public DeviceImageVideoListAdapter detailAdapter;
    public TextView skuDescText;
    public TextView letteringThreeText;
    public ImageView topImage;
    public TextView skuContent;
    public ConstraintLayout priceHistoryLayout;
    public ConstraintLayout ratingLayout;
    public TextView bidNoTitle;
    public TextView checkAllText;
    public StarRatingView ratingView;
    public TextView bidNoText;
    public ImageView priceHistoryArrow;
    public TextView merchandiseIdTitle;
    public View priceHistoryDivider;
    public TextView merchandiseIdText;
    public RecyclerView recordRecycler;
    public View dividerLine;
    public RecyclerView tagFlowRecycler;
    public RecyclerView deviceInfoRecycler;
    public ImageView preOneArrowImage;
    public Group tipGroup;
    public ImageView nextOneArrowImage;
    public TextView startPriceText;
    public TextView preOneButton;
    public TextView deviceStoreText;
    public TextView nextOneButton;
    public TextView bidTotalTitle;
    public Button bidButton;
    public TextView bidTotalPrice;
    public NestedScrollView scrollLayout;
    public TextView oneChargeTitle;
    public ImageView loadingImage;
    public TextView oneChargeRmbIcon;
    public ConstraintLayout progressLayout;
    public TextView oneChargeContent;
    public ImageView progressImage;
    public ConstraintLayout bidRecordLayout;
    public ConstraintLayout bottomBarLayout;
    public ConstraintLayout remarkLayout;
    public TextView rankTipText;
    public TextView remarkText;
    public View titleSpaceView;
    public ConstraintLayout qaContainer;
    public ConstraintLayout marginValueTipLayout;
    public RecyclerView qaParamsRecycler;
    public TextView marginValueText;
    public ImageView marginTipIcon;
    /**
     * Holds the latest deposit-balance subscription from showBidPanel; onDestroy disposes it.
     */
    public Disposable depositDisposable;
    public NestedScrollView defaultScrollLayout;
    public ConstraintLayout emptyContainer;
    public ConstraintLayout qaParamsOpenLayout;
    public ImageView defaultIcon;
    public TextView qaParamsTitle;
    public TextView tipText;
    public CheckBox qaParamsOpenListCheck;
    public TextView tipContentText;
    public RecyclerView qaParamsOpenRecycler;
    public TextView defaultRefreshButton;
    public TextView letteringOne;
    /**
     * Created lazily by showQaPictures. onDestroy stops its loading, releases its adapters and
     * sets it back to null.
     */
    public DeviceInfoPicturePopWindow picturePopup;
    public ConstraintLayout qaReportTotalLayout;
    public OrderCancelConfirmPopWindow settleTipPop;
    public TextView qaReportTotalText;
    /**
     * Created only through ensurePopup2, so every caller goes through that method before using it.
     */
    public MarginGearPopup gearPopup;
    public ConstraintLayout reportLayout;
    public MyAuctionViewModel myAuctionViewModel;
    public ConstraintLayout normalInnerLayout;
    public UserBidBeforeViewModel userBidBeforeViewModel;
    public View reportBackground;
    public DeviceQaAdapter qaAdapter;
    public TextView letteringTwo;
    public DeviceDetailQaAdapter deviceDetailQaAdapter;
    public ConstraintLayout faultTitleLayout;
    public PriceHistoryAdapter priceHistoryAdapter;
    public TextView faultCountText;
    public DeviceInfoAdapter deviceInfoAdapter;
    public TextView faultSummaryText;
    public QaCheckAdapter defectQaAdapter;
    public DeviceDetailBinding3 binding;
    public CheckBox faultOpenCheck;
    public QaCheckAdapter normalQaAdapter;
    public ConstraintLayout contentLayout;
    public RecyclerView faultList;
    public QaContentAdapter2 qaContentAdapter;
    public ConstraintLayout titleBarLayout;
    public ConstraintLayout normalTitleLayout;
    public TextView backText;
    public TextView normalTitle;
    /**
     * Index into bidGoodsList of the item on screen. It starts from the "auction_position" extra
     * (default 0) and changes only in onNextClick and onPrevClick. loadItem and the tracking
     * getters all read it directly.
     */
    public int currentIndex;
    public TextView auctionNameText;
    public TextView normalSummaryText;
    /**
     * Read from the "entrance_id" extra, default 0. submitBid sends it with the bid, and startBid
     * uses it when the item's own entranceId is 0 or less.
     */
    public int entranceId;
    public ConstraintLayout timerLayout;
    public CheckBox normalOpenCheck;
    /**
     * Stays null unless the "auction_list_params" JSON contains "paramsType".
     */
    public AuctionTransferParams transferParams;
    public ConstraintLayout headLayout;
    public RecyclerView normalList;
    public ImageView auctionStatusImage;
    public ConstraintLayout guaranteeContainer;
    /**
     * 竞价商品列表
     */
    public final List<BidGoodsInfo> bidGoodsList = new ArrayList<>();
    /**
     * Set in onActivityResult when request 0 returns result 13668, so that the next
     * bindActionButton starts a bid on its own. Every bindActionButton path leaves it false, and
     * so do loadItem's empty path and showGoodsInfo's failure path.
     */
    public boolean pendingBid = false;
    /**
     * 当前商品id
     */
    public String currentMerchandiseId = "";
    /**
     * The auction of the last successful load. startBid reads its chargeServiceFee, which is safe
     * because the bid listener is set only after showGoodsInfo has assigned this field.
     */
    public GoodsListData currentGoods = null;
    /**
     * Tab 0 maps to the top of the page, tab 1 to the QA summary block and tab 2 to the
     * image/video list (see scrollToSection and updateHeaderAnchor).
     */
    public final ProductTabAdapter tabAdapter = new ProductTabAdapter();
    /**
     * Reused out-array for getLocationOnScreen; index 1 holds the y position. Reusing it avoids an
     * allocation on every scroll event.
     */
    public final int[] locationBuf = new int[2];
    /**
     * Milliseconds left on the running end countdown, updated by its tick listener. bindGoodsInfo
     * resets it to -1 so a value from the previous item cannot block a bid; it stays -1 while no
     * end countdown has ticked.
     */
    public long currentTick = -1L;

    /**
     * Called with the flat index of a tapped picture. It loads all of deviceInfoAdapter's picture
     * groups into the shared popup, then opens the viewer at that index, using the group-based
     * close index computed from the same groups.
     */
    private void showPhotoAt(int index) {
        getPicPopWindow().setTradePics(NewQaDataWithPicKt.Companion.createAdapterDataList(deviceInfoAdapter.getGroups()));
        getPicPopWindow().showThumbsAt(NewQaDataWithPicKt.Companion.getCloseIndex(index, deviceInfoAdapter.getGroups()),
                index, contentLayout);
    }

    /**
     * Runs 150 ms after postScrollToTop, so it checks again that binding is set (onDestroy clears
     * it) and that the activity is not finishing. 33 is View.FOCUS_UP, which makes fullScroll jump
     * to the top.
     */
    private void scrollToTop() {
        if (binding != null && !isFinishing()) {
            scrollLayout.fullScroll(33);
        }
    }

    /**
     * Refresh button on the error panel; it reloads the current item. loadItem reads currentIndex
     * itself, so the argument only mirrors it.
     */
    @SensorsDataInstrumented
    private void onRefreshClick(View view) {
        loadItem(currentIndex);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMarginTipClick(View view) {
        showMarginGearPop();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hides the floating customer-service prompt before opening the chat, so it does not stay on
     * screen after the user has used it.
     */
    @SensorsDataInstrumented
    private void onServiceChatClick(View view) {
        binding.customerServiceView.setVisibility(View.GONE);
        onServiceChart();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does nothing until a detail has loaded. The fineness code is sent only when fineness is
     * shown and not blank, otherwise null. The evaluation level is sent only when it is shown and
     * not blank, otherwise as an empty string. The click is tracked either way.
     */
    @SensorsDataInstrumented
    private void onLevelDescClick(View view) {
        BidGoodsDataInfo info = currentBidGoods;
        if (info != null) {
            String merchandiseId = info.merchandiseId;
            Long categoryId = info.categoryId;
            Integer finenessCode = currentBidGoods.showFineness && !TextUtil.isBlankOrNullString(currentBidGoods.fineness)
                    ? Integer.valueOf(currentBidGoods.finenessCode) : null;
            openLevelDescription(merchandiseId, categoryId, finenessCode,
                    currentBidGoods.showEvaluationLevel && !TextUtil.isBlankOrNullString(currentBidGoods.evaluationLevel)
                            ? currentBidGoods.evaluationLevel : "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs from contentLayout's message queue (see postDepositBalance). A null balance or a
     * finishing activity is ignored; otherwise the gear popup is created if needed and given the
     * balance's gear illustration text.
     */
    private void showDepositBalance(DepositBalance depositBalance) {
        if (depositBalance != null && !isFinishing()) {
            ensurePopup2();
            gearPopup.setIllustrate(depositBalance.marginGearIllustrate);
        }
    }

    /**
     * Opens the bid history for this item's bidding number and item id, and reports the
     * record-click event.
     */
    @SensorsDataInstrumented
    private void onBidRecordClick(BidGoodsDataInfo info, View view) {
        openPriceHistory(info.biddingNo, info.id);
        trackAction("B2B_APP_AuctionProductRecordClick");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Delayed target of showLoadingView(false); the isFinishing check covers the 100 ms gap.
     */
    private void hideLoading() {
        if (isFinishing()) {
            return;
        }
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * Mapping step of the RxJava chain in showBidPanel, run on the io scheduler; the argument is
     * the "" seed and is not read. A null balance is swapped for a new DepositBalance because
     * RxJava 2 rejects null from map. bindDeposit then hides the tip for it if its id and userId
     * are both 0.
     */
    public static DepositBalance loadDepositBalance(String ignored) throws Exception {
        DepositBalance depositBalance = MyAuctionViewModel.getDepositBalance();
        return depositBalance == null ? new DepositBalance() : depositBalance;
    }

    /**
     * Main-thread half of setBidLoading; it is skipped once the activity is finishing.
     */
    private void applyBidLoading(BidPriceVerifyHelper bidPriceVerifyHelper, boolean loading) {
        if (isFinishing()) {
            return;
        }
        bidPriceVerifyHelper.setLoadingVisible(loading);
    }

    /**
     * Delayed target of showProgressLayout(false); it runs 300 ms later, which is why it checks
     * isFinishing again.
     */
    private void hideProgressLayout() {
        if (isFinishing()) {
            return;
        }
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Showing is skipped while the full-page loading image is visible, so the two loading states
     * never stack. Hiding is delayed 300 ms, so a quick show/hide pair does not flicker. Nothing
     * happens if progressLayout is not yet bound.
     */
    private void showProgressLayout(boolean show) {
        if (isFinishing()) {
            return;
        }
        if (progressLayout != null) {
            if (show) {
                // 加载图显示时不再叠加进度层
                if (loadingImage.getVisibility() == View.VISIBLE) {
                    return;
                }
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.postDelayed(this::hideProgressLayout, 300);
            }
        }
    }

    /**
     * Main-thread half of requestBidPriceStatus. It stores the code in the static
     * UserInfo.bidPriceStatus for other screens and hides any progress that refreshBidStatus
     * showed.
     */
    private void updateBidPriceStatus(int bidPriceStatus) {
        UserInfo.bidPriceStatus = bidPriceStatus;
        LogUtil.debug(TAG, "updateUserBidPriceStatus：获取最新保证金状态");
        showProgress(false);
    }

    /**
     * Runs on the disk executor (queued by refreshBidStatus) because getIdentifyCode blocks, then
     * hands the code to the main thread.
     */
    private void requestBidPriceStatus() {
        int bidPriceStatus = AuctionViewModel.getIdentifyCode();
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> updateBidPriceStatus(bidPriceStatus));
    }

    /**
     * Step listener given to BidPriceVerifyHelper. IDLE and ERROR re-enable the bid button and
     * hide progress; CHECKING disables the button and shows progress. SUBMITTING resets the
     * status-bar text colour and CONFIRMING dims the status bar. setLoadingAsync passes an empty
     * label, so the button text is left as it was.
     */
    private void handleBidStatus(int step) {
        if (step == BidPriceVerifyHelper.STEP_IDLE) {
            setLoadingAsync(true);
            showProgress(false);
        } else if (step == BidPriceVerifyHelper.STEP_CHECKING) {
            setLoadingAsync(false);
            showProgress(true);
        } else if (step == BidPriceVerifyHelper.STEP_ERROR) {
            setLoadingAsync(true);
            showProgress(false);
        } else if (step == BidPriceVerifyHelper.STEP_SUBMITTING) {
            setStatusTextColor(true);
        } else if (step == BidPriceVerifyHelper.STEP_CONFIRMING) {
            setStatusBarHalfDarkColor(true);
        }
    }

    /**
     * Runs on the disk executor because getBidDealPrice blocks. The button is disabled and
     * progress and the helper's loading state are shown before the call; progress is hidden and
     * the button re-enabled after it. Only then is the result posted to onBidResult. The helper's
     * loading flag is cleared there, not here.
     */
    private void submitBid(BidGoodsDataInfo goodsInfo, BidPriceVerifyHelper bidPriceVerifyHelper, long bidPrice, int diffPrice) {
        String times = "" + goodsInfo.biddingNo;
        String skuIdStr = "" + goodsInfo.id;
        LogUtil.debug(TAG, "biddingNoStr = " + times + " - idStr = " + skuIdStr + " - entranceId = " + entranceId);
        showProgress(true);
        setLoadingAsync(false);
        setBidLoading(bidPriceVerifyHelper, true);
        BeanWithOutData result = RequestUtil.Companion.getBidDealPrice(times, skuIdStr, bidPrice, goodsInfo.goodsId,
                goodsInfo.skuCode, diffPrice, entranceId);
        showProgress(false);
        setLoadingAsync(true);
        startBidRequest(bidPrice, result, goodsInfo.biddingNo, goodsInfo, bidPriceVerifyHelper);
    }

    /**
     * Runs on the main thread, posted from startBidRequest. If the activity is finishing it
     * returns at once, which also skips the closing refreshBidStatus. A bidPrice of 0 or less is reported as a
     * cancelled bid. On success the current item is reloaded so price, rank and button text come
     * from the server again.
     */
    private void onBidResult(BeanWithOutData result, BidPriceVerifyHelper bidPriceVerifyHelper, long bidPrice, BidGoodsDataInfo goodsInfo) {
        if (isFinishing()) {
            return;
        }
        BidTimingStats.reporter.onBidResult(result);
        setBidLoading(bidPriceVerifyHelper, false);
        if (result.isSuccess()) {
            // Hides the helper's bid panel after a successful bid (applyBidDone shows it when done
            // is false).
            setBidDone(bidPriceVerifyHelper, true);
            if (bidPrice <= 0) {
                ToastUtils.showCenterToast("取消出价成功!");
            } else {
                ToastUtils.showCenterToast("出价成功!");
            }
            if (binding != null) {
                binding.customerServiceView.setVisibility(View.GONE);
            }
            // The label still shows the state from before this bid, because the reload comes after
            // this check. "出价" is set by bindGoodsInfo only when the item's bidPrice was 0 or
            // less, so the survey card is attached only after a first bid and not after a change.
            if (bidButton != null && "出价".equals(bidButton.getText().toString())) {
                BaseEpAc.Companion.bindSurveyCard(contentLayout, SurveyType.SURVEY_TYPE_AUCTION_BID, goodsInfo.merchandiseId);
            }
            // Reloads the detail so that price, rank, totals and button label come from the server
            // again.
            loadItem(currentIndex);
        } else {
            // A null code becomes "" because a switch on a null String throws
            // NullPointerException; "" falls through to the default toast.
            String errorCode = result.getCode() == null ? "" : result.getCode();
            switch (errorCode) {
                // This code opens the change popup for the same bidding number. When it closes,
                // the helper's bid panel is shown again so the user can retry.
                case "CB0508":
                    getChangePop().setOnDismissListener2(() -> onMarginPopDismiss(bidPriceVerifyHelper));
                    showChangePop(contentLayout, goodsInfo.biddingNo);
                    break;
                // Shows the server message in a dialog; closing it shows the bid panel again.
                case "CB0600":
                    PopManager.showMessageDialog(this, result.getMessage())
                            .setOnDismissListener(dialogInterface -> onDialogDismiss(bidPriceVerifyHelper, dialogInterface));
                    break;
                // Builds the entry-position JSON that the blacklist dialog takes. A JSONException
                // while filling it is only logged, so the dialog still opens.
                case "CB0602": {
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("入口位置:", "暗拍-商品详情");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BlacklistDialogs.factory.createDialog(this, jo, result.getMessage()).show(contentLayout);
                    break;
                }
                // Shows the abnormal-account dialog; closing it shows the bid panel again.
                case "CB1005": {
                    AbnormalAccountDialog abnormalDialog = AbnormalAccountDialog.Companion.create(this);
                    abnormalDialog.setOnDismissListener(dialogInterface -> onAbnormalDialogDismiss(bidPriceVerifyHelper, dialogInterface));
                    abnormalDialog.show();
                    break;
                }
                // Any other code shows the server message as a toast, or a generic failure text
                // when the message is blank.
                default:
                    if (!TextUtil.isBlankOrNullString(result.getMessage())) {
                        ToastUtils.showCenterToast(result.getMessage());
                    } else {
                        ToastUtils.showCenterToast("出价失败");
                    }
                    break;
            }
        }
        // Reached after every outcome, success or failure: the bid status is asked again. The only
        // exception is the early return for a finishing activity.
        refreshBidStatus();
    }

    /**
     * Main-thread half of setBidDone. The panel is visible exactly when done is false, so a
     * success hides it and each dismiss handler brings it back.
     */
    private void applyBidDone(BidPriceVerifyHelper bidPriceVerifyHelper, boolean done) {
        if (isFinishing()) {
            return;
        }
        bidPriceVerifyHelper.setBidPanelVisible(!done);
    }

    /**
     * Main-thread half of setLoadingAsync. The empty label tells setBidButtonState to leave the
     * button text unchanged and only switch enabled state and background.
     */
    private void showLoadingStatus(boolean loadingStatus) {
        if (isFinishing()) {
            return;
        }
        setBidButtonState(loadingStatus, "");
    }

    /**
     * Request code 100010 makes onActivityResult reload the current item after login, so the
     * button is bound again for the logged-in user. A click rejected by ClickFilter is still
     * tracked.
     */
    @SensorsDataInstrumented
    private void onLoginClick(View v) {
        if (!ClickFilter.isClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        startActivityForResult(new Intent(this, LoginActivity.class), 100010);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Bid-button listener for users who are logged in but not allowed to bid yet (see
     * bindActionButton).
     */
    @SensorsDataInstrumented
    private void onSettleClick(View v) {
        showSettleDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * bidClicked is set and the service prompt suppressed before any check, so they change even if
     * the bid is then refused. The checks run in order: network, click filter, then a minimum API
     * level of 24. Every exit reports the click.
     */
    @SensorsDataInstrumented
    private void onBidClick(BidGoodsDataInfo info, View v) {
        bidClicked = true;
        binding.customerServiceView.setCanShow(false);
        if (!checkNetwork()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!ClickFilter.isClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        //TS暗拍的时候 自动检测一下手机版本 如果小于7.0的话，提示升级系统
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 24) {
            ToastUtils.showCenterToast("当前手机系统版本过低，请升级系统版本或更换手机出价-" + sdkInt);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        startBid(info);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Main-thread end of loadGoodsDetail: it removes both loading indicators before binding, so a
     * failed load still uncovers the error panel.
     */
    private void onGoodsDetailLoaded(GoodsListData bidResult, BidGoodsDataInfo goodsResult) {
        showLoadingView(false);
        showProgress(false);
        showGoodsInfo(bidResult, goodsResult);
    }

    /**
     * Runs on the disk executor and makes two blocking calls in a row: the item detail, then its
     * auction (page 1, current app version). GoodsDetailTracker records the start and end of each
     * call; a non-null auction is reported as "0000". The result is posted to the main thread only
     * if the activity is still alive; showGoodsInfo checks this again because it can finish in
     * between.
     */
    private void loadGoodsDetail(BidGoodsInfo info) {
        GoodsDetailTracker.GoodsDetailRecorder recorder = GoodsDetailTracker.recorder;
        recorder.onFrameStart();
        BidGoodsDataInfo goodsResult = myAuctionViewModel.getGoodsDetailByType(0, "" + info.biddingNo, info.merchandiseId, "",
                info.goodsId);
        recorder.onDetailEnd(goodsResult.result_code, "api/dh/app/no/login/bidding/merchandise/detail", false);
        recorder.onBidStart();
        GoodsListData auction = myAuctionViewModel.getAuction("" + info.biddingNo, 1, DeviceConfigurationUtil.getAppVersionName(this));
        recorder.onEntranceEnd(auction != null ? "0000" : "", "api/dh/app/no/login/bidding/merchandise/detail");
        if (!isFinishing() && binding != null) {
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> onGoodsDetailLoaded(auction, goodsResult));
        }
    }

    /**
     * Item click on the detail image/video list. Type 1 opens the original picture in a
     * single-image viewer; any other type is treated as a video URL. A bad position or an item of
     * an unexpected class is caught and only logged.
     */
    private void onMerchandisePreviewClick(BaseQuickAdapter<?, ?> listAdapter, View view, int position) {
        if (detailAdapter == null) {
            return;
        }
        try {
            if (((PriceDetail.DataBean.ModelMerchandise) detailAdapter.getData().get(position)).type == 1) {
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(((PriceDetail.DataBean.ModelMerchandise) detailAdapter.getData().get(position)).originalPictureUrl);
                getLoadingDialog().setImages(imageList).shouPop(contentLayout);
            } else {
                playVideoOrError(((PriceDetail.DataBean.ModelMerchandise) detailAdapter.getData().get(position)).videoUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the adapter on first use. An empty or null list hides the whole image/video section
     * instead of leaving an empty block.
     */
    public final void showDetailImages(List<PriceDetail.DataBean.ModelMerchandise> images) {
        initAdapter();
        if (images != null && !images.isEmpty()) {
            imageVideoRecycler.setVisibility(View.VISIBLE);
            if (detailAdapter != null) {
                detailAdapter.setList(images);
            }
        } else {
            imageVideoRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * The argument is true when there are no pictures (see bindImages). In that case the divider
     * is shown and the tip group is hidden; with pictures the divider turns invisible, keeping its
     * space, and the tip group is shown.
     */
    public final void setNoImageVisible(boolean show) {
        if (dividerLine != null) {
            if (show) {
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                dividerLine.setVisibility(View.INVISIBLE);
            }
        }
        if (tipGroup != null) {
            if (!show) {
                tipGroup.setVisibility(View.VISIBLE);
            } else {
                tipGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bidding is refused in the final 10 minutes: a tick of 300000 (5 min left) falls in (0,
     * 600000] and shows the cut-off toast, while -1 from an item that is not running passes this
     * check. The item's fields are then copied into a DeviceDetailData for the verify helper. The
     * helper runs the check steps and calls onProceedBid with the chosen price.
     */
    public final void startBid(BidGoodsDataInfo info) {
        if (binding == null || isFinishing()) {
            return;
        }
        LogUtil.debug(TAG, "biddingAdapter.currentTick = " + currentTick);
        if (currentTick > 0 && currentTick <= 600000) {
            ToastUtils.showCenterToast("暗拍出价截止时间为场次结束前10分钟，请提前锁定心仪商品。");
            return;
        }
        BidGoodsInfo goodsInfo = getCurrentItem();
        AuctionSensorUtil.trackProductDetailClick(info, getIntent().getStringExtra("key_view_path"), getExperimentId(),
                getIntent() != null && getIntent().getBooleanExtra("key_is_recommended", false),
                goodsInfo == null ? "" : goodsInfo.filter, goodsInfo == null ? "" : goodsInfo.filterOption,
                getIsFiltering(), getRemainingPages(), getCurrentPage(), getCurrentAuctionName());
        // Both ids are built by string concatenation and checked for blank before any bid object
        // is built.
        String times = "" + info.biddingNo;
        String skuIdStr = "" + info.id;
        if (TextUtil.isBlankOrNullString(times) || TextUtil.isBlankOrNullString(skuIdStr)) {
            ToastUtils.showCenterToast("获取物品信息失败");
            return;
        }
        DeviceDetailData sb = new DeviceDetailData();
        // The product name is written to both model and product of the bid device.
        String productName = sb.model = info.product;
        sb.goodsId = info.goodsId;
        sb.biddingNo = info.biddingNo;
        sb.stock = info.stock;
        sb.product = productName;
        sb.rankStartTime = info.rankStartTime;
        sb.rankResult = info.rankResult;
        sb.rank = info.rank;
        sb.bidPrice = info.bidPrice;
        sb.serviceFeeDtoBean = info.serviceFeeDtoBean;
        sb.bidPriceGuideBean = info.bidPriceGuideBean;
        sb.allBidPrice = info.allBidPrice;
        sb.id = info.id;
        sb.skuCode = info.skuCode;
        sb.referencePrice = info.referencePrice;
        sb.maxReferencePrice = info.maxReferencePrice;
        sb.bargainingPrice = info.bargainingPrice;
        sb.referPrice = info.referPrice;
        sb.maxReferPrice = info.maxReferPrice;
        sb.referPriceControl = info.referPriceControl;
        sb.entranceId = info.entranceId;
        sb.showBidPriceRemind = info.showBidPriceRemind;
        sb.isShowTheReferPrice = info.isShowTheReferencePriceReal();
        sb.rankInfo = info.rankInfo;
        // An item without its own entrance id (0 or less) falls back to the one this screen was
        // opened with.
        if (info.entranceId <= 0) {
            sb.entranceId = entranceId;
        }
        // A merchandise id that does not parse as a long leaves the bid device's default value and
        // only logs the error.
        try {
            sb.merchandiseId = Long.parseLong(info.merchandiseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgress(true);
        BidPriceVerifyHelper bidPriceVerifyHelper = BidPriceVerifyHelper.create();
        bidPriceVerifyHelper.setContext(this)
                .setDevice(sb)
                .setAnchorView(contentLayout)
                .setFromBidHistory(currentGoods.chargeServiceFee)
                .setStepListener(this::handleBidStatus)
                .setProceedCallback((price, device, diffPrice, minPrice, maxPrice, entranceId) ->
                        onProceedBid(info, bidPriceVerifyHelper, price, device, diffPrice, minPrice, maxPrice, entranceId))
                .startBidVerification();
    }

    /**
     * Reports the bid events on the calling thread first, then moves the blocking submit to the
     * disk executor.
     */
    public final void submitBidRequest(long bidPrice, BidGoodsDataInfo goodsInfo, int diffPrice, BidPriceVerifyHelper bidPriceVerifyHelper) {
        trackBidEvent(bidPrice, goodsInfo, diffPrice);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> submitBid(goodsInfo, bidPriceVerifyHelper, bidPrice, diffPrice));
    }

    /**
     * The rank tip is hidden first. Before the auction starts (calcRemainingMillis returns 0) it
     * stays hidden and the title gets the small margin. Otherwise a non-blank tip is shown with
     * the large margin, in orange unless it says there is no rank or the bid missed the top three.
     * A blank tip keeps the tip hidden and leaves the margin unchanged.
     */
    public final void showRankInfo(BidGoodsDataInfo goodsResult, GoodsListData data) {
        rankTipText.setVisibility(View.GONE);
        if (calcRemainingMillis(data.gmtStart, data.gmtExpire) == 0L) {
            setTitleMargin(false);
            return;
        }
        String resTopStr = AuctionListAdapter.buildOrderTip(goodsResult.rankStartTime, goodsResult.rankResult,
                goodsResult.rank, goodsResult.rankInfo);
        if (!TextUtil.isBlankOrNullString(resTopStr)) {
            rankTipText.setVisibility(View.VISIBLE);
            rankTipText.setText(resTopStr);
            setTitleMargin(true);
            if (!resTopStr.contains("暂无排名") && !resTopStr.contains("您的出价未能进入前三")) {
                rankTipText.setTextColor(getResources().getColor(R.color.orange_FF4C00));
                rankTipText.setBackgroundColor(getResources().getColor(R.color.orange_FFEEE0));
            } else {
                rankTipText.setTextColor(getResources().getColor(R.color.white));
                rankTipText.setBackgroundColor(getResources().getColor(R.color.black_halt_transparent));
            }
        }
    }

    /**
     * Only shows a toast at a boundary and never blocks paging; onNextClick and onPrevClick check
     * the bounds again before moving. A list of 1 item gives "no more data" in either direction.
     */
    public final void checkPagingBound(boolean forward) {
        if (bidGoodsList.size() < 2) {
            ToastUtils.showCenterToast("没有更多数据");
            return;
        }
        if (!forward && currentIndex == 0) {
            ToastUtils.showCenterToast("已是第一项");
            return;
        }
        if (forward && currentIndex == bidGoodsList.size() - 1) {
            ToastUtils.showCenterToast("已是最后一项");
        }
    }

    /**
     * Binds the header for one item: ids, auction name, SKU line, level badges, tags, title and
     * countdown. Everything from the level badges on runs only when binding, deviceDetailOne and
     * its newLevel view exist.
     */
    public final void bindGoodsInfo(BidGoodsDataInfo result, GoodsListData ol) {
        currentTick = -1L;
        bindSellerCredit(result);
        bidNoText.setText(result.getBidNoStr());
        auctionNameText.setText(ol.biddingName);
        updateEstimatedDeliveryTime(result.goodsId, ol.biddingNo, ol.gmtExpire);

        String skuContentStr = TextUtil.joinWithSeparator(result.getSkuContentStrWithBatteryHeath(result.getSkuContentStr()),
                result.optionSearchOptionShowList);

        // The SKU line is shown only for detection sources 2 and 3; it is cleared as well as
        // hidden so old text cannot come back.
        if (!TextUtil.isBlankOrNullString(skuContentStr)) {
            if (result.detectionSource == 2 || result.detectionSource == 3) {
                skuContent.setVisibility(View.VISIBLE);
                skuContent.setText(skuContentStr);
            } else {
                skuContent.setVisibility(View.GONE);
                skuContent.setText("");
            }
        } else {
            skuContent.setVisibility(View.GONE);
            skuContent.setText("");
        }

        if (binding != null && binding.deviceDetailOne != null && binding.deviceDetailOne.newLevel != null) {
            String[] skuArr = TextUtil.splitStorageAndColor(result.skuDesc);
            String levelIndex;
            // levelIndex collects a hidden prefix that reserves title space under the overlaid
            // level badges. A fineness longer than 2 characters is used as is; a shorter one
            // reserves the 4 characters "AAA.".
            if (result.showFineness) {
                binding.deviceDetailOne.newLevel.setVisibility(View.VISIBLE);
                binding.deviceDetailOne.newLevel.setText(result.fineness);
                if (result.fineness != null && result.fineness.length() > 2) {
                    levelIndex = "" + result.fineness;
                } else {
                    levelIndex = "AAA.";
                }
            } else {
                binding.deviceDetailOne.newLevel.setVisibility(View.GONE);
                levelIndex = "";
            }
            if (result.showEvaluationLevel) {
                aPlusText.setVisibility(View.VISIBLE);
                binding.deviceDetailOne.aPlusTextBack.setVisibility(View.VISIBLE);

                // An icon result of 0 means no Roman-numeral icon exists, so the level is shown as
                // text and 4 placeholder characters are reserved. Otherwise the icon is shown and
                // ".." plus the level is reserved. Example: fineness "99" with a text level gives
                // the prefix "AAA.AA..", 8 characters.
                int romanLevelIcon = DeviceDetailQaAdapter.getRomanLevelUnitIcon(result.evaluationLevel, false);
                if (romanLevelIcon == 0) {
                    aPlusText.setText(result.evaluationLevel);
                    levelImage.setVisibility(View.GONE);
                    levelIndex = levelIndex + "AA..";
                    binding.deviceDetailOne.picTip.setText("如有多台机器，照片最多随机展示其中5台，请以实收为准。");
                } else {
                    aPlusText.setText("");
                    levelImage.setVisibility(View.VISIBLE);
                    levelImage.setImageResource(romanLevelIcon);
                    levelIndex = levelIndex + ".." + result.evaluationLevel;
                    binding.deviceDetailOne.picTip.setText("资源机示例图(用于展示商品包装及配件，机况以实收为准)");
                }
            } else {
                aPlusText.setVisibility(View.GONE);
                binding.deviceDetailOne.aPlusTextBack.setVisibility(View.GONE);
            }

            ArrayList<ScreenHomeVir.ParamsTAG> tagList = AuctionListAdapter.appendPriceFilterTag(result.tagList, result.bargaining);
            getTagHelper().setTags(tagList);
            updateDeliveryTimeView();

            binding.deviceDetailOne.tagFlow.resetLayout();

            // 前缀只占位，用透明色隐藏
            String productDesc = result.product + skuArr[0];
            // The span covers exactly levelIndex.length() characters; a prefix of "" leaves the
            // title fully visible.
            SpannableString ssPrice = new SpannableString(levelIndex + productDesc);
            ssPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.transparent)),
                    0, levelIndex.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            skuDescText.setText(ssPrice);
            // Masks characters 0 to 7 of the merchandise id.
            merchandiseIdText.setText(TextUtil.maskRange(result.merchandiseId, 0, 7));

            long diff = calcRemainingMillis(ol.gmtStart, ol.gmtExpire);
            // Stops the previous item's countdown before this one is set up, so callbacks from the
            // old item cannot fire.
            timerPicker.cancel().setVisibility(View.INVISIBLE);
            finishTimeText.setVisibility(View.INVISIBLE);
            // Running auction: counts down to the end, stores each tick in currentTick for
            // startBid's cut-off check and reloads when time runs out. The label is "修改出价" if the
            // user has already bid, otherwise "出价".
            if (diff > 0) {
                timerPicker.setLabelText("距结束:")
                        .setInterval(diff)
                        .setTickListener(new TimerTickerView.OnTickListener() {
                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onTick(long tick) {
                                currentTick = tick;
                            }
                        })
                        .restart()
                        .setFinishListener(this::onCountdownEnd)
                        .setVisibility(View.VISIBLE);
                setBidButtonState(true, result.bidPrice > 0 ? "修改出价" : "出价");
                auctionStatusImage.setImageResource(R.mipmap.text_icon_auction_ing);
            } else if (diff == 0) {
                timerPicker.setLabelText("距开始:")
                        .setInterval(DateUtil.parseMillis(ol.gmtStart) - TimeUtil.now())
                        .restart()
                        .setFinishListener(this::onPreStartEnd)
                        .setVisibility(View.VISIBLE);
                setBidButtonState(false, "暂未开始");
                auctionStatusImage.setImageResource(R.mipmap.text_icon_pre_hot_orange);
            } else {
                String endStr = "结束时间:" + DateUtil.formatTimeOnly(ol.gmtExpire);
                finishTimeText.setVisibility(View.VISIBLE);
                finishTimeText.setText(endStr);
                setBidButtonState(false, "已结束");
                auctionStatusImage.setImageResource(R.mipmap.text_icon_auction_end_orange);
            }
            // 竞拍历史入口
            bidRecordLayout.setOnClickListener(v -> onBidRecordClick(result, v));
        }
    }

    /**
     * Uses network availability to pick the message: with a connection a failure is reported as
     * the server being busy, without one as a network error. Both show the refresh button.
     */
    public final void showNetworkError() {
        if (NetworkUtils2.isNetworkAvailable(this)) {
            showErrorPanel(true, "系统繁忙，请稍后再试试", "正在努力尝试处理");
        } else {
            showErrorPanel(true, "网络异常", "去检查一下网络，再刷新一下试试");
        }
    }

    /**
     * Scroll listener for API 23 and later. The back-to-top button appears once the image/video
     * list's top is above the bottom of the screen and the list has items, and is hidden
     * otherwise.
     */
    public final void updateFloatButton() {
        int[] place = new int[2];
        imageVideoRecycler.getLocationOnScreen(place);
        if (place[1] < ScreenUtils.getScreenHeight(this)) {
            if (detailAdapter != null && !detailAdapter.getData().isEmpty()) {
                topImage.setVisibility(View.VISIBLE);
            }
        } else {
            topImage.setVisibility(View.GONE);
        }
    }

    /**
     * Built once and reused. The cancel side is labelled to go and settle in, in orange;
     * onSettleConfirm opens the join page only when the listener reports true.
     */
    public final void showSettleDialog() {
        if (settleTipPop == null) {
            settleTipPop = OrderCancelConfirmPopWindow.create(this);
            settleTipPop.setTitleText("提示")
                    .setContentText("为保障您的交易合规性，请先完成入驻")
                    .setContentWidth(238).setCancelVisible(true).setInnerWidth(285).setTitleTopMargin(20).setTitleBold(true)
                    .setConfirmText(getResources().getString(R.string.string_80)).setCancelText("去入驻")
                    .setCancelTextColor(getResources().getColor(R.color.orange_FF4C00)).build();
            settleTipPop.setListener(this::onSettleConfirm);
        }
        settleTipPop.show(contentLayout);
    }

    /**
     * Showing is immediate; hiding waits 100 ms and goes through hideLoading, which checks
     * isFinishing.
     */
    public final void showLoadingView(boolean show) {
        if (show) {
            loadingImage.setVisibility(View.VISIBLE);
            return;
        }
        loadingImage.postDelayed(this::hideLoading, 100);
    }

    /**
     * Shows the standard no-network toast and returns false when offline, so callers can return at
     * once.
     */
    public final boolean checkNetwork() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast(getResources().getString(R.string.string_287));
            return false;
        }
        return true;
    }

    /**
     * The status bar is dimmed while the popup is open; onPopDismiss resets the status text
     * colour.
     */
    public final void showMarginGearPop() {
        ensurePopup2();
        gearPopup.shouPop(contentLayout);
        setStatusBarHalfDarkColor(true);
    }

    /**
     * Clears the bid totals before bindActionButton and bindPriceHistory bind them again, so an
     * item without a bid does not show the previous item's totals.
     */
    public final void resetBidViews() {
        bidTotalTitle.setVisibility(View.GONE);
        bidRecordLayout.setVisibility(View.GONE);
        bidTotalPrice.setText("");
        bidTotalPrice.setVisibility(View.GONE);
        String checkAllStr = getResources().getString(R.string.string_210) + "(0)";
        checkAllText.setText(checkAllStr);
    }

    /**
     * Fetches the deposit balance only for a logged-in user when isShow is true: the fetch runs on
     * io and bindDeposit runs on the main thread. In every other case the margin tip is hidden.
     */
    public final void showBidPanel(boolean isShow) {
        if (isShow && BaseApplication.getUserInfo() != null) {
            depositDisposable = Observable.just("")
                    .map(MyAuctionDetailActivity::loadDepositBalance)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::bindDeposit);
            return;
        }
        marginValueTipLayout.setVisibility(View.GONE);
    }

    public final void updateHeaderAnchor() {
        scrollLayout.getLocationOnScreen(locationBuf);
        int headerBottom = locationBuf[1] + (int) DimenUtils.dpToPx(10.0F);
        binding.qaReportTotalLayout.getLocationOnScreen(locationBuf);
        int paramsTop = locationBuf[1];
        binding.imageVideoRecycler.getLocationOnScreen(locationBuf);
        if (locationBuf[1] <= headerBottom) {
            tabAdapter.setSelectedIndex(2);
        } else if (paramsTop <= headerBottom) {
            tabAdapter.setSelectedIndex(1);
        } else {
            tabAdapter.setSelectedIndex(0);
        }
    }

    /**
     * A null list is ignored. The popup is created on first use, and the goods id is refreshed
     * only when currentIndex is inside the list.
     */
    public final void showQaPictures(int index, ArrayList<ArrayList<String>> pictures) {
        if (pictures == null) {
            return;
        }
        if (picturePopup == null) {
            picturePopup = DeviceInfoPicturePopWindow.create(this);
            picturePopup.goodsType = "暗拍";
        }
        if (currentIndex < bidGoodsList.size()) {
            picturePopup.goodsId = bidGoodsList.get(currentIndex).goodsId;
        }
        NewQaDataWithPicKt.Companion companion = NewQaDataWithPicKt.Companion;
        picturePopup.showTradePicsAt(companion.createAdapterDataList(pictures), companion.getCloseIndex(index, pictures),
                index, contentLayout);
    }

    /**
     * Hiding only hides the scroll container; the texts stay until the next error sets them.
     */
    public final void showErrorPanel(boolean show, String content, String contentTip) {
        if (show) {
            defaultScrollLayout.setVisibility(View.VISIBLE);
            tipText.setText(content);
            tipContentText.setText(contentTip);
            defaultRefreshButton.setVisibility(View.VISIBLE);
        } else {
            defaultScrollLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the start-price line from six parts: "¥", min price, " ~ ", "¥", max price, " 起拍  ".
     * The lenN values are the running end offsets of those parts. The price is hidden when both
     * prices are 0 or less, or whenever showReferPrice is not 1, because && binds tighter than ||.
     * In that case suffixStr alone holds the placeholder text and every other part is empty.
     */
    public final void bindPriceText(BidGoodsDataInfo ad) {
        String oneRMB = "¥";
        String priceStr;
        String suffixStr;
        String pinkPrice;
        String suffixStr3;
        String suffixStr2;
        if (ad.referencePrice <= 0 && ad.getMaxReferencePrice() <= 0 || ad.showReferPrice != 1) {
            suffixStr = "暂无起拍价 ";
            priceStr = "";
            oneRMB = "";
            suffixStr2 = "";
            suffixStr3 = "";
            pinkPrice = "";
        } else {
            // Division binds tighter than +, so the price is divided by 100 before it becomes a
            // string. Example: referencePrice 120000 and max 150000 give "¥" +
            // formatThousands("1200") + " ~ ¥" + formatThousands("1500") + " 起拍  ". An equal or
            // missing max shows only the min price.
            priceStr = TextUtil.formatThousands("" + ad.referencePrice / 100);
            if (ad.getMaxReferencePrice() > 0 && ad.getMaxReferencePrice() != ad.referencePrice) {
                suffixStr = "" + TextUtil.formatThousands("" + ad.getMaxReferencePrice() / 100);
                pinkPrice = " ~ ";
                suffixStr3 = " 起拍  ";
                suffixStr2 = "¥";
            } else {
                suffixStr = "";
                pinkPrice = "";
                suffixStr3 = " 起拍  ";
                suffixStr2 = "";
            }
        }
        String priceText = oneRMB + priceStr + pinkPrice + suffixStr2 + suffixStr + suffixStr3;
        int priceTextLen1 = oneRMB.length();
        int priceTextLen2 = (oneRMB + priceStr).length();
        int priceTextLen3 = (oneRMB + priceStr + pinkPrice).length();
        int priceTextLen4 = (oneRMB + priceStr + pinkPrice + suffixStr2).length();
        int priceTextLen5 = (oneRMB + priceStr + pinkPrice + suffixStr2 + suffixStr).length();
        int priceTextLen6 = (oneRMB + priceStr + pinkPrice + suffixStr2 + suffixStr + suffixStr3).length();
        int bidTextLen = priceText.length();

        SpannableString priceSpanText = new SpannableString(priceText);
        // Both prices are bold. The trailing " 起拍  " segment from priceTextLen5 to priceTextLen6
        // is 12 sp gray.
        priceSpanText.setSpan(new StyleSpan(Typeface.BOLD), 0, priceTextLen2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpanText.setSpan(new StyleSpan(Typeface.BOLD), priceTextLen3, priceTextLen5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpanText.setSpan(new AbsoluteSizeSpan(12, true), priceTextLen5, priceTextLen6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_gray_999999)), priceTextLen5, priceTextLen6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpanText.setSpan(new AbsoluteSizeSpan(12, true), priceTextLen6, bidTextLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_gray_666666)), priceTextLen6, bidTextLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Once the user has bid, the prices are drawn smaller (15 sp) and gray, with 11 sp "¥"
        // marks. Without a bid they are 20 sp orange with 13 sp orange marks. The placeholder text
        // gets 13 sp gray in both cases.
        if (ad.bidPrice > 0) {
            priceSpanText.setSpan(new AbsoluteSizeSpan(11, true), 0, priceTextLen1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_gray_999999)), 0, priceTextLen1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceSpanText.setSpan(new AbsoluteSizeSpan(11, true), priceTextLen3, priceTextLen4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_gray_999999)), priceTextLen3, priceTextLen4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //优化最高参考价的文字大小
            if (suffixStr.contains("暂无")) {
                priceSpanText.setSpan(new AbsoluteSizeSpan(13, true), priceTextLen4, priceTextLen5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpanText.setSpan(new AbsoluteSizeSpan(13, true), priceTextLen1, priceTextLen3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                priceSpanText.setSpan(new AbsoluteSizeSpan(15, true), priceTextLen4, priceTextLen5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpanText.setSpan(new AbsoluteSizeSpan(15, true), priceTextLen1, priceTextLen3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R
                    .color.text_color_gray_999999)), priceTextLen4, priceTextLen5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R
                    .color.text_color_gray_999999)), priceTextLen1, priceTextLen3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            priceSpanText.setSpan(new AbsoluteSizeSpan(13, true), 0, priceTextLen1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R
                    .color.orange_FF4C00)), 0, priceTextLen1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpanText.setSpan(new AbsoluteSizeSpan(13, true), priceTextLen3, priceTextLen4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R
                    .color.orange_FF4C00)), priceTextLen3, priceTextLen4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (suffixStr.contains("暂无")) {
                priceSpanText.setSpan(new AbsoluteSizeSpan(13, true), priceTextLen4, priceTextLen5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_gray_999999)), priceTextLen4, priceTextLen5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpanText.setSpan(new AbsoluteSizeSpan(13, true), priceTextLen1, priceTextLen3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_gray_999999)), priceTextLen1, priceTextLen3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                priceSpanText.setSpan(new AbsoluteSizeSpan(20, true), priceTextLen4, priceTextLen5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_FF4C00)), priceTextLen4, priceTextLen5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                priceSpanText.setSpan(new AbsoluteSizeSpan(20, true), priceTextLen1, priceTextLen3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R
                        .color.orange_FF4C00)), priceTextLen1, priceTextLen3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        startPriceText.setText(priceSpanText);
        // The one-off price is shown as stored, without the division by 100 used for the start
        // price. Its title, "¥" mark and value are shown or hidden together.
        if (ad.oncePrice > 0) {
            oneChargeTitle.setVisibility(View.VISIBLE);
            oneChargeRmbIcon.setVisibility(View.VISIBLE);
            oneChargeContent.setVisibility(View.VISIBLE);
            String onePrice = "" + ad.oncePrice;
            oneChargeContent.setText(onePrice);
        } else {
            oneChargeTitle.setVisibility(View.GONE);
            oneChargeRmbIcon.setVisibility(View.GONE);
            oneChargeContent.setVisibility(View.GONE);
        }
        String stockStr = "|  库存 " + ad.stock;
        deviceStoreText.setText(stockStr);

        // The shipping-address row is skipped once onDestroy has cleared binding; the other views
        // above are cached fields.
        if (binding == null) {
            return;
        }
        if (TextUtil.isBlankOrNullString(ad.shippingAddress)) {
            binding.deviceDetailOne.sendLayout.setVisibility(View.GONE);
            binding.deviceDetailOne.address.setText("");
        } else {
            binding.deviceDetailOne.sendLayout.setVisibility(View.VISIBLE);
            binding.deviceDetailOne.address.setText(ad.shippingAddress);
        }
    }

    /**
     * The seller rating row is shown only when a credit level exists; tapping a star opens the
     * rating explanation page.
     */
    public final void bindSellerCredit(BidGoodsDataInfo goodsInfoGoods) {
        if (goodsInfoGoods != null && goodsInfoGoods.sellerCreditLevel != null) {
            ratingLayout.setVisibility(View.VISIBLE);
            ratingView.setRating(goodsInfoGoods.sellerCreditLevel);
            ratingView.setOnClickRatingIconListener(this::onSellerRatingClick);
        } else {
            ratingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Safe to call from a worker thread: it only queues showLoadingStatus on the main thread. true
     * enables the bid button and false disables it.
     */
    public final synchronized void setLoadingAsync(boolean loading) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> showLoadingStatus(loading));
    }

    /**
     * A blank remark hides the whole remark block.
     */
    public final void bindRemark(BidGoodsDataInfo goodsInfoGoods) {
        LogUtil.debug(TAG, "remark = " + goodsInfoGoods.remark);
        if (TextUtil.isBlankOrNullString(goodsInfoGoods.remark)) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkText.setText(goodsInfoGoods.remark);
        }
    }

    /**
     * Builds the context sent with a customer-service jump. The product line is added only after a
     * detail has loaded, made of product name, first SKU part and evaluation level. A failure
     * part-way is only logged, so the JSON may be partly filled.
     */
    public final JSONObject buildServiceJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("入口位置", "暗拍-商品详情");
            BidGoodsDataInfo info = currentBidGoods;
            if (info != null) {
                String[] skuArr = TextUtil.splitStorageAndColor(info.skuDesc);
                jo.put("非套装", currentBidGoods.product + skuArr[0] + " " + currentBidGoods.evaluationLevel);
            }
            jo.put("销售类型:", "暗拍");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "jo.toString() = " + jo);
        return jo;
    }

    /**
     * Opens customer-service chat with the current item context, then reports the consultation
     * click.
     */
    public final void toServiceChat() {
        JumpUtils.trackAndJump(this, buildServiceJson(), false);
        trackServiceClick();
    }

    /**
     * Returns "" when no auction list data is available, so tracking calls never receive null.
     */
    public final String getCurrentAuctionName() {
        GoodsListData bidListData = getGoodsListData();
        String auctionName;
        if (bidListData != null) {
            auctionName = bidListData.biddingName;
        } else {
            auctionName = "";
        }
        LogUtil.debug(TAG, "getCurrentAuctionName = " + auctionName);
        return auctionName;
    }

    /**
     * Does nothing for a logged-out user. If BidPriceVerifyHelper.awaitingSettingsReturn is set,
     * progress is shown and the flag is cleared, so this happens once; updateBidPriceStatus hides
     * it again. Called from onResume and after every bid result.
     */
    public final void refreshBidStatus() {
        if (BaseApplication.getUserInfo() != null) {
            if (BidPriceVerifyHelper.awaitingSettingsReturn) {
                showProgress(true);
                BidPriceVerifyHelper.awaitingSettingsReturn = false;
            }
            AppExecutors.getInstance().getDiskExecutor().execute(this::requestBidPriceStatus);
        }
    }

    /**
     * Returns null for an index outside the list; callers fall back to "" for filter fields.
     */
    public final BidGoodsInfo getCurrentItem() {
        if (currentIndex >= 0 && currentIndex < bidGoodsList.size()) {
            return bidGoodsList.get(currentIndex);
        }
        return null;
    }

    /**
     * Gives the 1-based page, with 30 items per page, that holds the current position, i.e.
     * (currentIndex + 1) divided by 30 and rounded up. Example: index 29 gives position 30 and
     * page 1; index 30 gives position 31 and page 2.
     */
    public final long getRemainingPages() {
        int position = currentIndex + 1;
        int page = position / 30;
        return position % 30 > 0 ? page + 1 : page;
    }

    /**
     * Appends to bidGoodsList without clearing it, one Gson-parsed item per array element. A
     * JSONException stops the loop and keeps the items already added.
     */
    public final void parseItemList(String listStr) {
        if (TextUtil.isBlankOrNullString(listStr)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(listStr);
            Gson gson = new Gson();
            for (int index = 0; index < jsonArray.length(); index++) {
                BidGoodsInfo info = gson.fromJson(jsonArray.get(index).toString(), BidGoodsInfo.class);
                bidGoodsList.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The tip and divider switch to the no-picture state for a null or empty list. The shared
     * picture popup gets the same groups and the current goods id, so showPhotoAt and this list
     * stay in step.
     */
    public final void bindImages(ArrayList<ArrayList<String>> imageList, boolean hasAccessory) {
        if (deviceInfoAdapter != null) {
            deviceInfoAdapter.setGroups(imageList).setShowBadge(hasAccessory);
            setNoImageVisible(imageList == null || imageList.size() == 0);
            if (imageList != null) {
                LogUtil.debug(TAG, "images = " + imageList.toString());
            }
        }
        if (currentIndex < bidGoodsList.size()) {
            getPicPopWindow().goodsId = bidGoodsList.get(currentIndex).goodsId;
        }
        getPicPopWindow().setTradePics(NewQaDataWithPicKt.Companion.createAdapterDataList(imageList));
    }

    /**
     * An index outside the list is caught and gives "", so tracking never fails because of paging
     * state.
     */
    public final String getExperimentId() {
        String experimentId;
        try {
            experimentId = bidGoodsList.get(currentIndex).experimentId;
        } catch (Exception e) {
            e.printStackTrace();
            experimentId = "";
        }
        LogUtil.debug(TAG, "getExperimentId = " + experimentId);
        return experimentId;
    }

    /**
     * Binds the bid button in one of three states. Logged out opens login. Status 1 with a signed
     * buyer contract allows bidding, and a pending bid starts at once after the same network and
     * API-level checks as onBidClick. Any other logged-in user gets the settle-in dialog.
     */
    public final void bindActionButton(BidGoodsDataInfo goodsInfo, GoodsListData ol) {
        UserInfo userInfo = BaseApplication.getUserInfo();
        resetBidViews();
        if (userInfo == null) {
            bidButton.setOnClickListener(this::onLoginClick);
            setBidGoodsData(goodsInfo, ol, null);
            pendingBid = false;
            return;
        }
        // The pending bid is started from here instead of a click, so it skips the click filter
        // and does not set bidClicked.
        if (userInfo.status == 1 && userInfo.buyerSignContractStatus) {
            bidButton.setOnClickListener(v -> onBidClick(goodsInfo, v));
            if (pendingBid) {
                pendingBid = false;
                if (!checkNetwork()) {
                    return;
                }
                //TS暗拍的时候 自动检测一下手机版本 如果小于7.0的话，提示升级系统
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt < 24) {
                    ToastUtils.showCenterToast("当前手机系统版本过低，请升级系统版本或更换手机出价-" + sdkInt);
                    return;
                }
                startBid(goodsInfo);
            }
            return;
        }
        bidButton.setOnClickListener(this::onSettleClick);
        setBidGoodsData(goodsInfo, ol, null);
        pendingBid = false;
    }

    /**
     * A blank or missing extra is reported as "否"; an exception while reading it gives "".
     */
    public final String getIsFiltering() {
        try {
            String isFiltering = getIntent().getStringExtra("key_filtering");
            LogUtil.debug(TAG, "getIsFiltering = " + isFiltering);
            return TextUtil.isBlankOrNullString(isFiltering) ? "否" : isFiltering;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the field content, or "" when the info is null or its content is blank;
     * bindDetection hides the lettering views for "".
     */
    public final String getCheckExplain(BidGoodsDataInfo.CheckExplainInfo info) {
        if (info != null && !TextUtil.isBlankOrNullString(info.fieldContent)) {
            return info.fieldContent;
        }
        return "";
    }

    /**
     * Loads the item at currentIndex; the position argument is not read. An empty list or an index
     * past the end clears pendingBid and removes the loading image, so the screen is not left
     * stuck on it.
     */
    public final void loadItem(int position) {
        if (bidGoodsList.size() != 0) {
            int size = bidGoodsList.size();
            int index = currentIndex;
            if (size > index) {
                BidGoodsInfo info = bidGoodsList.get(index);
                showProgress(true);
                AppExecutors.getInstance().getDiskExecutor().execute(() -> loadGoodsDetail(info));
                return;
            }
        }
        pendingBid = false;
        showLoadingView(false);
    }

    /**
     * Same index guard as getExperimentId: any failure gives "".
     */
    public final String getPredictId() {
        String predictId;
        try {
            predictId = bidGoodsList.get(currentIndex).predictId;
        } catch (Exception e) {
            e.printStackTrace();
            predictId = "";
        }
        LogUtil.debug(TAG, "getPredictId = " + predictId);
        return predictId;
    }

    /**
     * Same index guard as getExperimentId: any failure gives "".
     */
    public final String getRecommendItemInfo() {
        String recommendItemInfo;
        try {
            recommendItemInfo = bidGoodsList.get(currentIndex).recommendItemInfo;
        } catch (Exception e) {
            e.printStackTrace();
            recommendItemInfo = "";
        }
        LogUtil.debug(TAG, "getRecommendItemInfo = " + recommendItemInfo);
        return recommendItemInfo;
    }

    /**
     * 未开始返回0，进行中返回剩余毫秒数，已结束返回-1
     */
    public final long calcRemainingMillis(String start, String end) {
        LogUtil.debug(TAG, "start = " + start + " - end =" + end);
        long startMillis = DateUtil.parseMillis(start);
        long endMillis = DateUtil.parseMillis(end);
        // Example: start 10:00, end 11:00, now 10:30 gives 1,800,000. A time at or after the end
        // gives -1, and unparsable times depend on what DateUtil.parseMillis returns.
        if (TimeUtil.now() < startMillis) {
            return 0L;
        }
        if (TimeUtil.now() < endMillis) {
            return endMillis - TimeUtil.now();
        }
        return -1L;
    }

    /**
     * Created only once. Vertical scrolling is turned off on the inner list, so the enclosing
     * NestedScrollView does all scrolling and the list lays out every item.
     */
    public final void initAdapter() {
        if (detailAdapter == null) {
            detailAdapter = new DeviceImageVideoListAdapter(new ArrayList<>());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            imageVideoRecycler.setLayoutManager(layoutManager);
            imageVideoRecycler.setAdapter(detailAdapter);
            detailAdapter.setOnItemClickListener(this::onMerchandisePreviewClick);
        }
    }

    /**
     * Creates the margin-gear popup once and gives it the dismiss listener that resets the
     * status-bar text colour.
     */
    public final void ensurePopup2() {
        if (gearPopup == null) {
            gearPopup = new MarginGearPopup(this);
            gearPopup.setPopDismissListener(this::onPopDismiss);
        }
    }

    /**
     * Builds a one-entry history holding the current bid and passes it to setBidGoodsData. The
     * totals show only when the item has started (running or ended) and the user has bid.
     */
    public final void bindPriceHistory(BidGoodsDataInfo ad, GoodsListData ol) {
        HistoryListBean result = new HistoryListBean();
        result.list = new ArrayList<>();
        AuctionPriceHistory price = new AuctionPriceHistory();
        price.bidPrice = ad.bidPrice;
        result.list.add(price);
        setBidGoodsData(ad, ol, result);
        if (calcRemainingMillis(ol.gmtStart, ol.gmtExpire) != 0 && ad.bidPrice > 0) {
            bidRecordLayout.setVisibility(View.VISIBLE);
            bidTotalTitle.setVisibility(View.VISIBLE);
            // Example: skuNum 2 and bidPrice 150000 give "已出价2件，¥" + formatThousands("1500") + "/件
            // 合计" followed by a "¥" styled orange, bold and 14 sp. The total figure goes into a
            // separate view and is not divided by 100 here.
            String totalBid = "已出价" + ad.skuNum + "件，¥" + TextUtil.formatThousands("" + ad.bidPrice / 100) + "/件  合计";
            String allPriceStr = totalBid + "¥";
            SpannableString span = new SpannableString(allPriceStr);
            int start = totalBid.length();
            int end = allPriceStr.length();
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_FF4D00)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bidTotalTitle.setText(span);
            bidTotalPrice.setVisibility(View.VISIBLE);
            bidTotalPrice.setText(TextUtil.formatThousands("" + ad.getAllBidPrice()));
        }
    }

    /**
     * Must run after initView, because it reads the view fields that initView caches. It creates
     * each list's adapter and layout manager once for the life of the activity.
     */
    public final void initViews() {
        binding.deviceDetailOne.tagFlow.setFlowAdapter(getTagHelper());
        tabAdapter.attachRecyclerView(binding.selectTabRecycler);

        qaAdapter = new DeviceQaAdapter();
        // The QA parameter chips use a 3-column grid and the guarantee report a 2-column grid; the
        // other lists are linear.
        qaParamsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        qaParamsRecycler.setAdapter(qaAdapter);

        deviceDetailQaAdapter = new DeviceDetailQaAdapter();
        qaParamsOpenRecycler.setLayoutManager(new LinearLayoutManager(this));
        qaParamsOpenRecycler.setAdapter(deviceDetailQaAdapter);
        qaParamsOpenRecycler.setVisibility(View.VISIBLE);

        defectQaAdapter = new QaCheckAdapter();
        defectQaAdapter.setTitleView(faultSummaryText).setOpenCheck(faultOpenCheck).setRecycler(faultList)
                .setIconRes(R.mipmap.new_qa_fault_check_icon);
        faultList.setLayoutManager(new LinearLayoutManager(this));
        faultList.setAdapter(defectQaAdapter);
        // Taps on pictures in either QA group open the picture popup through onQaPictureChanged.
        defectQaAdapter.setOnPicClickListener(this::onFaultQaItemClick);

        normalQaAdapter = new QaCheckAdapter();
        normalQaAdapter.setTitleView(normalSummaryText).setOpenCheck(normalOpenCheck).setRecycler(normalList)
                .setIconRes(R.mipmap.new_qa_normal_check_icon);
        normalList.setLayoutManager(new LinearLayoutManager(this));
        normalList.setAdapter(normalQaAdapter);
        normalQaAdapter.setOnPicClickListener(this::onNormalQaItemClick);

        qaContentAdapter = new QaContentAdapter2();
        qaContentAdapter.setIconMode(R.mipmap.new_qa_normal_check_icon);
        reportRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        reportRecycler.setAdapter(qaContentAdapter);

        priceHistoryAdapter = new PriceHistoryAdapter();
        recordRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordRecycler.setAdapter(priceHistoryAdapter);

        tagFlowRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tagFlowRecycler.setAdapter(new DeviceFlowAdapter());

        deviceInfoAdapter = new DeviceInfoAdapter().setOnPictureClickListener(this::showPhotoAt);
        deviceInfoAdapter.setAnchorView(contentLayout);
        deviceInfoRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        deviceInfoRecycler.setAdapter(deviceInfoAdapter);

        timerPicker.setBackgroundRes(R.drawable.shape_corners_5_white);
        timerPicker.setDigitPadding(3, 2, 3, 2);
    }

    /**
     * The toggle event is reported before the network and click checks, so a refused click is
     * still tracked. On success the index moves, the new item is tracked and loaded, the page
     * scrolls to the top and the arrows are updated.
     */
    public final void onNextClick() {
        trackAction("B2B_APP_AuctionProduct_ToogleDown");
        if (!checkNetwork()) {
            return;
        }
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        checkPagingBound(true);
        if (currentIndex + 1 < bidGoodsList.size()) {
            currentIndex++;
            trackDetailView(getCurrentItem(), getIsFiltering(), getRemainingPages(), getCurrentPage());
            loadItem(currentIndex);
            scheduleScrollRefresh();
            updateNavButtons();
        }
    }

    /**
     * Sets the look of the page before the first load. Content and bottom bar are hidden until
     * showGoodsInfo shows them, the loading image is visible and the progress spinner animation is
     * started. The defect group starts expanded and the normal group collapsed. Result 10022 is
     * set at once, so the caller gets it even if no item loads.
     */
    public final void showColorLevelGuide() {
        binding.levelDescText.setText("成色等级说明");
        KeyboardResizer.attach(this);
        priceHistoryLayout.setVisibility(View.GONE);
        initDragLayout(this, contentLayout).showPopupText2("我知道了");
        aPlusTextBack.setBackgroundResource(R.drawable.shape_4_solid_orange);
        emptyContainer.setVisibility(View.VISIBLE);
        emptyContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        defaultIcon.setImageResource(R.mipmap.without_network_icon);
        ((ConstraintLayout.LayoutParams) defaultIcon.getLayoutParams()).topMargin = (int) DimenUtils.dpToPx(80.0F);
        showErrorPanel(false, "", "");
        progressImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate));
        progressLayout.setBackgroundResource(R.color.transparent);
        progressLayout.setVisibility(View.GONE);
        oneChargeTitle.setText("一口价:");
        oneChargeRmbIcon.setTextColor(getResources().getColor(R.color.text_color_gray_666666));
        timerPicker.setDigitColor(R.color.orange_FF4C00);
        headLayout.setBackground(DrawableUtils.topRoundedSolid(getResources().getColor(R.color.orange_FFEEE7), 8));
        startPriceText.setVisibility(View.VISIBLE);
        setResult(10022);
        scrollLayout.setVisibility(View.INVISIBLE);
        bottomBarLayout.setVisibility(View.INVISIBLE);
        reportLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.white), 8));
        reportBackground.setBackground(DrawableUtils.roundedGradient(new int[]{getResources().getColor(R.color.yellow_FFFFF3DF),
                getResources().getColor(R.color.yellow_FFF2D5AA),
                getResources().getColor(R.color.white)}, 8));
        normalInnerLayout.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(this, R.color.yellow_FFFFEED9),
                ContextCompat.getColor(this, R.color.white), 2, 8));
        qaContainer.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(this, R.color.yellow_FFFFEED9),
                ContextCompat.getColor(this, R.color.white), 2, 8));
        faultOpenCheck.setChecked(true);
        faultList.setVisibility(View.VISIBLE);
        normalOpenCheck.setChecked(false);
        normalList.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        merchandiseIdTitle.setVisibility(View.GONE);
        merchandiseIdText.setVisibility(View.GONE);
        bidNoTitle.setVisibility(View.GONE);
        bidNoText.setVisibility(View.GONE);
        binding.customerServiceView.setCanShowTime(System.currentTimeMillis());
    }

    /**
     * Does nothing for a null item. The detail-bid event is sent only while priceHistoryAdapter
     * holds no history; the bid-save event is sent for every bid, with the price and the diff the
     * helper gave.
     */
    public final void trackBidEvent(long price, BidGoodsDataInfo ad, int diff) {
        if (ad == null) {
            return;
        }
        if (priceHistoryAdapter.getHistory() == null || priceHistoryAdapter.getHistory().isEmpty()) {
            AuctionSensorUtil.trackAuctionDetailBid(ad.biddingNo, ad.goodsId, ad.brand, ad.product, ad.skuDesc, ad.evaluationLevel,
                    ad.merchandiseId, getExperimentId(), getPredictId(), ad.modelId, ad.entranceName, ad.finenessCode, ad.fineness);
        }

        long referencePrice = ad.referencePrice;
        LogUtil.debug(TAG, "referencePrice = " + referencePrice + " - price = " + price);

        BidGoodsInfo goodsInfo = getCurrentItem();
        AuctionSensorUtil.trackBidPriceSave(price, referencePrice, ad.biddingNo, ad.brand, ad.product, ad.skuDesc, ad.evaluationLevel, ad.merchandiseId,
                ad.goodsId, getExperimentId(), getPredictId(), ad.modelId, ad.entranceName,
                ad.finenessCode, ad.fineness,
                ad.category, getIntent().getStringExtra("key_view_path"), "详情", ad.stock, diff,
                getIntent() != null && getIntent().getBooleanExtra("key_is_recommended", false),
                goodsInfo == null ? "" : goodsInfo.filter, goodsInfo == null ? "" : goodsInfo.filterOption, ad.categoryId, ad.brandId,
                getIsFiltering(), BidGoodsDataInfo.getTagStr(ad.tagList), getRemainingPages(), getCurrentPage(), getCurrentAuctionName(),
                getRecommendItemInfo());
    }

    /**
     * The list is parsed and loadItem queued before entranceId is read. This is fine because
     * loadItem only fetches data; entranceId is first needed at bid time.
     */
    public final void getIntentData() {
        Intent intent = getIntent();
        currentIndex = intent.getIntExtra("auction_position", 0);
        String arrayStr = ListDataViewModel.Companion.getAuctionListData(intent);
        parseItemList(arrayStr);
        loadItem(currentIndex);
        parseTransferParams(intent.getStringExtra("auction_list_params"));
        entranceId = intent.getIntExtra("entrance_id", 0);
        LogUtil.debug(TAG, "arrayStr = " + arrayStr + " - currentIndex = " + currentIndex + " - entranceId = " + entranceId);
    }

    /**
     * Tab 0 scrolls to the top through scheduleScrollRefresh. Tab 1 scrolls the QA summary block
     * and any other tab the image list up to the header line (scroll view top plus 10 dp). The
     * distance is the section's top minus that line, so a negative value scrolls back up.
     */
    public final void scrollToSection(int position) {
        scrollLayout.getLocationOnScreen(locationBuf);
        int headerBottom = locationBuf[1] + (int) DimenUtils.dpToPx(10.0F);
        binding.qaReportTotalLayout.getLocationOnScreen(locationBuf);
        int paramsTop = locationBuf[1];
        binding.imageVideoRecycler.getLocationOnScreen(locationBuf);
        int imagesTop = locationBuf[1];
        if (position != 0) {
            if (position != 1) {
                scrollLayout.smoothScrollBy(0, imagesTop - headerBottom);
            } else {
                scrollLayout.smoothScrollBy(0, paramsTop - headerBottom);
            }
        } else {
            scheduleScrollRefresh();
        }
    }

    /**
     * A JSONException while filling the properties is thrown as a RuntimeException instead of
     * sending an incomplete event.
     */
    public final void trackServiceClick() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("page_position", "暗拍-商品详情");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_CustomerServiceConsultation_Click", jo);
    }

    /**
     * A load counts as good only with both objects present and result_code "0000". The current
     * item, auction and id are stored before binding, because startBid and the level-description
     * click read them. showReferPrice is copied from the auction before bindPriceText reads it.
     * The result intent carries the shown merchandise id back to the caller.
     */
    public final void showGoodsInfo(GoodsListData ol, BidGoodsDataInfo ad) {
        if (!isFinishing() && binding != null) {
            if (ol != null && ad != null && "0000".equals(ad.result_code)) {
                showEpPageCar(binding.epContainer, ad.merchandiseId, SurveyType.SURVEY_TYPE_GOODS_DETAIL, 2,
                        ad.brand + "+" + ad.product);
                currentMerchandiseId = ad.merchandiseId;
                currentGoods = ol;
                currentBidGoods = ad;
                Intent intent = new Intent();
                intent.putExtra("key_auction_goods_id", currentMerchandiseId);
                setResult(10022, intent);
                ad.showReferPrice = ol.showReferPrice;
                showErrorPanel(false, "", "");
                scrollLayout.setVisibility(View.VISIBLE);
                bottomBarLayout.setVisibility(View.VISIBLE);
                bindGoodsInfo(ad, ol);
                showRankInfo(ad, ol);
                bindImages(ad.goodsImageUrls, ad.hasAccessory());
                bindDetection(ad);
                bindPriceText(ad);
                bindActionButton(ad, ol);
                bindPriceHistory(ad, ol);
                broadcastBidInfo(ad);
                bindRemark(ad);
                showBidPanel(ad.isTags == 1 && ad.isShowMargin == 1);
                showDetailImages(ad.merchandiseDetailPageItemList);
                bindSellerCredit(ad);
                bindNotice(ad.categoryId, ad.detectionSource);
                updateThumbnails(ad.merchandiseDetailPageItemList);
                return;
            }
            showNetworkError();
            scrollLayout.setVisibility(View.INVISIBLE);
            bottomBarLayout.setVisibility(View.INVISIBLE);
            rankTipText.setVisibility(View.GONE);
            pendingBid = false;
            showBidPanel(false);
            showEpPageCar(binding.epContainer, "", SurveyType.SURVEY_TYPE_GOODS_DETAIL, 2, "");
        }
    }

    /**
     * Caches every view from the binding and its include bindings into fields, then applies the
     * pre-load look. It must run before initViews and setListener, which use these fields.
     */
    public final void initView() {
        DeviceDetailBinding3 binding = this.binding;
        DeviceDetailBinding deviceDetailOne = binding.deviceDetailOne;
        deviceInfoRecycler = deviceDetailOne.deviceInfoRecycler;
        tipGroup = deviceDetailOne.tipGroup;
        dividerLine = deviceDetailOne.dividerLine;
        headLayout = deviceDetailOne.headLayout;
        timerPicker = deviceDetailOne.timerPicker;
        preOneArrowImage = binding.preOneArrowImage;
        nextOneArrowImage = binding.nextOneArrowImage;
        preOneButton = binding.preOneButton;
        nextOneButton = binding.nextOneButton;
        contentLayout = binding.contentLayout;
        scrollLayout = binding.scrollLayout;
        titleBarLayout = binding.headLayout;
        bottomBarLayout = binding.buttonLayout;
        rankTipText = binding.priceOrderTipText;
        titleSpaceView = binding.titleSpaceView;
        backText = binding.backText;
        auctionNameText = binding.auctionNameText;
        timerLayout = deviceDetailOne.timerLayout;
        auctionStatusImage = deviceDetailOne.auctionStatusImage;
        finishTimeText = deviceDetailOne.finishTimeText;
        aPlusTextBack = deviceDetailOne.aPlusTextBack;
        aPlusText = deviceDetailOne.aPlusText;
        levelImage = deviceDetailOne.levelImage;
        skuDescText = deviceDetailOne.skuDescText;
        skuContent = deviceDetailOne.skuContent;
        bidNoTitle = deviceDetailOne.auctionNumberTitle;
        bidNoText = deviceDetailOne.auctionNumberContent;
        merchandiseIdTitle = deviceDetailOne.deviceNumberTitle;
        merchandiseIdText = deviceDetailOne.deviceNumberContent;
        startPriceText = deviceDetailOne.lowPriceContent;
        deviceStoreText = deviceDetailOne.deviceStoreText;
        bidRecordLayout = deviceDetailOne.totalGroup;
        bidTotalTitle = deviceDetailOne.bidTotalTitle;
        bidTotalPrice = deviceDetailOne.totalPrice;
        oneChargeTitle = deviceDetailOne.oneChargeTitle;
        oneChargeRmbIcon = deviceDetailOne.oneChargeRmbIcon;
        oneChargeContent = deviceDetailOne.oneChargeContent;
        DeviceSpecDescBinding remarkInclude = binding.deviceDetailSpec;
        remarkLayout = remarkInclude.rootLayout;
        remarkText = remarkInclude.idDeviceDetailSpecDescContent;
        IncludeDeviceDetailTwoBinding specDescInclude = binding.deviceDetailTwo;
        qaContainer = specDescInclude.rootView;
        qaParamsRecycler = specDescInclude.idDeviceDetailQaParamsRecycler;
        qaParamsOpenLayout = specDescInclude.idDeviceDetailParamsListLayout;
        qaParamsTitle = specDescInclude.idDeviceDetailQaParamsText;
        qaParamsOpenListCheck = specDescInclude.idDeviceDetailQaParamsOpenListCheck;
        qaParamsOpenRecycler = specDescInclude.idDeviceDetailQaParamsOpenRecycler;
        letteringOne = specDescInclude.idLetteringTwoText;
        PriceHistoryBinding priceHistoryInclude = binding.deviceDetailThree;
        priceHistoryLayout = priceHistoryInclude.rootLayout;
        checkAllText = priceHistoryInclude.recordText;
        priceHistoryArrow = priceHistoryInclude.openTextIcon;
        priceHistoryDivider = priceHistoryInclude.priceHistoryDivider;
        recordRecycler = priceHistoryInclude.recordRecycler;
        tagFlowRecycler = binding.flowPathRecycler;
        bidButton = binding.nextButton;
        defaultScrollLayout = binding.defaultScrollLayout;
        EmptyListBinding emptyInclude = binding.withoutGoodsDetailDefault;
        emptyContainer = emptyInclude.container;
        defaultIcon = emptyInclude.defaultIcon;
        tipText = emptyInclude.tipText;
        tipContentText = emptyInclude.tipContentText;
        defaultRefreshButton = emptyInclude.defaultRefreshButton;
        qaReportTotalLayout = binding.qaReportTotalLayout;
        qaReportTotalText = binding.qaReportTotalText;
        IncludeGoodsDetailNewQaBinding newQa = binding.newQa;
        reportLayout = newQa.reportLayout;
        normalInnerLayout = newQa.normalInnerLayout;
        faultTitleLayout = newQa.faultTitleLayout;
        faultCountText = newQa.faultCountContent;
        faultSummaryText = newQa.faultSummaryText;
        faultOpenCheck = newQa.faultOpenCheck;
        faultList = newQa.faultList;
        normalTitleLayout = newQa.normalTitleLayout;
        normalTitle = newQa.normalTitle;
        normalSummaryText = newQa.normalSummaryText;
        normalOpenCheck = newQa.normalOpenCheck;
        normalList = newQa.normalList;
        reportBackground = newQa.reportBackground;
        letteringTwo = newQa.letteringTwo;
        GoodsDetailGuaranteeBinding guaranteeQa = binding.guaranteeQa;
        guaranteeContainer = guaranteeQa.container;
        guaranteeLevelImage = guaranteeQa.guaranteeLevelImage;
        unitOneText = guaranteeQa.unitOneText;
        reportRecycler = guaranteeQa.reportRecycler;
        guaranteeLevelText = guaranteeQa.guaranteeLevelText;
        unitTwoText = guaranteeQa.unitTwoText;
        letteringThreeText = guaranteeQa.letteringThreeText;
        loadingImage = binding.loadingImage;
        HomeProgressBinding progressInclude = binding.progressLayout;
        progressLayout = progressInclude.container;
        progressImage = progressInclude.progressImage;
        marginValueTipLayout = binding.marginValueTipLayout;
        marginValueText = binding.marginValueText;
        marginTipIcon = binding.marginTipIcon;
        imageVideoRecycler = binding.imageVideoRecycler;
        topImage = binding.topImage;
        ratingLayout = binding.ratingLayout;
        ratingView = binding.ratingView;
        showColorLevelGuide();
    }

    /**
     * Opens the picture popup at the first picture only when the item has a picture URL to show,
     * and reports the blemish-picture click.
     */
    public final void onQaPictureChanged(NewQaDataWithPicKt.QABean data) {
        if (data != null && !TextUtil.isBlankOrNullString(data.getPictureUrlShow())) {
            showQaPictures(0, data.getAuctionTransactionPic());
            trackBlemishedPicClick();
        }
    }

    /**
     * Picks one of three detection layouts by detectionSource: 3 shows the guarantee report, 2 the
     * new two-group QA report, and any other value the older parameter list. The lettering text,
     * when present, is copied into all three lettering views.
     */
    public final void bindDetection(BidGoodsDataInfo goodsInfoGoods) {
        String letterStr = getCheckExplain(goodsInfoGoods.mCheckExplainInfo);
        LogUtil.debug(TAG, "detectionSource = " + goodsInfoGoods.detectionSource + " - letterStr = " + letterStr);
        if (!TextUtil.isBlankOrNullString(letterStr)) {
            letteringOne.setVisibility(View.VISIBLE);
            letteringTwo.setVisibility(View.VISIBLE);
            letteringThreeText.setVisibility(View.VISIBLE);
            letteringOne.setText(letterStr);
            letteringTwo.setText(letterStr);
            letteringThreeText.setText(letterStr);
        } else {
            letteringOne.setVisibility(View.GONE);
            letteringTwo.setVisibility(View.GONE);
            letteringThreeText.setVisibility(View.GONE);
        }
        if (goodsInfoGoods.detectionSource == 3) {
            try {
                // The background image is scaled to fit later; a failure here is only logged and
                // does not stop the rest of the binding.
                ImageScaler.scaling.fitDrawableLater(AppCompatResources.getDrawable(this, R.mipmap.guarantee_content_layout_bg),
                        binding.guaranteeQa.backImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            qaReportTotalLayout.setBackgroundResource(R.drawable.shape_8_white_solid);
            qaReportTotalText.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
            qaContainer.setVisibility(View.GONE);
            reportLayout.setVisibility(View.GONE);
            guaranteeContainer.setVisibility(View.VISIBLE);
            qaContentAdapter.setItems(DeviceDetailQaAdapter.parseQaBeans(goodsInfoGoods.specDesc));
            // An icon of 0 means no Roman-numeral icon exists, so the level is shown as text with
            // its unit and the icon, grade and other unit are made invisible. Otherwise the icon
            // is shown, plus a grade line when gradeFromRoman gives non-blank text.
            int levelIcon = DeviceDetailQaAdapter.getDefaultRomanIcon(goodsInfoGoods.evaluationLevel);
            if (levelIcon == 0) {
                guaranteeLevelText.setText(goodsInfoGoods.evaluationLevel);
                guaranteeLevelText.setVisibility(View.VISIBLE);
                unitTwoText.setVisibility(View.VISIBLE);
                guaranteeLevelImage.setVisibility(View.INVISIBLE);
                unitOneText.setVisibility(View.INVISIBLE);
                binding.guaranteeQa.levelText.setVisibility(View.INVISIBLE);
            } else {
                guaranteeLevelImage.setImageResource(levelIcon);
                guaranteeLevelText.setVisibility(View.INVISIBLE);
                unitTwoText.setVisibility(View.INVISIBLE);
                guaranteeLevelImage.setVisibility(View.VISIBLE);
                unitOneText.setVisibility(View.VISIBLE);
                String levelText = TextUtil.gradeFromRoman(goodsInfoGoods.evaluationLevel);
                binding.guaranteeQa.levelText.setText(levelText);
                if (TextUtil.isBlankOrNullString(levelText)) {
                    binding.guaranteeQa.levelText.setVisibility(View.INVISIBLE);
                } else {
                    binding.guaranteeQa.levelText.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        qaReportTotalLayout.setBackgroundResource(R.drawable.shape_white_around_8_solid);
        qaReportTotalText.setTextColor(ContextCompat.getColor(this, R.color.gray_BBBBBB));
        if (goodsInfoGoods.detectionSource == 2) {
            reportLayout.setVisibility(View.VISIBLE);
            qaContainer.setVisibility(View.GONE);
            guaranteeContainer.setVisibility(View.GONE);
            defectQaAdapter.setQaList(goodsInfoGoods.defectiveNewQaList);
            normalQaAdapter.setUnableDetectIds(goodsInfoGoods.specUnableDetectIds);
            normalQaAdapter.setQaList(goodsInfoGoods.normalQaNewList);
            if (binding != null) {
                // The normal group's title and counter mention untestable items only when at least
                // one exists. Example: 3 such items show "3项".
                if (normalQaAdapter.getUnableDetectList().size() != 0) {
                    binding.newQa.normalTitle.setText("正常及不检测项");
                    binding.newQa.noDetectIcon.setVisibility(View.VISIBLE);
                    binding.newQa.noDetectCount.setVisibility(View.VISIBLE);
                    binding.newQa.noDetectCount.setText(normalQaAdapter.getUnableDetectList().size() + "项");
                } else {
                    binding.newQa.normalTitle.setText("正常项");
                    binding.newQa.noDetectIcon.setVisibility(View.GONE);
                    binding.newQa.noDetectCount.setVisibility(View.GONE);
                }
            }
            // The defect group starts expanded when it has items. An empty group hides its header
            // and expands the normal group. An empty normal group hides its header and marks the
            // defect group as the last group.
            if (defectQaAdapter.getQaCount() == 0) {
                faultOpenCheck.setChecked(false);
                faultTitleLayout.setVisibility(View.GONE);
                normalOpenCheck.setChecked(true);
            } else {
                faultOpenCheck.setChecked(true);
                normalOpenCheck.setChecked(false);
                faultTitleLayout.setVisibility(View.VISIBLE);
            }
            if (normalQaAdapter.getQaCount() == 0) {
                normalOpenCheck.setChecked(false);
                normalTitleLayout.setVisibility(View.GONE);
                defectQaAdapter.setLastGroup(true);
            } else {
                normalTitleLayout.setVisibility(View.VISIBLE);
                defectQaAdapter.setLastGroup(false);
            }
            return;
        }
        guaranteeContainer.setVisibility(View.GONE);
        reportLayout.setVisibility(View.GONE);
        qaContainer.setVisibility(View.VISIBLE);
        bindSkuTags(goodsInfoGoods);
        bindSpecCount(goodsInfoGoods);
    }

    /**
     * Hidden when the balance is null, or when its id and userId are both 0. The available amount
     * is gearAvailableAmount minus showWithholdAmount, floored at 0: 5000 minus 7000 shows 0. The
     * balance is also posted to the gear popup's illustration.
     */
    public final void bindDeposit(DepositBalance balance) {
        if (isFinishing()) {
            return;
        }
        postDepositBalance(balance);
        if (balance != null) {
            if (balance.id != 0 || balance.userId != 0L) {
                marginValueTipLayout.setVisibility(View.VISIBLE);
                LogUtil.debug(TAG, "balance = " + balance.toString());
                long currentReal = balance.gearAvailableAmount - balance.showWithholdAmount;
                String mDepositValue = "剩余可用额度  ¥" + TextUtil.formatThousands("" + (currentReal >= 0L ? currentReal : 0L))
                        + " / ¥" + balance.getDepositValueStr(balance.gearAvailableAmount);
                marginValueText.setText(mDepositValue);
                return;
            }
        }
        marginValueTipLayout.setVisibility(View.GONE);
    }

    /**
     * The section tab bar appears only when the item has detail-page images or videos to jump to.
     */
    public final void updateThumbnails(List<PriceDetail.DataBean.ModelMerchandise> modelMerchandiseList) {
        if (modelMerchandiseList != null && modelMerchandiseList.size() != 0) {
            binding.selectTabRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.selectTabRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * The charging-accessory notice is shown only for categories 3, 5 and 6. Its first 5
     * characters are bold and dark and the rest gray. Detection source 3 gets a solid blue
     * background; the others get a stroked yellow one.
     */
    public final void bindNotice(long categoryId, int detectionSource) {
        if (categoryId != 3L && categoryId != 5L && categoryId != 6L) {
            binding.noticeText.setVisibility(View.GONE);
        } else {
            binding.noticeText.setVisibility(View.VISIBLE);
            String notice = "\u6ce8\u610f\u4e8b\u9879\uff1a"
                    + "\u8d28\u68c0\u62a5\u544a\u6807\u6ce8\u201c\u6709\u5145\u7535\u5e95\u5ea7/\u7535\u6e90\u9002\u914d\u5668/\u9002\u914d\u5145\u7535\u7ebf\u201d\u5373\u5546\u54c1\u542b\u5145\u7535\u914d\u4ef6\uff0c\u5426\u5219\u4e3a\u88f8\u673a\u3002\u5145\u7535\u914d\u4ef6\u7531\u5356\u65b9\u63d0\u4f9b\uff0c\u5e73\u53f0\u4e0d\u8d28\u68c0\u529f\u80fd\uff0c\u4e0d\u4fdd\u8bc1\u4e3a\u539f\u88c5\u3002";
            SpannableString span = new SpannableString(notice);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_131415)),
                    0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_gray_999999)),
                    5, notice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.noticeText.setText(span);
            if (detectionSource == 3) {
                binding.noticeText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.blue_D0E0EC), 8));
            } else {
                // Uses half of 1 dp for the stroke if that is at least 2 px, otherwise a full 1
                // dp. Example: at 3 px per dp, half is 1 px, below 2, so 3 px; at 4 px per dp,
                // half is 2 px and is used.
                int halfStroke = (int) (DimenUtils.dpToPx(1.0F) / 2.0F);
                int strokeWidth = halfStroke < 2 ? (int) DimenUtils.dpToPx(1.0F) : halfStroke;
                binding.noticeText.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(this, R.color.yellow_FFFFEED9),
                        ContextCompat.getColor(this, R.color.yellow_FFFFF7E8), strokeWidth, 8));
            }
        }
    }

    /**
     * A blank string, or JSON without "paramsType", leaves transferParams unchanged. Otherwise a
     * new object is filled with whichever keys are present. A parse error part-way leaves it
     * partly filled and only logs.
     */
    public final void parseTransferParams(String listTransferParamsBeanStr) {
        LogUtil.debug(TAG, "listTransferParamsBean = params = " + listTransferParamsBeanStr);
        if (TextUtil.isBlankOrNullString(listTransferParamsBeanStr)) {
            return;
        }
        try {
            JSONObject mJsonObject = new JSONObject(listTransferParamsBeanStr);
            if (!mJsonObject.has("paramsType")) {
                return;
            }
            transferParams = new AuctionTransferParams();
            if (mJsonObject.has("paramsType")) {
                transferParams.paramsType = mJsonObject.getInt("paramsType");
            }
            if (mJsonObject.has("myAuctionType")) {
                transferParams.myAuctionType = mJsonObject.getInt("myAuctionType");
            }
            if (mJsonObject.has("biddingNo")) {
                transferParams.biddingNo = mJsonObject.getLong("biddingNo");
            }
            if (mJsonObject.has("productForSearch")) {
                transferParams.productForSearch = mJsonObject.getString("productForSearch");
            }
            if (mJsonObject.has("biddingNoStr")) {
                transferParams.biddingNoStr = mJsonObject.getString("biddingNoStr");
            }
            if (mJsonObject.has("typeList")) {
                transferParams.typeList = mJsonObject.getJSONArray("typeList");
            }
            if (mJsonObject.has("modelList")) {
                transferParams.modelList = mJsonObject.getJSONArray("modelList");
            }
            if (mJsonObject.has("levelList")) {
                transferParams.levelList = mJsonObject.getJSONArray("levelList");
            }
            if (mJsonObject.has("total")) {
                transferParams.total = mJsonObject.getLong("total");
            }
            LogUtil.debug(TAG, "listTransferParamsBean = " + transferParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug(TAG, "listTransferParamsBean = " + e.toString());
        }
    }

    /**
     * Request 100010 is the login started by onLoginClick, so the item is reloaded and the button
     * re-bound for the user. Request 0 with result 13668 sets pendingBid, so the reload's
     * bindActionButton starts a bid on its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100010) {
            loadItem(currentIndex);
        }
        if (requestCode == 0 && resultCode == 13668) {
            pendingBid = true;
            loadItem(currentIndex);
        }
    }

    /**
     * Order matters: the binding and view models exist before initView caches views, initViews
     * builds adapters on those views and getIntentData starts the first load. setListener needs
     * userBidBeforeViewModel. For a logged-in user who has not yet hit bidClicked, the past-bid
     * query runs and the service-view timer is started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailBinding(binding = DeviceDetailBinding3.inflate(getLayoutInflater()));
        GoodsDetailTracker.recorder.reset();
        myAuctionViewModel = new ViewModelProvider(this).get(MyAuctionViewModel.class);
        userBidBeforeViewModel = new ViewModelProvider(this).get(UserBidBeforeViewModel.class);
        setContentView(binding.getRoot());
        initView();
        initViews();
        getIntentData();
        setListener();
        refreshPageData();
        if (!bidClicked && BaseApplication.getUserInfo() != null) {
            userBidBeforeViewModel.getIsUserBidBefore();
            binding.customerServiceView.setCanShowTime(System.currentTimeMillis());
        }
    }

    /**
     * binding is cleared first, so delayed callbacks that check binding or isFinishing stop
     * touching views. The deposit subscription is disposed, both picture popups release their
     * loading and adapters, and the countdown is cancelled so its listeners stop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        Disposable disposable = depositDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        DeviceInfoPicturePopWindow popup = picturePopup;
        if (popup != null) {
            popup.stopPictureLoading();
            picturePopup.releaseAdapters();
            picturePopup = null;
        }
        getPicPopWindow().stopPictureLoading();
        getPicPopWindow().releaseAdapters();
        DeviceImageVideoListAdapter adapter = detailAdapter;
        if (adapter != null) {
            adapter.clearImages();
            detailAdapter = null;
        }
        TimerTickerView view = timerPicker;
        if (view != null) {
            view.cancel();
        }
    }

    /**
     * Re-checks the paging arrows and the bid status each time the screen comes back, for example
     * after returning from settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateNavButtons();
        refreshBidStatus();
    }

    public final void onServiceChart() {
        JumpUtils.trackAndJump(this, buildServiceJson(), false);
        trackServiceClick();
    }

    /**
     * Reports a detail view for the current item whenever the screen leaves the foreground.
     */
    @Override
    public void onStop() {
        super.onStop();
        trackDetailView(getCurrentItem(), getIsFiltering(), getRemainingPages(), getCurrentPage());
    }

    /**
     * An empty URL is ignored, and an offline device gets a toast instead of opening the player.
     */
    public final void playVideoOrError(String url) {
        if (TextUtil.isEmptyOrNullString(url)) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }
        showVideo(url);
    }

    /**
     * Mirrors onNextClick: it is tracked first, and moves only while a previous item exists.
     */
    public final void onPrevClick() {
        trackAction("B2B_APP_AuctionProduct_ToogleUp");
        if (!checkNetwork()) {
            return;
        }
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        checkPagingBound(false);
        int index = currentIndex;
        if (index - 1 >= 0) {
            index--;
            currentIndex = index;
            trackDetailView(getCurrentItem(), getIsFiltering(), getRemainingPages(), getCurrentPage());
            loadItem(currentIndex);
            scheduleScrollRefresh();
            updateNavButtons();
        }
    }

    /**
     * The item count adds 1 when the adapter reports a remark row. Example: 4 comma-separated
     * specs plus a remark show "5项".
     */
    public final void bindSpecCount(BidGoodsDataInfo ad) {
        String[] specArr = TextUtil.splitByComma(ad.specDesc);
        deviceDetailQaAdapter.setItems(specArr);
        String infoContent = (deviceDetailQaAdapter.hasRemark() ? specArr.length + 1 : specArr.length) + "项";
        qaParamsOpenListCheck.setText(infoContent);
        LogUtil.debug(TAG, "len = " + specArr.length + " - specDesc = " + ad.specDesc);
    }

    /**
     * The chip list puts additional descriptions first, then the SKU descriptions. Example:
     * additional ["a"] and SKU ["x","y"] give ["a","x","y"].
     */
    public final void bindSkuTags(BidGoodsDataInfo ad) {
        String[] descArr = TextUtil.splitByComma(ad.skuDesc);
        String[] addArr = TextUtil.splitByComma(ad.additionalDesc);
        String[] optionArr = new String[descArr.length + addArr.length];
        for (int i = 0; i < addArr.length; i++) {
            optionArr[i] = addArr[i];
        }
        for (int i = 0; i < descArr.length; i++) {
            optionArr[addArr.length + i] = descArr[i];
        }
        qaAdapter.setItems(optionArr);
    }

    public final void setListener() {
        tabAdapter.setOnTabSelected(this::onTabSelected);
        // NestedScrollView keeps its own scroll listener apart from View's, so this tab-sync
        // listener and the API 23+ back-to-top listener below both fire.
        scrollLayout.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onNestedScrollChanged);
        preOneButton.setOnClickListener(v -> {
            onPrevClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        nextOneButton.setOnClickListener(v -> {
            onNextClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        auctionNameText.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        backText.setOnClickListener(this::onBackClick);
        binding.levelDescText.setOnClickListener(this::onLevelDescClick);
        // Giving the loading image a click listener makes it consume taps, so touches do not reach
        // the views under it while it covers the page.
        loadingImage.setOnClickListener(MyAuctionDetailActivity::onLoadingClick);
        defaultRefreshButton.setOnClickListener(this::onRefreshClick);
        marginTipIcon.setOnClickListener(this::onMarginTipClick);
        userBidBeforeViewModel.getLiveData().observe(this, this::onBidBeforeChanged);
        binding.customerServiceView.setOnVisibilityChangedListener(MyAuctionDetailActivity::onServiceVisibilityChanged);
        binding.customerServiceView.getBtnToCustomerService().setOnClickListener(this::onServiceChatClick);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollLayout.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollChanged);
        }
        topImage.setOnClickListener(this::onTopImageClick);
        getTagHelper().setOnTagClick(this::onTagClick);
        binding.serviceImage.setVisibility(View.VISIBLE);
        binding.serviceImage.setOnClickListener(this::onServiceButtonClick);
    }

    /**
     * Callable from any thread; it queues showProgressLayout on the main thread.
     */
    public final synchronized void showProgress(boolean show) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> showProgressLayout(show));
    }

    /**
     * A tag with a blank description is ignored. Tag id 80 gets a title and its own button text;
     * the others have no title. The content's top margin is 8 dp below a visible title and 32 dp
     * without one. The dialog is shown before its views are changed.
     */
    public final void showTopDialog(ScreenHomeVir.ParamsTAG tag) {
        String descStr = tag.desc;
        if (TextUtil.isBlankOrNullString(descStr)) {
            return;
        }
        if (tipDialog == null) {
            tipDialog = new CustomDialog(this);
        }
        LogUtil.debug(TAG, "showTopDialog = " + descStr);
        tipDialog.show();
        if (tag.id == 80) {// 全套
            tipDialog.bottomButton.setText("知道了");
            tipDialog.titleView.setText("全套优品");
            tipDialog.titleView.setVisibility(View.VISIBLE);
        } else {
            tipDialog.bottomButton.setText("好的");
            tipDialog.titleView.setText("");
            tipDialog.titleView.setVisibility(View.GONE);
        }
        tipDialog.contentView.setGravity(Gravity.CENTER);
        tipDialog.contentView.setText(descStr);
        ViewGroup.LayoutParams layoutParams = tipDialog.contentView.getLayoutParams();
        if (layoutParams != null) {
            if (tipDialog.titleView.getVisibility() == View.VISIBLE) {
                ((ConstraintLayout.LayoutParams) layoutParams).topMargin = (int) DimenUtils.dpToPx(8.0F);
            } else {
                ((ConstraintLayout.LayoutParams) layoutParams).topMargin = (int) DimenUtils.dpToPx(32.0F);
            }
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.leftMargin = (int) DimenUtils.dpToPx(25.0F);
            params.rightMargin = (int) DimenUtils.dpToPx(25.0F);
        }
        ViewGroup.LayoutParams titleParams = tipDialog.titleView.getLayoutParams();
        if (titleParams != null) {
            ((ConstraintLayout.LayoutParams) titleParams).topMargin = (int) DimenUtils.dpToPx(25.0F);
        }
    }

    /**
     * Plays the video in the web view screen with its title bar and status bar turned off.
     */
    public final void showVideo(String url) {
        Intent playVideo = new Intent(this, TsNoTitleWebViewActivity.class);
        playVideo.putExtra("Web_Url", url);
        playVideo.putExtra("is_show_title_layout", false);
        playVideo.putExtra("is_show_status_bar", false);
        playVideo.putExtra("key_enable_close_im", true);
        startActivity(playVideo);
    }

    /**
     * Skipped while finishing. Otherwise scrollToTop runs on the main thread 150 ms later, and
     * checks binding again then.
     */
    public final void scheduleScrollRefresh() {
        if (isFinishing()) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(this::postScrollToTop);
    }

    /**
     * Sends the item's id, stock, bid price and quantity as JSON in an app-local broadcast, so
     * other screens in the app that listen for this action can update that item. Any failure is
     * only logged.
     */
    public final void broadcastBidInfo(BidGoodsDataInfo info) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("merchandiseId", info.merchandiseId);
            jo.put("stock", info.stock);
            jo.put("bidPrice", info.bidPrice);
            jo.put("skuNum", info.skuNum);
            Intent intent = new Intent();
            intent.setAction("action_bid_broadcast_filter");
            intent.putExtra("key_bid_intent_data", jo.toString());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title gets the larger 42 dp top margin while the rank tip is shown and 10 dp otherwise,
     * followed by a layout pass.
     */
    public final void setTitleMargin(boolean isResult) {
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) titleSpaceView.getLayoutParams();
        if (isResult) {
            params.topMargin = (int) DimenUtils.dpToPx(42.0F);
        } else {
            params.topMargin = (int) DimenUtils.dpToPx(10.0F);
        }
        titleSpaceView.requestLayout();
    }

    /**
     * All arrows are shown first and then hidden as needed. With fewer than 2 items both are
     * invisible; the first item hides "previous" and the last hides "next". On the last item a
     * toast also says the auction has new goods when hasAddGoodsData is true.
     */
    public final void updateNavButtons() {
        if (bidGoodsList == null) {
            return;
        }
        preOneButton.setVisibility(View.VISIBLE);
        nextOneButton.setVisibility(View.VISIBLE);
        preOneArrowImage.setVisibility(View.VISIBLE);
        nextOneArrowImage.setVisibility(View.VISIBLE);
        if (bidGoodsList.size() < 2) {
            preOneButton.setVisibility(View.INVISIBLE);
            nextOneButton.setVisibility(View.INVISIBLE);
            preOneArrowImage.setVisibility(View.INVISIBLE);
            nextOneArrowImage.setVisibility(View.INVISIBLE);
            return;
        }
        int index = currentIndex;
        if (index == 0) {
            preOneButton.setVisibility(View.INVISIBLE);
            nextOneButton.setVisibility(View.VISIBLE);
            preOneArrowImage.setVisibility(View.INVISIBLE);
            nextOneArrowImage.setVisibility(View.VISIBLE);
            return;
        }
        if (index == bidGoodsList.size() - 1) {
            preOneButton.setVisibility(View.VISIBLE);
            nextOneButton.setVisibility(View.INVISIBLE);
            preOneArrowImage.setVisibility(View.VISIBLE);
            nextOneArrowImage.setVisibility(View.INVISIBLE);
            if (hasAddGoodsData()) {
                ToastUtils.showCenterToast("场次商品已更新，刷新可查看全部商品");
            }
        }
    }

    /**
     * A blank label keeps the current text. The enabled flag also sets the full or half-strength
     * orange background, so the look always matches clickability.
     */
    public final void setBidButtonState(boolean enable, String buttonText) {
        if (!TextUtil.isBlankOrNullString(buttonText)) {
            bidButton.setText(buttonText);
        }
        if (enable) {
            bidButton.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
            bidButton.setEnabled(true);
        } else {
            bidButton.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
            bidButton.setEnabled(false);
        }
    }

    private void onNormalQaItemClick(int index, NewQaDataWithPicKt qaData, int position, NewQaDataWithPicKt.QABean bean) {
        onQaPictureChanged(bean);
    }

    private void postScrollToTop() {
        scrollLayout.postDelayed(this::scrollToTop, 150L);
    }

    /**
     * Only tracks the click; the listener is there so the loading image consumes taps.
     */
    @SensorsDataInstrumented
    public static void onLoadingClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The customer-service prompt may show only to users the view model reports as never having
     * bid.
     */
    private void onBidBeforeChanged(Boolean bidBefore) {
        binding.customerServiceView.setCanShow(!bidBefore);
    }

    /**
     * Static listener: once the service prompt has been visible, bidClicked stays true, so later
     * screens in the process do not start the prompt timer again.
     */
    public static void onServiceVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            bidClicked = true;
        }
    }

    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateFloatButton();
    }

    @SensorsDataInstrumented
    private void onTopImageClick(View view) {
        backToTop();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private Unit onTagClick(Integer position, ScreenHomeVir.ParamsTAG tag) {
        showTopDialog(tag);
        return null;
    }

    @SensorsDataInstrumented
    private void onServiceButtonClick(View view) {
        toServiceChat();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private Unit onTabSelected(Integer position) {
        scrollToSection(position);
        return null;
    }

    private void onNestedScrollChanged(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateHeaderAnchor();
    }

    /**
     * Reloading at the end of the countdown re-binds the item in its ended state.
     */
    private void onCountdownEnd() {
        loadItem(currentIndex);
    }

    /**
     * Reloading when the start countdown ends re-binds the item in its running state, with bidding
     * enabled.
     */
    private void onPreStartEnd() {
        loadItem(currentIndex);
    }

    private void onSellerRatingClick() {
        JumpUtils.openBaseWebView("108", ratingView.getContext());
    }

    /**
     * Callback from BidPriceVerifyHelper after verification; only the price and the price
     * difference are passed on to the submit path.
     */
    private void onProceedBid(BidGoodsDataInfo info, BidPriceVerifyHelper bidPriceVerifyHelper, long bidPrice,
                              DeviceDetailData device, int diffPrice, long minPrice, long maxPrice, int entranceId) {
        submitBidRequest(bidPrice, info, diffPrice, bidPriceVerifyHelper);
    }

    private void onSettleConfirm(boolean confirm) {
        if (confirm) {
            openJoinPage();
        }
    }

    /**
     * Called when the CB0508 change popup closes: it brings the bid panel back.
     */
    private void onMarginPopDismiss(BidPriceVerifyHelper bidPriceVerifyHelper) {
        setBidDone(bidPriceVerifyHelper, false);
    }

    private void onDialogDismiss(BidPriceVerifyHelper bidPriceVerifyHelper, DialogInterface dialogInterface) {
        setBidDone(bidPriceVerifyHelper, false);
    }

    private void onAbnormalDialogDismiss(BidPriceVerifyHelper bidPriceVerifyHelper, DialogInterface dialogInterface) {
        setBidDone(bidPriceVerifyHelper, false);
    }

    private void onPopDismiss(boolean dismiss) {
        setStatusTextColor(true);
    }

    private void onFaultQaItemClick(int index, NewQaDataWithPicKt qaData, int position, NewQaDataWithPicKt.QABean bean) {
        onQaPictureChanged(bean);
    }

    /**
     * Posts onto contentLayout's queue, so the popup is touched only after pending layout work and
     * on the main thread.
     */
    public final void postDepositBalance(DepositBalance balance) {
        contentLayout.post(() -> showDepositBalance(balance));
    }

    /**
     * A null helper is ignored; otherwise the loading flag is applied on the main thread.
     */
    public final void setBidLoading(BidPriceVerifyHelper bidPriceVerifyHelper, boolean loading) {
        if (bidPriceVerifyHelper == null) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> applyBidLoading(bidPriceVerifyHelper, loading));
    }

    /**
     * Hands the server result to onBidResult on the main thread, since submitBid calls it from the
     * disk executor.
     */
    public final void startBidRequest(long bidPrice, BeanWithOutData result, long biddingNo, BidGoodsDataInfo goodsInfo,
                                      BidPriceVerifyHelper bidPriceVerifyHelper) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> onBidResult(result, bidPriceVerifyHelper, bidPrice, goodsInfo));
    }

    /**
     * A null helper is ignored; otherwise the panel's visibility is switched on the main thread.
     */
    public final void setBidDone(BidPriceVerifyHelper bidPriceVerifyHelper, boolean done) {
        if (bidPriceVerifyHelper == null) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> applyBidDone(bidPriceVerifyHelper, done));
    }

    /**
     * Gives the 1-based position of the current item inside its 30-item page. Example: index 31
     * gives 2, index 29 gives 30.
     */
    public final long getCurrentPage() {
        return currentIndex % 30 + 1;
    }

    public final void backToTop() {
        scheduleScrollRefresh();
    }

    public final void refreshPageData() {
    }
}
