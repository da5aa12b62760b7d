/*
 * Wraps the Sensors Analytics SDK and its A/B test module. initSensors starts both and registers
 * getCommonProperties as dynamic super properties, which the SDK queries to attach platform, app
 * and login state to events. loginUser writes the user's profile, logs in under the user id and
 * binds the JPush registration id. A null user, or a direct call to clearUserProfile, blanks and
 * then unsets the same profile fields and logs out. The remaining methods forward plain and timed
 * events to the shared SDK instance and log them.
 */
package app.util2;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.sensorsdata.abtest.SensorsABTest;
import com.sensorsdata.abtest.SensorsABTestConfigOptions;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;

public abstract class SensorsUtils {
    /**
     * Created on the first getCommonProperties call and reused afterwards; only is_login changes
     * between calls.
     */
    public static JSONObject cachedSuperProperties;

    public static void putFilterOptions(JSONObject jo, final String optionsJsonStr, final boolean isForceUpdate) {
        try {
            final JSONArray jarr = new JSONArray(optionsJsonStr);
            // An empty array is stored only when isForceUpdate is true. For example, "[]" with
            // false leaves jo untouched, while text that is not a JSON array adds nothing and only
            // prints the stack trace.
            if (jarr.length() > 0 || isForceUpdate) {
                jo.put("Filter_options", jarr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearUserProfile() {

        try {
            JSONObject profileJSONObject = new JSONObject();
            profileJSONObject.put("user_code", "");
            profileJSONObject.put("name", "");
            profileJSONObject.put("use_id", 0);
            profileJSONObject.put("company", "");
            profileJSONObject.put("type", 0);
            profileJSONObject.put("phone", "");
            profileJSONObject.put("gmt_created", "");
            profileJSONObject.put("merchant_status", "");
            // Blank strings, zero ids and an epoch date replace the stored values before the empty
            // login and logout; the push registration id is then bound again after logout.
            profileJSONObject.put("gmt_last", new Date(0));
            SensorsDataAPI.sharedInstance().profileSet(profileJSONObject);
            SensorsDataAPI.sharedInstance().login("");
            SensorsDataAPI.sharedInstance().logout();
            SensorsDataAPI.sharedInstance().profilePushId("registration_id", JPushInterface.getRegistrationID(BaseApplication.getAppContext()));
            LogUtil.debug("SensorBaseUtils", "B2B_APP_Login logout");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The unset calls sit outside the try block, so they run even when the blanking or logout
        // above throws.
        LogUtil.debug("SensorBaseUtils", "clearUserInfo");
        //删除自定义属性
        SensorsDataAPI.sharedInstance().profileUnset("user_code");
        SensorsDataAPI.sharedInstance().profileUnset("name");
        SensorsDataAPI.sharedInstance().profileUnset("use_id");
        SensorsDataAPI.sharedInstance().profileUnset("company");
        SensorsDataAPI.sharedInstance().profileUnset("type");
        SensorsDataAPI.sharedInstance().profileUnset("phone");
        SensorsDataAPI.sharedInstance().profileUnset("gmt_created");
        SensorsDataAPI.sharedInstance().profileUnset("gmt_last");
        SensorsDataAPI.sharedInstance().profileUnset("merchant_status");
    }

    //初始化神策相关
    public static void initSensors(Context context) {
        String saServerUrl = "https://analytics.example/sa?project=production";
        LogUtil.debug("SensorBaseUtils", "saServerUrl = " + saServerUrl);
        SAConfigOptions options = new SAConfigOptions(saServerUrl);
        options.setAutoTrackEventType(15);
        options.enableTrackPageLeave(true, true);
        options.enableLog(false);
        //开启全埋点中的可视化全埋点
        options.enableVisualizedAutoTrack(true);
        //开启全埋点中的点击图功能
        options.enableHeatMap(true);
        options.enableTrackPush(true);
        options.enableTrackAppCrash();
        options.enableJavaScriptBridge(true);
        // registerSuperProperties goes through sharedInstance, so it is called only after the SDK
        // has been started with these options.
        SensorsDataAPI.startWithConfigOptions(context, options);
        registerSuperProperties();

        //初始化神策ABTest
        SensorsABTestConfigOptions mABTestOption = new SensorsABTestConfigOptions(ApiUrls.abTestResultsUrl);
        //初始化
        SensorsABTest.startWithConfigOptions(context, mABTestOption);
    }

    public static JSONObject getCommonProperties() {
        try {
            if (cachedSuperProperties == null) {
                cachedSuperProperties = new JSONObject();
                cachedSuperProperties.put("platform_type", "Android");
                cachedSuperProperties.put("app_name", "小当竞拍");
                cachedSuperProperties.put("function_identifier", "DH_B2B_Auction");
            }
            // is_login is recomputed on every call, so it reflects whether a current user exists
            // at that moment; a JSON error returns null instead of the shared object.
            boolean isLogin = BaseApplication.getCurrentUser() != null;
            LogUtil.debug("SensorBaseUtils", "isLogin = "+isLogin);
            cachedSuperProperties.put("is_login", isLogin);
            return cachedSuperProperties;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void trackEvent(String eventName) {
        SensorsDataAPI.sharedInstance().track(eventName);
        LogUtil.debug("SensorBaseUtils action", "action track = "+eventName);
    }

    public static void trackEventWithProperties(String eventName, JSONObject properties) {
        // A null properties object drops the event entirely rather than tracking it bare.
        if (properties == null) {return;}
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        LogUtil.debug("SensorBaseUtils action", "action put = "+eventName +"\n "+ properties.toString());
    }

    public static void endTimedEvent(final String eventName, final JSONObject properties) {
        // Ends the timer started by startTimedEvent under the same name; properties may be null,
        // which only changes the log line.
        SensorsDataAPI.sharedInstance().trackTimerEnd(eventName, properties);
        if (properties != null) {
            LogUtil.debug("SensorBaseUtils action", "action and = "+eventName +"\n "+ properties.toString());
        }else {
            LogUtil.debug("SensorBaseUtils action", "action and = "+eventName + "  null");
        }
    }

    public static void startTimedEvent(final String timedActionEventName) {
        // Starts the SDK's duration timer for this name; endTimedEvent with the same name records
        // the event.
        SensorsDataAPI.sharedInstance().trackTimerStart(timedActionEventName);
        LogUtil.debug("SensorBaseUtils action", "action start = "+timedActionEventName);
    }

    /**
     * A null user takes the logout path. The login id is the numeric user id as text, and
     * registration_id is the device's push registration id.
     */
    public static void loginUser(UserInfo userInfo) {
        if (userInfo == null) {
            clearUserProfile();
            return;
        }
        try {
            JSONObject profileJSONObject = new JSONObject();
            profileJSONObject.put("user_code", userInfo.userCode);
            profileJSONObject.put("name", userInfo.name);
            profileJSONObject.put("use_id", userInfo.id);
            profileJSONObject.put("company", userInfo.company);
            profileJSONObject.put("type", userInfo.type);
            profileJSONObject.put("phone", userInfo.phone);
            profileJSONObject.put("merchant_status", sellerStatusText(userInfo));
            String gmtCreatedStr = DateUtil.formatSlashDateTime(userInfo.gmtCreated);
            LogUtil.debug("SensorBaseUtils", "dateTimeStr = "+gmtCreatedStr+" - userInfo.id = "+userInfo.id);
            // gmt_created is added only when the creation time formats to a non-blank string, so
            // an unformattable value is left out of the profile rather than sent empty.
            if (!TextUtil.isBlankOrNullString(gmtCreatedStr)) {
                profileJSONObject.put("gmt_created", gmtCreatedStr);
            }
            long loginTimeMillis = System.currentTimeMillis();
            Date loginTime = new Date(loginTimeMillis);
            LogUtil.debug("SensorBaseUtils", "loginTimeStr = "+DateUtil.formatSlashDateTime(loginTimeMillis));
            // gmt_last is the login moment as a Date, the same instant that is logged as formatted
            // text above.
            profileJSONObject.put("gmt_last", loginTime);
            SensorsDataAPI.sharedInstance().profileSet(profileJSONObject);
            SensorsDataAPI.sharedInstance().login(userInfo.id + "");
            SensorsDataAPI.sharedInstance().profilePushId("registration_id", JPushInterface.getRegistrationID(BaseApplication.getAppContext()));
            LogUtil.debug("SensorBaseUtils", "profilePushId = "+userInfo.id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static String sellerStatusText(UserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        // Any sellerStatus other than 1, such as 0 or 2, yields the first label; only 1 yields the
        // second.
        return userInfo.sellerStatus != 1 ? "失效" : "生效";
    }

    public static void pushRegistrationId(String registrationId) {
        SensorsDataAPI.sharedInstance().profilePushId("registration_id", registrationId);
    }

    public static void registerSuperProperties() {
        // The SDK evaluates this method reference when events are tracked rather than once at
        // registration, so the is_login value stays current.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(SensorsUtils::getCommonProperties);
    }

}
