package com.dh.auction.ui.personalcenter;

import static com.dh.auction.LaunchApp.findText;
import static com.dh.auction.LaunchApp.tapText;
import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dh.auction.MainActivity;
import com.dh.auction.MainLooper;
import com.dh.auction.Screenshots;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.ApiUrls;
import app.util2.TokenUtil;

/**
 * The Ping An account's H5 pages, from the Mine tab: the seed buyer's wallet is open and its
 * contract unsigned, so the tab asks to sign it (同意并签署) and, once signed, asks no more;
 * 资金明细 opens the financial details page and 钱包余额 the wallet page, each with the user's
 * session token and phone.
 */
@RunWith(RobolectricTestRunner.class)
public class PingAnWalletJobTest extends StubLogin.LoggedIn {

    @Test
    public void theContractIsSignedAndTheWalletPagesOpen() {
        MainActivity main = MineTab.show();
        View root = main.getWindow().getDecorView();
        waitForFrames(() -> signPopup() != null);
        tapText(signPopup(), "同意并签署");

        tapText(root, "资金明细");
        assertOpensForTheUser(main, ApiUrls.financialDetailsUrl);
        // taps less than half a second apart count as one (ClickFilter)
        MainLooper.idleFor(600);
        tapText(root, "钱包余额");
        assertOpensForTheUser(main, ApiUrls.myWalletUrl);

        MineTab.show();
        MainLooper.idleFor(1500);
        assertNull(signPopup());
    }

    private static void assertOpensForTheUser(MainActivity main, String page) {
        waitForFrames(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(TsNoTitleWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("Web_Url");
        assertTrue(url, url.startsWith(page + "token=" + TokenUtil.getInstance().getToken() + "&"));
        assertTrue(url, url.contains("&phone=" + StubLogin.SEED_PHONE + "&"));
    }

    /** The contract popup while it shows (among the start-up popups), or null. */
    private static View signPopup() {
        for (View popup : Screenshots.popups()) {
            if (findText(popup, "同意并签署") != null) return popup;
        }
        return null;
    }
}
