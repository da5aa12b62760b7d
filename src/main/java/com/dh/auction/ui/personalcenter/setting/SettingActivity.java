/*
 * Settings screen that shows a menu list whose entries depend on whether a user is logged in, and
 * sends each item tap to another screen, a web page or a popup. Logout goes from a confirm dialog
 * to a signed request through SettingViewModel on an io thread, then clears the current user and
 * opens the login screen. The sharing entry first reads a stored flag off the main thread. When
 * the flag is set, the share popup appears. Otherwise a privacy-mode popup appears, whose first
 * option stores the flags, initializes SDKs and then shows the share popup.
 */
package com.dh.auction.ui.personalcenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.activity.web.WebViewActivity;
import com.dh.auction.ui.personalcenter.user.data.UserInformationActivity;
import com.dh.auction.wxapi.WXEntryActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.SettingListAdapter;
import app.binding.ActivitySettingBinding;
import kotlin.Unit;
import app.net.ApiUrls;
import io.reactivex.disposables.Disposable;
import app.popup.AppSharePopWindow;
import app.popup.PrivacyModePopWindow;
import app.popup.UserConfirmPopup;
import app.util2.DeviceConfigurationUtil;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.SharedPrefs;
import app.util2.TextUtil;

public class SettingActivity extends BaseStatusActivity {

    public ActivitySettingBinding binding;

    public TextView logoutButton;

    /**
     * Root layout used as the anchor view for every popup and for the logout dialog.
     */
    public ConstraintLayout popupAnchor;

    public RecyclerView recyclerView;

    public SettingListAdapter adapter;

    /**
     * The share popup, the menu popup and the logout dialog are each built on first show and then
     * reused, so their listeners are attached only once.
     */
    public AppSharePopWindow accountPopup;

    public PrivacyModePopWindow menuPopup;

    public UserConfirmPopup logoutDialog;

    public SettingViewModel viewModel;

    public ImageView backButton;

    /**
     * Holds only the logout subscription, which onDestroy disposes.
     */
    public Disposable disposable;

    public ProgressBar progressBar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.debug("SettingActivity", "requestCode = " + requestCode + " - resultCode = " + resultCode);
        // Request code 0 is the one openUserInfo uses; when the user information screen reports
        // changed user data, this screen hands over to the login screen and finishes.
        if (requestCode == 0) {
            if (resultCode == UserInformationActivity.RESULT_USER_DATA_CHANGE) {
                goToLogin();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);

        // The binding must exist before initView reads its views, and setListener runs last, after
        // those view fields are assigned.
        initView();
        setContentView(binding.getRoot());

        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        binding = null;

        // Disposing keeps onLogoutFinished from opening the login screen after this activity is
        // gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-evaluated on each resume, so a login or logout done on another screen changes the
        // list when the user comes back.
        refreshMenu();
    }

    /**
     * Item counts 3 and 8 identify the logged-out list and the logged-in list, and the list is
     * rebuilt only when the current count does not match the wanted one. For example, logged in
     * with 3 items shown swaps to the 8-item list, while logged in with 8 shown does nothing. The
     * logout button is visible only with the logged-in list.
     */
    public final void refreshMenu() {
        if (BaseApplication.getCurrentUser() == null) {
            if (adapter.getItemCount() != 3) {
                adapter.setItems(adapter.getAboutItems(DeviceConfigurationUtil.getAppVersionName(this)));
                logoutButton.setVisibility(View.GONE);
            }
        } else {
            if (adapter.getItemCount() != 8) {
                adapter.setItems(adapter.getMineItems(DeviceConfigurationUtil.getAppVersionName(this)));
                logoutButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void initView() {
        popupAnchor = binding.idSettingPageRootLayout;
        recyclerView = binding.idSettingItemRecyclerView;
        logoutButton = binding.idSettingLogoutButton;
        backButton = binding.idSettingBackImage;
        progressBar = binding.idSettingLogoutLoadingProgressBar;

        initRes();
    }

    public final void initRes() {
        adapter = new SettingListAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshMenu();

        adapter.setOnItemClickListener((position, item) -> onMenuItemClick(position, item));
    }

    /**
     * Dispatches on the item's type code 0 to 7; a null item or any other code does nothing. Type
     * 0 opens user information for a result, 4 goes through the stored-flag check, and 6 and 7
     * open web pages.
     */
    public final void onMenuItemClick(int position, SettingListAdapter.SettingItem item) {
        if (item == null) {
            return;
        }

        switch (item.type) {
            case 0: {
                openUserInfo();
                break;
            }
            case 1: {
                //账号安全
                openAccountSecurity();
                break;
            }
            case 2: {
                //用户协议
                openAgreement();
                break;
            }
            case 3: {
                //版本更新
                openVersionUpdate();
                break;
            }
            case 4:
                checkSecurityClick();
                break;
            case 5:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case 6:
                // The info collection list URL gets the shared H5 public parameters appended as a
                // query string after "?".
                startTitleWebView(ApiUrls.infoCollectionListUrl + "?" + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object()));
                break;
            case 7:
                startTitleWebView(getArticleUrl(105, "第三方信息共享清单"));
                break;
        }
    }

    //第三方信息共享清单 --文章编号 105
    public final String getArticleUrl(int id, String titleName) {
        // No separator is inserted before "fromApp", so the base URL has to end with one. For id
        // 105 the result is the base followed by fromApp=1&id=105&title= and the title exactly as
        // passed.
        String url = ApiUrls.articleDetailsUrl + "fromApp=1&id=" + id + "&title=" + titleName;

        LogUtil.debug("SettingActivity", "getArticleUrlById = " + url);

        return url;
    }

    public final void checkSecurityClick() {
        // The stored flag is read on an io thread and the answer is handled on the main thread,
        // where the popups are shown.
        io.reactivex.Observable.just("")
                .map(s -> isSecurityClickEnabled(s))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSecurityCheck);
    }

    private void onSecurityCheck(Boolean isEnable) throws Exception {
        if (isEnable) {
            showSecurityPopup();
        } else {
            showMenuPopup();
        }
    }

    /**
     * Returns true once enableSecurityFlags has run; the string argument is ignored and only fits
     * the map step.
     */
    public static Boolean isSecurityClickEnabled(String s) throws Exception {
        return SharedPrefs.getBoolean("is_security_click");
    }

    /**
     * Writes both flags on an io thread, then on the main thread initializes SDKs and shows the
     * share popup. After this, later taps on item 4 go straight to the share popup.
     */
    public final void runSecurityCheck() {
        io.reactivex.Observable.just("")
                .map(s -> enableSecurityFlags(s))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::logoutApp);
    }

    public static String enableSecurityFlags(String s) throws Exception {
        // Synchronous writes make sure the flags are stored before the main-thread step runs.
        SharedPrefs.putBooleanSync("is_security_click", true);
        SharedPrefs.putBooleanSync("key_enable_browse", true);
        return "";
    }

    private void logoutApp(String value) throws Exception {
        // Failures while initializing SDKs are printed and swallowed so the share popup still
        // appears.
        try {
            ((BaseApplication) BaseApplication.getAppContext()).initSdks(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        showSecurityPopup();
    }

    public final void showSecurityPopup() {
        if (accountPopup == null) {
            accountPopup = new AppSharePopWindow(this);

            accountPopup.setOnShareClickListener(value -> onWxPopupResult(value));
        }

        accountPopup.shouPop(popupAnchor);
    }

    public final void openAccountSecurity() {
        startActivity(new Intent(this, AccountSecurityActivity.class));
    }

    public final void openAgreement() {
        startActivity(new Intent(this, AgreementActivity.class));
    }

    public final void openVersionUpdate() {
        startActivity(new Intent(this, VersionUpdateActivity.class));
    }

    public final void openUserInfo() {
        startActivityForResult(new Intent(this, UserInformationActivity.class), 0);
    }

    public final void setListener() {
        backButton.setOnClickListener(v -> onBackClick(v));

        logoutButton.setOnClickListener(v -> {
            showLogoutDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void showMenuPopup() {
        if (menuPopup == null) {
            menuPopup = new PrivacyModePopWindow(this);

            menuPopup.setClickListener(selected -> onPopupItemSelected(selected));
        }

        menuPopup.shouPop(popupAnchor);
    }

    private Unit onPopupItemSelected(Integer selected) {
        // Option 1 stores the flags, which leads on to the share popup, and closes this popup.
        // Option 2 only closes it. Option 3 opens the user privacy protocol page and leaves the
        // popup open. Null is returned because the listener expects Kotlin's Unit.
        switch (selected) {
            case 1: {
                runSecurityCheck();
                menuPopup.popDismiss();
                break;
            }
            case 2: {
                //关闭
                menuPopup.popDismiss();
                break;
            }
            case 3: {
                String url = ApiUrls.userPrivateProtocolUrl + "?" + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object());
                openWebView(url);
                break;
            }
        }

        return null;
    }

    public final void showLogoutDialog() {
        if (logoutDialog == null) {
            // Built once with a title from resources, an empty body and a callback that starts
            // logout only on confirm; it is made focusable so it takes input while shown.
            logoutDialog = UserConfirmPopup.newInstance(this)
                    .setTitleText(getResources().getString(R.string.string_187))
                    .setContentText("")
                    .setCallback(confirm -> onLogoutConfirm(confirm));
            logoutDialog.setPopupFocusable(true)
                    .createPopup();
        }

        logoutDialog.show(popupAnchor);
    }

    private void onLogoutConfirm(boolean confirm) {
        if (confirm) {
            startLogout();
        }
    }

    public final void startLogout() {
        // The blocking logout request runs on an io thread; the progress bar is shown right after
        // subscribing and hidden when the result arrives on the main thread.
        disposable = io.reactivex.Observable.just("")
                .map(s -> performLogout(s))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(value -> onLogoutFinished(value));

        showProgress(true);
    }

    private void onLogoutFinished(Boolean aBoolean) throws Exception {
        showProgress(false);

        // The boolean result is not consulted here: the local user is cleared and the login screen
        // opened whatever the server answered, and a failure shows only through the view model's
        // toast.
        BaseApplication.updateLoginUser(null);

        goToLogin();
    }

    public final void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the settings screen, so going back from login does not return to it.
        finish();
    }

    private Boolean performLogout(String s) throws Exception {
        boolean isSuccess = viewModel.logout();

        LogUtil.debug("SettingActivity", "isSuccess = " + isSuccess);

        return isSuccess;
    }

    public final void showProgress(boolean show) {
        // Returns quietly if the view is not bound; hiding uses INVISIBLE, which keeps the bar's
        // layout space so the views around it do not shift.
        if (progressBar == null) {
            return;
        }

        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void openWebView(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Web_Url", url);
        startActivity(intent);
    }

    //打开web
    public final void startTitleWebView(String webUrl) {
        // Blank or null URLs are ignored; the page opens in the untitled web view with the status
        // bar turned off.
        if (TextUtil.isBlankOrNullString(webUrl)) {
            return;
        }

        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", webUrl);
        intent.putExtra("is_show_status_bar", false);
        startActivity(intent);
    }

    private void onWxPopupResult(int value) {
        if (value == 1) {
            onWxBindChecked();
        }
    }

    public final void onWxBindChecked() {
        // The share popup is dismissed only when shareWebpage returns true; otherwise it stays
        // open.
        boolean isBind = WXEntryActivity.shareWebpage(this);

        if (isBind) {
            if (accountPopup != null) {
                accountPopup.popDismiss();
            }
        }
    }
}
