/*
 * Describes one item in an order: identifiers, product text, prices kept as strings, logistics,
 * after-sale and status fields, and flags. toString writes a chosen set of these fields into a
 * JSON object with org.json, so logging or string conversion gives JSON text and not the default
 * object text.
 */
package com.dh.auction.bean.order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单商品详情
 */
public class OrderGoodsDetailInfo {
    public String skuDesc;
    public String expressNo;
    public String imei;
    public String additionalDesc;
    public String company;                  // 物流公司
    public String brand;                    // 品牌
    public String model;
    public String subOrderNo;               // 子订单号
    public String creator;                  // 操作人
    public String modifier;                 // 操作人
    public String evaluationLevel;
    public long biddingNo;
    public String biddingOrderNo;           // 订单号
    public String merchandiseId;
    public String surplusPrice;
    public String serviceFee;
    public String companyId;                // 物流公司id
    public String saleOrderNo;              // 售后单号

    public String dealPrice;                //  成交金额
    public String product;
    public String specDesc;
    public long bidder;
    public long id;
    public long deliveryTime;               // 发货时间
    public long gmtCreated;                 // 创建时间
    public long gmtDeal;
    public long gmtModify;
    public int status;
    public int orderStatus;     // 订单状态
    public int afterSaleStatus;
    public int applyStatus;     // 售后状态
    public String applyNo;              // 售后单号

    public boolean    isInTheActivityOrder;// 是否是活动单的子订单
    public boolean canApply;          // 是否可申请换货
    public boolean canceled;
    public int    merchandiseType;// 商品类型

    @Override
    public String toString() {
        // orderStatus, applyStatus, canApply, canceled and specDesc are not written.
        // JSONObject.put removes the key when the value is null, so String fields that were never
        // set are absent from the output rather than written as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("biddingOrderNo",biddingOrderNo);
            jsonObject.put("merchandiseId",merchandiseId);
            jsonObject.put("dealPrice",dealPrice);
            jsonObject.put("status",status);
            jsonObject.put("surplusPrice",surplusPrice);
            jsonObject.put("expressNo",expressNo);
            jsonObject.put("companyId",companyId);
            jsonObject.put("company",company);
            jsonObject.put("subOrderNo",subOrderNo);
            jsonObject.put("deliveryTime",deliveryTime);
            jsonObject.put("serviceFee",serviceFee);
            jsonObject.put("creator",creator);
            jsonObject.put("gmtCreated",gmtCreated);
            jsonObject.put("modifier",modifier);
            jsonObject.put("gmtModify",gmtModify);
            jsonObject.put("skuDesc",skuDesc);
            jsonObject.put("evaluationLevel",evaluationLevel);
            jsonObject.put("afterSaleStatus",afterSaleStatus);
            jsonObject.put("biddingNo",biddingNo);
            jsonObject.put("brand",brand);
            jsonObject.put("product",product);
            jsonObject.put("gmtDeal",gmtDeal);
            jsonObject.put("bidder",bidder);
            jsonObject.put("additionalDesc",additionalDesc);
            jsonObject.put("saleOrderNo",saleOrderNo);
            jsonObject.put("applyNo",applyNo);
            jsonObject.put("isInTheActivityOrder",isInTheActivityOrder);
            jsonObject.put("imei",imei);
            jsonObject.put("model",model);
            jsonObject.put("merchandiseType",merchandiseType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
