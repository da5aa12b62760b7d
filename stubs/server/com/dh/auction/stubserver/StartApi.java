package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): what the start and the tabs ask for. The start-up
 * activity popups (seed "activityPops", each account's own until it marks one read), the Mine tab's
 * order counters (from the user's orders: status 1 unpaid, 3 paid, 4 shipped), its seller counters
 * (from the seller's joint and direct orders, goods and bargainings: SellerApi, SellerShipApi), the
 * price-adjust notices (the goods asked to reprice, until the seller closes the home's overlay on
 * them; the stand-in holds no direct goods), the latest unpaid order whose payment time ran out (the
 * survey check), and whether the user has signed the Ping An wallet contract (false until the app
 * signs it).
 */
final class StartApi {

    private StartApi() {
    }

    static void register(StubServer s) {
        StubStore store = s.store;
        // the popups the person has not marked read (MessageApi, readMessage)
        s.route(ApiUrls.activityPopUrl, c -> {
            JsonArray pops = new JsonArray();
            if (c.userOrNull() == null) pops = store.array("activityPops");
            else for (JsonObject p : SellerApi.seeded(c, "activityPop")) if (p.get("status").getAsInt() == 1) pops.add(p);
            return Call.ok(UploadApi.withFileUrls(c, pops, "pictureUrl"));
        });
        // OrderCountBean
        s.route(ApiUrls.orderCountV2Url, c -> {
            int unpaid = 0, notSend = 0, notReceived = 0;
            for (JsonObject o : c.user().list("order")) {
                int st = o.get("status").getAsInt();
                if (st == 1) unpaid++;
                if (st == 3) notSend++;
                if (st == 4) notReceived++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("unpaid", unpaid);
            d.addProperty("notSend", notSend);
            d.addProperty("notReceived", notReceived);
            d.addProperty("afterSale", c.user().list("afterSale").size());
            d.addProperty("sellerBiddingBargainingPriceDetails", SellerApi.pendingBargainings(c));
            // the direct-sale orders to ship (1, and 8 to ship again) and shipped; the goods asked to reprice (待调价)
            List<JsonObject> direct = SellerApi.seeded(c, "directOrder");
            d.addProperty("directAgentOrderCountToBeDelivered", count(direct, "status", 1) + count(direct, "status", 8));
            d.addProperty("directAgentOrderCountToBeReceived", count(direct, "status", 2));
            d.addProperty("onShelfDetails", waitingForPrice(c, false));
            return Call.ok(d);
        });
        // the joint seller's counters, encrypted as the app reads them: orders to ship, frozen and
        // cancelled; goods to be listed (待确认) and on sale; goods whose bargaining was agreed (待成交)
        s.route(ApiUrls.unionCountV2Url, c -> {
            List<JsonObject> goods = SellerApi.seeded(c, "sellerGood");
            JsonObject d = new JsonObject();
            d.addProperty("toDeliveredOrderCount", SellerApi.count(c, 3));
            d.addProperty("freezeOrderCount", SellerApi.count(c, 8));
            d.addProperty("canceledOrderCount", SellerApi.count(c, 6));
            d.addProperty("amountOfWaitConfirmPrice", count(goods, "merchandiseStatus", 17));
            d.addProperty("forSaleMerCount", count(goods, "merchandiseStatus", 20));
            int agreed = 0;
            for (JsonObject b : SellerApi.seeded(c, "bargaining")) {
                if (b.get("sellType").getAsInt() == 1 && b.get("status").getAsInt() == 2 && b.get("result").getAsInt() == 2) agreed++;
            }
            d.addProperty("bargainAgreeCount", agreed);
            return Call.okSecret(d);
        });
        // AdjustPriceData (the home's overlay): a seller's goods asked to reprice, all joint goods here,
        // less those the seller closed the overlay on
        s.route(ApiUrls.priceUpdateNoticeUrl, c -> {
            StubStore.User u = c.userOrNull();
            int seller = u != null && u.profile.get("sellerType").getAsInt() != 0 ? waitingForPrice(c, true) : 0;
            JsonObject d = new JsonObject();
            d.addProperty("directNum", 0);
            d.addProperty("sellerNum", seller);
            d.addProperty("totalNum", seller);
            return Call.ok(d);
        });
        // the overlay closed: the goods it counted are not counted on it again for this person
        s.route(ApiUrls.priceUpdateNoticeCloseUrl, c -> {
            for (JsonObject g : SellerApi.seeded(c, "sellerGood")) if (waitsForPrice(g)) g.addProperty("priceNoticeClosed", true);
            return Call.ok(true);
        });
        s.route(ApiUrls.directMerchandiseTotalUrl, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("priceUpdateNum", 0);
            return Call.ok(d);
        });
        // OrderTimeOutNoticeBean.Data: the latest unpaid order past its payment time, or null
        s.route(ApiUrls.orderTimeoutNoticeUrl, c -> {
            JsonObject latest = null;
            for (JsonObject o : c.user().list("order")) {
                if (o.get("status").getAsInt() == 1 && o.has("payExpireTime")
                        && o.get("payExpireTime").getAsLong() < System.currentTimeMillis()
                        && (latest == null || o.get("payExpireTime").getAsLong() > latest.get("payExpireTime").getAsLong())) {
                    latest = o;
                }
            }
            if (latest == null) return Call.ok(null);
            JsonObject d = new JsonObject();
            d.add("orderNo", latest.get("orderNo"));
            d.add("orderPrice", latest.get("totalAmount"));
            d.addProperty("cancelTime", String.valueOf(latest.get("payExpireTime").getAsLong()));
            return Call.ok(d);
        });
        // GET: data true once the wallet contract is signed; POST signs it
        s.route(ApiUrls.pinganWalletRegisterUrl, c -> {
            JsonObject settings = c.user().settings;
            if ("POST".equals(c.method)) settings.addProperty("pinganWalletSigned", true);
            return Call.ok(settings.has("pinganWalletSigned"));
        });
    }

    private static int count(List<JsonObject> list, String field, int value) {
        int n = 0;
        for (JsonObject o : list) if (o.get(field).getAsInt() == value) n++;
        return n;
    }

    /** The seller's goods the platform asks to reprice; unclosed: only those the home's overlay was not closed on. */
    private static int waitingForPrice(Call c, boolean unclosed) {
        int n = 0;
        for (JsonObject g : SellerApi.seeded(c, "sellerGood")) if (waitsForPrice(g) && !(unclosed && g.has("priceNoticeClosed"))) n++;
        return n;
    }

    private static boolean waitsForPrice(JsonObject g) {
        return g.has("waitPriceUpdate") && g.get("waitPriceUpdate").getAsBoolean();
    }
}
