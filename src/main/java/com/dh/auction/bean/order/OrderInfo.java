/*
 * Models one won-auction order as plain public fields, with nested classes linking order → payFlow
 * → extJsonDTO → pinAnQuickInfo bank details. The methods only read fields and never change them.
 * PayFlow turns its payType and mergeFlag codes and its bank data into Chinese display text,
 * getStatusStr does the same for the order status, and toString emits a short JSON summary. Any
 * nested reference may be null, and only getBankInfo guards against that.
 */
package com.dh.auction.bean.order;

import app.util2.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo {

    public long biddingNo;                                    //竞价编号
    public String biddingName;                                //竞价名称
    public long gmtCreated;                                 //下单时间
    public String transactionId;                            //交易流水号
    public PayFlow payFlow;                                 //交易详情信息
    /**
     * The prices and fees below are long integers, while payServiceFee and its rate are kept as
     * strings; this class does not fix the unit of the long amounts.
     */
    public long bidPrice;								    //竞价价格
    public long amountPrice;								//佣金价格
    public long tradeServiceFee;							//佣金服务费
    public long tradeServiceFeeBeforeReduce;				//减免前佣金服务费
    public String payServiceFee;							//付款服务费
    public String payServiceFeeRate;						//付款服务费费率万分比
    public long shippingServiceFee;							//运送服务费
    public boolean shippingServiceFeeSwitch;				//运送服务费开关
    public boolean tradeServiceFeeSwitch;                   //佣金服务费开关 false-无买方佣金 true-有买方佣金
    public String bidderName;                               //中标用户名

    public int  submitNum;                                 //成功中标提交的商品数量
    public int orderShippedNum;                             //已发货商品数量
    public int orderType;                                   //订单类型 1代收 2代拿中标申报 10集约化
    public int cancelledNum;                                //已取消的申报商品数量
    public int appSubmitNum;                                //待确认商品数量
    public String biddingOrderNo;                           //中标单号

    public int bidder;                              //买家用户编号

    public long receiptTime;                              //收货时间
    public long afterSaleTime;                              //售后截止时间
    public long biddingEndTime;                             //竞价结束时间
    public long expirationTime;                             //订单过期时间
    public long deliveryTime;                               //发货截止时间
    public long lastDeliveryTime;                           //上次发货时间

    public int status;                                      //1：待付款 2：待支付 3：已付款 4：已发货 5：已完成 6：已取消
    public String cancelReason;                             //取消原因 为空说明没有取消
    public int biddingStatus;                               //当前竞价状态

    public String bidType;                                  //中标类型
    public int bidTypeCode;                                 //中标类型code
    public String company;                                  // 发货销售公司名
    public String listNum;                                  // 清单号列表
    public String expressNo;                                //快递单号
    public int id;                                          // 中标商品记录 id
    public int confirmReceipt;                               // 1 = 已收货
    public long landingPageConfigId;                        // 落地页 Id
    public String activityLandingName;                      //	活动名称
    public int bidStartNum;                                 //竞得台数

    /**
     * Quick-payment bank account data. getBankInfo reads the bank name and number;
     * payAccountBankCardId is not read anywhere in this class.
     */
    public static class QuickInfo {
        /**
         * 付款账号-快捷付款
         */
        public String payAccountBankCardId;

        /**
         * 付款银行
         */
        public String payAccountBankName;

        /**
         * 付款银行号
         */
        public String payAccountBankNo;

    }

    /**
     * Reached through PayFlow.extJsonDTO. Both this object and its pinAnQuickInfo may be null, and
     * getBankInfo checks for both before reading.
     */
    public static class ExtInfo {
        public QuickInfo pinAnQuickInfo;
    }

    /**
     * Payment record attached to the order through payFlow. Its methods derive their results only
     * from payType, mergeFlag and extJsonDTO.
     */
    public static class PayFlow {
        public String paymentSubOrderNo;        //支付子单号
        public String transactionId;            //交易流水号
        public int status;                      //交易状态
        public int payType;                     //支付方式：5-钱包支付，9-转账支付，10-快捷支付，12-微企付支付
        public ExtInfo extJsonDTO;              //快捷支付信息
        public String rechargeId;               //充值Id
        public int mergeFlag;                   //合并标识 1 未合并 2 源头 3 合并后


        /**
         * Builds the label as the bank name followed by the last four characters of the account
         * number in parentheses. For example, number 6222021234 gives name + "(1234)". A number of
         * four or fewer characters is shown whole, a null number leaves just the name, and missing
         * extension or quick-pay data yields "".
         */
        public String getBankInfo() {
            String bankInfo = "";
            if (extJsonDTO != null && extJsonDTO.pinAnQuickInfo != null) {
                bankInfo += extJsonDTO.pinAnQuickInfo.payAccountBankName;
                if (extJsonDTO.pinAnQuickInfo.payAccountBankNo != null) {
                    bankInfo += "(";
                    // 银行卡号只显示后四位
                    if (extJsonDTO.pinAnQuickInfo.payAccountBankNo.length() > 4) {
                        bankInfo += extJsonDTO.pinAnQuickInfo.payAccountBankNo
                                .substring(extJsonDTO.pinAnQuickInfo.payAccountBankNo.length() - 4);
                    } else {
                        bankInfo += extJsonDTO.pinAnQuickInfo.payAccountBankNo;
                    }
                    bankInfo += ")";
                }
            }
            return bankInfo;
        }

        /**
         * Picks a label by payType: 5, 9, 10 and 12 each have their own text, and any other value
         * gets the generic one. Then mergeFlag 2 or 3 adds the 合并 prefix. For example, payType 10
         * with mergeFlag 3 gives 合并快捷支付中, while mergeFlag 1 leaves 快捷支付中.
         */
        public String getPayingTypeStr() {
            String statusStr = "支付中";
            switch (payType) {
                case 5:
                    statusStr = "钱包支付中";
                    break;
                case 9:
                    statusStr = "转账支付中";
                    break;
                case 10:
                    statusStr = "快捷支付中";
                    break;
                case 12:
                    statusStr = "微企付支付中";
                    break;
                default:
                    statusStr = "支付中";
                    break;
            }
            if (mergeFlag == 2 || mergeFlag == 3) {
                statusStr = "合并" + statusStr;
            }
            return statusStr;
        }

        /**
         * 是否在支付方式中
         */
        public boolean isPayingForType() {
            // Only 9, 10 and 12 count. Wallet payment 5 returns false even though getPayingTypeStr
            // has a label for it.
            return payType == 9 || payType == 10 || payType == 12;
        }
    }

    /**
     * Maps status 1 to 6 to its label. Any other value, including the default 0, matches no case
     * and returns "". Every call also writes a debug log line with both the label and the raw
     * code.
     */
    public String getStatusStr() {
        String statusStr = "";

        switch (status) {
            case 1: // 待付款
                statusStr = "待付款";
                break;
            case 2: // 待支付
                statusStr = "待支付";
                break;
            case 3: // 已付款
                statusStr = "已付款";
                break;
            case 4: // 已发货
                statusStr = "已发货";
                break;
            case 5: // 已完成
                statusStr = "已完成";
                break;
            case 6: // 已取消
                statusStr = "已取消";
                break;
        }

        LogUtil.debug("getStatusText", "sensor statusStr = " + statusStr + " - status = " + status);

        return statusStr;
    }

    @Override
    public String toString() {
        // Serialises only biddingOrderNo, status, receiptTime, bidType and afterSaleTime. A null
        // string field is left out, because JSONObject.put removes the key when given a null
        // value.
        JSONObject orderInfoJson = new JSONObject();
        try {
            orderInfoJson.put("biddingOrderNo", biddingOrderNo);
            orderInfoJson.put("status", status);
            orderInfoJson.put("receiptTime", receiptTime);
            orderInfoJson.put("bidType", bidType);
            orderInfoJson.put("afterSaleTime", afterSaleTime);
        } catch (JSONException e) {
            // The exception is printed and swallowed, so the method still returns whatever keys
            // were added before the failure.
            e.printStackTrace();
        }
        String info = orderInfoJson.toString();
        LogUtil.debug("OrderInfo", info);
        return info;
    }


}
