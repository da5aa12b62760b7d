/*
 * Combines the app-version signature with the night-mode bits of the current configuration into
 * one Glide Key, so day and night variants get different cache entries. create reads both from the
 * Context. updateDiskCacheKey feeds the wrapped key first and then the mode, and equals and
 * hashCode use both parts.
 */
package signature;

import android.content.Context;
import android.content.res.Configuration;

import util.Util;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements Key {
    public final Key wrappedKey;
    public final int uiMode;

    public UiModeSignature(int uiMode, Key wrappedKey) {
        this.uiMode = uiMode;
        this.wrappedKey = wrappedKey;
    }

    public static Key create(Context context) {
        Key appVersionSignature = AppVersionSignature.getSignature(context);
        // Only the night-mode bits of the configuration take part in the key.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, appVersionSignature);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        wrappedKey.updateDiskCacheKey(messageDigest);
        // ByteBuffer writes big-endian by default, so UI_MODE_NIGHT_YES (0x20) becomes bytes 00 00
        // 00 20 after the wrapped key's bytes.
        byte[] uiModeData = ByteBuffer.allocate(4).putInt(uiMode).array();
        messageDigest.update(uiModeData);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            // Both the mode and the wrapped version key must match, so either a theme switch or a
            // new app version makes keys unequal.
            return uiMode == other.uiMode && wrappedKey.equals(other.wrappedKey);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hash(wrappedKey, uiMode);
    }
}
