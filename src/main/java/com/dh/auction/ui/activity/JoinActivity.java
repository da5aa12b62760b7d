/*
 * Hosts the join flow. On a fresh start it adds JoinTypeSelectFragment, sets up RxPermissions and
 * requests permissions, then reads whether it was launched for a result. Its fragments can use it
 * to hide the soft keyboard and to build camera intents. Each camera intent writes to one photo
 * file per request code in the app's external files directory, exposed as a content Uri on API 24
 * and later.
 */
package com.dh.auction.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.dh.auction.R;
import com.dh.auction.base.LoginBaseActivity;
import com.dh.auction.ui.join.JoinTypeSelectFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class JoinActivity extends LoginBaseActivity {
    private static final String TAG = "JoinActivity";
    public static final String KEY_IS_JOIN_FOR_RESULT = "join_for_result";
    /**
     * Set from the launching intent in getIntentData. It is false when the extra is absent.
     */
    private boolean isForResult;
    private boolean isRestored;

    public JoinActivity() {
        isForResult = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // A non-null state means the system is restoring the activity and re-creating its
        // fragments. init then skips adding the first fragment, so no second copy is stacked.
        isRestored = savedInstanceState != null;
        init();
    }

    @Override
    protected void init() {
        if (!isRestored) {
            addFragment(new JoinTypeSelectFragment(), "JoinTypeSelectFragment").commit();
        }
        // The inherited mRxPermissions field is assigned just before the inherited
        // requestNecessaryPermissions is called.
        this.mRxPermissions = new RxPermissions(this);
        this.requestNecessaryPermissions();
        this.getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        isForResult = intent.getBooleanExtra(KEY_IS_JOIN_FOR_RESULT, false);
    }

    public boolean getForResult() {
        return isForResult;
    }

    /**
     * 隐藏软键盘
     */
    public void hideInputManager() {
        // 隐藏软键盘
        InputMethodManager manager = (InputMethodManager) JoinActivity.this.getSystemService(
                INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        // With no focused view there is no window token to pass to hideSoftInputFromWindow, so
        // nothing is done.
        if (JoinActivity.this.getCurrentFocus() == null) {
            return;
        }
        manager.hideSoftInputFromWindow(JoinActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Camera intent that writes the photo to the file of getPicUri(requestCode).
     */
    public Intent getOpenCameraIntent(int requestCode) {
        Uri picUri = getPicUri(requestCode);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app save the full-size photo to picUri. The two flags
        // grant that app read and write access to the content Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * One photo file per request code; a content Uri from the app's FileProvider from API 24 on.
     */
    public Uri getPicUri(int requestCode) {
        // For example, request code 10011 gives photo_10011.jpg. Reusing a request code reuses,
        // and overwrites, the same file.
        File file = new File(getExternalFilesDir(null) + "/photo_" + requestCode + ".jpg");
        // Below API 24 a plain file Uri is handed out. From API 24 on, passing a file Uri to
        // another app throws FileUriExposedException, so a FileProvider content Uri is returned
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(this, "com.dh.auction.provider", file);
    }

}
