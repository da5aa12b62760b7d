// Plain stand-in for FlutterBoost's plugin (com.idlefish.flutterboost, not served by any registry
// here): it holds the app's delegate, to which the Flutter pages' pushes of native and Flutter
// routes are handed.
package com.idlefish.flutterboost;

public class FlutterBoostPlugin {

    FlutterBoostDelegate delegate;

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }
}
