/*
 * Holds one page of goods for an after-sale service list, together with display helpers for each
 * row. The outer bean carries the result code, total, page number and a replaceable items list.
 * Each Goods row splits its skuDesc with TextUtil.splitStorageAndColor. It puts element 0 after
 * the model name and returns element 1 as the spec text. It also maps numeric status codes to
 * Chinese labels and renders itself as JSON in toString.
 */
package com.dh.auction.bean;

import android.text.SpannableString;

import java.util.ArrayList;

import app.adapter.AfterSaleGoodsAdapter;
import app.util2.TextUtil;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceGoodsBean {
    public static final Companion Companion = new Companion(null);
    private String result_code = "";
    /**
     * Starts as an empty list, but setItems accepts any value including null, so getItems is not
     * guaranteed non-null.
     */
    private ArrayList<Companion.Goods> items = new ArrayList<>();

    /**
     * Boxed, so total and pageNum can become null through their setters even though they start at
     * 0 and 1.
     */
    private Integer total = 0;
    private Integer pageNum = 1;

    public final ArrayList<Companion.Goods> getItems() {
        return this.items;
    }

    public final Integer getPageNum() {
        return this.pageNum;
    }

    public final String getResult_code() {
        return this.result_code;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setItems(ArrayList<Companion.Goods> items) {
        this.items = items;
    }

    public final void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public final void setResult_code(String resultCode) {
        Intrinsics.checkNotNullParameter(resultCode, "<set-?>");
        this.result_code = resultCode;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class Goods {
            private String brand = "";
            private String evaluationLevel = "";
            private String model = "";
            private String skuDesc = "";
            private Integer status = 0;
            private String dealPrice = "";
            private String merchandiseId = "";

            /**
             * The prefix "+++.." is exactly five characters, so the colorSpan range 0 to 5 colours
             * only that prefix; if its length changes, the end index must change with it. Unlike
             * the no-argument overload, this version does not catch failures from the split or the
             * indexing.
             */
            public final SpannableString getModelStr(int color) {
                String productStr = "+++.." + this.model + TextUtil.splitStorageAndColor(this.skuDesc)[0];
                SpannableString spannableString = AfterSaleGoodsAdapter.colorSpan(productStr, 0, 5, color);
                Intrinsics.checkNotNullExpressionValue(spannableString, "getSpannableString(productStr, 0, 5, color)");
                return spannableString;
            }

            /**
             * Any exception from the split or from reading element 0 is caught, its stack trace
             * printed, and "" returned, so this overload never throws.
             */
            public final String getModelStr() {
                try {
                    String[] splitStorageAndColor = TextUtil.splitStorageAndColor(this.skuDesc);
                    return this.model + splitStorageAndColor[0];
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            /**
             * Returns element 1 of the split without a catch, so a failing split or an array
             * shorter than two elements throws to the caller. The check afterwards throws if
             * element 1 is null.
             */
            public final String getSkuStr() {
                String str = TextUtil.splitStorageAndColor(this.skuDesc)[1];
                Intrinsics.checkNotNullExpressionValue(str, "TextUtil.getDeviceParams\u2026ngWithLineNew(skuDesc)[1]");
                return str;
            }

            /**
             * Maps 1 to "待付款", 2 to "待发货", 3 to "待收货", 4 to "已取消" and 5 to "已完成"; null or any
             * other code gives "". The tests run in the order 1, 2, 3, 5, 4, but each compares a
             * single value, so the order does not change the result.
             */
            public final String getStatusStr() {
                Integer status = this.status;
                return (status == null || status.intValue() != 1) ? (status == null || status.intValue() != 2) ? (status == null || status.intValue() != 3) ? (status == null || status.intValue() != 5) ? (status == null || status.intValue() != 4) ? "" : "已取消" : "已完成" : "待收货" : "待发货" : "待付款";
            }

            public final void setStatus(Integer status) {
                this.status = status;
            }

            public final String getBrand() {
                return this.brand;
            }

            public final String getDealPrice() {
                return this.dealPrice;
            }

            public final String getEvaluationLevel() {
                return this.evaluationLevel;
            }

            /**
             * String concatenation prints a null merchandiseId as "null".
             */
            public final String getGoodsNoStr() {
                return "物品编码: " + this.merchandiseId + " | 复制";
            }

            public final String getMerchandiseId() {
                return this.merchandiseId;
            }

            public final String getModel() {
                return this.model;
            }

            /**
             * Passes the stored string unchanged to formatThousands, with no currency sign added.
             */
            public final String getShowDealPrice() {
                return TextUtil.formatThousands(this.dealPrice);
            }

            public final String getSkuDesc() {
                return this.skuDesc;
            }

            public final Integer getStatus() {
                return this.status;
            }

            public final void setBrand(String brand) {
                this.brand = brand;
            }

            public final void setDealPrice(String dealPrice) {
                this.dealPrice = dealPrice;
            }

            public final void setEvaluationLevel(String evaluationLevel) {
                this.evaluationLevel = evaluationLevel;
            }

            public final void setMerchandiseId(String merchandiseId) {
                this.merchandiseId = merchandiseId;
            }

            public final void setModel(String model) {
                this.model = model;
            }

            /**
             * The only setter here that rejects null, so the split helpers get a non-null skuDesc
             * as long as it is written through this setter.
             */
            public final void setSkuDesc(String skuDesc) {
                Intrinsics.checkNotNullParameter(skuDesc, "<set-?>");
                this.skuDesc = skuDesc;
            }

            /**
             * Builds a JSON object with a constant "type" of 0 plus the seven fields. An exception
             * from put is caught and printed, and the partly filled object is still serialized and
             * returned.
             */
            @Override
            public String toString() {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("type", 0);
                    obj.put("brand", this.brand);
                    obj.put("evaluationLevel", this.evaluationLevel);
                    obj.put("model", this.model);
                    obj.put("skuDesc", this.skuDesc);
                    obj.put("status", this.status);
                    obj.put("dealPrice", this.dealPrice);
                    obj.put("merchandiseId", this.merchandiseId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String result = obj.toString();
                Intrinsics.checkNotNullExpressionValue(result, "obj.toString()");
                return result;
            }
        }
    }
}
