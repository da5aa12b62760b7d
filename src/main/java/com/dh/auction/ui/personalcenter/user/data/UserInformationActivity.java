/*
 * Shows the signed-in user's profile screen with an avatar, a settings list, a modify button and a
 * logout button. A view model reports whether the account is open, and that result hides or shows
 * the modify button. Tapping the avatar starts a chain of callbacks: the gallery picker returns
 * one image, and a system crop activity writes a square JPEG to cropOutputUri. onActivityResult
 * then turns that Uri into a file, a disk thread uploads it, and the main thread stores the
 * returned URL on the current user and reloads the avatar. Logout runs on an RxJava io thread,
 * then clears the stored user and finishes with RESULT_USER_DATA_CHANGE.
 */
package com.dh.auction.ui.personalcenter.user.data;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.join.JoinEditAc;
import com.dh.auction.view.CircleImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import app.adapter.SettingUserAdapter;
import app.binding.UserInformationBinding;
import app.popup.ProgressPopup;
import app.popup.UserConfirmPopup;
import app.util2.AppExecutors;
import app.util2.ImageEngineFactory;
import app.util2.LogUtil;
import app.util2.PermissionUtils;
import app.util2.TextUtil;
import app.util2.ToastUtils;

import io.reactivex.schedulers.Schedulers;
import files.FileUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class UserInformationActivity extends UserBaseAc {

    private static final String TAG = "UserInformationActivity";
    /**
     * File name for the crop output in the external cache dir, used only below Android Q; from Q
     * on the output goes to MediaStore under a different display name.
     */
    private static final String KEY_CROP_FILE = "crop.jpg";

    /**
     * Request code for the crop activity; onActivityResult acts only when this code arrives
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_PHOTO = 10081;
    /**
     * Result code handed back to the calling screen when this activity finishes after logout.
     */
    public static final int RESULT_USER_DATA_CHANGE = 10088;

    public SettingUserAdapter adapter;
    public UserInformationBinding binding;

    public TextView tvPingAnAccount;
    public TextView tvHint;
    public ConstraintLayout layoutAvatar;
    public ImageView btnBack;
    public TextView tvVersion;
    public CircleImageView avatarView;
    public ConstraintLayout layoutRoot;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public UserConfirmPopup tipDialog;
    public ProgressPopup loadingDialog;

    public UserInfoViewModel userInfoViewModel;
    /**
     * Set in startCrop just before the crop launches and read back in onActivityResult, so both
     * sides use the same target Uri.
     */
    public Uri cropOutputUri;

    /**
     * Time of the last counted title click, in milliseconds; toggleDebugMode compares each new
     * click against it.
     */
    public long lastClickTime = 0;

    public ChangeUserIconViewModel changeUserIconViewModel;
    /**
     * Holds the logout subscription so onDestroy can dispose it and onLogoutFinished does not run
     * on a destroyed activity.
     */
    public Disposable disposable;

    /**
     * Both view models and the observer are set up before the views, and checkPingAnAccountOpen is
     * called last, so the binding exists before its result reaches updatePingAnVisibility. init
     * must run before setListener, which uses the adapter it creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = UserInformationBinding.inflate(getLayoutInflater());

        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        userInfoViewModel.getPingAnAccountLiveData().observe(this, this::updatePingAnVisibility);

        changeUserIconViewModel = new ViewModelProvider(this).get(ChangeUserIconViewModel.class);

        bindViews();

        setContentView(binding.getRoot());

        init();

        setListener();

        //check account
        userInfoViewModel.checkPingAnAccountOpen();

    }

    /**
     * tipDialog is dismissed only while showing, while loadingDialog is dismissed whenever it was
     * ever created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        binding = null;

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * Runs on every return to the screen, so changes made to the current user while another screen
     * was in front show up in the avatar and the list.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadAvatar();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateUserInfo(adapter);

    }

    /**
     * The field names don't match the layout ids; for example, tvPingAnAccount is the logout
     * button and tvVersion is the title text, so trace the layout by the binding id.
     */
    public final void bindViews() {

        tvPingAnAccount = binding.userLogoutButton;
        tvHint = binding.userLogOffText;
        layoutAvatar = binding.userIconImageLayout;
        btnBack = binding.userInfoBackImage;
        tvVersion = binding.userInfoTitleText;
        avatarView = binding.userIconImage;
        layoutRoot = binding.contentLayout;
        recyclerView = binding.userInfoRecycler;
        progressBar = binding.userLogoutLoadingProgressBar;

    }

    /**
     * Returns without loading when no user is signed in; otherwise Glide shows the default icon
     * until info.avatar loads.
     */
    public final void loadAvatar() {
        UserInfo info = BaseApplication.getCurrentUser();
        if (info == null) {
            return;
        }

        Glide.with(this)
                .load(info.avatar)
                .placeholder(R.mipmap.ic_launcher_default_icon)
                .into(avatarView);
    }

    public final void init() {
        adapter = new SettingUserAdapter();
        setUserInfo(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        tvHint.setVisibility(View.INVISIBLE);
    }

    /**
     * The popup is built once with empty content and then reused; its callback goes to
     * onLogoutConfirmed, and only a true answer starts logout.
     */
    public final void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = UserConfirmPopup.newInstance(this).setTitleText(getResources().getString(R.string.string_187))
                    .setContentText("").setCallback(this::onLogoutConfirmed);
            tipDialog.setPopupFocusable(true).createPopup();
        }
        tipDialog.show(layoutRoot);
    }

    private void onLogoutConfirmed(boolean confirmed) {
        if (confirmed) {
            startLogout();
        }
    }

    // A second click within 300 ms toggles debug logging
    public final void toggleDebugMode() {
        // Example: clicks at 1000 ms and 1200 ms. The first click only records 1000; the second is
        // 200 ms later, so debug flips. A toggle does not update lastClickTime, so a further click
        // at 1250 ms flips it again.
        if (System.currentTimeMillis() - lastClickTime > 300) {
            lastClickTime = System.currentTimeMillis();
            return;
        }

        LogUtil.setDebug(! LogUtil.isDebug());

        Log.d(TAG, "open = " + LogUtil.isDebug());
        if (LogUtil.isDebug()) {
            ToastUtils.showCenterToast("op");
        }
    }

    /**
     * Only a successful crop is handled, so a cancelled crop leaves the avatar unchanged. If
     * cropOutputUri cannot be turned into a file, a failure toast is shown and nothing is
     * uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.debug(TAG, "requestCode = " + requestCode + " - resultCode = " + (resultCode == RESULT_OK) + " - RESULT_PK = " + RESULT_OK);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                File file = FileUtil.uriToFile(this, cropOutputUri);
                if (file != null) {
                    uploadCroppedImage(file);
                } else {
                    ToastUtils.showCenterToast("更改失败");
                }
            }
        }
    }

    /**
     * Shows the upload popup on the main thread, then hands the view model call to the disk
     * executor so it runs off the main thread.
     */
    public final void uploadCroppedImage(File file) {
        showUploadProgress();

        AppExecutors.getInstance()
                .getDiskExecutor()
                .execute(()->uploadAvatar(file));
    }

    /**
     * Runs on the disk executor; the returned URL goes back to the main thread because
     * updateAvatar touches views.
     */
    private void uploadAvatar(File file) {
        String url = changeUserIconViewModel.getUploadInformationInViewModel(file);

        LogUtil.debug(TAG, "url = " + url);

        AppExecutors.getInstance()
                .getMainThreadExecutor()
                .execute(()->updateAvatar(url));
    }

    /**
     * The isFinishing guard covers an upload that ends after the user has left. The popup is
     * dismissed before the blank check, so a blank or null URL still closes it but changes
     * nothing. A good URL is written into the shared current user object, and loadAvatar then
     * reads it back from there.
     */
    public final void updateAvatar(String url) {
        if (isFinishing()) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (TextUtil.isBlankOrNullString(url)) {
            return;
        }

        UserInfo user = BaseApplication.getCurrentUser();
        if (user != null) {
            user.avatar = url;
            loadAvatar();
        }
    }

    /**
     * The empty string only seeds the stream: logoutAccount runs on an io thread and
     * onLogoutFinished on the main thread. The subscription is kept for onDestroy.
     */
    public final void startLogout() {
        disposable = Observable.just("")
                .map(this::logoutAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLogoutFinished);
        showProgress(true);
    }

    /**
     * Does nothing when no user is signed in.
     */
    public final void openJoinEdit() {
        if (BaseApplication.getCurrentUser() == null) {
            return;
        }
        JoinEditAc.Companion.start(this);
    }

    public final void setListener() {
        adapter.setListener(index -> {
            onItemClicked(index);
        });

        layoutAvatar.setOnClickListener(v -> {
            onAvatarClicked();
        });

        tvPingAnAccount.setOnClickListener(v -> {
            showTipDialog();
        });

        binding.userModifyButton.setOnClickListener(v -> openJoinEdit());

        // Consumes the click without any action
        tvHint.setOnClickListener(v -> {
        });

        btnBack.setOnClickListener(v->onBackPressed());

        // The title text doubles as the debug toggle, see toggleDebugMode.
        tvVersion.setOnClickListener(view -> toggleDebugMode());
    }

    /**
     * Only position 6 reacts, and only when the current user's inviteCode is blank or null; the
     * popup comes from getHelper() of the base class.
     */
    private void onItemClicked(int index) {
        LogUtil.debug(TAG, "item = " + index);

        if (index == 6) {
            if (BaseApplication.getCurrentUser() != null && TextUtil.isBlankOrNullString(BaseApplication.getCurrentUser().inviteCode)){
                getHelper().shouPop(layoutRoot);
            }
        }
    }

    public final void onAvatarClicked() {

        openGalleryPicker();

    }

    /**
     * Runs on the io thread through map; the view model's result is logged and passed on.
     */
    private Boolean logoutAccount(String s) throws Exception {
        boolean isSuccess = userInfoViewModel.logout();
        LogUtil.debug(TAG, "isSuccess = " + isSuccess);

        return isSuccess;
    }

    /**
     * Clears the local user and finishes with RESULT_USER_DATA_CHANGE, whatever isSuccess holds.
     */
    private void onLogoutFinished(Boolean isSuccess) throws Exception {
        showProgress(false);

        BaseApplication.updateLoginUser(null);

        finishWithResult();
    }

    public final void finishWithResult() {
        setResult(RESULT_USER_DATA_CHANGE);
        finish();
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout when it is hidden.
     */
    public final void showProgress(boolean isShow) {
        if (progressBar == null) {
            return;
        }

        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The modify button shows only when the account is not open, a user is signed in and that
     * user's status is 1. For example, isOpen false with status 2 hides it.
     */
    public final void updatePingAnVisibility(boolean isOpen) {
        UserInfo user = BaseApplication.getCurrentUser();
        if (isOpen || user == null || user.status != 1) {
            binding.userModifyButton.setVisibility(View.GONE);
        } else {
            binding.userModifyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The selector is limited to one image. Permission requests go through PermissionUtils with
     * separate explanation texts for camera and album, and hasPermissions reports false for every
     * call.
     */
    public final void openGalleryPicker() {

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.getEngine())
                .setMaxSelectNum(1)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionNames, OnRequestPermissionListener call) {

                        PermissionUtils.requestPermissions(fragment,
                                permissionNames,
                                "相机使用权限说明：\n用于拍摄并上传头像等",
                                "相册使用权限说明：\n用于从相册选择并上传头像等",
                                call);
                    }

                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionNames) {
                        return false;
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result, or a first item without a path, ends the flow silently;
                        // only the first item is used, which matches the limit of one.
                        if (result == null || result.size() < 1) {
                            return;
                        }
                        LogUtil.debug(TAG, "photos = " + result.size());
                        LocalMedia media = result.get(0);
                        if (media == null|| media.getPath() == null) {
                            return;
                        }
                        LogUtil.debug(TAG, "media path = " + media.getPath());
                        Uri uri = Uri.parse(media.getPath());
                        startCrop(uri, media);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Launches the system crop action. From Android N the picked path is wrapped through
     * FileProvider with the app's authority, because raw file Uris can't be shared with another
     * app there; older versions pass the Uri as is.
     */
    public final void startCrop(Uri uri, LocalMedia media) {
        if (uri == null || media == null) {
            return;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // android 7.0以上需要进行封装URI，
            String authority = "com.dh.auction.provider";
            // FileUtil.getPath resolves the picked Uri to a filesystem path so a File can be built
            // for FileProvider.
            String path = FileUtil.getPath(this, uri);
            Uri imageUri = FileProvider.getUriForFile(this, authority, new File(path));
            LogUtil.debug(TAG, "startImageZoom = " + media.getPath() + "/n " + media.getRealPath());
            intent.setDataAndType(imageUri, "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }

        // 设置裁剪
        intent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        // The 1:1 aspect ratio together with the 750x750 output below requests a square image 750
        // pixels on a side.
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 750);
        intent.putExtra("outputY", 750);
        // return-data false asks the cropper to write to EXTRA_OUTPUT instead of returning a
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // The grant flags below let the crop app write to and read this Uri.
        cropOutputUri = createCropOutputUri();

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    /**
     * From Android Q a new MediaStore row named cropped.jpg is inserted into shared images on each
     * call, and insert can return null. Below Q the same file Uri in the external cache dir is
     * reused, so each crop overwrites crop.jpg.
     */
    public final Uri createCropOutputUri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "cropped.jpg");

            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return Uri.fromFile(new File(getExternalCacheDir(), KEY_CROP_FILE));
        }
    }

    /**
     * The popup is created once and reused; updateAvatar and onDestroy dismiss it.
     */
    public final void showUploadProgress() {
        if (loadingDialog == null) {
            loadingDialog = ProgressPopup.create(this).setMessage("正在上传图片，请稍后...");

        }
        loadingDialog.show(layoutRoot);
    }
}
