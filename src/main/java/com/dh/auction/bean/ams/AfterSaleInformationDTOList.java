/*
 * Holds one row of the after-sale list: order and goods identity, prices and fees, statuses, times
 * and display flags. getSkuContentStrWithBatteryHeath builds the spec text shown with the battery
 * health. toString turns a chosen subset of fields into JSON text, logs it and returns it. That
 * JSON leaves out many fields, for example fineness, cancelReason, expressNo and most fee fields,
 * so nothing read from it can recover them.
 */
package com.dh.auction.bean.ams;

import com.dh.auction.bean.home.ScreenHomeVir;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.TextUtil;

//售后list中的item
public class AfterSaleInformationDTOList {

    public long id;

    //售后状态
    public int afterSaleOrderStatus;

    public int afterSaleMerchandiseStatus;

    public int orderStatus;

    public String skuDesc;

    //品牌名
    public String brand;

    //品牌id
    public long brandId;

    //品类名
    public String category;

    //品类Id
    public long categoryId;

    //机型id
    public long modelId;

    //标签列表
    public ArrayList<ScreenHomeVir.ParamsTAG> tagList;

    //机型名
    public String model;

    //规格参数
    public String specDesc;

    //订单编号
    public String biddingOrderNo;

    public long orderDetailId;

    //成交价
    public long dealPrice;

    //售后流程
    public int processMethod;

    public String additionalDesc;

    //成交时间
    public long gmtDeal;

    //成交人
    public long bidder;

    //更新时间
    public long gmtModify;

    //创建时间
    public long gmtCreated;

    //拍卖序号
    public long biddingNo;

    public String merchandiseId;

    public long actualGoodsPrice;

    //商品类型
    public int merchandiseType;

    //状态
    public int status;

    //评估等级
    public String evaluationLevel;

    //拍卖订单号
    public String saleOrderNo;

    public String orderMerchandiseStatusEx;

    public int orderMerchandiseStatus;

    //售后单号
    public String afterSaleOrderNo;

    //申请单号
    public String applyNo;

    //金额
    public long amountPrice;

    public long amountGoodsPrice;

    //交易服务费
    public long tradeServiceFee;

    public boolean canceled;

    public int applyStatus;

    public int isAppeal;

    //退款金额
    public float refundMoney;

    public long receiptTime;

    //快递单号
    public String expressNo;

    public String cancellation;

    public String fineness;

    public int finenessCode;

    //取消原因
    public String cancelReason;

    public long shippingServiceFee;
    public long reduceTradeServiceFee;
    public long amountTradeServiceFee;
    public long amountReduceTradeServiceFee;
    public long payServiceFee;

    public boolean canApply;

    public String goodsId;

    public String outermostGoodsId;

    public String imei;

    public String product;

    /**
     * Boxed so it can be null; a null value leaves the key out of the toString JSON.
     */
    public Long afterSaleTimeout;

    public long overTime;

    public ArrayList<Integer> afterSaleTypeList;

    //电池健康度
    public String batteryHealth;

    public String returnExpressNo;

    public long secondAfterSaleTime;

    public long afterSaleTime;

    public long afterSaleGmtEnd;

    public boolean isInTheActivityOrder;//是否为活动订单

    public boolean usedNewUserExpectMarginCredit;

    public boolean showFineness;

    //是否显示评估等级
    public boolean showEvaluationLevel;

    public boolean tradeServiceFeeSwitch;

    public boolean comeFromDiscuss;

    public int quantity;

    /**
     * Appends the battery health to str with " | " between them. For example, "128G" and "90%"
     * give "128G | 90%", and a blank str gives just "90%". A blank or null batteryHealth returns
     * str unchanged, even when str is null.
     */
    public String getSkuContentStrWithBatteryHeath(String str) {
        if (!TextUtil.isBlankOrNullString(str) && !TextUtil.isBlankOrNullString(batteryHealth)) {
            str = str + " | " + batteryHealth;
        } else if (!TextUtil.isBlankOrNullString(batteryHealth)) {
            str = batteryHealth;
        }
        return str;
    }

    @Override
    public String toString() {
        // Every field goes in through JSONObject.put, which drops the key when the value is null,
        // so null strings such as imei or category do not appear.
        JSONObject jsonObject = new JSONObject();
        try {
            // From id through goodsId the keys match WaitSendData.toString in name and order,
            // apart from isInTheActivityOrder and comeFromDiscuss, which only this class writes;
            // the keys after goodsId are also written only here.
            jsonObject.put("id", id);

            jsonObject.put("merchandiseId", merchandiseId);

            jsonObject.put("biddingNo", biddingNo);

            jsonObject.put("evaluationLevel", evaluationLevel);

            jsonObject.put("skuDesc", skuDesc);

            jsonObject.put("brand", brand);

            jsonObject.put("product", product);

            jsonObject.put("specDesc", specDesc);

            jsonObject.put("biddingOrderNo", biddingOrderNo);

            jsonObject.put("dealPrice", dealPrice);

            jsonObject.put("status", status);

            jsonObject.put("merchandiseType", merchandiseType);

            jsonObject.put("gmtDeal", gmtDeal);

            jsonObject.put("bidder", bidder);

            jsonObject.put("gmtCreated", gmtCreated);

            jsonObject.put("gmtModify", gmtModify);

            jsonObject.put("additionalDesc", additionalDesc);

            jsonObject.put("saleOrderNo", saleOrderNo);

            jsonObject.put("afterSaleOrderNo", afterSaleOrderNo);

            jsonObject.put("applyNo", applyNo);

            jsonObject.put("isInTheActivityOrder", isInTheActivityOrder);

            jsonObject.put("imei", imei);

            jsonObject.put("comeFromDiscuss", comeFromDiscuss);

            jsonObject.put("afterSaleOrderStatus", afterSaleOrderStatus);

            jsonObject.put("secondAfterSaleTime", secondAfterSaleTime);

            jsonObject.put("processMethod", processMethod);

            jsonObject.put("isAppeal", isAppeal);

            jsonObject.put("refundMoney", refundMoney);

            jsonObject.put("quantity", quantity);

            jsonObject.put("outermostGoodsId", outermostGoodsId);

            jsonObject.put("usedNewUserExpectMarginCredit", usedNewUserExpectMarginCredit);

            jsonObject.put("goodsId", goodsId);

            jsonObject.put("tradeServiceFeeSwitch", tradeServiceFeeSwitch);

            jsonObject.put("tradeServiceFee", tradeServiceFee);

            jsonObject.put("reduceTradeServiceFee", reduceTradeServiceFee);

            jsonObject.put("category", category);

            // tagList is turned into JSON text by Gson and parsed back into a JSONArray, so it
            // nests as an array rather than a quoted string; a null list leaves the key out.
            if (tagList != null) {
                jsonObject.put("tagList", new JSONArray(new com.google.gson.Gson().toJson(tagList)));
            }

            jsonObject.put("afterSaleTimeout", afterSaleTimeout);

            if (afterSaleTypeList != null) {
                // The boxed integers are copied into a JSON array of numbers; a null list leaves
                // the key out.
                jsonObject.put("afterSaleTypeList", new JSONArray(afterSaleTypeList.toArray()));
            }

            jsonObject.put("overTime", overTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String result = jsonObject.toString();

        // Logs under the tag AMSListItem on each call, the same tag WaitSendData uses.
        LogUtil.debug("AMSListItem", "params = " + result);

        return result;
    }
}
