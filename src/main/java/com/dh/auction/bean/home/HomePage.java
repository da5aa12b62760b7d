/*
 * Describes one home-page component: its type, titles, countdown settings and hot zone link, with
 * optional lists of biddings and styled activity entries. The toString methods print fixed field
 * subsets for debug output, so some values never show up in logs.
 */
package com.dh.auction.bean.home;

import java.util.List;

public class HomePage {

    public String componentName;
    /**
     * 数据来源类型
     */
    public int dataSourceType;
    /**
     * 组件名称
     */
    public String name;
    public String dataSource;
    public long gmtCreated;
    public String firstTitle;

    public String formCompName;
    /**
     * 组件类型
     */
    public int zoneType;

    public boolean showCountdown;//是否展示倒计时
    public long countdown;//倒计时
    /**
     * 倒计时类型
     */
    public int countdownType;
    public String hotZoneName;
    public String hotZoneUrl;
    public String secondTitle;

    public int zoneIndex;

    public String backgroundImageUrl;

    public long id;
    public long showBidding;

    public int status;


    /**
     * 竞拍列表
     */
    public List<BiddingList> biddingList;

    /**
     * Neither this list nor biddingList has an initializer, so both stay null until set; check
     * before iterating.
     */
    public List<StyleList> styleList;

    /**
     * One bidding entry inside a component; its toString prints every one of its fields.
     */
    public static class BiddingList {

        public String biddingDesc;
        public long biddingNo;

        public String creator;

        /**
         * 投放范围
         */
        public int mobileVisibility;

        public long gmtExpire;
        public long gmtModify;
        public long gmtCreated;

        public String modifier;
        public String remark;
        public String biddingImages;
        public long gmtStart;

        /**
         * 竞拍类型
         */
        public int bidType;

        public int projectNo;
        public String visibilityGroups;
        public String biddingName;
        public boolean availablity;
        public long bidNum;
        public long startNum;
        public long id;
        public String visibilityUsers;

        /**
         * 状态
         */
        public int status;

        @Override
        public String toString() {
            return "BiddingList{" +
                    "biddingDesc='" + biddingDesc + '\'' +
                    ", biddingNo=" + biddingNo +
                    ", creator='" + creator + '\'' +
                    ", mobileVisibility=" + mobileVisibility +
                    ", gmtExpire=" + gmtExpire +
                    ", gmtModify=" + gmtModify +
                    ", gmtCreated=" + gmtCreated +
                    ", modifier='" + modifier + '\'' +
                    ", remark='" + remark + '\'' +
                    ", biddingImages='" + biddingImages + '\'' +
                    ", gmtStart=" + gmtStart +
                    ", bidType=" + bidType +
                    ", projectNo=" + projectNo +
                    ", visibilityGroups='" + visibilityGroups + '\'' +
                    ", biddingName='" + biddingName + '\'' +
                    ", availablity=" + availablity +
                    ", bidNum=" + bidNum +
                    ", startNum=" + startNum +
                    ", id=" + id +
                    ", visibilityUsers='" + visibilityUsers + '\'' +
                    ", status=" + status +
                    '}';
        }
    }

    /**
     * One styled activity entry with titles, colours, icon, label and activity number.
     */
    public static class  StyleList {
        public String firstTitle;
        public long activitiesNo;//活动编号
        public long gmtCreated;
        public String secondTitle;
        public int timeFormat;
        public long zoneId;
        public String iconUrl;
        public long id;
        public String label;
        public int status;
        public String backgroundColor;
        public String time;
        public long activitiesTemplate;
        public String activitiesName;

        /**
         * Leaves out activitiesTemplate and activitiesName, so those two never appear in its
         * output.
         */
        @Override
        public String toString() {
            return "StyleList{" +
                    "firstTitle='" + firstTitle + '\'' +
                    ", activitiesNo=" + activitiesNo +
                    ", gmtCreated=" + gmtCreated +
                    ", secondTitle='" + secondTitle + '\'' +
                    ", timeFormat=" + timeFormat +
                    ", zoneId=" + zoneId +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", id=" + id +
                    ", label='" + label + '\'' +
                    ", status=" + status +
                    ", backgroundColor='" + backgroundColor + '\'' +
                    ", time='" + time + '\'' +
                    '}';
        }
    }


    /**
     * Omits dataSourceType, dataSource, countdown, countdownType and both nested lists, so those
     * values must be logged separately when debugging.
     */
    @Override
    public String toString() {
        return "HomePage{" +
                "firstTitle='" + firstTitle + '\'' +
                ", formCompName='" + formCompName + '\'' +
                ", gmtCreated=" + gmtCreated +
                ", zoneType=" + zoneType +
                ", showCountdown=" + showCountdown +
                ", hotZoneName='" + hotZoneName + '\'' +
                ", hotZoneUrl='" + hotZoneUrl + '\'' +
                ", secondTitle='" + secondTitle + '\'' +
                ", name='" + name + '\'' +
                ", zoneIndex=" + zoneIndex +
                ", componentName='" + componentName + '\'' +
                ", id=" + id +
                ", showBidding=" + showBidding +
                ", backgroundImageUrl='" + backgroundImageUrl + '\'' +
                ", status=" + status +
                '}';
    }
}
