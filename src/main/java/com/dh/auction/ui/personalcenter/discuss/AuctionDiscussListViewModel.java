/*
 * Loads and acts on bargaining (discuss) records. Each call builds a JSON request body, sends it
 * through NetRequestTool on the AppExecutors disk executor, parses the reply and posts it to one
 * of three LiveData holders that are created on first use. List queries go through addObjParams
 * into the private getListData, which can also fetch seller and direct counts; getMyDiscussList
 * sends signed beans instead. Single and batch accept or reject actions pick a BaseParams subclass
 * from the selection and filter modes, and batch replies also raise toasts. A holder's getter must
 * have been called before a load, because results for a holder that is still null are discarded.
 */
package com.dh.auction.ui.personalcenter.discuss;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AuctionDiscussResultBean;
import com.dh.auction.bean.ValdeNorCategoryRequest;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.bean.discuss.DiscussParamsBean;
import com.dh.auction.bean.home.BrandWithModel;
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.dh.auction.bean.home.ScreenForSearch;
import com.dh.auction.bean.home.TypeWithLevel;
import com.dh.auction.bean.params.base.BaseParams;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.bean.params.discuss.DiscussAllWithID;
import com.dh.auction.bean.params.discuss.DiscussAllWithParamsOne;
import com.dh.auction.bean.params.discuss.DiscussAllWithParamsTwo;
import com.dh.auction.bean.params.discuss.DiscussAllWithParamsWithoutSpace;
import com.dh.auction.bean.params.discuss.DiscussAllWithoutParams;
import com.dh.auction.bean.params.discuss.DiscussExecuteSingle;
import com.dh.auction.bean.params.discuss.DiscussMoreWithID;
import com.dh.auction.bean.params.discuss.MyDiscussList;
import com.dh.auction.bean.params.discuss.MyDiscussListWithOrder;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.home.NewHomeViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.net.NetworkUtils2;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

public class AuctionDiscussListViewModel extends ViewModel {
    private static final String TAG = "AuctionDiscussListViewModel";
    /**
     * Holds list pages from both the filtered seller query and getMyDiscussList, so one observer
     * sees both kinds of result; each result carries its own pageNum.
     */
    private MutableLiveData<AuctionDiscussListBean> mLiveData;
    /**
     * Receives the reply to single and batch actions; the posted value is null when Gson could not
     * parse the reply.
     */
    private MutableLiveData<AuctionDiscussResultBean> discussLiveData;
    /**
     * Receives the filter options built by parseParamsResult, which never posts null.
     */
    private MutableLiveData<DiscussParamsBean> paramsLiveData;

    /**
     * Creating the holder here is what lets setData deliver anything; a load started before this
     * call runs its request, but the result is dropped.
     */
    public LiveData<AuctionDiscussListBean> getLiveData() {

        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }

        return mLiveData;
    }

    public LiveData<AuctionDiscussResultBean> getDiscussResultLiveData() {

        if (discussLiveData == null) {
            discussLiveData = new MutableLiveData<>();
        }

        return discussLiveData;
    }

    public LiveData<DiscussParamsBean> getParamsLiveData() {

        if (paramsLiveData == null) {
            paramsLiveData = new MutableLiveData<>();
        }

        return paramsLiveData;
    }

    /**
     * Uses postValue because every caller runs on the disk executor, not the main thread. If
     * several pages arrive before the main thread handles them, LiveData delivers only the latest.
     */
    private void setData(AuctionDiscussListBean listBean) {

        if (mLiveData == null) {

            return;
        }

        mLiveData.postValue(listBean);
    }

    /**
     * Same null-holder rule as setData; a null resultBean is still posted.
     */
    private void setDiscussResult(AuctionDiscussResultBean resultBean) {

        if (discussLiveData == null) {

            return;
        }

        discussLiveData.postValue(resultBean);
    }

    /**
     * Same null-holder rule as setData.
     */
    private void setDiscussParamsBean(DiscussParamsBean paramsBean) {

        if (paramsLiveData == null) {

            return;
        }

        paramsLiveData.postValue(paramsBean);
    }

    /**
     * Builds the body with the long addObjParams and hands it to the private getListData. If
     * addObjParams throws partway, the keys already put are still sent.
     */
    public synchronized void getListData(int pageStatus, int pageNum, int pageSize, List<String> modelList,
                                         List<String> levelList, String merchandiseId, int sectionOrFixed, float minValue, float maxValue,
                                         int isFiliterData, int sellType, boolean hasSelectAll, String inputValue, String startTime, String endTime, int controlResult) {

        // This one timestamp feeds both the body's timestamp key and the postRequest call, and it
        // is reused for the optional count request.
        String timeStampString = TimeUtil.currentTimeString();

        JSONObject jsonObject = new JSONObject();
        try {
            addObjParams(
                    pageStatus, pageNum, pageSize, modelList,
                    levelList, merchandiseId, sectionOrFixed, minValue,
                    maxValue, isFiliterData,
                    sellType, jsonObject, timeStampString, hasSelectAll, inputValue, startTime, endTime, controlResult
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getListData(pageNum, jsonObject.toString(), timeStampString, pageStatus);
    }

    /**
     * Searches by one typed field: inputIDType 1 sends inputValue as merchandiseIdString, 2 as
     * imei, and any other value as model.
     */
    public synchronized void getListData(int pageStatus, int pageNum, int pageSize, int inputIDType, String inputValue) {

        String timeStampString = TimeUtil.currentTimeString();

        JSONObject jsonObject = new JSONObject();
        try {
            addObjParams(
                    pageStatus, pageNum, pageSize, inputIDType, inputValue, jsonObject, timeStampString
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getListData(pageNum, jsonObject.toString(), timeStampString, pageStatus);
    }

    /**
     * The synchronized lock only covers queuing the task. Both network calls run later on the disk
     * executor, so results of overlapping calls can arrive in any order.
     */
    private synchronized void getListData(int pageNum, String paramsStr, String timeStampString, int pageStatus) {
        LogUtil.debug(TAG, "getListData paramsStr = " + paramsStr);

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {

            // Sent with an empty sign, unlike the signed bargaining list and update requests
            // further down.
            String resultStr = NetRequestTool.getNetRequestToolInstance().postRequest(
                    timeStampString, "", ApiUrls.sellerBargainingListUrl,
                    paramsStr
            );

            AuctionDiscussListBean listBean = parseResult(resultStr);

            // Set after parsing because parseResult does not know which page was requested.
            listBean.pageNum = pageNum;

            // The count request reuses the same body and runs after the list call on the same
            // worker, so the posted bean already carries both. For any other pageStatus, sellerNum
            // and directNum keep the bean's defaults.
            if (pageStatus == 1) {
                //获取数量
                String discussNumResult = NetRequestTool.getNetRequestToolInstance().postRequest(
                        timeStampString, "", ApiUrls.sellerBargainingListCountUrl,
                        paramsStr
                );
                getSellerOrderNum(discussNumResult, listBean);
            }

            setData(listBean);
        });
    }

    /**
     * 我的议价列表
     */
    public synchronized void getMyDiscussList(int pageStatus, int pageNum, int pageSize) {

        // Status 2 sends MyDiscussListWithOrder with ascOrDesc fixed to 1, and every other status
        // sends MyDiscussList. Unlike getListData, this request is signed and no count request
        // follows.
        String timeStamp = TimeUtil.currentTimeString();

        BaseParams bean;

        if (pageStatus == 2) {
            MyDiscussListWithOrder myDiscussListWithOrder = new MyDiscussListWithOrder();
            myDiscussListWithOrder.ascOrDesc = 1;
            myDiscussListWithOrder.status = pageStatus;
            myDiscussListWithOrder.pageNum = pageNum;
            myDiscussListWithOrder.pageSize = pageSize;
            myDiscussListWithOrder.timestamp = timeStamp;
            bean = myDiscussListWithOrder;
        } else {
            MyDiscussList discussList = new MyDiscussList();
            discussList.status = pageStatus;
            discussList.pageNum = pageNum;
            discussList.pageSize = pageSize;
            discussList.timestamp = timeStamp;
            bean = discussList;
        }

        // Params and sign are built on the caller's thread before queuing, so the task only does
        // I/O and parsing.
        String params = ParamsCreator.getObjectParams(bean);
        String sign = ParamsCreator.getObjectSign(bean);

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String resultStr = NetRequestTool.getNetRequestToolInstance().postRequest(
                    timeStamp, sign, ApiUrls.bargainingListUrl,
                    params
            );

            AuctionDiscussListBean listBean = parseResult(resultStr);

            listBean.pageNum = pageNum;

            setData(listBean);
        });
    }

    /**
     * Reads the reply twice. First the raw text is checked for a non-blank "message", which is
     * copied to msg. Then the string from JsonParser.parseJson is read for "items" and "total". A
     * JSONException at any point returns whatever was filled so far, so callers always get a bean.
     */
    private AuctionDiscussListBean parseResult(String data) {
        AuctionDiscussListBean listBean = new AuctionDiscussListBean();

        //获取service 错误信息
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                listBean.msg = jsonObject.getString("message");
            }
            LogUtil.debug("parseResult", "message:" + listBean.msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String originData = JsonParser.parseJson(data);

        LogUtil.debug("parseResult", "dataStr:" + originData);

        // A blank payload returns with only msg possibly set and result_code untouched.
        if (TextUtil.isBlankOrNullString(originData)) {

            return listBean;
        }

        try {
            JSONObject jsonObject = new JSONObject(originData);

            if (!jsonObject.has("items")) {

                return listBean;
            }

            // Marked successful as soon as "items" exists, before its contents are checked, so an
            // empty or blank items value still yields "0000" with an empty dataList.
            listBean.result_code = "0000";

            if (jsonObject.has("total")) {

                listBean.total = jsonObject.getInt("total");
            }

            // A blank items value returns here with total already filled but no entries.
            if (TextUtil.isBlankOrNullString(jsonObject.getString("items"))) {

                return listBean;
            }

            JSONArray dataArray = jsonObject.getJSONArray("items");

            Gson mGson = new Gson();
            // Each array element is turned back into JSON text so Gson can map it onto
            // DiscussBean; entries keep the server's order.
            for (int i = 0; i < dataArray.length(); i++) {

                String dataStr = dataArray.getString(i);

                AuctionDiscussListBean.DiscussBean bean = mGson.fromJson(dataStr, AuctionDiscussListBean.DiscussBean.class);

                listBean.dataList.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listBean;
    }

    /**
     * Always sends status 2 with the bean's id. discussType 1 sends result 3 (reject) and 2 sends
     * result 2 (agree); any other value leaves result unassigned here. Unlike the batch path, no
     * toast is shown.
     */
    public synchronized void discussSingle(int discussType, AuctionDiscussListBean.DiscussBean bean) {
        String timeStampString = TimeUtil.currentTimeString();
        DiscussExecuteSingle executeSingle = new DiscussExecuteSingle();

        executeSingle.id = bean.id;
        executeSingle.status = 2;
        executeSingle.timestamp = timeStampString;

        if (discussType == 1) {
            //拒绝
            executeSingle.result = 3;
        } else if (discussType == 2) {
            //同意
            executeSingle.result = 2;
        }

        String params = ParamsCreator.getObjectParams(executeSingle);
        String sign = ParamsCreator.getObjectSign(executeSingle);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(
                    timeStampString, sign, ApiUrls.bargainingUpdateUrl,
                    params
            );

            // Any Gson failure is caught, and null is then posted to discussLiveData.
            Gson mGson = new Gson();

            AuctionDiscussResultBean resultBean = null;
            try {
                resultBean = mGson.fromJson(result, AuctionDiscussResultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setDiscussResult(resultBean);
        });
    }

    /**
     * 批量处理议价
     * <p>
     * isDiscussPass true同意，false拒绝
     * selectMode 为0时全选，否则按discussList中的id处理
     * modelList 机型
     * levelList 成色
     */
    public synchronized void discussBatch(int isFiliterData, boolean isDiscussPass, List<String> modelList, List<String> levelList, String merchandiseId, int sectionOrFixed, float sectionMinValue, float sectionMaxValue, int selectMode,
                                          List<AuctionDiscussListBean.DiscussBean> discussList, int sellType) {

        String timeStampString = TimeUtil.currentTimeString();

        // Uses the same result codes as discussSingle: agree is 2 and reject is 3.
        int finalResult = isDiscussPass ? 2 : 3;

        // A non-zero selectMode sends only the ids of discussList. Zero means select-all, and the
        // body then depends on isFiliterData.
        boolean isSelectBool = selectMode == 0;

        if (!isSelectBool) {
            DiscussMoreWithID discussIds = new DiscussMoreWithID();
            discussIds.result = finalResult;
            discussIds.selectAll = false;
            discussIds.ids = getIdsList(discussList);
            discussIds.timestamp = timeStampString;
            discussBatch(discussIds, timeStampString, isDiscussPass, sellType);
        } else {
            // isFiliterData 1 is select-all with no filter, 2 filters by model, level and
            // optionally price, and 3 filters by merchandiseId. Any other value sends no request
            // and posts no result. Every select-all body still carries the ids of discussList.
            if (isFiliterData == 1) {
                DiscussAllWithoutParams discussAllWithoutParams = new DiscussAllWithoutParams();
                discussAllWithoutParams.result = finalResult;
                discussAllWithoutParams.selectAll = true;
                discussAllWithoutParams.ids = getIdsList(discussList);
                discussAllWithoutParams.timestamp = timeStampString;
                discussBatch(discussAllWithoutParams, timeStampString, isDiscussPass, sellType);
            } else if (isFiliterData == 2) {
                // sectionOrFixed 1 sends fixed bounds in hundredths, 2 sends section bounds as raw
                // floats, and any other value sends neither bound.
                if (sectionOrFixed == 1 || sectionOrFixed == 2) {

                    if (sectionOrFixed == 1) {
                        DiscussAllWithParamsOne discussAllWithParamsWithSpace = new DiscussAllWithParamsOne();
                        discussAllWithParamsWithSpace.result = finalResult;
                        discussAllWithParamsWithSpace.selectAll = true;
                        // Empty or null lists become empty arrays and are still sent, unlike the
                        // list query, which leaves them out.
                        discussAllWithParamsWithSpace.models = listToJsonArray(modelList);
                        discussAllWithParamsWithSpace.evaluationLevels = listToJsonArray(levelList);
                        // The value is scaled to hundredths and then rounded: 12.5 is sent as
                        // 1250. Unlike the list query, both bounds are sent here even when
                        // they are 0.
                        discussAllWithParamsWithSpace.fixedMinValue = Math.round((double) sectionMinValue * 100);
                        discussAllWithParamsWithSpace.fixedMaxValue = Math.round((double) sectionMaxValue * 100);
                        discussAllWithParamsWithSpace.ids = getIdsList(discussList);
                        discussAllWithParamsWithSpace.timestamp = timeStampString;
                        discussBatch(discussAllWithParamsWithSpace, timeStampString, isDiscussPass, sellType);
                    } else {
                        DiscussAllWithParamsTwo discussAllWithParamsTwo = new DiscussAllWithParamsTwo();
                        discussAllWithParamsTwo.result = finalResult;
                        discussAllWithParamsTwo.selectAll = true;
                        discussAllWithParamsTwo.models = listToJsonArray(modelList);
                        discussAllWithParamsTwo.evaluationLevels = listToJsonArray(levelList);
                        // Section bounds are sent unscaled, so 12.5 stays 12.5; zero bounds are
                        // sent too.
                        discussAllWithParamsTwo.sectionMinValue = sectionMinValue;
                        discussAllWithParamsTwo.sectionMaxValue = sectionMaxValue;
                        discussAllWithParamsTwo.ids = getIdsList(discussList);
                        discussAllWithParamsTwo.timestamp = timeStampString;
                        discussBatch(discussAllWithParamsTwo, timeStampString, isDiscussPass, sellType);
                    }
                } else {//不选择区间
                    DiscussAllWithParamsWithoutSpace discussAllWithParamsWithoutSpace = new DiscussAllWithParamsWithoutSpace();
                    discussAllWithParamsWithoutSpace.result = finalResult;
                    discussAllWithParamsWithoutSpace.selectAll = true;
                    discussAllWithParamsWithoutSpace.models = listToJsonArray(modelList);
                    discussAllWithParamsWithoutSpace.evaluationLevels = listToJsonArray(levelList);
                    discussAllWithParamsWithoutSpace.ids = getIdsList(discussList);
                    discussAllWithParamsWithoutSpace.timestamp = timeStampString;
                    discussBatch(discussAllWithParamsWithoutSpace, timeStampString, isDiscussPass, sellType);
                }
            } else if (isFiliterData == 3) {
                DiscussAllWithID discussAllWithID = new DiscussAllWithID();
                discussAllWithID.result = finalResult;
                discussAllWithID.selectAll = true;
                // Sent as given; with org.json a null merchandiseId removes the key rather than
                // storing null.
                discussAllWithID.merchandiseId = merchandiseId;
                discussAllWithID.ids = getIdsList(discussList);
                discussAllWithID.timestamp = timeStampString;
                discussBatch(discussAllWithID, timeStampString, isDiscussPass, sellType);
            }
        }
    }

    /**
     * 区分是否选择价格及化确定是否选择sectionMaxValue与sectionMinValue
     */
    private void addObjParams(int pageStatus, int pageNum, int pageSize, List<String> modelList, List<String> levelList, String merchandiseId, int sectionOrFixed, float sectionMinValue,
                              float sectionMaxValue, int isFiliterData, int sellType, JSONObject jsonObject, String timeStampString, boolean isCheckImeiOrMerchandiseId,
                              String inputValue, String startTime, String endTime, int controlResult) throws JSONException {

        // Fills the list-query body. status, pageNum, pageSize and timestamp are always sent, then
        // isFiliterData chooses the extra keys: 2 adds model, level, sellType and price filters, 3
        // adds merchandiseId, and 4 adds control-record filters. 1 or any other value adds nothing
        // more. A null jsonObject returns before anything is written.
        if (jsonObject == null) {
            return;
        }

        jsonObject.put("status", pageStatus);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("timestamp", timeStampString);

        switch (isFiliterData) {
            case 2:
                // Lists are added only when non-empty, so an empty selection means no models or
                // evaluationLevels key at all rather than an empty array.
                if (modelList != null && modelList.size() > 0) {
                    jsonObject.put("models", listToJsonArray(modelList));
                }

                if (levelList != null && levelList.size() > 0) {
                    jsonObject.put("evaluationLevels", listToJsonArray(levelList));
                }

                // Only sellType 1 or 2 is sent; any other value means no sellType filter.
                if (sellType == 1 || sellType == 2) {
                    jsonObject.put("sellType", sellType);
                }

                switch (sectionOrFixed) {
                    case 1:
                        if (sectionMinValue > 0) {
                            // The float is scaled by 100 and then rounded, so 99.9 is sent as
                            // 9990. A bound of 0 or below is left out, which means "no limit".
                            jsonObject.put("fixedMinValue", Math.round((double) sectionMinValue * 100));
                        }

                        if (sectionMaxValue > 0) {
                            jsonObject.put("fixedMaxValue", Math.round((double) sectionMaxValue * 100));
                        }
                        break;
                    case 2:
                        // Section bounds are sent as raw floats, 12.5 as 12.5, and bounds of 0 or
                        // below are left out, as with the fixed bounds.
                        if (sectionMinValue > 0) {
                            jsonObject.put("sectionMinValue", sectionMinValue);
                        }

                        if (sectionMaxValue > 0) {
                            jsonObject.put("sectionMaxValue", sectionMaxValue);
                        }
                        break;
                }
                break;
            case 3:
                jsonObject.put("merchandiseId", merchandiseId);
                break;
            case 4:
                // Control-record query with ascOrDesc fixed to 1. The boolean passed as
                // hasSelectAll decides whether a non-blank inputValue is sent as merchandiseId
                // (true) or as imei (false).
                jsonObject.put("ascOrDesc", 1);

                if (!TextUtil.isBlankOrNullString(inputValue)) {
                    if (isCheckImeiOrMerchandiseId) {
                        jsonObject.put("merchandiseId", inputValue);
                    } else {
                        jsonObject.put("imei", inputValue);
                    }
                }

                if (!TextUtil.isBlankOrNullString(startTime)) {
                    // Each day string is padded to cover the whole day: a start day D becomes "D
                    // 00:00:00" and an end day D becomes "D 23:59:59", so both ends of the range
                    // are inclusive.
                    jsonObject.put("controllTimeStart", startTime + " 00:00:00");
                }

                if (!TextUtil.isBlankOrNullString(endTime)) {
                    jsonObject.put("controllTimeEnd", endTime + " 23:59:59");
                }

                // Maps controlResult 0 to result 2, 1 to 3 and 2 to 4. Any other value leaves
                // result out, meaning no result filter.
                switch (controlResult) {
                    case 0:
                        jsonObject.put("result", 2);
                        break;
                    case 1:
                        jsonObject.put("result", 3);
                        break;
                    case 2:
                        jsonObject.put("result", 4);
                        break;
                }

                break;
        }
    }

    /**
     * Body for the search-by-input list query. inputValue is put even when blank; with org.json a
     * null inputValue removes the key instead.
     */
    private void addObjParams(int pageStatus, int pageNum, int pageSize, int type, String inputValue, JSONObject jsonObject, String timeStampString) throws JSONException {

        if (jsonObject == null) {
            return;
        }

        jsonObject.put("status", pageStatus);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("timestamp", timeStampString);

        if (type == 1) {
            jsonObject.put("merchandiseIdString", inputValue);
        } else if (type == 2) {
            //imei
            jsonObject.put("imei", inputValue);
        } else {
            //model
            jsonObject.put("model", inputValue);
        }
    }

    /**
     * Parses the serialised params, adds sellType when it is 1 or 2 and serialises the result
     * again. Any other sellType, or a parse failure, returns paramsStr unchanged.
     */
    private String addSellType(String paramsStr, int sellType) {

        if (sellType == 1 || sellType == 2) {
            try {
                JSONObject jsonObject = new JSONObject(paramsStr);
                jsonObject.put("sellType", sellType);
                paramsStr = jsonObject.toString();
                LogUtil.debug(TAG, "paramsStr1 = " + paramsStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return paramsStr;
    }

    /**
     * Posts a batch action and reports the outcome. The sign comes from the bean itself, while
     * sellType is merged only into the JSON body. A null bean returns without a request or a
     * posted result.
     */
    private void discussBatch(BaseParams discussParams, String timeString, boolean isDiscussPass, int sellType) {
        if (discussParams == null) {

            return;
        }

        String params = addSellType(ParamsCreator.getObjectParams(discussParams), sellType);

        String sign = ParamsCreator.getObjectSign(discussParams);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(
                    timeString, sign, ApiUrls.bargainingUpdateBatchUrl,
                    params
            );

            Gson mGson = new Gson();
            AuctionDiscussResultBean discussResultBean = null;
            try {
                discussResultBean = mGson.fromJson(result, AuctionDiscussResultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String msg = "";
            boolean isShowSuccessMsg = false;
            // Toasts appear only when the reply parsed and has data; a null bean or null data
            // posts silently.
            if (discussResultBean != null && discussResultBean.data != null) {
                // A missing or empty merchandiseIdList counts as full success.
                if (discussResultBean.data.merchandiseIdList == null || discussResultBean.data.merchandiseIdList.isEmpty()) {
                    isShowSuccessMsg = true;
                }
                // A non-empty gmtEndMerchandiseIdList takes precedence, so the status-changed
                // toast replaces both the success and the failure toasts.
                if (discussResultBean.data.gmtEndMerchandiseIdList != null && !discussResultBean.data.gmtEndMerchandiseIdList.isEmpty()) {
                    ToastUtils.showCenterToast("议价任务状态已变更，可在议价记录中查看");
                } else if (isShowSuccessMsg) {
                    if (isDiscussPass) {
                        ToastUtils.showCenterToast("同意议价成功!");
                    } else {
                        ToastUtils.showCenterToast("拒绝议价成功!");
                    }
                } else {
                    // Failure path: if the network is unavailable, the network toast is shown.
                    // Otherwise the server message is shown, or a generic failure toast when it is
                    // blank. A non-String message makes the cast throw, which the catch absorbs
                    // without any toast.
                    try {
                        if (!NetworkUtils2.isNetworkAvailable(BaseApplication.getAppContext())) {
                            ToastUtils.showCenterToast("网络异常，请检查网络连接~");
                        } else {
                            msg = (String) discussResultBean.message;
                            if (!TextUtil.isBlankOrNullString(msg)) {
                                ToastUtils.showCenterToast(msg);
                            } else {
                                ToastUtils.showCenterToast("操作失败");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Posted in every case, including null when Gson could not parse the reply.
            setDiscussResult(discussResultBean);
        });
    }

    /**
     * Collects each bean's id in list order. A null or empty list gives an empty array, which the
     * batch bodies still send.
     */
    private JSONArray getIdsList(List<AuctionDiscussListBean.DiscussBean> discussList) {

        JSONArray idArray = new JSONArray();

        if (discussList != null && discussList.size() > 0) {
            for (AuctionDiscussListBean.DiscussBean discussBean : discussList) {
                idArray.put(discussBean.id);
            }
        }

        LogUtil.debug(TAG, "idArray = " + idArray.toString());

        return idArray;
    }

    /**
     * Copies the strings in order. A null or empty list gives an empty array, never null, so
     * callers can put the result directly.
     */
    private JSONArray listToJsonArray(List<String> discussList) {

        JSONArray jsonArray = new JSONArray();

        if (discussList == null || discussList.size() == 0) {

            return jsonArray;
        }

        for (int i = 0; i < discussList.size(); i++) {
            jsonArray.put(discussList.get(i));
        }

        return jsonArray;
    }

    /**
     * Returns true only when "code" equals "0000". Otherwise a non-blank "message" is shown as a
     * toast. Blank input or bad JSON returns false with no toast.
     */
    private boolean parseDiscussResult(String data) {

        boolean isSuccessful = false;

        LogUtil.debug(TAG, "result = " + data);

        if (!TextUtil.isBlankOrNullString(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                //返回0000表示成功
                if (jsonObject.has("code") && jsonObject.getString("code").equals("0000")) {
                    //成功
                    isSuccessful = true;
                } else if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                    //显示错误信息
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LogUtil.debug(TAG, "isSuccess = " + isSuccessful);

        return isSuccessful;
    }

    /**
     * Asks for the available filter options with an empty JSON object as the body and no sign,
     * then posts the parsed bean.
     */
    public void getParamsData() {
        String timeStampString = TimeUtil.currentTimeString();

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(
                    timeStampString, "", ApiUrls.bargainingConditionUrl,
                    "{}"
            );

            DiscussParamsBean paramsBean = parseParamsResult(result);

            setDiscussParamsBean(paramsBean);

        });
    }

    /**
     * Always returns a bean with a fresh TypeWithLevel and an empty modelList, so observers never
     * get null. Levels are read only after "models" is found, so a reply without "models" yields
     * no levels either, even if it contains them.
     */
    private DiscussParamsBean parseParamsResult(String data) {
        LogUtil.debug(TAG, "parseParamsResult result = " + data);

        String returnStr = JsonParser.parseJson(data);

        DiscussParamsBean paramsBean = new DiscussParamsBean();

        paramsBean.mTypeWithLevel = new TypeWithLevel();

        paramsBean.modelList = new ArrayList<>();

        if (TextUtil.isBlankOrNullString(returnStr)) {

            return paramsBean;
        }

        try {
            JSONObject jsonObject = new JSONObject(returnStr);

            if (!jsonObject.has("models")) {

                return paramsBean;
            }

            JSONArray modelArray = jsonObject.getJSONArray("models");

            for (int i = 0; i < modelArray.length(); i++) {

                BrandWithModel.ModelBean modelBean = new BrandWithModel.ModelBean();

                modelBean.model = modelArray.getString(i);
                modelBean.isChecked = false;
                // modelId is the array index, so the third model gets 2; ids are unique only
                // within one reply.
                modelBean.modelId = i;

                paramsBean.modelList.add(modelBean);
            }

            if (jsonObject.has("evaluationLevels")) {
                JSONArray levelArray = jsonObject.getJSONArray("evaluationLevels");

                for (int j = 0; j < levelArray.length(); j++) {
                    paramsBean.mTypeWithLevel.evaluationLevelList.add(levelArray.getString(j));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return paramsBean;
    }

    /**
     * 获取筛选条件内容
     */
    public ScreenForSearch getCategoryAndLevelInfo(ValdeNorCategoryRequest categoryRequest) {
        // Runs the request on the calling thread and returns the parsed result directly, unlike
        // the loaders above, which go through the executor and LiveData.
        String timeStamp = TimeUtil.currentTimeString();

        return NewHomeViewModel.onParseResult(
                NetRequestTool.getNetRequestToolInstance().postRequest(
                        timeStamp, "", ApiUrls.bargainingSearchProductUrl, getCategoryParamsStr(categoryRequest)
                )
        );
    }

    /**
     * Sends the same body to the same endpoint as getCategoryAndLevelInfo, but parses the reply
     * with parseBrandAndLevelList, passing true, and also blocks the calling thread.
     */
    public ScreenBrandForSearch getBrandAndModelInfo(ValdeNorCategoryRequest categoryRequest) {
        String timeStamp = TimeUtil.currentTimeString();

        return NewHomeViewModel.parseBrandAndLevelList(
                NetRequestTool.getNetRequestToolInstance().postRequest(
                        timeStamp, "", ApiUrls.bargainingSearchProductUrl, getCategoryParamsStr(categoryRequest)
                ), true
        );
    }

    /**
     * Sends status from the request, requestType fixed to 2, and categoryId only when it is
     * non-zero, so 0 means no category filter.
     */
    private String getCategoryParamsStr(ValdeNorCategoryRequest categoryRequest) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("status", categoryRequest.status);
            jsonObject.put("requestType", 2);
            if (categoryRequest.categoryId != 0) {
                jsonObject.put("categoryId", categoryRequest.categoryId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String paramsStr = jsonObject.toString();

        LogUtil.debug(TAG, "parasStr = " + paramsStr);

        return paramsStr;
    }

    /**
     * Reads sellerNum and directNum from the payload returned by parseJsonShowToast with false;
     * each field is copied only when present and non-blank. A blank payload or a null bean leaves
     * both counts unchanged. A value that getInt cannot convert throws JSONException, which ends
     * reading, so directNum is skipped if sellerNum fails.
     */
    private void getSellerOrderNum(String result, AuctionDiscussListBean listBean) {
        String dataStr = JsonParser.parseJsonShowToast(result, false);

        if (TextUtil.isBlankOrNullString(dataStr) || listBean == null) {

            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(dataStr);

            if (jsonObject.has("sellerNum") && !TextUtil.isBlankOrNullString(jsonObject.getString("sellerNum"))) {

                listBean.sellerNum = jsonObject.getInt("sellerNum");
            }
            if (jsonObject.has("directNum") && !TextUtil.isBlankOrNullString(jsonObject.getString("directNum"))) {

                listBean.directNum = jsonObject.getInt("directNum");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
