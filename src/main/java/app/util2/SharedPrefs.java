/*
 * Stores app settings and popup push records in two private SharedPreferences files that are
 * opened on first use. Every accessor calls initPrefs first. Reads use a fixed default of false,
 * true, 0 or an empty string, and writes go through a cached editor. Writes apply asynchronously,
 * except putBooleanSync, which commits before returning.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.dh.auction.base.BaseApplication;

public class SharedPrefs {

    public static SharedPreferences auctionPrefs;
    /**
     * Each editor is created once and reused for all later writes to its file.
     */
    public static SharedPreferences.Editor auctionEditor;

    public static SharedPreferences pushPrefs;
    public static SharedPreferences.Editor pushEditor;

    public static void putBoolean(String key, boolean value) {
        initPrefs();
        auctionEditor.putBoolean(key, value);
        auctionEditor.apply();
    }

    public static void putBooleanSync(String key, boolean value) {
        initPrefs();
        auctionEditor.putBoolean(key, value);
        // commit writes on the calling thread and blocks until it is done, unlike apply in the
        // other setters.
        auctionEditor.commit();
    }

    public static boolean getBoolean(String key) {
        initPrefs();
        return auctionPrefs.getBoolean(key, false);
    }

    public static boolean getBooleanDefaultTrue(String key) {
        initPrefs();
        return auctionPrefs.getBoolean(key, true);
    }

    public static void putLong(String key, long value) {
        initPrefs();
        auctionEditor.putLong(key, value);
        auctionEditor.apply();
    }

    public static long getLong(String key) {
        initPrefs();
        return auctionPrefs.getLong(key, 0L);
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        initPrefs();
        return auctionPrefs.getLong(key, defaultValue);

    }

    /**
     * Keys a record by the hash of startTime followed by popupMsg. For example, startTime 100 with
     * popupMsg "hi" uses the decimal hashCode of "100hi". The stored value is
     * TimeUtil.getStartTime() at save time.
     */
    public static void savePushRecord(long startTime, String popupMsg) {
        initPrefs();
        String key = startTime + popupMsg;
        pushEditor.putLong(String.valueOf(key.hashCode()), TimeUtil.getStartTime());
        pushEditor.apply();
    }

    /**
     * Returns 0 when no record exists for that pair.
     */
    public static long getPushRecord(long startTime, String popupMsg) {
        initPrefs();
        String key = startTime + popupMsg;
        return pushPrefs.getLong(String.valueOf(key.hashCode()), 0L);
    }

    public static void putString(String key, String value) {
        initPrefs();
        auctionEditor.putString(key, value);
        auctionEditor.apply();
    }

    public static String getString(String key) {
        initPrefs();
        return auctionPrefs.getString(key, "");
    }

    /**
     * Needs BaseApplication.getAppContext() to be ready on first use. Each field is filled only
     * while it is null, so later calls change nothing.
     */
    public static void initPrefs() {
        if (auctionPrefs == null) {
            auctionPrefs = BaseApplication.getAppContext().getSharedPreferences("auction_share_db", Context.MODE_PRIVATE);
        }
        if (auctionEditor == null) {
            auctionEditor = auctionPrefs.edit();
        }
        if (pushPrefs == null) {
            pushPrefs = BaseApplication.getAppContext().getSharedPreferences("push_pop_record_db", Context.MODE_PRIVATE);
        }
        if (pushEditor == null) {
            pushEditor = pushPrefs.edit();
        }
    }
}
