/*
 * Trims a decimal number field after each edit, limiting digits before and after the dot; -1 means
 * no limit.
 */
package com.dh.auction.util;

import android.text.Editable;
import android.text.TextWatcher;

public class MyWatcher implements TextWatcher {
    private int beforeDot = -1;
    private int afterDot = 2;

    public MyWatcher(int beforeDot, int afterDot) {
        this.beforeDot = beforeDot;
        this.afterDot = afterDot;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        judge(s);
    }

    /**
     * Each pass inserts or deletes at most one character and returns. Changing the Editable fires
     * afterTextChanged again, so the passes repeat until the text fits. For example ".5" becomes
     * "0.5", "00" becomes "0", "05" becomes "5", and "0.5" is kept.
     */
    private void judge(Editable editable) {
        String value = editable.toString();
        int dot = value.indexOf(".");
        if (dot == 0) {
            editable.insert(0, "0");
            return;
        }

        if (value.equals("00")) {
            editable.delete(1, 2);
            return;
        }

        if (value.startsWith("0")) {
            if (value.length() > 1) {
                if (dot == -1 || dot > 1) {
                    editable.delete(0, 1);
                    return;
                }
            }
        }

        if (dot < 0 && beforeDot == -1) {
            return;
        }

        // The integer limit applies only while there is no dot: with beforeDot 3, "1234" loses its
        // fourth digit and becomes "123".
        if (dot < 0 && beforeDot != -1) {
            if (value.length() > beforeDot) {
                editable.delete(beforeDot, beforeDot+1);
            }
            return;
        }

        // With afterDot 2, "1.234" gives lastAfter 3, so the character at dot+3 is removed, giving
        // "1.23".
        int lastAfter = value.length() - dot - 1;
        if (lastAfter > afterDot && afterDot != -1) {
            editable.delete(dot+afterDot+1, dot+afterDot+2);
            return;
        }
    }
}
