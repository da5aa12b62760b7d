/*
 * Reports bargaining-screen user actions as named analytics events through SensorsUtils. Card show
 * and click events carry the filter source plus the card's properties from fillBidProperties. The
 * batch agree, confirm and refusal events carry the checked count, and confirm and refusal also
 * embed each checked item's properties. Select-all, search and scan send an empty property object.
 * Every method is static and builds a fresh JSONObject per call, so events share no state.
 */
package app.valdenor;

import app.util2.SensorsUtils;
import app.util2.TimeUtil;

import com.dh.auction.bean.discuss.AuctionDiscussListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DiscussTracker {


    /**
     * Filter is put first and fillBidProperties adds the item fields after it; a null item sends
     * the event with Filter alone.
     */
    public static void trackAwaitedCardClick(AuctionDiscussListBean.DiscussBean item, String source) {
        JSONObject object = new JSONObject();
        try {
            object.put("Filter", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fillBidProperties(object, item);

        SensorsUtils.trackEventWithProperties("B2B_APP_AwaitedBargainCard_Click",object);
    }

    /**
     * Same payload as the awaited card click, sent under the show event.
     */
    public static void trackAwaitedCardShow(AuctionDiscussListBean.DiscussBean item, String source) {
        JSONObject object = new JSONObject();
        try {
            object.put("Filter", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fillBidProperties(object, item);

        SensorsUtils.trackEventWithProperties("B2B_APP_AwaitedBargainCard_Show", object);
    }

    /**
     * Same payload shape, used for cards in the bargain history list.
     */
    public static void trackBargainHistoryCardClick(AuctionDiscussListBean.DiscussBean item, String source) {
        JSONObject object = new JSONObject();
        try {
            object.put("Filter", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fillBidProperties(object, item);

        SensorsUtils.trackEventWithProperties("B2B_APP_BargainHistory_Card_Click",object);
    }

    public static void trackBargainHistoryCardShow(AuctionDiscussListBean.DiscussBean item, String source) {
        JSONObject object = new JSONObject();
        try {
            object.put("Filter", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fillBidProperties(object, item);
        SensorsUtils.trackEventWithProperties("B2B_APP_BargainHistory_Card_Show", object);
    }

    /**
     * Only the checked count is sent. A null list throws at size() inside the try; the error is
     * printed and the event goes out with no check_quantity.
     */
    public static void trackAgreeBargainClick(List<AuctionDiscussListBean.DiscussBean> checkItems) {
        JSONObject object = new JSONObject();
        try {
            object.put("check_quantity", checkItems.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_AwaitedBargain_AgreeBargain_Click", object);
    }

    /**
     * item_set is sent as the string form of a JSON array, not as a nested array. Each element is
     * one object holding a checked item's bid properties. Example: two checked items give
     * check_quantity 2 and item_set "[{...},{...}]". If anything throws partway, the event still
     * fires with the keys put before the failure.
     */
    public static void trackConfirmBargainClick(List<AuctionDiscussListBean.DiscussBean> checkItems, String source) {
        JSONObject object = new JSONObject();
        try {
            object.put("Filter", source);
            object.put("check_quantity", checkItems.size());
            JSONArray items = new JSONArray();
            JSONObject checkItem = null;
            for (AuctionDiscussListBean.DiscussBean item : checkItems) {
                checkItem = new JSONObject();
                fillBidProperties(checkItem, item);
                items.put(checkItem);
            }
            object.put("item_set", items.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        SensorsUtils.trackEventWithProperties("B2B_APP_AwaitedBargain_ConfirmBargain_Click", object);
    }

    /**
     * Same payload shape as trackConfirmBargainClick, under the refusal event.
     */
    public static void trackConfirmRefusalClick(List<AuctionDiscussListBean.DiscussBean> checkItems, String source) {
        JSONObject object = new JSONObject();
        try {
            object.put("Filter", source);
            object.put("check_quantity", checkItems.size());
            JSONArray items = new JSONArray();
            JSONObject checkItem = null;
            for (AuctionDiscussListBean.DiscussBean item : checkItems) {
                checkItem = new JSONObject();
                fillBidProperties(checkItem, item);
                items.put(checkItem);
            }
            object.put("item_set", items.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_AwaitedBargain_ConfirmRefusal_Click", object);
    }

    public static void trackSelectAllClick() {
        SensorsUtils.trackEventWithProperties("B2B_APP_AwaitedBargain_Selectall_Click", new JSONObject());
    }

    /**
     * size is the caller's current checked count, sent unchanged.
     */
    public static void trackCheckClick(long size) {
        JSONObject object = new JSONObject();
        try {
            object.put("check_quantity", size);
        } catch (Exception e) {
            e.printStackTrace();

        }
        SensorsUtils.trackEventWithProperties("B2B_APP_AwaitedBargain_check_Click", object);
    }

    public static void trackRefuseBargainClick(List<AuctionDiscussListBean.DiscussBean> checkItems) {
        JSONObject object = new JSONObject();
        try {
            object.put("check_quantity", checkItems.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_AwaitedBargain_RefuseBargain_Click", object);
    }

    public static void trackSearchClick() {
        SensorsUtils.trackEventWithProperties("B2B_APP_AwaitedBargain_Search_Click", new JSONObject());
    }

    public static void trackScanClick() {
        SensorsUtils.trackEventWithProperties("B2B_APP_AwaitedBargain_Scan_Click", new JSONObject());
    }

    /**
     * Returns without change if either argument is null. Fields map to event keys, for example
     * biddingNo to auction_no, reservePrice to auction_price and bidPrice to negotiated_price.
     * countdown is added only when status is 1. A failing put stops the later keys but keeps the
     * earlier ones.
     */
    public static void fillBidProperties(JSONObject object, AuctionDiscussListBean.DiscussBean item) {
        if (item == null || object == null) {
            return;
        }
        try {
            object.put("auction_no", item.biddingNo);
            object.put("auction_name", item.biddingName);
            object.put("brand", item.brand);
            object.put("model", item.model);
            object.put("sku", item.skuDesc);
            object.put("grade", item.evaluationLevel);
            object.put("item_code", item.merchandiseId);
            object.put("auction_price", item.reservePrice);
            object.put("negotiated_price", item.bidPrice);
            if (item.status == 1) {
                // Difference between gmtEnd and TimeUtil.getStartTime divided by 1000. Example:
                // gmtEnd 200000 and start 110000 give 90; an end before the start gives a negative
                // value.
                object.put("countdown", (item.gmtEnd - TimeUtil.getStartTime()) / 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
