/*
 * A TextWatcher that keeps an editable field in the form of a decimal number, trimming the integer
 * and decimal parts to the given digit counts, where -1 means no limit. Each pass makes at most
 * one edit and returns. Because Android calls afterTextChanged again after such an edit, repeated
 * passes trim the text step by step.
 */
package app.util2;

import android.text.Editable;
import android.text.TextWatcher;

public class DecimalInputWatcher implements TextWatcher {

    public int integerDigits;

    public int decimalDigits;

    public DecimalInputWatcher(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        formatText(s);
    }

    /**
     * 对输入值进行格式化
     */
    public final void formatText(Editable s) {
        String temp = s.toString();

        int dotPositionTemp = temp.indexOf(".");
        if (dotPositionTemp == 0) {
            s.insert(0, "0");
            return;
        }

        if (temp.equals("00")) {
            s.delete(1, 2);
            return;
        }

        // A leading zero is dropped unless it directly precedes the dot, so "05" becomes "5" while
        // "0.5" stays.
        if (temp.startsWith("0") && temp.length() > 1) {
            if (dotPositionTemp == -1 || dotPositionTemp > 1) {
                s.delete(0, 1);
                return;
            }
        }

        if (dotPositionTemp < 0) {
            if (integerDigits == -1) {
                return;
            } else {
                //限制整数位数
                if (temp.length() > integerDigits) {
                    s.delete(integerDigits, integerDigits + 1);
                }
                return;
            }
        }

        //限制整数位数
        if (integerDigits != -1 && dotPositionTemp > Math.max(integerDigits, 1)) {
            s.delete(dotPositionTemp - 1, dotPositionTemp);
            return;
        }

        int diff = temp.length() - dotPositionTemp - 1;
        if (diff > decimalDigits) {
            if (decimalDigits != -1) {
                // 限制小数位数
                s.delete(dotPositionTemp + decimalDigits + 1, dotPositionTemp + decimalDigits + 2);
            }
        }
    }
}
