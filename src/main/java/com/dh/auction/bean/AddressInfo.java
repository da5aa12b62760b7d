package com.dh.auction.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A buyer's receiving address as the address list (getAddrUrl) returns it. toString writes the
 * same JSON, which the address screens pass to each other and read back with Gson.
 */
public class AddressInfo {

    public long id;
    public String name;
    public String phone;
    public String region;
    public String addr;
    public boolean isPrimary;

    public AddressInfo() {
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
            jsonObject.put("region", region);
            jsonObject.put("addr", addr);
            jsonObject.put("isPrimary", isPrimary);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
