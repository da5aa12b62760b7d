/*
 * Follows logout from the settings screen and checks its end on the server directly: the session
 * token is read first, sent to the profile endpoint over a plain HTTP client, and sent again after
 * the confirmation popup. The server field and the logged-in seed user come from
 * StubLogin.LoggedIn's setup.
 */
package com.dh.auction.ui.personalcenter.setting;

import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.ui.activity.LoginActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import app.net.ApiUrls;
import app.util2.SharedPrefs;
import app.util2.TokenUtil;

/**
 * Logging out (Mine -> SettingActivity) against the stand-in server: the logged-in user taps
 * "log out" and confirms; the session ends on the server, the stored user is cleared and the login
 * screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutJobTest extends StubLogin.LoggedIn {

    @Test
    public void confirmedLogoutEndsTheSessionAndOpensLogin() throws Exception {
        // Kept in a local so that the same token can be probed again once the app has logged out.
        String token = TokenUtil.getInstance().getToken();
        // Answered with "0000" now and "507" after logout; comparing both answers for one token
        // shows the server ended that session.
        assertEquals("0000", profileCode(token));

        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        com.dh.auction.LaunchApp.tapText(screen.getWindow().getDecorView(), "退出登录");
        // There is no wait here: the popup has to be registered by the tap itself.
        android.widget.PopupWindow confirm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(confirm);
        com.dh.auction.LaunchApp.tapText(confirm.getContentView(), "确定");

        waitForFrames(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(BaseApplication.getCurrentUser());
        assertEquals("", SharedPrefs.getString("user_info_after_login"));
        assertEquals("507", profileCode(token));
    }

    /** The code the server answers to a profile request made with this session token. */
    private String profileCode(String token) throws Exception {
        // Keeps the profile path and points it at the running server: with baseUrl B and
        // profileUrl B + "x/y", the request goes to server.baseUrl() + "/x/y".
        URI uri = URI.create(server.baseUrl() + "/" + ApiUrls.profileUrl.substring(ApiUrls.baseUrl.length()));
        HttpRequest request = HttpRequest.newBuilder(uri).header("Content-Type", "application/json")
                .header("token", token).POST(HttpRequest.BodyPublishers.ofString("{}")).build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        // getAsString gives the code's text whether the JSON holds it as a string or as a number.
        return JsonParser.parseString(body).getAsJsonObject().get("code").getAsString();
    }
}
