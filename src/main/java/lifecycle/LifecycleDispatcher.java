/*
 * Keeps one shared dispatcher, reached through getInstance, that holds the registered
 * LifecycleListener objects and relays each lifecycle event to them in the order they were added.
 * ActivityLifecycleForwarder calls the dispatch methods; each first checks that it runs on the
 * main thread, throwing IllegalStateException otherwise, then loops over the listener list.
 * addListener may be called from any thread because it routes the add through runOnMainThread. The
 * start and stop dispatches also keep two counters.
 */
package lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Central point for dispatching application and activity lifecycle events
 * to listeners.
 *
 */
public class LifecycleDispatcher {

    // singleton holder
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does lazily and once, on
         * the first getInstance call.
         */
        public static LifecycleDispatcher INSTANCE = new LifecycleDispatcher();

        public static LifecycleDispatcher getInstance() {
            return INSTANCE;
        }
    }

    // the list of listeners (always access on the main thread)
    public ArrayList<LifecycleListener> listeners = new ArrayList<>();
    /**
     * Rises in dispatchActivityStarted and falls in dispatchActivityStopped, while totalStartCount
     * only rises. Example: start A, start B, stop A gives startedCount 1 and totalStartCount 2.
     */
    public int startedCount = 0; // the total number of started activities
    public int totalStartCount = 0; // the total number of activity starts

    /**
     * Public, so extra dispatchers can be built, but each has its own listeners and counters and
     * gets no events from the forwarder, which always uses getInstance.
     */
    public LifecycleDispatcher() {
    }

    /**
     * @return the singleton lifecycle dispatcher
     */
    public static LifecycleDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Adds the given activity lifecycle listener on the main thread.
     * @param listener - the listener we wish to add
     */
    public void addListener(LifecycleListener listener) {
        // Copied to a final local so the anonymous Runnable can capture it.
        final LifecycleListener listenerRef = listener;

        // Off the main thread the add is queued and happens later, so this listener misses events
        // dispatched before it runs. Duplicates are not rejected: a listener added twice gets each
        // event twice.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listeners.add(listenerRef);
            }
        });
    }

    public void dispatchBackground(Activity activity) {
        assertMainThread();

        // Listeners run in the order added, and an exception from one skips the rest. Because
        // addListener runs at once on the main thread, adding a listener from inside a callback
        // changes the list mid-loop, and the ArrayList iterator then throws
        // ConcurrentModificationException.
        for (LifecycleListener listener: listeners) {
            listener.onBackground(activity);
        }
    }
    
    /**
     * Neither this nor dispatchBackground changes a counter; the forwarder decides when they fire.
     */
    public void dispatchForeground(Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onForeground(activity);
        }
    }

    public final boolean isMainThread() {
        // Compares the main looper's thread with the calling thread by identity.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void runOnMainThread(Runnable r) {
        // On the main thread the runnable finishes before this returns; elsewhere it is posted to
        // the main looper's queue and runs later.
        if (isMainThread()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public final void assertMainThread() {
        // Same test as isMainThread, inverted; the exception carries no message.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException();
        }
    }

    /**
     * Dispatches activity created event for the given activity. 
     * @param activity - the activity that triggered the event
     * @param savedInstanceState - the associated bundle saved instance state
     */
    public void dispatchActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every dispatch method starts with this check, so a call from a background thread throws
        // before any listener is reached.
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
    }
    
    public void dispatchActivityDestroyed(Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityDestroyed(activity);
        }
    }
    
    public void dispatchActivityPaused(Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPaused(activity);
        }
    }

    public void dispatchActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPostCreated(activity, savedInstanceState);
        }
    }
    
    public void dispatchActivityPostDestroyed(@NonNull Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPostDestroyed(activity);
        }
    }
    
    public void dispatchActivityPostPaused(@NonNull Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPostPaused(activity);
        }
    }
    
    public void dispatchActivityPostResumed(@NonNull Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPostResumed(activity);
        }
    }
    
    public void dispatchActivityPostSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPostSaveInstanceState(activity, outState);
        }
    }
    
    public void dispatchActivityPostStarted(@NonNull Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPostStarted(activity);
        }
    }
    
    public void dispatchActivityPostStopped(@NonNull Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPostStopped(activity);
        }
    }
    
    public void dispatchActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPreCreated(activity, savedInstanceState);
        }
    }
    
    public void dispatchActivityPreDestroyed(@NonNull Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPreDestroyed(activity);
        }
    }
    
    public void dispatchActivityPrePaused(@NonNull Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPrePaused(activity);
        }
    }
    
    public void dispatchActivityPreResumed(@NonNull Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPreResumed(activity);
        }
    }
    
    public void dispatchActivityPreSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPreSaveInstanceState(activity, outState);
        }
    }
    
    public void dispatchActivityPreStarted(@NonNull Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPreStarted(activity);
        }
    }

    public void dispatchActivityPreStopped(@NonNull Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityPreStopped(activity);
        }
    }
    
    public void dispatchActivityResumed(Activity activity) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivityResumed(activity);
        }
    }
    
    public void dispatchActivitySaveInstanceState(Activity activity, Bundle outState) {
        assertMainThread();

        for (LifecycleListener listener: listeners) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    public void dispatchActivityStarted(Activity activity) {
        assertMainThread();

        // Counted before listeners run, so a listener reading startedCount inside
        // onActivityStarted already sees this activity included.
        ++startedCount;
        ++totalStartCount;

        for (LifecycleListener listener: listeners) {
            listener.onActivityStarted(activity);
        }
    }
    
    public void dispatchActivityStopped(Activity activity) {
        assertMainThread();

        // Decremented before listeners run, with no lower bound, so unmatched stops make it
        // negative.
        --startedCount;

        for (LifecycleListener listener: listeners) {
            listener.onActivityStopped(activity);
        }
    }

}
