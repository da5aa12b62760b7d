package com.dh.auction.stubserver;

import com.dh.auction.MainLooper;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.login.LoginMainViewModel;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import app.net.ApiUrls;
import app.util2.HashUtils;

/**
 * Test fixture: logs the seed account (13800000000 / Test1234) in on the stand-in server by
 * password, signed and encrypted as the app sends it, so that the app's later requests are
 * served as that user.
 */
public final class StubLogin {

    public static final String SEED_PHONE = "13800000000";

    private StubLogin() {
    }

    public static void seedAccount(StubServer server) throws Exception {
        // the app keeps its user and preferences in static fields, which outlive a test: log out
        // first, so that no user or token of an earlier test's server is sent to this one
        BaseApplication.updateLoginUser(null);
        String ts = String.valueOf(System.currentTimeMillis());
        String pwd = HashUtils.md5Hex("Test1234").toLowerCase();
        String plain = "{\"phone\":\"" + SEED_PHONE + "\",\"password\":\"" + pwd + "\",\"timestamp\":\"" + ts + "\"}";
        String sign = HashUtils.md5Hex("password=" + pwd + "&phone=" + SEED_PHONE + "&timestamp=" + ts + "&SIGN_KEY_PLACEHOLDER").toUpperCase();
        JsonObject body = new JsonObject();
        body.addProperty("encryptParam", StubCrypto.encryptAes(plain, StubCrypto.AES_KEY));
        URI uri = URI.create(server.baseUrl() + "/" + ApiUrls.loginByPasswordUrl.substring(ApiUrls.baseUrl.length()));
        HttpRequest request = HttpRequest.newBuilder(uri).header("Content-Type", "application/json")
                .header("timestamp", ts).header("sign", sign)
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        String code = JsonParser.parseString(response.body()).getAsJsonObject().get("code").getAsString();
        if (!"0000".equals(code)) {
            throw new IllegalStateException("seed login failed: " + response.body());
        }
    }

    /**
     * Logs the seed account in by password through the login screen's view model and keeps the
     * user as the login screen does (BaseApplication.updateLoginUser), so that screens that read
     * the current user see it and the app's requests carry its session.
     */
    public static UserInfo loginApp() {
        return loginApp(SEED_PHONE);
    }

    /** loginApp for the seed account of that phone. */
    public static UserInfo loginApp(String phone) {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = new ArrayList<>();
        vm.getUserInfoLiveData().observeForever(users::add);
        vm.login(phone, "Test1234", false);
        MainLooper.waitForFrames(() -> !users.isEmpty());
        if (users.get(0) == null) {
            throw new IllegalStateException("seed login failed");
        }
        BaseApplication.updateLoginUser(users.get(0));
        return users.get(0);
    }

    /**
     * What the Mine-side job tests share: before each test the stand-in server starts, frames run
     * only as the clock moves (the screens' loading spinners repeat forever) and the seed account is
     * logged in (loginApp); after it, the user is logged out and the server stopped.
     */
    public abstract static class LoggedIn {

        protected StubServer server;

        @Before
        public void startServerAndLogIn() throws Exception {
            ShadowChoreographer.setPaused(true);
            server = StubServer.startForApp();
            loginApp();
        }

        @After
        public void logOutAndStopServer() {
            BaseApplication.updateLoginUser(null);
            server.stop();
        }
    }
}
