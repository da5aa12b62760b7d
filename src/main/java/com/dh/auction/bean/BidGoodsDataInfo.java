/*
 * Holds one auctioned item's details as public fields and derives display values from them. It
 * builds a title and spec text from skuDesc and additionalDesc through TextUtil, decides whether
 * the reference price shows, detects accessories from tag ids and scales the bid total down by
 * 100. The nested CheckExplainInfo is read out of a JSON string that wraps it under
 * "merchandiseCheckExplainInfoDTO", and any missing, blank or unparsable input gives an empty
 * instance. Most fields default to Java zero or null; result_code, mCheckExplainInfo and tagList
 * start non-null.
 */
package com.dh.auction.bean;

import com.dh.auction.bean.home.ScreenHomeVir;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.TextUtil;

public class BidGoodsDataInfo {

    /**
     * Needs both a positive reference price and showReferPrice equal to 1. For example,
     * referencePrice 0, maxReferencePrice 500 and showReferPrice 1 give true; with showReferPrice
     * 0, the result is false whatever the prices.
     */
    public boolean isShowTheReferencePriceReal() {
        if (this.referencePrice > 0 || this.getMaxReferencePrice() > 0) {
            if (this.showReferPrice == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static class CheckExplainInfo {
        private static final String TAG = "CheckExplainInfo";
        public String fieldContent;
        public boolean fieldFlag;
        public String fieldName;
        public int id;
        public long merchandiseId;

        /**
         * Returns an empty CheckExplainInfo when the input is blank, has no such key, or has a
         * blank value under that key. Otherwise Gson maps the inner string onto this class. A Gson
         * exception or a JSONException is printed, and control falls through to the empty instance
         * at the end.
         */
        public static CheckExplainInfo getMerchandiseCheckExplainInfoDTO(String str) {
            LogUtil.debug(TAG, "dataStr = " + str);
            if (TextUtil.isBlankOrNullString(str)) {
                return new CheckExplainInfo();
            }
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (!jsonObject.has("merchandiseCheckExplainInfoDTO")
                        || TextUtil.isBlankOrNullString(jsonObject.getString("merchandiseCheckExplainInfoDTO"))) {
                    return new CheckExplainInfo();
                }
                String checkStr = jsonObject.getString("merchandiseCheckExplainInfoDTO");
                LogUtil.debug(TAG, "merchandiseCheckStr = " + checkStr);
                Gson gson = new Gson();
                try {
                    // The extracted string is parsed as a standalone JSON document whose keys must
                    // match this class's field names to be filled.
                    return gson.fromJson(checkStr, CheckExplainInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new CheckExplainInfo();
        }

        public String toString() {
            return "CheckExplainInfo{id=" + this.id + ", merchandiseId=" + this.merchandiseId + ", fieldContent='" + this.fieldContent + "', fieldFlag=" + this.fieldFlag + ", fieldName='" + this.fieldName + "'}";
        }
    }

    /**
     * Returns 0 for a null allBidPrice, otherwise the value divided by 100 with truncation. For
     * example, 25099 gives 250.
     */
    public long getAllBidPrice() {
        Long value = this.allBidPrice;
        if (value == null) {
            return 0L;
        }
        return value.longValue() / 100;
    }

    /**
     * Unboxes maxReferencePrice with null as 0 and no scaling, so isShowTheReferencePriceReal
     * compares it with 0 directly.
     */
    public long getMaxReferencePrice() {
        Long value = this.maxReferencePrice;
        if (value == null) {
            return 0L;
        }
        return value.longValue();
    }

    /**
     * Joins eight leading spaces, product and the first part of skuDesc as split by
     * TextUtil.splitStorageAndColor; string concatenation turns a null product into the text
     * "null".
     */
    public String getModelTitleStr() {
        String str = "        " + this.product + TextUtil.splitStorageAndColor(this.skuDesc)[0];
        LogUtil.debug("BidGoodsDataInfo", "finalSku = " + str);
        return str;
    }

    /**
     * Prefers the result of filtering additionalDesc against skuDesc, and falls back to the second
     * part of the split skuDesc only when that result is blank.
     */
    public String getSkuContentStr() {
        String filterAdditionStr = TextUtil.filterAdditionStr(this.skuDesc, this.additionalDesc);
        if (TextUtil.isBlankOrNullString(filterAdditionStr)) {
            filterAdditionStr = TextUtil.splitStorageAndColor(this.skuDesc)[1];
        }
        LogUtil.debug("BidGoodsDataInfo", "additionSkuStr = " + filterAdditionStr);
        return filterAdditionStr;
    }

    /**
     * With both parts present, it returns "str | batteryHealth"; with only batteryHealth present,
     * it returns batteryHealth alone; otherwise str comes back unchanged, even when it is null or
     * blank.
     */
    public String getSkuContentStrWithBatteryHeath(String str) {
        if (!TextUtil.isBlankOrNullString(str) && !TextUtil.isBlankOrNullString(this.batteryHealth)) {
            return str + " | " + this.batteryHealth;
        } else if (!TextUtil.isBlankOrNullString(this.batteryHealth)) {
            return this.batteryHealth;
        } else {
            return str;
        }
    }

    /**
     * Static helper that joins tag names with "、". For example, tags named A and B give "A、B". A
     * null or empty list gives "", and a null name is appended as "null".
     */
    public static String getTagStr(ArrayList<ScreenHomeVir.ParamsTAG> arrayList) {
        if (arrayList != null) {
            LogUtil.debug("getTagStr", "getTagStr = " + Arrays.toString(arrayList.toArray()));
        }
        if (arrayList == null || arrayList.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Iterator<ScreenHomeVir.ParamsTAG> it = arrayList.iterator();
        while (it.hasNext()) {
            ScreenHomeVir.ParamsTAG next = it.next();
            // The separator goes in only before the second and later names, so the result never
            // starts with one.
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(next.name);
        }
        return sb.toString();
    }

    /**
     * True when any tag has id 80; a null or empty tagList gives false without iterating.
     */
    public boolean hasAccessory() {
        ArrayList<ScreenHomeVir.ParamsTAG> arrayList = this.tagList;
        if (arrayList != null && arrayList.size() != 0) {
            Iterator<ScreenHomeVir.ParamsTAG> it = this.tagList.iterator();
            while (it.hasNext()) {
                if (it.next().id == 80) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Concatenation with an empty string turns the long into its decimal text.
     */
    public String getBidNoStr() {
        return "" + this.biddingNo;
    }

    /**
     * Covers a subset of the fields; prices, images, tags and the QA lists are not included.
     */
    public String toString() {
        return "BidGoodsDataInfo{id=" + this.id + ", merchandiseId='" + this.merchandiseId + "', biddingNo=" + this.biddingNo + ", evaluationId=" + this.evaluationId + ", evaluationLevel='" + this.evaluationLevel + "', skuDesc='" + this.skuDesc + "', brand='" + this.brand + "', product='" + this.product + "', specDesc='" + this.specDesc + "', status=" + this.status + ", merchandiseType=" + this.merchandiseType + ", creator='" + this.creator + "', modifier='" + this.modifier + "', remark='" + this.remark + "', gmtCreated=" + this.gmtCreated + ", gmtModify=" + this.gmtModify + ", modelId=" + this.modelId + ", additionalDesc='" + this.additionalDesc + "', companyId='" + this.companyId + "', company='" + this.company + "', reservePrice=" + this.reservePrice + ", dealPrice=" + this.dealPrice + ", skuNum=" + this.skuNum + ",showEvaluationLevel=" + this.showEvaluationLevel + ",showFineness=" + this.showFineness + ",fineness=" + this.fineness + ",finenessCode=" + this.finenessCode + '}';
    }

    public String goodsId;

    public long id;
    public String merchandiseId;
    public long biddingNo;
    public int evaluationId;
    public String evaluationLevel;
    public String skuDesc;
    /**
     * Appended after the spec text by getSkuContentStrWithBatteryHeath when it is not blank.
     */
    public String batteryHealth;
    public String brand;
    public long brandId;
    public String product;
    public String specDesc;
    public String sealBagCode;
    public int status;
    public int merchandiseType;
    public String creator;
    public String modifier;
    public String remark;
    public long gmtCreated;
    public long gmtModify;
    public long modelId;
    public String additionalDesc;
    public String imei;
    public String category;
    public long categoryId;
    public String companyId;
    public String company;
    public long reservePrice;
    public long dealPrice;
    public long bidPrice;
    public int skuCode;
    public long skuNum;
    public String fineness;
    public int finenessCode;
    public String maxReferPrice;
    public String referPrice;
    /**
     * Boxed and possibly null, unlike referencePrice; read through getMaxReferencePrice, which
     * treats null as 0.
     */
    public Long maxReferencePrice;
    public long referencePrice;
    /**
     * Only the value 1 lets isShowTheReferencePriceReal return true.
     */
    public int showReferPrice;
    public String bargainingPrice;
    public long oncePrice;
    public int stock;
    public int bargaining;
    /**
     * Raw total that getAllBidPrice divides by 100, treating null as 0.
     */
    public Long allBidPrice;
    public String biddingName;
    public int rank;
    public int rankResult;
    public long rankStartTime;
    public String rankInfo;
    public List<String> imageUrls;
    public boolean showEvaluationLevel;
    public AuctionBidPriceGuideBean bidPriceGuideBean;
    public boolean showFineness;
    public String result_code = "";
    public boolean referPriceControl;
    public int detectionSource;
    public String recommendItemInfo;
    public List<NewQaDataKt> defectiveQaList;
    public List<NewQaDataKt> normalQaList;
    public List<NewQaDataWithPicKt> defectiveNewQaList;
    public List<NewQaDataWithPicKt> normalQaNewList;
    public int isShowMargin;
    public int isTags;
    public boolean isSingleMerchandisePolymerize;
    public Integer polymerizeRule;
    public ArrayList<String> optionSearchOptionShowList;
    public ArrayList<PriceDetail.DataBean.ModelMerchandise> merchandiseDetailPageItemList;
    public String specUnableDetectIds;
    public ArrayList<PriceDetail.DataBean.ModelMerchandise> modelMerchandiseDetailPageItemList;
    public Integer sellerCreditLevel;
    public boolean showBidPriceRemind;
    public ServiceFeeBean.DataDTO serviceFeeDtoBean;
    public String shippingAddress;
    /**
     * Starts as an empty instance rather than null, so callers can read its fields before any
     * parse result is assigned.
     */
    public CheckExplainInfo mCheckExplainInfo = new CheckExplainInfo();

    /**
     * Scanned by hasAccessory, which also copes with null because the field is public and can be
     * reassigned.
     */
    public ArrayList<ScreenHomeVir.ParamsTAG> tagList = new ArrayList<>();
    public int entranceId;
    public String entranceName;
    public ArrayList<ArrayList<String>> goodsImageUrls;

}
