package com.dh.auction.base;

import android.Manifest;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dh.auction.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Base of the login and join screens: they show their pages as fragments in the
 * id_login_fragment_container of activity_login.
 */
public abstract class LoginBaseActivity extends BaseStatusActivity {

    public RxPermissions mRxPermissions;

    /**
     * Shows the first page; called from onCreate after setContentView.
     */
    protected abstract void init();

    /**
     * A transaction that adds the page over the current ones; the caller commits it.
     */
    public FragmentTransaction addFragment(Fragment fragment, String tag) {
        return getSupportFragmentManager().beginTransaction()
                .add(R.id.id_login_fragment_container, fragment, tag);
    }

    /**
     * A transaction that replaces the current page, handing the page the phone number as its
     * "phone" argument; the caller commits it.
     */
    public FragmentTransaction replaceFragment(Fragment fragment, String tag, String phone) {
        Bundle arguments = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        arguments.putString("phone", phone);
        fragment.setArguments(arguments);
        return getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_login_fragment_container, fragment, tag);
    }

    /**
     * Asks for the camera and storage, which the join pages use for the licence and identity
     * pictures.
     */
    protected void requestNecessaryPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        mRxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                }, Throwable::printStackTrace);
    }
}
