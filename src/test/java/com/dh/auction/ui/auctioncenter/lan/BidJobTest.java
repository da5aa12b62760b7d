package com.dh.auction.ui.auctioncenter.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.auction.MyAuctionDetailActivity;
import com.dh.auction.ui.activity.auction.PriceHistoryActivity;
import com.dh.auction.ui.join.JoinAc;
import com.dh.auction.ui.login.LoginMainViewModel;
import com.dh.auction.ui.myauction.AuctionNewViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.auction.BidPriceVerifyHelper;
import app.util2.ClickFilter;

/**
 * Bidding on the lots of the auction session that the home tab's 暗拍专场 opens: each lot
 * shows its start price; a buyer with margin and a primary address bids under the start price
 * (refused), bids on one lot and on the other (each bid reaches the server for its own lot; 我的出价 counts them) and
 * cancels a bid with a price of 0, and reports the lot's price (价格问题反馈); a bid far above the
 * reference price asks first (我再想想 sends nothing, 确认出价 bids), as does a bid over 10000 where no
 * start price shows (取消 / 确定); once the session has ended, a change of bid is refused with the
 * server's reason and the bid stays; a buyer who has not joined is asked to join, from the list and from
 * the lot's detail (去入驻 opens the join page).
 */
@RunWith(RobolectricTestRunner.class)
public class BidJobTest extends BuyerJobs {

    @Test
    public void bidsReachTheServerForTheirOwnLots() {
        logIn("13800000002", "Test1234", false);
        saveAddress();
        AuctionAc session = openSessionFromHome();
        assertNotNull("the start price shows", findTextContaining(row(session, "iPhone 12"), "1,500"));
        assertNotNull(findTextContaining(row(session, "Xiaomi 12"), "1,200"));

        View refused = openBid(session, "iPhone 12");
        bid(refused, "1000");
        waitFor(() -> "出价低于起拍价".equals(toast()));
        // the popup stays over the list; the person closes it
        tap(refused.findViewById(R.id.id_bid_price_cancel_image));
        bid(openBid(session, "iPhone 12"), "1600");
        waitFor(() -> "出价成功!".equals(toast()));
        waitFor(() -> findTextContaining(row(session, "iPhone 12"), "1,600") != null);

        bid(openBid(session, "Xiaomi 12"), "1300");
        waitFor(() -> findTextContaining(row(session, "Xiaomi 12"), "1,300") != null);
        assertEquals(130000L, serverBid("B80002"));
        assertEquals(160000L, serverBid("B80001"));
        waitFor(() -> "我的出价 2 ".equals(text(session, R.id.bid_count_tv)));

        // the lot's detail shows the bid and its total; its record opens the price history, which shows the same
        tap(row(session, "Xiaomi 12"));
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MyAuctionDetailActivity detail = openNext(MyAuctionDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.total_group).isShown());
        assertTrue(text(detail, R.id.bid_total_title).contains("¥1,300/件"));
        assertEquals("1,300", text(detail, R.id.total_price));
        tap(detail.findViewById(R.id.total_group));
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PriceHistoryActivity history = openNext(PriceHistoryActivity.class);
        waitFor(() -> history.findViewById(R.id.num_text) != null);
        assertEquals("出价 1 件, ¥1300/件", text(history, R.id.num_text));
        assertEquals("合计 ¥1,300", text(history, R.id.id_prince_history_value));
        history.finish();
        detail.finish();

        bid(openBid(session, "iPhone 12"), "0");
        waitFor(() -> "取消出价成功!".equals(toast()));
        assertEquals(0L, serverBid("B80001"));

        // 价格问题反馈 from the bid popup: the market price and a reason are submitted and the sheet closes
        tap(openBid(session, "iPhone 12").findViewById(R.id.bt_price_fb));
        View[] feedback = new View[1];
        waitFor(() -> (feedback[0] = shownWindowWith(R.id.price_et)) != null);
        ((EditText) feedback[0].findViewById(R.id.price_et)).setText("2500");
        tap(button(feedback[0], "不符合市场行情"));
        tap(feedback[0].findViewById(R.id.confirm_bt));
        waitFor(() -> "提交成功".equals(toast()));
        waitFor(() -> shownWindowWith(R.id.price_et) == null);
    }

    @Test
    public void aBidFarAboveTheReferencePriceIsConfirmedFirst() {
        logIn("13800000002", "Test1234", false);
        saveAddress();
        AuctionAc session = openSessionFromHome();

        bid(openBid(session, "iPhone 12"), "12000");
        tap(button(waitForWindowWith("出价提醒"), "我再想想"));
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later && shownWindowWith(R.id.id_bid_price_input_edit) == null);
        assertEquals(0L, serverBid("B80001"));

        bid(openBid(session, "iPhone 12"), "12000");
        tap(button(waitForWindowWith("出价提醒"), "确认出价"));
        waitFor(() -> "出价成功!".equals(toast()));
        assertEquals(1200000L, serverBid("B80001"));
    }

    /** Where no start price shows (as for a lot without one), a bid over 10000 is confirmed first: 取消 sends nothing, 确定 bids. */
    @Test
    public void aBidOverTenThousandWithoutAStartPriceIsConfirmedFirst() {
        logIn("13800000002", "Test1234", false);
        AuctionAc session = openSessionFromHome();
        DeviceDetailData lot = new DeviceDetailData();
        lot.biddingNo = 9001L;
        lot.id = 70002L;
        lot.goodsId = "B80002";
        BidPriceVerifyHelper helper = BidPriceVerifyHelper.create().setContext(session).setDevice(lot)
                .setAnchorViewDirect(session.getWindow().getDecorView());
        helper.setProceedCallback((price, device, count, min, max, entrance) -> session.bidPrice(price, device, count, entrance, helper));

        helper.checkBidPriceAsync(12000L, lot, 1, 0L, 0L, 0);
        tap(button(waitForWindowWith("出价高于当前最高价较多"), "取消"));
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(0L, serverBid("B80002"));

        helper.checkBidPriceAsync(12000L, lot, 1, 0L, 0L, 0);
        tap(button(waitForWindowWith("出价高于当前最高价较多"), "确定"));
        waitFor(() -> "出价成功!".equals(toast()));
        assertEquals(1200000L, serverBid("B80002"));
    }

    /** A price too long to read is refused with 请输入价格, and the bid on the lot stays. */
    @Test
    public void aPriceTooLongToReadIsRefused() {
        logIn("13800000002", "Test1234", false);
        saveAddress();
        AuctionAc session = openSessionFromHome();
        bid(openBid(session, "iPhone 12"), "1600");
        waitFor(() -> "出价成功!".equals(toast()));
        bid(openBid(session, "iPhone 12"), "99999999999999999999");
        waitFor(() -> "请输入价格".equals(toast()));
        assertEquals(160000L, serverBid("B80001"));
    }

    /** Once the session has ended, 修改出价 is refused with the server's reason in the status popup, and the bid stays. */
    @Test
    public void aBidOnAnEndedSessionIsRefused() {
        logIn("13800000002", "Test1234", false);
        saveAddress();
        AuctionAc session = openSessionFromHome();
        bid(openBid(session, "iPhone 12"), "1600");
        waitFor(() -> "出价成功!".equals(toast()));

        // the session's six hours left run out on the stand-in's clock: a change of the bid is refused and not kept
        server.passTime(Duration.ofHours(6));
        tap(button(row(session, "iPhone 12"), "修改出价"));
        View[] pop = new View[1];
        waitFor(() -> (pop[0] = shownWindowWith(R.id.id_bid_price_input_edit)) != null);
        bid(pop[0], "1400");
        waitForWindowWith("场次已结束");
        assertEquals(160000L, serverBid("B80001"));
    }

    @Test
    public void aBuyerWhoHasNotJoinedIsSentToJoin() {
        LoginMainViewModel vm = new LoginMainViewModel();
        vm.getVerifyCode("13900000020");
        waitFor(() -> server.smsCode("13900000020") != null);
        logIn("13900000020", server.smsCode("13900000020"), true);
        AuctionAc session = openSessionFromHome();

        tap(row(session, "iPhone 12").findViewById(R.id.bit_bt));
        tap(button(waitForWindowWith("为保障您的交易合规性，请先完成入驻"), "去入驻"));
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        openNext(JoinAc.class).finish();

        // the lot's detail page: its flow path lies within the screen; its 出价 asks likewise
        tap(row(session, "iPhone 12"));
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MyAuctionDetailActivity detail = openNext(MyAuctionDetailActivity.class);
        waitFor(() -> findTextContaining(detail, "周一手机暗拍场") != null);
        View last = findTextContaining(detail, "等待收货");
        int[] at = new int[2];
        last.getLocationOnScreen(at);
        assertTrue("the flow path's last step is within the screen", at[0] + last.getWidth() <= detail.getWindow().getDecorView().getWidth());
        View title = findTextContaining(detail, "iPhone 12");
        int[] grade = new int[2];
        detail.findViewById(R.id.device_detail_a_plus_text).getLocationOnScreen(grade);
        title.getLocationOnScreen(at);
        assertTrue("the grade badge stands on the title's line", grade[1] >= at[1] - 4 && grade[1] < at[1] + title.getHeight());
        tap(detail.findViewById(R.id.id_device_detail_next_button));
        tap(button(waitForWindowWith("为保障您的交易合规性，请先完成入驻"), "去入驻"));
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        openNext(JoinAc.class);
    }

    /** The home tab of the main screen, its 暗拍专场 entrance tapped: the session with its two lots. */
    private static AuctionAc openSessionFromHome() {
        AuctionAc session = openFromHome("暗拍专场", AuctionAc.class);
        waitFor(() -> findTextContaining(session, "iPhone 12") != null && findTextContaining(session, "Xiaomi 12") != null);
        return session;
    }

    /** Taps 出价 on the lot of that model and returns the bid popup's window once it shows (past the bargaining notice of a first bid). */
    private static View openBid(AuctionAc session, String model) {
        tap(row(session, model).findViewById(R.id.bit_bt));
        View[] pop = new View[1];
        waitFor(() -> (pop[0] = shownWindowWith(R.id.id_bid_price_input_edit)) != null);
        View notice = shownWindowWith(R.id.confirm_bt);
        if (notice != null) tap(button(notice, "我知道了"));
        return pop[0];
    }

    /** The shown window (a popup's) that holds a view with this id, or null. */
    @SuppressWarnings("unchecked")
    private static View shownWindowWith(int id) {
        for (View root : windows()) {
            if (root.isShown() && root.findViewById(id) != null && root.findViewById(id).isShown()) return root;
        }
        return null;
    }

    private static View waitForWindowWith(String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (View root : windows()) {
                if (root.isShown() && findTextContaining(root, text) != null) found[0] = root;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            return (List<View>) global.getClass().getMethod("getWindowViews").invoke(global);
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

    private static String text(android.app.Activity a, int id) {
        return String.valueOf(((android.widget.TextView) a.findViewById(id)).getText());
    }

    /** The clickable view that shows this text. */
    private static View button(View root, String text) {
        View v = findTextContaining(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    /** A person's next tap comes later than the app's double-tap filter. */
    private static void tap(View v) {
        waitFor(() -> System.currentTimeMillis() - ClickFilter.lastClickTime > ClickFilter.clickInterval);
        v.performClick();
    }

    /** The caller's bid on the lot as the server keeps it (fen; 0 without one), as the bid popup reads it. */
    private static long serverBid(String goodsId) {
        JSONObject last = AuctionNewViewModel.getNewGoodsInfo("9001", goodsId);
        assertNotNull(last);
        return last.optLong("bidPrice", 0L);
    }

    /** Logs the phone in through the login screen's view model and keeps the user as the login screen does. */
    private static void logIn(String phone, String codeOrPassword, boolean byCode) {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = new ArrayList<>();
        vm.getUserInfoLiveData().observeForever(users::add);
        vm.login(phone, codeOrPassword, byCode);
        waitFor(() -> !users.isEmpty());
        assertNotNull(users.get(0));
        BaseApplication.updateLoginUser(users.get(0));
    }

    /** The text of the latest toast (ToastUtils shows its texts in one reused toast's view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((android.widget.TextView) t.getView().findViewById(R.id.id_toast_text)).getText());
    }
}
