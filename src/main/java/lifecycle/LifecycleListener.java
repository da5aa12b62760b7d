/*
 * Defines the callbacks LifecycleDispatcher delivers: two app-level events that mark a foreground
 * or background period, plus every platform activity lifecycle callback, pre and post variants
 * included. Implementers must write all of them, since no method has a default body.
 */
package lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Listener interface for getting application and activity
 * lifecycle events.
 *
 */
public interface LifecycleListener {

    /**
     * Fired by ActivityLifecycleForwarder when its started-activity count drops back to zero, with
     * the activity that stopped last.
     */
    void onBackground(Activity activity); // the app is entering a background period
    /**
     * Fired when that count leaves zero, just after onActivityStarted for the same activity.
     */
    void onForeground(Activity activity); // the app is entering a foreground period

    void onActivityStarted(Activity activity); // called for every start
    void onActivityCreated(Activity activity, Bundle savedInstanceState);
    void onActivityResumed(Activity activity);
    void onActivitySaveInstanceState(Activity activity, Bundle outState);
    void onActivityPaused(Activity activity);
    void onActivityStopped(Activity activity); // called for every stop
    void onActivityDestroyed(Activity activity);

    /**
     * Each line pairs a pre and a post hook; they arrive only when the platform calls the
     * forwarder's matching overrides.
     */
    void onActivityPreStarted(@NonNull Activity activity); void onActivityPostStarted(@NonNull Activity activity);
    void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState); void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState);
    void onActivityPreResumed(@NonNull Activity activity); void onActivityPostResumed(@NonNull Activity activity);
    void onActivityPreSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState); void onActivityPostSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState);
    void onActivityPrePaused(@NonNull Activity activity); void onActivityPostPaused(@NonNull Activity activity);
    void onActivityPreStopped(@NonNull Activity activity); void onActivityPostStopped(@NonNull Activity activity);
    void onActivityPreDestroyed(@NonNull Activity activity); void onActivityPostDestroyed(@NonNull Activity activity);

}
