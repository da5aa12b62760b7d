/*
 * Sends seller picking click events to the analytics helper. Each method builds a JSONObject of
 * string properties and passes it, with a fixed event name, to
 * SensorsUtils.trackEventWithProperties. Callers reach the methods through one shared logger
 * instance. The methods keep no state, so they can be called in any order. A failure while filling
 * the object is only printed, and the event is still sent with whatever properties were put before
 * the failure.
 */
package com.dh.auction.ui.order.seller;

import org.json.JSONObject;

import app.util2.SensorsUtils;

/**
 * 卖家拣货埋点
 */
public final class SellerPickingTracking {

    /**
     * Shared instance with no fields. The public constructor still allows callers to create their
     * own, and that behaves identically.
     */
    public static final SellerPickingTrackingLogger logger = new SellerPickingTrackingLogger();

    public static final class SellerPickingTrackingLogger {
        public SellerPickingTrackingLogger() {
        }

        /**
         * 已发货列表中点击 拣货
         * B2B_APP_ShippedList_Quickpicking_click
         */
        public final void trackShippedListQuickpicking(String orderId, String batchNo, String distributorId) {
            // A fresh object per call, so properties from one event never carry over to the next.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("order_no", orderId);
                // The analytics side receives only the key names on the left. The parameter names
                // never appear in the event, so renaming a parameter does not change what is
                // reported.
                jsonObject.put("transaction_amount", batchNo);
                jsonObject.put("transaction_time", distributorId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the catch, so the event is sent even when a put failed. With org.json,
            // putting a null value leaves that key absent rather than sending null.
            SensorsUtils.trackEventWithProperties("B2B_APP_ShippedList_Quickpicking_click", jsonObject);
        }

        /**
         * 已发货详情中点击商品卡的拣货入口
         * B2B_APP_ShippedListDetails_ItemCard_Picking_click
         */
        public final void trackShippedItemPicking(String orderId, String batchNo, String distributorId, String deliveryCount) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("order_no", orderId);
                // The second argument is sent as item_code, and the third and fourth as
                // transaction_amount and transaction_time. This is the same layout that
                // trackStartPicking uses.
                jsonObject.put("item_code", batchNo);
                jsonObject.put("transaction_amount", distributorId);
                jsonObject.put("transaction_time", deliveryCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_ShippedListDetails_ItemCard_Picking_click", jsonObject);
        }

        /**
         * 已发货详情中点击 拣货
         * B2B_APP_ShippedListDetails_Quickpicking_click
         */
        public final void trackShippedQuickpicking(String orderId, String batchNo, String distributorId) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("order_no", orderId);
                jsonObject.put("transaction_amount", batchNo);
                jsonObject.put("transaction_time", distributorId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sends the same properties as trackShippedListQuickpicking. Only the event name
            // separates the detail-page click from the list click.
            SensorsUtils.trackEventWithProperties("B2B_APP_ShippedListDetails_Quickpicking_click", jsonObject);
        }

        /**
         * 拣货页面点击 开始拣货
         * B2B_APP_QuickpickingPage_StartPicking_click
         */
        public final void trackStartPicking(String orderId, String code, String count, String picked) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("order_no", orderId);
                jsonObject.put("item_code", code);
                jsonObject.put("transaction_amount", count);
                jsonObject.put("transaction_time", picked);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_QuickpickingPage_StartPicking_click", jsonObject);
        }

        /**
         * 拣货页面点击 确认拣货
         * B2B_APP_QuickpickingPage_ConfirmPicking_click
         */
        public final void trackConfirmPicking(String orderId, String code, String count, String picked, String remain, String diff, String sealBagNo) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("order_no", orderId);
                jsonObject.put("item_code", code);
                jsonObject.put("transaction_amount", count);
                jsonObject.put("transaction_time", picked);
                // sealBagNo adds the sealedbag_no key. The first four keys follow
                // trackStartPicking, so the two events can be compared key by key.
                jsonObject.put("sealedbag_no", sealBagNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_QuickpickingPage_ConfirmPicking_click", jsonObject);
        }

    }

}
