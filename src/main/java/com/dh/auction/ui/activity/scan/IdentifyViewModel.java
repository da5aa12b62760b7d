/*
 * Runs anti-counterfeit IMEI checks against two server endpoints and passes the parsed results to
 * observers through LiveData. One endpoint takes a batch of IMEIs and the other takes a single
 * IMEI. The public identify methods queue the work on the disk executor. The worker builds a
 * timestamped params object, signs it with ParamsCreator, posts it through NetRequestTool, parses
 * the reply into a bean and posts that bean to the matching LiveData. Each LiveData is created
 * lazily by its getter, so a result produced before its getter is first called is dropped.
 */
package com.dh.auction.ui.activity.scan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.IdentifyImeiListBean;
import com.dh.auction.bean.IdentifySingleBean;
import com.dh.auction.bean.params.IdentifyListParams;
import com.dh.auction.bean.params.IdentifySingleOneParams;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import app.net.ApiUrls;
import app.util2.AesCipherUtils;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

public class IdentifyViewModel extends ViewModel {
    private MutableLiveData<IdentifyImeiListBean> identifyListViewModel;

    private MutableLiveData<IdentifySingleBean> identifySingleViewModel;

    private static final String TAG = "IdentifyViewModel";

    /**
     * Blocks while the request runs and is meant for the executor thread. If imeiList is not JSON
     * array text, the parse error is printed and an empty array is sent instead. The same
     * timestamp string goes into the params and into postRequest, so the signed value matches the
     * value sent. The batch body is wrapped by AesCipherUtils.buildSecureParams before posting.
     */
    private IdentifyImeiListBean getIdentifyList(String imeiList) {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONArray(imeiList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = TimeUtil.currentTimeString();
        IdentifyListParams identifyListParams = new IdentifyListParams();
        identifyListParams.imeiList = jsonArray;
        identifyListParams.timestamp = times;
        String sign = ParamsCreator.getObjectParams(identifyListParams);
        String objSing = ParamsCreator.getObjectSign(identifyListParams);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(times, objSing, ApiUrls.antiCounterfeitBatchUrl, AesCipherUtils.buildSecureParams(sign));
        IdentifyImeiListBean dataBean = parseListResult(result);
        if (dataBean != null) {
            LogUtil.debug(TAG, "dataBean = " + dataBean.resultCode + "\n" + " - " + dataBean.failImeiList + "\n" + " - " + dataBean.passImeiList);
        }
        return dataBean;
    }

    private IdentifyImeiListBean parseListResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        // This fresh bean is returned when JsonParser yields blank data, so callers get a bean
        // with its default resultCode.
        IdentifyImeiListBean defImeiListBean = new IdentifyImeiListBean();
        String data = JsonParser.parseJson(result);
        if (TextUtil.isBlankOrNullString(data)) {
            return defImeiListBean;
        }
        Gson gson = new Gson();
        try {
            // Gson returns null for a literal null body, and the next line then throws, so the
            // caught path can return null; the caller's null check covers that case.
            defImeiListBean = gson.fromJson(data, IdentifyImeiListBean.class);
            // A parsed bean is stamped "0000", which sets it apart from the default bean returned
            // on blank data or a parse error.
            defImeiListBean.resultCode = "0000";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defImeiListBean;
    }

    /**
     * Follows the same steps as parseListResult, but for the single-IMEI reply.
     */
    private IdentifySingleBean parseSingleImeiResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        String data = JsonParser.parseJson(result);
        IdentifySingleBean defaultResult = new IdentifySingleBean();
        if (TextUtil.isBlankOrNullString(data)) {
            return defaultResult;
        }
        Gson gson = new Gson();
        try {
            defaultResult = gson.fromJson(data, IdentifySingleBean.class);
            defaultResult.resultCode = "0000";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultResult;
    }

    private void setListResult(IdentifyImeiListBean dataBean) {
        if (identifyListViewModel == null) {
            return;
        }
        // Uses postValue because this runs on the executor thread, not the main thread.
        identifyListViewModel.postValue(dataBean);
    }

    private void setSingleResult(IdentifySingleBean dataBean) {
        if (identifySingleViewModel == null) {
            return;
        }
        identifySingleViewModel.postValue(dataBean);
    }

    /**
     * Creates the LiveData on first call, so an observer should call this before identifyImeiList
     * or the result is discarded by setListResult.
     */
    public LiveData<IdentifyImeiListBean> getListViewModel() {
        if (identifyListViewModel == null) {
            identifyListViewModel = new MutableLiveData<>();
        }
        return identifyListViewModel;
    }

    public LiveData<IdentifySingleBean> getSingleViewModel() {
        if (identifySingleViewModel == null) {
            identifySingleViewModel = new MutableLiveData<>();
        }
        return identifySingleViewModel;
    }

    /**
     * Public and synchronous, so calling it directly blocks the caller for the whole request.
     * Unlike the batch call, the params are posted without buildSecureParams.
     */
    public IdentifySingleBean identifySingleOne(String imei) {
        String times = TimeUtil.currentTimeString();
        IdentifySingleOneParams identifySingleOneParams = new IdentifySingleOneParams();
        identifySingleOneParams.imei = imei;
        identifySingleOneParams.timestamp = times;
        String params = ParamsCreator.getObjectParams(identifySingleOneParams);
        String objSing = ParamsCreator.getObjectSign(identifySingleOneParams);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(times, objSing, ApiUrls.antiCounterfeitSingleUrl, params);
        IdentifySingleBean dataBean = parseSingleImeiResult(result);
        if (dataBean != null) {
            LogUtil.debug(TAG, "dataBean = " + dataBean.resultCode + " - " + dataBean.result);
        }
        return dataBean;
    }

    /**
     * Returns at once; the bean, possibly null, arrives later on getListViewModel().
     */
    public void identifyImeiList(String imeiList) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> setListResult(getIdentifyList(imeiList)));
    }

    public void identifySingleInOne(String imeiStr) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> setSingleResult(identifySingleOne(imeiStr)));
    }
}
