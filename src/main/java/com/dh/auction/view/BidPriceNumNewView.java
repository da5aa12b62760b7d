/*
 * Extends the bid quantity stepper with an optional second upper cap, limitValue, which only takes
 * effect after the plus button has been used. increment sets addClicked and writes value+1. The
 * inherited text watcher then runs this class's validateInput, which clamps to the min/max bounds
 * or to limitValue and reports -1 or -2 through the click callback. updateButtons greys the plus
 * button at either cap but never disables it, so taps past a cap still arrive and are corrected by
 * validation.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;

import app.util2.TextUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * 出价数量控件
 * 特点：
 * 1. 带有加减按钮和文本输入框
 * 2. 支持最大值和最小值控制
 * 3. 支持额外的限制值
 */
public final class BidPriceNumNewView extends BidPriceNumView {
    /**
     * Null until increment first sets it to true; validateInput applies limitValue only when it
     * equals true, and Intrinsics.areEqual handles the null case.
     */
    public Boolean addClicked;
    /**
     * Extra upper cap on top of maxValue; 0 turns it off in both validateInput and updateButtons.
     */
    public int limitValue;

    public BidPriceNumNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 增加数量
     * 1. 如果达到最大值，更新按钮状态
     * 2. 当前值+1，超出范围由输入校验处理
     */
    @Override
    public void increment() {
        addClicked = true;
        int currentValue = getValue();
        // At the maximum the buttons are refreshed, but the parent's early return is not copied,
        // so the text still becomes max+1. The watcher's validateInput then sets it back to max
        // and fires the -1 callback. Example: max 5, value 5 gives text 6, which goes back to 5.
        if (currentValue >= getMaxValue()) {
            updateButtons();
        }
        setValue(currentValue + 1);
    }

    /**
     * 验证输入值
     * 处理逻辑：
     * 1. 空值处理
     * 2. 最大值限制
     * 3. 额外限制值处理
     */
    @Override
    public void validateInput() {
        // 获取输入框的当前值
        String inputText = null;
        if (getNumText() != null && getNumText().getText() != null) {
            inputText = getNumText().getText().toString();
        }

        // 处理空值情况
        if (TextUtil.isBlankOrNullString(inputText)) {
            String currentText = null;
            if (getNumText() != null && getNumText().getText() != null) {
                currentText = getNumText().getText().toString();
            }
            if (!TextUtil.isBlankOrNullString(currentText) && getValue() < getMinValue()) {
                // 如果有内容但小于最小值，设置为最小值
                setValue(getMinValue());
                moveCursorToEnd();
            } else {
                // Blank text is left blank so the user can keep typing; the listener is still told
                // getValue, which is 0 when the text does not parse.
                if (getValueChangeCallBack() != null) {
                    getValueChangeCallBack().invoke(getValue(), getMinValue(), getMaxValue());
                }
            }
        } else {
            // 处理最大值限制
            if (getValue() < getMinValue() && !exceedsIntRange(inputText)) {
                setValue(getMinValue());
            } else if (getValue() > getMaxValue() || exceedsIntRange(inputText)) {
                if (getClickCallBack() != null) {
                    getClickCallBack().invoke(-1);
                }
                setValue(getMaxValue());
            } else {
                // 处理额外限制值
                if (limitValue != 0 && getValue() > limitValue && Intrinsics.areEqual(addClicked, true)) {
                    if (getClickCallBack() != null) {
                        getClickCallBack().invoke(-2);
                    }
                    setValue(limitValue);
                }
            }
            // Runs for every non-blank input, so the caret ends after the last digit, including
            // after setValue has replaced the text.
            moveCursorToEnd();
        }
    }

    /**
     * 更新按钮状态
     * 根据当前值更新按钮的颜色与启用状态
     */
    @Override
    public void updateButtons() {
        int value = getValue();

        // 更新减号按钮状态
        if (value <= getMinValue()) {
            if (getDeleteButton() != null) {
                getDeleteButton().setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_gray_999999));
            }
            if (getDeleteButton() != null) {
                getDeleteButton().setEnabled(false);
            }
        } else {
            if (getDeleteButton() != null) {
                getDeleteButton().setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
            }
            if (getDeleteButton() != null) {
                getDeleteButton().setEnabled(true);
            }
        }

        // 更新加号按钮状态
        if (value >= getMaxValue()) {
            if (getAddButton() != null) {
                getAddButton().setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_gray_999999));
            }
        } else {
            if (getAddButton() != null) {
                getAddButton().setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
            }
        }

        // 处理额外限制值
        if (limitValue != 0) {
            if (value >= limitValue) {
                if (getAddButton() != null) {
                    getAddButton().setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_gray_999999));
                }
            } else if (value < getMaxValue()) {
                if (getAddButton() != null) {
                    getAddButton().setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
                }
            }
        }
    }
}
