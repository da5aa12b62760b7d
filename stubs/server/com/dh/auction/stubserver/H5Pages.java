package com.dh.auction.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in backend (not the real server): the in-app H5 pages (baseUrl + static/inapp_h5/index.html#/route,
 * and the bidding H5 static/bidding_h5/index.html#/...) as the plainest page: it shows the route it
 * was opened on and the query the app passed, and its button closes the web view through the
 * app's bridge (window.Native._xiaodangCloseWebview).
 */
final class H5Pages {

    private H5Pages() {
    }

    private static final String PAGE = "<!DOCTYPE html>\n"
            + "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">\n"
            + "<title>%s</title></head>\n"
            + "<body>\n"
            + "<h3 id=\"route\">%s</h3>\n"
            + "<p>Stand-in page of the test server.</p>\n"
            + "<pre id=\"params\"></pre>\n"
            + "<button id=\"close\" onclick=\"window.Native && window.Native._xiaodangCloseWebview()\">OK</button>\n"
            + "<script>\n"
            + "  var h = location.hash.replace(/^#\\/?/, '');\n"
            + "  var q = h.indexOf('?');\n"
            + "  document.getElementById('route').textContent = q < 0 ? h : h.substring(0, q);\n"
            + "  document.title = document.getElementById('route').textContent || document.title;\n"
            + "  document.getElementById('params').textContent = q < 0 ? '' : decodeURIComponent(h.substring(q + 1)).split('&').join('\\n');\n"
            + "</script>\n"
            + "</body></html>\n";

    static void serve(HttpExchange ex, String path) throws IOException {
        ex.getRequestBody().readAllBytes();
        boolean html = path.endsWith(".html") || path.endsWith("/") || !path.substring(path.lastIndexOf('/') + 1).contains(".");
        byte[] bytes;
        int status = 200;
        if (html) {
            String name = path.startsWith("static/bidding_h5") ? "bidding" : "inapp";
            bytes = String.format(PAGE, name, name).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        } else {
            bytes = new byte[0];
            status = 404;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
