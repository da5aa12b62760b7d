/*
 * Holds one after-sale list row waiting to be sent, with order and goods identity, prices,
 * statuses, times and a selection flag. toString builds JSON from part of the fields, logs it
 * under the tag AMSListItem and returns it. The keys it writes match, in name and order, those
 * that AfterSaleInformationDTOList.toString writes from id through goodsId, without
 * isInTheActivityOrder and comeFromDiscuss.
 */
package com.dh.auction.bean.ams;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;

public class WaitSendData {
    public boolean usedNewUserExpectMarginCredit;

    public String outermostGoodsId;

    public String merchandiseId;

    public long receiptTime;

    public long id;

    //产品型号
    public String model;

    public String skuDesc;

    //品牌名
    public String brand;

    //品类
    public String category;

    //退款金额
    public float refundMoney;

    public String cancellation;

    //物流单号
    public String expressNo;

    //评估等级
    public String evaluationLevel;

    //成交时间
    public long gmtDeal;

    //成交价
    public long dealPrice;

    //状态
    public int afterSaleOrderStatus;

    //订单状态
    public int orderStatus;

    //成交单类型
    public int merchandiseType;

    //规格参数
    public String specDesc;

    //拍卖订单号
    public String saleOrderNo;

    //售后单号
    public String afterSaleOrderNo;

    //创建时间
    public long gmtCreated;

    //更新时间
    public long gmtModify;

    public int orderMerchandiseStatus;

    public String orderMerchandiseStatusEx;

    public long orderDetailId;

    public int processMethod;

    public int isAppeal;

    public int status;

    //订单号
    public String biddingOrderNo;

    public String goodsId;

    //拍卖序号
    public long biddingNo;

    public String additionalDesc;

    //成交价
    public long transactionPrice;

    //成交人
    public long bidder;

    //申请售后时间
    public long afterSaleTime;

    public String oldMerchandiseId;

    public long secondAfterSaleTime;

    public String orderNo;

    public long overTime;

    //申请单号
    public String applyNo;

    public int applyStatus;

    //数量
    public int quantity;

    public boolean canceled;

    public boolean canApply;

    public String imei;

    //是否选中
    public boolean isSelected = false;

    @Override
    public String toString() {
        // Null string fields drop out of the JSON, since JSONObject.put removes the key for a null
        // value. Fields such as model, category, expressNo, receiptTime, transactionPrice and
        // afterSaleTime are never written.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);

            jsonObject.put("merchandiseId", merchandiseId);

            jsonObject.put("biddingNo", biddingNo);

            jsonObject.put("evaluationLevel", evaluationLevel);

            jsonObject.put("skuDesc", skuDesc);

            jsonObject.put("brand", brand);

            // product is declared at the end of the class, but like any field it is already set by
            // the time toString runs.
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

            jsonObject.put("imei", imei);

            jsonObject.put("afterSaleOrderStatus", afterSaleOrderStatus);

            jsonObject.put("secondAfterSaleTime", secondAfterSaleTime);

            jsonObject.put("processMethod", processMethod);

            jsonObject.put("isAppeal", isAppeal);

            // The float is widened to a double for JSONObject.put.
            jsonObject.put("refundMoney", refundMoney);

            jsonObject.put("quantity", quantity);

            jsonObject.put("outermostGoodsId", outermostGoodsId);

            jsonObject.put("usedNewUserExpectMarginCredit", usedNewUserExpectMarginCredit);

            jsonObject.put("goodsId", goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String result = jsonObject.toString();

        // Logs on each call, so every string conversion of this object, including one inside
        // string concatenation, writes a debug line.
        LogUtil.debug("AMSListItem", "params = " + result);

        return result;
    }

    /**
     * Written by toString under the key product.
     */
    public String product;//产品
}
