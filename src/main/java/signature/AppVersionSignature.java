/*
 * Builds and caches one Glide Key per package name from the installed app's version code.
 * getSignature looks in the shared concurrent map and, on a miss, calls createSignature.
 * createSignature reads PackageInfo through getPackageInfo2 and wraps the version string in an
 * ObjectKeySignature.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {

    public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

    public static PackageInfo getPackageInfo2(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0 /*flags*/);
            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
    }
    // Reached only when the package cannot be resolved; getVersionString accepts the null.
    return null;
    }

    public static String getVersionString(PackageInfo packageInfo) {
        // A version code of 42 yields "42"; a null info yields a random UUID, so that key matches
        // no earlier one.
        return packageInfo != null
                ? String.valueOf(packageInfo.versionCode)
                : UUID.randomUUID().toString();
    }

    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        Key result = signatureCache.get(packageName);
        if (result == null) {
            result = createSignature(context);
            // putIfAbsent lets racing callers agree on whichever key was stored first, discarding
            // the one just built.
            Key existingSignature = signatureCache.putIfAbsent(packageName, result);
            if (existingSignature != null) {
                result = existingSignature;
            }
        }
        return result;
    }

    public static Key createSignature(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        String versionCode = getVersionString(packageInfo);
        return new ObjectKeySignature(versionCode);
    }
}
