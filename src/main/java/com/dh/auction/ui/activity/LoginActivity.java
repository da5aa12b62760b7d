/*
 * Runs the login screen. onCreate sets dark status-bar text and the layout, then init commits
 * LoginMainFragment with an optional phone extra. Each resume reapplies window flags and checks a
 * switch status through DeviceSituationUtil2.
 */
package com.dh.auction.ui.activity;

import android.os.Bundle;

import com.dh.auction.R;
import com.dh.auction.base.LoginBaseActivity;

import app.util2.DeviceSituationUtil2;

import app.login.LoginMainFragment;

public class LoginActivity extends LoginBaseActivity {

    public String phone = "";

    public void init() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getString returns null when the extras lack "phone", which overwrites the
            // empty default.
            phone = getIntent().getExtras().getString("phone");
        }
        replaceFragment(new LoginMainFragment(), "LoginMainFragment", phone).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusTextColor(true);
        setContentView(R.layout.activity_login);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceSituationUtil2.Companion.updateWindowFlag(this, getWindow());
        DeviceSituationUtil2.Companion.checkSwitchStatus();
    }
}
