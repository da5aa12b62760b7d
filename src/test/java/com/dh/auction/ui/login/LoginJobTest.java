package com.dh.auction.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.CheckLogoffResult;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.personalcenter.setting.SettingViewModel;
import com.dh.auction.ui.personalcenter.user.data.LogOffViewModel;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.util2.AesCipherUtils;
import app.util2.SharedPrefs;

/**
 * The account jobs against the stand-in server, through the view models as the login, settings and
 * log-off screens join them: SMS code and login by code, login by password, logout, log off. The
 * user is kept as LoginMainFragment.finishAfterLogin keeps it (BaseApplication.updateLoginUser) and
 * restored from SharedPrefs as MainActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static final String PHONE = "13912345678";
    private static final String SEED_PHONE = "13800000000";
    private static final String SEED_PASSWORD = "Test1234";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
    }

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void loginBySmsCodeStoresTheUserAndRestoresItFromPrefs() {
        LoginMainViewModel vm = new LoginMainViewModel();
        LiveData<String> verify = vm.getVerifyLiveData();
        LiveData<UserInfo> user = vm.getUserInfoLiveData();
        List<String> verifyResults = record(verify);
        List<UserInfo> users = record(user);
        List<String> codes = record(vm.getLoginCallBack());

        vm.getVerifyCode(PHONE);
        await(() -> !verifyResults.isEmpty());
        assertEquals("0000", verifyResults.get(0));
        String code = server.smsCode(PHONE);
        assertNotNull(code);

        vm.login(PHONE, code, true);
        await(() -> !users.isEmpty());
        UserInfo loggedIn = users.get(0);
        assertNotNull(loggedIn);
        assertEquals(PHONE, loggedIn.phone);
        assertEquals("0000", codes.get(0));

        // as LoginMainFragment.finishAfterLogin
        BaseApplication.updateLoginUser(loggedIn);
        assertEquals(PHONE, BaseApplication.getCurrentUser().phone);
        // as MainActivity restores the session: the stored blob is the encrypted user
        String stored = SharedPrefs.getString("user_info_after_login");
        UserInfo restored = new Gson().fromJson(AesCipherUtils.decryptAes(stored, "AES_KEY_16_BYTES"), UserInfo.class);
        assertEquals(PHONE, restored.phone);
        assertEquals(loggedIn.id, restored.id);
    }

    @Test
    public void wrongSmsCodeShowsTheServersErrorAndLogsNobodyIn() {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<String> verifyResults = record(vm.getVerifyLiveData());
        List<UserInfo> users = record(vm.getUserInfoLiveData());
        List<String> codes = record(vm.getLoginCallBack());

        vm.getVerifyCode(PHONE);
        await(() -> !verifyResults.isEmpty());
        String wrong = "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000";

        toastGap();
        vm.login(PHONE, wrong, true);
        await(() -> !users.isEmpty());
        assertNull(users.get(0));
        assertEquals("BU0008", codes.get(0));
        assertEquals("验证码错误", latestToastText());
        assertNull(BaseApplication.getCurrentUser());
    }

    @Test
    public void loginByPasswordAndWrongPassword() {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = record(vm.getUserInfoLiveData());

        toastGap();
        vm.login(SEED_PHONE, "wrong-password", false);
        await(() -> users.size() == 1);
        assertNull(users.get(0));
        assertEquals("密码错误", latestToastText());

        vm.login(SEED_PHONE, SEED_PASSWORD, false);
        await(() -> users.size() == 2);
        assertNotNull(users.get(1));
        assertEquals(SEED_PHONE, users.get(1).phone);
    }

    @Test
    public void logoutEndsTheSessionAndClearsTheStoredUser() {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = record(vm.getUserInfoLiveData());
        vm.login(SEED_PHONE, SEED_PASSWORD, false);
        await(() -> !users.isEmpty());
        BaseApplication.updateLoginUser(users.get(0));
        assertFalse(SharedPrefs.getString("user_info_after_login").isEmpty());

        // as SettingActivity: logout on the server, then the user is cleared
        assertTrue(new SettingViewModel().logout());
        BaseApplication.updateLoginUser(null);
        assertNull(BaseApplication.getCurrentUser());
        assertEquals("", SharedPrefs.getString("user_info_after_login"));
    }

    @Test
    public void logOffChecksTheCodeThenRemovesTheAccount() {
        UserInfo before = loginByCode(PHONE);
        BaseApplication.updateLoginUser(before);

        // LogOffAccountActivity sends the code, LogOffAccountCommitActivity checks it and commits
        LogOffViewModel vm = new LogOffViewModel();
        List<CheckLogoffResult> checks = record(vm.getCheckLogoffResultLiveData());
        List<Boolean> commits = record(vm.getCommitLiveData());
        vm.getVerify(PHONE);
        await(() -> server.smsCode(PHONE) != null && !server.smsCode(PHONE).equals(lastCode));
        String code = server.smsCode(PHONE);

        vm.checkLogoffConfirm(PHONE, "000000".equals(code) ? "111111" : "000000");
        await(() -> checks.size() == 1);
        assertEquals("BU0008", checks.get(0).resultCode);

        vm.checkLogoffConfirm(PHONE, code);
        await(() -> checks.size() == 2);
        assertEquals("0000", checks.get(1).resultCode);

        vm.logOffCommit(before.id + "");
        await(() -> !commits.isEmpty());
        assertTrue(commits.get(0));
        BaseApplication.updateLoginUser(null);

        // the phone registers anew
        UserInfo after = loginByCode(PHONE);
        assertTrue(after.id != before.id);
    }

    private String lastCode;

    private UserInfo loginByCode(String phone) {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<String> verifyResults = record(vm.getVerifyLiveData());
        List<UserInfo> users = record(vm.getUserInfoLiveData());
        vm.getVerifyCode(phone);
        await(() -> !verifyResults.isEmpty());
        lastCode = server.smsCode(phone);
        vm.login(phone, lastCode, true);
        await(() -> !users.isEmpty());
        assertNotNull(users.get(0));
        return users.get(0);
    }

    @Test
    public void malformedPhoneNumbersSendNoCode() {
        // the rule is 1, then 3-9, then nine digits; the server would issue a code for any 1\d{10}
        LoginMainViewModel vm = new LoginMainViewModel();
        List<String> verifyResults = record(vm.getVerifyLiveData());
        for (String bad : new String[]{"12912345678", "1391234567", "139123456789", "2391234567a"}) {
            toastGap();
            vm.getVerifyCode(bad);
            idle();
            assertEquals("请输入正确手机号", latestToastText());
            assertNull(server.smsCode(bad));
        }
        assertTrue(verifyResults.isEmpty());

        List<UserInfo> users = record(vm.getUserInfoLiveData());
        vm.login("12800000000", SEED_PASSWORD, false);
        idle();
        assertTrue(users.isEmpty());
    }

    // ---- helpers ----

    private static <T> List<T> record(LiveData<T> data) {
        List<T> values = new ArrayList<>();
        Observer<T> observer = values::add;
        data.observeForever(observer);
        return values;
    }

    /** ToastUtils drops a toast that follows the last one by less than 99 ms. */
    private static void toastGap() {
        try {
            Thread.sleep(120);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Supplier<Boolean> done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.get()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The app's toasts carry their text in their own layout. */
    private static String latestToastText() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        View v = toast.getView();
        String text = v == null ? null : firstText(v);
        return text != null ? text : ShadowToast.getTextOfLatestToast();
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
