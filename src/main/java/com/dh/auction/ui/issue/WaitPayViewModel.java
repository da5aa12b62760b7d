/*
 * Loads the deduction record list and the wallet info on a background executor and publishes each
 * result through its own LiveData. Each LiveData is created lazily by its getter. Each setter
 * drops its result while that LiveData does not yet exist. So a screen must call
 * getWaitPayLiveData or getNewWalletLiveData before it starts the matching load, or the result is
 * lost.
 */
package com.dh.auction.ui.issue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.DeductionListBean;
import com.dh.auction.bean.NewWallet;
import com.dh.auction.bean.params.WaitPayListParams;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.order.pay.OrderPayViewModel;
import com.google.gson.Gson;

import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TimeUtil;

public class WaitPayViewModel extends ViewModel {

    private static final String TAG = "WaiPayViewModel";

    private MutableLiveData<NewWallet> walletMutableLiveData;

    private MutableLiveData<DeductionListBean> waitPayListBeanMutableLiveData;

    public void getList(int pageSize, int pageNum) {
        // The timestamp, the params text and the signature are all computed on the calling thread
        // before the request is queued. The background request therefore sends the values from
        // call time.
        String currentTime = TimeUtil.currentTimeString();
        WaitPayListParams params = new WaitPayListParams();
        params.pageSize = pageSize;
        params.pageNum = pageNum;

        String objectParams = ParamsCreator.getObjectParams(params);
        String objectSign = ParamsCreator.getObjectSign(params);

        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(currentTime,objectSign,ApiUrls.deductionRecordListUrl,objectParams);
            Gson gson = new Gson();
            // Gson returns null for a null response text, and setDataBean posts that null to
            // observers unchanged.
            DeductionListBean bean = gson.fromJson(result, DeductionListBean.class);
            setDataBean(bean);
        });
    }

    /**
     * This runs on the executor thread, so it must use postValue; setValue only works on the main
     * thread.
     */
    private void setDataBean(DeductionListBean dataBean) {
        if (waitPayListBeanMutableLiveData == null)
            return;
        waitPayListBeanMutableLiveData.postValue(dataBean);
    }

    public LiveData<DeductionListBean> getWaitPayLiveData() {
        if (waitPayListBeanMutableLiveData == null) {
            waitPayListBeanMutableLiveData = new MutableLiveData<>();
        }
        return waitPayListBeanMutableLiveData;
    }

    public void getUserWalletInfo() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            // A fresh NewWallet is passed to OrderPayViewModel for filling, then logged and
            // posted. Observers get whatever state that call left in the object.
            NewWallet newWallet = new NewWallet();
            OrderPayViewModel.getPingAnWallet(newWallet);
            LogUtil.debug(TAG, "mNewWallet = " + newWallet.toString());
            setNewWallet(newWallet);
        });
    }

    private void setNewWallet(NewWallet wallet) {
        if (walletMutableLiveData == null)
            return;
        walletMutableLiveData.postValue(wallet);
    }

    public LiveData<NewWallet> getNewWalletLiveData() {
        if (walletMutableLiveData == null) {
            walletMutableLiveData = new MutableLiveData<>();
        }
        return walletMutableLiveData;
    }



}
