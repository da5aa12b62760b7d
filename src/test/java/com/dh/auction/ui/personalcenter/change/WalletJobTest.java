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
import android.view.View;
import android.widget.EditText;

import com.dh.auction.R;

import com.dh.auction.stubserver.StubLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 33 (the recharge-and-fee account, Mine -> ChangeAc -> ChangeListAc) against the stand-in
 * server, where the account holds a recharge of 300.00 two months back, and a recharge of 500.00
 * and a service fee of 12.50 this month: the account screen shows the balance 787.50; 提现 offers
 * that balance, refuses more and fills it in with 全部; a withdrawal of 120 freezes that much, as the
 * account screen shows on return; and "账户流水" lists this month's flows, each with the balance after
 * it. A recharge of 150 by the default 钱包支付 opens its payment, which the stand-in never completes:
 * the balance stays, and the next 充值 is told the recharge is still being paid.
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
    public void aRechargeOpensItsPaymentAndStaysUnpaid() {
        ChangeAc account = Robolectric.buildActivity(ChangeAc.class).setup().get();
        View accountRoot = account.getWindow().getDecorView();
        waitForFrames(() -> findText(accountRoot, "787.50") != null);
        tapText(accountRoot, "充值");
        waitForFrames(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "钱包支付") != null);
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popRoot = pop.getContentView();
        ((EditText) popRoot.findViewById(R.id.value_et)).setText("150");
        // the pay methods reload for the amount half a second after the last key
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        waitForFrames(() -> findText(popRoot, "努力加载中...") == null && findText(popRoot, "钱包支付") != null);
        tapText(popRoot, "立即充值");
        waitForFrames(() -> !pop.isShowing());
        waitForFrames(() -> findText(accountRoot, "787.50") != null);

        tapText(accountRoot, "充值");
        waitForFrames(() -> toasted("充值支付正在处理中，请稍后重试"));
    }
}
