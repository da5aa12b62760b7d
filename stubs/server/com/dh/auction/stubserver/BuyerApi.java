package com.dh.auction.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): what the buyer's keyword search and goods-management
 * screens read that GoodsApi and OrderApi do not answer. Fixed-price goods are the seed's "goods"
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
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject order : c.user().list("order")) {
                for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
                    JsonObject l = e.getAsJsonObject().deepCopy();
                    if (!statuses.isEmpty() && !statuses.contains(str(l, "status"))) continue;
                    l.addProperty("orderDetailId", l.get("id").getAsLong());
                    l.addProperty("biddingOrderNo", str(order, "orderNo"));
                    l.addProperty("orderStatus", order.get("status").getAsInt());
                    l.addProperty("orderMerchandiseStatus", l.get("status").getAsInt());
                    l.addProperty("dealPrice", Long.parseLong(str(l, "dealPrice")));
                    lines.add(l);
                }
            }
            return Call.ok(c.page(lines));
        });
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
