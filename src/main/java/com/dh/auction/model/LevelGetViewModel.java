/*
 * Requests a list of level entries with a signed, fixed request body and turns the response's
 * "data" array into LevelUrl objects. getLevelDes builds the timestamp, the body {"type":2} and an
 * MD5 sign over the same type value. It sends them with a blocking postRequest and hands the
 * response to the parser, which returns an empty list whenever the response is rejected.
 */
package com.dh.auction.model;

import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.LevelUrl;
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

public class LevelGetViewModel extends ViewModel {

    private static final String TAG = "LevelGetViewModel";

    /**
     * Empty list for blank input, missing "code" or "data", or a code other than "0000". Each
     * array element is turned back into JSON text and parsed by Gson; if a JSONException stops the
     * loop part-way, the items already added are still returned.
     */
    private List<LevelUrl> delWithLevelResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        List<LevelUrl> levelDecBeans = new ArrayList<>();
        if (TextUtil.isBlankOrNullString(result)) {
            return levelDecBeans;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return levelDecBeans;
            }
            String code = jsonObject.getString("code");
            if (code.equals("0000")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object obj = jsonArray.get(i);
                    String levelUrlStr = obj.toString();
                    LevelUrl levelUrl = gson.fromJson(levelUrlStr, LevelUrl.class);
                    LogUtil.debug(TAG, "levelUrl = " + levelUrl.url);
                    levelDecBeans.add(levelUrl);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "levelUrl = " + levelDecBeans.size());
        return levelDecBeans;
    }

    private String getLevelParams() {
        JSONObject jsonParamObj = new JSONObject();
        try {
            // The sign covers "type=2" separately from this body, so a change to one must be
            // mirrored in the other.
            jsonParamObj.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonParamObj.toString();
        LogUtil.debug(TAG, "param = " + param);
        return param;
    }

    private String getLevelSign() {
        StringBuffer sbContent = new StringBuffer();
        //字典序type
        int number = 2;
        // Builds "type=2&" followed by the fixed salt; the digest is left in lower case, unlike
        // the upper-cased sign in GetUserInfoViewModel.
        sbContent.append("type=").append(number).append("&").append("SIGN_SALT_PLACEHOLDER");
        //MD5加密
        String newSign = HashUtils.md5Hex(sbContent.toString());
        LogUtil.debug(TAG, "md5 = " + newSign);
        return newSign;
    }

    /**
     * Blocking: the request runs on the caller's thread.
     */
    public List<LevelUrl> getLevelDes() {
        //获取时间戳
        String timeStamp = TimeUtil.currentTimeString();
        //获取参数
        String param = getLevelParams();
        //获取加密后的签名
        String sign = getLevelSign();
        NetRequestTool netRequestToolInstance = NetRequestTool.getNetRequestToolInstance();
        String levelResult = netRequestToolInstance.postRequest(timeStamp, sign, ApiUrls.mobilePreAltUrl, param);
        return delWithLevelResult(levelResult);
    }
}
