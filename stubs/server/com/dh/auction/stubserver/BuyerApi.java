package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): what the buyer's keyword search, goods-management and
 * bargaining screens read that GoodsApi and OrderApi do not answer. Fixed-price goods are the seed's "goods"
 * (the same objects GoodsApi sells from); goods lines are those of the user's orders (OrderApi).
 */
final class BuyerApi {

    private BuyerApi() {
    }

    static void register(StubServer s) {
        List<JsonObject> goods = StubStore.objects(s.store.array("goods"));

        // keyword search results, fixed-price tab: {modelFuzzy, pageNum, pageSize, ...} -> GoodsData
        s.route(ApiUrls.PRECISE_FIXED_PRICE_GOODS_LIST, c -> {
            String word = c.has("modelFuzzy") ? c.str("modelFuzzy").toLowerCase(Locale.ROOT) : "";
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : goods) {
                String text = (str(g, "brand") + " " + str(g, "model") + " " + str(g, "skuDesc")).toLowerCase(Locale.ROOT);
                if (text.contains(word)) found.add(g);
            }
            JsonObject p = c.page(found);
            p.addProperty("hasNextPage", p.get("nextPage").getAsBoolean());
            p.addProperty("exactCount", found.size());
            return Call.ok(p);
        });

        // purchased-goods management (GoodsManagerAc): the goods lines of the user's orders, as
        // AfterSaleInformationDTOList; {pageNum, pageSize, [orderMerchandiseStatusList]}
        s.route(ApiUrls.orderMerchandisePageUrl, c -> {
            java.util.Set<String> statuses = new java.util.HashSet<>();
            if (c.get("orderMerchandiseStatusList") != null && c.get("orderMerchandiseStatusList").isJsonArray()) {
                for (JsonElement e : c.get("orderMerchandiseStatusList").getAsJsonArray()) statuses.add(e.getAsString());
            }
            // the goods search (GoodsSearchAc) sends the typed number as merchandiseId or imei
            String id = c.has("merchandiseId") ? c.str("merchandiseId") : null, imei = c.has("imei") ? c.str("imei") : null;
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject order : c.user().list("order")) {
                for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
                    JsonObject l = e.getAsJsonObject();
                    if (!statuses.isEmpty() && !statuses.contains(str(l, "status"))) continue;
                    if (id != null && !id.equals(str(l, "merchandiseId"))) continue;
                    // the IMEI search takes its last digits (请输入IMEI后4位)
                    if (imei != null && !str(l, "imei").endsWith(imei)) continue;
                    lines.add(goodsLine(order, l));
                }
            }
            return Call.ok(c.page(lines));
        });

        // the goods manager's filter conditions (categories, levels, fineness) from the goods of the user's orders
        s.route(ApiUrls.orderMerchandiseSearchConditionUrl, c -> {
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject order : c.user().list("order")) {
                for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
                    JsonObject l = e.getAsJsonObject().deepCopy();
                    if (!l.has("categoryId")) {
                        l.addProperty("categoryId", 1);
                        l.addProperty("category", "手机");
                    }
                    lines.add(l);
                }
            }
            return Call.ok(GoodsApi.conditions(c, lines));
        });

        // the buyer's bids under bargaining (ValdeNorListActivity), grouped by session as
        // MyDiscussBidList: every account starts with bids on the seed session's first two lots,
        // under their reference price and waiting for the seller (result 1); a session lists its
        // first bid and the count of all (查看全部议价商品 opens the rest); none has ended (refresh 1)
        s.route(ApiUrls.bargainingPolyBidUrl, c -> {
            c.user();
            List<JsonObject> sessions = new ArrayList<>();
            if (c.num("refresh", 0) == 1) return Call.ok(c.page(sessions));
            for (JsonObject session : StubStore.objects(s.store.array("auctions"))) {
                List<JsonObject> all = bids(session);
                if (all.isEmpty()) continue;
                JsonArray bids = new JsonArray();
                bids.add(all.get(0));
                JsonObject detail = new JsonObject();
                detail.add("items", bids);
                detail.addProperty("total", all.size());
                JsonObject item = new JsonObject();
                JsonObject info = session.deepCopy();
                info.remove("merchandise");
                item.add("biddingDTO", info);
                item.addProperty("priceCount", all.size());
                item.addProperty("successCount", 0);
                item.addProperty("gmtEnd", System.currentTimeMillis() + 3_600_000L);
                item.add("bargainingPriceDetail", detail);
                sessions.add(item);
            }
            return Call.ok(c.page(sessions));
        });
        // one session's bids under bargaining, a page at a time {biddingNo, refresh, pageNum, pageSize}
        s.route(ApiUrls.bargainingPolyGoodsUrl, c -> {
            c.user();
            JsonObject session = StubStore.find(StubStore.objects(s.store.array("auctions")), "biddingNo", c.str("biddingNo"));
            List<JsonObject> all = session == null || c.num("refresh", 0) == 1 ? new ArrayList<>() : bids(session);
            return Call.ok(c.page(all));
        });
    }

    /** The bids of the seed buyer on a session: its first two lots, at 9/10 of their reference price, waiting for the seller. */
    private static List<JsonObject> bids(JsonObject session) {
        List<JsonObject> bids = new ArrayList<>();
        JsonArray lots = session.getAsJsonArray("merchandise");
        for (int i = 0; lots != null && i < lots.size() && i < 2; i++) {
            JsonObject lot = lots.get(i).getAsJsonObject();
            JsonObject bid = new JsonObject();
            for (String k : new String[]{"merchandiseId", "goodsId", "brand", "model", "skuDesc", "evaluationLevel", "fineness", "finenessCode"}) {
                if (lot.has(k)) bid.add(k, lot.get(k));
            }
            bid.addProperty("id", lot.get("id").getAsLong());
            bid.addProperty("biddingNo", session.get("biddingNo").getAsLong());
            bid.addProperty("biddingName", str(session, "biddingName"));
            // the bid rows show the price as it comes (¥1,620/件): yuan
            bid.addProperty("bidPrice", lot.get("referencePrice").getAsLong() / 100 * 9 / 10);
            bid.addProperty("reservePrice", lot.get("referencePrice").getAsLong() / 100);
            bid.addProperty("priceCount", 1);
            bid.addProperty("status", 1);
            bid.addProperty("result", 1);
            bids.add(bid);
        }
        return bids;
    }

    /** Goods line l of order o as AfterSaleInformationDTOList reads it. */
    static JsonObject goodsLine(JsonObject order, JsonObject line) {
        JsonObject l = line.deepCopy();
        l.addProperty("orderDetailId", l.get("id").getAsLong());
        l.addProperty("biddingOrderNo", str(order, "orderNo"));
        l.addProperty("orderStatus", order.get("status").getAsInt());
        l.addProperty("orderMerchandiseStatus", l.get("status").getAsInt());
        l.addProperty("dealPrice", Long.parseLong(str(l, "dealPrice")));
        if (!l.has("product")) l.add("product", l.get("model"));
        return l;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
