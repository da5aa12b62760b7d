/*
 * Holds one page of bargaining records with counts, and each DiscussBean turns its own fields into
 * display text. Price and count lines use TextUtil.formatThousands and spans coloured from app
 * resources. The sku line joins the passed description with battery health. The time helpers
 * derive remaining time and a formatted end time from gmtEnd. No helper changes a field; each
 * reads the record and returns new text.
 */
package com.dh.auction.bean.discuss;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.ActivityRemind;
import com.dh.auction.bean.home.ScreenHomeVir;

import java.util.ArrayList;
import java.util.List;

import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.DateUtil;
import app.util2.TimeUtil;

public class AuctionDiscussListBean {

    public String result_code = "";

    /**
     * Final, so the list object is fixed and callers fill or clear it in place.
     */
    public final List<DiscussBean> dataList = new ArrayList<>();

    public long total;

    public int pageNum;

    /**
     * 出货/回收数量
     */
    public int sellerNum;

    /**
     * 直接参与数量
     */
    public int directNum;

    public String msg = "";

    /**
     * One bargaining record as decoded from the response, with display helpers that read only its
     * own fields.
     */
    public static class DiscussBean {

        /**
         * 议价记录id（同意/拒绝按它提交）
         */
        public int id;

        /**
         * 议价结果：1 待处理，2 同意，3 拒绝
         */
        public int result;

        /**
         * 处理时间 毫秒
         */
        public long controllTime;

        public long biddingNo;

        public String sellerId;

        /**
         * 状态
         */
        public int status;

        /**
         * 竞价类型
         */
        public int type;

        public String imei;

        /**
         * 竞价名称
         */
        public String biddingName;

        public long gmtCreated;
        public long gmtModify;

        public int dayOfStorageAge;

        public String batteryHealth;

        public String creator;
        public String creatorCode;

        public String brand;

        public String model;

        /**
         * 即时竞拍 竞拍号
         */
        public String bidNo;

        /**
         * 即时竞拍 保留价
         */
        public long reservePrice;

        /**
         * 阶梯竞拍 可议价次数
         */
        public int bargaining;

        /**
         * 阶梯竞拍 可议价涨价比例
         */
        public float bargainingProportion;

        /**
         * 阶梯竞拍 议价规则
         */
        public String bargainingRule;

        /**
         * 即时竞拍 商品ID
         */
        public String merchandiseId;
        /**
         * 商品ID（售后详情页用）
         */
        public String goodsId;

        /**
         * 多件 计价详情ID
         */
        public long merchandisePriceDetailId;

        /**
         * 即时竞拍 计价详情ID
         */
        public long bidMerchandiseDetailId;

        /**
         * 出价次数
         */
        public long priceCount;

        /**
         * 成交件数
         */
        public long successCount;

        /**
         * 成交价格
         */
        public long bidPrice;

        /**
         * 出价的结束时间 毫秒
         */
        public long gmtEnd;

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

        /**
         * 规格描述
         */
        public String skuDesc;

        public ActivityRemind operationConfig;

        /**
         * 是否展示拒绝信息弹框
         */
        public boolean showRefuseContent;

        public int refresh;//重拍方式

        /**
         * Starts empty rather than null.
         */
        public ArrayList<ScreenHomeVir.ParamsTAG> tagList = new ArrayList<>();

        //是否选中
        public boolean isCheck;

        public SpannableStringBuilder getPriceAndCountStrNew(Context context) {
            // Example: priceCount 2 gives "2 件  ¥" + formatted bidPrice + "/件", with two spaces
            // before the price sign.
            String countStr = priceCount + " 件  ¥" + TextUtil.formatThousands("" + bidPrice) + "/件";
            SpannableStringBuilder builder = new SpannableStringBuilder("议价 " + countStr);
            // Offset 3 skips the three characters of "议价 ", so bold and black apply from the count
            // through the end while the prefix keeps the view's default style.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 3, ("议价 " + countStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_131415)), 3, ("议价 " + countStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return builder;
        }


        /**
         * 品牌型号 规格描述 电池健康度
         */
        public String getSkuContentStrWithBatteryHeath(String skuDesc) {
            // Uses the parameter, not the skuDesc field. "128G" with battery "90%" gives "128G |
            // 90%". A blank description gives the battery health alone, and a blank battery health
            // returns the description as passed, blank or null included.
            if (TextUtil.isBlankOrNullString(skuDesc) || TextUtil.isBlankOrNullString(batteryHealth)) {
                if (!TextUtil.isBlankOrNullString(batteryHealth)) {
                    skuDesc = batteryHealth;
                }
            } else {
                skuDesc += " | " + batteryHealth;
            }
            return skuDesc;
        }

        public SpannableStringBuilder getSuccessCountStr(Context context) {
            SpannableStringBuilder builder;
            String countStr = "" + successCount;
            // Example: successCount 12 gives "(成功 12 件，".
            String total = "(成功 " + countStr + " 件，";
            builder = new SpannableStringBuilder(total);
            // Offset 4 skips "(成功 ", so only the count digits turn orange; for 12 the span covers
            // offsets 4 to 6.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)), 4, ("(成功 " + countStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Any non-negative count gets the price suffix, and bidPrice is printed raw here,
            // without thousands formatting.
            if (successCount >= 0) {
                builder.append(" ¥" + bidPrice + "/件)");
            }
            LogUtil.debug("DiscussBean", "countStr = " + builder.toString());
            return builder;
        }


        public String getPriceAndCountStr() {
            // The join below adds a space before " ¥", so the text reads "共 3 件  ¥..." with two
            // spaces.
            String countStr = "共 " + priceCount + " 件";
            String priceStr = " ¥" + TextUtil.formatThousands("" + bidPrice);
            return countStr + " " + priceStr + "/件";
        }


        /**
         * 获取商品结束的剩余时间
         */
        public long getFinishTimeSpace() {
            // Result is gmtEnd minus TimeUtil.getStartTime(); it turns negative once that time is
            // past gmtEnd.
            long space = gmtEnd - TimeUtil.getStartTime();
            LogUtil.debug("DiscussBean", "space = " + space);
            return space;
        }

        /**
         * 展示时间
         */
        public String getEndTimeShowStr() {
            // An unset or non-positive end time yields an empty string instead of a formatted
            // epoch date.
            if (gmtEnd <= 0) {
                return "";
            }
            String dateStr = "议价结束时间 : " + DateUtil.formatTime(gmtEnd, "yyyy-MM-dd HH:mm:ss");
            LogUtil.debug("DiscussBean", "dateStr = " + dateStr);
            return dateStr;
        }
    }

}
