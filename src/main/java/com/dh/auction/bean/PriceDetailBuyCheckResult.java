/*
 * Wraps the reply to a buy check as a code, a message and a ResultData. ResultData holds the order
 * number, an end time, an expiration string, a response code and the latest item details as a
 * PriceDetail.DataBean. Besides plain accessors, it has two helpers: a payment-reminder message
 * built from endTime, and a string-to-long parse that tolerates null.
 */
package com.dh.auction.bean;

import app.util2.TimeUtil;

public final class PriceDetailBuyCheckResult {
    private String code;

    private ResultData data;

    private String message;

    public final String getCode() {
        return code;
    }

    public final ResultData getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setData(ResultData resultData) {
        data = resultData;
    }

    public final void setMessage(String message) {
        this.message = message;
    }




    public static final class ResultData {
        private Long endTime;

        private String expirationTime;

        private PriceDetail.DataBean latestInfo;

        private String orderNo;

        private Integer responseCode;

        public final String getCommitSuccessMsg() {
            // With no endTime, or with less than one whole minute left, the generic prompt is
            // returned; otherwise the message names the minutes left. The gap endTime −
            // TimeUtil.getStartTime() is divided by 60000 and truncated, so 90000 gives 1 and
            // 59000 gives 0.
            if (endTime == null) {
                return "下单成功，请尽快完成支付";
            } else {
                long d = endTime == null ? 0 : endTime;
                long lastTime = (d - TimeUtil.getStartTime()) / (1000 * 60);  // 剩余时间 分钟
                if (lastTime <= 0) {
                    return "下单成功，请尽快完成支付";
                }
                return "下单成功，请在" + lastTime + "分钟内完成支付";
            }
        }

        public final long parseLong(String oncePriceV2) {
            // Parses the string as is, with no division by 100; null or unparseable text leaves
            // the result at 0.
            long r = 0;
            try {
                if (oncePriceV2 != null) {
                    r = Long.parseLong(oncePriceV2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }

        public final Long getEndTime() {
            return endTime;
        }

        public final String getExpirationTime() {
            return expirationTime;
        }

        public final PriceDetail.DataBean getLatestInfo() {
            return latestInfo;
        }

        public final String getOrderNo() {
            return orderNo;
        }

        public final Integer getResponseCode() {
            return responseCode;
        }

        public final void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public final void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public final void setLatestInfo(PriceDetail.DataBean dataBean) {
            latestInfo = dataBean;
        }

        public final void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public final void setResponseCode(Integer responseCode) {
            this.responseCode = responseCode;
        }
    }
}
