/*
 * Drives a form that adds, edits or deletes a return address, in one of four modes chosen from the
 * intent extras. readIntentExtras parses an optional JSON address and a default flag, and
 * getAddressMode derives the mode from them. initViews uses the mode to set the title, button
 * text, visibility of the delete and default controls, and whether the fields are prefilled. Text
 * and focus changes run the per-field validators, which toggle clear icons and recolor the save
 * button. Saving or deleting goes through the view model and shows the loading overlay, and the
 * observed LiveData result closes the screen only on success.
 */
package com.dh.auction.ui.personalcenter.address;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.BeanAddress;
import com.dh.auction.bean.DirectAddressTotalBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.TransferKeys;

import com.google.gson.Gson;

import databinding.ActivityAddAddressBinding;
import databinding.IncludeFieldBinding;
import databinding.IncludeLoadingBinding;

import app.popup.AddressPopup;
import app.popup.OrderCancelConfirmPopWindow;

import app.util2.ToastUtils;
import app.util.LogUtils;
import app.util2.TextUtil;

/**
 * Description:新增/编辑/设置默认退货地址
 */
public class DirectAddressAddActivity extends BaseStatusActivity {

    /**
     * Created in initViews and observed in observeResult, so observeResult must run after
     * initViews.
     */
    public AddAddressViewModel viewModel;
    /**
     * The address being edited, parsed from the intent. Null means the screen is adding an
     * address, and getAddressMode, fillAddressFields, the update path and deletion all branch on
     * it.
     */
    public DirectAddressTotalBean.DirectAddressBean originalAddress;
    /**
     * Intent flag that, when no address is passed, selects mode 2 over mode 3 and makes the new
     * address be submitted as primary.
     */
    public boolean isDefault = false;
    public AddressPopup addressPicker;
    public OrderCancelConfirmPopWindow deleteDialog;
    /**
     * Set together by the picker callback and null until the user picks a region. While null,
     * submitting falls back to the original address's region or to empty strings.
     */
    public BeanAddress selectedProvince;
    public BeanAddress selectedCity;
    public BeanAddress selectedCounty;
    public ActivityAddAddressBinding binding;
    public ConstraintLayout addressContainer;
    public ImageView backButton;
    public TextView titleView;
    public TextView deleteView;
    public TextView addressLabel;
    public EditText addressInput;
    public ImageView arrowIcon;
    public TextView detailLabel;
    public EditText detailInput;
    public TextView contactNameLabel;
    public EditText contactNameInput;
    public TextView phoneLabel;
    public EditText phoneInput;
    public ImageView clearDetailIcon;
    public ImageView clearNameIcon;
    public ImageView clearPhoneIcon;
    public ConstraintLayout defaultLayout;
    public SwitchCompat defaultSwitch;
    public Button saveButton;
    public ConstraintLayout loadingLayout;
    public ImageView loadingIcon;
    /**
     * One shared watcher is attached to all four inputs, so any edit re-runs the full form check
     * and recolors the save button.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshSaveButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras must come first because initViews reads originalAddress and isDefault
        // through getAddressMode. bindViews must precede initViews because initViews dereferences
        // the bound views.
        readIntentExtras();
        bindViews();
        initViews();
        setViewListener();
        observeResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the shared watcher and closes the picker so neither is left pointing at this
        // activity.
        removeTextWatchers();
        dismissAddressPicker();
        binding = null;
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        String changeAddressStr = intent.getStringExtra(TransferKeys.directAddressKey);
        isDefault = intent.getBooleanExtra(TransferKeys.directAddressPrimaryKey, false);
        LogUtils.debugTagged("DirectAddressAddActivity", "changeAddressStr = " + changeAddressStr);
        // A blank or missing extra, or JSON that Gson cannot parse, leaves originalAddress null,
        // which puts the screen into an add mode.
        if(!TextUtil.isBlankOrNullString(changeAddressStr)){
            try {
                originalAddress = new Gson().fromJson(changeAddressStr, DirectAddressTotalBean.DirectAddressBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates the layout and copies the views out of the binding. The address, detail, name and
     * phone rows reuse one included field layout, so each has its own label, input and clear icon
     * under its include.
     */
    public final void bindViews() {
        binding = ActivityAddAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        addressContainer = binding.clRoot;
        backButton = binding.ivBack;
        titleView = binding.tvTitle;
        deleteView = binding.tvDelete;
        addressLabel = binding.includeAddress.tvLabel;
        addressInput = binding.includeAddress.etContent;
        arrowIcon = binding.includeAddress.ivArrow;
        detailLabel = binding.includeDetail.tvLabel;
        detailInput = binding.includeDetail.etContent;
        contactNameLabel = binding.includeName.tvLabel;
        contactNameInput = binding.includeName.etContent;
        phoneLabel = binding.includePhone.tvLabel;
        phoneInput = binding.includePhone.etContent;
        clearDetailIcon = binding.includeDetail.ivClear;
        clearNameIcon = binding.includeName.ivClear;
        clearPhoneIcon = binding.includePhone.ivClear;
        defaultLayout = binding.clDefault;
        defaultSwitch = binding.switchDefault;
        IncludeLoadingBinding loadingBinding = binding.includeLoading;
        loadingLayout = loadingBinding.clLoading;
        loadingIcon = loadingBinding.ivLoading;
        saveButton = binding.btnSave;
    }

    public final void initViews() {
        //设置保存按钮的点击状态
        saveButton.setEnabled(true);
        setStatusBarColor(false);
        viewModel = new ViewModelProvider(this).get(AddAddressViewModel.class);

        addressPicker = new AddressPopup(this);

        addressLabel.setText("地址");
        addressInput.setHint("选择收货地址");
        addressInput.setHintTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00));
        // Non-focusable so a tap fires the click listener that opens the picker instead of a
        // keyboard. Its text changes only through the picker's title callback or
        // fillAddressFields.
        addressInput.setFocusable(false);
        arrowIcon.setVisibility(View.VISIBLE);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        loadingIcon.startAnimation(rotate);
        loadingLayout.setBackgroundResource(R.color.transparent);
        // The rotation runs on the loading icon from the start, so the overlay's visibility alone
        // decides whether the spinner is seen.
        showLoading(false);
        detailLabel.setText("详细地址");
        detailInput.setHint("填写详细地址，例:1号楼101");
        detailInput.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
        contactNameLabel.setText("收货人");
        contactNameInput.setHint("填写收货人姓名");
        contactNameInput.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
        phoneLabel.setText("手机号");
        phoneInput.setHint("填写正确的收货人号码");
        phoneInput.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
        // Caps input at 11 characters. The number input type brings up a digit keyboard, but the
        // format is still checked by TextUtil.isMobileNumber.
        InputFilter[] phoneFilters = new InputFilter[1];
        phoneFilters[0] = new InputFilter.LengthFilter(11);
        phoneInput.setFilters(phoneFilters);
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Watchers are attached before the mode switch, so the prefill in modes 0 and 1 fires them
        // and the save button's look matches the prefilled values at once.
        addTextWatchers();
        defaultSwitch.setEnabled(true);
        //不同的页面类型，右上角的删除按钮是否展示，同时展示不同的标题和按钮文字
        switch (getAddressMode()){
            case 0:
                defaultLayout.setVisibility(View.INVISIBLE);
                deleteView.setVisibility(View.INVISIBLE);
                titleView.setText("修改默认地址");
                saveButton.setText("保存修改");
                fillAddressFields();
                break;
            case 1://编辑地址
                defaultLayout.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                titleView.setText("修改地址");
                saveButton.setText("保存修改");
                fillAddressFields();
                break;
            case 2:
                defaultLayout.setVisibility(View.INVISIBLE);
                deleteView.setVisibility(View.INVISIBLE);
                titleView.setText("新增默认地址");
                saveButton.setText("保存地址");
                break;
            case 3://新增地址
                defaultLayout.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.INVISIBLE);
                titleView.setText("新增地址");
                saveButton.setText("保存地址");
                break;
            default:
                break;
        }
    }

    public final void setViewListener() {
        backButton.setOnClickListener(this::onBackClicked);
        deleteView.setOnClickListener(this::onDeleteClicked);
        addressInput.setOnClickListener(this::onAddressPickerClicked);
        // The picker reports the chosen regions and, separately, the text for the address field;
        // setting that text fires the shared watcher. The dismiss hook undoes the status bar
        // change made when the picker opens.
        addressPicker.setAddressListener(this::setSelectedAddress).setTitleListener(this::setAddressText).setOnDismissListener2(this::onPickerDismissed);
        saveButton.setOnClickListener(this::onSaveClicked);
        clearDetailIcon.setOnClickListener(this::onClearDetailClicked);
        clearNameIcon.setOnClickListener(this::onClearNameClicked);
        clearPhoneIcon.setOnClickListener(this::onClearPhoneClicked);
        detailInput.setOnFocusChangeListener(this::onDetailFocusChanged);
        contactNameInput.setOnFocusChangeListener(this::onNameFocusChanged);
        phoneInput.setOnFocusChangeListener(this::onPhoneFocusChanged);

    }

    public final void observeResult(){
        // Every posted result, whether from add, update or delete, goes to finishWithResult.
        viewModel.getLiveData().observe(this, this::onSubmitResult);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDeleteClicked(View view) {
        showDeleteDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAddressPickerClicked(View view) {
        inputKeyBoardDismiss(true);
        // Paired with the false call in onPickerDismissed.
        setPopShowChangeStatusBar(true);
        addressPicker.show(addressContainer);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called by the picker; all three levels are replaced together.
     */
    private void setSelectedAddress(BeanAddress province, BeanAddress city, BeanAddress county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    private void setAddressText(String address) {
        addressInput.setText(address);
    }

    private void onPickerDismissed() {
        setPopShowChangeStatusBar(false);
    }

    @SensorsDataInstrumented
    private void onSaveClicked(View view) {
        submitAddress();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearDetailClicked(View view) {
        detailInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearNameClicked(View view) {
        contactNameInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearPhoneClicked(View view) {
        phoneInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Rerunning the validator on focus change shows the clear icon only while the field has both
     * focus and text, and hides it when focus leaves.
     */
    private void onDetailFocusChanged(View v, boolean hasFocus) {
        validateDetailAddress();
    }

    private void onNameFocusChanged(View v, boolean hasFocus) {
        validateContactName();
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        validatePhone();
    }

    /**
     * Runs from the delete dialog, which showDeleteDialog only opens when originalAddress is
     * non-null.
     */
    private void onDeleteConfirmed(boolean confirmed){
        if(confirmed){
            showLoading(true);
            viewModel.deleteDirectAddress(originalAddress.id);
        }
    }

    private void onSubmitResult(Boolean success) {
        finishWithResult(success);
    }

    /**
     * Only changes the button background. The button stays enabled, so submitAddress checks
     * validity again.
     */
    public final void refreshSaveButton() {
        updateSaveButton(isFormValid());
    }

    public final boolean isFormValid() {
        // Uses the non-short-circuit & so every validator runs and updates its clear icon even
        // after one fails. With &&, a blank address would stop the check early and leave the other
        // icons stale.
        return isAddressFilled() & validateDetailAddress() & validateContactName() & validatePhone();
    }

    public final boolean isAddressFilled() {
        return !TextUtil.isBlankOrNullString(addressInput.getText().toString());
    }

    /**
     * Returns whether the detail field has non-blank text. It hides the clear icon when the field
     * is blank and otherwise shows it only while the field is focused; validateContactName follows
     * the same rule.
     */
    public final boolean validateDetailAddress() {
        String content = detailInput.getText().toString();
        if (TextUtil.isBlankOrNullString(content)) {
            clearDetailIcon.setVisibility(View.INVISIBLE);
            return false;
        }
        if (detailInput.isFocused()) {
            clearDetailIcon.setVisibility(View.VISIBLE);
        } else {
            clearDetailIcon.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    public final boolean validateContactName() {
        String content = contactNameInput.getText().toString();
        if (TextUtil.isBlankOrNullString(content)) {
            clearNameIcon.setVisibility(View.INVISIBLE);
            return false;
        }
        if (contactNameInput.isFocused()) {
            clearNameIcon.setVisibility(View.VISIBLE);
        } else {
            clearNameIcon.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    public final boolean validatePhone() {
        String phone = phoneInput.getText().toString();
        if (TextUtil.isBlankOrNullString(phone)) {
            clearPhoneIcon.setVisibility(View.INVISIBLE);
            return false;
        }
        if (phoneInput.isFocused()) {
            clearPhoneIcon.setVisibility(View.VISIBLE);
        } else {
            clearPhoneIcon.setVisibility(View.INVISIBLE);
        }
        // Clear-icon visibility depends only on non-blank text and focus. A focused, non-blank
        // number that fails isMobileNumber therefore still shows the icon while this returns
        // false.
        return TextUtil.isMobileNumber(phone);
    }

    /**
     * The keyboard is closed first. The method returns when no address is loaded, so deletion only
     * happens in the edit modes.
     */
    public final void showDeleteDialog() {
        inputKeyBoardDismiss(true);
        if (originalAddress == null) {
            return;
        }

        // Built and styled once, then reused; the listener is set again each time before the
        // dialog is shown.
        if (deleteDialog == null) {
            deleteDialog = OrderCancelConfirmPopWindow.create(this);
            deleteDialog.setTitleText("删除该退货地址?")
                    .setContentText("")
                    .setContentVisible(false)
                    .setInnerWidth(315)
                    .setTitleTopMargin(30)
                    .setTitleBold(true)
                    .setCancelTextColor(getResources().getColor(R.color.orange_FF4C00));
        }
        deleteDialog.setListener(this::onDeleteConfirmed).show(addressContainer);
    }

    /**
     * Only a bad phone number gets a message. For example, a valid phone with a blank detail
     * address fails isFormValid, passes validatePhone, and returns silently.
     */
    public final void submitAddress() {
        if (!isFormValid()) {
            if (!validatePhone()) {
                ToastUtils.showToast("请输入正确的手机号码");
                return;
            }
            return;
        }

        // Modes 0 and 1 have an originalAddress and update it; modes 2 and 3 create a new address.
        switch (getAddressMode()){
            case 0:
            case 1:
                submitUpdatedAddress();
                break;
            case 2:
            case 3:
                submitNewAddress();
                break;
            default:
                break;
        }
    }

    /**
     * 提交修改后的地址
     */
    public final void submitUpdatedAddress(){
        inputKeyBoardDismiss(true);
        showLoading(true);
        if(originalAddress == null){
            return;
        }

        // Each region level falls back on its own to the original address's id and name when the
        // picker has not set that level.
        int id = originalAddress.id;
        String contactName = contactNameInput.getText().toString();
        String contactPhone = phoneInput.getText().toString();
        String provinceId = selectedProvince != null ? selectedProvince.id : originalAddress.provinceId;
        String provinceName = selectedProvince != null ? selectedProvince.name : originalAddress.province;
        String cityId = selectedCity != null ? selectedCity.id : originalAddress.cityId;
        String cityName = selectedCity != null ? selectedCity.name : originalAddress.city;
        String countyId = selectedCounty != null ? selectedCounty.id : originalAddress.countyId;
        String countyName = selectedCounty != null ? selectedCounty.name : originalAddress.county;
        String detailAddress = detailInput.getText().toString();
        // A primary address is always sent as primary: original isPrimary 1 with the switch off
        // still gives 1. Original 0 gives 1 only when the switch is on.
        int isPrimary = originalAddress.isPrimary == 1 || defaultSwitch.isChecked() ? 1 : 0;
        viewModel.changeDirectAddress(originalAddress.addressType, id, contactName, contactPhone, provinceId, provinceName, cityId, cityName, countyId, countyName, detailAddress, isPrimary);
    }

    /**
     * 提交新增的地址
     */
    public final void submitNewAddress(){
        inputKeyBoardDismiss(true);
        showLoading(true);
        String contactName = contactNameInput.getText().toString();
        String contactPhone = phoneInput.getText().toString();
        // With no region picked these become empty strings. isAddressFilled checks only the
        // address text, which in the add modes only the picker sets.
        String provinceId = selectedProvince != null ? selectedProvince.id : "";
        String provinceName = selectedProvince != null ? selectedProvince.name : "";
        String cityId = selectedCity != null ? selectedCity.id : "";
        String cityName = selectedCity != null ? selectedCity.name : "";
        String countyId = selectedCounty != null ? selectedCounty.id : "";
        String countyName = selectedCounty != null ? selectedCounty.name : "";
        String detailAddress = detailInput.getText().toString();
        // In mode 2 the switch row is hidden, so isDefault alone makes this 1; in mode 3 the value
        // follows the switch.
        int isPrimary = isDefault || defaultSwitch.isChecked() ? 1 : 0;
        viewModel.addDirectAddress(0, contactName, contactPhone,
                provinceId, provinceName, cityId,
                cityName, countyId, countyName,
                detailAddress, isPrimary);
    }

    /**
     * The null checks let this run safely before bindViews has assigned the inputs.
     */
    public final void removeTextWatchers() {
        if (textWatcher == null
                || addressInput == null
                || detailInput == null
                || contactNameInput == null
                || phoneInput == null) {
            return;
        }
        addressInput.removeTextChangedListener(textWatcher);
        detailInput.removeTextChangedListener(textWatcher);
        contactNameInput.removeTextChangedListener(textWatcher);
        phoneInput.removeTextChangedListener(textWatcher);
    }

    public final void addTextWatchers() {
        if (textWatcher == null
                || addressInput == null
                || detailInput == null
                || contactNameInput == null
                || phoneInput == null) {
            return;
        }
        addressInput.addTextChangedListener(textWatcher);
        detailInput.addTextChangedListener(textWatcher);
        contactNameInput.addTextChangedListener(textWatcher);
        phoneInput.addTextChangedListener(textWatcher);
    }

    public final void dismissAddressPicker() {
        if (addressPicker == null) {
            return;
        }
        addressPicker.dismiss();
    }

    /**
     * Only the background changes: the full gradient when the form is valid, the half variant
     * otherwise.
     */
    public final void updateSaveButton(boolean isEnable) {
        if (isEnable) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient);
            saveButton.setBackground(drawable);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half);
            saveButton.setBackground(drawable);
        }
    }

    /**
     * 该方法作用于编辑地址，用于展示原始地址信息
     */
    public final void fillAddressFields() {
        if (originalAddress == null) {
            return;
        }
        // Joins province, city and county with single spaces to form the text of the non-editable
        // address field.
        StringBuilder addressSb = new StringBuilder();
        addressSb.append(originalAddress.province).append(" ").append(originalAddress.city).append(" ").append(originalAddress.county);
        addressInput.setText(addressSb.toString());
        detailInput.setText(originalAddress.address);
        contactNameInput.setText(originalAddress.contactName);
        phoneInput.setText(originalAddress.contactPhone);
        // In mode 0 this is always true, and the switch row is hidden there.
        defaultSwitch.setChecked(originalAddress.isPrimary == 1);
    }

    /**
     * Loading is always hidden. On failure the screen stays open with the entered values so the
     * user can retry.
     */
    public final void finishWithResult(boolean success) {
        showLoading(false);
        if (success) {
            // Tells the calling screen that a change was made, using the code defined on
            // DirectAddressListActivity.
            setResult(DirectAddressListActivity.RESULT_CODE);
            finish();
        }
    }

    public final void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }
    /**
     * 0：修改默认地址
     * 1：编辑地址
     * 2：设置新增的地址为默认地址
     * 3：新增地址
     */
    public final int getAddressMode() {
        // The mode depends first on whether an address was passed and its isPrimary value, then on
        // isDefault. For example, no address with isDefault true gives 2, and an address with
        // isPrimary 0 gives 1.
        if (originalAddress != null) {
            return originalAddress.isPrimary == 1 ? 0 : 1;
        }
        return isDefault ? 2 : 3;
    }


}
