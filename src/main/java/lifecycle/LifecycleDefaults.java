/*
 * Supplies a static no-op counterpart for each activity callback of LifecycleListener, twenty-one
 * in all, each taking the listener as an extra first argument and otherwise the same parameters.
 * Every body is empty, so calling any of them has no effect; there are no counterparts for
 * onBackground or onForeground.
 */
package lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Empty default implementations of the {@link LifecycleListener} methods.
 */
public final class LifecycleDefaults {

    /**
     * The listener argument is accepted but never read; savedInstanceState may be null, as the
     * platform passes null for an activity that is not being restored.
     */
    public static void onActivityCreated(LifecycleListener listener, Activity activity, 
            Bundle savedInstanceState) {}

    public static void onActivityDestroyed(LifecycleListener listener, Activity activity) {}

    public static void onActivityPaused(LifecycleListener listener, Activity activity) {}

    /**
     * The nullability annotations copy those on LifecycleListener, so passing a null activity to a
     * Pre or Post method breaks the declared contract even though the empty body ignores it.
     */
    public static void onActivityPostCreated(LifecycleListener listener, @NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

    public static void onActivityPostDestroyed(LifecycleListener listener, @NonNull Activity activity) {}

    public static void onActivityPostPaused(LifecycleListener listener, @NonNull Activity activity) {}

    public static void onActivityPostResumed(LifecycleListener listener, @NonNull Activity activity) {}

    public static void onActivityPostSaveInstanceState(LifecycleListener listener, @NonNull Activity activity, @NonNull Bundle outState) {}

    public static void onActivityPostStarted(LifecycleListener listener, @NonNull Activity activity) {}

    public static void onActivityPostStopped(LifecycleListener listener, @NonNull Activity activity) {}

    public static void onActivityPreCreated(LifecycleListener listener, @NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

    public static void onActivityPreDestroyed(LifecycleListener listener, @NonNull Activity activity) {}

    public static void onActivityPrePaused(LifecycleListener listener, @NonNull Activity activity) {}

    public static void onActivityPreResumed(LifecycleListener listener, @NonNull Activity activity) {}

    public static void onActivityPreSaveInstanceState(LifecycleListener listener, @NonNull Activity activity, @NonNull Bundle outState) {}

    public static void onActivityPreStarted(LifecycleListener listener, @NonNull Activity activity) {}

    public static void onActivityPreStopped(LifecycleListener listener, @NonNull Activity activity) {}

    public static void onActivityResumed(LifecycleListener listener, Activity activity) {}

    public static void onActivitySaveInstanceState(LifecycleListener listener, Activity activity, 
            Bundle outState) {}

    /**
     * Unlike LifecycleDispatcher.dispatchActivityStarted, this touches no counter, so startedCount
     * and totalStartCount stay unchanged.
     */
    public static void onActivityStarted(LifecycleListener listener, Activity activity) {}

    public static void onActivityStopped(LifecycleListener listener, Activity activity) {}

}
