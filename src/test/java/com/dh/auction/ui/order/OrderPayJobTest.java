package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.nextTap;
import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static com.dh.auction.ui.order.OrderJobs.tapContaining;
import static com.dh.auction.LaunchApp.toasted;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dh.auction.BuyerJobs;
import com.dh.auction.MainLooper;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.order.pay.MergePayAc;
import com.dh.auction.ui.order.pay.PayResultOrderAc;
import com.dh.auction.ui.order.pay.VCInputAc;
import com.dh.auction.stubserver.StubLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



/**
 * Paying an order: the Mine tab's 待付款 entry lists the two unpaid orders; 立即付款 opens
 * the order's detail with the wallet chosen, its pay button asks to confirm the address (closed
 * once by mistake), and the payment opens the result screen. The stand-in runs no cashier, so the
 * result stays unpaid: after its countdown the screen offers a refresh, never success. The tab's
 * 合并支付 sums two of the unpaid orders and pays them, after the address is confirmed, to the
 * address the buyer saved before; that result stays unpaid as well. Paid by 微企付, the app asks the
 * stand-in for the payment's cashier link and hands it to the cashier's stand-in, which answers
 * unpaid: the person is told so and asked whether the payment was made. Paid by quick pay with the
 * chosen card, the bank's SMS code is asked for: a wrong one is refused, the right one leaves it in hand.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayJobTest extends BuyerJobs {

    @Test
    public void unpaidOrderIsPaidFromItsDetailAndStaysUnpaid() {
        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class, MineTab.open("待付款")).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> findTextContaining(list, "nova 9") != null && findTextContaining(list, "您存在较多待支付订单") != null);
        tap(root, "立即付款");

        OrderDetailNewActivity detail = openNext(OrderDetailNewActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> findTextContaining(detail, "钱包支付") != null);
        tap(page, "立即付款￥599");
        // closed by mistake, then paid
        shownPopup(null).getContentView().findViewById(R.id.close_im).performClick();
        nextTap();
        detail.findViewById(R.id.id_order_detail_pay_button).performClick();
        tap(shownPopup(null).getContentView(), "确认并支付");

        PayResultOrderAc result = openStarted(PayResultOrderAc.class);
        waitFor(() -> findTextContaining(result, "支付处理中") != null);
        waitFor(() -> findTextContaining(result, "支付结果正在努力返还") != null);
        assertNotNull(findTextContaining(result, "刷新"));

        // paid again by 微企付: the app hands the payment's link to its cashier, which answers unpaid
        tap(page, "更多付款方式");
        tap(page, "微企付支付");
        detail.findViewById(R.id.id_order_detail_pay_button).performClick();
        tap(shownPopup(null).getContentView(), "确认并支付");
        cashierAnswersUnpaid();
    }

    /** The 微企付 cashier's answer as the person sees it: unpaid, and the app asks whether the payment was made. */
    private static void cashierAnswersUnpaid() {
        waitFor(() -> toasted("0 - UNPAID"));
        assertNotNull(findTextContaining(shownPopup(null).getContentView(), "是否已完成支付"));
    }

    @Test
    public void twoUnpaidOrdersAreSummedForMergePayToTheSavedAddress() {
        saveAddress();
        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class, MineTab.open("待付款")).setup().get();
        tap(list.getWindow().getDecorView(), "合并支付");

        MergePayAc merge = openStarted(MergePayAc.class);
        View page = merge.getWindow().getDecorView();
        // every unpaid order comes checked; one is left out
        waitFor(() -> findTextContaining(merge, "已选 3 个订单") != null);
        tapContaining(page, "Honor 70");
        waitFor(() -> findTextContaining(merge, "已选 2 个订单") != null);
        assertNotNull(findTextContaining(merge, "合并付款 ¥2197"));

        tapContaining(page, "合并付款");
        PopupWindow pay = shownPopup(null);
        waitFor(() -> findTextContaining(pay.getContentView(), "¥2197") != null
                && findTextContaining(pay.getContentView(), "科技园 2 号") != null);
        tap(pay.getContentView(), "微企付支付");
        tap(pay.getContentView(), "立即支付");
        tap(shownPopup(pay).getContentView(), "确认并支付");
        cashierAnswersUnpaid();
        // not paid: the page closes; the two are paid again from the wallet
        tap(shownPopup(null).getContentView(), "否");
        waitFor(merge::isFinishing);
        PopupWindow wallet = payTwoAgain(list);
        tap(wallet.getContentView(), "立即支付");
        tap(shownPopup(wallet).getContentView(), "确认并支付");

        PayResultOrderAc result = openStarted(PayResultOrderAc.class);
        waitFor(() -> findTextContaining(result, "支付处理中") != null);
        waitFor(() -> findTextContaining(result, "支付结果正在努力返还") != null);
        assertNotNull(findTextContaining(result, "刷新"));

        // and by quick pay with the chosen card: the bank's SMS code, mistyped (refused), then right (in hand)
        PopupWindow quick = payTwoAgain(list);
        tapContaining(quick.getContentView(), "(1234)");
        tap(quick.getContentView(), "立即支付");
        tap(shownPopup(quick).getContentView(), "确认并支付");
        VCInputAc sms = openStarted(VCInputAc.class);
        waitFor(() -> toasted("验证码已发送，请注意查收~"));
        MainLooper.idleFor(150);
        ((EditText) sms.findViewById(R.id.vc_input)).setText("000000");
        waitFor(() -> toasted("验证码错误"));
        ((EditText) sms.findViewById(R.id.vc_input)).setText(server.smsCode(StubLogin.SEED_PHONE));
        PayResultOrderAc inHand = openStarted(PayResultOrderAc.class);
        waitFor(() -> findTextContaining(inHand, "支付处理中") != null);
    }

    /** 合并支付 again from the list, the two orders (Honor 70 left out) to 合并付款: its pay popup. */
    private static PopupWindow payTwoAgain(OrderManageActivity list) {
        tap(list.getWindow().getDecorView(), "合并支付");
        MergePayAc again = openStarted(MergePayAc.class);
        tapContaining(again.getWindow().getDecorView(), "Honor 70");
        waitFor(() -> findTextContaining(again, "合并付款 ¥2197") != null);
        tapContaining(again.getWindow().getDecorView(), "合并付款");
        return shownPopup(null);
    }
}
