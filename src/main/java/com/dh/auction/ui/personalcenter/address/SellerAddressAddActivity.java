/*
 * Lets a seller add, edit or delete an address, shipping-sender for address type 1 and return for
 * any other type, and sends the result back to the calling screen. onCreate reads the launch
 * extras, binds the views, sets up the fields for one of four edit modes, wires the listeners and
 * observes the view model. Any text change in the four fields re-runs validateAll without tips, so
 * the save button background follows validity. Save runs validateAll with tips and then either
 * updates the parsed address through the view model or submits a new one. Delete asks for
 * confirmation first, and each result the view model's LiveData publishes goes to onChangeResult.
 */
package com.dh.auction.ui.personalcenter.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.bean.BeanAddress;
import com.dh.auction.bean.DirectAddressTotalBean;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.DirectAddressAddBinding;
import app.popup.OrderCancelConfirmPopWindow;
import app.util2.KeyboardResizer;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TransferKeys;
import app.util2.ToastUtils;
import app.popup.AddressPopup;

/**
 * 直卖地址新增/修改页面（卖家）
 */
public class SellerAddressAddActivity extends BaseSellerAddressAddAc {

    /**
     * Switch for making this the default address; it feeds isPrimary on both save paths.
     */
    public SwitchCompat defaultAddressCheck;
    /**
     * Set from the launch extra; when no address is being edited, true selects mode 2 and forces
     * isPrimary 1 in submitAddress.
     */
    public boolean primaryFlag = false;
    /**
     * The address being edited, parsed from the JSON extra; null means a new address is being
     * added.
     */
    public DirectAddressTotalBean.DirectAddressBean addressBean;
    public AddAddressViewModel viewModel;
    /**
     * Region levels picked in addressPopup; each stays null until the user picks, and the save
     * paths then fall back to the bean's values or to empty strings.
     */
    public BeanAddress provinceAddress;
    public BeanAddress cityAddress;
    public BeanAddress countyAddress;
    public AddressPopup addressPopup;

    /**
     * Opens the screen for a result under requestCode; pass a null or blank changeAddressStr to
     * add and an address JSON string to edit, while a null activity does nothing.
     */
    public static void start(Activity activity, int requestCode, int addressType,
                             boolean primaryFlag, String changeAddressStr) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SellerAddressAddActivity.class);
        intent.putExtra(TransferKeys.addressTypeKey, addressType);
        intent.putExtra(TransferKeys.directAddressPrimaryKey, primaryFlag);
        intent.putExtra(TransferKeys.directAddressKey, changeAddressStr);
        activity.startActivityForResult(intent, requestCode);
    }

    public TextView titleText, deleteButton;
    public ImageView backImage;
    public ImageView pickArrowImage;
    public ImageView progressImage;
    public ConstraintLayout primaryCheckLayout;
    public TextView pickTitleText;
    public TextView detailTitleText;
    public ImageView detailDeleteImage;
    public TextView nameTitleText;
    public ImageView nameDeleteImage;
    public TextView phoneTitleText;
    public ImageView phoneDeleteImage;
    public EditText pickEditText;
    public EditText detailEditText;
    public EditText nameEditText;
    public EditText phoneEditText;
    public Button saveButton;
    public DirectAddressAddBinding binding;
    public OrderCancelConfirmPopWindow cancelPopup;

    /**
     * Hides the keyboard and does nothing more when no address is being edited. The popup is built
     * and styled once, then reused, but the listener is set again on every call. Confirming shows
     * progress and asks the view model to delete addressBean.id, and the outcome comes back
     * through onChangeResult.
     */
    public final void showDeleteConfirm() {
        inputKeyBoardDismiss(true);
        if (addressBean == null) {
            return;
        }
        if (cancelPopup == null) {
            cancelPopup = OrderCancelConfirmPopWindow.create(this);
            cancelPopup.setClippingDisabled();
            cancelPopup.setTitleText("删除该退货地址?")
                    .setContentText("")
                    .setContentVisible(false)
                    .setInnerWidth(315)
                    .setTitleTopMargin(30)
                    .setTitleGravity(true)
                    .setCancelTextColor(getResources().getColor(R.color.orange_FF4C00));
        }
        cancelPopup.setListener(confirm -> {
            if (confirm) {
                showProgress(true);
                viewModel.deleteDirectAddress(addressBean.id);
            }
        }).show(contentLayout);
    }

    /**
     * Receives every value the view model's LiveData publishes; a value arriving while the
     * activity is finishing is ignored. On success it sets result code 10085 and closes, and on
     * failure it only hides progress so the user can try again.
     */
    public final void onChangeResult(boolean success) {
        if (isFinishing()) {
            return;
        }
        showProgress(false);
        if (success) {
            setResult(10085);
            finish();
        }
    }

    public ConstraintLayout progressContainer;
    public ConstraintLayout contentLayout;

    /**
     * Shared by all four fields, so a change in any field refreshes the save button's look.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshSaveButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Stops if any field is null, so it is safe before bindInitView has run.
     */
    public final void removeTextWatchers() {
        if (textWatcher == null) {
            return;
        }
        if (pickEditText == null || detailEditText == null || nameEditText == null || phoneEditText == null) {
            return;
        }
        pickEditText.removeTextChangedListener(textWatcher);
        detailEditText.removeTextChangedListener(textWatcher);
        nameEditText.removeTextChangedListener(textWatcher);
        phoneEditText.removeTextChangedListener(textWatcher);
    }

    public final void setAddressPopupLoading() {
        if (addressPopup == null) {
            return;
        }
        addressPopup.setLoading(true);
    }

    /**
     * Only swaps between the full and half drawables; the button itself stays enabled, so a tap on
     * an invalid form still reaches onCommit and its tips.
     */
    public final void setSaveButtonBackground(boolean enable) {
        if (enable) {
            saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
        } else {
            saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
        }
    }

    /**
     * The pick field shows province, city and county joined by single spaces, while
     * provinceAddress and its siblings stay null, so updateExistingAddress reuses the bean's ids
     * and names unless the user picks again. Because initRes adds the watchers first, these
     * setText calls also refresh the save button.
     */
    public final void fillAddressFields() {
        if (addressBean == null) {
            return;
        }
        String address = addressBean.province + " " + addressBean.city + " " + addressBean.county;
        pickEditText.setText(address);
        detailEditText.setText(addressBean.address);
        nameEditText.setText(addressBean.contactName);
        phoneEditText.setText(addressBean.contactPhone);
        defaultAddressCheck.setChecked(addressBean.isPrimary == 1);
    }

    public final void bindInitView() {
        binding = DirectAddressAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        contentLayout = binding.contentLayout;
        backImage = binding.backImage;
        titleText = binding.titleText;
        deleteButton = binding.deleteButton;
        pickTitleText = binding.pickLayout.titleText;
        pickEditText = binding.pickLayout.contentEditText;
        pickArrowImage = binding.pickLayout.imageView;
        detailTitleText = binding.detailLayout.titleText;
        detailEditText = binding.detailLayout.contentEditText;
        nameTitleText = binding.nameLayout.titleText;
        nameEditText = binding.nameLayout.contentEditText;
        phoneTitleText = binding.phoneLayout.titleText;
        phoneEditText = binding.phoneLayout.contentEditText;
        detailDeleteImage = binding.detailLayout.addDeleteImage;
        nameDeleteImage = binding.nameLayout.addDeleteImage;
        phoneDeleteImage = binding.phoneLayout.addDeleteImage;
        primaryCheckLayout = binding.primaryCheckLayout;
        defaultAddressCheck = binding.defaultAddressCheck;
        progressContainer = binding.progressBinding.container;
        progressImage = binding.progressBinding.progressImage;
        saveButton = binding.saveButton;
    }

    /**
     * Used for new addresses. Unpicked region levels are sent as empty strings, and isPrimary is 1
     * when primaryFlag is set or the switch is on; for example, mode 2 always sends 1. The fields
     * go to the base class's addAddressByType with the type from the intent.
     */
    public final void submitAddress() {
        showProgress(true);
        String contactName = nameEditText.getText().toString();
        String contactPhone = phoneEditText.getText().toString();
        String provinceId = provinceAddress == null ? "" : provinceAddress.id;
        String provinceName = provinceAddress == null ? "" : provinceAddress.name;
        String cityId = cityAddress == null ? "" : cityAddress.id;
        String cityName = cityAddress == null ? "" : cityAddress.name;
        String countyId = countyAddress == null ? "" : countyAddress.id;
        String countyName = countyAddress == null ? "" : countyAddress.name;
        String address = detailEditText.getText().toString();
        int isPrimary = (primaryFlag || defaultAddressCheck.isChecked()) ? 1 : 0;
        addAddressByType(getAddressType(), contactName, contactPhone, provinceId, provinceName, cityId,
                cityName, countyId, countyName, address, isPrimary);
    }

    public final void addTextWatchers() {
        if (textWatcher == null) {
            return;
        }
        if (pickEditText == null || detailEditText == null || nameEditText == null || phoneEditText == null) {
            return;
        }
        pickEditText.addTextChangedListener(textWatcher);
        detailEditText.addTextChangedListener(textWatcher);
        nameEditText.addTextChangedListener(textWatcher);
        phoneEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Only checks that the pick text is non-blank; in edit mode the text written by
     * fillAddressFields already passes.
     */
    public final boolean isPickFilled() {
        return !TextUtil.isBlankOrNullString(pickEditText.getText().toString());
    }

    /**
     * Must run before initRes, because getEditMode reads addressBean and primaryFlag. If the JSON
     * fails to parse, addressBean stays null and the screen falls into add mode 2 or 3.
     */
    public final void getIntentData() {
        Intent intent = getIntent();
        String changeAddressStr = intent.getStringExtra(TransferKeys.directAddressKey);
        primaryFlag = intent.getBooleanExtra(TransferKeys.directAddressPrimaryKey, false);
        LogUtil.debug("DirectAddressAddActivity", "changeAddressStr = " + changeAddressStr);
        if (TextUtil.isBlankOrNullString(changeAddressStr)) {
            return;
        }
        try {
            addressBean = new Gson().fromJson(changeAddressStr, DirectAddressTotalBean.DirectAddressBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts 2 to 50 characters. The input filter lets up to 60 be typed, but anything from 51 to
     * 60 fails here. When the text is invalid but not blank, the clear icon shows even without
     * focus so the user can wipe it; when it is valid, the icon shows only while the field is
     * focused.
     */
    public final boolean validateDetail(boolean needTip) {
        String detail = detailEditText.getText().toString();
        if (TextUtil.isBlankOrNullString(detail) || detail.length() < 2 || detail.length() > 50) {
            if (needTip) {
                ToastUtils.showCenterToast("请填写详细地址，限制2~50字数");
            }
            if (TextUtil.isBlankOrNullString(detail)) {
                detailDeleteImage.setVisibility(View.INVISIBLE);
            } else {
                detailDeleteImage.setVisibility(View.VISIBLE);
            }
            return false;
        }
        if (detailEditText.isFocused()) {
            detailDeleteImage.setVisibility(View.VISIBLE);
        } else {
            detailDeleteImage.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    /**
     * Only the minimum of 2 is checked here; the limit of 15 comes from the length filter set in
     * initRes. When the name is invalid the clear icon is always hidden.
     */
    public final boolean validateName(boolean needTip) {
        String contactName = nameEditText.getText().toString();
        if (TextUtil.isBlankOrNullString(contactName) || contactName.length() < 2) {
            if (needTip) {
                if (getAddressType() == 1) {
                    ToastUtils.showCenterToast("请填写发货人姓名，限制2~15字数");
                } else {
                    ToastUtils.showCenterToast("请填写收货人姓名，限制2~15字数");
                }
            }
            nameDeleteImage.setVisibility(View.INVISIBLE);
            return false;
        }
        if (nameEditText.isFocused()) {
            nameDeleteImage.setVisibility(View.VISIBLE);
        } else {
            nameDeleteImage.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    /**
     * Creates viewModel and addressPopup, which setViewListener and observeResult need, so it must
     * run after bindInitView and before them. The pick field is not focusable, so a tap opens the
     * region popup instead of the keyboard.
     */
    public final void initRes() {
        saveButton.setEnabled(true);
        KeyboardResizer.attach(this);
        viewModel = new ViewModelProvider(this).get(AddAddressViewModel.class);
        addressPopup = new AddressPopup(this);
        pickTitleText.setText("地址");
        pickEditText.setHint("请选择省市区地址");
        pickEditText.setHintTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00));
        pickEditText.setFocusable(false);
        pickArrowImage.setVisibility(View.VISIBLE);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        progressImage.startAnimation(rotate);
        progressContainer.setBackgroundResource(R.color.transparent);
        showProgress(false);
        detailTitleText.setText("详细地址");
        detailEditText.setHint("填写详细地址，例:1号楼101");
        detailEditText.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
        // Caps detail input at 60 characters.
        InputFilter[] detailFilters = {new InputFilter.LengthFilter(60)};
        detailEditText.setFilters(detailFilters);
        if (getAddressType() == 1) {
            nameTitleText.setText("发货人");
            nameEditText.setHint("填写发货人姓名");
            phoneEditText.setHint("填写正确的发货人号码");
        } else {
            nameTitleText.setText("收货人");
            nameEditText.setHint("填写收货人姓名");
            phoneEditText.setHint("填写正确的收货人号码");
        }
        nameEditText.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
        InputFilter[] nameFilters = {new InputFilter.LengthFilter(15)};
        nameEditText.setFilters(nameFilters);
        phoneTitleText.setText("手机号");
        phoneEditText.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
        // Phone input is digits only and at most 11 characters.
        InputFilter[] phoneFilters = {new InputFilter.LengthFilter(11)};
        phoneEditText.setFilters(phoneFilters);
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Watchers are attached before fillAddressFields in the switch below, so prefilled text
        // updates the save button.
        addTextWatchers();
        final int editMode = getEditMode();
        defaultAddressCheck.setEnabled(true);
        switch (editMode) {
            case 0:
            case 1:
                // Mode 0 edits the default address, so its default switch row and delete button
                // are hidden; mode 1 shows both.
                primaryCheckLayout.setVisibility(editMode == 1 ? View.VISIBLE : View.INVISIBLE);
                deleteButton.setVisibility(editMode == 1 ? View.VISIBLE : View.INVISIBLE);
                if (getAddressType() == 1) {
                    titleText.setText("修改发货地址");
                } else {
                    titleText.setText("修改退回地址");
                }
                saveButton.setText("保存修改");
                fillAddressFields();
                break;
            case 2:
            case 3:
                // Mode 2 hides the switch because submitAddress already forces isPrimary 1; mode 3
                // lets the user choose.
                primaryCheckLayout.setVisibility(editMode == 3 ? View.VISIBLE : View.INVISIBLE);
                deleteButton.setVisibility(View.INVISIBLE);
                if (getAddressType() == 1) {
                    titleText.setText("新增发货地址");
                } else {
                    titleText.setText("新增退回地址");
                }
                saveButton.setText("保存地址");
                break;
            default:
                break;
        }
    }

    /**
     * Only blank and focus are handled here; whether a non-blank number is valid is left to
     * TextUtil.isMobileNumber. This check shows no tip, so onCommit adds the phone toast itself.
     */
    public final boolean validatePhone() {
        String mobile = phoneEditText.getText().toString();
        if (TextUtil.isBlankOrNullString(mobile)) {
            phoneDeleteImage.setVisibility(View.INVISIBLE);
            return false;
        }
        if (phoneEditText.isFocused()) {
            phoneDeleteImage.setVisibility(View.VISIBLE);
        } else {
            phoneDeleteImage.setVisibility(View.INVISIBLE);
        }
        return TextUtil.isMobileNumber(mobile);
    }

    /**
     * Reads the int extra, defaulting to 0. Type 1 selects the shipping-sender wording, and any
     * other value selects the receiver or return wording.
     */
    public final int getAddressType() {
        int addressType = 0;
        try {
            Intent intent = getIntent();
            addressType = intent.getIntExtra(TransferKeys.addressTypeKey, 0);
            LogUtil.debug("DirectAddressAddActivity", "addressType = " + addressType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressType;
    }

    /**
     * 0: 修改默认地址；1: 修改非默认地址；2: 新增默认地址；3: 新增地址
     */
    public final int getEditMode() {
        // Worked cases: a bean with isPrimary 1 gives 0 and with isPrimary 0 gives 1; with no
        // bean, primaryFlag true gives 2 and false gives 3.
        if (addressBean != null) {
            return addressBean.isPrimary == 1 ? 0 : 1;
        }
        return primaryFlag ? 2 : 3;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10083 answered with 10085 triggers this; the base class's confirm popup is
        // dismissed and the new address is submitted.
        if (requestCode == 10083 && resultCode == 10085) {
            getConfirmPopup().popDismiss();
            submitAddress();
        }
    }

    public final void onCommit() {
        // validateAll(true) already toasts for detail and name, but validatePhone does not, so the
        // phone tip is added here. A non-blank wrong number gets one message, and a blank number
        // gets a wording that depends on the address type.
        if (!validateAll(true)) {
            if (!validatePhone() || TextUtil.isBlankOrNullString(phoneEditText.getText().toString())) {
                if (!TextUtil.isBlankOrNullString(phoneEditText.getText().toString())) {
                    ToastUtils.showCenterToast("请输入正确的手机号码");
                } else {
                    if (getAddressType() == 1) {
                        ToastUtils.showCenterToast("请填写发货人手机号");
                    } else {
                        ToastUtils.showCenterToast("请输入手机号码");
                    }
                }
            }
            return;
        }
        // Modes 0 and 1 update the existing address; modes 2 and 3 create a new one.
        final int editMode = getEditMode();
        switch (editMode) {
            case 0:
            case 1:
                updateExistingAddress();
                break;
            case 2:
            case 3:
                saveNewAddress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: intent data before views, views before initRes, and initRes before
        // the listener and observer setup that need the popup and view model.
        super.onCreate(savedInstanceState);
        getIntentData();
        bindInitView();
        initRes();
        setViewListener();
        observeResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the shared watcher and calls setAddressPopupLoading, which puts the popup into
        // its loading state, before dropping the binding.
        removeTextWatchers();
        setAddressPopupLoading();
        binding = null;
    }

    public final void setViewListener() {
        backImage.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        deleteButton.setOnClickListener(v -> {
            showDeleteConfirm();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        pickEditText.setOnClickListener(v -> {
            inputKeyBoardDismiss(true);
            // Darkens the status bar while the popup is open; the popup's dismiss listener calls
            // setPopShowChangeStatusBar(false).
            setStatusBarHalfDarkColor(true);
            addressPopup.show(contentLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The address listener only stores the three picked levels. The title listener writes the
        // pick field, and that text change re-runs the save-button check through the watcher.
        addressPopup.setAddressListener((provinceBean, cityBean, countyBean) -> {
            provinceAddress = provinceBean;
            cityAddress = cityBean;
            countyAddress = countyBean;
        }).setTitleListener(title -> {
            pickEditText.setText(title);
        }).setOnDismissListener2(() -> {
            setPopShowChangeStatusBar(false);
        });
        saveButton.setOnClickListener(v -> {
            onCommit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        detailDeleteImage.setOnClickListener(v -> {
            detailEditText.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        nameDeleteImage.setOnClickListener(v -> {
            nameEditText.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        phoneDeleteImage.setOnClickListener(v -> {
            phoneEditText.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Losing or gaining focus re-runs the field's check without tips, mainly so its clear icon
        // follows the focus state.
        detailEditText.setOnFocusChangeListener((v, hasFocus) -> validateDetail(false));
        nameEditText.setOnFocusChangeListener((v, hasFocus) -> validateName(false));
        phoneEditText.setOnFocusChangeListener((v, hasFocus) -> validatePhone());
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            progressContainer.setVisibility(View.VISIBLE);
        } else {
            progressContainer.setVisibility(View.GONE);
        }
    }

    public final void saveNewAddress() {
        inputKeyBoardDismiss(true);
        submitAddress();
    }

    /**
     * Progress is shown before the null check. Ids and names for unpicked levels fall back to
     * addressBean's values, and type and id come from the bean rather than the intent. isPrimary
     * is 1 if the bean is already the default or the switch is on, so an address in mode 0 stays
     * the default.
     */
    public final void updateExistingAddress() {
        inputKeyBoardDismiss(true);
        showProgress(true);
        if (addressBean == null) {
            return;
        }
        int addressType = addressBean.addressType;
        int id = addressBean.id;
        String contactName = nameEditText.getText().toString();
        String contactPhone = phoneEditText.getText().toString();
        String provinceId = provinceAddress == null ? addressBean.provinceId : provinceAddress.id;
        String provinceName = provinceAddress == null ? addressBean.province : provinceAddress.name;
        String cityId = cityAddress == null ? addressBean.cityId : cityAddress.id;
        String cityName = cityAddress == null ? addressBean.city : cityAddress.name;
        String countyId = countyAddress == null ? addressBean.countyId : countyAddress.id;
        String countyName = countyAddress == null ? addressBean.county : countyAddress.name;
        String address = detailEditText.getText().toString();
        int isPrimary = (addressBean.isPrimary == 1 || defaultAddressCheck.isChecked()) ? 1 : 0;
        viewModel.changeDirectAddress(addressType, id, contactName, contactPhone, provinceId,
                provinceName, cityId, cityName, countyId, countyName, address, isPrimary);
    }

    public final void refreshSaveButton() {
        setSaveButtonBackground(validateAll(false));
    }

    /**
     * Bound to this activity's lifecycle, so results are only delivered while it is active.
     */
    public final void observeResult() {
        viewModel.getLiveData().observe(this, this::onChangeResult);
    }

    /**
     * Uses the non-short-circuit & so every field check runs each time and every clear icon is
     * updated, even after an earlier field fails. For example, with an empty pick field the
     * detail, name and phone icons still refresh.
     */
    public final boolean validateAll(boolean needTip) {
        boolean pickValid = isPickFilled();
        boolean allValid = pickValid & validateDetail(needTip);
        allValid = allValid & validateName(needTip);
        allValid = allValid & validatePhone();
        return allValid;
    }
}
