/*
 * Holds the locked goods shown in the after-sale detail: id, model, grade, price, spec text and
 * battery health.
 */
package com.dh.auction.bean.ams;

import app.util2.TextUtil;

public class LockedMerchandiseDTO {
    public String merchandiseId;//旧品ID

    public String model;

    public String evaluationLevel;//评估等级

    public long transactionPrice;//成交价

    public String specDesc;//规格参数

    public String skuDesc;
    //电池健康度
    public String batteryHealth;

    /**
     * Same rule as in AfterSaleInformationDTOList: "128G" and "90%" give "128G | 90%", and a blank
     * str gives "90%".
     */
    public String getSkuContentStrWithBatteryHeath(String str) {
        if (!TextUtil.isBlankOrNullString(str) && !TextUtil.isBlankOrNullString(batteryHealth)) {
            str = str + " | " + batteryHealth;
        } else if (!TextUtil.isBlankOrNullString(batteryHealth)) {
            str = batteryHealth;
        }
        return str;
    }
}
