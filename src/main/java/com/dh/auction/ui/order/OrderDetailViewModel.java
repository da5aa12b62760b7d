/*
 * Sends an order's changed delivery address to the server as a signed POST request and returns
 * whether the update succeeded.
 */
package com.dh.auction.ui.order;

import androidx.lifecycle.ViewModel;

import app.net.ApiUrls;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TimeUtil;

import com.dh.auction.bean.AddressInfo;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.personalcenter.address.AddressListViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailViewModel extends ViewModel {
    private static final String TAG = "OrderDetailViewModel";

    /**
     * Builds the request body from the address fields and the order number. If a put throws, the
     * exception is printed and the keys already added are still sent.
     */
    private static String getUpdateOrderAddress(AddressInfo addrModel, String orderId, String timestamp){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", orderId);
            jsonObject.put("recipient", addrModel.name);
            jsonObject.put("phone", addrModel.phone);
            jsonObject.put("customerCounty", addrModel.region);
            jsonObject.put("customerAddress", addrModel.addr);
            jsonObject.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        LogUtil.debug(TAG, "params = " + jsonString);
        return jsonString;
    }

    /**
     * The signature is the MD5 hex digest of the same six values, written as key=value pairs in
     * alphabetical key order and joined by "&", with a fixed key string appended at the end. Any
     * change to the body fields has to be made in both methods so that body and signature stay in
     * step.
     */
    private static String getUpdateSign(AddressInfo addrModel, String orderId, String timestamp){
        StringBuffer sb = new StringBuffer();
        sb
                .append("customerAddress=").append(addrModel.addr).append("&")
                .append("customerCounty=").append(addrModel.region).append("&")
                .append("orderNo=").append(    orderId).append("&")
                .append("phone=").append(addrModel.phone).append("&")
                .append("recipient=").append(addrModel.name).append("&")
                .append("timestamp=").append(timestamp).append("&")
                .append("YOUR_SIGN_KEY");
        String sbString = sb.toString();
        String signResult = HashUtils.md5Hex(sbString);
        LogUtil.debug(TAG, "md5 = " + signResult);
        return signResult;
    }

    public static boolean updateOrderAddressStatus(AddressInfo addrModel, String orderNo) {
        // One timestamp is shared by the body, the signature and the request, so all three carry
        // the same value.
        String timestamp = TimeUtil.currentTimeString();
        String updateAddrParams = getUpdateOrderAddress(addrModel, orderNo, timestamp);
        String signResult = getUpdateSign(addrModel, orderNo, timestamp);
        // postRequest returns the response string directly, so this method waits for the network
        // call on whatever thread invokes it.
        String netResult = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, signResult, ApiUrls.updateBidOrderUrl, updateAddrParams);
        // AddressListViewModel.delWithUpdateAddressResult turns the raw response into the boolean
        // that this method returns.
        return AddressListViewModel.delWithUpdateAddressResult(netResult);
    }


}
