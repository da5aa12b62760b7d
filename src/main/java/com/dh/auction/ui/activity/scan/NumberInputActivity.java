/*
 * Lets the user type a code by hand instead of scanning it. The intent extra input_number_type,
 * default 1, picks the mode, which sets the hint text, the minimum length and what confirm does.
 * Each text change re-runs validation to restyle the confirm button and show or hide the clear
 * icon. On confirm, types 1, 2, 4, 5 and 6 open another screen and finish this one. Type 3 instead
 * looks up the item on a background thread and opens a detail page from the decrypted reply.
 */
package com.dh.auction.ui.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.mysale.UnionSaleGoodsDetailBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.flutter.FlutterMethodAc;
import com.dh.auction.ui.order.OrderSearchByScanAct;
import com.dh.auction.ui.personalcenter.mysale.UnionSaleGoodsDetailAct;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONObject;

import app.net.ApiUrls;
import app.binding.NumberInputBinding;
import app.util2.AesCipherUtils;
import app.util2.DrawableUtils;
import app.util2.KeyboardResizer;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastNewUtils;
import app.util2.ToastUtils;
import com.dh.auction.ui.order.DimensionUtils;
import app.util2.SensorEventReporter;

/**
 * 手动输入编号页面
 */
public class NumberInputActivity extends BaseStatusActivity {

    public NumberInputBinding binding;

    public ImageView backButton;
    public EditText inputEdit;
    public TextView tipView;
    public Button confirmButton;
    public ImageView clearButton;


    /**
     * Routes each edit through onInputChanged so the button state follows the text; it is attached
     * in initRes and removed in onDestroy.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            NumberInputActivity.onInputChanged(NumberInputActivity.this);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * 当前手输类型，默认为物品条码
     */
    public int currentType = 1;


    /**
     * Target of the delayed post in focusInputDelayed.
     */
    private void showKeyboard() {
        updateSoftInput(false);
    }

    /**
     * 显示或隐藏软键盘
     */
    public final void updateSoftInput(boolean closeInputMethod) {
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // With no focused view there is neither a window token nor a show target, so the call does
        // nothing.
        if (getCurrentFocus() == null) {
            return;
        }
        if (closeInputMethod) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            inputMethodManager.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 是否符合要求
     */
    public final boolean isValidInput(String inputStr) {
        if (TextUtil.isBlankOrNullString(inputStr)) {
            return false;
        }
        //类型6不限制最小长度
        if (currentType == 6) {
            return true;
        }
        if (currentType == 2 || currentType == 5) {
            if (inputStr.length() < 8) {
                return false;
            }
        } else if (inputStr.length() < 19) {
            return false;
        }
        return true;
    }


    /**
     * 打开扫码物品列表页面
     */
    public final void openGoodsList(String scanNumber) {
        // Finishing right after the start replaces this screen, so going back from the list skips
        // the input page.
        Intent intent = new Intent(NumberInputActivity.this, GoodsListForScanNumActivity.class);
        intent.putExtra("scan_number", scanNumber);
        // Passes the caller's origin marker on unchanged so the next screen can use it.
        intent.putExtra("key_origin_page_to_scan", getIntent().getStringExtra("key_origin_page_to_scan"));
        startActivity(intent);
        finish();
    }


    /**
     * 打开快递单号对应的物品列表页面
     */
    public final void openDeliveryList(String scanNumber) {
        Intent intent = new Intent(NumberInputActivity.this, GoodsListDeliveryActivity.class);
        intent.putExtra("scan_number", scanNumber);
        intent.putExtra("key_origin_page_to_scan", getIntent().getStringExtra("key_origin_page_to_scan"));
        startActivity(intent);
        finish();
    }

    /**
     * 开启订单搜索页面
     */
    public final void openOrderSearch(String scanNumber, int searchType) {
        // searchType values 1, 2 and 3 come from input types 4, 5 and 6 in onConfirm.
        Intent intent = new Intent(NumberInputActivity.this, OrderSearchByScanAct.class);
        intent.putExtra("key_type", searchType);
        intent.putExtra("key_code_str", scanNumber);
        startActivity(intent);
        finish();
    }


    /**
     * 在子线程请求获取物品信息
     */
    public final void requestGoodsDetailAsync(String string) {
        // Uses a raw thread because requestGoodsDetail blocks on the network; the result returns
        // to the UI through runOnUiThread.
        new Thread(() -> requestGoodsDetail(string)).start();
    }


    /**
     * 请求获取物品信息
     */
    private void requestGoodsDetail(String merchandiseId) {
        // JSONObject.quote escapes quotes and backslashes in the typed id, so the body stays valid
        // JSON.
        String params = "{\"merchandiseId\":" + JSONObject.quote(merchandiseId) + "}";
        // The sign argument is empty here, unlike the signed requests in IdentifyViewModel.
        String result = NetRequestTool.getNetRequestToolInstance().postRequest(TimeUtil.currentTimeString(), "", ApiUrls.scanInfoUrl, params);
        if (TextUtil.isBlankOrNullString(result)) {
            ToastUtils.showCenterToast("错误的物品编码，请重试");
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(result);
            String code = jsonObj.getString("code");

            // Only code "0000" carries data, and its data field is AES-decrypted before Gson
            // parses it; any other code gives the same toast as a blank reply.
            if (code.equals("0000")) {
                String dataStr = jsonObj.getString("data");
                String decryptData = AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES");
                Gson gson = new Gson();
                UnionSaleGoodsDetailBean detailBean = gson.fromJson(decryptData, UnionSaleGoodsDetailBean.class);
                // Navigation has to happen on the main thread, so the bean is handed over there.
                runOnUiThread(() -> onGoodsDetail(detailBean));
            } else {
                ToastUtils.showCenterToast("错误的物品编码，请重试");
            }

        } catch (Exception e) {
            // Decryption or parse failures end here and show the same error toast.
            e.printStackTrace();
            ToastUtils.showCenterToast("错误的物品编码，请重试");
        }
    }

    private void onGoodsDetail(UnionSaleGoodsDetailBean goodsDetailBean) {
        // The activity may be destroyed while the request runs; no screen is started in that case.
        if (isDestroyed()) {
            return;
        }
        // Gson returns null for empty or literal null text after decryption, which lands here.
        if (goodsDetailBean == null) {
            ToastUtils.showCenterToast("错误的物品编码，请重试");
            return;
        }

        if (goodsDetailBean.getSource() == 1) {
            //来源为1时打开原生详情页
            UnionSaleGoodsDetailAct.LAUNCHER.start(this, goodsDetailBean.getId() + "");
        } else {
            //没有型号时提示送检中
            if (TextUtil.isBlankOrNullString(goodsDetailBean.getModel())) {
                ToastUtils.showCenterToast("物品送检中，请耐心等待...");
            } else {
                //打开Flutter详情页
                FlutterMethodAc.Companion.toSellerGoodsDetail(2, goodsDetailBean.getId() + "", "", "");
            }
        }
    }

    /**
     * 根据输入内容更新清除按钮和确认按钮状态
     */
    public final void updateInputState() {
        // Text-change callbacks can still arrive while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (inputEdit == null) {
            return;
        }
        String inputStr = inputEdit.getText().toString();
        if (TextUtil.isBlankOrNullString(inputStr)) {
            clearButton.setVisibility(View.INVISIBLE);
            updateConfirmButton(false);
        } else {
            // The clear icon shows for any non-blank text, even while the button stays inactive
            // because the text is too short.
            clearButton.setVisibility(View.VISIBLE);
            if (isValidInput(inputStr)) {
                updateConfirmButton(true);
            } else {
                updateConfirmButton(false);
            }
        }
    }

    /**
     * 延迟弹起键盘
     */
    public final void focusInputDelayed() {
        // Focus is taken first because showKeyboard needs a current focus; the keyboard request is
        // posted 100 ms later on the view's handler.
        inputEdit.requestFocus();
        inputEdit.postDelayed(this::showKeyboard, 100);
    }


    /**
     * Changes only the style; the button stays clickable, which is why onConfirm validates again.
     */
    public final void updateConfirmButton(boolean active) {
        if (confirmButton == null) {
            return;
        }
        if (active) {
            confirmButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
            confirmButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            confirmButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.orange_663413), 50));
            confirmButton.setTextColor(ContextCompat.getColor(this, R.color.gray_D1D1D1));
        }
    }

    public final void showInputError() {
        // Types 2 and 5 are treated as shipment numbers, matching their hint in initRes; the toast
        // sits 10 dp, converted to pixels, below center.
        if (currentType == 2 || currentType == 5) {
            ToastNewUtils.postToastAsync("请输入正确的快递单号",
                    Gravity.CENTER, 0, (int) DimensionUtils.dpToPx(10.0f));
        } else {
            ToastNewUtils.postToastAsync("请输入正确的物品条码",
                    Gravity.CENTER, 0, (int) DimensionUtils.dpToPx(10.0f));
        }
    }


    public final void bindInitView() {
        backButton = binding.inputPageCloseImage;
        inputEdit = binding.numberInputEdit;
        tipView = binding.inputNumTipText;
        confirmButton = binding.inputSearchCommitButton;
        clearButton = binding.numDeleteIcon;
    }


    public static void onInputChanged(NumberInputActivity activity) {
        activity.updateInputState();
    }


    /**
     * 手输界面确定被点击
     */
    public final void onConfirm() {
        if (inputEdit == null) {
            return;
        }
        inputEdit.clearFocus();
        String inputStr = inputEdit.getText().toString();
        if (!isValidInput(inputStr)) {
            showInputError();
            return;
        }
        // Analytics event names depend on whether the caller passed the "personal" origin marker.
        boolean isPersonalEntrance = "personal".equals(getIntent().getStringExtra("key_origin_page_to_scan"));
        // A type outside 1 to 6 passes the 19-character check but then matches no case, so confirm
        // does nothing.
        switch (currentType) {
            case 1:
                SensorEventReporter.reportItemCode(isPersonalEntrance ? "B2B_APP_ScanhandmovementClick" : "B2B_APP_HomeScanhandmovementClick", inputStr);
                openGoodsList(inputStr);
                break;
            case 2:
                SensorEventReporter.reportShipment(isPersonalEntrance ? "B2B_APP_ScanhandmovementlistClick" : "B2B_APP_HomeScanhandmovementlistClick", inputStr);
                openDeliveryList(inputStr);
                break;
            case 3:
                SensorEventReporter.reportItemCode(isPersonalEntrance ? "B2B_APP_ScanhandmovemenshoperClick" : "B2B_APP_HomeScanhandmovemenshoperClick", inputStr);
                // Type 3 stays on this screen, and navigation happens only after the async lookup.
                requestGoodsDetailAsync(inputStr);
                break;
            case 4:
                openOrderSearch(inputStr, 1);
                break;
            case 5:
                openOrderSearch(inputStr, 2);
                break;
            case 6:
                openOrderSearch(inputStr, 3);
                break;
            default:
                break;
        }
    }

    public final void getIntentData() {
        // When the extra is missing the type falls back to 1, the item-barcode mode.
        currentType = getIntent().getIntExtra("input_number_type", 1);
        LogUtil.debug("NumberInputActivity", "currentType = " + currentType);
    }


    public final void initRes() {
        inputEdit.addTextChangedListener(textWatcher);
        KeyboardResizer.attachWithColor(this, R.color.gray_3A3A3B);

        inputEdit.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_3A3A3B), 4));

        // The visible-password variation gives a plain keyboard without suggestions or autocorrect
        // while keeping the text shown.
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // The generic hint stays for types outside 1 to 6, since the switch below has no default.
        tipView.setText("请输入");
        //对应类型提示文字
        switch (currentType) {
            case 1:
            case 3:
            case 4:
                tipView.setText("请输入您的物品编码");
                break;
            case 2:
            case 5:
                tipView.setText("请输入您的快递单号");
                break;
            case 6:
                tipView.setText("请输入您的IMEI/序列号");
        }

        focusInputDelayed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NumberInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view fields must be bound before initRes and setViewListener use them, and the type
        // must be read before initRes picks the hint.
        bindInitView();
        getIntentData();
        initRes();
        setViewListener();
    }

    @Override
    public void onDestroy() {
        // Detaches the watcher added in initRes.
        inputEdit.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }

    public final void setViewListener() {
        backButton.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Hides the keyboard first, since most confirm paths finish this screen.
        confirmButton.setOnClickListener(v -> {
            //取消软键盘
            updateSoftInput(true);
            onConfirm();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        clearButton.setOnClickListener(v -> {
            // Setting empty text fires the watcher, which hides this icon and deactivates the
            // button.
            inputEdit.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
