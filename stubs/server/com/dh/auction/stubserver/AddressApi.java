package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): the buyer's receiving addresses (AddressInfo: id, name,
 * phone, region, addr, isPrimary as a boolean) and the seller's return/shipping addresses
 * (DirectAddressTotalBean.DirectAddressBean), kept per user. Adds and updates arrive
 * AES-encrypted ({"encryptParam": ...}).
 */
final class AddressApi {

    private AddressApi() {
    }

    private static final String[] BUYER_FIELDS = {"name", "phone", "region", "addr"};
    private static final String[] SELLER_FIELDS = {"contactName", "contactPhone", "provinceId", "province", "cityId", "city", "countyId", "county", "address"};

    static void register(StubServer s) {
        s.route(ApiUrls.getAddrUrl, c -> {
            // the address screens sign it; RequestUtil.fetchAddressList (the delivery sheet) sends it without a sign
            if (!Call.blank(c.header("sign"))) c.requireSign();
            JsonArray a = new JsonArray();
            for (JsonObject o : c.user().list("address")) a.add(o);
            return Call.ok(a);
        });
        s.route(ApiUrls.addAddrUrl, c -> saveBuyer(c, true));
        s.route(ApiUrls.updateAddrUrl, c -> saveBuyer(c, false));
        s.route(ApiUrls.addrDeleteUrl, c -> delete(c, c.user().list("address")));
        s.route(ApiUrls.addrCountUrl, c -> {
            StubStore.User u = c.user();
            // the seller's shipping addresses are type 1, return addresses type 0 (AddressTypeActivity)
            int shipping = 0;
            for (JsonObject o : u.list("returnAddress")) {
                if (o.has("addressType") && o.get("addressType").getAsInt() == 1) shipping++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("userAddrCount", u.list("address").size());
            d.addProperty("sellerAddrCount", u.list("returnAddress").size() - shipping);
            d.addProperty("sellerShippingAddrCount", shipping);
            return Call.ok(d);
        });

        s.route(ApiUrls.addrReturnUrl, c -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : c.user().list("returnAddress")) {
                if (!c.has("addressType") || c.str("addressType").equals(o.get("addressType").getAsString())) a.add(o);
            }
            return Call.ok(a);
        });
        // a shipping address needs a return address on file: CB0168 asks the seller to add one
        // (pop_address_tip), or to keep this one as both (the batch route below)
        s.route(ApiUrls.addrReturnAddUrl, c -> {
            if (c.body.has("addressType") && c.body.get("addressType").getAsInt() == 1 && !hasType(c.user().list("returnAddress"), 0)) {
                return Call.fail("CB0168", "请先设置卖家退回地址");
            }
            return saveSeller(c, c.body, true);
        });
        s.route(ApiUrls.addrReturnUpdateUrl, c -> saveSeller(c, c.body, false));
        s.route(ApiUrls.addrReturnBatchAddUrl, c -> {
            JsonArray in = c.bodyArray != null ? c.bodyArray : c.body.has("addressList") ? c.body.getAsJsonArray("addressList") : new JsonArray();
            for (JsonElement e : in) saveSeller(c, e.getAsJsonObject(), true);
            return Call.ok(true);
        });
        s.route(ApiUrls.addrReturnDeleteUrl, c -> delete(c, c.user().list("returnAddress")));
    }

    private static JsonObject saveBuyer(Call c, boolean isNew) {
        if (!c.encrypted) throw new Call.Failure("400", "参数错误");
        List<JsonObject> list = c.user().list("address");
        for (String k : BUYER_FIELDS) c.required(k, "请填写完整的地址信息");
        JsonObject a = isNew ? new JsonObject() : StubStore.find(list, "id", c.str("id"));
        if (a == null) return Call.fail("400", "地址不存在");
        if (isNew) a.addProperty("id", c.store().nextId());
        for (String k : BUYER_FIELDS) a.addProperty(k, c.str(k));
        // AddAddressBean and AddressInfo carry isPrimary as a boolean; 1/0 are read as well
        boolean primary = c.has("isPrimary") ? "true".equals(c.str("isPrimary")) || "1".equals(c.str("isPrimary")) : list.isEmpty();
        if (primary) {
            for (JsonObject o : list) o.addProperty("isPrimary", false);
        }
        a.addProperty("isPrimary", primary);
        if (isNew) list.add(a);
        JsonObject d = new JsonObject();
        d.addProperty("id", a.get("id").getAsLong());
        return Call.ok(d);
    }

    private static JsonObject saveSeller(Call c, JsonObject in, boolean isNew) {
        List<JsonObject> list = c.user().list("returnAddress");
        JsonObject a = isNew ? new JsonObject() : StubStore.find(list, "id", in.has("id") ? in.get("id").getAsString() : null);
        if (a == null) return Call.fail("400", "地址不存在");
        if (isNew) a.addProperty("id", c.store().nextId());
        for (String k : SELLER_FIELDS) {
            if (in.has(k)) a.add(k, in.get(k));
        }
        a.addProperty("addressType", in.has("addressType") ? in.get("addressType").getAsInt() : 1);
        setPrimary(list, a, in.has("isPrimary") ? in.get("isPrimary").getAsInt() : 0);
        if (isNew) list.add(a);
        JsonObject d = new JsonObject();
        d.addProperty("id", a.get("id").getAsLong());
        return Call.ok(d);
    }

    private static boolean hasType(List<JsonObject> list, int type) {
        for (JsonObject o : list) {
            if (o.get("addressType").getAsInt() == type) return true;
        }
        return false;
    }

    /** One primary address per type: marking one primary clears the others of its type. */
    private static void setPrimary(List<JsonObject> list, JsonObject a, int primary) {
        if (primary == 1) {
            for (JsonObject o : list) {
                if (o.get("addressType").getAsInt() == a.get("addressType").getAsInt()) o.addProperty("isPrimary", 0);
            }
        }
        a.addProperty("isPrimary", primary);
    }

    private static JsonObject delete(Call c, List<JsonObject> list) {
        JsonObject a = StubStore.find(list, "id", c.required("id", "地址不存在"));
        if (a == null) return Call.fail("400", "地址不存在");
        list.remove(a);
        return Call.ok(true);
    }
}
