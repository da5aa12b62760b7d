/*
 * Holds the personal-center screen's deposit balance, wallet, order-timeout notice and
 * wallet-contract prompt state as lazily created LiveData. Each public fetch method runs its
 * network or utility call on the disk executor. It then posts the outcome through a private setter
 * using postValue, which accepts calls from a background thread. A setter drops its value when the
 * matching getter has not been called yet. The screen must therefore obtain and observe a LiveData
 * before triggering the fetch that fills it.
 */
package com.dh.auction.ui.personalcenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.DepositBalance;
import com.dh.auction.bean.NewWallet;
import com.dh.auction.bean.OrderTimeOutNoticeBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.retrofit.RequestUtil;
import com.dh.auction.ui.order.pay.OrderPayViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.DepositBalanceUtil;
import app.util2.DeviceConfigurationUtil;
import app.util2.LogUtil;
import app.util2.TimeUtil;

import app.net.ApiUrls;

public class PersonalCenterViewModel extends ViewModel {

    /**
     * Created only by getDepositViewModel. The other three LiveData fields follow the same
     * create-on-first-get pattern.
     */
    private MutableLiveData<DepositBalance> depositViewModel;
    private MutableLiveData<NewWallet> walletViewModel;
    private MutableLiveData<OrderTimeOutNoticeBean> orderTimeOutNoticeBeanMutableLiveData;

    /**
     * 平安钱包是否需要展示签约pop
     */
    private MutableLiveData<Boolean> isShowSignContractPopLiveData;

    private void setDeposit(DepositBalance balance) {
        // Null means nothing has asked for this LiveData yet. The result is then discarded, not
        // cached, and a later getter call will not see it.
        if (depositViewModel == null) return;
        depositViewModel.postValue(balance);
    }

    private void setIsShowSignContractPop(boolean isShow) {
        if (isShowSignContractPopLiveData == null) return;
        isShowSignContractPopLiveData.postValue(isShow);
    }

    private void setOrderTimeOutNoticeBean(OrderTimeOutNoticeBean node) {
        if (orderTimeOutNoticeBeanMutableLiveData == null) return;
        orderTimeOutNoticeBeanMutableLiveData.postValue(node);
    }

    private void setWallet(NewWallet wallet) {
        if (walletViewModel == null) return;
        walletViewModel.postValue(wallet);
    }

    public LiveData<DepositBalance> getDepositViewModel() {
        if (depositViewModel == null) {
            depositViewModel = new MutableLiveData<>();
        }
        return depositViewModel;
    }

    public LiveData<Boolean> getIsShowSignContractPopLiveData() {
        if (isShowSignContractPopLiveData == null) {
            isShowSignContractPopLiveData = new MutableLiveData<>();
        }
        return isShowSignContractPopLiveData;
    }

    public LiveData<OrderTimeOutNoticeBean> getOrderTimeOutNoticeViewModel() {
        if (orderTimeOutNoticeBeanMutableLiveData == null) {
            orderTimeOutNoticeBeanMutableLiveData = new MutableLiveData<>();
        }
        return orderTimeOutNoticeBeanMutableLiveData;
    }

    public LiveData<NewWallet> getWalletViewModel() {
        if (walletViewModel == null) {
            walletViewModel = new MutableLiveData<>();
        }
        return walletViewModel;
    }

    public void getDepositBalance() {
        // Runs off the main thread. Whatever DepositBalanceUtil.fetchDepositBalance returns is
        // posted without any check.
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            DepositBalance depositBalance = DepositBalanceUtil.fetchDepositBalance();
            setDeposit(depositBalance);
        });
    }

    public void getOrderNoticeInfo() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String timestamp = TimeUtil.currentTimeString();
            // GET request with an empty sign. The timestamp is taken immediately before the
            // request is sent.
            String result = NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, "", ApiUrls.orderTimeoutNoticeUrl);
            OrderTimeOutNoticeBean depositBalance = RequestUtil.Companion.parseResult(result, OrderTimeOutNoticeBean.class);
            LogUtil.debug("PersonalCenterViewModel", "getOrderNoticeInfo = " + result + " - " + depositBalance.code);
            // Only a response whose code is "0000" is posted. Any other code leaves the previously
            // posted notice in place and is seen only in the debug log.
            if ("0000".equals(depositBalance.code)) {
                setOrderTimeOutNoticeBean(depositBalance);
            }
        });
    }

    public void getWallet() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            // The empty wallet object is passed in for getPingAnWallet to fill. It is posted after
            // that call returns.
            NewWallet newWallet = new NewWallet();
            OrderPayViewModel.getPingAnWallet(newWallet);
            setWallet(newWallet);
        });
    }

    /**
     * 获取是否签约平安钱包
     */
    public void getWalletSignContractStatus() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String timestamp = TimeUtil.currentTimeString();
            String result = NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, "", ApiUrls.pinganWalletRegisterUrl);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only an explicit data value of false posts true. Data true, a missing data key,
                // a non-boolean value or unparsable JSON all post nothing, so this LiveData never
                // receives false from here.
                if (jsonObject.has("data")) {
                    if (!jsonObject.getBoolean("data")) {
                        setIsShowSignContractPop(true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 签约平安钱包
     */
    public void signWalletContract() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String timestamp = TimeUtil.currentTimeString();
            // Hand-built JSON body. The MAC address is embedded inside quotes exactly as returned,
            // and signChannel is the number 1. The response is not read, so nothing is posted to
            // any LiveData.
            String content = "{" + "\"macAddress\": \"" + DeviceConfigurationUtil.getMacAddress() + "\", " + "\"signChannel\": " + "1" + "}";
            NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, "", ApiUrls.pinganWalletRegisterUrl, content);
        });
    }

}
