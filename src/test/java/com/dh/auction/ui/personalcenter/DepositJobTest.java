package com.dh.auction.ui.personalcenter;

import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dh.auction.MainActivity;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.ApiUrls;
import app.personal.PersonalBaseFragment;
import app.util2.TokenUtil;

/**
 * The deposit (保证金): the Mine tab's 保证金 entry opens the deposit H5 page with the user's
 * session token, phone and id, so the page can act for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositJobTest extends StubLogin.LoggedIn {

    @Test
    public void theDepositPageOpensForTheUser() {
        // the 保证金 entry beside 账单流水 (the header's 保证金 shows the wallet's deposit balance)
        MainActivity main = MineTab.show();
        View entry = ((PersonalBaseFragment) main.pagerAdapter.getFragments().get(3)).depositLayout;
        waitForFrames(entry::isShown);
        entry.performClick();
        waitForFrames(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(TsNoTitleWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("Web_Url");
        UserInfo user = BaseApplication.getCurrentUser();
        assertTrue(url, url.startsWith(ApiUrls.depositUrl + "token=" + TokenUtil.getInstance().getToken() + "&"));
        assertTrue(url, url.contains("&phone=" + StubLogin.SEED_PHONE + "&"));
        assertTrue(url, url.endsWith("&userId=" + user.id));
    }
}
