/*
 * Divides source by divisor and rounds the result to two decimals through a lazily created "0.00"
 * DecimalFormat with US symbols. The dot separator lets parseDouble read the result back; for
 * example 12345 over 100 gives 123.45.
 */
package com.dh.auction.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {

    private static final String TAG = "NumberUtils";
    private static DecimalFormat decimalFormat;

    public static double toFloat(long source, int divisor) {
        double decimalFormatValue;
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        }
        decimalFormatValue = Double.parseDouble(decimalFormat.format((double) source / divisor));
        LogUtil.printLog(TAG, "decimalFormat = " + decimalFormatValue + " - source = " + source);

        return decimalFormatValue;
    }
}
