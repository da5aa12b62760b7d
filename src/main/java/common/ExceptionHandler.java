package common;

/**
 * Catches exceptions that no code handles on any thread while installed, and hands them to the
 * listener instead of ending the process. uninstall puts back the handler that was there before.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    public interface UncaughtListener {
        void onUncaughtException(Thread thread, Throwable throwable);
    }

    private Thread.UncaughtExceptionHandler previousHandler;
    private UncaughtListener uncaughtListener;
    private boolean installed;

    public ExceptionHandler install() {
        if (!installed) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            installed = true;
        }
        return this;
    }

    public void uninstall() {
        if (installed && Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        installed = false;
        previousHandler = null;
        uncaughtListener = null;
    }

    public ExceptionHandler setUncaughtListener(UncaughtListener listener) {
        uncaughtListener = listener;
        return this;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        UncaughtListener listener = uncaughtListener;
        if (listener != null) {
            listener.onUncaughtException(thread, throwable);
        } else if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
