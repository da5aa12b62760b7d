/*
 * Holds one home-list device or suit as public fields and derives display text from them. The
 * derived values are a tag label, a suit parts line with coloured separators, sku text with
 * battery health, a whole-number price and a goods key tied to the activity number. None of the
 * helpers change the fields.
 */
package com.dh.auction.bean.home;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.dh.auction.bean.PriceDetail;

import java.util.ArrayList;

import app.util2.LogUtil;
import app.util2.TextUtil;

public class DevicesList {
    public long id;

    public String merchandiseId;

    public String picture;

    public String brand;
    public String model;
    public String skuDesc;
    public String specDesc;

    public String saleOrderNo;

    /**
     * 成色
     */
    public String fineness;

    /**
     * 成色code
     */
    public int finenessCode;

    /**
     * 功能性描述
     */
    public String evaluationLevel;

    /**
     * 是否显示成色
     */
    public boolean showFineness;

    /**
     * 是否显示功能性描述
     */
    public boolean showEvaluationLevel;

    public String batteryHealth;

    public long price;

    public long priority;

    public int status;

    /**
     * 结拍价
     */
    public String oncePriceV2;
    public String bulkPurchasesPrice;
    public String singlePrice;
    public int stock;
    public String filter;
    public long activitiesNo;

    public int buyCount;//购买数量

    public int position;//坑位

    public String remark;

    public int proportion;//配件数量 比例

    /**
     * May be null; the helpers below check for null and empty before reading it.
     */
    public ArrayList<PriceDetail.DataBean.ConvenientData> suitMerchandiseList; //套装明细

    public String suitBulkPurchasesFallPrice;//套装批量订金

    public String suitPrice;//套装单件优先价
    public String category;

    /**
     * 套餐件数
     */
    public int suitCount;
    /**
     * 套装库存
     */
    public int suitStock;

    //是否直接购买
    public boolean pendingOnShelf;
    //精选竞品数量剩余
    public long surplusNum;

    //物流转运基地地址
    public String shippingAddress;
    //是否套装
    public boolean isSuit;

    /**
     * 策略标识
     */
    public String experimentId;

    public boolean isRecommend;
    //是否从推荐中来
    public boolean fromRecommend;
    public long num; //当前坑位

    public long merId; //商家标识
    /**
     * 推荐item信息
     */
    public String recommendItemInfo;

    public long brandId;
    public long modelId;
    public String goodsId;//商品id


    /**
     * 筛选项
     */
    public String filterOption;
    /**
     * 商品标记（1资源机，2演示机，3刻字机）
     */
    public int merchandiseTagId;

    public int categoryId;//分类id

    public long floorId;//楼层id

    public String creator;

    public long gmtCreated;

    public String modifier;

    public String gmtModify;

    public boolean deleted;

    public String foldId;//综合单折叠的组

    public ArrayList<String> optionSearchOptionShowList;//属性值 展示

    /**
     * 首页上是否已经展示过
     */
    public boolean isRead = false;
    public int page;
    public int pageNum; // 页码
    public long pageSize; // 每页显示数量
    public ArrayList<ScreenHomeVir.ParamsTAG> tagList = new ArrayList<>();

    public String biddingOrderNo;
    /**
     * 商品标签文本
     */
    public String getGoodsTag() {
        // Ids other than 1, 2 and 3, including 0 when unset, give an empty label.
        String str = "";
        if (merchandiseTagId == 1) {
            str = "资源机";
        } else if (merchandiseTagId == 2) {
            str = "演示机";
        } else if (merchandiseTagId == 3) {
            str = "刻字机";
        }
        return str;
    }

    public SpannableString getSuitDeviceSkuStr(int mainColor) {
        if (suitMerchandiseList != null && suitMerchandiseList.size() != 0) {
            StringBuilder skuStr = new StringBuilder();
            ArrayList<String> mSkuList = new ArrayList<>();
            // Parts and " / " separators go in as separate entries so the second pass can find
            // each separator's offset.
            for (int i = 0; i < suitMerchandiseList.size(); i++) {
                PriceDetail.DataBean.ConvenientData mData = suitMerchandiseList.get(i);
                // Each part concatenates evaluationLevel, category, "x" and proportion with no
                // spaces.
                mSkuList.add(mData.evaluationLevel + mData.category + "x" + mData.proportion);
                if (i < suitMerchandiseList.size() - 1) {
                    mSkuList.add(" / ");
                }
            }
            for (String skuTemp : mSkuList) {
                skuStr.append(skuTemp);
            }
            SpannableString mSpannableStr = new SpannableString(skuStr);
            // mTemp rebuilds the text entry by entry, so its length is the start offset of the
            // current entry. For parts "Ax1" and "Bx2" the text is "Ax1 / Bx2" and the separator
            // span covers offsets 3 to 6.
            StringBuilder mTemp = new StringBuilder();
            for (String temp : mSkuList) {
                if (" / ".equals(temp)) {
                    mSpannableStr.setSpan(new ForegroundColorSpan(mainColor), mTemp.length(), (mTemp + temp).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTemp.append(temp);
            }
            return mSpannableStr;
        }
        // An absent or empty suit list gives an empty SpannableString rather than null.
        return new SpannableString("");
    }

    public long getPriceLong(String price) {
        try {
            // Integer division truncates, so "1999" gives 19; a null, blank or non-numeric string
            // is caught and gives 0.
            return Long.parseLong(price) / 100;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 品牌型号 规格描述 电池健康度
     */
    public String getSkuContentStrWithBatteryHeath(String skuDesc) {
        // Uses the parameter, not the skuDesc field. "128G" with "90%" gives "128G | 90%". A blank
        // skuDesc gives the battery health alone, and a blank battery health returns the given
        // skuDesc unchanged.
        if (TextUtil.isBlankOrNullString(skuDesc) || TextUtil.isBlankOrNullString(batteryHealth)) {
            if (!TextUtil.isBlankOrNullString(batteryHealth)) {
                skuDesc = batteryHealth;
            }
        } else {
            skuDesc += " | " + batteryHealth;
        }
        return skuDesc;
    }

    public String getGoodsIdForRead() {
        try {
            LogUtil.debug("getGoodsIdForRead", "isSuit = " + isSuit + " - " + goodsId + " - " + activitiesNo);
            // A suit without its own goodsId borrows the first suit part's goodsId and joins with
            // a double underscore, e.g. "g1__100". Otherwise goodsId and activitiesNo join with
            // one underscore, e.g. "g1_100".
            if (isSuit && TextUtil.isBlankOrNullString(goodsId)) {
                if (suitMerchandiseList != null && suitMerchandiseList.size() > 0 && !TextUtil.isBlankOrNullString(suitMerchandiseList.get(0).goodsId)) {
                    return suitMerchandiseList.get(0).goodsId + "__" + activitiesNo;
                }
            } else {
                return goodsId + "_" + activitiesNo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when a suit has no usable goodsId in its first part, or when an exception is
        // caught.
        return "";
    }
}
