package com.dh.auction.ui.personalcenter.change;

import static com.dh.auction.LaunchApp.findText;
import static com.dh.auction.LaunchApp.tapText;
import static com.dh.auction.LaunchApp.toasted;
import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dh.auction.MainActivity;
import com.dh.auction.MainLooper;
import com.dh.auction.R;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.order.pay.PayResultOrderAc;
import com.dh.auction.ui.order.pay.VCInputAc;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.view.web.MySimpleWebView;

import com.dh.auction.stubserver.StubLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The recharge-and-fee account (Mine -> ChangeAc -> ChangeListAc) against the stand-in
 * server, where the account holds a recharge of 300.00 two months back, and a recharge of 500.00
 * and a service fee of 12.50 this month: the account screen shows the balance 787.50; 提现 offers
 * that balance, refuses more and fills it in with 全部; a withdrawal of 120 freezes that much, as the
 * account screen shows on return; and "账户流水" lists this month's flows, each with the balance after
 * it. The recharge, reached from the Mine tab's wallet page, is offered quick pay on the buyer's
 * bank card and bank transfer: 150 by quick pay goes to its SMS code, whose six boxes show each digit
 * typed and mark the next (a wrong code stays shown until deleted), and with the code entered its
 * result stays unpaid (the bank's stand-in takes no money); the next 充值 returns to that SMS step,
 * where the recharge is given up (cancelled), and 充值 then opens a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends StubLogin.LoggedIn {

    @Test
    public void balanceAndThisMonthsFlowsShow() {
        ActivityController<ChangeAc> controller = Robolectric.buildActivity(ChangeAc.class).setup();
        ChangeAc account = controller.get();
        View accountRoot = account.getWindow().getDecorView();
        waitForFrames(() -> findText(accountRoot, "787.50") != null);
        assertNotNull(findText(accountRoot, "0.00"));
        assertNull(findText(accountRoot, "--"));

        // withdraw: more than the balance is refused; 全部 fills in the whole balance
        tapText(accountRoot, "提现");
        Intent withdraw = shadowOf(account).getNextStartedActivity();
        assertEquals(WithdrawalAc.class.getName(), withdraw.getComponent().getClassName());
        WithdrawalAc withdrawal = Robolectric.buildActivity(WithdrawalAc.class, withdraw).setup().get();
        View withdrawRoot = withdrawal.getWindow().getDecorView();
        EditText amount = withdrawal.findViewById(R.id.input_et);
        waitForFrames(() -> "可提现金额787.50元".contentEquals(amount.getHint()));
        amount.setText("800");
        assertNotNull(findText(withdrawRoot, "输入金额不能超过可提现金额"));
        tapText(withdrawRoot, "确认提现");
        assertFalse(withdrawal.isFinishing());
        tapText(withdrawRoot, "全部");
        assertEquals("787.50", amount.getText().toString());
        assertNull(findText(withdrawRoot, "输入金额不能超过可提现金额"));
        amount.setText("120");
        tapText(withdrawRoot, "确认提现");
        waitForFrames(withdrawal::isFinishing);
        controller.pause().resume();
        waitForFrames(() -> findText(accountRoot, "120.00") != null);
        assertNotNull(findText(accountRoot, "787.50"));
        assertNotNull(findText(accountRoot, "667.50"));

        tapText(accountRoot, "账户流水");
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(ChangeListAc.class.getName(), next.getComponent().getClassName());
        ChangeListAc flows = Robolectric.buildActivity(ChangeListAc.class, next).setup().get();
        View root = flows.getWindow().getDecorView();
        waitForFrames(() -> findText(root, "-12.50") != null);
        assertNotNull(findText(root, "同售服务费扣费"));
        assertNotNull(findText(root, "提现预冻结"));
        assertNotNull(findText(root, "-120.00"));
        assertNotNull(findText(root, "账户余额：787.50"));
        assertNotNull(findText(root, "500.00"));
        assertNotNull(findText(root, "账户余额：800.00"));
        assertNull(findText(root, "300.00"));
    }

    @Test
    public void aWithdrawalOfCentsFreezesTheAmountEntered() {
        ActivityController<ChangeAc> controller = Robolectric.buildActivity(ChangeAc.class).setup();
        View accountRoot = controller.get().getWindow().getDecorView();
        waitForFrames(() -> findText(accountRoot, "787.50") != null);
        tapText(accountRoot, "提现");
        Intent withdraw = shadowOf(controller.get()).getNextStartedActivity();
        WithdrawalAc withdrawal = Robolectric.buildActivity(WithdrawalAc.class, withdraw).setup().get();
        EditText amount = withdrawal.findViewById(R.id.input_et);
        waitForFrames(() -> "可提现金额787.50元".contentEquals(amount.getHint()));
        amount.setText("0.53");
        tapText(withdrawal.getWindow().getDecorView(), "确认提现");
        waitForFrames(withdrawal::isFinishing);
        controller.pause().resume();
        waitForFrames(() -> findText(accountRoot, "--") == null && findText(accountRoot, "0.00") == null);
        assertNotNull(findText(accountRoot, "0.53"));
        assertNotNull(findText(accountRoot, "786.97"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRechargeByQuickPayReachesItsSmsCodeStaysUnpaidAndIsGivenUp() {
        ChangeAc account = openAccount();
        View accountRoot = account.getWindow().getDecorView();
        waitForFrames(() -> findText(accountRoot, "787.50") != null);
        tapText(accountRoot, "充值");
        waitForFrames(() -> popup() != null && findText(popup().getContentView(), "快捷支付") != null);
        PopupWindow pop = popup();
        View popRoot = pop.getContentView();
        assertNotNull(findText(popRoot, "转账支付"));
        ((EditText) popRoot.findViewById(R.id.value_et)).setText("150");
        // the pay methods reload for the amount half a second after the last key
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitForFrames(() -> findText(popRoot, "努力加载中...") == null && findText(popRoot, "工商银行(1234)") != null);
        tapText(popRoot, "立即充值");

        // the SMS step: a code goes to the phone the card holds; entered, the recharge stays unpaid
        VCInputAc sms = Robolectric.buildActivity(VCInputAc.class, MainLooper.nextStarted()).setup().get();
        waitForFrames(() -> toasted("验证码已发送，请注意查收~"));
        assertFalse(pop.isShowing());
        EditText code = sms.findViewById(R.id.vc_input);
        assertEquals("obbbbb", shown(code));
        // a person types the code later than the app's toast spacing (ToastUtils, 99 ms of the wall clock)
        MainLooper.idleFor(150);
        code.setText("000000");
        waitForFrames(() -> toasted("验证码错误"));
        assertEquals("dddddd", shown(code));
        code.getText().delete(5, 6);
        assertEquals("dddddo", shown(code));
        code.setText(server.smsCode(StubLogin.SEED_PHONE));
        PayResultOrderAc result = Robolectric.buildActivity(PayResultOrderAc.class, MainLooper.nextStarted()).setup().get();
        waitForFrames(() -> findText(result.getWindow().getDecorView(), "支付结果正在努力返还") != null);

        // the next 充值 returns to the open recharge's SMS step, where it is given up
        MainLooper.idleFor(600);
        tapText(accountRoot, "充值");
        waitForFrames(() -> toasted("存在充值中的支付流水"));
        VCInputAc again = Robolectric.buildActivity(VCInputAc.class, MainLooper.nextStarted()).setup().get();
        again.findViewById(R.id.back_im).performClick();
        tapText(popup().getContentView(), "放弃");
        waitForFrames(again::isFinishing);
        // none is open now: 充值 opens the recharge again
        MainLooper.idleFor(600);
        tapText(accountRoot, "充值");
        waitForFrames(() -> popup() == pop && pop.isShowing());
    }

    /** The account as a person reaches it: Mine tab, 钱包余额 (the wallet's H5 page), and the page's link to the account. */
    private static ChangeAc openAccount() {
        MainActivity main = MineTab.show();
        tapText(main.getWindow().getDecorView(), "钱包余额");
        TsNoTitleWebViewActivity wallet = Robolectric.buildActivity(TsNoTitleWebViewActivity.class, MainLooper.nextStarted()).setup().get();
        // what the page calls as window.Native.openChargePriceAccount()
        ((MySimpleWebView.JsBridge) shadowOf(wallet.webView).getJavascriptInterface("Native")).openChargePriceAccount();
        return Robolectric.buildActivity(ChangeAc.class, MainLooper.nextStarted()).setup().get();
    }

    /**
     * The code field as the screen draws it (shifted by its scroll, as its parent draws it), box by
     * box: d a digit, o the box marked next (orange), b an empty box, a blank where nothing shows.
     */
    private static String shown(View field) {
        Bitmap drawn = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawn);
        canvas.translate(-field.getScrollX(), -field.getScrollY());
        field.draw(canvas);
        int left = field.getPaddingLeft(), width = field.getWidth() - left - field.getPaddingRight();
        StringBuilder boxes = new StringBuilder();
        for (int box = 0; box < 6; box++) {
            char seen = ' ';
            for (int x = left + box * width / 6; x < left + (box + 1) * width / 6; x++) {
                for (int y = 0; y < field.getHeight(); y++) {
                    int c = drawn.getPixel(x, y);
                    if (Color.alpha(c) < 0x20) continue;
                    if (Color.red(c) < 0x40) seen = 'd';
                    else if (seen != 'd' && Color.green(c) < 0x80) seen = 'o';
                    else if (seen == ' ') seen = 'b';
                }
            }
            boxes.append(seen);
        }
        return boxes.toString();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
