/*
 * Formats two account balances held as doubles for display. Each balance is split into a whole
 * part by casting to long and a two-digit fractional part read from its decimal text by
 * getPointValue. getFinalWalletStr then groups the whole part and appends the fraction. The total
 * adds the two fractional parts as integers with a carry instead of adding the doubles.
 */
package com.dh.auction.bean;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import app.util2.LogUtil;
import app.util2.TextUtil;

@Deprecated
public class NewWallet {
    private static final String TAG = "NewWallet";

    public double auctionAcctAvailBal;

    public double auctionCashAmt;
    public boolean isBindBankCard;
    public String message;

    public boolean openStatus;
    public int paActivateIdentity;

    public double sellerAcctAvailBal;

    public double sellerCashAmt;

    public String pingAnResultCode = "";

    /**
     * DecimalFormat keeps grouping and exactly two decimals, rounding half-even with the default
     * locale's symbols, so 1234.5 becomes 1,234.50 where commas group digits.
     */
    public static String formatAmount(double ks) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        return decimalFormat.format(ks);
    }

    /**
     * Takes an amount in hundredths: 123456 splits into 1234 and 56, and 123405 gives a fraction
     * of .05; zero or a negative amount returns "0" with no currency sign.
     */
    private static String getAccountTotalValue(long ks) {
        String finalStr;
        long longOne = ks;
        if (longOne <= 0) {
            return "0";
        }
        long intValue = longOne / 100;
        int pointValue = (int) (longOne % 100);
        String addComma = TextUtil.formatThousands("" + intValue);
        finalStr = "￥" + addComma;
        if (pointValue > 0) {
            finalStr = TextUtil.trimTrailingZeros("￥" + addComma + "." + (pointValue < 10 ? "0" + pointValue : String.valueOf(pointValue)));
        }

        LogUtil.debug(TAG, "balanceLong = " + longOne + " - intValue = " + intValue + " - pointValue = " + pointValue);
        LogUtil.debug(TAG, "balanceLong = " + longOne + " - addComma = " + addComma + " - finalValue = " + finalStr);
        return finalStr;
    }

    private static String getFinalWalletStr( long intValue,int pointValue ) {
        String finalStr;
        // Only a zero whole part together with zero cents returns "0"; a zero whole part with
        // cents still goes through grouping.
        if (intValue == 0 && pointValue == 0) {
            return "0";
        }
        String addComma = TextUtil.formatThousands("" + (intValue));
        if (pointValue > 0) {
            // pointValue holds cents, so keep two digits after the point
            finalStr = addComma + "." + (pointValue < 10 ? "0" + pointValue : String.valueOf(pointValue));
            finalStr = TextUtil.trimTrailingZeros(finalStr);
        } else {
            finalStr = addComma;
        }

        LogUtil.debug(TAG, "intValue = " + intValue + " - pointValue = " + pointValue + " - finalValue = " + finalStr);
        return finalStr;
    }

    /**
     * Reads the first two fractional digits, truncating rather than rounding, and pads a single
     * digit with a zero: 12.5 gives 50 and 12.349 gives 34.
     */
    private static int getPointValue( double ks ) {
        String valueStr;
        double sourceValue = ks;
        if (sourceValue == 0) {
            return 0;
        }

        valueStr = "" + sourceValue;
        // Double.toString can produce exponent form, so toPlainString expands it: 1.0E-4 becomes
        // 0.00010 and yields 0, and 1.2345678E7 becomes 12345678 with no point and also yields 0.
        BigDecimal b = new BigDecimal(valueStr);
        valueStr = b.toPlainString();
        LogUtil.debug(TAG, "getPointValue sourceValue = " + sourceValue + " - valueStr = " + valueStr);
        if (valueStr.contains(".")) {
            String[] sourceStrArr = valueStr.split("\\.");
            if (sourceStrArr.length >= 2) {
                String pointValue = sourceStrArr[1];
                LogUtil.debug(TAG, "getPointValue pointValue = " + pointValue);
                if (TextUtil.isBlankOrNullString(pointValue)) {
                    return 0;
                }
                int pointValueInt = 0;
                try {
                    if (pointValue.length() > 2) {
                        pointValue = pointValue.substring(0, 2);
                    }
                    if ((pointValue.length() < 2)) {
                        pointValue = pointValue + "0";
                    }
                    pointValueInt = Integer.parseInt(pointValue);
                    LogUtil.debug(TAG, "getPointValue pointValueInt = " + pointValueInt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return pointValueInt;
            }
        }

        return 0;
    }

    public String getBuyerAccountShowValue() {
        String finalStr;

        int twoPoint = getPointValue(auctionAcctAvailBal);
        // The cast truncates toward zero, so 1234.56 gives 1234 here and 56 from getPointValue.
        long longTwo = (long) auctionAcctAvailBal;
        finalStr = getFinalWalletStr( longTwo,twoPoint);
        LogUtil.debug(TAG, "finalStr = " + finalStr + " - longTwo = " + longTwo + " - twoPoint = " + twoPoint);
        return finalStr;
    }

    public String getSellerAccountShowValue() {
        String finalStr;

        int twoPoint = getPointValue(sellerAcctAvailBal);
        long longTwo = (long) sellerAcctAvailBal;
        finalStr = getFinalWalletStr(longTwo, twoPoint);
        LogUtil.debug(TAG, "finalStr = " + finalStr + " - longTwo = " + longTwo + " - twoPoint = " + twoPoint);
        return finalStr;
    }


    public String getTotalAccountShowValue() {
        String finalStr;

        int onePonit = getPointValue(auctionAcctAvailBal);
        int twoPonit = getPointValue(sellerAcctAvailBal);

        // Example: 10.75 and 5.5 give fractions 75 and 50, summing to 125, so the carry is 1 and
        // the cents 25, and the whole part passed below becomes 10 + 5 + 1 = 16.
        int intTotal = onePonit + twoPonit;
        int carryValue = intTotal / 100;
        int pointIntValue = intTotal % 100;

        LogUtil.debug(TAG , "totalPoint = " + intTotal + " - pointIntValue = " + pointIntValue);

        LogUtil.debug(TAG , " - auctionAcctAvailBal = " + auctionAcctAvailBal
                + " - sellerAcctAvailBal = " + sellerAcctAvailBal
        );

        long longOne = (long)auctionAcctAvailBal;
        long longTwo = (long)sellerAcctAvailBal;
        LogUtil.debug(TAG , " - longOne = " + longOne + " - longTwo = " + longTwo);

        finalStr = getFinalWalletStr(longOne + longTwo + carryValue, pointIntValue);
        LogUtil.debug(TAG, "finalStr = " + finalStr);
        return finalStr;
    }

    /**
     * Reads only the auction-side balance, and rounds through formatAmount instead of truncating
     * like the other display methods.
     */
    public String getPingAnAccountShowValue() {
        double ksPingAnValue = auctionAcctAvailBal;
        String showStr = formatAmount(ksPingAnValue);
        return TextUtil.trimTrailingZeros(showStr);
    }

    @Override
    public String toString() {
        return "NewWallet{" +
                "pingAnResultCode='" + pingAnResultCode + '\'' +
                ", openStatus=" + openStatus +
                ", auctionAcctAvailBal=" + auctionAcctAvailBal +
                ", auctionCashAmt=" + auctionCashAmt +
                ", sellerAcctAvailBal=" + sellerAcctAvailBal +
                ", sellerCashAmt=" + sellerCashAmt +
                '}';
    }


}
