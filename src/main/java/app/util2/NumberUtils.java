/*
 * Formats money and decimal amounts as strings or as doubles rounded to two places. Amounts arrive
 * either in yuan as doubles or in fen (hundredths) as longs, and the fen-to-yuan methods divide by
 * 100 before formatting. The three division helpers share one lazily created DecimalFormat and
 * fall back to String.format with Locale.CHINA when the formatted text cannot be parsed back.
 */
package app.util2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberUtils {

    public static DecimalFormat decimalFormat;

    public static String formatMoney(double source) {

        // Rounding to whole fen first and splitting with integer arithmetic keeps floating-point
        // noise out of the digits. For -0.5, allMoneyFen is -50, intValue is 0 and pointValue is
        // 50, so the sign is taken from allMoneyFen because intValue alone would lose it.
        long allMoneyFen = Math.round(source * 100);
        long intValue = allMoneyFen / 100;
        int pointValue = (int) Math.abs(allMoneyFen % 100);

        String intValueStr = TextUtil.formatThousands(Math.abs(intValue) + "");
        if (allMoneyFen < 0) {
            intValueStr = "-" + intValueStr;
        }

        String finalValue = intValueStr;
        if (pointValue > 0) {
            // The fraction is zero-padded so 5 fen becomes .05 rather than .5 before the text goes
            // through TextUtil.trimTrailingZeros.
            finalValue = TextUtil.trimTrailingZeros(intValueStr + "." + (pointValue < 10 ? "0" + pointValue : "" + pointValue));
        }
        LogUtil.debug("NumberUtils", "source = " + source + " - intValue = " + intValue + " - pointValue = " + pointValue);
        LogUtil.debug("NumberUtils", "source = " + source + " - intValueStr = " + intValueStr + " - finalValue = " + finalValue);
        return finalValue;
    }

    /**
     * Drops a whole-yuan ".00": 12345 becomes "123.45" and 100 becomes "1", while 150 keeps
     * "1.50".
     */
    public static String formatFenToYuan(long money) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String formattedAmount = decimalFormat.format(money / 100.0);
        formattedAmount = formattedAmount.replaceAll("[.]$", "");
        formattedAmount = formattedAmount.replaceAll("\\.00", "");
        LogUtil.debug("NumberUtils", "formattedAmount = " + formattedAmount);
        return formattedAmount;
    }

    /**
     * 分转元，保留2位小数
     */
    public static String formatFenToYuanTwoDecimals(long money) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String formattedAmount = decimalFormat.format(money / 100.0);
        formattedAmount = formattedAmount.replaceAll("[.]$", "");
        LogUtil.debug("NumberUtils", "longToDoubleSave2SmallNumWithZero = " + formattedAmount);
        return formattedAmount;
    }

    public static String formatFloat(float money){

        String formatStr = "";
        try {
            // new BigDecimal(float) takes the exact binary value, so 0.1f is slightly above 0.1
            // before HALF_UP rounding gives "0.10". NaN or infinity throws and falls back to the
            // float's own text.
            BigDecimal bigDecimal = new BigDecimal(money);
            formatStr = bigDecimal.setScale(2, RoundingMode.HALF_UP).toString();
            LogUtil.debug("NumberUtils", "formattedNum = " + formatStr);
        } catch (Exception e) {
            e.printStackTrace();
            formatStr = money+"";
        }

        return formatStr;
    }

    public static double divideAndRound(long source, int divisor) {

        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00");
        }
        double finalAmount = 0.0;
        try {
            // DecimalFormat follows the default locale, so its text may use a comma separator that
            // Double.parseDouble rejects; the fallback formats with Locale.CHINA, which uses a
            // dot. For 12345 and 100 the result is 123.45.
            finalAmount = Double.parseDouble(decimalFormat.format(source / (divisor * 1.0)));
        } catch (Exception e) {
            finalAmount = Double.parseDouble(String.format(Locale.CHINA, "%.2f", source / (divisor * 1.0)));
        }
        LogUtil.debug("NumberUtils", "decimalFormat = " + finalAmount + " - source = " + source);
        return finalAmount;
    }

    public static double divideAndRoundLong(long source, long divisor) {

        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00");
        }
        double finalAmount = 0.0;
        try {
            finalAmount = Double.parseDouble(decimalFormat.format(source / (divisor * 1.0)));
        } catch (Exception e) {
            finalAmount = Double.parseDouble(String.format(Locale.CHINA, "%.2f", source / (divisor * 1.0)));
        }
        LogUtil.debug("NumberUtils", "decimalFormat = " + finalAmount + " - source = " + source);
        return finalAmount;
    }

    /**
     * The format argument is only used on the fallback path; the normal path always rounds to two
     * decimals.
     */
    public static double divideAndRoundFormat(long source, long divisor, String format) {

        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00");
        }
        double finalAmount = 0.0;
        try {
            finalAmount = Double.parseDouble(decimalFormat.format(source / (divisor * 1.0)));
        } catch (Exception e) {
            finalAmount = Double.parseDouble(String.format(Locale.CHINA, format, source / (divisor * 1.0)));
        }
        LogUtil.debug("NumberUtils", "decimalFormat = " + finalAmount + " - source = " + source);
        return finalAmount;
    }

    /**
     * 将数字字符串转为普通表示，不使用科学计数法
     */
    public static String toPlainString2(String source) {
        // Null or non-numeric input is returned unchanged; "1E+3" becomes "1000".
        String sourceStr = source;
        try {
            sourceStr = new BigDecimal(source).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("NumberUtils", "source = " + source + " - sourceStr = " + sourceStr);
        return sourceStr;
    }

}
