/*
 * Holds one page of bargaining results: a result code, a list of BidItem rows, the overall total,
 * the page number and page-level extra data. Each BidItem combines the session info from
 * MyAuctionBidList with price and success counts, a status, an end time and a nested GoodsItems
 * page of devices, and turns these into display strings and styled spans. Span offsets are
 * recomputed from the same string literals that were appended, so text and offsets must be edited
 * together. getGmtFinishSpace keeps state in localGmtEnd between calls, so an item's countdown
 * depends on when it was first read.
 */
package com.dh.auction.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import app.util2.DateUtil;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

/**
 * The four scalar and list fields start as an empty code, an empty list, zero total and page zero,
 * so they read non-null until a setter replaces them; extData has no default and stays null.
 */
public final class MyDiscussBidList {
    private static final String TAG = "MyDiscussBidList";
    /**
     * Shared instance of the holder class; it has no state, and the nested types are static, so
     * they are reached through the class name.
     */
    public static final Companion Companion = new Companion();
    private String result_code = "";
    private ArrayList<Companion.BidItem> items = new ArrayList<>();
    private Long total = 0L;
    private Integer pageNum = 0;
    private Companion.ExtData extData;

    public final ArrayList<Companion.BidItem> getItems() {
        return this.items;
    }

    public final Companion.ExtData getExtData() {
        return this.extData;
    }

    public final Integer getPageNum() {
        return this.pageNum;
    }

    public final String getResult_code() {
        return this.result_code;
    }

    public final Long getTotal() {
        return this.total;
    }

    public final void setExtData(Companion.ExtData extData) {
        this.extData = extData;
    }

    public final void setItems(ArrayList<Companion.BidItem> items) {
        this.items = items;
    }

    public final void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public final void setResult_code(String resultCode) {
        this.result_code = resultCode;
    }

    public final void setTotal(Long total) {
        this.total = total;
    }

    /**
     * Serves only as a namespace for the nested bean types; the private constructor leaves the
     * outer static field as its one instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Page-level extra data; the count has no default, so readers must expect null.
         */
        public static final class ExtData {
            private Long pendingPaymentBargainingOrderCount;

            public final Long getPendingPaymentBargainingOrderCount() {
                return this.pendingPaymentBargainingOrderCount;
            }

            public final void setPendingPaymentBargainingOrderCount(Long pendingPaymentBargainingOrderCount) {
                this.pendingPaymentBargainingOrderCount = pendingPaymentBargainingOrderCount;
            }
        }

        /**
         * One bargaining session row. Its display methods guard each boxed field against null and
         * fall back to an empty string, zero or a null result rather than throwing.
         */
        public static final class BidItem {
            private MyAuctionBidList.Companion.BidInfo biddingDTO;
            private Integer priceCount;
            private Integer successCount;
            /**
             * The value 1 switches the count strings to the bargaining total and allows the short
             * date form; null or any other value takes the success-count branch.
             */
            private Integer discussStatus = 0;
            private Long gmtEnd;
            private Long allSuccessPrice = 0L;
            private Long allBargainingPrice = 0L;
            /**
             * Starts as an empty page so the device accessors have something to read; a setter can
             * still store null, which those accessors handle.
             */
            private GoodsItems bargainingPriceDetail = new GoodsItems();
            /**
             * Written by getGmtFinishSpace on its first call with a positive clock and reused
             * afterwards; zero or less means not yet anchored.
             */
            private long localGmtEnd;
            private long itemPosition;

            /**
             * Counts start at zero rather than null, and itemPosition at -1, so getBidHeaderId
             * yields -1 for an item with neither a first-device biddingNo nor a set position.
             */
            public BidItem() {
                Integer zero = 0;
                this.priceCount = zero;
                this.successCount = zero;
                this.itemPosition = -1L;
            }

            /**
             * A missing session, a missing expire stamp or a stamp of zero or less gives "".
             */
            public final String bidEndTimeStr() {
                MyAuctionBidList.Companion.BidInfo bidInfo = this.biddingDTO;
                Long gmtExpireTimestamp;
                long longValue = (bidInfo == null || (gmtExpireTimestamp = bidInfo.getGmtExpireTimestamp()) == null) ? 0L : gmtExpireTimestamp;
                return longValue <= 0L ? "" : DateUtil.formatTime(longValue, "yyyy-MM-dd HH:mm");
            }

            /**
             * Same rules as bidEndTimeStr, applied to the start stamp.
             */
            public final String bidStartTimeStr() {
                MyAuctionBidList.Companion.BidInfo bidInfo = this.biddingDTO;
                Long gmtStartTimestamp;
                long longValue = (bidInfo == null || (gmtStartTimestamp = bidInfo.getGmtStartTimestamp()) == null) ? 0L : gmtStartTimestamp;
                return longValue <= 0L ? "" : DateUtil.formatTime(longValue, "yyyy-MM-dd HH:mm");
            }

            /**
             * When DateUtil.isSameYear accepts the stamp and discussStatus is 1 the year is
             * dropped ("MM/dd HH:mm"); every other case keeps "yyyy/MM/dd HH:mm". A stamp of zero
             * or less, or none, gives "".
             */
            public final String bidStartTimeStrTwo() {
                MyAuctionBidList.Companion.BidInfo bidInfo = this.biddingDTO;
                Long gmtStartTimestamp;
                long longValue = (bidInfo == null || (gmtStartTimestamp = bidInfo.getGmtStartTimestamp()) == null) ? 0L : gmtStartTimestamp;
                return longValue <= 0L ? "" : DateUtil.isSameYear(longValue) ? (this.discussStatus != null && this.discussStatus.intValue() == 1) ? DateUtil.formatTime(longValue, "MM/dd HH:mm") : DateUtil.formatTime(longValue, "yyyy/MM/dd HH:mm") : DateUtil.formatTime(longValue, "yyyy/MM/dd HH:mm");
            }

            public final String getAllReservePrice() {
                Integer priceCount = this.priceCount;
                return priceCount != null ? String.valueOf(priceCount.intValue()) : "";
            }

            /**
             * priceCount is divided by 100 in integer arithmetic before thousands grouping, so
             * 123456 becomes the prefix plus the grouped form of 1234; a null count leaves only
             * the prefix.
             */
            public final String getAllReservePriceStr() {
                Integer priceCount = this.priceCount;
                if (priceCount == null) {
                    return "合计 ¥";
                }
                return "合计 ¥" + TextUtil.formatThousands(String.valueOf(priceCount.intValue() / 100));
            }

            /**
             * Returns null unless successCount is above zero and allSuccessPrice is set, so
             * callers must handle null; the price is grouped without being divided.
             */
            public final SpannableStringBuilder getBidSuccessTotal(Context context) {
                Integer successCount = this.successCount;
                if (successCount != null && successCount.intValue() > 0) {
                    Long allSuccessPrice = this.allSuccessPrice;
                    if (allSuccessPrice != null) {
                        long longValue = allSuccessPrice.longValue();
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        String priceStr = "¥" + TextUtil.formatThousands(String.valueOf(longValue));
                        spannableStringBuilder.append("合计");
                        spannableStringBuilder.append(priceStr);
                        // Both spans start at index 2, just past the two-character "合计", and run
                        // to the end, so only the "¥" amount is bold and orange; style 1 is
                        // Typeface.BOLD and flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
                        spannableStringBuilder.setSpan(new StyleSpan(1), 2, ("合计" + priceStr).length(), 34);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)), 2, ("合计" + priceStr).length(), 34);
                        return spannableStringBuilder;
                    }
                }
                return null;
            }

            /**
             * Worked case: priceCount 3, status 0, successCount 2 and allSuccessPrice 5000 give
             * "本场议价 共 3 件    议价成功 2 件    合计 ¥" plus grouped 5000, with "3", "2" and the whole
             * appended total run bold.
             */
            public final SpannableStringBuilder getCountStr() {
                Integer priceCount = this.priceCount;
                String priceCountStr = priceCount != null ? String.valueOf(priceCount.intValue()) : "";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("本场议价 共 " + priceCountStr + " 件  ");
                // 7 is the length of "本场议价 共 " (four characters, a space, 共, a space), so the bold
                // run covers exactly the count digits.
                spannableStringBuilder.setSpan(new StyleSpan(1), 7, ("本场议价 共 " + priceCountStr).length(), 34);
                if (this.discussStatus == null || this.discussStatus.intValue() != 1) {
                    Integer successCount = this.successCount;
                    String successCountStr = String.valueOf(successCount != null ? String.valueOf(successCount.intValue()) : "");
                    spannableStringBuilder.append("  议价成功 ").append(successCountStr).append(" 件 ");
                    // The offsets come from a literal that equals the text built so far: " 件  "
                    // followed by "  议价成功 " gives the four spaces seen here, so editing an
                    // appended string without this literal shifts the bold run.
                    spannableStringBuilder.setSpan(new StyleSpan(1), ("本场议价 共 " + priceCountStr + " 件    议价成功 ").length(), ("本场议价 共 " + priceCountStr + " 件    议价成功 " + successCountStr).length(), 34);
                    Integer successCountValue = this.successCount;
                    if (successCountValue != null && successCountValue.intValue() > 0) {
                        Long allSuccessPrice = this.allSuccessPrice;
                        if (allSuccessPrice != null) {
                            String totalStr = "   合计 ¥" + TextUtil.formatThousands(String.valueOf(allSuccessPrice.longValue()));
                            spannableStringBuilder.append(totalStr);
                            // Added only when at least one item succeeded and allSuccessPrice is
                            // set; the bold run starts after " 件 " and includes the leading
                            // spaces.
                            spannableStringBuilder.setSpan(new StyleSpan(1), ("本场议价 共 " + priceCountStr + " 件    议价成功 " + successCountStr + " 件 ").length(), ("本场议价 共 " + priceCountStr + " 件    议价成功 " + successCountStr + " 件 " + totalStr).length(), 34);
                        }
                    }
                } else {
                    // With discussStatus 1 the success count is skipped and the total follows the
                    // first segment directly, so the span starts at the current length.
                    Long allBargainingPrice = this.allBargainingPrice;
                    if (allBargainingPrice != null) {
                        String bargainingTotalStr = "   合计 ¥" + TextUtil.formatThousands(String.valueOf(allBargainingPrice.longValue()));
                        spannableStringBuilder.append(bargainingTotalStr);
                        spannableStringBuilder.setSpan(new StyleSpan(1), ("本场议价 共 " + priceCountStr + " 件  ").length(), ("本场议价 共 " + priceCountStr + " 件  " + bargainingTotalStr).length(), 34);
                    }
                }
                LogUtil.debug("MyDiscussBidList", "countStr = " + spannableStringBuilder);
                return spannableStringBuilder;
            }

            /**
             * Two-line variant: counts separated by " | ", then, for a positive gmtEnd, the end
             * time in gray. context is read only for that gray color.
             */
            public final SpannableStringBuilder getCountStrTwo(Context context) {
                Integer priceCount = this.priceCount;
                String priceCountStr = priceCount != null ? String.valueOf(priceCount.intValue()) : "";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("本场议价 " + priceCountStr + " 件  ");
                // 5 is the length of "本场议价 ", so the bold run covers the count digits.
                spannableStringBuilder.setSpan(new StyleSpan(1), 5, ("本场议价 " + priceCountStr).length(), 34);
                if (this.discussStatus == null || this.discussStatus.intValue() != 1) {
                    Integer successCount = this.successCount;
                    String successCountStr = String.valueOf(successCount != null ? String.valueOf(successCount.intValue()) : "");
                    spannableStringBuilder.append(" | 议价成功 ").append(successCountStr).append(" 件 ");
                    // " 件  " followed by " | 议价成功 " yields three spaces before the bar, which is
                    // why this literal carries three.
                    spannableStringBuilder.setSpan(new StyleSpan(1), ("本场议价 " + priceCountStr + " 件   | 议价成功 ").length(), ("本场议价 " + priceCountStr + " 件   | 议价成功 " + successCountStr).length(), 34);
                    LogUtil.debug("MyDiscussBidList", "getCountStrTwo = " + this.gmtEnd);
                    Long gmtEnd = this.gmtEnd;
                    if (gmtEnd != null) {
                        long longValue = gmtEnd.longValue();
                        // A null gmtEnd, or one of zero or less, adds no second line; the gray
                        // span starts after " 件 " and so covers the newline too.
                        if (longValue > 0) {
                            String endTimeStr = "\n议价结束时间: " + DateUtil.formatTime(longValue, "yyyy/MM/dd HH:mm");
                            spannableStringBuilder.append(endTimeStr);
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_gray_999999)), ("本场议价 " + priceCountStr + " 件   | 议价成功 " + successCountStr + " 件 ").length(), ("本场议价 " + priceCountStr + " 件   | 议价成功 " + successCountStr + " 件 " + endTimeStr).length(), 34);
                        }
                    }
                } else {
                    // With discussStatus 1 and allBargainingPrice set, the first builder is
                    // dropped and rebuilt as the count, "件  合计" and " ¥" amount, bolding count and
                    // amount; with allBargainingPrice null the first builder is returned
                    // unchanged, without a total.
                    Long allBargainingPrice = this.allBargainingPrice;
                    if (allBargainingPrice != null) {
                        long longValue = allBargainingPrice.longValue();
                        String totalLabel = " 件  " + "合计";
                        spannableStringBuilder = new SpannableStringBuilder("本场议价 " + priceCountStr + totalLabel);
                        spannableStringBuilder.setSpan(new StyleSpan(1), 5, ("本场议价 " + priceCountStr).length(), 34);
                        String priceStr = " ¥" + TextUtil.formatThousands(String.valueOf(longValue));
                        spannableStringBuilder.append(priceStr);
                        spannableStringBuilder.setSpan(new StyleSpan(1), ("本场议价 " + priceCountStr + totalLabel).length(), ("本场议价 " + priceCountStr + totalLabel + priceStr).length(), 34);
                    }
                }
                LogUtil.debug("MyDiscussBidList", "countStr = " + spannableStringBuilder);
                return spannableStringBuilder;
            }

            /**
             * Trace: gmtEnd 10000, getStartTime() 4000 and now() 500 on the first call give
             * remaining 6000, store localGmtEnd 6500 and return 6000; a later call at now 2500
             * returns 4000 from the stored anchor. A null gmtEnd returns 0, and the result is
             * never negative.
             */
            public final long getGmtFinishSpace() {
                Long gmtEnd = this.gmtEnd;
                long space = 0;
                if (gmtEnd == null) {
                    return 0L;
                }
                long remaining = gmtEnd.longValue() - TimeUtil.getStartTime();
                long now = TimeUtil.now();
                long localEnd = this.localGmtEnd;
                // Anchor the end time to the local clock the first time it is computed
                if (localEnd <= 0 && now > 0) {
                    localEnd = now + remaining;
                }
                this.localGmtEnd = localEnd;
                long localRemaining = localEnd - now;
                // Once the local countdown is used up, the value computed from getStartTime is
                // returned if still positive, otherwise 0.
                if (localRemaining <= 0) {
                    if (remaining > 0) {
                        space = remaining;
                    }
                    return space;
                }
                return localRemaining;
            }

            public final Integer getPriceCount() {
                return this.priceCount;
            }

            public final String getSuccessPriceCount() {
                Integer successCount = this.successCount;
                return successCount != null ? String.valueOf(successCount.intValue()) : "";
            }

            /**
             * Unlike getGmtFinishSpace this reads the session expire stamp, keeps no state and
             * goes negative once the stamp is passed; with no session it returns minus
             * getStartTime().
             */
            public final long getTimerCountMillis() {
                MyAuctionBidList.Companion.BidInfo bidInfo = this.biddingDTO;
                Long gmtExpireTimestamp;
                long longValue = (bidInfo == null || (gmtExpireTimestamp = bidInfo.getGmtExpireTimestamp()) == null) ? 0L : gmtExpireTimestamp;
                long startTime = TimeUtil.getStartTime();
                long space = longValue - startTime;
                LogUtil.debug(TAG, "end = " + longValue + " + now = " + startTime + " + space = " + space);
                return space;
            }

            /**
             * Gives the same result as getAllReservePrice.
             */
            public final String getPriceCount_2() {
                Integer priceCount = this.priceCount;
                if (priceCount != null) {
                    return String.valueOf(priceCount.intValue());
                }
                return "";
            }

            private final Long getBiddingNoFromGoodsItems() {
                ArrayList<AuctionDiscussListBean.DiscussBean> items;
                AuctionDiscussListBean.DiscussBean discussBean;
                GoodsItems bargainingPriceDetail = this.bargainingPriceDetail;
                // Null when the detail or its list is null, or when the list is empty.
                if (bargainingPriceDetail == null || (items = bargainingPriceDetail.getItems()) == null || (discussBean = CollectionsKt.firstOrNull(items)) == null) {
                    return null;
                }
                return discussBean.biddingNo;
            }

            public final Long getAllBargainingPrice() {
                return this.allBargainingPrice;
            }

            public final Long getAllSuccessPrice() {
                return this.allSuccessPrice;
            }

            public final GoodsItems getBargainingPriceDetail() {
                return this.bargainingPriceDetail;
            }

            /**
             * Falls back to itemPosition, -1 by default, when the first device has no biddingNo or
             * there is no device.
             */
            public final long getBidHeaderId() {
                Long biddingNoFromGoodsItems = getBiddingNoFromGoodsItems();
                return biddingNoFromGoodsItems != null ? biddingNoFromGoodsItems.longValue() : this.itemPosition;
            }

            public final String getBidName() {
                String biddingName;
                MyAuctionBidList.Companion.BidInfo bidInfo = this.biddingDTO;
                return (bidInfo == null || (biddingName = bidInfo.getBiddingName()) == null) ? "" : biddingName;
            }

            public final MyAuctionBidList.Companion.BidInfo getBiddingDTO() {
                return this.biddingDTO;
            }

            /**
             * Returns the stored list itself when present; otherwise a fresh empty list that is
             * not stored, so adding to it does not change this item.
             */
            public final ArrayList<AuctionDiscussListBean.DiscussBean> getDeviceDataList() {
                GoodsItems goodsItems = this.bargainingPriceDetail;
                ArrayList<AuctionDiscussListBean.DiscussBean> items = goodsItems != null ? goodsItems.getItems() : null;
                return items == null ? new ArrayList<>() : items;
            }

            /**
             * 0 when the detail page or its total is null.
             */
            public final long getDeviceDataTotal() {
                Long total;
                GoodsItems goodsItems = this.bargainingPriceDetail;
                if (goodsItems == null || (total = goodsItems.getTotal()) == null) {
                    return 0L;
                }
                return total.longValue();
            }

            /**
             * Counts only the loaded devices, while getDeviceDataTotal reports the page's total.
             */
            public final int getDeviceListSize() {
                GoodsItems goodsItems = this.bargainingPriceDetail;
                ArrayList<AuctionDiscussListBean.DiscussBean> items = goodsItems != null ? goodsItems.getItems() : null;
                if (items == null) {
                    return 0;
                }
                return items.size();
            }

            public final Integer getDiscussStatus() {
                return this.discussStatus;
            }

            public final Long getGmtEnd() {
                return this.gmtEnd;
            }

            public final long getItemPosition() {
                return this.itemPosition;
            }

            public final long getLocalGmtEnd() {
                return this.localGmtEnd;
            }

            public final Integer getSuccessCount() {
                return this.successCount;
            }

            /**
             * True when the reported total exceeds the loaded devices, e.g. total 25 with 10
             * loaded; a null detail compares 0 with 0 and gives false.
             */
            public final boolean hasMoreDataList() {
                return getDeviceDataTotal() > getDeviceListSize();
            }

            public final void setAllBargainingPrice(Long allBargainingPrice) {
                this.allBargainingPrice = allBargainingPrice;
            }

            public final void setAllSuccessPrice(Long allSuccessPrice) {
                this.allSuccessPrice = allSuccessPrice;
            }

            public final void setBargainingPriceDetail(GoodsItems goodsItems) {
                this.bargainingPriceDetail = goodsItems;
            }

            public final void setBiddingDTO(MyAuctionBidList.Companion.BidInfo bidInfo) {
                this.biddingDTO = bidInfo;
            }

            public final void setDiscussStatus(Integer discussStatus) {
                this.discussStatus = discussStatus;
            }

            public final void setGmtEnd(Long gmtEnd) {
                this.gmtEnd = gmtEnd;
            }

            public final void setItemPosition(long itemPosition) {
                this.itemPosition = itemPosition;
            }

            /**
             * Storing zero or less makes the next getGmtFinishSpace call anchor again from the
             * current clock.
             */
            public final void setLocalGmtEnd(long localGmtEnd) {
                this.localGmtEnd = localGmtEnd;
            }

            public final void setPriceCount(Integer priceCount) {
                this.priceCount = priceCount;
            }

            public final void setSuccessCount(Integer successCount) {
                this.successCount = successCount;
            }
        }

        /**
         * One page of devices: items holds the loaded entries and total the full count, which
         * hasMoreDataList compares; both start empty or zero.
         */
        public static final class GoodsItems {
            private ArrayList<AuctionDiscussListBean.DiscussBean> items = new ArrayList<>();
            private Long total = 0L;

            public final ArrayList<AuctionDiscussListBean.DiscussBean> getItems() {
                return this.items;
            }

            public final Long getTotal() {
                return this.total;
            }

            public final void setItems(ArrayList<AuctionDiscussListBean.DiscussBean> items) {
                this.items = items;
            }

            public final void setTotal(Long total) {
                this.total = total;
            }
        }
    }
}
