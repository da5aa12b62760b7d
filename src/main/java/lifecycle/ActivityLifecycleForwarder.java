/*
 * Bridges the platform's activity lifecycle callbacks to the shared LifecycleDispatcher: every
 * callback it overrides goes, with the same arguments, to the matching dispatch method on
 * LifecycleDispatcher.getInstance(). On top of that relay it counts activities between start and
 * stop, turning the first start into a foreground event and the last stop into a background event.
 * Each dispatch method asserts it runs on the main thread, so this object must receive its
 * callbacks there, as the platform does for registered activity lifecycle callbacks.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * {@link android.app.Application.ActivityLifecycleCallbacks} that forwards all
 * callbacks to the {@link LifecycleDispatcher}.
 */
public class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities currently between onActivityStarted and onActivityStopped. Example: A starts (0
     * to 1, foreground), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0, background).
     * Nothing clamps it, so a stop without a prior start takes it below zero.
     */
    public int startedActivityCount = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        // Dispatched before the foreground check, so listeners get onActivityStarted for this
        // activity before onForeground; the dispatcher also bumps its own startedCount here.
        LifecycleDispatcher.getInstance().dispatchActivityStarted(activity);
        // Checked before incrementing, so only the step up from zero started activities reports
        // foreground.
        if (startedActivityCount == 0) {
            LifecycleDispatcher.getInstance().dispatchForeground(activity);
        }

        ++startedActivityCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The stop is dispatched first and the count decremented after, so onBackground follows
        // the last onActivityStopped.
        LifecycleDispatcher.getInstance().dispatchActivityStopped(activity);
        --startedActivityCount;
        // Only reaching exactly zero reports background, passing the activity that stopped last.
        if (startedActivityCount == 0) {
            LifecycleDispatcher.getInstance().dispatchBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The bundle passes through unchanged and is null when the activity is created fresh
        // rather than restored.
        LifecycleDispatcher.getInstance().dispatchActivityCreated(
                activity,
                savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityDestroyed(
                activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityPaused(
                activity);
    }

    /**
     * The Pre and Post hooks below are default methods of the platform interface; overriding them
     * makes each one forward too, on API levels where the platform calls them.
     */
    @Override
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        LifecycleDispatcher.getInstance().dispatchActivityPostCreated(
                activity,
                savedInstanceState);
    }

    @Override
    public void onActivityPostDestroyed(@NonNull Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityPostDestroyed(
                activity);
    }

    @Override
    public void onActivityPostPaused(@NonNull Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityPostPaused(
                activity);
    }

    @Override
    public void onActivityPostResumed(@NonNull Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityPostResumed(
                activity);
    }

    @Override
    public void onActivityPostSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        LifecycleDispatcher.getInstance().dispatchActivityPostSaveInstanceState(
                activity,
                outState);
    }

    @Override
    public void onActivityPostStarted(@NonNull Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityPostStarted(
                activity);
    }

    @Override
    public void onActivityPostStopped(@NonNull Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityPostStopped(
                activity);
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        LifecycleDispatcher.getInstance().dispatchActivityPreCreated(
                activity,
                savedInstanceState);
    }

    @Override
    public void onActivityPreDestroyed(@NonNull Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityPreDestroyed(
                activity);
    }

    @Override
    public void onActivityPrePaused(@NonNull Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityPrePaused(
                activity);
    }

    @Override
    public void onActivityPreResumed(@NonNull Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityPreResumed(
                activity);
    }

    @Override
    public void onActivityPreSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        LifecycleDispatcher.getInstance().dispatchActivityPreSaveInstanceState(
                activity,
                outState);
    }

    @Override
    public void onActivityPreStarted(@NonNull Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityPreStarted(
                activity);
    }

    @Override
    public void onActivityPreStopped(@NonNull Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityPreStopped(
                activity);
    }


    @Override
    public void onActivityResumed(Activity activity) {
        LifecycleDispatcher.getInstance().dispatchActivityResumed(
                activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LifecycleDispatcher.getInstance().dispatchActivitySaveInstanceState(
                activity,
                outState);
    }

}
