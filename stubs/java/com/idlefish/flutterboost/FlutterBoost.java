// Plain stand-in for FlutterBoost (com.idlefish.flutterboost, not served by any registry here):
// the Flutter engine that hosts the Flutter pages is not part of this build, so opening a route
// records it in the log and returns, and the native code around it runs on.
package com.idlefish.flutterboost;

import android.util.Log;

public class FlutterBoost {

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void open(FlutterBoostRouteOptions options) {
        Log.i("FlutterBoost", "open " + options.pageName + " (request " + options.requestCode + ", id "
                + options.uniqueId + ") " + options.arguments + ": no Flutter engine in this build");
    }
}
