/*
 * Base class for login fragments: it ties them to a LoginBaseActivity host and runs the first step
 * of sending a verification code. checkIdentify hands the phone number to requestVerifyCode on an
 * io thread. requestVerifyCode posts a signed request, and parseIdentifyResult maps the reply to
 * 1, 2 or -1. On 1, loginMainVM requests the code. On 2, the user passes through VerifyWebActivity
 * first, and onCaptureResult requests the code once that check succeeds. Lifecycle overrides keep
 * the host reference and the stored subscription in step with attach and destroy, and forward
 * visibility events to the Sensors Data tracker.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dh.auction.base.LoginBaseActivity;
import com.dh.auction.bean.params.VerifyCount;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.activity.web.VerifyWebActivity;
import com.dh.auction.ui.login.LoginMainViewModel;
import com.dh.auction.ui.personalcenter.setting.IdentifySelectActivity;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.fragment.PermissionRequester;
import app.net.ApiUrls;
import app.sticker.InspectionRecord;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

public abstract class LoginBaseFragment extends Fragment {

    /**
     * Set on attach by casting the host, so placing this fragment in any other activity type
     * throws ClassCastException. It becomes null again after onDetach or onDestroy.
     */
    public LoginBaseActivity activity;
    /**
     * Not assigned in this class. It must be non-null before checkIdentify's 1 branch or
     * onCaptureResult runs, because both call getVerifyCode on it.
     */
    public LoginMainViewModel loginMainVM;
    /**
     * Refers only to the latest checkIdentify subscription. Each call replaces it, and onDestroy
     * disposes whichever subscription it then holds.
     */
    public Disposable disposable;

    /**
     * 设置加载的状态 loading or not
     *
     * @param isLoading true ：加载中
     */
    public abstract void setLoading(boolean isLoading);

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (LoginBaseActivity) activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (LoginBaseActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.activity = null;
        if (this.disposable !=null){
            this.disposable.dispose();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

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

    /**
     * 校验手机号并获取验证码
     *
     * @param identity 手机号
     */
    public void checkIdentify(String identity) {
        // Loading is turned on before the request. The 1 branch leaves it on while getVerifyCode
        // proceeds, and the other branches turn it off themselves.
        setLoading(true);
        // The network call runs inside map on an io thread because requestVerifyCode blocks until
        // postRequest returns. The integer result comes back on the main thread, where the UI is
        // updated.
        disposable = io.reactivex.Observable.just(identity)
                .map(phone -> requestVerifyCode(phone))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (integer == 1) {
                        //获取验证码
                        loginMainVM.getVerifyCode(identity);
                    } else if (integer == 2) {
                        //验证页面
                        setLoading(false);
                        openVerifyWeb(identity);
                    } else {
                        //取消登录流程
                        setLoading(false);
                    }
                });
    }

    public final int requestVerifyCode(String phone) {
        VerifyCount req = new VerifyCount();
        // The same timestamp goes both into the request object and into the postRequest call. All
        // fields are set before ParamsCreator builds the params and the sign, since both read this
        // object.
        String timestamp = TimeUtil.currentTimeString();
        req.phone = phone;
        req.type = 1;
        req.timestamp = timestamp;
        String getVerifyCountParams = ParamsCreator.getObjectParams(req);
        String signParm = ParamsCreator.getObjectSign(req);
        String result = NetRequestTool.getNetRequestToolInstance()
                .postRequest(timestamp, signParm, ApiUrls.userVerifyCountUrl, getVerifyCountParams);
        return parseIdentifyResult(result);
    }

    /**
     * Maps the reply to a decision: 1 means send the code, 2 means verify first, -1 means stop.
     * For example, {"code":"0000","data":false} gives 2; {"code":"1001","message":"m"} shows m in
     * a toast and gives -1; a null or blank reply gives 1.
     */
    public final int parseIdentifyResult(String result) {
        LogUtil.debug("LoginBaseFragment", "parseIdentifyResult = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return 1;
        } else {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject.has("code") && "0000".equals(jsonObject.getString("code"))
                        && jsonObject.has("data") && jsonObject.getBoolean("data")) {
                    return 1;
                } else if (jsonObject.has("code") && "0000".equals(jsonObject.getString("code"))
                        && jsonObject.has("data") && !jsonObject.getBoolean("data")) {
                    return 2;
                }

                //如果返回的错误信息不是空并且不是空字符串，就显示相应错误信息
                if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                    ToastUtils.showCenterToast(jsonObject.getString("message"));
                }
                // A reply with no code makes getString throw here, and the catch then falls
                // through to return 1. The same happens when data is present but is not a boolean.
                // Code "0000" with no data also ends at 1.
                if (!"0000".equals(jsonObject.getString("code"))) {
                    return -1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 1;
        }
    }

    /**
     * 打开选择登录身份页
     */
    public void openIdentifySelect() {
        // The flag on IdentifySelectActivity.helper is set before the launch. activity must still
        // be attached, because it serves as the Intent's context.
        IdentifySelectActivity.helper.setHidden(true);
        Intent intent = new Intent(activity, IdentifySelectActivity.class);
        startActivity(intent);
    }

    public final void openVerifyWeb(final String identity) {
        // The callback captures identity, so the later code request uses the same phone number
        // that started the check.
        new PermissionRequester(this).requestPermissionWithClass(new InspectionRecord(), VerifyWebActivity.class,
                r -> onCaptureResult(identity, r));
    }

    private void onCaptureResult(final String identity, @Nullable String result) {
        // A failed check or a null result does nothing further, so loading stays off as
        // checkIdentify left it.
        boolean ret = VerifyWebActivity.Companion.isVerifySuccess(result);
        LogUtil.debug("LoginBaseFragment", "CaptureLaunch = " + result + "\n success = " + ret);
        if (ret) {
            setLoading(true);
            loginMainVM.getVerifyCode(identity);
        }
    }

}
