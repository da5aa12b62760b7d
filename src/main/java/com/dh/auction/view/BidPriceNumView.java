/*
 * Builds a right-aligned row of minus button, numeric EditText and plus button, and keeps the
 * typed integer inside [minValue, maxValue]. Every text change goes through a TextWatcher into
 * validateInput, which corrects out-of-range text through setValue. Because setValue rewrites the
 * text, the watcher fires again, and that second pass finds the value in range. Button taps call
 * increment or decrement, which also end in setValue, then clear the input's focus. updateButtons
 * recolours and enables both buttons from the current value, while the two callbacks report
 * results to the owner.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.DimenUtils;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;

public class BidPriceNumView extends ConstraintLayout {

    /**
     * 最小值
     */
    public int minValue = 1;

    /**
     * minValue参数的getter方法
     */
    public final int getMinValue() {
        return this.minValue;
    }

    /**
     * minValue参数的setter方法
     */
    public final void setMinValue(int value) {
        // A minimum at or above the maximum collapses the range to a single value: with max 100,
        // setMinValue(150) gives min 100 and forces the value to 100. Otherwise only the buttons
        // are refreshed, and the current value is not re-clamped here.
        if (value >= this.maxValue) {
            this.minValue = this.maxValue;
            setValue(maxValue);
        } else {
            this.minValue = value;
            updateButtons();
        }
    }


    public int maxValue = 100;

    /**
     * maxValue参数的getter方法
     */
    public final int getMaxValue(){
        return this.maxValue;
    }

    /**
     * maxValue参数的setter方法
     */
    public final void setMaxValue(int value) {
        // Mirror of setMinValue: with min 1, setMaxValue(0) gives max 1 and forces the value to 1.
        if (value <= this.minValue) {
            this.maxValue = this.minValue;
            setValue(minValue);
        } else {
            this.maxValue = value;
            updateButtons();
        }
    }

    /**
     * 点击回调
     *
     * @属性: clickCallBack
     * @类型: Function1<? super Integer, Unit>
     */
    public Function1<? super Integer, Unit> clickCallBack;

    /**
     * clickCallBack参数的setter方法
     */
    public final void setClickCallBack(Function1<? super Integer, Unit> param) {
        this.clickCallBack = param;
    }

    /**
     * clickCallBack参数的getter方法
     */
    public final Function1<Integer, Unit> getClickCallBack() {
        return (Function1<Integer, Unit>) this.clickCallBack;
    }


    /**
     * 值变换回调
     *
     * @属性: valueChangeCallBack
     * @类型: Function3<? super Integer, ? super Integer, ? super Integer, Unit>
     */
    public Function3<? super Integer, ? super Integer, ? super Integer, Unit> valueChangeCallBack;

    /**
     * valueChangeCallBack参数的setter方法
     */
    public final void setValueChangeCallBack(Function3<? super Integer, ? super Integer, ? super Integer, Unit> param) {
        this.valueChangeCallBack = param;
    }

    /**
     * valueChangeCallBack参数的getter方法
     */
    public final Function3<Integer, Integer, Integer, Unit> getValueChangeCallBack(){
        return (Function3<Integer, Integer, Integer, Unit>) this.valueChangeCallBack;
    }

    /**
     * 加号按钮
     *
     * @属性: addButton
     * @类型: TextView
     */
    public final TextView addButton;

    /**
     * addButton参数的getter方法
     */
    public final TextView getAddButton(){
        return this.addButton;
    }

    /**
     * 减号按钮
     *
     * @属性: deleteButton
     * @类型: TextView
     */
    public final TextView deleteButton;

    /**
     * deleteButton参数的getter方法
     */
    public final TextView getDeleteButton(){
        return this.deleteButton;
    }

    /**
     * 输入框
     *
     * @属性: numText
     * @类型: EditText
     */
    public final EditText numText;

    /**
     * numText参数的getter方法
     */
    public final EditText getNumText(){
        return this.numText;
    }

    public BidPriceNumView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化加号按钮
        TextView bidAdd = new TextView(context);
        this.addButton = bidAdd;

        // 初始化减号按钮
        TextView bidMinus = new TextView(context);
        this.deleteButton = bidMinus;

        // 初始化输入框
        EditText bidNum = new EditText(context);
        this.numText = bidNum;

        // 设置输入框样式
        bidNum.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(context, R.color.transparent), 1));

        //输入框监听事件
        bidNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, whether typed or written by setValue, is validated here. Clamping
                // writes new text and so re-enters this method once more, this time with an
                // in-range value.
                validateInput();
            }
        });

        // 设置输入框类型
        bidNum.setInputType(InputType.TYPE_CLASS_NUMBER);

        // 设置加号按钮
        bidAdd.setText("+");
        bidAdd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        // Fixed ids 1, 2 and 3 let the constraints chain the views: plus is pinned to the parent's
        // right edge, the input sits left of plus, and minus sits left of the input.
        bidAdd.setId(1);
        bidAdd.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 直接使用 setTypeface
        bidAdd.setGravity(Gravity.CENTER);
        bidAdd.setTextColor(ContextCompat.getColor(context, R.color.black_131415));

        // 设置加号按钮的padding
        bidAdd.setPadding((int) DimenUtils.dpToPx(15.0F), 0,
                (int) DimenUtils.dpToPx(15.0F), 0);

        // 设置加号按钮布局参数
        ConstraintLayout.LayoutParams addLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        addLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        addLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        addLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        bidAdd.setLayoutParams(addLayoutParams);

        // 将加号按钮添加到布局中
        addView(bidAdd);

        // 设置输入框宽度、显示文字
        bidNum.setText("1");
        bidNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        bidNum.setId(2);
        bidNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 直接使用 setTypeface
        bidNum.setGravity(Gravity.CENTER);
        bidNum.setTextColor(ContextCompat.getColor(context, R.color.black_131415));

        // 设置输入框布局参数
        ConstraintLayout.LayoutParams numLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        bidNum.setMinWidth((int) DimenUtils.dpToPx(38.0F));
        // The 38dp floor is set both as the view's minimum width and as its constraint minimum, so
        // short values such as "1" still get at least that width.
        numLayoutParams.matchConstraintMinWidth = (int) DimenUtils.dpToPx(38.0F);

        // 将输入框添加到布局中
        bidNum.setLayoutParams(numLayoutParams);
        // These params are changed after setLayoutParams. That still works because the view keeps
        // this same object and is only laid out after addView.
        numLayoutParams.rightToLeft = bidAdd.getId();
        numLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        numLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        addView(bidNum);

        // 设置减号按钮
        bidMinus.setText("-");
        bidMinus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        bidMinus.setId(3);
        bidMinus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 直接使用 setTypeface
        bidMinus.setGravity(Gravity.CENTER);
        bidMinus.setTextColor(ContextCompat.getColor(context, R.color.black_131415));

        // 设置减号按钮的padding
        bidMinus.setPadding((int) DimenUtils.dpToPx(15.0F), 0,
                (int) DimenUtils.dpToPx(15.0F), 0);

        // 设置减号按钮布局参数
        ConstraintLayout.LayoutParams minusLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        bidMinus.setLayoutParams(minusLayoutParams);

        // 将减号按钮添加到布局中
        minusLayoutParams.rightToLeft = bidNum.getId();
        minusLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        minusLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        addView(bidMinus);

        // 更新按钮状态
        updateButtons();

        // 绑定事件监听
        setupClickListeners();
    }

    /**
     * 校验输入值，超出最大值或小于最小值时修正，否则回调当前值
     */
    public void validateInput() {
        // 获取输入框的当前值
        String inputText = getNumText() != null && getNumText().getText() != null ? getNumText().getText().toString() : null;

        // Overflow is checked separately because getValue returns 0 for text above
        // Integer.MAX_VALUE. Without exceedsIntRange, "3000000000" would look smaller than
        // minValue and be raised to the minimum instead of capped.
        if (!TextUtil.isBlankOrNullString(inputText) && (getValue() > maxValue || exceedsIntRange(inputText))) {
            // 超过最大值时回调并设置为最大值
            if (getClickCallBack() != null) {
                getClickCallBack().invoke(-1);
            }
            setValue(maxValue);
            moveCursorToEnd();
        } else {
            String strValue = getNumText() != null && getNumText().getText() != null ? getNumText().getText().toString() : null;
            // Empty text is not forced to minValue, so the field can be cleared and a new number
            // typed; the listener then receives 0.
            if (!TextUtil.isBlankOrNullString(strValue) && getValue() < minValue) {
                // 如果输入框不为空且小于最小值，则设置为最小值
                setValue(minValue);
                moveCursorToEnd();
            } else {
                // 调用值变化回调
                if (getValueChangeCallBack() != null) {
                    getValueChangeCallBack().invoke(getValue(), getMinValue(), getMaxValue());
                }
            }
        }
    }

    //设置监听事件
    public final void setupClickListeners() {

        // 设置整个控件的点击监听
        setOnClickListener(v -> {
            // Taps on the container itself only record an analytics click.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 加号按钮的点击监听
        View plusView = addButton;
        if (plusView != null) {
            plusView.setOnClickListener(view -> {
                onAddClick(BidPriceNumView.this, view);
            });
        }
        // 增加输入框的点击监听
        View bidNum = numText;
        if (bidNum != null) {
            bidNum.setOnClickListener(view -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        // 减号按钮的点击监听
        View minusView = deleteButton;
        if (minusView != null) {
            minusView.setOnClickListener(view -> {
                onDeleteClick(BidPriceNumView.this, view);
            });
        }

    }

    @SensorsDataInstrumented
    public static final void onAddClick(BidPriceNumView bidPriceNumView, View v) {
        Intrinsics.checkNotNullParameter(bidPriceNumView, "this$0");
        bidPriceNumView.increment();
        bidPriceNumView.clearNumFocus();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static final void onDeleteClick(BidPriceNumView bidPriceNumView, View v) {
        Intrinsics.checkNotNullParameter(bidPriceNumView, "this$0");
        bidPriceNumView.decrement();
        bidPriceNumView.clearNumFocus();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * At the maximum nothing changes except a button refresh; otherwise setValue writes value+1
     * and notifies listeners. BidPriceNumNewView overrides this without the early return.
     */
    public void increment() {
        int currentValue = getValue();
        if (currentValue >= maxValue) {
            updateButtons();
            return;
        }
        setValue(currentValue + 1);
    }

    /**
     * Mirror of increment at the minimum; it is final, so every subclass steps down the same way.
     */
    public final void decrement() {
        int currentValue = getValue();
        if (currentValue <= minValue) {
            updateButtons();
            return;
        }
        setValue(currentValue - 1);
    }

    /**
     * Greys and disables minus at or below minValue, and plus at or above maxValue; otherwise it
     * restores the dark colour and enables the button. Example with min 1, max 100: value 1
     * disables only minus, value 100 only plus, and 0 from unparsable text also disables minus.
     */
    public void updateButtons() {
        int currentValue = getValue();
        TextView button;
        if (currentValue <= minValue) {
            button = deleteButton;
            if (button != null) {
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_gray_999999));
            }

            button = deleteButton;
            if (button != null) {
                button.setEnabled(false);
            }
        } else {
            button = deleteButton;
            if (button != null) {
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
            }

            button = deleteButton;
            if (button != null) {
                button.setEnabled(true);
            }
        }

        if (currentValue >= maxValue) {
            button = addButton;
            if (button != null) {
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_gray_999999));
            }

            button = addButton;
            if (button != null) {
                button.setEnabled(false);
            }
        } else {
            button = addButton;
            if (button != null) {
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
            }

            button = addButton;
            if (button != null) {
                button.setEnabled(true);
            }
        }

    }

    /**
     * Parses with BigInteger so numbers of any length compare correctly against Integer.MAX_VALUE.
     * Text BigInteger cannot parse, such as an empty string, returns false and is left to getValue
     * and the blank checks.
     */
    static boolean exceedsIntRange(String text) {
        try {
            return new BigInteger(text).compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public final void moveCursorToEnd() {
        try {
            // Puts the caret after the last digit; any exception, for example from missing text,
            // is printed and ignored.
            int length = numText.getText().toString().length();
            numText.setSelection(length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取值
     */
    public final int getValue() {
        // Returns 0 whenever the text does not parse: empty, non-numeric, or beyond the int range.
        // Validation pairs this with the blank checks and exceedsIntRange to tell those cases
        // apart.
        int num = 0;
        try {
            num = Integer.parseInt(numText.getText().toString());
            LogUtil.debug("BidPriceNumView", "getValue = " + num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public final void setEditPadding(float padding) {
        EditText editText = numText;
        if (editText != null) {
            editText.setPadding((int) DimenUtils.dpToPx(padding), (int) DimenUtils.dpToPx(padding), (int) DimenUtils.dpToPx(padding), (int) DimenUtils.dpToPx(padding));
        }

    }

    public final void setEditable(boolean status) {
        EditText editText = numText;
        if (editText != null) {
            editText.clearFocus();
        }

        editText = numText;
        if (editText != null) {
            editText.setEnabled(status);
        }

    }

    /**
     * 设置值，超出最大值或最小值时取边界值
     */
    public final void setValueByCheck(int value) {
        // Clamps before writing: with min 1 and max 100, 150 becomes 100, -5 becomes 1, and 50
        // stays 50.
        if (value >= maxValue) {
            setValue(maxValue);
        } else if (value <= minValue) {
            setValue(minValue);
        } else {
            setValue(value);
        }
    }

    /**
     * 清除焦点
     */
    public final void clearNumFocus() {
        EditText editText = numText;
        if (editText != null) {
            editText.clearFocus();
        }
    }

    public final void setEditBack(Drawable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        EditText editText = numText;
        if (editText != null) {
            editText.setBackground(d);
        }

    }
    public static final BidPriceNumView.Companion Companion = new BidPriceNumView.Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * setText triggers validateInput through the watcher, which may clamp the text with a nested
     * setValue. The buttons are refreshed afterwards, and the value is read back from the text, so
     * the listener sees the value after any such clamping.
     */
    public final void setValue(int value) {
        numText.setText(String.valueOf(value));
        updateButtons();
        if (valueChangeCallBack != null) {
            valueChangeCallBack.invoke(getValue(), getMinValue(), getMaxValue());
        }
    }
}
