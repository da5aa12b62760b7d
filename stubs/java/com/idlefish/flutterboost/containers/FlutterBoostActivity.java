// Plain stand-in for FlutterBoost's page container (com.idlefish.flutterboost.containers, not
// served by any registry here): the Flutter engine is not part of this build, so the container is
// an empty activity; its intent builder carries the page's route, arguments and launch settings as
// extras.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FlutterBoostActivity extends AppCompatActivity {

    /**
     * The view the Flutter page draws in; with no engine here, the window's content frame.
     */
    protected ViewGroup getFlutterView() {
        return findViewById(android.R.id.content);
    }

    /** Builds the intent that opens a Flutter page in a container activity. */
    public static class CachedEngineIntentBuilder {

        private final Class<? extends Activity> activityClass;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode;
        private boolean destroyEngineWithActivity;
        private int requestCode;
        private String url;
        private Map<String, Object> urlParams;

        public CachedEngineIntentBuilder(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public CachedEngineIntentBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> urlParams) {
            this.urlParams = urlParams;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra("background_mode", backgroundMode == null ? null : backgroundMode.name());
            intent.putExtra("destroy_engine_with_activity", destroyEngineWithActivity);
            intent.putExtra("request_code", requestCode);
            intent.putExtra("url", url);
            intent.putExtra("url_param", urlParams == null ? null : (Serializable) new HashMap<>(urlParams));
            return intent;
        }
    }
}
