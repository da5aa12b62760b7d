/*
 * Holds one auction item's details and the current user's bid state as public fields, plus helpers
 * that turn them into display values. getBidCountStr and getProductStr build styled text, and
 * getGoodsIdForRead forms a key from goodsId and biddingNo. The reference-price helpers combine
 * the nullable Long and String price fields with the isShowTheReferPrice flag. Nullable wrappers
 * (allBidPrice, maxReferencePrice) and text prices (referPrice, maxReferPrice) are read through
 * getters that turn null or unparsable values into 0, so callers should use those getters rather
 * than the raw fields.
 */
package com.dh.auction.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenHomeVir;

import java.util.ArrayList;

import app.util2.LogUtil;
import app.util2.TextUtil;

public class DeviceDetailData {

    public DeviceDetailData(){}

    //加价说明
    public String additionalDesc;
    /**
     * Only the value 1 counts as bargainable; in that case getTagListStr appends the 可议价 tag.
     */
    public int bargaining; //是否可议价 1:可议价

    public String bargainingPrice;//议价区间
    //电池健康度
    public String batteryHealth;

    //出价信息
    public String biddingName;//竞价名称
    /**
     * Joined with goodsId in getGoodsIdForRead, so the same goods in different biddings gives
     * different keys.
     */
    public long biddingNo; //竞价编号 (通过详情接口返回的值)
    public String brand;
    public long brandId;
    public String category; // 分类名称
    public long categoryId;// 分类id
    public long dealPrice; // 成交价格 如果有成交价格，则此字段有值 ,单位（分）
    public int entranceId;
    public String entranceName;

    public String evaluationLevel; //如果没有此字段，则展示成色。 确定是否显示成色-  entranceId, entranceId = 10  10-带价商品无需展示，其余全部展示
    public String experimentId;
    public String filter; //填充筛选页面的商品标签
    public String filterOption; //选择的商品标签

    public String fineness; //成色
    public int finenessCode; //质量码

    public long gmtCreated;
    public long gmtModify;
    public String goodsId; //  商品+任务 = 商品id
    public long goodsNum; //商品数量

    public long id;
    public int isHasPrice; //是否带价 1:带价
    public boolean isRecommend = false;///记录是否是推荐流
    public boolean fromRecommend = false; ///商品详情是跳转过来的，值为true

    /**
     * Kept as text; getMaxReferPriceLong parses it and yields 0 when it is null or not a whole
     * number.
     */
    public String maxReferPrice;//商品的最大参考价
    public long maxDealPrice; //  最高出价金额，单位：分
    public long minDealPrice; // ×封顶价判断 ， 最低出价金额，单位：分
    /**
     * Boxed so it can be null; read it through getMaxReferencePrice, which maps null to 0.
     */
    public Long maxReferencePrice; //参考价
    public long merchandiseId; //  单品id
    public int merchandiseType; //7 换货申请 8 退货申请

    public String model;
    public int modelId;
    public boolean showBidPriceRemind; // 竞拍页面 显示出价提醒
    /**
     * Starts empty rather than null; getTagListStr returns null while it stays empty.
     */
    public ArrayList<ScreenHomeVir.ParamsTAG> tagList = new ArrayList<>();
    public ArrayList<String> optionSearchOptionShowList; //选中的商品筛选id

    public int page;
    public int position;

    public String product; //产品型号
    public long rankStartTime; //开始时间，用于约标接口
    public int rankResult; // 排名
    public int rank; //排位，用于到飞单
    public String rankInfo;
    public String recommendItemInfo;


    /**
     * Text form, parsed by getReferPriceLong with the same 0 fallback as maxReferPrice.
     */
    public String referPrice; //商品参考价
    public long referencePrice; //单品参考价/合伙人参考价
    public String shippingAddress;
    public boolean showEvaluationLevel;//是否展示成色
    public boolean showFineness; //是否显示合伙人商品成色参考
    public int skuCode; // 质量码
    /**
     * Shown as the item count in getBidCountStr.
     */
    public long skuNum; //  数量
    /**
     * Split by TextUtil.splitStorageAndColor in getProductStr, and the first part is appended to
     * the product name.
     */
    public String skuDesc; //规格描述
    public String specDesc; //规格描述
    public int stock; //库存
    public long skuPrice; // 起拍价格(按 件起拍的实际成交价格)

    public int status; //状态 状态（0待出价，1出价中，2出价结束，3仅浏览，4暂停出价，5:手动设置,6已结束，7已下架
    /**
     * Boxed total of the user's bids and may be null; getAllBidPrice turns null into 0, and
     * getBidCountStr divides it by 100 for display.
     */
    public Long allBidPrice;

    public long bidPrice; //出价价格
    //未读判断
    public boolean isRead = false;
    
    //电池健康度 预测单的id字段
    public String predictId ;
    public ServiceFeeBean.DataDTO serviceFeeDtoBean;
    public Integer serviceFeeRuleVersion;

    /**
     * Display gate: isShowTheReferencePriceReal also needs a positive reference price before it
     * returns true.
     */
    public boolean isShowTheReferPrice;//是否显示参考价
    public boolean referPriceControl;
    public AuctionBidPriceGuideBean bidPriceGuideBean;

    public long getAllBidPrice() {
        // Null means no total was set; returning 0 avoids an unboxing NullPointerException in
        // callers such as getBidCountStr.
        if (allBidPrice == null) {
            return 0;
        }
        return allBidPrice;
    }


    /**
     * @Description：返回已出价件数str
     */
    public SpannableStringBuilder getBidCountStr(Context context) {
        // Builds "已出价{n}件  合计 ¥{amount}"; e.g. skuNum 3 and allBidPrice 1234599 give amount 12345,
        // because integer division drops the last two digits, before TextUtil.formatThousands
        // groups it.
        String num = String.valueOf(skuNum);
        String mPrice = getAllBidPrice() / 100 + "";
        mPrice = TextUtil.formatThousands(mPrice);//做千分位处理
        SpannableStringBuilder builder = new SpannableStringBuilder
                ("已出价" + num + "件  合计 ¥" + mPrice);
        StyleSpan boldSpan;
        boldSpan = new StyleSpan(Typeface.BOLD);
        // Bold runs from index 3, just after the three characters of 已出价, to the end of the count,
        // so only the digits of num are bold.
        builder.setSpan(boldSpan, 3, ("已出价" + num).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Every span offset is recomputed from the same literal pieces, so changing the literal
        // text means changing each offset with it. The orange and bold spans run from after 合计 to
        // the end, covering " ¥" and the amount.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.orange_FF4C00)), ("已出价" + num + "件  合计").length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), ("已出价" + num + "件  合计").length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // " ¥" gets 13dp and the amount 20dp; the true flag makes AbsoluteSizeSpan treat the size
        // as dip units.
        builder.setSpan(new AbsoluteSizeSpan(13, true), ("已出价" + num + "件  合计").length(), ("已出价" + num + "件  合计 ¥").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(20, true), ("已出价" + num + "件  合计 ¥").length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 获取产品型号
     * @return
     */
    public SpannableString getProductStr(){
        String productStr = "";
        // Only element 0 of the split is used, so the result relies on splitStorageAndColor
        // returning at least one element.
        String[] spec = TextUtil.splitStorageAndColor(this.skuDesc);
        // The six-character "---..." prefix matches the 0..6 transparent span below, so it takes
        // up width without being seen; changing its length requires changing the span end too.
        productStr = "---..."+this.product+spec[0];
        SpannableString spanStr= new SpannableString(productStr);
        //Span的起始值默认都是包括起始位置的；但是终止位置默认不包括。
        spanStr.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * @Description：返回goodsId
     * goodsId +  biddingNo
     */
    public String getGoodsIdForRead() {
        try {
            LogUtil.debug("getGoodsIdForRead auction" , "goodsId = "+goodsId + " - biddingNo = "+biddingNo);
            // Key format is goodsId + "_" + biddingNo; e.g. goodsId "A1" with biddingNo 77 gives
            // "A1_77", and a null goodsId becomes "null_77" through string concatenation.
            return goodsId+ "_" +biddingNo;

        } catch (Exception e) {
            // Any exception here, including one from the debug log call, is printed and falls
            // through to the empty-string key.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @Description：展示参考价
     */
    public boolean isShowTheReferencePriceReal(){
        // Both conditions must hold: e.g. referencePrice 0 with maxReferencePrice null gives false
        // even when isShowTheReferPrice is true, while referencePrice 500 with the flag set gives
        // true.
        return (referencePrice > 0 || getMaxReferencePrice() > 0) && isShowTheReferPrice;
    }

    public long getMaxReferencePrice(){
        // Null and 0 both map to 0, so callers see a single "no price" value; negative values pass
        // through unchanged.
        if(maxReferencePrice == null || maxReferencePrice == 0){
            return 0;
        }
        return maxReferencePrice;
    }

    public long getReferPriceLong(){
        try {
            // Long.parseLong throws NumberFormatException for null, blank or decimal text such as
            // "12.5", so all of those return 0 after the trace is printed.
            return Long.parseLong(referPrice);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public long getMaxReferPriceLong(){
        try {
            // Same parsing and 0 fallback as getReferPriceLong, applied to maxReferPrice.
            return Long.parseLong(maxReferPrice);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 电池健康度 --(合并)
     * @param productSku
     * @return
     */
    public String getSkuContentStrWithBatteryHeath(String productSku) {

        //规格和电池健康度
        String skuContent = productSku;
        // Three cases: both present gives e.g. "128G | 90%"; only battery health gives "90%";
        // otherwise productSku is returned as passed, which may itself be null or blank.
        if (!TextUtil.isBlankOrNullString(productSku) && !TextUtil.isBlankOrNullString(this.batteryHealth)) {
            skuContent = productSku + " | " + this.batteryHealth;
        } else if (!TextUtil.isBlankOrNullString(this.batteryHealth)) {
            skuContent = this.batteryHealth;
        }

        return skuContent;
    }


    //拼接成色标签和是否可议价标签
    public String getTagListStr(){
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty tag list returns null even when bargaining is 1, so the 可议价 tag only
        // appears after at least one other tag.
        if(tagList != null && tagList.size() > 0){
            for(ScreenHomeVir.ParamsTAG item : tagList){
                // The separator goes only between entries; e.g. tags A and B with bargaining 1
                // give "A、B、可议价".
                if(stringBuilder.length() > 0){
                    stringBuilder.append("、");
                }
                stringBuilder.append(item.name);
            }
            if(bargaining == 1){
                stringBuilder.append("、");
                stringBuilder.append("可议价");
            }
            return stringBuilder.toString();
        }
        return null;

    }


    @Override
    public String toString() {
        // Prints a subset of the fields; tagList, batteryHealth and the boolean flags, among
        // others, are left out.
        return "DeviceDetailData{" +
                "additionalDesc='" + additionalDesc + '\'' +
                ", biddingNo=" + biddingNo +
                ", brand='" + brand + '\'' +
                ", dealPrice=" + dealPrice +
                ", evaluationLevel='" + evaluationLevel + '\'' +
                ", gmtCreated=" + gmtCreated +
                ", gmtModify=" + gmtModify +
                ", goodsNum=" + goodsNum +
                ", id=" + id +
                ", merchandiseId=" + merchandiseId +
                ", merchandiseType=" + merchandiseType +
                ", product='" + product + '\'' +
                ", skuDesc='" + skuDesc + '\'' +
                ", skuNum=" + skuNum +
                ", specDesc='" + specDesc + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", skuCode=" + skuCode +
                ", status=" + status +
                ", isHasPrice=" + isHasPrice +
                ", bidPrice=" + bidPrice +
                ", skuPrice=" + skuPrice +
                ", minDealPrice=" + minDealPrice +
                ", maxDealPrice=" + maxDealPrice +
                ", maxReferPrice=" + maxReferPrice +
                ", referencePrice=" + referencePrice +
                ", maxReferencePrice=" + maxReferencePrice +
                ", rankStartTime=" + rankStartTime +
                ", rankResult=" + rankResult +
                ", rank=" + rank +
                ", page=" + page +
                ", position=" + position +
                ", filter='" + filter + '\'' +
                ", experimentId='" + experimentId + '\'' +
                ", predictId='" + predictId + '\'' +
                ", modelId=" + modelId +
                ", model='" + model + '\'' +
                ", entranceName='" + entranceName + '\'' +
                ", allBidPrice=" + allBidPrice +
                ", stock=" + stock +
                '}';
    }
}
