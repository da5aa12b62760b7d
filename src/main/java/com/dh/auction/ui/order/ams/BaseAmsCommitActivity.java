/*
 * Base for the after-sale commit screens, adding helpers that subclasses share. It holds an
 * RxPermissions instance that exists from onCreate until onDestroy clears it, plus an optional
 * disposable that is disposed on destroy. It also provides navigation to the device-detail and
 * success screens, hiding the soft keyboard, and a reusable centered custom toast.
 */
package com.dh.auction.ui.order.ams;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;

import io.reactivex.disposables.Disposable;

import app.util2.ClickFilter;
import app.util2.DrawableUtils;

public class BaseAmsCommitActivity extends AmsCommitDataActivity {

    private static final String TAG = "BaseAmsCommitActivity";

    public Toast mToast;

    private static final String[] PERMISSIONS_EXTERNAL_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public com.tbruyelle.rxpermissions2.RxPermissions mRxPermissions;

    public void initRxPermissions() {
        mRxPermissions =  new com.tbruyelle.rxpermissions2.RxPermissions(this);
    }

    public boolean checkCameraPermission(String permission) {
        // Only valid between onCreate and onDestroy, because mRxPermissions is null outside that
        // window.
        return mRxPermissions.isGranted(permission);
    }

    /**
     * 跳转到设备详情
     */
    public void deviceDetails(AfterSaleInformationDTOList afterSaleInfo) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        Intent intent = new Intent(this, AMSDeviceDetailActivity.class);
        // The detail screen gets the item's toString() text. The extra is left out when the item
        // is null, and the screen still opens.
        if (afterSaleInfo != null) {
            intent.putExtra("key_click_item_data", afterSaleInfo.toString());
        }
        startActivity(intent);
    }

    /**
     * 提交成功页面
     */
    public void onCommitSuccess(String deviceStr) {
        Intent intent = new Intent(this, CommitSuccessActivity.class);
        intent.putExtra("key_click_item_data", deviceStr);
        startActivity(intent);
    }

    public void hideInputManager() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Hiding needs the window token of a focused view, so nothing happens when no view has
        // focus.
        if (getCurrentFocus() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showSuccessToast(){
        // Built once with the custom success layout, rounded translucent background and centered
        // gravity, then reused on every later call.
        if (mToast == null) {
            //实例化mToast
            View view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.include_commit_success_transparent_layout, null);
            view.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99),16));
            view.setVisibility(View.VISIBLE);
            mToast = Toast.makeText(this, "",Toast.LENGTH_LONG);
            mToast.setView(view);
            //设置位置，居中
            mToast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, -10);
        }
        mToast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRxPermissions();
    }

    public Disposable disposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes whatever subscription a subclass stored here, so it cannot keep running after
        // the screen is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        mRxPermissions = null;
    }
}
