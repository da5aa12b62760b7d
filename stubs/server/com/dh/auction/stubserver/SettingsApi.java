/*
 * Registers request handlers on the StubServer for invoice titles, saved goods filters, app
 * version checks, message reminders and the device-safety switch config, all reading and changing
 * the calling user's lists ("invoiceTitle", "filter", "remind") and settings object. A newly added
 * title is stored at status 4 (TITLE_EFFECTIVE), so auto-invoicing can be switched on as soon as
 * one title exists. The reminder list is filled with its four entries the first time it is read.
 * The version check compares the app's outerVersion number by number against the last entry of
 * RELEASES.
 */
package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): what the user saves for later. Invoice titles
 * (responses AES-encrypted, as RequestOtherUtil.decodeDataStrAes reads them), saved goods filters
 * (MineFilterListBean.DataDTO), message-reminder subscriptions, the app version check and log, and
 * the device-safety switch config.
 */
final class SettingsApi {

    private SettingsApi() {
    }

    static void register(StubServer s) {
        // ---- invoice titles ----
        s.route(ApiUrls.invoiceTitleAddCheckUrl, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("resultType", 1);
            // CheckData: titles held and how many more may be added (at most MAX_TITLES)
            int held = c.user().list("invoiceTitle").size();
            d.addProperty("amountOfValid", held);
            d.addProperty("amountOfResidue", Math.max(0, MAX_TITLES - held));
            return Call.okSecret(d);
        });
        // InvoiceSettingData: the invoice e-mail and whether the user has (effective) titles
        s.route(ApiUrls.invoiceSettingUrl, c -> {
            StubStore.User u = c.user();
            boolean effective = false;
            for (JsonObject t : u.list("invoiceTitle")) effective |= t.get("status").getAsInt() == TITLE_EFFECTIVE;
            JsonObject d = new JsonObject();
            d.addProperty("email", u.settings.has("invoiceEmail") ? u.settings.get("invoiceEmail").getAsString() : "");
            d.addProperty("enableAutoApplyInvoice", u.settings.has("autoInvoice") && u.settings.get("autoInvoice").getAsBoolean());
            d.addProperty("hasInvoiceTitle", !u.list("invoiceTitle").isEmpty());
            d.addProperty("hasEffectiveInvoiceTitle", effective);
            return Call.okSecret(d);
        });
        s.route(ApiUrls.invoiceTitleAddUrl, c -> {
            List<JsonObject> list = c.user().list("invoiceTitle");
            // InvoiceTitleCommitBaseAc sends titleName
            String title = c.str("titleName") != null ? c.str("titleName") : c.str("title") != null ? c.str("title") : c.str("invoiceTitle");
            JsonObject d = new JsonObject();
            if (title == null) {
                d.addProperty("resultType", 2);
                d.addProperty("reason", "请填写发票抬头");
                return Call.okSecret(d);
            }
            JsonObject t = c.has("id") ? StubStore.find(list, "id", c.str("id")) : null;
            if (t == null) {
                t = new JsonObject();
                t.addProperty("id", c.store().nextId());
                // the stand-in does no review: a new title is effective at once
                t.addProperty("status", TITLE_EFFECTIVE);
                list.add(0, t);
            }
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("timestamp")) t.add(e.getKey(), e.getValue());
            }
            t.addProperty("gmtCreated", System.currentTimeMillis());
            d.addProperty("resultType", 1);
            return Call.okSecret(d);
        });
        // {pageNum, pageSize, titleType (1 personal, 2 company, 0 any), [status]}
        s.route(ApiUrls.invoiceTitlePageUrl, c -> {
            List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject t : c.user().list("invoiceTitle")) {
                if (c.num("titleType", 0) != 0 && (!t.has("titleType") || t.get("titleType").getAsLong() != c.num("titleType", 0))) continue;
                if (c.has("status") && t.get("status").getAsLong() != c.num("status", 0)) continue;
                list.add(t);
            }
            return Call.okSecret(c.page(list));
        });
        s.route(ApiUrls.invoiceTitleDetailUrl, c -> {
            JsonObject t = StubStore.find(c.user().list("invoiceTitle"), "id", c.required("id", "发票抬头不存在"));
            return t == null ? Call.fail("400", "发票抬头不存在") : Call.okSecret(t);
        });

        // {email}: the e-mail address invoices are sent to
        s.route(ApiUrls.invoiceEmailUrl, c -> {
            c.user().settings.addProperty("invoiceEmail", c.required("email", "请填写邮箱地址"));
            return Call.ok(true);
        });
        // AutoInvoiceData: the auto-invoicing switch, its title and e-mail, the effective titles
        s.route(ApiUrls.invoiceAutoTaskDetailUrl, c -> {
            StubStore.User u = c.user();
            JsonObject d = new JsonObject();
            long effective = 0;
            for (JsonObject t : u.list("invoiceTitle")) if (t.get("status").getAsInt() == TITLE_EFFECTIVE) effective++;
            d.addProperty("effectiveTitleCount", effective);
            d.addProperty("email", u.settings.has("invoiceEmail") ? u.settings.get("invoiceEmail").getAsString() : "");
            d.addProperty("enableAutoApplyInvoice", u.settings.has("autoInvoice") && u.settings.get("autoInvoice").getAsBoolean());
            JsonObject title = u.settings.has("autoInvoiceTitleId")
                    ? StubStore.find(u.list("invoiceTitle"), "id", u.settings.get("autoInvoiceTitleId").getAsString()) : null;
            if (title != null) d.add("invoiceTitle", title);
            return Call.okSecret(d);
        });
        // {enableAutoApplyInvoice, [invoiceTitleId], email}: switching on needs an effective title
        s.route(ApiUrls.invoiceAutoTaskSettingUrl, c -> {
            StubStore.User u = c.user();
            boolean enable = "true".equals(c.str("enableAutoApplyInvoice"));
            JsonObject title = c.has("invoiceTitleId") ? StubStore.find(u.list("invoiceTitle"), "id", c.str("invoiceTitleId")) : null;
            if (enable && (title == null || title.get("status").getAsInt() != TITLE_EFFECTIVE)) {
                return Call.fail("CB3501", "无可用抬头");
            }
            u.settings.addProperty("autoInvoice", enable);
            if (title != null) u.settings.addProperty("autoInvoiceTitleId", c.str("invoiceTitleId"));
            return Call.okSecret(true);
        });

        // ---- saved filters ----
        s.route(ApiUrls.myFiltersPurchaseListUrl, c -> {
            List<JsonObject> list = c.user().list("filter");
            JsonArray a = new JsonArray();
            for (JsonObject f : list) if (f.get("topping").getAsInt() == 1) a.add(f);
            for (JsonObject f : list) if (f.get("topping").getAsInt() != 1) a.add(f);
            // the frequent-buy tag list (OftenBuyTagsVM) asks by page and reads a page
            if (c.has("pageNum")) {
                List<JsonObject> ordered = new java.util.ArrayList<>();
                for (JsonElement e : a) ordered.add(e.getAsJsonObject());
                return Call.ok(c.page(ordered));
            }
            return Call.ok(a);
        });
        s.route(ApiUrls.myFiltersPurchaseInsertUrl, c -> {
            List<JsonObject> list = c.user().list("filter");
            JsonObject f = new JsonObject();
            f.addProperty("id", c.store().nextId());
            f.addProperty("title", c.str("title") != null ? c.str("title") : "我的常购" + (list.size() + 1));
            f.addProperty("type", c.num("type", 1));
            f.addProperty("topping", 0);
            f.addProperty("index", list.size());
            f.add("appHomeSearchVO", c.get("appHomeSearchVO") != null ? c.get("appHomeSearchVO") : c.body.deepCopy());
            if (c.has("appHomeSearchDTO")) BuyerApi.oftenBuyTag(f, c.get("appHomeSearchDTO").getAsJsonObject());
            list.add(f);
            return Call.ok(true);
        });
        s.route(ApiUrls.myFiltersPurchaseUpdateUrl, c -> {
            JsonObject f = StubStore.find(c.user().list("filter"), "id", c.required("id", "筛选不存在"));
            if (f == null) return Call.fail("400", "筛选不存在");
            if (c.has("title")) f.addProperty("title", c.str("title"));
            return Call.ok(true);
        });
        s.route(ApiUrls.myFiltersPurchaseTopUrl, c -> {
            JsonObject f = StubStore.find(c.user().list("filter"), "id", c.required("id", "筛选不存在"));
            if (f == null) return Call.fail("400", "筛选不存在");
            f.addProperty("topping", f.get("topping").getAsInt() == 1 ? 0 : 1);
            return Call.ok(true);
        });
        s.route(ApiUrls.myFiltersPurchaseDeleteUrl, c -> {
            List<JsonObject> list = c.user().list("filter");
            JsonObject f = StubStore.find(list, "id", c.required("id", "筛选不存在"));
            if (f == null) return Call.fail("400", "筛选不存在");
            list.remove(f);
            return Call.ok(true);
        });

        // ---- app version: OtaParamsBean. versionCheck offers the newest release when it is newer
        // than the app's outerVersion (updateOption 0 = no newer version; an app that sends no
        // version is offered none); versiondetail gives the log of the app's own version ----
        s.route("api/dh/auction/app/versionCheck", c -> {
            String current = c.str("outerVersion");
            JsonObject latest = RELEASES[RELEASES.length - 1];
            if (current != null && compareVersions(latest.get("outerVersion").getAsString(), current) > 0) {
                JsonObject d = latest.deepCopy();
                d.addProperty("url", "");
                d.addProperty("md5", "");
                return Call.ok(d);
            }
            JsonObject d = new JsonObject();
            d.addProperty("updateOption", 0);
            d.addProperty("innerVersion", c.num("innerVersion", c.num("versionCode", 0)));
            d.addProperty("outerVersion", current);
            d.addProperty("versionLog", "");
            return Call.ok(d);
        });
        s.route("api/dh/auction/app/versiondetail", c -> {
            String current = c.str("outerVersion");
            JsonObject d = new JsonObject();
            d.addProperty("updateOption", 0);
            d.addProperty("outerVersion", current);
            d.addProperty("versionLog", "");
            for (JsonObject r : RELEASES) {
                if (r.get("outerVersion").getAsString().equals(current)) d.add("versionLog", r.get("versionLog"));
            }
            return Call.ok(d);
        });

        // ---- message reminders: the user's subscriptions as MessageRemind reads them ----
        s.route(ApiUrls.getUserSubscriptionsUrl, c -> {
            JsonArray arr = new JsonArray();
            for (JsonObject r : reminders(c.user())) arr.add(r.deepCopy());
            return Call.ok(arr);
        });
        s.route(ApiUrls.updateUserSubscriptionUrl, c -> {
            JsonObject r = StubStore.find(reminders(c.user()), "id", c.required("id", "订阅不存在"));
            if (r == null) throw new Call.Failure("400", "订阅不存在");
            r.addProperty("subscribed", Boolean.parseBoolean(c.required("subscribed", "订阅状态不能为空")));
            return Call.ok(true);
        });

        // ---- the device-safety switches (SwitchData), asked once the user turned security or browsing checks on ----
        s.route(ApiUrls.SWITCH_CONFIG, c -> Call.ok(c.store().seedObject("switchConfig")));
    }

    private static final int MAX_TITLES = 3;
    /** InvoiceTitleBean.status 4: 生效中. */
    private static final int TITLE_EFFECTIVE = 4;

    /** The app's releases, oldest first; the last is offered as an optional update (updateOption 1). */
    private static final JsonObject[] RELEASES = {
            release("1.0.0", 100, 0, "首个版本"),
            release("1.1.0", 110, 1, "1. 新增发票抬头管理\n2. 修复已知问题"),
    };

    private static JsonObject release(String outerVersion, int innerVersion, int updateOption, String log) {
        JsonObject r = new JsonObject();
        r.addProperty("outerVersion", outerVersion);
        r.addProperty("innerVersion", innerVersion);
        r.addProperty("updateOption", updateOption);
        r.addProperty("versionLog", log);
        return r;
    }

    /** Compares dotted version names part by part as numbers ("1.10" after "1.9"); a part that is no number counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static final String[] REMINDERS = {"开拍提醒", "付款提醒", "订单提醒", "售后提醒"};

    /** The four reminder subscriptions of the user, all on at first. */
    private static synchronized List<JsonObject> reminders(StubStore.User u) {
        List<JsonObject> list = u.list("remind");
        if (list.isEmpty()) {
            for (int i = 0; i < REMINDERS.length; i++) {
                JsonObject r = new JsonObject();
                r.addProperty("id", i + 1);
                r.addProperty("subscriptionId", i + 1);
                r.addProperty("subscriptionName", REMINDERS[i]);
                r.addProperty("userId", u.id());
                r.addProperty("phone", u.phone());
                r.addProperty("subscribed", true);
                list.add(r);
            }
        }
        return list;
    }
}
