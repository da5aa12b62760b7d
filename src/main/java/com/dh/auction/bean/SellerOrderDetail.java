/*
 * Models one seller order's detail and turns its raw fields into display text. Codes and amounts
 * are stored as boxed Integer, Long or Double values that may be null, and each helper below reads
 * them without changing state, mapping null, zero and unknown codes to fallbacks such as an empty
 * string, -- or ¥--. isCorrectOrderStatus decides whether a detail is usable by checking the
 * result code before the status code, while the label helpers accept any status and return an
 * empty string for unknown ones.
 */
package com.dh.auction.bean;

import kotlin.jvm.internal.Intrinsics;

import app.util2.DateUtil;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;

/**
 * 回收-订单详情
 **/
public final class SellerOrderDetail {
    /**
     * 他们的金额都是以分为单位后台传过来，所以需要转为元
     */
    private Long sellerServiceFee;// 商品额外服务费（分）
    /**
     * Starts empty, so isCorrectOrderStatus returns false until a result code of "0000" is set;
     * the setter below rejects null.
     */
    private String result_code = "";
    private String orderNo = "";// 订单号
    private Integer status = 0; // 订单状态 3 待发货 4 已发货 5 已完成 6 已取消 8 超时冻结
    private Integer bidType = 0; // 竞价类型
    private Long orderAmount = 0L; // 订单成交金额
    private Double settlementAmountShow = 0.0;// 最终结算金额
    private Double preSettlementAmountShow = 0.0;// 预结算金额
    private Double finalSettlementAmountShow = 0.0; // 终检结算
    private Integer cancelQuantity = 0; // 已取消商品数量
    private Long deliveryAmount = 0L; // 待发货订单成交金额
    private Long gmtCreated = 0L; // 创建时间
    private Integer goodsNum = 0; // 寄出的商品数量
    private String expressNo = ""; // 快递单号
    private Long gmtDeliveryTimeout = 0L; // 发货超时时间
    private Integer settlementStatus = 0;// 整体结算状态 1 未结算 2 部分结算 3 全部结算
    private Long commission = 0L; // 佣金
    private Double logisticsFeeShow = 0.0; // 物流费
    private String expressCompany = ""; // 快递名称
    private Long expressReserveTime = 0L; // 预约取件时间
    private String sellerId = "";
    private Integer enterFlag = 0;// 是否为0元入场商品。1-是；0-否
    private Integer showOutOfFlag = 0;// 是否展示超时文案;0：不展示，1：展示

    public final Integer getBidType() {
        return bidType;
    }

    public final Integer getCancelQuantity() {
        return cancelQuantity;
    }

    public final Long getCommission() {
        return commission;
    }

    public final Long getDeliveryAmount() {
        return deliveryAmount;
    }

    public final Integer getEnterFlag() {
        return enterFlag;
    }

    public final String getExpressCompany() {
        return expressCompany;
    }

    public final String getExpressNo() {
        return expressNo;
    }

    public final Long getExpressReserveTime() {
        return expressReserveTime;
    }

    public final Double getFinalSettlementAmountShow() {
        return finalSettlementAmountShow;
    }

    public final Long getGmtCreated() {
        return gmtCreated;
    }

    public final Long getGmtDeliveryTimeout() {
        return gmtDeliveryTimeout;
    }

    public final Integer getGoodsNum() {
        return goodsNum;
    }

    public final Double getLogisticsFeeShow() {
        return logisticsFeeShow;
    }

    public final Long getOrderAmount() {
        return orderAmount;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final Double getPreSettlementAmountShow() {
        return preSettlementAmountShow;
    }

    public final String getResult_code() {
        return result_code;
    }

    public final String getSellerId() {
        return sellerId;
    }

    public final Long getSellerServiceFee() {
        return sellerServiceFee;
    }

    public final Double getSettlementAmountShow() {
        return settlementAmountShow;
    }

    public final Integer getSettlementStatus() {
        return settlementStatus;
    }

    public final Integer getShowOutOfFlag() {
        return showOutOfFlag;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setBidType(Integer bidType) {
        this.bidType = bidType;
    }

    public final void setCancelQuantity(Integer cancelQuantity) {
        this.cancelQuantity = cancelQuantity;
    }

    public final void setCommission(Long commission) {
        this.commission = commission;
    }

    public final void setDeliveryAmount(Long deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public final void setEnterFlag(Integer enterFlag) {
        this.enterFlag = enterFlag;
    }

    public final void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public final void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public final void setExpressReserveTime(Long expressReserveTime) {
        this.expressReserveTime = expressReserveTime;
    }

    public final void setFinalSettlementAmountShow(Double finalSettlementAmountShow) {
        this.finalSettlementAmountShow = finalSettlementAmountShow;
    }

    public final void setGmtCreated(Long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public final void setGmtDeliveryTimeout(Long gmtDeliveryTimeout) {
        this.gmtDeliveryTimeout = gmtDeliveryTimeout;
    }

    public final void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setLogisticsFeeShow(Double logisticsFeeShow) {
        this.logisticsFeeShow = logisticsFeeShow;
    }

    public final void setOrderAmount(Long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPreSettlementAmountShow(Double preSettlementAmountShow) {
        this.preSettlementAmountShow = preSettlementAmountShow;
    }

    public final void setResult_code(String result_code) {
        Intrinsics.checkNotNullParameter(result_code, "<set-?>");
        this.result_code = result_code;
    }

    public final void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public final void setSellerServiceFee(Long sellerServiceFee) {
        this.sellerServiceFee = sellerServiceFee;
    }

    public final void setSettlementAmountShow(Double settlementAmountShow) {
        this.settlementAmountShow = settlementAmountShow;
    }

    public final void setSettlementStatus(Integer settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public final void setShowOutOfFlag(Integer showOutOfFlag) {
        this.showOutOfFlag = showOutOfFlag;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    // 服务费由分转为元
    public final double getSellerServiceFeeShowValue() {
        // Hands the fen value and a divisor of 100 to NumberUtils.divideAndRoundLong to get yuan;
        // a null fee yields 0.0 without making the call.
        return sellerServiceFee != null ? NumberUtils.divideAndRoundLong(sellerServiceFee, 100L) : 0.0;
    }

    // 订单商品数量
    public final String getGoodsNumStr() {
        // A null count becomes an empty string rather than the text null; zero is returned as "0".
        return goodsNum != null ? String.valueOf(goodsNum) : "";
    }

    public final boolean isDhSeller() {
        LogUtil.debug("SellerOrderListBean", "isDhSeller = AU88888888888,sellerId = " + sellerId);
        // True only when sellerId equals one of two fixed ids exactly; Intrinsics.areEqual is
        // null-safe, so a null sellerId gives false rather than throwing.
        return Intrinsics.areEqual("AU88888888888", sellerId) || Intrinsics.areEqual("AU77777777777", sellerId);
    }

    // 返回成功且订单状态为可展示的状态
    public final boolean isCorrectOrderStatus() {
        // The result code is checked first: anything other than exactly "0000", including the
        // empty default, rejects the detail regardless of status.
        if (!Intrinsics.areEqual("0000", result_code)) {
            return false;
        }
        // Guards the unboxing in the comparisons below, which would throw on a null Integer.
        if (status == null) {
            return false;
        }
        // Accepts only the five known statuses; for example status 5 with code "0000" passes,
        // while 7 or 0 fails.
        return status == 3 || status == 4 || status == 5 || status == 6 || status == 8;
    }

    // 订单状态文案
    public final String getOrderStatusStr() {
        // Walks the same five codes in order and returns the matching label, e.g. 4 gives 已发货;
        // null or any other code gives an empty string.
        return status != null && status == 3 ? "待发货" : (status != null && status == 4 ? "已发货" : (status != null && status == 5 ? "已完成" : (status != null && status == 6 ? "已取消" : (status != null && status == 8 ? "超时冻结" : ""))));
    }

    // 已取消商品数量
    public final String getCancelQuantityStr() {
        // Only a positive count produces a suffix, e.g. 2 gives " (已取消 2 )" with a leading space;
        // null, zero or negative give an empty string.
        return cancelQuantity != null ? (cancelQuantity > 0 ? " (已取消 " + cancelQuantity + " )" : "") : "";
    }


    // 发货金额
    public final String getDeliveryAmountStr() {
        // Converts the stored value to its decimal string, passes it to TextUtil.formatThousands
        // and prefixes ¥; null, zero and negative amounts all show ¥--.
        return deliveryAmount != null ? (deliveryAmount > 0 ? ("¥" + TextUtil.formatThousands(String.valueOf(deliveryAmount))) : "¥--") : "¥--";
    }

    // 整体结算状态
    public final String getSettlementStatusStr() {
        // Maps 1, 2 and 3 to their labels, e.g. 2 gives 部分结算; null or any other value yields an
        // empty string.
        return settlementStatus != null && settlementStatus == 1 ? "未结算" : (settlementStatus != null && settlementStatus == 2 ? "部分结算" : (settlementStatus != null && settlementStatus == 3 ? "全部结算" : ""));
    }

    // 订单金额
    public final String getOrderAmountStr() {
        // Same rule as getDeliveryAmountStr applied to orderAmount: only a positive value is
        // formatted, everything else becomes ¥--.
        return orderAmount != null ? (orderAmount > 0 ? ("¥" + TextUtil.formatThousands(String.valueOf(orderAmount))) : "¥--") : "¥--";
    }

    // 时间戳按给定格式转为字符串
    public final String getLongTimeStr(Long time, String pattern) {
        // Works for any timestamp passed in; only a positive value reaches DateUtil.formatTime,
        // and null or non-positive input returns --.
        return time != null ? (time > 0 ? DateUtil.formatTime(time, pattern) : "--") : "--";
    }

    // 数字 统一处理
    public final String getLongAmountValueStr(Long amount) {
        // Unlike the other amount helpers this one skips thousands formatting, so 1234567 gives
        // ¥1234567; null or non-positive gives ¥--.
        return amount != null ? (amount > 0 ? ("¥" + amount) : "¥--") : "¥--";
    }

    public final String getDoubleAmountValueStr(Double amount) {
        // String.valueOf on a Double keeps the decimal part, so 12.5 passes "12.5" to
        // TextUtil.formatThousands before ¥ is added; null or non-positive gives ¥--.
        return amount != null ? (amount > 0 ? ("¥" + TextUtil.formatThousands(String.valueOf(amount))) : "¥--") : "¥--";
    }

    // 卖家订单详情-入场标识
    public final boolean isEnterFlag(){
        LogUtil.debug("SellerOrderDetail","isEnterFlag = "+enterFlag) ;
        // Only the value 1 counts as set; null, 0 or any other code returns false, and each call
        // logs the raw flag first.
        return  enterFlag != null && enterFlag == 1;
    }

    // 快递单号
    public final String getExpressNoStr() {
        // Null becomes an empty string; any other value, including an empty one, is returned
        // unchanged.
        return expressNo !=null ? expressNo : "";
    }

    // 快递单号
    public final String getExpressNoStrShow() {
        // Only null is replaced with --; an empty tracking number is returned as an empty string,
        // not as --.
        return expressNo !=null ? expressNo : "--";
    }
}
