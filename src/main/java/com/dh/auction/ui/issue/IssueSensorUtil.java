/*
 * Sends analytics click events for the issue screens through one shared tracker instance. Each
 * method builds a JSON property set, hands it to SensorsUtils under a fixed event name, and writes
 * the same payload to the debug log. The mode-select and shipping-type events both take list type,
 * model and a combined sku text from a SellerEvaluation evaluation entry. The other two events
 * take plain values or none. Exceptions while building or sending are caught and printed, so a
 * tracking failure never reaches the calling click handler.
 */
package com.dh.auction.ui.issue;

import com.dh.auction.bean.SellerEvaluation;

import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.SensorsUtils;
import app.util2.TextUtil;

/**
 * 神策埋点
 */
public final class IssueSensorUtil {
    /**
     * Callers share this single tracker. It keeps no state between calls, so the methods can be
     * called in any order.
     */
    public static final IssueSensorTracker instance = new IssueSensorTracker();

    public static final class IssueSensorTracker {
        public IssueSensorTracker(){}

        public final void trackUnfoldClick(){
            // 展开点击
            SensorsUtils.trackEvent("B2B_APP_Unfold_Click");
            // The unfold event carries no properties, so there is no JSON step here that could
            // fail.
            LogUtil.debug("IssueSensorUtil","onAPPUnfoldClick = B2B_APP_Unfold_Click");
        }

        public final void trackListSwitchClick(String listType){
            // A null listType leaves list_type out of the payload, because org.json removes a key
            // when it is put with a null value.
            try {
                // 切换点击
                JSONObject properties = new JSONObject();
                // 列表类型
                properties.put("list_type", listType);
                SensorsUtils.trackEventWithProperties("B2B_APP_List_Switching_Click",properties);
                LogUtil.debug("IssueSensorUtil","onAPPListSwitchingClick = B2B_APP_List_Switching_Click = " + properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The event is sent only when evaluationData is not null. A null pathId just leaves out
         * path_id.
         */
        public final void trackModeSelectClick(SellerEvaluation.Companion.EvaluationData evaluationData, String pathId){
            try {
                // 模式点击
                JSONObject properties = new JSONObject();
                if (pathId != null)
                    properties.put("path_id",pathId);
                // sku joins colour and memory with "、" when both are non-empty, so colour Black
                // and memory 128G give "Black、128G". When one is empty only the other is sent, and
                // when both are empty sku is the empty string.
                if (evaluationData != null) {
                    // 列表类型
                    properties.put("list_type",evaluationData.getTypeStringForSensor());
                    // 机型名称
                    properties.put("model",evaluationData.getModelName());
                    // 模式优先级
                    properties.put("list_no",evaluationData.getPriority());
                    // 机型颜色和内存
                    properties.put("sku", TextUtil.isEmptyOrNullString(evaluationData.getColor()) ? ""+(TextUtil.isEmptyOrNullString(evaluationData.getMemory()) ? "" : evaluationData.getMemory())
                            :evaluationData.getColor()+(TextUtil.isEmptyOrNullString(evaluationData.getMemory()) ? "" : "、"+evaluationData.getMemory()));
                    // increaseType decides which markup key is sent. A value of 1 sends
                    // upward_rate with a percent sign, so increase 5 gives "5%". A value of 2
                    // sends upward_price as plain text, so the same increase gives "5". Null or
                    // any other value sends neither key.
                    Integer increaseType =  evaluationData.getIncreaseType();
                    // The null check must come first, because comparing a null Integer with 1
                    // unboxes it and throws a NullPointerException.
                    if (increaseType != null && increaseType == 1){
                        // 比例提价
                        properties.put("upward_rate",evaluationData.getIncrease()+"%");
                    } else if (increaseType != null && increaseType == 2){
                        // 固定提价
                        properties.put("upward_price",String.valueOf(evaluationData.getIncrease()));
                    }
                    SensorsUtils.trackEventWithProperties("B2B_APP_ModeSelect_Click",properties);
                    LogUtil.debug("IssueSensorUtil","onAPPModeSelectClick = B2B_APP_ModeSelect_Click = " + properties);
                }
            } catch (Exception e) {
                // A failure is only printed to the stack trace, so the user's click goes on
                // unaffected and no event is sent for it.
                e.printStackTrace();
            }
        }

        /**
         * Unlike trackModeSelectClick, this event is sent even when evaluationData is null, with
         * only delivery_type and path_id. A null value for either of those drops its key.
         */
        public final void trackSelectShippingTypeClick(SellerEvaluation.Companion.EvaluationData evaluationData, String deliveryType, String pathId){
            try {
                // 选择配送方式
                JSONObject properties = new JSONObject();
                // 配送模式
                properties.put("delivery_type", deliveryType);
                properties.put("path_id",pathId);
                // The sku rule here is the same as in trackModeSelectClick. Priority and the
                // markup fields are not part of this event.
                if (evaluationData != null) {
                    // 列表类型
                    properties.put("list_type",evaluationData.getTypeStringForSensor());
                    // 机型名称
                    properties.put("model",evaluationData.getModelName());
                    // 机型颜色和内存
                    properties.put("sku", TextUtil.isEmptyOrNullString(evaluationData.getColor()) ? ""+(TextUtil.isEmptyOrNullString(evaluationData.getMemory()) ? "" : evaluationData.getMemory())
                            :evaluationData.getColor()+(TextUtil.isEmptyOrNullString(evaluationData.getMemory()) ? "" : "、"+evaluationData.getMemory()));
                }
                SensorsUtils.trackEventWithProperties("B2B_APP_Selectshippingtype_Click",properties);
                LogUtil.debug("IssueSensorUtil","onAPPSelectShippingTypeClick = B2B_APP_Selectshippingtype_Click  = " + properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
