// Stand-in for FlutterBoost's FlutterBoostDelegate (com.idlefish.flutterboost, not served by any
// registry here): where the app opens the routes that Flutter pages ask for. The Flutter engine is
// not part of this build, so no Flutter page asks.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {

    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
