/*
 * Builds a JSON property object from order details, payment, fund-transfer or shipping values and
 * sends it as a named analytics event through SensorsUtils.trackEventWithProperties. The short
 * wrappers at the end each fix an event name and delegate to trackOrderBasic, trackOrderDetail or
 * trackPayment. Every builder reads the current user from BaseApplication and adds seller_id only
 * when one is returned. Exceptions thrown while building or sending are caught and printed rather
 * than thrown to the caller.
 */
package app.tracking;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.SaleOrderDetail;
import com.dh.auction.bean.UserInfo;

import org.json.JSONObject;

import app.util2.DateUtil;
import app.util2.SensorsUtils;
import app.util2.TextUtil;

/**
 * 埋点相关工具类
 */
public class OrderTrack {

    // 埋点
    public static void trackOrderBasic(String event, SaleOrderDetail.Companion.Data data) {
        try {
            JSONObject jsonObject = new JSONObject();
            // With null data the empty object is still sent, so the event fires with no properties
            // at all, not even seller_id, which sits inside this branch.
            if (data != null) {
                jsonObject.put("order_status", data.getStatusStr()); // 订单状态
                jsonObject.put("sale_order_no", data.getOrderNo()); // 销售订单
                // The creation time is treated as a Number of epoch value and formatted as text; a
                // null creation time simply leaves the key out.
                if (data.getGmtCreated() != null) jsonObject.put("order_creation_time", DateUtil.formatTime(data.getGmtCreated().longValue(), "yyyy-MM-dd HH:mm:ss")); // 下单时间
                UserInfo user = BaseApplication.getCurrentUser();
                if (user != null) jsonObject.put("seller_id", user.sellerUserId);
            }
            SensorsUtils.trackEventWithProperties(event, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same four properties as trackOrderBasic plus the estimated goods count and
     * estimated price, so detail-page events carry quantity and total.
     */
    public static void trackOrderDetail(String event, SaleOrderDetail.Companion.Data data) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (data != null) {
                jsonObject.put("order_status", data.getStatusStr()); // 订单状态
                jsonObject.put("sale_order_no", data.getOrderNo()); // 销售订单
                if (data.getGmtCreated() != null) jsonObject.put("order_creation_time", DateUtil.formatTime(data.getGmtCreated().longValue(), "yyyy-MM-dd HH:mm:ss")); // 下单时间
                UserInfo user = BaseApplication.getCurrentUser();
                if (user != null) jsonObject.put("seller_id", user.sellerUserId);
                jsonObject.put("order_quantity", data.getEstimatedGoodsNum()); // 订单商品数量
                jsonObject.put("total_price", data.getEstimatedPrice()); // 订单总价
            }
            SensorsUtils.trackEventWithProperties(event, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the order builders, seller_id is added here even though no order object is involved.
     * A NaN or infinite amount makes put throw, so the event is not sent.
     */
    public static void trackPayment(String event, String id, double amount) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sale_order_no", id);
            jsonObject.put("total", amount);
            UserInfo user = BaseApplication.getCurrentUser();
            if (user != null) jsonObject.put("seller_id", user.sellerUserId);
            SensorsUtils.trackEventWithProperties(event, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * transferableFunds is sent as given, while amount is a number. A NaN or infinite amount makes put throw and
     * the event is not sent.
     */
    public static void trackFundTransfer(String transferableFunds, double amount) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("transferable_funds", transferableFunds);
            jsonObject.put("transfer_funds", amount);
            UserInfo user = BaseApplication.getCurrentUser();
            if (user != null) jsonObject.put("seller_id", user.sellerUserId);
            SensorsUtils.trackEventWithProperties("B2B_APP_FundTransfer_sure_click", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void trackFastShipping(String orderId, String method, String addr, String time, String platform) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sale_order_no", orderId);
            jsonObject.put("shipping_method", method);
            // Order number and shipping method are always sent; each of the three optional values
            // is added only when TextUtil.isBlankOrNullString reports it as non-blank, so unused
            // shipping options leave their keys out.
            if (!TextUtil.isBlankOrNullString(addr))
                jsonObject.put("pickup_addres", addr);
            if (!TextUtil.isBlankOrNullString(time))
                jsonObject.put("bid_directShipping_appointment", time);
            if (!TextUtil.isBlankOrNullString(platform))
                jsonObject.put("platform_address", platform);
            SensorsUtils.trackEventWithProperties("B2B_APP_FastShippingOrdershippedReserve_Ship_click", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 立即发货点击
    public static void trackShipNow(SaleOrderDetail.Companion.Data data) {
        // Goes through trackOrderDetail, so this event also carries order quantity and total
        // price.
        trackOrderDetail("B2B_APP_OrderDetailsShipImmediatelyClick", data);
    }

    // 取消发货
    public static void trackShipCancel(SaleOrderDetail.Companion.Data data) {
        // Same detail payload as the ship-now event, only under the cancel event name.
        trackOrderDetail("B2B_APP_OrderDetailsShipCancel", data);
    }

    // 取消订单
    public static void trackCancelOrder(SaleOrderDetail.Companion.Data data) {
        // Goes through trackOrderBasic, so only status, order number, creation time and seller_id
        // are sent.
        trackOrderBasic("B2B_APP_FastShippingOrdershippedWaitingreceipt_cancelorder_click", data);
    }

    // 修改预约时间
    public static void trackAppointmentModify(SaleOrderDetail.Companion.Data data) {
        trackOrderBasic("B2B_APP_FastShippingOrdershippedWaitingcollection_Modifyappointment_click", data);
    }

    // 充值抵扣清单
    public static void trackDeductionRecharge(String id, double amount) {
        // The id is reported under sale_order_no and the amount under total by trackPayment.
        trackPayment("B2B_APP_DeductionList_recharge_click", id, amount);
    }

    // 抵扣清单支付
    public static void trackDeductionPay(String id, double amount) {
        trackPayment("B2B_APP_DeductionList_pay_click", id, amount);
    }
}
