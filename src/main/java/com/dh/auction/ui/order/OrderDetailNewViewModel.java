/*
 * Backs an order-detail screen by sending order, goods, logistics, receipt, address, payment-check
 * and cancellation requests through NetRequestTool and turning the JSON replies into beans or
 * booleans. Most calls follow one path: fill a params bean (or a JSON object) with the arguments
 * and a fresh timestamp, get the body and sign from ParamsCreator or a local MD5 helper, post it,
 * and then parse the reply with a matching private parser. Each call returns only after
 * NetRequestTool returns the reply string. Parsers return an empty bean or false on blank or
 * broken replies instead of null, and success is marked by the code "0000". The static variants
 * let other classes run the same requests without a ViewModel instance.
 */
package com.dh.auction.ui.order;

import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.dh.auction.bean.LogInfo;
import com.dh.auction.bean.NewWallet;
import com.dh.auction.bean.OrderDetailForScanSearchBean;
import com.dh.auction.bean.ams.AMSListTotalBean;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.order.OrderDetail;
import com.dh.auction.bean.order.OrderInfo;
import com.dh.auction.bean.params.OrderDetailGoodsListByExpressNoParams;
import com.dh.auction.bean.params.OrderDetailGoodsListParams;
import com.dh.auction.bean.params.OrderDetailGoodsListWithStatusParams;
import com.dh.auction.bean.params.OrderDetailNewConfirmByExpressNoParams;
import com.dh.auction.bean.params.OrderDetailNewConfirmByIdsParams;
import com.dh.auction.bean.params.OrderDetailScanOneParams;
import com.dh.auction.bean.params.OrderDetailScanThreeParams;
import com.dh.auction.bean.params.OrderDetailScanTwoParams;
import com.dh.auction.bean.params.OrderDetailSearchParams;
import com.dh.auction.bean.params.ams.CancelCommitParams;
import com.dh.auction.bean.params.base.BaseParams;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.order.pay.OrderPayViewModel;
import com.dh.auction.ui.personalcenter.address.AddressListViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.PayUtils;
import app.util2.ToastUtils;

/**
 * Holds no state besides the log tag. Every method builds its request from its own arguments and a
 * new timestamp, so calls can be repeated or made in any order without setup.
 */
public class OrderDetailNewViewModel extends ViewModel {
    private static final String TAG = "OrderDetailNewViewModel";
    /**
     * Fetches one page of goods for a bidding order, optionally filtered by merchandise status,
     * and parses a reply whose data object holds "items" and "total" at its top level.
     */
    private static AMSListTotalBean getGoodsListStatic(String biddingOrderNo, int pageSize, int pageNum, int status) {
        AMSListTotalBean totalBean;
        String timestamp = TimeUtil.currentTimeString();
        BaseParams params;
        // A status of 0 means no filter, so the params bean without an orderMerchandiseStatus
        // field is sent. Any other value, including negatives, is sent as the filter.
        if (status == 0) {
            OrderDetailGoodsListParams newParams = new OrderDetailGoodsListParams();
            params = newParams;
            newParams.biddingOrderNo = biddingOrderNo;
            newParams.pageSize = pageSize;
            newParams.pageNum = pageNum;
            newParams.timestamp = timestamp;
        } else {
            OrderDetailGoodsListWithStatusParams newParams = new OrderDetailGoodsListWithStatusParams();
            params = newParams;
            newParams.biddingOrderNo = biddingOrderNo;
            newParams.pageSize = pageSize;
            newParams.pageNum = pageNum;
            newParams.timestamp = timestamp;
            newParams.orderMerchandiseStatus = status;
        }
        // The body and the sign are both derived from the same bean, so they cover the same fields
        // and the same timestamp. Changing the bean after this point would make them disagree.
        String paramsStr = ParamsCreator.getObjectParams(params);
        String sign = ParamsCreator.getObjectSign(params);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, ApiUrls.merchandiseDetailListUrl, paramsStr);
        totalBean = parseGoodsListResult(result);
        // The parser does not know which page was asked for, so the page number is stamped onto
        // the bean afterwards. Callers can then match a reply to its request, for example page 3
        // when paging.
        totalBean.pageNum = pageNum;
        return totalBean;
    }

    /**
     * Instance entry point for the static fetch. It adds no behaviour of its own.
     */
    public AMSListTotalBean getGoodsList(String biddingOrderNo, int pageSize, int pageNum, int status) {
        return getGoodsListStatic(biddingOrderNo, pageSize, pageNum, status);
    }

    /**
     * Parses goods-list replies whose page data is nested under "merchandiseDetailDTOPageResult",
     * next to "shippedNum" and "orderInfo" in the same data object. It is used by
     * getGoodsListByExpressNo.
     */
    private static AMSListTotalBean parseGoodsListResultForOrder(String result) {
        LogUtil.debug(TAG, "parseGoodsListResultForOrder = " + result);
        AMSListTotalBean goodsListBean = new AMSListTotalBean();
        if (TextUtil.isBlankOrNullString(result)) {
            return goodsListBean;
        }
        // JsonParser unwraps the data part of the reply. A blank return means the server reported
        // a failure, so the raw reply is searched for its error code instead.
        String dataStr = JsonParser.parseJsonShowToast(result, true);
        LogUtil.debug(TAG, "parseGoodsListResultForOrder dataStr = " + dataStr);
        if (TextUtil.isBlankOrNullString(dataStr)) {
            goodsListBean.result_code = getErrorResultCode(result);
            return goodsListBean;
        }
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            // If the nested page result is absent or blank, nothing is read, and result_code keeps
            // whatever value the new bean was given.
            if (jsonObject.has("merchandiseDetailDTOPageResult") && !TextUtil.isBlankOrNullString(jsonObject.getString("merchandiseDetailDTOPageResult"))) {
                JSONObject pageResult = jsonObject.getJSONObject("merchandiseDetailDTOPageResult");
                // A page result without "items" returns early. Total, shippedNum and orderInfo are
                // then not read, and result_code is not set to "0000".
                if (!pageResult.has("items")) {
                    return goodsListBean;
                }
                JSONArray items = pageResult.getJSONArray("items");
                Gson gson = new Gson();
                for (int i = 0; i < items.length(); i++) {
                    AfterSaleInformationDTOList info = gson.fromJson(items.get(i).toString(), AfterSaleInformationDTOList.class);
                    // Each array element is re-serialised to a string and mapped by Gson, so
                    // fields Gson cannot match are left at their defaults rather than failing the
                    // whole page.
                    goodsListBean.dataList.add(info);
                }
                if (pageResult.has("total")) {
                    goodsListBean.total = pageResult.getInt("total");
                }
                // shippedNum and orderInfo sit beside the page result in the data object, but they
                // are only read when the page result was present.
                if (jsonObject.has("shippedNum") && !TextUtil.isBlankOrNullString(jsonObject.getString("shippedNum"))) {
                    goodsListBean.shippedNum = jsonObject.getInt("shippedNum");
                }
                if (jsonObject.has("orderInfo") && !TextUtil.isBlankOrNullString(jsonObject.getString("orderInfo"))) {
                    String orderInfoStr = jsonObject.getString("orderInfo");
                    LogUtil.debug(TAG, "orderInfoStr = " + orderInfoStr);
                    goodsListBean.orderInfo = gson.fromJson(orderInfoStr, OrderInfo.class);
                }
                // Success is marked only after all items and optional fields have been read. A
                // JSONException before this point leaves the code unset, even if some items were
                // already added.
                goodsListBean.result_code = "0000";
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return goodsListBean;
    }

    /**
     * Same as parseGoodsListResultForOrder, except that "items" and "total" are read straight from
     * the data object and no shippedNum or orderInfo is parsed.
     */
    private static AMSListTotalBean parseGoodsListResult(String result) {
        LogUtil.debug(TAG, "parseGoodsListResult = " + result);
        AMSListTotalBean goodsListBean = new AMSListTotalBean();
        if (TextUtil.isBlankOrNullString(result)) {
            return goodsListBean;
        }
        String dataStr = JsonParser.parseJsonShowToast(result, true);
        LogUtil.debug(TAG, "parseGoodsListResult dataStr = " + dataStr);
        if (TextUtil.isBlankOrNullString(dataStr)) {
            goodsListBean.result_code = getErrorResultCode(result);
            return goodsListBean;
        }
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            // Without "items", the bean stays empty and result_code is not set to "0000".
            if (jsonObject.has("items")) {
                JSONArray items = jsonObject.getJSONArray("items");
                Gson gson = new Gson();
                for (int i = 0; i < items.length(); i++) {
                    AfterSaleInformationDTOList info = gson.fromJson(items.get(i).toString(), AfterSaleInformationDTOList.class);
                    goodsListBean.dataList.add(info);
                }
                if (jsonObject.has("total")) {
                    goodsListBean.total = jsonObject.getInt("total");
                }
                goodsListBean.result_code = "0000";
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return goodsListBean;
    }

    /**
     * Reuses the address-list screen's static fetch, so both screens get the same address data.
     */
    public AddressListDataBean getAddressListDataBean() {
        return AddressListViewModel.getListStatic();
    }

    /**
     * Asks the payment-verify endpoint whether the order may be paid. It is a GET with an empty
     * sign, and the order number goes in the query string built by getVerifyUrl.
     */
    private boolean isCanGotoPay(String orderNo) {
        String timeStr = TimeUtil.currentTimeString();
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        String verifyUrl = getVerifyUrl(orderNo);
        String result = netRequestTool.getRequest(timeStr, "", verifyUrl);
        boolean gotoPay = parseComeToPay(result);
        LogUtil.debug(TAG, "gotoPay = " + gotoPay);
        return gotoPay;
    }

    /**
     * Only a reply with a non-blank "code" other than "0000" blocks payment. A blank reply, a
     * reply with no code, and unparseable JSON all return true.
     */
    private boolean parseComeToPay(String result) {
        LogUtil.debug(TAG, "result");
        if (TextUtil.isBlankOrNullString(result)) {
            return true;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code") && !(TextUtil.isBlankOrNullString(jsonObject.getString("code")))) {
                if (!"0000".equals(jsonObject.getString("code"))) {
                    return false;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    /**
     * Returns 0 when payment can go ahead, 1 when the verify step refuses the order, and 2 when
     * the wallet lookup reports that the account is not open.
     */
    public int checkOrderForPay(String orderNo) {
        boolean canGo = isCanGotoPay(orderNo);
        if (!canGo) {
            return 1;//异常
        }
        // The wallet is queried only after verification passes, so a refused order costs one
        // request instead of two.
        boolean isOpenedAccount = isOpenPingAnAccount();
        LogUtil.debug(TAG, "isOpenedAccount = " + isOpenedAccount);
        if (!isOpenedAccount) {
            return 2;
        }
        return 0;
    }

    /**
     * Fills a NewWallet through OrderPayViewModel and reads its result code and open status.
     */
    private boolean isOpenPingAnAccount() {
        NewWallet newWallet = new NewWallet();
        OrderPayViewModel.getPingAnWallet(newWallet);
        // A missing result code or one other than "0000" counts as open. Only a successful lookup
        // that reports openStatus false returns false, so lookup errors never yield code 2 in
        // checkOrderForPay.
        if (TextUtil.isBlankOrNullString(newWallet.pingAnResultCode)) {
            return true;
        }
        if (!newWallet.pingAnResultCode.equals("0000")) {
            return true;
        }
        return newWallet.openStatus;
    }

    /**
     * For example, orderNo "A1" gives payVerifyUrl followed by "?orderNo=A1".
     */
    private String getVerifyUrl(String orderNo) {
        String urlStr = ApiUrls.payVerifyUrl + "?orderNo=" + orderNo;
        LogUtil.debug(TAG, "finalUrl = " + urlStr);
        return urlStr;
    }

    /**
     * Signs a route request as the MD5 hex of "expressNo=<id>&" followed by a fixed suffix. The
     * key and value must match the JSON body from getLogInfoParams.
     */
    private String getLogInfoSign(String id) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("expressNo=").append(id).append("&").append("SIGN_SALT_PLACEHOLDER");
        String str = buffer.toString();
        String md5Str = HashUtils.md5Hex(str);
        LogUtil.debug(TAG, "sign md5 = " + md5Str);
        return md5Str;
    }

    /**
     * Builds the body {"expressNo": id}. put on a JSONObject only throws for a null key or a
     * non-finite number, neither of which is possible here.
     */
    private String getLogInfoParams(String id) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("expressNo", id);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        String params = paramsObj.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * Fetches the logistics route of one express number and returns its entries in the order the
     * server lists them. The list is empty on any failure.
     */
    public List<LogInfo> getLogInfo(String id) {
        LogUtil.debug(TAG, "result log = " + id);
        String timeStr = TimeUtil.currentTimeString();
        String paramsStr = getLogInfoParams(id);
        String signStr = getLogInfoSign(id);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timeStr, signStr, ApiUrls.expressRouteUrl, paramsStr);

        return delWithLogInfoResult(result);
    }

    /**
     * The reply must carry both "code" and "data" keys, or an empty list is returned without any
     * message.
     */
    private List<LogInfo> delWithLogInfoResult(String result) {
        LogUtil.debug(TAG, "result log = " + result);
        List<LogInfo> listTotal = new ArrayList<>();
        if (TextUtil.isBlankOrNullString(result)) {
            return listTotal;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!(jsonObject.has("code") && jsonObject.has("data"))) {
                return listTotal;
            }
            // Only the code "0000" fills the list. Any other code shows the server's non-blank
            // message as a centred toast and returns the empty list.
            if (jsonObject.getString("code").equals("0000")) {
                JSONArray array = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    String infoStr = array.get(i).toString();
                    LogInfo info = gson.fromJson(infoStr, LogInfo.class);
                    listTotal.add(info);
                }
            } else {
                if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                    String message = jsonObject.getString("message");
                    ToastUtils.showCenterToast(message);
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return listTotal;
    }

    /**
     * Builds a single status-0 route entry with a fixed remark and the caller's time. It can be
     * shown when the route lookup returns nothing.
     */
    public LogInfo getDefaultLogInfo(long defualtTime) {
        LogInfo logInfo = new LogInfo();
        logInfo.status = 0;
        logInfo.remark = "暂无物流信息";
        logInfo.scanTime = defualtTime;
        return logInfo;
    }

    /**
     * A null type omits payType from the query. Any other value is appended as given.
     */
    public OrderDetail getOrderDetailNew(String orderNo, Integer type) {
        return getOrderDetailNewStatic(orderNo, type);
    }

    /**
     * Extracts the server's error code from a raw reply. Blank input, unparseable JSON, a missing
     * code and the success code all give an empty string.
     */
    private static String getErrorResultCode(String result) {
        String resultCode = "";
        if (TextUtil.isBlankOrNullString(result)) {
            return resultCode;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code") && !TextUtil.isBlankOrNullString(object.getString("code"))) {
                resultCode = object.getString("code");
                LogUtil.debug(TAG, "resultCode = " + resultCode);
                // Success is turned into "" so that a "0000" reply is never stored as an error
                // code by the parsers that call this.
                if ("0000".equals(resultCode)) {
                    return "";
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return resultCode;
    }

    /**
     * Fetches order detail with a GET whose parameters are appended to orderBidInfoUrl. The sign
     * passed is empty.
     */
    private static OrderDetail getOrderDetailNewStatic(String orderNo, Integer type) {
        String timeStr = TimeUtil.currentTimeString();
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        String params = getOrderDetailParams(timeStr, orderNo);
        if (type != null) {
            // Continuing the example in getOrderDetailParams, type 2 gives
            // "?orderNo=A1&timestamp=1700&payType=2".
            params = params + "&payType=" + type;
        }
        String urlStr = ApiUrls.orderBidInfoUrl + params;
        String result = netRequestTool.getRequest(timeStr, "", urlStr);
        return parseOrderDetailNew(result);
    }

    /**
     * For example, orderNo "A1" and timeStr "1700" give "?orderNo=A1&timestamp=1700".
     */
    private static String getOrderDetailParams(String timeStr, String orderNo) {
        String paramsStr = "";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("?")
                .append("orderNo=").append(orderNo)
                .append("&").append("timestamp=").append(timeStr);
        paramsStr = stringBuffer.toString();
        LogUtil.debug(TAG, "params = " + paramsStr);
        return paramsStr;
    }

    /**
     * Never returns null. A blank reply, a failed unwrap or a Gson error each give a new empty
     * OrderDetail.
     */
    private static OrderDetail parseOrderDetailNew(String result) {
        LogUtil.debug(TAG, "parseOrderDetailNew = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return new OrderDetail();
        }
        // The unwrapped data only decides whether to go on. Gson then maps the whole reply, so
        // OrderDetail mirrors the full envelope, and its "data" member is what
        // getDefaultLogInfo(OrderDetail) reads.
        String dataStr = JsonParser.parseJsonShowToast(result, true);
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return new OrderDetail();
        }
        OrderDetail orderDetail = null;
        Gson gson = new Gson();
        try {
            orderDetail = gson.fromJson(result, OrderDetail.class);
        } catch (Exception exception) {
            exception.printStackTrace();
            return new OrderDetail();
        }
        return orderDetail;
    }

    public boolean confirmByIds(long id, String orderNo) {
        return confirmByIdsStatic(id, orderNo);
    }

    /**
     * Confirms receipt of one merchandise id in a bidding order. On success it shows an
     * asynchronous success toast, and on failure parseConfirmResult shows the server's message.
     */
    public static boolean confirmByIdsStatic(long id, String orderNo) {
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        String timeStr = TimeUtil.currentTimeString();
        OrderDetailNewConfirmByIdsParams confirmByIdsParams = new OrderDetailNewConfirmByIdsParams();
        confirmByIdsParams.timestamp = timeStr;
        confirmByIdsParams.biddingOrderNo = orderNo;
        JSONArray idsArray = new JSONArray();
        try {
            // The single id is wrapped in a one-element array because the params bean carries a
            // list of ids.
            idsArray.put(id);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        confirmByIdsParams.ids = idsArray;
        String paramsStr = ParamsCreator.getObjectParams(confirmByIdsParams);
        String sign = ParamsCreator.getObjectSign(confirmByIdsParams);
        String result = netRequestTool.postRequest(timeStr, sign, ApiUrls.merchandiseReceiveUrl, paramsStr);
        boolean isSuccess = parseConfirmResult(result);
        if (isSuccess) {
            ToastUtils.showSuccessToastAsync("收货成功", 130, 130);
        }
        return isSuccess;
    }

    /**
     * True only when "code" equals "0000". Otherwise any non-blank server message is toasted, and
     * a JSON parse error is logged and gives false.
     */
    private static boolean parseConfirmResult(String result) {
        LogUtil.debug(TAG, "parseConfirmResult = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code") && "0000".equals(jsonObject.getString("code"))) {
                return true;
            }

            if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                String message = jsonObject.getString("message");
                LogUtil.debug(TAG, "parseConfirmResult = " + message);
                ToastUtils.showCenterToast(message);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            LogUtil.debug(TAG, "parseConfirmResult = " + exception.getMessage());
        }
        return false;
    }

    /**
     * Delegates to PayUtils. The boolean decides whether the whole order is cancelled, as the
     * parameter name says, and the result is whatever PayUtils reports.
     */
    public boolean cancelOrder(String orderNo, boolean isAllNeedCancel) {
        return PayUtils.submitOperationTypeA(orderNo, isAllNeedCancel);
    }

    /**
     * Same arguments as cancelOrder, but sent through PayUtils' other cancel operation.
     */
    public boolean cancelOrderInActivity(String orderNo, boolean isAllNeedCancel) {
        return PayUtils.submitOperationTypeB(orderNo, isAllNeedCancel);
    }

    /**
     * Passes the order id straight to PayUtils and returns its result.
     */
    public boolean orderConfirm(int orderId) {
        return PayUtils.submitConfirmById(orderId);
    }

    /**
     * Instance entry point for cancelCommitStatic.
     */
    public boolean cancelCommit(String id) {
        return cancelCommitStatic(id);
    }

    /**
     * Confirms receipt of everything shipped under one express number in an order. It toasts on
     * success, and parseConfirmExpressNoResult toasts the server's message on failure.
     */
    public boolean receiveConfirmByExpressNo(String expressNo, String orderNo) {
        LogUtil.debug(TAG, "expressNo = " + expressNo);
        String timeStr = TimeUtil.currentTimeString();
        OrderDetailNewConfirmByExpressNoParams newParams = new OrderDetailNewConfirmByExpressNoParams();
        newParams.biddingOrderNo = orderNo;
        newParams.expressNo = expressNo;
        newParams.timestamp = timeStr;
        String params = ParamsCreator.getObjectParams(newParams);
        String sign = ParamsCreator.getObjectSign(newParams);
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        String result = netRequestTool.postRequest(timeStr, sign, ApiUrls.merchandiseReceiveAltUrl, params);
        boolean isSuccess = parseConfirmExpressNoResult(result);
        if (isSuccess) {
            ToastUtils.showSuccessToastAsync("收货成功", 130, 130);
        }
        return isSuccess;
    }

    /**
     * Changes the delivery address of an order. The body and sign are built separately from the
     * same AddressInfo, order number and timestamp, and the reply is judged by
     * AddressListViewModel's shared parser.
     */
    public boolean updateOrderAddressStatus(AddressInfo info, String orderNo) {
        String timeStr = TimeUtil.currentTimeString();
        String paramsStr = getUpdateOrderAddress(info, orderNo, timeStr);
        String sign = getUpdateSign(info, orderNo, timeStr);
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        String result = netRequestTool.postRequest(timeStr, sign, ApiUrls.updateBidOrderUrl, paramsStr);
        return AddressListViewModel.delWithUpdateAddressResult(result);
    }

    /**
     * Maps the fields as name to recipient, phone to phone, region to customerCounty and addr to
     * customerAddress. A null field value makes put remove that key, while the sign still contains
     * the text "null".
     */
    private static String getUpdateOrderAddress(AddressInfo info, String orderNo, String timeStr) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("orderNo", orderNo);
            paramsObj.put("recipient", info.name);
            paramsObj.put("phone", info.phone);
            paramsObj.put("customerCounty", info.region);
            paramsObj.put("customerAddress", info.addr);
            paramsObj.put("timestamp", timeStr);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        String params = paramsObj.toString();
        LogUtil.debug(TAG, "params = " + params);
        return params;
    }

    /**
     * The pairs appear in ascending key order and carry the same values as the body from
     * getUpdateOrderAddress, followed by a fixed suffix, and the result is hashed with MD5. Any
     * field added to the body must also be added here in key order, or the two will disagree.
     */
    private static String getUpdateSign(AddressInfo info, String orderNo, String timeStr) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("customerAddress=").append(info.addr)
                .append("&customerCounty=").append(info.region)
                .append("&orderNo=").append(orderNo)
                .append("&phone=").append(info.phone)
                .append("&recipient=").append(info.name)
                .append("&timestamp=").append(timeStr)
                .append("&").append("SIGN_SALT_PLACEHOLDER");
        String str = buffer.toString();
        String md5Str = HashUtils.md5Hex(str);
        LogUtil.debug(TAG, "sign md5 = " + md5Str);
        return md5Str;
    }

    /**
     * Lists the goods of one order that ship under a given express number. That reply nests its
     * page under "merchandiseDetailDTOPageResult", so the order-style parser is used.
     */
    public AMSListTotalBean getGoodsListByExpressNo(String orderNo, String expressNo, int pageNum, int pageSize) {
        AMSListTotalBean totalBean;
        String timeStr = TimeUtil.currentTimeString();
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        OrderDetailGoodsListByExpressNoParams newParams = new OrderDetailGoodsListByExpressNoParams();
        newParams.orderNo = orderNo;
        newParams.expressNo = expressNo;
        newParams.pageNum = pageNum;
        newParams.pageSize = pageSize;
        newParams.timestamp = timeStr;
        String paramsStr = ParamsCreator.getObjectParams(newParams);
        String sign = ParamsCreator.getObjectSign(newParams);
        String result = netRequestTool.postRequest(timeStr, sign, ApiUrls.expressBidOrderListUrl, paramsStr);
        LogUtil.debug(TAG, "parseExpressNoGoodsList = " + result);
        totalBean = parseGoodsListResultForOrder(result);
        totalBean.pageNum = pageNum;

        return totalBean;
    }

    /**
     * Uses the same rules as parseConfirmResult: true only for code "0000", otherwise any
     * non-blank message is toasted and false is returned.
     */
    private boolean parseConfirmExpressNoResult(String result) {
        LogUtil.debug(TAG, "parseConfirmExpressNoResult = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code") && "0000".equals(jsonObject.getString("code"))) {
                return true;
            }

            if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                String message = jsonObject.getString("message");
                ToastUtils.showCenterToast(message);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        return false;
    }

    /**
     * Looks up goods in an order by a scanned or typed value. Type 0 is a free-text search, 1
     * treats the value as a merchandise id, 2 as an express number, and any other type as an IMEI.
     */
    public OrderDetailForScanSearchBean getGoodsListForScan(String orderNo, String value, int type, int pageSize, int pageNum) {
        if (type == 0) {
            return getGoodsListForSearch(orderNo, value, pageSize, pageNum);
        }
        OrderDetailForScanSearchBean resultForScan;
        String timeStr = TimeUtil.currentTimeString();
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        BaseParams baseParams;
        // The URL always gets a value in one of the three branches below, so the empty start value
        // is never posted.
        String url = "";
        if (type == 1) {
            OrderDetailScanOneParams oneParams = new OrderDetailScanOneParams();
            baseParams = oneParams;
            oneParams.orderNo = orderNo;
            oneParams.merchandiseId = value;
            oneParams.pageNum = pageNum;
            oneParams.pageSize = pageSize;
            oneParams.timestamp = timeStr;
            url = ApiUrls.scanOrderMerchandiseUrl;
        } else if (type == 2) {
            OrderDetailScanTwoParams twoParams = new OrderDetailScanTwoParams();
            baseParams = twoParams;
            twoParams.orderNo = orderNo;
            twoParams.expressNo = value;
            twoParams.pageNum = pageNum;
            twoParams.pageSize = pageSize;
            twoParams.timestamp = timeStr;
            url = ApiUrls.scanOrderExpressUrl;
        } else {
            OrderDetailScanThreeParams threeParams = new OrderDetailScanThreeParams();
            baseParams = threeParams;
            threeParams.orderNo = orderNo;
            threeParams.imei = value;
            threeParams.pageNum = pageNum;
            threeParams.pageSize = pageSize;
            threeParams.timestamp = timeStr;
            url = ApiUrls.scanOrderImeiUrl;
        }
        String paramsStr = ParamsCreator.getObjectParams(baseParams);
        String sign = ParamsCreator.getObjectSign(baseParams);
        String result = netRequestTool.postRequest(timeStr, sign, url, paramsStr);
        LogUtil.debug(TAG, "scan result = " + result);
        resultForScan = parseOrderDetailScanResult(result);
        // Stamped after parsing for the same reason as in getGoodsListStatic.
        resultForScan.pageNum = pageNum;
        return resultForScan;
    }

    /**
     * The free-text search sends the raw value as "param" and uses the same reply parser as the
     * scan lookups.
     */
    private OrderDetailForScanSearchBean getGoodsListForSearch(String orderNo, String param, int pageSize, int pageNum) {
        OrderDetailForScanSearchBean resultBean;
        String timeStr = TimeUtil.currentTimeString();
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        OrderDetailSearchParams searchParams = new OrderDetailSearchParams();
        searchParams.orderNo = orderNo;
        searchParams.param = param;
        searchParams.timestamp = timeStr;
        searchParams.pageNum = pageNum;
        searchParams.pageSize = pageSize;
        String paramsStr = ParamsCreator.getObjectParams(searchParams);
        String sign = ParamsCreator.getObjectSign(searchParams);
        String result = netRequestTool.postRequest(timeStr, sign, ApiUrls.scanMerchandiseParamUrl, paramsStr);
        LogUtil.debug(TAG, "search result = " + result);
        resultBean = parseOrderDetailScanResult(result);
        resultBean.pageNum = pageNum;
        return resultBean;
    }

    /**
     * Parses scan and search replies into express details, a goods page, order info and a shipped
     * count. Each section is optional and read independently.
     */
    private static OrderDetailForScanSearchBean parseOrderDetailScanResult(String result) {
        LogUtil.debug(TAG, "parseOrderDetailScanResult = " + result);
        OrderDetailForScanSearchBean searchBean = new OrderDetailForScanSearchBean();
        if (TextUtil.isBlankOrNullString(result)) {
            return searchBean;
        }

        String jsonStr = JsonParser.parseJsonShowToast(result, true);
        if (TextUtil.isBlankOrNullString(jsonStr)) {
            searchBean.result_code = getErrorResultCode(result);
            return searchBean;
        }
        // The code is set to "0000" as soon as the reply unwraps, before the body is parsed. A
        // JSONException part-way through still returns success with only the sections read so far.
        searchBean.result_code = "0000";
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // expressInfo is read as a string and parsed again, which works whether the server
            // sends it as an object or as a JSON-encoded string.
            if (jsonObject.has("expressInfo") && !(TextUtil.isBlankOrNullString(jsonObject.getString("expressInfo")))) {
                String expressStr = jsonObject.getString("expressInfo");
                LogUtil.debug(TAG, "expressStr = " + expressStr);
                JSONObject expressJson = new JSONObject(expressStr);
                if (expressJson.has("expressCompanyIcons")) {
                    String expressCompanyIcons = expressJson.getString("expressCompanyIcons");
                    searchBean.mExpressAddBean.expressCompanyIcons = expressCompanyIcons;
                }
                if (expressJson.has("expressCompanyNames")) {
                    String expressCompanyNames = expressJson.getString("expressCompanyNames");
                    searchBean.mExpressAddBean.expressCompanyNames = expressCompanyNames;
                }
                if (expressJson.has("expressNo")) {
                    String expressNo = expressJson.getString("expressNo");
                    searchBean.mExpressAddBean.expressNo = expressNo;
                }
                // Numeric fields are read only when their text is non-blank, because getInt would
                // throw on an empty string and lose the sections that follow.
                if (expressJson.has("expressNoOrderNum") && !TextUtil.isBlankOrNullString(expressJson.getString("expressNoOrderNum"))) {
                    int expressNoOrderNum = expressJson.getInt("expressNoOrderNum");
                    searchBean.mExpressAddBean.expressNoOrderNum = expressNoOrderNum;
                }
                // The latest route entry fills status, times and remark on the same express bean.
                // A missing route leaves those fields at their defaults.
                if (expressJson.has("logisticsRouteDTO") && !TextUtil.isBlankOrNullString(expressJson.getString("logisticsRouteDTO"))) {
                    String routeStr = expressJson.getString("logisticsRouteDTO");
                    JSONObject routeObject = new JSONObject(routeStr);
                    if (routeObject.has("status") && !TextUtil.isBlankOrNullString(routeObject.getString("status"))) {
                        int status = routeObject.getInt("status");
                        searchBean.mExpressAddBean.status = status;
                    }
                    if (routeObject.has("scanTime") && !TextUtil.isBlankOrNullString(routeObject.getString("scanTime"))) {
                        long scanTime = routeObject.getLong("scanTime");
                        searchBean.mExpressAddBean.scanTime = scanTime;
                    }
                    if (routeObject.has("gmtCreated") && !TextUtil.isBlankOrNullString(routeObject.getString("gmtCreated"))) {
                        long gmtCreated = routeObject.getLong("gmtCreated");
                        searchBean.mExpressAddBean.gmtCreated = gmtCreated;
                    }
                    if (routeObject.has("gmtModify") && !TextUtil.isBlankOrNullString(routeObject.getString("gmtModify"))) {
                        long gmtModify = routeObject.getLong("gmtModify");
                        searchBean.mExpressAddBean.gmtModify = gmtModify;
                    }
                    if (routeObject.has("remark") && !TextUtil.isBlankOrNullString(routeObject.getString("remark"))) {
                        String remark = routeObject.getString("remark");
                        searchBean.mExpressAddBean.remark = remark;
                    }
                }
            }

            if (jsonObject.has("merchandiseDetailDTOPageResult") && !TextUtil.isBlankOrNullString(jsonObject.getString("merchandiseDetailDTOPageResult"))) {
                String listStr = jsonObject.getString("merchandiseDetailDTOPageResult");
                JSONObject totalJsonObject = new JSONObject(listStr);
                // total is stored separately from the item count, so a page can hold fewer items
                // than total when more pages remain.
                if (totalJsonObject.has("total") && !TextUtil.isBlankOrNullString(totalJsonObject.getString("total"))) {
                    int total = totalJsonObject.getInt("total");
                    searchBean.total = total;
                }
                if (totalJsonObject.has("items") && !TextUtil.isBlankOrNullString("items")) {
                    JSONArray array = totalJsonObject.getJSONArray("items");
                    Gson gson = new Gson();
                    // Each element is taken with getString, which turns an object into its JSON
                    // text for Gson to map.
                    for (int i = 0; i < array.length(); i++) {
                        String goodsStr = array.getString(i);
                        LogUtil.debug(TAG, "goodsStr = " + goodsStr);
                        AfterSaleInformationDTOList listDTO = gson.fromJson(goodsStr, AfterSaleInformationDTOList.class);
                        searchBean.dataList.add(listDTO);
                    }
                }
            }

            // The order info is optional and stays at its default when the key is absent or blank.
            if (jsonObject.has("orderInfo") && !TextUtil.isBlankOrNullString(jsonObject.getString("orderInfo"))) {
                String orderInfoStr = jsonObject.getString("orderInfo");
                LogUtil.debug(TAG, "orderInfoStr = " + orderInfoStr);
                searchBean.orderInfo = new Gson().fromJson(orderInfoStr, OrderInfo.class);
            }
            if (jsonObject.has("shippedNum") && !TextUtil.isBlankOrNullString(jsonObject.getString("shippedNum"))) {
                searchBean.shippedNum = jsonObject.getInt("shippedNum");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return searchBean;
    }

    /**
     * Builds a status-0 entry with a fixed remark. Its time is the payment time when the detail,
     * its data and its payInfo are all non-null, and otherwise the LogInfo default.
     */
    public LogInfo getDefaultLogInfo(OrderDetail orderDetail) {
        LogInfo logInfo = new LogInfo();
        logInfo.status = 0;
        logInfo.remark = "商品已经下单";
        if (orderDetail != null && orderDetail.data != null && orderDetail.data.payInfo != null) {
            logInfo.scanTime = orderDetail.data.payInfo.gmtPay;
            LogUtil.debug(TAG, "gmtPay = " + orderDetail.data.payInfo.gmtPay);
        }
        return logInfo;
    }

    /**
     * Fetches goods for a transaction by goods id or merchandise id. The JSON body is built by
     * hand, no sign is sent, and the timestamp is passed only as the request argument, not in the
     * body.
     */
    public AMSListTotalBean getGoodsListByTransactionId(String transactionId, String goodsId, String merchandiseId, int pageNum, int pageSize) {
        AMSListTotalBean totalBean;
        String timeStr = TimeUtil.currentTimeString();
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        StringBuilder builder = new StringBuilder();
        builder.append("{\"biddingOrderNo\": \"").append(transactionId).append("\",");
        builder.append("\"pageNum\":").append(pageNum).append(",");
        builder.append("\"pageSize\":").append(pageSize).append(",");
        // A non-blank goodsId wins, and merchandiseId is sent only otherwise. For example, "T1",
        // page 1, size 20 and goodsId "g7" give {"biddingOrderNo":
        // "T1","pageNum":1,"pageSize":20,"goodsId": "g7"}.
        if (!TextUtil.isBlankOrNullString(goodsId)) {
            builder.append("\"goodsId\": \"").append(goodsId).append("\"}");
        } else {
            builder.append("\"merchandiseId\": \"").append(merchandiseId).append("\"}");
        }
        String paramsStr = builder.toString();
        String result = netRequestTool.postRequest(timeStr, "", ApiUrls.goodsMerchandiseDetailUrl, paramsStr);
        // This reply has the flat "items"/"total" layout, so the plain parser is used.
        totalBean = parseGoodsListResult(result);
        totalBean.pageNum = pageNum;
        return totalBean;
    }

    /**
     * Maps status codes 1 to 6 to fixed title strings. Any other value, including 0 and negatives,
     * falls to the default title.
     */
    private String getOrderStatusStr(int status) {
        String statusStr;
        switch (status) {
            case 1:
                statusStr = "待付款";
                break;
            case 2:
                statusStr = "待支付";
                break;
            case 3:
                statusStr = "待发货";
                break;
            case 4:
                statusStr = "待收货";
                break;
            case 5:
                statusStr = "已完成";
                break;
            case 6:
                statusStr = "已取消";
                break;
            default:
                statusStr = "订单详情";
                break;
        }
        LogUtil.debug(TAG, "status = " + status + " - statusStr = " + statusStr);
        return statusStr;
    }

    /**
     * 取消支付申请
     *
     * @param id applyNo
     * @return 提交结果
     */
    public static boolean cancelCommitStatic(String id) {
        // Only the apply number is set on the params bean. No timestamp field is filled here,
        // unlike the other requests.
        CancelCommitParams cancelCommitParams = new CancelCommitParams();
        cancelCommitParams.applyNo = id;
        String paramsStr = ParamsCreator.getObjectParams(cancelCommitParams);
        String sign = ParamsCreator.getObjectSign(cancelCommitParams);
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        // The request uses postRequestWithTimeStr and a path literal instead of an ApiUrls
        // constant, and the sign comes from the same bean as the body.
        String result = netRequestTool.postRequestWithTimeStr("api/dh/auction/cancelPayApply/cancel", paramsStr, sign);
        return parseCancelPayResult(result);
    }

    /**
     * True only for the code "0000". Otherwise any non-blank server message is toasted and false
     * is returned, and a JSON error also gives false.
     */
    private static boolean parseCancelPayResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code") && jsonObject.getString("code").equals("0000")) {
                return true;
            }
            if (!jsonObject.getString("code").equals("0000")) {
                if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                    String message = jsonObject.getString("message");
                    ToastUtils.showCenterToast(message);
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return false;
    }
}
