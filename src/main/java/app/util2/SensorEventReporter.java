/*
 * Turns beans and click arguments into analytics event properties. Each report method builds a
 * fresh JSONObject, copies the fields it needs and hands it to SensorsUtils under a fixed or
 * caller-supplied event name. toYuan and the three join helpers format fen amounts and picture URL
 * lists for those payloads. No state is kept between calls; reportItemQuantity and reportSaleOrder
 * read the current user from BaseApplication. reportActivityProductDetail ends the timed event
 * under the same name that startActivityProductDetailTimer starts.
 */
package app.util2;

import android.content.Context;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.BidGoodsDataInfo;
import com.dh.auction.bean.DirectAddressTotalBean;
import com.dh.auction.bean.NewQaDataWithPicKt;
import com.dh.auction.bean.OrderDetailDTO;
import com.dh.auction.bean.OrderManageItemData;
import com.dh.auction.bean.PriceDetail;
import com.dh.auction.bean.PriceDetailQa;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.order.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds analytics event properties and passes them to SensorsUtils. A failed put is only printed,
 * and the event is still sent with whatever keys were added before the failure. The one exception
 * is reportCancelPaySubmit.
 */
public class SensorEventReporter {

    /**
     * 定价商品展示上报
     */
    public static void reportFixedPrice(BidGoodsDataInfo bidGoodsInfo) {
        // Only goods with a positive once price produce the event; a null bean sends nothing.
        if (bidGoodsInfo == null || bidGoodsInfo.oncePrice <= 0) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("auction_no", bidGoodsInfo.biddingNo);//	竞拍编号	string
            object.put("item_code", bidGoodsInfo.merchandiseId);//     物品编码 	string
            object.put("brand", bidGoodsInfo.brand);//	品牌	string
            object.put("model", bidGoodsInfo.product);//	型号	string
            object.put("sku", bidGoodsInfo.skuDesc);//   规格	string
            object.put("grade", bidGoodsInfo.evaluationLevel);// 成色	string
            object.put("reference_price", bidGoodsInfo.referencePrice / 100);//	参考价	long
            object.put("fixed_price", bidGoodsInfo.oncePrice);//  即刻购价    long
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("SensorsUtils", "fixed_price = " + object.toString());
        SensorsUtils.trackEventWithProperties("B2B_APP_Fixedpriceshow", object);
    }

    /**
     * 地址相关信息上报
     */
    public static void reportDirectAddress(String eventName, DirectAddressTotalBean.DirectAddressBean address) {
        if (address == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("name", address.contactName);
            object.put("phonenumber", address.contactPhone);
            // The four address parts are joined with no separator, and Java string concatenation
            // turns a null part into the text null.
            object.put("address", address.province + address.city + address.county + address.address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("SensorsUtils", "address list = " + object.toString() + " - action = " + eventName);
        SensorsUtils.trackEventWithProperties(eventName, object);
    }

    /**
     * 展示型上报
     *
     * @param itemQuantity 商品数量，为负数则不上报该字段
     */
    public static void reportItemQuantity(String eventName, int itemQuantity) {
        // Unlike reportSaleOrder, a blank or null event name sends nothing here.
        if (TextUtil.isBlankOrNullString(eventName)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            if (itemQuantity >= 0) {
                object.put("item_quantity", itemQuantity);
            }
            // The seller keys are added only while BaseApplication has a current user, and
            // getCurrentUser is called again for each field.
            if (BaseApplication.getCurrentUser() != null) {
                object.put("seller_id", BaseApplication.getCurrentUser().sellerUserId);
                object.put("merchants", BaseApplication.getCurrentUser().name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties(eventName, object);
    }

    /**
     * 订单数量上报，附带当前卖家id和名称
     *
     * @param orderQuantity 订单数量     int
     */
    public static void reportSaleOrder(String eventName, int orderQuantity) {
        // There is no event-name check: the name goes to SensorsUtils as given, and order_quantity
        // is always included.
        JSONObject object = new JSONObject();
        try {

            object.put("order_quantity", orderQuantity);
            if (BaseApplication.getCurrentUser() != null) {
                object.put("seller_id", BaseApplication.getCurrentUser().sellerUserId);
                object.put("merchants", BaseApplication.getCurrentUser().name);
            }
            LogUtil.debug("SensorsUtils", "sale order = " + object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties(eventName, object);
    }

    /**
     * 地址相关信息上报
     */
    public static void reportAddress(String eventName, AddressInfo address) {
        if (address == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("name", address.name);
            object.put("phonenumber", address.phone);
            // region and addr are concatenated without a separator.
            object.put("address", address.region + address.addr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("SensorsUtils", "address list = " + object.toString() + " - action = " + eventName);
        SensorsUtils.trackEventWithProperties(eventName, object);
    }

    /**
     * "确认付款"页面的操作
     *
     * @param option      1-确认付款 其他-暂不支付
     * @param doNotRemind true-是 false-否
     */
    public static void reportPayingConfirm(int option, boolean doNotRemind) {
        JSONObject object = new JSONObject();
        try {
            if (doNotRemind) {
                object.put("if_do_not_disturb", "是");
            } else {
                object.put("if_do_not_disturb", "否");
            }
            // Any option other than 1, including 0 or a negative value, is reported as the not-pay
            // choice.
            if (option == 1) {
                object.put("options", "确认");
            } else {
                object.put("options", "暂不支付");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_Payingconfirm_Click", object);
    }

    /**
     * Converts a fen amount given as text into yuan with two decimals, using integer division and
     * remainder. For example, "12345" splits into 123 and 45, giving "123.45", and "1205" splits
     * into 12 and 5, which the zero padding turns into "12.05". Text that Long.parseLong rejects,
     * including null, is caught and yields an empty string.
     */
    public static String toYuan(String fenStr) {
        try {
            long balanceLong = Long.parseLong(fenStr); //分
            long balanceUnit = balanceLong / 100; //元
            long balancePoint = balanceLong % 100;
            String balanceFinal = balanceUnit + "." + (balancePoint >= 0 && balancePoint < 10 ? "0" : "") + balancePoint;
            LogUtil.debug("SensorsUtils", "balanceLong = " + balanceLong + " - balanceUnit = " + balanceUnit
                    + " - balancePoint = " + balancePoint + " - balanceFinal = " + balanceFinal);
            return balanceFinal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Joins every non-blank display picture URL from all inner QA lists into one string, each
     * followed by a comma, so URLs a and b give "a,b,". A null or empty outer list gives an empty
     * string and skips the debug log.
     */
    public static String joinPictureUrls(List<NewQaDataWithPicKt> qaData) {
        String picStr = "";
        if (qaData != null && qaData.size() != 0) {
            for (NewQaDataWithPicKt optionItem : qaData) {
                if (optionItem.getQaDataList().size() == 0) {
                    continue;
                }
                for (NewQaDataWithPicKt.QABean subBean : optionItem.getQaDataList()) {
                    if (subBean != null && !TextUtil.isBlankOrNullString(subBean.getPictureUrlShow())) {
                        picStr = picStr + subBean.getPictureUrlShow() + ",";
                    }
                }
            }
            LogUtil.debug("SensorsUtils", "picStr = " + picStr);
        }
        return picStr;
    }

    /**
     * Joins URLs the same way as joinPictureUrls, but over each option's getOptionList. An option
     * whose list is null is skipped, as well as one whose list is empty.
     */
    public static String joinOptionPictureUrls(List<PriceDetailQa> optionList) {
        String picStr = "";
        if (optionList != null && optionList.size() != 0) {
            for (PriceDetailQa optionItem : optionList) {
                if (optionItem.getOptionList() == null || optionItem.getOptionList().size() == 0) {
                    continue;
                }
                for (PriceDetailQa.QABean subBean : optionItem.getOptionList()) {
                    if (subBean != null && !TextUtil.isBlankOrNullString(subBean.getPictureUrlShow())) {
                        picStr = picStr + subBean.getPictureUrlShow() + ",";
                    }
                }
            }
            LogUtil.debug("SensorsUtils", "picStr = " + picStr);
        }
        return picStr;
    }

    /**
     * Appends every element followed by a comma, with no blank check, so a null element adds the
     * text null; for example, ["a","b"] gives "a,b,". A null or empty list gives an empty string,
     * and listStr only feeds the debug log.
     */
    public static String joinList(List<String> imageDTOS) {
        String listStr;
        StringBuilder listBui = new StringBuilder();
        if (imageDTOS != null && imageDTOS.size() != 0) {
            for (String image : imageDTOS) {
                listBui.append(image).append(",");
            }
            listStr = listBui.toString();
            LogUtil.debug("SensorsUtils", "listBui = " + listStr);
            return listBui.toString();
        }
        return listBui.toString();
    }

    /**
     * For a suit, stock and price come from the suit totals, while the goods and id keys come from
     * the first suit item only. Those keys are left out when the suit list is null or empty. For a
     * non-suit, every value comes from the bean itself.
     */
    public static void reportActivityProductBuy1Click(PriceDetail.DataBean dataBean, String experimentId, String buyLocation, String viewPath, boolean isExposed, String algorithmItems) {
        if (dataBean == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            if (dataBean.isSuit) {
                object.put("stock", dataBean.suitStock);
                ArrayList<PriceDetail.DataBean.ConvenientData> suitMerchandiseList = dataBean.suitMerchandiseList;
                if (suitMerchandiseList != null && suitMerchandiseList.size() > 0) {
                    object.put("goods_id", dataBean.suitMerchandiseList.get(0).goodsId);
                    object.put("grade_code", dataBean.suitMerchandiseList.get(0).finenessCode);
                    object.put("grade_level", dataBean.suitMerchandiseList.get(0).fineness);
                    object.put("category_id", dataBean.suitMerchandiseList.get(0).categoryId);
                    object.put("brand_id", dataBean.suitMerchandiseList.get(0).brandId);
                    object.put("model_id", dataBean.suitMerchandiseList.get(0).modelId);
                }
                object.put("bid_price", dataBean.getSuitPriceLong());
            } else {
                object.put("stock", dataBean.stock);
                object.put("goods_id", dataBean.goodsId);
                object.put("grade_code", dataBean.finenessCode);
                object.put("grade_level", dataBean.fineness);
                object.put("category_id", dataBean.categoryId);
                object.put("brand_id", dataBean.brandId);
                object.put("model_id", dataBean.modelId);
                object.put("bid_price", dataBean.getSinglePriceLong());
            }
            // These keys are written on both branches even when the argument is null, and
            // Android's JSONObject.put removes the key for a null value, so a null argument leaves
            // that key out.
            object.put("experimentId", experimentId);
            object.put("algorithmItems", algorithmItems);
            object.put("buy_location", buyLocation);
            object.put("view_path", viewPath);
            object.put("fall_activity_name", dataBean.activityLandingName);
            if (dataBean.landingPageId != 0) {
                object.put("activity_page_id", dataBean.landingPageId);
            }
            object.put("is_Recommended_position", isExposed ? "是" : "否");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_ActivtyProductDetailBuy1_Click", object);
    }

    /**
     * Ends the timed product-detail event with its properties. endTimedEvent is reached on every
     * path, with empty properties when the bean is null.
     */
    public static void reportActivityProductDetail(PriceDetail.DataBean dataBean, String filtering,
                                                   String viewPath, String experimentId, String Search_type,
                                                   String search_key, String Filter, String filterKey,
                                                   long inHomePage, long inHomeLine, String if_filter_label) {
        JSONObject object = new JSONObject();
        if (dataBean == null) {
            SensorsUtils.endTimedEvent("B2B_APP_ActivityProductDetail", object);
            return;
        }
        try {
            JSONArray array = new JSONArray();
            // activity_id is sent as a one-element JSON array holding the activity number as text.
            array.put("" + dataBean.activitiesNo);
            object.put("activity_id", array);
            // The suit branch needs a non-empty suit list. A suit without one falls to the else
            // branch and reports the bean's own fields and stock.
            if (dataBean.isSuit && dataBean.suitMerchandiseList != null && dataBean.suitMerchandiseList.size() > 0) {
                PriceDetail.DataBean.ConvenientData convenientData = dataBean.suitMerchandiseList.get(0);
                object.put("category", convenientData.category);//	一级分类
                object.put("brand", convenientData.brand);//	品牌
                object.put("model", convenientData.model);//	型号
                object.put("sku", convenientData.skuDesc);//   规格
                object.put("grade", convenientData.evaluationLevel);// 成色
                object.put("stock", dataBean.suitStock);
                // Stock here is the suit total, but the price is the first item's single price.
                object.put("price", convenientData.getSinglePriceLong());
                object.put("standard_picture", joinList(convenientData.getDevicePicList()));
                object.put("blemished_picture", joinOptionPictureUrls(convenientData.defectiveItemList));
                object.put("goods_id", convenientData.goodsId);
                object.put("goods_name", convenientData.model);
                int merchandiseTagId = convenientData.merchandiseTagId;//标签场景(1-资源机 2-演示机 3-刻字机)
                // Tag ids 1, 2 and 3 map to the three labels; any other id sends an empty string.
                object.put("label", merchandiseTagId == 1 ? "资源机" : merchandiseTagId == 2 ? "演示机" : merchandiseTagId == 3 ? "刻字机" : "");
                object.put("grade_code", convenientData.finenessCode);

                object.put("grade_level", convenientData.fineness);
                object.put("category_id", convenientData.categoryId);
                object.put("brand_id", convenientData.brandId);
                object.put("model_id", convenientData.modelId);
                object.put("bid_label_name", BidGoodsDataInfo.getTagStr(convenientData.tagList));
            } else {
                object.put("category", dataBean.category);//	一级分类
                object.put("brand", dataBean.brand);//	品牌
                object.put("model", dataBean.model);//	型号
                object.put("sku", dataBean.skuDesc);//   规格
                object.put("grade", dataBean.evaluationLevel);// 成色
                object.put("stock", dataBean.stock);
                object.put("price", dataBean.getSinglePriceLong());
                object.put("standard_picture", joinList(dataBean.getDevicePicList()));
                object.put("blemished_picture", joinOptionPictureUrls(dataBean.defectiveItemList));
                object.put("goods_id", dataBean.goodsId);
                object.put("goods_name", dataBean.model);
                object.put("label", dataBean.getShowGoodsTag());
                object.put("grade_code", dataBean.finenessCode);

                object.put("grade_level", dataBean.fineness);
                object.put("category_id", dataBean.categoryId);
                object.put("brand_id", dataBean.brandId);
                object.put("model_id", dataBean.modelId);
                object.put("bid_label_name", BidGoodsDataInfo.getTagStr(dataBean.tagList));
            }
            object.put("page", inHomePage);
            object.put("position", inHomeLine);
            object.put("if_filter_label", if_filter_label);
            object.put("experimentId", experimentId);
            object.put("filtering", filtering);
            object.put("view_path", viewPath);
            object.put("fall_activity_name", dataBean.activityLandingName);
            // activity_page_id is only included for a non-zero landing page id, as in the other
            // activity reports.
            if (dataBean.landingPageId != 0) {
                object.put("activity_page_id", dataBean.landingPageId);
            }
            object.put("Search_type", Search_type);
            object.put("search_key", search_key);
            object.put("Filter", Filter);
            SensorsUtils.putFilterOptions(object, filterKey, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsUtils.endTimedEvent("B2B_APP_ActivityProductDetail", object);
    }

    public static void reportOrderListBuyClick(OrderManageItemData dataBean) {
        if (dataBean == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {

            // The amount is computed before any put, so if the formatted text fails
            // Double.parseDouble, the catch runs and the event is sent with no properties. A null
            // amount counts as 0 fen.
            double orderAmount = Double.parseDouble(NumberUtils.formatFenToYuan(dataBean.getAmountPrice() == null ? 0L : dataBean.getAmountPrice().longValue()));
            object.put("fall_activity_name", dataBean.getActivityLandingName());
            if (dataBean.getLandingPageConfigId() != null) {
                object.put("activity_page_id", dataBean.getLandingPageConfigId());
            }
            object.put("buy_location", "列表");
            object.put("view_path", "订单列表");
            object.put("buy_quantity", dataBean.getOrderMechandiseTotalNum());
            object.put("order_amount", orderAmount);

            //没有图片字段
            object.put("standard_picture", null);
            object.put("blemished_picture", null);

            OrderDetailDTO detailDTO = null;
            // Ids come from the first order detail only; with no details the id keys are left out.
            if (dataBean.getOrderDetailList() != null && dataBean.getOrderDetailList().size() > 0) {
                detailDTO = dataBean.getOrderDetailList().get(0);
            }
            if (detailDTO != null) {
                object.put("category_id", detailDTO.getCategoryId());
                object.put("brand_id", detailDTO.getBrandId());
                object.put("model_id", detailDTO.getModelId());
                object.put("goods_id", detailDTO.getGoodsId());
                object.put("grade_code", detailDTO.getFinenessCode());
                object.put("grade_level", detailDTO.getFineness());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("SensorsUtils", "ACTIVITY_GOODS_ORDER_BUY_CLICK = " + object.toString());
        SensorsUtils.trackEventWithProperties("B2B_APP_ActivtyProductDetailBuy2_Click", object);
    }

    public static void reportOrderDetailBuyClick(OrderInfo orderInfo, AfterSaleInformationDTOList afterSaleDetail) {
        if (orderInfo == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            // The amount is computed first, as in reportOrderListBuyClick, so a parse failure
            // sends the event with no properties.
            double orderAmount = Double.parseDouble(NumberUtils.formatFenToYuan(orderInfo.amountPrice));
            object.put("fall_activity_name", orderInfo.activityLandingName);
            if (orderInfo.landingPageConfigId != 0) {
                object.put("activity_page_id", orderInfo.landingPageConfigId);
            }
            object.put("buy_location", "详情页");  //详情
            object.put("view_path", "订单详情页");
            object.put("buy_quantity", orderInfo.appSubmitNum);
            object.put("order_amount", orderAmount);

            //没有图片字段
            object.put("standard_picture", null);
            object.put("blemished_picture", null);

            if (afterSaleDetail != null) {
                object.put("category_id", afterSaleDetail.categoryId);
                object.put("brand_id", afterSaleDetail.brandId);
                object.put("model_id", afterSaleDetail.modelId);
                object.put("goods_id", afterSaleDetail.goodsId);
                object.put("grade_code", afterSaleDetail.finenessCode);
                object.put("grade_level", afterSaleDetail.fineness);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("SensorsUtils", "ACTIVITY_GOODS_ORDER_BUY_CLICK = " + object.toString());
        SensorsUtils.trackEventWithProperties("B2B_APP_ActivtyProductDetailBuy2_Click", object);
    }

    /**
     * The picture strings arrive already built by the caller. For a suit, the ids come from its
     * first item and are left out when the suit list is null or empty.
     */
    public static void reportActivityBuy2Click(String walletBalance, int merchandiseQuantity, double orderAmount,
                                               String standard_picture, String blemished_picture,
                                               PriceDetail.DataBean activityGoodsDetail,
                                               String experimentId, String buyLocation, String viewPath) {
        if (activityGoodsDetail == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("fall_activity_name", activityGoodsDetail.activityLandingName);
            if (activityGoodsDetail.landingPageId != 0) {
                object.put("activity_page_id", activityGoodsDetail.landingPageId);
            }
            object.put("buy_location", buyLocation);
            object.put("view_path", viewPath);
            object.put("buy_quantity", merchandiseQuantity);
            object.put("order_amount", orderAmount);
            object.put("standard_picture", standard_picture);
            object.put("blemished_picture", blemished_picture);
            // The wallet key is added only for non-blank input and is formatted from fen by
            // toYuan; text that toYuan cannot parse becomes an empty string.
            if (!TextUtil.isBlankOrNullString(walletBalance)) {
                object.put("ts_wallet_balance", SensorEventReporter.toYuan(walletBalance));
            }
            object.put("experimentId", experimentId);
            if (activityGoodsDetail.isSuit) {
                if (activityGoodsDetail.suitMerchandiseList != null && activityGoodsDetail.suitMerchandiseList.size() > 0) {
                    PriceDetail.DataBean.ConvenientData convenientData = activityGoodsDetail.suitMerchandiseList.get(0);
                    object.put("category_id", convenientData.categoryId);
                    object.put("brand_id", convenientData.brandId);
                    object.put("model_id", convenientData.modelId);
                    object.put("goods_id", convenientData.goodsId);
                    object.put("grade_code", convenientData.finenessCode);
                    object.put("grade_level", convenientData.fineness);
                }
            } else {
                object.put("category_id", activityGoodsDetail.categoryId);
                object.put("brand_id", activityGoodsDetail.brandId);
                object.put("model_id", activityGoodsDetail.modelId);
                object.put("goods_id", activityGoodsDetail.goodsId);
                object.put("grade_code", activityGoodsDetail.finenessCode);
                object.put("grade_level", activityGoodsDetail.fineness);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug("SensorsUtils", "ACTIVITY_GOODS_ORDER_BUY_CLICK = " + object.toString());
        SensorsUtils.trackEventWithProperties("B2B_APP_ActivtyProductDetailBuy2_Click", object);
    }

    public static void reportActivityBuy1Show(PriceDetail.DataBean activityGoodsDetail) {
        if (activityGoodsDetail == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            if (activityGoodsDetail.isSuit) {
                object.put("stock", activityGoodsDetail.suitStock);
                // The suit price is concatenated into a string, while the non-suit case sends the
                // price field as it is.
                object.put("bid_price", activityGoodsDetail.getSuitPriceLong() + "");
            } else {
                object.put("stock", activityGoodsDetail.stock);
                object.put("bid_price", activityGoodsDetail.price);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_ActivtyProductDetailBuy1_Show", object);
    }

    public static void reportActivityBuy2Show(String walletBalance, double orderAmount) {
        JSONObject object = new JSONObject();
        try {
            // Unlike reportActivityBuy2Click, the balance is not checked first, so blank or
            // unparsable input sends an empty string for ts_wallet_balance.
            object.put("ts_wallet_balance", SensorEventReporter.toYuan(walletBalance));
            object.put("order_amount", orderAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_ActivtyProductDetailBuy2_Show", object);
    }


    /**
     * 售后管理-处理工单
     * @param sellerUserId  卖家id
     * @param afterSalesNo  售后单号
     * @param reviewReturn  审核结果
     */
    public static void reportAfterSalesHandle(long sellerUserId, String afterSalesNo, String reviewReturn){
        JSONObject object = new JSONObject();
        try {
            object.put("seller_id",sellerUserId);
            object.put("After_salesOrder_no",afterSalesNo);
            object.put("platform_Review_return",reviewReturn);
        } catch (Exception e){
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_After_salesRecord_handle_click",object);
    }

    /**
     * 售后管理-待处理
     * @param sellerUserId  卖家id
     */
    public static void reportAfterSalesPending(long sellerUserId){
        JSONObject object = new JSONObject();
        try {
            object.put("seller_id",sellerUserId);
        } catch (Exception e){
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_After_salesPending_click",object);
    }

    /**
     * 售后管理-记录
     * @param sellerUserId  卖家id
     */
    public static void reportAfterSalesRecord(long sellerUserId){
        JSONObject object = new JSONObject();
        try {
            object.put("seller_id",sellerUserId);
        } catch (Exception e){
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_After_salesRecord_click",object);
    }

    /**
     * 售后管理-退回
     * @param sellerUserId  卖家id
     * @param afterSalesNo  售后单号
     */
    public static void reportAfterSalesReturn(long sellerUserId,String afterSalesNo){
        JSONObject object = new JSONObject();
        try {
            object.put("seller_id",sellerUserId);
            object.put("After_salesOrder_no",afterSalesNo);
        } catch (Exception e){
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_After_salesRecord_return_click",object);
    }

    /**
     * 取消付款-提交申请
     * @param afterSaleDetail  afterSaleDetail
     * @param requestOrderNo   申请单号
     */
    public static void reportCancelPaySubmit(AfterSaleInformationDTOList afterSaleDetail, String requestOrderNo) {
        if(afterSaleDetail == null) {
            return;
        }

        JSONObject cancelPaySubmitObj = new JSONObject();
        try {
            cancelPaySubmitObj.put("order_no", afterSaleDetail.biddingOrderNo);//订单编号
            cancelPaySubmitObj.put("item_code", afterSaleDetail.merchandiseId);//物品编码
            cancelPaySubmitObj.put("final_price", afterSaleDetail.dealPrice);//成交价
            cancelPaySubmitObj.put("category", afterSaleDetail.category);//品类
            cancelPaySubmitObj.put("brand", afterSaleDetail.brand);//品牌
            cancelPaySubmitObj.put("model", afterSaleDetail.product);//型号
            cancelPaySubmitObj.put("sku", afterSaleDetail.skuDesc);//   规格
            cancelPaySubmitObj.put("grade", afterSaleDetail.evaluationLevel);// 成色
            cancelPaySubmitObj.put("requestOrder_no", requestOrderNo);//申请单号

            // Tracking happens inside the try after the last put, and the debug log follows it, so
            // a failure in any put skips both.
            SensorsUtils.trackEventWithProperties("B2B_APP_CancelPaySubmitClick", cancelPaySubmitObj);
            LogUtil.debug("SensorsUtils", "cancelPaySubmitObj = " + cancelPaySubmitObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportGradeFilter(String grade) {
        JSONObject searchObj = new JSONObject();
        try {
            searchObj.put("grade", grade);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_KeywordSearch_GradeFilter_Click", searchObj);
    }

    /**
     * 关键词查询筛选
     *
     * @param category 类别筛选
     * @param brand    品牌筛选
     * @param model    型号筛选
     */
    public static void reportModelFilter(String category, String brand, String model) {
        JSONObject searchObj = new JSONObject();
        try {
            // The category argument goes out under the key class.
            searchObj.put("class", category);
            searchObj.put("brand", brand);
            searchObj.put("model", model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_KeywordSearch_ModelFilter_Click", searchObj);
    }

    public static void reportAuctionLabelClick(String auctionName, int labelSequenceNumber) {
        JSONObject searchObj = new JSONObject();
        try {
            searchObj.put("auction_name", auctionName);
            searchObj.put("label_sequencenumber", labelSequenceNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_KeywordSearch_AuctionLabel_Click", searchObj);
    }

    /**
     * 上报shipmentNo
     */
    public static void reportShipment(String eventName, String shipmentNo) {
        // A blank event name or a blank shipment number sends nothing.
        if (TextUtil.isBlankOrNullString(eventName)) {
            return;
        }
        if (TextUtil.isBlankOrNullString(shipmentNo)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("shipment_no", shipmentNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties(eventName, object);
    }

    /**
     * 上报itemCode
     */
    public static void reportItemCode(String eventName, String itemCode) {
        // Stays 0 when itemCode is null or not a number, and the check below treats 0 as no code.
        long itemCodeLong = 0;
        try {
            // Parsing runs before the event-name check, so a bad code is logged even when the name
            // is blank. Leading zeros are dropped, so "00123" is sent as 123.
            itemCodeLong = Long.parseLong(itemCode);
        } catch (NumberFormatException e) {
            LogUtil.debug("SensorsUtils", "物品编码错误：" + itemCode + "----- actionName: "+eventName);
        }
        if (TextUtil.isBlankOrNullString(eventName)) {
            return;
        }
        // An item code of exactly 0 is skipped as well, not just one that failed to parse.
        if (itemCodeLong == 0) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("item_code", itemCodeLong);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties(eventName, object);
    }

    public static void init(Context context) {
        SensorsUtils.initSensors(context);
    }

    public static void startActivityProductDetailTimer() {
        // Starts timing under the same event name that reportActivityProductDetail ends.
        SensorsUtils.startTimedEvent("B2B_APP_ActivityProductDetail");
    }

    /**
     * Passes straight through to SensorsUtils with no properties added.
     */
    @Deprecated
    public static void trackEvent(String eventName) {
        SensorsUtils.trackEvent(eventName);
    }

    public static void reportKeywordSearchTabClick() {
        // Sends the event with an empty property object.
        SensorsUtils.trackEventWithProperties("B2B_APP_KeywordSearch_TabButton_Click", new JSONObject());
    }

    /**
     * Passes the caller's object to SensorsUtils unchanged, with no event-name or null check.
     */
    @Deprecated
    public static void trackEventWithProperties(String eventName, JSONObject object) {
        SensorsUtils.trackEventWithProperties(eventName, object);
    }

}
