/*
 * Holds a page of news list entries and offers lenient readers that pull a long, int or string
 * from a JSONObject. Each reader returns 0 or an empty string instead of throwing when the object
 * is null, the key is blank or missing, or the read fails.
 */
package com.dh.auction.bean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.TextUtil;

public class NewsListTotalBean {
    public String resultCode = "";
    public long pageNum; //当前的页码
    public long pageSize; //每页的记录数
    public long total; //总记录数
    public long unreadTotal; //总未读数
    public List<NewsListBean> dataList;


    /**
     * The value is first read as a string only to catch blank values, then read again with getLong
     * for the number: {"n":"42"} gives 42, {"n":""} gives 0, and {"n":"abc"} fails getLong and
     * gives 0 after the trace is printed.
     */
    public static long parseLong(JSONObject mainJson, String key) {
        if (mainJson == null || TextUtil.isBlankOrNullString(key)) {
            return 0;
        }

        if (!mainJson.has(key)) {
            return 0;
        }

        try {
            String valueStr = mainJson.getString(key);
            if (TextUtil.isBlankOrNullString(valueStr)) {
                return 0;
            }
            long value = mainJson.getLong(key);
            LogUtil.debug("ParseLong", "value = " + value);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Same steps as parseLong but with getInt, including the blank check and the fallback to 0.
     */
    public static int parseInt(JSONObject mainJson, String key) {
        if (mainJson == null || TextUtil.isBlankOrNullString(key)) {
            return 0;
        }

        if (!mainJson.has(key)) {
            return 0;
        }

        try {
            String valueStr = mainJson.getString(key);
            if (TextUtil.isBlankOrNullString(valueStr)) {
                return 0;
            }
            int value = mainJson.getInt(key);
            LogUtil.debug("ParseLong", "value = " + value);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Skips the blank-value check the number readers use, so a present key returns its value as
     * getString yields it.
     */
    public static String getString(JSONObject mainBankJson, String key) {
        if (mainBankJson == null || TextUtil.isBlankOrNullString(key)) {
            return "";
        }

        if (mainBankJson.has(key)) {
            try {
                return mainBankJson.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "";
    }



    public static class NewsListBean {
        public String id ; //消息ID
        public long gmtCreated; //创建时间
        public String merchandiseId; //商品ID
        public int type; //消息类型
        public int sendType; //发送IM文本的类型
        public int bidType;
        public long orderId;
        public String orderNo; //订单编号
        public String text;
        public long smsTime; //发短信的时间
        public long acceptTime;
        public long quantityAwarded; //中标数量
        public long winningAmount;
        public long expirationTime; //过期时间戳
        public long endTime; //结束时间
        public long countDown; //倒计时秒数
        public long orderStatus; //订单状态
        public int status; //添加状态
        public String userCode;
        public int merchandiseStatus; //商品的状态
        public int canModifyPrice; //是否能够改价
        public int scene; //IM按钮类型
        public String sceneName; //按钮名字
        public String sendTypeName; //发送IM文本的类型名字
        public String winningGamesName;
        public String brandModels; //手机的品牌型号
    }
}
