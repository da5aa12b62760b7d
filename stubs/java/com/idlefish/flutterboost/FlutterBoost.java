// Plain stand-in for FlutterBoost (com.idlefish.flutterboost, not served by any registry here):
// the Flutter engine that hosts the Flutter pages is not part of this build. Setup keeps the app's
// delegate, follows which activity is on top and hands the start callback an engine that runs no
// Dart; opening a route records it in the log and hands it to the delegate's pushFlutterRoute, as
// the library does. The plugin's delegate is where a Flutter page's push of a native route lands.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {

    /** Told when the engine has started. */
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private Activity topActivity;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        plugin.delegate = delegate;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
        Log.i("FlutterBoost", "setup: the engine runs no Dart in this build");
        callback.onStart(new FlutterEngine());
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    /** The activity most recently created or resumed that is still alive, or null. */
    public Activity currentActivity() {
        return topActivity;
    }

    public void open(FlutterBoostRouteOptions options) {
        Log.i("FlutterBoost", "open " + options.pageName + " (request " + options.requestCode + ", id "
                + options.uniqueId + ") " + options.arguments + ": no Flutter engine in this build");
        if (plugin.delegate != null) {
            plugin.delegate.pushFlutterRoute(options);
        }
    }
}
