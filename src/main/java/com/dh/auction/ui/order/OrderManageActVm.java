/*
 * Fetches order counts from the red-point endpoint on a background executor and publishes them
 * through LiveData, which observers read through the getter.
 */
package com.dh.auction.ui.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import com.dh.auction.bean.OrderQuantity;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import org.json.JSONObject;

public final class OrderManageActVm extends ViewModel {

    /**
     * Kept private and mutable. Callers get only the read-only LiveData, so this class is the only
     * writer.
     */
    private final MutableLiveData<OrderQuantity>  _orderQuantityLiveData = new MutableLiveData<>();

    public final LiveData<OrderQuantity> getOderQuantityLiveData() {
        return _orderQuantityLiveData;
    }

    public final void getOrderQuantity() {
        // Runs on the disk executor because the network call blocks, and uses postValue because
        // the result arrives off the main thread.
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String timestamp = TimeUtil.currentTimeString();
            String result = NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, "", ApiUrls.orderRedPointUrl);
            String bidResult = parseOrderQuantity(result);
            // An empty parse result means failure, so nothing is posted and observers keep the
            // last value they received.
            if (!"".equals(bidResult)) {
                Gson gson = new Gson();
                OrderQuantity orderQuantity = gson.fromJson(bidResult, OrderQuantity.class);
                _orderQuantityLiveData.postValue(orderQuantity);
            }
        });
    }

    /**
     * Returns the "data" field as a string only when "code" equals "0000". A blank response, any
     * other code, a missing key or malformed JSON all give an empty string.
     */
    private final String parseOrderQuantity(String result) {
        String json = "";
        if (!TextUtil.isBlankOrNullString(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if ("0000".equals(code)) {
                    String data = jsonObject.getString("data");
                    json = data;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return json;
    }
}
