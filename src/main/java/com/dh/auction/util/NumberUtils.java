package com.dh.auction.util;

import java.text.DecimalFormat;

public class NumberUtils {

    private static final String TAG = "NumberUtils";
    private static DecimalFormat decimalFormat;

    public static double toFloat(long source, int divisor) {
        double decimalFormatValue;
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00");
        }
        decimalFormatValue = Double.parseDouble(decimalFormat.format((double) source / divisor));
        LogUtil.printLog(TAG, "decimalFormat = " + decimalFormatValue + " - source = " + source);

        return decimalFormatValue;
    }
}
