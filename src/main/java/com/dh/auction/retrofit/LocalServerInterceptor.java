package com.dh.auction.retrofit;


import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import app.net.ApiUrls;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points the requests for the app's own hosts (ApiUrls.baseUrl, the bidding H5 host, the A/B test
 * host and AuctionApi.CURRENT_HOST) at the server named by the system property
 * {@value #PROPERTY_SERVER}, e.g. "http://127.0.0.1:18080", so that a run or a test can reach a
 * server on this machine. Scheme, host and port are replaced; path and query stay, but for a path
 * that starts with "//" (baseUrl + "/api/..."), which reaches the server with one leading "/", as
 * current JDKs' HTTP servers refuse a request path that starts with "//". Without the property
 * every request keeps its address.
 */
public class LocalServerInterceptor implements Interceptor {

    public static final String PROPERTY_SERVER = "dh.auction.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = serverUrl();
        if (target != null && appHosts().contains(request.url().host())) {
            HttpUrl.Builder url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port());
            String path = request.url().encodedPath();
            if (path.startsWith("//")) {
                url.encodedPath(path.replaceFirst("^/+", "/"));
            }
            request = request.newBuilder().url(url.build()).build();
        }
        return chain.proceed(request);
    }

    private static HttpUrl serverUrl() {
        String server = System.getProperty(PROPERTY_SERVER);
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        return HttpUrl.parse(server.trim());
    }

    private static Set<String> appHosts() {
        Set<String> hosts = new HashSet<>();
        addHost(hosts, ApiUrls.baseUrl);
        addHost(hosts, ApiUrls.salesBaseUrl);
        addHost(hosts, ApiUrls.abTestResultsUrl);
        addHost(hosts, AuctionApi.CURRENT_HOST);
        return hosts;
    }

    private static void addHost(Set<String> hosts, String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null) {
            hosts.add(httpUrl.host());
        }
    }
}
