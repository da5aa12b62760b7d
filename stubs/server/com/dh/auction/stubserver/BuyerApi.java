package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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

        // keyword search results, fixed-price tab, and the guided find's recommend block: {modelFuzzy, pageNum, pageSize,
        // its filters (modelIdList, evaluationLevelList, price, ...)} -> GoodsData
        s.route(ApiUrls.PRECISE_FIXED_PRICE_GOODS_LIST, c -> {
            List<JsonObject> found = GoodsApi.filter(c, goods);
            JsonObject p = c.page(found);
            p.addProperty("hasNextPage", p.get("nextPage").getAsBoolean());
            p.addProperty("exactCount", found.size());
            return Call.ok(p);
        });

        // guided find (SelectModelAct, SelectLevelAct): the categories, a category's brands and a
        // brand's models of the fixed-price goods and auction lots, their levels and fineness
        List<JsonObject> goodsAndLots = new ArrayList<>(goods);
        for (JsonObject session : StubStore.objects(s.store.array("auctions"))) {
            goodsAndLots.addAll(StubStore.objects(session.getAsJsonArray("merchandise")));
        }
        s.route(ApiUrls.searchCategoryListUrl, c -> Call.ok(GoodsApi.conditions(c, goodsAndLots)));
        s.route(ApiUrls.searchBrandListUrl, c -> {
            JsonObject d = GoodsApi.conditions(c, goodsAndLots);
            for (JsonElement b : d.getAsJsonArray("brandList")) {
                JsonObject brand = b.getAsJsonObject();
                brand.addProperty("modelNum", brand.getAsJsonArray("seriesList").get(0).getAsJsonObject().getAsJsonArray("modelList").size());
            }
            return Call.ok(d);
        });
        s.route(ApiUrls.searchSeriesProductListUrl, c -> {
            List<JsonObject> ofBrand = new ArrayList<>();
            for (JsonObject o : goodsAndLots) {
                if (str(o, "brandId").equals(c.str("brandId"))) ofBrand.add(o);
            }
            return Call.ok(GoodsApi.conditions(c, ofBrand));
        });
        // each evaluation level its own grade; the fineness as {code, name}
        s.route(ApiUrls.searchEvaluationListUrl, c -> {
            JsonArray levels = new JsonArray();
            for (JsonElement l : GoodsApi.conditions(c, goodsAndLots).getAsJsonArray("evaluationLevelList")) {
                JsonObject level = new JsonObject();
                level.add("level", l);
                JsonArray grades = new JsonArray();
                grades.add(l);
                level.add("packGradeList", grades);
                levels.add(level);
            }
            return Call.ok(levels);
        });
        s.route(ApiUrls.finenessUrl, c -> Call.ok(GoodsApi.conditions(c, goodsAndLots).getAsJsonArray("finenessList")));

        // frequent-buy tags (OftenBuyTagsManageAct): the user's saved filters (SettingsApi). The
        // sort list is the unpinned tags in their order; sorting gives each its new index
        s.route(ApiUrls.OFTEN_BUY_ORDERED_LIST_URL, c -> {
            List<JsonObject> unpinned = new ArrayList<>();
            for (JsonObject f : c.user().list("filter")) if (f.get("topping").getAsInt() != 1) unpinned.add(f);
            return Call.ok(c.page(unpinned));
        });
        s.route(ApiUrls.OFTEN_BUY_TAG_SORT_URL, c -> {
            List<JsonObject> list = c.user().list("filter");
            for (JsonElement e : c.get("dtoList").getAsJsonArray()) {
                JsonObject f = StubStore.find(list, "id", str(e.getAsJsonObject(), "id"));
                if (f != null) f.addProperty("index", e.getAsJsonObject().get("index").getAsInt());
            }
            List<JsonObject> sorted = new ArrayList<>(list);
            sorted.sort(java.util.Comparator.comparingInt(f -> f.get("index").getAsInt()));
            list.clear();
            list.addAll(sorted);
            return Call.ok(true);
        });
        s.route(ApiUrls.OFTEN_BUY_UNPIN_URL, c -> {
            JsonObject f = StubStore.find(c.user().list("filter"), "id", c.required("id", "筛选不存在"));
            if (f == null) return Call.fail("400", "筛选不存在");
            f.addProperty("topping", 0);
            return Call.ok(true);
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

        // the buyer's bargainings (ValdeNorListActivity), grouped by session as MyDiscussBidList:
        // 议价中 (refresh 0) the bids waiting for the seller, 议价结束 (refresh 1) the ended ones within
        // requestDateType and of the result tab's resultList; both of the chosen models and levels.
        // A session lists its first bid, the count of all (查看全部议价商品 opens the rest), their sum
        // and those agreed with their sum
        s.route(ApiUrls.bargainingPolyBidUrl, c -> {
            java.util.Map<String, List<JsonObject>> bySession = new java.util.LinkedHashMap<>();
            for (JsonObject bid : bargainings(c)) {
                if (!listed(c.get("models"), str(bid, "model")) || !listed(c.get("evaluationLevels"), str(bid, "evaluationLevel"))) continue;
                bySession.computeIfAbsent(str(bid, "biddingNo"), k -> new ArrayList<>()).add(bid);
            }
            List<JsonObject> sessions = new ArrayList<>();
            for (List<JsonObject> all : bySession.values()) {
                JsonArray bids = new JsonArray();
                bids.add(all.get(0));
                JsonObject detail = new JsonObject();
                detail.add("items", bids);
                detail.addProperty("total", all.size());
                JsonObject item = new JsonObject();
                JsonObject session = StubStore.find(StubStore.objects(s.store.array("auctions")), "biddingNo", str(all.get(0), "biddingNo"));
                JsonObject info = session == null ? new JsonObject() : session.deepCopy();
                info.remove("merchandise");
                if (session == null) {
                    info.add("biddingNo", all.get(0).get("biddingNo"));
                    info.add("biddingName", all.get(0).get("biddingName"));
                    info.add("gmtExpireTimestamp", all.get(0).get("gmtEnd"));
                }
                item.add("biddingDTO", info);
                item.addProperty("priceCount", all.size());
                // the session's 合计: the sum of its bids, and of those agreed, in yuan as the bids come
                long total = 0, agreed = 0;
                int success = 0;
                for (JsonObject bid : all) {
                    long price = bid.get("bidPrice").getAsLong() * bid.get("priceCount").getAsLong();
                    total += price;
                    if (bid.get("result").getAsLong() == 2) {
                        success++;
                        agreed += price;
                    }
                }
                item.addProperty("successCount", success);
                item.addProperty("allBargainingPrice", total);
                item.addProperty("allSuccessPrice", agreed);
                item.addProperty("gmtEnd", all.get(0).has("gmtEnd") ? all.get(0).get("gmtEnd").getAsLong() : System.currentTimeMillis() + 3_600_000L);
                item.add("bargainingPriceDetail", detail);
                sessions.add(item);
            }
            return Call.ok(c.page(sessions));
        });
        // one session's bargainings (under bargaining, or ended with refresh 1), a page at a time {biddingNo, refresh, pageNum, pageSize}
        s.route(ApiUrls.bargainingPolyGoodsUrl, c -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject bid : bargainings(c)) {
                if (str(bid, "biddingNo").equals(c.str("biddingNo"))) all.add(bid);
            }
            return Call.ok(c.page(all));
        });
    }

    /**
     * The caller's bargainings: under bargaining (refresh 0), the bids on the first two lots of the seed
     * sessions begun; ended (refresh 1), the seed's "buyerBargainings" that ended within the requestDateType
     * (1, 3, 6 or 12 months back) and are of the resultList (2 agreed; 3, 4, 5 not).
     */
    static List<JsonObject> bargainings(Call c) {
        c.user();
        List<JsonObject> list = new ArrayList<>();
        if (c.num("refresh", 0) != 1) {
            for (JsonObject session : StubStore.objects(c.store().array("auctions"))) {
                if (session.get("startHoursAgo").getAsLong() >= 0) list.addAll(bids(session));
            }
            return list;
        }
        long type = c.num("requestDateType", 1);
        java.time.ZonedDateTime since = java.time.ZonedDateTime.now().minusMonths(type == 2 ? 3 : type == 3 ? 6 : type == 4 ? 12 : 1);
        for (JsonObject seeded : StubStore.objects(c.store().array("buyerBargainings"))) {
            JsonObject bid = seeded.deepCopy();
            bid.addProperty("gmtEnd", System.currentTimeMillis() - bid.remove("endedDaysAgo").getAsLong() * 86_400_000L);
            bid.addProperty("status", 2);
            bid.addProperty("refresh", 1);
            // the goods agreed: all its pieces (成交件数), none where the seller refused
            bid.addProperty("successCount", bid.get("result").getAsLong() == 2 ? bid.get("priceCount").getAsLong() : 0);
            if (bid.get("gmtEnd").getAsLong() < since.toInstant().toEpochMilli() || !listed(c.get("resultList"), str(bid, "result"))) continue;
            list.add(bid);
        }
        return list;
    }

    /** The bids of the seed buyer on a session: its first two lots, at 9/10 of their reference price, waiting for the seller. */
    private static List<JsonObject> bids(JsonObject session) {
        List<JsonObject> bids = new ArrayList<>();
        JsonArray lots = session.getAsJsonArray("merchandise");
        for (int i = 0; lots != null && i < lots.size() && i < 2; i++) {
            JsonObject lot = lots.get(i).getAsJsonObject();
            JsonObject bid = new JsonObject();
            for (String k : new String[]{"merchandiseId", "goodsId", "categoryId", "category", "brandId", "brand", "modelId", "model", "skuDesc", "evaluationLevel", "fineness", "finenessCode"}) {
                if (lot.has(k)) bid.add(k, lot.get(k));
            }
            bid.addProperty("id", lot.get("id").getAsLong());
            bid.addProperty("biddingNo", session.get("biddingNo").getAsLong());
            bid.addProperty("biddingName", str(session, "biddingName"));
            // the bid rows show the price as it comes (¥1,350/件): yuan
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
        // the order and goods screens read a line's deal price in yuan, its actual price in fen
        l.addProperty("dealPrice", dealYuan(line));
        l.addProperty("actualGoodsPrice", Long.parseLong(str(line, "dealPrice")));
        if (!l.has("product")) l.add("product", l.get("model"));
        return l;
    }

    /** The deal price of goods line l (kept in fen) in yuan, as the order, cancel-payment and after-sale screens read it. */
    static long dealYuan(JsonObject line) {
        return Long.parseLong(str(line, "dealPrice")) / 100;
    }

    /**
     * The guided find's result (SearchResultItem list): of the goods and lots of the chosen models
     * (appHomeModelSearchDTOS: a brand's productIdList, or all its models less removerProductIdList),
     * levels and fineness, the fixed-price zone (type 2, no entrance) with its count and each auction
     * session not ended holding some, as its entrance (specAreaType 3) counting down to its end, or, not begun, to its start,
     * by the stand-in's clock (now).
     */
    static JsonObject guidedFind(Call c, List<JsonObject> goods, List<JsonObject> lots, List<JsonObject> sessions, long now) {
        JsonArray items = new JsonArray();
        int fixed = 0;
        for (JsonObject g : goods) {
            if (chosen(c, g)) fixed++;
        }
        if (fixed > 0) {
            JsonObject zone = new JsonObject();
            zone.addProperty("type", 2);
            zone.addProperty("id", 1);
            zone.addProperty("name", "一口价");
            zone.addProperty("specialAreaTitle", "一口价好货");
            zone.addProperty("activitiesMerchandiseCount", fixed);
            items.add(zone);
        }
        java.util.Map<String, JsonObject> bySession = new java.util.LinkedHashMap<>();
        for (JsonObject lot : lots) {
            if (!chosen(c, lot)) continue;
            JsonObject session = StubStore.find(sessions, "biddingNo", str(lot, "biddingNo"));
            if (GoodsApi.ended(session, now)) continue;
            JsonObject entrance = bySession.get(str(lot, "biddingNo"));
            if (entrance == null) {
                entrance = new JsonObject();
                entrance.addProperty("id", lot.get("biddingNo").getAsLong());
                entrance.addProperty("name", str(lot, "biddingName"));
                entrance.addProperty("searchTitle", "暗拍专场");
                entrance.addProperty("specAreaType", 3);
                // one not begun counts down to its start (countdownType 1), one under way to its end
                long start = session.get("gmtStartTimestamp").getAsLong();
                entrance.addProperty("countdownType", start > now ? 1 : 2);
                entrance.addProperty("countdownTimeStamp", Math.max(0, (start > now ? start : session.get("gmtExpireTimestamp").getAsLong()) - now));
                entrance.addProperty("merchandiseCount", 0);
                bySession.put(str(lot, "biddingNo"), entrance);
            }
            entrance.addProperty("merchandiseCount", entrance.get("merchandiseCount").getAsInt() + 1);
        }
        // those under way (biddingStatus 2, 正在抢购), then those not begun (1, 即将开始)
        for (int status = 2; status >= 1; status--) {
            JsonArray entrances = new JsonArray();
            for (JsonObject entrance : bySession.values()) {
                if (entrance.get("countdownType").getAsInt() == status) entrances.add(entrance);
            }
            if (entrances.size() == 0) continue;
            JsonObject auction = new JsonObject();
            auction.addProperty("type", 1);
            auction.addProperty("biddingStatus", status);
            auction.add("entranceList", entrances);
            items.add(auction);
        }
        return Call.ok(items);
    }

    private static boolean chosen(Call c, JsonObject o) {
        if (!listed(c.get("evaluationLevelList"), str(o, "evaluationLevel")) || !listed(c.get("finenessCodeList"), str(o, "finenessCode"))) return false;
        for (JsonElement e : c.get("appHomeModelSearchDTOS").getAsJsonArray()) {
            JsonObject brand = e.getAsJsonObject();
            if (!str(brand, "brandId").equals(str(o, "brandId"))) continue;
            boolean all = brand.has("productSelectAll") && brand.get("productSelectAll").getAsBoolean();
            JsonElement ids = brand.get(all ? "removerProductIdList" : "productIdList");
            boolean inIds = ids != null && ids.isJsonArray() && ids.getAsJsonArray().contains(o.get("modelId"));
            if (all != inIds) return true;
        }
        return false;
    }

    /** Whether the value is in the list; an absent or empty list takes every value. */
    private static boolean listed(JsonElement list, String value) {
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) return true;
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /**
     * A frequent-buy tag saved from the guided find ({title, appHomeSearchDTO}) keeps its search and
     * lists its model ids ("111,113"), model names and any levels (JSON arrays) as OftenBuyTag reads them.
     */
    static void oftenBuyTag(JsonObject tag, JsonObject search) {
        tag.add("appHomeSearchDTO", search);
        List<String> ids = new ArrayList<>();
        JsonArray names = new JsonArray();
        for (JsonElement e : search.getAsJsonArray("appHomeModelSearchDTOS")) {
            JsonObject brand = e.getAsJsonObject();
            for (JsonElement id : brand.getAsJsonArray("productIdList")) {
                ids.add(id.getAsString());
                names.add(str(brand.getAsJsonObject("productNameMap"), id.getAsString()));
            }
        }
        tag.addProperty("modelIds", String.join(",", ids));
        tag.addProperty("modelNames", names.toString());
        JsonArray levels = search.getAsJsonArray("evaluationLevelList");
        if (levels != null && !levels.isEmpty()) tag.addProperty("evaluationLevels", levels.toString());
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
