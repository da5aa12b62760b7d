// Stand-in for FlutterBoost's FlutterBoostDelegate (com.idlefish.flutterboost, not served by any
// registry here): where the app opens the routes that Flutter pages ask for (handed on by the
// plugin) and the Flutter pages that native code opens.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {

    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
