/*
 * Requests a verification code on the disk executor and posts the boolean returned by
 * VerifyCodeRequest.requestVerifyCode to a lazily created LiveData.
 */
package com.dh.auction.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util2.AppExecutors;
import app.util2.VerifyCodeRequest;

public class SendMessageViewModel extends ViewModel {

    private static final String TAG = "SendMessageViewModel";
    /**
     * Stays null until getLiveData is called; results that arrive before that are discarded.
     */
    private MutableLiveData<Boolean> mLiveData;

    private void setResult(boolean result) {
        MutableLiveData<Boolean> liveData = mLiveData;
        if (liveData == null) {
            return;
        }
        liveData.postValue(result);
    }

    public LiveData<Boolean> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * Each call queues its own request and posts its own result.
     */
    public void sendMessage(String phone, int type) {
        //异步获取结果
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            boolean isSend = VerifyCodeRequest.requestVerifyCode(phone, type);
            setResult(isSend);
        });
    }

}
