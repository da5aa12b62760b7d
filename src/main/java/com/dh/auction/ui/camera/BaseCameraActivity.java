/*
 * Abstract camera screen base: subclasses supply the capture path and receive parsed photo entries
 * through abstract callbacks. getIntentData reads a JSON array string from the launching intent's
 * "key_photo_list_get" extra, builds a PictureInfo for each element and passes each one to
 * onPhotoItem in array order. processCapturedPath asks getCapturePath for a path and forwards it
 * to onPhotoPath. setFullScreen calls requestWindowFeature, which Android accepts only before the
 * content view is set. A subclass may store an Rx subscription in disposable, and onDestroy
 * disposes it.
 */
package com.dh.auction.ui.camera;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.util.LogUtils;
import app.util.TextFormatUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

import picture.PictureInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

@Deprecated
public abstract class BaseCameraActivity extends AppCompatActivity {
    private static final String TAG = "BaseCameraActivity";
    /**
     * Holds one subscription only, so onDestroy disposes whichever one was assigned last.
     */
    public Disposable disposable;

    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // layoutInDisplayCutoutMode exists only from API 28 (P), so older devices keep their
        // default cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public abstract String getCapturePath();

    public abstract void onPhotoPath(String photoPath);

    public abstract void onPhotoItem(PictureInfo pictureInfo);

    /**
     * Whatever getCapturePath returns, including null, goes to onPhotoPath unchanged.
     */
    public void processCapturedPath() {
        String path = getCapturePath();
        LogUtils.debugTagged(TAG, "path = " + path);
        onPhotoPath(path);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void hideSystemUi() {
        Window window = getWindow();
        // Without a window or decor view the method returns and leaves the system UI flags as they
        // were.
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // Immersive sticky full screen with the status and navigation bars hidden
        decorView.setSystemUiVisibility(5894);
    }

    public void getIntentData() {
        String photoParams = getIntent().getStringExtra("key_photo_list_get");
        LogUtils.debugTagged(TAG, "photo params = " + photoParams);
        // A missing or empty extra yields no items, so onPhotoItem is never called.
        if (TextFormatUtils.isEmpty(photoParams)) {
            return;
        }
        // One JSONException ends the whole loop: items already delivered stay delivered and the
        // remaining elements are skipped.
        try {
            JSONArray jsonArray = new JSONArray(photoParams);
            int i = 0;
            while (i < jsonArray.length()) {
                String beanStr = jsonArray.getString(i);
                LogUtils.debugTagged(TAG, "beanStr = " + beanStr);
                // Each element is read as a string and parsed again, so an element may be a nested
                // object or a string holding object JSON.
                JSONObject jsonObject = new JSONObject(beanStr);
                PictureInfo pictureInfo = new PictureInfo();
                // Numeric keys are applied only when present and non-empty; otherwise PictureInfo
                // keeps its default, while a non-integer value such as "a" throws and stops the
                // loop.
                if (jsonObject.has("type") && !TextFormatUtils.isEmpty(jsonObject.getString("type"))) {
                    pictureInfo.type = jsonObject.getInt("type");
                }
                // titleName is copied even when it is empty.
                if (jsonObject.has("titleName")) {
                    pictureInfo.titleName = jsonObject.getString("titleName");
                }
                if (jsonObject.has("pictureIndex") && !TextFormatUtils.isEmpty(jsonObject.getString("pictureIndex"))) {
                    pictureInfo.pictureIndex = jsonObject.getInt("pictureIndex");
                }
                if (jsonObject.has("itemIndex") && !TextFormatUtils.isEmpty(jsonObject.getString("itemIndex"))) {
                    pictureInfo.itemIndex = jsonObject.getInt("itemIndex");
                }
                // Failures in exampleUrlList are caught here, so the item is still delivered,
                // keeping any URLs added before the failure.
                if (jsonObject.has("exampleUrlList")
                        && !TextUtil.isBlankOrNullString(jsonObject.getString("exampleUrlList"))) {
                    String exampleUrlListStr = jsonObject.getString("exampleUrlList");
                    LogUtil.debug(TAG, "exampleUrlListStr = " + exampleUrlListStr);
                    try {
                        JSONArray exampleUrlListJson = new JSONArray(exampleUrlListStr);
                        for (int j = 0; j < exampleUrlListJson.length(); j++) {
                            pictureInfo.exampleUrls.add(exampleUrlListJson.getString(j));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Items reach the subclass one at a time in the order of the array.
                onPhotoItem(pictureInfo);
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.debugTagged(TAG, "JSONException = " + e.getMessage());
        }
    }
}
