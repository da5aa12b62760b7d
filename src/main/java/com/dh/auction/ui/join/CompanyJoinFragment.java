/*
 * Collects a company's join details: the legal person's name and ID number, the company name, a
 * credit code, a referrer code and three photos (ID front, ID back, business licence). Each photo
 * tile opens a chooser popup that leads to the gallery or the camera once the needed permission is
 * held or granted. Results return through onActivityResult keyed by request code and are kept as
 * Uris. Focus-loss listeners and commit() share the same check methods. commit() validates in a
 * fixed order, packs everything into UploadFileInfo for CompanyJoinViewModel, and watches its
 * LiveData to dismiss progress and open MainActivity on success.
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
import com.dh.auction.databinding.FragmentLoginCompanyJoinBinding;
import com.dh.auction.view.pop.CameraOrPhoneZoomSelectorPopWindow;
import com.dh.auction.view.pop.ProgressPopWindow;

import io.reactivex.disposables.Disposable;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class CompanyJoinFragment extends JoinBaseFragment {

    public static final String TAG = "CompanyJoinFragment";

    private FragmentLoginCompanyJoinBinding binding;
    /**
     * Distinct request codes let onActivityResult tell the three tiles apart. They are also passed
     * to getOpenCameraIntent and getPicUri.
     */
    private static final int COMPANY_CORPORATION_ID_CARD_POSITIVE = 10017;
    private static final int COMPANY_CORPORATION_ID_CARD_NEGATIVE = 10018;
    private static final int COMPANY_BUSINESS_LICENCE = 10019;

    /**
     * Set only by a RESULT_OK result for the matching request code; commit refuses to proceed
     * while any of the three is null.
     */
    private Uri positiveUri;
    private Uri negativeUri;
    private Uri creditUri;

    /**
     * Holds only the most recent permission subscription, since each request overwrites it;
     * disposed in onDestroyView.
     */
    private Disposable disposable;

    private CompanyJoinViewModel companyJoinViewModel;

    /**
     * Gate for the LiveData observer, so only emissions that follow the current commit() call are
     * acted on.
     */
    private boolean committing;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginCompanyJoinBinding.inflate(inflater, container, false);
        companyJoinViewModel = new ViewModelProvider(this).get(CompanyJoinViewModel.class);
        init();
        return binding.getRoot();
    }

    private void init() {
        // Both the back image and the data text simply go back.
        binding.idJoinCompanyBackImage.setOnClickListener(v -> mActivity.onBackPressed());

        binding.idJoinCompanyDataText.setOnClickListener(v -> mActivity.onBackPressed());

        binding.idCompanyJoinTypeMainPage.idJoinDataCameraCorporationIdCarPickerOne.setOnClickListener(v -> {
            // Hides the keyboard before the chooser popup is shown over the form.
            mActivity.hideInputManager();

            CameraOrPhoneZoomSelectorPopWindow.getInstance(mActivity, mActivity.getWindowManager()).setOnButtonClickListener(type -> {
                // Popup type 0 opens the gallery and 1 opens the camera; any other value does
                // nothing.
                if (type == 0) {
                    getPhotoByZoom(COMPANY_CORPORATION_ID_CARD_POSITIVE);
                } else if (type == 1) {
                    openCamera(COMPANY_CORPORATION_ID_CARD_POSITIVE);
                }
            }).showPop(binding.idCompanyJoinMainLayout);

        });

        binding.idCompanyJoinTypeMainPage.idJoinDataCameraCorporationIdCarPickerTwo.setOnClickListener(v -> {
            mActivity.hideInputManager();

            CameraOrPhoneZoomSelectorPopWindow.getInstance(mActivity, mActivity.getWindowManager()).setOnButtonClickListener(type -> {
                if (type == 0) {
                    getPhotoByZoom(COMPANY_CORPORATION_ID_CARD_NEGATIVE);
                } else if (type == 1) {
                    openCamera(COMPANY_CORPORATION_ID_CARD_NEGATIVE);
                }
            }).showPop(binding.idCompanyJoinMainLayout);
        });

        binding.idCompanyJoinTypeMainPage.idJoinDataCameraBusinessLicencePicker.setOnClickListener(v -> {
            mActivity.hideInputManager();

            CameraOrPhoneZoomSelectorPopWindow.getInstance(mActivity, mActivity.getWindowManager()).setOnButtonClickListener(type -> {
                if (type == 0) {
                    getPhotoByZoom(COMPANY_BUSINESS_LICENCE);
                } else if (type == 1) {
                    openCamera(COMPANY_BUSINESS_LICENCE);
                }
            }).showPop(binding.idCompanyJoinMainLayout);

        });

        binding.idCompanyJoinTypeMainPage.idLoginCommitCompanyDataButton.setOnClickListener(v -> commit());

        setFocusChangeListener();
    }

    private void setFocusChangeListener() {

        // Each field follows the same pattern: its error tip is hidden on focus and shown on blur
        // only if its check fails.
        binding.idCompanyJoinTypeMainPage.idLoginJoinCompanyDataRealNameEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.idCompanyJoinTypeMainPage.idJoinCompanyLeaderNameInputTip.setVisibility(View.INVISIBLE);
            } else {
                if (!checkNameLegal()) {
                    binding.idCompanyJoinTypeMainPage.idJoinCompanyLeaderNameInputTip.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.idCompanyJoinTypeMainPage.idLoginJoinCompanyDataIdNumberEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.idCompanyJoinTypeMainPage.idJoinCompanyLeaderIdCardInputTip.setVisibility(View.INVISIBLE);
            } else {
                if (!checkIdCardLegal()) {
                    binding.idCompanyJoinTypeMainPage.idJoinCompanyLeaderIdCardInputTip.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.idCompanyJoinTypeMainPage.idLoginJoinCompanyRealNameEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.idCompanyJoinTypeMainPage.idJoinCompanyNaInputTip.setVisibility(View.INVISIBLE);
            } else {
                if (!checkCompanyNameLegal()) {
                    binding.idCompanyJoinTypeMainPage.idJoinCompanyNaInputTip.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.idCompanyJoinTypeMainPage.idLoginJoinCreditCodeEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.idCompanyJoinTypeMainPage.idJoinCreditCodeInputTip.setVisibility(View.INVISIBLE);
            } else {
                if (!checkCreditLegal()) {
                    binding.idCompanyJoinTypeMainPage.idJoinCreditCodeInputTip.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private boolean checkNameLegal() {

        String name = binding.idCompanyJoinTypeMainPage.idLoginJoinCompanyDataRealNameEdit.getText().toString();
        if (TextUtil.isBlankOrNullString(name)) {
            return false;
        }
        return true;
    }

    private boolean checkIdCardLegal() {
        String idCard = binding.idCompanyJoinTypeMainPage.idLoginJoinCompanyDataIdNumberEdit.getText().toString();
        if (TextUtil.isBlankOrNullString(idCard)) {
            return false;
        }

        // The ID number must be exactly 18 characters long and pass TextUtil.isAlphanumeric, so a
        // 17-character entry fails before the character check runs.
        if (idCard.length() != 18 || !TextUtil.isAlphanumeric(idCard)) {
            return false;
        }
        return true;
    }

    private boolean checkCompanyNameLegal() {
        String name = binding.idCompanyJoinTypeMainPage.idLoginJoinCompanyRealNameEdit.getText().toString();
        if (TextUtil.isBlankOrNullString(name)) {
            return false;
        }


        return true;
    }

    private boolean checkCreditLegal() {
        String creditCode = binding.idCompanyJoinTypeMainPage.idLoginJoinCreditCodeEdit.getText().toString();
        if (TextUtil.isBlankOrNullString(creditCode)) {
            return false;
        }

        // Unlike the ID number, the credit code has no length rule, only the blank and
        // alphanumeric checks.
        if (!TextUtil.isAlphanumeric(creditCode)) {
            return false;
        }
        return true;
    }

    /**
     * Accepts any referrer text, including an empty one.
     */
    private boolean checkReferrerCodeLegal() {
        return true;
    }

    private void commit() {

        // The phone number from the logged-in user is required for the upload, so a missing user
        // or phone stops before any field checks.
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo == null) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        if (TextUtil.isBlankOrNullString(userInfo.phone)) {
            ToastUtils.showCenterToast("获取登录信息失败!");
            return;
        }


        // Checks run in form order and stop at the first failure, showing its toast and tip. For
        // example, with a blank name and a bad ID, only the name tip appears.
        if (!checkNameLegal()) {
            ToastUtils.showCenterToast("请输入法人姓名");
            binding.idCompanyJoinTypeMainPage.idJoinCompanyLeaderNameInputTip.setVisibility(View.VISIBLE);
            return;
        }

        if (!checkIdCardLegal()) {
            ToastUtils.showCenterToast("请输入法人身份证号");
            binding.idCompanyJoinTypeMainPage.idJoinCompanyLeaderIdCardInputTip.setVisibility(View.VISIBLE);
            return;
        }


        if (!checkCompanyNameLegal()) {
            ToastUtils.showCenterToast("请输入公司名称");
            binding.idCompanyJoinTypeMainPage.idJoinCompanyNaInputTip.setVisibility(View.VISIBLE);
            return;
        }


        if (!checkCreditLegal()) {
            ToastUtils.showCenterToast("请输入社会统一信用代码");
            binding.idCompanyJoinTypeMainPage.idJoinCreditCodeInputTip.setVisibility(View.VISIBLE);
            return;
        }

        if (!checkReferrerCodeLegal()) {
            ToastUtils.showCenterToast("邀请码输入有误，请重新输入");
            return;
        }

        // Photos are checked only after all text fields pass.
        if (positiveUri == null) {
            ToastUtils.showCenterToast("请上传身份证照片面");
            binding.idCompanyJoinTypeMainPage.idJoinIdCardPositivePicTip.setVisibility(View.VISIBLE);
            return;
        }

        if (negativeUri == null) {
            ToastUtils.showCenterToast("请上传身份证照国徽面");
            binding.idCompanyJoinTypeMainPage.idJoinIdCardNegativePicTip.setVisibility(View.VISIBLE);
            return;
        }

        if (creditUri == null) {
            ToastUtils.showCenterToast("请上传营业执照");
            binding.idCompanyJoinTypeMainPage.idJoinBusinessLicencePicTip.setVisibility(View.VISIBLE);
            return;
        }

        UploadFileInfo uploadFileInfo = new UploadFileInfo();
        uploadFileInfo.phone = userInfo.phone;
        uploadFileInfo.realName = binding.idCompanyJoinTypeMainPage.idLoginJoinCompanyDataRealNameEdit.getText().toString();
        uploadFileInfo.idCard = binding.idCompanyJoinTypeMainPage.idLoginJoinCompanyDataIdNumberEdit.getText().toString();
        uploadFileInfo.companyName = binding.idCompanyJoinTypeMainPage.idLoginJoinCompanyRealNameEdit.getText().toString();
        uploadFileInfo.creditCarNum = binding.idCompanyJoinTypeMainPage.idLoginJoinCreditCodeEdit.getText().toString();
        // Each stored Uri is turned into a file through FileUtil.uriToFile before the request is
        // made.
        uploadFileInfo.positiveUri = FileUtil.uriToFile(mActivity, positiveUri);
        uploadFileInfo.negativeUri = FileUtil.uriToFile(mActivity, negativeUri);
        uploadFileInfo.creditUri = FileUtil.uriToFile(mActivity, creditUri);
        uploadFileInfo.referrer = binding.idCompanyJoinTypeMainPage.idLoginJoinCompanyReferrerEdit.getText().toString();

        // The progress popup is shown before the request and is dismissed only by the observer
        // below.
        ProgressPopWindow popWindow = ProgressPopWindow.getInstance(mActivity).setDesc("正在上传照片，请稍后...").show(binding.getRoot());
        // Kept false while the observer is replaced, because LiveData sends an already-set value
        // (from an earlier commit) to a new observer right away. removeObservers also stops
        // observers piling up across repeated commits.
        committing = false;
        companyJoinViewModel.getLiveData().removeObservers(getViewLifecycleOwner());
        companyJoinViewModel.getLiveData().observe(getViewLifecycleOwner(), status -> {
            if (!committing) {
                return;
            }
            // Reset first, so any later emission is ignored until the next commit.
            committing = false;

            LogUtil.debug(TAG, "success = " + status);
            popWindow.dismiss();
            // On failure the popup is dismissed and the form stays open for another try.
            if (status) {
                // Updates the UserInfo object returned by BaseApplication.getUserInfo() before
                // leaving the page.
                userInfo.status = 3;
                ToastUtils.showCenterToast(getResources().getString(R.string.string_232));
                jumpToPage();
            }

        });
        // Set just before the call, so an emission produced by this request passes the gate.
        committing = true;

        // First join from this form: not an update; the submitter is the legal person (0, as JoinAc).
        companyJoinViewModel.JoinByCompany(uploadFileInfo, false, 0);
    }

    private void jumpToPage() {
        // Calls getForResult on the host activity, then opens MainActivity and finishes the host.
        mActivity.getForResult();
        Intent intent = new Intent(mActivity,MainActivity.class);
        startActivity(intent);
        mActivity.finish();
    }

    private void openCamera(int Code) {
        if (checkCameraPermission(Manifest.permission.CAMERA)) {
            openCameraReal(Code);
        } else {
            // requestEach emits a result for the camera permission; a grant opens the camera, and
            // a denial is only logged.
            disposable = mActivity.mRxPermissions
                    .requestEach(Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            openCameraReal(Code);

                        } else {
                            LogUtil.debug(TAG, "CAMERA Permission is denied");
                        }
                    });
        }

    }

    private void openCameraReal(int Code) {
        startActivityForResult(mActivity.getOpenCameraIntent(Code), Code);
    }

    /**
     * The parameter TAG is the request code and hides the class field of the same name, which is
     * why the log call below names CompanyJoinFragment.TAG.
     */
    private void getPhotoByZoom(int TAG) {
        // Gallery access is gated on READ_EXTERNAL_STORAGE, using the same helper as the camera
        // path.
        if (checkCameraPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            getPhotoByZoomReal(TAG);
        } else {
            disposable = mActivity.mRxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
                if (permission.granted) {
                    getPhotoByZoomReal(TAG);
                } else {
                    LogUtil.debug(CompanyJoinFragment.TAG, "CAMERA Permission is denied");
                }
            });
        }

    }

    private void getPhotoByZoomReal(int TAG) {
        // ACTION_PICK over MediaStore images returns the chosen picture's Uri in the result's
        // data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, TAG);
    }

    private boolean checkCameraPermission(String permission) {
        // Checks whatever permission is passed in, not only the camera one.
        return mActivity.mRxPermissions.isGranted(permission);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "requestCode = " + requestCode + "- " + resultCode);
        Uri uri = null;
        // Gallery picks carry the Uri in data. When there is none, as can happen after a camera
        // capture, the Uri comes from mActivity.getPicUri(requestCode).
        if (data != null) {
            uri = data.getData();
        }

        if (uri == null) {
            uri = mActivity.getPicUri(requestCode);

        }
        // Cancelled or failed results leave the stored Uri and the shown image unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case COMPANY_CORPORATION_ID_CARD_POSITIVE:
                    // Clearing the image first forces a reload, because ImageView skips
                    // setImageURI when given the Uri it already shows, as happens when a photo is
                    // retaken into the same file.
                    binding.idCompanyJoinTypeMainPage.idJoinDataCameraCorporationIdCarPickerOne.setImageURI(null);
                    binding.idCompanyJoinTypeMainPage.idJoinDataCameraCorporationIdCarPickerOne.setImageURI(uri);
                    positiveUri = uri;
                    binding.idCompanyJoinTypeMainPage.idJoinIdCardPositivePicTip.setVisibility(View.INVISIBLE);
                    break;
                case COMPANY_CORPORATION_ID_CARD_NEGATIVE:
                    binding.idCompanyJoinTypeMainPage.idJoinDataCameraCorporationIdCarPickerTwo.setImageURI(null);
                    binding.idCompanyJoinTypeMainPage.idJoinDataCameraCorporationIdCarPickerTwo.setImageURI(uri);
                    negativeUri = uri;
                    binding.idCompanyJoinTypeMainPage.idJoinIdCardNegativePicTip.setVisibility(View.INVISIBLE);
                    break;
                case COMPANY_BUSINESS_LICENCE:
                    binding.idCompanyJoinTypeMainPage.idJoinDataCameraBusinessLicencePicker.setImageURI(null);
                    binding.idCompanyJoinTypeMainPage.idJoinDataCameraBusinessLicencePicker.setImageURI(uri);
                    creditUri = uri;
                    binding.idCompanyJoinTypeMainPage.idJoinBusinessLicencePicTip.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view binding and disposes any pending permission subscription, so its
        // callback cannot open the camera or gallery after the view is gone.
        binding = null;

        if (disposable != null) {
            disposable.dispose();
        }
    }
}
