/*
 * Home configuration beans: the response carries only bannerList. The nested types describe
 * auction areas, auction entries, activity lists, activity entrances and activity choices with a
 * check flag, which ScreenForSearch reuses. Every string field except those of ActivityEntrance
 * starts as an empty string, and every list starts empty, so a fresh instance yields no nulls from
 * them.
 */
package com.dh.auction.bean.home;

import java.util.ArrayList;
import java.util.List;

public class NewHomeConfig {

    public String result_code = "";

    public List<NewBannerBean> bannerList = new ArrayList<>();

    public static class NewBannerBean {
        public long id;
        public String image = "";
        public int forwardType;
        public String url = "";
        public String jumpParamUrl = "";
        public String jumpParam = "";
        public int bidStatus;

        /**
         * Prints all seven banner fields.
         */
        @Override
        public String toString() {
            return "NewBannerBean{" +
                    "id=" + id +
                    ", image='" + image + '\'' +
                    ", forwardType=" + forwardType +
                    ", url='" + url + '\'' +
                    ", jumpParamUrl='" + jumpParamUrl + '\'' +
                    ", jumpParam='" + jumpParam + '\'' +
                    ", bidStatus=" + bidStatus +
                    '}';
        }
    }
    /**
     * Holds an area's entries in two lists, entranceList and temporaryList, with the temporaryTop
     * flag travelling alongside them.
     */
    public static class AuctionAreaBean {
        public String name = "";
        public int forwardType;
        public String hotZoneName = "";
        public String hotZoneUrl = "";
        public String jumpParam = "";
        public String jumpParamUrl = "";
        public boolean temporaryTop;
        public List<NewAuction> entranceList = new ArrayList<>();
        public List<NewAuction> temporaryList = new ArrayList<>();
    }
    public static class NewAuction {

        //拍卖ID
        public long id;
        //落地页的type
        public int type;
        //活动名称
        public String name = "";
        public String firstTitle = "";
        public String secondTitle = "";
        public String description = "";
        public String theCoverImageUrl = "";
        public String theCoverImageUrl2 = "";
        public String backgroundImageUrl = "";
        public String backgroundImage2Url = "";
        public int countdownType;
        public long countdownTime;
        public long countdownTimeStamp;
    }
    public static class ActivityListBean {
        public String name = "";
        public String hotZoneName = "";
        public String hotZoneUrl = "";
        public String jumpParam = "";
        public String jumpParamUrl = "";
        public int forwardType;

        public List<ActivityEntrance> entranceList = new ArrayList<>();
    }

    /**
     * Unlike the other nested types, no field here has an initializer, so its strings are null
     * until set.
     */
    public static class ActivityEntrance {
        public String name;
        public String firstTitle;
        public String theCoverImageUrl2;
        public String theCoverImageUrl3;
        public String theCoverImageUrl;
        public String description;
        public String jumpParam;
        public long activityNo;

        public int activityStatus;

        public long activitiesStartTimeStamp;
        public int notStartShow;
        public int overShow;
        public int landingPageStatus;
        public long activitiesEndTimeStamp;

        public int type;
        public boolean titleShow;
        public int id;
    }

    /**
     * isCheck starts false; ScreenForSearch.TypeBean holds a list of these for each category.
     */
    public static class NewActivityBean {

        public long activitiesNo;  //竞拍场次
        public String name = "";//活动名称
        public boolean isCheck = false;

        @Override
        public String toString() {
            return "NewActivityBean{" +
                    "activitiesNo=" + activitiesNo +
                    ", name='" + name + '\'' +
                    ", isCheck=" + isCheck +
                    '}';
        }
    }


}
