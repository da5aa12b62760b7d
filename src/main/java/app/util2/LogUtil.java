/*
 * Debug switch and logger: setDebug turns the Retrofit debug mode and GlobalFlags on or off
 * together, and debug writes to Logcat only while that flag is set.
 */
package app.util2;

import android.util.Log;

import com.dh.auction.retrofit.RetrofitInstance;

public class LogUtil {

    public static void setDebug(boolean debug) {
        RetrofitInstance.setDebug(debug);
        GlobalFlags.setEnabled(debug);
    }

    public static boolean isDebug() {
        return GlobalFlags.enabled;
    }

    public static void debug(String tag, String msg){
        if(isDebug()){
            Log.d(tag, msg);
        }
    }
}
