/*
 * Sends analytics events for after-sale actions through SensorsUtils, each tagged with the current
 * user's id as use_id. Calls go through the shared Companion instance. trackAction looks up the
 * user id and delegates to trackActionClick. cancelPendingShow and trackPendingShow start and end
 * the same named timed event.
 */
package com.dh.auction.ui.personalcenter.ams;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;

import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.SensorsUtils;

public final class AMSSensorTracker {

    public static final class AMSSensorTrackerCompanion {
        public AMSSensorTrackerCompanion() {}

        public final void trackAction(String action, String logistics, Integer shippingQuantity) {
            String userId = getUserId();
            trackActionClick(action, userId, logistics, shippingQuantity);
        }

        public final void trackActionClick(String actionName, String userId, String logistics, Integer shippingQuantity) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("use_id", userId);
                if (logistics != null) {
                    jsonObject.put("logistics", logistics);
                }
                // Shipping_quantity is added only when above zero, e.g. 3 adds it while 0 or null
                // leaves it out; logistics is added whenever non-null, even if empty.
                if (shippingQuantity != null && shippingQuantity > 0) {
                    jsonObject.put("Shipping_quantity", shippingQuantity.intValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.debug("AMSSensor", "onActionClick = " + actionName + "  + " + jsonObject);
            SensorsUtils.trackEventWithProperties(actionName, jsonObject);
        }

        /**
         * Starts the timer for the pending-show event; trackPendingShow ends that same event name
         * and attaches use_id.
         */
        public final void cancelPendingShow() {
            SensorsUtils.startTimedEvent("B2B_APP_After_Pending_show");
        }

        public final void trackPendingShow() {
            JSONObject param = new JSONObject();
            try {
                param.put("use_id", getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            SensorsUtils.endTimedEvent("B2B_APP_After_Pending_show", param);
        }

        /**
         * Falls back to an empty string when getCurrentUser returns null, so use_id is still sent
         * with every event.
         */
        public final String getUserId() {
            UserInfo currentUser = BaseApplication.getCurrentUser();
            if (currentUser != null) {
                return String.valueOf(currentUser.id);
            }
            return "";
        }
    }

    public static final AMSSensorTrackerCompanion Companion = new AMSSensorTrackerCompanion();

}
