/*
 * Builds the login and user parameters that the app attaches to web page addresses and request
 * maps. They come out as hand-joined query strings, as a JSON object, or as a JSON object
 * flattened by toQueryString. Every builder reads the same shared state: the token from TokenUtil
 * and the current user from BaseApplication, both fetched again on each call. The path methods
 * first require a non-blank token and a user with a non-blank phone; otherwise they show a
 * centered toast and return "", so callers must treat an empty string as no path. Some build
 * helpers also read the user id or seller id at call time.
 */
package app.util2;

import android.content.Context;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;

public class PayParamsCreator {
	private static final String TAG = "ParamsCreator";

	@Deprecated
	public static String getAppInfoParams(Context context) {
		// Starts with "&" so it can be appended after a query that already has parameters, as
		// getFinalParams does.
		String appInfoStr = "&appVersion=" + DeviceConfigurationUtil.getAppVersionName(context) + "&appTerminal=Android";
		LogUtil.debug(TAG, "appInfo = " + appInfoStr);
		return appInfoStr;
	}

	@Deprecated
	public static String getDepositPath() {
		String token = TokenUtil.Companion.getInstance().getToken();
		// A missing token and a missing user show the same toast text and both return "", so
		// callers cannot tell them apart.
		if (TextUtil.isBlankOrNullString(token)) {
			ToastUtils.showCenterToast("获取登录信息失败");
			return "";
		}
		UserInfo user = BaseApplication.getCurrentUser();
		if (user == null || TextUtil.isBlankOrNullString(user.phone)) {
			ToastUtils.showCenterToast("获取登录信息失败");
			return "";
		}

		String phone = user.phone;
		int statusHeight = 39;

		// The query comes from buildPinganParams, which adds pinganPay=1 and the user id read
		// again from the current user.
		String path = ApiUrls.depositSettingPwdUrl + buildPinganParams(token, statusHeight, phone, TimeUtil.now());
		LogUtil.debug(TAG, "deposit path = " + path);
		return path;
	}

	@Deprecated
	public static String getPathWithExtra(String extra) {
		String token = TokenUtil.Companion.getInstance().getToken();
		if (TextUtil.isBlankOrNullString(token)) {
			ToastUtils.showCenterToast("获取登录信息失败");
			return "";
		}
		UserInfo user = BaseApplication.getCurrentUser();
		if (user == null || TextUtil.isBlankOrNullString(user.phone)) {
			ToastUtils.showCenterToast("获取登录信息失败");
			return "";
		}

		String phone = user.phone;
		int statusHeight = 39;

		// The caller's extra value is sent as transactionId through buildTransactionParams.
		String path = ApiUrls.particularsDetailsUrl + buildTransactionParams(token, statusHeight, phone, TimeUtil.now(), extra);
		LogUtil.debug(TAG, "path = " + path);
		return path;
	}

	public static Map<String, Object> getUserParams() {
		// Unlike the path methods this never fails. With no current user the map holds only token
		// and userID, and userID is then "" from getUserIdString. A null token is still stored
		// under "token".
		Map<String, Object> params = new HashMap<>();
		String token = TokenUtil.Companion.getInstance().getToken();
		params.put("token", token);
		String userId = getUserIdString();
		params.put("userID", userId);
		UserInfo user = BaseApplication.getCurrentUser();
		if (user != null) {
			// Fields joined with "" + become strings whatever their type in UserInfo.
			params.put("sellerType", "" + user.sellerType);
			params.put("phone", user.phone);
			params.put("status", "" + user.status);
			params.put("sellerStatus", "" + user.sellerStatus);
			params.put("userCode", user.userCode);
			params.put("sellerCode", user.sellerCode);
			params.put("sellerUserId", "" + user.sellerUserId);
		}
		return params;
	}

	/**
	 * Returns "" rather than null when there is no current user, so callers can concatenate or
	 * store it directly.
	 */
	public static String getUserIdString() {
		String userId = "";
		UserInfo user = BaseApplication.getCurrentUser();
		if (user != null) {
			userId = String.valueOf(user.id);
		}
		return userId;
	}
	
	/**
	 * @param token			token令牌值
	 * @param statusHeight	状态栏高度
	 * @param phone			登陆手机号
	 * @param timeMillis	时间毫秒值
	 * @param userType		用户类型
	 * @return				"token=%s&statusHeight=%d&phone=%s&timeMillis=%d&macAddress=%s&fromApp=1&userType=%d"
	 */
	@Deprecated
	public static String buildTokenParams(String token, int statusHeight, String phone, long timeMillis, int userType) {
		// The MAC address is read from the device on every call rather than passed in.
		String params ="token=" + token + "&statusHeight=" + statusHeight
				+ "&phone=" + phone + "&timeMillis=" + timeMillis
				+ "&macAddress=" + DeviceConfigurationUtil.getMacAddress()
				+ "&fromApp=1&userType=" + userType;
		LogUtil.debug(TAG, "params = " + params);
		return params;
	}

	/**
	 * Unlike the path methods, this builds the object even with a blank token or no user; the user
	 * fields are then absent.
	 */
	public static JSONObject getPublicH5Object() {
		String token = TokenUtil.Companion.getInstance().getToken();
		UserInfo user = BaseApplication.getCurrentUser();
		JSONObject paramObj = new JSONObject();
		try {
			// In org.json, put with a null value removes the key, so a null token or phone leaves
			// no entry rather than a null one.
			paramObj.put("token", token);
			paramObj.put("statusHeight", 45);
			paramObj.put("timeMillis", TimeUtil.now());
			paramObj.put("fromApp", 1);
			paramObj.put("appTerminal", "Android");
			if (user != null) {
				paramObj.put("phone", user.phone);
				paramObj.put("userType", user.type);
				paramObj.put("sellerId", user.sellerUserId);
				paramObj.put("userId", user.id);
				paramObj.put("sellerType", user.sellerType);
			}

			// A failure reading the version is caught here, so the object is still returned, only
			// without appVersion.
			try {
				paramObj.put("appVersion", DeviceConfigurationUtil.getAppVersionName(BaseApplication.getAppContext()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (JSONException e) {
			// A JSON error from the other puts is rethrown unchecked, so callers get either the
			// filled object or an exception.
			throw new RuntimeException(e);
		}

		LogUtil.debug(TAG, "getPublicH5Obj = " + paramObj);
		return paramObj;
	}

	/**
	 * Flattens a JSON object into key=value pairs joined by "&", with no leading "?" or "&".
	 * Example: {"token":"t","fromApp":1} gives "token=t&fromApp=1", because getString turns the
	 * number into text. A null object gives "".
	 */
	public static String toQueryString(JSONObject paramObj) {
		if (paramObj == null) {
			return "";
		}

		StringBuilder builder = new StringBuilder();
		// Pairs come out in whatever order keys() yields, so callers should not rely on any key
		// being at a fixed position.
		Iterator<String> it = paramObj.keys();

		while (it.hasNext()) {
			String key = it.next();
			LogUtil.debug(TAG, "obj key = " + key);
			if (paramObj.has(key)) {
				try {
					String value = paramObj.getString(key);
					LogUtil.debug(TAG, "obj key = " + key + " - value = " + value);
					// The separator is written only before the second and later pairs. A key whose
					// getString fails is skipped before anything is appended, so no stray "&" is
					// left.
					if (builder.length() > 0) {
						builder.append("&");
					}
					builder.append(key).append("=").append(value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		String paramsStr = builder.toString();
		LogUtil.debug(TAG, "obj paramsStr = " + paramsStr + "\n - paramsObj = " + paramObj.toString());
		return paramsStr;
	}

	/**
	 * Unlike the other path methods, a blank token returns "" without a toast, and a missing user
	 * is not checked; the sellerId value is then empty. The result looks like
	 * "token=...&timestamp=...&statusHeight=45&sellerId=...&appVersion=...&appTerminal=Android".
	 */
	@Deprecated
	public static String getFinalParams(Context context) {
		String token = TokenUtil.Companion.getInstance().getToken();
		if (TextUtil.isBlankOrNullString(token)) {
			return "";
		}

		String finalParams = buildSellerParams(token, TimeUtil.now(), 45) + getAppInfoParams(context);
		LogUtil.debug(TAG, "finalParams = " + finalParams);
		return finalParams;
	}

	/**
	 * Returns the seller id as text, or "" with no user. buildSellerParams relies on this, so
	 * sellerId= is left empty instead of the call failing.
	 */
	public static String getSellerUserId() {
		UserInfo user = BaseApplication.getCurrentUser();
		if (user == null) {
			return "";
		}
		return "" + user.sellerUserId;
	}

	@Deprecated
	public static String getUserId() {
		UserInfo user = BaseApplication.getCurrentUser();
		if (user == null) {
			return "";
		}
		return "" + user.id;
	}

	/**
	 * Always begins with "&userId=", so with no user the result is "&userId=" and the caller's
	 * query ends in an empty userId.
	 */
	@Deprecated
	public static String getUserIdParam() {
		String str = "&userId=" + getUserId();
		LogUtil.debug(TAG, "userIdStr = " + str);
		return str;
	}

	/**
	 * @param token			token令牌值
	 * @param statusHeight	状态栏高度
	 * @param phone			登陆手机号
	 * @param timeMillis	时间毫秒值
	 * @return				"token=%s&statusHeight=%d&phone=%s&timeMillis=%d&pinganPay=1&userId=%s"
	 */
	@Deprecated
	public static String buildPinganParams(String token, int statusHeight, String phone, long timeMillis) {
		// The user id part goes straight after pinganPay=1 because getUserIdParam supplies its own
		// leading "&".
		String params = "token=" + token + "&statusHeight=" + statusHeight
				+ "&phone=" + phone + "&timeMillis=" + timeMillis + "&pinganPay=1" + getUserIdParam();
		LogUtil.debug(TAG, "params = " + params);
		return params;
	}

	/**
	 * @param token			token令牌值
	 * @param timestamp		当前时间毫秒值
	 * @param statusHeight	状态栏高度
	 * @return				"token=%s&timestamp=%s&statusHeight=%s&sellerId=%s";
	 */
	@Deprecated
	public static String buildSellerParams(String token, long timestamp, int statusHeight) {
		// sellerId is read from the current user at call time, not passed in.
		String params = "token=" + token + "&timestamp=" + timestamp + "&statusHeight=" + statusHeight + "&sellerId=" + getSellerUserId();
		LogUtil.debug(TAG, "params = " + params);
		return params;
	}

	/**
	 * @param token 		token令牌值
	 * @param statusHeight	状态栏高度
	 * @param phone			登陆手机号
	 * @param type			type值
	 * @param timeMillis	当前时间毫秒值
	 * @return				"token=%s&statusHeight=%d&phone=%s&type=%d&timeMillis=%d&pinganPay=1&userId=%s"
	 */
	@Deprecated
	public static String buildTypeParams(String token, int statusHeight, String phone, long timeMillis, int type) {
		// Same shape as buildPinganParams, with an extra type parameter placed after phone.
		String params = "token=" + token + "&statusHeight=" + statusHeight
				+ "&phone=" + phone + "&type=" + type + "&timeMillis=" + timeMillis + "&pinganPay=1" + getUserIdParam();
		LogUtil.debug(TAG, "params = " + params);
		return params;
	}

	/**
	 * @param token			token令牌值
	 * @param statusHeight	状态栏高度
	 * @param phone			登陆手机号
	 * @param timeMillis	当前时间毫秒值
	 * @param transactionId 交易id
	 * @return				"token=%s&statusHeight=%d&phone=%s&timeMillis=%d&fromApp=1&transactionId=%s"
	 */
	@Deprecated
	public static String buildTransactionParams(String token, int statusHeight, String phone, long timeMillis, String transactionId) {
		String params = "token=" + token + "&statusHeight=" + statusHeight
				+ "&phone=" + phone + "&timeMillis=" + timeMillis + "&fromApp=1&transactionId=" + transactionId;
		LogUtil.debug(TAG, "params = " + params);
		return params;
	}

	/**
	 * @param token			token令牌值
	 * @param statusHeight	状态栏高度
	 * @param phone			登陆手机号
	 * @param timeMillis	当前时间毫秒值
	 * @param orderNo		交易订单编号
	 * @return				"token=%s&statusHeight=%d&phone=%s&type=2&orderNo=%s&timeMillis=%d&pinganPay=1&userId=%s"
	 */
	@Deprecated
	public static String buildOrderParams(String token, int statusHeight, String phone, long timeMillis, String orderNo) {
		// type is fixed at 2 here, unlike buildTypeParams where the caller chooses it.
		String params = "token=" + token + "&statusHeight=" + statusHeight
				+ "&phone=" + phone + "&type=2&orderNo=" + orderNo + "&timeMillis=" + timeMillis + "&pinganPay=1" + getUserIdParam();
		LogUtil.debug(TAG, "params = " + params);
		return params;
	}

	/**
	 * Builds the query through a JSONObject and toQueryString instead of concatenation. It fixes
	 * bindType at 1 and adds the MAC address.
	 */
	@Deprecated
	public static String getBindCardPath(String bindCardBasePath) {
		String token = TokenUtil.Companion.getInstance().getToken();
		if (TextUtil.isBlankOrNullString(token)) {
			ToastUtils.showCenterToast("获取登录信息失败");
			return "";
		}

		UserInfo user = BaseApplication.getCurrentUser();
		if (user == null || TextUtil.isBlankOrNullString(user.phone)) {
			ToastUtils.showCenterToast("获取登录信息失败");
			return "";
		}

		String macAddress = DeviceConfigurationUtil.getMacAddress();
		JSONObject paramObj = new JSONObject();
		try {
			paramObj.put("token", token);
			paramObj.put("statusHeight", 39);
			paramObj.put("phone", user.phone);
			paramObj.put("timeMillis", TimeUtil.now());
			paramObj.put("macAddress", macAddress);
			paramObj.put("fromApp", 1);
			paramObj.put("userType", user.type);
			paramObj.put("bindType", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// toQueryString adds no separator in front, so bindCardBasePath must already end with
		// whatever should come before the first parameter.
		String path = bindCardBasePath + toQueryString(paramObj);
		LogUtil.debug(TAG, "band card path = " + path);
		return path;
	}

	@Deprecated
	public static String getDepositPathWithPrefix(String depositSettingBasePath) {
		String token = TokenUtil.Companion.getInstance().getToken();
		if (TextUtil.isBlankOrNullString(token)) {
			ToastUtils.showCenterToast("获取登录信息失败");
			return "";
		}
		UserInfo user = BaseApplication.getCurrentUser();
		if (user == null || TextUtil.isBlankOrNullString(user.phone)) {
			ToastUtils.showCenterToast("获取登录信息失败");
			return "";
		}

		String phone = user.phone;
		int statusHeight = 39;

		// Same checks as getDepositPath, but the caller supplies the base path. The query comes
		// from buildTokenParams, which adds the MAC address and the user type.
		String path = depositSettingBasePath + buildTokenParams(token, statusHeight, phone, TimeUtil.now(), user.type);
		LogUtil.debug(TAG, "deposit path = " + path);
		return path;
	}
}
