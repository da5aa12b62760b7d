/*
 * Fetches address data from the server for the address screens and hands the results to the UI
 * through LiveData. Each public asynchronous method runs its request on the disk executor, parses
 * the response into a bean and posts it to a lazily created LiveData. The matching get...LiveData
 * getter must have been called before the fetch, because every private setter discards a result
 * whose LiveData is still null. The static methods do the same request and parsing synchronously
 * on the caller's thread. Address-list and order-update requests are signed with an MD5 digest,
 * and the bean parsers mark success by setting result_code to "0000".
 */
package com.dh.auction.ui.personalcenter.address;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.AddressCountBean;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.dh.auction.bean.DirectAddressTotalBean;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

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

public class AddressListViewModel extends ViewModel {

    private static final String TAG = "AddressListViewModel";

    /**
     * Public, unlike the other three, so callers can reach it without getLiveData; it stays null
     * until something assigns it.
     */
    public MutableLiveData<AddressListDataBean> mLiveData;
    private MutableLiveData<AddressCountBean> addCountLiveData;
    private MutableLiveData<DirectAddressTotalBean> directAddressListLiveData;
    private MutableLiveData<Boolean> booleanLiveData;

    public LiveData<AddressListDataBean> getLiveData(){
        if(mLiveData == null){
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    public LiveData<AddressCountBean> getAddCountLiveData(){
        if(addCountLiveData == null){
            addCountLiveData = new MutableLiveData<>();
        }
        return addCountLiveData;
    }

    public LiveData<DirectAddressTotalBean> getDirectLiveData(){
        if(directAddressListLiveData == null){
            directAddressListLiveData = new MutableLiveData<>();
        }
        return directAddressListLiveData;
    }

    public LiveData<Boolean> getBooleanLiveData(){
        if(booleanLiveData == null){
            booleanLiveData = new MutableLiveData<>();
        }
        return booleanLiveData;
    }

    /**
     * Uses postValue because it runs on the disk executor thread rather than the main thread; a
     * null LiveData means no one has asked for this result, so it is silently dropped.
     */
    private void setDataBean(AddressListDataBean bean){
        if(mLiveData == null){
            return;
        }
        mLiveData.postValue(bean);
    }

    private void setCountData(AddressCountBean bean){
        if(addCountLiveData == null) {
            return;
        }
        addCountLiveData.postValue(bean);
    }

    private void setDirectAddressTotalBean(DirectAddressTotalBean bean){
        if(directAddressListLiveData == null) {
            return;
        }
        directAddressListLiveData.postValue(bean);
    }

    private void setSuccess(boolean isSuccess){
        if(booleanLiveData == null) {
            return;
        }
        booleanLiveData.postValue(isSuccess);
    }

    /**
     * The posted bean is never null here; observers tell success from an empty failure by checking
     * result_code for "0000".
     */
    public void getDirectAddressList() {
        AppExecutors.getInstance().getDiskExecutor().execute(
                () -> {
                    setDirectAddressTotalBean(getDirectAddressListStatic());
                }
        );
    }

    private static DirectAddressTotalBean getDirectAddressListStatic(){
        String timeString = TimeUtil.currentTimeString();
        String sign = "";
        String url = ApiUrls.addrReturnUrl;
        String linkJson = "{}";
        String result = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(timeString, sign, url, linkJson, false);
        return parseDirectAddressResult(result);
    }

    private static DirectAddressTotalBean parseDirectAddressResult(String result){
        LogUtil.debug(TAG,"result = " + result);
        // The JSON returned here is parsed as an array below; a blank value returns the bean with
        // result_code unset, which counts as failure.
        String json = JsonParser.parseJsonShowToast(result,false);
        DirectAddressTotalBean bean = new DirectAddressTotalBean();
        if(TextUtil.isBlankOrNullString(json)){
            return bean;
        }
        try {
            if(TextUtil.isBlankOrNullString(json)){
                return bean;
            }
            // result_code is set before the array is read, so a JSONException part-way through
            // still returns "0000" with only the items parsed before the bad element.
            bean.result_code = "0000";
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is read back as a string and deserialized on its own, giving one
                // DirectAddressBean per element in server order.
                String bidStr = jsonArray.getString(i);
                DirectAddressTotalBean.DirectAddressBean item = gson.fromJson(bidStr, DirectAddressTotalBean.DirectAddressBean.class);
                bean.dataList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public void getAddressList(){
       AppExecutors.getInstance().getDiskExecutor().execute(
               () -> {
                   String timeString = TimeUtil.currentTimeString();
                   String sign = getAddressSign(timeString);
                   String url = ApiUrls.getAddrUrl;
                   String linkJson = "{}";
                   String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeString, sign, url, linkJson);
                   AddressListDataBean data = delWithAddressListResult(result);
                   setDataBean(data);
               }
       );
    }

    /**
     * Runs synchronously, so the calling thread waits for both the network response and the
     * parsing.
     */
    public static AddressListDataBean getListStatic(){
        String timeString = TimeUtil.currentTimeString();
        String sign = getAddressSign(timeString);
        String url = ApiUrls.getAddrUrl;
        String linkJson = "{}";
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeString, sign, url, linkJson);
        return delWithAddressListResult(result);
    }

    /**
     * 获取地址数量
     */
    public void getAddressCount() {
        AppExecutors.getInstance().getDiskExecutor().execute(
                () -> {
                    setCountData(getAddressCountStatic());
                }
        );
    }

    /**
     * Synchronous GET of the per-type address counts; a blank payload leaves result_code unset in
     * the returned bean.
     */
    public static AddressCountBean getAddressCountStatic(){
        String timeString = TimeUtil.currentTimeString();
        String sign = "";
        String url = ApiUrls.addrCountUrl;
        String result = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(timeString, sign, url, false);
        return parseAddressCount(result);
    }

    private static AddressCountBean parseAddressCount(String result){
        LogUtil.debug(TAG,"result = " + result);
        String json = JsonParser.parseJsonShowToast(result,false);
        AddressCountBean bean = new AddressCountBean();
        if(TextUtil.isBlankOrNullString(json)){
            return bean;
        }
        try {
            Gson gson = new Gson();
            // Gson builds a new object that replaces the pre-built bean, so result_code must be
            // written after deserialization; if fromJson throws, the empty bean from above is
            // returned with result_code unset.
            bean = gson.fromJson(json,AddressCountBean.class);
            bean.result_code = "0000";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * On success this shows a toast and posts true. On failure, delWithUpdateAddressResult has
     * already toasted any server message, and false is posted. getBooleanLiveData must have been
     * called first for the post to reach anyone.
     */
    public void changeOrderAddress(final AddressInfo info, long orderNo){
        AppExecutors.getInstance().getDiskExecutor().execute(
                () -> {
            final boolean isSuccess = updateOrderAddressStatus(info, orderNo);
            if(isSuccess){
                ToastUtils.showCenterToast("修改成功!");
            }
            setSuccess(isSuccess);
                }
        );
    }

    /**
     * The same time string goes into the body's timestamp field and into the signature, which
     * keeps the two consistent.
     */
    public static boolean updateOrderAddressStatus(final AddressInfo info, long orderNo){
        String time = TimeUtil.currentTimeString();
        String params = getUpdateOrderAddress(info, orderNo, time);
        String sign = getUpdateSign(info, orderNo, time);
        String result =  NetRequestTool.getNetRequestToolInstance().postRequest(time, sign, ApiUrls.updateBidOrderUrl, params);
        return delWithUpdateAddressResult(result);
    }


    /**
     * Instance-level synchronous version of getListStatic that returns only the list. On any
     * failure the list is empty but not null, because delWithAddressListResult always creates
     * dataList.
     */
    public List<AddressInfo> getList() {
        String timeString = TimeUtil.currentTimeString();
        String sign = getAddressSign(timeString);
        String url = ApiUrls.getAddrUrl;
        String linkJson = "{}";
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeString, sign, url, linkJson);
        AddressListDataBean data = delWithAddressListResult(result);
        return data.dataList;
    }


    /**
     * Maps AddressInfo onto the body keys: name becomes recipient, region becomes customerCounty
     * and addr becomes customerAddress. A JSONException stops at the failing put, so the body then
     * holds only the keys added before it.
     */
    private static String getUpdateOrderAddress(final AddressInfo info, long orderNo, String time){
        JSONObject object = new JSONObject();
        try {
            object.put("orderNo",orderNo);
            object.put("recipient",info.name);
            object.put("phone",info.phone);
            object.put("customerCounty",info.region);
            object.put("customerAddress",info.addr);
            object.put("timestamp",time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        LogUtil.debug(TAG,"params = " + params);
        return params;
    }

    /**
     * Fields appear in alphabetical key order with the key appended last, for example
     * "customerAddress=A&customerCounty=R&orderNo=12&phone=P&recipient=N&timestamp=T&<key>". A
     * field added to getUpdateOrderAddress needs adding here in the same order. This digest stays
     * lowercase hex, unlike getAddressSign.
     */
    private static String getUpdateSign(final AddressInfo info, long orderNo, String time){
        StringBuffer buffer = new StringBuffer();
        buffer.append("customerAddress=")
                .append(info.addr)
                .append("&customerCounty=")
                .append(info.region)
                .append("&orderNo=")
                .append(orderNo)
                .append("&phone=")
                .append(info.phone)
                .append("&recipient=")
                .append(info.name)
                .append("&timestamp=")
                .append(time)
                .append("&").append("YOUR_SIGN_KEY");
        String sign = buffer.toString();
        String md5 = HashUtils.md5Hex(sign);
        LogUtil.debug(TAG,"md5 = " + md5);
        return md5;
    }

    /**
     * Signs only the timestamp. For time T the hashed string is "timestamp=T&" followed by the
     * key, and the hex digest is upper-cased, so "ab12..." is sent as "AB12...".
     */
    private static String getAddressSign(String time) {
        StringBuffer buffer = new StringBuffer();
        String key = "YOUR_SIGN_KEY";
        buffer.append("timestamp=")
                .append(time)
                .append("&").append(key);
        String sign = buffer.toString();
        String md5= HashUtils.md5Hex(sign).toUpperCase();
        LogUtil.debug(TAG,"md5 = " + md5);
        return md5;
    }

    /**
     * Expects an envelope with code, data and an optional message. Blank input, or a missing code
     * or data key, returns an empty list silently with result_code unset. A code other than "0000"
     * toasts the message (or a fallback) and returns empty. "0000" fills dataList with one
     * AddressInfo per data element. A JSONException after result_code is set returns "0000" with
     * the items parsed so far.
     */
    public static AddressListDataBean delWithAddressListResult(String result){
        LogUtil.debug(TAG,"result = " + result);
        AddressListDataBean bean = new AddressListDataBean();
        bean.dataList = new ArrayList<>();
        if(TextUtil.isBlankOrNullString(result)){
            return bean;
        }
        try {
            JSONObject object = new JSONObject(result);
            if(!object.has("code") || !object.has("data")){
                return bean;
            }
            String codeJson = object.getString("code");
            if(!codeJson.equals("0000")){
                if(object.has("message")){
                    String message = object.getString("message");
                    ToastUtils.showCenterToast(message);
                } else {
                    ToastUtils.showCenterToast("获取地址信息失败");
                }
                return bean;
            }
            bean.result_code = "0000";
            Gson gson = new Gson();
            JSONArray data = object.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                String dataString = data.get(i).toString();
                AddressInfo info = gson.fromJson(dataString,AddressInfo.class);
                bean.dataList.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Returns true only when code is exactly "0000"; every other path returns false. Blank input
     * toasts a fixed text and a non-blank message field is toasted. A missing or blank message, or
     * malformed JSON, fails without a toast.
     */
    public static boolean delWithUpdateAddressResult(String result){
        LogUtil.debug(TAG,"result = " + result);
        if(TextUtil.isBlankOrNullString(result)){
            ToastUtils.showCenterToast("获取地址信息异常");
            return false;
        }
        try {
            JSONObject object = new JSONObject(result);
            if(object.has("code")){
                String codeJson = object.getString("code");
                if("0000".equals(codeJson)){
                    return true;
                }
            }
            if(object.has("message")){
                String msg = object.getString("message");
                if(!TextUtil.isBlankOrNullString(msg)){
                    ToastUtils.showCenterToast(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
