/*
 * Walks the user through a list of PictureInfo items, one photo each: it shows the current item's
 * example image and title, saves each capture to a file on an IO thread, and sends the saved path
 * through an editor preview before recording it. currentIndex is the shared cursor;
 * getCapturePath, showCurrentItem, openPhotoPreview and onPhotoPathResult all read the item at it,
 * and only moveNext advances it. Each accepted photo is posted on EventBus. After the last item
 * the activity finishes with RESULT_OK and a JSON array of all items under
 * extraResultCaptureImagePath. Items arrive through onPhotoItem.
 */
package com.dh.auction.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.camera.view.JCaptureView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.dh.camera.listener.ErrorListener;
import com.dh.camera.config.CaptureConfig;
import app.util.TextFormatUtils;
import image.BitmapUtils;
import id.BitmapUtil;
import app.config.StickerConfig;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import picture.PictureInfo;
import app.fragment.PermissionRequester;
import app.popup.PicExamplePopWindow;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import app.util.LogUtils;

/**
 * 逐项拍照并进入编辑预览，结果以JSONArray返回
 */
@Deprecated
public class CameraNewActivity extends BaseCameraActivity {
    // 拍照视图
    public JCaptureView captureView;
    public ConstraintLayout examplePicLayout;
    public FrameLayout mainLayout;
    public ImageView exampleTipImage;
    public ConstraintLayout loadingLayout;
    public ImageView progressImage;

    /**
     * Created lazily by onPhotoPath or showTipPopup, whichever runs first.
     */
    public PicExamplePopWindow tipPopup;

    public final List<PictureInfo> pictureItems = new ArrayList<>();
    /**
     * Once items exist it stays within 0..size-1, because moveNext stops at the last index.
     */
    public int currentIndex = 0;

    public TextView progressText;

    /**
     * Click type 0 gives a short vibration and -1 closes the screen; other types are ignored.
     */
    private void handleClickType(int clickType) {
        if (clickType == 0) {
            vibrateDevice();
        } else if (clickType == -1) {
            finish();
        }
    }

    /**
     * Returns the current item's first example url, or an empty string when the index is past the
     * list or the item has no urls.
     */
    @Override
    public String getCapturePath() {
        if (currentIndex >= pictureItems.size()) {
            return "";
        }

        String path = "";
        PictureInfo bean = pictureItems.get(currentIndex);
        if (bean.urls != null && bean.urls.size() > 0) {
            path = bean.urls.get(0);
        }
        return path;
    }

    /**
     * A blank path hides the example thumbnail; otherwise the thumbnail is shown, the tip popup is
     * pointed at the same url, and the image loads with the bundled example drawable as fallback.
     * Nothing happens while the activity is finishing.
     */
    @Override
    public void onPhotoPath(String photoPath) {
        if (isFinishing()) {
            return;
        }

        if (TextUtil.isBlankOrNullString(photoPath)) {
            examplePicLayout.setVisibility(View.INVISIBLE);
        } else {
            examplePicLayout.setVisibility(View.VISIBLE);

            // for popup
            if (tipPopup == null) {
                tipPopup = new PicExamplePopWindow(this);
            }
            tipPopup.setPicUrl(photoPath);

            // example
            Glide.with(this)
                    .load(photoPath)
                    .placeholder(R.drawable.example_picture)
                    .error(R.drawable.example_picture)
                    .into(exampleTipImage);
        }
    }

    /**
     * Serializes every item in list order with type, titleName, pictureIndex, itemIndex, url and
     * localUrl; an item that throws is skipped instead of aborting the array, and items not yet
     * captured keep whatever localUrl they already had.
     */
    public final String buildPathArray() {
        JSONArray array = new JSONArray();
        for (PictureInfo bean : pictureItems) {
            JSONObject object = new JSONObject();
            try {
                object.put("type", bean.type);
                // 拍照项名称
                object.put("titleName", bean.titleName);
                // 拍照项索引
                object.put("pictureIndex", bean.pictureIndex);
                // 拍照组索引
                object.put("itemIndex", bean.itemIndex);
                // url地址
                object.put("url", bean.url);
                // 本地地址
                object.put("localUrl", bean.localUrl);
                array.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String pathArray = array.toString();
        LogUtils.debugTagged("NewCameraActivity","pathArray = "+pathArray);
        return pathArray;
    }

    // 初始化照片
    public final void initCapture() {
        CaptureConfig.mediaType = "IMAGE";
        captureView.setFeatures(257);

        // 第一张图显示
        showCurrentItem();

        // The spinner starts once here and keeps rotating; showLoading only toggles its container.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        progressImage.startAnimation(operatingAnim);
    }

    /**
     * 保存成功之后
     *
     * @param path 路径
     */
    public final void onPhotoPathResult(String path) {
        LogUtil.debug("NewCameraActivity", "path = " + path);
        if (TextUtil.isBlankOrNullString(path)) {
            return;
        }

        // 数量校验
        if (currentIndex >= pictureItems.size()) {
            Intent intent = new Intent();
            intent.putExtra("extraResultCaptureImagePath", buildPathArray());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // 更新数据
        PictureInfo currentBean = pictureItems.get(currentIndex);
        currentBean.localUrl = path;
        // the page's upload (BaseUploadActivity.uploadPhoto) reads the taken file as filePath
        currentBean.filePath = path;

        // 发送事件通知
        EventBus.getDefault().post(currentBean);

        // The last item returns the result at once; with 3 items, the photo at index 2 finishes
        // the screen.
        if (currentIndex >= pictureItems.size() - 1) {
            // 退出
            Intent intent = new Intent();
            intent.putExtra("extraResultCaptureImagePath", buildPathArray());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // Otherwise the cursor advances and the next item's example, title and progress are shown.
        moveNext();
        showCurrentItem();
        processCapturedPath();

    }

    // 保存图片
    public final String saveBitmap(Bitmap image) {
        String path = "";
        if (image == null) {
            return path;
        }

        if (currentIndex >= pictureItems.size()) {
            return path;
        }

        Bitmap result = BitmapUtils.prepareBitmap(this, image);
        path = BitmapUtil.saveToPath(this, result);
        image.recycle();

        if (TextFormatUtils.isEmpty(path)) {
            path = "";
            return path;
        }
        return path;
    }

    // 照片结果
    public final void onPictureCaptured(Bitmap image) {
        showLoading(true);
        disposable = Observable.just(image)
                .map(s -> saveBitmap(s)) // 在IO线程 执行耗时操作 返回处理结果 数据类型的转换
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> openPhotoPreview(path));
    }

    /**
     * Past the end it does nothing; an item without urls leaves the previous example image on
     * screen.
     */
    public final void showCurrentItem() {
        if (currentIndex >= pictureItems.size()) {
            return;
        }

        PictureInfo currentBean = pictureItems.get(currentIndex);

        if (currentBean.urls != null && currentBean.urls.size() > 0) {
            // 显示示例图片
            Glide.with(this)
                    .load(currentBean.urls.get(0))
                    .placeholder(R.drawable.example_picture)
                    .error(R.drawable.example_picture)
                    .into(exampleTipImage);
        }

        captureView.setTitleStr(currentBean.titleName);

        // 进度
        updateProgress();
    }

    //下一张
    public final void moveNext() {
        if (currentIndex >= pictureItems.size() - 1) {
            return;
        }

        currentIndex++;
    }

    // 列表类型交互
    public final void bindListeners() {
        captureView.setLeftClickListener(this::finish);
        captureView.setJCaptureListener(this::onPictureCaptured);
        captureView.setClickByTypeListener(this::handleClickType);
        captureView.setErrorListener(new ErrorListener() {
            @Override
            public void onError() {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
        // 示例图片
        examplePicLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                showTipPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The pattern waits 10 ms then vibrates 60 ms, once because repeat is -1; failures, such as a
     * null vibrator service, are printed and swallowed.
     */
    public final void vibrateDevice() {
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {10, 60};
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showTipPopup() {
        if (tipPopup == null) {
            tipPopup = new PicExamplePopWindow(this);
        }

        tipPopup.shouPop(mainLayout);
        processCapturedPath();
    }

    /**
     * An empty path means the save failed, so only the overlay is hidden. Progress counts the
     * current item as done: with 4 items at index 1 it is (1 + 1) * 100 / 4 = 50.
     * PermissionRequester gets the config and calls back with the edited path into
     * onPhotoPathResult.
     */
    public final void openPhotoPreview(String path) {
        LogUtils.debugTagged("NewCameraActivity", "startPhotoPreview = " + path);
        if (TextFormatUtils.isEmpty(path)) {
            showLoading(false);
            return;
        }

        PictureInfo current = pictureItems.get(currentIndex);
        LogUtils.debugTagged("NewCameraActivity", "current = " + current.toString() + " - " + currentIndex);

        // 进入编辑预览页
        StickerConfig config = new StickerConfig();
        config.path = path;
        config.title = current.titleName;
        config.type = current.type;
        // 进度
        config.progress = (currentIndex + 1) * 100 / pictureItems.size();

        new PermissionRequester(this)
                .requestPermission(config, newPath -> onPhotoPathResult(newPath));
    }

    /**
     * Counts only items before the current one: index 1 of 4 gives 25, and an empty list gives 0
     * instead of dividing by zero.
     */
    public final void updateProgress() {
        int progress = 0;
        if (pictureItems.size() > 0) {
            progress = currentIndex * 100 / pictureItems.size();
        }

        LogUtil.debug("NewCameraActivity", "progress = " + progress);
        captureView.setProgressValue(progress);
    }

    public final void initView() {
        setContentView(R.layout.activity_capture_easy_photos);

        captureView = findViewById(R.id.id_capture_view);
        examplePicLayout = findViewById(R.id.id_pic_example_layout);
        mainLayout = findViewById(R.id.id_camera_main_layout);
        exampleTipImage = findViewById(R.id.id_example_tip_image);
        loadingLayout = findViewById(R.id.id_camera_loading_layout);
        progressImage = findViewById(R.id.id_for_camera_image_progress);
        progressText = findViewById(R.id.id_home_camera_progress_text);

        captureView.setCaptureMode(CaptureConfig.captureMode);

        examplePicLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.black_99), 2));
        // 默认示例图
        Glide.with(this).load(R.drawable.example_picture)
                .into(exampleTipImage);
    }

    /**
     * Intent data is read before the views are built and before initCapture displays the first
     * item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 数据
        getIntentData();

        setFullScreen();
        initView();
        initCapture();
        bindListeners();

        processCapturedPath();
    }

    /**
     * Pauses the camera view and hides the loading overlay while the screen is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (captureView != null) {
            captureView.onPause();
        }

        showLoading(false);
    }

    /**
     * If the camera view cannot resume, the exception is logged and the screen closes instead of
     * crashing.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (captureView != null) {
                captureView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            LogUtils.debugTagged("NewCameraActivity", "jCaptureView.onResume Exception = " + e.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        hideSystemUi();
    }

    /**
     * Items are appended in call order, which becomes the capture order and the order of the
     * returned JSON array.
     */
    @Override
    public void onPhotoItem(PictureInfo pictureInfo) {
        pictureItems.add(pictureInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void showLoading(boolean loading) {
        if (loading) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

}
