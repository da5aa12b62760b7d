/*
 * Loads message-center data: the per-category summary, paged message lists, paged system and
 * activity notices, and unread popup notices; it also marks messages read and logs out. Each
 * public request method hands a blocking network call to the disk executor from AppExecutors. It
 * then parses the JSON reply into a bean and posts the bean to a LiveData with postValue. Most of
 * those LiveData holders are created lazily by their getters, and a result that arrives while its
 * holder is still null is dropped, so a screen must call the getter before starting the request.
 * The static *Synchronized methods and getSystemNewsResult block and return the bean directly.
 * Popup notices flow from getActivityPop through isValidPopActivity to showPushActivityPop, whose
 * buttons call toForwardPage and the read-marking methods.
 */
package com.dh.auction.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.NewsCenterBannerBean;
import com.dh.auction.bean.NewsListTotalBean;
import com.dh.auction.bean.NewsTotalBean;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.event.HomeEvent;
import com.dh.auction.bean.params.NewsClearUnreadParams;
import com.dh.auction.bean.params.NewsListParams;
import com.dh.auction.bean.params.NewsReadListParams;
import com.dh.auction.bean.params.NewsReadListWithTypeParams;
import com.dh.auction.bean.params.NewsSystemListParams;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.activity.search.SearchTracker;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.activity.web.WebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.popup.ImageCardView;
import app.net.ApiUrls;
import app.util2.AppExecutors;
import app.util2.SharedPrefs;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

public class NewsListViewModel extends ViewModel {
    private static final String TAG = "NewsListViewModel";
    /**
     * Holders for the summary, the paged message list and the system-notice page. Each stays null
     * until its getter runs; the matching set* method then posts into it from the worker thread.
     */
    private MutableLiveData<NewsTotalBean> newsCenterLiveData;
    private MutableLiveData<NewsListTotalBean> messageListLiveData;
    private MutableLiveData<NewsCenterBannerBean> mNewsCenterBannerBeanLiveData;
    /**
     * Shared by clearUnreadNews, readNewsInOne and readNewsInOneByTypeReturn, so an observer gets
     * one boolean per finished call and cannot tell which call produced it.
     */
    private MutableLiveData<Boolean> clearUnreadMessageListLiveData;
    /**
     * Unlike the other holders, this one exists from construction, so getActivityPop always has
     * somewhere to post. It is only updated when the popup reply carries non-blank data, so a
     * failed request leaves the previous list in place.
     */
    private final MutableLiveData<List<NewsCenterBannerBean.BannerBean>> activityPopData = new MutableLiveData<>();

    /**
     * Reads jsonObject[arrayTag] as an object with an optional unReadCount and a
     * manualMessageMongoDTOS array. It returns an Announcements whose dataList is always a
     * non-null list, empty when the input, the tag or the array is missing. parseNewsCenterStatus
     * relies on this when it calls dataList.isEmpty().
     */
    private static NewsTotalBean.Announcements getCenterBanner(JSONObject jsonObject, String arrayTag) {
        NewsTotalBean.Announcements announcements = new NewsTotalBean.Announcements();
        List<NewsTotalBean.NewsCenterBannerBean> dataList = new ArrayList<>();
        announcements.dataList = dataList;
        if (jsonObject == null)
            return announcements;
        if (!jsonObject.has(arrayTag)) {
            return announcements;
        }
        String arrayData;
        try {
            JSONObject arrayObject = jsonObject.getJSONObject(arrayTag);
            if (!arrayObject.has("manualMessageMongoDTOS")) {
                return announcements;
            }
            // unReadCount is stored before the array is parsed, so it survives even when the array
            // turns out blank or malformed.
            if (arrayObject.has("unReadCount")) {
                long unReadCount = arrayObject.getLong("unReadCount");
                announcements.unReadCount = unReadCount;
            }
            // The array is read back as its string form and parsed again, so each element reaches
            // Gson as its own JSON text.
            arrayData = arrayObject.getString("manualMessageMongoDTOS");
            if (TextUtil.isBlankOrNullString(arrayData))
                return announcements;
            List<NewsTotalBean.NewsCenterBannerBean> banners = dataList;
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(arrayData);
            for (int i = 0; i < jsonArray.length(); i++) {
                String itemData = jsonArray.getString(i);
                NewsTotalBean.NewsCenterBannerBean bannerBean = gson.fromJson(itemData, NewsTotalBean.NewsCenterBannerBean.class);
                banners.add(bannerBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return announcements;
    }

    /**
     * Synchronized on this ViewModel, so two paged loads started together send their requests one
     * after the other. Builds the page request with a fresh timestamp and delegates to the
     * NewsListParams overload.
     */
    private synchronized NewsListTotalBean getMessageList(long pageNum, long pageSize, int type, int status) {
        String timestamp = TimeUtil.currentTimeString();
        NewsListParams listParams = new NewsListParams();
        listParams.pageNum = pageNum;
        listParams.pageSize = pageSize;
        listParams.type = type;
        listParams.status = status;
        listParams.timestamp = timestamp;
        return getMessageList(listParams);
    }

    /**
     * Blocks on the network, so it must run off the main thread, as getNewsTitleAnTotal does. The
     * body and signature reuse NewsClearUnreadParams (type plus timestamp). An empty or failed
     * reply yields a bare NewsTotalBean from parseNewsCenterStatus.
     */
    public static NewsTotalBean getNewsTitleAnTotalSynchronized(int type) {
        String timestamp = TimeUtil.currentTimeString();
        NewsClearUnreadParams clearUnreadParams = new NewsClearUnreadParams();
        clearUnreadParams.type = type;
        clearUnreadParams.timestamp = timestamp;
        String params = ParamsCreator.getObjectParams(clearUnreadParams);
        String signStr = ParamsCreator.getObjectSign(clearUnreadParams);
        String result = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(timestamp, signStr, ApiUrls.messageCenterUrl, params, false);
        return parseNewsCenterStatus(result);
    }

    /**
     * Expects {code, data:{items, total, unreadTotal?}}. A code other than "0000" or any missing
     * key returns a fresh bean with result_code and dataList left at their defaults.
     */
    private static NewsCenterBannerBean getSystemListResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        NewsCenterBannerBean centerBannerBean = new NewsCenterBannerBean();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code") || !jsonObject.has("data")) {
                return centerBannerBean;
            }
            String code = jsonObject.getString("code");
            if (!"0000".equals(code)) {
                return centerBannerBean;
            }
            String data = jsonObject.getString("data");
            if (TextUtil.isBlankOrNullString(data))
                return centerBannerBean;
            JSONObject bannerObject = new JSONObject(data);
            if (!bannerObject.has("items") || !bannerObject.has("total"))
                return centerBannerBean;
            // result_code is set to "0000" before total and unreadTotal are read. If a total
            // cannot be read, getLong throws and the bean still carries "0000" with an empty list. So
            // "0000" alone does not show that the totals were parsed.
            centerBannerBean.result_code = "0000";
            // dataList is created only after the code and key checks, so every earlier return
            // leaves the bean without this list.
            centerBannerBean.dataList = new ArrayList<>();
            List<NewsCenterBannerBean.BannerBean> dataList = centerBannerBean.dataList;
            String items = bannerObject.getString("items");
            centerBannerBean.total = bannerObject.getLong("total");
            if (bannerObject.has("unreadTotal")) {
                centerBannerBean.unreadTotal = bannerObject.getLong("unreadTotal");
            }
            // items was read as a string and is parsed again as an array. An empty array returns
            // with the totals set and an empty list.
            JSONArray jsonArray = new JSONArray(items);
            if (jsonArray.length() == 0)
                return centerBannerBean;
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                String itemData = jsonArray.getString(i);
                NewsCenterBannerBean.BannerBean bean = gson.fromJson(itemData, NewsCenterBannerBean.BannerBean.class);
                dataList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return centerBannerBean;
    }

    /**
     * Blocking. It signs the params with ParamsCreator but serialises the body with Gson. pageNum
     * is copied onto the bean after parsing, so even a failed page comes back tagged with the page
     * that was asked for.
     */
    public static NewsCenterBannerBean getSystemNewsResult(List<Integer> typeList, int pageNum, int pageSize, String url) {
        String timestamp = TimeUtil.currentTimeString();
        NewsSystemListParams listParams = new NewsSystemListParams();
        listParams.typeList = typeList;
        listParams.pageNum = pageNum;
        listParams.pageSize = pageSize;
        listParams.timestamp = timestamp;
        Gson gson = new Gson();
        String params = gson.toJson(listParams);
        String signStr = ParamsCreator.getObjectSign(listParams);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp,
                signStr, url, params);
        NewsCenterBannerBean centerBannerBean = getSystemListResult(result);
        centerBannerBean.pageNum = pageNum;
        return centerBannerBean;
    }

    /**
     * Formats both instants as yyyy-MM-dd in the default time zone and compares the strings. E.g.
     * 23:59 and 00:01 on the next day give different strings and count as different days. A new
     * formatter is built on each call, so no SimpleDateFormat is shared between threads.
     */
    private boolean isSameDay(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date1).equals(simpleDateFormat.format(date2));
    }

    /**
     * The timestamp, body and signature are built on the calling thread and captured by the task,
     * so the signed timestamp is the moment of the call, not when the worker runs. The outcome
     * goes to the shared clear/read LiveData.
     */
    public void clearUnreadNews(int type) {
        String timestamp = TimeUtil.currentTimeString();
        NewsClearUnreadParams clearUnreadParams = new NewsClearUnreadParams();
        clearUnreadParams.type = type;
        clearUnreadParams.timestamp = timestamp;
        String params = ParamsCreator.getObjectParams(clearUnreadParams);
        String signStr = ParamsCreator.getObjectSign(clearUnreadParams);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            boolean success = false;
            String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp,
                    signStr, ApiUrls.readAllMessageByTypeUrl, params);
            success = parseClearUnread(result);
            LogUtil.debug(TAG, "success = " + success);
            setClearUnreadMessageListSuccess(success);
        });
    }

    /**
     * Requests system notices of types 1 and 4, the same types that toForwardPage and the popup
     * close button treat as activity notices.
     */
    public void getActivityNotificationList(int pageNum, int pageSize) {
        List<Integer> typeList = new ArrayList<>();
        typeList.add(1);
        typeList.add(4);
        getSystemNewsList(typeList, pageNum, pageSize);
    }

    /**
     * Creates the holder on first use. Call it before any clear or read request, because
     * setClearUnreadMessageListSuccess drops results while the holder is null.
     */
    public LiveData<Boolean> getClearUnreadMessageListLiveData() {
        if (clearUnreadMessageListLiveData == null) {
            clearUnreadMessageListLiveData = new MutableLiveData<>();
        }
        return clearUnreadMessageListLiveData;
    }

    /**
     * Must be called before getMessageListByType, or setMessageDataList discards the page.
     */
    public LiveData<NewsListTotalBean> getMessageListLiveData() {
        if (messageListLiveData == null) {
            messageListLiveData = new MutableLiveData<>();
        }
        return messageListLiveData;
    }

    /**
     * Returns the mutable type, unlike the other getters, so callers can also set the summary
     * themselves.
     */
    public MutableLiveData<NewsTotalBean> getNewsCenterLiveData() {
        if (newsCenterLiveData == null) {
            newsCenterLiveData = new MutableLiveData<>();
        }
        return newsCenterLiveData;
    }

    /**
     * Requests type 3 only. This method and getActivityNotificationList post to the same
     * system-news LiveData, so an observer that starts both receives pages from both lists in
     * arrival order.
     */
    public void getSystemNewsList(int pageNum, int pageSize) {
        List<Integer> typeList = new ArrayList<>();
        typeList.add(3);
        getSystemNewsList(typeList, pageNum, pageSize);
    }

    /**
     * Must be called before either getSystemNewsList overload, or setSystemListBean discards the
     * page.
     */
    public LiveData<NewsCenterBannerBean> getSystemNewsLiveData() {
        if (mNewsCenterBannerBeanLiveData == null) {
            mNewsCenterBannerBeanLiveData = new MutableLiveData<>();
        }
        return mNewsCenterBannerBeanLiveData;
    }

    /**
     * A popup is valid only when a user is signed in and has not closed this notice on the same
     * calendar day. The value from TimeUtil.getStartTime must also lie within
     * effectuateBeginTime..effectuateEndTime, both ends inclusive. The close record is read from
     * SharedPrefs by user id and notice id and is written by the close button in
     * showPushActivityPop. E.g. a notice closed earlier today gives false for the rest of the day,
     * whatever its window.
     */
    public boolean isValidPopActivity(NewsCenterBannerBean.BannerBean bannerBean) {
        boolean isValid = false;
        if (bannerBean == null)
            return false;
        long currentTime = TimeUtil.getStartTime();
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null)
            return false;
        long time = SharedPrefs.getPushRecord(userInfo.id, bannerBean.id);
        long now = TimeUtil.getStartTime();
        if (!isSameDay(time, now)) {
            isValid = (currentTime >= bannerBean.effectuateBeginTime && currentTime <= bannerBean.effectuateEndTime);
        }
        return isValid;
    }

    /**
     * Builds and shows an image popup inside container and returns it so the caller can keep a
     * handle. The right button casts the container's context to Activity, so the container must
     * belong to an Activity. The show event is tracked after the popup is displayed.
     */
    public ImageCardView showPushActivityPop(ViewGroup container, NewsCenterBannerBean.BannerBean bannerBean, View.OnClickListener closeListener) {
        ImageCardView imageCardView = new ImageCardView(container.getContext());
        // The left button closes the popup. It records today's close for this user and notice, so
        // isValidPopActivity rejects the notice until the date changes. It then dismisses the
        // popup and calls closeListener.
        imageCardView.setLeftClickListener(v -> {
            SearchTracker.Companion.trackPopupEvent("B2B_APP_popup_close", bannerBean.id);
            UserInfo user = BaseApplication.getCurrentUser();
            if (user != null) {
                SharedPrefs.savePushRecord(user.id, bannerBean.id);
            }
            imageCardView.popDismiss();
            if (closeListener != null) {
                closeListener.onClick(v);
            }
            // Closing marks the notice read only when four things hold: it has no forward page of
            // type 1 or 2, no forwardUrl, no richTextId, and its status is 1. Activity types 1 and
            // 4 use read type 6 and the rest use 4, the same mapping as toForwardPage.
            if (!TextUtil.isBlankOrNullString(bannerBean.forwardPage)
                    && (bannerBean.forwardPageType == 1 || bannerBean.forwardPageType == 2)) {
            } else {
                if (TextUtil.isBlankOrNullString(bannerBean.forwardUrl)) {
                    if (TextUtil.isBlankOrNullString(bannerBean.richTextId)) {
                        if (bannerBean.status == 1) {
                            int readType;
                            if (bannerBean.type == 1 || bannerBean.type == 4) {
                                readType = 6;
                            } else {
                                readType = 4;
                            }
                            readNewsInOneByType(bannerBean.id, readType);
                        }
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        // The right button forwards. The popup is dismissed only if toForwardPage reports that it
        // navigated or posted an event, so a toast such as the not-started one leaves the popup
        // open.
        imageCardView.setRightClickListener(v -> {
            SearchTracker.Companion.trackPopupEvent("B2B_APP_popup_click", bannerBean.id);
            boolean forwardSuccess = toForwardPage(bannerBean, (Activity) container.getContext());
            if (forwardSuccess) {
                imageCardView.popDismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        imageCardView.setImageUrl(bannerBean.pictureUrl);
        imageCardView.shouPop(container);
        SearchTracker.Companion.trackPopupEvent("B2B_APP_popup_show", bannerBean.id);
        return imageCardView;
    }

    /**
     * Returns true when it started a web page or posted a HomeEvent, and false when it only showed
     * a toast or had nowhere to go. A notice with status 1 is marked read first, whether or not
     * navigation follows.
     */
    public boolean toForwardPage(NewsCenterBannerBean.BannerBean bannerBean, Activity activity) {
        // isLiveInsitu is false when the notice names a forward page of type 1 or 2, and true
        // otherwise.
        boolean isLiveInsitu;
        if (!TextUtil.isBlankOrNullString(bannerBean.forwardPage)
                && (bannerBean.forwardPageType == 1 || bannerBean.forwardPageType == 2)) {
            isLiveInsitu = false;
        } else {
            isLiveInsitu = true;
        }
        if (bannerBean.status == 1) {
            int readType;
            if (bannerBean.type == 1 || bannerBean.type == 4) {
                readType = 6;
            } else {
                readType = 4;
            }
            readNewsInOneByType(bannerBean.id, readType);
        }
        // Targets are tried in order: forwardUrl, then richTextId, then the forward page. E.g. a
        // notice with both forwardUrl and richTextId set opens only the forwardUrl page. A notice
        // with neither, and isLiveInsitu true, falls through to false.
        if (!isLiveInsitu
                || !TextUtil.isBlankOrNullString(bannerBean.forwardUrl)
                || !TextUtil.isBlankOrNullString(bannerBean.richTextId)) {
            if (!TextUtil.isBlankOrNullString(bannerBean.forwardUrl)) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("Web_Url", bannerBean.forwardUrl);
                activity.startActivity(intent);
                return true;
            } else {
                if (!TextUtil.isBlankOrNullString(bannerBean.richTextId)) {
                    Intent intent = new Intent(activity, TsNoTitleWebViewActivity.class);
                    // richTextId is appended directly to articleDetailsFromAppUrl, and the page
                    // opens with the status bar hidden.
                    intent.putExtra("Web_Url", ApiUrls.articleDetailsFromAppUrl + bannerBean.richTextId);
                    intent.putExtra("is_show_status_bar", false);
                    activity.startActivity(intent);
                    return true;
                } else {
                    // Activity types 1 and 4 post the HomeEvent only when biddingStatus is 2 or 6.
                    // biddingStatus 1 shows the not-started toast; any other status shows an ended
                    // toast whose wording depends on whether forwardPageType is 1. Both toast
                    // paths return false.
                    if (bannerBean.type == 1 || bannerBean.type == 4) {
                        if (!(bannerBean.biddingStatus != 2 && bannerBean.biddingStatus != 6)) {
                            HomeEvent event = new HomeEvent();
                            event.type = bannerBean.forwardPageType;
                            event.urlOrNum = bannerBean.forwardPage;
                            EventBus.getDefault().post(event);
                            return true;
                        }
                        if (bannerBean.biddingStatus == 1) {
                            ToastUtils.showCenterToast("场次暂未开始，先逛逛别的场次");
                        } else {
                            ToastUtils.showCenterToast(bannerBean.forwardPageType == 1 ? "场次已结束" : "活动已结束");
                        }
                    } else {
                        // Other types post the HomeEvent unconditionally, carrying forwardPageType
                        // and forwardPage for an EventBus subscriber.
                        HomeEvent event = new HomeEvent();
                        event.type = bannerBean.forwardPageType;
                        event.urlOrNum = bannerBean.forwardPage;
                        EventBus.getDefault().post(event);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs the blocking getSystemNewsResult against manualMessagesPageUrl on the disk executor and
     * posts the bean, even a failed one, to the system-news LiveData.
     */
    public void getSystemNewsList(List<Integer> typeList, int pageNum, int pageSize) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            setSystemListBean(getSystemNewsResult(typeList, pageNum, pageSize, ApiUrls.manualMessagesPageUrl));
        });
    }

    /**
     * Blocking request for one page. pageNum and pageSize are copied from the request onto the
     * parsed bean, so even a failed reply carries the page it answers.
     */
    private NewsListTotalBean getMessageList(NewsListParams newsListParams) {
        String params = ParamsCreator.getObjectParams(newsListParams);
        String signStr = ParamsCreator.getObjectSign(newsListParams);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(newsListParams.timestamp, signStr, ApiUrls.pageMessageUrl, params);
        NewsListTotalBean newsListTotalBean = parseMessageListResult(result);
        newsListTotalBean.pageNum = newsListParams.pageNum;
        newsListTotalBean.pageSize = newsListParams.pageSize;
        return newsListTotalBean;
    }

    /**
     * True only when the reply parses and its code is exactly "0000"; blank text, a missing code
     * or malformed JSON all give false.
     */
    private boolean parseClearUnread(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result))
            return false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code"))
                return false;
            String code = jsonObject.getString("code");
            if ("0000".equals(code)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the data field as a string when code is "0000", and an empty string otherwise. Any
     * exception, such as a missing code or data key, is caught and also yields the empty string.
     */
    private String parseDataStr(String result) {
        String parsedData = "";
        if (TextUtil.isBlankOrNullString(result)) {
            return parsedData;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("0000")) {
                parsedData = object.getString("data");
                return parsedData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsedData;
    }

    /**
     * Same success rule as parseClearUnread, but on success it can also show the logged-out toast.
     */
    private static boolean parseLogoutResult(String result, boolean showToast) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result))
            return false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code"))
                return false;
            String code = jsonObject.getString("code");
            if ("0000".equals(code)) {
                if (showToast) {
                    ToastUtils.showCenterToast("已退出登录");
                }
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The reply first passes through JsonParser.parseJson, and the text it returns must hold items
     * and total. resultCode is set to "0000" only after items proves non-blank, so a bean without
     * it means no list was parsed. Each item is read field by field through NewsListTotalBean's
     * helpers rather than by Gson.
     */
    private NewsListTotalBean parseMessageListResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        NewsListTotalBean newsListTotalBean = new NewsListTotalBean();
        String parsedData = JsonParser.parseJson(result);
        if (TextUtil.isBlankOrNullString(parsedData))
            return newsListTotalBean;
        try {
            JSONObject jsonObject = new JSONObject(parsedData);
            if (!jsonObject.has("items") || !jsonObject.has("total"))
                return newsListTotalBean;
            String dataStr = jsonObject.getString("items");
            if (TextUtil.isBlankOrNullString(dataStr))
                return newsListTotalBean;
            newsListTotalBean.resultCode = "0000";
            newsListTotalBean.dataList = new ArrayList<>();
            List<NewsListTotalBean.NewsListBean> newsList = newsListTotalBean.dataList;
            // items is fetched again as a JSONArray. If a non-blank items value is not an array,
            // this throws and leaves resultCode set with an empty list and no totals.
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                String object = jsonArray.getString(i);
                JSONObject obj = new JSONObject(object);
                NewsListTotalBean.NewsListBean listBean = new NewsListTotalBean.NewsListBean();
                listBean.id = NewsListTotalBean.getString(obj, "id");
                //消息类型
                listBean.type = NewsListTotalBean.parseInt(obj, "type");
                listBean.scene = NewsListTotalBean.parseInt(obj, "scene");
                listBean.sceneName = NewsListTotalBean.getString(obj, "sceneName");
                listBean.sendType = NewsListTotalBean.parseInt(obj, "sendType");
                listBean.sendTypeName = NewsListTotalBean.getString(obj, "sendTypeName");
                listBean.userCode = NewsListTotalBean.getString(obj, "userCode");
                listBean.winningGamesName = NewsListTotalBean.getString(obj, "winningGamesName");
                listBean.brandModels = NewsListTotalBean.getString(obj, "brandModels");
                listBean.quantityAwarded = NewsListTotalBean.parseLong(obj, "quantityAwarded");
                //收件时间
                listBean.acceptTime = NewsListTotalBean.parseLong(obj, "acceptTime");
                //发送时间
                listBean.smsTime = NewsListTotalBean.parseLong(obj, "smsTime");
                listBean.countDown = NewsListTotalBean.parseLong(obj, "countDown");
                listBean.winningAmount = NewsListTotalBean.parseLong(obj, "winningAmount");
                //订单id
                listBean.orderId = NewsListTotalBean.parseLong(obj, "orderId");
                //订单编号
                listBean.orderNo = NewsListTotalBean.getString(obj, "orderNo");
                listBean.status = NewsListTotalBean.parseInt(obj, "status");
                // 内容
                listBean.text = NewsListTotalBean.getString(obj, "text");
                listBean.bidType = NewsListTotalBean.parseInt(obj, "bidType");
                //结束时间
                listBean.endTime = NewsListTotalBean.parseLong(obj, "endTime");
                //创建时间
                listBean.gmtCreated = NewsListTotalBean.parseLong(obj, "gmtCreated");
                //到期时间
                listBean.expirationTime = NewsListTotalBean.parseLong(obj, "expirationTime");
                listBean.orderStatus = NewsListTotalBean.parseLong(obj, "orderStatus");
                listBean.merchandiseStatus = NewsListTotalBean.parseInt(obj, "merchandiseStatus");
                listBean.merchandiseId = NewsListTotalBean.getString(obj, "merchandiseId");
                listBean.canModifyPrice = NewsListTotalBean.parseInt(obj, "canModifyPrice");

                newsList.add(listBean);
            }
            if (jsonObject.has("total")) {
                newsListTotalBean.total = jsonObject.getLong("total");
            }
            if (jsonObject.has("unreadTotal")) {
                newsListTotalBean.unreadTotal = jsonObject.getLong("unreadTotal");
                LogUtil.debug(TAG, "unreadTotal = " + newsListTotalBean.unreadTotal);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsListTotalBean;
    }

    /**
     * resultCode becomes "0000" only when the data holds a transaction entry. The other category
     * entries are filled when present and left unset otherwise.
     */
    private static NewsTotalBean parseNewsCenterStatus(String result) {
        LogUtil.debug(TAG, "result = " + result);
        NewsTotalBean newsTotalBean = new NewsTotalBean();
        if (TextUtil.isBlankOrNullString(result))
            return newsTotalBean;
        String parsedData = JsonParser.parseJson(result);
        if (TextUtil.isBlankOrNullString(parsedData))
            return newsTotalBean;
        try {
            JSONObject jsonObject = new JSONObject(parsedData);
            Gson gson = new Gson();
            if (jsonObject.has("transaction")) {
                newsTotalBean.resultCode = "0000";
                newsTotalBean.transactionBean = gson.fromJson(jsonObject.getString("transaction"), NewsTotalBean.TotalBean.class);
            }
            if (jsonObject.has("afterSaleNotice")) {
                newsTotalBean.afterSaleBean = gson.fromJson(jsonObject.getString("afterSaleNotice"), NewsTotalBean.TotalBean.class);
            }
            if (jsonObject.has("directly")) {
                newsTotalBean.directlyBean = gson.fromJson(jsonObject.getString("directly"), NewsTotalBean.TotalBean.class);
            }
            if (jsonObject.has("pool")) {
                newsTotalBean.poolBean = gson.fromJson(jsonObject.getString("pool"), NewsTotalBean.TotalBean.class);
            }
            if (jsonObject.has("plat")) {
                newsTotalBean.platformBean = gson.fromJson(jsonObject.getString("plat"), NewsTotalBean.TotalBean.class);
            }
            // The same helper reads two sections: announcements keep their full list, while
            // eventNotice is folded into the built activityBean summary.
            newsTotalBean.mAnnouncements = getCenterBanner(jsonObject, "announcements");
            NewsTotalBean.Announcements eventNoticeAnnouncements = getCenterBanner(jsonObject, "eventNotice");
            newsTotalBean.activityBean = new NewsTotalBean.TotalBean();
            newsTotalBean.activityBean.unReadCount = eventNoticeAnnouncements.unReadCount;
            if (!eventNoticeAnnouncements.dataList.isEmpty()) {
                // The newest activity notice fills the summary entry
                NewsTotalBean.NewsCenterBannerBean bannerBean = eventNoticeAnnouncements.dataList.get(0);
                newsTotalBean.activityBean.title = "活动通知";
                // E.g. three event notices give count 3, with date and text taken from the first.
                // A blank content falls back to a fixed one-notice text.
                newsTotalBean.activityBean.count = eventNoticeAnnouncements.dataList.size();
                newsTotalBean.activityBean.date = bannerBean.sendTime;
                newsTotalBean.activityBean.text = !TextUtil.isBlankOrNullString(bannerBean.content) ? bannerBean.content : "您有1条新的活动通知";
            } else {
                // With no event notices, the summary still gets a title and placeholder text;
                // unReadCount still comes from the section.
                newsTotalBean.activityBean.title = "活动通知";
                newsTotalBean.activityBean.text = "[暂无消息]";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsTotalBean;
    }

    /**
     * Same rule as parseClearUnread: only a parsed reply whose code is "0000" counts as success.
     */
    private boolean parseReadNewsResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result))
            return false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code"))
                return false;
            String code = jsonObject.getString("code");
            if ("0000".equals(code)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Blocking. Sends a one-element id array to readMessageUrl and returns whether the server
     * answered "0000".
     */
    private boolean readNewsByOne(String id) {
        String timestamp = TimeUtil.currentTimeString();
        JSONArray ids = new JSONArray();
        try {
            ids.put(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String params;
        String signStr;
        NewsReadListParams newsReadParams = new NewsReadListParams();
        newsReadParams.ids = ids;
        newsReadParams.timestamp = timestamp;
        params = ParamsCreator.getObjectParams(newsReadParams);
        signStr = ParamsCreator.getObjectSign(newsReadParams);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp,
                signStr, ApiUrls.readMessageUrl, params);
        boolean success = parseReadNewsResult(result);
        LogUtil.debug(TAG, "success = " + success);
        return success;
    }

    /**
     * Same request as readNewsByOne plus a type field. toForwardPage and the popup close button
     * pass 6 for activity types 1 and 4, and 4 for the rest.
     */
    private boolean readNewsByType(String id, int type) {
        String timestamp = TimeUtil.currentTimeString();
        JSONArray ids = new JSONArray();
        try {
            ids.put(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String params;
        String signStr;
        NewsReadListWithTypeParams newsReadParams = new NewsReadListWithTypeParams();
        newsReadParams.ids = ids;
        newsReadParams.timestamp = timestamp;
        newsReadParams.type = type;
        params = ParamsCreator.getObjectParams(newsReadParams);
        signStr = ParamsCreator.getObjectSign(newsReadParams);
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp,
                signStr, ApiUrls.readMessageUrl, params);
        boolean success = parseReadNewsResult(result);
        LogUtil.debug(TAG, "success = " + success);
        return success;
    }

    /**
     * Each set* helper posts from the worker thread and silently drops the value if the holder's
     * getter has not created it yet.
     */
    private void setClearUnreadMessageListSuccess(boolean success) {
        if (clearUnreadMessageListLiveData == null)
            return;
        clearUnreadMessageListLiveData.postValue(success);
    }

    private void setMessageDataList(NewsListTotalBean newsListTotalBean) {
        if (messageListLiveData == null)
            return;
        messageListLiveData.postValue(newsListTotalBean);
    }

    private void setNewsCenterStatus(NewsTotalBean newsTotalBean) {
        if (newsCenterLiveData == null)
            return;
        newsCenterLiveData.postValue(newsTotalBean);
    }

    private void setSystemListBean(NewsCenterBannerBean newsCenterBannerBean) {
        if (mNewsCenterBannerBeanLiveData == null)
            return;
        mNewsCenterBannerBeanLiveData.postValue(newsCenterBannerBean);
    }

    //app弹窗未读
    public void getActivityPop() {
        // Fetches unread popup notices with a GET that sends the timestamp and an empty sign. Only
        // a non-blank data string is parsed, as a JSON list of BannerBean, and posted.
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String timestamp = TimeUtil.currentTimeString();
            String result = NetRequestTool.getNetRequestToolInstance().getRequest(timestamp, "", ApiUrls.popupUnreadUrl);
            String resultStr = parseDataStr(result);
            if (!TextUtil.isBlankOrNullString(resultStr)) {
                activityPopData.postValue(new Gson().fromJson(resultStr, new TypeToken<List<NewsCenterBannerBean.BannerBean>>() {
                }.getType()));
            }
        });
    }

    public LiveData<List<NewsCenterBannerBean.BannerBean>> getActivityPopData() {
        return activityPopData;
    }

    /**
     * Posts the page, parsed or empty, to messageListLiveData. Calls made close together queue on
     * the synchronized getMessageList.
     */
    public void getMessageListByType(long pageNum, long pageSize, int type, int status) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            setMessageDataList(getMessageList(pageNum, pageSize, type, status));
        });
    }

    /**
     * Runs the blocking summary fetch off the main thread and posts the result to
     * newsCenterLiveData.
     */
    public void getNewsTitleAnTotal(int type) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            setNewsCenterStatus(getNewsTitleAnTotalSynchronized(type));
        });
    }

    /**
     * Always asks for the logout toast. The boolean result is not reported to any LiveData.
     */
    public void logoutNewsCenter() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            logoutSynchronized(true);
        });
    }

    /**
     * The four read helpers differ in whether they send a type and whether they report the result.
     * readNewsInOne and readNewsInOneByTypeReturn post it to the shared clear/read LiveData;
     * readNewsInOneByType and readNewsInOneUnReturn discard it.
     */
    public void readNewsInOne(String id) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            setClearUnreadMessageListSuccess(readNewsByOne(id));
        });
    }

    public void readNewsInOneByType(String id, int type) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            readNewsByType(id, type);
        });
    }

    public void readNewsInOneByTypeReturn(String id, int type) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            boolean success = readNewsByType(id, type);
            setClearUnreadMessageListSuccess(success);
        });
    }

    public void readNewsInOneUnReturn(String id) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            readNewsByOne(id);
        });
    }

    /**
     * Blocking and static, so it can be called without a ViewModel. It sends an empty JSON object
     * with an empty sign to logoutUrl and returns true only for code "0000".
     */
    public static boolean logoutSynchronized(boolean showToast) {
        String timestamp = TimeUtil.currentTimeString();
        boolean success = false;
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, "",
                ApiUrls.logoutUrl, "{}");
        success = parseLogoutResult(result, showToast);
        return success;
    }
}
