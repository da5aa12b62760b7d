/*
 * Holds one page of the seller's order list: page data (total, result code, page number) plus a
 * list of order rows. Each row keeps its raw nullable values for callers that need numbers. It
 * also offers Str/is helpers that turn those values into display text, falling back to "¥--", "--"
 * or "" when a value is null or not positive, so views can bind them without null checks. The
 * outer bean creates its list once and never replaces it, so callers fill it through getDataList.
 */
package com.dh.auction.bean;

import java.util.ArrayList;

import app.util2.LogUtil;
import app.util2.TextUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/* 卖家-我的订单-列表实体类 */
public final class SellerOrderListDataBean {
    /**
     * Single instance of the grouping type; the row type is reached as
     * SellerOrderListDataBean.Companion.SellerOrderListBean.
     */
    public static final Companion Companion = new Companion(null);
    private int total;
    /**
     * Starts as "" and the setter throws on null, so code that writes only through the setter
     * always reads a non-null value.
     */
    private String result_code = "";
    /**
     * Defaults to 1, so a new bean stands for the first page until a caller sets another number.
     */
    private int pageNum = 1;

    /**
     * Final and created with the bean, with no setter to replace it, so every caller of
     * getDataList shares this one list.
     */
    private final ArrayList<Companion.SellerOrderListBean> dataList = new ArrayList<>();

    /**
     * Returns the live list, not a copy: adding to it or clearing it changes this bean's contents
     * directly.
     */
    public final ArrayList<Companion.SellerOrderListBean> getDataList() {
        return this.dataList;
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final String getResult_code() {
        return this.result_code;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final void setResult_code(String resultCode) {
        // The Kotlin intrinsic throws NullPointerException on a null argument, which keeps the
        // non-null rule of result_code.
        Intrinsics.checkNotNullParameter(resultCode, "<set-?>");
        this.result_code = resultCode;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * One order row; the boxed fields start at 0 or "", but every setter accepts null, so each
         * display helper below guards against null before using a value.
         */
        public static final class SellerOrderListBean {
            /**
             * Primitive long, so it reads 0 until set and can never be null, unlike the boxed
             * gmtDeliveryTimeout.
             */
            private long gmtCreated;
            private Long gmtDeliveryTimeout = 0L;
            private Long orderAmount = 0L;
            private Integer goodsNum = 0;
            private String expressNo = "";
            private Integer settlementStatus = 0;
            private Double settlementAmountShow = 0.0;
            private Integer status = 0;
            private String sellerId = "";
            private Integer enterFlag = 0;
            /**
             * Primitive flag that defaults to false.
             */
            private boolean showCount;

            private Long cancelQuantity = 0L;

            private Long deliveryAmount = 0L;

            private String orderNo = "";

            private Integer bidType = 0;

            private Integer showOutOfFlag = 0;

            /**
             * The only Boolean here with no default, so it reads null until setHasAccessory is
             * called.
             */
            private Boolean hasAccessory;

            public final Integer getShowOutOfFlag() {
                return this.showOutOfFlag;
            }

            public final void setShowOutOfFlag(Integer showOutOfFlag) {
                this.showOutOfFlag = showOutOfFlag;
            }

            public final String getOrderNo() {
                return this.orderNo;
            }

            public final void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public final Boolean getHasAccessory() {
                return this.hasAccessory;
            }

            public final void setHasAccessory(Boolean hasAccessory) {
                this.hasAccessory = hasAccessory;
            }

            public final void setOrderAmount(Long orderAmount) {
                this.orderAmount = orderAmount;
            }

            /**
             * A null, zero or negative amount gives "¥--". Otherwise the long's decimal text goes
             * to TextUtil.formatThousands and gets a "¥" prefix: 0 gives "¥--", while 2500 gives
             * "¥" plus formatThousands("2500"). No scaling is applied here.
             */
            public final String getOrderAmountStr() {
                String str = "¥--";
                Long orderAmount = this.orderAmount;
                if (orderAmount != null) {
                    long longValue = orderAmount.longValue();
                    if (longValue > 0) {
                        String formatThousands = TextUtil.formatThousands(String.valueOf(longValue));
                        str = "¥" + formatThousands + "";
                    }
                }
                return str;
            }

            public final void setDeliveryAmount(Long deliveryAmount) {
                this.deliveryAmount = deliveryAmount;
            }

            /**
             * Same rule as getOrderAmountStr applied to deliveryAmount; keep the two in step so
             * both amounts show the same way.
             */
            public final String getDeliveryAmountStr() {
                String str = "¥--";
                Long deliveryAmount = this.deliveryAmount;
                if (deliveryAmount != null) {
                    long longValue = deliveryAmount.longValue();
                    if (longValue > 0) {
                        String formatThousands = TextUtil.formatThousands(String.valueOf(longValue));
                        str = "¥" + formatThousands + "";
                    }
                }
                return str;
            }

            public final Long getOrderAmount() {
                return this.orderAmount;
            }

            /**
             * Null gives "". Any other value, including 0 or a negative, is printed as is, so 0
             * gives "0".
             */
            public final String getGoodsNumStr() {
                Integer goodsNum = this.goodsNum;
                if (goodsNum != null) {
                    return String.valueOf(goodsNum.intValue());
                }
                return "";
            }

            public final Long getDeliveryAmount() {
                return this.deliveryAmount;
            }

            public final void setGoodsNum(Integer goodsNum) {
                this.goodsNum = goodsNum;
            }

            public final Integer getGoodsNum() {
                return this.goodsNum;
            }

            /**
             * Returns expressNo, or "" when it is null, so the result is never null.
             */
            public final String getExpressNoStr() {
                String str = "";
                if (this.expressNo != null) {
                    String expressNo = this.expressNo;
                    if (expressNo == null) {
                        str = "";
                    } else {
                        str = expressNo;
                    }
                }
                return str;
            }


            /**
             * Appends cleanly after other text because of the leading space: 3 gives " (已取消 3 )".
             * Null, 0 or negative gives "".
             */
            public final String getCancelQuantityStr() {
                Number cancelQuantity = this.cancelQuantity;
                if (cancelQuantity == null || cancelQuantity.longValue() <= 0) {
                    return "";
                }
                return " (已取消 " + cancelQuantity.longValue() + " )";
            }

            public final Long getCancelQuantity() {
                return this.cancelQuantity;
            }

            public final void setCancelQuantity(Long cancelQuantity) {
                this.cancelQuantity = cancelQuantity;
            }

            public final Integer getBidType() {
                return this.bidType;
            }

            public final void setBidType(Integer bidType) {
                this.bidType = bidType;
            }

            public final void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public final String getExpressNo() {
                return this.expressNo;
            }

            public final void setShowCount(boolean showCount) {
                this.showCount = showCount;

            }

            public final boolean getShowCount() {
                return this.showCount;
            }

            public final String getSellerId() {
                return this.sellerId;
            }

            public final void setSellerId(String sellerId) {
                this.sellerId = sellerId;
            }

            /**
             * True when sellerId equals either of the two fixed ids. Intrinsics.areEqual is
             * null-safe, so a null sellerId gives false instead of throwing. Every call writes a
             * debug log line.
             */
            public final boolean isDhSeller() {
                LogUtil.debug("SellerOrderListBean", "isDhSeller = AU88888888888,sellerId = " + this.sellerId);
                if (!Intrinsics.areEqual("AU88888888888", this.sellerId)) {
                    return Intrinsics.areEqual("AU77777777777", this.sellerId);
                }
                return true;
            }

            public final long getGmtCreated() {
                return this.gmtCreated;
            }

            public final void setGmtCreated(long gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public final Long getGmtDeliveryTimeout() {
                return this.gmtDeliveryTimeout;
            }

            public final void setGmtDeliveryTimeout(Long gmtDeliveryTimeout) {
                this.gmtDeliveryTimeout = gmtDeliveryTimeout;
            }

            public final void setEnterFlag(Integer enterFlag) {
                this.enterFlag = enterFlag;
            }

            /**
             * True only when enterFlag is exactly 1; null or any other number gives false. Every
             * call writes a debug log line.
             */
            public final boolean isEnterFlag() {
                LogUtil.debug("SellerOrderListBean", "isEnterFlag = " + this.enterFlag);
                Integer enterFlag = this.enterFlag;
                if (enterFlag != null && enterFlag.intValue() == 1) {
                    return true;
                }
                return false;
            }

            public final Integer getEnterFlag() {
                return this.enterFlag;
            }

            public final void setSettlementStatus(Integer settlementStatus) {
                this.settlementStatus = settlementStatus;
            }

            public final Integer getSettlementStatus() {
                return this.settlementStatus;
            }

            public final void setSettlementAmountShow(Double settlementAmountShow) {
                this.settlementAmountShow = settlementAmountShow;
            }

            public final Double getSettlementAmountShow() {
                return this.settlementAmountShow;
            }

            /**
             * Unlike the amount helpers, this has no "¥" prefix and falls back to "--" for null or
             * non-positive values. The double is first turned into text with String.valueOf, so
             * 1500.0 becomes "1500.0" before formatThousands sees it. The check on the next step
             * throws if formatThousands returns null.
             */
            public final String getSettlementAmountShowAmountStr() {
                String str = "--";
                Double settlementAmountShow = this.settlementAmountShow;
                if (settlementAmountShow != null) {
                    double doubleValue = settlementAmountShow.doubleValue();
                    if (doubleValue > 0) {
                        str = TextUtil.formatThousands(String.valueOf(doubleValue));
                        Intrinsics.checkNotNullExpressionValue(str, "strAddComma(\"$it\")");
                    }
                }
                return str;
            }

            public final void setStatus(Integer status) {
                this.status = status;
            }

            public final Integer getStatus() {
                return this.status;
            }
        }
    }
}
