/*
 * Turns order models into analytics properties and sends them as named events through
 * SensorsUtils.trackEventWithProperties. Each report method returns without sending when its input
 * is null, and reportOrderScan also returns on an empty list. Numeric codes become text through
 * the three lookup helpers at the bottom. If a put fails, the exception is printed and the partly
 * filled object is still sent. All members are static and share no state.
 */
package aftersale;

import com.dh.auction.bean.OrderInfoDTO;
import com.dh.auction.bean.OrderManageItemData;
import com.dh.auction.bean.order.OrderDetail;
import com.dh.auction.bean.order.OrderInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.SensorsUtils;

/**
 * 订单 神策
 */
public class OrderSensor {
    /**
     * Sends the order number, the status text and the caller's goods status string as given.
     */
    public static void reportOrderDetailFilter(OrderInfo orderInfo, String goodsStatus) {
        if (orderInfo == null) {
            return;
        }
        JSONObject orderObj = new JSONObject();
        try {
            orderObj.put("order_no", orderInfo.biddingOrderNo);
            orderObj.put("oder_status", getOrderStatusText(orderInfo.status));
            orderObj.put("product_status", goodsStatus);
            LogUtil.debug("OrderSensorUtil", "onGoodsListSearch = " + orderObj.toString() + " - goodsStatus = " + goodsStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_OrderDetailFilter", orderObj);
    }

    /**
     * The event name is the caller's label, and item_quantity is the order's total item count.
     * reportOrderCancelPay differs in both respects.
     */
    public static void reportOrderCancel(OrderManageItemData orderManageItemData, String label) {
        if (orderManageItemData == null) {
            return;
        }
        JSONObject orderObj = new JSONObject();
        try {
            orderObj.put("order_no", orderManageItemData.getOrderNo());
            orderObj.put("auction_type", getBidTypeText(orderManageItemData.getBidType()));
            orderObj.put("oder_status", getOrderStatusText(orderManageItemData.getStatus()));
            orderObj.put("item_quantity", orderManageItemData.getOrderMechandiseTotalNum());
            orderObj.put("order_amount", orderManageItemData.getOrderAmout());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties(label, orderObj);
        LogUtil.debug("OrderSensorUtil", "orderObj cancel = " + orderObj.toString() + " - action = " + label);
    }

    /**
     * Same properties as reportOrderCancel, except that item_quantity is the cancelled item count
     * and the event name is fixed.
     */
    public static void reportOrderCancelPay(OrderManageItemData orderManageItemData) {
        if (orderManageItemData == null) {
            return;
        }
        JSONObject orderObj = new JSONObject();
        try {
            orderObj.put("order_no", orderManageItemData.getOrderNo());
            orderObj.put("auction_type", getBidTypeText(orderManageItemData.getBidType()));
            orderObj.put("oder_status", getOrderStatusText(orderManageItemData.getStatus()));
            orderObj.put("item_quantity", orderManageItemData.getOrderMechandiseCancelNum());
            orderObj.put("order_amount", orderManageItemData.getOrderAmout());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_OrderReceiptClick", orderObj);
        LogUtil.debug("OrderSensorUtil", "orderObj cancel pay = " + orderObj.toString());
    }

    /**
     * An orderSearchScan of 0 sends the search event without scan_result. Any other value, for
     * example 2, adds scan_result and sends the scan event instead.
     */
    public static void reportOrderDetailScan(OrderInfo orderInfo, String scanStr, int orderSearchScan) {
        if (orderInfo == null) {
            return;
        }
        JSONObject orderObj = new JSONObject();
        try {
            orderObj.put("order_no", orderInfo.biddingOrderNo);
            orderObj.put("oder_status", getOrderStatusText(orderInfo.status));
            if (orderSearchScan != 0) {
                orderObj.put("scan_result", scanStr);
            }
            LogUtil.debug("OrderSensorUtil", "onOrderDetailScanResult = " + orderObj.toString() + " - scanCode = " + scanStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (orderSearchScan == 0) {
            SensorsUtils.trackEventWithProperties("B2B_APP_OrderDetailSearch", orderObj);
        } else {
            SensorsUtils.trackEventWithProperties("B2B_APP_OrderDetailScan", orderObj);
        }
    }

    /**
     * Order fields are added only when orderInfo exists. auction_type here is the raw bidType, not
     * the getBidTypeText label. shipment_information is "是" when express info is present and "否"
     * otherwise.
     */
    public static void reportOrderDetailShow(OrderDetail orderDetail) {
        if (orderDetail == null || orderDetail.data == null) {
            return;
        }
        JSONObject orderObj = new JSONObject();
        try {
            OrderInfo orderInfo = orderDetail.data.orderInfo;
            if (orderInfo != null) {
                orderObj.put("order_no", orderInfo.biddingOrderNo);
                orderObj.put("auction_type", orderInfo.bidType);
                orderObj.put("auction_no", orderInfo.biddingNo);
                orderObj.put("oder_status", getOrderStatusText(orderInfo.status));
                orderObj.put("item_quantity", orderInfo.submitNum);
                orderObj.put("order_amount", orderInfo.bidPrice);
            }
            OrderDetail.ExpressInfoNew expressInfoNew = orderDetail.data.expressInfo;
            if (expressInfoNew != null) {
                orderObj.put("shipment_no", expressInfoNew.expressNo);
                orderObj.put("shipment_information", "是");
            } else {
                orderObj.put("shipment_information", "否");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_OrderDetailShow", orderObj);
    }

    /**
     * Order numbers and statuses are joined in list order, each followed by a comma, so position i
     * in both strings refers to the same order. For example, two orders A and B give "A,B,".
     */
    public static void reportOrderScan(List<OrderInfoDTO> orderInfoList, String scanStr) {
        if (orderInfoList == null || orderInfoList.isEmpty()) {
            return;
        }
        JSONObject orderObj = new JSONObject();
        try {
            StringBuilder orderNoList = new StringBuilder();
            for (OrderInfoDTO orderInfoDTO : orderInfoList) {
                orderNoList.append(orderInfoDTO.getOrderNo());
                orderNoList.append(",");
            }
            orderObj.put("order_no", orderNoList.toString());

            StringBuilder statusList = new StringBuilder();
            for (OrderInfoDTO orderInfoDTO : orderInfoList) {
                // A null status is treated as 0, which getDeliveryStatusText maps to an empty
                // string, so the slot stays but has no text.
                statusList.append(getDeliveryStatusText(orderInfoDTO.getOrderStatus() == null ? 0 : orderInfoDTO.getOrderStatus()));
                statusList.append(",");
            }
            orderObj.put("oder_status", statusList.toString());
            orderObj.put("scan_result", scanStr);
            LogUtil.debug("OrderSensorUtil", "onOrderManageScanResult = " + orderObj + " - scanStr = " + scanStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_OrderScan", orderObj);
    }

    /**
     * Maps codes 1, 2, 3, 6 and 7 to labels; any other code, such as 4, returns "其他".
     */
    public static String getBidTypeText(int status) {
        String typeStr = "其他";
        switch (status) {
            case 1:
                typeStr = "暗拍";
                break;
            case 2:
                typeStr = "统货";
                break;
            case 3:
                typeStr = "一口价";
                break;
            case 6:
                typeStr = "活动";
                break;
            case 7:
                typeStr = "暗拍议价";
                break;
        }
        return typeStr;
    }

    /**
     * Uses a different table from getOrderStatusText. Code 2 and any unlisted code return "",
     * whereas getOrderStatusText(2) returns "待支付". Code 3 here gives "待发货" rather than "已付款".
     */
    public static String getDeliveryStatusText(int status) {
        switch (status) {
            case 1:
                return "待付款";
            case 3:
                return "待发货";
            case 4:
                return "待收货";
            case 5:
                return "已完成";
            case 6:
                return "已取消";
        }
        return "";
    }

    /**
     * Logs every lookup. Codes outside 1 to 6 return an empty string.
     */
    public static String getOrderStatusText(int status) {
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = "待付款";
                break;
            case 2:
                statusStr = "待支付";
                break;
            case 3:
                statusStr = "已付款";
                break;
            case 4:
                statusStr = "已发货";
                break;
            case 5:
                statusStr = "已完成";
                break;
            case 6:
                statusStr = "已取消";
                break;
        }
        LogUtil.debug("OrderSensorUtil", "sensor statusStr = " + statusStr + " - status = " + status);
        return statusStr;
    }
}
