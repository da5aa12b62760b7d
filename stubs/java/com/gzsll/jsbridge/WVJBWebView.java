// Small working replacement for the WebViewJavascriptBridge WebView (com.gzsll.jsbridge, not
// served by any registry here): a WebView that routes messages from the page to the handlers
// registered by name. The page sends
//   WVJBInterface.notice(JSON.stringify({handlerName: "...", data: ...}))
// and the handler runs on the main thread with the message's data (a String, Number, Boolean,
// JSONObject or JSONArray, or null).
package com.gzsll.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    /** Handed to each handler with the page's message. */
    public interface WVJBResponseCallback {
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "WVJBInterface");
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName != null && handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Results for pages that the activity opened on this view's behalf; none by default. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private final class Bridge {

        @JavascriptInterface
        public void notice(String message) {
            final String handlerName;
            final Object data;
            try {
                JSONObject json = new JSONObject(message);
                handlerName = json.optString("handlerName");
                data = json.isNull("data") ? null : json.get("data");
            } catch (JSONException e) {
                Log.w("WVJBWebView", "bad bridge message: " + message, e);
                return;
            }
            mainHandler.post(() -> {
                WVJBHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    Log.w("WVJBWebView", "no handler for " + handlerName);
                    return;
                }
                handler.request(data, new WVJBResponseCallback() {
                });
            });
        }
    }
}
