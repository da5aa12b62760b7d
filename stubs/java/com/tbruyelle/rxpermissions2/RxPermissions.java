// Small working replacement for RxPermissions (com.tbruyelle.rxpermissions2, not served by any
// registry here): checks runtime permissions with checkSelfPermission and requests them with the
// platform's requestPermissions from a headless fragment, giving one Permission per name through
// an RxJava 2 Observable.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Each subscription to requestEach checks every name; if all are granted it emits them at once,
 * else a RequestFragment asks for the missing ones on resume, then removes itself and emits every
 * name.
 */
public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks checkSelfPermission on any API level, unlike RxPermissions, which counts every
     * permission granted below Android 6.0.
     */
    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits one Permission for each name, in order, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emit(emitter, permissions);
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.owner = this;
            fragment.emitter = emitter;
            fragment.all = permissions;
            fragment.missing = missing.toArray(new String[0]);
            activity.getFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        });
    }

    void emit(ObservableEmitter<Permission> emitter, String[] permissions) {
        for (String permission : permissions) {
            if (emitter.isDisposed()) {
                return;
            }
            emitter.onNext(new Permission(permission, isGranted(permission)));
        }
        emitter.onComplete();
    }

    /** Headless fragment that asks for the missing permissions once. */
    public static final class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        RxPermissions owner;
        ObservableEmitter<Permission> emitter;
        String[] all;
        String[] missing;
        private boolean asked;

        @Override
        public void onResume() {
            super.onResume();
            if (owner == null) {
                remove();
            } else if (!asked) {
                asked = true;
                requestPermissions(missing, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || owner == null) {
                return;
            }
            remove();
            owner.emit(emitter, all);
            owner = null;
        }

        private void remove() {
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
