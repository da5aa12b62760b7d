/*
 * Loads a sort-option list for either an auction or the fixed-price listing on the disk executor
 * and publishes it through one LiveData. Both loaders write to the same _sortList, so when both
 * run, the one that finishes last sets what observers see.
 */
package com.dh.auction.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.SortBean;
import com.dh.auction.retrofit.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.TextUtil;
import app.util2.ToastUtils;

/**
 * 拍卖会、一口价排序列表
 */
public final class SortListViewModel extends ViewModel {
    /**
     * Created eagerly, so posted results are never dropped; exposed read-only through getSortList.
     */
    private final MutableLiveData<List<SortBean>> _sortList = new MutableLiveData<>();

    public final LiveData<List<SortBean>> getSortList() {
        return _sortList;
    }

    /**
     * Posts whatever RequestUtil returns for auctionNo, replacing any list posted before.
     */
    public final void loadAuctionSortListData(String auctionNo) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            ArrayList<SortBean> result = RequestUtil.Companion.getSortListByDataSource(auctionNo);
            _sortList.postValue(result);
        });
    }

    public final void loadFixedPriceSortListData() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            ArrayList<SortBean> result = RequestUtil.Companion.getSortList();
            _sortList.postValue(result);
        });
    }

    /**
     * Returns "data" only when "code" is "0000"; any other code shows the server's "message" as a
     * centered toast and returns "". A missing "code" or "message" throws, is caught, and also
     * yields "".
     */
    private final String parseDataStr(String result) {
        String dataStr = "";
        if (TextUtil.isBlankOrNullString(result)) {
            return dataStr;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if ("0000".equals(code)) {
                dataStr = jsonObject.getString("data");
            } else {
                ToastUtils.showCenterToast(jsonObject.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataStr;
    }
}
