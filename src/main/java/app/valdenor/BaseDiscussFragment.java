/*
 * Base fragment for the bargaining screens: it builds JSON request bodies, posts them through the
 * shared network tool and turns the response strings into beans. Each fetch method pairs a
 * build*Params method with a parse step. It then stamps request data such as page number and
 * status onto the parsed result. A lazily created popup window is shared through getHelper. The
 * lifecycle overrides forward each event to the analytics fragment tracker after the superclass
 * call.
 */
package app.valdenor;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.net.ApiUrls;
import app.popup.AuctionDiscussDevicePopWindow;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import com.dh.auction.bean.ValdeNorCategoryRequest;
import com.dh.auction.bean.ValdeNorListRequest;
import com.dh.auction.bean.MyDiscussBidList;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.dh.auction.bean.home.ScreenForSearch;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.home.NewHomeViewModel;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

public abstract class BaseDiscussFragment extends Fragment {

    private static final String TAG = "BaseDiscussOrderListActivity";

    public static final Companion Companion = new Companion();

    public static final class Companion {

    }

    /**
     * Built on the first getValue with the fragment's context at that moment; getContext is null
     * while the fragment is detached, so the first getHelper call belongs after attach.
     */
    public final Lazy helperLazy = LazyKt.lazy(new Function0<AuctionDiscussDevicePopWindow>() {
        @Override
        public AuctionDiscussDevicePopWindow invoke() {
            return new AuctionDiscussDevicePopWindow(getContext());
        }
    });

    /**
     * Posts the my-bid body, parses it, then copies the request's pageNum onto the list and its
     * status onto every item. Example: pageNum 2, status 3 gives a list with pageNum 2 whose items
     * all carry discussStatus 3.
     */
    public final MyDiscussBidList fetchMyBidList(ValdeNorListRequest request) {
        NetRequestTool netRequestTool = NetRequestTool.getNetRequestToolInstance();
        String result = netRequestTool.postRequestWithToast(TimeUtil.currentTimeString(), "", ApiUrls.bargainingPolyBidUrl, buildMyBidListParams(request), false);
        MyDiscussBidList data = parseBidList(result);
        data.setPageNum(request.pageNum);
        Iterable<MyDiscussBidList.Companion.BidItem> items = data.getItems();
        // getItems may return null, and then the status loop is skipped.
        if (items != null)
            for (MyDiscussBidList.Companion.BidItem item : items) {
                item.setDiscussStatus(request.status);
            }
        return data;
    }

    public final ScreenBrandForSearch fetchBrandScreen(ValdeNorCategoryRequest request) {
        // buildCategoryParams writes requestType 1 on its own, so this assignment only changes the
        // caller's request object.
        request.requestType = 1;
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(TimeUtil.currentTimeString(), "", ApiUrls.bargainingSearchProductUrl, buildCategoryParams(request));
        // Same endpoint and body as fetchScreen; only the parser differs, here producing the brand
        // and level lists.
        return NewHomeViewModel.parseBrandAndLevelList(result, true);
    }

    public final ScreenForSearch fetchScreen(ValdeNorCategoryRequest request) {
        request.requestType = 1;
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(TimeUtil.currentTimeString(), "", ApiUrls.bargainingSearchProductUrl, buildCategoryParams(request));
        return NewHomeViewModel.onParseResult(result);
    }

    /**
     * Status 1 sends refresh 0 and no requestDateType; any other status sends refresh 1 plus
     * requestDateType. A categoryId of 0 means no category and is left out. Example: status 2,
     * requestDateType 3, categoryId 0 gives refresh 1, requestDateType 3, requestType 1 and no
     * categoryId.
     */
    public final String buildCategoryParams(ValdeNorCategoryRequest request) {
        JSONObject paramsObj = new JSONObject();
        try {
            Integer refresh;
            if (request.status == 1) {
                refresh = 0;
            } else {
                refresh = 1;
            }
            paramsObj.put("refresh", refresh);
            if (request.status != 1) {
                paramsObj.put("requestDateType", request.requestDateType);
            }

            paramsObj.put("requestType", 1);
            if (request.categoryId != 0) {
                paramsObj.put("categoryId", request.categoryId);
            }

        } catch (Exception e) {
            // A failed put keeps the keys added so far, and that partial body is still returned
            // and sent.
            e.printStackTrace();
        }
        String parasStr = paramsObj.toString();
        LogUtil.debug(TAG, "parasStr = " + parasStr);
        return parasStr;
    }

    /**
     * Posts one page of goods for a bidding number and stores pageNum on the result.
     * parseDiscussList returns a bean on every path, so the assignment needs no null check.
     */
    public final AuctionDiscussListBean fetchDiscussList(int status, long biddingNo, int pageNum, final int pageSize) {
        String result = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(TimeUtil.currentTimeString(), "", ApiUrls.bargainingPolyGoodsUrl, buildDiscussListParams(status, biddingNo, pageNum, pageSize), false);
        AuctionDiscussListBean data = parseDiscussList(result);
        data.pageNum = pageNum;
        return data;
    }

    /**
     * Status 1 sends refresh 0 with no sort key; other statuses send refresh 1 and ascOrDesc 1.
     * pageNum, pageSize and biddingNo go in for any status. Example: status 2, biddingNo 55, page
     * 1, size 20 gives refresh 1, pageNum 1, pageSize 20, biddingNo 55, ascOrDesc 1.
     */
    public final String buildDiscussListParams(int status, long biddingNo, int pageNum, int pageSize) {
        JSONObject paramsObj = new JSONObject();
        try {
            Integer refresh = null;

            if (status == 1)

            {
                refresh = 0;

            } else {
                refresh = 1;
            }

            paramsObj.put("refresh", refresh);

            paramsObj.put("pageNum", pageNum);
            paramsObj.put("pageSize", pageSize);

            paramsObj.put("biddingNo", biddingNo);


            if (status != 1)

            {
                paramsObj.put("ascOrDesc", 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        String parasStr = paramsObj.toString();
        LogUtil.debug(TAG, "parasStr = " + parasStr);
        return parasStr;
    }

    /**
     * Same status split as buildDiscussListParams; the non-1 branch also carries resultList when
     * it is non-null, and requestDateType. models and evaluationLevels are added for any status
     * when non-null. Each list is wrapped in a JSONArray, so an empty list goes out as [] while a
     * null one is omitted.
     */
    public final String buildMyBidListParams(ValdeNorListRequest request) {
        JSONObject paramsObj = new JSONObject();
        try {
            Integer refresh = null;

            if (request.status == 1)

            {
                refresh = 0;

            } else {
                refresh = 1;
            }

            paramsObj.put("refresh", refresh);

            paramsObj.put("pageNum", request.pageNum);
            paramsObj.put("pageSize", request.pageSize);


            if (request.status != 1)

            {
                paramsObj.put("ascOrDesc", 1);

                if (request.resultList != null) {
                    paramsObj.put("resultList", new JSONArray(request.resultList));
                }
                paramsObj.put("requestDateType", request.requestDateType);
            }
            if (request.models != null) {
                paramsObj.put("models", new JSONArray(request.models));
            }
            if (request.evaluationLevels != null) {
                paramsObj.put("evaluationLevels", new JSONArray(request.evaluationLevels));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String parasStr = paramsObj.toString();
        LogUtil.debug(TAG, "parasStr = " + parasStr);
        return parasStr;
    }

    /**
     * A blank or null extracted body yields an empty bean with no result code set. Otherwise Gson
     * maps the body and result_code is set to "0000", so only parsed responses carry that code.
     */
    public final MyDiscussBidList parseBidList(String result) {
        LogUtil.debug(TAG, "result = " + result);
        String json = JsonParser.parseJson(result);
        if (TextUtil.isBlankOrNullString(json)) {
            return new MyDiscussBidList();
        }
        Gson gson = new Gson();
        MyDiscussBidList data = gson.fromJson(json, MyDiscussBidList.class);
        data.setResult_code("0000");
        return data;
    }

    /**
     * Parses by hand. A body without an items key returns an empty bean with no result code. With
     * items present, result_code becomes "0000", total is read if present, and each array element
     * is appended to dataList in order. A JSONException partway keeps the rows added before it.
     */
    public final AuctionDiscussListBean parseDiscussList(String result) {
        LogUtil.debug(TAG, "result = " + result);
        String json = JsonParser.parseJson(result);
        AuctionDiscussListBean data = new AuctionDiscussListBean();
        if (TextUtil.isBlankOrNullString(json)) {
            return data;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (!jsonObj.has("items")) {
                return data;
            }
            data.result_code = "0000";
            if (jsonObj.has("total")) {
                data.total = jsonObj.getLong("total");
            }
            // A blank items value returns here with code and total already set but no rows.
            if (TextUtil.isBlankOrNullString(jsonObj.getString("items"))) {
                return data;
            }
            JSONArray jsonarray = jsonObj.getJSONArray("items");
            Gson gson = new Gson();
            AuctionDiscussListBean.DiscussBean discussBean = null;
            for (int i = 0; i < jsonarray.length(); i++) {
                // Each element is taken back out as its JSON text and decoded by Gson into a
                // DiscussBean.
                discussBean = gson.fromJson(jsonarray.getString(i), AuctionDiscussListBean.DiscussBean.class);
                data.dataList.add(discussBean);
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        return data;
    }


    /**
     * The first call builds the popup through helperLazy; later calls return that same instance.
     */
    public final AuctionDiscussDevicePopWindow getHelper() {
        Lazy lazy = helperLazy;

        return (AuctionDiscussDevicePopWindow) lazy.getValue();
    }

    /**
     * Each lifecycle override calls the superclass first and then reports the same event to the
     * analytics tracker; a subclass overriding these must call super or that report is lost.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }



    public BaseDiscussFragment() {

    }
}
