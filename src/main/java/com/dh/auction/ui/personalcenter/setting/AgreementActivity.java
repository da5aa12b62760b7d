/*
 * Lists the user's contracts in two lists and opens a web page to view or sign each one. Every
 * onResume reloads the list through AgreementListViewModel. Its three LiveData results come back
 * on the main thread to onProtocolListLoaded, onSignPathLoaded and onUserInfoLoaded. Tapping an
 * entry that is not signed first fetches a sign page path, then opens it; signed entries open
 * their PDF view directly. Reloads compare the count of entries still to sign to show a success
 * toast, and a fully signed list can refresh the user and set result 13667.
 */
package com.dh.auction.ui.personalcenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.ProtocolResultBean;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.web.WebViewActivity;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapter.ProtocolListAdapter;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.StepSensorTwoUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import app.binding.AgreementBinding;

import app.net.ApiUrls;
import app.util2.ToastUtils;

public class AgreementActivity extends BaseStatusActivity {

    public ImageView backButton;
    public MySmartRefreshLayout refreshLayout;
    public ConstraintLayout progressLayout;
    public ConstraintLayout progressIconLayout;
    public TextView progressText;
    public AgreementListViewModel viewModel;
    public ConstraintLayout signedContainer;
    public RecyclerView signedRecycler;
    public ConstraintLayout unsignedContainer;
    public RecyclerView unsignedRecycler;
    public ProtocolListAdapter signedAdapter;
    public ProtocolListAdapter unsignedAdapter;
    /**
     * Number of entries in signedAdapter after the last load, which holds entries whose status is
     * not 1; updateSignedCount compares the next load with it.
     */
    public int signedCount = 0;
    /**
     * Set just before each list request so updateSignedCount can measure how long the response
     * took.
     */
    public long requestTime = 0;
    /**
     * Read from the intent extra protocol_signed_finish_back; finishIfAllSigned acts only when it
     * is true.
     */
    public boolean signedFinishBack = false;
    /**
     * Title of the entry whose sign path was last requested, kept so onSignPathLoaded can pass it
     * to the web screen.
     */
    public String docTitle = "";

    private void reportPageLeave() {
        // Skipped while finishing, so no start mark is recorded for a screen that is closing.
        if (isFinishing()) return;
        StepSensorTwoUtil.reporter.recordSignStepOnePageStart(TimeUtil.now());
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public AgreementBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Seller types 1 and 2 get the seller title; no user, or any other type, gets the plain
        // title. It is set before super.onCreate runs.
        setTitleByUserType();
        super.onCreate(savedInstanceState);

        binding = AgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getIntentData();

        bindInitView();

        initRes();

        setViewListener();

        // Observers are attached after initRes has created the view model, and before onResume
        // requests data. The LiveData objects therefore exist before any result is posted.
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StepSensorTwoUtil.Reporter reporter = StepSensorTwoUtil.reporter;
        reporter.resetSignStepOne();
        reporter.resetSignStepTwo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so coming back from a signing web page reloads the
        // list and lets updateSignedCount notice a newly signed entry.
        reportPageEnter();
        loadProtocolList();
    }

    public final void reportPageEnter() {
        StepSensorTwoUtil.Reporter reporter = StepSensorTwoUtil.reporter;
        reporter.recordSignStepOnePageEnd(TimeUtil.now());
        reporter.recordSignStepTwoPageEnd(TimeUtil.now());
        // reportPageLeave is posted, so it runs after the current main-thread work, once the two
        // end marks above are stored.
        binding.getRoot().post(() -> reportPageLeave());
    }

    public final void loadProtocolList() {
        showProgress(true);
        // updateSignedCount subtracts this timestamp from the time the result arrives.
        requestTime = TimeUtil.now();
        viewModel.getProtocolList();
    }

    public final void loadSignPath(String templateId) {
        showProgress(true);
        StepSensorTwoUtil.reporter.recordSignStepTwoLoadEnd(TimeUtil.now());
        viewModel.getProtocolSignPath(templateId);
    }

    public final void refreshUserInfo() {
        viewModel.getNewUserInfo();
        showProgress(true);
    }

    public final void setTitleByUserType() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo != null
                && (userInfo.sellerType == 1
                        || userInfo.sellerType == 2
                )) {
            setTitle("卖家合约签署目录页");
        } else {
            setTitle("合约签署目录页");
        }
    }

    public final void bindInitView() {
        backButton = binding.backImage;
        // The signed-named fields hold the unsigned layout and recycler, and the unsigned-named
        // fields the signed ones. onProtocolListLoaded fills them to match, so both places must
        // change together.
        signedContainer = binding.unsignedLayout;
        signedRecycler = binding.unsignedRecycler;
        unsignedContainer = binding.signedLayout;
        unsignedRecycler = binding.signedRecycler;
        progressLayout = binding.loadingInclude.rootLayout;
        progressIconLayout = binding.loadingInclude.innerLayout;
        progressText = binding.loadingInclude.progressText;
        refreshLayout = binding.refreshLayout;
    }

    public final void initRes() {
        refreshLayout.setEnableLoadMore(false);
        progressLayout.setVisibility(View.GONE);
        progressText.setText("加载中..");
        // The overlay itself is transparent; only the 88dp square icon box gets a dark rounded
        // background with radius 16.
        progressLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressIconLayout.setBackground(
                DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 16));
        ViewGroup.MarginLayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) progressIconLayout.getLayoutParams();
        layoutParams.width = (int) DimenUtils.dpToPx(88.0F);
        layoutParams.height = (int) DimenUtils.dpToPx(88.0F);
        progressIconLayout.requestLayout();

        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(AgreementListViewModel.class);

        signedAdapter = new ProtocolListAdapter();
        unsignedAdapter = new ProtocolListAdapter();
        signedRecycler.setLayoutManager(new LinearLayoutManager(this));
        unsignedRecycler.setLayoutManager(new LinearLayoutManager(this));
        signedRecycler.setAdapter(signedAdapter);
        unsignedRecycler.setAdapter(unsignedAdapter);
        // Both lists share one click handler, which branches on the tapped bean, not on which list
        // it came from.
        signedAdapter.setOnItemClickListener(
                (position, bean) -> onProtocolItemClick(position, bean));
        unsignedAdapter.setOnItemClickListener(
                (position, bean) -> onProtocolItemClick(position, bean));
    }

    public final void setViewListener() {
        backButton.setOnClickListener(this::onBackClick);
        refreshLayout.setOnRefreshListener(event -> onRefreshEvent(event));
    }

    private void onRefreshEvent(RefreshLayout event) {
        loadProtocolList();
    }

    /**
     * 1 opens the platform service protocol URL and 2 the userPrivateProtocolUrl page, each with
     * the public H5 parameters as a query string. Any other value opens nothing.
     */
    public final void openPresetProtocol(int userAndPlatform) {
        if (userAndPlatform == 1) {
            String path =
                    ApiUrls.platformServiceProtocolUrl
                            + "?"
                            + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object());
            openWebView(path, "", "", false);
        } else if (userAndPlatform == 2) {
            String path =
                    ApiUrls.userPrivateProtocolUrl
                            + "?"
                            + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object());
            openWebView(path, "", "", false);
        }
    }

    public final void onProtocolItemClick(int position, ProtocolResultBean bean) {
        if (bean == null) return;
        // A positive userAndPlatform marks a fixed agreement page and takes precedence over the
        // status check.
        if (bean.userAndPlatform > 0) {
            openPresetProtocol(bean.userAndPlatform);
            return;
        }

        if (bean.status == 1) {
            // A signed entry without a PDF view URL is ignored.
            if (TextUtil.isBlankOrNullString(bean.viewpdfUrl)) return;
            openWebView(bean.viewpdfUrl, bean.downloadUrl, bean.docTitle, false);
        } else {
            loadSignPath(bean.templateId);
            // docTitle is stored after the request is queued. The result is posted to the main
            // thread and cannot arrive before this click handler returns, so onSignPathLoaded sees
            // this title.
            docTitle = bean.docTitle;
        }
    }

    public final void onProtocolListLoaded(List<ProtocolResultBean> protocolResultBeans) {
        StepSensorTwoUtil.reporter.dealWithSignStepOne();
        refreshLayout.finishRefresh();
        showProgress(false);
        List<ProtocolResultBean> unsignedList = new ArrayList<>();
        List<ProtocolResultBean> signedList = new ArrayList<>();
        Iterator<ProtocolResultBean> iterator = protocolResultBeans.iterator();
        while (iterator.hasNext()) {
            ProtocolResultBean protocolResultBean = iterator.next();
            // Null entries go into neither list, though protocolResultBeans.size() below still
            // counts them.
            if (protocolResultBean == null) continue;
            if (protocolResultBean.status == 1) {
                // 已签署合约
                signedList.add(protocolResultBean);
            } else {
                unsignedList.add(protocolResultBean);
            }
        }
        // signedAdapter gets the entries with status other than 1, and unsignedAdapter those with
        // status 1, to match the layouts stored in bindInitView.
        signedAdapter.setData(unsignedList);
        unsignedAdapter.setData(signedList);
        // Passes the count of entries with status other than 1; an empty response resets the
        // stored count instead of comparing.
        updateSignedCount(signedAdapter.getItemCount(), protocolResultBeans.size() > 0);
        finishIfAllSigned(signedList, unsignedList);

        // Only the container holding entries still to sign is hidden when empty; the other
        // container is always shown.
        if (signedAdapter.getItemCount() > 0) {
            signedContainer.setVisibility(View.VISIBLE);
        } else {
            signedContainer.setVisibility(View.GONE);
        }
        unsignedContainer.setVisibility(View.VISIBLE);
    }

    public final void finishIfAllSigned(List<ProtocolResultBean> signedList, List<ProtocolResultBean> unsignedList) {
        if (!signedFinishBack) return;
        // 全部协议都签了
        if (signedList != null
                && unsignedList != null
                && unsignedList.size() == 0
                && signedList.size() > 2) {
            refreshUserInfo();
            setResult(13667);
        }
    }

    public final void onSignPathLoaded(String path) {
        showProgress(false);
        StepSensorTwoUtil.reporter.recordSignStepTwoLoadStart(TimeUtil.now());
        // The start mark is stored even when the path is blank; in that case nothing opens.
        if (TextUtil.isBlankOrNullString(path)) return;
        openWebView(path, "", docTitle, true);
    }

    public final void onUserInfoLoaded(UserInfo userInfo) {
        saveUserInfo(userInfo);
        showProgress(false);
    }

    public final void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) return;
        BaseApplication.updateLoginUser(userInfo);
        LogUtil.debug("AgreementActivity", "userInfo = " + userInfo.status);
    }

    public final void observeViewModel() {
        viewModel.getProtocolLiveData().observe(this, this::onProtocolListLoaded);
        viewModel.getPathLiveData().observe(this, this::onSignPathLoaded);
        viewModel.getUserInfoLiveData().observe(this, this::onUserInfoLoaded);
    }

    public final void updateSignedCount(int size, boolean hasData) {
        if (!hasData) {
            signedCount = 0;
            return;
        }
        // A smaller count than last time means an entry moved to status 1. For example, with 3
        // pending before and 2 now, a response 1500 ms after requestTime gives the toast, but 3500
        // ms gives none. The first load starts from 0, so it never toasts.
        if (size < signedCount) {
            long refreshTime = TimeUtil.now() - requestTime;
            LogUtil.debug("AgreementActivity", "refreshTime = " + refreshTime);
            if (refreshTime < 3 * 1000) {
                ToastUtils.showCenterToast("签署成功！");
            }
        }
        // Stored on every non-empty load, so the next load compares with this one.
        signedCount = size;
    }

    public final void getIntentData() {
        Intent intent = getIntent();
        signedFinishBack = intent.getBooleanExtra("protocol_signed_finish_back", false);
        LogUtil.debug("AgreementActivity", "signedFinishPage");
    }

    /**
     * forProtocolSignedDownload is true only when called from onSignPathLoaded; list item views
     * and fixed agreements pass false.
     */
    public final void openWebView(
            String url, String downUrl, String name, boolean forProtocolSignedDownload) {
        Intent intent = new Intent(AgreementActivity.this, WebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("key_go_back_ones", true);
        intent.putExtra("key_download_url", downUrl);
        intent.putExtra("name", name);

        // 判断是否是下载启动页
        intent.putExtra("key_for_protocol_signed_download", forProtocolSignedDownload);
        startActivity(intent);
    }

    public final synchronized void showProgress(boolean show) {
        if (show) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }
}
