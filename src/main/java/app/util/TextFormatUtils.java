/*
 * Small text helpers: an emptiness test and a division rounded to three decimals.
 */
package app.util;

import java.text.DecimalFormat;
import java.util.Locale;

public class TextFormatUtils {
    private static final String TAG = "CTextUtil";

    public static boolean isEmpty(String str) {
        // The literal string "null" also counts as empty.
        return str == null || str.equals("") || str.equals("null");
    }

    // 保留三位小数
    public static double formatDecimal(long source, int devide) {
        double decimalFormat;
        DecimalFormat df = new DecimalFormat("0.000");
        // Example: source 12345 with devide 1000 gives 12.345, which is formatted and parsed back
        // to a double.
        double temp = source * 1.0 / devide;
        try {
            decimalFormat = Double.parseDouble(df.format(temp));
        } catch (Exception e) {
            // DecimalFormat follows the default locale; where that yields text parseDouble
            // rejects, this fallback formats with a dot, but to two decimals.
            decimalFormat = Double.parseDouble(String.format(Locale.CHINA, "%.2f", temp));
        }
        LogUtils.debugTagged(TAG, "decimalFormat = " + decimalFormat + " - source = " + source);
        return decimalFormat;
    }
}
