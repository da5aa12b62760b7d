/*
 * Holds one page of after-sale shipment records: a result code, paging fields and a list of
 * ExpressData, each grouping the DeviceInExpress entries listed under one express number. The
 * nested Companion class has a private constructor and one shared instance, so it only serves as a
 * namespace for the two nested classes. ExpressData compares its reported device count with the
 * entries it actually holds, and DeviceInExpress can turn itself into a JSON string or give a
 * price divided by 100. Every getter returns the stored reference, so a list obtained from a
 * getter is the bean's own list and changes to it show up in the bean.
 */
package com.dh.auction.bean;

import java.util.ArrayList;

import org.json.JSONObject;

public final class AfterSaleExpressData {
    /**
     * The only Companion instance, since its constructor is private; the nested classes are static
     * and can be used without it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Starts as an empty string rather than null, but setResult_code accepts null, so the non-null
     * default holds only until a setter replaces it.
     */
    private String result_code = "";
    /**
     * Starts as an empty list; setItems can replace it with null, and getItems then returns null.
     */
    private ArrayList<Companion.ExpressData> items = new ArrayList<>();
    /**
     * Has no default and stays null until set, unlike total and preNo, which start at 0.
     */
    private Integer pageNum;
    private Integer total = 0;
    private Long preNo = 0L;

    /**
     * Returns the live list, not a copy, so adding to it changes this page's items.
     */
    public final ArrayList<Companion.ExpressData> getItems() {
        return items;
    }

    public final Integer getPageNum() {
        return pageNum;
    }

    public final Long getPreNo() {
        return preNo;
    }

    public final String getResult_code() {
        return result_code;
    }

    public final Integer getTotal() {
        return total;
    }

    public final void setItems(ArrayList<Companion.ExpressData> items) {
        this.items = items;
    }

    public final void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public final void setPreNo(Long preNo) {
        this.preNo = preNo;
    }

    public final void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public static final class Companion {
        private Companion() {
        }

        public static final class ExpressData {
            private String expressCompanyIcon;
            private String expressCompanyName;
            private String expressNo;
            /**
             * Device count reported for this shipment, possibly null; hasMoreDevice compares it
             * with the size of orderInfoList.
             */
            private Long num;
            private ArrayList<DeviceInExpress> orderInfoList = new ArrayList<>();

            public final String getExpressCompanyIcon() {
                return this.expressCompanyIcon;
            }

            public final String getExpressCompanyName() {
                return this.expressCompanyName;
            }

            public final String getExpressNo() {
                return this.expressNo;
            }

            public final Long getNum() {
                return this.num;
            }

            /**
             * Unboxes num and gives 0 when it is null, so callers get a primitive without a null
             * check.
             */
            public final long getNumValue() {
                Long value = this.num;
                if (value != null) {
                    return value.longValue();
                }
                return 0L;
            }

            public final ArrayList<DeviceInExpress> getOrderInfoList() {
                return this.orderInfoList;
            }

            /**
             * True when the reported count exceeds the listed entries; a null list counts as 0
             * entries. For example, num 5 with 3 entries gives true, and num 3 with 3 entries
             * gives false. A null num becomes 0, and 0 is never greater than a size, so the result
             * is then false.
             */
            public final boolean hasMoreDevice() {
                long numValue = getNumValue();
                ArrayList<DeviceInExpress> arrayList = this.orderInfoList;
                return numValue > (arrayList != null ? arrayList.size() : 0);
            }

            public final void setExpressCompanyIcon(String expressCompanyIcon) {
                this.expressCompanyIcon = expressCompanyIcon;
            }

            public final void setExpressCompanyName(String expressCompanyName) {
                this.expressCompanyName = expressCompanyName;
            }

            public final void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public final void setNum(Long num) {
                this.num = num;
            }

            public final void setOrderInfoList(ArrayList<DeviceInExpress> orderInfoList) {
                this.orderInfoList = orderInfoList;
            }
        }

        public static final class DeviceInExpress {
            private String afterSaleOrderNo;
            private String biddingOrderNo;
            private String brand;
            private Long dealPrice;
            private String evaluationLevel;
            private Long id;
            private String merchandiseId;
            private String model;
            private String product;
            private String skuDesc;

            public final String getAfterSaleOrderNo() {
                return this.afterSaleOrderNo;
            }

            public final String getBiddingOrderNo() {
                return this.biddingOrderNo;
            }

            public final String getBrand() {
                return this.brand;
            }

            /**
             * Writes the ten fields into a JSON object under their own names and returns its text.
             * With org.json, putting a null value removes the key, so unset fields are simply
             * absent. dealPrice is written as stored, not divided by 100 as in getDealPriceValue.
             * If a put throws, the trace is printed and whatever was added so far is still
             * returned.
             */
            public final String getDataObj() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("afterSaleOrderNo", this.afterSaleOrderNo);
                    jsonObject.put("biddingOrderNo", this.biddingOrderNo);
                    jsonObject.put("brand", this.brand);
                    jsonObject.put("dealPrice", this.dealPrice);
                    jsonObject.put("evaluationLevel", this.evaluationLevel);
                    jsonObject.put("id", this.id);
                    jsonObject.put("merchandiseId", this.merchandiseId);
                    jsonObject.put("model", this.model);
                    jsonObject.put("product", this.product);
                    jsonObject.put("skuDesc", this.skuDesc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonObject.toString();
            }

            public final Long getDealPrice() {
                return this.dealPrice;
            }

            /**
             * Treats a null dealPrice as 0, then divides by 100 with long division, which
             * truncates toward zero. For example, 12345 gives 123, 99 gives 0, and -150 gives -1.
             */
            public final long getDealPriceValue() {
                long value;
                Long price = this.dealPrice;
                if (price != null) {
                    value = price.longValue();
                } else {
                    value = 0;
                }
                return value / 100;
            }

            public final String getEvaluationLevel() {
                return this.evaluationLevel;
            }

            public final Long getId() {
                return this.id;
            }

            public final String getMerchandiseId() {
                return this.merchandiseId;
            }

            public final String getModel() {
                return this.model;
            }

            public final String getProduct() {
                return this.product;
            }

            public final String getSkuDesc() {
                return this.skuDesc;
            }

            public final void setAfterSaleOrderNo(String afterSaleOrderNo) {
                this.afterSaleOrderNo = afterSaleOrderNo;
            }

            public final void setBiddingOrderNo(String biddingOrderNo) {
                this.biddingOrderNo = biddingOrderNo;
            }

            public final void setBrand(String brand) {
                this.brand = brand;
            }

            public final void setDealPrice(Long dealPrice) {
                this.dealPrice = dealPrice;
            }

            public final void setEvaluationLevel(String evaluationLevel) {
                this.evaluationLevel = evaluationLevel;
            }

            public final void setId(Long id) {
                this.id = id;
            }

            public final void setMerchandiseId(String merchandiseId) {
                this.merchandiseId = merchandiseId;
            }

            public final void setModel(String model) {
                this.model = model;
            }

            public final void setProduct(String product) {
                this.product = product;
            }

            public final void setSkuDesc(String skuDesc) {
                this.skuDesc = skuDesc;
            }
        }
    }
}
