/*
 * Reports whether a Context can still be used: null gives false, an Activity that is finishing or
 * destroyed gives false, and any other context, including a non-Activity one, gives true.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class ContextChecker {
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            LogUtil.debug("ContextUtil","isContextAlive = context == null");
            return false;
        }
        // An AppCompatActivity is also an Activity, so this branch only changes which message is
        // logged.
        if (context instanceof AppCompatActivity){
            if (((AppCompatActivity)context).isFinishing() ||
                    ((AppCompatActivity)context).isDestroyed()){
                LogUtil.debug("ContextUtil","isContextAlive AppCompatActivity isDestroyed");
                return false;
            }
        }

        if (context instanceof Activity){
            if (((Activity)context).isFinishing() ||
                    ((Activity)context).isDestroyed()){
                LogUtil.debug("ContextUtil","isContextAlive Activity isDestroyed");
                return false;
            }
        }
        LogUtil.debug("ContextUtil","isContextAlive context alive");
        return true;
    }
}
