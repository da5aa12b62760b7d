package com.dh.auction.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.retrofit.NetRequestTool;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

/**
 * Whether the current user has bid before, from the user's bid count. The bid detail page uses it
 * to offer the customer-service prompt to users who have not bid yet.
 */
public class UserBidBeforeViewModel extends ViewModel {

    private static final String TAG = "UserBidBeforeViewModel";

    private final MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    public LiveData<Boolean> getLiveData() {
        return liveData;
    }

    /**
     * Queries the bid count off the main thread and posts count > 0. A failed or unreadable reply
     * posts nothing.
     */
    public void getIsUserBidBefore() {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(
                    TimeUtil.currentTimeString(), "", ApiUrls.userBidCountUrl, "{}");
            LogUtil.debug(TAG, "result = " + result);
            if (TextUtil.isBlankOrNullString(result)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (!"0000".equals(jsonObject.optString("code")) || !jsonObject.has("data")) {
                    return;
                }
                liveData.postValue(jsonObject.getLong("data") > 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
}
