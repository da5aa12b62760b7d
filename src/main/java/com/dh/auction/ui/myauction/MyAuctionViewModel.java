/*
 * Builds signed requests for a user's auction lists, goods details, price history and bid lookups,
 * sends them through the shared NetRequestTool, and turns the JSON replies into beans. Each
 * request reads one timestamp and uses it in the body or query, in an MD5 sign text that ends with
 * a fixed key, and in the call itself. Reply parsers accept only a code of "0000". Other codes
 * show the server message as a toast, and JSON errors are swallowed, leaving empty beans or null.
 * The list query runs on a background executor and reaches observers only through a lazily created
 * LiveData, which must be requested first. The other public methods return their parsed result
 * directly, and the static deposit and address checks combine into status codes.
 */
package com.dh.auction.ui.myauction;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.dh.auction.bean.AuctionBidPriceGuideBean;
import com.dh.auction.bean.AuctionCheckNumBean;
import com.dh.auction.bean.AuctionPriceHistory;
import com.dh.auction.bean.BidGoodsDataInfo;
import com.dh.auction.bean.BidOrder;
import com.dh.auction.bean.DepositBalance;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.HistoryListBean;
import com.dh.auction.bean.NewQaDataKt;
import com.dh.auction.bean.NewQaDataWithPicKt;
import com.dh.auction.bean.NewUserResult;
import com.dh.auction.bean.ServiceFeeBean;
import com.dh.auction.bean.params.base.BaseParams;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.bean.params.bidding.BiddingGoodsDetailParamsBidding;
import com.dh.auction.bean.params.bidding.BiddingGoodsDetailParamsBiddingOne;
import com.dh.auction.bean.params.bidding.BiddingGoodsDetailParamsOrder;
import com.dh.auction.bean.params.bidding.BiddingParams;
import com.dh.auction.bean.total.MyAuctionTotalBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.home.NewUserCheckViewModel;
import com.dh.auction.ui.personalcenter.address.AddressListViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.DepositBalanceUtil;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import app.net.ApiUrls;
import app.util2.ToastUtils;

public class MyAuctionViewModel extends ViewModel {
    private static final String TAG = "MyAuctionViewModel";
    /**
     * Holds the latest list page for observers. Only getLiveData creates it, and setDataBean drops
     * results while it is still null, so an observer must call getLiveData before
     * getDataBeanByBindingNo.
     */
    private MutableLiveData<MyAuctionTotalBean> mLiveData;

    /**
     * Builds the MD5 sign for the list queries from the same fields that getBidingParams and
     * getBidFailParams send, in a fixed key order, followed by '&' and a fixed key string. For
     * biddingId "B1", page 1, size 10 and timestamp T, the hashed text is
     * biddingNo=B1&bidType=1&pageNum=1&pageSize=10&timestamp=T& followed by the key. With a null
     * biddingId, only the biddingNo pair at the front is left off.
     */
    private String getBiddingSign(String timestamp, String biddingId, int pageNum, int pageSize) {
        //sign 拼接部分
        StringBuffer stringBuffer = new StringBuffer();

        if (biddingId != null) {
            stringBuffer.append("biddingNo=");
            stringBuffer.append(biddingId);
            stringBuffer.append("&bidType=");
            stringBuffer.append(1);
            stringBuffer.append("&pageNum=");
            stringBuffer.append(pageNum);
            stringBuffer.append("&pageSize=");
            stringBuffer.append(pageSize);
            stringBuffer.append("&timestamp=");
            stringBuffer.append(timestamp);
            stringBuffer.append("&");
            // The key is appended as a bare value after the trailing '&', not as a name=value
            // pair, and it does not appear in the bodies or query strings built here.
            stringBuffer.append("YOUR_SIGN_KEY");
        } else {
            stringBuffer.append("bidType=");
            stringBuffer.append(1);
            stringBuffer.append("&pageNum=");
            stringBuffer.append(pageNum);
            stringBuffer.append("&pageSize=");
            stringBuffer.append(pageSize);
            stringBuffer.append("&timestamp=");
            stringBuffer.append(timestamp);
            stringBuffer.append("&");
            stringBuffer.append("YOUR_SIGN_KEY");
        }

        String signStr = stringBuffer.toString();
        // Lower-case hex MD5 of the whole text; unlike getBidPriceSign, this sign is not
        // upper-cased.
        String sign = HashUtils.md5Hex(signStr);

        LogUtil.debug(TAG, "md5 = " + sign);
        return sign;
    }

    /**
     * Builds the JSON body for the POST list queries. Its fields and the null-biddingId rule match
     * getBiddingSign, so the signed text describes exactly what is sent; bidType is always 1.
     */
    private String getBidingParams(String timestamp, String biddingId, int pageNum, int pageSize) {
        //创建json对象
        JSONObject jsonObject = new JSONObject();
        try {
            if (biddingId != null)
                jsonObject.put("biddingNo", biddingId);
            jsonObject.put("bidType", 1);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //最终结果的json串
        String params = jsonObject.toString();

        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * Builds the query string for the GET fail-order list, including the leading '?', so the
     * caller can append it straight to the URL. For a null biddingId, page 2, size 20 and
     * timestamp T, it yields ?bidType=1&pageNum=2&pageSize=20&timestamp=T. Values are appended
     * without URL encoding.
     */
    private String getBidFailParams(String timestamp, String biddingId, int pageNum, int pageSize) {
        //params 拼接部分
        StringBuffer stringBuffer = new StringBuffer();
        if (biddingId == null) {
            stringBuffer.append("?bidType=");
            stringBuffer.append(1);
            stringBuffer.append("&pageNum=");
            stringBuffer.append(pageNum);
            stringBuffer.append("&pageSize=");
            stringBuffer.append(pageSize);
            stringBuffer.append("&timestamp=");
            stringBuffer.append(timestamp);
        } else {
            stringBuffer.append("?biddingNo=");
            stringBuffer.append(biddingId);
            stringBuffer.append("&bidType=");
            stringBuffer.append(1);
            stringBuffer.append("&pageNum=");
            stringBuffer.append(pageNum);
            stringBuffer.append("&pageSize=");
            stringBuffer.append(pageSize);
            stringBuffer.append("&timestamp=");
            stringBuffer.append(timestamp);
        }

        String params = stringBuffer.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    MyAuctionTotalBean getBiddingList(String finalURL, String biddingId, int pageNum, int pageSize) {
        // The timestamp is read once and shared by the body, the sign and the request, so all
        // three carry the same value.
        String timestamp = TimeUtil.currentTimeString();
        String params = getBidingParams(timestamp, biddingId, pageNum, pageSize);
        String bidingSign = getBiddingSign(timestamp, biddingId, pageNum, pageSize);

        //请求返回结果解析
        NetRequestTool client = NetRequestTool.getNetRequestToolInstance();
        String result = client.postRequest(timestamp, bidingSign, finalURL, params);

        return delWithBiddingResult(result);
    }

    /**
     * Parses a list reply into a bean whose dataList is never null. result_code becomes "0000"
     * only for a success code. A blank reply, a missing code or data, or missing or blank items
     * leaves an empty list, and total keeps its default unless data carries one. Other codes show
     * their message as a toast when present. A JSONException partway is swallowed, so items parsed
     * before it stay in the list.
     */
    private MyAuctionTotalBean delWithBiddingResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        List<BidOrder> orderList = new ArrayList<>();
        MyAuctionTotalBean dataBean = new MyAuctionTotalBean();
        // The list is attached first so every early return below hands back the same non-null
        // list.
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
            if (code.equals("0000")) {
                dataBean.result_code = "0000";
                if (!jsonObject.has("data")) {
                    return dataBean;
                }
                JSONObject data = new JSONObject(jsonObject.getString("data"));
                if (data.has("total")) {
                    dataBean.total = data.getInt("total");
                }
                LogUtil.debug(TAG, "dataBean.total = " + dataBean.total);
                if (!data.has("items")) {
                    return dataBean;
                }
                if (TextUtil.isBlankOrNullString(data.getString("items"))) {
                    return dataBean;
                }
                JSONArray items = data.getJSONArray("items");
                Gson gson = new Gson();
                for (int x = 0; x < items.length(); x++) {
                    // Each item is read twice: Gson fills the plain fields of BidOrder, and a
                    // second org.json parse takes biddingDTO, which is stored as a raw JSONObject.
                    BidOrder bidGoodsDataInfo = gson.fromJson(items.get(x).toString(), BidOrder.class);

                    JSONObject item = new JSONObject(items.get(x).toString());
                    // biddingDTO is null when the key is absent or blank. A non-blank value that
                    // is not an object makes getJSONObject throw, which ends the loop through the
                    // outer catch.
                    JSONObject biddingDTO = (item.has("biddingDTO") && !TextUtil.isBlankOrNullString(item.getString("biddingDTO"))) ? item.getJSONObject("biddingDTO") : null;
                    bidGoodsDataInfo.biddingDTO = biddingDTO;
                    if (item.has("biddingDTO")) {
                        LogUtil.debug(TAG, "bidding dto = " + item.getString("biddingDTO"));
                    }
                    if (bidGoodsDataInfo.biddingDTO != null) {
                        LogUtil.debug(TAG, "biddingDTO = " + bidGoodsDataInfo.biddingDTO.toString());
                    }

                    orderList.add(bidGoodsDataInfo);
                }
                LogUtil.debug(TAG, "orderList = " + orderList.size());
            } else {
                // On a failure code the returned bean keeps its empty list and has no result_code
                // set.
                if (jsonObject.has("message")) {
                    String errorMsg = jsonObject.getString("message");
                    ToastUtils.showCenterToast(errorMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataBean;
    }

    /**
     * Loads one page for a status tab on the disk executor and returns at once; the result reaches
     * the caller only through getLiveData. bidStatus 0, 1 and 3 POST list queries to different
     * URLs, and 2 uses the GET fail-order query. Any other value posts an empty bean with total 0.
     */
    public synchronized void getDataBeanByBindingNo(String bindingNo, int bidStatus, int pageNum, int pageSize) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            // This default bean is what gets posted for an unknown bidStatus; each case below
            // replaces it.
            MyAuctionTotalBean dataBean = new MyAuctionTotalBean();
            dataBean.dataList = new ArrayList<>();
            dataBean.total = 0;

            switch (bidStatus) {
                case 0:
                    dataBean = getBiddingList(ApiUrls.listBiddingUrl, bindingNo, pageNum, pageSize);
                    break;

                case 1:
                    dataBean = getBiddingList(ApiUrls.listBidOrderUrl, bindingNo, pageNum, pageSize);
                    break;

                case 2:
                    dataBean = getBidFailOrderWithBiddingNo(bindingNo, pageNum, pageSize);
                    break;

                case 3:
                    dataBean = getBiddingList("api/dh/auction/waiting/bidding/opening/detail", bindingNo, pageNum, pageSize);
                    break;

                default:
                    break;
            }
            // These are stamped after the switch, so every posted bean, the empty one included,
            // records which status and page it answers.
            dataBean.bidStatus = bidStatus;
            dataBean.pageNum = pageNum;
            setDataBean(dataBean);
        });

    }

    /**
     * Fetches one goods detail. type 1 uses the order detail URL with the order number. Any other
     * type uses the bidding detail URL, sending bidMerchandiseDetailId as goodsId only when it is
     * not blank and choosing the params class without that field otherwise. The reply goes through
     * delWithGoodsDetailResult, which never returns null.
     */
    public BidGoodsDataInfo getGoodsDetailByType(int type, String biddingPlanNo, String merchandiseId, String orderNo, String bidMerchandiseDetailId) {
        String timestamp = TimeUtil.currentTimeString();

        BaseParams paramObject;
        String url;
        if (type == 1) {
            url = ApiUrls.orderMerchandiseDetailUrl;
            BiddingGoodsDetailParamsOrder paramsBidding = new BiddingGoodsDetailParamsOrder();
            paramsBidding.biddingOrderNo = orderNo;
            paramsBidding.merchandiseId = merchandiseId;
            paramsBidding.timestamp = timestamp;

            paramObject = paramsBidding;
        } else {
            url = ApiUrls.noLoginBiddingMerchandiseDetailUrl;
            if (TextUtil.isBlankOrNullString(bidMerchandiseDetailId)) {
                BiddingGoodsDetailParamsBiddingOne params = new BiddingGoodsDetailParamsBiddingOne();
                params.biddingNo = biddingPlanNo;
                params.merchandiseId = merchandiseId;
                params.timestamp = timestamp;

                paramObject = params;
            } else {
                BiddingGoodsDetailParamsBidding params = new BiddingGoodsDetailParamsBidding();
                params.biddingNo = biddingPlanNo;
                params.merchandiseId = merchandiseId;
                params.goodsId = bidMerchandiseDetailId;
                params.timestamp = timestamp;

                paramObject = params;
            }
        }
        //请求返回结果解析
        NetRequestTool client = NetRequestTool.getNetRequestToolInstance();
        // Body and sign are both made from the same params object and share its timestamp, so they
        // cover the same fields.
        String paramsResult = ParamsCreator.getObjectParams(paramObject);
        String signResult = ParamsCreator.getObjectSign(paramObject);
        String result = client.postRequestWithToast(timestamp, signResult, url, paramsResult, false);
        return delWithGoodsDetailResult(result);
    }

    /**
     * Fetches the first goods entry of a bidding. The request asks for page 1 with page size 1,
     * and delWithGoodsListResult keeps only items[0]; the result can be null.
     */
    public GoodsListData getAuction(String biddingPlanNo, int bidType, String appVersion) {
        String timestamp = TimeUtil.currentTimeString();
        BiddingParams paramsBidding = new BiddingParams();
        paramsBidding.appVersion = appVersion;
        paramsBidding.biddingNo = biddingPlanNo;
        paramsBidding.bidType = bidType;
        paramsBidding.pageNum = 1;
        paramsBidding.pageSize = 1;
        paramsBidding.timestamp = timestamp;

        String paramsStr = ParamsCreator.getObjectParams(paramsBidding);
        String signStr = ParamsCreator.getObjectSign(paramsBidding);

        LogUtil.debug(TAG, "paramsStr = " + paramsBidding + " - sign = " + signStr);
        //请求返回结果解析
        NetRequestTool client = NetRequestTool.getNetRequestToolInstance();
        String result = client.postRequestWithToast(timestamp, signStr, ApiUrls.biddingListUrl, paramsStr, false);
        return delWithGoodsListResult(result);
    }

    /**
     * Returns null on a blank reply, a missing code, data or items, an empty items array, a
     * failure code (after toasting its message) or a JSON error. Otherwise it returns the first
     * item mapped by Gson. Callers must handle null, unlike the list and detail parsers, which
     * return empty beans.
     */
    private GoodsListData delWithGoodsListResult(String result) {
        GoodsListData dataBean = null;
        LogUtil.debug(TAG, "GoodsList data result = " + result);

        if (TextUtil.isBlankOrNullString(result)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return null;
            }
            String code = jsonObject.getString("code");
            if (code.equals("0000")) {
                Gson gson = new Gson();

                JSONObject data = new JSONObject(jsonObject.getString("data"));
                if (!data.has("items")) {
                    return null;
                }

                // items is re-parsed from its string form, so a value that is not an array throws
                // and ends in the catch with a null result.
                JSONArray items = new JSONArray(data.getString("items"));
                if (items.length() > 0) {
                    if (items.length() > 0) {
                        dataBean = gson.fromJson(items.get(0).toString(), GoodsListData.class);
                    }
                }
            } else {
                if (jsonObject.has("message")) {
                    String errorMsg = jsonObject.getString("message");
                    ToastUtils.showCenterToast(errorMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataBean;
    }

    /**
     * Parses a goods detail reply. The result is never null, and result_code is "0000" only on
     * success, so callers test that field rather than null. When detectionSource is 2, both the
     * comma-string report and the itemised report are parsed from the same data text. The
     * check-explain info is read for every successful reply.
     */
    private BidGoodsDataInfo delWithGoodsDetailResult(String result) {
        LogUtil.debug(TAG, "result = Goods " + result);

        if (TextUtil.isBlankOrNullString(result)) {
            return new BidGoodsDataInfo();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return new BidGoodsDataInfo();
            }
            String code = jsonObject.getString("code");
            if (code.equals("0000")) {
                Gson gson = new Gson();

                String dataStr = jsonObject.getString("data");
                if (TextUtil.isBlankOrNullString(dataStr)) {
                    return new BidGoodsDataInfo();
                }
                BidGoodsDataInfo dataBean = gson.fromJson(dataStr, BidGoodsDataInfo.class);
                // Both report parsers replace their own lists first; for any other detectionSource
                // those lists stay as Gson produced them.
                if (dataBean.detectionSource == 2) {
                    getNewQaReport(dataBean, dataStr);//获取问检报告
                    getNewQaReportByPic(dataBean, dataStr);
                }
                //获取验货说明
                dataBean.mCheckExplainInfo = BidGoodsDataInfo.CheckExplainInfo.getMerchandiseCheckExplainInfoDTO(dataStr);
                dataBean.result_code = "0000";
                return dataBean;
            } else {
                if (jsonObject.has("message")) {
                    String errorMsg = jsonObject.getString("message");
                    ToastUtils.showCenterToast(errorMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new BidGoodsDataInfo();
    }

    /**
     * Turns a JSON array of named groups into NewQaDataWithPicKt entries. A group is skipped when
     * it lacks name or optionList or when its optionList is blank; id is optional. Each optionList
     * element is mapped to a QABean by Gson, in order. A JSONException stops parsing and returns
     * the groups finished so far, never null.
     */
    private List<NewQaDataWithPicKt> getQaItemList(String itemListStr) {
        List<NewQaDataWithPicKt> newQaList = new ArrayList<>();
        LogUtil.debug(TAG, "itemListStr = " + itemListStr);
        if (TextUtil.isBlankOrNullString(itemListStr)) {
            return newQaList;
        }

        try {
            //针对item里的字段
            JSONArray items = new JSONArray(itemListStr);
            Gson gson = new Gson();
            //items_list
            for (int x = 0; x < items.length(); x++) {
                JSONObject item = items.getJSONObject(x);
                //item
                if (!item.has("name") || !item.has("optionList")) {
                    LogUtil.debug(TAG, "open list = name");
                    continue;
                }
                if (TextUtil.isBlankOrNullString(item.getString("optionList"))) {
                    LogUtil.debug(TAG, "open list = list");
                    continue;
                }

                NewQaDataWithPicKt newQaData = new NewQaDataWithPicKt();
                newQaData.setName(item.getString("name"));
                if (item.has("id")) {
                    newQaData.setId(item.getLong("id"));
                }

                // The option list is created before filling because getQaDataList is appended to
                // directly below.
                newQaData.setQaDataList(new ArrayList<>());

                JSONArray newQaDataWithPicKts = item.getJSONArray("optionList");
                for (int y = 0; y < newQaDataWithPicKts.length(); y++) {
                    //optionList
                    String newQaDataWithPictStr = newQaDataWithPicKts.getString(y);
                    //item.optionList
                    NewQaDataWithPicKt.QABean qaBean = gson.fromJson(newQaDataWithPictStr, NewQaDataWithPicKt.QABean.class);
                    newQaData.getQaDataList().add(qaBean);
                }
                newQaList.add(newQaData);
            }
            LogUtil.debug(TAG, "open list = size = " + newQaList.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return newQaList;
    }

    /**
     * Fills normalQaNewList and defectiveNewQaList from normalItemList and defectiveItemList in
     * the detail data. Both lists are replaced with fresh empty lists first, so a blank reply, a
     * missing key or a parse error leaves them empty rather than null. A null bean is left
     * untouched.
     */
    private void getNewQaReportByPic(BidGoodsDataInfo bidGoodsInfo, String result) {
        if (bidGoodsInfo == null) {
            return;
        }

        bidGoodsInfo.normalQaNewList = new ArrayList<>();
        bidGoodsInfo.defectiveNewQaList = new ArrayList<>();

        if (TextUtil.isBlankOrNullString(result)) {
            return;
        }

        try {
            JSONObject dataBean = new JSONObject(result);
            LogUtil.debug(TAG, "getNewQaReportByPic = " + dataBean.has("normalItemList") + dataBean.has("defectiveItemList"));
            //正常项list
            if (dataBean.has("normalItemList")) {
                List<NewQaDataWithPicKt> newQaList = getQaItemList(dataBean.getString("normalItemList"));
                bidGoodsInfo.normalQaNewList.addAll(newQaList);
            }
            //有疵项
            if (dataBean.has("defectiveItemList")) {
                List<NewQaDataWithPicKt> newQaList = getQaItemList(dataBean.getString("defectiveItemList"));
                bidGoodsInfo.defectiveNewQaList.addAll(newQaList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads normalItem and defectiveItem as comma-separated strings from the nested
     * merchandiseDetectionInformationDTO. Both keys must be present, or both lists stay empty;
     * specUnableDetectIds is copied through as a raw string when present.
     */
    @Deprecated
    private void getNewQaReport(BidGoodsDataInfo bidGoodsInfo, String result) {
        bidGoodsInfo.normalQaList = new ArrayList<>();
        bidGoodsInfo.defectiveQaList = new ArrayList<>();

        try {
            JSONObject dataBean = new JSONObject(result);
            if (dataBean.has("merchandiseDetectionInformationDTO") && !TextUtil.isBlankOrNullString(dataBean.getString("merchandiseDetectionInformationDTO"))) {
                String dataItem = dataBean.getString("merchandiseDetectionInformationDTO");
                dataBean = new JSONObject(dataItem);

                //未支持验货项id
                if (dataBean.has("specUnableDetectIds")) {
                    bidGoodsInfo.specUnableDetectIds = dataBean.getString("specUnableDetectIds");
                }

                //正常项
                if (dataBean.has("normalItem") && dataBean.has("defectiveItem")) {
                    String normalItem = dataBean.getString("normalItem");
                    String defectiveItem = dataBean.getString("defectiveItem");

                    // Example: a normalItem of "1|Screen:ok&#&clean,2|Body:ok" splits into two
                    // entries, which getNewQaList turns into two titled groups.
                    String[] normalItems = normalItem.split(",");
                    String[] defectiveItems = defectiveItem.split(",");

                    List<NewQaDataKt> normalList = getNewQaList(normalItems);
                    List<NewQaDataKt> defectiveList = getNewQaList(defectiveItems);

                    bidGoodsInfo.normalQaList = normalList;
                    bidGoodsInfo.defectiveQaList = defectiveList;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts entries like "12|Screen:scratch&#&dent" into titled content lists. Every run of
     * digits followed by '|' is removed, giving "Screen:scratch&#&dent". The text then splits on
     * ':' into the title "Screen", and the content splits on "&#&" into ["scratch", "dent"]. Blank
     * entries are skipped, and so are entries with nothing after a ':', such as "Screen:". A blank
     * title becomes ".", and any text after a second ':' is dropped.
     */
    private List<NewQaDataKt> getNewQaList(String[] items) {
        List<NewQaDataKt> qaDataKts = new ArrayList<>();
        if (items == null || items.length == 0) {
            return qaDataKts;
        }

        for (String item : items) {
            if (TextUtil.isBlankOrNullString(item)) {
                continue;
            }
            item = item.replaceAll("\\d+\\|", "");
            String[] titleAndContents = item.split(":");
            if (titleAndContents.length < 2) {
                continue;
            }
            NewQaDataKt qaData = new NewQaDataKt();
            qaData.setQaTitle(TextUtil.isBlankOrNullString(titleAndContents[0]) ? "." : titleAndContents[0]);
            qaData.qaContentDataList = new ArrayList<>();
            String[] contents = titleAndContents[1].split("&#&");
            qaData.qaContentDataList.addAll(Arrays.asList(contents));
            qaDataKts.add(qaData);
        }
        return qaDataKts;
    }

    /**
     * Decides whether a bid at bidMinPrice may go ahead on deposit grounds. It returns 0 when the
     * balance could not be read. It returns 1 when availableAmount is at least 500, or when a
     * new-user right's remaining value covers the price. It returns -1 when the deposit is short
     * and there is no right, and -2 when the right's remaining value is below bidMinPrice.
     * Example: available 300 and remaining 1000 give -2 for a price of 1200 and 1 for 800.
     */
    public static int checkMargin(long bidMinPrice) {
        int depositStatus = isDepositAmple(getDepositBalance());
        if (depositStatus == 0) {
            return 0;
        }
        if (depositStatus == 1) {
            //判断是不是新用户
            NewUserResult checkNewUserResult = NewUserCheckViewModel.Companion.loadCheck();
            if (!checkNewUserResult.isGetANewUserRight()) {
                return -1;
            } else {
                if (bidMinPrice > checkNewUserResult.getRestValue()) {
                    return -2;
                }
            }
        }
        return 1;
    }

    /**
     * Combines the deposit, new-user and address checks, in that order, and the first failure
     * wins. It returns 3 when the deposit or the address list could not be loaded, and 1 when the
     * deposit is short with no new-user right. It returns 2 when there is no primary address and 0
     * when everything passes. Example: a deposit of 600 skips the new-user check, and an address
     * list with no primary entry then gives 2.
     */
    public static int getIdentifyCode() {
        int depositStatus = isDepositAmple(getDepositBalance());
        LogUtil.debug(TAG, "depositStatus = " + depositStatus);
        if (depositStatus == 0) {
            return 3;
        }
        if (depositStatus == 1) {
            //判断是不是新用户
            NewUserResult checkNewUserResult = NewUserCheckViewModel.Companion.fetchCheck(true);
            if (!checkNewUserResult.isGetANewUserRight()) {
                return 1;
            }
        }

        int addressStatus = getAddressIdentifyStatus();
        LogUtil.debug(TAG, "addressStatus = " + addressStatus);
        if (addressStatus == 1) {
            return 3;
        } else if (addressStatus == 2) {
            return 2;
        }

        return 0;
    }


    /**
     * Classifies the deposit: 0 when it is null (after showing a network-error toast), 1 when
     * availableAmount is under 500, otherwise 2. Example: 499 gives 1, and 500 gives 2.
     */
    private static int isDepositAmple(DepositBalance depositInfo) {
        if (depositInfo == null) {
            ToastUtils.showCenterToast("网络请求异常，请稍后再试~");
            return 0;
        }
        if (depositInfo.availableAmount < 500) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Returns 1 when the address list failed to load or its code is not "0000", and 2 when the
     * list is null or empty or holds no primary entry. It returns 0 as soon as any non-null entry
     * is primary.
     */
    private static int getAddressIdentifyStatus() {
        AddressListDataBean addressListDataBean = AddressListViewModel.getListStatic();
        if (addressListDataBean == null || !"0000".equals(addressListDataBean.result_code)) {
            //网络请求异常
            return 1;
        }
        if (addressListDataBean.dataList == null || addressListDataBean.dataList.size() == 0) {
            //无地址
            return 2;
        }
        for (AddressInfo info : addressListDataBean.dataList) {
            if (info != null && info.isPrimary == true) {
                return 0;
            }
        }
        return 2;
    }

    /**
     * Creates the LiveData on the first call and returns the same instance afterwards; list
     * results are delivered only once this has been called.
     */
    public LiveData<MyAuctionTotalBean> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * postValue is needed because getDataBeanByBindingNo calls this from the disk executor, and
     * LiveData's setValue may only run on the main thread.
     */
    private void setDataBean(MyAuctionTotalBean data) {
        if (this.mLiveData == null) {
            return;
        }
        this.mLiveData.postValue(data);
    }

    /**
     * Static so that checkMargin and getIdentifyCode can use it without an instance;
     * isDepositAmple treats a null return as a failed load.
     */
    public static DepositBalance getDepositBalance() {
        return DepositBalanceUtil.fetchDepositBalance();
    }

    /**
     * POSTs biddingNo, merchandiseId and referencePrice with an empty sign and maps the whole
     * reply onto AuctionBidPriceGuideBean with Gson. The timestamp is passed to the request but
     * not put in the body. If building the body throws, the default empty bean is returned.
     */
    public AuctionBidPriceGuideBean getAuctionBidPriceGuide(long biddingNo, long merchandiseID, long skuHopePrice) {
        //请求参数
        String timestamp = TimeUtil.currentTimeString();

        //params
        AuctionBidPriceGuideBean bean = new AuctionBidPriceGuideBean();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("biddingNo", biddingNo);
            jsonObject.put("merchandiseId", merchandiseID);
            jsonObject.put("referencePrice", skuHopePrice);
            //发送请求
            NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
            String result = netRequestTool.postRequest(timestamp, "", ApiUrls.priceGuideUrl, jsonObject.toString());

            bean = new Gson().fromJson(result, AuctionBidPriceGuideBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bean;
    }

    /**
     * Follows the same pattern as getAuctionBidPriceGuide for the remaining buy count. goodsId, a
     * fixed bidChannel value and biddingNo go in the body, the sign is empty, and Gson maps the
     * whole reply.
     */
    public AuctionCheckNumBean getCheckBuyNum(String goodsId, long biddingNo) {
        //请求参数
        String timestamp = TimeUtil.currentTimeString();

        //params
        AuctionCheckNumBean bean = new AuctionCheckNumBean();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("bidChannel", "700003");
            jsonObject.put("biddingNo", biddingNo);
            //发送请求
            NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
            String result = netRequestTool.postRequest(timestamp, "", ApiUrls.biddingSurplusBuyNumUrl, jsonObject.toString());

            bean = new Gson().fromJson(result, AuctionCheckNumBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bean;
    }

    /**
     * 获取竞拍历史价格（第一页，每页10条）
     */
    public HistoryListBean getPriceHistory(long biddingNo, long mBidMerchandiseDetailId, String goodsId, int buyNum) {
        return getPriceHistory(biddingNo, mBidMerchandiseDetailId, 1, 10, goodsId, buyNum);
    }


    /**
     * 获取竞拍历史价格
     */
    public HistoryListBean getPriceHistory(long biddingNo, long mBidMerchandiseDetailId, int start, int paging, String goodsId, int buyNum) {
        // One timestamp feeds both the body and the sign, which list the same fields under the
        // same conditions; buyNum is sent under the key skuCode.
        String timestamp = TimeUtil.currentTimeString();
        String historyParams = getPriceHistoryParams(biddingNo, mBidMerchandiseDetailId, timestamp, start, paging, goodsId, buyNum);
        String historySign = getHistorySign(biddingNo, mBidMerchandiseDetailId, timestamp, start, paging, goodsId, buyNum);

        //发送请求
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        String result = netRequestTool.postRequest(timestamp, historySign, ApiUrls.bidPriceHistoryUrl, historyParams);

        return delWithHistoryResult(result);
    }

    /**
     * Parses a price-history reply into a bean with a non-null list and total 0 by default; no
     * result_code is set on any path. Unlike delWithBiddingResult, this parser reads data with
     * getJSONObject, so a data value that is not an object throws and leaves the bean empty.
     * Failure codes show their message as a toast.
     */
    private HistoryListBean delWithHistoryResult(String result) {
        //保存结果
        List<AuctionPriceHistory> dataList = new ArrayList<>();
        HistoryListBean dataBean = new HistoryListBean();
        dataBean.list = dataList;
        dataBean.total = 0;

        LogUtil.debug(TAG, "result = History =" + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return dataBean;
        }


        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return dataBean;
            }
            String code = jsonObject.getString("code");
            if ("0000".equals(code)) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.has("total")) {
                    dataBean.total = data.getInt("total");
                }
                if (!data.has("items")) {
                    return dataBean;
                }
                if (TextUtil.isBlankOrNullString(data.getString("items"))) {
                    return dataBean;
                }
                JSONArray items = data.getJSONArray("items");
                Gson gson = new Gson();
                // Items are mapped one by one; a JSONException partway keeps the entries already
                // added.
                for (int x = 0; x < items.length(); x++) {
                    AuctionPriceHistory historyItem = gson.fromJson(items.get(x).toString(), AuctionPriceHistory.class);
                    dataList.add(historyItem);
                }
                LogUtil.debug(TAG, "result = History = " + dataList.size());
            } else {
                if (jsonObject.has("message")) {
                    String errorMsg = jsonObject.getString("message");
                    ToastUtils.showCenterToast(errorMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataBean;
    }

    /**
     * Builds sign text that mirrors getPriceHistoryParams: goodsId is included only when not
     * blank, and skuCode only when buyNum is positive. The key order is biddingNo,
     * bidMerchandiseDetailId, goodsId, pageNum, pageSize, skuCode, timestamp, then '&' and the
     * fixed key. With a blank goodsId, buyNum 0, page 1 and size 10, the text is
     * biddingNo=B&bidMerchandiseDetailId=D&pageNum=1&pageSize=10&timestamp=T& plus the key.
     */
    private String getHistorySign(long biddingNo, long mBidMerchandiseDetailId, String timestamp, int page, int paging, String goodsId, int buyNum) {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("biddingNo=");
        strBuffer.append(biddingNo);
        strBuffer.append("&bidMerchandiseDetailId=");
        strBuffer.append(mBidMerchandiseDetailId);
        if (!TextUtil.isBlankOrNullString(goodsId)) {
            strBuffer.append("&goodsId=");
            strBuffer.append(goodsId);
        }
        strBuffer.append("&pageNum=");
        strBuffer.append(page);
        strBuffer.append("&pageSize=");
        strBuffer.append(paging);
        if (buyNum > 0) {
            strBuffer.append("&skuCode=");
            strBuffer.append(buyNum);
        }
        strBuffer.append("&timestamp=");
        strBuffer.append(timestamp);
        strBuffer.append("&");
        strBuffer.append("YOUR_SIGN_KEY");
        String sign = HashUtils.md5Hex(strBuffer.toString());
        return sign;
    }

    /**
     * Builds a bid body as a one-element JSON array. biddingNo is forced to a string with "" +
     * while bidPrice and num stay numeric. goodsId is added only when not blank, skuCode only when
     * positive, and entranceId only when non-zero.
     */
    private static String getBidPriceParams(String biddingNo, String bidMerchandiseDetailId, long bidPrice, String timestamp, String goodsId, int skuCode, int num, long reservedFirst, long reservedSecond, int entranceId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("biddingNo", "" + biddingNo);
            jsonObject.put("bidPrice", bidPrice);
            jsonObject.put("bidMerchandiseDetailId", bidMerchandiseDetailId);
            jsonObject.put("timestamp", timestamp);
            if (!TextUtil.isBlankOrNullString(goodsId)) {
                jsonObject.put("goodsId", goodsId);
            }
            jsonObject.put("num", num);
            if (skuCode > 0) {
                jsonObject.put("skuCode", skuCode);
            }
            if (entranceId != 0) {
                jsonObject.put("entranceId", entranceId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //最终结果的json串，以数组形式提交
        String params = "[" + jsonObject.toString() + "]";

        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * Signs the bid body with keys in the order biddingNo, bidMerchandiseDetailId, bidPrice,
     * goodsId, num, skuCode, timestamp. goodsId and skuCode follow the same conditions as in
     * getBidPriceParams, and entranceId is not part of the sign.
     */
    private static String getBidPriceSign(String biddingNo, String bidMerchandiseDetailId, long bidPrice, String timestamp, String goodsId, int skuCode, int num) {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("biddingNo=");
        strBuffer.append(biddingNo);
        strBuffer.append("&bidMerchandiseDetailId=");
        strBuffer.append(bidMerchandiseDetailId);
        strBuffer.append("&bidPrice=");
        strBuffer.append(bidPrice);
        if (!TextUtil.isBlankOrNullString(goodsId)) {
            strBuffer.append("&goodsId=");
            strBuffer.append(goodsId);
        }
        strBuffer.append("&num=");
        strBuffer.append(num);
        if (skuCode > 0) {
            strBuffer.append("&skuCode=");
            strBuffer.append(skuCode);
        }
        String signStr = strBuffer.append("&timestamp=").append(timestamp).append("&").append("YOUR_SIGN_KEY").toString();
        // This is the only sign in the class whose hex digest is upper-cased.
        String sign = HashUtils.md5Hex(signStr).toUpperCase();
        LogUtil.debug(TAG, "md5 = " + sign);
        return sign;
    }

    /**
     * Builds the body for the history query. Its field conditions match getHistorySign, since both
     * are built from the same arguments and sent together.
     */
    private String getPriceHistoryParams(long biddingNo, long mBidMerchandiseDetailId, String timestamp, int start, int paging, String goodsId, int buyNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("biddingNo", biddingNo);
            jsonObject.put("bidMerchandiseDetailId", mBidMerchandiseDetailId);
            jsonObject.put("pageNum", start);
            jsonObject.put("pageSize", paging);
            jsonObject.put("timestamp", timestamp);
            if (!TextUtil.isBlankOrNullString(goodsId)) {
                jsonObject.put("goodsId", goodsId);
            }
            if (buyNum > 0) {
                jsonObject.put("skuCode", buyNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //最终结果的json串
        String params = jsonObject.toString();

        LogUtil.debug(TAG, "historyParams = " + params);
        return params;
    }


    /**
     * GETs the fee config with tradeId as the configId query parameter and an empty sign, then
     * maps the whole reply with Gson. A null tradeId is concatenated as the text "null".
     */
    public ServiceFeeBean getServiceRuleVersion(Integer tradeId) {
        String timestamp = TimeUtil.currentTimeString();

        //发送请求
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        String result = netRequestTool.getRequest(timestamp, "", ApiUrls.tradeServiceFeeConfigUrl + "?configId=" + tradeId);

        // Gson returns null for a null or empty reply, so callers must allow for a null bean.
        return new Gson().fromJson(result, ServiceFeeBean.class);
    }

    /**
     * Loads failed-bid orders with a GET: the query string from getBidFailParams is appended to
     * the URL, and the sign reuses getBiddingSign because both cover the same fields. The reply
     * has the same shape as the POST lists and is parsed by delWithBiddingResult.
     */
    public MyAuctionTotalBean getBidFailOrderWithBiddingNo(String bindingNo, int pageNum, int pageSize) {
        String timestamp = TimeUtil.currentTimeString();
        String finalUrl = ApiUrls.listBidFailOrderUrl;
        String params = getBidFailParams(timestamp, bindingNo, pageNum, pageSize);
        String bidingSign = getBiddingSign(timestamp, bindingNo, pageNum, pageSize);
        //请求返回结果解析
        NetRequestTool client = NetRequestTool.getNetRequestToolInstance();
        String result = client.getRequest(timestamp, bidingSign, finalUrl + params);
        return delWithFailOrder(result);
    }

    /**
     * Logs the raw reply under its own label, then parses it exactly like the other list replies.
     */
    private MyAuctionTotalBean delWithFailOrder(String result) {
        LogUtil.debug(TAG, "result fail = " + result);
        return delWithBiddingResult(result);
    }

}
