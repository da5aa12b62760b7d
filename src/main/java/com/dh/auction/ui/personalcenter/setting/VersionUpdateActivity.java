/*
 * Shows the installed version, an ICP filing line and the latest version log, and lets the user
 * check for an update. On create it asks VersionUpdateViewModel for current version info and shows
 * a loading overlay. Results come back through LiveData into handleOtaParams, which opens the
 * update dialog for dataType 0 or shows the version log for dataType 1. The update button sends a
 * second kind of request into the same LiveData, guarded by a click filter, an in-flight overlay
 * check and network availability. Downloads run through OTAViewModel and are paused when the
 * activity is destroyed.
 */
package com.dh.auction.ui.personalcenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.OtaParamsBean;
import com.dh.auction.ota.OTAViewModel;
import com.dh.auction.ui.activity.web.WebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.VersionCheckProgressBinding;
import app.binding.VersionInfoBinding;
import app.net.NetworkUtils2;
import app.util2.AppExecutors;
import app.util2.ClickFilter;
import app.util2.DeviceConfigurationUtil;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.OtaUpdater;
import app.util2.TextUtil;
import app.util2.ToastUtils;

public class VersionUpdateActivity extends BaseStatusActivity {

    public ImageView backButton;

    public NestedScrollView scrollView;

    public TextView versionText;

    public TextView versionLogText;

    public TextView versionLogView;

    public TextView icpText;

    public ImageView beianImage;

    public Button updateButton;

    public ConstraintLayout containerLayout;

    public VersionUpdateViewModel versionViewModel;
    public OTAViewModel otaViewModel;
    //进度条控件
    public ProgressBar progressBar;
    public ConstraintLayout loadingLayout;
    public TextView closeButton;

    public long lastClickTime = 0L;

    public VersionInfoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = VersionInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: bindInitView assigns the views and, through initRes, creates both view
        // models, which setListener and observeViewModel then use.
        bindInitView();
        setListener();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The binding is cleared before pauseDownload, and setLoadingVisible checks it, so an
        // overlay update posted late does nothing.
        binding = null;

        pauseDownload();
    }

    public final void bindInitView() {
        backButton = binding.versionUpdateBackImage;
        scrollView = binding.versionCheckScrollView;
        versionText = binding.appVersionText;
        versionLogText = binding.versionInfoContentText;
        updateButton = binding.checkVersionButton;
        containerLayout = binding.contentLayout;

        VersionCheckProgressBinding progressBinding = binding.progressLayout;
        progressBar = progressBinding.idVersionCheckProgress;
        loadingLayout = progressBinding.rootLayout;
        closeButton = progressBinding.idProgressLoadText;

        versionLogView = binding.versionInfoTitleText;
        icpText = binding.ipcCodeText;
        beianImage = binding.arrowImage;

        initRes();
    }

    public final void observeViewModel() {
        versionViewModel.getVersionInfoLiveData().observe(this, info -> onVersionInfoReceived(info));

        otaViewModel.setOnDownloadResultListener((percent, downloadSize, download) -> onDownloadResult(percent, downloadSize, download));

        requestCurrentVersion();
    }

    public final void requestCurrentVersion() {
        versionViewModel.getCurrentVersionInfo(this);

        // The loading overlay stays up until the LiveData delivers a result, which hides it in
        // onVersionInfoReceived.
        showProgress(true);
    }

    public final void showVersionLog(OtaParamsBean info) {
        LogUtil.debug("VersionUpdateActivity", "versionLog = " + info.versionLog);
        versionLogText.setText(info.versionLog);

        // When the log is blank, the title is made INVISIBLE, which keeps its space in the layout.
        if (!TextUtil.isBlankOrNullString(info.versionLog)) {
            versionLogView.setVisibility(View.VISIBLE);
        } else {
            versionLogView.setVisibility(View.INVISIBLE);
        }
    }

    public final void initRes() {
        otaViewModel = new ViewModelProvider(this).get(OTAViewModel.class);
        versionViewModel = new ViewModelProvider(this).get(VersionUpdateViewModel.class);

        // The resource text is followed by "V" and the version name; for example, version name
        // 2.1.0 gives the prefix and then V2.1.0.
        versionText.setText(getResources().getString(R.string.string_323) + "V" + DeviceConfigurationUtil.getAppVersionName(this));

        // Gives the overlay a semi-transparent rounded background with radius 15.
        loadingLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 15));
        closeButton.setText(getResources().getString(R.string.string_335));

        icpText.setText("ICP 备案号：粤ICP备2021146201-5A");
    }

    private void onVersionInfoReceived(OtaParamsBean versionInfo) {
        showProgress(false);
        handleOtaParams(versionInfo);
    }

    private void setLoadingVisible(boolean show) {
        // Skips the change once the activity is finishing or its binding or overlay is gone, since
        // the posted call may run after destruction.
        if (isFinishing()) {
            return;
        }

        if (binding == null) {
            return;
        }

        if (loadingLayout == null) {
            return;
        }

        if (show) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    //展示加载中动画
    public final synchronized void showProgress(boolean isShow) {
        // Posting to the main-thread executor lets callers on any thread toggle the overlay, while
        // the view change itself always happens on the main thread.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setLoadingVisible(isShow));
    }

    public final void setListener() {
        binding.versionUpdateTitleText.setOnClickListener(v -> {
            onCloseClicked();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        backButton.setOnClickListener(v -> {
            onBackPressed();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        updateButton.setOnClickListener(v -> {
            checkForUpdate();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        icpText.setOnClickListener(v -> {
            openWebPage("https://beian.miit.gov.cn", "ICP/IP地址/域名信息备案管理系统");

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        beianImage.setOnClickListener(v -> {
            openWebPage("https://beian.miit.gov.cn", "ICP/IP地址/域名信息备案管理系统");

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    public void openWebPage(String url, String name) {
        // The click filter drops rapid repeat taps before the blank-URL check; the ICP text and
        // the arrow both open the same filing page, with its title passed as "name".
        if (!ClickFilter.isClickAllowed()) {
            return;
        }

        if (TextUtil.isBlankOrNullString(url)) {
            return;
        }

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("name", name);

        LogUtil.debug("VersionUpdateActivity", "url = " + url);
        startActivity(intent);
    }

    public final void onDownloadResult(int percent, String downloadSize, String download) {
        isFinishing();
    }

    public final void checkForUpdate() {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }

        // A visible overlay means a request is still pending, so another tap is ignored instead of
        // sending a duplicate.
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        // Without a network, the user gets a toast and neither a request nor the overlay is
        // started.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showCenterToast("请检查网络连接");

            return;
        }

        showProgress(true);

        versionViewModel.getVersionInformation(this);
    }

    public final void handleOtaParams(OtaParamsBean otaBean) {
        if (isFinishing()) {
            return;
        }

        // Null info is ignored; dataType 0 opens the update dialog through OtaUpdater, 1 shows the
        // version log, and any other value changes nothing.
        if (otaBean == null) {
            return;
        }

        int dataType = otaBean.dataType;
        if (dataType == 0) {
            OtaUpdater.showUpdateDialog(this, otaBean, result -> onDialogResult(result));
        } else if (dataType == 1) {
            showVersionLog(otaBean);
        }
    }

    public static void onDialogResult(int result) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public final void pauseDownload() {
        otaViewModel.pauseDownload();
    }

    public final void onCloseClicked() {
    }
}
