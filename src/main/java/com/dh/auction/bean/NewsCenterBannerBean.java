/*
 * Carries one page of banner and notice messages with paging and unread totals; each BannerBean
 * renders a subset of its fields as JSON text through org.json when toString is called.
 */
package com.dh.auction.bean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsCenterBannerBean {
    public String result_code = "";

    /**
     * Defaults to 1 while the other counters default to 0, and dataList stays null until assigned.
     */
    public int pageNum = 1;
    public long total;
    public long unreadTotal;
    public List<BannerBean> dataList;

    public static class BannerBean {

        public String id;
        public String firstTitle; //显示在Banner上面的消息
        public String secondTitle;
        public String content;
        public long sendTime;
        public String forwardUrl;
        public int forwardPageType;
        public String forwardPage;
        public int type;
        public String pictureUrl; //滚动广告图片
        public long effectuateBeginTime; //滚动广告开始时间
        public long effectuateEndTime; //滚动广告结束时间
        public int userId;
        public int status;
        public int biddingStatus;
        public String pushPage; //推送的页面
        public String richTextId; //富文本内容ID
        //以下为客户端辅助变量
        public boolean isExpand = false; //是否展开显示

        @Override
        public String toString() {
            // org.json's put removes the key when the value is null, so unset String fields are
            // left out of the output; pictureUrl and isExpand are never written.
            JSONObject json = new JSONObject();

            try {
                json.put("id",id);
                json.put("firstTitle",firstTitle);
                json.put("secondTitle",secondTitle);
                json.put("type",type);
                json.put("content",content);
                json.put("sendTime",sendTime);
                json.put("forwardUrl",forwardUrl);
                json.put("forwardPageType",forwardPageType);
                json.put("forwardPage",forwardPage);
                json.put("userId",userId);
                json.put("status",status);
                json.put("biddingStatus",biddingStatus);
                json.put("pushPage",pushPage); //推送的页面
                json.put("effectuateBeginTime",effectuateBeginTime); //滚动广告开始时间
                json.put("effectuateEndTime",effectuateEndTime); //滚动广告结束时间
                json.put("richTextId",richTextId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json.toString();
        }


    }


}
