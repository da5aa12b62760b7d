/*
 * Acts as OkHttp's cookie jar as a lazily created process-wide singleton backed by a
 * PersistentCookieStore built from the application context. Cookies from every response are added
 * to the store keyed by URL, and requests read back whatever the store returns for their URL. It
 * also offers a java.net.URL lookup, an emptiness check and a clear-all, plus private helpers for
 * route path matching, a fixed "route-key" cookie and header parsing.
 */
package com.dh.auction.retrofit.cookie;

import com.dh.auction.base.BaseApplication;

import java.net.HttpCookie;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.net.ApiUrls;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import app.util2.LogUtil;
import app.util2.TextUtil;

public class MyCookieJar implements CookieJar {

    private static final String TAG = "MyCookieJar";
    private final PersistentCookieStore cookieStore;
    /**
     * Created on first getInstance call; the application context must be available by then because
     * the store is built from it.
     */
    private static MyCookieJar instance;

    private MyCookieJar() {
        cookieStore = new PersistentCookieStore(BaseApplication.getBaseApplicationContext());
    }

    /**
     * Synchronized so concurrent first calls cannot create two jars with separate stores.
     */
    public static synchronized MyCookieJar getInstance() {
        if (instance == null) {
            instance = new MyCookieJar();
        }
        return instance;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        LogUtil.debug(TAG, "loadForRequest for network = " + url.url().getPath()
                + " - " + url.url().getHost()
        );
        List<Cookie> cookies = cookieStore.get(url);
        return cookies;
    }

    /**
     * Matches when the given path is a substring of a known endpoint constant, not the reverse; a
     * blank path never matches.
     */
    private boolean isGrayPath(String path) {
        //未加入灰度路由
        if (TextUtil.isBlankOrNullString(path)) {
            return false;
        }
        //用户登录
        if (ApiUrls.loginByCodeUrl.contains(path)) {
            return true;
        }
        //用户登录
        if (ApiUrls.loginByPasswordUrl.contains(path)) {
            return true;
        }
        //微信登录
        if ("api/dh/auction/user/app/loginByWX".contains(path)) {
            return true;
        }
        //获取用户信息
        if (ApiUrls.profileUrl.contains(path)) {
            return true;
        }
        //注册
        if (ApiUrls.submitUserUrl.contains(path)) {
            return true;
        }
        //实名认证
        if (ApiUrls.authSubmitUrl.contains(path)) {
            return true;
        }
        //获取云端合同列表
        if (ApiUrls.contractListUrl.contains(path)) {
            return true;
        }
        //触发签署合同动作
        if (ApiUrls.signContractUrl.contains(path)) {
            return true;
        }
        return false;
    }

    private Cookie getGrayCookie() {
        // Builds a cookie with fixed name "route-key", value "gray" and domain "gray"; no path or
        // expiry is set.
        return new Cookie.Builder().name("route-key").value("gray").domain("gray").build();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        LogUtil.debug(TAG, "saveFromResponse = " + url.url().getPath());
        // A null or empty list is ignored; otherwise each cookie is stored under the response URL
        // one at a time.
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                cookieStore.add(url, item);
            }
        }
    }

    /**
     * 判断cookie是否存在
     */
    public boolean hasCookies() {
        // True when the store holds at least one cookie, regardless of host.
        List<Cookie> cookies = cookieStore.getCookies();
        return !cookies.isEmpty();
    }

    /**
     * 清除cookie
     *
     * @return boolean
     */
    public boolean removeAllCookie() {
        return cookieStore.removeAll();
    }

    /**
     * Lookup for callers holding a java.net.URL rather than an OkHttp HttpUrl.
     */
    public List<Cookie> loadForRequest(URL url) {
        LogUtil.debug(TAG, "loadForRequest = " + url.getPath() + " - " + url.getHost());
        return cookieStore.get(url);
    }

    private List<Cookie> decodeHeaderAsJavaNetCookies(HttpUrl url, String header) {
        List<HttpCookie> cookies;
        try {
            // HttpCookie.parse throws IllegalArgumentException on a malformed header, which is
            // mapped to an empty list.
            cookies = HttpCookie.parse(header);
        } catch (IllegalArgumentException e) {
            // Clearly invalid cookie.
            return Collections.emptyList();
        }

        List<Cookie> result = new ArrayList<>();
        for (HttpCookie cookie : cookies) {
            // Only name and value are kept; the domain is forced to the request host, so any path
            // or expiry in the header is dropped.
            result.add(new Cookie.Builder().name(cookie.getName()).value(cookie.getValue()).domain(url.host()).build());
        }
        return result;
    }

}
