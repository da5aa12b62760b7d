/*
 * Fetches on-sale merchandise pages on the network executor and publishes them through three
 * LiveData fields: the list, one re-fetched item, and a page-1 error flag. changeType and
 * refreshData reset curPageNum to 1 and start a request, and loadMoreData moves it forward first.
 * Each request copies its page and type before leaving the calling thread, so a reply for an
 * outdated type or page is dropped. Replies pass through parseDataStr, are AES-decrypted and
 * parsed by Gson. Page 1 is posted as a new value, while later pages are merged into the held list
 * on the main thread, which also rolls curPageNum back on failure.
 */
package com.dh.auction.ui.personalcenter.mysale;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.mysale.GoodsInfo;
import com.dh.auction.bean.mysale.GoodsListInfo;
import com.dh.auction.bean.mysale.UnionSaleGoodsInfo;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import app.util2.AesCipherUtils;

import app.util2.ToastUtils;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.TimeUtil;
import app.net.ApiUrls;

/**
 * Loads the on-sale merchandise list by sale type, one page of PAGE_SIZE at a time, on the network
 * thread. Results reach observers through LiveData; later pages are merged on the main thread.
 */
public final class AdjustPriceActivityViewModel extends ViewModel {

    /**
     * Sent as pageSize in every list request.
     */
    public static final int PAGE_SIZE = 30;
    private final Gson gson = new Gson();

    private static final String INTERFACE_ENCRYPT_KEY = "YOUR_INTERFACE_ENCRYPT_KEY";

    /**
     * 联合销售商品
     */
    public static final int TYPE_UNION = 1;
    /**
     * 直销商品
     */
    public static final int TYPE_DIRECT = 2;
    /**
     * 所有商品
     */
    public static final int TYPE_ALL = 0;

    /**
     * Holds the whole list shown so far; pages after the first are appended into this same object
     * rather than replacing it.
     */
    private final MutableLiveData<UnionSaleGoodsInfo> _goodsData = new MutableLiveData<>();

    /**
     * Carries one item fetched by refreshItemData, kept apart from the list.
     */
    private final MutableLiveData<GoodsInfo> _refreshItemData = new MutableLiveData<>();

    /**
     * Set to true only when page 1 returns no data.
     */
    private MutableLiveData<Boolean> _loadListError = new MutableLiveData<>();

    /**
     * -1 matches none of the TYPE_ constants, so the first changeType call with any of them starts
     * a load.
     */
    private int curType = -1;
    /**
     * 1-based page counter; the merge and rollback callbacks read and change it on the main
     * thread.
     */
    private int curPageNum = 1;

    /**
     * 切换查询类型，返回是否切换成功
     *
     * @param type 类型，参考 {@link #TYPE_UNION} or {@link #TYPE_DIRECT}or{@link #TYPE_ALL}
     */
    public boolean changeType(int type) {
        // Picking the type already shown returns false and sends nothing; refreshData reloads the
        // same type.
        if (curType == type) return false;

        curType = type;
        loadDataListFirstPage();
        return true;
    }

    public void loadMoreData() {
        // The page number moves forward before the request starts; a failed page moves it back.
        curPageNum++;
        loadDataList();
    }

    private void loadDataList() {
        // Copied here so the reply can be checked against the state that is current when it
        // arrives.
        final int pageNum = curPageNum;
        final int type = curType;
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            final String timestamp = TimeUtil.currentTimeString();
            // 保持字段顺序：merchandiseStatus, source, pageNum, pageSize
            Map<String, Object> params = new LinkedHashMap<>();
            // Fixed status value sent with every list request.
            params.put("merchandiseStatus", 26);
            switch (type) {
                case TYPE_UNION:
                    params.put("source", 1);
                    break;
                case TYPE_DIRECT:
                    params.put("source", 2);
                    break;
                // TYPE_ALL and any other value leave the source field out of the request.
                default:
                    break;
            }
            params.put("pageNum", pageNum);
            params.put("pageSize", PAGE_SIZE);
            // Gson writes a LinkedHashMap in insertion order, which is how the field order noted
            // above is kept.
            String requestBodyJson = gson.toJson(params);
            final String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, "", ApiUrls.merchandiseListV2Url, requestBodyJson);
            // Empty when the reply is blank, its code is not success, or parsing throws; all of
            // these take the failure branch below.
            String encryptData = parseDataStr(result);
            if (!TextUtil.isBlankOrNullString(encryptData)) {

                //如果在请求过程中切换了状态则放弃更新数据
                if (type != curType) return;

                // The data field arrives AES-encrypted and is decrypted with the fixed interface
                // key before JSON parsing.
                String resultData = AesCipherUtils.decryptAes(encryptData, INTERFACE_ENCRYPT_KEY);

                final UnionSaleGoodsInfo info = gson.fromJson(resultData, UnionSaleGoodsInfo.class);

                // Page 1 replaces the whole value. Later pages append to the items already held
                // and set the same object again on the main thread.
                if (pageNum == 1) {
                    // postValue hands the new object to the main thread; later pages merge into
                    // this object.
                    _goodsData.postValue(info);
                } else {
                    AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                        // A page that is no longer the current one is dropped.
                        if (pageNum != curPageNum) return;
                        UnionSaleGoodsInfo oldValue = _goodsData.getValue();
                        if (oldValue == null) return;


                        final GoodsListInfo oldData = oldValue.getData();
                        // If the old data is null, the merged list is never stored, so the value
                        // set below is unchanged.
                        List<GoodsInfo> list = oldData == null || oldData.getItems() == null ? new ArrayList<>() : oldData.getItems();
                        // A page with no data or no items adds nothing, but the value is still set
                        // again below.
                        List<GoodsInfo> newItems = info.getData() != null ? info.getData().getItems() : null;
                        if (newItems != null) {
                            // Example: 30 items held and a second page of 30 leave 60 items in the
                            // same list object.
                            list.addAll(newItems);
                        }
                        if (oldData != null) {
                            //更新新的列表
                            oldData.setItems(list);
                        }
                        //更新数据
                        _goodsData.setValue(oldValue);
                    });
                }
            } else {
                //只有第一页默认获取失败
                if (pageNum == 1) {
                    // Errors are posted only for page 1. A failed later page moves the page number
                    // back and sets the held list again, so the screen ends its load-more and the
                    // next load-more requests that page again.
                    _loadListError.postValue(true);
                } else {
                    AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                        // If a refresh or another page has moved curPageNum since this request,
                        // the rollback is skipped.
                        if (curPageNum != pageNum) return;
                        curPageNum--;
                        _goodsData.setValue(_goodsData.getValue());
                    });
                }
            }
        });
    }

    private void loadDataListFirstPage() {
        // Resetting to 1 makes the reply replace the whole list instead of merging into it.
        curPageNum = 1;
        loadDataList();
    }

    /**
     * 重新加载第一页数据
     */
    public void refreshData() {
        loadDataListFirstPage();
    }

    /**
     * 刷新指定Item
     *
     * @param deviceCode 设备码
     */
    public void refreshItemData(String deviceCode) {
        // An empty code sends no request.
        if (deviceCode.isEmpty()) return;

        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {

            final String timestamp = TimeUtil.currentTimeString();
            // Uses the list endpoint with only merchandiseId in the body and takes the first
            // returned item.
            String requestBodyJson = gson.toJson(Collections.singletonMap("merchandiseId", deviceCode));
            final String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, "", ApiUrls.merchandiseListV2Url, requestBodyJson);
            String encryptData = parseDataStr(result);
            if (!TextUtil.isBlankOrNullString(encryptData)) {

                String resultData = AesCipherUtils.decryptAes(encryptData, INTERFACE_ENCRYPT_KEY);

                final UnionSaleGoodsInfo info = gson.fromJson(resultData, UnionSaleGoodsInfo.class);
                final GoodsInfo firstItem;

                final GoodsListInfo goodsList = info.getData();
                // Missing data, a missing item list, an empty list or a null first element end the
                // call with nothing published.
                if (goodsList == null) return;
                List<GoodsInfo> list = goodsList.getItems();
                if (list == null) return;
                firstItem = list.isEmpty() ? null : list.get(0);
                if (firstItem == null) return;
                //更新数据
                _refreshItemData.postValue(firstItem);
            }
        });
    }

    /**
     * 从原数据中移除指定商品
     */
    public void removeGoodsDataItem(String deviceCode) {
        UnionSaleGoodsInfo oldValue = _goodsData.getValue();
        if (oldValue == null) return;

        final GoodsListInfo oldData = oldValue.getData();
        if (oldData == null) return;

        List<GoodsInfo> oldItems = oldData.getItems();
        if (oldItems == null) return;

        // Only the first item whose merchandiseId equals deviceCode is removed; Objects.equals
        // also matches a null id to a null code.
        int removeIndex = -1;
        int index = 0;
        Iterator<GoodsInfo> iterator = oldItems.iterator();
        while (iterator.hasNext()) {
            if (Objects.equals(iterator.next().getMerchandiseId(), deviceCode)) {
                removeIndex = index;
                break;
            }
            index++;
        }
        if (removeIndex != - 1) {
            // The held list is changed in place and the LiveData value is not set again here.
            oldItems.remove(removeIndex);
        }
    }

    private String parseDataStr(String resultData) {
        // Blank input gives an empty string, which callers treat as failure.
        if (TextUtil.isBlankOrNullString(resultData)) return "";

        String data = "";
        try {
            JSONObject jsonObject = new JSONObject(resultData);
            String code = jsonObject.getString("code");
            //成功
            if (Objects.equals(code, "0000")) {
                // Only a success code returns the data string; any other code shows the server
                // message as a toast and returns empty.
                data = jsonObject.getString("data");
            } else {
                String message = jsonObject.getString("message");
                ToastUtils.showCenterToast(message);
            }
        } catch (Exception e) {
            // A JSON error, such as a missing code, data or message field, is printed and leaves
            // the result empty.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Exposed as read-only LiveData so values are set only from inside this ViewModel.
     */
    public LiveData<UnionSaleGoodsInfo> getGoodsData() {
        return _goodsData;
    }

    public LiveData<Boolean> getLoadListError() {
        return _loadListError;
    }

    public LiveData<GoodsInfo> getRefreshItemData() {
        return _refreshItemData;
    }

}
