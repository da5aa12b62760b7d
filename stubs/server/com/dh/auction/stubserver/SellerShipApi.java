package com.dh.auction.stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): shipping a joint order (SellerOrderListActivity,
 * SellerOrderDetailActivity, PickingActivity, ChangePickingAc). The seller picks each device of an
 * order to ship by its goods code (its IMEI and seal-bag code checked and kept); once all are picked
 * the order may book its pickup, which gives it an express number. An order to ship may be
 * cancelled, or a device of it, for a compensation of 5% of its price; an order the platform holds
 * (showOutOfFlag 1) is confirmed out of stock. The orders are SellerApi's "jointOrder" list.
 * Shipping a direct-sale order (SendOutActivity, SendOutChangeActivity, the issue OrderDetailActivity):
 * see directOrders.
 */
final class SellerShipApi {

    private SellerShipApi() {
    }

    /** The buyer's compensation for a cancelled order or device, in yuan: 5% of its price in yuan. */
    private static String compensation(long yuan) {
        return String.format(java.util.Locale.ROOT, "%.2f", yuan * 0.05);
    }

    static void register(StubServer s) {
        directOrders(s);
        // {subOrderNo, merchandiseId}: the device's IMEI and whether it ships in a seal bag
        s.route(ApiUrls.quickEnterCheckUrl, c -> {
            JsonObject o = order(c, "subOrderNo");
            JsonObject d = device(o, c.required("merchandiseId", "请输入物品条码"));
            JsonObject r = new JsonObject();
            // 1: already picked, the result shows at once; 2: the IMEI (and seal bag) are still to enter
            r.addProperty("type", d.get("enterFlag").getAsInt() == 1 ? 1 : 2);
            r.addProperty("subOrderNo", o.get("orderNo").getAsString());
            r.add("merchandiseId", d.get("merchandiseId"));
            r.add("imei", d.get("imei"));
            r.add("sealBagFlag", d.get("sealBagFlag"));
            r.add("sealBagCode", d.get("sealBagCode"));
            r.addProperty("hasAccessory", d.has("hasAccessory") && d.get("hasAccessory").getAsBoolean());
            return Call.ok(r);
        });
        // {subOrderNo, merchandiseId, imei, sealBagCode, sealBagFlag}
        s.route(ApiUrls.quickEnterUrl, c -> {
            JsonObject o = order(c, "subOrderNo");
            JsonObject d = device(o, c.required("merchandiseId", "请输入物品条码"));
            if (!d.get("imei").getAsString().equals(c.str("imei"))) return Call.fail("400", "IMEI/序列号与物品不符");
            if (d.get("sealBagFlag").getAsInt() == 1) {
                if (Call.blank(c.str("sealBagCode"))) return Call.fail("400", "请输入或扫描密封袋条码");
                d.addProperty("sealBagCode", c.str("sealBagCode"));
                d.addProperty("bindSealBagCodeCount", 1);
            }
            d.addProperty("enterFlag", 1);
            boolean all = true;
            for (JsonObject x : StubStore.objects(o.getAsJsonArray("devices"))) {
                if (x.get("status").getAsInt() != 3 && x.get("enterFlag").getAsInt() != 1) all = false;
            }
            if (all) o.addProperty("enterFlag", 1);
            JsonObject r = new JsonObject();
            r.addProperty("subOrderNo", o.get("orderNo").getAsString());
            r.add("merchandiseId", d.get("merchandiseId"));
            r.add("imei", d.get("imei"));
            r.add("sealBagCode", d.get("sealBagCode"));
            r.add("sealBagFlag", d.get("sealBagFlag"));
            return Call.ok(r);
        });
        // {merchandiseId, oldSealBagCode, newSealBagCode, subOrderNo}: a seal bag is swapped for another
        s.route(ApiUrls.sealBagCodeReBindCheckUrl, c -> {
            sealBagSwap(c);
            return Call.ok(true);
        });
        s.route(ApiUrls.sealBagCodeReBindUrl, c -> {
            JsonObject d = sealBagSwap(c);
            d.addProperty("sealBagCode", c.str("newSealBagCode"));
            d.addProperty("bindSealBagCodeCount", d.get("bindSealBagCodeCount").getAsInt() + 1);
            d.addProperty("reBindSealBagCode", d.get("bindSealBagCodeCount").getAsInt() <= d.get("reBindSealBagLimitCount").getAsInt());
            return Call.ok(true);
        });
        // {orderNo}
        s.route(ApiUrls.compensationUrl, c -> {
            JsonObject r = new JsonObject();
            r.addProperty("orderCompensation", compensation(order(c, "orderNo").get("orderAmount").getAsLong()));
            return Call.okSecret(r);
        });
        // {orderNo}: a joint order to ship, or a direct-sale order not yet received, is cancelled
        s.route(ApiUrls.directAgentCancelV2Url, c -> {
            JsonObject d = StubStore.find(SellerApi.seeded(c, "directOrder"), "orderNo", c.str("orderNo"));
            if (d != null) {
                int st = d.get("status").getAsInt();
                if (st != 1 && st != 2 && st != 7 && st != 8) return Call.fail("400", "订单当前状态不可取消");
                d.addProperty("status", 6);
                return Call.ok(true);
            }
            JsonObject o = order(c, "orderNo");
            if (!toShip(o)) return Call.fail("400", "订单当前状态不可取消");
            o.addProperty("status", 6);
            return Call.ok(true);
        });
        // {subOrderNo, merchandiseId}
        s.route(ApiUrls.merCompensationUrl, c -> {
            JsonObject r = new JsonObject();
            r.addProperty("merCompensation", compensation(device(order(c, "subOrderNo"), c.str("merchandiseId")).get("dealPrice").getAsLong()));
            return Call.okSecret(r);
        });
        // {subOrderNo, merchandiseId}: one device of an order to ship is cancelled
        s.route(ApiUrls.merCancelShipmentUrl, c -> {
            JsonObject o = order(c, "subOrderNo");
            if (!toShip(o)) return Call.fail("400", "订单当前状态不可取消");
            JsonObject d = device(o, c.str("merchandiseId"));
            d.addProperty("status", 3);
            int left = 0;
            for (JsonObject x : StubStore.objects(o.getAsJsonArray("devices"))) if (x.get("status").getAsInt() != 3) left++;
            o.addProperty("cancelQuantity", o.get("goodsNum").getAsInt() - left);
            o.addProperty("orderAmount", o.get("orderAmount").getAsLong() - d.get("dealPrice").getAsLong());
            if (left == 0) o.addProperty("status", 6);
            return Call.ok(true);
        });
        // {orderNo}: an order the platform holds goes out of stock to the buyer
        s.route(ApiUrls.outOfStockUrl, c -> {
            JsonObject o = order(c, "orderNo");
            if (!o.has("showOutOfFlag") || o.get("showOutOfFlag").getAsInt() != 1) return Call.fail("400", "订单无需确认出库");
            o.addProperty("showOutOfFlag", 0);
            o.addProperty("status", 4);
            o.add("deliveryAmount", o.get("orderAmount"));
            return Call.ok(true);
        });
        // the seller's shipping address: their default one (addressType 1, isPrimary 1), else the seed's
        s.route(ApiUrls.sellerOrderSendingAddrUrl, c -> {
            JsonObject r = new JsonObject();
            for (JsonObject a : c.user().list("returnAddress")) {
                if (a.has("addressType") && a.get("addressType").getAsInt() == 1 && a.get("isPrimary").getAsInt() == 1) {
                    r.addProperty("deliveryRegion", a.get("province").getAsString() + " " + a.get("city").getAsString() + " " + a.get("county").getAsString() + " ");
                    r.add("deliveryAddr", a.get("address"));
                    r.add("deliveryName", a.get("contactName"));
                    r.add("deliveryPhone", a.get("contactPhone"));
                    return Call.okSecret(r);
                }
            }
            return Call.okSecret(c.store().seed.has("sellerSendingAddress") ? c.store().seed.get("sellerSendingAddress") : r);
        });
        // whether the seller may choose how to send (the stand-in has no such sellers)
        s.route(ApiUrls.reservationWhiteUserUrl, c -> {
            c.user();
            return Call.ok(false);
        });
        // {orderNo, expressCompany (1 SF, 2 JD), send*}: the pickup time the carrier can offer, with a
        // warning when the order's latest shipping time is less than three hours away
        s.route(ApiUrls.reservePickupTimeUrl, c -> {
            JsonObject o = order(c, "orderNo");
            JsonObject r = new JsonObject();
            r.addProperty("timeOutWarn", o.has("gmtDeliveryTimeout") && o.get("gmtDeliveryTimeout").getAsLong() - System.currentTimeMillis() < 3 * 3_600_000L);
            r.addProperty("reservePickupTime", "1小时内上门");
            r.addProperty("promptCopy", c.num("expressCompany", 1) == 2 ? "京东物流上门取件" : "顺丰物流上门取件");
            r.addProperty("sendStartTime", String.valueOf(System.currentTimeMillis()));
            return Call.ok(r);
        });
        // {orderNo, expressCompany, sendStartTime, [send*]}: a picked order books its pickup
        s.route(ApiUrls.sellerOrderReservationUrl, c -> {
            JsonObject o = order(c, "orderNo");
            if (!toShip(o)) return Call.fail("400", "订单当前状态不可预约物流");
            if (o.get("enterFlag").getAsInt() != 1) return Call.fail("400", "请先完成拣货");
            long company = c.num("expressCompany", 1);
            String no = (company == 2 ? "JD" : "SF") + (1000000000L + c.store().nextId());
            o.addProperty("expressNo", no);
            JsonObject record = new JsonObject();
            record.addProperty("expressNo", no);
            record.addProperty("expressCompany", company);
            record.addProperty("status", 1);
            record.addProperty("gmtCreated", System.currentTimeMillis());
            record.addProperty("reservePickupTime", "1小时内上门");
            for (String k : new String[]{"sendName", "sendPhone", "sendCounty", "sendAddress"}) {
                if (c.has(k)) record.addProperty(k, c.str(k));
            }
            o.add("logisticsRecord", record);
            o.addProperty("expressCompany", company == 2 ? "京东物流" : "顺丰物流");
            o.addProperty("expressReserveTime", System.currentTimeMillis());
            return Call.ok(true);
        });
        // {orderNo}: the order's last pickup booking
        s.route(ApiUrls.lastLogisticsRecordUrl, c -> {
            JsonObject o = order(c, "orderNo");
            return Call.okSecret(o.has("logisticsRecord") ? o.get("logisticsRecord") : new JsonObject());
        });
    }

    /**
     * Direct-sale orders (the seed's "directOrders"; status 1 to ship, 2 shipped, 6 cancelled): the
     * seller ships one (SendOutActivity) by courier pickup from their default shipping address to a
     * platform depository at a pickup slot, by a waybill of their own, or by hand at the platform.
     */
    static void directOrders(StubServer s) {
        // ?orderNo=
        s.route(ApiUrls.directAgentOrderInfoUrl, c -> Call.okSecret(directOrder(c)));
        // {directAgentOrder, province, [expressType]}: the platform's receiving depositories
        s.route(ApiUrls.depositoryAddrListUrl, c -> {
            directOrder(c, c.str("directAgentOrder"));
            return Call.okSecret(c.store().array("depositories"));
        });
        // {shipperRegion, shipperAddress, expressCompany, receiverAddress}: tomorrow's pickup slots, hourly 09:00-18:00
        s.route(ApiUrls.directAgentReserveSliceTimeUrl, c -> {
            c.user();
            com.google.gson.JsonArray days = new com.google.gson.JsonArray();
            if (Call.blank(c.str("shipperAddress"))) return Call.ok(days);
            JsonObject d = AfterSaleApi.tomorrowPickupSlots();
            d.addProperty("startHour", 9);
            d.addProperty("endHour", 18);
            d.addProperty("timeInterval", 1);
            days.add(d);
            return Call.ok(days);
        });
        // {orderNo, sendCounty, customerCounty (the chosen depository's), ...}: where the chosen depository lies
        // outside the sender's province, the depository in it (if any) is recommended
        s.route(ApiUrls.recommendStandUrl, c -> {
            directOrder(c, c.str("orderNo"));
            JsonObject r = new JsonObject();
            r.addProperty("recommendFlag", false);
            String from = province(c.str("sendCounty"));
            if (from == null || from.equals(province(c.str("customerCounty")))) return Call.okSecret(r);
            for (JsonObject d : StubStore.objects(c.store().array("depositories"))) {
                if (!from.equals(province(d.get("customerCounty").getAsString()))) continue;
                r.addProperty("recommendFlag", true);
                r.add("recommendStandId", d.get("id"));
                r.add("recommendStandName", d.get("depositoryName"));
                break;
            }
            return Call.okSecret(r);
        });
        // whether to point out which categories a station checks (the stand-in does not)
        s.route(ApiUrls.fastDeliveryPopUrl, c -> {
            c.user();
            JsonObject r = new JsonObject();
            r.addProperty("pop", false);
            return Call.okSecret(r);
        });
        // {deliveryMode (1 express, 2 by hand), [expressCompany 0 own waybill, 1 SF, 2 JD], orderNo, [sendStartTime,
        //  recipient, phone, customerAddress, customerCounty, send*], [expressNo]}: the order ships (again, when rebooked)
        s.route(ApiUrls.directAgentDeliveryV2Url, c -> {
            JsonObject o = directOrder(c, c.str("orderNo"));
            int st = o.get("status").getAsInt();
            if (st != 1 && st != 2 && st != 8) return Call.fail("400", "订单当前状态不可发货");
            long mode = c.num("deliveryMode", 0), company = c.num("expressCompany", -1);
            JsonObject r = new JsonObject();
            if (mode == 1 && (company == 1 || company == 2)) {
                if (Call.blank(c.str("sendStartTime"))) return Call.fail("400", "请选择预约上门时间");
                if (Call.blank(c.str("customerAddress"))) return Call.fail("400", "请选择平台收货地址");
                r.addProperty("expressNo", (company == 2 ? "JD" : "SF") + (1000000000L + c.store().nextId()));
                r.addProperty("reservePickupTime", c.str("sendStartTime"));
                r.addProperty("expressPhone", AfterSaleApi.courierPhone(c.store(), company));
                for (String k : new String[]{"sendName", "sendPhone", "sendCounty", "sendAddress"}) r.addProperty(k, c.str(k));
                r.addProperty("receive", c.str("recipient"));
                r.addProperty("receivePhone", c.str("phone"));
                r.addProperty("receiveCounty", c.str("customerCounty"));
                r.addProperty("receiveAddress", c.str("customerAddress"));
            } else if (mode == 1 && company == 0) {
                if (Call.blank(c.str("expressNo"))) return Call.fail("400", "请输入寄件物流单号");
                r.addProperty("expressNo", c.str("expressNo"));
            } else if (mode != 2) {
                return Call.fail("400", "请选择发货方式");
            }
            r.addProperty("deliveryMode", mode);
            r.addProperty("expressCompany", company);
            r.addProperty("status", 1);
            o.add("logisticsRecordDTO", r);
            o.addProperty("expressNo", r.has("expressNo") ? r.get("expressNo").getAsString() : "");
            o.addProperty("sendOrLogType", mode == 2 ? 3 : company);
            o.addProperty("status", 2);
            return Call.okSecret(true);
        });
    }

    /** The province of a region written "province city county", or null. */
    private static String province(String region) {
        return Call.blank(region) ? null : region.trim().split(" ")[0];
    }

    private static JsonObject directOrder(Call c) {
        return directOrder(c, c.str("orderNo"));
    }

    private static JsonObject directOrder(Call c, String orderNo) {
        JsonObject o = StubStore.find(SellerApi.seeded(c, "directOrder"), "orderNo", orderNo);
        if (o == null) throw new Call.Failure("400", "订单不存在");
        return o;
    }

    private static boolean toShip(JsonObject order) {
        int st = order.get("status").getAsInt();
        return st == 3 || st == 8;
    }

    private static JsonObject order(Call c, String key) {
        List<JsonObject> orders = SellerApi.seeded(c, "jointOrder");
        JsonObject o = StubStore.find(orders, "orderNo", c.required(key, "订单不存在"));
        if (o == null) throw new Call.Failure("400", "订单不存在");
        return o;
    }

    private static JsonObject device(JsonObject order, String merchandiseId) {
        JsonObject d = StubStore.find(StubStore.objects(order.getAsJsonArray("devices")), "merchandiseId", merchandiseId);
        if (d == null || d.get("status").getAsInt() == 3) throw new Call.Failure("400", "物品条码不属于此订单，请核对");
        return d;
    }

    private static JsonObject sealBagSwap(Call c) {
        JsonObject d = device(order(c, "subOrderNo"), c.str("merchandiseId"));
        if (!d.get("sealBagCode").getAsString().equals(c.has("oldSealBagCode") ? c.str("oldSealBagCode") : "")) return failWith("原密封袋条码有误");
        if (Call.blank(c.str("newSealBagCode")) || c.str("newSealBagCode").equals(c.str("oldSealBagCode"))) return failWith("请扫描新的密封袋条码");
        if (d.get("bindSealBagCodeCount").getAsInt() > d.get("reBindSealBagLimitCount").getAsInt()) return failWith("已超过可更换次数");
        return d;
    }

    private static JsonObject failWith(String message) {
        throw new Call.Failure("400", message);
    }
}
