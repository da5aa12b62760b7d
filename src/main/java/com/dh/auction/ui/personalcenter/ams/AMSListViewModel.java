/*
 * Builds and sends paged after-sale list queries on a background executor and publishes the parsed
 * page through LiveData. Each public loader uses a pair of helpers. One builds the JSON request
 * body. The other builds a sign string from the same fields in alphabetical key order plus a salt
 * and hashes it with MD5. Both go, with a timestamp, to the same list URL. The reply is turned
 * into a bean by parseResult, stamped with the requested page number and posted by setListData;
 * getLiveData must have been called first, since results are dropped while mLiveData is null.
 */
package com.dh.auction.ui.personalcenter.ams;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.ams.AMSListTotalBean;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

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

public class AMSListViewModel extends ViewModel {

    private static final String TAG = "AMSListViewModel";

    /**
     * Created lazily by getLiveData; the background loaders post into it and treat null as having
     * no listener.
     */
    private MutableLiveData<AMSListTotalBean> mLiveData;

    /**
     * Body with statusList, pageNum and pageSize; statusList is always present, as an empty array
     * when the input is null.
     */
    private String getAmsParams(int[] statusList, int pageSize, int pageNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("statusList", getStatusList(statusList));
            paramsObj.put("pageNum", pageNum);
            paramsObj.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "params = " + paramsObj.toString());
        return paramsObj.toString();
    }

    /**
     * Unlike the other builders, this one leaves statusList out entirely when it is null, and
     * getSignForGoodsNo drops it under the same condition so body and sign cover the same fields.
     */
    private String getAmsParamsForGoodsNo(int[] statusList, String goodsNo, int pageSize, int pageNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("merchandiseId", goodsNo);
            paramsObj.put("pageNum", pageNum);
            paramsObj.put("pageSize", pageSize);

            if (statusList != null) {
                paramsObj.put("statusList", getStatusList(statusList));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "params = " + paramsObj.toString());
        return paramsObj.toString();
    }

    // 查找售后服务单
    private String getAmsParamsForGoodsNoInAms(int[] statusList, String goodsNo, int pageSize, int pageNum) {
        // Sends the statuses under afterSaleOrderStatusList, always as an array, e.g. null gives
        // [] and {2, 5} gives [2,5]; this is the body used by getAmsListForGoodsNo.
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("merchandiseId", goodsNo);
            paramsObj.put("pageNum", pageNum);
            paramsObj.put("pageSize", pageSize);
            paramsObj.put("afterSaleOrderStatusList", getStatusList(statusList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "params = " + paramsObj.toString());
        return paramsObj.toString();
    }

    /**
     * merchandiseId is added only for a non-blank goodsNo, matching the same test in
     * getSignForOrderNo; biddingOrderNo is always put, and JSONObject.put removes the key when
     * bidNo is null.
     */
    private String getAmsParamsForOrderNo(String goodsNo, String bidNo, int pageSize, int pageNum) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("biddingOrderNo", bidNo);
            if (!TextUtil.isBlankOrNullString(goodsNo)) {
                paramsObj.put("merchandiseId", goodsNo);
            }
            paramsObj.put("pageNum", pageNum);
            paramsObj.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "params = " + paramsObj.toString());
        return paramsObj.toString();
    }

    // 查找售后服务单
    private String getAmsParamsInAms(int[] statusList, int pageSize, int pageNum, int[] tradeIns) {
        // processMethodList is added only when tradeIns is non-null; the sign from getSignInAms is
        // built from the status list and paging alone.
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("afterSaleOrderStatusList", getStatusList(statusList));
            paramsObj.put("pageNum", pageNum);
            paramsObj.put("pageSize", pageSize);
            if (tradeIns != null) {
                paramsObj.put("processMethodList", new JSONArray(tradeIns)); // 处理方式列表
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "params = " + paramsObj.toString());
        return paramsObj.toString();
    }

    /**
     * Keys are sorted alphabetically and joined as key=value with &, then & and the salt; the
     * JSONArray is appended through its toString, e.g. statuses {1, 3}, size 20, page 1 give
     * pageNum=1&pageSize=20&statusList=[1,3]& followed by the salt. The hash is computed twice,
     * once for the log and once for the return value.
     */
    private String getSign(int[] statusList, int pageSize, int pageNum) {
        StringBuffer stringBuffer = new StringBuffer();//字符串定义的sign 创建
        stringBuffer.append("pageNum=");
        stringBuffer.append(pageNum);
        stringBuffer.append("&pageSize=");
        stringBuffer.append(pageSize);
        stringBuffer.append("&statusList=");
        stringBuffer.append(getStatusList(statusList));
        stringBuffer.append("&");
        stringBuffer.append("YOUR_SIGN_SALT");
        LogUtil.debug(TAG, "sign md5 = " + HashUtils.md5Hex(stringBuffer.toString()));
        return HashUtils.md5Hex(stringBuffer.toString());
    }

    /**
     * Same layout as getSign with merchandiseId first; the statusList part is skipped when null,
     * mirroring getAmsParamsForGoodsNo.
     */
    private String getSignForGoodsNo(int[] statusList, String goodsNo, int pageSize, int pageNum) {
        StringBuffer stringBuffer = new StringBuffer();//字符串定义的sign 创建
        stringBuffer.append("merchandiseId=");
        stringBuffer.append(goodsNo);
        stringBuffer.append("&pageNum=");
        stringBuffer.append(pageNum);
        stringBuffer.append("&pageSize=");
        stringBuffer.append(pageSize);
        if (statusList != null) {
            stringBuffer.append("&statusList=");
            stringBuffer.append(getStatusList(statusList));
        }
        stringBuffer.append("&");
        stringBuffer.append("YOUR_SIGN_SALT");

        String md5 = stringBuffer.toString();
        LogUtil.debug(TAG, "sign md5 = " + HashUtils.md5Hex(md5));
        return HashUtils.md5Hex(md5);
    }

    // 查找售后服务单
    private String getSignForGoodsNoInAms(int[] statusList, String goodsNo, int pageSize, int pageNum) {
        // The hash covers this exact string, so reordering or respelling any key, separator or
        // value changes the sign; the order afterSaleOrderStatusList, merchandiseId, pageNum,
        // pageSize is alphabetical.
        StringBuffer stringBuffer = new StringBuffer();//字符串定义的sign 创建
        stringBuffer.append("afterSaleOrderStatusList=");
        stringBuffer.append(getStatusList(statusList));
        stringBuffer.append("&merchandiseId=");
        stringBuffer.append(goodsNo);
        stringBuffer.append("&pageNum=");
        stringBuffer.append(pageNum);
        stringBuffer.append("&pageSize=");
        stringBuffer.append(pageSize);
        stringBuffer.append("&");
        stringBuffer.append("YOUR_SIGN_SALT");

        String md5 = stringBuffer.toString();
        LogUtil.debug(TAG, "sign md5 = " + HashUtils.md5Hex(md5));
        return HashUtils.md5Hex(md5);
    }

    /**
     * The merchandiseId part appears only for a non-blank goodsNo, e.g. order B1, no goods, size
     * 10, page 2 gives biddingOrderNo=B1&pageNum=2&pageSize=10& followed by the salt.
     */
    private String getSignForOrderNo(String goodsNo, String orderNo, int pageSize, int pageNum) {
        StringBuffer stringBuffer = new StringBuffer();//字符串定义的sign 创建
        stringBuffer.append("biddingOrderNo=");
        stringBuffer.append(orderNo);
        if (!TextUtil.isBlankOrNullString(goodsNo)) {
            stringBuffer.append("&merchandiseId=");
            stringBuffer.append(goodsNo);
        }
        stringBuffer.append("&pageNum=");
        stringBuffer.append(pageNum);
        stringBuffer.append("&pageSize=");
        stringBuffer.append(pageSize);
        stringBuffer.append("&");
        stringBuffer.append("YOUR_SIGN_SALT");

        String md5 = stringBuffer.toString();
        LogUtil.debug(TAG, "sign md5 = " + HashUtils.md5Hex(md5));
        return HashUtils.md5Hex(md5);
    }

    /**
     * Paired with getAmsParamsInAms; a null status list appears as afterSaleOrderStatusList=[]
     * because getStatusList never returns null.
     */
    private String getSignInAms(int[] statusList, int pageSize, int pageNum) {
        StringBuffer stringBuffer = new StringBuffer();//字符串定义的sign 创建
        stringBuffer.append("afterSaleOrderStatusList=");
        stringBuffer.append(getStatusList(statusList));
        stringBuffer.append("&pageNum=");
        stringBuffer.append(pageNum);
        stringBuffer.append("&pageSize=");
        stringBuffer.append(pageSize);
        stringBuffer.append("&");
        stringBuffer.append("YOUR_SIGN_SALT");
        LogUtil.debug(TAG, "sign md5 = " + HashUtils.md5Hex(stringBuffer.toString()));
        return HashUtils.md5Hex(stringBuffer.toString());
    }

    /**
     * Copies the ints into a JSONArray in input order; null gives an empty array, so body and sign
     * builders always receive a non-null array.
     */
    private JSONArray getStatusList(int[] statusList) {
        JSONArray arr = new JSONArray();
        if (statusList != null) {
            for (int i : statusList) {
                arr.put(i);
            }
        }
        LogUtil.debug(TAG, "statusList = " + arr.toString());
        return arr;
    }

    /**
     * Always returns a bean, never null: blank text, a missing code or data key, or a blank data
     * value yield an empty bean, and result_code is set to 0000 only for a success code.
     */
    private AMSListTotalBean parseResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        AMSListTotalBean totalBean = new AMSListTotalBean();

        if (TextUtil.isBlankOrNullString(result)) {
            return totalBean;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return totalBean;
            }
            String code = jsonObject.getString("code");

            if ("0000".equals(code)) {
                totalBean.result_code = "0000";
                String dataStr = jsonObject.getString("data");
                LogUtil.debug(TAG, "dataStr = " + dataStr);
                if (TextUtil.isBlankOrNullString(dataStr)) {
                    return totalBean;
                }
                JSONObject dataJsonObj = new JSONObject(dataStr);

                if (!dataJsonObj.has("items")) {
                    return totalBean;
                }
                JSONArray itemsArr = dataJsonObj.getJSONArray("items");
                Gson gson = new Gson();
                for (int i = 0; i < itemsArr.length(); i++) {
                    // Each element of data.items is re-serialised with toString and mapped by Gson
                    // to one list entry, keeping server order.
                    AfterSaleInformationDTOList beanItem = gson.fromJson(itemsArr.get(i).toString(), AfterSaleInformationDTOList.class);
                    totalBean.dataList.add(beanItem);
                }

                // total is optional; without it the bean keeps the default value AMSListTotalBean
                // gives it.
                if (dataJsonObj.has("total")) {
                    totalBean.total = dataJsonObj.getInt("total");
                }
            } else {
                // On a code other than 0000, the server message, when present, is shown as a
                // toast; the returned bean has no items and its result_code is left unset.
                if (jsonObject.has("message")) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
            }
        } catch (JSONException e) {
            // A JSONException stops parsing, and the method returns whatever was filled so far,
            // such as items added before a later failure.
            e.printStackTrace();
        }
        return totalBean;
    }

    /**
     * postValue is used because the loaders run on the disk executor thread; if two pages are
     * posted before the main thread dispatches, observers see only the later one.
     */
    private void setListData(AMSListTotalBean totalBean) {
        if (mLiveData == null) {
            return;
        }

        LogUtil.debug(TAG, "bean = " + totalBean.total + " - pageNum = " + totalBean.pageNum);

        mLiveData.postValue(totalBean);
    }

    /**
     * Lazily creates the LiveData; it must be called before any loader runs for that loader's
     * result to be delivered.
     */
    public LiveData<AMSListTotalBean> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }


    /**
     * Uses the InAms helpers, so statuses go out as afterSaleOrderStatusList; the whole request
     * runs on the disk executor, and the network call blocks that thread until it returns.
     */
    public void getAmsListForGoodsNo(final int[] statusList, final String goodsNo, final int pageSize, final int pageNum) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String time = TimeUtil.currentTimeString();
            String params = getAmsParamsForGoodsNoInAms(statusList, goodsNo, pageSize, pageNum);
            String sign = getSignForGoodsNoInAms(statusList, goodsNo, pageSize, pageNum);
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(time, sign, ApiUrls.afterSaleListUrl, params);
            AMSListTotalBean dataList = parseResult(result);
            // parseResult never sets pageNum, so the requested page is written here before
            // posting; even an empty bean from a failed call carries the page it answers.
            dataList.pageNum = pageNum;
            setListData(dataList);
        });
    }

    /**
     * The after-sale items of one order, narrowed to one goods number when goodsNo is not blank.
     */
    public void loadList(final String goodsNo, final String orderNo, final int pageSize, final int pageNum) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String time = TimeUtil.currentTimeString();
            // orderNo is passed into the bidNo parameter, so it is sent as biddingOrderNo.
            String params = getAmsParamsForOrderNo(goodsNo, orderNo, pageSize, pageNum);
            String sign = getSignForOrderNo(goodsNo, orderNo, pageSize, pageNum);
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(time, sign, ApiUrls.afterSaleListUrl, params);
            AMSListTotalBean dataList = parseResult(result);
            dataList.pageNum = pageNum;
            setListData(dataList);
        });
    }

    /**
     * tradeIns narrows the body only; the timestamp, post, parse and page-stamping steps are the
     * same as in the other loaders.
     */
    public void getAmsListInAms(final int[] statusList, int pageSize, int pageNum, final int[] tradeIns) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String time = TimeUtil.currentTimeString();
            String params = getAmsParamsInAms(statusList, pageSize, pageNum, tradeIns);
            String sign = getSignInAms(statusList, pageSize, pageNum);
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(time, sign, ApiUrls.afterSaleListUrl, params);
            AMSListTotalBean dataList = parseResult(result);
            dataList.pageNum = pageNum;
            setListData(dataList);
        });
    }
}
