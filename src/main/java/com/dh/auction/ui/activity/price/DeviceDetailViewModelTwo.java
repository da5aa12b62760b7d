/*
 * Loads the extra detail of one auction item, the user's address list and a buy-notice article for
 * a device detail screen, and checks the wallet state before a purchase. The async loaders run on
 * the disk executor, make a signed request through NetRequestTool, parse the JSON with Gson and
 * post the result to LiveData holders that are created lazily. A LiveData getter must be called
 * before the matching load starts, because each setter returns early while its holder is still
 * null and the result is then dropped. The static helpers and getOtherInfoSynchronized run their
 * requests on the calling thread and return the parsed value directly.
 */
package com.dh.auction.ui.activity.price;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.dh.auction.bean.BuyNoticeBean;
import com.dh.auction.bean.Intent.NewDeviceDetailChange;
import com.dh.auction.bean.NewWallet;
import com.dh.auction.bean.home.space.NewDeviceDetailOther;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.bean.params.bidding.DeviceActivityOther;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.order.pay.OrderPayViewModel;
import com.dh.auction.ui.personalcenter.address.AddressListViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.HashUtils;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.DateUtil;
import app.util2.TimeUtil;

import app.net.ApiUrls;
import app.util2.ToastUtils;

public class DeviceDetailViewModelTwo extends ViewModel {
    private MutableLiveData<NewDeviceDetailOther> otherLiveData;
    private MutableLiveData<AddressListDataBean> addressLiveData;
    private final MutableLiveData<Boolean> showEmptyLiveData = new MutableLiveData<>();
    private MutableLiveData<BuyNoticeBean> mBuyNoticeData;
    private static final String TAG = "DeviceDetailViewModelTwo";


    /**
     * Only the scheduling is synchronized; the request itself runs later on the disk executor. A
     * failed request or parse posts null to the observers.
     */
    public synchronized void getOtherInfo(int requestType, long styleId, long activitiesNo) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String timestamp = TimeUtil.currentTimeString();
            DeviceActivityOther business = new DeviceActivityOther();
            business.activitiesNo = activitiesNo;
            business.requestType = requestType;
            business.styleId = styleId;
            // The params and the sign are both derived from the same business object, so any field
            // added to it changes both.
            String param = ParamsCreator.getObjectParams(business);
            String sign = ParamsCreator.getObjectSign(business);
            String result =
                    NetRequestTool.getNetRequestToolInstance().postRequestWithToast(timestamp, sign,
                            "api/dh/auction/activities/merchandise/otherInfo", param
                            , false);
            NewDeviceDetailOther other = parseOtherResult(result);
            setOtherData(other);
        });
    }

    /**
     * Blocking variant of getOtherInfo that uses postRequest on the caller's thread. It holds the
     * instance lock for the whole network call, so a concurrent getOtherInfo call waits until this
     * one returns.
     */
    public synchronized NewDeviceDetailOther getOtherInfoSynchronized(int requestType, long styleId, long activitiesNo) {
        NewDeviceDetailOther other;
        String timestamp = TimeUtil.currentTimeString();
        DeviceActivityOther business = new DeviceActivityOther();
        business.activitiesNo = activitiesNo;
        business.requestType = requestType;
        business.styleId = styleId;
        String param = ParamsCreator.getObjectParams(business);
        String sign = ParamsCreator.getObjectSign(business);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign,
                "api/dh/auction/activities/merchandise/otherInfo", param);
        other = parseOtherResult(result);
        return other;
    }

    public LiveData<Boolean> getShowEmptyLiveData() {
        return showEmptyLiveData;
    }

    /**
     * postValue is used because this is called from the executor thread; the value is dropped if
     * getOtherLiveData was never called.
     */
    private void setOtherData(NewDeviceDetailOther other) {
        if (otherLiveData == null) return;
        otherLiveData.postValue(other);
    }

    private void setAddressDataBean(AddressListDataBean addressData) {
        if (addressLiveData == null) return;
        addressLiveData.postValue(addressData);
    }


    /**
     * Returns null when the extracted payload is blank or Gson cannot map it, so callers must
     * handle null.
     */
    private NewDeviceDetailOther parseOtherResult(String result) {
        LogUtil.debug(TAG,"result = " + result);
        String json = JsonParser.parseJson(result);
        if (TextUtil.isBlankOrNullString(json)) return null;
        NewDeviceDetailOther other = null;
        Gson gson = new Gson();
        try {
            other = gson.fromJson(json, NewDeviceDetailOther.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return other;
    }

    public LiveData<NewDeviceDetailOther> getOtherLiveData() {
        if (otherLiveData == null) {
            otherLiveData = new MutableLiveData<>();
        }
        return otherLiveData;
    }

    /**
     * The result depends only on the wallet check: -1 when the account check fails and 0
     * otherwise.
     */
    public int checkBeforeBuy(NewDeviceDetailChange data) {
        int code = checkAccountAvailable();
        if (code == -1) {
            return -1;
        } else {
            return 0;
        }
    }

    private int checkAccountAvailable() {
        boolean isPingAnAccountOpen = isOpenPingAnAccount();
        LogUtil.debug(TAG, "isPingAnAccountOpen = " + isPingAnAccountOpen);
        return !isPingAnAccountOpen ? -1 : 0;
    }

    /**
     * Fills a fresh wallet object through the order-pay helper. This returns false only when the
     * result code is exactly "0000" and openStatus is false. A blank code, any other code, or
     * openStatus true gives true.
     */
    private boolean isOpenPingAnAccount() {
        NewWallet wallet = new NewWallet();
        OrderPayViewModel.getPingAnWallet(wallet);
        return TextUtil.isBlankOrNullString(wallet.pingAnResultCode) || !wallet.pingAnResultCode.equals("0000") || wallet.openStatus;
    }

    /**
     * A null detail shows a toast and blocks. Only timeFormat 2 is gated by the hour: with time
     * "14" and a current hour of 10 it shows a toast and returns false, and at hour 15 it returns
     * true. If parsing fails, an hour stays -1 and the check passes.
     */
    private boolean isActivityStart(NewDeviceDetailOther other) {
        if (other == null) {
            ToastUtils.showCenterToast("暂无法获取活动信息");
            return false;
        }
        int currentHours = -1;
        int startHours = -1;
        try {
            startHours = Integer.parseInt(other.time);
            currentHours = DateUtil.getHourOfDay(TimeUtil.now());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "startHours = " + startHours + " - currentHours = " + currentHours);
        // 按小时开始的活动，未到开始时间时提示
        if (other.timeFormat == 2 && startHours >= 0 && currentHours >= 0 && currentHours < startHours) {
            ToastUtils.showCenterToast("活动尚未开始");
            return false;
        }
        return true;
    }

    /**
     * Stops at the first primary entry; a null or empty list gives false.
     */
    private boolean hasDefaultAddress(List<AddressInfo> list) {
        boolean has = false;
        if (list != null && list.size() > 0) {
            for (AddressInfo info : list) {
                if (info.isPrimary) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    /**
     * Fetches through AddressListViewModel on the disk executor and posts the result to the
     * address LiveData, if that holder has been created.
     */
    public void getAddressList() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            AddressListDataBean listDataBean = AddressListViewModel.getListStatic();
            setAddressDataBean(listDataBean);
        });
    }

    public LiveData<AddressListDataBean> getAddressLiveData() {
        if (addressLiveData == null) {
            addressLiveData = new MutableLiveData<>();
        }
        return addressLiveData;
    }

    /**
     * Sends an empty JSON body, signed with a signature built only from the timestamp.
     */
    private static List<AddressInfo> getList() {
        String timestamp = TimeUtil.currentTimeString();
        String sign = getAddressSign(timestamp);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign,
                ApiUrls.getAddrUrl, "{}");
        return delWithAddressListResult(result);
    }

    /**
     * Blocks on the address request, then returns the first non-null primary address, or null when
     * the list is empty or has no primary entry.
     */
    public static AddressInfo getDefaultAddress() {
        List<AddressInfo> list = getList();
        if (list == null || list.size() == 0) return null;
        for (AddressInfo info : list) {
            if (info == null) continue;
            if (info.isPrimary) {
                return info;
            }
        }
        return null;
    }

    /**
     * The sign is the uppercase MD5 hex of "timestamp=<ts>&" followed by the key. The server has
     * to rebuild it from the same timestamp that is sent with the request.
     */
    private static String getAddressSign(String timestamp) {
        StringBuffer sb = new StringBuffer();
        sb.append("timestamp=");
        sb.append(timestamp);
        sb.append("&");
        sb.append("YOUR_ADDRESS_SIGN_KEY");
        String strResult = HashUtils.md5Hex(sb.toString()).toUpperCase();
        LogUtil.debug(TAG, "md5 = " + strResult);
        return strResult;
    }

    /**
     * Never returns null. The list is empty on a blank response, on a missing code or data field,
     * on a code other than "0000", or on a JSON error. A JSONException partway through the loop
     * keeps the entries already added.
     */
    private static List<AddressInfo> delWithAddressListResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        List<AddressInfo> list = new ArrayList<>();
        if (TextUtil.isBlankOrNullString(result)) {
            ToastUtils.showCenterToast("获取地址信息失败");
            return list;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                ToastUtils.showCenterToast("获取地址信息失败");
            } else {
                String code = jsonObject.getString("code");
                if (code.equals("0000")) {
                    Gson gson = new Gson();
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        // Each array element is turned back into JSON text and mapped to
                        // AddressInfo one at a time by Gson.
                        AddressInfo info = gson.fromJson(array.get(i).toString(), AddressInfo.class);
                        list.add(info);
                    }
                } else {
                    // Shows the server's message when there is a non-blank one, and the generic
                    // failure toast otherwise.
                    if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString(
                            "message"))) {
                        ToastUtils.showCenterToast(
                                jsonObject.getString("message"));
                    } else {
                        ToastUtils.showCenterToast("获取地址信息失败");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public LiveData<BuyNoticeBean> getBuyNoticeLiveData() {
        if (mBuyNoticeData == null) {
            mBuyNoticeData = new MutableLiveData<>();
        }
        return mBuyNoticeData;
    }

    /**
     * Only non-null beans are posted, so observers never receive null from this loader.
     */
    public void getBuyNoticeRichTxt() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            BuyNoticeBean bean = getBuyNoticeRichTxtStatic();
            if (bean != null) {
                setResult(bean);
            }
        });
    }

    /**
     * Gson returns null for the empty string that parseDataStr gives on failure, so this method
     * returns null on any failed request.
     */
    public static BuyNoticeBean getBuyNoticeRichTxtStatic() {
        String timeString = TimeUtil.currentTimeString();
        String result =
                NetRequestTool.getNetRequestToolInstance().getRequest(timeString, "", ApiUrls
                        .articleInfoUrl + "?id=79");
        Gson gson = new Gson();
        return gson.fromJson(parseDataStr(result), BuyNoticeBean.class);
    }

    /**
     * Returns the "data" field as text only for code "0000"; any other code, blank input or parse
     * error gives "".
     */
    private static String parseDataStr(String result) {
        if (TextUtil.isBlankOrNullString(result)) return "";
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if (code.equals("0000")) {
                data = jsonObject.getString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Same early return as the other setters: nothing is posted before getBuyNoticeLiveData has
     * created the holder.
     */
    private void setResult(BuyNoticeBean result) {
        if (mBuyNoticeData == null) return;
        mBuyNoticeData.postValue(result);
    }

}
