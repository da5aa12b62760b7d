/*
 * Passes list strings between screens through an application-scoped ListDataViewModel, with Intent
 * extras as the fallback when no application context is available. The setters store a string in
 * one of two LiveData slots, and the matching getters read it once and clear the slot, so each
 * stored value is handed over a single time. Both sides obtain the ViewModel from
 * ViewModelProvider on BaseApplication, so they share one instance for the life of the process.
 */
package com.dh.auction.model;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.base.BaseApplication;

import app.util2.LogUtil;

/**
 * 通过应用级ViewModel传递列表数据，无应用上下文时改用Intent传递
 */
public final class ListDataViewModel extends ViewModel {
    private static final String TAG = "ListDataViewModel";
    /**
     * Static holder for the helper methods, reached as ListDataViewModel.Companion.
     */
    public static final Companion Companion = new Companion();

    /**
     * Slot for auction list text, paired with the extra key "auction_good_list".
     */
    private final MutableLiveData<String> mAuctionLiveData = new MutableLiveData<>();
    /**
     * Slot for price list text, paired with the extra key "key_device_info_list_bean".
     */
    private final MutableLiveData<String> mPriceLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> getMAuctionLiveData() {
        return mAuctionLiveData;
    }

    public final MutableLiveData<String> getMPriceLiveData() {
        return mPriceLiveData;
    }

    public static final class Companion {
        public Companion() {
        }

        public final String getAuctionListData(Intent intent) {
            String listInfo = null;
            try {
                Context context = BaseApplication.getAppContext();
                if (null == context) {
                    listInfo = intent.getStringExtra("auction_good_list");// 场次及物品信息
                } else {
                    // The context is cast to BaseApplication and used as the ViewModelStoreOwner,
                    // so every caller gets the same instance.
                    ListDataViewModel listDataViewModel = new ViewModelProvider((BaseApplication) context).get(ListDataViewModel.class);
                    String listData = listDataViewModel.getMAuctionLiveData().getValue();
                    // Clearing after the read makes the handoff one-shot: a second call finds null
                    // and falls back to the Intent. setValue must run on the main thread;
                    // otherwise it throws, and the catch below reads the Intent instead.
                    listDataViewModel.getMAuctionLiveData().setValue(null);
                    LogUtil.debug(TAG, "getAuctionListData listData = " + listData);
                    // An empty or absent stored value falls back to the extra, which is null if
                    // the sender stored the data in the ViewModel.
                    if (listData == null || listData.length() == 0) {
                        listData = intent.getStringExtra("auction_good_list");// 场次及物品信息
                    }
                    listInfo = listData;
                }
            } catch (Exception e) {
                // Any failure, such as a cast or threading error, falls back to the Intent extra.
                e.printStackTrace();
                listInfo = intent.getStringExtra("auction_good_list");// 场次及物品信息
            }
            LogUtil.debug(TAG, "getAuctionListData listInfo = " + listInfo);
            return listInfo;
        }

        public final String getPriceListData(Intent intent) {
            String infoStr = null;
            try {
                Context context = BaseApplication.getAppContext();
                if (null == context) {
                    infoStr = intent.getStringExtra("key_device_info_list_bean");// 场次及物品信息
                } else {
                    ListDataViewModel viewModel = new ViewModelProvider((BaseApplication) context).get(ListDataViewModel.class);
                    String listStr = viewModel.getMPriceLiveData().getValue();
                    viewModel.getMPriceLiveData().setValue(null);
                    LogUtil.debug(TAG, "getPriceListData listStr = " + listStr);
                    if (listStr == null || listStr.length() == 0) {
                        listStr = intent.getStringExtra("key_device_info_list_bean");// 场次及物品信息
                    }
                    infoStr = listStr;
                }
            } catch (Exception e) {
                e.printStackTrace();
                infoStr = intent.getStringExtra("key_device_info_list_bean");// 场次及物品信息
            }
            LogUtil.debug(TAG, "getPriceListData infoStr = " + infoStr);
            return infoStr;
        }

        /**
         * With an application context, the text goes only into the ViewModel and the Intent gets
         * no extra, so the receiver must read it through getAuctionListData in the same process.
         * There is no try here, so exceptions, including setValue off the main thread, reach the
         * caller.
         */
        public final void setAuctionListData(Intent intent, String listStr) {
            Context context = BaseApplication.getAppContext();
            if (null == context) {
                // 场次及物品信息
                intent.putExtra("auction_good_list", listStr);
            } else {
                ListDataViewModel viewModel = new ViewModelProvider((BaseApplication) context).get(ListDataViewModel.class);
                viewModel.getMAuctionLiveData().setValue(listStr);
            }
        }

        /**
         * Same rule as setAuctionListData, applied to the price slot and the key
         * "key_device_info_list_bean".
         */
        public final void setPriceListData(Intent intent, String listStr) {
            Context context = BaseApplication.getAppContext();
            if (null == context) {
                // 场次及物品信息
                intent.putExtra("key_device_info_list_bean", listStr);
            } else {
                ListDataViewModel listDataViewModel = new ViewModelProvider((BaseApplication) context).get(ListDataViewModel.class);
                listDataViewModel.getMPriceLiveData().setValue(listStr);
            }
        }
    }
}
