/*
 * Collects one or more IMEI/SN codes typed by the user and opens IdentifyListResultActivity with
 * them as a JSON array string. Each keystroke passes through textWatcher: onTextChanged restyles
 * the clear, confirm and identify controls from the space-stripped text, and afterTextChanged
 * inserts grouping spaces. Confirm moves the current text into imeiPopup's list. Identify sends
 * either that whole list or, when the list is empty, the single typed code. imeiPopup is created
 * in a posted runnable, so the count, clear and show paths must cope with it being null until
 * then.
 */
package com.dh.auction.ui.activity.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONArray;

import app.binding.NumberInputBinding;
import app.popup.CancelScanMorePopup;
import app.popup.ImeiListPopWindow;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.KeyboardResizer;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TransferKeys;
import app.util2.ToastUtils;

public class IdentifyInputActivity extends BaseStatusActivity {

    public NumberInputBinding binding;

    public ConstraintLayout anchorLayout;
    public ImageView backButton;
    public Button identifyButton;
    public TextView countText;
    public Button confirmButton;
    public EditText inputEdit;
    public ImageView clearButton;
    public TextView hintText;
    public TextView tipText;
    public ImageView helpIcon;
    /**
     * Holds the list of confirmed codes. It is null until the runnable posted in initRes runs;
     * getInputCount then reports 0 and clearInput returns early.
     */
    public ImeiListPopWindow imeiPopup;
    /**
     * Created on the first back press that finds saved codes and reused after that.
     */
    public CancelScanMorePopup resultPopup;

    /**
     * formatImeiSpacing writes back through setText, so each inserted space fires this watcher
     * again on the new text; onDestroy detaches it.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshInputState(IdentifyInputActivity.this);
        }

        @Override
        public void afterTextChanged(Editable s) {
            formatInput(IdentifyInputActivity.this, s);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bindInitView reads views from binding, and initRes
        // and setViewListener in turn use the fields it fills.
        binding = NumberInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 绑定
        bindInitView();
        // 获取接收的数据
        getIntentData();
        // 资源加载
        initRes();
        // 监听事件
        setViewListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置输入框焦点
        focusInput();
    }

    private void setupImeiPopup() {
        imeiPopup = new ImeiListPopWindow(this);
        imeiPopup.setPopDismissListener(this::onPopupDismissed);
    }

    /**
     * Entries can be deleted inside the list popup, so the count label and identify styling are
     * recomputed on every dismiss; the flag is not used.
     */
    private void onPopupDismissed(boolean isDeleteByClose) {
        updateCountText();
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        onConfirm();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onIdentifyClick(View v) {
        showConfirmPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The help icon and the count label both open the saved-code list through showConfirmPopup.
     */
    @SensorsDataInstrumented
    private void onHelpClick(View v) {
        showConfirmPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 清除数据
     */
    public final void clearInput() {
        // Before the popup exists, this returns without clearing the text field either.
        if (imeiPopup == null) {
            return;
        }
        imeiPopup.clearList();
        inputEdit.setText("");
        updateCountText();
    }

    /**
     * 输入框输入的数量
     */
    public final int getInputCount() {
        // The count comes only from the popup list; text still in the field is not included.
        int count = imeiPopup == null ? 0 : imeiPopup.getImeiCount();
        LogUtil.debug("NumberInputActivity", "count = " + count);
        return count;
    }

    public final void handleBack() {
        // With no saved codes, back leaves at once; otherwise a confirmation popup is shown, and
        // its listener finishes the activity whenever it reports back.
        if (getInputCount() == 0) {
            finish();
            return;
        }
        if (resultPopup == null) {
            resultPopup = new CancelScanMorePopup(this);
            resultPopup.setResultListener(this::onResultPopupDismissed);
        }
        resultPopup.shouPop(anchorLayout);
    }

    private void onResultPopupDismissed(boolean needFinish) {
        finish();
    }

    /**
     * 输入框输入的数据
     */
    public final String getInputText() {
        if (inputEdit == null || inputEdit.getText() == null) {
            return "";
        }
        String sourceStr = inputEdit.getText().toString();
        if (TextUtil.isBlankOrNullString(sourceStr)) {
            return "";
        }
        // Removes every run of spaces, including those added by formatImeiSpacing, so "AB CDEF"
        // becomes "ABCDEF".
        String tripStr = sourceStr.replaceAll(" +", "");
        LogUtil.debug("NumberInputActivity", "sourceStr = " + sourceStr + " - tripStr = " + tripStr);
        return tripStr;
    }

    /**
     * 获取数据
     */
    public final void getIntentData() {
    }

    private void showKeyboardDelayed() {
        toggleKeyboard(false);
    }

    /**
     * Needs a focused view for both the window token and the showSoftInput target, so it does
     * nothing while nothing has focus.
     */
    public final void toggleKeyboard(boolean isHide) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (getCurrentFocus() == null) {
            return;
        }
        if (isHide) { // 隐藏键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 是否输入的合理的数据
     */
    public final boolean isValidInput(String text) {
        // After the blank check, the length test always passes, so any non-blank text counts as
        // valid.
        if (TextUtil.isBlankOrNullString(text))
            return false;
        return text.length() >= 1;
    }

    public final void bindInitView() {
        backButton = binding.inputPageCloseImage;
        inputEdit = binding.numberInputEdit;
        countText = binding.countText;
        identifyButton = binding.inputSearchCommitButton;
        clearButton = binding.numDeleteIcon;
        confirmButton = binding.addImeiConfirmButton;
        hintText = binding.imeiInputTipText;
        tipText = binding.inputNumTipText;
        anchorLayout = binding.anchorLayout;
        helpIcon = binding.helpIcon;
    }

    public final void initRes() {
        // 输入框
        inputEdit.addTextChangedListener(textWatcher);
        KeyboardResizer.attachWithColor(this, R.color.gray_3A3A3B);
        inputEdit.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_3A3A3B), 4));
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        inputEdit.setGravity(Gravity.CENTER_VERTICAL);
        inputEdit.setPadding((int) DimenUtils.dpToPx(15), (int) DimenUtils.dpToPx(10), (int) DimenUtils.dpToPx(112), (int) DimenUtils.dpToPx(10));
        // Caps the field at 45 characters, and the inserted spaces are part of that text.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(45)});
        inputEdit.setSingleLine(false);
        confirmButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        confirmButton.setVisibility(View.VISIBLE);

        countText.setText("请输入");
        countText.setText("已录入0个");
        helpIcon.setVisibility(View.VISIBLE);
        identifyButton.setText("立即鉴别");
        identifyButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        clearButton.setImageResource(R.mipmap.gray_back_white_x_delete_icon);
        hintText.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        hintText.setText("请输入 IMEI 或 SN 编码");
        tipText.setText("如有多个则以第一个为准");
        //按钮的默认初始化状态
        setConfirmEnabled(false);
        setIdentifyEnabled(false);
        // Until this posted runnable runs, imeiPopup stays null.
        anchorLayout.post(this::setupImeiPopup);
    }

    /**
     * 监听事件
     */
    public final void setViewListener() {
        // Shares handleBack with the hardware back key, so both ask for confirmation when codes
        // are saved.
        backButton.setOnClickListener(v -> {
            handleBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        identifyButton.setOnClickListener(v -> {
            submitInput();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        clearButton.setOnClickListener(v -> {
            // Clearing fires the watcher, which hides this button and restyles the confirm and
            // identify buttons.
            inputEdit.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirmButton.setOnClickListener(this::onConfirmClick);
        countText.setOnClickListener(this::onIdentifyClick);
        helpIcon.setOnClickListener(this::onHelpClick);
    }

    public final void submitInput() {
        // Rejects only when there are no saved codes and the field is blank. When codes are saved,
        // the typed text is ignored.
        if (getInputCount() == 0 && !isValidInput(getInputText())) {
            ToastUtils.showCenterToast("请输入正确的IMEI/SN编号");
            return;
        }
        if (getInputCount() > 0) {
            if (imeiPopup == null) {
                return;
            }
            Intent intent = new Intent(this, IdentifyListResultActivity.class);
            // Passes the popup's own getImei() string unchanged.
            intent.putExtra(TransferKeys.imeiListKey, imeiPopup.getImei());
            startActivity(intent);
            // Empties both the list and the field, so returning from the result screen starts
            // blank.
            clearInput();
        } else {
            // A single typed code is wrapped as a one-element array, so the result screen always
            // receives an array string. For example, typed "AB CDEF" is sent as ["ABCDEF"].
            JSONArray imeiArray = new JSONArray();
            imeiArray.put(getInputText());
            Intent intent = new Intent(this, IdentifyListResultActivity.class);
            intent.putExtra(TransferKeys.imeiListKey, imeiArray.toString());
            startActivity(intent);
            clearInput();
        }
    }

    /**
     * Static bridges let the anonymous watcher reach the instance methods.
     */
    public static void refreshInputState(IdentifyInputActivity activity) {
        activity.updateInputState();
    }

    public static void formatInput(IdentifyInputActivity activity, Editable s) {
        activity.formatImeiSpacing(s);
    }

    /**
     * Keeps a space at indexes 2, 9, 16 and so on, giving a group of 2 characters followed by
     * groups of 6. For example, "ABC" becomes "AB C". On the re-entered pass, index 2 is already a
     * space and index 9 is past the end, so it stops.
     */
    public final void formatImeiSpacing(Editable s) {
        if (s == null) {
            return;
        }
        LogUtil.debug("NumberInputActivity", "final Str = " + s.toString());
        String wordStr = s.toString();
        // Inserts at most one space per call and then stops. The setText inside setFormattedText
        // re-enters this method through the watcher, which handles the next position.
        for (int i = 2; i < 100; i = i + 7) {
            if (s.length() <= i)
                break;
            if (wordStr.toCharArray()[i] == ' ')
                continue;
            StringBuffer buffer = new StringBuffer(s);
            buffer.insert(i, ' ');
            setFormattedText(buffer);
            break;
        }
    }

    public final void setFormattedText(StringBuffer b) {
        if (b == null) {
            return;
        }
        String str = b.toString();
        inputEdit.setText(str);
        try {
            String resStr = inputEdit.getText().toString();
            if (TextUtil.isBlankOrNullString(resStr))
                return;
            // Moves the cursor to the end, because setText would otherwise leave it at the start
            // after a space is inserted.
            int selectIndex = resStr.length();
            inputEdit.setSelection(selectIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateInputState() {
        // Skips the update while finishing or before the views are bound, since the watcher can
        // still fire then.
        if (isFinishing()) {
            return;
        }
        if (inputEdit == null) {
            return;
        }
        // 获取EditText中的内容 只不过前面要去掉空格
        String inputStr = getInputText();
        // 内容为空时隐藏清除按钮
        if (TextUtil.isBlankOrNullString(inputStr)) {
            clearButton.setVisibility(ImageView.INVISIBLE);
        } else {
            clearButton.setVisibility(ImageView.VISIBLE);
        }
        // 输入的数据合理时启用确认按钮
        if (isValidInput(inputStr)) {
            setConfirmEnabled(true);
        } else {
            setConfirmEnabled(false);
        }
        updateCountText();
    }

    public final void updateCountText() {
        int n = getInputCount();
        String countTextStr = "已录入" + n + "个";
        countText.setText(countTextStr);
        // Lights the identify button on the same condition under which submitInput proceeds: saved
        // codes exist or the typed text is valid.
        if (n > 0 || isValidInput(getInputText())) {
            setIdentifyEnabled(true);
        } else {
            setIdentifyEnabled(false);
        }
    }

    public final void focusInput() {
        inputEdit.requestFocus();
        // Shows the keyboard 100 ms after the focus request, via showKeyboardDelayed, rather than
        // in the same frame.
        inputEdit.postDelayed(this::showKeyboardDelayed, 100);
    }

    public final void setConfirmEnabled(boolean enable) {
        if (confirmButton == null) {
            return;
        }
        if (enable) {
            confirmButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.text_color_gray_979797), 4));
            confirmButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            confirmButton.setTextColor(ContextCompat.getColor(this, R.color.gray_BBBBBB));
            confirmButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.text_color_gray_666666_aa), 4));
        }
    }

    public final void setIdentifyEnabled(boolean enable) {
        if (identifyButton == null) {
            return;
        }
        if (enable) {
            identifyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
            identifyButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            identifyButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.orange_663413), 50));
            identifyButton.setTextColor(ContextCompat.getColor(this, R.color.half_white));
        }
    }

    public final void showConfirmPopup() {
        // With no saved codes, this shows a toast instead of an empty list.
        if (getInputCount() == 0) {
            ToastUtils.showCenterToast("请先录入 IMEI/SN 条码");
            return;
        }
        if (imeiPopup == null) {
            return;
        }
        imeiPopup.shouPop(anchorLayout);
    }

    public final void onConfirm() {
        if (inputEdit == null)
            return;
        String txtInput = getInputText();
        if (!isValidInput(txtInput)) {
            ToastUtils.showCenterToast("请输入正确的IMEI/SN编号");
            return;
        }
        // Clearing the field re-runs the watcher on empty text, then updateCountText shows the new
        // count.
        imeiPopup.addImei(txtInput);
        inputEdit.setText("");
        updateCountText();
    }

    @Override
    public void onDestroy() {
        // Detaches the watcher so late text changes do not run the state updates on a destroyed
        // screen.
        inputEdit.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes back to handleBack instead of the default handling, so leaving with saved codes
        // goes through the confirmation popup.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
