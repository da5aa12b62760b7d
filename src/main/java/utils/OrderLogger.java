package utils;

import com.dh.auction.bean.ams.AfterSaleInformationDTOList;

import org.json.JSONObject;

import java.util.List;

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
        if (visibleList == null) {
            return;
        }
        for (AfterSaleInformationDTOList item : visibleList) {
            SensorsUtils.trackEventWithProperties("B2B_APP_OrderDetail_ProductList_Exposure", goodsProperties(item));
        }
    }

    public static void trackClick(AfterSaleInformationDTOList item, String event) {
        SensorsUtils.trackEventWithProperties(event, goodsProperties(item));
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
