/*
 * Models a fee-calculation response: a code and message, plus a FeeData payload. The payload holds
 * order-level totals, three fee on/off switches and a list of per-item FeeItem breakdowns. Every
 * value is boxed with no default, so any getter, including getData and getItems, can return null
 * until it is set. No method here derives or checks one amount from another; the beans only carry
 * what is stored in them. Companion just groups the nested types, and its one instance sits in the
 * static field.
 */
package com.dh.auction.bean;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/* 后台计算各种费用的实体类 */
public final class ServiceFee {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "ServiceFee";
    private String code;
    /**
     * Null until setData is called, so callers must check it before reading any fee.
     */
    private Companion.FeeData data;
    private String message;

    public final String getCode() {
        return this.code;
    }

    public final Companion.FeeData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setData(Companion.FeeData feeData) {
        this.data = feeData;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public static final class Companion {
        /**
         * The constructor is private; the overload taking a marker only delegates to it, and the
         * static field holds the one instance made in this file.
         */
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Order-level totals and switches, all as Long or Boolean; amounts are stored whole, with
         * no scaling or rounding here.
         */
        public static final class FeeData {
            private Long amountGoodsPrice;
            private Long amountOrderPrice;
            private Long amountTradeServiceFee;
            private Long amountTradeServiceFeeBeforeReduce;
            /**
             * setItems stores the reference it is given, so later changes to that list by the
             * caller show through getItems.
             */
            private ArrayList<FeeItem> items;
            private Long payServiceFee;
            /**
             * The three switches can be true, false or null. Unboxing a null one straight into a
             * boolean throws NullPointerException, so compare it with Boolean.TRUE or check for
             * null first.
             */
            private Boolean payServiceFeeSwitch;
            private Long shippingServiceFee;
            private Boolean shippingServiceFeeSwitch;
            private Boolean tradeServiceFeeSwitch;

            public final Long getAmountGoodsPrice() {
                return this.amountGoodsPrice;
            }

            public final Long getAmountOrderPrice() {
                return this.amountOrderPrice;
            }

            public final Long getAmountTradeServiceFee() {
                return this.amountTradeServiceFee;
            }

            public final Long getAmountTradeServiceFeeBeforeReduce() {
                return this.amountTradeServiceFeeBeforeReduce;
            }

            public final ArrayList<FeeItem> getItems() {
                return this.items;
            }

            public final Long getPayServiceFee() {
                return this.payServiceFee;
            }

            public final Boolean getPayServiceFeeSwitch() {
                return this.payServiceFeeSwitch;
            }

            public final Long getShippingServiceFee() {
                return this.shippingServiceFee;
            }

            public final Boolean getShippingServiceFeeSwitch() {
                return this.shippingServiceFeeSwitch;
            }

            public final Boolean getTradeServiceFeeSwitch() {
                return this.tradeServiceFeeSwitch;
            }

            public final void setAmountGoodsPrice(Long amountGoodsPrice) {
                this.amountGoodsPrice = amountGoodsPrice;
            }

            public final void setAmountOrderPrice(Long amountOrderPrice) {
                this.amountOrderPrice = amountOrderPrice;
            }

            public final void setAmountTradeServiceFee(Long amountTradeServiceFee) {
                this.amountTradeServiceFee = amountTradeServiceFee;
            }

            public final void setAmountTradeServiceFeeBeforeReduce(Long amountTradeServiceFeeBeforeReduce) {
                this.amountTradeServiceFeeBeforeReduce = amountTradeServiceFeeBeforeReduce;
            }

            public final void setItems(ArrayList<FeeItem> items) {
                this.items = items;
            }

            public final void setPayServiceFee(Long payServiceFee) {
                this.payServiceFee = payServiceFee;
            }

            public final void setPayServiceFeeSwitch(Boolean payServiceFeeSwitch) {
                this.payServiceFeeSwitch = payServiceFeeSwitch;
            }

            public final void setShippingServiceFee(Long shippingServiceFee) {
                this.shippingServiceFee = shippingServiceFee;
            }

            public final void setShippingServiceFeeSwitch(Boolean shippingServiceFeeSwitch) {
                this.shippingServiceFeeSwitch = shippingServiceFeeSwitch;
            }

            public final void setTradeServiceFeeSwitch(Boolean tradeServiceFeeSwitch) {
                this.tradeServiceFeeSwitch = tradeServiceFeeSwitch;
            }
        }

        /**
         * One line of the fee breakdown. Prices and fees are Long and the count is an Integer;
         * nothing here multiplies num by a price or checks totals against unit values.
         */
        public static final class FeeItem {
            private Long actualGoodsPrice;
            private Long amountGoodsPrice;
            private Long amountPrice;
            private Long amountReduceTradeServiceFee;
            private Long amountTradeServiceFee;
            private Long goodsPrice;
            /**
             * Null until set, like every other field in this class.
             */
            private Integer num;
            private Long reduceTradeServiceFee;
            private Long tradeServiceFee;

            public final Long getActualGoodsPrice() {
                return this.actualGoodsPrice;
            }

            public final Long getAmountGoodsPrice() {
                return this.amountGoodsPrice;
            }

            public final Long getAmountPrice() {
                return this.amountPrice;
            }

            public final Long getAmountReduceTradeServiceFee() {
                return this.amountReduceTradeServiceFee;
            }

            public final Long getAmountTradeServiceFee() {
                return this.amountTradeServiceFee;
            }

            public final Long getGoodsPrice() {
                return this.goodsPrice;
            }

            public final Integer getNum() {
                return this.num;
            }

            public final Long getReduceTradeServiceFee() {
                return this.reduceTradeServiceFee;
            }

            public final Long getTradeServiceFee() {
                return this.tradeServiceFee;
            }

            public final void setActualGoodsPrice(Long actualGoodsPrice) {
                this.actualGoodsPrice = actualGoodsPrice;
            }

            public final void setAmountGoodsPrice(Long amountGoodsPrice) {
                this.amountGoodsPrice = amountGoodsPrice;
            }

            public final void setAmountPrice(Long amountPrice) {
                this.amountPrice = amountPrice;
            }

            public final void setAmountReduceTradeServiceFee(Long amountReduceTradeServiceFee) {
                this.amountReduceTradeServiceFee = amountReduceTradeServiceFee;
            }

            public final void setAmountTradeServiceFee(Long amountTradeServiceFee) {
                this.amountTradeServiceFee = amountTradeServiceFee;
            }

            public final void setGoodsPrice(Long goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public final void setNum(Integer num) {
                this.num = num;
            }

            public final void setReduceTradeServiceFee(Long reduceTradeServiceFee) {
                this.reduceTradeServiceFee = reduceTradeServiceFee;
            }

            public final void setTradeServiceFee(Long tradeServiceFee) {
                this.tradeServiceFee = tradeServiceFee;
            }
        }
    }
}
