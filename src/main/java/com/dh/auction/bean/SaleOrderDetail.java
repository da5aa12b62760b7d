/*
 * Models an order detail reply: a code string plus a Data payload. Data holds order-level fields,
 * a LogisticsRecordDTO, a list of Device items and a MerchandiseStatusCountResponse. Its getShow*
 * methods turn raw values into display text, mostly falling back to "-" or "" when a value is
 * null. getShowExpressCompany takes its code from getSendOrLogType, which reads delivery mode and
 * express type from the logistics record, so both depend on that record being set. The
 * SpannableString builders add a fixed suffix drawn in a gray color resource, so they need a
 * Context.
 */
package com.dh.auction.bean;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.DateUtil;

import kotlin.text.StringsKt;

/**
 * Both fields start null and change only through the setters, so callers must null-check getData()
 * before calling any display helper on it.
 */
public final class SaleOrderDetail {
    private String code;
    private Companion.Data data;

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final Companion.Data getData() {
        return data;
    }

    public final void setData(Companion.Data data) {
        this.data = data;
    }

    /**
     * The one shared instance of the holder. The nested classes are static, so code can build
     * SaleOrderDetail.Companion.Data without touching this field.
     */
    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        /**
         * Private, so instances can come only through the marker constructor below.
         */
        private Companion(){

        }

        /**
         * The marker argument is ignored and passing null, as the static field does, is enough;
         * this constructor only gives the field a public path to the private constructor.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * One order's shipping record: sender and receiver contact data, courier details and the
         * two codes that Data.getSendOrLogType reads. Every field is a nullable wrapper and starts
         * null.
         */
        public static final class LogisticsRecordDTO {

            /**
             * Value 1 makes Data.getSendOrLogType use expressType and value 2 makes it return 3;
             * null or any other value gives -1.
             */
            private Integer deliveryMode;

            private Integer expressCompany;

            private String expressNo;

            private String expressPhone;

            /**
             * Data.getSendOrLogType maps only 0, 1 and 2, and only when deliveryMode is 1.
             */
            private Integer expressType;

            private Long id;

            private String logisticsId;

            private String orderNo;

            private Integer orderType;

            private String receive;

            private String receiveAddress;

            private String receiveCounty;

            private String receivePhone;

            private String reservePickupTime;

            private String sendAddress;

            private String sendCounty;

            private String sendName;

            private String sendPhone;

            private Integer status;

            public final Integer getDeliveryMode() {
                return deliveryMode;
            }

            public final Integer getExpressCompany() {
                return expressCompany;
            }

            public final String getExpressNo() {
                return expressNo;
            }

            public final String getExpressPhone() {
                return expressPhone;
            }

            /**
             * Only null triggers the fixed placeholder label; an empty or blank phone is returned
             * as it is.
             */
            public final String getShowExpressPhone() {
                return expressPhone != null ? expressPhone : "待分配快递员";
            }

            public final Integer getExpressType() {
                return expressType;
            }


            public final Long getId() {
                return id;
            }

            public final String getLogisticsId() {
                return logisticsId;
            }

            public final String getOrderNo() {
                return orderNo;
            }

            public final Integer getOrderType() {
                return orderType;
            }

            public final String getReceive() {
                return receive;
            }

            public final String getReceiveAddress() {
                return receiveAddress;
            }

            public final String getReceiveCounty() {
                return receiveCounty;
            }

            public final String getReceivePhone() {
                return receivePhone;
            }

            public final String getReservePickupTime() {
                return reservePickupTime;
            }

            public final String getSendAddress() {
                return sendAddress;
            }

            public final String getSendCounty() {
                return sendCounty;
            }

            public final String getSendName() {
                return sendName;
            }

            public final String getSendPhone() {
                return sendPhone;
            }

            public final Integer getStatus() {
                return status;
            }


            public final void setDeliveryMode(Integer deliveryMode) {
                this.deliveryMode = deliveryMode;
            }

            public final void setExpressCompany(Integer expressCompany) {
                this.expressCompany = expressCompany;
            }

            public final void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public final void setExpressPhone(String expressPhone) {
                this.expressPhone = expressPhone;
            }

            public final void setExpressType(Integer expressType) {
                this.expressType = expressType;
            }


            public final void setId(Long id) {
                this.id = id;
            }

            public final void setLogisticsId(String logisticsId) {
                this.logisticsId = logisticsId;
            }

            public final void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public final void setOrderType(Integer orderType) {
                this.orderType = orderType;
            }

            public final void setReceive(String receive) {
                this.receive = receive;
            }

            public final void setReceiveAddress(String receiveAddress) {
                this.receiveAddress = receiveAddress;
            }

            public final void setReceiveCounty(String receiveCounty) {
                this.receiveCounty = receiveCounty;
            }

            public final void setReceivePhone(String receivePhone) {
                this.receivePhone = receivePhone;
            }

            public final void setReservePickupTime(String reservePickupTime) {
                this.reservePickupTime = reservePickupTime;
            }

            public final void setSendAddress(String sendAddress) {
                this.sendAddress = sendAddress;
            }

            public final void setSendCounty(String sendCounty) {
                this.sendCounty = sendCounty;
            }

            public final void setSendName(String sendName) {
                this.sendName = sendName;
            }

            public final void setSendPhone(String sendPhone) {
                this.sendPhone = sendPhone;
            }

            public final void setStatus(Integer status) {
                this.status = status;
            }

            /**
             * Returns "-" when the number is null or TextUtil.isBlankOrNullString reports it
             * blank. The null test comes first and short-circuits, so the helper is never called
             * with null.
             */
            public final SpannableString getShowExpressNo(Context context) {
                if (expressNo == null || TextUtil.isBlankOrNullString(expressNo))
                    return new SpannableString("-");
                // Example: expressNo "A12" has length 3 and the suffix adds 5 characters, so the
                // text is 8 long and the gray span covers indices 3 to 8, the suffix only.
                SpannableString spannableString = new SpannableString(expressNo + " | 复制");
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                // does not take the gray color. The Context is used only to resolve the color
                // resource.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), expressNo.length(), (expressNo + " | 复制").length(), 33);
                return spannableString;
            }
        }


        /**
         * One item of Data.directAgentOrderEnterItemInfoList. Unlike Data, its estimatedPrice is a
         * Long and is divided by 100 before display.
         */
        public static final class Device {

            private String brand;

            private Integer brandId;

            private String category;

            private Integer categoryId;

            private Integer estimatedGoodsNum;

            private Long estimatedPrice;

            private String evaluationLevel;

            private Integer id;

            private String imei;

            private String model;

            private Integer modelId;

            /**
             * Typed as ActivityRemind from the same package; this class only stores and returns
             * it.
             */
            private ActivityRemind operationConfig;

            private String orderNo;
            private String skuDesc;

            public final String getBrand() {
                return brand;
            }

            public final Integer getBrandId() {
                return brandId;
            }

            public final String getCategory() {
                return category;
            }

            public final Integer getCategoryId() {
                return categoryId;
            }

            public final Integer getEstimatedGoodsNum() {
                return estimatedGoodsNum;
            }

            public final Long getEstimatedPrice() {
                return estimatedPrice;
            }

            public final String getEvaluationLevel() {
                return evaluationLevel;
            }

            public final Integer getId() {
                return id;
            }

            public final String getImei() {
                return imei;
            }

            public final String getModel() {
                return model;
            }

            public final Integer getModelId() {
                return modelId;
            }

            public final ActivityRemind getOperationConfig() {
                return operationConfig;
            }

            public final String getOrderNo() {
                return orderNo;
            }

            public final String getSkuDesc() {
                return skuDesc;
            }

            public final void setBrand(String brand) {
                this.brand = brand;
            }

            public final void setBrandId(Integer brandId) {
                this.brandId = brandId;
            }

            public final void setCategory(String category) {
                this.category = category;
            }

            public final void setCategoryId(Integer categoryId) {
                this.categoryId = categoryId;
            }

            public final void setEstimatedGoodsNum(Integer estimatedGoodsNum) {
                this.estimatedGoodsNum = estimatedGoodsNum;
            }

            public final void setEstimatedPrice(Long estimatedPrice) {
                this.estimatedPrice = estimatedPrice;
            }

            public final void setEvaluationLevel(String evaluationLevel) {
                this.evaluationLevel = evaluationLevel;
            }

            public final void setId(Integer id) {
                this.id = id;
            }

            public final void setImei(String imei) {
                this.imei = imei;
            }

            public final void setModel(String model) {
                this.model = model;
            }

            public final void setModelId(Integer modelId) {
                this.modelId = modelId;
            }

            public final void setOperationConfig(ActivityRemind operationConfig) {
                this.operationConfig = operationConfig;
            }

            public final void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public final void setSkuDesc(String skuDesc) {
                this.skuDesc = skuDesc;
            }

            /**
             * Integer division drops the remainder before formatting: 123456 and 123499 both
             * become 1234, which goes to TextUtil.formatThousands with the currency sign in front.
             * Null gives "--", two dashes rather than the single dash used elsewhere.
             */
            public final String getShowEstimatedPrice() {
                return estimatedPrice != null ? "¥" + TextUtil.formatThousands(String.valueOf(estimatedPrice / 100)) : "--";
            }

        }

        /**
         * settledPrice is kept as a String and nothing in this file parses it.
         */
        public static final class MerchandiseStatusCountResponse {

            private Integer settledMerchandiseCount;

            private String settledPrice;

            public final Integer getSettledMerchandiseCount() {
                return settledMerchandiseCount;
            }

            public final String getSettledPrice() {
                return settledPrice;
            }

            public final void setSettledMerchandiseCount(Integer settledMerchandiseCount) {
                this.settledMerchandiseCount = settledMerchandiseCount;
            }

            public final void setSettledPrice(String settledPrice) {
                this.settledPrice = settledPrice;
            }

        }

        /**
         * Main payload. Its display helpers read only its own fields and logisticsRecordDTO; the
         * device list and the count response are only carried.
         */
        public static final class Data {

            private String brand;

            private Integer brandId;

            private String category;

            private Integer categoryId;

            private String company;

            /**
             * No initializer, so this stays null until set. The getter returns the stored list
             * itself, so edits made through it change this object.
             */
            private ArrayList<Device> directAgentOrderEnterItemInfoList;

            private Integer estimatedGoodsNum;

            /**
             * Stored as a String and parsed as a whole number by getShowPrice, with no division by
             * 100 as Device does.
             */
            private String estimatedPrice;

            private String expressNo;

            private Long gmtCreated;

            private Long gmtModify;

            private Long id;

            /**
             * jdDiscount and sfDiscount are Floats that callers pass to getShowDiscount; the V2
             * Strings are not read by any method in this class.
             */
            private Float jdDiscount;
            private String jdDiscountV2;

            private LogisticsRecordDTO logisticsRecordDTO;

            private MerchandiseStatusCountResponse merchandiseStatusCountResponse;

            private String model;

            private Integer modelId;

            private String orderNo;

            private Integer orderSource;

            private Integer orderType;

            private String ordererCode;

            private String ordererName;

            private String phone;

            private Float sfDiscount;
            private String sfDiscountV2;

            private String skuDesc;

            private Integer status;

            public final String getBrand() {
                return this.brand;
            }

            public final Integer getBrandId() {
                return this.brandId;
            }

            public final String getCategory() {
                return this.category;
            }

            public final Integer getCategoryId() {
                return this.categoryId;
            }

            public final String getCompany() {
                return this.company;
            }

            public final ArrayList<Device> getDirectAgentOrderEnterItemInfoList() {
                return this.directAgentOrderEnterItemInfoList;
            }

            public final Integer getEstimatedGoodsNum() {
                return this.estimatedGoodsNum;
            }

            public final String getEstimatedPrice() {
                return this.estimatedPrice;
            }

            public final String getExpressNo() {
                return this.expressNo;
            }

            public final Long getGmtCreated() {
                return this.gmtCreated;
            }

            public final Long getGmtModify() {
                return this.gmtModify;
            }

            public final Long getId() {
                return this.id;
            }

            public final Float getJdDiscount() {
                return this.jdDiscount;
            }
            public final String getJdDiscountV2() {
                return this.jdDiscountV2;
            }

            public final LogisticsRecordDTO getLogisticsRecordDTO() {
                return this.logisticsRecordDTO;
            }

            public final MerchandiseStatusCountResponse getMerchandiseStatusCountResponse() {
                return this.merchandiseStatusCountResponse;
            }

            public final String getModel() {
                return this.model;
            }

            public final Integer getModelId() {
                return this.modelId;
            }

            public final String getOrderNo() {
                return this.orderNo;
            }

            public final Integer getOrderSource() {
                return this.orderSource;
            }

            public final Integer getOrderType() {
                return this.orderType;
            }

            public final String getOrdererCode() {
                return this.ordererCode;
            }

            public final String getOrdererName() {
                return this.ordererName;
            }

            public final String getPhone() {
                return this.phone;
            }

            public final Float getSfDiscount() {
                return this.sfDiscount;
            }

            public final String getSfDiscountV2() {
                return this.sfDiscountV2;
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

            public final void setBrandId(Integer brandId) {
                this.brandId = brandId;
            }

            public final void setCategory(String category) {
                this.category = category;
            }

            public final void setCategoryId(Integer categoryId) {
                this.categoryId = categoryId;
            }

            public final void setCompany(String company) {
                this.company = company;
            }

            public final void setDirectAgentOrderEnterItemInfoList(ArrayList<Device> directAgentOrderEnterItemInfoList) {
                this.directAgentOrderEnterItemInfoList = directAgentOrderEnterItemInfoList;
            }

            public final void setEstimatedGoodsNum(Integer estimatedGoodsNum) {
                this.estimatedGoodsNum = estimatedGoodsNum;
            }

            public final void setEstimatedPrice(String estimatedPrice) {
                this.estimatedPrice = estimatedPrice;
            }

            public final void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public final void setGmtCreated(Long gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public final void setGmtModify(Long gmtModify) {
                this.gmtModify = gmtModify;
            }

            public final void setId(Long id) {
                this.id = id;
            }

            public final void setJdDiscount(Float jdDiscount) {
                this.jdDiscount = jdDiscount;
            }
            public final void setJdDiscountV2(String jdDiscountV2) {
                this.jdDiscountV2 = jdDiscountV2;
            }

            public final void setLogisticsRecordDTO(LogisticsRecordDTO logisticsRecordDTO) {
                this.logisticsRecordDTO = logisticsRecordDTO;
            }

            public final void setMerchandiseStatusCountResponse(MerchandiseStatusCountResponse merchandiseStatusCountResponse) {
                this.merchandiseStatusCountResponse = merchandiseStatusCountResponse;
            }

            public final void setModel(String model) {
                this.model = model;
            }

            public final void setModelId(Integer modelId) {
                this.modelId = modelId;
            }

            public final void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public final void setOrderSource(Integer orderSource) {
                this.orderSource = orderSource;
            }

            public final void setOrderType(Integer orderType) {
                this.orderType = orderType;
            }

            public final void setOrdererCode(String ordererCode) {
                this.ordererCode = ordererCode;
            }

            public final void setOrdererName(String ordererName) {
                this.ordererName = ordererName;
            }

            public final void setPhone(String phone) {
                this.phone = phone;
            }

            public final void setSfDiscount(Float sfDiscount) {
                this.sfDiscount = sfDiscount;
            }
            public final void setSfDiscountV2(String sfDiscountV2) {
                this.sfDiscountV2 = sfDiscountV2;
            }

            public final void setSkuDesc(String skuDesc) {
                this.skuDesc = skuDesc;
            }

            public final void setStatus(Integer status) {
                this.status = status;
            }

            /**
             * Takes the discount as an argument rather than reading a field, so the caller chooses
             * jdDiscount or sfDiscount. Null yields an empty string, not "-", and every call logs
             * the input at debug level.
             */
            public final String getShowDiscount(Float d) {
                LogUtil.debug("SaleOrderDetail", "discount = " + d);
                if (d == null)
                    return "";
                // The cast to long truncates toward zero: 0.75 becomes 75, which keeps both digits
                // and then gets the fixed suffix; anything past two decimal places is lost.
                long discountLong = (long) (d * 100);
                try {
                    String s = String.valueOf(discountLong);
                    // drops every "0" digit, e.g. 80 -> "8"
                    String discountString = StringsKt.replace(s, "0", "", false) + "折";
                    LogUtil.debug("SaleOrderDetail", "discountLong = " + discountLong + " + " + discountString);
                    return discountString;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            /**
             * Null gives "-". A value that Long.parseLong rejects, such as "12.5" or "", is caught
             * and also gives "-". Parsing first normalizes the text, so "007" is formatted as 7.
             */
            public final String getShowPrice() {
                if (estimatedPrice == null) return "-";
                try {
                    return "¥"+ TextUtil.formatThousands(String.valueOf(Long.parseLong(this.estimatedPrice)));
                } catch (Exception e) {
                    e.printStackTrace();
                    return "-";
                }
            }

            public final int getSendOrLogType(){
                // delivery mode 1 yields the express type (0-2), delivery mode 2 yields 3, anything else -1
                int type = -1;
                // A null logistics record or a null delivery mode skips both switches and keeps
                // -1.
                if (logisticsRecordDTO != null) {
                    Integer deliveryMode = logisticsRecordDTO.getDeliveryMode();
                    if(deliveryMode != null){
                        switch (deliveryMode) {
                            case 1:
                                if (logisticsRecordDTO != null) {
                                    Integer expressType = logisticsRecordDTO.getExpressType();
                                    if(expressType != null){
                                        // Express types other than 0, 1 and 2 match no case and
                                        // leave type at -1.
                                        switch (expressType){
                                            case 0:
                                                type = 0;
                                                break;
                                            case 1:
                                                type = 1;
                                                break;
                                            case 2:
                                                type = 2;
                                                break;
                                        }
                                    }
                                }
                                break;
                            case 2:
                                type = 3;
                                break;
                        }
                    }
                }
                return type;
            }

            /**
             * Prefixes the count with "x", so 3 shows as "x3"; null gives "-".
             */
            public final String getShowNum() {
               return this.estimatedGoodsNum != null ? "x" + this.estimatedGoodsNum : "-";
            }

            /**
             * Turns the getSendOrLogType code into one of four fixed labels for 0 to 3. A code of
             * -1, from missing or unmatched data, leaves "-".
             */
            public final String getShowExpressCompany(){
                String company = "-";
                int sendOrLogType = getSendOrLogType();
                switch (sendOrLogType) {
                    case 0:
                        company = "自行寄出";
                        break;
                    case 1:
                        company = "顺丰上门";
                        break;
                    case 2:
                        company = "京东上门";
                        break;
                    case 3:
                        company = "平台面交";
                        break;
                }
                return company;
            }

            /**
             * Receiver, phone, county and address each fall back to "-" when the record or that
             * field is null. The county starts after a line break, and the address is appended
             * with no separator.
             */
            public final SpannableString getShowAddress() {
                String showReceive = (logisticsRecordDTO != null && logisticsRecordDTO.getReceive() != null) ? logisticsRecordDTO.getReceive(): "-";
                String showPhone = logisticsRecordDTO != null && logisticsRecordDTO.getReceivePhone() != null ? logisticsRecordDTO.getReceivePhone() : "-";
                String showRegion = "\n" + ((logisticsRecordDTO != null && logisticsRecordDTO.getReceiveCounty() != null) ? logisticsRecordDTO.getReceiveCounty() : "-");
                String showAddress = logisticsRecordDTO!= null && logisticsRecordDTO.getReceiveAddress() != null ? logisticsRecordDTO.getReceiveAddress() : "-" ;
                SpannableString spannableString = new SpannableString(showReceive + " " + showPhone + showRegion + showAddress);
                // Only the first line, receiver plus phone, is bold: with receiver "AB" and phone
                // "123" the span runs from 0 to 6.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, (showReceive + " " + showPhone).length(), 33);
                return spannableString;
            }

            /**
             * A null order number becomes "", so the text is only the suffix and the gray span
             * runs from 0 to 5. Unlike getShowExpressNo there is no "-" fallback.
             */
            public final SpannableString getShowOrderNo(Context context) {
                String currentOrderNo = orderNo != null ? orderNo : "";
                SpannableString spannableString = new SpannableString(currentOrderNo + " | 复制");
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), currentOrderNo.length(), (currentOrderNo + " | 复制").length(), 33);
                return spannableString;
            }

            /**
             * Codes 1 to 8 each map to one fixed label; null and any other code give an empty
             * string.
             */
            public final String getStatusStr() {
                if (this.status == null)
                    return "";
                switch (this.status) {
                    case 1:
                        return "待发货";
                    case 2:
                        return "待收货";
                    case 3:
                        return "验货中";
                    case 4:
                        return "交易中";
                    case 5:
                        return "已完成";
                    case 6:
                        return "已取消";
                    case 7:
                        return "待揽件";
                    case 8:
                        return "待寄出";
                    default:
                        return "";
                }
            }

            /**
             * Null gives "-"; otherwise the stored timestamp and the pattern go to
             * DateUtil.formatTime.
             */
            public final String getShowGmtCreate() {
                return this.gmtCreated != null ? DateUtil.formatTime(gmtCreated != null ? gmtCreated : 0L, "yyyy-MM-dd HH:mm:ss") : "-";
            }

        }
    }
}
