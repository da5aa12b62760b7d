package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

    private static final String[] BID_TYPES = {"暗拍专场", "统货专场", "一口价", "优品", "物料", "活动", "议价"};

    static void register(StubServer s) {
        // {pageNum, pageSize, [status], [orderNo]} -> OrderManageItemListBean {items, nextPage, total, unreadTotal}
        s.route(ApiUrls.orderManagerUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            long status = c.num("status", 0);
            for (JsonObject o : c.user().list("order")) {
                if (status != 0 && o.get("status").getAsLong() != status) continue;
                if (c.has("orderNo") && !"0".equals(c.str("orderNo")) && !c.str("orderNo").equals(o.get("orderNo").getAsString())) continue;
                JsonObject item = listItem(o);
                item.add("payFlow", payFlow(c.user(), o));
                list.add(item);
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
            // OrderInfo names the session type and keeps its code apart, and counts the goods as appSubmitNum
            JsonObject info = o.deepCopy();
            int type = o.get("bidType").getAsInt();
            info.addProperty("bidTypeCode", type);
            info.addProperty("bidType", type >= 1 && type <= 7 ? BID_TYPES[type - 1] : "其他");
            info.add("appSubmitNum", o.get("orderMechandiseTotalNum"));
            info.add("cancelledNum", o.get("orderMechandiseCancelNum"));
            int shipped = 0;
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) if (x.getAsJsonObject().get("status").getAsInt() == 4) shipped++;
            info.addProperty("orderShippedNum", shipped);
            // the detail reads the goods total in yuan (it pays bidPrice * 100 fen)
            info.addProperty("bidPrice", o.get("bidPrice").getAsLong() / 100);
            info.add("payFlow", payFlow(u, o));
            d.add("orderInfo", info);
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
            // the parcel of a shipped order, with its latest route point
            JsonArray parcels = new JsonArray();
            if (o.has("expressNo")) parcels.add(parcel(o));
            d.add("expressInfoList", parcels);
            // the states of its goods, which the 物品筛选 dropdown offers
            JsonArray states = new JsonArray();
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                JsonPrimitive st = new JsonPrimitive(merchandiseStatus(x.getAsJsonObject()));
                if (!states.contains(st)) states.add(st);
            }
            d.add("orderMerchandiseStatus", states);
            return Call.ok(d);
        });
        // the goods of one order {biddingOrderNo, pageNum, pageSize, [orderMerchandiseStatus]} -> page of AfterSaleInformationDTOList
        s.route(ApiUrls.merchandiseDetailListUrl, c -> {
            JsonObject o = StubStore.find(c.user().list("order"), "orderNo", c.required("biddingOrderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                JsonObject l = x.getAsJsonObject();
                if (c.num("orderMerchandiseStatus", 0) != 0 && merchandiseStatus(l) != c.num("orderMerchandiseStatus", 0)) continue;
                lines.add(BuyerApi.goodsLine(o, l));
            }
            return Call.ok(c.page(lines));
        });
        // the goods of one parcel of an order {orderNo, expressNo, pageNum, pageSize} -> {merchandiseDetailDTOPageResult, shippedNum}
        s.route(ApiUrls.expressBidOrderListUrl, c -> {
            JsonObject o = StubStore.find(c.user().list("order"), "orderNo", c.required("orderNo", "订单不存在"));
            if (o == null || !o.has("expressNo") || !o.get("expressNo").getAsString().equals(c.str("expressNo"))) return Call.fail("400", "未查询到该包裹");
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                lines.add(detailGoodsLine(o, x.getAsJsonObject()));
            }
            JsonObject d = new JsonObject();
            d.add("merchandiseDetailDTOPageResult", c.page(lines));
            d.addProperty("shippedNum", shippedNum(c.user(), c.str("expressNo")));
            return Call.ok(d);
        });
        // the order detail's goods search (OrderDetailNewSearchActivity) {orderNo, param, pageNum, pageSize}:
        // the order's goods whose code, goods id or IMEI holds param -> its scanResult
        s.route(ApiUrls.scanMerchandiseParamUrl, c -> {
            JsonObject o = StubStore.find(c.user().list("order"), "orderNo", c.required("orderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            String param = c.required("param", "请输入物品编码/IMEI");
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                JsonObject l = x.getAsJsonObject();
                for (String k : new String[]{"merchandiseId", "goodsId", "imei"}) {
                    if (l.has(k) && l.get(k).getAsString().contains(param)) {
                        lines.add(l);
                        break;
                    }
                }
            }
            return Call.ok(scanResult(c, o, lines));
        });
        // its scan (OrderDetailNewScanActivity) {orderNo, merchandiseId | expressNo | imei, pageNum, pageSize}: the order's goods
        // of that code, in that parcel or of that IMEI -> its scanResult
        StubServer.Api scan = c -> {
            JsonObject o = StubStore.find(c.user().list("order"), "orderNo", c.required("orderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            return Call.ok(scanResult(c, o, scanLines(c, o)));
        };
        s.route(ApiUrls.scanOrderMerchandiseUrl, scan);
        s.route(ApiUrls.scanOrderExpressUrl, scan);
        s.route(ApiUrls.scanOrderImeiUrl, scan);
        // the goods of an order that one goods id (outermost goods) or merchandise id names
        // {biddingOrderNo, goodsId | merchandiseId, pageNum, pageSize} -> page of AfterSaleInformationDTOList
        s.route(ApiUrls.goodsMerchandiseDetailUrl, c -> {
            JsonObject o = StubStore.find(c.user().list("order"), "orderNo", c.required("biddingOrderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            String key = c.has("goodsId") ? "goodsId" : "merchandiseId";
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                JsonObject l = x.getAsJsonObject();
                if (l.has(key) && l.get(key).getAsString().equals(c.str(key))) lines.add(detailGoodsLine(o, l));
            }
            return Call.ok(c.page(lines));
        });
        // one bought goods' detail (AMSDeviceDetailActivity, opened from the goods manager)
        // {biddingOrderNo, merchandiseId} -> the goods line as BidGoodsDataInfo
        s.route(ApiUrls.orderMerchandiseDetailUrl, c -> {
            JsonObject o = StubStore.find(c.user().list("order"), "orderNo", c.required("biddingOrderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                JsonObject l = x.getAsJsonObject();
                if (l.has("merchandiseId") && l.get("merchandiseId").getAsString().equals(c.str("merchandiseId"))) return Call.ok(BuyerApi.goodsLine(o, l));
            }
            return Call.fail("400", "物品不存在");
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
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                if (x.getAsJsonObject().get("status").getAsInt() == 4) receive(c.store(), x.getAsJsonObject());
            }
            o.addProperty("status", 5);
            o.addProperty("receiptTime", System.currentTimeMillis());
            return Call.ok(true);
        });

        // ---- scan to find / receive goods (OrderSearchByScanVm): by goods id, express no or IMEI ----
        // {merchandiseId, expressNo, imei} -> [OrderInfoDTO] of the orders that hold a matching line
        s.route(ApiUrls.searchOrderInfoUrl, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : c.user().list("order")) {
                if (scanLines(c, o).isEmpty()) continue;
                JsonObject info = new JsonObject();
                for (String k : new String[]{"id", "orderNo", "bidType", "orderMechandiseTotalNum", "orderAmout", "amountPrice", "receiptTime"}) {
                    if (o.has(k)) info.add(k, o.get(k));
                }
                info.add("orderStatus", o.get("status"));
                info.add("createDate", o.get("orderCreateDate"));
                out.add(info);
            }
            return Call.ok(out);
        });
        // same keys + pageNum/pageSize -> {items: [OrderDetailDTO], total, nextPage, preNo, unreadTotal}
        s.route(ApiUrls.searchOrderDetailUrl, c -> {
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject o : c.user().list("order")) {
                for (JsonObject l : scanLines(c, o)) {
                    // the goods line's state in this screen's codes (1 to ship, 2 shipped, 3 cancelled, 4 done, 5 unpaid)
                    JsonObject d = deviceItem(o, l);
                    d.addProperty("status", new int[]{0, 5, 1, 2, 3, 4}[d.get("orderMerchandiseStatus").getAsInt()]);
                    // the goods of its parcel shipped and not yet received, which the parcel's 确认收货 takes
                    if (o.has("expressNo")) d.addProperty("shippedNum", shippedNum(c.user(), o.get("expressNo").getAsString()));
                    lines.add(d);
                }
            }
            JsonObject page = c.page(lines);
            page.addProperty("preNo", 0);
            return Call.ok(page);
        });
        // receive the goods lines {ids[], biddingOrderNo} of a shipped order, or those in its parcel {expressNo, biddingOrderNo}
        // (the order detail's parcel list); the order is done once every line is in
        s.route(ApiUrls.receiveMerchandiseOrderUrl, c -> {
            JsonObject o = StubStore.find(c.user().list("order"), "orderNo", c.required("biddingOrderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            if (o.get("status").getAsInt() != 4) return Call.fail("400", "订单未发货");
            Set<String> ids = new HashSet<>();
            JsonElement e = c.get("ids");
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString());
            boolean parcel = !Call.blank(c.str("expressNo")) && o.has("expressNo") && c.str("expressNo").equals(o.get("expressNo").getAsString());
            boolean any = false;
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                JsonObject l = x.getAsJsonObject();
                if ((parcel || ids.contains(l.get("id").getAsString())) && l.get("status").getAsInt() == 4) {
                    receive(c.store(), l);
                    any = true;
                }
            }
            if (!any) return Call.fail("400", "没有可收货的商品");
            finishIfAllReceived(o);
            return Call.ok(true);
        });
        // receive everything shipped under one express number {expressNo}
        s.route(ApiUrls.receiveScanOrderUrl, c -> {
            String expressNo = c.required("expressNo", "快递单号不能为空");
            boolean any = false;
            for (JsonObject o : c.user().list("order")) {
                if (!o.has("expressNo") || !expressNo.equals(o.get("expressNo").getAsString()) || o.get("status").getAsInt() != 4) continue;
                for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                    JsonObject l = x.getAsJsonObject();
                    if (l.get("status").getAsInt() == 4) {
                        receive(c.store(), l);
                        any = true;
                    }
                }
                finishIfAllReceived(o);
            }
            if (!any) return Call.fail("400", "该快递单号下没有待收货的商品");
            return Call.ok(true);
        });

        // ---- cancel-payment requests (取消支付): the winner of an auction or bargaining lot asks not to
        // pay for a goods line of an unpaid order (at a penalty), as the goods rows offer it for order
        // status 1; status 1 waiting for review, 2 rejected, 3/4 approved, 5 withdrawn by the buyer ----
        s.route(ApiUrls.cancelPayApplySubmitUrl, c -> {
            StubStore.User u = c.user();
            JsonObject o = StubStore.find(u.list("order"), "orderNo", c.required("saleOrderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            if (o.get("status").getAsInt() != 1) return Call.fail("400", "订单当前状态不可申请取消支付");
            JsonObject line = null;
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                JsonObject l = x.getAsJsonObject();
                if (l.has("merchandiseId") && l.get("merchandiseId").getAsString().equals(c.str("merchandiseId"))) line = l;
            }
            if (line == null) return Call.fail("400", "商品不存在");
            for (JsonObject a : u.list("cancelPay")) {
                if (a.get("merchandiseId").getAsString().equals(line.get("merchandiseId").getAsString()) && a.get("status").getAsInt() == 1) {
                    return Call.fail("400", "该商品已有待审批的申请");
                }
            }
            long now = System.currentTimeMillis();
            JsonObject a = new JsonObject();
            a.addProperty("id", c.store().nextId());
            a.addProperty("applyNo", "CP" + now);
            a.addProperty("merchandiseId", line.get("merchandiseId").getAsString());
            a.addProperty("saleOrderNo", o.get("orderNo").getAsString());
            a.addProperty("bidder", u.id());
            a.addProperty("reason", c.str("reason"));
            a.addProperty("remark", c.str("remark"));
            a.addProperty("status", 1);
            a.addProperty("gmtCreated", now);
            a.addProperty("gmtModified", now);
            JsonObject m = new JsonObject();
            m.add("id", line.get("merchandiseId"));
            for (String k : new String[]{"brand", "model", "skuDesc", "evaluationLevel", "fineness", "finenessCode"}) {
                if (line.has(k)) m.add(k, line.get(k));
            }
            m.addProperty("dealPrice", String.valueOf(BuyerApi.dealYuan(line)));
            a.add("merchandise", m);
            a.add("bidPrice", o.get("bidPrice"));
            JsonArray records = new JsonArray();
            records.add(record("买家", "提交取消支付申请", now));
            a.add("operationRecordList", records);
            u.list("cancelPay").add(0, a);
            line.addProperty("canApply", false);
            line.addProperty("applyStatus", 1);
            return Call.ok(a.get("applyNo").getAsString());
        });
        // {status | statusList[], pageNum, pageSize}
        s.route(ApiUrls.baseUrl + "api/dh/auction/cancelPayApply/list", c -> {
            Set<String> statuses = new HashSet<>();
            JsonElement e = c.get("statusList");
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) statuses.add(x.getAsString());
            if (c.has("status") && c.num("status", 0) != 0) statuses.add(String.valueOf(c.num("status", 0)));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : c.user().list("cancelPay")) {
                if (statuses.isEmpty() || statuses.contains(a.get("status").getAsString())) list.add(a);
            }
            return Call.ok(c.page(list));
        });
        // withdraw a request that is still waiting for review {applyNo}
        s.route(ApiUrls.baseUrl + "api/dh/auction/cancelPayApply/cancel", c -> {
            JsonObject a = StubStore.find(c.user().list("cancelPay"), "applyNo", c.required("applyNo", "申请不存在"));
            if (a == null) return Call.fail("400", "申请不存在");
            if (a.get("status").getAsInt() != 1) return Call.fail("400", "申请已处理，不可撤销");
            a.addProperty("status", 5);
            a.addProperty("gmtModified", System.currentTimeMillis());
            JsonObject o = StubStore.find(c.user().list("order"), "orderNo", a.get("saleOrderNo").getAsString());
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                JsonObject l = x.getAsJsonObject();
                if (l.get("merchandiseId").getAsString().equals(a.get("merchandiseId").getAsString())) {
                    l.addProperty("canApply", true);
                    l.addProperty("applyStatus", 5);
                }
            }
            a.getAsJsonArray("operationRecordList").add(record("买家", "撤销申请", System.currentTimeMillis()));
            return Call.ok(true);
        });
        // one request {applyNo} -> {cancelPayApplyInfo, saleOrderInfo, operationRecordList}
        s.route(ApiUrls.baseUrl + "api/dh/auction/cancelPayApply/detail", c -> {
            JsonObject a = StubStore.find(c.user().list("cancelPay"), "applyNo", c.required("applyNo", "申请不存在"));
            if (a == null) return Call.fail("400", "申请不存在");
            JsonObject info = new JsonObject();
            info.add("reason", a.get("reason"));
            info.add("remark", a.get("remark"));
            info.add("applyTime", a.get("gmtCreated"));
            JsonObject order = new JsonObject();
            order.add("saleOrderNo", a.get("saleOrderNo"));
            order.add("bidPrice", a.get("bidPrice"));
            JsonObject d = new JsonObject();
            d.add("cancelPayApplyInfo", info);
            d.add("saleOrderInfo", order);
            d.add("operationRecordList", a.get("operationRecordList"));
            return Call.ok(d);
        });

        // ---- scan from home / mine (GoodsListViewModel): parcel contents by express no, the order of one goods no ----
        // {expressNo, pageNum, pageSize} -> ScanExpressNoResult {biddingOrderDTOList, orderDetailDTOS: page, shippedNum}
        s.route(ApiUrls.buyerExpressNoUrl, c -> {
            String expressNo = c.required("expressNo", "快递单号不能为空");
            JsonArray orders = new JsonArray();
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject o : c.user().list("order")) {
                if (!o.has("expressNo") || !expressNo.equals(o.get("expressNo").getAsString())) continue;
                orders.add(biddingOrder(o));
                for (JsonElement x : o.getAsJsonArray("orderDetailList")) lines.add(deviceItem(o, x.getAsJsonObject()));
            }
            if (orders.size() == 0) return Call.fail("400", "未查询到该快递单号的订单");
            JsonObject d = new JsonObject();
            d.add("biddingOrderDTOList", orders);
            JsonObject page = c.page(lines);
            page.addProperty("preNo", 0);
            d.add("orderDetailDTOS", page);
            d.addProperty("shippedNum", shippedNum(c.user(), expressNo));
            return Call.ok(d);
        });
        // {merchandiseId} -> ScanProductNoResult {biddingOrderDTO, orderDetailDTOS: [the goods line]}
        s.route(ApiUrls.buyerByMerchandiseUrl, c -> {
            String goods = c.required("merchandiseId", "物品编号不能为空");
            for (JsonObject o : c.user().list("order")) {
                for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
                    JsonObject l = x.getAsJsonObject();
                    if (!l.has("merchandiseId") || !goods.equals(l.get("merchandiseId").getAsString())) continue;
                    JsonObject d = new JsonObject();
                    d.add("biddingOrderDTO", biddingOrder(o));
                    JsonArray items = new JsonArray();
                    items.add(deviceItem(o, l));
                    d.add("orderDetailDTOS", items);
                    return Call.ok(d);
                }
            }
            return Call.fail("400", "未查询到该物品的订单");
        });

        // ---- paying (older path, OrderPayViewModel): the Ping An cashier is an H5 page that this
        // stand-in does not run, so a payment is opened but never completes: its status stays 1 (paying) ----
        // {biddingOrderNos[]} -> {transactionId}
        s.route(ApiUrls.paPayUrl, c -> openPayment(c, c.get("biddingOrderNos"), null));
        // the pay methods of a payment ?payableAmount=&paymentBusinessType= -> {paymentMethodItemList}, those
        // its screen handles: an order (detail, merge pay, the goods' order popup) the wallet, quick pay on the
        // user's bank cards (seed profile "bankCards") and the WeChat enterprise cashier, whose stand-in never
        // completes a payment; a recharge (business type 10, ChangeAc) quick pay and bank transfer
        s.route(ApiUrls.paymentMethodQueryUrl, c -> {
            JsonArray methods = new JsonArray();
            JsonObject quick = payMethod(10, "快捷支付", c.num("paymentBusinessType", 0) == 10);
            JsonObject profile = c.user().profile;
            quick.add("bankInfoList", profile.has("bankCards") ? profile.get("bankCards") : new JsonArray());
            if (c.num("paymentBusinessType", 0) == 10) {
                methods.add(quick);
                methods.add(payMethod(9, "转账支付", false));
            } else {
                methods.add(payMethod(5, "钱包支付", true));
                methods.add(quick);
                methods.add(payMethod(12, "微企付支付", false));
            }
            JsonObject d = new JsonObject();
            d.add("paymentMethodItemList", methods);
            return Call.ok(d);
        });
        // {biddingOrderNo | biddingOrderNoList[], payType, [extJsonDTO.pinAnQuickInfo.payAccountBankCardId]}
        // -> {transactionId, rechargeId, paymentSubOrderNo}; quick pay (10) takes one of the user's cards,
        // E20055 where the card has no quick-pay agreement
        s.route(ApiUrls.orderPayUrl, c -> {
            JsonElement nos = c.get("biddingOrderNoList");
            if (nos == null && c.has("biddingOrderNo")) {
                nos = new JsonArray();
                nos.getAsJsonArray().add(c.str("biddingOrderNo"));
            }
            JsonObject quick = null;
            if (c.num("payType", 0) == 10) {
                JsonElement ext = c.get("extJsonDTO");
                JsonElement card = ext != null && ext.isJsonObject() && ext.getAsJsonObject().has("pinAnQuickInfo")
                        ? ext.getAsJsonObject().getAsJsonObject("pinAnQuickInfo").get("payAccountBankCardId") : null;
                JsonElement cards = c.user().profile.get("bankCards");
                JsonObject bank = card == null || cards == null ? null : StubStore.find(StubStore.objects(cards.getAsJsonArray()), "bankCardId", card.getAsString());
                if (bank == null) return Call.fail("400", "请选择支付银行卡");
                if (!bank.has("agreementSigning") || !bank.get("agreementSigning").getAsBoolean()) return Call.fail("E20055", "此银行卡未开启快捷支付功能");
                quick = new JsonObject();
                quick.add("payAccountBankCardId", bank.get("bankCardId"));
                quick.add("payAccountBankName", bank.get("openBankName"));
                quick.add("payAccountBankNo", bank.get("bankCardNo"));
            }
            return openPayment(c, nos, quick);
        });
        // cancelling an order payment that is still open {transactionId} (VCInputAc's 放弃): it ends as 4;
        // the cancel result answers CancelResultData, status 2 cancelled, 1 still being paid
        s.route(ApiUrls.cancelPayUrl, c -> cancelPayment(c, true));
        s.route(ApiUrls.cancelPayResultQueryUrl, c -> cancelPayment(c, false));
        // the WeChat enterprise cashier's link of a payment opened with payType 12
        // ?paymentOrderNo=&paymentSubOrderNo= -> {redirectFrontUrl}; the cashier (its stand-in, wechat.WxPayHelper)
        // opens no page for it and answers unpaid
        s.route(ApiUrls.paymentChannelInfoQueryUrl, c -> {
            JsonObject t = StubStore.find(c.user().list("payment"), "transactionId", c.required("paymentOrderNo", "支付单不存在"));
            if (t == null || !t.has("payType") || t.get("payType").getAsInt() != 12
                    || !t.get("paymentSubOrderNo").getAsString().equals(c.str("paymentSubOrderNo"))) return Call.fail("400", "支付单不存在");
            if (t.get("status").getAsInt() != 1) return Call.fail("400", "支付单已结束");
            JsonObject d = new JsonObject();
            d.addProperty("redirectFrontUrl", "http://" + c.header("Host") + "/static/mse_cashier/index.html#/pay?paymentOrderNo="
                    + t.get("transactionId").getAsString() + "&paymentSubOrderNo=" + t.get("paymentSubOrderNo").getAsString());
            return Call.ok(d);
        });
        // merge pay: the unpaid orders {pageNum, pageSize, [onlyQueryCount]} -> OrderManageItemListBean
        s.route(ApiUrls.orderMergePayUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : c.user().list("order")) {
                if (o.get("status").getAsInt() != 1) continue;
                JsonObject item = listItem(o);
                item.addProperty("canMergePaySelect", true);
                list.add(item);
            }
            return Call.ok(c.page(list));
        });
        // merge pay's total {biddingOrderNoList[], payType} -> TotalData; no service fees here
        s.route(ApiUrls.bidPayPriceUrl, c -> {
            JsonArray orders = new JsonArray();
            long total = 0;
            JsonElement nos = c.get("biddingOrderNoList");
            if (nos != null && nos.isJsonArray()) {
                for (JsonElement x : nos.getAsJsonArray()) {
                    JsonObject o = StubStore.find(c.user().list("order"), "orderNo", x.getAsString());
                    if (o == null) return Call.fail("400", "订单不存在");
                    JsonObject line = new JsonObject();
                    line.add("orderNo", o.get("orderNo"));
                    line.add("amountPrice", o.get("amountPrice"));
                    orders.add(line);
                    total += o.get("amountPrice").getAsLong();
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("amountGoodsPrice", total);
            d.addProperty("tradeServiceFee", 0);
            d.addProperty("payServiceFee", 0);
            d.addProperty("shippingServiceFee", 0);
            d.addProperty("amountPrice", total);
            d.add("biddingOrderList", orders);
            return Call.ok(d);
        });
        // GET ?transactionId= -> {status}: 1 paying, 2 paid, 3/4 failed
        StubServer.Api payResult = c -> {
            JsonObject t = StubStore.find(c.user().list("payment"), "transactionId", c.required("transactionId", "支付单不存在"));
            if (t == null) return Call.fail("400", "支付单不存在");
            JsonObject d = new JsonObject();
            d.add("status", t.get("status"));
            d.add("transactionId", t.get("transactionId"));
            return Call.ok(d);
        };
        s.route(ApiUrls.payResultUrl, payResult);
        s.route(ApiUrls.orderPayResultQueryUrl, payResult);

        // logistics route of a parcel {expressNo} -> [LogInfo], newest first as the app's route lists show
        // them (the seed keeps each route oldest first); an unknown number has no route
        s.route(ApiUrls.expressRouteUrl, c -> {
            String expressNo = c.required("expressNo", "快递单号不能为空");
            JsonArray route = new JsonArray();
            for (JsonObject o : c.user().list("order")) {
                if (o.has("expressNo") && expressNo.equals(o.get("expressNo").getAsString()) && o.has("expressRoute")) {
                    route.addAll(o.getAsJsonArray("expressRoute"));
                }
            }
            // or the parcel a buyer sent back to the seller (a solved return's record)
            for (JsonObject a : SellerApi.seeded(c, "sellerAfterSale")) {
                if (a.has("expressNo") && expressNo.equals(a.get("expressNo").getAsString()) && a.has("expressRoute")) {
                    route.addAll(a.getAsJsonArray("expressRoute"));
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = route.size() - 1; i >= 0; i--) newestFirst.add(route.get(i));
            return Call.ok(newestFirst);
        });

        // service-fee payment of direct-sale goods {merchandiseIdList[], [directSellerReturnAddressDTO]} -> {transactionId};
        // like an order payment it is opened and stays 1 (paying)
        s.route(ApiUrls.serviceFeePayUrl, c -> {
            JsonElement ids = c.get("merchandiseIdList");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) return Call.fail("400", "请选择要支付服务费的物品");
            JsonObject t = new JsonObject();
            t.addProperty("transactionId", "PF" + System.currentTimeMillis() + c.store().nextId());
            t.add("merchandiseIdList", ids);
            t.addProperty("status", 1);
            c.user().list("payment").add(t);
            JsonObject d = new JsonObject();
            d.add("transactionId", t.get("transactionId"));
            return Call.ok(d);
        });

        // change the delivery address of an order that is not shipped yet {orderNo, recipient, phone, customerCounty, customerAddress}
        s.route(ApiUrls.updateBidOrderUrl, c -> {
            JsonObject o = StubStore.find(c.user().list("order"), "orderNo", c.required("orderNo", "订单不存在"));
            if (o == null) return Call.fail("400", "订单不存在");
            int st = o.get("status").getAsInt();
            if (st != 1 && st != 2 && st != 3) return Call.fail("400", "订单已发货，不能修改地址");
            for (String k : new String[]{"recipient", "phone", "customerCounty", "customerAddress"}) {
                if (!c.has(k)) return Call.fail("400", "收货地址不完整");
            }
            for (String k : new String[]{"recipient", "phone", "customerCounty", "customerAddress"}) {
                o.addProperty(k, c.str(k));
            }
            return Call.ok(true);
        });
    }

    private static JsonObject cancelPayment(Call c, boolean cancel) {
        JsonObject t = StubStore.find(c.user().list("payment"), "transactionId", c.required("transactionId", "支付单不存在"));
        if (t == null) return Call.fail("400", "支付单不存在");
        synchronized (c.user()) {
            if (cancel && t.get("status").getAsInt() == 1) t.addProperty("status", 4);
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", t.get("status").getAsInt() == 4 ? 2 : 1);
        d.addProperty("failReason", t.get("status").getAsInt() == 4 ? "" : "支付已完成");
        return Call.ok(d);
    }

    /** The order payment by quick pay (payType 10) that an SMS step names by its paymentOrderNo (the transactionId), or null. */
    static JsonObject quickPayment(Call c) {
        JsonObject t = StubStore.find(c.user().list("payment"), "transactionId", c.str("paymentOrderNo"));
        return t != null && t.get("payType").getAsInt() == 10 ? t : null;
    }

    /** Opens a payment of the unpaid orders nos (by quick pay on the card quick, else null); it stays 1 (paying): the stand-in runs no cashier. */
    private static JsonObject openPayment(Call c, JsonElement nos, JsonObject quick) {
        StubStore.User u = c.user();
        if (nos == null || !nos.isJsonArray() || nos.getAsJsonArray().size() == 0) return Call.fail("400", "请选择要支付的订单");
        JsonArray orderNos = new JsonArray();
        for (JsonElement x : nos.getAsJsonArray()) {
            JsonObject o = StubStore.find(u.list("order"), "orderNo", x.getAsString());
            if (o == null) return Call.fail("400", "订单不存在");
            if (o.get("status").getAsInt() != 1) return Call.fail("CB0601", "订单已支付或已取消");
            if (o.has("payExpireTime") && o.get("payExpireTime").getAsLong() < System.currentTimeMillis()) return Call.fail("CB0602", "订单已超过支付时间");
            orderNos.add(o.get("orderNo"));
        }
        JsonObject t = new JsonObject();
        t.addProperty("transactionId", "PA" + System.currentTimeMillis() + c.store().nextId());
        t.add("biddingOrderNos", orderNos);
        t.addProperty("payType", c.num("payType", 0));
        t.addProperty("paymentSubOrderNo", t.get("transactionId").getAsString() + "01");
        t.addProperty("status", 1);
        if (quick != null) t.add("pinAnQuickInfo", quick);
        u.list("payment").add(t);
        JsonObject d = new JsonObject();
        d.add("transactionId", t.get("transactionId"));
        d.add("rechargeId", t.get("transactionId"));
        d.add("paymentSubOrderNo", t.get("paymentSubOrderNo"));
        return Call.ok(d);
    }

    /**
     * The open payment (1, paying) of unpaid order o by transfer, quick pay or 微企付 (9, 10, 12) as
     * OrderInfo.PayFlow reads it (mergeFlag 2 for a payment of several orders, else 1; quick pay's
     * card as extJsonDTO.pinAnQuickInfo), or null.
     */
    private static JsonObject payFlow(StubStore.User u, JsonObject o) {
        JsonObject flow = null;
        for (JsonObject t : u.list("payment")) {
            int type = t.has("payType") ? t.get("payType").getAsInt() : 0;
            if (o.get("status").getAsInt() != 1 || t.get("status").getAsInt() != 1 || (type != 9 && type != 10 && type != 12)
                    || !t.getAsJsonArray("biddingOrderNos").contains(o.get("orderNo"))) continue;
            flow = new JsonObject();
            for (String k : new String[]{"transactionId", "paymentSubOrderNo", "status", "payType"}) flow.add(k, t.get(k));
            flow.add("rechargeId", t.get("transactionId"));
            flow.addProperty("mergeFlag", t.getAsJsonArray("biddingOrderNos").size() > 1 ? 2 : 1);
            if (t.has("pinAnQuickInfo")) {
                JsonObject ext = new JsonObject();
                ext.add("pinAnQuickInfo", t.get("pinAnQuickInfo"));
                flow.add("extJsonDTO", ext);
            }
        }
        return flow;
    }

    private static JsonObject payMethod(int type, String name, boolean selected) {
        JsonObject m = new JsonObject();
        m.addProperty("paymentMethodType", type);
        m.addProperty("paymentMethodName", name);
        m.addProperty("showPaymentMethod", true);
        m.addProperty("enablePaymentMethod", true);
        m.addProperty("isSelected", selected);
        m.addProperty("sortNo", type);
        return m;
    }

    /** Order o as the order list (OrderManageItemData) reads it: the parcel's goods count and latest route point. */
    static JsonObject listItem(JsonObject o) {
        JsonObject d = o.deepCopy();
        if (o.has("expressNo")) {
            d.addProperty("expressTotalNum", o.getAsJsonArray("orderDetailList").size());
            JsonArray route = o.getAsJsonArray("expressRoute");
            if (route != null && route.size() > 0) {
                JsonObject last = route.get(route.size() - 1).getAsJsonObject();
                d.add("expressRemark", last.get("remark"));
                d.add("expressStatus", last.get("status"));
                d.addProperty("lastExpressRecordDate", o.has("lastDeliveryTime") ? o.get("lastDeliveryTime").getAsLong() : o.get("orderCreateDate").getAsLong());
            }
        }
        return d;
    }

    private static JsonObject record(String operator, String text, long time) {
        JsonObject r = new JsonObject();
        r.addProperty("operator", operator);
        r.addProperty("record", text);
        r.addProperty("operationTime", time);
        return r;
    }

    /** Order o as BiddingOrderDTO reads it. */
    private static JsonObject biddingOrder(JsonObject o) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "orderNo", "status", "bidType", "expressNo", "recipient", "phone", "customerCounty", "customerAddress", "receiptTime", "amountPrice", "bidPrice"}) {
            if (o.has(k)) b.add(k, o.get(k));
        }
        b.add("gmtCreated", o.get("orderCreateDate"));
        b.add("submitNum", o.get("orderMechandiseTotalNum"));
        return b;
    }

    /**
     * The state of goods line l as the scan screens and the order detail's 物品筛选 number it: 1 unpaid,
     * 2 to ship, 3 shipped, 4 cancelled, 5 done (the order's: 1, 3, 4, 6, 5).
     */
    static int merchandiseStatus(JsonObject l) {
        int[] scanStatus = {0, 1, 0, 2, 3, 5, 4};
        int status = l.get("status").getAsInt();
        return status < scanStatus.length ? scanStatus[status] : status;
    }

    /**
     * Goods line l of order o as the order detail's goods rows (AfterSaleGoodsAdapter: its parcel list, search, scan and a
     * goods' sheet) read it: its state as merchandiseStatus numbers it, with the word 物品筛选 names it by (orderMerchandiseStatusEx).
     */
    private static JsonObject detailGoodsLine(JsonObject o, JsonObject l) {
        JsonObject d = BuyerApi.goodsLine(o, l);
        d.addProperty("orderMerchandiseStatus", merchandiseStatus(l));
        d.addProperty("orderMerchandiseStatusEx", new String[]{"", "待付款", "待发货", "已发货", "已取消", "已完成"}[merchandiseStatus(l)]);
        return d;
    }

    /**
     * The order detail's search or scan result of order o's goods lines found, as parseOrderDetailScanResult reads it: their
     * page (merchandiseDetailDTOPageResult), the order (orderInfo), their parcel (expressInfo) and that parcel's goods shipped
     * and not yet received (shippedNum); none found, an empty page.
     */
    private static JsonObject scanResult(Call c, JsonObject o, List<JsonObject> found) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject l : found) lines.add(detailGoodsLine(o, l));
        JsonObject d = new JsonObject();
        d.add("merchandiseDetailDTOPageResult", c.page(lines));
        JsonObject info = new JsonObject();
        info.add("biddingOrderNo", o.get("orderNo"));
        info.add("status", o.get("status"));
        info.addProperty("receiptTime", o.has("receiptTime") ? o.get("receiptTime").getAsLong() : 0);
        // its goods' after-sale service ends with the last of theirs
        long afterSaleTime = 0;
        for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
            if (x.getAsJsonObject().has("afterSaleTimeout")) afterSaleTime = Math.max(afterSaleTime, x.getAsJsonObject().get("afterSaleTimeout").getAsLong());
        }
        info.addProperty("afterSaleTime", afterSaleTime);
        d.add("orderInfo", info);
        boolean inParcel = !found.isEmpty() && o.has("expressNo");
        if (inParcel) d.add("expressInfo", parcel(o));
        d.addProperty("shippedNum", inParcel ? shippedNum(c.user(), o.get("expressNo").getAsString()) : 0);
        return d;
    }

    /** The parcel of shipped order o (OrderDetail.ExpressInfoBean, ExpressInfo.ExpressAddBean), with its latest route point. */
    private static JsonObject parcel(JsonObject o) {
        JsonObject parcel = new JsonObject();
        parcel.add("expressNo", o.get("expressNo"));
        parcel.addProperty("expressCompanyNames", "顺丰速运");
        parcel.addProperty("expressCompanyIcons", "");
        parcel.addProperty("expressNoOrderNum", o.getAsJsonArray("orderDetailList").size());
        JsonArray route = o.getAsJsonArray("expressRoute");
        if (route != null && route.size() > 0) {
            JsonObject last = route.get(route.size() - 1).getAsJsonObject();
            JsonObject point = new JsonObject();
            point.add("status", last.get("status"));
            point.add("remark", last.get("remark"));
            point.add("scanTime", last.get("scanTime"));
            parcel.add("logisticsRouteDTO", point);
        }
        return parcel;
    }

    /** Goods line l of order o as ExpressResultDeviceItem reads it. */
    private static JsonObject deviceItem(JsonObject o, JsonObject l) {
        JsonObject d = l.deepCopy();
        d.add("biddingOrderNo", o.get("orderNo"));
        d.add("orderStatus", o.get("status"));
        d.addProperty("orderMerchandiseStatus", merchandiseStatus(l));
        d.add("actualGoodsPrice", l.get("amountPrice"));
        d.addProperty("dealPrice", String.valueOf(BuyerApi.dealYuan(l)));
        d.add("orderDetailId", l.get("id"));
        if (o.has("expressNo")) d.add("expressNo", o.get("expressNo"));
        return d;
    }

    /** The goods lines of order o that the scan keys of the request name (goods id, express no, IMEI). */
    private static List<JsonObject> scanLines(Call c, JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        String goods = c.str("merchandiseId"), express = c.str("expressNo"), imei = c.str("imei");
        if (goods == null && express == null && imei == null) return out;
        boolean expressMatches = express != null && o.has("expressNo") && express.equals(o.get("expressNo").getAsString());
        for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
            JsonObject l = x.getAsJsonObject();
            boolean m = expressMatches
                    || (goods != null && l.has("merchandiseId") && goods.equals(l.get("merchandiseId").getAsString()))
                    || (imei != null && l.has("imei") && imei.equals(l.get("imei").getAsString()));
            if (m) out.add(l);
        }
        return out;
    }

    /** The goods lines under parcel expressNo, over the person's orders, shipped and not yet received. */
    private static int shippedNum(StubStore.User u, String expressNo) {
        int n = 0;
        for (JsonObject o : u.list("order")) {
            if (!o.has("expressNo") || !expressNo.equals(o.get("expressNo").getAsString())) continue;
            for (JsonElement x : o.getAsJsonArray("orderDetailList")) if (x.getAsJsonObject().get("status").getAsInt() == 4) n++;
        }
        return n;
    }

    /**
     * Goods line l received now: done, with its receipt time, and offered an after-sale service of
     * the seed's afterSalePeriod types until that period's days after the receipt (afterSaleTimeout).
     */
    private static void receive(StubStore store, JsonObject l) {
        JsonObject period = store.seedObject("afterSalePeriod");
        long now = System.currentTimeMillis();
        l.addProperty("status", 5);
        l.addProperty("receiptTime", now);
        l.addProperty("afterSaleTimeout", now + period.get("days").getAsLong() * 24 * 60 * 60 * 1000L);
        l.add("afterSaleTypeList", period.get("afterSaleTypeList").deepCopy());
    }

    private static void finishIfAllReceived(JsonObject o) {
        for (JsonElement x : o.getAsJsonArray("orderDetailList")) {
            if (x.getAsJsonObject().get("status").getAsInt() != 5) return;
        }
        o.addProperty("status", 5);
        o.addProperty("receiptTime", System.currentTimeMillis());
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
        o.addProperty("expirationTime", PAY_WINDOW_MS / 1000);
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
