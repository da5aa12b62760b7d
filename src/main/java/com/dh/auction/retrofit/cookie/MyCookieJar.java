package com.dh.auction.retrofit.cookie;

import com.dh.auction.base.BaseApplication;

import java.net.HttpCookie;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.net.ApiUrls;

import on.l_2;
import on.m_2;
import on.t_2;

import app.util2.LogUtil;
import app.util2.TextUtil;

/**
 * Process-wide cookie jar backed by a PersistentCookieStore. Cookies from every response are
 * stored and returned for later requests from the same store.
 */
public class MyCookieJar implements m_2 {

    private static final String TAG = "MyCookieJar";
    private final PersistentCookieStore cookieStore;
    private static MyCookieJar instance;

    private MyCookieJar() {
        cookieStore = new PersistentCookieStore(BaseApplication.getBaseApplicationContext());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The store is built
     * with the application context, so BaseApplication must provide it before the first call.
     */
    public static synchronized MyCookieJar getInstance() {
        if (instance == null) {
            instance = new MyCookieJar();
        }
        return instance;
    }

    @Override
    public List<l_2> loadForRequest(t_2 url) {
        LogUtil.debug(TAG, "loadForRequest for network = " + url.G().getPath()
                + " - " + url.G().getHost()
        );
        List<l_2> cookies = cookieStore.get(url);
        return cookies;
    }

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

    private l_2 getGrayCookie() {
        return new l_2.a_2().g("route-key").j("gray").b("gray").a();
    }

    @Override
    public void saveFromResponse(t_2 url, List<l_2> cookies) {
        LogUtil.debug(TAG, "saveFromResponse = " + url.G().getPath());
        // A null or empty cookie list leaves the store unchanged. Otherwise each cookie is added
        // on its own under the response URL.
        if (cookies != null && cookies.size() > 0) {
            for (l_2 item : cookies) {
                cookieStore.add(url, item);
            }
        }
    }

    /**
     * 判断cookie是否存在
     */
    public boolean hasCookies() {
        List<l_2> cookies = cookieStore.getCookies();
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
     * Overload keyed by java.net.URL, for callers that need the same stored cookies outside the
     * client's URL type.
     */
    public List<l_2> loadForRequest(URL url) {
        LogUtil.debug(TAG, "loadForRequest = " + url.getPath() + " - " + url.getHost());
        return cookieStore.get(url);
    }

    private List<l_2> decodeHeaderAsJavaNetCookies(t_2 url, String header) {
        List<HttpCookie> cookies;
        try {
            cookies = HttpCookie.parse(header);
        } catch (IllegalArgumentException e) {
            // Clearly invalid cookie.
            return Collections.emptyList();
        }

        List<l_2> result = new ArrayList<>();
        for (HttpCookie cookie : cookies) {
            result.add(new l_2.a_2().g(cookie.getName()).j(cookie.getValue()).b(url.m()).a());
        }
        return result;
    }

}
