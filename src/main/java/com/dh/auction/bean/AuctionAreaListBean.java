/*
 * Groups biddings into areas: the top level holds a result code and a list of AuctionEntryBean
 * areas, and each area carries display text, two background image URLs and its list of
 * AuctionBiddingBean entries with start and expiry times and fee rule versions. The constructor
 * makes the result code and area list non-null.
 */
package com.dh.auction.bean;

import java.util.ArrayList;
import java.util.List;

public class AuctionAreaListBean {
    public List<AuctionEntryBean> areaList;
    public String result_code;

    public static class AuctionBiddingBean {
        public ArrayList<String> biddingImagesUrls = new ArrayList<>();
        public long biddingNo;
        public String gmtExpire;
        /**
         * Kept alongside the gmtExpire string; nothing here keeps the two in step, and the same
         * holds for the start fields.
         */
        public long gmtExpireTimestamp;
        public String gmtStart;
        public long gmtStartTimestamp;
        public Integer polymerizeRule;
        public long saveCurrentTick;
        public Integer serviceFeeRuleVersion;
        public int status;
        public String biddingName = "";
        public String biddingDesc;
        public int showReferPrice;

        /**
         * Null means unset; hasServiceFeeRule does not look at this field.
         */
        public Integer buyerShippingServiceFeeRuleVersion = null;
        public boolean chargeServiceFee = false;

        /**
         * True for any non-null serviceFeeRuleVersion, including 0; only null gives false.
         */
        public boolean hasServiceFeeRule() {
            if (this.serviceFeeRuleVersion != null) {
                return true;
            }
            return false;
        }
    }

    public static class AuctionEntryBean {
        public ArrayList<AuctionBiddingBean> biddingList = new ArrayList<>();
        public String backgroundImageUrl = "";
        public String backgroundImage2Url = "";
        public String name = "";
        public String firstTitle = "";
        public String secondTitle = "";
        public String description = "";

        /**
         * Independent of biddingList, though it has the same element type; nothing here copies
         * entries between the two lists.
         */
        @Deprecated
        public List<AuctionBiddingBean> biddingArrayList = new ArrayList();
        public long id = 0;
        public int type = 0;
    }

    public AuctionAreaListBean() {
        this.result_code = "";
        this.areaList = new ArrayList();
    }
}
