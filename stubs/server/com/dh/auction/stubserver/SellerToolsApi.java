package com.dh.auction.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): the seller's tools over SellerApi's lists. The finished
 * after-sale records (AfterSaleRecordActVM) and the after-sale counts of the Mine tab
 * (CornerCountModel), AES-encrypted as they decrypt them; the filter conditions of the bargaining
 * screens (the categories, brands and models of the bids of a status); the unpaid deduction records
 * (DeductionListActivity); the video evidence's goods, codes and submitted videos.
 */
final class SellerToolsApi {

    private SellerToolsApi() {
    }

    static void register(StubServer s) {
        // {[sellerDealStatus 1 make up, 2 return, 3 refund, 4 appeal], pageNum, pageSize}: the solved orders
        s.route(ApiUrls.sellerAftersaleRecordsUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : SellerApi.seeded(c, "sellerAfterSale")) {
                long deal = a.get("sellerDealStatus").getAsLong();
                if (a.get("appOrderFlag").getAsLong() != 2) continue;
                if (c.has("sellerDealStatus") && deal != c.num("sellerDealStatus", 0)) continue;
                JsonObject r = a.deepCopy();
                r.add("saleOrderNo", a.get("saleBiddingOrderNo"));
                r.add("saleMerchandiseId", a.get("oldMerchandiseId"));
                // the record's type: 1 make up, 3 return and refund, 4 refund, 2 closed (appeal)
                r.addProperty("status", deal == 1 ? 1 : deal == 2 ? 3 : deal == 3 ? 4 : 2);
                r.addProperty("scmOutChannel", 0);
                r.addProperty("refundMoney", String.format("%.2f", (a.has("returnMoney") ? a.get("returnMoney").getAsLong() : 0) / 100.0));
                list.add(r);
            }
            return Call.okSecret(c.page(list));
        });
        // {oldMerchandiseId, [orderNo]}: the order with its goods
        s.route(ApiUrls.sellerAftersaleOrderDetailUrl, c -> {
            JsonObject a = null;
            for (JsonObject o : SellerApi.seeded(c, "sellerAfterSale")) {
                if (!o.get("oldMerchandiseId").getAsString().equals(c.str("oldMerchandiseId"))) continue;
                if (c.has("orderNo") && !o.get("orderNo").getAsString().equals(c.str("orderNo"))) continue;
                a = o;
            }
            if (a == null) return Call.fail("400", "售后单不存在");
            JsonObject goods = new JsonObject();
            goods.add("merchandiseId", a.get("oldMerchandiseId"));
            for (String k : new String[]{"model", "skuDesc", "evaluationLevel", "fineness", "transactionPrice"}) goods.add(k, a.get(k));
            JsonObject d = new JsonObject();
            // what may still go back to the buyer (a make-up's upper limit, in fen): the price paid (yuan) less what was returned
            JsonObject dto = a.deepCopy();
            dto.addProperty("canRefundMoney", String.valueOf(a.get("transactionPrice").getAsLong() * 100 - (a.has("returnMoney") ? a.get("returnMoney").getAsLong() : 0)));
            d.add("afterSaleOrderDTO", dto);
            d.add("oldMerchandise", goods);
            d.add("sellerAfterSaleInformationDTOList", a.get("sellerAfterSaleInformationDTOList"));
            return Call.okSecret(d);
        });
        s.route(ApiUrls.sellerAftersaleCountUrl, c -> {
            int pending = 0, solved = 0;
            for (JsonObject a : SellerApi.seeded(c, "sellerAfterSale")) {
                long flag = a.get("appOrderFlag").getAsLong();
                if (flag == 0) pending++;
                if (flag == 2) solved++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("afterSalePendingCount", pending);
            o.addProperty("afterSaleRecordsCount", solved);
            return Call.okSecret(o);
        });
        // {status, requestType 2, [categoryId]}: the conditions of the bids of that status; the buyer's
        // screens ask {refresh, [requestDateType], requestType 1, [categoryId]}: those of the buyer's own bargainings
        s.route(ApiUrls.bargainingSearchProductUrl, c -> {
            if (c.num("requestType", 2) == 1) return Call.ok(GoodsApi.conditions(c, BuyerApi.bargainings(c)));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : SellerApi.bids(c)) {
                if (b.get("status").getAsLong() == c.num("status", 1)) list.add(b);
            }
            return Call.ok(GoodsApi.conditions(c, list));
        });
        // {pageNum, pageSize}: the unpaid deduction records (amounts in fen)
        s.route(ApiUrls.deductionRecordListUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : SellerApi.seeded(c, "deduction")) {
                if (d.get("status").getAsLong() != 1) continue;
                JsonObject r = d.deepCopy();
                r.add("needPayAmount", d.get("amount"));
                r.add("payableAmount", d.get("amount"));
                r.add("deductionAmount", d.get("amount"));
                r.add("createTime", d.get("gmtCreated"));
                r.add("businessType", d.get("deductionType"));
                list.add(r);
            }
            return Call.ok(c.page(list));
        });
        registerVideos(s);
    }

    /**
     * Video evidence (VideoEvidenceGoodsScanVM, VideoUploadVM): the goods a video is about, looked up
     * by the parcel's logistics number (the user's orders), the number of a goods the user bought, or
     * the seller's goods number or IMEI, the code of a new video and the submitted video, kept in the
     * user's "video" list. Replies are AES-encrypted as the app decrypts them.
     */
    private static void registerVideos(StubServer s) {
        // ?expressNo=: the goods of the user's order sent under that number
        s.route(ApiUrls.videoCheckExpressNoUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : c.user().list("order")) {
                if (!order.has("expressNo") || !order.get("expressNo").getAsString().equals(c.str("expressNo"))) continue;
                for (JsonElement e : order.getAsJsonArray("orderDetailList")) list.add(goods(e.getAsJsonObject()));
            }
            return list.isEmpty() ? Call.fail("1001", "物流单号不存在") : Call.okSecret(list);
        });
        // ?merchandiseId=: the seller's own goods of that number
        s.route(ApiUrls.videoCheckMerchandiseIdUrl, c -> {
            for (JsonObject g : SellerApi.seeded(c, "sellerGood")) {
                if (g.get("merchandiseId").getAsString().equals(c.str("merchandiseId"))) return Call.okSecret(goods(g));
            }
            return Call.fail("1001", "物品不存在");
        });
        // ?merchandise=: the goods of that number among the user's bought goods (its orders paid, not cancelled)
        s.route(ApiUrls.videoCheckMerchandiseUrl, c -> {
            for (JsonObject order : c.user().list("order")) {
                if (order.get("status").getAsInt() == 1 || order.get("status").getAsInt() == 6) continue;
                for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
                    if (e.getAsJsonObject().get("merchandiseId").getAsString().equals(c.str("merchandise"))) return Call.okSecret(goods(e.getAsJsonObject()));
                }
            }
            return Call.fail("1001", "物品不存在");
        });
        // ?imei=: the seller's own goods of that IMEI (none: an empty list)
        s.route(ApiUrls.videoCheckImeiUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : SellerApi.seeded(c, "sellerGood")) {
                if (g.has("imei") && g.get("imei").getAsString().equals(c.str("imei"))) list.add(goods(g));
            }
            return Call.okSecret(list);
        });
        // a new video's code, which names the recording and its upload
        s.route(ApiUrls.videoCodeUrl, c -> Call.envelope("0000", "成功",
                StubCrypto.encryptAes("V" + c.store().nextId(), StubCrypto.AES_KEY)));
        // {expressNo, fileId, type, videoCode, point, duration, imeis, merchandiseIds}: the uploaded video
        s.route(ApiUrls.videoSubmitUrl, c -> {
            if (Call.blank(c.str("fileId")) || Call.blank(c.str("videoCode"))) return Call.fail("1002", "视频未上传");
            JsonObject v = new JsonObject();
            v.addProperty("id", c.store().nextId());
            for (String key : new String[]{"videoCode", "fileId", "expressNo", "type", "duration", "point", "merchandiseIds", "imeis"}) {
                if (c.get(key) != null) v.add(key, c.get(key));
            }
            v.addProperty("gmtCreated", System.currentTimeMillis());
            // the uploaded file, in this server's bucket under the file's id (OssBucket)
            for (java.util.Map.Entry<String, byte[]> o : s.bucket.objects.entrySet()) {
                if (!o.getKey().endsWith("/" + c.str("fileId"))) continue;
                v.addProperty("fileUrl", s.bucket.endpoint() + "/" + OssBucket.BUCKET + "/" + o.getKey());
                v.addProperty("videoSizeV2", o.getValue().length);
            }
            if (!v.has("fileUrl")) return Call.fail("1002", "视频未上传");
            v.addProperty("expired", false);
            v.addProperty("pictureUrl", "");
            c.user().list("video").add(0, v);
            return Call.envelope("0000", "成功", StubCrypto.encryptAes("true", StubCrypto.AES_KEY));
        });
    }

    /** A goods record as the video screens read it (GoodsDataBean). */
    private static JsonObject goods(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "merchandiseId", "brand", "model", "skuDesc", "evaluationLevel", "imei"}) {
            if (g.has(key)) o.add(key, g.get(key));
        }
        return o;
    }
}
