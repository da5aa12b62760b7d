/*
 * Backs the order list screen. It fetches a page of orders, or a single order by number, from the
 * order endpoint on a background executor and posts the parsed result to LiveData. It also runs
 * the pre-payment checks, forwards close and confirm actions, and loads addresses and address
 * changes the same way. Each LiveData is created lazily by its public getter, and the matching
 * private setter drops any result that arrives before that getter was called, so observers must
 * subscribe first. Results use postValue because they are produced off the main thread.
 */
package com.dh.auction.ui.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.dh.auction.bean.NewWallet;
import com.dh.auction.bean.OrderData;
import com.dh.auction.bean.total.OrderManageItemListBean;
import com.dh.auction.bean.total.PageNumTotalBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.order.pay.OrderPayViewModel;
import com.dh.auction.ui.personalcenter.address.AddressListViewModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.PayUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

/**
 * 订单列表viewmodel
 */
public class OrderViewModel extends ViewModel {

    private final static String TAG = "OrderViewModel";
    private MutableLiveData<PageNumTotalBean> mLiveData;
    /**
     * 收货地址
     */
    private MutableLiveData<AddressListDataBean> addressLiveData;
    private MutableLiveData<Boolean> changeOrderAddressLiveData;
    /**
     * 订单列表
     */
    private MutableLiveData<OrderManageItemListBean> mOrderManageLiveData;
    private boolean isRememberPageSize = false;

    /**
     * Order number used by getOrderListByNumber. The value 0 means none is set and makes that
     * method return without a request.
     */
    private long orderNo = 0;

    private void changeBiddingInfo(OrderData orderData, String biddingData) {
        if (null == orderData || TextUtil.isBlankOrNullString(biddingData)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(biddingData);
            if (obj.has("biddingDTO")) {
                JSONObject bidObj = obj.getJSONObject("biddingDTO");
                if (bidObj.has("biddingNo")) {
                    orderData.biddingNo = bidObj.getLong("biddingNo");
                }
                if (bidObj.has("biddingName")) {
                    orderData.biddingName = bidObj.getString("biddingName");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a new empty bean for blank input, for a reply without both code and data, for a code
     * other than "0000", and for malformed JSON. Only a "0000" reply has its data field parsed by
     * Gson. When the reply is not successful and carries a non-blank message, that message is
     * shown as a centred toast.
     */
    private OrderManageItemListBean delWithOrderListResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        OrderManageItemListBean itemListBean = new OrderManageItemListBean();
        if (TextUtil.isBlankOrNullString(result)) {
            return itemListBean;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code") && object.has("data")) {
                if (object.getString("code").equals("0000")) {
                    itemListBean = new Gson().fromJson(object.getString("data"), OrderManageItemListBean.class);
                } else if (object.has("message") && !TextUtil.isBlankOrNullString(object.getString("message"))) {
                    ToastUtils.showCenterToast(object.getString("message"));
                }
            } else if (object.has("message") && !TextUtil.isBlankOrNullString(object.getString("message"))) {
                ToastUtils.showCenterToast(object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemListBean;
    }

    //	请求参数
    private String getOrderListParams(String timestamp, int orderType, int pageNumber, int pageSize, long orderNo) {
        // A status is added only for a non-zero orderType, and orderNo only when it is non-zero,
        // so 0 leaves that filter out of the body.
        JSONObject params = new JSONObject();
        try {

            params.put("pageNum", pageNumber);
            params.put("pageSize", pageSize);
            if (orderType != 0) {
                params.put("status", orderType);
            }
            if (orderNo != 0) {
                params.put("orderNo", orderNo);
            }

            params.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String rawString = params.toString();
        LogUtil.debug(TAG, "params = " + rawString);
        return rawString;
    }

    //	签名
    private String getOrderListSign(String timestamp, int orderType, int pageNumber, int pageSize, long orderNo) {
        // Built from the same values as the body, in the fixed order pageNum, pageSize, status,
        // orderNo, timestamp, salt, and it skips status and orderNo under the same zero rules so
        // sign and body stay in step. For orderType 2, page 1 and size 20 it reads
        // PAGENUM=1&PAGESIZE=20&STATUS=2&TIMESTAMP=<time>&<salt>.
        StringBuffer signBuffer = new StringBuffer();
        signBuffer.append("pageNum=");
        signBuffer.append(pageNumber);
        signBuffer.append("&");
        signBuffer.append("pageSize=");
        signBuffer.append(pageSize);
        if (orderType != 0) {
            signBuffer.append("&");
            signBuffer.append("status=");
            signBuffer.append(orderType);
        }
        if (orderNo != 0) {
            signBuffer.append("&");
            signBuffer.append("orderNo=");
            signBuffer.append(orderNo);
        }
        signBuffer.append("&");
        signBuffer.append("timestamp=");
        signBuffer.append(timestamp);
        signBuffer.append("&");
        signBuffer.append("SIGN_SALT_PLACEHOLDER");
        String mSign = signBuffer.toString();
        // Upper-casing applies to the whole string, keys and timestamp included, not only the
        // salt.
        mSign = mSign.toUpperCase();
        // the sign contains the salt, so its content is not logged
        LogUtil.debug(TAG, "sign created");
        return mSign;
    }

    private boolean isCanGotoPay(String orderId) {
        // Asks the pay verification endpoint whether this order may be paid, using the current
        // time as request time, and leaves the verdict to parseComeToPay.
        String requestTime = TimeUtil.currentTimeString();
        String mSign = "";
        String verifyResult = NetRequestTool.getNetRequestToolInstance().getRequest(requestTime, mSign, getVerifyUrl(orderId));
        boolean gotoPay = parseComeToPay(verifyResult);
        LogUtil.debug(TAG, "gotoPay = " + gotoPay);
        return gotoPay;
    }

    /**
     * 是否开通平安账户
     */
    private boolean isOpenPingAnAccount() {
        // Fills a fresh wallet bean through the pay view model's static query. It then returns
        // true unless that query reported code "0000" with openStatus false; a blank code or any
        // other code also yields true.
        NewWallet newWallet = new NewWallet();
        OrderPayViewModel.getPingAnWallet(newWallet);
        if (TextUtil.isBlankOrNullString(newWallet.pingAnResultCode) || !newWallet.pingAnResultCode.equals("0000") || newWallet.openStatus) {
            return true;
        }
        return false;
    }

    private String getVerifyUrl(String orderId) {
        String finalUrl = ApiUrls.payVerifyUrl + "?orderNo=" + orderId;
        LogUtil.debug(TAG, "finalUrl = " + finalUrl);
        return finalUrl;
    }

    /**
     * Returns false only when the reply parses and has a non-blank code other than "0000". Blank
     * input, unparsable JSON, a missing code or a blank code all allow payment.
     */
    private boolean parseComeToPay(String verifyResult) {
        LogUtil.debug(TAG, "result");
        if (TextUtil.isBlankOrNullString(verifyResult)) {
            return true;
        }
        try {
            JSONObject object = new JSONObject(verifyResult);
            if (object.has("code")) {
                if (TextUtil.isBlankOrNullString(object.getString("code")) || "0000".equals(object.getString("code"))) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns 1 when verification forbids payment, 3 when the account check fails, and 0 when both
     * pass. The account query runs only after verification passes. Both checks wait for network
     * replies, so callers should run this off the main thread.
     */
    public int checkOrderForPay(String orderId) {
        boolean gotoPayTemp = isCanGotoPay(orderId);
        if (!gotoPayTemp) {
            return 1;
        }
        boolean isOpenedAccount = isOpenPingAnAccount();
        LogUtil.debug(TAG, "isOpenedAccount = " + isOpenedAccount);
        if (!isOpenedAccount) {
            return 3;
        }
        return 0;
    }

    /**
     * 订单关闭
     */
    public boolean cancelOrder(String tradeId, boolean canHandle) {
        // Both close methods only delegate to different PayUtils submit calls and return their
        // result unchanged.
        return PayUtils.submitOperationTypeA(tradeId, canHandle);
    }

    /**
     * 订单关闭
     */
    public boolean cancelOrderInActivity(String tradeId, boolean canHandle) {
        return PayUtils.submitOperationTypeB(tradeId, canHandle);
    }

    /**
     * 确认已签收
     */
    public boolean orderConfirm(int orderStatus) {
        return PayUtils.submitConfirmById(orderStatus);
    }

    private void setAddressDataBean(AddressListDataBean bean) {
        // Like the other private setters, this one silently drops the value if the matching
        // LiveData getter was never called.
        if (addressLiveData == null) {
            return;
        }
        addressLiveData.postValue(bean);
    }

    private void setChangeResult(boolean success) {
        if (changeOrderAddressLiveData == null) {
            return;
        }
        changeOrderAddressLiveData.postValue(success);
    }

    private void setData(PageNumTotalBean bean) {
        if (mLiveData == null) {
            return;
        }
        mLiveData.postValue(bean);
    }

    private void setOrderManageLiveData(OrderManageItemListBean orderManageItemListBean) {
        if (mOrderManageLiveData == null) {
            return;
        }
        mOrderManageLiveData.postValue(orderManageItemListBean);
    }

    public LiveData<AddressListDataBean> getAddressLiveData() {
        if (addressLiveData == null) {
            addressLiveData = new MutableLiveData<>();
        }
        return addressLiveData;
    }

    public LiveData<Boolean> getChangeOrderAddressLiveData() {
        if (changeOrderAddressLiveData == null) {
            changeOrderAddressLiveData = new MutableLiveData<>();
        }
        return changeOrderAddressLiveData;
    }

    public LiveData<PageNumTotalBean> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * synchronized covers only scheduling. The request runs later on the disk executor, so several
     * calls can overlap and their results are posted in completion order.
     */
    public synchronized void getOrderList(int orderType, int pageNum, int size) {
        LogUtil.debug(TAG, "orderType = " + orderType);
        //进入页面加载数据
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String requestTime = TimeUtil.currentTimeString();
            // The body and the sign share one timestamp, and orderNo 0 keeps the number filter out
            // of both.
            String params = getOrderListParams(requestTime, orderType, pageNum, size, 0);
            String mSign = getOrderListSign(requestTime, orderType, pageNum, size, 0);

            String result = NetRequestTool.getNetRequestToolInstance().postRequest(requestTime, mSign, ApiUrls.orderManagerUrl, params);
            OrderManageItemListBean itemBeans = delWithOrderListResult(result);
            // The requested page number is stamped onto the result so observers can tell which
            // page arrived.
            itemBeans.setPageNum(pageNum);
            setOrderManageLiveData(itemBeans);
        });
    }

    /**
     * Needs setOrderNo first. It asks for page 1 with size 1 and no status filter, and it does not
     * stamp a page number. The lambda reads the orderNo field when it runs, not when it was
     * scheduled.
     */
    public synchronized void getOrderListByNumber() {
        if (orderNo == 0) {
            return;
        }
        //进入页面加载数据
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String requestTime = TimeUtil.currentTimeString();
            String params = getOrderListParams(requestTime, 0, 1, 1, orderNo);
            String mSign = getOrderListSign(requestTime, 0, 1, 1, orderNo);

            String result = NetRequestTool.getNetRequestToolInstance().postRequest(requestTime, mSign, ApiUrls.orderManagerUrl, params);
            OrderManageItemListBean itemBeans = delWithOrderListResult(result);
            setOrderManageLiveData(itemBeans);
        });
    }

    public LiveData<OrderManageItemListBean> getOrderManageLiveData() {
        if (mOrderManageLiveData == null) {
            mOrderManageLiveData = new MutableLiveData<>();
        }
        return mOrderManageLiveData;
    }

    /**
     * 修改订单地址
     */
    public void changeOrderAddress(AddressInfo addressInfo, String orderId) {
        // The update result reaches observers only through changeOrderAddressLiveData, which must
        // already have been obtained from its getter.
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            boolean result = OrderDetailViewModel.updateOrderAddressStatus(addressInfo, orderId);
            setChangeResult(result);
        });
    }

    public void getAddressList() {
        // Loads the address list with a static call on the disk executor and posts it to the
        // address LiveData.
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            AddressListDataBean addressListDataBean = AddressListViewModel.getListStatic();
            setAddressDataBean(addressListDataBean);
        });
    }

    public long getOrderNo() {
        return orderNo;
    }

    public boolean isRememberPageSize() {
        return isRememberPageSize;
    }

    public void setRememberPageSize(boolean rememberPageSize) {
        isRememberPageSize = rememberPageSize;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }
}
