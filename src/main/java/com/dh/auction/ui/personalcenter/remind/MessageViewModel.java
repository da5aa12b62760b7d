/*
 * Reads and updates the current user's reminder subscriptions through blocking POST calls;
 * MessageRemindActivity calls it on the io scheduler. Each public method takes one timestamp,
 * builds a JSON body and an MD5 sign from it, posts both through NetRequestTool, and turns the
 * response into a list or a boolean. Server errors show the server's message as a toast and yield
 * null or false.
 */
package com.dh.auction.ui.personalcenter.remind;

import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.MessageRemind;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

public class MessageViewModel extends ViewModel {
    private static final String TAG = "MessageViewModel";

    /**
     * Returns one MessageRemind per element of data, each element re-serialized and read by Gson.
     * Returns null for blank input, a code other than "0000", a missing code or data field, or
     * malformed JSON; a wrong code or missing field shows the message when one is present.
     */
    private List<MessageRemind> delWithStatusResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result))
            return null;
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("data") && object.has("code")) {
                if (object.getString("code").equals("0000")) {
                    List<MessageRemind> remindList = new ArrayList<>();
                    Gson gson = new Gson();
                    JSONArray arr = object.getJSONArray("data");
                    for (int i = 0; i < arr.length(); i++) {
                        remindList.add(gson.fromJson(arr.get(i).toString(), MessageRemind.class));
                    }
                    return remindList;
                } else {
                    if (object.has("message")) {
                        ToastUtils.showCenterToast(object.getString("message"));
                    }
                }
            } else {
                if (object.has("message")) {
                    ToastUtils.showCenterToast(object.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only for code "0000", after a toast of the reminder name plus either an opened
     * text asking the user to watch for SMS or a closed text. Any other response, including a
     * blank or malformed one, returns false.
     */
    private boolean delWithUpdateResult(String result, boolean subscribed, String name) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result))
            return false;
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                if (object.getString("code").equals("0000")) {
                    if (subscribed) {
                        ToastUtils.showCenterToast(name + "已打开,请注意查收短信");
                    } else {
                        ToastUtils.showCenterToast(name + "已关闭");
                    }
                    return true;
                } else {
                    if (object.has("message")) {
                        ToastUtils.showCenterToast(object.getString("message"));
                    }
                }
            } else {
                if (object.has("message")) {
                    ToastUtils.showCenterToast(object.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The body must carry the same time value that getStatusSign hashes.
     */
    private String getStatusParams(String time, long id) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("timestamp", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String res = object.toString();
        LogUtil.debug(TAG, "param = " + res);
        return res;
    }

    /**
     * The sign is the MD5 hex of the fields in fixed order plus the key, e.g.
     * "id=5&timestamp=<time>&<key>". Changing field names or order changes the hash.
     */
    private String getStatusSign(String time, long id) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("id=").append(id).append("&timestamp=")
                .append(time).append("&").append("YOUR_SIGN_KEY");
        String res = buffer.toString();
        String md5 = HashUtils.md5Hex(res);
        LogUtil.debug(TAG, "md5 = " + md5);
        return md5;
    }

    /**
     * The JSON key order does not matter here, but getStatusUpdateSign hashes the fields in its
     * own fixed order.
     */
    private String getStatusUpdateParams(int id, boolean subscribed, String time) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("subscribed", subscribed);
            object.put("timestamp", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String res = object.toString();
        LogUtil.debug(TAG, "params = " + res);
        return res;
    }

    /**
     * Same scheme with subscribed added, e.g. "id=5&subscribed=true&timestamp=<time>&<key>".
     */
    private String getStatusUpdateSign(int id, boolean subscribed, String time) {
        // The timestamp key is appended in parts, but the resulting text has the same
        // key=value&... form as getStatusSign.
        StringBuffer buffer = new StringBuffer();
        buffer.append("id=").append(id).append("&subscribed=").append(subscribed).append("&")
                .append("timestamp").append("=").append(time).append("&").append("YOUR_SIGN_KEY");
        String res = buffer.toString();
        String md5 = HashUtils.md5Hex(res);
        LogUtil.debug(TAG, "md5 = " + md5);
        return md5;
    }

    /**
     * One timestamp feeds the body, the sign and postRequest's first argument so all three agree,
     * since separate TimeUtil calls could return different values. A null result means failure.
     */
    public List<MessageRemind> getRemindStatus(long id) {
        String currentTimeString = TimeUtil.currentTimeString();
        String paramStr = getStatusParams(currentTimeString, id);
        String sign = getStatusSign(currentTimeString, id);
        return delWithStatusResult(NetRequestTool.getNetRequestToolInstance().
                postRequest(currentTimeString, sign, ApiUrls.getUserSubscriptionsUrl, paramStr));
    }

    /**
     * Follows the same flow as getRemindStatus; name is used only in the toast text.
     */
    public boolean setStatus(int id, boolean subscribed, String name) {
        String currentTimeString = TimeUtil.currentTimeString();
        String paramStr = getStatusUpdateParams(id, subscribed, currentTimeString);
        String sign = getStatusUpdateSign(id, subscribed, currentTimeString);
        return delWithUpdateResult(NetRequestTool.getNetRequestToolInstance().
                postRequest(currentTimeString, sign, ApiUrls.updateUserSubscriptionUrl, paramStr), subscribed, name);
    }
}
