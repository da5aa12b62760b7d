/*
 * Loads the user's wallet in the background and publishes it through LiveData. getUserWalletInfo
 * fills a new NewWallet on the disk executor through a static helper of OrderPayViewModel, logs it
 * and posts it. Nothing is posted unless getNewWalletLiveData has created the LiveData first.
 */
package com.dh.auction.ui.issue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.NewWallet;
import com.dh.auction.ui.order.pay.OrderPayViewModel;

import app.util2.AppExecutors;
import app.util2.LogUtil;

public class MutualTransferViewModel extends ViewModel {

    private static final String TAG ="MutualTransferViewModel";

    private MutableLiveData<NewWallet> walletMutableLiveData;


    private void setNewWallet(NewWallet newWallet){
        if (walletMutableLiveData==null) return;
        walletMutableLiveData.postValue(newWallet);
    }

    public LiveData<NewWallet> getNewWalletLiveData(){
        if (walletMutableLiveData==null){
            walletMutableLiveData=new MutableLiveData<>();
        }
        return walletMutableLiveData;
    }



    public void getUserWalletInfo() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            NewWallet newWallet=new NewWallet();
            // The helper's outcome is read only from the object passed in; nothing it returns is
            // used.
            OrderPayViewModel.getPingAnWallet(newWallet);
            LogUtil.debug(TAG, "mNewWallet = " + newWallet.toString());
            setNewWallet(newWallet);
        });
    }

}
