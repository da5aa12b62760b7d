package com.dh.auction.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): after-sale requests (AMS). A request names the order
 * (saleBiddingOrderNo) and the goods (oldMerchandiseId); it is kept per user with the fields of
 * AfterSaleInformationDTOList, afterSaleOrderStatus 1 (waiting for review). The reasons offered
 * for a request are the seed's "afterSaleReasons".
 */
final class AfterSaleApi {

    private AfterSaleApi() {
    }

    static void register(StubServer s) {
        registerVideos(s);
        s.route(ApiUrls.afterSaleSubmitUrl, c -> {
            StubStore.User u = c.user();
            String orderNo = c.required("saleBiddingOrderNo", "订单不存在");
            JsonObject order = StubStore.find(u.list("order"), "orderNo", orderNo);
            if (order == null) order = StubStore.find(u.list("order"), "biddingOrderNo", orderNo);
            if (order == null) return Call.fail("400", "订单不存在");
            JsonObject line = null;
            for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
                JsonObject l = e.getAsJsonObject();
                if (!c.has("oldMerchandiseId") || (l.has("merchandiseId") && c.str("oldMerchandiseId").equals(l.get("merchandiseId").getAsString()))) line = l;
            }
            if (line == null) return Call.fail("400", "商品不存在");
            long now = System.currentTimeMillis();
            JsonObject a = new JsonObject();
            a.addProperty("id", c.store().nextId());
            a.addProperty("afterSaleOrderNo", "AS" + now);
            a.addProperty("applyNo", a.get("afterSaleOrderNo").getAsString());
            for (String k : new String[]{"brand", "model", "skuDesc", "evaluationLevel", "fineness", "finenessCode", "goodsId", "merchandiseId", "categoryId", "category", "brandId", "modelId"}) {
                if (line.has(k)) a.add(k, line.get(k));
            }
            a.addProperty("biddingOrderNo", orderNo);
            a.addProperty("orderDetailId", line.get("id").getAsLong());
            a.addProperty("dealPrice", Long.parseLong(line.get("dealPrice").getAsString()));
            a.addProperty("afterSaleType", c.num("afterSaleType", 1));
            a.addProperty("processMethod", c.num("afterSaleType", 1));
            a.addProperty("additionalDesc", c.str("extraExplain"));
            a.addProperty("afterSaleOrderStatus", 1);
            a.addProperty("applyStatus", 1);
            a.addProperty("gmtCreated", now);
            a.addProperty("gmtModify", now);
            u.list("afterSale").add(0, a);
            line.addProperty("afterSaleStatus", 1);
            return Call.ok(a.get("afterSaleOrderNo").getAsString());
        });
        // {biddingOrderNo, merchandiseId}: the reason groups (the seed's "afterSaleReasons") for goods of the user's order
        s.route(ApiUrls.afterSaleMerchandiseReasonUrl, c -> {
            String orderNo = c.required("biddingOrderNo", "订单不存在");
            JsonObject order = StubStore.find(c.user().list("order"), "biddingOrderNo", orderNo);
            if (order == null) return Call.fail("400", "订单不存在");
            JsonObject line = null;
            for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
                JsonObject l = e.getAsJsonObject();
                if (l.has("merchandiseId") && l.get("merchandiseId").getAsString().equals(c.str("merchandiseId"))) line = l;
            }
            if (line == null) return Call.fail("400", "商品不存在");
            JsonObject o = new JsonObject();
            o.addProperty("merchandiseId", c.str("merchandiseId"));
            o.addProperty("biddingOrderNo", orderNo);
            o.addProperty("categoryId", 1);
            o.addProperty("detectionSource", 1);
            o.add("firstCategoryList", c.store().array("afterSaleReasons").deepCopy());
            return Call.ok(o);
        });
        // {afterSaleOrderStatusList[], [merchandiseId], [processMethodList], pageNum, pageSize}
        s.route(ApiUrls.afterSaleListUrl, c -> {
            Set<String> statuses = strings(c.get("afterSaleOrderStatusList"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : c.user().list("afterSale")) {
                if (!statuses.isEmpty() && !statuses.contains(a.get("afterSaleOrderStatus").getAsString())) continue;
                if (c.has("merchandiseId") && !(a.has("merchandiseId") && c.str("merchandiseId").equals(a.get("merchandiseId").getAsString()))) continue;
                list.add(a);
            }
            return Call.ok(c.page(list));
        });
    }

    private static void registerVideos(StubServer s) {
        // the evidence videos the user uploaded (GET ?pageSize=&pageNum=&[merchandiseId]) -> an encrypted page
        // {items, nextPage, total}, as the upload and after-sale screens decrypt it
        s.route(ApiUrls.videoPageListUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : c.user().list("video")) {
                if (!c.has("merchandiseId") || (v.has("merchandiseId") && c.str("merchandiseId").equals(v.get("merchandiseId").getAsString()))) list.add(v);
            }
            return Call.okSecret(c.page(list));
        });
    }

    private static Set<String> strings(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } else if (e != null && e.isJsonPrimitive()) {
            // sent as the text "[1,2]"
            for (String x : e.getAsString().replaceAll("[\\[\\]\\s]", "").split(",")) if (!x.isEmpty()) out.add(x);
        }
        return out;
    }

}
