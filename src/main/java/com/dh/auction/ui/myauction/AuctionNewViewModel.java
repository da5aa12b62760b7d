/*
 * Issues the auction screens' network requests and turns the JSON responses into beans: paged "my
 * auction" lists, the latest goods data, bid price guides, remaining purchase counts, bidding tags
 * and service fee config. Each request method gets the response string straight back from
 * NetRequestTool and parses it before returning. List requests share one path:
 * getMyAuctionDataBean picks an endpoint, postParamsStr builds the JSON body and
 * delWithBiddingResult parses the reply. getIdentifyCode combines the deposit balance, a new-user
 * check and the address list into one status code.
 */
package com.dh.auction.ui.myauction;

import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.dh.auction.bean.AuctionBidPriceGuideBean;
import com.dh.auction.bean.AuctionCheckNumBean;
import com.dh.auction.bean.BidOrder;
import com.dh.auction.bean.DepositBalance;
import com.dh.auction.bean.MyAuctionTagListBean;
import com.dh.auction.bean.ServiceFeeBean;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.total.MyAuctionTotalBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.home.NewUserCheckViewModel;
import com.dh.auction.ui.personalcenter.address.AddressListViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.DepositBalanceUtil;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import app.net.ApiUrls;
import app.util2.ToastUtils;

public class AuctionNewViewModel extends ViewModel {

    private final static String TAG = "AuctionViewModel";

    /**
     * Builds a GET path with query parameters and parses the reply the same way as the POST lists.
     * The time string goes both into the query and to the request tool.
     */
    private MyAuctionTotalBean getRequestBean(int pageNum, int pageSize, String aPath) {
        MyAuctionTotalBean dataBean = null;
        String timeString = TimeUtil.currentTimeString();
        String paramsStr = getParamsStr(pageNum, pageSize, timeString);
        aPath = aPath + paramsStr;
        LogUtil.debug(TAG, "aPath = " + aPath);
        String result = NetRequestTool.getNetRequestToolInstance().getRequest(timeString, "", aPath);
        dataBean = delWithBiddingResult(result);
        return dataBean;
    }

    /**
     * Same as getRequestBean but sends the parameters as a JSON body. The time string is passed
     * both inside the body and to the request tool.
     */
    private MyAuctionTotalBean postRequestBean(int pageNum, int pageSize, long biddingNo,
                                               String aPath, Set<String> evaluationLevelList,
                                               Set<Integer> auctionTagList) {
        MyAuctionTotalBean dataBean = null;
        String timeString = TimeUtil.currentTimeString();
        String paramsStr = postParamsStr(pageNum, pageSize, biddingNo, timeString, evaluationLevelList, auctionTagList);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeString, "", aPath, paramsStr);
        dataBean = delWithBiddingResult(result);
        return dataBean;
    }

    private String getParamsStr(int pageNum, int pageSize, String timeString) {
        // Example: pageNum 2, pageSize 20 gives
        // "?bidType=1&pageNum=2&pageSize=20&timestamp=<time>". The same time string is also passed
        // to the request tool.
        String paramsStr = "?bidType=" + 1 + "&pageNum=" + pageNum + "&" + "pageSize=" + pageSize + "&timestamp=" + timeString;
        LogUtil.debug(TAG, "getParams = " + paramsStr);
        return paramsStr;
    }

    /**
     * Optional fields are added only when they have content. For example, pageNum 1, pageSize 10,
     * biddingNo 0 and two empty sets give a body with just bidType, pageNum, pageSize and
     * timestamp. If a put fails, the object built so far is still returned. The tag set is sent
     * under the key "modelIdList".
     */
    private String postParamsStr(int pageNum, int pageSize, long biddingNo, String timeString,
                                 Set<String> evaluationLevelList, Set<Integer> auctionTagList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bidType", 1);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("timestamp", timeString);
            if (biddingNo > 0) {
                jsonObject.put("biddingNo", biddingNo);
            }
            if (evaluationLevelList != null && !evaluationLevelList.isEmpty()) {
                JSONArray evaluationArr = new JSONArray(evaluationLevelList);
                jsonObject.put("evaluationLevels", evaluationArr);
            }
            if (auctionTagList != null && !auctionTagList.isEmpty()) {
                JSONArray evaluationArr = new JSONArray(auctionTagList);
                jsonObject.put("modelIdList", evaluationArr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramsStr = jsonObject.toString();
        LogUtil.debug(TAG, "paramsStr = " + paramsStr);
        return paramsStr;
    }

    /**
     * Always returns a bean with a non-null list. result_code is set to "0000" only when the
     * server code is "0000", so callers can tell success from a blank, malformed or error reply,
     * which all come back empty.
     */
    private MyAuctionTotalBean delWithBiddingResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        MyAuctionTotalBean dataBean = new MyAuctionTotalBean();
        List<BidOrder> orderList = new ArrayList<>();
        dataBean.dataList = orderList;
        if (TextUtil.isBlankOrNullString(result)) {
            return dataBean;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code")) {
                return dataBean;
            }
            String code = jsonObject.getString("code");
            if (!code.equals("0000")) {
                if (jsonObject.has("message")) {
                    // On a server error, the server's message is shown to the user and the list
                    // stays empty.
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
                return dataBean;
            } else {
                dataBean.result_code = "0000";
            }
            if (!jsonObject.has("data")) {
                return dataBean;
            }
            // data is read as a string and parsed again, so it must hold a JSON object.
            JSONObject dataJson = new JSONObject(jsonObject.getString("data"));
            if (dataJson.has("total")) {
                dataBean.total = dataJson.getInt("total");
            }
            LogUtil.debug(TAG, "dataBean.total = " + dataBean.total);
            if (dataJson.has("items")) {
                if (TextUtil.isBlankOrNullString(dataJson.getString("items"))) {
                    return dataBean;
                }
                JSONArray valueArr = dataJson.getJSONArray("items");
                Gson gson = new Gson();
                for (int i = 0; i < valueArr.length(); i++) {
                    // Each item is parsed twice: Gson fills the typed fields, and a JSONObject
                    // copy supplies biddingDTO as a raw object, which is null when absent or
                    // blank.
                    BidOrder order = gson.fromJson(valueArr.get(i).toString(), BidOrder.class);
                    JSONObject itemJson = new JSONObject(valueArr.get(i).toString());
                    JSONObject biddingJson = null;
                    if (itemJson.has("biddingDTO") && !TextUtil.isBlankOrNullString(itemJson.getString("biddingDTO"))) {
                        biddingJson = itemJson.getJSONObject("biddingDTO");
                    }
                    order.biddingDTO = biddingJson;
                    if (itemJson.has("biddingDTO")) {
                        LogUtil.debug(TAG, "bidding dto = " + itemJson.getString("biddingDTO"));
                    }
                    if (order.biddingDTO != null) {
                        LogUtil.debug(TAG, "biddingDTO = " + order.biddingDTO.toString());
                    }
                    orderList.add(order);
                }
                LogUtil.debug(TAG, "orderList = " + orderList.size());
            }
        } catch (JSONException e) {
            // A parse failure partway through keeps the items added so far and the result_code
            // already set.
            e.printStackTrace();
        }
        return dataBean;
    }

    /**
     * Returns the response's data object, or null when the reply is blank, has no code, has a code
     * other than "0000", has blank data, or throws anything.
     */
    public static JSONObject getNewGoodsInfo(String biddingNo, String goodId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("biddingNo", biddingNo);
            jsonObject.put("goodsId", goodId);
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(TimeUtil.currentTimeString(), "", ApiUrls.lastBidPriceUrl, jsonObject.toString());
            LogUtil.debug(TAG, "getNewGoodsInfo = " + result);
            if (TextUtil.isBlankOrNullString(result)) {
                return null;
            }
            JSONObject resultJson = new JSONObject(result);
            if (!resultJson.has("code")) {
                return null;
            }
            String code = resultJson.getString("code");
            if (!"0000".equals(code) || !resultJson.has("data") ||
                    TextUtil.isBlankOrNullString(resultJson.getString("data"))) {
                return null;
            }
            return resultJson.getJSONObject("data");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The body holds the three ids as numbers. A JSONException while building it gives an empty
     * bean instead of a request. Gson yields null for a null or empty reply, so the result can be
     * null.
     */
    public AuctionBidPriceGuideBean getAuctionBidPriceGuide(long biddingNo, long merchandiseId, long referencePrice) {
        AuctionBidPriceGuideBean resultBean = null;
        String timeString = TimeUtil.currentTimeString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("biddingNo", biddingNo);
            jsonObject.put("merchandiseId", merchandiseId);
            jsonObject.put("referencePrice", referencePrice);
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeString, "", ApiUrls.priceGuideUrl, jsonObject.toString());
            resultBean = new Gson().fromJson(result, AuctionBidPriceGuideBean.class);
        } catch (JSONException e) {
            resultBean = new AuctionBidPriceGuideBean();
            e.printStackTrace();
        }
        return resultBean;
    }

    /**
     * The commodity id goes out as goodsId and the auctionTimeStamp argument as biddingNo,
     * alongside a fixed bidChannel value. As with the price guide, the bean is empty on a
     * JSONException and may be null on an empty reply.
     */
    public AuctionCheckNumBean getCheckBuyNum(String commodityId, long auctionTimeStamp) {
        AuctionCheckNumBean resultBean = null;
        String timeString = TimeUtil.currentTimeString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", commodityId);
            jsonObject.put("bidChannel", "700003");
            jsonObject.put("biddingNo", auctionTimeStamp);
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeString, "", ApiUrls.biddingSurplusBuyNumUrl, jsonObject.toString());
            resultBean = new Gson().fromJson(result, AuctionCheckNumBean.class);
        } catch (JSONException e) {
            resultBean = new AuctionCheckNumBean();
            e.printStackTrace();
        }
        return resultBean;
    }

    public DepositBalance getDepositBalance() {
        return DepositBalanceUtil.fetchDepositBalance();
    }

    private AddressListDataBean getAddressListDataBean() {
        return AddressListViewModel.getListStatic();
    }

    public MyAuctionTagListBean getMyBiddingTagList() {
        String timeString = TimeUtil.currentTimeString();
        // Sends an empty JSON object as the body.
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeString, "", ApiUrls.biddingTagsUrl, "{}");
        return parseTasListResult(result);
    }

    /**
     * JsonParser.parseJson extracts a string that is read as a JSON array, and each element
     * becomes one Tag. result_code is set to "0000" only after every element is parsed; a failure
     * keeps the earlier tags but leaves no code.
     */
    private MyAuctionTagListBean parseTasListResult(String result) {
        LogUtil.debug(TAG, "parseTasListResult = " + result);
        MyAuctionTagListBean myAuctionTagListBean = new MyAuctionTagListBean();
        if (TextUtil.isBlankOrNullString(result)) {
            return myAuctionTagListBean;
        }
        String dataStr = JsonParser.parseJson(result);
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return myAuctionTagListBean;
        }
        try {
            JSONArray dataArr = new JSONArray(dataStr);
            Gson gson = new Gson();
            for (int k = 0; k < dataArr.length(); k++) {
                String tagsStr = dataArr.getString(k);
                LogUtil.debug(TAG, "tagsStr = " + tagsStr);
                MyAuctionTagListBean.Tag tag = gson.fromJson(tagsStr, MyAuctionTagListBean.Tag.class);
                myAuctionTagListBean.dataList.add(tag);
            }
            myAuctionTagListBean.result_code = "0000";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myAuctionTagListBean;
    }

    /**
     * Returns 0 when the fetched list has at least one primary address, 2 when the list is empty
     * or has no primary entry, and 1 when the fetch returned null or a code other than "0000".
     * Null entries in the list are skipped.
     */
    private int getAddressIdentifyStatus() {
        int status;
        AddressListDataBean addressDataBean = getAddressListDataBean();
        if (addressDataBean != null && "0000".equals(addressDataBean.result_code)) {
            if (addressDataBean.dataList != null && addressDataBean.dataList.size() != 0) {
                boolean hasAddress = false;
                for (AddressInfo info : addressDataBean.dataList) {
                    if (info != null && info.isPrimary) {
                        hasAddress = true;
                        break;
                    }
                }
                if (hasAddress) {
                    status = 0;
                } else {
                    status = 2;
                }
            } else {
                // 没有地址
                status = 2;
            }
        } else {
            status = 1;
        }

        return status;
    }

    /**
     * Returns 0 when the balance fetch fails (and shows a toast), 1 when availableAmount is below
     * 500, and 2 otherwise. For example, 300 gives 1 and 500 gives 2.
     */
    public int getDepositStatus() {
        int status;
        DepositBalance depositInfo = getDepositBalance();
        if (depositInfo == null) {
            status = 0;
            ToastUtils.showCenterToast("网络请求异常，请稍后再试~");
            return status;
        }
        if (depositInfo.availableAmount < 500) {
            status = 1;
        } else {
            status = 2;
        }
        return status;
    }

    /**
     * Checks run in order and stop at the first decision. A failed deposit fetch gives 3. A low
     * deposit without a new-user right gives 1. Otherwise, an address fetch failure gives 3, no
     * primary address gives 2, and everything present gives 0. For example, a 600 balance with
     * addresses but none primary gives 2.
     */
    public int getIdentifyCode() {
        int status;
        int depositStatus = getDepositStatus();
        LogUtil.debug(TAG, "depositStatus = " + depositStatus);
        if (depositStatus == 0) {
            status = 3;
            return status;
        }

        if (depositStatus == 1) {
            // The new-user check is made only when the deposit is low, so users with enough
            // deposit skip that request.
            if (!NewUserCheckViewModel.Companion.fetchCheck(true).isGetANewUserRight()) {
                status = 1;
                return status;
            }
        }

        int addressStatus = getAddressIdentifyStatus();
        LogUtil.debug(TAG, "addressStatus = " + addressStatus);
        if (addressStatus == 1) {
            status = 3;
            return status;
        }

        // 在此阶段，可能有两种状态，1、有保证金或者新用户，2、没有地址
        if (addressStatus == 2) {
            status = 2;
            return status;
        }

        status = 0;
        return status;
    }

    /**
     * 我的竞拍接口，这里是总的结构
     * @param bidStatus 竞拍出价的类型，决定请求的接口路径
     * @param pageNum   分页页码
     * @param pageSize  分页条数
     */
    public synchronized MyAuctionTotalBean getMyAuctionDataBean(int bidStatus, int pageNum, int pageSize,
                                                                long tagId, Set<String> evaluationLevelList,
                                                                Set<Integer> auctionTagList) {
        // This default bean is returned only for a bidStatus outside 0 to 3; every other case
        // replaces it with the parsed reply.
        MyAuctionTotalBean myAuctionTotalBean = new MyAuctionTotalBean();
        myAuctionTotalBean.dataList = new ArrayList<>();
        myAuctionTotalBean.total = 0;
        switch (bidStatus) {
            case 0:
                // tagId is sent as biddingNo, so a tagId of 0 or less leaves biddingNo out of the
                // body.
                myAuctionTotalBean = postRequestBean(pageNum, pageSize,
                        tagId, ApiUrls.listBiddingUrl, evaluationLevelList, auctionTagList);
                break;
            case 1:
                myAuctionTotalBean = postRequestBean(pageNum, pageSize,
                        tagId, ApiUrls.listBidOrderUrl, evaluationLevelList, auctionTagList);
                break;
            case 2:
                myAuctionTotalBean = postRequestBean(pageNum, pageSize,
                        tagId, ApiUrls.listBidFailOrderUrl, evaluationLevelList, auctionTagList);
                break;
            case 3:
                myAuctionTotalBean = postRequestBean(pageNum, pageSize,
                        tagId, "api/dh/auction/waiting/bidding/opening/detail", evaluationLevelList, auctionTagList);
                break;
            default:
                break;
        }
        // The caller's bidStatus and pageNum are stamped on whichever bean is returned, including
        // an empty one.
        myAuctionTotalBean.bidStatus = bidStatus;
        myAuctionTotalBean.pageNum = pageNum;

        return myAuctionTotalBean;
    }

    /**
     * The argument is appended as configId in the query, so a null Integer is sent as the text
     * "null". The Gson result may be null for an empty reply.
     */
    public ServiceFeeBean getServiceRuleVersion(Integer depositBidding) {
        String timeString = TimeUtil.currentTimeString();
        String request = NetRequestTool.getNetRequestToolInstance().getRequest(timeString,
                "", ApiUrls.tradeServiceFeeConfigUrl + "?configId=" + depositBidding);
        return new Gson().fromJson(request, ServiceFeeBean.class);
    }

}
