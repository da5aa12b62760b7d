/*
 * Shows a photo named by the StickerConfig extra, lets the user place arrow stickers on it, and
 * merges them into the image. Loading, arrow decoding, composition and saving run as RxJava chains
 * whose Disposables are kept in fields and disposed in onDestroy, along with the bitmap and the
 * sticker view. Confirm runs composeStickers, then composeStickerBitmap (which maps each sticker
 * back into image pixels), then setSourceBitmap, then saveStickerImage, and finally onSaveResult,
 * which returns the saved file path with result code 88. Close returns 90, and the replay button
 * returns 89 with the defect name. The confirm button's background follows the sticker count
 * through updateConfirmButton.
 */
package com.dh.auction.ui.activity.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.camera.sticker.StickerView;
import com.dh.camera.sticker.zoom.ImageViewTouch;
import com.dh.camera.sticker.zoom.ImageViewTouchBase;

import id.BitmapUtil;
import id.MatrixHelper;
import app.config.StickerConfig;
import com.dh.camera.sticker.StickerItem;

import files.FileUtil;

import model.StickerResult;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.LinkedHashMap;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TranslateAnimUtils;
import app.util2.ToastUtils;

public class StickerNewActivity extends AppCompatActivity {
    /**
     * Stays "" if the intent has no valid config, and initRes then shows the fallback title.
     */
    public String defectName = "";

    public ConstraintLayout rootLayout;
    public TextView titleText;
    public ImageView closeImage;

    public ImageViewTouch imageTouch;
    public StickerView stickerView;
    public ImageView addIconImage;
    public ImageView addIconTipImage;

    public TextView replayButton;
    public TextView confirmButton;

    /**
     * The image currently shown. After composition it is replaced by the merged copy, which is the
     * bitmap that gets saved. It is recycled in onDestroy.
     */
    public Bitmap sourceBitmap;

    /**
     * Half of the screen's pixel width and height, used as the target size when decoding the
     * source photo.
     */
    public int imageHalfWidth;
    public int imageHalfHeight;

    /**
     * Null when the extra is missing or not a StickerConfig; in that case no image is loaded.
     */
    public StickerConfig stickerConfig;

    /**
     * Held so that onDestroy can cancel any chain still running.
     */
    public Disposable loadSubscription;
    public Disposable arrowSubscription;

    public Disposable composeSubscription;
    public Disposable saveSubscription;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_syicker_new);
        setStatusTextColor(true);
        // initImageSize must come first because the load started in getIntentData uses the half
        // sizes. The views are bound right after it, before the main-thread load result can be
        // delivered. initRes needs the defectName that getIntentData sets.
        initImageSize();
        getIntentData();
        bindInitView();
        initRes();
        setViewListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing first stops late callbacks from reaching a recycled bitmap or a cleared
        // sticker view.
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }

        if (arrowSubscription != null) {
            arrowSubscription.dispose();
        }

        if (composeSubscription != null) {
            composeSubscription.dispose();
        }

        if (saveSubscription != null) {
            saveSubscription.dispose();
        }

        if (sourceBitmap != null) {
            sourceBitmap.recycle();
        }

        if (stickerView != null) {
            stickerView.clear();
        }
    }

    public final void bindInitView() {
        rootLayout = findViewById(R.id.id_sticker_new_main_layout);
        titleText = findViewById(R.id.id_sticker_title_text);
        closeImage = findViewById(R.id.id_sticker_close_image);

        imageTouch = findViewById(R.id.id_sticker_image_touch);
        stickerView = findViewById(R.id.id_sticker_view);
        replayButton = findViewById(R.id.id_replay_button);
        confirmButton = findViewById(R.id.id_confirm_button);
        addIconImage = findViewById(R.id.id_sticker_add_icon_image);
        addIconTipImage = findViewById(R.id.id_add_icon_tip_image);
    }

    // 从Intent中得到数据，并且展示图片
    public final void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            LogUtil.debug("StickerNewActivity", "bundle null");
            return;
        }

        Object config = bundle.get("key_sticker_config");
        if (config instanceof StickerConfig) {
            stickerConfig = (StickerConfig) config;
        } else {
            LogUtil.debug("StickerNewActivity", "config error");
            return;
        }

        defectName = stickerConfig.defectName;

        // When skipSourceLoad is set, or the path is blank, no image is loaded here and no arrow
        // is added automatically.
        if (!stickerConfig.skipSourceLoad) {
            LogUtil.debug("StickerNewActivity", "sourcePath = " + stickerConfig.sourcePath);
            if (!TextUtil.isBlankOrNullString(stickerConfig.sourcePath)) {
                loadSourcePath(stickerConfig.sourcePath);
            }
        }
    }

    public final void loadSourcePath(String sourcePath) {
        // Decodes on the io scheduler and shows the result on the main thread. RxJava 2 rejects a
        // null from map, so a failed decode ends in printStackTrace and nothing is shown.
        loadSubscription = io.reactivex.Observable.just(sourcePath)
                .map(this::decodeSourceBitmap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLoadedBitmap, Throwable::printStackTrace);
    }

    // 默认确定不可点击，初始化标题与提示动画
    public final void initRes() {
        // Confirm starts with the half-transparent background until a sticker exists.
        setConfirmEnabled(false);

        imageTouch.setScaleEnabled(false);

        replayButton.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.transparent),
                1,
                (int) DimenUtils.dpToPx(50))
        );

        if (defectName == null || defectName.length() == 0) {
            titleText.setText("编辑");
        } else {
            titleText.setText(defectName);
        }

        addIconTipImage.setVisibility(View.INVISIBLE);
        // The tip appears 300 ms after setup and then slides in.
        addIconTipImage.postDelayed(this::showAddIconTip, 300);
    }

    // 图片加载完成后展示
    private void onLoadedBitmap(Bitmap bitmap) throws Exception {
        setSourceBitmap(bitmap, true);
    }

    // 设置起始图片
    public final void setSourceBitmap(Bitmap sourceBitmap, boolean addIcon) {
        Log.d("StickerNewActivity", "bitmap == null");
        if (sourceBitmap == null || isFinishing()) {
            if (this.sourceBitmap != null && addIcon && getStickerCount() <= 0) {
                loadArrowSticker();
            }
            return;
        }

        if (this.sourceBitmap == null || this.sourceBitmap != sourceBitmap) {
            this.sourceBitmap = sourceBitmap;
        } else {
            if (this.sourceBitmap != null && addIcon && getStickerCount() <= 0) {
                loadArrowSticker();
            }
            return;
        }

        imageTouch.setImageBitmap(sourceBitmap);
        imageTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        if (addIcon && getStickerCount() <= 0) {
            loadArrowSticker();
        }
    }

    // 添加箭头
    public final void loadArrowSticker() {
        // Decodes the arrow resource off the main thread and adds it on the main thread. Each call
        // adds one more arrow, which is why the add icon calls it directly.
        arrowSubscription = io.reactivex.Observable.just("")
                .map(this::loadArrowIcon)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::addBitmapToSticker);
    }

    // 线程，加载箭头资源图片
    private Bitmap loadArrowIcon(String param) throws Exception {
        return decodeArrowIcon();
    }

    public final Bitmap composeStickerBitmap() {
        try {
            // The image matrix maps bitmap pixels to view coordinates. Its inverse, built through
            // MatrixHelper from the nine values, maps sticker matrices from view space back into
            // bitmap pixels. For example, with a fit scale of 0.5 and no translation, a sticker at
            // view (100,100) is drawn at bitmap (200,200).
            Matrix imageMatrix = imageTouch.getImageViewMatrix();
            // Draws onto a mutable ARGB_8888 copy, so the displayed source bitmap is not modified.
            Bitmap result = Bitmap.createBitmap(sourceBitmap).copy(Bitmap.Config.ARGB_8888, true);
            Canvas resultCanvas = new Canvas(result);

            float[] v = new float[9];
            imageMatrix.getValues(v);
            MatrixHelper helper = new MatrixHelper(v).invert();

            Matrix currentMatrix = new Matrix();
            currentMatrix.setValues(helper.getValues());

            LinkedHashMap<Integer, StickerItem> bankMap = stickerView.getBank();
            StickerItem item;
            for (Integer id : bankMap.keySet()) {
                item = bankMap.get(id);
                // postConcat changes each sticker's own matrix; the stickers are cleared below, so
                // the changed matrices are not reused on screen.
                item.matrix.postConcat(currentMatrix);
                resultCanvas.drawBitmap(item.bitmap, item.matrix, null);
            }

            Log.d("StickerNewActivity", "mStickerViewSize = " + stickerView.getBank().size());
            // With stickers present, the view is emptied and the merged copy is returned. With
            // none, the unused copy is recycled.
            if (stickerView.getBank().size() > 0) {
                stickerView.clear();
                setConfirmEnabled(true);

                return result;
            } else {
                if (result != null) {
                    result.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so that the error reaches composeStickers' subscriber, which shows the
            // save-failed toast.
            throw new RuntimeException(e);
        }

        // With no stickers, the unmodified source is returned.
        return sourceBitmap;
    }

    public final void addBitmapToSticker(Bitmap bitmap) {
        // Ignores a failed arrow decode and any result that arrives while the activity is
        // finishing.
        if (bitmap == null || isFinishing()) {
            return;
        }

        if (stickerView != null) {
            stickerView.addBitmap(bitmap);
            updateConfirmButton();
        }
    }

    public final void updateConfirmButton() {
        int stickerCount = getStickerCount();
        if (stickerCount == 0) {
            setConfirmEnabled(false);
        } else {
            setConfirmEnabled(true);
        }
    }

    public final StickerResult buildResultData() {
        // Runs on the io scheduler after onSourceLoaded has installed the merged bitmap, so that
        // merged image is what gets written.
        Uri uri = BitmapUtil.saveToUri(this, sourceBitmap);
        File resultFile = FileUtil.uriToFile(this, uri);

        StickerResult stickerResult = new StickerResult();
        stickerResult.uri = uri;
        stickerResult.file = resultFile;

        return stickerResult;
    }

    public final int getStickerCount() {
        // Returns 0 when the view or its bank is missing, which keeps confirm dimmed and blocks
        // composition.
        if (stickerView != null && stickerView.getBank() != null) {
            int count = stickerView.getBank().size();
            LogUtil.debug("StickerNewActivity", "iconCount = " + count);

            return count;
        }

        return 0;
    }

    // 加载图片线程
    public final Bitmap decodeSourceBitmap(String sourcePath) {
        if (sourcePath == null) {
            return null;
        }
        // For a 1080×2340 screen, the decode target is 540×1170.
        Bitmap origin = BitmapUtil.decodeSampled(sourcePath, imageHalfWidth, imageHalfHeight);
        return origin;
    }

    // 加载箭头线程
    public final Bitmap decodeArrowIcon() {
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.sticker_arrow_icon);
        Log.d("StickerNewActivity", "image = null = " + (image == null));
        return image;
    }

    public final void initImageSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        imageHalfWidth = dm.widthPixels / 2;
        imageHalfHeight = dm.heightPixels / 2;
        Log.d("StickerNewActivity", "imageWidth = " + imageHalfWidth + " - imageHeight = " + imageHalfHeight);
    }

    private void showAddIconTip() {
        // The delayed call is skipped if the activity is already closing.
        if (isFinishing()) {
            return;
        }

        addIconTipImage.setVisibility(View.VISIBLE);
        // Slides the tip in from a 60dp offset over 300 ms.
        TranslateAnimation animation = TranslateAnimUtils.createTranslate(0, 0, DimenUtils.dpToPx(60), 0, 300);
        addIconTipImage.startAnimation(animation);
    }

    /**
     * 设置按钮的可点击显示
     */
    public final void setConfirmEnabled(boolean enabled) {
        // Only the background changes; the button stays clickable, which is why the click listener
        // checks the sticker count itself.
        if (confirmButton == null) {
            return;
        }

        if (enabled) {
            confirmButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
        } else {
            confirmButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
        }
    }

    /**
     * 是否设置状态文字为黑色
     */
    public void setStatusTextColor(boolean dark) {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }

        // The layout extends under a transparent status bar. The light-status-bar flag gives dark
        // status icons, and without it the icons stay light.
        if (dark) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public final void setViewListener() {
        // Close returns result code 90 with no data.
        closeImage.setOnClickListener(v -> {
            setResult(90);
            addIconTipImage.setVisibility(View.INVISIBLE);
            finish();
        });

        replayButton.setOnClickListener(v -> {
            // Replay returns the launching intent, with the defect name added, under result code
            // 89.
            Intent intent = getIntent();
            if (intent == null) {
                intent = new Intent();
            }

            intent.putExtra("key_sticker_defect_name", defectName);
            setResult(89, intent);
            addIconTipImage.setVisibility(View.INVISIBLE);
            finish();
        });

        confirmButton.setOnClickListener(v -> {
            addIconTipImage.setVisibility(View.INVISIBLE);
            // The check is needed because a dimmed confirm still receives clicks; with no stickers
            // a toast asks the user to mark the defect position.
            if (getStickerCount() <= 0) {
                ToastUtils.showCenterToast("请标记瑕疵位置");
            } else {
                composeStickers();
            }
        });

        addIconImage.setOnClickListener(v -> {
            addIconTipImage.setVisibility(View.INVISIBLE);
            loadArrowSticker();
        });

        stickerView.setOnApplyListener(this::onApplyStateChanged);
    }

    private void onApplyStateChanged(int state) {
        addIconTipImage.setVisibility(View.INVISIBLE);

        // Only state 2 recounts stickers; every state hides the tip.
        if (state == 2) {
            updateConfirmButton();
        }
    }

    // 合成图片
    public final void composeStickers() {
        // Both subscribe and observe use the main thread, so composition reads the view matrices
        // and clears the sticker view on the UI thread. Any exception shows the save-failed toast.
        composeSubscription = io.reactivex.Observable.just("")
                .map(this::composeStickersForSave)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSourceLoaded,
                        e -> Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show());
    }

    // 合成图片线程
    private Bitmap composeStickersForSave(String param) throws Exception {
        return composeStickerBitmap();
    }

    // 合成图片后的操作
    private void onSourceLoaded(Bitmap bitmap) throws Exception {
        // addIcon is false so that no new arrow is placed on the image that was just merged before
        // it is saved.
        setSourceBitmap(bitmap, false);
        saveStickerImage();
    }

    // 图片存本地
    public final void saveStickerImage() {
        saveSubscription = io.reactivex.Observable.just("")
                .map(this::prepareResultData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSaveResult);
    }

    // 存图到本地线程
    private StickerResult prepareResultData(String param) throws Exception {
        return buildResultData();
    }

    // 图片存本地后操作
    private void onSaveResult(StickerResult result) throws Exception {
        if (result != null) {
            Intent i = getIntent();
            if (i == null) {
                i = new Intent();
            }

            // If no file was resolved, the activity still finishes with code 88 but without a path
            // extra.
            if (result.file != null) {
                LogUtil.debug("StickerNewActivity", "getAbsolutePath = " + result.file.getAbsolutePath());
                i.putExtra("key_sticker_return_result_uri", result.file.getAbsolutePath());
            }

            setResult(88, i);

            finish();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
