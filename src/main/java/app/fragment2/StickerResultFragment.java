/*
 * Holder fragment that starts a caller-chosen activity class with a StickerConfig and hands the
 * URI string it returns to a stored callback.
 */
package app.fragment2;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.callback.PermissionResultCallback;
import app.config.StickerConfig;

public class StickerResultFragment extends BaseHolderFragment {

    public PermissionResultCallback callback;

    @Override 
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 137 matches launchSticker and differs from the camera holder's 136. Results
        // with any other code, or with null data, never reach the callback.
        if (requestCode == 137 && resultCode == 88) {
            if (data != null) {
                String resultUri = data.getStringExtra("key_sticker_return_result_uri");
                if (callback != null) {
                    callback.onResult(resultUri);
                }
            }
        }
    }

    public static StickerResultFragment obtainFrom(Fragment fragment){
        // This tag differs from CameraStickerFragment's because findFragment casts whatever is
        // stored under the tag, and both kinds can live in one host.
        return (StickerResultFragment) getOrAddChildFragment(fragment, StickerResultFragment.class, "PublicHolderFragment");
    }

    public static StickerResultFragment obtainFromActivity(FragmentActivity fragment){
        return (StickerResultFragment) getOrAddSupportFragment(fragment, StickerResultFragment.class, "PublicHolderFragment");
    }

    public void launchSticker(StickerConfig config,PermissionResultCallback callback,Class<?> clazz) {
        this.callback = callback;
        Intent i = new Intent(getContext(),clazz);
        i.putExtra("key_sticker_config", config);
        startActivityForResult(i, 137);
    }
}
