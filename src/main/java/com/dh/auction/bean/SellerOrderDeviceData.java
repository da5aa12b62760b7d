/*
 * Carries one page of a seller order's devices: a result code, the page number, the total count
 * and a list of per-device records nested under a Companion holder class. Each DeviceData record
 * keeps raw codes and strings for a device and turns some of them into display text or booleans
 * through small helpers that fall back to -- or an empty string. The outer isHasAccessory scans
 * the whole list and reports whether any device carries a true accessory flag.
 */
package com.dh.auction.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.util2.LogUtil;
import app.util2.TextUtil;

public final class SellerOrderDeviceData {

    /**
     * Log tag used by getShowSealBagCode in the nested DeviceData; the flag helpers log under the
     * literal tag DeviceData instead.
     */
    public static final String TAG = "SellerOrderDeviceData";
    /**
     * The only Companion instance, created here because the constructor is private; it holds no
     * state and serves as the enclosing scope of DeviceData.
     */
    public static final Companion Companion = new Companion();
    /**
     * Starts empty; with the null-rejecting setter below, getResult_code never returns null.
     */
    private String result_code = "";
    /**
     * 当前页码
     */
    private int pageNum;
    /**
     * 总条数
     */
    private long total;
    /**
     * Final and created empty, with no setter: code using getDataList works on this same list, and
     * isHasAccessory sees whatever it contains at call time.
     */
    private final ArrayList<Companion.DeviceData> dataList = new ArrayList<>();

    public static final class Companion {

        private Companion() {
        }

        /**
         * One device in the list; static, so it can be created without a Companion or outer
         * instance.
         */
        public static final class DeviceData {

            private Integer status = 0; // 设备状态 1.已成交 2.已发货 3.已取消 4.销售完成

            private String evaluationLevel = ""; // 品质等级

            private String brand = ""; // 品牌

            private String model = ""; // 机型

            private String fineness = ""; // 成色

            private String imei = ""; // imei

            private String dealPrice = ""; // 设备价格

            private String subOrderNo = ""; // 子订单编号

            private Integer bindSealBagCodeCount; //已绑定袋码数量

            private Boolean reBindSealBagCode; //是否可以重复绑定袋码, true-可以; false-不可以；

            private Integer reBindSealBagLimitCount; //可重复袋码限制次数

            private String merchandiseId = "";

            private String skuDesc = "";

            private Integer enterFlag = 0;

            private ActivityRemind operationConfig;

            /**
             * Only 1 counts as set in isSealBagFlag; the default 0 means false.
             */
            private Integer sealBagFlag = 0;

            /**
             * Empty by default, which getShowSealBagCode shows as --.
             */
            private String sealBagCode = "";

            /**
             * Left null unless set; isHasAccessory treats null like false.
             */
            private Boolean hasAccessory; //是否需要传配件检测

            private Boolean merchandiseIsDeleted; //是否删除检测

            public final String getShowSealBagCode() {
                // Logs the raw code, even when null, before the fallback is chosen.
                LogUtil.debug(TAG, "getSealBagCode = " + sealBagCode);
                // A null code, or one TextUtil.isBlankOrNullString judges blank, shows as --; any
                // other code is returned unchanged.
                return sealBagCode != null && !TextUtil.isBlankOrNullString(sealBagCode) ? sealBagCode : "--";
            }

            public final String getStatusStr() {
                // Device statuses use their own codes 1 to 4, not the order codes in
                // SellerOrderDetail, e.g. 3 gives 已取消 here; null or other values give an empty
                // string.
                return status != null && status == 1 ? "已成交" : (status != null && status == 2 ? "已发货" : (status != null && status == 3 ? "已取消" : (status != null && status == 4 ? "销售完成" : "")));
            }

            // 设备入场费标识
            public final boolean isEnterFlag() {
                LogUtil.debug("DeviceData", "isEnterFlag = " + enterFlag);
                // Only the value 1 returns true; null, the default 0 and any other code return
                // false.
                return enterFlag != null && enterFlag == 1;

            }

            public final boolean isSealBagFlag() {
                LogUtil.debug("DeviceData", "isEnterFlag = " + sealBagFlag);
                // Same 1-only rule applied to sealBagFlag; the logged value is sealBagFlag,
                // written under the text isEnterFlag.
                return sealBagFlag != null && sealBagFlag == 1;
            }


            public final Integer getBindSealBagCodeCount() {
                return bindSealBagCodeCount;
            }

            public final String getBrand() {
                return brand;
            }

            public final String getDealPrice() {
                return dealPrice;
            }

            public final Integer getEnterFlag() {
                return enterFlag;
            }

            public final String getEvaluationLevel() {
                return evaluationLevel;
            }

            public final String getFineness() {
                return fineness;
            }

            public final Boolean getHasAccessory() {
                return hasAccessory;
            }

            public final String getImei() {
                return imei;
            }

            public final String getMerchandiseId() {
                return merchandiseId;
            }

            public final Boolean getMerchandiseIsDeleted() {
                return merchandiseIsDeleted;
            }

            public final String getModel() {
                return model;
            }

            public final ActivityRemind getOperationConfig() {
                return operationConfig;
            }

            public final Boolean getReBindSealBagCode() {
                return reBindSealBagCode;
            }

            public final Integer getReBindSealBagLimitCount() {
                return reBindSealBagLimitCount;
            }

            public final String getSealBagCode() {
                return sealBagCode;
            }

            public final Integer getSealBagFlag() {
                return sealBagFlag;
            }

            public final String getSkuDesc() {
                return skuDesc;
            }

            public final Integer getStatus() {
                return status;
            }

            public final String getSubOrderNo() {
                return subOrderNo;
            }

            public final void setBindSealBagCodeCount(Integer bindSealBagCodeCount) {
                this.bindSealBagCodeCount = bindSealBagCodeCount;
            }

            public final void setBrand(String brand) {
                this.brand = brand;
            }

            public final void setDealPrice(String dealPrice) {
                this.dealPrice = dealPrice;
            }

            public final void setEnterFlag(Integer enterFlag) {
                this.enterFlag = enterFlag;
            }

            public final void setEvaluationLevel(String evaluationLevel) {
                this.evaluationLevel = evaluationLevel;
            }

            public final void setFineness(String fineness) {
                this.fineness = fineness;
            }

            public final void setHasAccessory(Boolean hasAccessory) {
                this.hasAccessory = hasAccessory;
            }

            public final void setImei(String imei) {
                this.imei = imei;
            }

            public final void setMerchandiseId(String merchandiseId) {
                this.merchandiseId = merchandiseId;
            }

            public final void setMerchandiseIsDeleted(Boolean merchandiseIsDeleted) {
                this.merchandiseIsDeleted = merchandiseIsDeleted;
            }

            public final void setModel(String model) {
                this.model = model;
            }

            public final void setOperationConfig(ActivityRemind operationConfig) {
                this.operationConfig = operationConfig;
            }

            public final void setReBindSealBagCode(Boolean reBindSealBagCode) {
                this.reBindSealBagCode = reBindSealBagCode;
            }

            public final void setReBindSealBagLimitCount(Integer reBindSealBagLimitCount) {
                this.reBindSealBagLimitCount = reBindSealBagLimitCount;
            }

            public final void setSealBagCode(String sealBagCode) {
                this.sealBagCode = sealBagCode;
            }

            public final void setSealBagFlag(Integer sealBagFlag) {
                this.sealBagFlag = sealBagFlag;
            }

            public final void setSkuDesc(String skuDesc) {
                this.skuDesc = skuDesc;
            }

            public final void setStatus(Integer status) {
                this.status = status;
            }

            public final void setSubOrderNo(String subOrderNo) {
                this.subOrderNo = subOrderNo;
            }
        }
    }

    // 任一设备需要配件检测即返回 true
    public final boolean isHasAccessory() {
        // Reads the list held by this object, so the answer reflects its contents at call time.
        Collection<Companion.DeviceData> devices = this.dataList;
        boolean matched = false;
        boolean result = false;
        // An empty list returns false before any iterator is made.
        if (devices.isEmpty()) {
            return false;
        }
        Iterator<Companion.DeviceData> iterator = devices.iterator();

        while (iterator.hasNext()) {
            Companion.DeviceData device = iterator.next();
            // areEqual against Boolean.TRUE makes a null hasAccessory count as false instead of
            // failing on unboxing.
            matched = Intrinsics.areEqual(device.getHasAccessory(), Boolean.TRUE);
            if (matched) {
                result = true;
                // Stops at the first match, e.g. with flags null, true, false only two devices are
                // examined.
                break;
            }
        }
        return result;
    }

    public final ArrayList<Companion.DeviceData> getDataList() {
        return dataList;
    }

    public final int getPageNum() {
        return pageNum;
    }

    public final String getResult_code() {
        return result_code;
    }

    public final long getTotal() {
        return total;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final void setResult_code(String result_code) {
        // Throws for a null code before assigning, leaving the stored value unchanged.
        Intrinsics.checkNotNullParameter(result_code, "<set-?>");
        this.result_code = result_code;
    }

    public final void setTotal(long total) {
        this.total = total;
    }
}
