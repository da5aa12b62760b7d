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
 * (充值缴费账户, accountType 1; ChangeAc / ChangeListAc): its balance is the sum of its flows
 * (ACItem fields; bizType 1 recharge, 3 withdrawal, 4 service fee), which start as a recharge two
 * months back, a recharge and a service fee at the account's first use. The bill flows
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
            long balance = 0;
            for (JsonObject f : accountFlows(u)) balance += f.get("changeAmount").getAsLong();
            JsonObject d = new JsonObject();
            d.addProperty("ownerId", String.valueOf(u.id()));
            d.addProperty("accountType", c.num("accountType", 1));
            d.addProperty("balance", balance);
            d.addProperty("availableAmount", balance);
            d.addProperty("frozenAmount", 0);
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

        // recharge check before the recharge popup opens: no recharge is pending
        s.route(ApiUrls.rechargeVerifyUrl, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("success", true);
            return Call.ok(d);
        });
        // withdrawal check: no withdrawal in progress, the whole balance may be withdrawn
        s.route(ApiUrls.withdrawFreezeVerifyUrl, c -> {
            long balance = 0;
            for (JsonObject f : accountFlows(c.user())) balance += f.get("changeAmount").getAsLong();
            JsonObject d = new JsonObject();
            d.addProperty("hasProcessingWithdraw", false);
            d.addProperty("maxWithdrawAmount", balance);
            return Call.ok(d);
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
                long seller;
                synchronized (u) {
                    seller = u.settings.has("sellerBalance") ? u.settings.get("sellerBalance").getAsLong()
                            : c.store().seed.has("sellerBalance") ? c.store().seed.get("sellerBalance").getAsLong() : 0;
                }
                d.addProperty("auctionAcctAvailBal", 0.0);
                d.addProperty("auctionCashAmt", margin / 100.0);
                d.addProperty("sellerAcctAvailBal", seller / 100.0);
                d.addProperty("sellerCashAmt", 0.0);
                d.addProperty("isBindBankCard", true);
                d.addProperty("bindTransferCard", true);
                d.addProperty("paActivateIdentity", 1);
            }
            return Call.ok(d);
        });
    }

    /** The recharge-and-fee account's flows, oldest first. */
    private static synchronized List<JsonObject> accountFlows(StubStore.User u) {
        List<JsonObject> list = u.list("accountFlow");
        if (list.isEmpty()) {
            long now = System.currentTimeMillis();
            long balance = 0;
            long[][] start = {{1, 30000, now - 62 * DAY}, {1, 50000, now}, {4, -1250, now}};
            for (int i = 0; i < start.length; i++) {
                balance += start[i][1];
                JsonObject f = new JsonObject();
                f.addProperty("detailNo", "AC" + u.id() + "0" + (i + 1));
                f.addProperty("accountType", 1);
                f.addProperty("bizType", start[i][0]);
                f.addProperty("changeAmount", start[i][1]);
                f.addProperty("afterBalanceAmount", balance);
                f.addProperty("afterAvailableAmount", balance);
                f.addProperty("afterFrozenAmount", 0);
                f.addProperty("gmtCreated", start[i][2]);
                f.addProperty("externalStatus", 3);
                list.add(f);
            }
        }
        return list;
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
