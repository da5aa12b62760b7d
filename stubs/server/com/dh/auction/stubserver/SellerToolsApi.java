package com.dh.auction.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): the seller's tools over SellerApi's lists. The finished
 * after-sale records (AfterSaleRecordActVM) and the after-sale counts of the Mine tab
 * (CornerCountModel), AES-encrypted as they decrypt them; the filter conditions of the bargaining
 * screens (the categories, brands and models of the bids of a status); the unpaid deduction records
 * (DeductionListActivity).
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
            d.add("afterSaleOrderDTO", a);
            d.add("oldMerchandise", goods);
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
        // {status, requestType 2, [categoryId]}: the conditions of the bids of that status
        s.route(ApiUrls.bargainingSearchProductUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : SellerApi.seeded(c, "bargaining")) {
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
    }
}
