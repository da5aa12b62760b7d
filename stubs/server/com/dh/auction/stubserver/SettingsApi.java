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
 * (MineFilterListBean.DataDTO), message-reminder subscriptions, and the app version check.
 */
final class SettingsApi {

    private SettingsApi() {
    }

    static void register(StubServer s) {
        // ---- invoice titles ----
        s.route(ApiUrls.invoiceTitleAddCheckUrl, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("resultType", 1);
            return Call.okSecret(d);
        });
        s.route(ApiUrls.invoiceTitleAddUrl, c -> {
            List<JsonObject> list = c.user().list("invoiceTitle");
            String title = c.str("title") != null ? c.str("title") : c.str("invoiceTitle");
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
                list.add(0, t);
            }
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("timestamp")) t.add(e.getKey(), e.getValue());
            }
            t.addProperty("gmtCreated", System.currentTimeMillis());
            d.addProperty("resultType", 1);
            return Call.okSecret(d);
        });
        s.route(ApiUrls.invoiceTitlePageUrl, c -> Call.okSecret(c.page(c.user().list("invoiceTitle"))));
        s.route(ApiUrls.invoiceTitleDetailUrl, c -> {
            JsonObject t = StubStore.find(c.user().list("invoiceTitle"), "id", c.required("id", "发票抬头不存在"));
            return t == null ? Call.fail("400", "发票抬头不存在") : Call.okSecret(t);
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

        // ---- app version: OtaParamsBean, updateOption 0 = no newer version ----
        s.route("api/dh/auction/app/versionCheck", c -> {
            JsonObject d = new JsonObject();
            d.addProperty("updateOption", 0);
            d.addProperty("innerVersion", c.num("innerVersion", c.num("versionCode", 0)));
            d.addProperty("outerVersion", c.str("outerVersion") != null ? c.str("outerVersion") : c.str("versionName"));
            d.addProperty("versionLog", "");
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
