package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): the anti-counterfeit check of device codes. A code
 * passes when it is a 15-digit IMEI whose last digit is its Luhn check digit; any other code
 * (a mistyped IMEI, a serial number the stand-in has no record of) fails. The batch request comes
 * AES-wrapped as {"imeiList": [...]}, the single one plain as {"imei": ...}.
 */
final class IdentifyApi {

    private IdentifyApi() {
    }

    static void register(StubServer s) {
        s.route(ApiUrls.antiCounterfeitBatchUrl, c -> {
            JsonElement list = c.get("imeiList");
            if (list == null || !list.isJsonArray()) return Call.fail("400", "imeiList");
            JsonArray pass = new JsonArray();
            JsonArray fail = new JsonArray();
            for (JsonElement e : list.getAsJsonArray()) {
                String code = e.getAsString();
                (genuine(code) ? pass : fail).add(code);
            }
            JsonObject d = new JsonObject();
            d.add("passImeiList", pass);
            d.add("failImeiList", fail);
            return Call.ok(d);
        });
        s.route(ApiUrls.antiCounterfeitSingleUrl, c -> {
            String imei = c.required("imei", "imei");
            JsonObject d = new JsonObject();
            d.addProperty("imei", imei);
            d.addProperty("result", genuine(imei) ? 1 : 0);
            return Call.ok(d);
        });
    }

    static boolean genuine(String code) {
        if (code == null || !code.matches("\\d{15}")) return false;
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            int d = code.charAt(14 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
