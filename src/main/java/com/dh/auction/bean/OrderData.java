/*
 * Plain order record with public fields for timestamps, bid details, shipping contact data and a
 * raw JSON array under biddingDTO. Only toString has logic.
 */
package com.dh.auction.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;

public class OrderData {

    public long gmtModify;

    /**
     * Starts at -1 rather than 0, so a record whose value was never assigned reads -1.
     */
    public long ductedMargin = -1;

    public int id;

    public long gmtCreated;

    public long gmtDeal;

    public long expirationTime;

    public String orderNo;

    public int status;

    public int confirmReceipt;

    public long bidder;

    public String bidderName;

    public String bidNo;

    public int bidType;

    public String biddingName;

    public int submitNum;

    public long biddingNo;

    public long addrId;

    public String expressNo;

    public long bidPrice;

    public int pageNum;
    public int pageSize;
    public String transactionId;
    public String phone;
    public String customerAddress;
    public String customerCounty;
    public String recipient;
    public String cancelReason;

    public int remark;

    public JSONArray biddingDTO;

    public @Override
    String toString() {
        // Serialises only id, orderNo, bidNo and bidType. A JSONException is printed, and the
        // partly filled object is still returned. Every call also writes a debug log line.
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("orderNo", orderNo);
            object.put("bidNo", bidNo);
            object.put("bidType", bidType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = object.toString();
        LogUtil.debug("OrderData", "OrderData = " + s);
        return s;
    }

}
