/*
 * Shows the account security settings as a list and sends each tapped row to another screen.
 * initRes fills a SettingListAdapter with its security items and passes clicks to handleItemClick,
 * which picks a screen by row position. The phone check screen is started for a result. When it
 * returns code 10080 and no user is logged in any more, onActivityResult opens login. onCreate
 * must run bindInitView before initRes and setViewListener, because both use the views it stores.
 */
package com.dh.auction.ui.personalcenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.login.password.CheckPhoneNumberActivity;
import com.dh.auction.ui.personalcenter.user.data.LogOffAccountActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.SettingListAdapter;

import app.binding.AccountSecurityBinding;

import app.util2.PayParamsCreator;
import app.util2.TextUtil;

/** 账户安全页面 */
public class AccountSecurityActivity extends BaseStatusActivity {

    public AccountSecurityBinding binding;

    public ImageView backButton;
    public RecyclerView recyclerView;
    public SettingListAdapter adapter;

    /**
     * Clears the static flag on IdentifySelectActivity so that screen shows its phone option. The
     * flag keeps its last value across instances, so it is reset before every launch from here.
     */
    public final void openIdentifySelect() {
        IdentifySelectActivity.helper.setHidden(false);
        Intent intent = new Intent(AccountSecurityActivity.this, IdentifySelectActivity.class);
        startActivity(intent);
    }

    public final void openCheckPhone() {
        Intent intent =
                new Intent(AccountSecurityActivity.this, CheckPhoneNumberActivity.class);
        // Request code 0 is never checked in onActivityResult; only the result code decides what
        // happens.
        startActivityForResult(intent, 0);
    }

    public final void openLogin() {
        Intent intent = new Intent(AccountSecurityActivity.this, LoginActivity.class);
        startActivity(intent);
        // Finishes this screen so it is not left under the login screen in the back stack.
        finish();
    }

    public final void openLogOff() {
        Intent intent = new Intent(AccountSecurityActivity.this, LogOffAccountActivity.class);
        startActivity(intent);
    }

    public final void openAccountHelp() {
        String url = PayParamsCreator.getDepositPath();
        // A blank or null path from PayParamsCreator means no page opens and the tap does nothing.
        if (TextUtil.isBlankOrNullString(url)) return;

        startTitleWebView(url);
    }

    /**
     * Positions follow the order of adapter.getSecuritySettings(): 0 is the help page, 1 the phone
     * check, 2 identity choice and 3 account log-off. Any other index is ignored, and the item
     * argument is not used.
     */
    public final void handleItemClick(int index, SettingListAdapter.SettingItem item) {
        switch (index) {
            case 1:
                openCheckPhone();
                break;
            case 2:
                openIdentifySelect();
                break;
            case 0:
                openAccountHelp();
                break;
            case 3:
                // 账号注销按钮
                openLogOff();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared, so any started screen that returns 10080 triggers this
        // check; while a user is still logged in nothing happens.
        if (resultCode == 10080 && BaseApplication.getCurrentUser() == null) {
            // 当前用户为空时跳转登录
            openLogin();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AccountSecurityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());

        bindInitView();

        initRes();

        setViewListener();
    }

    public final void startTitleWebView(String path) {
        Intent intent = new Intent(AccountSecurityActivity.this, TsNoTitleWebViewActivity.class);
        // The web screen gets the URL under "Web_Url" and false for "is_show_status_bar".
        intent.putExtra("Web_Url", path);
        intent.putExtra("is_show_status_bar", false);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void bindInitView() {
        backButton = binding.backImage;
        recyclerView = binding.recyclerView;
    }

    public final void initRes() {
        // 初始化列表
        adapter = new SettingListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setItems(adapter.getSecuritySettings());
        adapter.setOnItemClickListener(
                (position, item) -> {
                    AccountSecurityActivity.this.handleItemClick(position, item);
                });
    }

    public final void setViewListener() {
        backButton.setOnClickListener(this::onBackClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // The back action runs first, then the click is reported to the Sensors analytics tracker
        // for this view.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
