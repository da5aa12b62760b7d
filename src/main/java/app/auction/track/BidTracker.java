/*
 * Reports analytics events for the bid screens. trackBidOrder copies a BidOrder's fields into a
 * JSON property object and sends it under the given event name through SensorEventReporter. If the
 * order is null, nothing is sent. The bid and confirm helpers fix the event name. The two entrance
 * helpers send plain events with no properties.
 */
package app.auction.track;

import app.util2.DateUtil;
import app.util2.LogUtil;

import com.dh.auction.bean.BidOrder;

import org.json.JSONException;
import org.json.JSONObject;
import app.util2.SensorEventReporter;

public class BidTracker {

    public static void trackBidOrder(String action, BidOrder order) {
        if (order == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auction_no", order.biddingNo);
            jsonObject.put("auction_start_time", DateUtil.formatChineseDateTime(order.gmtCreated));
            // End time and category are sent as empty strings and auction_price as 0, so each
            // event carries the same set of keys whatever the order holds.
            jsonObject.put("auction_end_time", "");
            jsonObject.put("auction_name", order.biddingName);
            jsonObject.put("category", "");
            jsonObject.put("brand", order.brand);
            jsonObject.put("model", order.model);
            jsonObject.put("sku", order.skuDesc);
            jsonObject.put("grade", order.evaluationLevel);
            // Both prices are divided by 100 before sending.
            jsonObject.put("reference_price", order.referencePrice / 100L);
            jsonObject.put("auction_price", 0);
            jsonObject.put("bid_price", order.bidPrice / 100L);
            LogUtil.debug("MyAuctionSensorUtil", "putObj = ".concat(jsonObject.toString()) + " \n action = " + action);
            SensorEventReporter.trackEventWithProperties(action, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackMyBidEntranceList() {
        SensorEventReporter.trackEvent("B2B_APP_MybidEntrance_List");
    }

    public static void trackBidAuction(BidOrder order) {
        trackBidOrder("B2B_APP_MybidAuctionBid", order);
    }

    public static void trackBidConfirm(BidOrder order) {
        trackBidOrder("B2B_APP_MybidAuctionconfirmBid", order);
    }

    public static void trackMyBidEntranceMine() {
        SensorEventReporter.trackEvent("B2B_APP_MybidEntrance_Mine");
    }
}
