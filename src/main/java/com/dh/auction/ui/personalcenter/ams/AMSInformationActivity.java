/*
 * Shows one after-sale case for an item the buyer purchased, and lets the buyer act on it.
 * onCreate builds the page from the intent's item JSON. onResume and later actions call
 * refreshAfterSaleInfo, which asks the view model to reload; its LiveData hands an AMSDetail to
 * bindDetail. bindDetail stores it in detail2 and redraws the goods info, progress text, action
 * buttons, the first and last application reasons and the platform audit card. Blocking network
 * and database work runs on the AppExecutors disk executor or an RxJava io scheduler, and view
 * updates are posted back to the main thread. isFinishing checks and a binding nulled in onDestroy
 * stop late callbacks, and most successful actions end with another refreshAfterSaleInfo so the
 * screen is redrawn from fresh server data.
 */
package com.dh.auction.ui.personalcenter.ams;

import survey2.BehaviorRecord;
import survey2.BehaviorRepository;
import survey2.PageKeys;
import survey2.SurveyDialogUtils;
import survey2.SurveyParams;
import survey2.SurveyType;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AmsAddressBean;
import com.dh.auction.bean.AmsReasonInfo;
import com.dh.auction.bean.PublicResultBean;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.ams.AMSDetail;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.ams.AfterSaleOrderDTO;
import com.dh.auction.bean.ams.LockedMerchandiseDTO;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.bean.mysale.AfterSaleAuditBasisRecordDTO;
import com.dh.auction.bean.mysale.AfterSaleVideoDTOS;
import com.dh.auction.retrofit.RequestUtil;
import com.dh.auction.survey.AppDatabase;
import com.dh.auction.ui.activity.video.VideoPlayerAct;
import com.dh.auction.ui.order.ams.AMSCommitActivity;
import com.dh.auction.view.OvalButton;
import com.dh.auction.view.TimerTickerView;
import com.dh.auction.view.UnionAfterSaleDetailPlatformReviewInfoCard;
import com.dh.auction.view.UnionAfterSaleInfoView;
import com.dh.auction.view.UnionAfterSaleMediaView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.adapter.FlowTagAdapter;

import org.json.JSONObject;

import app.util2.SensorsUtils;
import app.util2.JumpUtils;
import app.util2.DrawableUtils;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.ColoredClickableSpan;
import app.util2.ClickFilter;
import app.util2.TextUtil;
import app.util2.DateUtil;
import app.util2.TimeUtil;
import app.util2.NumberUtils;
import app.util2.DimenUtils;

import app.binding.AmsInformationBinding;

import app.dialog.CustomDialog;

import app.popup.UploadLogNoPopWindow;
import app.popup.ProgressPopup;
import app.popup.DeviceInfoPicturePopWindow;

import app.net.NetworkUtils2;

import ams.ui.OptionAdapter;
import ams.ui.MediaAdapter;
import app.util2.ToastUtils;

public class AMSInformationActivity extends AMSInfoBaseActivity {

    /**
     * Inflated in onCreate and set to null in onDestroy. Callbacks that can arrive after
     * destruction (loadAddress, onDataReceived, updateLoadingDialog) check it for null before
     * touching any view.
     */
    public AmsInformationBinding binding;
    /**
     * Its LiveData feeds onDataReceived. Its blocking calls (uploadLogNo, agreeMakeUp,
     * applyReturnOfGoods, getAddress) are only made from disk-executor tasks in this activity.
     */
    public AMSInformationViewModel viewModel;
    /**
     * Parsed by getIntentData from the "key_click_item_data" extra, and stays null when that extra
     * is blank or fails to parse; refreshAfterSaleInfo and bindBaseInfo then do nothing.
     * bindLockedMerchandise overwrites several of its fields, and startAmsCommit and
     * openDeviceDetail pass it on to the next page.
     */
    public AfterSaleInformationDTOList afterSaleInfo;
    /**
     * The last detail accepted by bindDetail, which takes only responses whose code is "0000". It
     * stays null until the first load, and urgeReview, trackRecordClick and openProgressDetail
     * check for that.
     */
    public AMSDetail detail2;
    /**
     * 售后进度相关视图
     */
    public OvalButton primaryButton;
    /**
     * Paired with primaryButton: bindStatus hides both at the start of every bind, and bindActions
     * shows only the ones the current status and record call for.
     */
    public OvalButton secondaryButton;
    public TextView statusText;
    public TextView descText;
    public ConstraintLayout tipLayout;
    public ConstraintLayout reviewLayout;
    public TextView contactText;
    public TextView addressText;
    public TextView copyButton;
    public TextView detailLink;
    /**
     * Styled once in init, started by startCountdownTimer, and cancelled both at the start of
     * bindStatus and in onStop, so only one countdown is ever running.
     */
    public TimerTickerView countdownView;
    /**
     * Created lazily by updateLoadingDialog on the first request to show it, then reused for the
     * life of the activity.
     */
    public ProgressPopup loadingDialog;
    /**
     * Inline bar shown while the return address loads; toggleProgress switches it through the
     * main-thread executor.
     */
    public ProgressBar progressBar;
    /**
     * 其他信息
     **/
    public CheckBox checkBox;
    public RadioGroup radioGroup;
    public TextView merchandiseIdText;
    public ImageView copyIcon;
    public TextView evaluationText;
    public TextView skuText;
    public TextView priceText;
    public TextView hintText;
    public ImageView contactIcon;
    /**
     * Created on the first tag tap in showTopDialog and reused for later taps.
     */
    public CustomDialog topDialog;
    /**
     * Image pager created on the first preview request and reused for both reason sections.
     */
    public DeviceInfoPicturePopWindow pickerDialog;
    /**
     * Replaced by a new popup on each showLogisticsDialog call; onActivityResult writes scanned
     * text into whichever popup was created last.
     */
    public UploadLogNoPopWindow scanDialog;
    public ConstraintLayout actionLayout;
    public UnionAfterSaleDetailPlatformReviewInfoCard platformReviewCard;
    /**
     * Both flags are read from intent extras in getIntentData and default to false when the extra
     * is absent.
     */
    public boolean submitSuccess = false;
    public boolean fromOrderDetail = false;
    /**
     * Attached to the tag flow in init; bindLockedMerchandise replaces its tags on each bind, and
     * its tap callback opens showTopDialog.
     */
    public final FlowTagAdapter tagAdapter = new FlowTagAdapter();
    public TextView receiveButton;

    /**
     * 显示或关闭加载对话框
     */
    private void updateLoadingDialog(boolean show) {

        // showProgress posts here asynchronously, so this may run after onDestroy has cleared the
        // binding or while the activity is finishing; either case returns without touching the
        // popup.
        if (binding == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        // The popup is only built for a show request. A hide request that arrives before anything
        // was ever shown has nothing to dismiss and returns here.
        if (loadingDialog == null) {

            if (!show) {
                return;
            }
            loadingDialog = ProgressPopup.create(this);
            loadingDialog.setMessage("加载中...")
                    .setBackgroundColor(getResources().getColor(R.color.transparent))
                    .setProgressSize(39);

        }

        if (show) {
            loadingDialog.show(binding.getRoot());
        } else {

            // Hiding waits 300 ms via a runnable posted on the back image, so a show quickly
            // followed by a hide still lets the popup appear briefly. dismissLoading checks
            // isFinishing again when the runnable fires.
            binding.infoBackImage.postDelayed(() -> dismissLoading(), 300);
        }
    }

    /**
     * 设置进度条显示或隐藏
     */
    private void setProgressVisible(boolean visible) {
        // Called on the main thread from toggleProgress. GONE rather than INVISIBLE, so the hidden
        // bar takes no layout space.
        if (isFinishing()) {
            return;
        }
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 提交用户输入的物流单号至服务器
     */
    private void uploadLogisticsNo(AMSDetail detail, String logisticsNo) {
        // Runs on the disk executor, and the view model call blocks until the server answers. A
        // success triggers a reload, and the loading popup is hidden on success or failure, unless
        // the activity is already finishing.
        boolean success = viewModel.uploadLogNo(detail, logisticsNo);
        if (isFinishing()) {
            return;
        }
        if (success) {
            refreshAfterSaleInfo();
        }
        showProgress(false);
    }

    /**
     * 异步上传用户输入的快递单号
     */
    private void uploadLogisticsAsync(AMSDetail detail, String logisticsNo) {
        // The popup request is posted to the main thread before the blocking upload is handed to
        // the disk executor; uploadLogisticsNo hides it again when the call returns.
        showProgress(true);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> uploadLogisticsNo(detail, logisticsNo));
    }

    /**
     * Runs on the disk executor from agreeMakeUpAsync. On success it shows the string_288 toast
     * and reloads the detail; on failure it only hides the popup. If the activity finishes after a
     * success, it returns before hiding the popup.
     */
    private void handleAgreeMakeUp(AMSDetail detail) {
        showProgress(true);
        boolean success = viewModel.agreeMakeUp(detail);
        if (success) {
            if (isFinishing()) {
                return;
            }
            showToast(getResources().getString(R.string.string_288));
            refreshAfterSaleInfo();
        }
        showProgress(false);
    }

    /**
     * Called inside urgeAfterSale's Rx map on an io thread. It sends a JSON body with
     * operationType 18 and the sale order number through RequestUtil.dealWithUrge. A failed put is
     * only printed, so the request still goes out; exceptions thrown by the request reach the
     * error callback in urgeReview.
     */
    public static PublicResultBean urgeAfterSale(String saleOrderNo) throws Exception {
        LogUtil.debug("AMSInformationActivity", "dealWithUrge = " + saleOrderNo);
        JSONObject object = new JSONObject();
        try {
            object.put("operationType", 18);
            object.put("saleOrderNo", saleOrderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RequestUtil.Companion.dealWithUrge(object);
    }

    /**
     * Runs on the main thread through observeOn. A success shows a toast, greys the button as
     * "已催审" and reloads. Code CB0168 shows a toast and greys the button while keeping the "催审核"
     * label. Code CB0133 shows a toast and reloads. Any other unsuccessful code only hides the
     * loading popup.
     */
    private void handleUrgeResult(PublicResultBean bean) throws Exception {
        if (isFinishing()) {
            return;
        }
        showProgress(false);
        if (bean.isSuccess()) {

            // In every branch, a non-blank server message takes priority over the built-in
            // fallback text.
            if (!TextUtil.isBlankOrNullString(bean.getMessage())) {
                ToastUtils.showCenterToast(bean.getMessage());
            } else {
                ToastUtils.showCenterToast("已为您加急处理，该售后物品将在24小时内审核");
            }
            binding.progressLayoutBinding.urgeBt.setText("已催审");
            binding.progressLayoutBinding.urgeBt.setTextColor(ContextCompat.getColor(this, R.color.white_cccccc));
            // Swapping in a static handler that only records the tap means further taps send no
            // new urge request, until bindActions rebinds the button on the next load.
            binding.progressLayoutBinding.urgeBt.setOnClickListener(AMSInformationActivity::onUrgedClick);

            refreshAfterSaleInfo();

        } else if ("CB0168".equals(bean.getCode())) {
            if (!TextUtil.isBlankOrNullString(bean.getMessage())) {
                ToastUtils.showCenterToast(bean.getMessage());
            } else {
                ToastUtils.showCenterToast("该物品提交申请后24小时内审核，请耐心等待");
            }

            binding.progressLayoutBinding.urgeBt.setText("催审核");
            binding.progressLayoutBinding.urgeBt.setTextColor(ContextCompat.getColor(this, R.color.white_cccccc));
            binding.progressLayoutBinding.urgeBt.setOnClickListener(AMSInformationActivity::onUrgeNoticeClick);
        } else if ("CB0133".equals(bean.getCode())) {
            if (!TextUtil.isBlankOrNullString(bean.getMessage())) {
                ToastUtils.showCenterToast(bean.getMessage());
            } else {
                ToastUtils.showCenterToast("售后订单已处理，请重新查看处理结果");
            }
            refreshAfterSaleInfo();

        }
    }

    /**
     * 在主线程显示寄回地址
     */
    private void showAddress(AmsAddressBean bean) {

        // Posted to the main thread by loadAddress. The fetch may finish after the user has left,
        // so a finishing activity skips the update.
        if (isFinishing()) {
            return;
        }
        LogUtil.debug("AMSInformationActivity", "name = " + bean.name
                + " - phone = " + bean.phone + " - address = " + bean.address);
        // Name and phone are joined with one space, for example "Li 138..." in contactText.
        // copyAddress reads both views back when the user copies.
        String nameAndPhone = bean.name + " " + bean.phone;
        contactText.setText(nameAndPhone);
        addressText.setText(bean.address);
    }

    /**
     * Runs on the disk executor. The inline bar is hidden right after the blocking fetch and
     * before the null checks, so a failed or empty fetch still clears it. The binding check covers
     * an activity destroyed while the fetch was running.
     */
    private void loadAddress() {
        AmsAddressBean bean = viewModel.getAddress(1);
        toggleProgress(false);
        if (bean == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> showAddress(bean));
    }

    /**
     * 保存调查问卷记录
     */
    private void saveSurveyRecord(UserInfo userInfo, String pageKey) {
        // Each call adds one record with count 1 and the current time, keyed by user id and page
        // key. prepareSurvey later reads these records back through BehaviorRepository.sumCount.
        BehaviorRecord record = new BehaviorRecord(
                String.valueOf(userInfo.id),
                pageKey,
                1,
                System.currentTimeMillis()
        );
        AppDatabase db = AppDatabase.getDatabase(getApplicationContext());
        db.getUserBehaviorDao().insert(record);
    }

    /**
     * 展示调查问卷并保存记录
     */
    private void trackAndSaveSurvey(SurveyParams params, UserInfo currentUser, String pageKey) {

        // Runs on the UI thread because it opens the survey dialog. The database insert is then
        // handed back to the disk executor so it stays off the main thread.
        if (isFinishing()) {
            return;
        }
        SurveyDialogUtils.requestSurvey(binding.getRoot(), params);

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            saveSurveyRecord(currentUser, pageKey);
        });
    }

    /**
     * 准备调查问卷的数据并展示问卷数据
     */
    private void prepareSurvey(AMSDetail dataBean) {
        // Reached on the disk executor from checkOverEndTime, so the repository read happens off
        // the main thread. There is no survey when no user is logged in or the user id is 0 or
        // negative.
        String pageKey = PageKeys.buyerAfterSaleFinish;
        UserInfo currentUser = BaseApplication.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        if (currentUser.id <= 0) {
            return;
        }
        BehaviorRepository behaviorRepository = new BehaviorRepository(this);
        int totalCount = behaviorRepository.sumCount(String.valueOf(currentUser.id), pageKey);
        LogUtil.debug("overEndTimeFlag", "买家售后----totalCount:" + totalCount);
        SurveyParams params = new SurveyParams();
        params.surveyType = SurveyType.SURVEY_TYPE_BUYER_AFTER_SALE_FINISH.id;
        params.userId = String.valueOf(currentUser.id);
        // The value from sumCount for this user and page key is sent in the sellerType field of
        // the survey request.
        params.sellerType = totalCount;
        params.goodsCode = dataBean.merchandiseId;

        // The count has already been read at this point; only the dialog and the record-saving
        // step move to the UI thread.
        runOnUiThread(() -> {
            trackAndSaveSurvey(params, currentUser, pageKey);
        });
    }

    /**
     * 刷新详情页的售后信息
     */
    private void refreshDetail() {
        // Runs 800 ms after onRefreshResult posts it, so the activity may have finished in the
        // meantime; that case is skipped.
        if (isFinishing()) {
            return;
        }
        refreshAfterSaleInfo();
    }

    /**
     * 申请退货
     */
    private void applyReturn(AMSDetail detail) {
        // Runs on the disk executor and follows the same pattern as handleAgreeMakeUp. A success
        // shows the string_343 toast and reloads; a failure only hides the popup.
        showProgress(true);
        boolean success = viewModel.applyReturnOfGoods(detail.orderNo);
        if (success) {
            if (isFinishing()) {
                return;
            }
            showToast(getResources().getString(R.string.string_343));
            refreshAfterSaleInfo();
        }
        showProgress(false);
    }

    public final void applyReturnAsync(AMSDetail detail) {
        LogUtil.debug("AMSInformationActivity", "dataBean.orderNo = " + detail.orderNo);
        // A blank order number ends here, before any popup is shown or any request is sent.
        if (TextUtil.isBlankOrNullString(detail.orderNo)) {
            return;
        }
        AppExecutors.getInstance().getDiskExecutor().execute(() -> applyReturn(detail));
    }

    private void onAgreeMakeUpClick(AMSDetail detail, View view) {
        // ClickFilter drops taps that come too close together. The network check then shows a
        // toast asking the user to check the connection, and returns before any request is made.
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }
        agreeMakeUpAsync(detail);
    }

    public final void agreeMakeUpAsync(AMSDetail detail) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> handleAgreeMakeUp(detail));
    }

    private void onReturnGoodsClick(AMSDetail detail, View view) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }
        applyReturnAsync(detail);
    }

    /**
     * Passes the same click and network checks, but opens the second-application page instead of
     * sending a request.
     */
    private void onSecondAfterSaleClick(AMSDetail detail, View view) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }
        startAmsCommit(afterSaleInfo, detail);
    }

    /**
     * Shows the stored express number in a popup. Nothing is sent, so there is no network check.
     */
    private void onLogisticsClick(String expressNo, View view) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        showExpressPop(binding.getRoot(), "", "物流单号", expressNo);
    }

    private void onUploadLogisticsClick(AMSDetail detail, View view) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }
        showLogisticsDialog(detail);
    }

    private void onViewLogisticsClick(String expressNo, View view) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        showExpressPop(binding.getRoot(), "", "物流单号", expressNo);
    }

    /**
     * Has no click filter. It opens the reservation popup and then asks the base class to load
     * details for the express number.
     */
    private void onReservationClick(String expressNo, View view) {
        getLogReservationPopWindow().shouPop(binding.rootView);
        getExpressNoInfoScope(expressNo);
    }

    /**
     * Self-return uses the same logistics-number dialog as the upload action; both end in
     * uploadLogisticsAsync.
     */
    private void onSelfReturnClick(AMSDetail detail, View view) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }
        showLogisticsDialog(detail);
    }

    private void onDoorPickupClick(AMSDetail detail, View view) {
        showWaitSendPop(binding.rootView, detail);
    }

    private void onComplaintClick(View view) {
        getUploadPop().shouPop(binding.getRoot());
    }

    private void onUrgeClick(View view) {
        urgeReview();
    }

    /**
     * The call icon only gets this listener in bindStatus when expressPhone is non-blank.
     */
    private void onCallCourierClick(AMSDetail detail, View view) {
        showCallDialog(detail.afterSaleOrderDTO.expressPhone);
    }

    private void onProgressClick(View view) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        openProgressDetail();
    }

    private void onCopyClick(View view) {
        copyAddress();
    }

    private void onContactClick(View view) {
        openCustomerService();
    }

    /**
     * LiveData observer. The swipe-refresh spinner stops after every delivered result, even one
     * that bindDetail rejects as null or as having a code other than "0000".
     */
    private void onDataReceived(AMSDetail data) {
        if (binding == null) {
            return;
        }
        bindDetail(data);
        binding.informationRefreshLayout.setRefreshing(false);
    }

    private void onRefresh() {
        refreshAfterSaleInfo();
    }

    /**
     * Typed with a Unit return so it can serve as the Kotlin function FlowTagAdapter takes. The id
     * argument is not used; only the tag's text matters.
     */
    private Unit onTagSelected(Integer id, ScreenHomeVir.ParamsTAG tag) {
        showTopDialog(tag);
        return null;
    }

    /**
     * Registered with the base class's setOnCountChanged; any count change reloads the whole
     * detail.
     */
    private Unit onRefreshRequested(Integer id) {
        refreshAfterSaleInfo();
        return null;
    }

    /**
     * Records a tracking event chosen by the current status before opening the progress page.
     * onTrackClick below opens the same page without recording it.
     */
    private void onDetailClick(View view) {
        if (!ClickFilter.isClickAllowed()) return;
        trackRecordClick();
        openProgressDetail();
    }

    private void onTrackClick(View view) {
        if (!ClickFilter.isClickAllowed()) return;
        openProgressDetail();
    }

    /**
     * These static handlers only report the tap to the analytics helper. handleUrgeResult and
     * bindActions put them in place of the urge handler, so the button stays tappable but sends no
     * request.
     */
    public static void onUrgedClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void onUrgeNoticeClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void onUrgeDoneClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 播放售后视频
     */
    private void showVideo(String url) {
        // The click filter comes first, so fast repeated taps open one player. A blank URL is
        // ignored.
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        if (!TextUtil.isBlankOrNullString(url)) {
            VideoPlayerAct.launcher.start(this, url, true);
        }
    }

    private void onFirstVideoClick(int pos, String url) {
        showVideo(url);
    }

    /**
     * The whole URL array is passed with the tapped position, so the preview can page through
     * every image of that section.
     */
    private void onFirstImageClick(String[] urls, int pos, String url) {
        previewImages(urls, pos);
    }

    private void onSecondVideoClick(int pos, String url) {
        showVideo(url);
    }

    private void onSecondImageClick(String[] urls, int pos, String url) {
        previewImages(urls, pos);
    }

    /**
     * 关闭加载中对话框
     */
    private void dismissLoading() {
        // Runs 300 ms after updateLoadingDialog posts it; a finishing activity skips the dismiss.
        if (isFinishing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    /**
     * Writes the record's saleOrderNo into the passed bean before serializing it with toString.
     * Because afterSaleInfo is passed here, the shared object is changed as well. The
     * second-application flag is always set, even when bean is null.
     */
    public final void startAmsCommit(AfterSaleInformationDTOList bean, AMSDetail detail) {
        Intent intent = new Intent(this, AMSCommitActivity.class);
        if (bean != null) {
            bean.saleOrderNo = detail.afterSaleOrderRecordDTO.saleOrderNo;
            intent.putExtra("key_order_info_for_ams", bean.toString());
        }
        intent.putExtra("key_is_second_ams", true);
        startActivity(intent);
    }

    /**
     * 提交催审请求
     */
    public final void urgeReview() {
        // The loading popup is shown first. Without a detail or its record DTO, the popup is
        // simply hidden and no request is made.
        showProgress(true);
        if (detail2 != null && detail2.afterSaleOrderRecordDTO != null) {
            if (detail2.afterSaleOrderDTO != null) {
                long nowTime = TimeUtil.getStartTime();
                // Hours since allowUrgeReviewTime, to one decimal place. For example, if that time
                // was 5,400,000 ms ago, dividing by 3,600,000 gives 1.5 and the event property
                // becomes "1.5h". DecimalFormat "#.#" drops a trailing zero, so 2.0 is sent as
                // "2h".
                float dealWithUrge = (float) NumberUtils.divideAndRoundFormat((nowTime - detail2.afterSaleOrderDTO.allowUrgeReviewTime),
                        3600000L, "%.1f");
                LogUtil.debug("AMSInformationActivity", "dealWithUrge = " + dealWithUrge);
                JSONObject obj = new JSONObject();
                // The hours property is only added when both the elapsed value and
                // allowUrgeReviewTime are positive. Otherwise the event is sent with an empty
                // property object.
                if (dealWithUrge > 0 && detail2.afterSaleOrderDTO.allowUrgeReviewTime > 0) {
                    try {
                        obj.put("hours_since_review_status_start", new DecimalFormat("#.#").format(dealWithUrge) + "h");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SensorsUtils.trackEventWithProperties("After_Sales_Order_Apply_Page_Prompt_click", obj);
            }
            // The request runs on an Rx io thread and the result is handled on the main thread.
            // The error path only logs and hides the popup; the button is left unchanged.
            io.reactivex.Observable.just(detail2.afterSaleOrderRecordDTO.saleOrderNo)
                    .map(AMSInformationActivity::urgeAfterSale)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::handleUrgeResult, throwable -> {
                        LogUtil.debug("AMSInformationActivity", "dealWithUrge error = " + throwable);
                        showProgress(false);
                    });
        } else {
            showProgress(false);
        }

    }

    /**
     * 获取售后寄回地址
     */
    public final void loadAddressWithProgress() {
        // The inline bar is shown before the disk-executor fetch, and loadAddress hides it again.
        // bindStatus calls this for record "6" without an express number, and for record "13".
        toggleProgress(true);
        AppExecutors.getInstance().getDiskExecutor().execute(this::loadAddress);
    }

    /**
     * 获取售后标签
     */
    public final String getAfterSaleTypeName(long afterSaleType) {
        LogUtil.debug("AMSInformationActivity", "type = " + afterSaleType);
        final String typeName;
        // Type 1 maps to string_340 and type 2 to string_338. Any other type gives an empty
        // string, which leaves the type checkbox blank.
        if (afterSaleType == 1) {
            typeName = getResources().getString(R.string.string_340);
        } else if (afterSaleType == 2) {
            typeName = getResources().getString(R.string.string_338);
        } else {
            typeName = "";
        }
        return typeName;
    }

    /**
     * 复制地址信息到剪切板
     */
    public final void copyAddress() {
        // Copies the contact and address text joined by a space, labelled "saleCopy". If the
        // clipboard service is unavailable, the copy is dropped without a toast.
        String copyStr = contactText.getText().toString() + " " + addressText.getText().toString();
        LogUtil.debug("AMSInformationActivity", "copyStr = " + copyStr);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        ClipData clip = ClipData.newPlainText("saleCopy", copyStr);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showCenterToast("复制成功");
    }

    /**
     * 刷新售后信息
     */
    public final void refreshAfterSaleInfo() {
        // Without the intent data there is no merchandise id, so nothing is requested. The result
        // is not returned here; it arrives later through the LiveData observer in onDataReceived.
        if (afterSaleInfo == null) {
            return;
        }
        viewModel.getAMSInfo(afterSaleInfo.merchandiseId);
    }

    /**
     * 绑定数据到界面
     */
    public final void bindDetail(AMSDetail data) {

        // A null detail or a code other than "0000" leaves the previous screen as it was and does
        // not replace detail2.
        if (data == null) {
            return;
        }
        if (!"0000".equals(data.code)) {
            return;
        }
        // detail2 must be set before bindLockedMerchandise, which reads detail2.tagList.
        // bindStatus in turn calls bindActions, so buttons always follow the freshly bound status.
        detail2 = data;
        updateDetail(data);
        bindLockedMerchandise(data.lockedMerchandiseDTO, data.afterSaleOrderDTO);
        bindStatus(data);
        bindAuditBasis(data);
        ArrayList<AmsReasonInfo> afterSaleInformationDTOList = data.afterSaleInformationDTOList;
        // Only the first and last entries are shown; with three or more entries, the middle ones
        // are not displayed.
        if (afterSaleInformationDTOList != null && afterSaleInformationDTOList.size() > 0) {
            //第一次售后原因
            AmsReasonInfo firstReason = data.afterSaleInformationDTOList.get(0);
            //第二次售后申请原因
            AmsReasonInfo lastReason = data.afterSaleInformationDTOList.get((data.afterSaleInformationDTOList.size() - 1));
            LogUtil.debug("AMSInformationActivity", "onDataReceive lastData = " + lastReason.getReasonFlag() + data.afterSaleInformationDTOList.size());
            // Reference comparison: with a single entry, both indexes return the same object. Only
            // the first section is then filled, and the second section's divider and supplement
            // box are hidden.
            if (firstReason == lastReason) {
                binding.infoLayoutTwoBinding.secondDivider.setVisibility(View.GONE);
                binding.explainLayoutTwoBinding.supplyContainer.setVisibility(View.GONE);
                bindFirstReason(firstReason);
            } else {
                bindFirstReason(firstReason);
                bindSecondReason(lastReason);
                binding.infoLayoutTwoBinding.secondDivider.setVisibility(View.VISIBLE);
            }
        }

        // Runs last, so a survey only appears after the screen has been bound.
        checkOverEndTime(data);

    }

    /**
     * 创建咨询客服点击 Span
     */
    public final SpannableString buildServiceLink(String msg) {
        // The clickable span starts at msg.length() and covers only the appended four-character
        // suffix. For example, a 10-character message makes characters 10 to 14 clickable.
        // Filtered and unfiltered taps are both reported to the analytics helper, but only an
        // unfiltered tap opens customer service.
        SpannableString spanNotice = new SpannableString(msg + "咨询客服");
        // 添加可点击的部分
        spanNotice.setSpan(new ColoredClickableSpan(ContextCompat.getColor(this, R.color.orange_FF4C00)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                super.onClick(view);
                LogUtil.debug("AMSInformationActivity", "咨询客服");
                if (!ClickFilter.isClickAllowed()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                openCustomerService();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, msg.length(), (msg + "咨询客服").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanNotice;
    }

    /**
     * 清空界面重新布局
     */
    public final void init() {

        // Runs once in onCreate. It must come after bindInitView, which assigns the view fields
        // used here, and after getIntentData, because bindBaseInfo needs afterSaleInfo. Disabling
        // the supplement boxes makes them read-only display fields.
        binding.explainLayoutOneBinding.supplyEditText.setEnabled(false);
        binding.explainLayoutTwoBinding.supplyEditText.setEnabled(false);

        binding.infoLayoutTwoBinding.titleTwoText.setText("第二次售后申请");
        binding.infoLayoutTwoBinding.amsReasonTitleText.setVisibility(View.GONE);
        binding.infoLayoutTwoBinding.amsReasonRecycler.setVisibility(View.GONE);
        binding.explainLayoutOneBinding.reasonSignThree.setVisibility(View.INVISIBLE);
        binding.explainLayoutTwoBinding.reasonSignThree.setVisibility(View.INVISIBLE);
        binding.amsInfoBinding.amsItemCheckButton.setVisibility(View.INVISIBLE);
        binding.infoLayoutOneBinding.makeTitleText.setText("补差");
        binding.infoLayoutTwoBinding.makeTitleText.setText("补差");

        // The type selector stays visible, but its checkbox is disabled and stripped of its
        // drawable so it acts as a plain label; bindStatus writes the type name into it.
        actionLayout.setVisibility(View.VISIBLE);
        checkBox.setEnabled(false);
        checkBox.setText("");
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        radioGroup.setVisibility(View.GONE);
        // Countdown styling is set once here; each startCountdownTimer call only changes the label
        // and the interval.
        countdownView.setDigitPadding(0, 0, 0, 0);
        countdownView.setItemRightMargin(0);
        countdownView.setLabelRightMargin(0);
        countdownView.setTextColorRes(R.color.red_FF3232);
        countdownView.setTextSize2(11);
        countdownView.setLabelText("确认倒计时:");
        countdownView.setVisibility(View.GONE);
        hintText.setText(getResources().getString(R.string.string_342));

        binding.amsInfoBinding.tagFlow.setFlowAdapter(tagAdapter);

        bindBaseInfo();
    }

    /**
     * 收到刷新回调后延迟刷新界面
     */
    @Override
    public void onRefreshResult(int method, String returnID) {
        // Only method 1 triggers a reload, and it happens 800 ms later through a post on the root
        // view.
        if (method == 1) {
            binding.rootView.postDelayed(() -> refreshDetail(), 800);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 147 with RESULT_OK, the "codedContent" extra is placed into the input
        // of the most recently created logistics popup. This expects showLogisticsDialog to have
        // run before the scan was started.
        if (requestCode == 147 && resultCode == RESULT_OK) {
            if (data != null) {
                String codedContent = data.getStringExtra("codedContent");
                LogUtil.debug("AMSInformationActivity", "content = " + codedContent);
                scanDialog.setInputText(codedContent);
            }
        }
    }

    /**
     * 绑定第一次售后申请信息
     */
    public final void bindFirstReason(AmsReasonInfo bean) {
        // The image string is split on commas, so "a.jpg,b.jpg" gives two entries. A blank string
        // leaves originImages null, which hides the image grid below.
        ArrayList<MediaAdapter.MediaItem> videos = bean.getVideoList();
        String[] originImages = null;
        if (!TextUtil.isBlankOrNullString(bean.getPhoneImages())) {
            originImages = bean.getPhoneImages().split(",");
        }

        // isReasonFlag chooses between the two layouts below, and it also gates the video, image
        // and make-up sections.
        boolean isNewVersion = bean.isReasonFlag();
        LogUtil.debug("AMSInformationActivity", "reason info setOne = " + bean.getReasonType() + " - " + bean.getReasonFlag());

        if (TextUtil.isBlankOrNullString(bean.getExtraExplain())) {
            binding.explainLayoutOneBinding.supplyContainer.setVisibility(View.GONE);
        } else {
            binding.explainLayoutOneBinding.supplyContainer.setVisibility(View.VISIBLE);
            binding.explainLayoutOneBinding.supplyEditText.setText(bean.getExtraExplain());
        }

        // After-sale type 2 hides the reason title, content, difference row and option list
        // entirely, whatever the flag says.
        if (bean.getAfterSaleType() != null && bean.getAfterSaleType() == 2) {
            binding.infoLayoutOneBinding.amsReasonTitleText.setVisibility(View.GONE);
            binding.infoLayoutOneBinding.contentOneText.setVisibility(View.GONE);
            binding.infoLayoutOneBinding.diffLayout.setVisibility(View.GONE);
            binding.infoLayoutOneBinding.amsReasonRecycler.setVisibility(View.GONE);

        } else {
            // The option list is used only when the flag is true, a reason list exists and at
            // least one option is present. The count text is the size plus "项"; three options show
            // "3项".
            if (isNewVersion && bean.getAfterSaleInformationReasonList() != null && bean.getAllOptionList().size() > 0) {//新数据显示
                binding.infoLayoutOneBinding.amsReasonRecycler.setLayoutManager(new LinearLayoutManager(AMSInformationActivity.this));

                binding.infoLayoutOneBinding.amsReasonTitleText.setVisibility(View.VISIBLE);
                binding.infoLayoutOneBinding.contentOneText.setVisibility(View.VISIBLE);
                binding.infoLayoutOneBinding.amsReasonTitleText.setText("申诉售后原因");
                binding.infoLayoutOneBinding.contentOneText.setText(bean.getDesc());

                binding.infoLayoutOneBinding.diffLabelText.setText("申诉差异项");
                String diffCount = (bean.getAllOptionList().size() + "项");
                binding.infoLayoutOneBinding.diffCountText.setText(diffCount);

                binding.infoLayoutOneBinding.amsReasonRecycler.setAdapter(new OptionAdapter(bean.getAllOptionList()));
                if (bean.getAllOptionList().size() == 0) {
                    binding.infoLayoutOneBinding.diffLayout.setVisibility(View.GONE);
                } else {
                    binding.infoLayoutOneBinding.diffLayout.setVisibility(View.VISIBLE);
                }
            } else {//旧数据显示
                // Fallback layout. With the flag true but no options, it shows the description and
                // "0项", and hides the difference row. With the flag false, it shows the no-reason
                // labels below.
                binding.infoLayoutOneBinding.amsReasonRecycler.setVisibility(View.GONE);
                binding.infoLayoutOneBinding.amsReasonTitleText.setVisibility(View.VISIBLE);
                binding.infoLayoutOneBinding.contentOneText.setVisibility(View.VISIBLE);
                ArrayList<?> allOptionContent = bean.getAllOptionList();

                if (isNewVersion) {
                    binding.infoLayoutOneBinding.amsReasonTitleText.setText("申诉售后原因");
                    binding.infoLayoutOneBinding.contentOneText.setText(bean.getDesc());

                    binding.infoLayoutOneBinding.diffLabelText.setText("申诉差异项");
                    String diffCount = (allOptionContent.size() + "项");
                    binding.infoLayoutOneBinding.diffCountText.setText(diffCount);

                    if (bean.getAllOptionList().size() == 0) {
                        binding.infoLayoutOneBinding.diffLayout.setVisibility(View.GONE);
                    } else {
                        binding.infoLayoutOneBinding.diffLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Reason flag 2 shows "7天无理由", 3 shows "3天无理由", and any other value, including
                    // null, keeps "无理由售后". The first no-reason option text fills the difference
                    // row.
                    String labelText = "无理由售后";
                    if (bean.getReasonFlag() != null) {
                        int reasonFlag = bean.getReasonFlag();
                        if (reasonFlag == 2) {
                            labelText = "7天无理由";
                        } else if (reasonFlag == 3) {
                            labelText = "3天无理由";
                        }
                    }
                    binding.infoLayoutOneBinding.amsReasonTitleText.setVisibility(View.VISIBLE);
                    binding.infoLayoutOneBinding.contentOneText.setVisibility(View.VISIBLE);
                    binding.infoLayoutOneBinding.diffLayout.setVisibility(View.VISIBLE);

                    binding.infoLayoutOneBinding.amsReasonTitleText.setText("售后标识");
                    binding.infoLayoutOneBinding.contentOneText.setText(labelText);

                    binding.infoLayoutOneBinding.diffLabelText.setText("无理由原因");
                    binding.infoLayoutOneBinding.diffCountText.setText(bean.getOptionContentForNoReason(0));
                }
            }
        }

        //视频
        if (isNewVersion && videos.size() > 0) {
            binding.infoLayoutOneBinding.amsVideoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            MediaAdapter adapter = new MediaAdapter(videos)
                    .setListener(this::onFirstVideoClick);
            binding.infoLayoutOneBinding.amsVideoRecycler.setAdapter(adapter.setVideoMode(true));
        } else {
            binding.infoLayoutOneBinding.amsVideoLayout.setVisibility(View.GONE);
            binding.infoLayoutOneBinding.amsVideoRecycler.setVisibility(View.GONE);
        }

        //图片
        if (isNewVersion && originImages != null && originImages.length > 0) {
            binding.infoLayoutOneBinding.amsImageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            // A separate local is needed because originImages is reassigned above, and the lambda
            // can only capture an effectively final variable.
            String[] images = originImages;
            MediaAdapter adapter = new MediaAdapter(originImages)
                    .setListener((pos, url) -> onFirstImageClick(images, pos, url));
            binding.infoLayoutOneBinding.amsImageRecycler.setAdapter(adapter);

        } else {
            binding.infoLayoutOneBinding.amsImageLayout.setVisibility(View.GONE);
            binding.infoLayoutOneBinding.amsImageRecycler.setVisibility(View.GONE);
        }

        // Type 1 shows "暂不补差" and type 2 shows the expected amount. Any other type, a null type or
        // an unflagged reason hides the make-up row.
        if (isNewVersion && bean.getMakeUpDifferenceType() != null && bean.getMakeUpDifferenceType() == 1) {//暂不补差
            binding.infoLayoutOneBinding.makeUpLayout.setVisibility(View.VISIBLE);
            binding.infoLayoutOneBinding.makeContentText.setText("暂不补差");
        } else if (isNewVersion && bean.getMakeUpDifferenceType() != null && bean.getMakeUpDifferenceType() == 2) {//补差金额  实际单位分 转元
            binding.infoLayoutOneBinding.makeUpLayout.setVisibility(View.VISIBLE);
            // A null amount counts as 0. An amount of 5000 divided by 100 is cast to float and
            // shown as "期望补差金额: ¥50.0".
            long makeUpDifferenceAmount = bean.getMakeUpDifferenceAmount() == null ? 0 : bean.getMakeUpDifferenceAmount();
            String makeUpStr = "期望补差金额: ¥" + (float) NumberUtils.divideAndRoundLong(makeUpDifferenceAmount, 100L);
            binding.infoLayoutOneBinding.makeContentText.setText(makeUpStr);

        } else {
            binding.infoLayoutOneBinding.makeUpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定第二次售后的原因
     */
    public final void bindSecondReason(AmsReasonInfo bean) {
        // Fills the second section the same way bindFirstReason fills the first. It also
        // explicitly shows the option list and toggles the media hint row, which the first section
        // does not.
        ArrayList<MediaAdapter.MediaItem> videos = bean.getVideoList();
        String[] originImages = null;
        if (!TextUtil.isBlankOrNullString(bean.getPhoneImages())) {
            originImages = bean.getPhoneImages().split(",");
        }
        if (TextUtil.isBlankOrNullString(bean.getExtraExplain())) {
            binding.explainLayoutTwoBinding.supplyContainer.setVisibility(View.GONE);
        } else {
            binding.explainLayoutTwoBinding.supplyContainer.setVisibility(View.VISIBLE);
            binding.explainLayoutTwoBinding.supplyEditText.setText(bean.getExtraExplain());
        }
        boolean isNewVersion = bean.isReasonFlag();
        LogUtil.debug("AMSInformationActivity", "reason info setTwo = " + bean.getReasonType() + " - " + bean.getReasonFlag());

        if (bean.getAfterSaleType() != null && bean.getAfterSaleType() == 2) {
            binding.infoLayoutTwoBinding.amsReasonTitleText.setVisibility(View.GONE);
            binding.infoLayoutTwoBinding.contentOneText.setVisibility(View.GONE);
            binding.infoLayoutTwoBinding.diffLayout.setVisibility(View.GONE);
            binding.infoLayoutTwoBinding.amsReasonRecycler.setVisibility(View.GONE);

        } else {
            if (isNewVersion && bean.getAfterSaleInformationReasonList() != null && bean.getAllOptionList().size() > 0) {

                // The second section's list is made visible here, because init hid it.
                binding.infoLayoutTwoBinding.amsReasonRecycler.setVisibility(View.VISIBLE);
                binding.infoLayoutTwoBinding.amsReasonRecycler.setLayoutManager(new LinearLayoutManager(AMSInformationActivity.this));
                binding.infoLayoutTwoBinding.amsReasonTitleText.setVisibility(View.VISIBLE);
                binding.infoLayoutTwoBinding.amsReasonTitleText.setText("申诉售后原因");
                binding.infoLayoutTwoBinding.contentOneText.setVisibility(View.VISIBLE);
                binding.infoLayoutTwoBinding.contentOneText.setText(bean.getDesc());
                binding.infoLayoutTwoBinding.diffLabelText.setText("申诉差异项");
                String diffCount = (bean.getAllOptionList().size() + "项");
                binding.infoLayoutTwoBinding.diffCountText.setText(diffCount);
                binding.infoLayoutTwoBinding.amsReasonRecycler.setAdapter(new OptionAdapter(bean.getAllOptionList()));
                if (bean.getAllOptionList().size() == 0) {
                    binding.infoLayoutTwoBinding.diffLayout.setVisibility(View.GONE);
                } else {
                    binding.infoLayoutTwoBinding.diffLayout.setVisibility(View.VISIBLE);
                }
            } else {
                binding.infoLayoutTwoBinding.amsReasonRecycler.setVisibility(View.GONE);
                binding.infoLayoutTwoBinding.diffLayout.setVisibility(View.VISIBLE);
                binding.infoLayoutTwoBinding.amsReasonTitleText.setVisibility(View.VISIBLE);
                binding.infoLayoutTwoBinding.contentOneText.setVisibility(View.VISIBLE);
                if (isNewVersion) {
                    binding.infoLayoutTwoBinding.amsReasonTitleText.setText("申诉售后原因");
                    binding.infoLayoutTwoBinding.contentOneText.setText(bean.getDesc());

                    binding.infoLayoutTwoBinding.diffLabelText.setText("申诉差异项");
                    String diffCount = (bean.getAllOptionList().size() + "项");
                    binding.infoLayoutTwoBinding.diffCountText.setText(diffCount);

                    if (bean.getAllOptionList().size() == 0) {
                        binding.infoLayoutTwoBinding.diffLayout.setVisibility(View.GONE);
                    } else {
                        binding.infoLayoutTwoBinding.diffLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    String labelText = "无理由售后";
                    if (bean.getReasonFlag() != null) {
                        int reasonFlag = bean.getReasonFlag();
                        if (reasonFlag == 2) {
                            labelText = "7天无理由";
                        } else if (reasonFlag == 3) {
                            labelText = "3天无理由";
                        }
                    }
                    binding.infoLayoutTwoBinding.amsReasonTitleText.setText("售后标识");
                    binding.infoLayoutTwoBinding.contentOneText.setText(labelText);

                    binding.infoLayoutTwoBinding.diffLabelText.setText("无理由原因");
                    binding.infoLayoutTwoBinding.diffCountText.setText(bean.getOptionContentForNoReason(0));
                }
            }
        }
        //视频
        if (isNewVersion && videos.size() > 0) {
            binding.infoLayoutTwoBinding.amsVideoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            MediaAdapter adapter = new MediaAdapter(videos)
                    .setListener(this::onSecondVideoClick);
            binding.infoLayoutTwoBinding.amsVideoRecycler.setAdapter(adapter.setVideoMode(true));
        } else {
            binding.infoLayoutTwoBinding.amsVideoLayout.setVisibility(View.GONE);
            binding.infoLayoutTwoBinding.amsVideoRecycler.setVisibility(View.GONE);
        }
        //图片
        if (isNewVersion && originImages != null && originImages.length > 0) {
            binding.infoLayoutTwoBinding.amsImageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            String[] images = originImages;
            MediaAdapter adapter = new MediaAdapter(originImages)
                    .setListener((pos, url) -> onSecondImageClick(images, pos, url));
            binding.infoLayoutTwoBinding.amsImageRecycler.setAdapter(adapter);
        } else {
            binding.infoLayoutTwoBinding.amsImageLayout.setVisibility(View.GONE);
            binding.infoLayoutTwoBinding.amsImageRecycler.setVisibility(View.GONE);
        }
        // With no videos and no images the hint row becomes INVISIBLE rather than GONE, so it
        // still keeps its space in the layout.
        if (videos.size() == 0 && (originImages == null || originImages.length == 0)) {
            binding.infoLayoutTwoBinding.mediaHintLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.infoLayoutTwoBinding.mediaHintLayout.setVisibility(View.VISIBLE);

        }

        if (isNewVersion && bean.getMakeUpDifferenceType() != null && bean.getMakeUpDifferenceType() == 1) {//暂不补差

            binding.infoLayoutTwoBinding.makeUpLayout.setVisibility(View.VISIBLE);
            binding.infoLayoutTwoBinding.makeContentText.setText("暂不补差");

        } else if (isNewVersion && bean.getMakeUpDifferenceType() != null && bean.getMakeUpDifferenceType() == 2) {//补差金额  实际单位分 转元

            binding.infoLayoutTwoBinding.makeUpLayout.setVisibility(View.VISIBLE);
            long makeUpDifferenceAmount = bean.getMakeUpDifferenceAmount() == null ? 0 : bean.getMakeUpDifferenceAmount();
            // This label has two spaces after the colon, unlike the first section's version.
            String makeUpStr = "期望补差金额:  ¥" + (float) NumberUtils.divideAndRoundLong(makeUpDifferenceAmount, 100L);
            binding.infoLayoutTwoBinding.makeContentText.setText(makeUpStr);
        } else {
            binding.infoLayoutTwoBinding.makeUpLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 根据售后状态绑定操作按钮
     */
    public final void bindActions(AMSDetail bean) {
        // Only called from bindStatus, after both DTOs and the record have been checked for null.
        // timeSpace is the time left before the record's overTime; a positive value means the
        // deadline has not passed.
        int statusValue = bean.afterSaleOrderDTO.status;
        String record = bean.afterSaleOrderRecordDTO.record;
        String remark = bean.afterSaleOrderRecordDTO.remark;
        int afterSaleCount = bean.afterSaleOrderDTO.afterSaleCount;
        String expressNo = bean.afterSaleOrderDTO.expressNo;
        long nowTime = TimeUtil.getStartTime();
        long overTime = bean.afterSaleOrderRecordDTO.overTime;
        long timeSpace = overTime - nowTime;
        LogUtil.debug("AMSInformationActivity", "record = " + record
                + " - remark = " + remark
                + " - afterSaleCount = " + afterSaleCount
                + " - status = " + statusValue);
        LogUtil.debug("AMSInformationActivity", "expressNo = " + expressNo
                + " - timeSpace = " + timeSpace + " - overTime = " + overTime + " - currentTime = " + nowTime);
        // The record chain runs first and picks at most one branch. The status 14 and status 1/7
        // checks after it run independently of that chain.
        if (record.equals("2")) {
            //补差
            //同意补差
            secondaryButton.setText("同意补差");
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setOnClickListener(v -> {
                onAgreeMakeUpClick(bean, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            //申请退货
            primaryButton.setText("申请退货");
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setOnClickListener(v -> {
                onReturnGoodsClick(bean, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (record.equals("5")) {
            // The second-application button needs remark "0", at most one earlier application, and
            // time left. For example, remark "0", count 1 and overTime one hour ahead gives a
            // timeSpace of 3,600,000, so the button shows; a count of 2 or a passed deadline hides
            // it.
            if (!TextUtil.isBlankOrNullString(remark) && remark.equals("0")
                    && afterSaleCount <= 1 && timeSpace > 0) {
                //售后不通过
                secondaryButton.setText("二次申请");
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setOnClickListener(v -> {
                    onSecondAfterSaleClick(bean, v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            // The view-logistics button is separate from the check above, so both buttons can show
            // at once.
            if (!TextUtil.isBlankOrNullString(expressNo)) {
                //查看物流
                primaryButton.setText("查看物流");
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setOnClickListener(v -> {
                    onLogisticsClick(expressNo, v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } else if (record.equals("6")
                && TextUtil.isBlankOrNullString(expressNo)) {
            //上传物流单号
            secondaryButton.setText("上传物流单号");
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setOnClickListener(v -> {
                onUploadLogisticsClick(bean, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (record.equals("6")
                && !TextUtil.isBlankOrNullString(expressNo)) {
            //查看物流
            primaryButton.setText("查看物流");
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setOnClickListener(v -> {
                onViewLogisticsClick(expressNo, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (statusValue == 12 && "12".equals(record)) {

            // Extra 13.9 dp horizontal padding makes room for the longer labels in the status 12
            // and status 13 branches.
            primaryButton.setPadding((int) DimenUtils.dpToPx(13.9f), 0, (int) DimenUtils.dpToPx(13.9f), 0);
            primaryButton.setText("查看预约信息");
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setOnClickListener(v -> {
                onReservationClick(expressNo, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        } else if (statusValue == 13 && "13".equals(record)) {

            primaryButton.setPadding((int) DimenUtils.dpToPx(13.9f), 0, (int) DimenUtils.dpToPx(13.9f), 0);
            primaryButton.setText("自行寄回");
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setOnClickListener(v -> {
                onSelfReturnClick(bean, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // For status 13 the tip badge "推荐" is shown next to the two buttons; bindStatus hides
            // it again on every bind.
            binding.progressLayoutBinding.tipIcon.setText("推荐");
            binding.progressLayoutBinding.tipIcon.setVisibility(View.VISIBLE);

            secondaryButton.setPadding((int) DimenUtils.dpToPx(13.9f), 0, (int) DimenUtils.dpToPx(13.9f), 0);
            secondaryButton.setText("上门取件");
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setOnClickListener(v -> {
                onDoorPickupClick(bean, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }
        // Runs after the record chain, so for status 14 the complaint action replaces whatever the
        // chain put on primaryButton.
        if (statusValue == 14) {
            primaryButton.setText("申诉");
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setOnClickListener(v -> {
                onComplaintClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }
        if (statusValue == 1 || statusValue == 7) {
            binding.progressLayoutBinding.urgeBt.setVisibility(View.VISIBLE);
            // When the flag is 1, the button shows a grey "已催审" with a handler that only records
            // the tap. Otherwise it shows a black "催审核" that starts urgeReview.
            if (bean.afterSaleOrderDTO.urgeReviewFlag == 1) {
                binding.progressLayoutBinding.urgeBt.setText("已催审");
                binding.progressLayoutBinding.urgeBt.setTextColor(ContextCompat.getColor(this, R.color.white_cccccc));
                binding.progressLayoutBinding.urgeBt.setOnClickListener(AMSInformationActivity::onUrgeDoneClick);
            } else {
                binding.progressLayoutBinding.urgeBt.setText("催审核");
                binding.progressLayoutBinding.urgeBt.setTextColor(ContextCompat.getColor(this, R.color.black_131415));
                binding.progressLayoutBinding.urgeBt.setOnClickListener(v -> {
                    onUrgeClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    /**
     * 绑定售后进度中的相关信息
     */
    public final void bindStatus(AMSDetail data) {
        // Every bind first hides the buttons, urge button, tip badge, courier phone row, address
        // card and countdown, and clears both texts. Views left over from an earlier status cannot
        // linger; the branches below turn on only what the current status needs.
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        binding.progressLayoutBinding.urgeBt.setVisibility(View.GONE);
        binding.progressLayoutBinding.tipIcon.setVisibility(View.GONE);
        binding.progressLayoutBinding.logPhoneGroup.setVisibility(View.GONE);
        reviewLayout.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
        countdownView.cancel();
        statusText.setText("");
        statusText.setGravity(Gravity.CENTER);
        descText.setText("");
        // A missing order DTO or record DTO leaves the reset screen and skips bindActions, so no
        // buttons are shown.
        if (data.afterSaleOrderDTO == null) {
            return;
        }
        if (data.afterSaleOrderRecordDTO == null) {
            return;
        }

        String typeName = getAfterSaleTypeName(data.afterSaleOrderDTO.afterSaleType);
        checkBox.setText(typeName);
        String record = data.afterSaleOrderRecordDTO.record;
        String remark = data.afterSaleOrderRecordDTO.remark;
        int status = data.afterSaleOrderDTO.status;

        LogUtil.debug("AMSInformationActivity", "afterSaleOrderDTO.status = " + status + " - record = " + record + " - remark = " + remark);

        // Statuses not listed leave statusText empty. Status 2 counts down to the record DTO's
        // overTime, while status 13 uses the order DTO's overTime.
        switch (status) {
            case 1:
                statusText.setText("已提交");
                break;
            case 7:
            case 9:
            case 10:
            case 11:
                statusText.setText("处理中");
                break;
            case 2:
                statusText.setText("待确认");
                startCountdownTimer(data.afterSaleOrderRecordDTO.overTime, "确认倒计时");
                break;
            case 5:
                statusText.setText("售后结束");
                break;
            case 6:
                statusText.setText("退货寄回");
                break;
            case 12:
                statusText.setText("退货寄回");
                break;
            case 13:
                statusText.setText("待寄回");
                startCountdownTimer(data.afterSaleOrderDTO.overTime, "倒计时: ");

                break;
            case 14:
                statusText.setText("无理由驳回待确认");
                break;
        }
        // The return-shipping notice is shown only for statuses 12 and 13, and hidden for all
        // others.
        showReturnNotice(((status == 12) || (status == 13)));

        // A null record stops here, before descText and bindActions, so no action buttons appear.
        if (record == null) {
            return;
        }
        switch (record) {
            case "1":
                descText.setText("已提交，审核中");
                break;
            case "2":
                // returnMoney is put into the text as it is, with no conversion; a value of 30
                // reads "您的售后已通过，建议补差30元".
                long returnMoney = data.afterSaleOrderDTO.returnMoney;
                String returnMoneyStr = "您的售后已通过，建议补差" + returnMoney + "元";
                LogUtil.debug("AMSInformationActivity", "returnMoney = " + returnMoney +
                        " - returnMoneyStr = " + returnMoneyStr);
                descText.setText(returnMoneyStr);
                break;
            case "5": {
                // tempStr comes from the order DTO's remark and is treated as reason text. remark
                // comes from the record DTO and selects the branch: the two fields share a name
                // but play different roles.
                String tempStr = data.afterSaleOrderDTO.remark;
                if (TextUtil.isBlankOrNullString(remark)) {
                    descText.setText("售后结束");
                } else {
                    if (remark.equals("0")) {//不同意
                        // For remark "0", type 1 shows the platform-closed text and other types
                        // show the rejected text. The reason is appended only when the order DTO's
                        // remark is non-blank.
                        tempStr = (TextUtil.isBlankOrNullString(tempStr) ? "" : ("不同意原因: " + tempStr));
                        String statusTag = "";
                        if (data.afterSaleOrderDTO.afterSaleType == 1) {
                            statusTag = "平台不同意售后申请，售后已关闭。" + tempStr;
                        } else {
                            statusTag = "售后申请被驳回，" + tempStr;
                        }

                        descText.setText(statusTag);

                    } else if (remark.equals("1")) {//接受补差
                        descText.setText("接受补差建议，补差退款将原路退回");
                    } else if (remark.equals("2")) {
                        descText.setText("超时未操作，售后订单已关闭");
                    } else if (remark.equals("3")) {
                        descText.setText("超时未操作，售后订单已关闭");
                    } else if (remark.equals("4")) {
                        descText.setText("售后结束，已退款");
                    } else if (remark.equals("5")) {
                        descText.setText("平台已收货，售后通过，退款将原路退回");
                    } else if (remark.equals("6")) {
                        descText.setText("平台已收货，发现不实退货，商品已寄回且扣除保证金");
                    } else if (remark.equals("7")) {
                        String tips = "售后不通过，售后结束，商品已寄回。";
                        tips += (TextUtil.isBlankOrNullString(tempStr) ? "" : ("不通过原因: " + tempStr));
                        descText.setText(tips);
                    } else if ("8".equals(remark)) {
                        // LinkMovementMethod is required for the clickable span from
                        // buildServiceLink to receive taps.
                        descText.setMovementMethod(LinkMovementMethod.getInstance());
                        descText.setHintTextColor(Color.TRANSPARENT);
                        SpannableString processedText = buildServiceLink("物流已取消，超时未寄回导致售后结束，如有疑问请");
                        descText.setText(processedText);
                    }
                }
                break;

            }
            case "6": {
                descText.setText("售后待收货");
                // With an express number, the text shows it and the case breaks early, skipping
                // the address fetch and the address card. Without one, processMethod 2, 5 or 7
                // picks the text, and any other value keeps "售后待收货".
                if (!TextUtil.isBlankOrNullString(data.afterSaleOrderDTO.expressNo)) {
                    String remarkTxt = "待平台收货，物流单号: " + data.afterSaleOrderDTO.expressNo;
                    descText.setText(remarkTxt);
                    break;
                } else {
                    int processMethod = data.afterSaleOrderDTO.processMethod;
                    LogUtil.debug("AMSInformationActivity", "processMethod = " + processMethod);
                    if (processMethod == 2) {
                        descText.setText("平台同意退货，请在48小时内退货并上传物流单号");
                    } else if (processMethod == 5) {
                        descText.setText("平台无法判断售后结果，如需继续售后，建议在48小时内退货并且上传物流单号");
                    } else if (processMethod == 7) {
                        descText.setText("已申请退货，请在48小时内退货并上传物流单号");
                    }

                }
                loadAddressWithProgress();
                reviewLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "7":
            case "9":
                descText.setText("售后订单处理中");
                break;
            case "10":

                descText.setText("商家确认中");
                break;
            case "11":
                descText.setText("平台确认中");
                break;
            case "12": {
                String remarkTxt = "预约成功，请等待快递员上门取件\n" +
                        "物流单号： " + data.afterSaleOrderDTO.expressNo;
                descText.setText(remarkTxt);
                // The courier phone row shows the phone in orange with a clickable call icon when
                // it is non-blank. Otherwise it shows "待分配快递员" in grey with the icon INVISIBLE.
                binding.progressLayoutBinding.logPhoneGroup.setVisibility(View.VISIBLE);
                binding.progressLayoutBinding.logPhoneTitle.setText("快递员电话:");
                if (!TextUtil.isBlankOrNullString(data.afterSaleOrderDTO.expressPhone)) {

                    binding.progressLayoutBinding.logPhone.setText(data.afterSaleOrderDTO.expressPhone);
                    binding.progressLayoutBinding.logPhone.setTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00));
                    binding.progressLayoutBinding.logPhoneImage.setVisibility(View.VISIBLE);
                    binding.progressLayoutBinding.logPhoneImage.setOnClickListener(v -> {
                        onCallCourierClick(data, v);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    binding.progressLayoutBinding.logPhoneImage.setVisibility(View.INVISIBLE);
                    binding.progressLayoutBinding.logPhone.setText("待分配快递员");
                    binding.progressLayoutBinding.logPhone.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_666666));

                }
                break;
            }
            case "13":
                String text;
                // Remark "10" shows the logistics-cancelled text, and any other remark shows the
                // 48-hour instruction. Both load the return address and show its card.
                if ("10".equals(remark)) {
                    text = "物流已取消，请尽快重新预约寄回，超时未寄回将自动结束售后";
                } else {
                    text = "请在收到寄回通知后的 48 小时内预约物流并寄出物品，超过期限将终止售后服务。";
                }
                descText.setText(text);
                loadAddressWithProgress();
                reviewLayout.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after the record switch, so for status 14 this text replaces whatever the record
        // branch set. A non-blank order remark is appended on a new line as the rejection reason.
        if (status == 14) {
            String explainTxt;
            if (TextUtil.isBlankOrNullString(data.afterSaleOrderDTO.remark)) {
                explainTxt = "";
            } else {
                explainTxt = ("\n驳回原因:" + data.afterSaleOrderDTO.remark);
            }
            explainTxt = "请在24小时内确认是否申诉，超过期限将自动售后结束" + explainTxt;
            descText.setText(explainTxt);
        }
        // Buttons are bound last, after the texts, and only when the record is present.
        bindActions(data);
    }

    /**
     * 绑定基本信息
     */
    public final void bindBaseInfo() {
        // Uses the intent's copy of the item. If the server detail includes locked merchandise,
        // bindLockedMerchandise overwrites these views.
        if (afterSaleInfo == null) {
            return;
        }
        String goodsIdString = "" + afterSaleInfo.merchandiseId;
        copyIcon.setOnClickListener(v -> {
            copyMerchandiseId(goodsIdString, v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        merchandiseIdText.setText(goodsIdString);
        evaluationText.setText(afterSaleInfo.evaluationLevel);
        String descStr = getResources().getString(R.string.space_three)
                + afterSaleInfo.product + "\t"
                + TextUtil.formatSpecs(afterSaleInfo.skuDesc);
        descStr = afterSaleInfo.getSkuContentStrWithBatteryHeath(descStr);
        skuText.setText(descStr);
        String priceStr = "" + afterSaleInfo.dealPrice;
        priceText.setText(priceStr);
    }

    /**
     * 绑定锁机物品信息
     */
    public final void bindLockedMerchandise(LockedMerchandiseDTO bean, AfterSaleOrderDTO afterSaleOrderDTO) {

        // bindDetail sets detail2 before calling this, so on that path the tag flow is always
        // shown and its tags replaced; notifyDataChanged makes the flow redraw.
        if (detail2 != null) {

            binding.amsInfoBinding.tagFlow.setVisibility(View.VISIBLE);
            tagAdapter.setTags(detail2.tagList);
            binding.amsInfoBinding.tagFlow.notifyDataChanged();
        }
        // With no locked merchandise, the values from bindBaseInfo stay on screen.
        if (bean == null) {
            return;
        }
        String goodsIdString = "" + bean.merchandiseId;
        // Replaces the copy listener set in bindBaseInfo, so the copy icon copies the server's
        // merchandise id.
        copyIcon.setOnClickListener(v -> {
            copyLockedMerchandiseId(goodsIdString, v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        merchandiseIdText.setText(goodsIdString);
        evaluationText.setText(bean.evaluationLevel);
        String descStr = getResources().getString(R.string.space_three)
                + bean.model + "\t"
                + TextUtil.formatSpecs(bean.skuDesc);

        descStr = bean.getSkuContentStrWithBatteryHeath(descStr);

        skuText.setText(descStr);
        String priceStr = "" + bean.transactionPrice;
        priceText.setText(priceStr);
        // Copies the server values back into afterSaleInfo, so pages opened later from here
        // (device detail, second application) receive them.
        if (afterSaleInfo != null) {
            afterSaleInfo.dealPrice = bean.transactionPrice;
            afterSaleInfo.evaluationLevel = bean.evaluationLevel;
            afterSaleInfo.product = bean.model;
            afterSaleInfo.skuDesc = bean.skuDesc;
            afterSaleInfo.batteryHealth = bean.batteryHealth;
            if (afterSaleOrderDTO != null) {
                afterSaleInfo.biddingOrderNo = afterSaleOrderDTO.saleBiddingOrderNo;
                LogUtil.debug("AMSInformationActivity", "amsDetail order = " + afterSaleOrderDTO.saleBiddingOrderNo);
            }
        }
    }

    /**
     * 切换进度条显示
     */
    public final synchronized void toggleProgress(boolean hasMakeUp) {
        // Returns when bindInitView has not yet assigned the bar. The visibility change is posted
        // because loadAddress calls this from the disk executor.
        if (progressBar == null) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            setProgressVisible(hasMakeUp);
        });
    }

    public final void showReturnNotice(boolean show) {

        // The notice block is shown only when asked; otherwise it is hidden and its text is left
        // as it was.
        if (!show) {
            binding.progressLayoutBinding.tipLt.setVisibility(View.GONE);
            return;
        } else {
            binding.progressLayoutBinding.tipLt.setVisibility(View.VISIBLE);
        }
        binding.progressLayoutBinding.tipLt.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_F5F6F8), 8));
        binding.progressLayoutBinding.tvTipsTitle.setText("寄回注意事项：");
        String tipPrefix = "1.推荐使用上门取件，无需回填单号，系统自动更新物流进度；\n" +
                "2.请核实物流单号，确保与实际寄回包裹一致；\n" +
                "3.售后寄回要求请参考《平台售后规则》" + "；";
        String tipText = tipPrefix + "\n" +
                "4.若商品含包装配件，售后寄回时需将所有包装一同寄出。";

        // The clickable span uses the fixed character offsets 64 to 72 of tipText, so editing the
        // text before them changes which characters are clickable. After the click filter, a tap
        // opens openWebPage with "68".
        SpannableString spanNotice = new SpannableString(tipText);
        // 添加可点击的部分
        spanNotice.setSpan(new ColoredClickableSpan(ContextCompat.getColor(this, R.color.blue_5098FF)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                super.onClick(view);
                if (!ClickFilter.isClickAllowed()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                LogUtil.debug("AMSInformationActivity", "tvTipsDesc = ");
                openWebPage("68");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, 64, 72, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The red span starts at tipPrefix.length(), so it covers the newline and all of item 4.
        spanNotice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_FF3232)), tipPrefix.length(), tipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  // 第二部分颜色

        // LinkMovementMethod lets the ClickableSpan receive taps. The transparent hint colour
        // stops the view from tinting the tapped text.
        binding.progressLayoutBinding.tvTipsDesc.setMovementMethod(LinkMovementMethod.getInstance());
        binding.progressLayoutBinding.tvTipsDesc.setHintTextColor(Color.TRANSPARENT);
        binding.progressLayoutBinding.tvTipsDesc.setText(spanNotice);

    }

    /**
     * A tag with a blank description opens nothing. The dialog is created once and reused, and its
     * texts are set after show.
     */
    public final void showTopDialog(ScreenHomeVir.ParamsTAG bean) {
        String tag = bean.desc;
        if (TextUtil.isBlankOrNullString(tag)) {
            return;
        }
        if (topDialog == null) {
            topDialog = new CustomDialog(this);
        }
        LogUtil.debug("AMSInformationActivity", "showTopDialog = " + tag);
        topDialog.show();

        // Tag id 80 gets the title "全套优品", a "知道了" button and an 8 dp content margin. Any other id
        // gets no title, a "好的" button and a 32 dp margin. Side margins are 25 dp in both cases,
        // and the casts expect ConstraintLayout parameters.
        if (bean.id == 80) {
            topDialog.bottomButton.setText("知道了");
            topDialog.titleView.setText("全套优品");
            topDialog.titleView.setVisibility(View.VISIBLE);
        } else {
            topDialog.bottomButton.setText("好的");
            topDialog.titleView.setText("");
            topDialog.titleView.setVisibility(View.GONE);
        }
        topDialog.contentView.setGravity(Gravity.CENTER);
        topDialog.contentView.setText(tag);
        ViewGroup.LayoutParams layoutParams = topDialog.contentView.getLayoutParams();
        if (layoutParams != null) {
            if (topDialog.titleView.getVisibility() == View.VISIBLE) {
                ((ConstraintLayout.LayoutParams) layoutParams).topMargin = (int) DimenUtils.dpToPx(8);
            } else {
                ((ConstraintLayout.LayoutParams) layoutParams).topMargin = (int) DimenUtils.dpToPx(32);
            }
            ((ConstraintLayout.LayoutParams) layoutParams).leftMargin = (int) DimenUtils.dpToPx(25);
            ((ConstraintLayout.LayoutParams) layoutParams).rightMargin = (int) DimenUtils.dpToPx(25);
        }
        ViewGroup.LayoutParams titleParams = topDialog.titleView.getLayoutParams();
        if (titleParams != null) {
            ((ConstraintLayout.LayoutParams) titleParams).topMargin = (int) DimenUtils.dpToPx(25);
        }

    }

    /**
     * 复制商品Id到剪切板
     */
    public static void copyMerchandiseId(String goodsIdString, View view) {

        // Uses the tapped view's context, so this static helper needs no activity reference.
        Context context = view.getContext();
        TextUtil.copyToClipboard(goodsIdString, context);
    }


    public static void copyLockedMerchandiseId(String goodsIdString, View view) {

        Context context = view.getContext();
        TextUtil.copyToClipboard(goodsIdString, context);
    }


    /**
     * 初始化页面布局元素，绑定UI组件
     */
    public final void bindInitView() {

        // Must run before init and setListener, which use these fields. The two progress buttons
        // are looked up by id on the activity; the other views come from the binding.
        primaryButton = findViewById(R.id.id_progress_one_button);
        secondaryButton = findViewById(R.id.id_progress_two_button);
        statusText = binding.progressLayoutBinding.idAmsProgressContent;
        descText = binding.progressLayoutBinding.idAmsProgressContentTip;
        reviewLayout = binding.progressLayoutBinding.idIncludeAmsInfoLayoutAddress.mainLayout;
        receiveButton = binding.progressLayoutBinding.idIncludeAmsInfoLayoutAddress.iconText;
        contactText = binding.progressLayoutBinding.idIncludeAmsInfoLayoutAddress.amsCompanyPhone;
        addressText = binding.progressLayoutBinding.idIncludeAmsInfoLayoutAddress.amsAddressText;
        copyButton = binding.progressLayoutBinding.idIncludeAmsInfoLayoutAddress.copyAddressButton;
        progressBar = binding.infoProgressBar;
        actionLayout = binding.typeSelectBinding.contentLayout;
        checkBox = binding.typeSelectBinding.selectTypeCheckBox;
        radioGroup = binding.typeSelectBinding.typeSelectRadioGroup;
        countdownView = binding.progressLayoutBinding.idAmsProgressTimerTicker;
        detailLink = binding.progressLayoutBinding.idProgressTitleText;
        tipLayout = binding.progressLayoutBinding.idAmsProgressLt;

        merchandiseIdText = binding.amsInfoBinding.amsItemGoodNoContent;
        copyIcon = binding.amsInfoBinding.amsNoCopyImage;
        evaluationText = binding.amsInfoBinding.aIcon;
        skuText = binding.amsInfoBinding.amsItemGoodsDescText;
        priceText = binding.amsInfoBinding.amsItemDelPriceContent;
        contactIcon = binding.customerIconImage;
        primaryButton.setStrokeColor(R.color.text_color_gray_999999);
        primaryButton.setTextColor(getResources().getColor(R.color.black_131415));
        hintText = binding.infoTitle;
        copyIcon.setVisibility(View.VISIBLE);
        reviewLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_F5F6F8), 8));
        receiveButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.orange_FF4C00), 50));
        receiveButton.setText("收");
        platformReviewCard = binding.platformReviewInfoCard;
        binding.progressLayoutBinding.urgeBt.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(this, R.color.white_cccccc), 0, 1, 50));
    }

    /**
     * 获取上一个页面传递过来的数据
     */
    public final void getIntentData() {
        // The two booleans are read before the blank check, so they are set even when no item is
        // passed. A Gson syntax error is only printed and leaves afterSaleInfo null.
        Intent intent = getIntent();
        String item = intent.getStringExtra("key_click_item_data");
        submitSuccess = intent.getBooleanExtra("ams_submit_success", false);
        fromOrderDetail = intent.getBooleanExtra("ams_commit_from_order_detail", false);
        LogUtil.debug("AMSInformationActivity", "itemData = " + item);
        if (TextUtil.isBlankOrNullString(item)) {
            return;
        }
        Gson gson = new Gson();
        try {
            afterSaleInfo = gson.fromJson(item, AfterSaleInformationDTOList.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开客服页面
     */
    public final void openCustomerService() {

        // JumpUtils.trackAndJump receives an empty property object and the flag true.
        JSONObject prop = new JSONObject();

        JumpUtils.trackAndJump(this, prop, true);
    }

    /**
     * 显示提示信息
     */
    public final void showToast(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * 展示倒计时器
     */
    public final void startCountdownTimer(long endTime, String label) {

        // No timer starts when endTime is 0 or less, or has already passed. A time exactly equal
        // to now still starts one with a zero interval.
        LogUtil.debug("AMSInformationActivity", "endTime = " + endTime);
        if (endTime <= 0) {
            return;
        }
        long nowTime = TimeUtil.getStartTime();
        long timeSpace = endTime - nowTime;
        LogUtil.debug("AMSInformationActivity", "endTime = " + endTime + " - currentTime = " + nowTime + " - timeSpace = " + timeSpace);

        if (timeSpace < 0) {
            return;
        }
        // For example, an endTime 90,000 ms after now gives an interval of 90,000; when the
        // countdown finishes, refreshAfterSaleInfo reloads the status. Bottom gravity keeps the
        // status text aligned above the timer.
        statusText.setGravity(Gravity.BOTTOM);
        countdownView.setVisibility(View.VISIBLE);
        countdownView.setLabelText(label)
                .setInterval(timeSpace)
                .setFinishListener(this::refreshAfterSaleInfo)
                .restart();
    }

    /**
     * 上传物流单号
     */
    public final void showLogisticsDialog(AMSDetail bean) {
        // A new popup is built on each call. The number the user enters is uploaded through
        // uploadLogisticsAsync for this detail.
        scanDialog = UploadLogNoPopWindow.create(this)
                .setOnLogNoInputListener(logNo -> uploadLogisticsAsync(bean, logNo));
        scanDialog.setClippingStatus().shouPop(binding.getRoot());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the binding and view model must exist before bindInitView,
        // getIntentData must run before init, and setListener must come last because it uses
        // fields assigned by both.
        super.onCreate(savedInstanceState);
        binding = AmsInformationBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(AMSInformationViewModel.class);
        setContentView(binding.getRoot());
        bindInitView();
        getIntentData();
        init();
        setListener();
        setupBackButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the binding lets late callbacks detect the destroyed activity through their
        // null checks.
        binding = null;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Every return to the page reloads the detail, which also restarts any countdown that
        // onStop cancelled.
        refreshAfterSaleInfo();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The countdown is cancelled and the loading popup is hidden while the page is not
        // visible; onResume's reload brings the countdown back.
        if (countdownView != null) {
            countdownView.cancel();
        }
        showProgress(false);
    }

    public void setupBackButton() {
        setAnchorView(binding.rootView);
    }


    public final void setListener() {

        // The observer is tied to this activity's lifecycle, so data is only delivered while it is
        // started.
        viewModel.getLiveData().observe(this, this::onDataReceived);
        binding.amsInfoBinding.contentLayout.setOnClickListener(v -> {
            openDeviceDetail();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.infoBackImage.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        statusText.setOnClickListener(v -> {
            onDetailClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        detailLink.setOnClickListener(v -> {
            onTrackClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.progressLayoutBinding.idProgressArrow.setOnClickListener(v -> {
            onProgressClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.informationRefreshLayout.setOnRefreshListener(this::onRefresh);
        copyButton.setOnClickListener(v -> {
            onCopyClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        contactIcon.setOnClickListener(v -> {
            onContactClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tagAdapter.setOnTagClick(this::onTagSelected);
        // Count changes reported by the base class trigger a full reload through
        // onRefreshRequested.
        setOnCountChanged(this::onRefreshRequested);


    }

    /**
     * Safe to call from any thread: the work is posted to the main-thread executor, and
     * updateLoadingDialog does its own lifecycle checks.
     */
    public final void showProgress(boolean visible) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            updateLoadingDialog(visible);
        });
    }

    /***
     * 绑定横向滑动预览图片
     */
    public final void previewImages(String[] urls, int pos) {
        // The picture popup is created on first use. Arrays.asList wraps the array without copying
        // it.
        if (pickerDialog == null) {
            pickerDialog = DeviceInfoPicturePopWindow.create(this);
        }
        List<String> urlList = Arrays.asList(urls);
        pickerDialog.showPictureList(urlList, pos, binding.getRoot());
    }

    /**
     * A survey is prepared only when the server sets overEndTimeFlag, and it runs on the disk
     * executor because prepareSurvey reads the database. This happens on every bind with the flag
     * set, including each reload from onResume.
     */
    public final void checkOverEndTime(AMSDetail dataBean) {
        LogUtil.debug("overEndTimeFlag", "买家售后----overEndTimeFlag:" + dataBean.overEndTimeFlag);
        boolean overEndTimeFlag = dataBean.overEndTimeFlag;
        if (!overEndTimeFlag) {
            return;
        }
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            prepareSurvey(dataBean);
        });
    }

    /**
     * 跟踪记录点击
     */
    public final void trackRecordClick() {
        // Records nothing until a detail with both DTOs has been bound.
        if (detail2 == null || detail2.afterSaleOrderRecordDTO == null || detail2.afterSaleOrderDTO == null) {
            return;
        }

        String record = detail2.afterSaleOrderRecordDTO.record;
        String remark = detail2.afterSaleOrderRecordDTO.remark;
        int status = detail2.afterSaleOrderDTO.status;

        // Status 6 is checked first. Otherwise, record "5" with remark "0" or "7" records the
        // failed event, remark "6" records the false-returns event, and every other combination
        // records nothing.
        if (status == 6) {
            // 待收货 平台
            AMSSensorTracker.Companion.trackAction("B2B_APP_After_PlatformReceipt_check_click", null, null);
        } else if ("5".equals(record) && ("0".equals(remark) || "7".equals(remark))) {
            // 售后结束 失败
            AMSSensorTracker.Companion.trackAction("B2B_APP_After_ServiceFailed_check_click", null, null);
        } else if ("5".equals(record) && "6".equals(remark)) {
            // 售后结束 虚假
            AMSSensorTracker.Companion.trackAction("B2B_APP_After_FalseReturns_check_click", null, null);
        }
    }

    /**
     * 设备详情页
     */
    public final void openDeviceDetail() {
        // Passes afterSaleInfo's string form under the same key that getIntentData reads.
        Intent intent = new Intent(this, AMSDeviceDetailActivity.class);
        if (afterSaleInfo != null) {
            String itemData = afterSaleInfo.toString();
            intent.putExtra("key_click_item_data", itemData);
        }
        startActivity(intent);
    }

    /**
     * 售后进度详情页
     */
    public final void openProgressDetail() {
        // Without a detail, the page opens with no extras. Without an order DTO, a return amount
        // of 0 is sent.
        Intent intent = new Intent(this, AMSProgressDetailActivity.class);
        if (detail2 != null) {
            String orderNumber = detail2.orderNo;
            long returnMoney;
            if (detail2.afterSaleOrderDTO != null) {
                returnMoney = detail2.afterSaleOrderDTO.returnMoney;
            } else {
                returnMoney = 0;
            }
            LogUtil.debug("AMSInformationActivity", "orderNo = " + orderNumber + " - returnMoney = " + returnMoney);
            intent.putExtra("key_sale_order_no", orderNumber);
            intent.putExtra("key_return_money", returnMoney);
        }
        startActivity(intent);
    }


    public final void bindAuditBasis(AMSDetail data) {
        // Hidden first so that a detail with no audit record clears any card from an earlier bind.
        // Only the first audit record is shown.
        binding.platformReviewInfoCard.setVisibility(View.GONE);
        List<AfterSaleAuditBasisRecordDTO> auditBasisRecordDTOList = data.afterSaleAuditBasisRecordDTOList;
        if (auditBasisRecordDTOList == null || auditBasisRecordDTOList.isEmpty()) {
            return;
        }
        AfterSaleAuditBasisRecordDTO auditBasis = auditBasisRecordDTOList.get(0);
        if (auditBasis == null) {
            return;
        }
        binding.platformReviewInfoCard.setVisibility(View.VISIBLE);
        binding.platformReviewInfoCard.setExpanded(true);

        // Audit type 1 sets the online-review title; every other type gets the physical-review
        // title.
        if (auditBasis.getAuditType() == 1) {
            binding.platformReviewInfoCard.binding.tvTitle.setText("平台线上审核依据");
        } else {
            binding.platformReviewInfoCard.binding.tvTitle.setText("平台实物审核依据");
        }


        // 审核时间
        Long millis = auditBasis.getGmtCreated();
        // A null creation time is passed to the formatter as 0.
        String auditTime = DateUtil.formatDateTime(millis == null ? 0 : millis);
        UnionAfterSaleInfoView.Info timeInfo = new UnionAfterSaleInfoView.Info("审核时间", auditTime, false, false, 14f, false);
        binding.platformReviewInfoCard.binding.timeInfo.bindInfo(timeInfo);

        // 审核说明
        String explanation = "--";
        // The "--" placeholder is used when the explanation is null, but the row is hidden below
        // whenever the explanation is null or empty.
        if (!TextUtil.isNullString(auditBasis.getExplanation())) {
            explanation = Objects.requireNonNull(auditBasis.getExplanation());
        }
        UnionAfterSaleInfoView.Info explanationInfo = new UnionAfterSaleInfoView.Info("审核说明", explanation, false, false, 14f, false);
        binding.platformReviewInfoCard.binding.reviewInfo.bindInfo(explanationInfo);
        if (TextUtil.isEmptyOrNullString(auditBasis.getExplanation())) {
            binding.platformReviewInfoCard.binding.reviewInfo.setVisibility(View.GONE);
        } else {
            binding.platformReviewInfoCard.binding.reviewInfo.setVisibility(View.VISIBLE);
        }

        // 审核依据
        // 图片&视频
        List<String> images = new ArrayList<>();
        List<String> videos = new ArrayList<>();
        if (auditBasis.getMediaList() == null || auditBasis.getMediaList().isEmpty()) {
            binding.platformReviewInfoCard.binding.imageInfo.setVisibility(View.GONE);
            binding.platformReviewInfoCard.binding.videoInfo.setVisibility(View.GONE);
        } else {
            // File type 1 goes to the image list; every other file type is treated as a video.
            for (AfterSaleVideoDTOS media : auditBasis.getMediaList()) {
                if (media.getFileType() == 1) {
                    images.add(media.getFileUrl());
                } else {
                    videos.add(media.getFileUrl());
                }
            }

            if (images.isEmpty()) {
                binding.platformReviewInfoCard.binding.imageInfo.setVisibility(View.GONE);
            } else {
                binding.platformReviewInfoCard.binding.imageInfo.setVisibility(View.VISIBLE);
                UnionAfterSaleMediaView.Info imageMediaInfo = new UnionAfterSaleMediaView.Info("审核依据", images, false);
                binding.platformReviewInfoCard.binding.imageInfo.bindInfo(imageMediaInfo);
            }

            if (videos.isEmpty()) {
                binding.platformReviewInfoCard.binding.videoInfo.setVisibility(View.GONE);
            } else {
                binding.platformReviewInfoCard.binding.videoInfo.setVisibility(View.VISIBLE);
                UnionAfterSaleMediaView.Info videoMediaInfo = new UnionAfterSaleMediaView.Info("审核依据", videos, true);
                binding.platformReviewInfoCard.binding.videoInfo.bindInfo(videoMediaInfo);
            }
        }

        // Even with the title and time filled in, the card is hidden when there are no images, no
        // videos and no explanation.
        if (images.isEmpty() && videos.isEmpty() && TextUtil.isEmptyOrNullString(auditBasis.getExplanation())) {
            // 隐藏卡片
            binding.platformReviewInfoCard.setVisibility(View.GONE);
        } else {
            binding.platformReviewInfoCard.setVisibility(View.VISIBLE);
        }
    }

}
