package com.dh.auction.ui.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.util2.SharedPrefs;

/**
 * The "Sell" entry: the main screen's sell button checks the account in order (joined,
 * seller agreement, contract, seller status, wallet) and opens the sell page (GoodsIssueActivity)
 * only when all pass. On the sell page a seller picks hot-selling models from the ranking: a model
 * no longer on sale only says so; one that may be published opens the choice of single or batch
 * publishing, which, with the seller's deposit, opens the Flutter publish page for that model.
 */
@RunWith(RobolectricTestRunner.class)
public class SellEntryJobTest extends SellerJobs {

    @Test
    public void aSellerPublishesTwoRankedModelsSingleAndBatch() {
        ShadowChoreographer.setPaused(true);
        // the privacy terms were agreed on an earlier start
        SharedPrefs.putBoolean("is_security_click", true);

        // the seed buyer signed, but their seller account is not active
        MainActivity main = openMain();
        main.findViewById(R.id.btn_sell).performClick();
        awaitScreen(() -> "卖家账号已失效，请联系客服申请卖货".equals(toastText()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        login("13800000003");
        main = openMain();
        main.findViewById(R.id.btn_sell).performClick();
        awaitScreen(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent issue = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsIssueActivity.class.getName(), issue.getComponent().getClassName());

        ActivityController<GoodsIssueActivity> c = Robolectric.buildActivity(GoodsIssueActivity.class, issue).setup();
        screens.add(c);
        View page = c.get().getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(page, "iPhone 13") != null);
        View single = LaunchApp.findText(page, "单台发布");
        assertTrue("the publish cards stand on the screen", onScreen(single, page));
        // the ranking shows its first rows; the rest come into view once it is expanded
        tap(page, "展开");
        awaitScreen(() -> LaunchApp.findText(page, "Nova 5") != null && onScreen(LaunchApp.findText(page, "Nova 5"), page));

        // a model no longer on sale only says so
        tap(page, "Nova 5");
        awaitScreen(() -> shownPopup() != null);
        View tip = shownPopup().getContentView();
        assertTrue(LaunchApp.findText(tip, "此机型已失效，看看其他机型") != null);
        tap(tip, "确定");
        awaitScreen(() -> shownPopup() == null);

        publish(page, "iPhone 13", "单台发布");
        assertTrue(lastRoute(), lastRoute().contains("open JointlyListedClassifyPage (request 888"));
        assertTrue(lastRoute(), lastRoute().contains("productId=111") && lastRoute().contains("type=1"));
        publish(page, "Mate 40", "批量发布");
        assertTrue(lastRoute(), lastRoute().contains("productId=211") && lastRoute().contains("type=2"));
    }

    /** Taps a ranked model, then the publish type in the choice that opens, and waits for the route. */
    private void publish(View page, String model, String type) {
        int routes = routes().size();
        tap(page, model);
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), type) != null);
        View choice = shownPopup().getContentView();
        assertTrue(LaunchApp.findText(choice, "选择联营上架类型") != null);
        tap(choice, type);
        awaitScreen(() -> routes().size() > routes);
        assertFalse(shownPopup() != null);
    }

    private static List<String> routes() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlutterBoost")) {
            if (item.msg.startsWith("open ")) out.add(item.msg);
        }
        return out;
    }

    private static String lastRoute() {
        List<String> r = routes();
        return r.isEmpty() ? "" : r.get(r.size() - 1);
    }

    private static PopupWindow shownPopup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop != null && pop.isShowing() ? pop : null;
    }

    /** Within the window's height: a person sees it without scrolling. */
    private static boolean onScreen(View v, View root) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return v.getHeight() > 0 && xy[1] >= 0 && xy[1] + v.getHeight() <= root.getHeight();
    }

    /** The app's toasts carry their text in their own layout. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.id_toast_text)).getText().toString();
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    private MainActivity openMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(c);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return c.get();
    }
}
