/*
 * Holds one page of order results: result_code, total, pageNum and a list of OrderData, each of
 * which holds its GoodsData line items. The getters hand back the stored objects themselves, so a
 * list taken from getItems or getOrderDetailList is the live list, and changes to it show in the
 * bean. The Str and Show getters turn raw fields into display labels. The two toString methods
 * serialize with org.json, print any exception and return whatever JSON was built.
 */
package com.dh.auction.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.TextUtil;

public final class ServiceOrderBean {

    /**
     * Only instance of Companion, since its constructor is private; the nested classes are static,
     * so creating them does not need it.
     */
    public static final Companion Companion = new Companion();
    private String result_code = "";
    /**
     * Starts as an empty list rather than null, so callers can iterate before any setItems call;
     * setItems may still store null.
     */
    private ArrayList<Companion.OrderData> items = new ArrayList<>();
    private Integer total = 0;
    private Integer pageNum = 1;

    public final ArrayList<Companion.OrderData> getItems() {
        return items;
    }

    public final Integer getPageNum() {
        return pageNum;
    }

    public final String getResult_code() {
        return result_code;
    }

    public final Integer getTotal() {
        return total;
    }

    public final void setItems(ArrayList<Companion.OrderData> items) {
        this.items = items;
    }

    public final void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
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

        /**
         * One line item of an order; the strings default to "" and quantity to 0, so the getters
         * return non-null until a setter passes null.
         */
        public static final class GoodsData {
            private String brand = "";
            private String evaluationLevel = "";
            private String model = "";
            private String skuDesc = "";
            private Integer quantity = 0;
            private String dealPrice = "";
            private String biddingOrderNo = "";

            /**
             * Appends the first element of the array that TextUtil.splitStorageAndColor returns
             * for skuDesc to model. Any exception, such as an empty array at index 0, prints a
             * stack trace and returns "" rather than model alone.
             */
            public final String getModelStr() {
                try {
                    return model + TextUtil.splitStorageAndColor(skuDesc)[0];
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            /**
             * Builds a fresh JSONObject of all seven fields on each call; org.json's put removes
             * the key for a null value, so a field set to null is absent from the output.
             */
            @Override
            public String toString() {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("brand", brand);
                    obj.put("evaluationLevel", evaluationLevel);
                    obj.put("model", model);
                    obj.put("skuDesc", skuDesc);
                    obj.put("quantity", quantity);
                    obj.put("dealPrice", dealPrice);
                    obj.put("biddingOrderNo", biddingOrderNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return obj.toString();
            }

            public final String getBiddingOrderNo() {
                return biddingOrderNo;
            }

            public final String getBrand() {
                return brand;
            }

            public final String getDealPrice() {
                return dealPrice;
            }

            public final String getEvaluationLevel() {
                return evaluationLevel;
            }

            public final String getModel() {
                return model;
            }

            public final Integer getQuantity() {
                return quantity;
            }

            /**
             * The result depends wholly on TextUtil.formatThousands applied to the raw dealPrice
             * text.
             */
            public final String getShowDealPrice() {
                return TextUtil.formatThousands(dealPrice);
            }

            public final String getSkuDesc() {
                return skuDesc;
            }

            public final void setBiddingOrderNo(String biddingOrderNo) {
                this.biddingOrderNo = biddingOrderNo;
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

            public final void setModel(String model) {
                this.model = model;
            }

            public final void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }

            public final void setSkuDesc(String skuDesc) {
                this.skuDesc = skuDesc;
            }
        }

        /**
         * An order header with goods counts, amount, a numeric status code and its goods list; the
         * display getters turn these into Chinese labels.
         */
        public static final class OrderData {
            private String orderNo = "";
            private Integer orderMechandiseTotalNum = 0;
            private Integer orderMechandiseCancelNum = 0;
            private String orderAmout = "";
            private Integer status = 0;
            private ArrayList<GoodsData> orderDetailList = new ArrayList<>();

            /**
             * Returns "" for a null or non-positive count, so 0 gives "" and 2 gives "(已取消 2 件)".
             */
            public final String getCancelNumStr() {
                String result;
                Number cancelNum = orderMechandiseCancelNum;
                if (cancelNum == null) {
                    result = "";
                } else {
                    int i = cancelNum.intValue();
                    if (i <= 0) {
                        result = "";
                    } else {
                        result = "(已取消 " + i + " 件)";
                    }
                }
                return result;
            }

            /**
             * Unlike the cancel count, zero still prints, so 0 gives "共 0 件"; only null gives "".
             */
            public final String getGoodsTotalNumStr() {
                String result;
                Number totalNum = orderMechandiseTotalNum;
                if (totalNum != null) {
                    int i = totalNum.intValue();
                    result = "共 " + i + " 件";
                } else {
                    result = "";
                }
                return result;
            }

            @Override
            public String toString() {
                JSONObject obj = new JSONObject();
                try {
                    // The "type" key is always 1 and does not come from any field.
                    obj.put("type", 1);
                    obj.put("orderNo", orderNo);
                    obj.put("orderMechandiseTotalNum", orderMechandiseTotalNum);
                    obj.put("orderMechandiseCancelNum", orderMechandiseCancelNum);
                    obj.put("orderAmout", orderAmout);
                    obj.put("status", status);

                    // Each GoodsData goes in as its toString JSON text, so orderDetailList in the
                    // output is an array of strings, not nested objects; a null list is written as
                    // "".
                    ArrayList<GoodsData> list = orderDetailList;
                    if (list != null) {
                        JSONArray arr = new JSONArray();
                        for (GoodsData data : list) {
                            arr.put(data.toString());
                        }
                        if (obj.put("orderDetailList", arr) == null) {
                            obj.put("orderDetailList", "");
                        }
                    } else {
                        obj.put("orderDetailList", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return obj.toString();
            }

            public final String getOrderAmout() {
                return orderAmout;
            }

            public final ArrayList<GoodsData> getOrderDetailList() {
                return orderDetailList;
            }

            public final Integer getOrderMechandiseCancelNum() {
                return orderMechandiseCancelNum;
            }

            public final Integer getOrderMechandiseTotalNum() {
                return orderMechandiseTotalNum;
            }

            public final String getOrderNo() {
                return orderNo;
            }

            /**
             * The label text wraps orderNo, so a null orderNo shows as "null".
             */
            public final String getOrderNoStr() {
                return "订单编号: " + orderNo + " | 复制";
            }

            public final String getShowPrice() {
                return TextUtil.formatThousands(orderAmout);
            }

            public final Integer getStatus() {
                return status;
            }

            /**
             * Maps codes 1, 3, 4, 5 and 6 to labels; null, 2 and any other code give "". For
             * example, 4 gives "待收货" and 2 gives "".
             */
            public final String getStatusStr() {
                String result;
                Number statusValue = status;
                if (statusValue == null) {
                    result = "";
                } else {
                    int i = statusValue.intValue();
                    if (i == 1) {
                        result = "待付款";
                    } else if (i == 3) {
                        result = "待发货";
                    } else if (i == 4) {
                        result = "待收货";
                    } else if (i == 5) {
                        result = "已完成";
                    } else if (i != 6) {
                        result = "";
                    } else {
                        result = "已取消";
                    }
                }
                return result;
            }

            public final void setOrderAmout(String orderAmout) {
                this.orderAmout = orderAmout;
            }

            public final void setOrderDetailList(ArrayList<GoodsData> orderDetailList) {
                this.orderDetailList = orderDetailList;
            }

            public final void setOrderMechandiseCancelNum(Integer orderMechandiseCancelNum) {
                this.orderMechandiseCancelNum = orderMechandiseCancelNum;
            }

            public final void setOrderMechandiseTotalNum(Integer orderMechandiseTotalNum) {
                this.orderMechandiseTotalNum = orderMechandiseTotalNum;
            }

            public final void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public final void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
