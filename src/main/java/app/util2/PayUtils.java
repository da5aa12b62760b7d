/*
 * Sends signed order-operation requests and reads their JSON replies, showing server messages as
 * toasts. Each submit call takes one timestamp string and builds from it a JSON body and an MD5
 * sign over the same fields. It posts them through NetRequestTool and passes the raw reply to a
 * parser. The parser returns true only when a code of "0000" is found.
 */
package app.util2;

import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;

public class PayUtils {
	private static final String TAG = "PayUtils";
	
	/**
	 * 提交处理请求
	 * @param orderNo	订单号
	 * @param url		请求URL
	 * @param operation	操作值
	 * @return			请求是否成功
	 */
	public static boolean submitPayOperation(String orderNo, String url, boolean operation) {
        // One timestamp is reused for the body, the sign and the request, so all three carry the
        // same value; reading the clock twice could make them differ.
        String timestamp = TimeUtil.currentTimeString();
        String bodyStr = buildOperationParams(timestamp, orderNo, operation);
        String sign = buildOperationSign(timestamp, orderNo, operation);
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        String result = netRequestTool.postRequest(timestamp, sign, url, bodyStr);
        // Passes false, so only the top-level code decides the result.
        return parsePayResponse(result, false);
	}

	/**
	 * 处理请求结果
	 * @param result		请求结果
	 * @param isActivity	是否同时解析data字段
	 * @return				请求是否成功
	 */
	public static boolean parsePayResponse(String result, boolean isActivity) {
        // With isActivity set, the text of the data field is parsed as a second JSON object. Its
        // own data text is toasted, and a code of "0000" there returns true; otherwise the
        // top-level code decides. Example: {"code":"1","data":"{\"code\":\"0000\"}"} returns true
        // with isActivity and false without it. A data field that is not valid JSON ends in false
        // even when the outer code is "0000".
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return false;
        }
        try {
			JSONObject resultObj = new JSONObject(result);
			// Any non-blank message is shown whether or not the call succeeded.
			if (resultObj.has("message") && !TextUtil.isBlankOrNullString(resultObj.getString("message"))) {
				ToastUtils.showCenterToast(resultObj.getString("message"));
			}
			if (isActivity && resultObj.has("data")) {
				String dataStr = resultObj.getString("data");
				LogUtil.debug(TAG, "dataStr = " + dataStr);
				if (!TextUtil.isBlankOrNullString(dataStr)) {
					JSONObject dataObj = new JSONObject(dataStr);
					if (dataObj.has("data") && !TextUtil.isBlankOrNullString(dataObj.getString("data"))) {
						ToastUtils.showCenterToast(dataObj.getString("data"));
					}
					if(dataObj.has("code") && dataObj.getString("code").equals("0000")){
						return true;
					}
				}
			}

			return resultObj.has("code") && (resultObj.getString("code").equals("0000"));
		} catch (JSONException e) {
			e.printStackTrace();
        }
        return false;
	}

	/**
	 * 处理确定收货请求结果
	 * @param result		请求结果
	 * @return				请求是否成功
	 */
	public static boolean parseReceiveResponse(String result) {
        // Shows at most one toast per call: the success text, the server message, or the generic
        // failure text.
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            ToastUtils.showCenterToast("确认收货失败");
            return false;
        }
        try {
			JSONObject resultObj = new JSONObject(result);
			if (resultObj.has("code") && resultObj.getString("code").equals("0000")) {
				ToastUtils.showToast("收货成功");
				return true;
			}
			// A message that is present but blank returns false with no visible toast, because the
			// toast helpers ignore blank text.
			if (resultObj.has("message")) {
				ToastUtils.showCenterToast(resultObj.getString("message"));
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
        }

        ToastUtils.showCenterToast("确认收货失败");
        return false;
	}

	/**
	 * 请求参数
	 * @param timestamp		时间戳
	 * @param orderNo		订单号
	 * @param operation		是否操作
	 * @return				构造的参数串
	 */
	public static String buildOperationParams(String timestamp, String orderNo, boolean operation) {
		JSONObject paramObj = new JSONObject();
		try {
			// The keys operation, orderNo and timestamp are the same fields and values that
			// buildOperationSign hashes.
			paramObj.put("operation", operation);
			paramObj.put("orderNo", orderNo);
			paramObj.put("timestamp", timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String paramsStr = paramObj.toString();
		LogUtil.debug(TAG, "params = " + paramsStr);
		return paramsStr;
	}

	/**
	 * 构造sign字符串
	 * @param timestamp	时间戳
	 * @param orderNo	订单号
	 * @param operation	是否操作
	 * @return			sign字符串
	 */
	public static String buildOperationSign(String timestamp, String orderNo, boolean operation) {
		StringBuffer buffer = new StringBuffer();
		// The fields are written as key=value& in a fixed order, then the constant suffix is added
		// and the whole text is hashed with MD5. Example: operation true, orderNo "A1" and
		// timestamp "T" hash "operation=true&orderNo=A1&timestamp=T&" followed by the suffix.
		buffer.append("operation").append("=").append(operation).append("&")
				.append("orderNo").append("=").append(orderNo).append("&")
				.append("timestamp").append("=").append(timestamp).append("&")
				.append("YOUR_SIGN_SALT");
		String signStr = buffer.toString();
		// This hash is upper-cased, while buildIdSign returns the hex exactly as HashUtils
		// produces it; changing either case changes the sign that is sent.
		String md5Str = HashUtils.md5Hex(signStr).toUpperCase();
		LogUtil.debug(TAG, "md5 = " + md5Str);
		return md5Str;
	}

	/**
	 * 构造请求参数
	 * @param timestamp	时间戳
	 * @param id		请求标识
	 * @return			请求参数
	 */
	public static String buildIdParams(String timestamp, int id) {
		JSONObject paramObj = new JSONObject();
		try {
			paramObj.put("id", id);
			paramObj.put("timestamp", timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String paramsStr = paramObj.toString();
		LogUtil.debug(TAG, "params = " + paramsStr);
		return paramsStr;
	}

	/**
	 * 构造sign字符串
	 * @param timestamp	时间戳
	 * @param id	     请求标识
	 * @return			sign字符串
	 */
	public static String buildIdSign(String timestamp, int id) {
		StringBuffer buffer = new StringBuffer();
		// id is written as a decimal integer both here and in buildIdParams, so the body and the
		// sign must be built from the same id.
		buffer.append("id").append("=").append(id).append("&")
				.append("timestamp").append("=").append(timestamp).append("&")
				.append("YOUR_SIGN_SALT");
		String signStr = buffer.toString();
		String md5Str = HashUtils.md5Hex(signStr);
		LogUtil.debug(TAG, "md5 = " + md5Str);
		return md5Str;
	}

	/**
	 * 获取确认收货结果
	 * @param id	订单id
	 * @return		结果
	 */
	public static boolean submitConfirmById(int id) {
        // Same flow as submitPayOperation, but with an id body and sign, posted to the
        // receive-order URL and read by parseReceiveResponse.
        String timestamp = TimeUtil.currentTimeString();
        String bodyStr = buildIdParams(timestamp, id);
        String sign = buildIdSign(timestamp, id);
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        String result = netRequestTool.postRequest(timestamp, sign, ApiUrls.receiveOrderUrl, bodyStr);
        return parseReceiveResponse(result);
	}

	/**
	 * 提交处理请求
	 * @param orderNo	订单号
	 * @param operation	是否操作
	 * @return			请求是否成功
	 */
	public static boolean submitOperationTypeA(String orderNo, boolean operation) {
        // The two typed variants differ only in the URL they post to.
        return submitPayOperation(orderNo, ApiUrls.onePriceCancelOrderUrl, operation);
	}

	/**
	 * 提交处理请求
	 * @param orderNo	订单号
	 * @param operation	是否操作
	 * @return			请求是否成功
	 */
	public static boolean submitOperationTypeB(String orderNo, boolean operation) {
        return submitPayOperation(orderNo, ApiUrls.activitiesCancelOrderUrl, operation);
	}

}
