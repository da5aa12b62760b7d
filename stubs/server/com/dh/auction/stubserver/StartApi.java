package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): what the start and the tabs ask for. The start-up
 * activity popups (seed "activityPops", each account's own until it marks one read), the Mine tab's order counters (from the user's orders:
 * status 1 unpaid, 3 paid, 4 shipped), its seller counters (the pending 暗拍议价 bids), the price-adjust notices (none),
 * the latest unpaid order whose payment time ran out (the survey check), and whether the user has
 * signed the Ping An wallet contract (false until the app signs it).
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
            return Call.ok(d);
        });
        // the joint seller's counters, encrypted as the app reads them
        s.route(ApiUrls.unionCountV2Url, c -> Call.okSecret(new JsonObject()));
        // AdjustPriceData and the direct seller's goods waiting for a new price
        s.route(ApiUrls.priceUpdateNoticeUrl, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("directNum", 0);
            d.addProperty("sellerNum", 0);
            d.addProperty("totalNum", 0);
            return Call.ok(d);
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
}
