/*
 * Routes camera and sticker launch requests to helper fragments obtained from the host this
 * requester was built with. The host, a FragmentActivity or a Fragment, is held through a weak
 * reference, so the requester does not keep it alive. Each request method looks up its helper from
 * that host and passes on the config and callback.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.callback.PermissionResultCallback;
import app.config.StickerConfig;

import java.lang.ref.WeakReference;

import app.fragment2.CameraStickerFragment;
import app.fragment2.StickerResultFragment;

public class PermissionRequester {

    /**
     * Only one of these two references is set, by whichever constructor was used; the other stays
     * null.
     */
    public WeakReference<Fragment> fragmentRef;
    public WeakReference<FragmentActivity> activityRef;

    public static PermissionRequester ofFragment(Fragment fragment) {
        return new PermissionRequester(fragment);
    }

    public static PermissionRequester ofActivity(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public PermissionRequester(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Delegates to CameraStickerFragment's launchCamera; if the host has been garbage-collected,
     * nothing happens and the callback is never invoked.
     */
    public void requestPermission(StickerConfig config, PermissionResultCallback callback) {
        if (activityRef != null && activityRef.get() != null) {
            CameraStickerFragment.obtainFromActivity(activityRef.get()).launchCamera(config, callback);
        } else if (fragmentRef != null && fragmentRef.get() != null) {
            CameraStickerFragment.obtainFrom(fragmentRef.get()).launchCamera(config, callback);
        }
    }

    /**
     * Same lookup as requestPermission, but launches through StickerResultFragment and passes
     * clazz along.
     */
    public void requestPermissionWithClass(StickerConfig config, Class<?> clazz, PermissionResultCallback callback) {
        if (activityRef != null && activityRef.get() != null) {
            StickerResultFragment.obtainFromActivity(activityRef.get()).launchSticker(config, callback, clazz);
        } else if (fragmentRef != null && fragmentRef.get() != null) {
            StickerResultFragment.obtainFrom(fragmentRef.get()).launchSticker(config, callback, clazz);
        }
    }
}
