/*
 * Lets the user mark an image with arrow stickers and returns the result to the caller. onCreate
 * reads a StickerConfig from the intent, sizes decoding to half the screen, binds views and then
 * loads the image. When the config type is 1, the image is only displayed with Glide, and confirm
 * returns the original path unchanged. For other types, the file is decoded on the io thread and
 * one arrow sticker is added automatically. Confirm then draws the stickers onto a copy of the
 * bitmap, saves it on the io thread, deletes the source file and finishes with code 88 and the new
 * path. Handlers ignore taps while the loading overlay shows.
 */
package com.dh.auction.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.util.AnimationUtils2;
import app.util.TextFormatUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.ui.order.DimensionUtils;
import app.util.LogUtils;
import com.dh.camera.sticker.StickerView;
import com.dh.camera.sticker.zoom.ImageViewTouch;
import com.dh.camera.sticker.zoom.ImageViewTouchBase;

import files.FileUtil;
import id.BitmapUtil;
import id.MatrixHelper;
import app.config.StickerConfig;
import com.dh.camera.sticker.StickerItem;

import java.io.File;
import java.util.LinkedHashMap;

import model.StickerResult;

import io.reactivex.disposables.Disposable;

@Deprecated
public class StickerForCameraActivity extends BaseStatusActivity {
    private static final String TAG = "StickerNewActivity";
    public ConstraintLayout rootLayout;
    public TextView titleText;
    public ImageView closeImage;
    public com.dh.camera.sticker.zoom.ImageViewTouch imageView;
    public com.dh.camera.sticker.StickerView stickerView;
    public TextView replayButton;
    public TextView confirmButton;
    public ImageView addIcon;
    public TextView addIconTip;
    public ConstraintLayout loadingLayout;
    public ImageView loadingImage;
    public ProgressBar progressBar;

    /**
     * This is the decoded image being edited; after a render it is replaced by the copy with the
     * stickers drawn on, and that copy is the bitmap that gets saved.
     */
    public Bitmap sourceBitmap;
    public StickerConfig stickerConfig;
    /**
     * These hold half the screen size in pixels, used as the target size when the source file is
     * decoded.
     */
    public int imageWidth;
    public int imageHeight;

    /**
     * Each of these holds one background chain so onDestroy can dispose it; deleteTempFile reuses
     * resultSubscription.
     */
    public Disposable loadSubscription;
    public Disposable iconSubscription;
    public Disposable renderSubscription;
    public Disposable resultSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syicker_camera);

        setStatusTextColor(true);
        getIntentData();
        computeImageSize();
        bindInitView();
        initRes();
        setViewListener();
    }

    @Override
    public void onDestroy() {
        // Disposing the chains stops their main-thread callbacks from running after destruction;
        // the source bitmap is then recycled and the stickers cleared.
        super.onDestroy();
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        if (iconSubscription != null) {
            iconSubscription.dispose();
        }
        if (renderSubscription != null) {
            renderSubscription.dispose();
        }
        if (resultSubscription != null) {
            resultSubscription.dispose();
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
        }
        if (stickerView != null) {
            stickerView.clear();
        }
    }

    public final void bindInitView() {
        rootLayout = findViewById(R.id.id_sticker_new_main_camera_layout);
        titleText = findViewById(R.id.id_sticker_title_camera_text);
        closeImage = findViewById(R.id.id_sticker_close_camera_image);
        imageView = findViewById(R.id.id_sticker_image_camera_touch);
        stickerView = findViewById(R.id.id_sticker_camera_view);
        replayButton = findViewById(R.id.id_replay_camera_button);
        confirmButton = findViewById(R.id.id_confirm_camera_button);
        addIcon = findViewById(R.id.id_sticker_add_icon_camera_image);
        addIconTip = findViewById(R.id.id_add_icon_tip_camera_image);
        loadingLayout = findViewById(R.id.id_sticker_loading_layout);
        loadingImage = findViewById(R.id.id_for_image_progress);
        progressBar = findViewById(R.id.id_pic_edit_progress);
    }

    /**
     * Sets up the loading spinner, title, progress and confirm label from stickerConfig, and a
     * null config falls back to the default title and label. The image is loaded only when the
     * config has a non-empty path.
     */
    public final void initRes() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        loadingImage.startAnimation(animation);
        loadingLayout.setBackground(DrawableUtils.roundedSolid(
            ContextCompat.getColor(this, R.color.black_99), 18));
        // The overlay starts hidden, because isLoading treats a visible overlay as busy and would
        // block every button.
        setLoadingVisible(false);
        imageView.setScaleEnabled(false);

        if (stickerConfig != null && !TextUtil.isBlankOrNullString(stickerConfig.title)) {
            titleText.setText(stickerConfig.title);
        } else {
            titleText.setText("编辑/上传");
        }

        if (stickerConfig != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(stickerConfig.progress, true);
            } else {
                progressBar.setProgress(stickerConfig.progress);
            }
            // A progress below 100 picks the label that also mentions taking the next photo, and a
            // progress of exactly 100 shows the plain confirm label.
            if (stickerConfig.progress < 100) {
                confirmButton.setText("确认上传，拍摄下一张");
            } else {
                confirmButton.setText("确认上传");
            }
        } else {
            confirmButton.setText("确认上传");
        }

        addIconTip.setVisibility(View.INVISIBLE);

        if (stickerConfig != null && !TextFormatUtils.isEmpty(stickerConfig.path)) {
            setConfirmButtonBackground(true);
            // Type 1 is view-only: Glide shows the path directly, no sourceBitmap is decoded and
            // the add-sticker icon stays hidden, and onConfirm returns this path unchanged.
            if (stickerConfig.type == 1) {
                imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
                Glide.with(this).load(stickerConfig.path)
                    .into(imageView);
                addIconTip.setVisibility(View.INVISIBLE);
                addIcon.setVisibility(View.INVISIBLE);
            } else {
                loadSourceBitmap(stickerConfig.path);
                // The add-icon tip is posted 300 ms later and is dropped if the activity is
                // finishing by then.
                addIconTip.postDelayed(this::showAddIconTip, 300);
            }
        }
    }

    public final void setViewListener() {
        // Close reports result code 90 with no data; replayButton instead goes through
        // onCloseClick and finishes without setting a result.
        closeImage.setOnClickListener(v -> {
            setResult(90);
            addIconTip.setVisibility(View.INVISIBLE);
            finish();
        });
        replayButton.setOnClickListener(v -> onCloseClick());
        confirmButton.setOnClickListener(v -> onConfirm());
        // The add icon appends one more arrow sticker through onReplayClick.
        addIcon.setOnClickListener(v -> onReplayClick());
        stickerView.setOnApplyListener(this::onStickerApply);
    }

    /**
     * Called by the sticker view; any apply hides the tip, and only apply type 2 re-checks the
     * sticker count for the confirm button's look.
     */
    public final void onStickerApply(int applyType) {
        if (isLoading()) {
            return;
        }

        addIconTip.setVisibility(View.INVISIBLE);
        if (applyType == 2) {
            updateConfirmState();
        }
    }

    public final void onReplayClick() {
        if (isLoading()) {
            return;
        }

        addIconTip.setVisibility(View.INVISIBLE);
        loadAndAddStickerIcon();
    }

    public final void loadAndAddStickerIcon() {
        // The icon is decoded from resources on the io thread and handed to addStickerBitmap on
        // the main thread, which ignores it if the activity is finishing by then.
        iconSubscription = io.reactivex.Observable.just("")
            .map(this::decodeStickerIcon)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::addStickerBitmap);
    }

    /**
     * Picks between the two confirm drawables from the sticker count, using the half drawable when
     * there are no stickers.
     */
    public final void updateConfirmState() {
        if (getStickerCount() == 0) {
            setConfirmButtonBackground(false);
        } else {
            setConfirmButtonBackground(true);
        }
    }

    public final void addStickerBitmap(Bitmap bitmap) {
        if (bitmap == null || isFinishing() || stickerView == null) {
            return;
        }
        stickerView.addBitmap(bitmap);
        updateConfirmState();
    }

    public final void onCloseClick() {
        if (isLoading()) {
            return;
        }
        addIconTip.setVisibility(View.INVISIBLE);
        finish();
    }

    /**
     * Order matters here: the busy check comes first, then type 1 skips rendering entirely, and at
     * least one sticker is needed before rendering starts.
     */
    public final void onConfirm() {
        if (isLoading()) {
            return;
        }

        if (stickerConfig != null && stickerConfig.type == 1) {
            returnResult(stickerConfig.path);
            return;
        }

        addIconTip.setVisibility(View.INVISIBLE);
        if (getStickerCount() <= 0) {
            app.util2.ToastUtils.showCenterToast("请标记瑕疵位置");
            return;
        }

        startRenderTask();
    }

    /**
     * Shows the overlay first, which blocks other taps until onRenderFailed or onSaveResult hides
     * it. Both schedulers are the main thread, so drawing happens on the UI thread.
     */
    public final void startRenderTask() {
        setLoadingVisible(true);
        renderSubscription = io.reactivex.Observable.just("")
            .map(this::renderBitmap)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::applyRenderedBitmap, this::onRenderFailed);
    }

    private Bitmap renderBitmap(String input) throws Exception {
        return renderResultBitmap();
    }

    private void onRenderFailed(Throwable throwable) {
        throwable.printStackTrace();
        setLoadingVisible(false);
        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws every sticker onto a mutable ARGB_8888 copy of sourceBitmap. Each sticker matrix is
     * chained with a transform built from the view's 3x3 image matrix. With no stickers, the
     * unmodified sourceBitmap is returned. On any exception, null is returned.
     */
    public final Bitmap renderResultBitmap() {
        try {
            Matrix imageMatrix = imageView.getImageViewMatrix();
            Bitmap copyBitmap = Bitmap.createBitmap(sourceBitmap)
                .copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(copyBitmap);

            float[] matrixValues = new float[9];
            imageMatrix.getValues(matrixValues);
            MatrixHelper matrixHelper = new MatrixHelper(matrixValues).normalize();
            Matrix extraMatrix = new Matrix();
            extraMatrix.setValues(matrixHelper.toValues());

            LinkedHashMap<Integer, StickerItem> bank = stickerView.getBank();
            // postConcat changes each sticker's own matrix in place, which is safe only because
            // the bank is cleared right after drawing.
            for (Integer key : bank.keySet()) {
                StickerItem item = bank.get(key);
                item.matrix.postConcat(extraMatrix);
                canvas.drawBitmap(item.bitmap, item.matrix, null);
            }

            Log.d(TAG, "mStickerViewSize = " + stickerView.getBank().size());
            // With stickers present, the bank is cleared and the copy returned. With none, the
            // copy is recycled and the method falls through to return sourceBitmap itself.
            if (stickerView.getBank().size() > 0) {
                stickerView.clear();
                setConfirmButtonBackground(true);
                return copyBitmap;
            }
            if (copyBitmap != null) {
                copyBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return sourceBitmap;
    }

    /**
     * Stores the rendered copy as sourceBitmap (without adding a new sticker) before saving it,
     * because saveSourceBitmap reads that field.
     */
    private void applyRenderedBitmap(Bitmap bitmap) throws Exception {
        setSourceBitmap(bitmap, false);
        startSaveTask();
    }

    public final void startSaveTask() {
        // Saving runs on the io thread, and the result comes back to onSaveResult on the main
        // thread, which hides the overlay.
        resultSubscription = io.reactivex.Observable.just("")
            .map(this::buildSaveResult)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::onSaveResult);
    }

    private StickerResult buildSaveResult(String input) throws Exception {
        return saveSourceBitmap();
    }

    /**
     * Writes sourceBitmap through BitmapUtil to a Uri, then resolves that Uri to a File; the file
     * may be null, which onSaveResult treats as a failure.
     */
    public final StickerResult saveSourceBitmap() {
        Uri uri = BitmapUtil.saveToUri(this, sourceBitmap);
        StickerResult result = new StickerResult();
        result.uri = uri;
        result.file = FileUtil.uriToFile(this, uri);
        return result;
    }

    private void onSaveResult(StickerResult result) throws Exception {
        setLoadingVisible(false);
        if (result != null) {
            if (result.file != null) {
                LogUtils.debugTagged(TAG, "getAbsolutePath = " + result.file.getAbsolutePath());
                // The original source file is deleted only after the new file exists, and the new
                // absolute path is what gets returned.
                deleteSourceFile();
                returnResult(result.file.getAbsolutePath());
            } else {
                android.widget.Toast.makeText(StickerForCameraActivity.this, "保存失败", android.widget.Toast.LENGTH_SHORT).show();
            }
        } else {
            android.widget.Toast.makeText(StickerForCameraActivity.this, "保存失败", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadSourceBitmap(String path) {
        // A decode error is mapped to onSourceLoaded(null) rather than left unhandled, so a failed
        // load only skips the image.
        loadSubscription = io.reactivex.Observable.just(path)
            .map(this::decodeSource)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::onSourceLoaded, throwable -> onSourceLoaded(null));
    }

    private void onSourceLoaded(Bitmap bitmap) throws Exception {
        setSourceBitmap(bitmap, true);
    }

    /**
     * For a new bitmap, it replaces sourceBitmap and displays it fit-to-screen. With
     * loadIconIfEmpty and no stickers, it also adds one arrow. Example: the first load gets bitmap
     * B while sourceBitmap is null, so B is shown and one sticker is added.
     */
    public final void setSourceBitmap(Bitmap bitmap, boolean loadIconIfEmpty) {
        Log.d(TAG, "bitmap == null");
        // A null bitmap or a finishing activity keeps the current image; the only step left then
        // is adding an arrow when an image already exists and has no stickers.
        if (bitmap == null || isFinishing()) {
            if (sourceBitmap != null && loadIconIfEmpty && getStickerCount() <= 0) {
                loadAndAddStickerIcon();
            }
            return;
        }

        if (sourceBitmap == null || sourceBitmap != bitmap) {
            sourceBitmap = bitmap;
            imageView.setImageBitmap(bitmap);
            imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            if (loadIconIfEmpty && getStickerCount() <= 0) {
                loadAndAddStickerIcon();
            }
        } else if (sourceBitmap != null && loadIconIfEmpty && getStickerCount() <= 0) {
            loadAndAddStickerIcon();
        }
    }

    /**
     * Decodes the file at a reduced size with the half-screen bounds, which keeps the edited
     * bitmap smaller than a full-resolution decode.
     */
    public final Bitmap decodeSource(String path) {
        if (path == null) {
            return null;
        }
        return BitmapUtil.decodeSampled(path, imageWidth, imageHeight);
    }

    private Bitmap decodeStickerIcon(String input) throws Exception {
        return loadStickerIconBitmap();
    }

    public final Bitmap loadStickerIconBitmap() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sticker_arrow_sticker_icon);
        Log.d(TAG, "image = null = " + (bitmap == null));
        return bitmap;
    }

    /**
     * A blank path shows a failure toast and leaves the screen open. Otherwise it finishes with
     * result code 88 and the path under key_sticker_return_result_uri.
     */
    public final void returnResult(String path) {
        LogUtil.debug(TAG, "path = " + path);
        if (TextUtil.isBlankOrNullString(path)) {
            app.util2.ToastUtils.showCenterToast("保存失败");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("key_sticker_return_result_uri", path);
        setResult(88, intent);
        finish();
    }

    /**
     * Removes the file named by stickerConfig.path, which is the input image the saved copy
     * replaces.
     */
    public final void deleteSourceFile() {
        if (stickerConfig != null && !TextUtil.isBlankOrNullString(stickerConfig.path)) {
            deleteTempFile(new File(stickerConfig.path));
        }
    }

    public final void deleteTempFile(File file) {
        // The file is deleted only when it exists as a regular file, so directories and missing
        // paths are skipped.
        if (file == null || !file.exists() || !file.isFile()) {
            return;
        }

        LogUtil.debug(TAG, "deleteFile");
        resultSubscription = io.reactivex.Observable.just(file)
            .map(StickerForCameraActivity::deleteFileQuietly)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(StickerForCameraActivity::onFileSaved);
    }

    /**
     * Returns an empty string because a RxJava 2 map cannot emit null; a delete that fails is only
     * logged.
     */
    public static String deleteFileQuietly(File file) throws Exception {
        try {
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void onFileSaved(String result) throws Exception {
    }

    /**
     * stickerConfig is set only when the key_sticker_config extra is a StickerConfig; a missing
     * intent, a missing bundle or any other type leaves it null, and the rest of the class handles
     * that null.
     */
    public final void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            LogUtils.debugTagged(TAG, "bundle null");
            return;
        }

        Object configObject = bundle.get("key_sticker_config");
        if (configObject instanceof StickerConfig) {
            try {
                stickerConfig = (StickerConfig) configObject;
                LogUtils.debugTagged(TAG, "sourcePath = " + stickerConfig.path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        LogUtils.debugTagged(TAG, "config error");
    }

    /**
     * Returns 0 when the sticker view or its bank is absent, so callers treat that the same as no
     * stickers.
     */
    public final int getStickerCount() {
        int iconCount = 0;
        if (stickerView != null && stickerView.getBank() != null) {
            iconCount = stickerView.getBank().size();
            LogUtils.debugTagged(TAG, "iconCount = " + iconCount);
            return iconCount;
        }
        return iconCount;
    }

    public final void setConfirmButtonBackground(boolean hasIcon) {
        if (confirmButton == null) {
            return;
        }
        if (hasIcon) {
            confirmButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_camera));
        } else {
            confirmButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half_camera));
        }
    }

    /**
     * The overlay's visibility is also the busy flag read by isLoading; it is not changed once the
     * activity is finishing.
     */
    public final void setLoadingVisible(boolean visible) {
        if (isFinishing()) {
            return;
        }
        if (visible) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The tip is shown only while the activity is still alive, because it is reached through a
     * delayed post.
     */
    private void showAddIconTip() {
        if (isFinishing()) {
            return;
        }
        addIconTip.setVisibility(View.VISIBLE);
        TranslateAnimation animation = AnimationUtils2.createTranslateAnimation(
            0, 0,
            DimensionUtils.dpToPx(60), 0,
            300
        );
        addIconTip.startAnimation(animation);
    }

    /**
     * Example: a 1080 x 2340 pixel screen gives decode bounds of 540 x 1170.
     */
    public final void computeImageSize() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        imageWidth = metric.widthPixels / 2;
        imageHeight = metric.heightPixels / 2;
        Log.d(TAG, "imageWidth = " + imageWidth + " - imageHeight = " + imageHeight);
    }

    /**
     * True while the loading overlay is visible. Each click and apply handler returns early on it,
     * so it is the only guard against repeated taps during render and save.
     */
    public final boolean isLoading() {
        return loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE;
    }
}
