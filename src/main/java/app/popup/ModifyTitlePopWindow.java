/*
 * Presents a bottom-anchored popup with one text field for entering a name, plus a character
 * counter and either a single confirm button or a confirm/cancel pair depending on applyMode.
 * createView inflates and styles the layout and wires listeners; the constructor then sizes the
 * window and attaches a text watcher that keeps the counter and confirm backgrounds in step with
 * the text. show tells the hosting activity a popup is up, opens the window, focuses the field and
 * raises the keyboard; closePopup undoes the keyboard, text and status-bar changes. A non-empty
 * name on confirm goes to InputCallback; an empty one only shows a toast.
 */
package app.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.ui.activity.fixedprice.SearchByFixedPriceActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

public class ModifyTitlePopWindow extends BasePopWindow {
    public ConstraintLayout outerLayout;
    public ConstraintLayout innerLayout;
    public ConstraintLayout inputLayout;
    public ImageView cancelImage;
    public EditText inputEdit;
    public InputCallback callback;
    public InputMethodManager inputMethodManager;
    public Button bidPriceConfirmButton;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView inputCountTv;
    public TextView secondTitle;
    public TextView modelTv;
    public TextView levelTv;
    public TextView qualityTv;
    public TextView propertyTv;
    public ConstraintLayout filterInfoLayout;

    public ModifyTitlePopWindow(Context context) {
        super(context);
        // With no popupWindow the constructor stops here, leaving the height, focus, animation and
        // text watcher unset.
        if (popupWindow == null) return;
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
        // textWatcher is assigned by its field initializer, which Java runs right after
        // super(context), so it is non-null here; inputEdit must already have been bound by
        // createView.
        inputEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_modify_property_title, null, false);
        outerLayout = view.findViewById(R.id.id_modify_title_pop_main_layout);
        innerLayout = view.findViewById(R.id.id_inner_layout);
        inputLayout = view.findViewById(R.id.id_input_layout);
        cancelImage = view.findViewById(R.id.id_cancel_image);
        inputEdit = view.findViewById(R.id.id_input_edit);
        bidPriceConfirmButton = view.findViewById(R.id.id_bid_price_confirm_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        confirmButton = view.findViewById(R.id.confirm_button);
        inputCountTv = view.findViewById(R.id.input_count_tv);
        secondTitle = view.findViewById(R.id.second_title);
        filterInfoLayout = view.findViewById(R.id.filter_info_layout);
        modelTv = view.findViewById(R.id.model_tv);
        levelTv = view.findViewById(R.id.level_tv);
        qualityTv = view.findViewById(R.id.quality_tv);
        propertyTv = view.findViewById(R.id.property_tv);
        // Backgrounds are built in code through DrawableUtils, with radii 16, 8 and 50 and a 1.0
        // stroke on the cancel button.
        innerLayout.setBackground(DrawableUtils.leftRoundedSolid(context.getResources().getColor(R.color.white), 16));
        inputLayout.setBackground(DrawableUtils.roundedSolid(context.getResources().getColor(R.color.modify_title_input_bg), 8));
        cancelButton.setBackground(DrawableUtils.strokedRounded(ContextCompat.getColor(context, R.color.white_cccccc), 50, 1.0F));
        bindClickListeners();
        return view;
    }

    public void bindClickListeners() {
        // The outer background and both cancel controls dismiss; the inner card listener only
        // tracks, which keeps taps inside the card from reaching outerLayout.
        outerLayout.setOnClickListener(view -> onOuterLayoutClick(view));
        innerLayout.setOnClickListener(view -> onInnerLayoutClick(view));
        cancelImage.setOnClickListener(view -> onCancelImageClick(view));
        bidPriceConfirmButton.setOnClickListener(view -> onConfirmButtonClick(view));
        cancelButton.setOnClickListener(view -> onCancelButtonClick(view));
        confirmButton.setOnClickListener(view -> onConfirmTextClick(view));
        // 根据底部系统窗口的高度设置外层布局的底部边距
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(outerLayout, (view, insets) -> {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // New FrameLayout params keep only width and height, so other margins from the old
            // params are dropped and only bottomMargin is set from the keyboard inset; e.g. a 600
            // px keyboard inset gives a 600 px bottom margin, lifting the card above the keyboard.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
            lp.bottomMargin = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime()).bottom;
            view.setLayoutParams(lp);
            // Consuming the insets stops them from being passed further down to the children.
            return androidx.core.view.WindowInsetsCompat.CONSUMED;
        });
    }

    @Override
    public void show(View view) {
        // The activity is notified before the null check, so it hears 'shown' even when there is
        // no window to show.
        notifyActivityPopShow(true);
        if (null == popupWindow) return;
        // The bottom-sheet style set in the constructor is applied again before showing.
        popupWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
        // Anchored at the bottom with zero offsets; view only supplies the window to attach to.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //自动获取焦点
        inputEdit.requestFocus();
        // The keyboard request is posted to run 180 ms later through the field instead of
        // immediately after focus.
        inputEdit.postDelayed(() -> {
            showKeyboard();
        }, 180);
    }

    @Override
    public void onShown() {

    }

    @Override
    public void updateHeight(View view, WindowManager wm) {
        super.updateHeight(view, wm);
    }

    public static ModifyTitlePopWindow create(Context context) {
        return new ModifyTitlePopWindow(context);
    }

    public final void submitCustomName() {
        // Empty or null text only shows the toast; the popup stays open and callback is not
        // called.
        if (TextUtil.isEmptyOrNullString(inputEdit.getText().toString())) {
            ToastUtils.showCenterToast("请输入自定义筛选名称");
            return;
        }
        // callback is called without a null check, so setCallback must precede any non-empty
        // confirm; the popup is not dismissed here.
        callback.onInput(inputEdit.getText().toString());
    }

    public final void hideInput() {
        // Any exception from clearing focus or hiding the keyboard is logged under the tag
        // BidPricePopWindow and swallowed, so closePopup continues to clearInput.
        try {
            inputEdit.clearFocus();
            ((InputMethodManager) inputEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug("BidPricePopWindow", "hideInput = " + e.getMessage());
        }
    }

    public final void showKeyboard() {
        // The manager is fetched once and cached; if it is still null, no keyboard is requested.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) inputEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager == null) return;
        inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 收起键盘、清空输入并恢复状态栏
     */
    public void closePopup() {
        hideInput();
        // Clearing the text fires textWatcher, resetting the counter to 0/8 and the confirm
        // buttons to the half drawable.
        clearInput();
        notifyActivityPopShow(false);
    }

    public final void notifyActivityPopShow(boolean isPop) {
        // SearchByFixedPriceActivity is tested first, so it gets onShowPopWin even if it is also a
        // BaseStatusActivity; any other context type is not notified.
        if (context instanceof SearchByFixedPriceActivity) {
            SearchByFixedPriceActivity iActivity =
                    (SearchByFixedPriceActivity) context;
            iActivity.onShowPopWin(isPop);
        } else if (context instanceof BaseStatusActivity) {
            ((BaseStatusActivity) context).setPopShowChangeStatusBar(isPop);
        }
    }

    @SensorsDataInstrumented
    private void onCancelImageClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 输入变化时更新字数并刷新确定按钮背景
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Guards against text events before inputEdit is bound. The counter uses the full
            // field text, e.g. 'abc' shows 3/8.
            if (inputEdit == null) {
                return;
            }
            String inputStr = inputEdit.getText().toString();
            inputCountTv.setText(String.format("%d/8", inputStr.length()));
            updateConfirmBackground();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 处理确定按钮的背景
     */
    public final void updateConfirmBackground() {
        if (inputEdit == null || inputEdit.getText() == null) {
            return;
        }
        // Both confirm variants are restyled whichever one applyMode shows, so switching modes
        // keeps them consistent.
        if (TextUtil.isEmptyOrNullString(inputEdit.getText().toString())) {
            bidPriceConfirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_50_solid_orange_gradient_half));
            confirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_50_solid_orange_gradient_half));
        } else {
            bidPriceConfirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_50_solid_orange_gradient));
            confirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_50_solid_orange_gradient));
        }
    }

    public final void clearInput() {
        inputEdit.setText("");
    }

    /**
     * 设置输入回调接口
     *
     * @param callback
     */
    public ModifyTitlePopWindow setCallback(InputCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 设置输入框文本
     *
     * @param text
     * @return
     */
    public ModifyTitlePopWindow setInputText(String text) {
        // text must be non-null because its length places the cursor at the end; setText fires the
        // watcher, so the counter and button backgrounds update too.
        inputEdit.setText(text);
        inputEdit.setSelection(text.length());
        return this;
    }

    /**
     * 是否是竞价需求类型
     *
     * @param bidPriceType
     * @return
     */
    public ModifyTitlePopWindow applyMode(int bidPriceType) {
        // Only 1 selects the filter-name layout (text buttons, filter info, black text); every
        // other value, including 0 and negatives, selects the single-button rename layout with
        // orange text.
        if (bidPriceType == 1) {
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            bidPriceConfirmButton.setVisibility(View.GONE);
            filterInfoLayout.setVisibility(View.VISIBLE);
            inputEdit.setTextColor(context.getResources().getColor(R.color.black_131415));
            secondTitle.setText("筛选名称");
        } else {
            confirmButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            bidPriceConfirmButton.setVisibility(View.VISIBLE);
            filterInfoLayout.setVisibility(View.GONE);
            inputEdit.setTextColor(context.getResources().getColor(R.color.orange_FF4D00));
            secondTitle.setText("修改名称");
        }
        return this;
    }

    @SensorsDataInstrumented
    private void onOuterLayoutClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onInnerLayoutClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmButtonClick(View view) {
        submitCustomName();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelButtonClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmTextClick(View view) {
        submitCustomName();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }



    public interface InputCallback {
        void onInput(String input);
    }
}
