/*
 * Holds an address list response: the code and data fields next to the deprecated result_code and
 * dataList. DirectAddressBean describes one contact address as name, phone, region id and name
 * pairs, street address and two integer flags. Both lists start empty.
 */
package com.dh.auction.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectAddressTotalBean {

    @Deprecated
    public String result_code = "";

    @Deprecated
    public List<DirectAddressBean> dataList = new ArrayList<>();

    /**
     * Starts as an empty list, so reading it needs no null check unless it is replaced with null.
     */
    public List<DirectAddressBean> data = new ArrayList<>();

    public String code;

    public static class DirectAddressBean {

        public int id;
        public String contactName;
        public String contactPhone;
        public String provinceId;
        public String province;
        public String cityId;
        public String city;
        public String countyId;
        public String county;
        public String address;
        public int isPrimary;
        public int addressType;
    
    
        public DirectAddressBean() {
        }
    
    
        @Override
        public String toString() {
            // Builds a JSON object from all twelve fields; with org.json, putting a null value
            // removes the name, so null strings are left out of the output.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", id);
                jsonObject.put("contactName", contactName);
                jsonObject.put("contactPhone", contactPhone);
                jsonObject.put("provinceId", provinceId);
                jsonObject.put("province", province);
                jsonObject.put("cityId", cityId);
                jsonObject.put("city", city);
                jsonObject.put("countyId", countyId);
                jsonObject.put("county", county);
                jsonObject.put("address", address);
                jsonObject.put("isPrimary", isPrimary);
                jsonObject.put("addressType", addressType);
            } catch (JSONException e) {
                // On failure the partly filled object is still returned as text.
                e.printStackTrace();
            }

            return jsonObject.toString();
        }
    }
}
