/*
 * Fetches payment-related data on a background executor and publishes each result through its own
 * LiveData: a purchase notice, wallet balances, a payment start result and a payment status. Every
 * request stamps a timestamp from TimeUtil and, for the payment calls, a signature computed by
 * ParamsCreator from the same params object. The request, parse and post steps all run on the disk
 * executor, so results are delivered with postValue. Each LiveData is created only by its public
 * getter, and the private setters drop results while it is still null, so observers must call the
 * getter before starting a load. Two static methods do the same wallet and payment work
 * synchronously for callers outside this ViewModel.
 */
package com.dh.auction.ui.order.pay;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.BuyNoticeBean;
import com.dh.auction.bean.NewWallet;
import com.dh.auction.bean.PingAnPayResult;
import com.dh.auction.bean.params.base.BaseParams;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.bean.params.bidding.PingAnPayParams;
import com.dh.auction.bean.params.bidding.PingAnPayParamsFee;
import com.dh.auction.bean.params.bidding.PingAnPayParamsFeeWithAddress;
import com.dh.auction.bean.params.bidding.PingAnPayResultParams;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import app.net.ApiUrls;

import security.RequestSigner;
import app.util2.ToastUtils;

public class OrderPayViewModel extends ViewModel {

    private static final String TAG = "OrderPayViewModel";
    /**
     * Each of these four fields stays null until its getter is first called; the matching setter
     * checks for null and discards the value rather than creating it.
     */
    private MutableLiveData<BuyNoticeBean> mBuyNoticeData;
    private MutableLiveData<PingAnPayResult> pingAnPayLiveData;
    private MutableLiveData<Integer> pingAnPayStatusLiveData;
    private MutableLiveData<NewWallet> newWalletLiveData;

    public LiveData<BuyNoticeBean> getBuyNoticeLiveData() {
        if (mBuyNoticeData == null) {
            mBuyNoticeData = new MutableLiveData<>();
        }
        return mBuyNoticeData;
    }

    public LiveData<NewWallet> getNewWalletLiveData() {
        if (newWalletLiveData == null) {
            newWalletLiveData = new MutableLiveData<>();
        }
        return newWalletLiveData;
    }

    public LiveData<PingAnPayResult> getPingAnLiveData() {
        if (pingAnPayLiveData == null) {
            pingAnPayLiveData = new MutableLiveData<>();
        }
        return pingAnPayLiveData;
    }

    /**
     * Looks up the status of an existing transaction by its id and posts an int to the status
     * LiveData, or -1 when the response is blank, unparsable or has no "status" field.
     */
    public void getPingAnPayFinalResult(String transactionId) {
        String paTimestamp = TimeUtil.currentTimeString();
        PingAnPayResultParams payResultParams = new PingAnPayResultParams();
        payResultParams.transactionId = transactionId;
        payResultParams.timestamp = paTimestamp;
        // The signature covers transactionId and timestamp, and the same paTimestamp string goes
        // into both the URL query and the request call, so the signed values match what the
        // request carries.
        String sign = ParamsCreator.getObjectSign(payResultParams);
        String paUrl = getPayResultUrl(transactionId, paTimestamp, ApiUrls.payResultUrl);

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().getRequest(paTimestamp, sign, paUrl);
            int payStatus = parsePingAnPayStatusResult(result);
            LogUtil.debug(TAG,"payStatus = " + payStatus);
            setPayStatus(payStatus);
        });
    }

    /**
     * Starts payment for a single order number and posts the parsed result, tagged with that order
     * number, to the payment LiveData.
     */
    public void getPingAnPayResult(String orderNo) {
        String paTimestamp = TimeUtil.currentTimeString();
        String paUrl = ApiUrls.paPayUrl;
        PingAnPayParams payParams = new PingAnPayParams();
        payParams.biddingOrderNos = getOrderNoArray(orderNo);
        payParams.timestamp = paTimestamp;
        // The body string and the signature come from the same payParams object, so any field
        // change must happen before both lines or the posted body and signature will disagree.
        String paParamStr = ParamsCreator.getObjectParams(payParams);
        String sign = ParamsCreator.getObjectSign(payParams);

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(paTimestamp, sign, paUrl, paParamStr);
            PingAnPayResult payResult = parsePingAnPayResult(result);
            // The parser always returns a new object, never null, so orderNo is attached even when
            // resultCode stays "-1".
            payResult.orderNo = orderNo;
            setPingAnPayResult(payResult);
        });
    }

    /**
     * Pays a fee for one merchandise id, choosing the params class by whether a return address is
     * supplied, and posts to the same LiveData as order payment.
     */
    public void getPingAnPayResultForFee(String merchandiseId, String returnAddressJson) {
        String paTimestamp = TimeUtil.currentTimeString();
        String paUrl = ApiUrls.serviceFeePayUrl;
        BaseParams payParams;
        if (TextUtil.isBlankOrNullString(returnAddressJson)) {
            PingAnPayParamsFee paParams = new PingAnPayParamsFee();
            paParams.merchandiseIdList = getOrderNoArray(merchandiseId);
            paParams.timestamp = paTimestamp;
            payParams = paParams;
        } else {
            PingAnPayParamsFeeWithAddress paParams = new PingAnPayParamsFeeWithAddress();
            paParams.merchandiseIdList = getOrderNoArray(merchandiseId);
            paParams.timestamp = paTimestamp;
            try {
                // If returnAddressJson is not valid JSON, the exception is printed, the address
                // field is left unset and the request is still sent with the id list and
                // timestamp.
                paParams.directSellerReturnAddressDTO = new JSONObject(returnAddressJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payParams = paParams;
        }
        String paParamStr = ParamsCreator.getObjectParams(payParams);
        // the unescaped parameter string is what gets posted
        String finalPaParamStr = RequestSigner.unescapeParams(paParamStr);
        LogUtil.debug(TAG,"paramsStr = " + paParamStr +
                "\n - unescapeParamsStr = " + finalPaParamStr);
        // The signature is taken from the params object, not from the unescaped string that is
        // posted.
        String sign = ParamsCreator.getObjectSign(payParams);

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(paTimestamp, sign, paUrl, finalPaParamStr);
            PingAnPayResult payResult = parsePingAnPayResult(result);
            // Results from this method carry merchandiseId while order payments carry orderNo,
            // which is how an observer of the shared LiveData can tell the two apart.
            payResult.merchandiseId = merchandiseId;
            setPingAnPayResult(payResult);
        });
    }

    public LiveData<Integer> getPingAnPayStatusLiveData() {
        if (pingAnPayStatusLiveData == null) {
            pingAnPayStatusLiveData = new MutableLiveData<>();
        }
        return pingAnPayStatusLiveData;
    }

    /**
     * Loads an article with a fixed id and an empty signature; when parseDataStr yields "", Gson
     * returns null and nothing is posted, so observers see no update on failure.
     */
    public void getBuyNoticeRichTxt() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String envStamp = TimeUtil.currentTimeString();

            String noticeUrl = ApiUrls.articleInfoUrl + "?id=79";
            String resultStr = NetRequestTool.getNetRequestToolInstance().getRequest(envStamp,"",noticeUrl);
            Gson gson = new Gson();
            String dataStr = parseDataStr(resultStr);
            BuyNoticeBean noticeBean = gson.fromJson(dataStr,BuyNoticeBean.class);
            if (noticeBean != null) {
                setResult(noticeBean);
            }
        });
    }

    /**
     * Returns the "data" field as a string only when "code" equals "0000"; a blank response,
     * malformed JSON, another code or a missing "data" key (its JSONException is caught) all give
     * "".
     */
    private String parseDataStr(String resultStr) {
        if (TextUtil.isBlankOrNullString(resultStr)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            String codeStr = jsonObject.getString("code");
            if (codeStr.equals("0000")) {
                return jsonObject.getString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Always posts a NewWallet, even when the request fails, in which case its fields keep their
     * defaults.
     */
    public void getNewWallet () {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            NewWallet mNewWallet = new NewWallet();
            getPingAnWallet(mNewWallet);
            LogUtil.debug(TAG, "mNewWallet = " + mNewWallet.toString());
            setNewWallet(mNewWallet);
        });
    }

    /**
     * Fills the given wallet in place and returns early at the first missing piece; the request
     * runs on the calling thread, which is why getNewWallet wraps it in the executor.
     */
    @Deprecated
    public static void getPingAnWallet(NewWallet mNewWallet) {
        if (mNewWallet == null) {
            return;
        }
        String timestamp = TimeUtil.currentTimeString();
        String url = ApiUrls.pinganWalletUrl;
        String result = NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, "", url);
        LogUtil.debug(TAG, "result bal = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code")) {
                return;
            }
            String code = jsonObject.getString("code");
            // Code and message are stored before the success check so a caller can read why a
            // non-"0000" response produced no balances.
            mNewWallet.pingAnResultCode = code;
            if (jsonObject.has("message")) {
                mNewWallet.message = jsonObject.getString("message");
            }
            if (!jsonObject.getString("code").equals("0000")) {
                return;
            }
            if (!jsonObject.has("data")) {
                return;
            }

            // Any JSONException from here on reaches the outer catch and stops parsing, so every
            // field after the failing one stays unset.
            JSONObject dataObject = jsonObject.getJSONObject("data");
            if (dataObject.has("openStatus")) {
                mNewWallet.openStatus = dataObject.getBoolean("openStatus");
            }
            // The value is first read as a string to skip blank entries; a non-numeric value makes
            // getInt throw into the outer catch, leaving the balances and bank-card flag unset.
            if (dataObject.has("paActivateIdentity") && !TextUtil.isBlankOrNullString(dataObject.getString("paActivateIdentity"))) {
                mNewWallet.paActivateIdentity = dataObject.getInt("paActivateIdentity");
            }
            // Each amount is read as a string and parsed in its own try, so "12.50" gives 12.5
            // while a bad value such as "abc" leaves only that one field at its default.
            if (dataObject.has("auctionAcctAvailBal")) {
                String availBalStr = dataObject.getString("auctionAcctAvailBal");
                LogUtil.debug(TAG, "availBalStr = " + availBalStr);
                try {
                    double availableB = Double.parseDouble(availBalStr);
                    mNewWallet.auctionAcctAvailBal = availableB;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (dataObject.has("auctionCashAmt")) {
                String cashAmtStr = dataObject.getString("auctionCashAmt");
                LogUtil.debug(TAG, "cashAmtStr = " + cashAmtStr);
                try {
                    double cashAmount = Double.parseDouble(cashAmtStr);
                    mNewWallet.auctionCashAmt = cashAmount;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (dataObject.has("sellerAcctAvailBal")) {
                String sellerAcctAvailBalStr = dataObject.getString("sellerAcctAvailBal");
                LogUtil.debug(TAG, "sellerAcctAvailBal = " + sellerAcctAvailBalStr);
                try {
                    double availableB = Double.parseDouble(sellerAcctAvailBalStr);
                    mNewWallet.sellerAcctAvailBal = availableB;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (dataObject.has("sellerCashAmt")) {
                String cashAmtStr = dataObject.getString("sellerCashAmt");
                LogUtil.debug(TAG, "sellerCashAmtStr = " + cashAmtStr);
                try {
                    double cashAmount = Double.parseDouble(cashAmtStr);
                    mNewWallet.sellerCashAmt = cashAmount;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The bank-card flag is read last and in its own try, so a bad value there does not
            // undo the fields already filled.
            if (!dataObject.has("isBindBankCard")) {
                return;
            }
            try {
                boolean isBind = dataObject.getBoolean("isBindBankCard");
                mNewWallet.isBindBankCard = isBind;
                LogUtil.debug(TAG, "isBind = " + isBind);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.debug(TAG, "isBindBankCard Exception = " + e.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Values are appended without URL encoding. For example, id "T1" and timestamp "123" give
     * baseUrl + "?transactionId=T1&timestamp=123".
     */
    private String getPayResultUrl(String transactionId, String timestamp, String baseUrl) {
        String fullUrl = baseUrl
                + "?transactionId=" + transactionId
                + "&timestamp=" + timestamp;
        LogUtil.debug(TAG, "finalUrl = " + fullUrl);
        return fullUrl;
    }

    /**
     * Wraps one id in a one-element JSONArray; both order numbers and merchandise ids go through
     * this.
     */
    public static JSONArray getOrderNoArray(String merchandiseId) {
        JSONArray merchandiseIdList = new JSONArray();
        try {
            merchandiseIdList.put(merchandiseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return merchandiseIdList;
    }

    /**
     * Does the same work as getPingAnPayResult but on the calling thread, returning the parsed
     * result instead of posting it.
     */
    public static PingAnPayResult getPingAnResult(String orderNo) {
        String paTimestamp = TimeUtil.currentTimeString();
        String paUrl = ApiUrls.paPayUrl;
        PingAnPayParams payParams = new PingAnPayParams();
        payParams.biddingOrderNos = getOrderNoArray(orderNo);
        payParams.timestamp = paTimestamp;
        String paParamStr = ParamsCreator.getObjectParams(payParams);
        String sign = ParamsCreator.getObjectSign(payParams);

        String result = NetRequestTool.getNetRequestToolInstance().postRequest(paTimestamp, sign, paUrl, paParamStr);
        PingAnPayResult payResult = parsePingAnPayResult(result);
        payResult.orderNo = orderNo;
        return payResult;
    }

    /**
     * resultCode starts as "-1" and keeps that value when the response is blank, unparsable or
     * lacks "code". For "0000" only transactionId is read from "data"; "CB0600" returns silently;
     * any other code with a non-blank message shows it as a toast unless the code is "CB0712". For
     * example, {"code":"E1","message":"m"} gives resultCode "E1" and a toast of "m".
     */
    private static PingAnPayResult parsePingAnPayResult(String resultStr) {
        LogUtil.debug(TAG, "result = " + resultStr);
        PingAnPayResult result = new PingAnPayResult();
        result.resultCode = "-1";
        if (TextUtil.isBlankOrNullString(resultStr)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            if (!jsonObject.has("code")) {
                return result;
            }
            result.resultCode = jsonObject.getString("code");
            if (!TextUtil.isBlankOrNullString(result.resultCode) && result.resultCode.equals("0000")) {
                if (!jsonObject.has("data")) {
                    return result;
                }
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject.has("transactionId")) {
                    result.transactionId = dataObject.getString("transactionId");
                }
                return result;
            }
            if (!TextUtil.isBlankOrNullString(result.resultCode) && result.resultCode.equals("CB0600")) {
                return result;
            }
            if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                if (TextUtil.isBlankOrNullString(result.resultCode) || !result.resultCode.equals("CB0712")) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The string from JsonParser.parseJson, not the raw response, is what is read for "status"; -1
     * covers blank, missing and malformed cases alike.
     */
    private int parsePingAnPayStatusResult(String resultStr) {
        LogUtil.debug(TAG, "result = " + resultStr);
        String parsedResultStr = JsonParser.parseJson(resultStr);
        if (TextUtil.isBlankOrNullString(parsedResultStr)) {
            return -1;
        }
        try {
            JSONObject jsonObject = new JSONObject(parsedResultStr);
            if (jsonObject.has("status")) {
                return jsonObject.getInt("status");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * These four setters share one rule: postValue is used because callers run on the executor
     * thread, and a value is dropped when the LiveData was never requested.
     */
    private void setResult(BuyNoticeBean result) {
        if (mBuyNoticeData == null) {
            return;
        }
        mBuyNoticeData.postValue(result);
    }

    private void setNewWallet(NewWallet result) {
        if (newWalletLiveData == null) {
            return;
        }
        newWalletLiveData.postValue(result);
    }

    private void setPayStatus(int status) {
        if (pingAnPayStatusLiveData == null) {
            return;
        }
        pingAnPayStatusLiveData.postValue(status);
    }

    private void setPingAnPayResult(PingAnPayResult result) {
        if (pingAnPayLiveData == null) {
            return;
        }
        pingAnPayLiveData.postValue(result);
    }
}
