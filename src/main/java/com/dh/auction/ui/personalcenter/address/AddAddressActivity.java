/*
 * Runs the form for adding or editing a delivery address. An optional JSON extra fills the fields
 * and switches the form to edit mode. A shared text watcher enables the save button only while all
 * four fields are non-blank. A tap then runs stricter checks and builds an AddAddressBean. It
 * calls addNewAddress with true to create or false to update, and finishes once the view model's
 * live data reports true. The address list view model reloads on every resume, and when the list
 * is empty the default checkbox is forced on and locked.
 */
package com.dh.auction.ui.personalcenter.address;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.bean.AddAddressBean;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.databinding.ActivityAddAddressBinding;
import com.dh.auction.view.pop.AddressListPopWindow;

import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

public class AddAddressActivity extends BaseStatusActivity {
    private static final String TAG = "AddAddressActivity";
    /**
     * Extra key for a JSON string with the keys id, isPrimary, name, phone, region and addr, as
     * AddressListActivity.updateAddress writes it.
     */
    public static final String KEY_UPDATE_ADDRESS = "data_update_address";
    private ActivityAddAddressBinding binding;
    private AddAddressViewModel mViewModel;
    private AddressListViewModel addressListViewModel;
    private AddressListPopWindow addressListPopWindow;
    /**
     * Parsed edit payload, null in create mode; whether it holds "id" decides between update and
     * create in saveAddress.
     */
    private JSONObject updateData;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the binding reference once the activity is destroyed.
        binding = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddAddressBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(AddAddressViewModel.class);
        addressListViewModel = new ViewModelProvider(this).get(AddressListViewModel.class);
        setContentView(binding.getRoot());
        setListener();
        // Filled once here, so edits made before leaving the screen are kept when it returns.
        getIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume so the default checkbox follows the current number of saved
        // addresses.
        addressListViewModel.getAddressList();
    }

    private void setListener() {
        binding.idAddAddressBackImage.setOnClickListener(v -> onBackPressed());

        binding.idAddAddressText.setOnClickListener(v -> onBackPressed());

        addressListViewModel.getLiveData().observe(this, list -> {
            // With a null result or zero addresses the new one must be the default, so the box is
            // checked and locked; otherwise it is only re-enabled and its checked state is left as
            // it was.
            if (list == null || list.dataList.size() < 1) {
                binding.idSetDefaultAddressCheck.setChecked(true);
                binding.idSetDefaultAddressCheck.setEnabled(false);
            } else {
                binding.idSetDefaultAddressCheck.setEnabled(true);
            }
        });

        // All four fields share one watcher, so an edit to any of them re-checks every field.
        binding.idAddUserNameInputEdit.addTextChangedListener(mTextWatcher);
        binding.idAddUserPhoneInputEdit.addTextChangedListener(mTextWatcher);
        binding.idAddUserAddressInputEdit.addTextChangedListener(mTextWatcher);
        binding.idAddUserDetailAddressInputEdit.addTextChangedListener(mTextWatcher);

        // The region field is filled from a popup rather than typed. The keyboard is hidden first,
        // and the popup is created once and reused. The listener is set again on each tap, and
        // writing the chosen text fires the text watcher.
        binding.idAddUserAddressInputEdit.setOnClickListener(v -> {
            hideSoftInput();
            if (addressListPopWindow == null) {
                addressListPopWindow = new AddressListPopWindow(AddAddressActivity.this);
            }
            addressListPopWindow.setOnAddressSelectedListener(address -> {
                LogUtil.debug(TAG, "address = " + address);
                binding.idAddUserAddressInputEdit.setText(address);
            }).showPop(binding.getRoot());

        });
    }

    private void hideSoftInput() {
        // Returns quietly when there is no input service or no focused view, because the window
        // token comes from the focused view.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        if (getCurrentFocus() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //监听输入框内容变化
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.debug(TAG, "onTextChanged");
            checkInput();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Checks the fields in order: name, phone, region, detail. The first blank one greys out and
     * disables the button and stops the check. Only a blank name also shows a toast, so it
     * reappears on every keystroke in the other fields while the name is empty. The button gets
     * its click listener only here, once all four fields pass.
     */
    private void checkInput() {
        if (TextUtil.isBlankOrNullString(binding.idAddUserNameInputEdit.getText().toString())) {
            binding.idAddAddressSaveButton.setBackground(getResources().getDrawable(R.drawable.shape_corners_5_red_to_white_half_transparent));
            binding.idAddAddressSaveButton.setEnabled(false);
            ToastUtils.showCenterToast("请输入收件人姓名");
            return;
        }

        if (TextUtil.isBlankOrNullString(binding.idAddUserPhoneInputEdit.getText().toString())) {
            binding.idAddAddressSaveButton.setBackground(getResources().getDrawable(R.drawable.shape_corners_5_red_to_white_half_transparent));
            binding.idAddAddressSaveButton.setEnabled(false);
            return;
        }

        if (TextUtil.isBlankOrNullString(binding.idAddUserAddressInputEdit.getText().toString())) {
            binding.idAddAddressSaveButton.setBackground(getResources().getDrawable(R.drawable.shape_corners_5_red_to_white_half_transparent));
            binding.idAddAddressSaveButton.setEnabled(false);
            return;
        }

        if (TextUtil.isBlankOrNullString(binding.idAddUserDetailAddressInputEdit.getText().toString())) {
            binding.idAddAddressSaveButton.setBackground(getResources().getDrawable(R.drawable.shape_corners_5_red_to_white_half_transparent));
            binding.idAddAddressSaveButton.setEnabled(false);
            return;
        }
        binding.idAddAddressSaveButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_solid_5_red));
        binding.idAddAddressSaveButton.setEnabled(true);
        binding.idAddAddressSaveButton.setOnClickListener(v -> {
            saveAddress();
        });
    }

    /**
     * Runs on tap. The phone must pass TextUtil.isMobileNumber, and the detail address needs
     * at least 2 characters. Only the first failing field shows its message.
     */
    private boolean checkBeforeCommit() {
        if (TextUtil.isBlankOrNullString(binding.idAddUserNameInputEdit.getText().toString())) {
            ToastUtils.showCenterToast("请输入收件人姓名");
            return false;
        }

        // Stricter than checkInput: a phone of "123" enables the button but is rejected here on
        // tap.
        if (!TextUtil.isMobileNumber(binding.idAddUserPhoneInputEdit.getText().toString())) {
            ToastUtils.showCenterToast("请输入11位数字正确手机号");
            return false;
        }

        if (TextUtil.isBlankOrNullString(binding.idAddUserAddressInputEdit.getText().toString())) {
            ToastUtils.showCenterToast("请选择收件地址");
            return false;
        }

        // Counts raw characters: "a" (length 1) is rejected, while "ab" (length 2) passes.
        if (binding.idAddUserDetailAddressInputEdit.getText().toString().length() < 2) {
            ToastUtils.showCenterToast("请输入2~30个中文字符");
            return false;
        }
        return true;
    }

    /**
     * Nothing is sent unless checkBeforeCommit passes. The bean takes the field texts, the
     * checkbox state and the current time string.
     */
    private void saveAddress() {
        if (!checkBeforeCommit()) {
            return;
        }
        AddAddressBean bean = new AddAddressBean();
        bean.name = binding.idAddUserNameInputEdit.getText().toString();
        bean.phone = binding.idAddUserPhoneInputEdit.getText().toString();
        bean.region = binding.idAddUserAddressInputEdit.getText().toString();
        bean.addr = binding.idAddUserDetailAddressInputEdit.getText().toString();
        bean.isPrimary = binding.idSetDefaultAddressCheck.isChecked();
        bean.timestamp = TimeUtil.currentTimeString();

        // The activity closes only when the view model posts true; false keeps the form open for
        // another try.
        mViewModel.getLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                finish();
            }
        });

        // Edit mode needs an "id" in the payload, and then the second argument is false. If getInt
        // throws, the exception is only printed and no request is made.
        if (updateData != null && updateData.has("id")) {
            try {
                bean.id = updateData.getInt("id");
                mViewModel.addNewAddress(bean, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mViewModel.addNewAddress(bean, true);
        }
    }

    /**
     * A missing or blank extra means create mode, and all fields stay empty.
     */
    private void getIntentData() {
        String update = getIntent().getStringExtra(KEY_UPDATE_ADDRESS);
        LogUtil.debug(TAG, "update = " + update);
        if (TextUtil.isBlankOrNullString(update)) {
            return;
        }
        try {
            updateData = new JSONObject(update);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse failure leaves updateData null, so the screen falls back to create mode.
        if (updateData == null) {
            return;
        }
        // Fields are prefilled only when "name" is present, and the other keys are optional.
        // Without "name" but with "id", the form starts empty yet still saves as an update.
        if (updateData.has("name")) {
            try {
                binding.idAddUserNameInputEdit.setText(updateData.getString("name"));
                if (updateData.has("isPrimary")) {
                    // This state can still be overridden by the list observer, which checks and
                    // locks the box when the loaded list is empty.
                    binding.idSetDefaultAddressCheck.setChecked(updateData.getBoolean("isPrimary"));
                }
                if (updateData.has("phone")) {
                    binding.idAddUserPhoneInputEdit.setText(updateData.getString("phone"));
                }
                if (updateData.has("region")) {
                    binding.idAddUserAddressInputEdit.setText(updateData.getString("region"));
                }
                if (updateData.has("addr")) {
                    binding.idAddUserDetailAddressInputEdit.setText(updateData.getString("addr"));
                }
                // A JSONException on a later key leaves the earlier fields filled and the title
                // unchanged.
                binding.idAddAddressText.setText("修改地址");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
