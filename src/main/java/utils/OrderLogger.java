/*
 * Sends analytics events for the order screens: each public method builds a JSONObject of
 * properties and passes it with an event name to SensorsUtils.trackEventWithProperties. Goods rows
 * are turned into properties by goodsProperties and orders by orderProperties; trackPayClick alone
 * builds its object inline from an order number and a price. The class keeps no state and cannot
 * be instantiated, so its methods may be called in any order.
 */
package utils;

import com.dh.auction.bean.OrderData;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;

import org.json.JSONObject;

import java.util.List;

import aftersale.OrderSensor;
import app.util2.SensorsUtils;

/**
 * Analytics events of the order screens, sent through SensorsUtils.
 */
public final class OrderLogger {

    private OrderLogger() {
    }

    /**
     * One exposure event per goods row shown in the order's goods list.
     */
    public static void trackVisible(List<AfterSaleInformationDTOList> visibleList) {
        // A null list sends nothing, and so does an empty one; a null element inside the list
        // still sends one event, with the empty object goodsProperties returns for it.
        if (visibleList == null) {
            return;
        }
        for (AfterSaleInformationDTOList item : visibleList) {
            SensorsUtils.trackEventWithProperties("B2B_APP_OrderDetail_ProductList_Exposure", goodsProperties(item));
        }
    }

    /**
     * event is whatever name the caller passes; the properties are the same goods fields the
     * exposure event carries.
     */
    public static void trackClick(AfterSaleInformationDTOList item, String event) {
        SensorsUtils.trackEventWithProperties(event, goodsProperties(item));
    }

    public static void trackPayClick(String orderNo, long bidPrice) {
        JSONObject object = new JSONObject();
        // A failed put is only printed, so the event below is still sent with the fields added
        // before the failure.
        try {
            object.put("order_no", orderNo);
            object.put("order_amount", bidPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_OrderPayClick", object);
    }

    public static void trackConfirmReceipt(OrderData orderData) {
        SensorsUtils.trackEventWithProperties("B2B_APP_OrderReceiptClick", orderProperties(orderData));
    }

    public static void trackPayCancel(OrderData orderData) {
        SensorsUtils.trackEventWithProperties("B2B_APP_OrderCancelPayClick", orderProperties(orderData));
    }

    public static void trackEvent(OrderData orderData, String eventName) {
        SensorsUtils.trackEventWithProperties(eventName, orderProperties(orderData));
    }

    /**
     * The order fields OrderSensor sends for the order list of the current version.
     */
    private static JSONObject orderProperties(OrderData orderData) {
        JSONObject object = new JSONObject();
        // A null order yields an empty object, so the caller's event still goes out, just without
        // properties.
        if (orderData == null) {
            return object;
        }
        try {
            object.put("order_no", orderData.orderNo);
            // bidType and status are sent as the texts OrderSensor maps them to, not as their raw
            // values.
            object.put("auction_type", OrderSensor.getBidTypeText(orderData.bidType));
            object.put("oder_status", OrderSensor.getOrderStatusText(orderData.status));
            object.put("item_quantity", orderData.submitNum);
            object.put("order_amount", orderData.bidPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    private static JSONObject goodsProperties(AfterSaleInformationDTOList item) {
        JSONObject object = new JSONObject();
        if (item == null) {
            return object;
        }
        try {
            object.put("order_no", item.biddingOrderNo);
            object.put("goods_id", item.goodsId);
            object.put("merchandise_id", item.merchandiseId);
            object.put("model_name", item.product);
            object.put("grade_level", item.evaluationLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
