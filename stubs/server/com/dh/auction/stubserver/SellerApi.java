package com.dh.auction.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiUrls;
import com.dh.auction.stubserver.StubServer.Api;

/**
 * Stand-in backend (not the real server): the seller's side. After-sale orders of the seller's
 * goods (AfterSaleManageVM: list by appOrderFlag and sellerDealStatus, operations; replies
 * AES-encrypted as the view model decrypts them), bargaining (AuctionDiscussListViewModel: bids
 * below the reserve price, their counts, agree/reject one or a batch), the seller's goods
 * (UnionSaleManageActViewModel / UnionSaleGoodsOperateVM: list by status, on/off shelf, prices) and
 * fee deductions (DeductionPayResultActivity:
 * a batch of unpaid deduction records is taken from the seller's balance, or fails where the balance
 * is short). Each account starts with the seed's "sellerAfterSales", "bargainings", "deductions",
 * "sellerBalance" and "sellerGoods". The sell page (GoodsIssueActivity) shows the seed's "issueRankings"; joint orders are the seed's "jointOrders".
 */
final class SellerApi {

    private SellerApi() {
    }

    static void register(StubServer s) {
        // {appOrderFlag, [sellerDealStatus], pageNum, pageSize}
        s.route(ApiUrls.sellerAftersaleOrderListUrl, c -> {
            long flag = c.num("appOrderFlag", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : seeded(c, "sellerAfterSale")) {
                if (a.get("appOrderFlag").getAsLong() != flag) continue;
                if (c.has("sellerDealStatus") && a.get("sellerDealStatus").getAsLong() != c.num("sellerDealStatus", 0)) continue;
                list.add(a);
            }
            return Call.okSecret(c.page(list));
        });
        // {operationType (7 refund, 10 make up the difference, 11 return goods, 12 appeal), saleOrderNo,
        // [afterSaleInformationDTO {extraExplain, phoneImages, videoFile, newVideoFile[]} of an appeal], ...}:
        // a pending order moves to processing under the second-level filter of that operation.
        s.route(ApiUrls.sellerAftersaleOperationUrl, c -> {
            String no = c.required("saleOrderNo", "售后单不存在");
            JsonObject a = StubStore.find(seeded(c, "sellerAfterSale"), "saleBiddingOrderNo", no);
            if (a == null) a = StubStore.find(seeded(c, "sellerAfterSale"), "orderNo", no);
            if (a == null) return Call.fail("400", "售后单不存在");
            if (a.get("appOrderFlag").getAsLong() != 0) return Call.fail("400", "售后单已处理");
            long op = c.num("operationType", 0);
            int deal = op == 10 ? 1 : op == 11 ? 2 : op == 7 ? 3 : op == 12 ? 4 : 0;
            if (deal == 0) return Call.fail("400", "操作类型错误");
            a.addProperty("appOrderFlag", 1);
            a.addProperty("sellerDealStatus", deal);
            // the app sends the make-up in yuan; the records keep fen
            if (c.has("returnMoney")) a.addProperty("returnMoney", c.num("returnMoney", 0) * 100);
            // an appeal keeps the seller's note, pictures and videos, which the detail answers
            if (op == 12) {
                com.google.gson.JsonArray appeals = new com.google.gson.JsonArray();
                appeals.add(c.get("afterSaleInformationDTO"));
                a.add("sellerAfterSaleInformationDTOList", appeals);
            }
            a.addProperty("gmtModify", System.currentTimeMillis());
            return Call.okSecret(true);
        });
        // {status (1 pending, 2 handled), pageNum, pageSize, [sellType], [models[]], [evaluationLevels[]],
        // [merchandiseId(String) | imei | model], [result], [fixedMinValue/fixedMaxValue | sectionMinValue/sectionMaxValue],
        // [controllTimeStart/controllTimeEnd]}; each bid with its 议价下调比例 (bargainingProportion)
        s.route(ApiUrls.sellerBargainingListUrl, c -> Call.ok(c.page(bargainings(c, true))));
        // the pending counts of joint (sellType 1) and direct (sellType 2) goods
        s.route(ApiUrls.sellerBargainingListCountUrl, c -> {
            int seller = 0, direct = 0;
            for (JsonObject b : bargainings(c, false)) {
                if (b.get("sellType").getAsLong() == 1) seller++;
                else direct++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("sellerNum", seller);
            o.addProperty("directNum", direct);
            return Call.ok(o);
        });
        // {id, status 2, result (2 agree, 3 reject)}
        s.route(ApiUrls.bargainingUpdateUrl, c -> {
            c.requireSign();
            JsonObject b = StubStore.find(bids(c), "id", c.required("id", "议价不存在"));
            if (b == null) return Call.fail("400", "议价不存在");
            if (b.get("status").getAsLong() != 1) return Call.fail("400", "该议价已处理");
            long result = c.num("result", 0);
            if (result != 2 && result != 3) return Call.fail("400", "参数错误");
            b.addProperty("status", 2);
            b.addProperty("result", result);
            b.addProperty("controllTime", System.currentTimeMillis());
            JsonObject o = new JsonObject();
            o.addProperty("totalNum", 1);
            com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
            ids.add(b.get("id"));
            o.add("ids", ids);
            return Call.ok(o);
        });
        // {result (2 agree, 3 reject), selectAll, ids[] (with selectAll the rows unticked, left out); with selectAll the filters:
        // [sellType], [models[]], [merchandiseId], [fixedMinValue/fixedMaxValue | sectionMinValue/sectionMaxValue, 0 = open]}:
        // every pending bargaining chosen gets the result, except an agreement on goods already sold (another of its bids agreed,
        // before or in this batch); one of ids chosen that timed out meanwhile is named in gmtEndMerchandiseIdList, one agreed
        // meanwhile (its goods sold) in merchandiseIdList, as are the goods of an agreement not made, with the bids still open on those goods as ids
        s.route(ApiUrls.bargainingUpdateBatchUrl, c -> {
            // the app signs the batch before it adds sellType to the body, its float section bounds as Java writes a float ("5.0")
            JsonObject signed = c.body.deepCopy();
            signed.remove("sellType");
            for (String k : new String[]{"sectionMinValue", "sectionMaxValue"}) {
                if (signed.has(k)) signed.addProperty(k, String.valueOf(signed.get(k).getAsFloat()));
            }
            if (Call.blank(c.header("sign")) || !StubCrypto.signMatches(c.header("sign"), signed, c.header("timestamp"))) {
                return Call.fail(StubStore.CODE_SIGN, "签名错误");
            }
            long result = c.num("result", 0);
            if (result != 2 && result != 3) return Call.fail("400", "参数错误");
            boolean all = "true".equals(c.str("selectAll"));
            java.util.Set<String> ids = new java.util.HashSet<>();
            for (JsonElement e : arrayOf(c.get("ids"))) ids.add(e.getAsString());
            com.google.gson.JsonArray done = new com.google.gson.JsonArray();
            com.google.gson.JsonArray ended = new com.google.gson.JsonArray();
            com.google.gson.JsonArray sold = new com.google.gson.JsonArray();
            long now = System.currentTimeMillis();
            for (JsonObject b : bids(c)) {
                if (b.get("status").getAsLong() != 1) {
                    long was = b.get("result").getAsLong();
                    if (!all && ids.contains(b.get("id").getAsString()) && was != 3) (was == 4 ? ended : sold).add(b.get("merchandiseId"));
                    continue;
                }
                if (all == ids.contains(b.get("id").getAsString())) continue; // not chosen, or left out of 全选
                if (all) {
                    if (c.has("sellType") && b.get("sellType").getAsLong() != c.num("sellType", 0)) continue;
                    if (!GoodsApi.inList(c, "models", b, "model")) continue;
                    if (c.has("merchandiseId") && !c.str("merchandiseId").equals(b.get("merchandiseId").getAsString())) continue;
                    if (!inSection(c, b)) continue;
                }
                if (result == 2 && sold(c, b)) {
                    if (!sold.contains(b.get("merchandiseId"))) sold.add(b.get("merchandiseId"));
                    continue;
                }
                b.addProperty("status", 2);
                b.addProperty("result", result);
                b.addProperty("controllTime", now);
                done.add(b.get("id"));
            }
            com.google.gson.JsonArray open = new com.google.gson.JsonArray();
            for (JsonObject b : bids(c)) if (b.get("status").getAsLong() == 1 && sold.contains(b.get("merchandiseId"))) open.add(b.get("id"));
            JsonObject o = new JsonObject();
            o.add("ids", open);
            o.addProperty("totalNum", done.size());
            o.add("merchandiseIdList", sold);
            o.add("gmtEndMerchandiseIdList", ended);
            return Call.ok(o);
        });
        deductions(s);
        goods(s);
        jointOrders(s);
        // {type (1 hot sale, 2 price rise)}: the sell page's ranking of that type, AES-encrypted array
        s.route(ApiUrls.pickupShowDataUrl, c -> {
            c.user();
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonElement e : c.store().array("issueRankings")) {
                if (e.getAsJsonObject().get("type").getAsLong() == c.num("type", 1)) list.add(e);
            }
            return Call.okSecret(list);
        });
        // {productId}: whether the model may be published (a ranking row's model of status 1)
        s.route(ApiUrls.detectionEnabledUrl, c -> {
            c.user();
            for (JsonElement e : c.store().array("issueRankings")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("modelId").getAsLong() == c.num("productId", -1) && r.get("status").getAsLong() == 1) return Call.ok(true);
            }
            return Call.fail("400", "该机型暂不支持发布");
        });
    }

    /**
     * The seller's goods by list status (merchandiseStatus: 17 to be listed, 1/2 in review, 20 on sale,
     * 5 sold, 18 settled, 6 taken off); "waitPriceUpdate" marks goods the platform asks to reprice
     * (the list's merchandiseStatus 26).
     */
    private static void goods(StubServer s) {
        // {statusList[], source, pageNum, pageSize, [merchandiseId], [merchandiseStatus 26]}
        s.route(ApiUrls.merchandiseListV2Url, c -> {
            java.util.Set<Long> statuses = new java.util.HashSet<>();
            for (JsonElement e : arrayOf(c.get("statusList"))) statuses.add(e.getAsLong());
            boolean repricing = c.num("merchandiseStatus", 0) == 26;
            List<JsonObject> list = new ArrayList<>();
            int waitUpdate = 0;
            for (JsonObject g : seeded(c, "sellerGood")) {
                boolean wait = g.has("waitPriceUpdate") && g.get("waitPriceUpdate").getAsBoolean();
                if (wait) waitUpdate++;
                if (!statuses.isEmpty() && !statuses.contains(g.get("merchandiseStatus").getAsLong())) continue;
                if (repricing && !wait) continue;
                if (c.has("merchandiseId") && !c.str("merchandiseId").equals(g.get("merchandiseId").getAsString())) continue;
                list.add(g);
            }
            JsonObject o = new JsonObject();
            o.add("data", c.page(list));
            o.addProperty("waitUpdateSellerNum", waitUpdate);
            o.addProperty("waitUpdateDirectNum", 0);
            o.addProperty("waitExamineNum", 0);
            o.addProperty("examineFailNum", 0);
            return Call.okSecret(o);
        });
        // {merchandiseId, channel}: goods on sale are taken off
        s.route(ApiUrls.offShelfUrl, c -> {
            JsonObject g = goodsOf(c);
            if (g.get("merchandiseStatus").getAsLong() != 20) return Call.fail("400", "商品不在销售中");
            g.addProperty("merchandiseStatus", 6);
            return Call.ok(true);
        });
        // {merchandiseId, channel}: goods to be listed or taken off go on sale
        s.route(ApiUrls.onShelfUrl, c -> {
            JsonObject g = goodsOf(c);
            long st = g.get("merchandiseStatus").getAsLong();
            if (st != 17 && st != 6) return Call.fail("400", "商品不可上架");
            g.addProperty("merchandiseStatus", 20);
            return Call.ok(true);
        });
        // {merchandiseId, bidType, bargaining, [reservePrice], [oncePrice], [retailPrice]} (prices in yuan, as typed)
        Api price = c -> {
            JsonObject g = goodsOf(c);
            long st = g.get("merchandiseStatus").getAsLong();
            if (st != 17 && st != 20 && st != 6) return Call.fail("400", "商品不可改价");
            if (!c.has("reservePrice") && !c.has("oncePrice")) return Call.fail("400", "请输入价格");
            if (c.has("reservePrice")) g.addProperty("reservePrice", String.valueOf(c.num("reservePrice", 0)));
            if (c.has("oncePrice")) g.addProperty("oncePrice", String.valueOf(c.num("oncePrice", 0)));
            g.addProperty("bidType", c.str("bidType"));
            g.addProperty("bargaining", c.num("bargaining", 0));
            g.addProperty("waitPriceUpdate", false);
            if (c.path.endsWith("onShelf")) g.addProperty("merchandiseStatus", 20);
            return Call.ok(true);
        };
        s.route(ApiUrls.priceUpdateUrl, price);
        s.route(ApiUrls.priceUpdateOnShelfUrl, price);
        goodsDetail(s);
    }

    /**
     * The joint goods' detail (UnionSaleGoodsDetailAct) and what its 改价 and 删除 ask of the same goods:
     * the price form's references and bargaining range (ModifyPricePopWindow) and the deletion.
     */
    private static void goodsDetail(StubServer s) {
        // {id} or {merchandiseId}: the seller's goods, its list status as the detail's status; a joint
        // order's goods (sold) by merchandiseId
        s.route(ApiUrls.merchandiseDetailUrl, c -> {
            List<JsonObject> goods = seeded(c, "sellerGood");
            JsonObject g = c.has("id") ? StubStore.find(goods, "id", c.str("id")) : StubStore.find(goods, "merchandiseId", c.str("merchandiseId"));
            if (g == null && !c.has("id")) g = soldGoods(c, c.str("merchandiseId"));
            if (g == null) return Call.fail("400", "商品不存在");
            JsonObject d = g.deepCopy();
            d.add("status", g.get("merchandiseStatus"));
            return Call.okSecret(d);
        });
        // {merchandiseId}: the scanned code's goods of the seller, a joint goods (source 1: the stand-in's seller goods all are)
        s.route(ApiUrls.scanInfoUrl, c -> {
            JsonObject d = goodsOf(c).deepCopy();
            d.addProperty("source", 1);
            return Call.okSecret(d);
        });
        // ?merchandiseId=&sceneType=: the market's fixed-price goods on sale of the goods' model, storage
        // and level (the lowest two, in fen; the lowest in yuan as the reference price) and the goods'
        // current prices (fen) as its last pricing
        s.route(ApiUrls.referPriceUrl, c -> {
            JsonObject g = goodsOf(c);
            List<Long> prices = new ArrayList<>();
            for (JsonObject m : StubStore.objects(c.store().array("goods"))) {
                if (java.util.Objects.equals(m.get("model"), g.get("model")) && java.util.Objects.equals(m.get("specDesc"), g.get("skuDesc"))
                        && java.util.Objects.equals(m.get("evaluationLevel"), g.get("evaluationLevel"))) prices.add(m.get("price").getAsLong());
            }
            java.util.Collections.sort(prices);
            com.google.gson.JsonArray details = new com.google.gson.JsonArray();
            for (int i = 0; i < Math.min(2, prices.size()); i++) {
                JsonObject d = new JsonObject();
                d.addProperty("priceType", i + 1);
                d.addProperty("priceTypeName", i == 0 ? "在售最低价" : "在售次低价");
                d.addProperty("price", prices.get(i));
                d.add("evaluationLevel", g.get("evaluationLevel"));
                d.addProperty("onSaleNum", prices.size());
                details.add(d);
            }
            JsonObject onSale = new JsonObject();
            onSale.addProperty("show", true);
            onSale.addProperty("match", !prices.isEmpty());
            onSale.add("priceDetailList", details);
            JsonObject record = new JsonObject();
            record.addProperty("reservePrice", g.get("reservePrice").getAsLong() * 100);
            record.addProperty("oncePrice", g.get("oncePrice").getAsLong() * 100);
            JsonObject o = new JsonObject();
            if (!prices.isEmpty()) o.addProperty("referPrice", String.valueOf(prices.get(0) / 100));
            o.add("onSalePrice", onSale);
            o.add("priceRecord", record);
            return Call.okSecret(o);
        });
        // {categoryId, reservePrice in fen}: the bargaining range of that price, by the seed's rule (bargainingPriceInterval), in fen
        s.route(ApiUrls.bargainingPriceIntervalUrl, c -> {
            JsonObject rule = c.store().seedObject("bargainingPriceInterval");
            long price = c.num("reservePrice", 0);
            JsonObject o = new JsonObject();
            o.addProperty("minBargainingPrice", String.valueOf(price * rule.get("minPercent").getAsLong() / 100));
            o.addProperty("maxBargainingPrice", String.valueOf(price * rule.get("maxPercent").getAsLong() / 100));
            return Call.okSecret(o);
        });
        // {id, channel}: goods to be listed or taken off leave the seller's goods
        s.route(ApiUrls.deleteMerchandiseUrl, c -> {
            List<JsonObject> goods = seeded(c, "sellerGood");
            JsonObject g = StubStore.find(goods, "id", c.required("id", "商品不存在"));
            if (g == null) return Call.fail("400", "商品不存在");
            long st = g.get("merchandiseStatus").getAsLong();
            if (st != 17 && st != 6) return Call.fail("400", "商品不可删除");
            goods.remove(g);
            return Call.okSecret(true);
        });
    }

    /** A joint order's goods (sold) of that merchandiseId, or null. */
    private static JsonObject soldGoods(Call c, String merchandiseId) {
        for (JsonObject o : seeded(c, "jointOrder")) {
            JsonObject d = StubStore.find(StubStore.objects(o.getAsJsonArray("devices")), "merchandiseId", merchandiseId);
            if (d == null) continue;
            JsonObject g = d.deepCopy();
            g.addProperty("merchandiseStatus", 5);
            return g;
        }
        return null;
    }

    private static JsonObject goodsOf(Call c) {
        JsonObject g = StubStore.find(seeded(c, "sellerGood"), "merchandiseId", c.required("merchandiseId", "商品不存在"));
        if (g == null) throw new Call.Failure("400", "商品不存在");
        return g;
    }

    private static void deductions(StubServer s) {
        // {recordNoList[]}: accepted (data true) where every record is this seller's and unpaid
        s.route(ApiUrls.startBatchDeductUrl, c -> {
            List<JsonObject> records = records(c);
            if (records == null) return Call.fail("400", "扣款记录不存在或已支付");
            StubStore.User u = c.user();
            synchronized (u) {
                long balance = u.settings.has("sellerBalance") ? u.settings.get("sellerBalance").getAsLong()
                        : c.store().seed.has("sellerBalance") ? c.store().seed.get("sellerBalance").getAsLong() : 0;
                long total = 0;
                for (JsonObject r : records) total += r.get("amount").getAsLong();
                // 2 paid, 4 failed (balance short)
                int result = total <= balance ? 2 : 4;
                if (result == 2) balance -= total;
                u.settings.addProperty("sellerBalance", balance);
                for (JsonObject r : records) {
                    r.addProperty("deductResult", result);
                    if (result == 2) r.addProperty("status", 2);
                }
            }
            return Call.ok(true);
        });
        // {recordNoList[]}: the state of their deduction (1 while none was started)
        s.route(ApiUrls.uniformDeductionResultUrl, c -> {
            JsonObject o = new JsonObject();
            int result = 1;
            for (JsonElement e : arrayOf(c.get("recordNoList"))) {
                JsonObject r = StubStore.find(seeded(c, "deduction"), "recordNo", e.getAsString());
                if (r != null && r.has("deductResult")) result = r.get("deductResult").getAsInt();
            }
            o.addProperty("result", result);
            return Call.ok(o);
        });
    }

    /**
     * Joint orders (SellerOrderListActivity, SellerOrderDetailActivity): the seed's "jointOrders",
     * listed by status (3 to ship, 4 shipped, 5 done, 8 frozen, 6 cancelled) or searched by number,
     * with their counts, detail and devices; replies AES-encrypted as the screens decrypt them.
     */
    private static void jointOrders(StubServer s) {
        // {status, pageNum, pageSize, [settlementStatus], [pickupStatus]} or {orderNo | merchandiseIdList | imeiList, pageNum, pageSize}
        s.route(ApiUrls.sellerOrderListUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : seeded(c, "jointOrder")) {
                if (c.has("status") && o.get("status").getAsLong() != c.num("status", 0)) continue;
                if (c.has("settlementStatus") && o.get("settlementStatus").getAsLong() != c.num("settlementStatus", 0)) continue;
                if (c.has("orderNo") && !c.str("orderNo").equals(o.get("orderNo").getAsString())) continue;
                // pickupStatus 1: still to pick or book (no express number), 2: booked, to be collected
                if (c.has("pickupStatus") && o.get("expressNo").getAsString().isEmpty() != (c.num("pickupStatus", 0) == 1)) continue;
                if (!matchesDevice(o, c, "merchandiseIdList", "merchandiseId") || !matchesDevice(o, c, "imeiList", "imei")) continue;
                JsonObject row = o.deepCopy();
                row.remove("devices");
                list.add(row);
            }
            return Call.okSecret(c.page(list));
        });
        s.route(ApiUrls.sellerOrderCountByStatusUrl, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("toDeliveredCount", count(c, 3));
            o.addProperty("freezeCount", count(c, 8));
            return Call.okSecret(o);
        });
        // ?orderStatus=: the counts by settlement state among the orders of that status
        s.route(ApiUrls.sellerOrderCountBySettlementUrl, c -> {
            int[] n = new int[4];
            for (JsonObject o : seeded(c, "jointOrder")) {
                if (o.get("status").getAsLong() == c.num("orderStatus", 0)) n[(int) o.get("settlementStatus").getAsLong()]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("noSettlementCount", n[1]);
            o.addProperty("partSettlementCount", n[2]);
            o.addProperty("allSettlementCount", n[3]);
            return Call.okSecret(o);
        });
        // ?orderStatus=: orders of that status still to be picked (no express number yet) and to be collected
        s.route(ApiUrls.sellerOrderCountByPickupUrl, c -> {
            long picked = 0, collected = 0;
            for (JsonObject o : seeded(c, "jointOrder")) {
                if (o.get("status").getAsLong() != c.num("orderStatus", 0)) continue;
                if (o.get("expressNo").getAsString().isEmpty()) picked++;
                else collected++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("toBePickedCount", picked);
            o.addProperty("toBeCollectedCount", collected);
            return Call.okSecret(o);
        });
        // {orderNo}
        s.route(ApiUrls.sellerOrderDetailUrl, c -> {
            JsonObject o = StubStore.find(seeded(c, "jointOrder"), "orderNo", c.required("orderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            JsonObject d = o.deepCopy();
            d.remove("devices");
            return Call.okSecret(d);
        });
        // {subOrderNo, pageNum, pageSize}
        s.route(ApiUrls.sellerOrderMerListUrl, c -> {
            JsonObject o = StubStore.find(seeded(c, "jointOrder"), "orderNo", c.required("subOrderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            return Call.okSecret(c.page(StubStore.objects(o.getAsJsonArray("devices"))));
        });
    }

    /** Whether one of the order's devices has the searched value (true when the request names none). */
    private static boolean matchesDevice(JsonObject order, Call c, String list, String field) {
        if (!c.has(list)) return true;
        for (JsonElement e : arrayOf(c.get(list))) {
            for (JsonObject d : StubStore.objects(order.getAsJsonArray("devices"))) {
                if (e.getAsString().equals(d.get(field).getAsString())) return true;
            }
        }
        return false;
    }

    static int count(Call c, long status) {
        int n = 0;
        for (JsonObject o : seeded(c, "jointOrder")) if (o.get("status").getAsLong() == status) n++;
        return n;
    }

    /** The records named by recordNoList, or null where one is unknown or already paid. */
    private static List<JsonObject> records(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arrayOf(c.get("recordNoList"))) {
            JsonObject r = StubStore.find(seeded(c, "deduction"), "recordNo", e.getAsString());
            if (r == null || r.get("status").getAsLong() != 1) return null;
            out.add(r);
        }
        return out.isEmpty() ? null : out;
    }

    private static com.google.gson.JsonArray arrayOf(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new com.google.gson.JsonArray();
    }

    /** The bargainings waiting for the seller's answer: the Mine tab's 暗拍议价 counter (StartApi). */
    static int pendingBargainings(Call c) {
        int n = 0;
        for (JsonObject b : bids(c)) if (b.get("status").getAsLong() == 1) n++;
        return n;
    }

    /** The user's bargainings, where one still pending past its bidding's end (gmtEnd) has timed out: handled then, result 4. */
    static List<JsonObject> bids(Call c) {
        List<JsonObject> list = seeded(c, "bargaining");
        for (JsonObject b : list) {
            if (b.get("status").getAsLong() != 1 || b.get("gmtEnd").getAsLong() >= System.currentTimeMillis()) continue;
            b.addProperty("status", 2);
            b.addProperty("result", 4);
            b.add("controllTime", b.get("gmtEnd"));
        }
        return list;
    }

    /** Whether another bid on the bid's goods was agreed: the goods is sold. */
    private static boolean sold(Call c, JsonObject bid) {
        for (JsonObject b : bids(c)) {
            if (b != bid && b.get("result").getAsLong() == 2 && b.get("merchandiseId").equals(bid.get("merchandiseId"))) return true;
        }
        return false;
    }

    /** The bargainings of the request's status (and sellType, chosen models and levels, search text where asked). */
    private static List<JsonObject> bargainings(Call c, boolean bySellType) {
        long status = c.num("status", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : bids(c)) {
            if (b.get("status").getAsLong() != status) continue;
            if (bySellType && c.has("sellType") && b.get("sellType").getAsLong() != c.num("sellType", 0)) continue;
            String id = c.has("merchandiseIdString") ? c.str("merchandiseIdString") : c.str("merchandiseId");
            // the search asks for the last four digits of the goods number or IMEI
            if (id != null && !b.get("merchandiseId").getAsString().endsWith(id)) continue;
            if (c.has("result") && b.get("result").getAsLong() != c.num("result", 0)) continue;
            if (c.has("imei") && !b.get("imei").getAsString().endsWith(c.str("imei"))) continue;
            if (c.has("model") && !b.get("model").getAsString().contains(c.str("model"))) continue;
            if (!GoodsApi.inList(c, "models", b, "model") || !GoodsApi.inList(c, "evaluationLevels", b, "evaluationLevel")) continue;
            if (!inSection(c, b) || !handledWithin(c, b)) continue;
            JsonObject row = b.deepCopy();
            row.addProperty("bargainingProportion", proportion(b));
            list.add(row);
        }
        return list;
    }

    /** 议价下调比例: how far the bid lies under the reserve price, in % to one decimal. */
    private static double proportion(JsonObject b) {
        long reserve = b.get("reservePrice").getAsLong();
        return reserve <= 0 ? 0 : Math.round((reserve - b.get("bidPrice").getAsLong()) * 1000.0 / reserve) / 10.0;
    }

    /**
     * Whether the bid lies in 筛选's range: 底价差额 (fixedMinValue / fixedMaxValue, the reserve less the bid in fen)
     * or 议价下调比例 (sectionMinValue / sectionMaxValue, %); a bound of 0 or none is open.
     */
    private static boolean inSection(Call c, JsonObject b) {
        double gap = (b.get("reservePrice").getAsLong() - b.get("bidPrice").getAsLong()) * 100.0;
        return between(gap, c, "fixedMinValue", "fixedMaxValue") && between(proportion(b), c, "sectionMinValue", "sectionMaxValue");
    }

    private static boolean between(double value, Call c, String min, String max) {
        double low = c.has(min) ? Double.parseDouble(c.str(min)) : 0, high = c.has(max) ? Double.parseDouble(c.str(max)) : 0;
        return (low <= 0 || value >= low) && (high <= 0 || value <= high);
    }

    /** Whether the bid was handled between 议价记录's dates (controllTimeStart / controllTimeEnd, "yyyy-M-d HH:mm:ss"); none given: all. */
    private static boolean handledWithin(Call c, JsonObject b) {
        if (!c.has("controllTimeStart") && !c.has("controllTimeEnd")) return true;
        if (!b.has("controllTime")) return false;
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d HH:mm:ss");
        long at = b.get("controllTime").getAsLong();
        if (c.has("controllTimeStart") && at < java.time.LocalDateTime.parse(c.str("controllTimeStart"), f).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()) return false;
        return !c.has("controllTimeEnd") || at <= java.time.LocalDateTime.parse(c.str("controllTimeEnd"), f).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The user's list, filled from the seed's array of the same name (plural) on first use. */
    static List<JsonObject> seeded(Call c, String name) {
        StubStore.User u = c.user();
        synchronized (u) {
            if (!u.lists.containsKey(name)) {
                List<JsonObject> list = u.list(name);
                for (JsonElement e : c.store().array(name + "s")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    // a joint order's latest shipping time and a bargaining's end given in hours from the account's first look at them
                    if (o.has("deliveryHoursLeft")) o.addProperty("gmtDeliveryTimeout", System.currentTimeMillis() + o.get("deliveryHoursLeft").getAsLong() * 3_600_000L);
                    if (o.has("endHoursLeft")) o.addProperty("gmtEnd", System.currentTimeMillis() + o.get("endHoursLeft").getAsLong() * 3_600_000L);
                    list.add(o);
                }
            }
        }
        return u.list(name);
    }
}
