/*
 * Runs the account-deletion flow after the user has entered a verification code. On creation it
 * checks the network and the current user, then asks LogOffViewModel to validate the deletion
 * conditions with the phone and code. A check result of "0000" leads straight into the actual
 * deletion request. Any other check result, and the final commit outcome, is shown in a result
 * panel with numbered failure reasons mapped from server codes. resultCode records the outcome so
 * navigateHome can decide between just closing the screen and returning to MainActivity, clearing
 * the logged-in user on success. A shared loading overlay is shown before each request and hidden
 * after each reply.
 */
package com.dh.auction.ui.personalcenter.user.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.CheckLogoffResult;
import com.dh.auction.bean.UserInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppExecutors;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

import app.binding.ProgressPopBinding;
import app.binding.LogoffCommitRealBinding;

import app.net.NetworkUtils2;
import app.util2.ToastUtils;

public class LogOffAccountCommitActivity extends BaseStatusActivity {
    private static final String TAG = "LogOffAccountCommitActivity";

    public LogoffCommitRealBinding binding;
    public ConstraintLayout loadingLayout;
    public ConstraintLayout loadingBox;
    public TextView loadingText;

    public TextView resultTitle;
    public TextView reasonText;
    public ImageView resultIcon;
    public ImageView homeIcon;
    public ConstraintLayout resultPanel;

    public Button resultButton;
    public ImageView backImageView;
    public TextView reasonTitleText;

    /**
     * Created in initRes, so observeViewModel and both request methods depend on initRes having
     * run first; onCreate keeps that order.
     */
    public LogOffViewModel viewModel;

    //验证码
    public String verifyCode = "";
    //注销结果code
    public String resultCode = "";


    /**
     * Inflates the layout and caches its views in fields that every other method reads, so it has
     * to run before anything else in onCreate.
     */
    public final void bindInitView() {
        binding = LogoffCommitRealBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backImageView = binding.commitBackImage;
        resultPanel = binding.resultLayout;
        homeIcon = binding.commitCloseImage;
        resultIcon = binding.resultIconImage;
        resultTitle = binding.resultText;
        reasonTitleText = binding.failReasonTitleText;
        reasonText = binding.failReasonContentText;
        resultButton = binding.logoffResultButton;

        // The loading overlay is an included layout, so its root, inner box and text are reached
        // through the nested binding.
        ProgressPopBinding progressPopBinding = binding.loadingLayout;
        loadingLayout = progressPopBinding.rootLayout;
        loadingBox = progressPopBinding.innerLayout;
        loadingText = progressPopBinding.progressText;
    }

    /**
     * Both observers are tied to this activity's lifecycle, so values posted from the view model's
     * background thread arrive on the main thread while the screen is active.
     */
    public final void observeViewModel() {
        viewModel.getCheckLogoffResultLiveData().observe(
                this, this::handleCheckResult);
        viewModel.getCommitLiveData().observe(
                this, this::handleCommitResult);
    }

    /**
     * The view model returns a result without a code when the response is blank, has no code or is
     * malformed JSON. In that case only a bare failure is shown and resultCode is left unchanged.
     */
    public final void handleCheckResult(CheckLogoffResult result) {
        showProgress(false);
        if (result == null || TextUtil.isBlankOrNullString(result.resultCode)) {
            //注销申请提交失败
            showResult(false, null);
            return;
        }
        LogUtil.debug(TAG, "dataBean = " + result.resultCode + " - "
                + result.failedCodeList.toString());
        // Only "0000" passes, and it leaves resultCode blank until the commit succeeds. Any other
        // code, e.g. "CB0152", is stored for navigateHome, and its mapped reasons are listed.
        if (result.resultCode.equals("0000")) {
            //校验成功，继续注销请求
            commitLogOff();
        } else {
            //校验失败，提示失败原因
            resultCode = result.resultCode;
            showResult(false, result.failedCodeList);
        }
    }

    /**
     * Only a successful commit sets resultCode to "0000", so navigateHome then clears the user and
     * opens MainActivity. After a failed commit resultCode is still blank, because a "0000" check
     * never sets it, so the screen simply closes.
     */
    public final void handleCommitResult(boolean success) {
        showProgress(false);
        //注销申请提交结束
        showResult(success, null);
        if (success) {
            resultCode = "0000";
        }
    }

    /**
     * Starts the flow from onCreate. It stops with a toast when the device is offline or no user
     * is logged in; otherwise it shows the overlay and sends the phone with the verifyCode taken
     * from the intent.
     */
    public final void verifyLogoffCondition() {
        if (!isNetworkAvailable()) {
            return;
        }
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null) {
            ToastUtils.showCenterToast("暂无法获取账号信息");
            return;
        }
        String phone = user.phone;
        LogUtil.debug(TAG, "phone = " + phone);
        showProgress(true);
        viewModel.checkLogoffConfirm(phone, verifyCode);
    }

    /**
     * Second step, reached only from handleCheckResult after a "0000" check. The user id is sent
     * as a string, e.g. id 42 becomes "42".
     */
    public final void commitLogOff() {
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null) {
            ToastUtils.showCenterToast("暂无法获取账号信息");
            return;
        }
        showProgress(true);
        viewModel.logOffCommit(user.id + "");
    }

    /**
     * Does nothing once the activity is finishing. On success both reason views are hidden. On
     * failure they are shown only when buildReasonText yields text, so a failure without codes
     * shows just the fail icon and title.
     */
    public final void showResult(boolean success, List<String> failCodeList) {
        if (isFinishing()) {
            return;
        }
        resultPanel.setVisibility(View.VISIBLE);
        if (success) {
            resultIcon.setImageResource(R.mipmap.logoff_success_icon);
            resultTitle.setText("注销成功");
            reasonTitleText.setVisibility(View.INVISIBLE);
            reasonText.setVisibility(View.INVISIBLE);
        } else {
            resultIcon.setImageResource(R.mipmap.logoff_fail_icon);
            resultTitle.setText("注销失败");
            String reasonBuild = buildReasonText(failCodeList);
            if (TextUtil.isBlankOrNullString(reasonBuild)) {
                reasonTitleText.setVisibility(View.INVISIBLE);
                reasonText.setVisibility(View.INVISIBLE);
            } else {
                reasonTitleText.setVisibility(View.VISIBLE);
                reasonText.setVisibility(View.VISIBLE);
                reasonText.setText(reasonBuild);
            }
        }
    }

    /**
     * Maps one server code to its user message. Unknown codes are returned unchanged so they still
     * appear in the list, and blank input yields "", which buildReasonText drops.
     */
    public final String mapSourceCodeToText(String reason) {
        LogUtil.debug(TAG, "sourceCode = " + reason);
        if (TextUtil.isBlankOrNullString(reason)) {
            return "";
        }
        String codeText = reason;
        switch (reason) {
            case "BU0008":
                codeText = "验证码错误，请重新输入";
                break;
            case "BU0102":
                codeText = "钱包余额不为0";
                break;
            case "BU0103":
                codeText = "关联商家账号未失效";
                break;
            case "CB0151":
                codeText = "账号存在未完成的中标订单";
                break;
            case "CB0152":
                codeText = "保证金不为0";
                break;
            case "CB0153":
                codeText = "存在保证金提现申请";
                break;
            case "CB0154":
                codeText = "存在未结束的售后订单";
                break;
            case "CB0157":
                codeText = "您的账户存在提现处理中的单据，无法注销账户";
                break;
            case "CB0158":
                codeText = "直营寄件物流费未结清，无法注销账户";
                break;
            // Any other code that contains "0158", e.g. "AB0158", gets the same message as
            // "CB0158".
            default:
                if (!TextUtil.isBlankOrNullString(reason) && reason.contains("0158")) {
                    codeText = "直营寄件物流费未结清，无法注销账户";
                }
                break;
        }

        LogUtil.debug(TAG, "codeText = " + codeText);
        return codeText;
    }

    /**
     * Joins the mapped reasons into a numbered list, e.g. ["BU0102","CB0152"] becomes "1.
     * 钱包余额不为0\n2. 保证金不为0\n". Blank mappings are removed before numbering, so the numbers stay
     * consecutive. A null or empty list, or one whose entries all map to blank, gives "", which
     * showResult treats as no reason.
     */
    public final String buildReasonText(List<String> failedCodeList) {
        if (failedCodeList == null || failedCodeList.size() == 0) {
            return "";
        }
        LogUtil.debug(TAG, "reasons = " + failedCodeList.toString());
        List<String> mappedReasons = new ArrayList<>();
        for (int i = 0; i < failedCodeList.size(); i++) {
            String codeText = mapSourceCodeToText(failedCodeList.get(i));
            if (!TextUtil.isBlankOrNullString(codeText)) {
                mappedReasons.add(codeText);
            }
        }
        if (mappedReasons.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mappedReasons.size(); i++) {
            builder.append(i + 1).append(". ").append(mappedReasons.get(i)).append("\n");
        }
        String reasonBuild = builder.toString();
        LogUtil.debug(TAG, "reasonBuild = " + reasonBuild);
        return reasonBuild;
    }

    /**
     * Reads the code passed under "transfer_verify_code". Only whether it is present is logged,
     * not its value, and a missing extra leaves verifyCode null.
     */
    public final void getIntentData() {
        verifyCode = getIntent().getStringExtra("transfer_verify_code");
        LogUtil.debug(TAG, "verifyCode received = " + !TextUtil.isBlankOrNullString(verifyCode));
    }


    /**
     * Creates the view model and styles the overlay: a rounded translucent 109dp square box on a
     * transparent full-screen layer that starts hidden.
     */
    public final void initRes() {
        viewModel = new ViewModelProvider(this).get(LogOffViewModel.class);

        //loading
        loadingBox.setBackground(DrawableUtils.roundedSolid(
                getResources().getColor(R.color.black_halt_transparent_99),
                16));
        // The size is written into the existing layout params, and requestLayout applies the
        // change.
        ConstraintLayout.LayoutParams boxParams = (ConstraintLayout.LayoutParams) loadingBox.getLayoutParams();
        boxParams.width = (int) DimenUtils.dpToPx(109);
        boxParams.height = (int) DimenUtils.dpToPx(109);
        loadingBox.requestLayout();

        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

        loadingText.setText(" 注销中...");

        //默认提示
        reasonTitleText.setText("失败原因:");
    }


    /**
     * Views are bound before listeners and styling, the intent code is read before the check
     * request uses it, and observers are attached before verifyLogoffCondition sends the first
     * request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindInitView();
        setViewListener();
        getIntentData();
        initRes();
        observeViewModel();
        verifyLogoffCondition();
    }

    /**
     * A blank resultCode (no outcome yet, a failed check request or a failed commit) or "BU0008"
     * (wrong code) just finishes this screen. Any other code brings an existing MainActivity to
     * the front via CLEAR_TOP and SINGLE_TOP.
     */
    public final void navigateHome() {
        if (TextUtil.isBlankOrNullString(resultCode)) {
            finish();
        } else if (resultCode.equals("BU0008")) {
            //验证码错误
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Only a successful deletion adds the logoff_success_home extra and clears the stored
            // login user, and both happen before MainActivity is started.
            if (resultCode.equals("0000")) {
                intent.putExtra("logoff_success_home", 100001);
                //注销成功，清除登录用户信息
                BaseApplication.updateLoginUser(null);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through navigateHome, so the outcome decides the destination; super is
        // not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateHome();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the offline toast itself, so callers only need to return.
     */
    public final boolean isNetworkAvailable() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return false;
        }
        return true;
    }

    /**
     * The close icon and the result button both go through navigateHome. The result panel's
     * listener only records the click, and because it is clickable it also takes taps meant for
     * views beneath it.
     */
    public final void setViewListener() {
        backImageView.setOnClickListener(this::onBackClick);
        resultPanel.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        homeIcon.setOnClickListener(v -> {
            navigateHome();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        resultButton.setOnClickListener(v -> {
            navigateHome();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void hideLoading() {
        if (isFinishing()) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Showing takes effect at once. Hiding is delayed 350 ms on the view's queue, and hideLoading
     * checks isFinishing again because the activity may have started finishing in the meantime.
     */
    private void updateLoading(boolean show) {
        if (isFinishing()) {
            return;
        }
        if (show) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.postDelayed(this::hideLoading, 350);
        }
    }

    /**
     * Called from observers and request methods; posting to the main-thread executor keeps every
     * view change on the UI thread.
     */
    public final synchronized void showProgress(boolean show) {
        //在主线程更新加载状态
        AppExecutors.getInstance().getMainThreadExecutor()
                .execute(() -> updateLoading(show));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
