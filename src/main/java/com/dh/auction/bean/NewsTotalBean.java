/*
 * Summarises several news categories, each a TotalBean with total and unread counts plus its
 * latest date, text and title. An announcements block carries its own unread count and list of
 * notices. getTotalUnreadCount folds the unread counts into one number, skipping any category that
 * is null.
 */
package com.dh.auction.bean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;

public class NewsTotalBean {

    public String resultCode = "";

    /**
     * Adds six sources: transaction, after-sale, directly, pool, activity and announcements,
     * leaving platformBean out. The compound += narrows each long to int, so a sum past
     * Integer.MAX_VALUE wraps.
     */
    public int getTotalUnreadCount() {
        int total = 0;
        if (transactionBean != null) {
            total += transactionBean.unReadCount;
        }

        if (afterSaleBean != null) {
            total += afterSaleBean.unReadCount;
        }

        if (directlyBean != null) {
            total += directlyBean.unReadCount;
        }

        if (poolBean != null) {
            total += poolBean.unReadCount;
        }

        if (activityBean != null) {
            total += activityBean.unReadCount;
        }

        if (mAnnouncements != null) {
            total += mAnnouncements.unReadCount;
        }

        LogUtil.debug("NewsTotalBean", "getTotalUnreadCount = " + total);
        return total;
    }

    public NewsTotalBean.TotalBean transactionBean;
    public NewsTotalBean.TotalBean afterSaleBean;
    public NewsTotalBean.TotalBean directlyBean;
    public NewsTotalBean.TotalBean poolBean;
    public NewsTotalBean.TotalBean platformBean;
    public NewsTotalBean.TotalBean activityBean;
    public NewsTotalBean.Announcements mAnnouncements;

    public static class TotalBean {
        public long count;
        public long unReadCount;
        public long date;
        public String text;
        public String title;

    }

    public static class Announcements {
        public long unReadCount;
        /**
         * This type resolves to the nested NewsTotalBean.NewsCenterBannerBean below, not the
         * top-level class of the same name in this package.
         */
        public List<NewsCenterBannerBean> dataList;

    }


    public static class NewsCenterBannerBean {

        public String id;
        public String firstTitle; //显示在Banner上面的消息
        public String secondTitle;
        public long richTextId;
        public long richTextId2;
        public String contentSummary; //重要通知的内容摘要
        public long sendTime;
        public String forwardUrl;
        public int forwardPageType;
        public String forwardPage;
        public int type;
        public int userId;
        public int status;

        public int biddingStatus;

        public String content;
        public String forwardUrl2;
        public int forwardPageType2;
        public String forwardPage2;

        @Override
        public String toString() {
            // Null String fields are dropped by put; content, biddingStatus and the four fields
            // ending in 2 are never written.
            JSONObject json = new JSONObject();

            try {
                json.put("id", id);
                json.put("firstTitle", firstTitle);
                json.put("secondTitle", secondTitle);
                json.put("contentSummary", contentSummary);
                json.put("sendTime", sendTime);
                json.put("forwardUrl", forwardUrl);
                json.put("status", status);
                json.put("type", type);
                json.put("forwardPageType", forwardPageType);
                json.put("forwardPage", forwardPage);
                json.put("userId", userId);
                json.put("richTextId", richTextId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json.toString();
        }


    }

}
