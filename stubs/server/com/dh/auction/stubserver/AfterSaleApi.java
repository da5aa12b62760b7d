package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): after-sale requests (AMS). A request names the order
 * (saleBiddingOrderNo) and the goods (oldMerchandiseId); it is kept per user with the fields of
 * AfterSaleInformationDTOList, afterSaleOrderStatus 1 (waiting for review). The reasons offered
 * for a request are the seed's "afterSaleReasons". The evidence videos submitted are listed here
 * too, all or by goods, and deleted.
 */
final class AfterSaleApi {

    private AfterSaleApi() {
    }

    /** Tomorrow's courier pickup slots, hourly 09:00-18:00, as the booking popups read them. */
    static JsonObject tomorrowPickupSlots() {
        String day = java.time.LocalDate.now().plusDays(1).toString();
        JsonObject d = new JsonObject();
        d.addProperty("dateKey", day);
        JsonArray slots = new JsonArray();
        for (int h = 9; h < 18; h++) {
            JsonObject t = new JsonObject();
            t.addProperty("startTime", String.format(java.util.Locale.ROOT, "%s %02d:00", day, h));
            t.addProperty("endTime", String.format(java.util.Locale.ROOT, "%s %02d:00", day, h + 1));
            t.addProperty("showTime", String.format(java.util.Locale.ROOT, "%02d:00-%02d:00", h, h + 1));
            slots.add(t);
        }
        d.add("pickupSliceTimes", slots);
        return d;
    }

    static void register(StubServer s) {
        registerVideos(s);
        registerTracking(s);
        s.route(ApiUrls.afterSaleSubmitUrl, c -> {
            StubStore.User u = c.user();
            String orderNo = c.required("saleBiddingOrderNo", "订单不存在");
            JsonObject order = StubStore.find(u.list("order"), "orderNo", orderNo);
            if (order == null) order = StubStore.find(u.list("order"), "biddingOrderNo", orderNo);
            if (order == null) return Call.fail("400", "订单不存在");
            JsonObject line = null;
            for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
                JsonObject l = e.getAsJsonObject();
                if (!c.has("oldMerchandiseId") || (l.has("merchandiseId") && c.str("oldMerchandiseId").equals(l.get("merchandiseId").getAsString()))) line = l;
            }
            if (line == null) return Call.fail("400", "商品不存在");
            long now = System.currentTimeMillis();
            JsonObject a = new JsonObject();
            a.addProperty("id", c.store().nextId());
            a.addProperty("afterSaleOrderNo", "AS" + now);
            a.addProperty("applyNo", a.get("afterSaleOrderNo").getAsString());
            for (String k : new String[]{"brand", "model", "skuDesc", "evaluationLevel", "fineness", "finenessCode", "goodsId", "merchandiseId", "categoryId", "category", "brandId", "modelId"}) {
                if (line.has(k)) a.add(k, line.get(k));
            }
            a.add("product", line.has("product") ? line.get("product") : line.get("model"));
            a.addProperty("biddingOrderNo", orderNo);
            a.addProperty("orderDetailId", line.get("id").getAsLong());
            // the after-sale screens show a request's deal price as it comes, in yuan
            a.addProperty("dealPrice", BuyerApi.dealYuan(line));
            a.addProperty("afterSaleType", c.num("afterSaleType", 1));
            a.addProperty("processMethod", c.num("afterSaleType", 1));
            a.addProperty("additionalDesc", c.str("extraExplain"));
            a.addProperty("afterSaleOrderStatus", 1);
            a.addProperty("applyStatus", 1);
            a.addProperty("gmtCreated", now);
            a.addProperty("gmtModify", now);
            u.list("afterSale").add(0, a);
            line.addProperty("afterSaleStatus", 1);
            return Call.ok(a.get("afterSaleOrderNo").getAsString());
        });
        // {biddingOrderNo, merchandiseId}: the reason groups (the seed's "afterSaleReasons") for goods of the user's order
        s.route(ApiUrls.afterSaleMerchandiseReasonUrl, c -> {
            String orderNo = c.required("biddingOrderNo", "订单不存在");
            JsonObject order = StubStore.find(c.user().list("order"), "biddingOrderNo", orderNo);
            if (order == null) return Call.fail("400", "订单不存在");
            JsonObject line = null;
            for (JsonElement e : order.getAsJsonArray("orderDetailList")) {
                JsonObject l = e.getAsJsonObject();
                if (l.has("merchandiseId") && l.get("merchandiseId").getAsString().equals(c.str("merchandiseId"))) line = l;
            }
            if (line == null) return Call.fail("400", "商品不存在");
            JsonObject o = new JsonObject();
            o.addProperty("merchandiseId", c.str("merchandiseId"));
            o.addProperty("biddingOrderNo", orderNo);
            o.addProperty("categoryId", 1);
            o.addProperty("detectionSource", 1);
            o.add("firstCategoryList", c.store().array("afterSaleReasons").deepCopy());
            return Call.ok(o);
        });
        // {afterSaleOrderStatusList[], [merchandiseId], [processMethodList], pageNum, pageSize}
        s.route(ApiUrls.afterSaleListUrl, c -> {
            Set<String> statuses = strings(c.get("afterSaleOrderStatusList"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : c.user().list("afterSale")) {
                if (!statuses.isEmpty() && !statuses.contains(a.get("afterSaleOrderStatus").getAsString())) continue;
                if (c.has("merchandiseId") && !(a.has("merchandiseId") && c.str("merchandiseId").equals(a.get("merchandiseId").getAsString()))) continue;
                list.add(a);
            }
            return Call.ok(c.page(list));
        });
        // a second application on a rejected request {afterSaleOrderNo, afterSaleType, extraExplain, [reasonAnswerList],
        // [makeUpDifferenceType, makeUpDifferenceAmount], [videoFile, newVideoFile, phoneImages]}: it is reviewed again
        // with the new evidence; answers its number
        s.route(ApiUrls.afterSaleInformationUrl, c -> {
            JsonObject a = request(c, c.required("afterSaleOrderNo", "售后单不存在"));
            if (a == null || a.get("afterSaleOrderStatus").getAsInt() != 5 || !a.has("remark") || !"0".equals(a.get("remark").getAsString())) {
                return Call.fail("400", "售后单当前状态不可二次申请");
            }
            for (String k : new String[]{"reasonAnswerList", "makeUpDifferenceType", "makeUpDifferenceAmount", "videoFile", "newVideoFile", "phoneImages"}) {
                a.remove(k);
                if (c.has(k)) a.add(k, c.get(k));
            }
            a.addProperty("afterSaleType", c.num("afterSaleType", 1));
            a.addProperty("processMethod", c.num("afterSaleType", 1));
            a.addProperty("additionalDesc", c.str("extraExplain"));
            a.addProperty("afterSaleCount", 2);
            a.addProperty("afterSaleOrderStatus", 1);
            a.addProperty("record", "1");
            a.remove("remark");
            a.addProperty("gmtModify", System.currentTimeMillis());
            return Call.ok(a.get("afterSaleOrderNo").getAsString());
        });
    }

    /** Tracking a request (AMSInformationActivity): its detail, the list's counts, urging, make-up, pickup booking. */
    private static void registerTracking(StubServer s) {
        // GET ?oldMerchandiseId= -> AMSDetail of the user's latest request for those goods
        s.route(ApiUrls.afterSaleMerchandiseOneUrl, c -> {
            StubStore.User u = c.user();
            JsonObject a = StubStore.find(u.list("afterSale"), "merchandiseId", c.required("oldMerchandiseId", "售后单不存在"));
            if (a == null) return Call.fail("400", "售后单不存在");
            return Call.ok(detail(u, a));
        });
        // {} -> the counts of the requests waiting for the buyer: make-up (2), send back (13), appeal (14, and a rejected
        // one, 5, that may still be applied for again, as 可申诉 lists both)
        s.route(ApiUrls.afterSaleDealNumUrl, c -> {
            int[] n = new int[20];
            for (JsonObject a : c.user().list("afterSale")) {
                boolean again = a.has("remark") && "0".equals(a.get("remark").getAsString()) && a.has("afterSaleTimeout") && a.get("afterSaleTimeout").getAsLong() > System.currentTimeMillis();
                n[a.get("afterSaleOrderStatus").getAsInt() == 5 && again ? 14 : a.get("afterSaleOrderStatus").getAsInt() % 20]++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("makeUpNum", n[2]);
            d.addProperty("collectionNum", n[12]);
            d.addProperty("sendBackNum", n[13]);
            d.addProperty("appealNum", n[14]);
            return Call.ok(d);
        });
        // the carriers that can fetch a send-back
        s.route(ApiUrls.afterSaleReserveCompanyUrl, c -> {
            JsonArray list = new JsonArray();
            String[] names = {"顺丰速运", "京东物流"};
            for (int i = 0; i < names.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("expressCompany", i + 1);
                o.addProperty("expressCompanyName", names[i]);
                list.add(o);
            }
            return Call.ok(list);
        });
        // urge the platform to review a waiting request {saleOrderNo | orderNo}
        s.route(ApiUrls.DEAL_WITH_URGE, c -> {
            JsonObject a = request(c, c.has("saleOrderNo") ? c.str("saleOrderNo") : c.str("orderNo"));
            if (a == null) return Call.fail("400", "售后单不存在");
            if (a.has("urged")) return Call.fail("400", "已催促，请耐心等待");
            a.addProperty("urged", true);
            return Call.ok(true);
        });
        // the whole progress of a request {orderNo}: one record (one application) with its steps,
        // newest first: the current step, after the submission
        s.route(ApiUrls.afterSaleOrderRecordUrl, c -> {
            JsonObject a = request(c, c.required("orderNo", "售后单不存在"));
            if (a == null) return Call.fail("400", "售后单不存在");
            JsonArray steps = new JsonArray();
            String now = a.has("record") ? a.get("record").getAsString() : a.get("afterSaleOrderStatus").getAsString();
            if (!"1".equals(now)) steps.add(step(a, now, a.has("remark") ? a.get("remark").getAsString() : "", a.get("gmtModify")));
            steps.add(step(a, "1", "", a.get("gmtCreated")));
            JsonObject record = new JsonObject();
            record.add("orderNo", a.get("afterSaleOrderNo"));
            record.add("afterSaleOrderRecordDTOList", steps);
            JsonArray records = new JsonArray();
            records.add(record);
            return Call.ok(records);
        });
        // the buyer sends the goods back himself {saleOrderNo, expressOrder}: the platform waits for the parcel
        s.route(ApiUrls.afterSaleExpressNoUrl, c -> {
            JsonObject a = request(c, c.required("saleOrderNo", "售后单不存在"));
            if (a == null || a.get("afterSaleOrderStatus").getAsInt() != 13) return Call.fail("400", "售后单当前状态不可寄回");
            sendBack(a, c.required("expressOrder", "请输入物流单号"), 6);
            return Call.ok(true);
        });
        // GET ?type=&timestamp= -> AmsAddressBean: where the goods go back (the seed's afterSaleAddresses of that type)
        s.route("api/dh/auction/address", c -> {
            c.user();
            JsonObject a = StubStore.find(StubStore.objects(c.store().array("afterSaleAddresses")), "type", c.required("type", "地址不存在"));
            return a == null ? Call.fail("400", "地址不存在") : Call.ok(a);
        });
        // the send-back's pickup times {orderNo, shipperRegion, shipperAddress, expressCompany}: tomorrow, hourly 09:00-18:00
        s.route(ApiUrls.afterSaleReservePickupSliceTimeUrl, c -> {
            c.user();
            JsonArray days = new JsonArray();
            if (Call.blank(c.str("shipperAddress"))) return Call.ok(days);
            days.add(tomorrowPickupSlots());
            return Call.ok(days);
        });
        // book the courier for send-backs {expressCompany, afterOrderNoList, sendStartTime, send*}: they wait for
        // pickup as one parcel under one number, kept with what the booking received and the courier assigned
        s.route(ApiUrls.afterSaleReserveLogisticsUrl, c -> {
            if (Call.blank(c.str("sendStartTime"))) return Call.fail("400", "请选择预约上门时间");
            JsonElement nos = c.get("afterOrderNoList");
            if (nos == null || !nos.isJsonArray() || nos.getAsJsonArray().isEmpty()) return Call.fail("400", "请选择寄回物品");
            List<JsonObject> parcel = new ArrayList<>();
            for (JsonElement no : nos.getAsJsonArray()) {
                JsonObject a = request(c, no.getAsString());
                if (a == null || a.get("afterSaleOrderStatus").getAsInt() != 13) return Call.fail("400", "售后单当前状态不可预约");
                parcel.add(a);
            }
            long company = c.num("expressCompany", 1);
            String expressNo = (company == 2 ? "JD" : "SF") + (1000000000L + c.store().nextId());
            String courier = courierPhone(c.store(), company);
            JsonObject booking = new JsonObject();
            booking.addProperty("id", c.store().nextId());
            booking.addProperty("expressNo", expressNo);
            booking.addProperty("expressCompany", company == 2 ? "京东物流" : "顺丰速运");
            for (String k : new String[]{"sendName", "sendPhone", "sendCounty", "sendAddress", "sendStartTime"}) booking.addProperty(k, c.str(k));
            booking.addProperty("gmtCreated", System.currentTimeMillis());
            try {
                booking.addProperty("reserveTime", java.time.LocalDateTime.parse(c.str("sendStartTime").trim(), java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                        .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            } catch (java.time.format.DateTimeParseException e) {
                // a pickup time not in the slots' form is kept as sent only
            }
            booking.addProperty("num", parcel.size());
            if (courier != null) booking.addProperty("expressPhone", courier);
            JsonArray nosKept = new JsonArray();
            for (JsonObject a : parcel) {
                sendBack(a, expressNo, 12);
                if (courier != null) a.addProperty("expressPhone", courier);
                nosKept.add(a.get("afterSaleOrderNo"));
            }
            booking.add("afterOrderNoList", nosKept);
            c.user().list("pickup").add(booking);
            return Call.ok(true);
        });
        // {pageNum, pageSize, afterSaleOrderStatusList, [merchandiseId] | [expressNo]} -> AfterSaleExpressData (待揽件): the
        // requests at those statuses, one item per booked parcel by its number, with the booking's carrier; a goods
        // number or parcel number (typed or scanned as merchandiseId, or the parcel's expressNo) keeps the parcel holding it
        s.route(ApiUrls.afterSaleListExpressNoUrl, c -> {
            Set<String> statuses = strings(c.get("afterSaleOrderStatusList"));
            String code = c.has("merchandiseId") ? c.str("merchandiseId") : c.str("expressNo");
            Map<String, JsonObject> parcels = new LinkedHashMap<>();
            Set<String> found = new HashSet<>();
            for (JsonObject a : c.user().list("afterSale")) {
                if (!a.has("expressNo") || (!statuses.isEmpty() && !statuses.contains(a.get("afterSaleOrderStatus").getAsString()))) continue;
                String no = a.get("expressNo").getAsString();
                JsonObject parcel = parcels.computeIfAbsent(no, k -> {
                    JsonObject booking = StubStore.find(c.user().list("pickup"), "expressNo", k);
                    JsonObject p = new JsonObject();
                    p.addProperty("expressNo", k);
                    if (booking != null) p.add("expressCompanyName", booking.get("expressCompany"));
                    p.add("orderInfoList", new JsonArray());
                    return p;
                });
                JsonObject g = new JsonObject();
                // dealPrice in yuan, as the parcel's rows (AfterSaleDeviceAdapter) print it and its detail reads it
                for (String k : new String[]{"id", "afterSaleOrderNo", "biddingOrderNo", "brand", "model", "product", "skuDesc", "evaluationLevel", "merchandiseId", "dealPrice"}) g.add(k, a.get(k));
                parcel.getAsJsonArray("orderInfoList").add(g);
                parcel.addProperty("num", parcel.getAsJsonArray("orderInfoList").size());
                if (no.equals(code) || a.get("merchandiseId").getAsString().equals(code)) found.add(no);
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : parcels.values()) if (Call.blank(code) || found.contains(p.get("expressNo").getAsString())) list.add(p);
            return Call.ok(c.page(list));
        });
        // {expressNo} -> LogReservationData: the booked pickup, its goods and the courier's phone once assigned
        s.route(ApiUrls.afterSaleLogisticsInfoUrl, c -> {
            JsonObject booking = StubStore.find(c.user().list("pickup"), "expressNo", c.required("expressNo", "未查询到预约信息"));
            if (booking == null) return Call.fail("400", "未查询到预约信息");
            JsonObject d = booking.deepCopy();
            JsonArray goods = new JsonArray();
            for (JsonElement no : booking.getAsJsonArray("afterOrderNoList")) {
                JsonObject a = request(c, no.getAsString());
                JsonObject g = new JsonObject();
                for (String k : new String[]{"afterSaleOrderNo", "merchandiseId", "brand", "model", "product", "skuDesc", "evaluationLevel", "dealPrice", "expressNo", "afterSaleOrderStatus"}) g.add(k, a.get(k));
                g.add("status", a.get("afterSaleOrderStatus"));
                goods.add(g);
            }
            d.add("afterSaleOrderDTOS", goods);
            d.addProperty("updateLogistics", false);
            return Call.ok(d);
        });
        // appeal a no-reason rejection {afterSaleOrderNo, extraExplain, [phoneImages], [videoFile]}: the platform looks again
        s.route(ApiUrls.noReasonRejectAppealUrl, c -> {
            JsonObject a = request(c, c.required("afterSaleOrderNo", "售后单不存在"));
            if (a == null || a.get("afterSaleOrderStatus").getAsInt() != 14) return Call.fail("400", "售后单当前状态不可申诉");
            a.addProperty("appealExplain", c.required("extraExplain", "请输入补充说明"));
            a.addProperty("afterSaleOrderStatus", 7);
            a.addProperty("record", "7");
            a.addProperty("gmtModify", System.currentTimeMillis());
            return Call.okSecret(true);
        });
        // agree to the platform's make-up offer {orderNo, oldMerchandiseId, returnMoney}: the request is done
        s.route(ApiUrls.afterSaleOrderMakeupUrl, c -> {
            JsonObject a = StubStore.find(c.user().list("afterSale"), "merchandiseId", c.required("oldMerchandiseId", "售后单不存在"));
            if (a == null || a.get("afterSaleOrderStatus").getAsInt() != 2) return Call.fail("400", "售后单当前状态不可补差");
            a.addProperty("afterSaleOrderStatus", 5);
            a.addProperty("record", "5");
            a.addProperty("remark", "1");
            return Call.ok(true);
        });
    }

    /** The phone of the carrier's courier on duty (seed "couriers"), assigned to the pickups booked with it; null while it has none. */
    static String courierPhone(StubStore store, long expressCompany) {
        JsonObject courier = StubStore.find(StubStore.objects(store.array("couriers")), "expressCompany", String.valueOf(expressCompany));
        return courier == null ? null : courier.get("phone").getAsString();
    }

    /** Request a is on its way back under expressNo: sent by the buyer (6) or waiting for the courier (12). */
    private static void sendBack(JsonObject a, String expressNo, int status) {
        a.addProperty("expressNo", expressNo);
        a.addProperty("returnExpressNo", expressNo);
        a.addProperty("afterSaleOrderStatus", status);
        a.addProperty("record", String.valueOf(status));
        a.addProperty("gmtModify", System.currentTimeMillis());
    }

    private static JsonObject step(JsonObject a, String record, String remark, JsonElement time) {
        JsonObject o = new JsonObject();
        o.add("saleOrderNo", a.get("afterSaleOrderNo"));
        o.addProperty("record", record);
        o.addProperty("remark", remark);
        o.add("orderProcessMethod", a.get("processMethod"));
        o.add("gmtCreated", time);
        return o;
    }

    private static JsonObject request(Call c, String orderNo) {
        JsonObject a = StubStore.find(c.user().list("afterSale"), "afterSaleOrderNo", orderNo);
        return a != null ? a : StubStore.find(c.user().list("afterSale"), "biddingOrderNo", orderNo);
    }

    /** Request a of user u as AMSDetail: the request, its record, the reasons given and the order's address; amounts in fen. */
    private static JsonObject detail(StubStore.User u, JsonObject a) {
        long now = System.currentTimeMillis();
        int status = a.get("afterSaleOrderStatus").getAsInt();
        JsonObject order = new JsonObject();
        order.add("orderNo", a.get("afterSaleOrderNo"));
        order.add("gmtCreated", a.get("gmtCreated"));
        order.addProperty("status", status);
        order.addProperty("afterSaleCount", a.has("afterSaleCount") ? a.get("afterSaleCount").getAsInt() : 1);
        order.add("oldMerchandiseId", a.get("merchandiseId"));
        order.add("processMethod", a.get("processMethod"));
        order.add("afterSaleType", a.get("afterSaleType"));
        order.add("saleBiddingOrderNo", a.get("biddingOrderNo"));
        order.addProperty("saleBiddingNo", 0);
        order.addProperty("returnMoney", a.has("returnMoney") ? a.get("returnMoney").getAsLong() : 0);
        order.addProperty("overTime", now + 48 * 3600_000L);
        order.addProperty("allowUrgeReviewTime", a.get("gmtCreated").getAsLong());
        order.addProperty("urgeReviewFlag", a.has("urged") ? 1 : 0);
        if (a.has("expressNo")) order.add("expressNo", a.get("expressNo"));
        if (a.has("expressPhone")) order.add("expressPhone", a.get("expressPhone"));
        JsonObject record = new JsonObject();
        record.add("saleOrderNo", a.get("afterSaleOrderNo"));
        record.addProperty("record", a.has("record") ? a.get("record").getAsString() : String.valueOf(status));
        record.addProperty("remark", a.has("remark") ? a.get("remark").getAsString() : "");
        record.add("gmtCreated", a.get("gmtModify"));
        record.addProperty("overTime", now + 48 * 3600_000L);
        JsonObject reason = new JsonObject();
        reason.add("id", a.get("id"));
        reason.add("oldMerchandiseId", a.get("merchandiseId"));
        reason.add("saleOrderNo", a.get("afterSaleOrderNo"));
        reason.add("extraExplain", a.get("additionalDesc"));
        reason.add("gmtCreated", a.get("gmtCreated"));
        reason.add("afterSaleType", a.get("afterSaleType"));
        reason.addProperty("reasonType", a.get("afterSaleType").getAsInt());
        for (String k : new String[]{"makeUpDifferenceType", "makeUpDifferenceAmount"}) if (a.has(k)) reason.add(k, a.get(k));
        reason.add("afterSaleInformationReasonList", new JsonArray());
        JsonArray reasons = new JsonArray();
        reasons.add(reason);
        JsonObject d = new JsonObject();
        d.add("afterSaleInformationDTOList", reasons);
        d.add("afterSaleOrderDTO", order);
        d.add("afterSaleOrderRecordDTO", record);
        JsonObject bo = StubStore.find(u.list("order"), "orderNo", a.get("biddingOrderNo").getAsString());
        JsonObject address = new JsonObject();
        if (bo != null) {
            address.add("id", bo.get("id"));
            for (String k : new String[]{"recipient", "phone", "customerCounty", "customerAddress"}) address.add(k, bo.get(k));
        }
        d.add("biddingOrderDTO", address);
        d.add("orderNo", a.get("afterSaleOrderNo"));
        d.add("saleOrderNo", a.get("afterSaleOrderNo"));
        // the goods under after-sale, which the send-back booking lists
        JsonObject goods = new JsonObject();
        for (String k : new String[]{"merchandiseId", "model", "evaluationLevel", "skuDesc"}) goods.add(k, a.get(k));
        goods.add("transactionPrice", a.get("dealPrice"));
        d.add("lockedMerchandiseDTO", goods);
        d.add("model", a.get("model"));
        d.add("skuDesc", a.get("skuDesc"));
        d.add("evaluationLevel", a.get("evaluationLevel"));
        d.add("merchandiseId", a.get("merchandiseId"));
        d.add("oldMerchandiseId", a.get("merchandiseId"));
        d.add("transactionPrice", a.get("dealPrice"));
        d.add("remark", a.get("additionalDesc"));
        return d;
    }

    private static void registerVideos(StubServer s) {
        // the evidence videos the user uploaded (GET ?pageSize=&pageNum=&[merchandiseId]) -> an encrypted page
        // {items, nextPage, total}, as the upload and after-sale screens decrypt it
        s.route(ApiUrls.videoPageListUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : c.user().list("video")) {
                // a submitted video names its goods in merchandiseIds (VideoUploadVM.submitVideo)
                if (!c.has("merchandiseId") || strings(v.get("merchandiseIds")).contains(c.str("merchandiseId"))
                        || (v.has("merchandiseId") && c.str("merchandiseId").equals(v.get("merchandiseId").getAsString()))) list.add(v);
            }
            return Call.okSecret(c.page(list));
        });
        // {ids: [...]}: those of the user's videos are deleted, so neither list holds them any more
        s.route(ApiUrls.videoDeleteIdsUrl, c -> {
            Set<String> ids = strings(c.get("ids"));
            c.user().list("video").removeIf(v -> ids.contains(v.get("id").getAsString()));
            return Call.ok(true);
        });
        // the videos of one goods (GET ?pageSize=&pageNum=&merchandiseId=, its code), as the joint goods' detail shows
        // them: those that name the code among their goods (merchandiseIds) or, where the seller's goods of that code
        // has an IMEI, that IMEI among theirs (imeis) -> the same encrypted page; the detail keeps the quality checks
        s.route(ApiUrls.videoMerchandisePageListUrl, c -> {
            String code = c.str("merchandiseId");
            JsonObject goods = Call.blank(code) ? null : StubStore.find(SellerApi.seeded(c, "sellerGood"), "merchandiseId", code);
            String imei = goods != null && goods.has("imei") ? goods.get("imei").getAsString() : null;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : c.user().list("video")) {
                if ((!Call.blank(code) && strings(v.get("merchandiseIds")).contains(code))
                        || (!Call.blank(imei) && strings(v.get("imeis")).contains(imei))) {
                    // kept in ms as the app uploads it; this detail reads the length in seconds
                    JsonObject seconds = v.deepCopy();
                    if (v.has("duration") && !v.get("duration").isJsonNull()) seconds.addProperty("duration", v.get("duration").getAsLong() / 1000);
                    list.add(seconds);
                }
            }
            return Call.okSecret(c.page(list));
        });
    }

    private static Set<String> strings(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } else if (e != null && e.isJsonPrimitive()) {
            // sent as the text "[1,2]"
            for (String x : e.getAsString().replaceAll("[\\[\\]\\s]", "").split(",")) if (!x.isEmpty()) out.add(x);
        }
        return out;
    }

}
