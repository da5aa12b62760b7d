/*
 * Holds one page of bidding sessions: a result code, a list of BidItem entries, a total count and
 * a page number. The Companion class only groups three nested types. A BidItem pairs a BidInfo
 * session with its bid count, reserve total, success count and a GoodsItems page of BidOrder
 * entries, and it turns these into display values: a start-time string, styled total and count
 * text, and the milliseconds left before the session expires. getCountStr relies on
 * getTimerCountMillis to decide whether the won count is shown, so the same expiry timestamp
 * drives both the countdown and the count text.
 */
package com.dh.auction.bean;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;

import java.util.ArrayList;

import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.DateUtil;
import app.util2.TimeUtil;

/***************
 * 我 参与的 竞拍列表
 **/
public final class MyAuctionBidList {
    private String result_code = "";
    private ArrayList<Companion.BidItem> items = new ArrayList<>();
    private Long total = 0L;
    private Integer pageNum = 0;

    private static final String TAG = "MyAuctionBidList";

    /**
     * Single shared instance; the private constructor means no other Companion can be created.
     */
    public static final Companion Companion = new Companion();

    public ArrayList<Companion.BidItem> getItems() {
        return items;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public String getResult_code() {
        return result_code;
    }

    public Long getTotal() {
        return total;
    }

    public void setItems(ArrayList<Companion.BidItem> items) {
        this.items = items;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * One bidding session in the list, with the counts and totals computed for it and its
         * goods page.
         */
        public static final class BidItem {
            private BidInfo biddingDTO;
            private Integer priceCount = 0;   //出价件数
            private Long allReservePrice = 0L; //总金额(原始底价)
            private Integer successPriceCount = 0;  //成功件数

            /**
             * Returns allReservePrice unchanged, including null, so getAllReservePriceStr can skip
             * the amount when no total was set.
             */
            private final Long getAllReservePriceInItemList() {
                return allReservePrice != null ? (allReservePrice) : null;
            }

            /**
             * Turns a null priceCount into 0 so getCountStr always has a number to print.
             */
            private final long getPriceCountInItemList() {
                return (priceCount == null ? 0L : priceCount);
            }

            /**
             * A missing session, a missing start timestamp or a value of 0 or below gives an empty
             * string instead of a formatted date.
             */
            public final String bidStartTimeStr() {
                long start = (biddingDTO != null && biddingDTO.getGmtStartTimestamp() != null) ? (biddingDTO.getGmtStartTimestamp()) : 0L;
                if (start <= 0) return "";
                return DateUtil.formatTime(start, "yyyy-MM-dd HH:mm");
            }

            /**
             * Builds "合计 " followed by a price in bold and, when a context is given, in the orange
             * colour resource. With a null total only "合计 " is returned.
             */
            public final SpannableStringBuilder getAllReservePriceStr(Context context) {
                String allShow = "合计 ";
                SpannableStringBuilder priceStr = new SpannableStringBuilder(allShow);
                Long allPrice = getAllReservePriceInItemList();
                String rmbPrice = null;
                if (allPrice != null) {
                    // The total is divided by 100 with integer division before formatting, so a
                    // remainder is dropped: 123456 becomes 1234, then goes through
                    // TextUtil.formatThousands with the ¥ sign in front.
                    rmbPrice = "¥" + (TextUtil.formatThousands(String.valueOf(allPrice / 100)));
                    priceStr.append(rmbPrice);
                    // Both spans start right after "合計 " and end at the end of the price, so only
                    // the amount is styled.
                    priceStr.setSpan(new StyleSpan(Typeface.BOLD), allShow.length(), (allShow + rmbPrice).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Without a context the colour cannot be resolved, so the price stays bold but
                    // is not coloured.
                    if (context != null) {
                        priceStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)),
                                allShow.length(), (allShow + rmbPrice).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                return priceStr;
            }

            /**
             * Builds the bid count text and, once the session has no time left, appends the won
             * count. Both numbers are bold.
             */
            public final SpannableStringBuilder getCountStr() {
                long count = getPriceCountInItemList();
                String countStr = "本场出价 共 " + String.valueOf(count) + " 件 ";
                SpannableStringBuilder priceCountStr = new SpannableStringBuilder(countStr);
                // The prefix "本场出价 共 " is 7 characters long, so the bold span covers only the
                // digits. For a count of 3 it runs from 7 to 8.
                priceCountStr.setSpan(new StyleSpan(Typeface.BOLD), 7, ("本场出价 共 " + String.valueOf(count)).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // A null successPriceCount becomes an empty string, so the text reads "竞得  件" with
                // no number.
                String successCount = String.valueOf(successPriceCount != null ? successPriceCount : "");
                // Zero or negative time left means the session has expired, or has no expiry
                // timestamp, so the won count is known and is shown.
                if (getTimerCountMillis() <= 0) {
                    String num = "竞得 " + successCount + " 件";
                    priceCountStr.append(num);
                    // Bold starts after the count text and "竞得 ", and ends after the success
                    // count, so only that number is bold.
                    priceCountStr.setSpan(new StyleSpan(Typeface.BOLD), (countStr + "竞得 ").length(), (countStr + "竞得 " + successCount).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                LogUtil.debug(TAG, "countStr = " + priceCountStr);
                return priceCountStr;
            }

            /**
             * Returns the expiry timestamp minus the value TimeUtil.getStartTime returns. A
             * missing session or expiry gives an end of 0, so the result is the negative of that
             * value. Each call also writes a debug log line.
             */
            public final long getTimerCountMillis() {
                long end = biddingDTO != null && biddingDTO.getGmtExpireTimestamp() != null ? biddingDTO.getGmtExpireTimestamp() : 0L;
                long now = TimeUtil.getStartTime();
                long space = end - now;
                LogUtil.debug(TAG, "end = " + end + " + now = " + now + " + space = " + space);
                return space;
            }

            /**
             * Returns the success count as text, or an empty string when it is null.
             */
            public final String getSuccessPriceCount_2() {
                return successPriceCount != null ? String.valueOf(successPriceCount) : "";
            }

            public final Long getAllReservePrice() {
                return allReservePrice;
            }

            /**
             * Null-safe in both steps: a missing session or a null name both give an empty string.
             */
            public final String getBidName() {
                String name = biddingDTO != null ? biddingDTO.getBiddingName() : "";
                return null != name ? name : "";
            }

            public final BidInfo getBiddingDTO() {
                return biddingDTO;
            }

            /**
             * Starts at -1 and changes only through setCurrentTick; nothing else in this class
             * reads it.
             */
            private long currentTick = -1L;

            public final long getCurrentTick() {
                return currentTick;
            }

            public final GoodsItems getExtPageResult() {
                return extPageResult;
            }

            public final Integer getPriceCount() {
                return priceCount;
            }

            public final Integer getSuccessPriceCount() {
                return successPriceCount;
            }

            public final void setAllReservePrice(Long allReservePrice) {
                this.allReservePrice = allReservePrice;
            }

            public final void setBiddingDTO(BidInfo biddingBean) {
                biddingDTO = biddingBean;
            }

            public final void setCurrentTick(long time) {
                currentTick = time;
            }

            public final void setExtPageResult(GoodsItems goodsItems) {
                extPageResult = goodsItems;
            }

            public final void setPriceCount(Integer priceCount) {
                this.priceCount = priceCount;
            }

            public final void setSuccessPriceCount(Integer successPriceCount) {
                this.successPriceCount = successPriceCount;
            }

            /**
             * Starts as an empty GoodsItems. Field initializers run at construction, so
             * getExtPageResult returns it even though it is declared after the getter.
             */
            private GoodsItems extPageResult = new GoodsItems();

        }

        /**
         * One page of BidOrder entries with its total. Both fields start non-null, empty and 0,
         * until a setter replaces them.
         */
        public static final class GoodsItems { //商品项
            private ArrayList<BidOrder> items = new ArrayList<>();
            private Long total = 0L;

            public ArrayList<BidOrder> getItems() {
                return items;
            }

            public Long getTotal() {
                return total;
            }

            public void setItems(ArrayList<BidOrder> items) {
                this.items = items;
            }

            public void setTotal(Long total) {
                this.total = total;
            }
        }

        public final static class BidInfo { //出价信息
            /**
             * Only availablity, biddingImages and biddingName have defaults; every other field
             * stays null until its setter is called, so callers must handle null.
             */
            private Boolean availablity = false; //是否可出价
            private Integer bargaining;     //是否议价
            private Long bidNum;            //出价次数
            private Integer bidType;        //出价类型
            private String biddingImages = "";//竞价图片
            private String biddingName = ""; //竞价名称
            private Long biddingNo;         //竞价场次id
            private Integer buyerShippingServiceFeeRuleVersion; //买家物流版本
            private Boolean chargeServiceFee;//是否收取平台服务费
            private Integer entranceId;     //入口类型
            private Long gmtExpireTimestamp;//拍卖结束时间
            private Long gmtStartTimestamp; //竞价开始时间
            private Long goodsNum;          //拍品数量
            private Boolean referPriceControl;  //是否参考价控制
            private String remark;          //备注
            private Integer serviceFeeRuleVersion;   //服务费规则版本
            private Integer showReferPrice;  //是否展示参考价
            private Integer startNum;       //起批数
            private Integer status;         //竞价状态

            public Boolean getAvailablity() {
                return availablity;
            }

            public Integer getBargaining() {
                return bargaining;
            }

            public Long getBidNum() {
                return bidNum;
            }

            public Integer getBidType() {
                return bidType;
            }

            public String getBiddingImages() {
                return biddingImages;
            }

            public String getBiddingName() {
                return biddingName;
            }

            public Long getBiddingNo() {
                return biddingNo;
            }

            public Integer getBuyerShippingServiceFeeRuleVersion() {
                return buyerShippingServiceFeeRuleVersion;
            }

            public Boolean getChargeServiceFee() {
                return chargeServiceFee;
            }

            public Integer getEntranceId() {
                return entranceId;
            }

            public Long getGmtExpireTimestamp() {
                return gmtExpireTimestamp;
            }

            public Long getGmtStartTimestamp() {
                return gmtStartTimestamp;
            }

            public Long getGoodsNum() {
                return goodsNum;
            }

            public Boolean getReferPriceControl() {
                return referPriceControl;
            }

            public String getRemark() {
                return remark;
            }

            public Integer getServiceFeeRuleVersion() {
                return serviceFeeRuleVersion;
            }

            public Integer getShowReferPrice() {
                return showReferPrice;
            }

            public Integer getStartNum() {
                return startNum;
            }

            public Integer getStatus() {
                return status;
            }

            public void setAvailablity(Boolean availablity) {
                this.availablity = availablity;
            }

            public void setBargaining(Integer bargaining) {
                this.bargaining = bargaining;
            }

            public void setBidNum(Long bidNum) {
                this.bidNum = bidNum;
            }

            public void setBidType(Integer bidType) {
                this.bidType = bidType;
            }

            public void setBiddingImages(String biddingImages) {
                this.biddingImages = biddingImages;
            }

            public void setBiddingName(String biddingName) {
                this.biddingName = biddingName;
            }

            public void setBiddingNo(Long biddingNo) {
                this.biddingNo = biddingNo;
            }

            public void setBuyerShippingServiceFeeRuleVersion(Integer buyerShippingServiceFeeRuleVersion) {
                this.buyerShippingServiceFeeRuleVersion = buyerShippingServiceFeeRuleVersion;
            }

            public void setChargeServiceFee(Boolean chargeServiceFee) {
                this.chargeServiceFee = chargeServiceFee;
            }

            public void setEntranceId(Integer entranceId) {
                this.entranceId = entranceId;
            }

            /**
             * Read by getTimerCountMillis through BidItem; setting null makes the countdown treat
             * the end as 0.
             */
            public void setGmtExpireTimestamp(Long gmtExpireTimestamp) {
                this.gmtExpireTimestamp = gmtExpireTimestamp;
            }

            /**
             * Read by bidStartTimeStr; null, 0 or negative values leave the start time blank.
             */
            public void setGmtStartTimestamp(Long gmtStartTimestamp) {
                this.gmtStartTimestamp = gmtStartTimestamp;
            }

            public void setGoodsNum(Long goodsNum) {
                this.goodsNum = goodsNum;
            }

            public void setReferPriceControl(Boolean referPriceControl) {
                this.referPriceControl = referPriceControl;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setServiceFeeRuleVersion(Integer serviceFeeRuleVersion) {
                this.serviceFeeRuleVersion = serviceFeeRuleVersion;
            }

            public void setShowReferPrice(Integer showReferPrice) {
                this.showReferPrice = showReferPrice;
            }

            public void setStartNum(Integer startNum) {
                this.startNum = startNum;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
