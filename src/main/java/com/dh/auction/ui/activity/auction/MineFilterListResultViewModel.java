/*
 * Runs saved-filter requests off the main thread and publishes each outcome through its own
 * LiveData. Each public request method does its network call or lookup on the disk executor and
 * hands the outcome to a private setter, which posts it. A setter does nothing until the matching
 * getter has created its LiveData. A screen must therefore call the getters before it sends
 * requests, or the results are dropped. Listing and saving are delegated to
 * SearchByFixedPriceVM.Companion; delete, rename and top-up call the purchase-filter endpoints
 * directly.
 */
package com.dh.auction.ui.activity.auction;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.BooleanResponse;
import com.dh.auction.bean.MineFilterListBean;
import com.dh.auction.bean.params.MineFilterParams;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.activity.fixedprice.SearchByFixedPriceVM;
import com.google.gson.Gson;

import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFilterListResultViewModel extends ViewModel {
    private static final String TAG = "MutualTransferResultViewModel";
    /**
     * Each of these LiveData fields stays null until its getter runs for the first time. Until
     * then its setter discards every posted value.
     */
    private MutableLiveData<BooleanResponse> modifyFilterResultLiveData;
    private MutableLiveData<BooleanResponse> setTopUpFilterResultLiveData;
    private MutableLiveData<BooleanResponse> saveFilterResultLiveData;
    private MutableLiveData<MineFilterListBean> filterListResultLiveData;
    private MutableLiveData<BooleanResponse> deleteFilterResultLiveData;

    /**
     * Sends a GET to the delete URL with the id appended; for example, id 12 gives the base delete
     * URL followed by "12".
     */
    public void deleteMineFilter(int id) {
        // Captured on the calling thread before the task is queued, so it reflects when the call
        // was made, not when the executor runs the task.
        final String token = TimeUtil.currentTimeString();
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            final String jsonResult = NetRequestTool.getNetRequestToolInstance()
                    .getRequest(token, "", ApiUrls.myFiltersPurchaseDeleteUrl + id);
            // The raw response goes to JsonParser for toast handling before it is parsed here; the
            // result is posted whatever that call does.
            JsonParser.parseJsonShowToastNew(jsonResult, true);
            Gson gson = new Gson();
            // A null or empty response is not parsed, so observers receive null for it.
            if (!TextUtil.isNullString(jsonResult)) {
                setDeleteResult(gson.fromJson(jsonResult, BooleanResponse.class));
            } else {
                setDeleteResult(null);
            }
        });
    }

    /**
     * Uses postValue because it is called from the executor thread. A null LiveData means no
     * getter ever created it, and the value is thrown away.
     */
    private void setDeleteResult(BooleanResponse data) {
        if (deleteFilterResultLiveData == null) {
            return;
        }
        deleteFilterResultLiveData.postValue(data);
    }

    public LiveData<BooleanResponse> getDeleteResultLiveData() {
        if (deleteFilterResultLiveData == null) {
            deleteFilterResultLiveData = new MutableLiveData<>();
        }
        return deleteFilterResultLiveData;
    }

    private void setModifyFilterResult(BooleanResponse data) {
        if (modifyFilterResultLiveData == null) {
            return;
        }
        modifyFilterResultLiveData.postValue(data);
    }

    public LiveData<BooleanResponse> getModifyFilterResultLiveData() {
        if (modifyFilterResultLiveData == null) {
            modifyFilterResultLiveData = new MutableLiveData<>();
        }
        return modifyFilterResultLiveData;
    }

    private void setResult(MineFilterListBean result) {
        if (filterListResultLiveData == null) {
            return;
        }
        filterListResultLiveData.postValue(result);
    }

    public LiveData<MineFilterListBean> getResultLiveData() {
        if (filterListResultLiveData == null) {
            filterListResultLiveData = new MutableLiveData<>();
        }
        return filterListResultLiveData;
    }

    private void setSaveResult(BooleanResponse result) {
        if (saveFilterResultLiveData == null) {
            return;
        }
        saveFilterResultLiveData.postValue(result);
    }

    public LiveData<BooleanResponse> getSaveResultLiveData() {
        if (saveFilterResultLiveData == null) {
            saveFilterResultLiveData = new MutableLiveData<>();
        }
        return saveFilterResultLiveData;
    }


    /**
     * Builds a JSON body with title and id on the calling thread, then posts it from the executor.
     * Here the raw response goes straight to Gson without the null-or-empty check used by the
     * delete and top-up paths.
     */
    public void modifyMineFilterTitle(MineFilterParams params) {
        final String token = TimeUtil.currentTimeString();
        try {
            JSONObject json = new JSONObject();
            json.put("title", params.title);
            json.put("id", params.id);
            final String jsonText = json.toString();
            AppExecutors.getInstance().getDiskExecutor().execute(() -> {
                final String jsonResult = NetRequestTool.getNetRequestToolInstance()
                        .postRequest(token, "", ApiUrls.myFiltersPurchaseUpdateUrl, jsonText);
                JsonParser.parseJsonShowToastNew(jsonResult, true);
                Gson gson = new Gson();
                setModifyFilterResult(gson.fromJson(jsonResult, BooleanResponse.class));

            });
        } catch (JSONException e) {
            // A JSONException while building the body is rethrown unchecked on the calling thread,
            // before any request is queued.
            throw new RuntimeException(e);
        }

    }

    private void setTopUpFilterResult(BooleanResponse result) {
        if (setTopUpFilterResultLiveData == null) {
            return;
        }
        setTopUpFilterResultLiveData.postValue(result);
    }

    public LiveData<BooleanResponse> getTopUpFilterResultLiveData() {
        if (setTopUpFilterResultLiveData == null) {
            setTopUpFilterResultLiveData = new MutableLiveData<>();
        }
        return setTopUpFilterResultLiveData;
    }


    /**
     * The body carries the filter id and type. The list screen passes as type the filter type it
     * was opened with.
     */
    public void setTopUpMineFilter(MineFilterParams params) {
        final String token = TimeUtil.currentTimeString();
        try {
            JSONObject json = new JSONObject();
            json.put("id", params.id);
            json.put("type", params.type);
            final String jsonText = json.toString();
            AppExecutors.getInstance().getDiskExecutor().execute(() -> {
                final String jsonResult = NetRequestTool.getNetRequestToolInstance()
                        .postRequest(token, "", ApiUrls.myFiltersPurchaseTopUrl, jsonText);
                JsonParser.parseJsonShowToastNew(jsonResult, true);
                Gson gson = new Gson();
                // As with delete, a null or empty response posts null instead of being parsed.
                if (!TextUtil.isNullString(jsonResult)) {
                    setTopUpFilterResult(gson.fromJson(jsonResult, BooleanResponse.class));
                } else {
                    setTopUpFilterResult(null);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * The whole lookup is delegated to SearchByFixedPriceVM.Companion on the executor, and
     * whatever it returns is posted, including null.
     */
    public void getMineFilterList(int type) {

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            setResult(SearchByFixedPriceVM.Companion.getMineFilterListBean(type));
        });
    }


    /**
     * Saving is delegated the same way; the search key is passed through unchanged and the
     * returned response is posted as is.
     */
    public void saveMineFilter(String searchKey) {

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            setSaveResult(SearchByFixedPriceVM.Companion.getBooleanResponse(searchKey));
        });
    }
}
