/*
 * Starts surveys in two ways. requestSurvey hands a request to SurveySender and only logs the
 * outcome. showSurveyInView asks HYSurveyView to build a view asynchronously: on success
 * makeSurveyView adds it to the caller's container and wires submit, close and cancel to a
 * Dismissible, and on failure the container is emptied and hidden through the executor from
 * getMainThreadExecutor. Both paths build an options object with the server address and a
 * user-data object with externalUserId and parameters, where params.surveyType picks the
 * SurveyType key and params.sellerType can stop the call before anything is sent.
 */
package survey2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.xmplus.sdk.HYSurveyView;

import surveysdk.SurveySender;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;

public class SurveyDialogUtils {

    public static String tag="SurveyDialogUtils";

    /**
     * Divisor for the sellerType gate in requestSurvey cases 3 to 6. It is mutable, so changing it
     * moves those gates; at 100, sellerType 1, 101 and 201 pass while 2 and 100 return early, and
     * 0 would make those cases throw ArithmeticException.
     */
    public static int modulus=100;

    /**
     * 设置问卷调查问题数据
     */
    public static void makeSurveyView(final Dismissible dismissible, final ViewGroup viewSurvey, Object view){
        LogUtil.debug(tag, "makeViewAsyncBySendId创建问卷");
        // The result arrives as Object and is cast, so any other type throws ClassCastException
        // before a handler is set.
        HYSurveyView surveyView = (HYSurveyView) view;
        // Submit, close and cancel each end in dismissible.dismiss() whatever the result holds; a
        // null dismissible throws NullPointerException only when one of them fires.
        surveyView.setOnSubmit(r -> dismissOnSubmit(dismissible, r));
        surveyView.setOnClose(r -> dismissOnClose(dismissible, r));
        surveyView.setOnCancel(r -> dismissOnCancel(dismissible, r));
        surveyView.setOnSize(r -> onSizeChanged(r));
        // The container's visibility and margins are left as they are; only hideSurveyInView on
        // the error path changes them.
        viewSurvey.addView(surveyView);
    }

    /**
     * 发送问卷调查的请求，不做任何处理
     */
    public static void requestSurvey(View context, SurveyParams params) {
        if (params == null) {
            return;
        }
        String server = "https://www.xmplus.cn/api/survey";
        // Stays empty if surveyType matches no case, for example 0 or 16, and the request is still
        // sent with that empty key.
        String sendId = "";
        JSONObject options = new JSONObject();
        // Any JSONException here and below is rethrown as an unchecked RuntimeException, so it
        // reaches the caller instead of being logged.
        try {
            options.put("server", server);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JSONObject externUserData = new JSONObject();
        try {
            externUserData.put("externalUserId", params.userId);
            JSONObject jsonParams = new JSONObject();
            // orderNo goes into parameters for every surveyType, whereas showSurveyInView adds it
            // only in its case 6.
            jsonParams.put("orderNo", params.orderNo);

            switch (params.surveyType) {
                case 1:
                    sendId = SurveyType.SURVEY_TYPE_ORDER_TIMEOUT_NOTICE.getName();
                    try {
                        jsonParams.put("cancelTime", params.cancelTime);
                        // orderAmount goes through NumberUtils.formatFenToYuan and then
                        // TextUtil.formatThousands, so parameters carry the formatted result
                        // rather than the raw long.
                        jsonParams.put("orderAmount", TextUtil.formatThousands(NumberUtils.formatFenToYuan(params.orderAmount)));
                        externUserData.put("parameters", jsonParams);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    break;

                // Only odd sellerType passes. Java's remainder keeps the dividend's sign, so 3
                // passes, 4 returns, and -3 gives -1 and also returns.
                case 2:
                    sendId = SurveyType.SURVEY_TYPE_BUY_FIX_GOODS.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType % 2 != 1) {
                        return;
                    }
                    break;

                // Passes only when sellerType divided by modulus leaves 1; an early return in any
                // case sends nothing and logs nothing.
                case 3:
                    sendId = SurveyType.SURVEY_TYPE_SELLER_DELIVERY_SUCCESSFUL.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType % SurveyDialogUtils.modulus != 1) {
                        return;
                    }
                    break;

                case 4:
                    sendId = SurveyType.SURVEY_TYPE_SELLER_CANCELING_LOGISTICS.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType % SurveyDialogUtils.modulus != 1) {
                        return;
                    }
                    break;

                case 5:
                    try {
                        jsonParams.put("goodsCode", params.goodsCode);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    sendId = SurveyType.SURVEY_TYPE_ISSUE_SUCCESS.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType % SurveyDialogUtils.modulus != 1) {
                        return;
                    }
                    break;

                case 6:
                    sendId = SurveyType.SURVEY_TYPE_AUCTION_DISCUSS_LIST_IS_EMPTY.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType % SurveyDialogUtils.modulus != 1) {
                        return;
                    }
                    break;

                // Uses a fixed divisor of 10: sellerType 1, 11 and 21 pass, 10 and 12 return.
                case 7:
                    sendId = SurveyType.SURVEY_TYPE_SEARCH_RESULT.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType % 10 != 1) {
                        return;
                    }
                    break;

                // Cases 8 through 12 and 15 have no gate; 10, 11, 12 and 15 send sellerType itself
                // as a parameter instead.
                case 8:
                    try {
                        jsonParams.put("goodsCode", params.goodsCode);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    sendId = SurveyType.SURVEY_TYPE_AUCTION_BID.getName();
                    break;
                case 9:
                    sendId = SurveyType.SURVEY_TYPE_ORDER_MANAGER.getName();
                    break;

                case 10:
                    try {
                        jsonParams.put("sellerType", params.sellerType);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    sendId = SurveyType.SURVEY_TYPE_VIDEO_RECORD.getName();
                    break;

                case 11:
                    try {
                        jsonParams.put("sellerType", params.sellerType);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    sendId = SurveyType.SURVEY_TYPE_SALE_AJU.getName();
                    break;

                case 12:
                    try {
                        jsonParams.put("sellerType", params.sellerType);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    sendId = SurveyType.SURVEY_TYPE_PERSONAL_CENTER.getName();
                    break;

                // The gate here is a bound, not a remainder: any positive sellerType returns, so
                // only 0 or negative values send this survey.
                case 13:
                    // 卖方售后完结问卷调查
                    sendId = SurveyType.SURVEY_TYPE_SELLER_AFTER_SALE_FINISH.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType > 0) {
                        return;
                    }
                    try {
                        jsonParams.put("goodsCode", params.goodsCode);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    break;

                case 14:
                    // 买方售后完结问卷调查
                    sendId = SurveyType.SURVEY_TYPE_BUYER_AFTER_SALE_FINISH.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType > 0) {
                        return;
                    }
                    try {
                        jsonParams.put("goodsCode", params.goodsCode);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    break;

                case 15:
                    try {
                        jsonParams.put("sellerType", params.sellerType);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    sendId = SurveyType.SURVEY_TYPE_AFTER_SALE_LIST.getName();
                    break;
            }

            // Set after the switch, so every case that does not return, and an unmatched
            // surveyType, ends with a parameters object.
            externUserData.put("parameters", jsonParams);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        LogUtil.debug(tag, "parameters :" + externUserData + " - sendId = " + sendId);
        // The three callbacks only log, so a cancelled, submitted or failed survey leaves the
        // calling screen unchanged.
        SurveySender.send(
                context,
                sendId,
                externUserData,
                options,
                r -> onCancelAccepted(r),
                r -> onSubmitAccepted(r),
                r -> onErrorAccepted(r));
    }

    /**
     * 在页面显示问卷请求处理
     */
    public static void showSurveyInView(Context context, String sendId, ViewGroup viewSurvey, SurveyParams params, Dismissible dismissible, boolean isBorder){
        LogUtil.debug(tag, "showSurveyInView");
        // Null params returns after the first log, leaving the container untouched.
        if (params == null) {
            return;
        }
        String server = "https://www.xmplus.cn/api/survey";
        JSONObject options = new JSONObject();
        try {
            options.put("server", server);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JSONObject externUserData = new JSONObject();
        try {
            externUserData.put("externalUserId", params.userId);

            JSONObject jsonParams = new JSONObject();

            // These case numbers are separate from requestSurvey's: 1 and 2 here pick the
            // after-sale surveys that are 13 and 14 there. For a surveyType with no case, the
            // sendId argument is kept and sent as given.
            switch (params.surveyType) {
                case 1:
                    sendId = SurveyType.SURVEY_TYPE_SELLER_AFTER_SALE_FINISH.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType > 0) {
                        return;
                    }
                    try {
                        jsonParams.put("goodsCode", params.goodsCode);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 2:
                    sendId = SurveyType.SURVEY_TYPE_BUYER_AFTER_SALE_FINISH.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType > 0) {
                        return;
                    }
                    try {
                        jsonParams.put("goodsCode", params.goodsCode);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 3:
                    // sellerType 0 or 1 lets the filter surveys through; 2 or more returns.
                    sendId = SurveyType.SURVEY_TYPE_FIXED_GOODS_FILTER.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType > 1) {
                        return;
                    }
                    break;

                case 4:
                    sendId = SurveyType.SURVEY_TYPE_AUCTION_GOODS_FILTER.getName();
                    // 是否需要展示问卷调查
                    if (params.sellerType > 1) {
                        return;
                    }
                    break;

                case 5:
                    sendId = SurveyType.SURVEY_TYPE_GOODS_DETAIL.getName();
                    try {
                        // Fields are reused under other keys: goodsCode is sent as merchandiseName
                        // and orderNo as goodsCode.
                        jsonParams.put("merchandiseName", params.goodsCode);
                        jsonParams.put("goodsCode", params.orderNo);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 6:
                    sendId = SurveyType.SURVEY_TYPE_ORDER_FINISH.getName();
                    try {
                        jsonParams.put("orderNo", params.orderNo);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    break;
            }
            // No orderNo is added by default here, so cases 3 and 4 send an empty parameters
            // object.
            externUserData.put("parameters", jsonParams);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        LogUtil.debug(tag, "showSurveyInView = " + (context == null) + " - sendId = " + sendId +
                " - parameters = " + externUserData + " - options = " + options);
        // Returns at once; the view or the error arrives later through the two callbacks, and the
        // container gets nothing until then.
        HYSurveyView.makeViewAsyncBySendId(
                context,
                sendId,
                externUserData,
                options,
                r -> makeSurveyView(dismissible, viewSurvey, r),
                r -> onSurveyViewError(viewSurvey, isBorder, r));
    }

    /**
     * 页面展示问卷失败，隐藏问卷布局
     */
    public static void onSurveyViewError(ViewGroup viewSurvey, boolean isBorder, Object r) {
        // The hide is queued before the log line, so a null r, which throws NullPointerException
        // on toString, still leaves the hide scheduled.
        SurveyDialogUtils.hideSurveyInViewAsync(viewSurvey, isBorder);
        LogUtil.debug(tag, "showSurveyInView---error:" + r.toString());
    }

    /**
     * 移除所有已经添加问卷的布局
     */
    public static void hideSurveyInViewAsync(ViewGroup viewSurvey, boolean isBorder) {
        // Runs the hide on the executor from getMainThreadExecutor rather than on the thread that
        // delivered the error.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            SurveyDialogUtils.hideSurveyInView(viewSurvey, isBorder);
        });
    }

    public static void hideSurveyInView(ViewGroup viewSurvey, boolean isBorder){
        try {
            ViewGroup.LayoutParams params = viewSurvey.getLayoutParams();
            if (params != null) {
                // ConstraintLayout.LayoutParams is itself a MarginLayoutParams, so both branches
                // zero the same bottomMargin; other layout params are left alone.
                if (viewSurvey.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) viewSurvey.getLayoutParams()).bottomMargin = 0;
                } else if (viewSurvey.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) viewSurvey.getLayoutParams()).bottomMargin = 0;
                }
            }
            // Removes the view added by makeSurveyView along with any other child.
            viewSurvey.removeAllViews();
            viewSurvey.setVisibility(View.GONE);
            if (isBorder) {//true:使用边框的形式显示view
                // With isBorder the parent is hidden too and its padding cleared; a parent that is
                // null or not a View throws here, after the container is already hidden.
                View borderView = (View) viewSurvey.getParent();
                borderView.setVisibility(View.GONE);
                borderView.setPadding(0, 0, 0, 0);
            }
            LogUtil.debug(tag, "showSurveyInView---removeAllViews:");
        }
        catch (Exception e) {
            // Failures are only printed, so steps done before one stay applied.
            e.printStackTrace();
        }
    }

    public static void onCancelAccepted(Object result) {
        LogUtil.debug(tag, "canel accept");
    }

    public static void onSubmitAccepted(Object result) {
        LogUtil.debug(tag, "submit accept");
    }

    /**
     * A null error throws NullPointerException on toString.
     */
    public static void onErrorAccepted(Object error) {
        LogUtil.debug(tag, "error accept" + error.toString());
    }

    public static void dismissOnSubmit(Dismissible dismissible, Object r) {
        dismissible.dismiss();
    }
    public static void dismissOnClose(Dismissible dismissible, Object r) {
        dismissible.dismiss();
    }
    public static void dismissOnCancel(Dismissible dismissible, Object r) {
        dismissible.dismiss();
    }

    /**
     * The size is only logged; nothing resizes the container.
     */
    public static void onSizeChanged(Object r) {
        LogUtil.debug(tag, "setOnSize:" + r);

    }

    /**
     * Supplied to showSurveyInView and passed through to makeSurveyView; dismiss runs for each
     * submit, close or cancel event.
     */
    public interface Dismissible {
        public void dismiss();
    }
}
