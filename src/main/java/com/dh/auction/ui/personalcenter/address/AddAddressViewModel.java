/*
 * Adds, updates and deletes user and return addresses through the backend, and reports each
 * outcome to the screen. Every public action runs on the disk executor and sends a request built
 * from its arguments. Success is decided by parseChangeDirectAddressResult, which also shows the
 * server message on failure. The outcome is posted to the shared Boolean LiveData, and
 * addNewAddress also posts the new address id. Both setters ignore values until the matching
 * getter has created the LiveData. Add and update requests go through
 * AesCipherUtils.buildSecureParams with an empty sign, while deletes send plain params with a
 * computed sign.
 */
package com.dh.auction.ui.personalcenter.address;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.AddAddressBean;
import com.dh.auction.bean.params.DirectAddressAddParams;
import com.dh.auction.bean.params.DirectAddressChangeParams;
import com.dh.auction.bean.params.DirectAddressDeleteParams;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AesCipherUtils;
import app.util2.AppExecutors;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import app.net.ApiUrls;
import app.util2.ToastUtils;

/**
 * 添加/管理 地址ViewModel
 */
public class AddAddressViewModel extends ViewModel {

    /**
     * One result channel shared by every add, change and delete action. An observer cannot tell
     * which action a posted value belongs to unless it tracks which action it last started.
     */
    private MutableLiveData<Boolean> mLiveData;

    /**
     * 保存地址后返回的地址Id
     */
    private MutableLiveData<Long> addressCommitLiveData;

    private static String TAG = "AddAddressViewModel";

    /**
     * Runs synchronously and performs network I/O, and here it is invoked only from executor
     * tasks. The id selects the record to update. One timestamp is generated and used both in the
     * body and as the request timestamp.
     */
    private static boolean changeDirectAddressStatus(int addressType, int id, String contactName, String contactPhone, String provinceId, String province, String cityId, String city, String countyId, String county, String address, int isPrimary) {
        String timestamp = TimeUtil.currentTimeString();
        DirectAddressChangeParams addAddressParams = new DirectAddressChangeParams();
        addAddressParams.id = id;
        addAddressParams.contactName = contactName;
        addAddressParams.contactPhone = contactPhone;
        addAddressParams.provinceId = provinceId;
        addAddressParams.province = province;
        addAddressParams.cityId = cityId;
        addAddressParams.city = city;
        addAddressParams.countyId = countyId;
        addAddressParams.county = county;
        addAddressParams.address = address;
        addAddressParams.isPrimary = isPrimary;
        addAddressParams.timestamp = timestamp;
        addAddressParams.addressType = addressType;
        String param = ParamsCreator.getObjectParams(addAddressParams);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, "", ApiUrls.addrReturnUpdateUrl, AesCipherUtils.buildSecureParams(param));
        return parseChangeDirectAddressResult(result);
    }

    /**
     * Same field mapping as changeDirectAddressStatus but without an id, and it posts to the
     * return-address add URL. The body is encrypted, and the sign argument is empty.
     */
    private static boolean addDirectAddressStatic(int addressType, String contactName, String contactPhone, String provinceId, String province, String cityId, String city, String countyId, String county, String address, int isPrimary) {
        String timestamp = TimeUtil.currentTimeString();
        DirectAddressAddParams addAddressParams = new DirectAddressAddParams();
        addAddressParams.contactName = contactName;
        addAddressParams.contactPhone = contactPhone;
        addAddressParams.provinceId = provinceId;
        addAddressParams.province = province;
        addAddressParams.cityId = cityId;
        addAddressParams.city = city;
        addAddressParams.countyId = countyId;
        addAddressParams.county = county;
        addAddressParams.address = address;
        addAddressParams.isPrimary = isPrimary;
        addAddressParams.timestamp = timestamp;
        addAddressParams.addressType = addressType;
        String param = ParamsCreator.getObjectParams(addAddressParams);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, "", ApiUrls.addrReturnAddUrl, AesCipherUtils.buildSecureParams(param));
        return parseChangeDirectAddressResult(result);
    }

    private static boolean deleteDirectAddressStatus(long id, boolean isDirectAddress) {
        String timestamp = TimeUtil.currentTimeString();
        DirectAddressDeleteParams deleteParams = new DirectAddressDeleteParams();
        deleteParams.id = id;
        deleteParams.timestamp = timestamp;
        String param = ParamsCreator.getObjectParams(deleteParams);
        // Unlike add and change, delete sends the params unencrypted. It carries a sign computed
        // from the same params object, with the same timestamp.
        String sign = ParamsCreator.getObjectSign(deleteParams);
        String result;
        // true targets the return-address delete URL, which deleteDirectAddress uses. false
        // targets the ordinary address delete URL, which deleteUserAddress uses.
        if (isDirectAddress) {
            result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, ApiUrls.addrReturnDeleteUrl, param);
        } else {
            result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, ApiUrls.addrDeleteUrl, param);
        }
        return parseChangeDirectAddressResult(result);
    }

    /**
     * Returns true only when the response has the code "0000". Example:
     * {"code":"1001","message":"x"} returns false and toasts x. A blank or null response, a
     * missing code, or unparsable JSON returns false with no toast.
     */
    private static boolean parseChangeDirectAddressResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) return false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code") && "0000".equals(jsonObject.getString("code"))) {
                return true;
            }
            // A non-"0000" response with a blank message returns false silently.
            if (jsonObject.has("message")) {
                String message = jsonObject.getString("message");
                if (!TextUtil.isBlankOrNullString(message)) {
                    ToastUtils.showCenterToast(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setAddressId(long addressId) {
        if (addressCommitLiveData == null) return;
        // postValue lets the executor thread publish the id. Rapid successive posts may reach
        // observers as only the last value.
        addressCommitLiveData.postValue(addressId);
    }

    private void setResult(boolean isSuccess) {
        if (mLiveData == null) return;
        mLiveData.postValue(isSuccess);
    }

    public LiveData<Long> getAddressIdLiveData() {
        if (addressCommitLiveData == null) {
            addressCommitLiveData = new MutableLiveData<>();
        }
        return addressCommitLiveData;
    }

    public LiveData<Boolean> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * 添加地址
     *
     * @param addressType type
     * @param contactName contactName
     * @param contactPhone contactPhone
     * @param provinceId provinceId
     * @param province province
     * @param cityId cityId
     * @param city city
     * @param countyId countyId
     * @param county county
     * @param address address
     * @param isPrimary isPrimary
     */
    public void addDirectAddress(int addressType, String contactName, String contactPhone, String provinceId, String province, String cityId, String city, String countyId, String county, String address, int isPrimary) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            // Blocks this executor thread until the network call and parsing finish. The toast and
            // the post happen only afterwards.
            boolean isSuccess = addDirectAddressStatic(addressType, contactName, contactPhone, provinceId, province, cityId, city, countyId, county, address, isPrimary);
            if (isSuccess) ToastUtils.showCenterToast("地址已保存!");
            // Posted in both outcomes, so an observer receives false on failure as well as true on
            // success.
            setResult(isSuccess);
        });
    }

    /**
     * 添加或修改地址
     *
     * @param addAddressBean bean
     * @param isNew isNew
     */
    public void addNewAddress(AddAddressBean addAddressBean, boolean isNew) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            // The bean's own timestamp is used inside the encrypted body and as the request
            // timestamp. The caller must therefore set it before calling.
            String params = AesCipherUtils.buildSecureParams(getAddAddressParams(addAddressBean));
            String result;
            // isNew picks the add URL. Otherwise the update URL is used, and the id inside the
            // body identifies the address to change.
            if (isNew) {
                result = NetRequestTool.getNetRequestToolInstance().postRequest(addAddressBean.timestamp, "", ApiUrls.addAddrUrl, params);
            } else {
                result = NetRequestTool.getNetRequestToolInstance().postRequest(addAddressBean.timestamp, "", ApiUrls.updateAddrUrl, params);
            }
            boolean isSuccess = parseChangeDirectAddressResult(result);
            if (isSuccess) {
                ToastUtils.showCenterToast("地址已保存!");
                // Runs only on success, and the id is read from the same response. getAddressId
                // yields 0 when it cannot find one, and that 0 is still posted.
                setAddressId(getAddressId(result));
            }
            // Posted after the address id, so an observer of both LiveData may receive the id
            // first.
            setResult(isSuccess);
        });
    }

    /**
     * 修改地址
     *
     * @param addressType addressType
     * @param id id
     * @param contactName contactName
     * @param contactPhone contactPhone
     * @param provinceId provinceId
     * @param province province
     * @param cityId cityId
     * @param city city
     * @param countyId countyId
     * @param county county
     * @param address address
     * @param isPrimary isPrimary
     */
    public void changeDirectAddress(int addressType, int id, String contactName, String contactPhone, String provinceId, String province, String cityId, String city, String countyId, String county, String address, int isPrimary) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            boolean isSuccess = changeDirectAddressStatus(addressType, id, contactName, contactPhone, provinceId, province, cityId, city, countyId, county, address, isPrimary);
            if (isSuccess) ToastUtils.showCenterToast("地址已保存!");
            setResult(isSuccess);
        });
    }

    /**
     * 删除地址
     *
     * @param id id
     */
    public void deleteDirectAddress(int id) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            // The int id widens to long for the shared delete helper, and true selects the
            // return-address URL.
            boolean isSuccess = deleteDirectAddressStatus(id, true);
            if (isSuccess) ToastUtils.showCenterToast("已删除!");
            setResult(isSuccess);
        });
    }

    public void deleteUserAddress(long id) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            // false selects the ordinary address delete URL. Otherwise this matches
            // deleteDirectAddress.
            boolean isSuccess = deleteDirectAddressStatus(id, false);
            if (isSuccess) ToastUtils.showCenterToast("已删除!");
            setResult(isSuccess);
        });
    }

    private String getAddAddressParams(AddAddressBean addAddressBean) {
        // With org.json, a null field leaves its key out, so a bean with a null name sends no name
        // key at all.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", addAddressBean.id);
            jsonObject.put("isPrimary", addAddressBean.isPrimary);
            jsonObject.put("name", addAddressBean.name);
            jsonObject.put("phone", addAddressBean.phone);
            jsonObject.put("region", addAddressBean.region);
            jsonObject.put("addr", addAddressBean.addr);
            jsonObject.put("timestamp", addAddressBean.timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * Builds key=value pairs in alphabetical key order, appends the salt, and returns the MD5 hex
     * digest of the whole string.
     */
    private String getAddAddressSign(AddAddressBean addAddressBean) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("addr=").append(addAddressBean.addr).append("&").append("id=").append(addAddressBean.id).append("$").append("isPrimary=").append(addAddressBean.isPrimary).append("&").append("name=").append(addAddressBean.name).append("&").append("phone=").append(addAddressBean.phone).append("&").append("region=").append(addAddressBean.region).append("&").append("timestamp=").append(addAddressBean.timestamp).append("&").append("YOUR_SIGN_SALT");
        String sign = buffer.toString();
        String md5 = HashUtils.md5Hex(sign);
        // the raw sign string contains the salt, so only the digest is logged
        LogUtil.debug(TAG, "sign - md5" + md5);
        return md5;
    }

    /**
     * Takes the data part returned by JsonParser.parseJsonShowToast and returns its id as a long.
     * Example: data {"id":"42"} gives 42. Blank data, no id key, a blank id, or a non-numeric id
     * such as "abc" (where getLong throws and is caught) all give 0.
     */
    private long getAddressId(String changeResult) {
        LogUtil.debug(TAG, "change result = " + changeResult);
        String data = JsonParser.parseJsonShowToast(changeResult, false);
        if (TextUtil.isBlankOrNullString(data)) return 0;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (!jsonObject.has("id")) return 0;
            if (TextUtil.isBlankOrNullString(jsonObject.getString("id"))) return 0;
            return jsonObject.getLong("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
