package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): goods and auctions. Fixed-price goods (DevicesList
 * fields) from seed.json "goods", with detail and buy (which places an order, see OrderApi);
 * auction sessions (GoodsListData fields) from "auctions", their merchandise (DeviceDetailData
 * fields), bids sent to bid/dealPrice (while their session takes bids), the user's bid lists (BidOrder fields) and price history.
 */
final class GoodsApi {

    private GoodsApi() {
    }

    static void register(StubServer s) {
        StubStore store = s.store;
        registerPriceFeedback(s);
        List<JsonObject> goods = StubStore.objects(store.array("goods"));
        List<JsonObject> sessions = new ArrayList<>();
        List<JsonObject> lots = new ArrayList<>();
        for (JsonObject session : StubStore.objects(store.array("auctions"))) {
            // the session's start and end, given in hours before and after the server's start, as the
            // times ("yyyy-MM-dd HH:mm:ss") and epoch millis that the auction page counts down to
            long now = System.currentTimeMillis();
            times(session, "gmtStart", now - session.get("startHoursAgo").getAsLong() * 3_600_000L);
            times(session, "gmtExpire", now + session.get("expireHoursLeft").getAsLong() * 3_600_000L);
            JsonObject copy = session.deepCopy();
            JsonArray merchandise = copy.has("merchandise") ? copy.remove("merchandise").getAsJsonArray() : new JsonArray();
            copy.addProperty("bidCount", merchandise.size());
            sessions.add(copy);
            for (JsonElement e : merchandise) {
                JsonObject lot = e.getAsJsonObject();
                lot.addProperty("biddingNo", copy.get("biddingNo").getAsLong());
                lot.addProperty("biddingName", copy.get("biddingName").getAsString());
                // what the bid popup reads besides: the top of the start price (referencePrice) and of the
                // reference price (referPrice, fen as text) where the seed names none, whether the session
                // shows the start price, and whether a bid is checked against it first (as biddingRemind)
                long start = lot.has("referencePrice") ? lot.get("referencePrice").getAsLong() : 0;
                if (!lot.has("maxReferencePrice")) lot.addProperty("maxReferencePrice", start);
                if (!lot.has("maxReferPrice") && lot.has("referPrice")) lot.add("maxReferPrice", lot.get("referPrice"));
                lot.addProperty("showReferPrice", copy.has("showReferPrice") ? copy.get("showReferPrice").getAsInt() : 0);
                lot.addProperty("showBidPriceRemind", start > 0);
                lots.add(lot);
            }
        }
        List<JsonObject> history = new java.util.concurrent.CopyOnWriteArrayList<>();

        // ---- fixed-price goods ----
        StubServer.Api goodsList = c -> Call.ok(goodsPage(c, sorted(c, filter(c, goods))));
        for (String url : new String[]{ApiUrls.secondLevelGoodsListUrl, ApiUrls.thirdLevelGoodsListUrl,
                ApiUrls.thirdLevelGoodsRecommendListUrl, ApiUrls.activitySearchDataUrl,
                "api/dh/auction/activities/goods/singleListZone/merchandise"}) {
            s.route(url, goodsList);
        }
        // the home's goods list; the guided find (SearchDataVM) sends its chosen models there
        s.route(ApiUrls.searchGoodsListUrl, c -> c.has("appHomeModelSearchDTOS") ? BuyerApi.guidedFind(c, goods, lots, sessions, s.now()) : goodsList.handle(c));
        // the second-level (fixed-price landing) page's config, asked by id (from home) or entranceId
        s.route(ApiUrls.secondLevelGoodsConfigUrl, c -> {
            String id = c.has("id") ? c.str("id") : c.required("entranceId", "会场不存在");
            JsonObject config = new JsonObject();
            config.addProperty("id", Integer.parseInt(id));
            config.addProperty("landingPageId", Integer.parseInt(id));
            config.addProperty("activityLandingName", "一口价专场");
            config.addProperty("activityStatus", 1);
            // FixedPriceGoodsListAct lists goods only while the activity's status is 1 (running)
            config.addProperty("status", 1);
            return Call.ok(config);
        });
        // the landing page's filter conditions: the categories, levels and fineness of its goods;
        // asked with a categoryId, that category's brands and models
        StubServer.Api goodsConditions = c -> Call.ok(conditions(c, goods));
        s.route(ApiUrls.secondLevelSearchGoodsConditionsUrl, goodsConditions);
        s.route(ApiUrls.thirdLevelSearchGoodsConditionsUrl, goodsConditions);
        // the fixed-price activity search (SearchByFixedPriceVM.getLevelListData): the evaluation
        // levels of the goods whose brand or model holds the typed word (modelFuzzy)
        s.route(ApiUrls.levelSearchGoodsConditionsUrl, c -> {
            String word = c.has("modelFuzzy") ? c.str("modelFuzzy").toLowerCase(Locale.ROOT) : "";
            JsonArray levels = new JsonArray();
            for (JsonObject o : goods) {
                String text = (str(o, "brand") + " " + str(o, "model")).toLowerCase(Locale.ROOT);
                if (text.contains(word) && o.has("evaluationLevel") && !levels.contains(o.get("evaluationLevel"))) levels.add(o.get("evaluationLevel"));
            }
            return Call.ok(levels);
        });
        // 属性 of the filter bars (PropertyPop, asked with the one chosen model as productId): the
        // storage sizes (specDesc) of that model's goods and lots, one option each, which a list
        // then filters by (attributeId)
        List<JsonObject> goodsAndLots = new ArrayList<>(goods);
        goodsAndLots.addAll(lots);
        s.route(ApiUrls.getAttributeUrl, c -> {
            JsonObject item = new JsonObject();
            item.addProperty("itemId", 1);
            item.addProperty("itemName", "存储容量");
            JsonArray options = storageOptions(goodsAndLots, "modelId", c.str("productId"), "optionId", "optionName");
            item.add("attributeOptionList", options);
            JsonArray items = new JsonArray();
            if (!options.isEmpty()) items.add(item);
            return Call.ok(items);
        });
        // 筛选's spec options (PropertyParamsPop, asked with the list's category as ?categoryId=): one
        // item, 内存, whose options are the storage sizes of that category's goods and lots, numbered as
        // 属性's, which the lists then filter by (specSearchOptionIdList)
        s.route(ApiUrls.specSearchListUrl, c -> {
            JsonArray options = storageOptions(goodsAndLots, "categoryId", c.str("categoryId"), "id", "name");
            JsonObject item = new JsonObject();
            item.addProperty("name", "内存");
            item.add("optionList", options);
            JsonArray items = new JsonArray();
            if (!options.isEmpty()) items.add(item);
            return Call.ok(items);
        });
        s.route("api/dh/auction/activities/goods/merchandise/info", c -> {
            JsonObject g = findGoods(goods, c);
            return g == null ? Call.fail("CB0600", "商品已下架") : Call.ok(g);
        });
        // the order's price (ServiceFee): each item's price times its number; no service fees here
        s.route(ApiUrls.activitiesMerchandiseInfoPriceUrl, c -> {
            if (findGoods(goods, c) == null) return Call.fail("CB0600", "商品已下架");
            JsonObject d = new JsonObject();
            JsonArray lines = new JsonArray();
            long total = 0;
            for (JsonElement e : c.body.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                long amount = item.get("price").getAsLong() * item.get("num").getAsInt();
                JsonObject line = new JsonObject();
                line.addProperty("goodsPrice", item.get("price").getAsLong());
                line.addProperty("num", item.get("num").getAsInt());
                for (String k : new String[]{"amountGoodsPrice", "actualGoodsPrice", "amountPrice"}) line.addProperty(k, amount);
                line.addProperty("tradeServiceFee", 0);
                line.addProperty("amountTradeServiceFee", 0);
                lines.add(line);
                total += amount;
            }
            d.add("items", lines);
            d.addProperty("amountGoodsPrice", total);
            d.addProperty("amountOrderPrice", total);
            d.addProperty("amountTradeServiceFee", 0);
            d.addProperty("amountTradeServiceFeeBeforeReduce", 0);
            return Call.ok(d);
        });
        // 成色等级说明: the descriptions of the asked fineness code and evaluation level
        List<JsonObject> levels = StubStore.objects(store.array("levelDescriptions"));
        s.route(ApiUrls.finenessLevelDescUrl, c -> {
            JsonArray items = new JsonArray();
            for (JsonObject o : levels) {
                boolean fineness = o.get("type").getAsInt() == 1 && o.get("finenessCode").getAsString().equals(c.str("finenessCode"));
                boolean level = o.get("type").getAsInt() == 2 && o.get("name").getAsString().equals(c.str("evaluationLevel"));
                if (fineness || level) items.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", items.size());
            d.add("items", items);
            return Call.ok(d);
        });
        s.route(ApiUrls.activitiesBuyCheckUrl, c -> {
            JsonObject g = findGoods(goods, c);
            JsonObject d = new JsonObject();
            d.addProperty("responseCode", stockCode(g, buyCount(c)));
            // the goods as they stand now: the order popup prices and caps the quantity from it
            if (g != null) d.add("latestInfo", g);
            return Call.ok(d);
        });
        s.route("api/dh/auction/activities/goods/buy", c -> {
            StubStore.User u = c.user();
            JsonObject g = findGoods(goods, c);
            int count = buyCount(c);
            JsonObject d = new JsonObject();
            int code = stockCode(g, count);
            d.addProperty("responseCode", code);
            if (code == 0) {
                synchronized (g) {
                    g.addProperty("stock", g.get("stock").getAsInt() - count);
                }
                JsonObject order = OrderApi.placeOrder(c, u, g, count);
                d.addProperty("orderNo", order.get("orderNo").getAsLong());
                d.addProperty("endTime", order.get("payExpireTime").getAsLong());
                d.addProperty("expirationTime", order.get("payExpireTime").getAsLong());
            }
            return Call.ok(d);
        });

        // 配送至: when the goods reach the address sent. RequestUtil.getOncePriceEstimatedDeliveryTime, as
        // DeliveryListPop calls it, sends the goods id as biddingNo, the region as bidMerchandiseDetailId
        // and the address as goodsCode; the other requests name them goodsId, region and address.
        JsonObject rule = store.seedObject("delivery");
        s.route(ApiUrls.activitiesEstimatedDeliveryTimeUrl, c -> {
            JsonObject g = StubStore.find(goods, "goodsId", c.has("goodsId") ? c.str("goodsId") : c.str("biddingNo"));
            if (g == null) return Call.fail("CB0600", "商品已下架");
            return Call.ok(delivery(rule, g, System.currentTimeMillis(),
                    c.has("region") ? c.str("region") : c.str("bidMerchandiseDetailId"), c.has("address") ? c.str("address") : c.str("goodsCode")));
        });
        // a lot is paid for after its session ends
        s.route(ApiUrls.biddingEstimatedDeliveryTimeUrl, c -> {
            JsonObject lot = StubStore.find(lots, "goodsId", c.str("goodsId"));
            if (lot == null) return Call.fail("CB0600", "商品已下架");
            JsonObject session = StubStore.find(sessions, "biddingNo", lot.get("biddingNo").getAsString());
            return Call.ok(delivery(rule, lot, session.get("gmtExpireTimestamp").getAsLong(), c.str("region"), c.str("address")));
        });

        // ---- home: its special areas (entrances), marquee and float window, from the seed ----
        long started = System.currentTimeMillis();
        s.route(ApiUrls.homeV2Url, c -> {
            JsonObject d = new JsonObject();
            JsonArray areas = store.array("homeSpecialAreas").deepCopy();
            // the picture shown to those an entrance does not admit, named in the seed, is answered as its address here
            for (JsonElement area : areas) {
                for (JsonElement config : area.getAsJsonObject().getAsJsonArray("entranceConfigList")) {
                    JsonObject entrances = config.getAsJsonObject();
                    entrances.add("entranceList", UploadApi.withFileUrls(c, entrances.getAsJsonArray("entranceList"), "noUserGroupImageUrl"));
                    for (JsonElement e : entrances.getAsJsonArray("entranceList")) countdown(e.getAsJsonObject(), sessions, started);
                }
            }
            d.add("specialAreaList", areas);
            return Call.ok(d);
        });
        s.route(ApiUrls.carouselFloatUrl, c -> Call.ok(store.seedObject("homeMarqueeFloat")));

        // ---- auction sessions, lots, bids ----
        s.route(ApiUrls.biddingListUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : sessions) {
                if (!c.has("biddingNo") || c.str("biddingNo").equals(o.get("biddingNo").getAsString())) list.add(o);
            }
            return Call.ok(c.page(list));
        });
        // the auction landing page: the sessions of an entrance (by id: the session of that number, as the guided find
        // names it, and those that name it as their entrance, entranceId; an id of no session, those that name none),
        // or the one session that jumpParam names
        s.route(ApiUrls.bidEntranceInfoUrl, c -> {
            JsonObject d = new JsonObject();
            JsonArray list = new JsonArray();
            boolean ofSession = c.has("id") && StubStore.find(sessions, "biddingNo", c.str("id")) != null;
            for (JsonObject o : sessions) {
                // a session past its end is no longer listed, so the page that saw it end reloads once and shows those left
                if (ended(o, s.now())) continue;
                boolean ofEntrance = c.has("id") && (c.str("id").equals(str(o, "biddingNo")) || c.str("id").equals(str(o, "entranceId"))
                        || (!ofSession && !o.has("entranceId")));
                if (ofEntrance || (c.has("jumpParam") && c.str("jumpParam").equals(o.get("biddingNo").getAsString()))) list.add(o);
            }
            d.addProperty("name", list.size() == 1 ? list.get(0).getAsJsonObject().get("biddingName").getAsString() : "暗拍专区");
            d.add("biddingList", list);
            return Call.ok(d);
        });
        // the auction page's filter conditions, as for the fixed-price landing page, from the lots
        s.route("api/dh/auction/bid/series/model/searchConditions", c -> Call.ok(conditions(c, lots)));
        // a session's lots; the keyword search's 暗拍 tab (precise/bid/goods/list) asks for them too, or, as the guided
        // find's recommend block does with no session on its strip, for those of every session under way (begun, not ended)
        StubServer.Api lotList = c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : filter(c, lots)) {
                if (c.has("biddingNo") ? c.str("biddingNo").equals(str(o, "biddingNo")) : underWay(sessions, o, s.now())) list.add(withMyBid(c, o));
            }
            return Call.ok(goodsPage(c, list));
        };
        s.route(ApiUrls.bidMerchandiseListUrl, lotList);
        s.route(ApiUrls.PRECISE_AUCTION_GOODS_LIST, lotList);
        // the keyword search's 暗拍 filters (categories, levels, fineness; a category's brands and models) from the lots of
        // the keyword that the tab lists: those of the sessions under way
        s.route(ApiUrls.bidSearchConditionUrl, c -> {
            List<JsonObject> listed = new ArrayList<>();
            for (JsonObject o : filter(c, lots)) {
                if (underWay(sessions, o, s.now())) listed.add(o);
            }
            return Call.ok(conditions(c, listed));
        });
        // the session strip of the keyword search's 暗拍 tab and of the guided find's recommend block
        // (SearchBiddingSessionInfo): the sessions under way (begun, not ended), earliest start first, that hold lots of the
        // keyword (modelFuzzy) or of the chosen models and levels, each counting down to its end
        List<JsonObject> byStart = new ArrayList<>(sessions);
        byStart.sort(java.util.Comparator.comparingLong(o -> o.get("gmtStartTimestamp").getAsLong()));
        s.route(ApiUrls.bidInfoSearchConditionUrl, c -> {
            java.util.Set<String> holding = new java.util.HashSet<>();
            for (JsonObject o : filter(c, lots)) holding.add(str(o, "biddingNo"));
            JsonArray list = new JsonArray();
            for (JsonObject o : byStart) {
                long now = s.now(), end = o.get("gmtExpireTimestamp").getAsLong();
                if (!underWay(o, now) || !holding.contains(str(o, "biddingNo"))) continue;
                JsonObject info = new JsonObject();
                info.add("biddingName", o.get("biddingName"));
                info.addProperty("biddingNo", str(o, "biddingNo"));
                info.addProperty("countdownTime", end);
                info.addProperty("countdownTimeStamp", String.valueOf(end - now));
                info.addProperty("index", list.size());
                info.add("biddingDTO", o);
                list.add(info);
            }
            return Call.ok(list);
        });
        // 我的出价's count: the caller's bids
        s.route(ApiUrls.bidCountUrl, c -> Call.ok(c.user().list("bid").size()));
        s.route(ApiUrls.userBidCountUrl, c -> Call.ok(c.user().list("bid").size()));
        StubServer.Api lotDetail = c -> {
            JsonObject lot = findLot(lots, c);
            return lot == null ? Call.fail("400", "拍品不存在") : Call.ok(withMyBid(c, lot));
        };
        s.route(ApiUrls.noLoginBiddingMerchandiseDetailUrl, lotDetail);
        s.route("api/dh/auction/waiting/bidding/opening/detail", lotDetail);

        // the check before a bid (a list, in fen): a bid above the top of the lot's reference price
        // (maxReferPrice) is flagged with its difference from the start price (referencePrice), which
        // the app asks the buyer to confirm
        s.route(ApiUrls.biddingRemindUrl, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.bodyArray != null ? c.bodyArray : new JsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject lot = findLot(lots, in);
                long price = in.has("bidPrice") ? in.get("bidPrice").getAsLong() : 0;
                long reference = lot != null && lot.has("referencePrice") ? lot.get("referencePrice").getAsLong() : 0;
                long top = lot != null && lot.has("maxReferPrice") ? Math.max(reference, Long.parseLong(lot.get("maxReferPrice").getAsString())) : reference;
                JsonObject r = in.deepCopy();
                r.addProperty("showBidPriceRemind", reference > 0);
                r.addProperty("bidPriceHighRemind", reference > 0 && price > top);
                r.addProperty("bidPriceRemindDifference", Math.max(0, price - reference));
                out.add(r);
            }
            return Call.ok(out);
        });
        // bid/dealPrice: a list of {biddingNo, bidMerchandiseDetailId, bidPrice, num, goodsId, skuCode, entranceId}
        s.route(ApiUrls.dealPriceUrl, c -> {
            StubStore.User u = c.user();
            JsonArray bids = c.bodyArray != null ? c.bodyArray : new JsonArray();
            if (c.bodyArray == null) bids.add(c.body);
            for (JsonElement e : bids) {
                JsonObject in = e.getAsJsonObject();
                JsonObject lot = findLot(lots, in);
                if (lot == null) return Call.fail("400", "拍品不存在");
                // a bid, change or cancel only while the lot's session takes bids (its status popup reads why not)
                String closed = biddingClosed(StubStore.find(sessions, "biddingNo", lot.get("biddingNo").getAsString()), s.now());
                if (closed != null) return Call.fail("CB0600", closed);
                // the app sends the price as typed, in yuan; the stand-in keeps fen, as it answers them
                long price = in.has("bidPrice") && !in.get("bidPrice").isJsonNull() ? in.get("bidPrice").getAsLong() * 100 : 0;
                JsonObject mine = StubStore.find(u.list("bid"), "merchandiseId", lot.get("merchandiseId").getAsString());
                // a price of 0 cancels the caller's bid (AuctionAc.bidPrice: "取消出价")
                if (price <= 0) {
                    if (mine == null) return Call.fail("400", "尚未出价");
                    u.list("bid").remove(mine);
                    continue;
                }
                if (lot.has("minDealPrice") && price < lot.get("minDealPrice").getAsLong()) return Call.fail("400", "出价低于起拍价");
                JsonObject bid = StubStore.find(u.list("bid"), "merchandiseId", lot.get("merchandiseId").getAsString());
                if (bid == null) {
                    bid = lot.deepCopy();
                    bid.addProperty("id", store.nextId());
                    bid.addProperty("userId", u.id());
                    bid.addProperty("gmtCreated", System.currentTimeMillis());
                    bid.addProperty("priceCount", 0);
                    u.list("bid").add(0, bid);
                }
                bid.addProperty("bidPrice", price);
                bid.addProperty("num", in.has("num") && !in.get("num").isJsonNull() ? in.get("num").getAsLong() : 1);
                bid.addProperty("priceCount", bid.get("priceCount").getAsLong() + 1);
                bid.addProperty("gmtModify", System.currentTimeMillis());
                JsonObject h = new JsonObject();
                h.addProperty("bidNo", store.nextId());
                h.addProperty("bidMerchandiseDetailId", lot.get("id").getAsLong());
                h.addProperty("biddingNo", lot.get("biddingNo").getAsLong());
                h.addProperty("bidPrice", price);
                h.addProperty("num", bid.get("num").getAsLong());
                h.addProperty("userid", u.id());
                h.addProperty("gmtCreated", System.currentTimeMillis());
                history.add(0, h);
            }
            return Call.ok(true);
        });
        // the caller's bids on a lot, in yuan as the price-history rows print them: the price each
        // (bidPrice) and its total for the number bid (bidCountPrice)
        s.route(ApiUrls.bidPriceHistoryUrl, c -> {
            StubStore.User u = c.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : history) {
                if (h.get("userid").getAsLong() == u.id()
                        && (!c.has("bidMerchandiseDetailId") || c.str("bidMerchandiseDetailId").equals(h.get("bidMerchandiseDetailId").getAsString()))) {
                    JsonObject row = h.deepCopy();
                    long fen = h.get("bidPrice").getAsLong();
                    row.addProperty("bidPrice", fen / 100);
                    row.addProperty("bidCountPrice", fen * h.get("num").getAsLong() / 100);
                    list.add(row);
                }
            }
            return Call.ok(c.page(list));
        });
        s.route(ApiUrls.lastBidPriceUrl, c -> {
            JsonObject lot = findLot(lots, c);
            JsonObject bid = lot == null ? null : StubStore.find(c.user().list("bid"), "merchandiseId", lot.get("merchandiseId").getAsString());
            // BidPriceVerifyHelper reads the caller's last bid price and number (none before a first bid)
            JsonObject d = new JsonObject();
            if (bid != null) {
                d.addProperty("bidPrice", bid.get("bidPrice").getAsLong());
                d.addProperty("num", bid.get("num").getAsLong());
            }
            return Call.ok(d);
        });
        // my bids: in progress (sessions still open), won (none decided by this stand-in), lost
        s.route(ApiUrls.listBiddingUrl, c -> Call.ok(c.page(c.user().list("bid"))));
        s.route(ApiUrls.myBiddingListUrl, c -> Call.ok(c.page(c.user().list("bid"))));
        s.route(ApiUrls.listBidOrderUrl, c -> Call.ok(c.page(new ArrayList<>())));
        s.route(ApiUrls.listBidFailOrderUrl, c -> Call.ok(c.page(new ArrayList<>())));
        s.route(ApiUrls.getMarginUrl, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("balance", c.user().profile.has("margin") ? c.user().profile.get("margin").getAsLong() : 0);
            // DepositBalance: the margin the user can bid with
            d.addProperty("availableAmount", d.get("balance").getAsLong());
            // the seller's deposit, which publishing goods needs (GoodsIssueActivity)
            d.addProperty("sellerAvailableAmount", c.user().profile.has("sellerMargin") ? c.user().profile.get("sellerMargin").getAsLong() : 0);
            d.addProperty("userId", c.user().id());
            return Call.ok(d);
        });
        // new-user margin credit (seed "newUserRight"): an account registered by SMS login
        // (AccountApi) holds it for validDays, until its bids take up the credit
        s.route(ApiUrls.newUserExpectMarginCreditUrl, c -> {
            StubStore.User u = c.user();
            JsonObject right = store.seedObject("newUserRight");
            long max = right.get("maxCredit").getAsLong();
            long occupied = 0;
            for (JsonObject b : u.list("bid")) occupied += b.get("bidPrice").getAsLong() * b.get("num").getAsLong();
            long invalidTime = u.settings.has("registeredBySms")
                    ? u.settings.get("registeredBySms").getAsLong() + right.get("validDays").getAsLong() * 86_400_000L : 0;
            JsonObject d = new JsonObject();
            d.addProperty("haveRights", invalidTime > System.currentTimeMillis() && occupied < max);
            d.add("rightsAndInterestsId", right.get("rightsAndInterestsId"));
            d.addProperty("maxCredit", max);
            d.addProperty("occupyCredit", Math.min(occupied, max));
            d.addProperty("invalidTime", invalidTime);
            d.add("content", right.get("content"));
            return Call.ok(d);
        });
    }

    /**
     * 价格问题反馈 {biddingNo, goodsId, skuCode, referPrice, wantReferPrice (fen), reason}: the person's view of a
     * goods' reference price, kept with the person (list "priceFeedback") for the platform to read.
     */
    private static void registerPriceFeedback(StubServer s) {
        s.route(ApiUrls.referPriceFeedbackAltUrl, c -> {
            StubStore.User u = c.user();
            c.required("goodsId", "物品不存在");
            if (c.num("wantReferPrice", 0) < 200) return Call.fail("400", "市场行情价必须 ≥ 2");
            c.required("reason", "反馈原因必填");
            JsonObject feedback = c.body.deepCopy();
            feedback.addProperty("id", c.store().nextId());
            feedback.addProperty("gmtCreated", System.currentTimeMillis());
            u.list("priceFeedback").add(feedback);
            return Call.ok(true);
        });
    }

    /** DeviceListBean / GoodsData: items, total, pageNum, hasNextPage, exactCount. */
    private static JsonObject goodsPage(Call c, List<JsonObject> list) {
        JsonObject p = c.page(list);
        p.addProperty("hasNextPage", p.get("nextPage").getAsBoolean());
        p.addProperty("exactCount", list.size());
        return p;
    }

    /**
     * Search conditions of a goods list (ScreenHomeVir): one virtual category per category of the
     * items, their evaluation levels and fineness. With a categoryId (ScreenHome): the brands of that
     * category, each brand one series holding its models.
     */
    static JsonObject conditions(Call c, List<JsonObject> items) {
        JsonObject d = new JsonObject();
        if (c.has("categoryId")) {
            JsonArray brands = new JsonArray();
            java.util.Map<String, JsonObject> byBrand = new java.util.LinkedHashMap<>();
            java.util.Set<String> models = new java.util.HashSet<>();
            for (JsonObject o : items) {
                if (!c.str("categoryId").equals(str(o, "categoryId")) || !models.add(str(o, "modelId"))) continue;
                JsonObject series = byBrand.get(str(o, "brandId"));
                if (series == null) {
                    series = new JsonObject();
                    series.addProperty("seriesId", o.get("brandId").getAsLong());
                    series.addProperty("seriesName", str(o, "brand"));
                    series.add("modelList", new JsonArray());
                    byBrand.put(str(o, "brandId"), series);
                    JsonObject brand = new JsonObject();
                    brand.addProperty("brandId", o.get("brandId").getAsLong());
                    brand.addProperty("brand", str(o, "brand"));
                    JsonArray seriesList = new JsonArray();
                    seriesList.add(series);
                    brand.add("seriesList", seriesList);
                    brands.add(brand);
                }
                JsonObject model = new JsonObject();
                model.addProperty("modelId", o.get("modelId").getAsLong());
                model.addProperty("model", str(o, "model"));
                series.getAsJsonArray("modelList").add(model);
            }
            d.add("brandList", brands);
            return d;
        }
        JsonArray virtual = new JsonArray();
        JsonArray levels = new JsonArray();
        JsonArray fineness = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject o : items) {
            if (seen.add("c" + str(o, "categoryId"))) {
                JsonObject category = new JsonObject();
                category.addProperty("categoryId", o.get("categoryId").getAsInt());
                category.addProperty("category", str(o, "category"));
                JsonArray categoryList = new JsonArray();
                categoryList.add(category);
                JsonObject v = new JsonObject();
                v.addProperty("name", str(o, "category"));
                v.add("categoryList", categoryList);
                virtual.add(v);
            }
            if (o.has("evaluationLevel") && seen.add("l" + str(o, "evaluationLevel"))) levels.add(str(o, "evaluationLevel"));
            if (o.has("finenessCode") && seen.add("f" + str(o, "finenessCode"))) {
                JsonObject f = new JsonObject();
                f.addProperty("code", o.get("finenessCode").getAsInt());
                f.addProperty("name", str(o, "fineness"));
                fineness.add(f);
            }
        }
        d.add("virtualCategoryList", virtual);
        d.add("evaluationLevelList", levels);
        d.add("finenessList", fineness);
        return d;
    }

    /** The time as key ("yyyy-MM-dd HH:mm:ss" in the machine's time zone) and as keyTimestamp (epoch millis). */
    private static void times(JsonObject o, String key, long millis) {
        java.time.LocalDateTime t = java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault());
        o.addProperty(key, t.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        o.addProperty(key + "Timestamp", millis);
    }

    /**
     * DeliveryData of the goods to the region and address: paid by the seed's payBeforeHour o'clock (the
     * first after the start), shipped then, delivered sameCityDays later where the region names the
     * goods' shippingAddress, otherCityDays later elsewhere.
     */
    private static JsonObject delivery(JsonObject rule, JsonObject goods, long start, String region, String address) {
        java.time.ZonedDateTime from = java.time.Instant.ofEpochMilli(start).atZone(java.time.ZoneId.systemDefault());
        java.time.ZonedDateTime pay = from.toLocalDate().atTime(rule.get("payBeforeHour").getAsInt(), 0).atZone(from.getZone());
        if (!pay.isAfter(from)) pay = pay.plusDays(1);
        String city = str(goods, "shippingAddress");
        boolean sameCity = !city.isEmpty() && region != null && region.contains(city);
        JsonObject d = new JsonObject();
        d.addProperty("showEstimatedDeliveryTime", true);
        d.addProperty("region", region);
        d.addProperty("address", address);
        d.addProperty("estimatedPaymentTime", pay.toInstant().toEpochMilli());
        d.addProperty("estimatedShippingTime", pay.toInstant().toEpochMilli());
        d.addProperty("estimatedDeliveryTime", pay.plusDays(rule.get(sameCity ? "sameCityDays" : "otherCityDays").getAsInt()).toInstant().toEpochMilli());
        return d;
    }

    /** Keyword (or the fixed-price search's modelFuzzy), category, brand and model filters of the goods search bodies. */
    static List<JsonObject> filter(Call c, List<JsonObject> all) {
        String keyword = c.has("keyword") ? c.str("keyword") : c.has("keyWord") ? c.str("keyWord") : c.has("modelFuzzy") ? c.str("modelFuzzy") : c.str("searchKey");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (keyword != null) {
                String text = (str(o, "brand") + " " + str(o, "model") + " " + str(o, "skuDesc") + " " + str(o, "product")).toLowerCase(Locale.ROOT);
                if (!text.contains(keyword.toLowerCase(Locale.ROOT))) continue;
            }
            if (!inList(c, "categoryIdList", o, "categoryId") || !inList(c, "brandIdList", o, "brandId") || !inList(c, "modelIdList", o, "modelId")) continue;
            if (!inList(c, "evaluationLevelList", o, "evaluationLevel") || !inList(c, "finenessCodeList", o, "finenessCode")) continue;
            if (!hasAttribute(c.get("attributeId"), o)) continue;
            // 筛选: the price range (minPrice / maxPrice in fen, as the goods' price or a lot's start price) and the spec options
            String price = o.has("price") ? "price" : "referencePrice";
            if (c.has("minPrice") && o.has(price) && o.get(price).getAsLong() < c.num("minPrice", 0)) continue;
            if (c.has("maxPrice") && o.has(price) && o.get(price).getAsLong() > c.num("maxPrice", 0)) continue;
            if (!hasAttribute(c.get("specSearchOptionIdList"), o)) continue;
            out.add(o);
        }
        return out;
    }

    /** The list's sort (orderType, the sort list's id): 2 price low to high, 3 high to low; otherwise as seeded. */
    private static List<JsonObject> sorted(Call c, List<JsonObject> list) {
        long type = c.num("orderType", 1);
        if (type == 2 || type == 3) {
            list.sort(java.util.Comparator.comparingLong(o -> o.get("price").getAsLong()));
            if (type == 3) java.util.Collections.reverse(list);
        }
        return list;
    }

    /** The 属性 option of the goods: its storage size, numbered by its text. */
    private static int optionId(JsonObject o) {
        return str(o, "specDesc").hashCode() & Integer.MAX_VALUE;
    }

    /** The storage sizes (specDesc) of the goods whose field is value, one option each, under idKey / nameKey. */
    private static JsonArray storageOptions(List<JsonObject> all, String field, String value, String idKey, String nameKey) {
        JsonArray options = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject o : all) {
            if (!str(o, field).equals(value) || !seen.add(str(o, "specDesc"))) continue;
            JsonObject option = new JsonObject();
            option.addProperty(idKey, optionId(o));
            option.addProperty(nameKey, str(o, "specDesc"));
            options.add(option);
        }
        return options;
    }

    /** Whether the goods hold one of the chosen 属性 (or 筛选 spec) options (none chosen: all do). */
    private static boolean hasAttribute(JsonElement chosen, JsonObject o) {
        if (chosen == null || !chosen.isJsonArray() || chosen.getAsJsonArray().isEmpty()) return true;
        for (JsonElement e : chosen.getAsJsonArray()) {
            if (e.isJsonPrimitive() && e.getAsLong() == optionId(o)) return true;
        }
        return false;
    }

    static boolean inList(Call c, String listKey, JsonObject o, String field) {
        JsonElement l = c.get(listKey);
        if (l == null || !l.isJsonArray() || l.getAsJsonArray().isEmpty()) return true;
        if (!o.has(field)) return false;
        for (JsonElement e : l.getAsJsonArray()) {
            if (e.isJsonPrimitive() && e.getAsString().equals(o.get(field).getAsString())) return true;
        }
        return false;
    }

    /**
     * An auction entrance's time left from now: one not open yet (countdownType 1) to its opening,
     * opensHoursLater hours after the server's start, which its countdownTime names; one under way to
     * the end of its session (the session of its id), as the auction page counts down.
     */
    private static void countdown(JsonObject entrance, List<JsonObject> sessions, long started) {
        if (!entrance.has("countdownType")) return;
        long moment;
        if (entrance.get("countdownType").getAsInt() == 1) {
            moment = started + entrance.get("opensHoursLater").getAsLong() * 3_600_000L;
            entrance.addProperty("countdownTime", moment);
        } else {
            moment = StubStore.find(sessions, "biddingNo", str(entrance, "id")).get("gmtExpireTimestamp").getAsLong();
        }
        entrance.addProperty("countdownTimeStamp", Math.max(0, moment - System.currentTimeMillis()));
    }

    /**
     * Why the session takes no bid, change or cancel at that time, or null while it does: before its
     * start, after its end, and for a 暗拍 (bidType 1) in its last ten minutes, as the app's own rule
     * closes them (暗拍出价截止时间为场次结束前10分钟).
     */
    private static String biddingClosed(JsonObject session, long now) {
        if (now < session.get("gmtStartTimestamp").getAsLong()) return "场次尚未开始，暂不能出价";
        long end = session.get("gmtExpireTimestamp").getAsLong();
        if (now >= end) return "场次已结束，不能再出价、改价或取消出价";
        if (str(session, "bidType").equals("1") && now >= end - 10 * 60_000L) return "暗拍出价截止时间为场次结束前10分钟，本场已不能再出价、改价或取消出价";
        return null;
    }

    /** Whether the session has ended at that time. */
    static boolean ended(JsonObject session, long now) {
        return now >= session.get("gmtExpireTimestamp").getAsLong();
    }

    /** Whether the session has begun and not ended at that time. */
    private static boolean underWay(JsonObject session, long now) {
        return now >= session.get("gmtStartTimestamp").getAsLong() && !ended(session, now);
    }

    /** Whether the lot's session (of its biddingNo) has begun and not ended at that time. */
    private static boolean underWay(List<JsonObject> sessions, JsonObject lot, long now) {
        return underWay(StubStore.find(sessions, "biddingNo", str(lot, "biddingNo")), now);
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static JsonObject findGoods(List<JsonObject> goods, Call c) {
        JsonObject in = c.body.has("normalMerchandise") && c.body.get("normalMerchandise").isJsonObject() ? c.body.getAsJsonObject("normalMerchandise") : c.body;
        // the price request names its goods in items[] (the main goods first)
        JsonElement items = c.body.get("items");
        if (items != null && items.isJsonArray() && !items.getAsJsonArray().isEmpty()) in = items.getAsJsonArray().get(0).getAsJsonObject();
        for (String k : new String[]{"goodsId", "mainGoodsId", "merchandiseId", "id"}) {
            String v = in.has(k) && !in.get(k).isJsonNull() ? in.get(k).getAsString() : c.str(k);
            JsonObject g = StubStore.find(goods, k.equals("mainGoodsId") ? "goodsId" : k, v);
            if (g != null) return g;
        }
        return null;
    }

    private static int buyCount(Call c) {
        JsonElement n = c.body.get("normalMerchandise");
        if (n != null && n.isJsonObject() && n.getAsJsonObject().has("buyCount")) return n.getAsJsonObject().get("buyCount").getAsInt();
        return (int) c.num("buyCount", 1);
    }

    /** BuyModule's data.responseCode: 0 OK, 1 sold out, 2 not enough stock. */
    private static int stockCode(JsonObject g, int count) {
        if (g == null) return 1;
        int stock = g.has("stock") ? g.get("stock").getAsInt() : 0;
        return stock <= 0 ? 1 : stock < count ? 2 : 0;
    }

    private static JsonObject findLot(List<JsonObject> lots, Call c) {
        return findLot(lots, c.body);
    }

    private static JsonObject findLot(List<JsonObject> lots, JsonObject in) {
        for (String k : new String[]{"bidMerchandiseDetailId", "id", "merchandiseId", "goodsId"}) {
            if (in.has(k) && !in.get(k).isJsonNull()) {
                JsonObject lot = StubStore.find(lots, k.equals("bidMerchandiseDetailId") ? "id" : k, in.get(k).getAsString());
                if (lot != null) return lot;
            }
        }
        return null;
    }

    /** The lot with the caller's own bid price and its total for the number bid (allBidPrice), in fen, where the caller is logged in and has bid. */
    private static JsonObject withMyBid(Call c, JsonObject lot) {
        StubStore.User u = c.userOrNull();
        JsonObject bid = u == null ? null : StubStore.find(u.list("bid"), "merchandiseId", lot.get("merchandiseId").getAsString());
        if (bid == null) return lot;
        JsonObject o = lot.deepCopy();
        o.addProperty("bidPrice", bid.get("bidPrice").getAsLong());
        o.addProperty("allBidPrice", bid.get("bidPrice").getAsLong() * bid.get("num").getAsLong());
        return o;
    }
}
