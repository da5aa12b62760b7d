/*
 * Holds a parsed item-detail response: a code and a message, plus a DataBean with the item's
 * descriptive fields, string-encoded prices, stock, images, tags and nested lists. Price strings
 * are parsed to long, and most getters then divide by 100 with truncation. A parse failure is
 * caught and printed, then turned into 0, an empty string or a "--" placeholder rather than
 * thrown. When isSuit is set and suitMerchandiseList is non-empty, the display getters read brand,
 * model and ids from the first suit member. Suit totals sum each member's price weighted by its
 * proportion, and the Spannable builders resolve color resources through the given Context and
 * size text in dp units.
 */
package com.dh.auction.bean;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenHomeVir;

import java.util.ArrayList;
import java.util.List;

import app.util2.TextUtil;

public class PriceDetail {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String brand;
        public String model;
        public String picture;
        public String category;
        public String remark;
        public String fineness;
        public int proportion;
        public int finenessCode;
        public String evaluationLevel;
        public String merchandiseId;
        /**
         * Raw price string read by parsePriceLong, which returns it unscaled, unlike the getters
         * that divide by 100.
         */
        public String price;

        /**
         * Sums proportion × getOncePriceV2Long() over suitMerchandiseList, and returns 0 for a
         * null or empty list. Example: members (proportion 2, oncePriceV2 "15099") and (proportion
         * 1, "abc") give 2 × 150 + 1 × 0 = 300, because the division by 100 truncates and an
         * unparseable price counts as 0.
         */
        public long computeSingleOncePriceV2() {
            long result = 0L;
            if (suitMerchandiseList != null && suitMerchandiseList.size() > 0) {
                for (ConvenientData suitMerInfo : suitMerchandiseList) {
                    result += suitMerInfo.proportion * suitMerInfo.getOncePriceV2Long();
                }
            }
            return result;
        }

        /**
         * Same weighted sum as computeSingleOncePriceV2, but over each member's singlePrice;
         * getShowSuitPriceWithoutColor uses it. Example: proportions 1 and 3 with singlePrice
         * "20000" and "5000" give 200 + 3 × 50 = 350.
         */
        public long computeSingleSuitPrice() {
            long result = 0L;
            if (suitMerchandiseList != null && suitMerchandiseList.size() > 0) {
                for (ConvenientData suitMerInfo : suitMerchandiseList) {
                    result += suitMerInfo.proportion * suitMerInfo.getSinglePriceLong();
                }
            }
            return result;
        }

        /**
         * Parses price without dividing by 100; null or non-numeric text is caught and yields 0.
         */
        public long parsePriceLong() {
            try {
                return Long.parseLong(price);
            } catch (Exception e) {
                e.printStackTrace();
                return 0L;
            }
        }

        public List<String> merchandiseIdList;
        public long num;
        public String bulkPurchasesPrice;
        public long activitiesNo;
        public Integer bidPriceNum;
        public Integer modelMerchandiseDetailPageVersionId;
        public ArrayList<ModelMerchandise> modelMerchandiseDetailPageItemList;
        public ArrayList<ModelMerchandise> merchandiseDetailPageItemList;
        public String goodsId;

        /**
         * Maps merchandiseTagId 1, 2 and 3 to fixed labels; any other value, including the default
         * 0, gives an empty string.
         */
        public String getShowGoodsTag() {
            return merchandiseTagId == 1 ? "资源机" : merchandiseTagId == 2 ? "演示机" : merchandiseTagId == 3 ? "刻字机" : "";
        }

        /**
         * For a suit with at least one member, the first member's merchandiseId stands for the
         * whole suit; otherwise the item's own merchandiseId is returned. The catch turns any
         * runtime failure into an empty string.
         */
        public String getRealMerchandiseId() {
            try {
                return isSuit && suitMerchandiseList != null && suitMerchandiseList.size() > 0 ? suitMerchandiseList.get(0).merchandiseId : merchandiseId;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Same first-member rule as getRealMerchandiseId, but without a catch: a null or empty
         * suit list falls back to the item's own goodsId.
         */
        public String getGoodsIdByChoose() {
            return isSuit ? (suitMerchandiseList == null || suitMerchandiseList.size() == 0 ? goodsId : suitMerchandiseList.get(0).goodsId) : goodsId;
        }

        /**
         * Brand shown for the item: the first suit member's when isSuit is set and the list is
         * non-empty, otherwise brand; a failure gives an empty string.
         */
        public String getShowBrand() {
            try {
                return isSuit && suitMerchandiseList != null && suitMerchandiseList.size() > 0 ? suitMerchandiseList.get(0).brand : brand;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Model counterpart of getShowBrand, with the same first-member rule and empty-string
         * fallback.
         */
        public String getShowModel() {
            try {
                return isSuit && suitMerchandiseList != null && suitMerchandiseList.size() > 0 ? suitMerchandiseList.get(0).model : model;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public String skuDesc;
        public int detectionSource;

        public String singlePrice;
        public String oncePriceV2;

        /**
         * Parses oncePriceV2 and divides by 100 with truncation, so "12399" gives 123; null or bad
         * text gives 0.
         */
        public long getOncePriceV2Long() {
            try {
                return Long.parseLong(oncePriceV2) / 100L;
            } catch (Exception e) {
                e.printStackTrace();
                return 0L;
            }
        }

        /**
         * Scales singlePrice the same way. This DataBean copy is separate from each
         * ConvenientData's own getSinglePriceLong, which is what computeSingleSuitPrice calls.
         */
        public long getSinglePriceLong() {
            try {
                return Long.parseLong(singlePrice) / 100L;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        public String specDesc;
        public String suitPrice;
        public String suitBulkPurchasesFallPrice;

        /**
         * suitPrice scaled down by 100 with truncation, or 0 on failure.
         */
        public long getSuitPriceLong() {
            try {
                return Long.parseLong(suitPrice) / 100L;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        /**
         * Builds "¥<price> /套", where the price is suitPrice scaled down by 100 and passed through
         * TextUtil.formatThousands, or "--" when parsing fails. The spans split the text after the
         * symbol and after the number: the symbol is 13dp, the number 18dp, and both are orange;
         * the suffix is gray at 12dp. Example: with "--" the prefix "¥--" has length 3, so the
         * orange span covers 0 to 3 and the suffix spans cover 3 to 6.
         */
        public SpannableString getShowSuitPrice(Context context) {
            String priceStr;
            try {
                priceStr = TextUtil.formatThousands("" + Long.parseLong(suitPrice) / 100L);
            } catch (Exception e) {
                e.printStackTrace();
                priceStr = "--";
            }
            SpannableString descSpannableString = new SpannableString("¥" + priceStr + " /套");

            descSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)), 0, ("¥" + priceStr).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), ("¥" + priceStr).length(), ("¥" + priceStr + " /套").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            descSpannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannableString.setSpan(new AbsoluteSizeSpan(18, true), 1, ("¥" + priceStr).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannableString.setSpan(new AbsoluteSizeSpan(12, true), ("¥" + priceStr).length(), ("¥" + priceStr + " /套").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return descSpannableString;
        }

        /**
         * Unlike getShowSuitPrice, the number comes from computeSingleSuitPrice, the weighted sum
         * of the members' single prices. It has no currency symbol and no color spans, and the
         * suffix has no leading space; the number is 18dp and the suffix 12dp.
         */
        public SpannableString getShowSuitPriceWithoutColor(Context context) {
            String priceStr;
            try {
                priceStr = TextUtil.formatThousands("" + computeSingleSuitPrice());
            } catch (Exception e) {
                e.printStackTrace();
                priceStr = "--";
            }
            SpannableString descSpannableString = new SpannableString("" + priceStr + "/套");

            descSpannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, ("" + priceStr).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannableString.setSpan(new AbsoluteSizeSpan(12, true), ("" + priceStr).length(), ("" + priceStr + "/套").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return descSpannableString;
        }

        /**
         * Parses suitBulkPurchasesFallPrice, scales it down by 100, and returns a label with the
         * whole amount only when that amount is positive. Example: "550" gives 5 and a label
         * containing 5; "99" truncates to 0 and gives an empty string, as do null and bad text.
         */
        public String getShowSuitBulkPurchasesFallPrice() {
            try {
                long deduction = Long.parseLong(suitBulkPurchasesFallPrice) / 100L;
                return deduction <= 0L ? "" : "直降" + Math.abs(deduction) + "元";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public String batteryHealth;

        /**
         * Appends batteryHealth to skuContent with " | " when both are non-blank, so "128G" and
         * "90%" give "128G | 90%". With blank skuContent the battery text alone is returned, and
         * when both are blank skuContent comes back unchanged.
         */
        public String getSkuContentStrWithBatteryHeath(String skuContent) {
            if (!TextUtil.isBlankOrNullString(skuContent)) {
                return TextUtil.isBlankOrNullString(batteryHealth) ? skuContent : skuContent + " | " + batteryHealth;
            } else {
                return TextUtil.isBlankOrNullString(batteryHealth) ? skuContent : batteryHealth;
            }
        }

        public String showConfig;

        public DetectionInformationDTO merchandiseDetectionInformationDTO;

        public static class DetectionInformationDTO {
            public String specUnableDetectIds;
        }

        /**
         * Returns an empty string when the detection DTO is missing; when present, its
         * specUnableDetectIds is returned as is and can still be null.
         */
        public String getSpecUnableDetectIds() {
            if (merchandiseDetectionInformationDTO == null) {
                return "";
            } else {
                return merchandiseDetectionInformationDTO.specUnableDetectIds;
            }
        }

        /**
         * 套机独有，标识，看是套机或者单机
         */
        public boolean isSuit;


        /**
         * 套机中的单机数量
         */
        public int suitCount;
        /**
         * 套机套数库存
         */
        public int suitStock;
        public int stock;
        public int isTags;

        /**
         * Returns 2 as soon as any entry in suitBuyQuantityInfoList has buyConfigType 2, and 1
         * otherwise, including for a null or empty list.
         */
        public int getBuyConfigTypeInList() {
            if (suitBuyQuantityInfoList == null || suitBuyQuantityInfoList.size() == 0) {
                return 1;
            }
            for (BuyQuantity item : suitBuyQuantityInfoList) {
                if (item.buyConfigType == 2) {
                    return 2;
                }
            }
            return 1;
        }

        /**
         * Joins each entry's model with "、", placed only between entries, so models A and B give
         * "A、B"; a null or empty list gives an empty string.
         */
        public String getBuyQuantityModelList(ArrayList<BuyQuantity> list) {
            StringBuilder result = new StringBuilder();
            if (list != null && list.size() > 0) {
                for (BuyQuantity item : list) {
                    if (result.length() > 0) {
                        result.append("、");
                    }
                    result.append(item.model);
                }
            }
            return result.toString();
        }

        /***
         * 库存内容
         */
        public String getShowSuitStock() {
            return "库存 " + suitStock + " 套";
        }

        /**
         * 套机单机件数内容
         */
        public String getShowSuitCount() {
            return "共" + suitCount + "件 ";
        }

        /**
         * Builds "数量 (库存: N)" from suitStock. The first three characters, the two-character label
         * and its space, get black 15dp spans, and everything from index 3 to the end gets gray
         * 12dp spans. Example: suitStock 5 gives a total length of 10, so the gray spans cover 3
         * to 10.
         */
        public SpannableString getShowSuitStockForOrder(Context context) {
            String suitStockStr = "(库存: " + suitStock + ")";

            SpannableString descSpannableString = new SpannableString("数量 " + suitStockStr);

            descSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_131415)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            descSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_666666)), 3, ("数量 " + suitStockStr).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannableString.setSpan(new AbsoluteSizeSpan(12, true), 3, ("数量 " + suitStockStr).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return descSpannableString;
        }

        public long categoryId;
        public long brandId;
        public long modelId;

        //配件
        public boolean hasAccessory() {
            // True when any tag in tagList has id 80; a null or empty list gives false.
            if (tagList == null || tagList.size() == 0) {
                return false;
            }
            for (ScreenHomeVir.ParamsTAG tag : tagList) {
                if (tag.id == 80) {
                    return true;
                }
            }
            return false;
        }

        public String recommendItemInfo;
        public ArrayList<ArrayList<String>> goodsImageUrls;
        //样机信息
        public ArrayList<SampleMachineImageList> sampleMachineImageList;

        public static class SampleMachineImageList {
            public ArrayList<String> imageUrls;
        }

        public ArrayList<ScreenHomeVir.ParamsTAG> tagList;

        /**
         * 已废弃
         */
        @Deprecated
        public String getRemindStr() {
            return "";
        }

        /**
         * 阶梯价格
         */
        public ArrayList<StepPrice> ladderPriceList;

        /**
         * One tier of ladderPriceList: a price string for quantities from minNum up to maxNum,
         * where a null maxNum means no upper bound.
         */
        public static class StepPrice {
            public String price;
            public int minNum;
            public Integer maxNum;

            /**
             * price scaled down by 100 with truncation, or 0 on failure.
             */
            public long getShowPriceLong() {
                try {
                    return Long.parseLong(price) / 100L;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }

            /**
             * Builds a two-line label. The first line is "¥" plus the scaled price, or "--" when
             * that price is 0 or less; the second is the quantity range followed by the piece
             * unit. The price line is bold in the priceColorId color resource at priceSize dp, and
             * the range is normal weight in countColorId at 11dp. Example: price "9900" with
             * minNum 1 and maxNum 9 gives "¥99" over "1～9件"; with maxNum null and minNum 10 the
             * second line is "≥10件".
             */
            public SpannableString getShowStepPrice(Context context, int priceColorId, int countColorId, int priceSize) {
                long priceLong = getShowPriceLong();
                String priceStr = "¥" + (priceLong > 0 ? String.valueOf(priceLong) : "--");
                String countStr = maxNum == null ? "\n≥" + minNum : "\n" + minNum + "～" + maxNum;
                countStr += "件";
                SpannableString descSpannableString = new SpannableString(priceStr + countStr);

                descSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, priceColorId)), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, countColorId)), priceStr.length(), (priceStr + countStr).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                descSpannableString.setSpan(new AbsoluteSizeSpan(priceSize, true), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descSpannableString.setSpan(new AbsoluteSizeSpan(11, true), priceStr.length(), (priceStr + countStr).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                descSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descSpannableString.setSpan(new StyleSpan(Typeface.NORMAL), priceStr.length(), (priceStr + countStr).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                return descSpannableString;
            }
        }

        /**
         * Per-model purchase-quantity entry; despite the deprecation, getBuyConfigTypeInList and
         * getBuyQuantityModelList still read it.
         */
        @Deprecated
        public static class BuyQuantity {
            public String model;
            public Integer leaveBuyNum;
            public int maxBuyNum;
            public boolean buyAuthority;
            public int buyConfigType;
        }

        public static class ModelMerchandise {
            public int type;
            public String originalPictureUrl;
            public String compressedPictureUrl;
            public String videoCoverUrl;
            public String videoUrl;
        }

        public boolean showFineness;
        public boolean showEvaluationLevel;

        //未上架
        public boolean pendingOnShelf;

        public String foldId;
        public long floorId;
        public long landingPageId;
        public String activityLandingName;


        public int isTagsV2=0;
        public  int merchandiseTagId;
        /**
         * Suit members: the first one supplies the displayed brand, model and ids when isSuit is
         * set, and each member's proportion weights the suit totals.
         */
        public ArrayList<ConvenientData> suitMerchandiseList;
        public ArrayList<BuyQuantity> suitBuyQuantityInfoList;
        public ArrayList<BuyQuantity> achieveBuyQuantityInfoList;
        public ArrayList<ConvenientData> convenientlyMerchandiseList;

        /**
         * Flattens every image URL from sampleMachineImageList into a new list, keeping order and
         * skipping entries whose imageUrls is null; a null outer list gives an empty list.
         */
        public ArrayList<String> getDevicePicList() {
            ArrayList<String> result = new ArrayList<>();
            if (sampleMachineImageList == null) {
                return result;
            }
            for (SampleMachineImageList deviceInfo : sampleMachineImageList) {
                if (deviceInfo.imageUrls == null) {
                    continue;
                }
                result.addAll(deviceInfo.imageUrls);
            }
            return result;
        }

        public int isShowMargin;

        public List<PriceDetailQa> defectiveItemList;
        public List<PriceDetailQa> normalItemList;
        public BidGoodsDataInfo.CheckExplainInfo merchandiseCheckExplainInfoDTO;
        public ArrayList<String> optionSearchOptionShowList;
        public Integer sellerCreditLevel;
        public long shippingServiceFee;

        //数量
        public int buyCount;
        public String shippingAddress;

        /**
         * Member item with the same field names as DataBean, used for suit members and convenient
         * items, plus isChecked, which starts false. Its own price getters parse and scale
         * independently of the parent's.
         */
        public static class ConvenientData {
            public long activitiesNo;
            public String batteryHealth;
            public Integer bidPriceNum;
            public String brand;
            public long brandId;
            public String bulkPurchasesPrice;
            public int buyCount;
            public String category;
            public long categoryId;
            public List<PriceDetailQa> defectiveItemList;
            public int detectionSource;
            public String evaluationLevel;
            public String experimentId;
            public String fineness;
            public int finenessCode;
            public long floorId;
            public String foldId;
            public String goodsId;
            public ArrayList<ArrayList<String>> goodsImageUrls;
            public int isShowMargin;
            public int isTags;
            public int isTagsV2;
            public ArrayList<StepPrice> ladderPriceList;
            public BidGoodsDataInfo.CheckExplainInfo merchandiseCheckExplainInfoDTO;
            public DetectionInformationDTO merchandiseDetectionInformationDTO;
            public String merchandiseId;
            public List<String> merchandiseIdList;
            public int merchandiseTagId;
            public String model;
            public long modelId;
            public Integer modelMerchandiseDetailPageVersionId;
            public List<PriceDetailQa> normalItemList;
            public long num;
            public String oncePriceV2;
            public ArrayList<String> optionSearchOptionShowList;
            public String picture;
            public String price;
            public int proportion;
            public String remark;
            public ArrayList<SampleMachineImageList> sampleMachineImageList;
            public Integer sellerCreditLevel;
            public String showConfig;
            public boolean showEvaluationLevel;
            public boolean showFineness;
            public String singlePrice;
            public String skuDesc;
            public String specDesc;
            public int stock;
            public String suitBulkPurchasesFallPrice;
            public int suitCount;
            public String suitPrice;
            public ArrayList<ScreenHomeVir.ParamsTAG> tagList;
            public boolean isChecked = false;

            //按购买数量取所在阶梯区间的价格
            public long getCurrentPriceInLadderPrice(int count) {
                // Walks ladderPriceList in order and returns the scaled price of the first tier
                // whose minNum is non-negative and at most count, and whose maxNum is null or at
                // least count. Example: tiers 1～9 at "10000" and ≥10 at "9000" with count 12 skip
                // the first tier, since 12 > 9, and return 90. With overlapping tiers the earlier
                // one wins; a count of 0 or less, a null or empty list, or no matching tier gives
                // 0.
                if (count <= 0) {
                    return 0L;
                }
                if (ladderPriceList != null && ladderPriceList.size() > 0) {
                    for (StepPrice stepPrice : ladderPriceList) {
                        if (stepPrice.minNum >= 0 && count >= stepPrice.minNum) {
                            if (stepPrice.maxNum != null && count > stepPrice.maxNum) {
                                continue;
                            }
                            return stepPrice.getShowPriceLong();
                        }
                    }
                }
                return 0L;
            }

            public List<String> getDevicePicList() {
                // Same flattening as DataBean.getDevicePicList, but it also skips empty URL lists;
                // it returns a new list.
                ArrayList<String> result = new ArrayList<>();
                if (sampleMachineImageList != null && sampleMachineImageList.size() != 0) {
                    for (SampleMachineImageList deviceInfo : sampleMachineImageList) {
                        if (deviceInfo.imageUrls != null && deviceInfo.imageUrls.size() != 0) {
                            result.addAll(deviceInfo.imageUrls);
                        }
                    }
                }
                return result;
            }

            public long getOncePriceV2Long() {
                // oncePriceV2 scaled down by 100 with truncation, or 0 on failure.
                try {
                    return Long.parseLong(oncePriceV2) / 100L;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0L;
                }
            }

            //前4个字符透明占位
            public SpannableString getShowDesSku(Context context) {
                // The description is the model followed directly by the first element
                // TextUtil.splitStorageAndColor returns for skuDesc. The transparent span covers
                // indices 0 to 4, exactly the "AAAi" prefix, and the black span runs from 4 to the
                // end.
                String orginDes = model + TextUtil.splitStorageAndColor(skuDesc)[0];
                SpannableString temA = new SpannableString("AAAi" + orginDes);
                temA.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.transparent)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                temA.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_131415)), 4, ("AAAi" + orginDes).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return temA;
            }

            public String getShowOncePriceV2() {
                // Formats oncePriceV2, scaled down by 100, through TextUtil.formatThousands behind
                // a "¥"; a parse failure gives "¥--".
                try {
                    return "¥" + TextUtil.formatThousands(String.valueOf(Long.parseLong(oncePriceV2) / 100L));
                } catch (Exception e) {
                    e.printStackTrace();
                    return "¥--";
                }
            }

            public String getShowSinglePrice() {
                // singlePrice counterpart of getShowOncePriceV2, with the same "¥--" fallback.
                try {
                    return "¥" + TextUtil.formatThousands(String.valueOf(Long.parseLong(singlePrice) / 100L));
                } catch (Exception e) {
                    e.printStackTrace();
                    return "¥--";
                }
            }

            public long getSinglePriceLong() {
                try {
                    return Long.parseLong(singlePrice) / 100L;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0L;
                }
            }

            public String getSkuContentStrWithBatteryHeath(String skuContent) {
                // Same joining rule as DataBean.getSkuContentStrWithBatteryHeath, using this
                // member's batteryHealth.
                if (!TextUtil.isBlankOrNullString(skuContent)) {
                    return TextUtil.isBlankOrNullString(batteryHealth) ? skuContent : skuContent + " | " + batteryHealth;
                } else {
                    return TextUtil.isBlankOrNullString(batteryHealth) ? skuContent : batteryHealth;
                }
            }

            //配件
            public boolean hasAccessory() {
                // Same id-80 check as DataBean.hasAccessory, applied to this member's tagList.
                if (tagList == null || tagList.size() == 0) {
                    return false;
                }
                for (ScreenHomeVir.ParamsTAG tag : tagList) {
                    if (tag.id == 80) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
