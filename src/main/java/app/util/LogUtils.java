/*
 * Thin wrappers over android.util.Log: the untagged methods log under the fixed tag CJT, the
 * tagged ones under the caller's tag.
 */
package app.util;

import android.util.Log;

public class LogUtils {

    private final static String TAG = "CJT";


    public static void debug(String log){
        debugTagged( TAG,log);
    }
    public static void info(String log){
        infoTagged( TAG,log);
    }
    public static void error(String log){
        errorTagged( TAG,log);
    }


    /**
     * The parameter shadows the class constant, so the caller's tag is the one used.
     */
    public static void debugTagged(String TAG,String log){
        Log.d(TAG, log);
    }
    public static void infoTagged(String TAG,String log){
        Log.i(TAG, log);
    }
    public static void errorTagged(String TAG,String log){
        Log.e(TAG, log);
    }

}
