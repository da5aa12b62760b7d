package com.dh.auction.stubserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): the user's money. The recharge-and-fee account
 * (充值缴费账户, accountType 1; ChangeAc / ChangeListAc): its balance, available and frozen amounts
 * are those after its newest flow (ACItem fields; bizType 1 recharge, 2 a withdrawal's freeze, 3
 * withdrawal, 4 service fee), which start as a recharge two months back, a recharge and a service fee
 * at the account's first use (none for a seed account without samples: its account is empty). A
 * withdrawal freezes its amount; a recharge opens a payment that stays unpaid (no cashier runs here)
 * until it is cancelled. The bill flows
 * (BillFlowActivity, BillFlow fields): the payments of the user's paid orders, the margin paid in
 * (profile "margin"), after-sale refunds and service fees (none at first). Amounts in fen.
 * The Ping An wallet: open where the profile's openStatus is true.
 */
final class MoneyApi {

    private MoneyApi() {
    }

    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(StubServer s) {
        // {accountType} -> AccountData
        s.route(ApiUrls.accountBalanceUrl, c -> {
            StubStore.User u = c.user();
            JsonObject last = last(u);
            JsonObject d = new JsonObject();
            d.addProperty("ownerId", String.valueOf(u.id()));
            d.addProperty("accountType", c.num("accountType", 1));
            d.add("balance", last.get("afterBalanceAmount"));
            d.add("availableAmount", last.get("afterAvailableAmount"));
            d.add("frozenAmount", last.get("afterFrozenAmount"));
            d.addProperty("status", 1);
            return Call.ok(d);
        });
        // {accountType, pageNum, pageSize, [gmtModifyBegin], [gmtModifyEnd]} -> AcData, newest first
        s.route(ApiUrls.accountChangeItemPageUrl, c -> {
            long begin = c.num("gmtModifyBegin", Long.MIN_VALUE), end = c.num("gmtModifyEnd", Long.MAX_VALUE);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : accountFlows(c.user())) {
                long t = f.get("gmtCreated").getAsLong();
                if (t >= begin && t <= end) list.add(0, f);
            }
            JsonObject page = c.page(list);
            page.add("hasNextPage", page.get("nextPage"));
            return Call.ok(page);
        });
        // {detailNo} -> the flow
        s.route(ApiUrls.accountChangeItemGetUrl, c -> {
            JsonObject f = StubStore.find(accountFlows(c.user()), "detailNo", c.required("detailNo", "流水不存在"));
            return f == null ? Call.fail("400", "流水不存在") : Call.ok(f);
        });

        // recharge check before the recharge popup opens: success unless a recharge is still being
        // paid (failureScene 1, with that recharge's payment)
        s.route(ApiUrls.rechargeVerifyUrl, c -> {
            JsonObject t = payingRecharge(c.user());
            JsonObject d = t == null ? new JsonObject() : t.deepCopy();
            d.addProperty("success", t == null);
            if (t != null) d.addProperty("failureScene", 1);
            return Call.ok(d);
        });
        // {accountType, rechargeAmount (fen), payType, [bankCardId]} -> ResultData: the recharge's
        // payment is opened and stays unpaid (status 1): the cashier that would take it is not run here
        s.route(ApiUrls.rechargeInitiateUrl, c -> {
            StubStore.User u = c.user();
            long amount = c.num("rechargeAmount", 0);
            if (amount <= 0) return Call.fail("400", "请输入充值金额");
            if (!c.has("payType")) return Call.fail("400", "请选择支付方式");
            synchronized (u) {
                if (payingRecharge(u) != null) return Call.fail("400", "存在充值中的支付流水");
                String no = "RC" + System.currentTimeMillis() + c.store().nextId();
                JsonObject t = new JsonObject();
                t.addProperty("transactionId", no);
                t.addProperty("rechargeAmount", amount);
                t.addProperty("payType", c.num("payType", 0));
                t.addProperty("paymentOrderNo", "PO" + no);
                t.addProperty("paymentSubOrderNo", "PO" + no + "01");
                t.addProperty("status", 1);
                u.list("recharge").add(t);
                JsonObject d = t.deepCopy();
                d.remove("status");
                d.remove("rechargeAmount");
                d.addProperty("toPaySuccess", true);
                d.addProperty("accountNo", "AC" + u.id());
                d.addProperty("bizNo", no);
                return Call.ok(d);
            }
        });
        // a quick-pay recharge's or order payment's (OrderApi.quickPayment) SMS step {paymentOrderNo,
        // paymentSubOrderNo, checkMessageFlag, [checkMessage]}: flag 3 sends a code to the phone the bank
        // card holds (the user's; printed, as login codes are), flag 4 checks it; the bank's stand-in takes
        // no money, so a right code leaves the recharge or the order payment open (1) and unpaid
        s.route(ApiUrls.paymentStartCheckMessageUrl, c -> {
            StubStore.User u = c.user();
            JsonObject t = StubStore.find(u.list("recharge"), "paymentOrderNo", c.required("paymentOrderNo", "支付单不存在"));
            if (t == null) t = OrderApi.quickPayment(c);
            if (t == null || !t.get("paymentSubOrderNo").getAsString().equals(c.str("paymentSubOrderNo"))) return Call.fail("400", "支付单不存在");
            synchronized (u) {
                if (t.get("status").getAsInt() != 1) return Call.fail("400", "支付单已结束");
                if (c.num("checkMessageFlag", 0) == 3) {
                    c.store().issueSmsCode(u.phone());
                    return Call.envelope("0000", "验证码已发送，请注意查收~", true);
                }
                return c.store().checkSmsCode(u.phone(), c.str("checkMessage")) ? Call.ok(true) : Call.fail("400", "验证码错误");
            }
        });
        // {transactionId} -> PayResult data: status 1 paying, 4 cancelled
        s.route(ApiUrls.rechargePayResultUrl, c -> {
            JsonObject t = StubStore.find(c.user().list("recharge"), "transactionId", c.required("transactionId", "支付单不存在"));
            if (t == null) return Call.fail("400", "支付单不存在");
            JsonObject d = new JsonObject();
            d.add("rechargeId", t.get("transactionId"));
            d.add("paymentSubOrder", t.get("paymentSubOrderNo"));
            d.add("status", t.get("status"));
            return Call.ok(d);
        });
        // {transactionId}: an unpaid recharge is cancelled (status 4); the cancel result answers
        // CancelResultData, status 2 cancelled, 1 still being paid
        s.route(ApiUrls.rechargeCancelUrl, c -> {
            JsonObject t = StubStore.find(c.user().list("recharge"), "transactionId", c.required("transactionId", "支付单不存在"));
            if (t == null) return Call.fail("400", "支付单不存在");
            if (t.get("status").getAsInt() == 1) t.addProperty("status", 4);
            return Call.ok(cancelResult(t));
        });
        s.route(ApiUrls.rechargeCancelResultUrl, c -> {
            JsonObject t = StubStore.find(c.user().list("recharge"), "transactionId", c.required("transactionId", "支付单不存在"));
            return t == null ? Call.fail("400", "支付单不存在") : Call.ok(cancelResult(t));
        });

        // withdrawal check: whether a withdrawal is in progress; the available balance may be withdrawn
        s.route(ApiUrls.withdrawFreezeVerifyUrl, c -> {
            StubStore.User u = c.user();
            JsonObject d = new JsonObject();
            d.addProperty("hasProcessingWithdraw", processingWithdraw(u));
            d.add("maxWithdrawAmount", last(u).get("afterAvailableAmount"));
            return Call.ok(d);
        });
        // {accountType, withdrawAmount (fen)}: the amount is frozen, as a flow 提现预冻结 in progress
        // (externalStatus 2) that leaves the balance as it is, until the bank pays it out
        s.route(ApiUrls.withdrawFreezeInitiateUrl, c -> {
            StubStore.User u = c.user();
            long amount = c.num("withdrawAmount", 0);
            synchronized (MoneyApi.class) {
                JsonObject last = last(u);
                if (processingWithdraw(u)) return Call.fail("400", "当前有处理中的提现");
                if (amount <= 0) return Call.fail("400", "请输入提现金额");
                long available = last.get("afterAvailableAmount").getAsLong();
                if (amount > available) return Call.fail("400", "输入金额不能超过可提现金额");
                JsonObject f = addFlow(u, 2, -amount, last.get("afterBalanceAmount").getAsLong(), available - amount,
                        last.get("afterFrozenAmount").getAsLong() + amount, System.currentTimeMillis(), 2);
                JsonObject d = new JsonObject();
                d.addProperty("toPaySuccess", true);
                d.addProperty("accountNo", "AC" + u.id());
                d.add("bizNo", f.get("detailNo"));
                d.add("transactionId", f.get("detailNo"));
                return Call.ok(d);
            }
        });

        // bill flows: {pageNum, pageSize, gmtCreatedBegin, gmtCreatedEnd ("yyyy-MM-dd HH:mm:ss" or ""), status (0 any)}
        s.route(ApiUrls.orderFlowUrl, c -> Call.ok(c.page(filter(c, orderPayments(c.user())))));
        s.route(ApiUrls.marginFlowUrl, c -> Call.ok(c.page(filter(c, marginFlows(c.user())))));
        s.route(ApiUrls.serviceFeeFlowUrl, c -> Call.ok(c.page(filter(c, c.user().list("serviceFeeFlow")))));
        s.route(ApiUrls.reRefundListUrl, c -> Call.ok(c.page(filter(c, c.user().list("refundFlow")))));

        // the Ping An wallet (GET; PingAnAccount.PingAnData fields, amounts in yuan): opened as the
        // profile's openStatus says; the buyer's margin, and the seller balance that deductions draw on
        s.route(ApiUrls.pinganWalletUrl, c -> {
            StubStore.User u = c.user();
            JsonObject d = new JsonObject();
            boolean open = u.profile.has("openStatus") && u.profile.get("openStatus").getAsBoolean();
            d.addProperty("openStatus", open);
            d.addProperty("userType", u.profile.has("type") ? u.profile.get("type").getAsInt() : 1);
            if (open) {
                long margin = u.profile.has("margin") ? u.profile.get("margin").getAsLong() : 0;
                d.addProperty("auctionAcctAvailBal", 0.0);
                d.addProperty("auctionCashAmt", margin / 100.0);
                d.addProperty("sellerAcctAvailBal", walletBalance(c.store(), u) / 100.0);
                d.addProperty("sellerCashAmt", 0.0);
                d.addProperty("isBindBankCard", true);
                d.addProperty("bindTransferCard", true);
                d.addProperty("paActivateIdentity", 1);
            }
            return Call.ok(d);
        });
    }

    /**
     * The Ping An wallet's balance in fen (钱包余额: the buyer's available 0 and the seller balance that
     * deductions draw on); 0 where it is not open.
     */
    static long walletBalance(StubStore store, StubStore.User u) {
        if (!u.profile.has("openStatus") || !u.profile.get("openStatus").getAsBoolean()) return 0;
        synchronized (u) {
            return u.settings.has("sellerBalance") ? u.settings.get("sellerBalance").getAsLong()
                    : store.seed.has("sellerBalance") ? store.seed.get("sellerBalance").getAsLong() : 0;
        }
    }

    /** The recharge-and-fee account's flows, oldest first. */
    private static synchronized List<JsonObject> accountFlows(StubStore.User u) {
        List<JsonObject> list = u.list("accountFlow");
        if (list.isEmpty() && !u.settings.has("noSamples")) {
            long now = System.currentTimeMillis();
            long balance = 0;
            long[][] start = {{1, 30000, now - 62 * DAY}, {1, 50000, now}, {4, -1250, now}};
            for (int i = 0; i < start.length; i++) {
                balance += start[i][1];
                addFlow(u, (int) start[i][0], start[i][1], balance, balance, 0, start[i][2], 3);
            }
        }
        return list;
    }

    /** Adds a flow of the account (bizType, externalStatus as ACItem has them) and returns it. */
    private static synchronized JsonObject addFlow(StubStore.User u, int bizType, long change, long balance,
                                                   long available, long frozen, long time, int status) {
        List<JsonObject> list = u.list("accountFlow");
        JsonObject f = new JsonObject();
        f.addProperty("detailNo", "AC" + u.id() + "0" + (list.size() + 1));
        f.addProperty("accountType", 1);
        f.addProperty("bizType", bizType);
        f.addProperty("changeAmount", change);
        f.addProperty("afterBalanceAmount", balance);
        f.addProperty("afterAvailableAmount", available);
        f.addProperty("afterFrozenAmount", frozen);
        f.addProperty("gmtCreated", time);
        f.addProperty("externalStatus", status);
        list.add(f);
        return f;
    }

    /** The account's newest flow: its balance, available and frozen amounts are the account's (0 where it has none). */
    static synchronized JsonObject last(StubStore.User u) {
        List<JsonObject> list = accountFlows(u);
        if (!list.isEmpty()) return list.get(list.size() - 1);
        JsonObject none = new JsonObject();
        for (String k : new String[]{"afterBalanceAmount", "afterAvailableAmount", "afterFrozenAmount"}) none.addProperty(k, 0);
        return none;
    }

    /** Whether a withdrawal's freeze (bizType 2) is still in progress (externalStatus 1 or 2). */
    static synchronized boolean processingWithdraw(StubStore.User u) {
        for (JsonObject f : accountFlows(u)) {
            int status = f.get("externalStatus").getAsInt();
            if (f.get("bizType").getAsInt() == 2 && (status == 1 || status == 2)) return true;
        }
        return false;
    }

    /** The user's recharge whose payment is still open (status 1), or null. */
    private static JsonObject payingRecharge(StubStore.User u) {
        for (JsonObject t : u.list("recharge")) {
            if (t.get("status").getAsInt() == 1) return t;
        }
        return null;
    }

    /** CancelResultData of a recharge: 2 cancelled, 1 still being paid. */
    private static JsonObject cancelResult(JsonObject t) {
        JsonObject d = new JsonObject();
        d.addProperty("status", t.get("status").getAsInt() == 4 ? 2 : 1);
        d.addProperty("failReason", t.get("status").getAsInt() == 4 ? "" : "支付处理中");
        return d;
    }

    /** One payment (paySource 3, status 2 交易成功) for each paid order (status 3 to ship, 4 shipped, 5 received), newest first. */
    private static List<JsonObject> orderPayments(StubStore.User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : u.list("order")) {
            int status = o.get("status").getAsInt();
            if (status < 3 || status > 5) continue;
            String orderNo = o.get("orderNo").getAsString();
            JsonObject f = new JsonObject();
            f.addProperty("id", o.get("id").getAsLong());
            f.addProperty("transactionId", "T" + orderNo);
            f.addProperty("outerTransactionId", "PA" + orderNo);
            f.addProperty("transactionPrice", o.get("totalAmount").getAsLong());
            f.addProperty("paySource", 3);
            f.addProperty("payType", 1);
            f.addProperty("status", 2);
            f.addProperty("orderNo", orderNo);
            f.addProperty("gmtCreated", o.get("gmtCreated").getAsLong());
            f.addProperty("gmtModify", o.get("gmtCreated").getAsLong());
            list.add(f);
        }
        list.sort((a, b) -> Long.compare(b.get("gmtCreated").getAsLong(), a.get("gmtCreated").getAsLong()));
        return list;
    }

    /** The margin the user holds, as one recharge (paySource 1) made when the account was created. */
    private static List<JsonObject> marginFlows(StubStore.User u) {
        List<JsonObject> list = new ArrayList<>();
        long margin = u.profile.has("margin") ? u.profile.get("margin").getAsLong() : 0;
        if (margin > 0) {
            JsonObject f = new JsonObject();
            f.addProperty("transactionId", "M" + u.id());
            f.addProperty("transactionPrice", margin);
            f.addProperty("showTransactionPrice", margin / 100.0);
            f.addProperty("paySource", 1);
            f.addProperty("status", 2);
            f.addProperty("gmtCreated", u.profile.get("gmtCreated").getAsLong());
            list.add(f);
        }
        return list;
    }

    private static List<JsonObject> filter(Call c, List<JsonObject> flows) {
        long begin = time(c.str("gmtCreatedBegin"), Long.MIN_VALUE), end = time(c.str("gmtCreatedEnd"), Long.MAX_VALUE);
        long status = c.num("status", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : flows) {
            long t = f.get("gmtCreated").getAsLong();
            if (t < begin || t > end) continue;
            if (status != 0 && f.get("status").getAsLong() != status) continue;
            out.add(f);
        }
        return out;
    }

    private static long time(String text, long def) {
        if (text == null) return def;
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        return def;
    }
}
