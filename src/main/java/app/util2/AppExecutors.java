/*
 * Holds the executors shared across the app: cached thread pools for network and disk work, a
 * single-thread background executor, and one that hands work to the main thread. One instance is
 * built eagerly when the class loads, and getInstance returns that same object.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    public final Executor diskExecutor;
    public final Executor backgroundExecutor;
    public final Executor mainThreadExecutor;
    public final Executor networkExecutor;
    public volatile static AppExecutors instance =  new AppExecutors();


    public AppExecutors(Executor networkExecutor, Executor diskExecutor, Executor mainThreadExecutor) {
        this.networkExecutor = networkExecutor;
        this.diskExecutor = diskExecutor;
        this.mainThreadExecutor = mainThreadExecutor;
        // Created here even when a caller supplies the other three executors, so each instance
        // owns its own single worker thread.
        backgroundExecutor = Executors.newSingleThreadExecutor();
    }

    public AppExecutors() {
        this(Executors.newCachedThreadPool(), Executors.newCachedThreadPool(), new MainThreadExecutor());
    }

    public static synchronized AppExecutors getInstance(){
        return instance;
    }

    public Executor getNetworkExecutor() {
        return networkExecutor;
    }

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    public Executor getDiskExecutor() {
        return diskExecutor;
    }



    /**
     * Runs each command on the main thread by posting it to a Handler bound to the main looper.
     * execute returns at once, and commands run later in the order they were posted.
     */
    public static class MainThreadExecutor implements Executor {
        public Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    }

}
