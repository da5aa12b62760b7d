// Plain stand-in for Flutter's MethodChannel (io.flutter.plugin.common, not served by any registry
// here): the named channel between native code and the Dart side. No Dart code runs in this
// build, so calls to the Dart side are only logged and no call comes back to the handler.
package io.flutter.plugin.common;

import android.util.Log;

public class MethodChannel {

    /** The answer to a call from the Dart side. */
    public interface Result {
        void success(Object result);
    }

    /** Handles calls from the Dart side. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final String name;
    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        Log.i("MethodChannel", name + ": " + method + "(" + arguments + ") not delivered: no Dart side in this build");
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }
}
