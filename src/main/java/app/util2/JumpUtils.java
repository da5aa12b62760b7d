/*
 * Starts screens and web pages, and assembles the JSON passed to the customer-service screen
 * opened through UnicornUtil. A static string, unicornParams, is filled asynchronously by
 * loadUnicornParams. getAllUserInfoParams later parses it as the base object, adds the current
 * user's profile fields and merges in the caller's parameters. trackAndJump can first report an
 * analytics event keyed on the entry position, then opens customer service with that merged
 * object. Several web entries build their URL from ApiUrls bases and open it in
 * TsNoTitleWebViewActivity.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dh.auction.MainActivity;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.retrofit.RequestUtil;
import com.dh.auction.ui.activity.auction.MineFilterManagerListActivity;
import com.dh.auction.ui.activity.fixedprice.FixedPriceGoodsListAct;
import com.dh.auction.ui.activity.scan.AuctionDiscussSearchCaptureActivity;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.join.JoinAc;
import com.dh.auction.ui.personalcenter.address.UserAddressAddActivity;
import com.dh.auction.ui.personalcenter.discuss.AuctionDiscussSearchActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import survey2.ExperimentSwitch;
import app.net.ApiUrls;

public class JumpUtils {
    /**
     * Starts empty. loadUnicornParams resets it to "" when there is no user, and setUnicornParams
     * assigns the result of encryptIfSecure. Until that asynchronous result arrives, readers see
     * the previous value.
     */
    public static String unicornParams = "";

    public static void openJoin(Context context) {
        if (context == null) {
            return;
        }
        JoinAc.Companion.start(context);
    }

    public static void startUserAddressAdd(Activity activity) {
        if(activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UserAddressAddActivity.class);
        intent.putExtra(TransferKeys.directAddressPrimaryKey, true);
        activity.startActivity(intent);
    }

    /**
     * If unicornParams is not valid JSON, for example the empty string, the parse throws and is
     * caught, and the base stays an empty object.
     */
    public static JSONObject getAllUserInfoParams(JSONObject param) {
        JSONObject result = new JSONObject();
        LogUtil.debug("JumpUtils", "getAllUserInfoParamsForUnicorn = " + JumpUtils.unicornParams);
        try {
            result = new JSONObject(JumpUtils.unicornParams);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if(userInfo != null) {
            JSONObject userJson = new JSONObject();
            try {
                userJson.put("注册时间", DateUtil.formatDateTime(userInfo.gmtCreated));
                userJson.put("推荐人", userInfo.inviteCode);
                String sellerTypeName = "";
                // A sellerType of 1 gives the first label and 2 gives the second. Any other value
                // leaves the label as an empty string, which is still stored.
                int sellerType = userInfo.sellerType;
                if(sellerType != 1) {
                    if(sellerType == 2) {
                        sellerTypeName = "联营";
                    }
                }
                else {
                    sellerTypeName = "直营";
                }

                userJson.put("商家类型", sellerTypeName);
                // mergeJson copies keys from its first argument into its second, so the parsed
                // base overwrites any user field with the same key.
                result = JumpUtils.mergeJson(result, userJson);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        // Same direction here: keys from the stored and user data overwrite same-named keys in the
        // caller's param. The caller's object is changed in place and returned. If param is null,
        // the base object is returned instead.
        JSONObject merged = JumpUtils.mergeJson(result, param);
        LogUtil.debug("JumpUtils", "getAllUserInfoParamsForUnicorn jo = " + merged);
        return merged;
    }

    public static String buildDetailUrl(int type, String title) {
        // The base is expected to end ready for a query, because "id=" is appended directly.
        // Example: type 16 with its title gives base + "id=16&title=" + title + "&fromApp=1", with
        // the title inserted as given.
        String finalStr = ApiUrls.rulesDetailUrl + "id=" + type + "&title=" + title + "&fromApp=1";
        LogUtil.debug("JumpUtils", "finalStr = " + finalStr);
        return finalStr;
    }

    public static JSONObject buildEntryPositionJson(String pos) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("入口位置", pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Encryption runs on the io scheduler and the assignment runs on the main thread, so
     * unicornParams changes after this method has returned. A missing user or an id of 0 clears it
     * immediately instead.
     */
    public static void loadUnicornParams() {
        UserInfo uif = BaseApplication.getCurrentUser();
        if (uif == null || uif.id == 0) {
            unicornParams = "";
            return;
        }
        io.reactivex.Observable.just(uif.id + "")
                .map(value -> encryptIfSecure(value))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(value -> setUnicornParams(value));
    }

    /**
     * A non-blank token and a non-blank phone are both required. If either is missing, a toast is
     * shown and nothing opens.
     */
    public static void openDeposit(Activity activity) {
        String token = TokenUtil.Companion.getInstance().getToken();
        if (TextUtil.isBlankOrNullString(token)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        UserInfo uif = BaseApplication.getCurrentUser();
        if (uif == null || TextUtil.isBlankOrNullString(uif.phone)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        String mobile = uif.phone;
        // 39 is the status bar height handed to the H5 page
        String finalUrl = ApiUrls.depositUrl + PayParamsCreator.buildPinganParams(token, 39, mobile, TimeUtil.now());
        LogUtil.debug("JumpUtils", "deposit path = " + ApiUrls.depositUrl);
        openWebView(activity, finalUrl, false);
    }

    public static void openAuctionDiscussSearch(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AuctionDiscussSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void openDiscussCapture(Activity activity, String title) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AuctionDiscussSearchCaptureActivity.class);
        intent.putExtra("scan_title", title);
        // The result comes back to the calling activity's onActivityResult under request code
        // 10086, so the handler there must compare against the same value.
        activity.startActivityForResult(intent, 10086);
    }


    /**
     * Returns an empty string both when the preference flag is false and when encryption throws,
     * so callers cannot tell the two apart. Nothing escapes the catch, despite the throws clause.
     */
    public static String encryptIfSecure(String userId) throws Exception {
        try {
            if (SharedPrefs.getBoolean("is_security_click")) {
                return AesCipherUtils.buildSecureParams(userId);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies every key from source into target, overwriting existing ones, and returns target
     * itself. Example: source {a:1, b:2} and target {b:9, c:3} leave target as {b:2, c:3, a:1}.
     * Each key sits in its own try, so one failing put does not stop the rest. If either argument
     * is null, the other is returned unchanged.
     */
    public static JSONObject mergeJson(JSONObject source, JSONObject target) {
        if (source == null) {
            return target;
        }
        if (target == null) {
            return source;
        }
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    if (source.has(key)) {
                        target.put(key, source.get(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("JumpUtils", "getPublicChatParams = " + target + "\n" + unicornParams);
        return target;
    }

    public static void openRealTimeAuction(Context context) {
        String token = TokenUtil.Companion.getInstance().getToken();
        JSONObject params = new JSONObject();
        try {
            params.put("token", token);
            // 39 is the same status bar height that openDeposit hands to its page.
            params.put("statusHeight", 39);
            params.put("timeMillis", TimeUtil.now());
            params.put("fromApp", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // toQueryString serializes the four parameters after the "?" added here.
        String finalUrl = ApiUrls.biddingH5Url + "?" + PayParamsCreator.toQueryString(params);
        LogUtil.debug("JumpUtils", "auction real time = " + ApiUrls.biddingH5Url);
        openWebView(context, finalUrl, false);
    }

    /**
     * getAllUserInfoParams merges into jo itself, so the caller's object is changed by this call.
     */
    public static void trackAndJump(Context activity, JSONObject jo, boolean needTrack) {
        if (needTrack) {
            reportCustomerService(jo);
        }
        UnicornUtil.INSTANCE.openCustomerService(activity, JumpUtils.getAllUserInfoParams(jo));
    }

    /**
     * Accepts three spellings of the entry-position key: bare, with an ASCII colon, and with a
     * full-width colon. They are checked in that order and the first present wins. The event is
     * sent only when one of them exists, and a null params object sends nothing.
     */
    public static void reportCustomerService(JSONObject params) {
        LogUtil.debug("JumpUtils", "onSensorService = " + params);
        if (params == null) {
            return;
        }
        try {
            if (params.has("入口位置") || params.has("入口位置:") || params.has("入口位置：")) {
                String position = "";
                if (params.has("入口位置")) {
                    position = params.getString("入口位置");
                } else if (params.has("入口位置:")) {
                    position = params.getString("入口位置:");
                } else if (params.has("入口位置：")) {
                    position = params.getString("入口位置：");
                }

                LogUtil.debug("JumpUtils", "onSensorService = " + position);
                JSONObject properties = new JSONObject();
                properties.put("page_position", position);
                SensorsUtils.trackEventWithProperties("B2B_APP_CustomerServiceConsultation_Click", properties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openFixedPriceList(String type, int source, int target, MainActivity context, boolean query, int activityId, String shopId) {
        // The arguments are reordered for the callee, with a fixed false inserted as its third
        // argument.
        FixedPriceGoodsListAct.Companion.startActivity(context, query, false, type, source, target, activityId, shopId);
    }

    public static void openBaseWebView(String path, Context context) {
        Intent intent = new Intent(context, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", ApiUrls.articleDetailsFromAppUrl + path);
        intent.putExtra("is_show_status_bar", false);
        context.startActivity(intent);
    }

    public static void openWebView(Context context, String url, boolean showStatusBar) {
        Intent intent = new Intent(context, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", showStatusBar);
        context.startActivity(intent);
    }

    /**
     * A blank URL, a null context, or a click rejected by ClickFilter returns without doing
     * anything. A URL containing biddingH5Url is not opened as given. It goes through a login
     * check, then an approval check, and then openRealTimeAuction rebuilds the page URL. In that
     * path, name and showTitleLayout are not used.
     */
    public static void jumpToUrl(String url, String name, boolean showTitleLayout, Context context) {
        if (TextUtil.isBlankOrNullString(url) || context == null) {
            return;
        }
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        LogUtil.debug("JumpUtils", "auction real time = " + url);
        if (url.contains(ApiUrls.biddingH5Url)) {
            UserStatusHelper userStatusHelper = UserStatusHelper.getInstance();
            LogUtil.debug("JumpUtils", "isUserLoginIn = " + userStatusHelper.isLoggedIn());
            if (!userStatusHelper.isLoggedIn()) {
                ExperimentSwitch.startLogin(context);
                return;
            }
            LogUtil.debug("JumpUtils", " isUserJoined = " + userStatusHelper.isContractSigned());
            if (!userStatusHelper.isApproved()) {
                JumpUtils.openJoin(context);
                return;
            }
            JumpUtils.openRealTimeAuction(context);
        } else {
            Intent intent = new Intent(context, TsNoTitleWebViewActivity.class);
            intent.putExtra("Web_Url", url);
            intent.putExtra("is_show_title_layout", showTitleLayout);
            intent.putExtra("name", name);
            intent.putExtra("is_show_status_bar", false);
            context.startActivity(intent);
        }
    }

    public static void openDepositDetail(Activity context) {
        String url = JumpUtils.buildDetailUrl(16, "保证金详情");
        JumpUtils.openWebView(context, url, false);
    }

    public static void openMineFilterManager(Context context, int position) {
        MineFilterManagerListActivity.start(context, position);
    }

    public static void setUnicornParams(String str) throws Exception {
        JumpUtils.unicornParams = str;
    }

    /**
     * withJS is passed on as needTrack, so it decides whether the analytics event is sent.
     */
    public static void jumpWithParams(Context context, JSONObject params, boolean withJS) {
        trackAndJump(context, params, withJS);
    }

    /**
     * Opens customer service with an empty parameter object and no tracking event. The object
     * still receives the stored and user fields.
     */
    public static void jumpWithoutParams(Context context) {
        trackAndJump(context, new JSONObject(), false);
    }
}
