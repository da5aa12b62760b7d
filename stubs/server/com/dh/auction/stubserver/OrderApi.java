package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): the buyer's orders, one record per order with the
 * fields of OrderManageItemData (list) and OrderInfo (detail). Status as OrderInfo: 1 waiting for
 * payment, 3 paid, 4 shipped, 5 done, 6 cancelled. Orders come from seed.json "orders" and from
 * goods bought through GoodsApi; this stand-in takes no payment, so new orders stay unpaid.
 */
final class OrderApi {

    private OrderApi() {
    }

    private static final long PAY_WINDOW_MS = 30 * 60 * 1000L;

    static void register(StubServer s) {
        // {pageNum, pageSize, [status], [orderNo]} -> OrderManageItemListBean {items, nextPage, total, unreadTotal}
        s.route(ApiUrls.orderManagerUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            long status = c.num("status", 0);
            for (JsonObject o : c.user().list("order")) {
                if (status != 0 && o.get("status").getAsLong() != status) continue;
                if (c.has("orderNo") && !"0".equals(c.str("orderNo")) && !c.str("orderNo").equals(o.get("orderNo").getAsString())) continue;
                list.add(o);
            }
            return Call.ok(c.page(list));
        });
        s.route(ApiUrls.orderRedPointUrl, c -> {
            int[] n = new int[7];
            for (JsonObject o : c.user().list("order")) {
                int st = o.get("status").getAsInt();
                if (st >= 0 && st < n.length) n[st]++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("waitPaymentNum", n[1] + n[2]);
            d.addProperty("waitShipmentNum", n[3]);
            d.addProperty("waitReceiptNum", n[4]);
            d.addProperty("finishNum", n[5]);
            d.addProperty("cancelNum", n[6]);
            return Call.ok(d);
        });
        // GET ?orderNo=..&timestamp=.. -> OrderDetail.Data {orderInfo, userInfo, expressInfo, expressInfoList}
        s.route(ApiUrls.orderBidInfoUrl, c -> {
            StubStore.User u = c.user();
            JsonObject o = StubStore.find(u.list("order"), "orderNo", c.required("orderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            JsonObject d = new JsonObject();
            d.add("orderInfo", o);
            JsonObject user = new JsonObject();
            user.addProperty("id", u.id());
            user.add("name", u.profile.get("name"));
            user.addProperty("phone", u.phone());
            user.add("company", u.profile.get("company"));
            d.add("userInfo", user);
            JsonObject express = new JsonObject();
            for (String k : new String[]{"addrId", "recipient", "phone", "customerCounty", "customerAddress", "expressNo"}) {
                if (o.has(k)) express.add(k, o.get(k));
            }
            d.add("expressInfo", express);
            d.add("expressInfoList", new JsonArray());
            d.add("orderMerchandiseStatus", new JsonArray());
            return Call.ok(d);
        });
        StubServer.Api cancel = c -> {
            JsonObject o = StubStore.find(c.user().list("order"), "orderNo", c.required("orderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            if (o.get("status").getAsInt() != 1) return Call.fail("400", "订单当前状态不可取消");
            o.addProperty("status", 6);
            o.addProperty("cancelReason", "用户取消");
            return Call.ok(true);
        };
        s.route(ApiUrls.onePriceCancelOrderUrl, cancel);
        s.route(ApiUrls.activitiesCancelOrderUrl, cancel);
        // confirm receipt: {id} of the order
        s.route(ApiUrls.receiveOrderUrl, c -> {
            JsonObject o = StubStore.find(c.user().list("order"), "id", c.required("id", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            if (o.get("status").getAsInt() != 4) return Call.fail("400", "订单未发货");
            o.addProperty("status", 5);
            o.addProperty("receiptTime", System.currentTimeMillis());
            return Call.ok(true);
        });
    }

    /** A new unpaid order for count pieces of fixed-price goods g, to the address of the buy request. */
    static JsonObject placeOrder(Call c, StubStore.User u, JsonObject g, int count) {
        StubStore store = c.store();
        long now = System.currentTimeMillis();
        long price = g.has("price") ? g.get("price").getAsLong() : 0;
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId());
        o.addProperty("orderNo", now * 10 + (store.nextId() % 10));
        o.addProperty("biddingOrderNo", o.get("orderNo").getAsString());
        o.addProperty("status", 1);
        o.addProperty("bidType", 2);
        o.addProperty("orderCreateDate", now);
        o.addProperty("gmtCreated", now);
        o.addProperty("payExpireTime", now + PAY_WINDOW_MS);
        o.addProperty("expirationTime", now + PAY_WINDOW_MS);
        o.addProperty("orderMechandiseTotalNum", count);
        o.addProperty("orderMechandiseCancelNum", 0);
        o.addProperty("amountPrice", price * count);
        o.addProperty("bidPrice", price * count);
        o.addProperty("orderAmout", String.valueOf(price * count));
        o.addProperty("totalAmount", price * count);
        o.addProperty("activitiesNo", g.has("activitiesNo") ? g.get("activitiesNo").getAsLong() : 0);
        for (String k : new String[]{"recipient", "phone", "customerCounty", "customerAddress", "addrId"}) {
            if (c.has(k)) o.addProperty(k, c.str(k));
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", store.nextId());
        for (String k : new String[]{"brand", "model", "skuDesc", "evaluationLevel", "fineness", "finenessCode", "goodsId", "merchandiseId", "categoryId", "category", "brandId", "modelId"}) {
            if (g.has(k)) line.add(k, g.get(k));
        }
        line.addProperty("dealPrice", String.valueOf(price));
        line.addProperty("quantity", count);
        line.addProperty("status", 1);
        line.addProperty("orderStatus", 1);
        JsonArray lines = new JsonArray();
        lines.add(line);
        o.add("orderDetailList", lines);
        u.list("order").add(0, o);
        return o;
    }
}
