package com.dh.auction.ui.personalcenter.user.phone;

import static com.dh.auction.LaunchApp.findText;
import static com.dh.auction.LaunchApp.tapText;
import static com.dh.auction.MainLooper.idleFor;
import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.login.LoginMainViewModel;
import com.dh.auction.ui.personalcenter.setting.AccountSecurityActivity;
import com.dh.auction.ui.personalcenter.setting.IdentifyInfoActivity;
import com.dh.auction.ui.personalcenter.setting.IdentifySelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Changing the bound phone (Settings -> AccountSecurityActivity -> IdentifySelectActivity ->
 * UpdatePhoneNumberActivity -> UpdatePNCommitActivity) against the stand-in server: the old
 * phone's SMS code, then the new phone and its code; the bind succeeds, the user logs in again,
 * and the account now answers to the new phone only.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneJobTest extends StubLogin.LoggedIn {

    private static final String NEW_PHONE = "13700000077";

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Settings' account security, its 更换手机号, and the choice of how to verify. */
    private static IdentifySelectActivity openIdentifySelect() {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        waitForFrames(() -> findText(security.getWindow().getDecorView(), "更换手机号") != null);
        // a person's tap comes later than the app's double-tap filter (ClickFilter) left by an earlier tap
        waitForFrames(() -> System.currentTimeMillis() - app.util2.ClickFilter.lastClickTime > app.util2.ClickFilter.clickInterval);
        tapText(security.getWindow().getDecorView(), "更换手机号");
        return next(security, IdentifySelectActivity.class);
    }

    @Test
    public void smsCodesOfBothPhonesMoveTheAccountToTheNewPhone() {
        IdentifySelectActivity select = openIdentifySelect();
        tapText(select.getWindow().getDecorView(), "手机号验证");

        UpdatePhoneNumberActivity old = next(select, UpdatePhoneNumberActivity.class);
        View oldRoot = old.getWindow().getDecorView();
        tapText(oldRoot, "获取验证码");
        waitForFrames(() -> server.smsCode(StubLogin.SEED_PHONE) != null);
        ((EditText) old.findViewById(R.id.id_log_off_verify_number_edit)).setText(server.smsCode(StubLogin.SEED_PHONE));
        tapText(oldRoot, "下一步");
        waitForFrames(() -> shadowOf(old).peekNextStartedActivityForResult() != null);

        UpdatePNCommitActivity commit = Robolectric.buildActivity(UpdatePNCommitActivity.class,
                shadowOf(old).getNextStartedActivityForResult().intent).setup().get();
        View root = commit.getWindow().getDecorView();
        ((EditText) commit.findViewById(R.id.id_new_phone_number_edit)).setText(NEW_PHONE);
        tapText(root, "获取验证码");
        waitForFrames(() -> server.smsCode(NEW_PHONE) != null);
        ((EditText) commit.findViewById(R.id.id_new_phone_verify_number_edit)).setText(server.smsCode(NEW_PHONE));
        tapText(root, "确定");

        waitForFrames(() -> latestPopup() != null && findText(latestPopup().getContentView(), "重新登录") != null);
        tapText(latestPopup().getContentView(), "重新登录");
        assertNull(BaseApplication.getCurrentUser());
        Intent home = shadowOf(commit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1314, home.getIntExtra("main_jump_login", 0));

        assertNull(loginByPassword(StubLogin.SEED_PHONE));
        assertEquals(NEW_PHONE, loginByPassword(NEW_PHONE).phone);
    }

    /**
     * The profile verification instead (IdentifyInfoActivity): the account's id card number and the new phone, then
     * the real-name (face) verification page; once back from it, 确认 asks the result, the phone is changed and the
     * person logs in again, with the new phone.
     */
    @Test
    public void profileVerificationMovesTheAccountToTheNewPhone() {
        IdentifySelectActivity select = openIdentifySelect();
        tapText(select.getWindow().getDecorView(), "资料辅助验证");
        IdentifyInfoActivity info = next(select, IdentifyInfoActivity.class);
        View root = info.getWindow().getDecorView();
        info.getBinding().numEdit.setText("110101199001011235");
        info.getBinding().infoEdit.setText(NEW_PHONE);
        tapText(root, "去实名认证");
        waitForFrames(() -> latestPopup() != null && findText(latestPopup().getContentView(), "系统无法匹配账号信息，请填写正确的身份信息") != null);
        latestPopup().dismiss();

        info.getBinding().numEdit.setText("110101199001011234");
        // the screens started so far, each also on the list of those started for a result
        while (shadowOf(info).getNextStartedActivityForResult() != null) ;
        tapText(root, "去实名认证");
        waitForFrames(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
        Intent face = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(TsNoTitleWebViewActivity.class.getName(), face.getComponent().getClassName());
        assertTrue(face.getBooleanExtra("key_identify_face", false));
        shadowOf(info).receiveResult(face, Activity.RESULT_OK, null);
        tapText(root, "确认");

        waitForFrames(info::isFinishing);
        assertNull(BaseApplication.getCurrentUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertNull(loginByPassword(StubLogin.SEED_PHONE));
        assertEquals(NEW_PHONE, loginByPassword(NEW_PHONE).phone);
    }

    /** The old phone's code asked for, and the screen closed before the answer: no countdown starts on it. */
    @Test
    public void closingBeforeTheCodeIsSentStartsNoCountdown() {
        ActivityController<UpdatePhoneNumberActivity> controller = Robolectric.buildActivity(UpdatePhoneNumberActivity.class).setup();
        UpdatePhoneNumberActivity old = controller.get();
        tapText(old.getWindow().getDecorView(), "获取验证码");
        controller.pause().stop().destroy();
        waitForFrames(() -> server.smsCode(StubLogin.SEED_PHONE) != null);
        idleFor(500);
        assertNull(old.countDownTimer);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static UserInfo loginByPassword(String phone) {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = new ArrayList<>();
        vm.getUserInfoLiveData().observeForever(users::add);
        vm.login(phone, "Test1234", false);
        waitForFrames(() -> !users.isEmpty());
        return users.get(0);
    }
}
