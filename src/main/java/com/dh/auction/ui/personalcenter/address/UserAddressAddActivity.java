/*
 * Screen for adding a new shipping address or editing an existing one. It reads an optional JSON
 * address and a default-address flag from the launching intent, and their combination picks one of
 * four modes in getEditMode. Those modes decide the title, which controls show, whether the form
 * is pre-filled, and whether save adds or updates. A shared TextWatcher re-runs validation on
 * every edit to restyle the save button. Save builds an AddAddressBean for AddAddressViewModel,
 * whose LiveData closes the screen on success and fills in the activity result with the affected
 * address id.
 */
package com.dh.auction.ui.personalcenter.address;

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
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.AddAddressBean;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.auctioncenter.AuctionViewModel;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.AddressItemBinding;
import app.binding.DirectAddressAddBinding;
import app.binding.LoadingLayoutBinding;
import app.popup.OrderCancelConfirmPopWindow;
import app.util2.AppExecutors;
import app.util2.KeyboardResizer;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.TransferKeys;
import app.util2.ToastUtils;
import app.popup.AddressPopup;

/**
 * Holds the view references taken from the binding, plus the address being edited; getEditMode
 * reads both addressInfo and isDefaultAddress on every call.
 */
public class UserAddressAddActivity extends BaseStatusActivity {
    private final static String TAG = "DirectAddressAddActivity";
    public ConstraintLayout rootLayout;
    public DirectAddressAddBinding binding;
    public ImageView backButton;
    public TextView titleView;
    public TextView deleteView;
    public ImageView regionArrow;
    public TextView addrLabel;
    public EditText addrEdit;
    public ImageView addrClear;
    public TextView nameLabel;
    public EditText nameEdit;
    public ImageView nameClear;
    public TextView phoneLabel;
    public EditText phoneEdit;
    public ImageView phoneClear;
    public TextView regionLabel;
    public EditText regionEdit;
    public ConstraintLayout primaryLayout;
    public SwitchCompat primarySwitch;
    public ConstraintLayout progressLayout;
    public ImageView loadingIcon;
    public Button saveButton;

    public AddAddressViewModel viewModel;
    public AddressPopup regionPicker;
    public OrderCancelConfirmPopWindow confirmDialog;

    /**
     * Parsed from the intent in getIntentData; null means the screen is adding rather than
     * editing.
     */
    public AddressInfo addressInfo;


    /**
     * Only consulted when addressInfo is null, where true selects mode 2 (new default address)
     * instead of mode 3.
     */
    public boolean isDefaultAddress = false;


    /**
     * The order matters: intent data must be parsed before initRes reads the mode, views must be
     * bound before initRes styles them, and initRes creates regionPicker and viewModel before
     * setViewListener and observeViewModel use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        bindInitView();
        initRes();
        setViewListener();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeTextWatchers();
        dismissRegionPicker();
        binding = null;
    }

    public final void dismissRegionPicker() {
        if (regionPicker == null) {
            return;
        }
        regionPicker.setLoading(true);
        regionPicker.dismiss();
    }

    /**
     * The button is enabled whatever isEnable is, so validity only picks the full or half-strength
     * orange background; taps on an invalid form still reach onCommit, which re-validates with
     * toasts.
     */
    public final void updateSaveButton(boolean isEnable) {
        saveButton.setEnabled(true);
        if (isEnable) {
            saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
        } else {
            saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
        }
    }

    /**
     * Both observers are tied to this activity's lifecycle, so no callback arrives after it is
     * destroyed.
     */
    public final void observeViewModel() {

        viewModel.getLiveData().observe(this, this::onSaveResult);
        viewModel.getAddressIdLiveData().observe(this, this::returnAddressId);
    }

    /**
     * Skips silently if views were never bound, so onDestroy can call it unconditionally.
     */
    public final void removeTextWatchers() {
        if (textWatcher == null) {
            return;
        }
        if (regionEdit == null || addrEdit == null || nameEdit == null || phoneEdit == null) {
            return;
        }
        regionEdit.removeTextChangedListener(textWatcher);
        addrEdit.removeTextChangedListener(textWatcher);
        nameEdit.removeTextChangedListener(textWatcher);
        phoneEdit.removeTextChangedListener(textWatcher);
    }

    /**
     * Hides the spinner and refreshes the cached bid status in any case; only a successful result
     * closes the screen, leaving the form open for retry on failure.
     */
    public final void onSaveResult(boolean isSuccess) {
        showProgress(false);
        refreshIdentifyCode();

        if (isSuccess) {
            finish();
        }
    }


    /**
     * Stores the affected id in the activity result; when editing, the id of the edited address
     * wins over the id the view model reports.
     */
    private void returnAddressId(Long id) {
        Intent intent;

        intent = getIntent();

        if (intent == null) {
            intent = new Intent();
        }

        long returnId;
        if (addressInfo != null) {
            returnId = addressInfo.id;
        } else {
            returnId = id;
        }

        LogUtil.debug(TAG, "returnId = " + returnId + " - " + getEditMode());

        // Only for a new default address is the whole form, tagged with the new id, also passed
        // back under transfer_primary_address.
        if (getEditMode() == 2) {
            AddressInfo addressInfo = buildAddressInfo();
            addressInfo.id = id;

            intent.putExtra("transfer_primary_address", addressInfo.toString());
        }

        intent.putExtra("transfer_address_id_change", returnId);
        // Note the result code is RESULT_CANCELED even though an id is attached, so callers must
        // read the extras rather than test the code.
        setResult(RESULT_CANCELED, intent);
    }

    /**
     * Called from initRes before any mode-specific setText, so pre-filling an edited address also
     * fires the watcher and sets the save button style.
     */
    public final void addTextWatchers() {
        if (textWatcher == null) {
            return;
        }
        if (regionEdit == null || addrEdit == null || nameEdit == null || phoneEdit == null) {
            return;
        }
        regionEdit.addTextChangedListener(textWatcher);
        addrEdit.addTextChangedListener(textWatcher);
        nameEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Runs on the disk executor via refreshIdentifyCode and writes a static field on UserInfo.
     */
    public static void updateIdentifyCode() {
        UserInfo.bidPriceStatus = AuctionViewModel.getIdentifyCode();
    }

    /**
     * Initialized at construction, before onCreate runs, so the null checks in add/remove never
     * trip during normal use; only onTextChanged does work.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            refreshSaveButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Does nothing without a logged-in user; otherwise the update runs off the main thread.
     */
    public final void refreshIdentifyCode() {
        if (BaseApplication.getCurrentUser() == null) {
            return;
        }

        AppExecutors.getInstance().getDiskExecutor().execute(UserAddressAddActivity::updateIdentifyCode);
    }

    /**
     * Copies every field of addressInfo into the form, including the primary switch; a no-op in
     * the add modes.
     */
    public final void fillAddressFields() {
        if (addressInfo == null) {
            return;
        }

        regionEdit.setText(addressInfo.region);
        addrEdit.setText(addressInfo.addr);
        nameEdit.setText(addressInfo.name);
        phoneEdit.setText(addressInfo.phone);
        primarySwitch.setChecked(addressInfo.isPrimary);
    }

    /**
     * Four modes: 0 edits the default address, 1 edits a non-default one, 2 adds a new default
     * address, 3 adds an ordinary one. For example, an intent with no address JSON and the primary
     * flag true gives 2.
     */
    public final int getEditMode() {
        int mode = 0;

        if (addressInfo != null) {
            if (addressInfo.isPrimary) {
                mode = 0;
            } else {
                mode = 1;
            }
        } else {
            if (isDefaultAddress) {
                mode = 2;
            } else {
                mode = 3;
            }
        }
        return mode;
    }

    /**
     * Each form row reuses the same AddressItemBinding layout, so label, edit text and clear icon
     * are taken from the four included items.
     */
    public final void bindInitView() {
        binding = DirectAddressAddBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        rootLayout = binding.contentLayout;
        backButton = binding.backImage;
        titleView = binding.titleText;
        deleteView = binding.deleteButton;

        AddressItemBinding regionItem = binding.pickLayout;
        regionLabel = regionItem.titleText;
        regionEdit = regionItem.contentEditText;
        regionArrow = regionItem.imageView;

        AddressItemBinding addrItem = binding.detailLayout;
        addrLabel = addrItem.titleText;
        addrEdit = addrItem.contentEditText;

        AddressItemBinding nameItem = binding.nameLayout;
        nameLabel = nameItem.titleText;
        nameEdit = nameItem.contentEditText;

        AddressItemBinding phoneItem = binding.phoneLayout;
        phoneLabel = phoneItem.titleText;
        phoneEdit = phoneItem.contentEditText;

        addrClear = addrItem.addDeleteImage;
        nameClear = nameItem.addDeleteImage;
        phoneClear = phoneItem.addDeleteImage;

        primaryLayout = binding.primaryCheckLayout;
        primarySwitch = binding.defaultAddressCheck;

        LoadingLayoutBinding progressItem = binding.progressBinding;
        progressLayout = progressItem.container;
        loadingIcon = progressItem.progressImage;

        saveButton = binding.saveButton;
    }

    /**
     * Valid means 2 to 50 characters: "A" (length 1) fails and toasts when isToast is set; blank
     * input fails silently and hides the clear icon.
     */
    public final boolean validateDetailAddress(boolean isToast) {
        String value = addrEdit.getText().toString();

        if (TextUtil.isBlankOrNullString(value) || value.length() < 2 || value.length() > 50) {
            if (TextUtil.isBlankOrNullString(value)) {
                addrClear.setVisibility(View.INVISIBLE);
            } else {
                if (isToast) {
                    ToastUtils.showCenterToast("详细地址请输入2~50个字符");
                }
            }
            return false;
        }
        // When valid, the clear icon shows only while the field has focus; when invalid but
        // non-blank, its visibility is left as it was.
        if (addrEdit.isFocused()) {
            addrClear.setVisibility(View.VISIBLE);
        } else {
            addrClear.setVisibility(View.INVISIBLE);
        }


        return true;
    }

    /**
     * Accepts 1 to 15 characters, so a 16-character name fails and toasts when asked to.
     */
    public final boolean validateName(boolean isToast) {
        String value = nameEdit.getText().toString();
        if (TextUtil.isBlankOrNullString(value) || value.length() > 15) {
            if (TextUtil.isBlankOrNullString(value)) {
                nameClear.setVisibility(View.INVISIBLE);
            } else {
                if (isToast) {
                    ToastUtils.showCenterToast("收货人请输入少于15个字符");
                }
            }
            return false;
        }

        if (nameEdit.isFocused()) {
            nameClear.setVisibility(View.VISIBLE);
        } else {
            nameClear.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    /**
     * Never toasts; the length filter and numeric input type in initRes already limit what can be
     * typed, and the clear icon is updated before the final mobile-number check.
     */
    public final boolean validatePhone() {
        String value = phoneEdit.getText().toString();
        if (TextUtil.isBlankOrNullString(value)) {
            phoneClear.setVisibility(View.INVISIBLE);
            return false;
        }

        if (phoneEdit.isFocused()) {
            phoneClear.setVisibility(View.VISIBLE);
        } else {
            phoneClear.setVisibility(View.INVISIBLE);
        }


        return TextUtil.isMobileNumber(value);
    }

    /**
     * Snapshots the current form into a fresh AddressInfo; the id is left for the caller to set.
     */
    public final AddressInfo buildAddressInfo() {
        AddressInfo addressInfo;

        addressInfo = new AddressInfo();

        addressInfo.name = nameEdit.getText().toString();
        addressInfo.phone = phoneEdit.getText().toString();

        addressInfo.region = regionEdit.getText().toString();
        addressInfo.addr =  addrEdit.getText().toString();
        addressInfo.isPrimary = primarySwitch.isChecked();

        return addressInfo;
    }

    public final void setViewListener() {

        backButton.setOnClickListener(this::onBackClicked);
        deleteView.setOnClickListener((v) -> {
            showDeleteDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The region field is not focusable, so a tap opens the picker instead of a keyboard; the
        // keyboard is hidden first so it does not cover the popup.
        regionEdit.setOnClickListener((v) -> {
            inputKeyBoardDismiss(true);
            setStatusBarHalfDarkColor(true);

            regionPicker.show(rootLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // The picked title is written into regionEdit, which fires the watcher and restyles the
        // save button.
        regionPicker
                .setTitleListener(this::onRegionPicked)
                .setOnDismissListener2(this::onRegionPickerDismissed);

        saveButton.setOnClickListener((v) -> {
            onCommit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        addrClear.setOnClickListener(this::onAddrClearClick);
        nameClear.setOnClickListener(this::onNameClearClick);
        phoneClear.setOnClickListener(this::onPhoneClearClick);

        addrEdit.setOnFocusChangeListener(this::onAddrFocusChanged);
        nameEdit.setOnFocusChangeListener(this::onNameFocusChanged);
        phoneEdit.setOnFocusChangeListener(this::onPhoneFocusChanged);
    }

    /**
     * Requires addressInfo, which showDeleteDialog guarantees by returning early when it is null.
     */
    private void onDeleteConfirmed(boolean isOK) {
        if (isOK) {
            showProgress(true);
            viewModel.deleteUserAddress(addressInfo.id);
        }
    }

    /**
     * Runs whenever the picker closes, undoing the status bar change made when it opened.
     */
    private void onRegionPickerDismissed() {

        setPopShowChangeStatusBar(false);
    }

    /**
     * Uses &= rather than && so every validator runs, updating each clear icon and showing each
     * relevant toast, even after an earlier check fails.
     */
    public final boolean validateAll(boolean isToast) {
        boolean result;

        result = isRegionFilled(); // 是否选择地区
        result &= validateDetailAddress(isToast);
        result &= validateName(isToast);
        result &= validatePhone();

        return result;
    }

    /**
     * The region is only checked for being non-blank, because its text comes from the picker.
     */
    public final boolean isRegionFilled() {
        String value = regionEdit.getText().toString();

        return !TextUtil.isBlankOrNullString(value);
    }

    public final void initRes() {
        // The view model is obtained through ViewModelProvider, so it is scoped to this activity.
        KeyboardResizer.attach(this);

        viewModel = new ViewModelProvider(this).get(AddAddressViewModel.class);

        regionPicker = new AddressPopup(this);


        regionLabel.setText("地址");
        regionEdit.setHint("请选择省市区地址");
        regionEdit.setHintTextColor(ContextCompat.getColor(this, R.color.orange_FF4C00));
        regionEdit.setFocusable(false);
        regionArrow.setVisibility(View.VISIBLE);

        // The spinner animation starts once here; showProgress only toggles the container's
        // visibility afterwards.
        Animation progressAnim = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        loadingIcon.startAnimation(progressAnim);
        progressLayout.setBackgroundResource(R.color.transparent);
        showProgress(false);


        addrLabel.setText("详细地址");
        addrEdit.setHint("填写详细地址，例:1号楼101");
        addrEdit.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));

        nameLabel.setText("收货人");
        nameEdit.setHint("填写收货人姓名");
        nameEdit.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));

        phoneLabel.setText("手机号");
        phoneEdit.setHint("填写正确的收货人号码");
        phoneEdit.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999));
        // Caps input at 11 characters, the length a mobile number is checked against.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);


        addTextWatchers();

        primarySwitch.setEnabled(true);

        // Modes 0 and 2 hide the default switch, so a default address stays default when edited
        // and a new one is forced to default.
        switch (getEditMode()) {
            case 0 : {
                primaryLayout.setVisibility(View.INVISIBLE);
                deleteView.setVisibility(View.INVISIBLE);
                titleView.setText("修改默认收货地址");
                saveButton.setText("保存修改");
                fillAddressFields();
            }
            break;
            case 1 : {
                primaryLayout.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                titleView.setText("修改收货地址");
                saveButton.setText("保存修改");
                fillAddressFields();
            }
            break;
            case 2 : {
                primaryLayout.setVisibility(View.INVISIBLE);
                deleteView.setVisibility(View.INVISIBLE);
                titleView.setText("新增默认收货地址");
                saveButton.setText("保存地址");
                // the hidden switch is what submitNewAddress sends as isPrimary
                primarySwitch.setChecked(true);
            }
            break;
            case 3 : {
                primaryLayout.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.INVISIBLE);
                titleView.setText("新增收货地址");
                saveButton.setText("保存地址");
            }
            break;
        }
    }

    /**
     * Modes 0 and 1 update the existing record, while 2 and 3 create a new one; both paths go
     * through addNewAddress with a different flag.
     */
    public final void onCommit() {
        if (!validateAll(true)) {
            return;
        }

        switch (getEditMode()) {
            case 0 :
            case 1 : submitEditAddress();
            break;
            case 2 :
            case 3 : submitNewAddress();
            break;
        }

    }

    /**
     * The trailing true tells the view model this is an add; isPrimary comes from the switch,
     * which mode 2 checks in advance.
     */
    public final void submitNewAddress() {
        inputKeyBoardDismiss(true);
        showProgress(true);

        AddAddressBean addAddressBean = new AddAddressBean();
        addAddressBean.name = nameEdit.getText().toString();
        addAddressBean.phone = phoneEdit.getText().toString();
        addAddressBean.region = regionEdit.getText().toString();
        addAddressBean.addr = addrEdit.getText().toString();
        addAddressBean.isPrimary = primarySwitch.isChecked();
        addAddressBean.timestamp = TimeUtil.currentTimeString();


        viewModel.addNewAddress(addAddressBean, true);
    }

    /**
     * The spinner is shown before the null check, so it stays visible if addressInfo is missing.
     */
    public final void submitEditAddress() {
        inputKeyBoardDismiss(true);
        showProgress(true);

        if (addressInfo == null) {
            return;
        }

        AddAddressBean addAddressBean = new AddAddressBean();
        addAddressBean.name = nameEdit.getText().toString();
        addAddressBean.phone = phoneEdit.getText().toString();
        addAddressBean.region = regionEdit.getText().toString();
        addAddressBean.addr = addrEdit.getText().toString();

        // An address that is already default stays default even though its switch is hidden in
        // mode 0.
        if (addressInfo.isPrimary || primarySwitch.isChecked()) {
            addAddressBean.isPrimary = true;
        } else {
            addAddressBean.isPrimary = false;
        }
        addAddressBean.timestamp = TimeUtil.currentTimeString();
        addAddressBean.id = addressInfo.id;

        viewModel.addNewAddress(addAddressBean, false);
    }

    /**
     * Returns in the add modes, where there is nothing to delete.
     */
    public final void showDeleteDialog() {
        inputKeyBoardDismiss(true);

        if (addressInfo == null) {
            return;
        }

        // The dialog is built and styled once and then reused; only its listener is rebound on
        // each show.
        if (confirmDialog == null) {
            confirmDialog = OrderCancelConfirmPopWindow.create(this);
            confirmDialog.setTitleText("删除该收货地址?")
                    .setContentText("")
                    .setContentVisible(false)
                    .setInnerWidth(315)
                    .setTitleTopMargin(30)
                    .setTitleGravity(true)
                    .setCancelTextColor(getResources().getColor(R.color.orange_FF4C00));
        }

        confirmDialog.setListener(this::onDeleteConfirmed).show(rootLayout);
    }

    /**
     * Re-validating on focus change lets the clear icon appear on focus gain and hide on focus
     * loss.
     */
    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        validatePhone();
    }

    private void onNameFocusChanged(View view, boolean hasFocus) {
        validateName(false);
    }

    private void onAddrFocusChanged(View view, boolean hasFocus) {
        validateDetailAddress(false);
    }



    /**
     * GONE rather than INVISIBLE so the overlay takes no layout space when hidden.
     */
    public final void showProgress(boolean isShow) {
        if (isShow) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    private void onRegionPicked(String title) {
        regionEdit.setText(title);
    }

    /**
     * Called on every keystroke through the watcher, without toasts.
     */
    public final void refreshSaveButton() {
        boolean isOK = validateAll(false);
        updateSaveButton(isOK);
    }

    /**
     * A missing or blank address extra leaves addressInfo null, so the screen opens in an add
     * mode.
     */
    public final void getIntentData() {
        Intent intent = getIntent();

        String changeAddressStr = intent.getStringExtra(TransferKeys.directAddressKey);
        isDefaultAddress = intent.getBooleanExtra(TransferKeys.directAddressPrimaryKey, false);

        LogUtil.debug(TAG, "changeAddressStr = " + changeAddressStr);

        if (TextUtil.isBlankOrNullString(changeAddressStr)) {
            return;
        }

        // Malformed JSON is logged and swallowed, leaving addressInfo null, so the screen quietly
        // falls back to adding.
        try {
            Gson gson = new Gson();

            addressInfo = gson.fromJson(changeAddressStr, AddressInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clearing the text fires the watcher; the field then validates as blank and hides this icon.
     */
    @SensorsDataInstrumented
    private void onNameClearClick(View v) {
        nameEdit.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPhoneClearClick(View v) {
        phoneEdit.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAddrClearClick(View v) {
        addrEdit.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Back simply finishes; any result set earlier by returnAddressId stays in place.
     */
    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
