/*
 * Unwraps a server response envelope. Given JSON text with code, data and message keys, it returns
 * the data string only when code is 0000. Otherwise it may show the message as a centered toast.
 * Every failure path returns an empty string, so callers cannot tell an error from a success whose
 * data is empty. All three methods are static synchronized, so they share the class lock and run
 * one at a time.
 */
package com.dh.auction.bean.params.base;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

public class JsonParser {

    private static final String TAG = "JsonParser";

    /**
     * Blank or null input returns empty before any parsing. A response with code 0000 but no data
     * key falls to the else branch and also returns empty.
     */
    public synchronized static String parseJsonShowToast(String jsonStr, boolean isShowToast) {
        LogUtil.debug(TAG, "result = " + jsonStr);
        String result = "";
        if (TextUtil.isBlankOrNullString(jsonStr)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("code") && jsonObject.has("data")) {
                String code = jsonObject.getString("code");
                //0000为成功返回
                if (code.equals("0000")) {
                    result = jsonObject.getString("data");
                } else {
                    if (jsonObject.has("message")
                            && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))
                            && isShowToast) {
                        ToastUtils.showCenterToast(jsonObject.getString("message"));
                    }
                }
            } else {
                // Reached when code or data is missing. For example, {"message":"x"} shows x as a
                // toast when isShowToast is true.
                if (jsonObject.has("message")
                        && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))
                        && isShowToast) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same flow as parseJsonShowToast; only the form of the code comparison differs.
     */
    public synchronized static String parseJsonShowToastNew(String jsonStr, boolean isShowToast) {
        LogUtil.debug(TAG, "result = " + jsonStr);
        String result = "";
        if (TextUtil.isBlankOrNullString(jsonStr)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("code") && jsonObject.has("data")) {
                String code = jsonObject.getString("code");
                //0000为成功返回
                if ("0000".equals(code)) {
                    result = jsonObject.getString("data");
                } else {
                    if (jsonObject.has("message")
                            && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))
                            && isShowToast) {
                        ToastUtils.showCenterToast(jsonObject.getString("message"));
                    }
                }
            } else {
                if (jsonObject.has("message")
                        && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))
                        && isShowToast) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Shortcut that always lets the error message be shown as a toast.
     */
    public synchronized static String parseJson(String jsonStr) {
        return parseJsonShowToast(jsonStr, true);

    }
}
