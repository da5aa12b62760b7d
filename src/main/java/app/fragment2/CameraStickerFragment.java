/*
 * Holder fragment that opens StickerForCameraActivity with a StickerConfig and passes the URI
 * string the activity returns to a stored callback.
 */
package app.fragment2;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dh.auction.ui.camera.StickerForCameraActivity;

import app.callback.PermissionResultCallback;
import app.config.StickerConfig;

public class CameraStickerFragment extends BaseHolderFragment {

    public PermissionResultCallback callback;

    @Override 
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 136 must match the one in launchCamera. Only result code 88 with non-null
        // data is delivered; any other result is dropped without calling the callback.
        if (requestCode == 136 && resultCode == 88) {
            if (data != null) {
                String resultUri = data.getStringExtra("key_sticker_return_result_uri");
                if (callback != null) {
                    callback.onResult(resultUri);
                }
            }
        }
    }

    public static CameraStickerFragment obtainFrom(Fragment fragment){
        // There is one shared instance per host under this tag, so a later launchCamera call
        // replaces the callback set by an earlier one.
        return (CameraStickerFragment) getOrAddChildFragment(fragment, CameraStickerFragment.class, "CameraNewHolderFragment");
    }

    public static CameraStickerFragment obtainFromActivity(FragmentActivity fragment){
        return (CameraStickerFragment) getOrAddSupportFragment(fragment, CameraStickerFragment.class, "CameraNewHolderFragment");
    }

    public void launchCamera(StickerConfig config,PermissionResultCallback callback) {
        this.callback = callback;
        Intent i = new Intent(getContext(), StickerForCameraActivity.class);
        i.putExtra("key_sticker_config", config);
        startActivityForResult(i, 136);
    }
}
