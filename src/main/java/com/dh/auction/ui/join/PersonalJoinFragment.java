/*
 * Collects a personal applicant's real name, ID number, optional referrer code and two ID-card
 * photos, then uploads them through PersonalJoinViewModel. Each photo slot opens a chooser pop:
 * button type 0 picks from the gallery and type 1 opens the camera, each after a permission check.
 * onActivityResult routes the returned URI into positiveUri or negativeUri by request code. Focus
 * listeners hide a field's tip on focus and show it on blur when the value is invalid, and
 * dataCommit repeats those checks and requires both URIs. The committing flag, together with the
 * order of observer registration, lets only the upload started by the current commit dismiss the
 * progress pop and open MainActivity.
 */
package com.dh.auction.ui.join;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.MainActivity;
import com.dh.auction.R;

import files.FileUtil;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UploadFileInfo;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.databinding.FragmentLoginPersonalJoinLayoutBinding;
import com.dh.auction.view.pop.CameraOrPhoneZoomSelectorPopWindow;
import com.dh.auction.view.pop.ProgressPopWindow;

import io.reactivex.disposables.Disposable;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

/**
 * 个人入驻
 */
public class PersonalJoinFragment extends JoinBaseFragment {
    /**
     * JoinTypeSelectFragment uses this as both the fragment tag and the back-stack name.
     */
    public static final String TAG = "PersonalJoinFragment";
    /**
     * These request codes are passed to startActivityForResult, getOpenCameraIntent and getPicUri,
     * and onActivityResult uses them to choose the front or back photo slot.
     */
    private static final int PERSONAL_ID_CARD_REQUEST_CODE_POSITIVE = 10011;
    private static final int PERSONAL_ID_CARD_REQUEST_CODE_NEGATIVE = 10012;
    private FragmentLoginPersonalJoinLayoutBinding binding;
    private PersonalJoinViewModel personalJoinViewModel;
    /**
     * Holds only the latest permission subscription, because each request overwrites it;
     * onDestroyView disposes it.
     */
    private Disposable disposable;

    /**
     * Each stays null until a photo for that side comes back with RESULT_OK, and dataCommit will
     * not submit while either is null.
     */
    private Uri positiveUri = null;
    private Uri negativeUri = null;

    /**
     * Set true only after the result observer is attached, so the observer can ignore values that
     * arrive before this commit's upload starts.
     */
    private boolean committing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginPersonalJoinLayoutBinding.inflate(inflater,container,false);
        // Passing the fragment as owner scopes the view model to this fragment, so it survives
        // view recreation but not removal of the fragment.
        personalJoinViewModel = new ViewModelProvider(this).get(PersonalJoinViewModel.class);
        init();
        setLiveDataListener();
        return binding.getRoot();
    }

    private void setLiveDataListener() {
    }

    private void init() {
        binding.idPersonalJoinTypeMainPage.idJoinDataCameraIdCarPickerOne.setOnClickListener((v)->{
            mActivity.hideInputManager();
            // Type 0 goes to the gallery and type 1 to the camera; any other type does nothing.
            // Both paths use the front-side request code.
            CameraOrPhoneZoomSelectorPopWindow.getInstance(mActivity,mActivity.getWindowManager()).setOnButtonClickListener((type)->{
                if (type == 0) {
                    getPhotoByZoom(PERSONAL_ID_CARD_REQUEST_CODE_POSITIVE);
                } else if (type == 1) {
                    openCamera(PERSONAL_ID_CARD_REQUEST_CODE_POSITIVE);
                }
            }).showPop(binding.idLoginPersonalMainLayout);

        });
        binding.idPersonalJoinTypeMainPage.idJoinDataCameraIdCarPickerTwo.setOnClickListener((v)->{
            mActivity.hideInputManager();
            // Same chooser as the first picker, but with the back-side request code, so the result
            // lands in negativeUri.
            CameraOrPhoneZoomSelectorPopWindow.getInstance(mActivity,mActivity.getWindowManager()).setOnButtonClickListener((type)->{
                if (type == 0) {
                    getPhotoByZoom(PERSONAL_ID_CARD_REQUEST_CODE_NEGATIVE);
                } else if (type == 1) {
                    openCamera(PERSONAL_ID_CARD_REQUEST_CODE_NEGATIVE);
                }
            }).showPop(binding.idLoginPersonalMainLayout);
        });
        binding.idPersonalJoinTypeMainPage.idLoginCommitPersonalDataButton.setOnClickListener((v)-> dataCommit());
        binding.idJoinPersonalBackImage.setOnClickListener((v)->mActivity.onBackPressed());
        binding.idJoinDataText.setOnClickListener((v)->mActivity.onBackPressed());
        // On focus the tip is hidden; on blur it is shown only when the name fails checkNameLegal.
        binding.idPersonalJoinTypeMainPage.idLoginJoinDataRealNameEdit.setOnFocusChangeListener((v, b) -> {
            LogUtil.debug(TAG,"b = "+b);
            if (b) {
                binding.idPersonalJoinTypeMainPage.idJoinPersonalNameInputTip.setVisibility(View.INVISIBLE);
            }else {
                if (!checkNameLegal()) {
                    binding.idPersonalJoinTypeMainPage.idJoinPersonalNameInputTip.setVisibility(View.VISIBLE);
                }
            }
        });
        // Works like the name listener, using checkIdCardLegal.
        binding.idPersonalJoinTypeMainPage.idLoginJoinDataIdNumberEdit.setOnFocusChangeListener((v, b) -> {
            LogUtil.debug(TAG,"b = "+b);
            if (b) {
                binding.idPersonalJoinTypeMainPage.idJoinPersonalIdCardInputTip.setVisibility(View.INVISIBLE);
            }else {
                if (!checkIdCardLegal()) {
                    binding.idPersonalJoinTypeMainPage.idJoinPersonalIdCardInputTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Any name that TextUtil.isBlankOrNullString does not treat as blank passes.
     */
    private boolean checkNameLegal() {
        String realName = binding.idPersonalJoinTypeMainPage.idLoginJoinDataRealNameEdit.getText().toString();
        return !TextUtil.isBlankOrNullString(realName);
    }

    private boolean checkIdCardLegal() {
        String idCard = binding.idPersonalJoinTypeMainPage.idLoginJoinDataIdNumberEdit.getText().toString();
        // Valid means exactly 18 characters that also pass TextUtil.isAlphanumeric. An empty
        // or 17-character value fails.
        if (!TextUtil.isBlankOrNullString(idCard) && idCard.length() == 18 && TextUtil.isAlphanumeric(idCard)) {
            return true;
        }
        return false;
    }

    // The referrer code is optional and not validated
    private boolean checkReferrerCodeLegal() {
        return true;
    }

    /**
     * Checks run in a fixed order: login info, phone, name, ID number, referrer, front photo, back
     * photo. The first failure shows a toast and returns. For example, with both the name and the
     * ID number invalid, only the name tip is shown.
     */
    private void dataCommit() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo == null) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        if (TextUtil.isBlankOrNullString(userInfo.phone)) {
            ToastUtils.showCenterToast("获取登录信息失败!");
            return;
        }
        if (!checkNameLegal()) {
            ToastUtils.showCenterToast("请填写真实姓名");
            binding.idPersonalJoinTypeMainPage.idJoinPersonalNameInputTip.setVisibility(View.VISIBLE);
            return;
        }
        if (!checkIdCardLegal()) {
            ToastUtils.showCenterToast("请填写真实身份证号");
            binding.idPersonalJoinTypeMainPage.idJoinPersonalIdCardInputTip.setVisibility(View.VISIBLE);

            return;
        }
        if (!checkReferrerCodeLegal()) {
            ToastUtils.showCenterToast("邀请码输入有误，请重新输入");
            return;
        }
        if (null == positiveUri) {
            ToastUtils.showCenterToast("请上传身份证照片面");
            binding.idPersonalJoinTypeMainPage.idJoinPersonalCardPositionTip.setVisibility(View.VISIBLE);
            return;
        }
        if (null == negativeUri) {
            ToastUtils.showCenterToast("请上传身份证国徽面");
            binding.idPersonalJoinTypeMainPage.idJoinPersonalCardNegativeTip.setVisibility(View.VISIBLE);

            return;
        }
        // The strings are read from the edit texts again here, so the values uploaded are the ones
        // that just passed validation.
        UploadFileInfo uploadFileInfo = new UploadFileInfo();
        uploadFileInfo.realName = binding.idPersonalJoinTypeMainPage.idLoginJoinDataRealNameEdit.getText().toString();
        uploadFileInfo.idCard = binding.idPersonalJoinTypeMainPage.idLoginJoinDataIdNumberEdit.getText().toString();
        uploadFileInfo.phone = userInfo.phone;
        // Both photo URIs are converted through FileUtil.uriToFile, using the activity as context.
        uploadFileInfo.positiveUri = FileUtil.uriToFile(mActivity, positiveUri);
        uploadFileInfo.negativeUri = FileUtil.uriToFile(mActivity, negativeUri);
        uploadFileInfo.referrer = binding.idPersonalJoinTypeMainPage.idLoginJoinPersonalReferrerEdit.getText().toString();

        // The pop is dismissed only inside the observer below, after a result arrives, whether it
        // is a success or a failure.
        ProgressPopWindow popWindow = ProgressPopWindow.getInstance(mActivity).setDesc("正在上传图片，请稍后").show(binding.getRoot());
        // One observer, bound to the view's lifecycle, takes only this commit's result. The
        // progress pop is dismissed; only a success sends the user to MainActivity.
        committing = false;
        // Removing earlier observers keeps repeated taps on commit from stacking several handlers
        // on the same LiveData.
        personalJoinViewModel.getLiveData().removeObservers(getViewLifecycleOwner());
        // An active LiveData replays its last value as soon as it is observed. committing is still
        // false at that moment, so a result left over from an earlier commit is dropped.
        personalJoinViewModel.getLiveData().observe(getViewLifecycleOwner(), (netResult)->{
            if (!committing) {
                return;
            }
            // Reset before handling the result, so later emissions are ignored until the next
            // commit.
            committing = false;
            popWindow.dismiss();
            LogUtil.debug(TAG,"success = "+netResult);
            // A failure only dismisses the pop here. A success sets the cached user's status to 3,
            // shows a toast and leaves the page.
            if (netResult) {
                userInfo.status = 3;
                ToastUtils.showCenterToast(getResources().getString(R.string.string_232));
                jumpToPage();
            }
        });
        // Armed only after the observer is attached and just before the upload starts, so the next
        // value observed is this upload's result.
        committing = true;
        personalJoinViewModel.getUploadInformationInViewModel(uploadFileInfo, false);
    }

    /**
     * Starts MainActivity and finishes the hosting activity, so pressing back from the main screen
     * does not return to this join flow.
     */
    private void jumpToPage() {
        mActivity.getForResult();
        startActivity(new Intent(mActivity, MainActivity.class));
        mActivity.finish();
    }


    /**
     * If the permission is already granted, the camera opens at once. Otherwise
     * RxPermissions.requestEach emits the result for CAMERA, and a denial is only logged.
     */
    private void openCamera(int requestCode) {
        if (checkCameraPermission(Manifest.permission.CAMERA)) {
            openCameraReal(requestCode);
        } else {
            disposable = mActivity.mRxPermissions.requestEach(Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            openCameraReal(requestCode);
                        } else {
                            LogUtil.debug(TAG,"CAMERA Permission is denied");
                        }
                    });
        }
    }

    private void openCameraReal(int requestCode) {
        //激活相机
        startActivityForResult(mActivity.getOpenCameraIntent(requestCode),requestCode);
        LogUtil.debug(TAG,"getExternalFilesDir = "+mActivity.getExternalFilesDir(null));
        LogUtil.debug(TAG,"getStorageDirectory = "+mActivity.getFilesDir());
    }

    /**
     * The gallery path is gated on READ_EXTERNAL_STORAGE in the same way the camera path is gated
     * on CAMERA.
     */
    private void getPhotoByZoom(int requestCode) {
        if (checkCameraPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            getPhotoByZoomReal(requestCode);
        } else {
            disposable = mActivity.mRxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            getPhotoByZoomReal(requestCode);
                        } else {
                            LogUtil.debug(TAG,"CAMERA Permission is denied");
                        }
                    });
        }
    }

    private void getPhotoByZoomReal(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent,requestCode);
    }

    /**
     * Checks whatever permission is passed in, so it serves both the camera path and the storage
     * path.
     */
    private boolean checkCameraPermission(String permission) {
        return mActivity.mRxPermissions.isGranted(permission);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG,"requestCode = "+requestCode+" - resultCode = "+(resultCode == Activity.RESULT_OK)+" - RESULT_PK = "+Activity.RESULT_OK);
        // The URI is taken from the result intent's data, as a gallery pick returns it. When that
        // is absent, as with camera results that carry no data, the code falls back to the
        // activity's getPicUri for this request code.
        Uri uri = null;
        if (data != null) {
            LogUtil.debug(TAG,"data uri = "+data.getData());
            uri = data.getData();
        }
        if (uri == null) {
            uri = mActivity.getPicUri(requestCode);
        }

        // Only RESULT_OK updates a slot, so a cancelled pick keeps the earlier photo and URI.
        // Request codes not listed here are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PERSONAL_ID_CARD_REQUEST_CODE_POSITIVE:{
                    // ImageView.setImageURI does not reload when given the same URI it already
                    // shows. Clearing it first forces a fresh decode when a new photo reuses the
                    // same URI.
                    binding.idPersonalJoinTypeMainPage.idJoinDataCameraIdCarPickerOne.setImageURI(null);
                    binding.idPersonalJoinTypeMainPage.idJoinDataCameraIdCarPickerOne.setImageURI(uri);
                    positiveUri = uri;
                    // Hides the tip that dataCommit showed when this side was missing.
                    binding.idPersonalJoinTypeMainPage.idJoinPersonalCardPositionTip.setVisibility(View.INVISIBLE);
                    break;
                }

                case PERSONAL_ID_CARD_REQUEST_CODE_NEGATIVE:{
                    binding.idPersonalJoinTypeMainPage.idJoinDataCameraIdCarPickerTwo.setImageURI(null);
                    binding.idPersonalJoinTypeMainPage.idJoinDataCameraIdCarPickerTwo.setImageURI(uri);
                    negativeUri = uri;
                    binding.idPersonalJoinTypeMainPage.idJoinPersonalCardNegativeTip.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        LogUtil.debug(TAG,"onDestroyView");
        // Disposing the pending permission subscription stops a late grant from launching a picker
        // after the binding has been cleared.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug(TAG,"onDestroy");
        binding = null;
    }
}
