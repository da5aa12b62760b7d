/*
 * Holds a deposit account balance, with raw amounts, display amounts and optional special-margin
 * gear settings, and formats amounts as text. getDepositValueStr turns a display amount into a
 * thousands-grouped string with up to two decimals. GearData.parseShowValueStr turns a raw integer
 * string into a grouped whole number by dividing it by 100. Both write their intermediate values
 * to LogUtil.debug.
 */
package com.dh.auction.bean;

import java.util.List;

import app.util2.LogUtil;
import app.util2.TextUtil;

public class DepositBalance
{
    private static final String TAG = "DepositBalance";

    public int id;

    public long userId;

    public long availableAmount;

    public long sellerAvailableAmount;

    //显示的余额
    public double showAvailableAmount;

    public double showSpecialAmount;

    public long showWithholdAmount;

    public String withholdAmount;

    public long gearAvailableAmount;

    public long frozenAmount;

    public String version;

    public String status;

    public String gmtCreated;

    public String creator;

    public String gmtModify;

    public String modifier;

    public String remark;

    public boolean useMaster;

    public boolean isFrozen;

    public String userIds;

    /**
     * 特殊保证金档位不限额
     */
    public boolean specialMarginGearNoLimit;

    /**
     * 特殊保证金档位设置
     */
    public GearIllustrate marginGearIllustrate;


    /**
     * One margin gear entry whose amounts are kept as strings. parseShowValueStr can turn such a
     * string into a formatted whole number.
     */
    public static class GearData
    {
        public String availableAmount;
        public String minAmount;
        public boolean noLimit;

        /**
         * Parses valueStr as a long, divides it by 100 with truncation toward zero, and passes the
         * result to TextUtil.formatThousands. For example, "123456" becomes 1234, and the 56 is
         * dropped. A null, decimal or non-numeric input makes parsing throw, and the input is then
         * returned unchanged.
         */
        public String parseShowValueStr(String valueStr)
        {
            String showStr = valueStr;
            try
            {
                long valueLong = Long.parseLong(valueStr);
                long showValueLong = valueLong / 100;
                showStr = TextUtil.formatThousands("" + showValueLong);
                LogUtil.debug("GearData", "showStr = " + showStr);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return showStr;
        }

    }

    /**
     * gearList is not initialised, so it is null unless it is filled.
     */
    public static class GearIllustrate
    {
        public String illustrate;
        public List<GearData> gearList;
    }

    public String getDepositValueStr(double showAmount)
    {
        //金额放大100倍，拆分为整数部分和两位小数部分
        long hundredBalance = Math.round(showAmount * 100);
        // Rounding first avoids floating-point error; for example, 0.29 * 100 is just under 29,
        // but Math.round gives 29. As a worked case, 1234.5 gives hundredBalance 123450, intValue
        // 1234 and pointValue 50.
        final long intValue = hundredBalance / 100;
        // For a negative amount, both the quotient and the remainder carry the sign. For example,
        // -1234.5 gives intValue -1234 and remainder -50, so the absolute value is taken here and
        // the sign is added back once below.
        final int pointValue = (int) Math.abs(hundredBalance % 100);
        String intValueStr = TextUtil.formatThousands("" + Math.abs(intValue));
        // Tests hundredBalance rather than intValue, so that amounts between -1 and 0 still get a
        // minus sign. For example, -0.5 has intValue 0 but hundredBalance -50.
        if (hundredBalance < 0)
        {
            intValueStr = "-" + intValueStr;
        }
        String finalValue = intValueStr;
        // When the amount is whole, no decimal point is appended; 1234.00 keeps only its integer
        // part.
        if (pointValue > 0)
        {
            // pointValue below 10 is zero-padded, so 5 becomes ".05" and not ".5". A value of 50
            // gives ".50" before TextUtil.trimTrailingZeros is applied.
            finalValue = TextUtil.trimTrailingZeros(intValueStr + "." + (pointValue < 10 ? "0" + pointValue : "" + pointValue));
        }

        LogUtil.debug("DepositBalance", "source = " + showAmount + " - intValue = " + (intValue) + " - pointValue = " + (pointValue));
        LogUtil.debug("DepositBalance", "source = " + showAmount + " - intValueStr = " + intValueStr +
                " - finalValue = " + finalValue);
        return finalValue;
    }

    @Override
    public String toString()
    {
        // Leaves out showWithholdAmount, specialMarginGearNoLimit and marginGearIllustrate. It
        // also quotes gearAvailableAmount even though that field is a long.
        return "DepositBalance{" +
                "id=" + id +
                ", userId=" + userId +
                ", availableAmount=" + availableAmount +
                ", sellerAvailableAmount=" + sellerAvailableAmount +
                ", showAvailableAmount=" + showAvailableAmount +
                ", showSpecialAmount=" + showSpecialAmount +
                ", withholdAmount='" + withholdAmount + '\'' +
                ", gearAvailableAmount='" + gearAvailableAmount + '\'' +
                ", frozenAmount=" + frozenAmount +
                ", version='" + version + '\'' +
                ", status='" + status + '\'' +
                ", gmtCreated='" + gmtCreated + '\'' +
                ", creator='" + creator + '\'' +
                ", gmtModify='" + gmtModify + '\'' +
                ", modifier='" + modifier + '\'' +
                ", remark='" + remark + '\'' +
                ", useMaster=" + useMaster +
                ", isFrozen=" + isFrozen +
                ", userIds='" + userIds + '\'' +
                '}';
    }
}
