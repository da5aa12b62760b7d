/*
 * Fetches and parses the after-sale detail for one merchandise item, and sends the follow-up
 * after-sale actions: uploading a courier number, agreeing to a make-up, applying to return goods,
 * plus an address lookup. Each request builds a query or JSON body, then computes an MD5 signature
 * over the same fields as key=value pairs joined by & in alphabetical key order, followed by a
 * fixed suffix. It sends them through NetRequestTool with the current timestamp and reads the JSON
 * envelope, where code "0000" means success. Only the detail fetch is asynchronous: it publishes
 * through the LiveData that getLiveData creates, while the other public methods block the calling
 * thread and return their result directly.
 */
package com.dh.auction.ui.personalcenter.ams;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.AmsAddressBean;
import com.dh.auction.bean.ams.AMSDetail;
import com.dh.auction.bean.ams.AfterListItem;
import com.dh.auction.bean.ams.AfterSaleOrderDTO;
import com.dh.auction.bean.ams.AfterSaleOrderRecordDTO;
import com.dh.auction.bean.ams.LockedMerchandiseDTO;
import com.dh.auction.bean.ams.SellerAfterSaleItem;
import com.dh.auction.bean.mysale.AfterSaleAuditBasisRecordDTO;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

public class AMSInformationViewModel extends ViewModel {

    private final static String TAG = "AMSInformationViewModel";

    /**
     * Created lazily by getLiveData and null until then; getAMSInfo discards its result while this
     * is still null.
     */
    private MutableLiveData<AMSDetail> mLiveData;

    /**
     * Returns the same instance on every call, so observers added before or after a fetch share
     * one stream.
     */
    public LiveData<AMSDetail> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * Returns at once; the request, parsing and publishing happen on the disk executor, never on
     * the caller's thread.
     */
    public void getAMSInfo(String oldMerchandiseId) {

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {

            String timestamp = TimeUtil.currentTimeString();
            String params = getParams(oldMerchandiseId);
            // The signature covers only oldMerchandiseId; the timestamp is handed to the request
            // tool separately.
            String sign = getSign(oldMerchandiseId);

            String resultStr = NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, sign, ApiUrls.afterSaleMerchandiseOneUrl + params);
            AMSDetail displayBean = parseResult(resultStr);
            // If getLiveData was never called, the parsed detail is dropped here.
            if (mLiveData == null) {
                return;
            }
            // postValue is needed because this runs on a background thread; several quick posts
            // may coalesce, so observers can see only the latest.
            mLiveData.postValue(displayBean);
        });
    }


    /**
     * 获取售后状态对应的文字
     */
    public String getSaleStatusStr(int status) {
        // Default label for any status not matched below, such as 3, 4 or 8; statuses 7, 9, 10 and
        // 11 all share one label.
        String statusStr = "售后";
        switch (status) {
            case 1:
                statusStr = "售后已提交";
                break;
            case 2:
                statusStr = "售后待确认";
                break;
            case 7:
            case 9:
            case 10:
            case 11:
                statusStr = "售后处理中";
                break;
            case 5:
                statusStr = "售后结束";
                break;
            case 6:
                statusStr = "售后待收货";
                break;
        }
        LogUtil.debug(TAG, "status = " + status + " - statusStr = " + statusStr);
        return statusStr;
    }


    /**
     * Never returns null: a blank response, a missing code or data key, or a non-"0000" code each
     * yield a fresh AMSDetail. On success the code field is set to "0000", which is how a filled
     * bean differs from the empty default.
     */
    private AMSDetail parseResult(String resultStr) {
        LogUtil.debug(TAG, "result = " + resultStr);

        AMSDetail displayBean = new AMSDetail();

        if (TextUtil.isBlankOrNullString(resultStr)) {
            return displayBean;
        }

        JSONObject resultObj;
        try {
            resultObj = new JSONObject(resultStr);
            if (!resultObj.has("code") || !resultObj.has("data")) {
                return displayBean;
            }

            // On a failure code the server's message, if present, is toasted and the empty bean
            // returned.
            if (!resultObj.getString("code").equals("0000")) {
                if (resultObj.has("message")) {
                    ToastUtils.showCenterToast(resultObj.getString("message"));
                }

                return displayBean;
            }

            try {
                // Gson fills whatever fields match the data object. A parse error is only printed,
                // the empty bean is kept, and the manual extraction below still runs.
                AMSDetail temp = new Gson().fromJson(resultObj.getString("data"), AMSDetail.class);
                if (temp != null) {//保证displayBean不为空
                    displayBean = temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set before reading data as an object, so a JSONException on the next line (data
            // holding JSON null or a non-object) still returns a bean flagged as success.
            displayBean.code = "0000";

            JSONObject jsonData = resultObj.getJSONObject("data");
            if (TextUtil.isBlankOrNullString(jsonData.toString())) {
                return displayBean;
            }

            // Every section is optional and stays null when its key is absent. A key present with
            // a value of the wrong type makes getJSONObject or getJSONArray throw, which skips all
            // remaining sections.
            JSONObject lockedMerchandiseDTO = null;
            if (jsonData.has("lockedMerchandiseDTO")) {
                lockedMerchandiseDTO = jsonData.getJSONObject("lockedMerchandiseDTO");
            }
            JSONObject afterSaleOrderDTO = null;
            if (jsonData.has("afterSaleOrderDTO")) {
                afterSaleOrderDTO = jsonData.getJSONObject("afterSaleOrderDTO");
            }
            JSONObject afterSaleOrderRecordDTO = null;
            if (jsonData.has("afterSaleOrderRecordDTO")) {
                afterSaleOrderRecordDTO = jsonData.getJSONObject("afterSaleOrderRecordDTO");
            }
            JSONArray afterSaleInformationDTOList = null;
            if (jsonData.has("afterSaleInformationDTOList")) {
                afterSaleInformationDTOList = jsonData.getJSONArray("afterSaleInformationDTOList");
            }

            JSONArray sellerAfterSaleList = null;
            if (jsonData.has("sellerAfterSaleInformationDTOList")) {
                sellerAfterSaleList = jsonData.getJSONArray("sellerAfterSaleInformationDTOList");
            }

            JSONArray afterSaleAuditBasisRecordDTOs = null;
            if (jsonData.has("afterSaleAuditBasisRecordDTOList")) {
                afterSaleAuditBasisRecordDTOs = jsonData.getJSONArray("afterSaleAuditBasisRecordDTOList");
            }

            Gson gson = new Gson();
            if (jsonData.has("biddingOrderDTO")) {
                // Parsed only when the value's string form is not blank.
                if (!TextUtil.isBlankOrNullString(jsonData.getString("biddingOrderDTO"))) {
                    displayBean.biddingOrderDTO = new Gson().fromJson(jsonData.getString("biddingOrderDTO"), AMSDetail.BiddingOrderDTO.class);
                }
            }

            if (lockedMerchandiseDTO != null) {
                // These flattened copies overwrite anything Gson set under the same field names; a
                // missing key becomes an empty string.
                displayBean.merchandiseId = lockedMerchandiseDTO.has("merchandiseId") ? lockedMerchandiseDTO.getString("merchandiseId") : "";
                displayBean.evaluationLevel = lockedMerchandiseDTO.has("evaluationLevel") ? lockedMerchandiseDTO.getString("evaluationLevel") : "";
                // A missing or blank transactionPrice gives 0. Otherwise getLong is used, so
                // "12800" gives 12800L, while a non-numeric string throws and aborts every later
                // section.
                displayBean.transactionPrice = !lockedMerchandiseDTO.has("transactionPrice") || TextUtil.isBlankOrNullString(lockedMerchandiseDTO.getString("transactionPrice")) ? 0L : lockedMerchandiseDTO.getLong("transactionPrice");
                displayBean.skuDesc = lockedMerchandiseDTO.has("skuDesc") ? lockedMerchandiseDTO.getString("skuDesc") : "";
                displayBean.model = lockedMerchandiseDTO.has("model") ? lockedMerchandiseDTO.getString("model") : "";
                displayBean.specDesc = lockedMerchandiseDTO.has("specDesc") ? lockedMerchandiseDTO.getString("specDesc") : "";
                // The whole section is also kept as a typed object next to the flattened fields.
                displayBean.lockedMerchandiseDTO = gson.fromJson(lockedMerchandiseDTO.toString(), LockedMerchandiseDTO.class);
            } else {
                LogUtil.debug(TAG, "lockedMerchandiseDTO null");
            }

            if (afterSaleOrderDTO != null) {
                // A getString on a key holding JSON null yields the text "null" rather than an
                // empty string.
                displayBean.orderNo = afterSaleOrderDTO.has("orderNo") ? afterSaleOrderDTO.getString("orderNo") : "";
                displayBean.oldMerchandiseId = afterSaleOrderDTO.has("oldMerchandiseId") ? afterSaleOrderDTO.getString("oldMerchandiseId") : "";
                displayBean.saleCategory = afterSaleOrderDTO.has("saleCategory") ? afterSaleOrderDTO.getString("saleCategory") : "";
                displayBean.afterSaleOrderDTO = gson.fromJson(afterSaleOrderDTO.toString(), AfterSaleOrderDTO.class);
            } else {
                LogUtil.debug(TAG, "afterSaleOrderDTO null");
            }

            if (afterSaleOrderRecordDTO != null) {
                displayBean.saleOrderNo = afterSaleOrderRecordDTO.has("saleOrderNo") ? afterSaleOrderRecordDTO.getString("saleOrderNo") : "";
                displayBean.record = afterSaleOrderRecordDTO.has("record") ? afterSaleOrderRecordDTO.getString("record") : "";
                displayBean.remark = afterSaleOrderRecordDTO.has("remark") ? afterSaleOrderRecordDTO.getString("remark") : "";
                displayBean.afterSaleOrderRecordDTO = gson.fromJson(afterSaleOrderRecordDTO.toString(), AfterSaleOrderRecordDTO.class);
            } else {
                LogUtil.debug(TAG, "afterSaleOrderRecordDTO null");
            }

            if (afterSaleInformationDTOList != null) {

                AfterListItem afterListItem;
                for (int i = 0; i < afterSaleInformationDTOList.length(); i++) {
                    // Each array element is converted on its own and appended in array order.
                    afterListItem = gson.fromJson(afterSaleInformationDTOList.get(i).toString(), AfterListItem.class);
                    LogUtil.debug(TAG, "afterListItem = " + i + " - " + afterListItem.toString());
                    displayBean.afterSaleList.add(afterListItem);
                }
            } else {
                LogUtil.debug(TAG, "afterSaleInformationDTOList null");
            }

            if (sellerAfterSaleList != null) {
                SellerAfterSaleItem sellerAfterSaleItem;
                for (int i = 0; i < sellerAfterSaleList.length(); i++) {
                    // Same per-element conversion as above, appended in server order.
                    sellerAfterSaleItem = gson.fromJson(sellerAfterSaleList.get(i).toString(), SellerAfterSaleItem.class);
                    LogUtil.debug(TAG, "sellerAfterSaleItem = " + i + " - " + sellerAfterSaleList.get(i).toString());
                    displayBean.sellerAfterSaleInformationDTOList.add(sellerAfterSaleItem);
                }
            } else {
                LogUtil.debug(TAG, "sellerAfterSaleInformationDTOList null");
            }

            if (afterSaleAuditBasisRecordDTOs != null) {
                AfterSaleAuditBasisRecordDTO recordDTO;
                for (int i = 0; i < afterSaleAuditBasisRecordDTOs.length(); i++) {
                    // Same per-element conversion as above, appended in server order.
                    recordDTO = gson.fromJson(afterSaleAuditBasisRecordDTOs.get(i).toString(), AfterSaleAuditBasisRecordDTO.class);
                    LogUtil.debug(TAG, "sellerAfterSaleItem = " + i + " - " + afterSaleAuditBasisRecordDTOs.get(i).toString());
                    displayBean.afterSaleAuditBasisRecordDTOList.add(recordDTO);
                }
            } else {
                LogUtil.debug(TAG, "sellerAfterSaleInformationDTOList null");
            }

            // False when the key is absent; getBoolean also accepts the strings "true" and "false"
            // and throws on anything else.
            displayBean.overEndTimeFlag = jsonData.has("overEndTimeFlag") && jsonData.getBoolean("overEndTimeFlag");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return displayBean;
    }

    /**
     * The id is inserted as given, e.g. "M1" gives "?oldMerchandiseId=M1".
     */
    private String getParams(String oldMerchandiseId) {
        String params = "?" + "oldMerchandiseId=" + oldMerchandiseId;
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * For id "M1" the hashed text is "oldMerchandiseId=M1&" plus the fixed suffix; unlike
     * getMakeUpSign, the hex is not uppercased.
     */
    private String getSign(String oldMerchandiseId) {
        StringBuffer sb = new StringBuffer();
        sb.append("oldMerchandiseId");
        sb.append("=");
        sb.append(oldMerchandiseId);
        sb.append("&");
        sb.append("SIGN_SECRET_PLACEHOLDER");
        String md5 = HashUtils.md5Hex(sb.toString());
        LogUtil.debug(TAG, "md5 = " + md5);
        return md5;
    }

    /**
     * For type 2 and timestamp T this gives "?type=2&timestamp=T"; the timestamp also goes into
     * the signature below.
     */
    private String getAddressParamStr(int type, String timestamp) {
        String paramsStr = new StringBuffer()
                .append("?type=")
                .append(type)
                .append("&timestamp=" + timestamp)
                .toString();
        LogUtil.debug(TAG, "getAddress paramsStr = " + paramsStr);
        return paramsStr;
    }

    /**
     * Keys appear in alphabetical order, timestamp before type, which is the reverse of the query
     * string: type 2 hashes "timestamp=T&type=2&" plus the suffix.
     */
    private String getAddressSign(int type, String timestamp) {
        String sign = new StringBuffer()
                .append("timestamp=")
                .append(timestamp)
                .append("&").append("type=" + type)
                .append("&")
                .append("SIGN_SECRET_PLACEHOLDER").toString();
        String md5 = HashUtils.md5Hex(sign);
        LogUtil.debug(TAG, "getAddress md5 = " + md5);
        return md5;
    }


    /**
     * Blocks the calling thread until the response arrives, and returns null on any failure. The
     * same timestamp feeds the query, the signature and the request.
     */
    public AmsAddressBean getAddress(int type) {
        String timestamp = TimeUtil.currentTimeString();
        String paramStr = getAddressParamStr(type, timestamp);
        String sign = getAddressSign(type, timestamp);

        String path = "api/dh/auction/address" + paramStr;
        LogUtil.debug(TAG, "getAddress path = " + path);
        String resultStr = NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, sign, path);
        return parseAddressResult(resultStr);
    }

    /**
     * Returns null for a blank response, a missing code or data key, a non-"0000" code, or any
     * exception, which is swallowed here. A non-blank message is toasted even when the code is
     * "0000".
     */
    private AmsAddressBean parseAddressResult(String result) {
        LogUtil.debug(TAG, "getAddress result = " + result);

        AmsAddressBean bean = null;

        if (TextUtil.isBlankOrNullString(result)) {
            return bean;
        }

        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(result);
            if (!jsonObj.has("code") || !jsonObj.has("data")) {
                return bean;
            }

            if (jsonObj.has("message") && !TextUtil.isBlankOrNullString(jsonObj.getString("message"))) {
                ToastUtils.showCenterToast(jsonObj.getString("message"));
            }

            if (!jsonObj.getString("code").equals("0000")) {
                return bean;
            }

            bean = new Gson().fromJson(jsonObj.getString("data"), AmsAddressBean.class);

        } catch (Exception e) {
        }
        return bean;
    }

    /**
     * 上传物流单号
     */
    public boolean uploadLogNo(AMSDetail detail, String expressOrder) {
        String timestamp = TimeUtil.currentTimeString();
        String params = getLogParams(detail, expressOrder);
        String sign = getLogSign(detail, expressOrder);

        String resultStr = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, ApiUrls.afterSaleExpressNoUrl, params);
        return parseLogUploadResult(resultStr);
    }

    /**
     * The body holds the courier number and the sale order number; the same two values, in
     * alphabetical key order, form the signature below.
     */
    private String getLogParams(AMSDetail detail, String expressOrder) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("expressOrder", expressOrder);
            jsonBody.put("saleOrderNo", detail.saleOrderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonBody.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;

    }

    /**
     * For courier number E1 and sale order S1 the hashed text is "expressOrder=E1&saleOrderNo=S1&"
     * plus the suffix.
     */
    private String getLogSign(AMSDetail detail, String expressOrder) {
        StringBuffer sb = new StringBuffer();
        sb.append("expressOrder");
        sb.append("=");
        sb.append(expressOrder);
        sb.append("&");
        sb.append("saleOrderNo" + "=" + detail.saleOrderNo);
        sb.append("&");
        sb.append("SIGN_SECRET_PLACEHOLDER");

        String md5 = HashUtils.md5Hex(sb.toString());
        LogUtil.debug(TAG, "md5 = " + md5);
        return md5;
    }

    /**
     * Only code is required, not data. A non-blank message is toasted before the code is checked,
     * so it appears on success and failure alike. applyReturnOfGoods also uses this check.
     */
    private boolean parseLogUploadResult(String result) {
        LogUtil.debug(TAG, "result = " + result);

        if (TextUtil.isBlankOrNullString(result)) {
            return false;
        }

        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(result);
            if (!jsonObj.has("code")) {
                return false;
            }

            if (jsonObj.has("message") && !TextUtil.isBlankOrNullString(jsonObj.getString("message"))) {
                ToastUtils.showCenterToast(jsonObj.getString("message"));
            }

            if (jsonObj.getString("code").equals("0000")) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 同意拟补
     */
    public boolean agreeMakeUp(AMSDetail detail) {
        String timestamp = TimeUtil.currentTimeString();
        String params = getMakeUpParams(detail);
        String sign = getMakeUpSign(detail);

        String resultStr = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, ApiUrls.afterSaleOrderMakeupUrl, params);
        return parseMakeResult(resultStr);

    }

    private String getMakeUpParams(AMSDetail detail) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("orderNo", detail.orderNo);
            // When afterSaleOrderDTO is null, returnMoney and saleBiddingNo become empty strings,
            // the same values getMakeUpSign uses, so body and signature agree.
            jsonBody.put("returnMoney", detail.afterSaleOrderDTO == null ? "" :  detail.afterSaleOrderDTO.returnMoney);
            jsonBody.put("oldMerchandiseId", detail.oldMerchandiseId);
            jsonBody.put("saleBiddingNo", detail.afterSaleOrderDTO != null ? detail.afterSaleOrderDTO.saleBiddingNo : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonBody.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * Four fields in alphabetical key order. With no afterSaleOrderDTO, ids M and O give
     * "oldMerchandiseId=M&orderNo=O&returnMoney=&saleBiddingNo=&" plus the suffix. This is the
     * only signature here that is uppercased.
     */
    private String getMakeUpSign(AMSDetail detail) {

        StringBuffer sb = new StringBuffer();
        sb.append("oldMerchandiseId");
        sb.append("=");
        sb.append(detail.oldMerchandiseId);
        sb.append("&");
        sb.append("orderNo" + "=" + detail.orderNo);
        sb.append("&");
        sb.append("returnMoney" + "=" + (detail.afterSaleOrderDTO == null ? "" : detail.afterSaleOrderDTO.returnMoney));
        sb.append("&");
        sb.append("saleBiddingNo" + "=" + (detail.afterSaleOrderDTO == null ? "" :detail.afterSaleOrderDTO.saleBiddingNo));
        sb.append("&");
        sb.append("SIGN_SECRET_PLACEHOLDER");

        String md5 = HashUtils.md5Hex(sb.toString()).toUpperCase();
        LogUtil.debug(TAG, "md5 = " + md5);
        return md5;

    }

    /**
     * Success returns before any toast, so the server message is shown only on failure, unlike
     * parseLogUploadResult.
     */
    private boolean parseMakeResult(String result) {
        LogUtil.debug(TAG, "result = " + result);

        if (TextUtil.isBlankOrNullString(result)) {
            return false;
        }

        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(result);
            if (jsonObj.has("code") && jsonObj.getString("code").equals("0000")) {
                return true;
            }

            if (jsonObj.has("message") && !TextUtil.isBlankOrNullString(jsonObj.getString("message"))) {
                ToastUtils.showCenterToast(jsonObj.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 申请返货
     */
    public synchronized boolean applyReturnOfGoods(String orderNo) {
        String timestamp = TimeUtil.currentTimeString();
        String params = getApplyReturnParams(orderNo);
        String sign = getApplyReturnSign(orderNo);

        String resultStr = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, "api/dh/auction/afterSale/order/apply/returngoods", params);
        boolean success = parseLogUploadResult(resultStr);
        LogUtil.debug(TAG, "success = " + success);
        return success;
    }

    /**
     * Produces {"orderNo":...}; any exception from put is ignored, which would leave the body as
     * "{}".
     */
    private String getApplyReturnParams(String orderNo) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("orderNo", orderNo);
            LogUtil.debug(TAG, "orderNo = " + orderNo);
        } catch (Exception e) {
        }
        String params = jsonBody.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;


    }

    /**
     * The signature covers only orderNo, e.g. "orderNo=O1&" plus the suffix.
     */
    private String getApplyReturnSign(String orderNo) {
        StringBuffer sb = new StringBuffer();
        sb.append("orderNo");
        sb.append("=");
        sb.append(orderNo);
        sb.append("&");
        sb.append("SIGN_SECRET_PLACEHOLDER");
        String md5 = HashUtils.md5Hex(sb.toString());
        LogUtil.debug(TAG, "md5 = " + md5);
        return md5;
    }
}
