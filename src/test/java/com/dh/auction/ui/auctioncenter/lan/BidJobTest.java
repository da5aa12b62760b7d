package com.dh.auction.ui.auctioncenter.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.login.LoginMainViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util2.ClickFilter;

/**
 * Job 20, bidding on a lot of an auction session: a buyer with margin and a primary address taps
 * 出价 on a lot, reads the bargaining notice, bids under the start price (refused), bids, changes
 * the bid, and cancels it with a price of 0; the lot's row follows, the other lot stays unbid.
 */
@RunWith(RobolectricTestRunner.class)
public class BidJobTest extends BuyerJobs {

    @Test
    public void bidIsPlacedChangedAndCancelled() {
        logInBuyerWithMarginAndAddress();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AuctionAc.Companion.launchByEntrance(home, 3);
        AuctionAc session = openNext(AuctionAc.class);
        waitFor(() -> findTextContaining(session, "iPhone 12") != null && findTextContaining(session, "Xiaomi 12") != null);

        View pop = openBid(session);
        // the bargaining notice shows over it the first time
        View[] notice = new View[1];
        waitFor(() -> (notice[0] = shownWindowWith(R.id.confirm_bt)) != null);
        tapText(notice[0], "我知道了");
        bid(pop, "1000");
        waitFor(() -> "出价低于起拍价".equals(toast()));

        bid(openBid(session), "1600");
        waitFor(() -> "出价成功!".equals(toast()));
        waitFor(() -> findTextContaining(row(session, "iPhone 12"), "1,600") != null);

        bid(openBid(session), "1700");
        waitFor(() -> findTextContaining(row(session, "iPhone 12"), "1,700") != null);
        assertEquals(null, findTextContaining(row(session, "Xiaomi 12"), "1,700"));

        bid(openBid(session), "0");
        waitFor(() -> "取消出价成功!".equals(toast()));
        waitFor(() -> findTextContaining(row(session, "iPhone 12"), "1,700") == null);
    }

    /** Taps 出价 on the iPhone 12 lot and returns the bid popup's window once it shows. */
    private static View openBid(AuctionAc session) {
        tap(row(session, "iPhone 12").findViewById(R.id.bit_bt));
        View[] pop = new View[1];
        waitFor(() -> (pop[0] = shownWindowWith(R.id.id_bid_price_input_edit)) != null);
        return pop[0];
    }

    /** The shown window (a popup's) that holds a view with this id, or null. */
    @SuppressWarnings("unchecked")
    private static View shownWindowWith(int id) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            for (View root : (List<View>) global.getClass().getMethod("getWindowViews").invoke(global)) {
                if (root.isShown() && root.findViewById(id) != null && root.findViewById(id).isShown()) return root;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void bid(View pop, String price) {
        EditText input = pop.findViewById(R.id.id_bid_price_input_edit);
        input.setText(price);
        tap(pop.findViewById(R.id.id_bid_price_confirm_button));
    }

    /** The goods row of the lot with that model. */
    private static View row(AuctionAc session, String model) {
        View v = findTextContaining(session, model);
        while (v.getId() != R.id.main_layout) v = (View) v.getParent();
        return v;
    }

    private static void tapText(View root, String text) {
        View v = findTextContaining(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** A person's next tap comes later than the app's double-tap filter. */
    private static void tap(View v) {
        waitFor(() -> System.currentTimeMillis() - ClickFilter.lastClickTime > ClickFilter.clickInterval);
        v.performClick();
    }

    /** 13800000002 holds margin; a primary address lets the bid checks pass. */
    private static void logInBuyerWithMarginAndAddress() {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = new ArrayList<>();
        vm.getUserInfoLiveData().observeForever(users::add);
        vm.login("13800000002", "Test1234", false);
        waitFor(() -> !users.isEmpty());
        assertNotNull(users.get(0));
        BaseApplication.updateLoginUser(users.get(0));
        saveAddress();
    }

    /** The text of the latest toast (ToastUtils shows its texts in one reused toast's view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((android.widget.TextView) t.getView().findViewById(R.id.id_toast_text)).getText());
    }
}
