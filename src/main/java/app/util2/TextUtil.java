/*
 * Static text helpers: clipboard copy with a toast, regex checks whose patterns are compiled on
 * first use and then reused, request ids, and number formatting. Most helpers parse spec text made
 * of comma-separated "key:value" entries, after removing any "digits|" index prefixes and skipping
 * entries containing "机型". They then join the values in different layouts. Many helpers treat
 * null, "" and the literal "null" alike through isBlankOrNullString.
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    /**
     * Each pattern is compiled by its own check method on first use and cached here.
     */
    public static Pattern phonePattern;

    public static Pattern passwordPattern;

    public static Pattern alnumPattern;

    /**
     * Returns silently for a null context; the toast appears only when the clipboard service was
     * found and the clip was set.
     */
    public static void copyToClipboard(String text, Context mContext) {
        if (mContext == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("saleCopy", text);

        if (clipboard != null && clipData != null) {
            clipboard.setPrimaryClip(clipData);
            ToastUtils.showCenterToast("复制成功");
        }
    }

    /**
     * ASCII letters and digits only, with at least one character, so "" and "a-1" both fail.
     */
    public static boolean isAlphanumeric(String str) {

        if (alnumPattern == null) {
            // 匹配字母和数字
            alnumPattern = Pattern.compile("^[A-Za-z0-9]+$");
        }
        Matcher matcher = alnumPattern.matcher(str);
        boolean isMatch = matcher.matches();
        LogUtil.debug("TextUtil", "is num le = " + isMatch);
        return isMatch;
    }

    /**
     * Allows 8 to 16 characters from word characters, the listed symbols and whitespace. The
     * lookahead rejects text that is all digits, all letters, or all listed symbols and
     * whitespace, so "12345678" fails and "abc12345" passes.
     */
    public static boolean isValidPassword(String password) {

        if (passwordPattern == null) {
            //8-16位，不能只由数字、只由字母或只由符号组成
            passwordPattern = Pattern.compile("(?!^(\\d+|[a-zA-Z]+|[~.!@#$%^&*?\\s]+)$)^[\\w~.!@#$%^&*?\\s]{8,16}$");
        }
        Matcher m = passwordPattern.matcher(password);
        boolean isMatch = m.matches();
        LogUtil.debug("TextUtil", "is pass le = " + isMatch);
        return isMatch;
    }

    /**
     * Eleven digits: a 1, then one of 3 to 9, then nine more.
     */
    public static boolean isMobileNumber(String phoneNumber) {
        if (phonePattern == null) {
            phonePattern = Pattern.compile("^1(3|4|5|6|7|8|9)\\d{9}$");
        }
        Matcher matcher = phonePattern.matcher(phoneNumber);
        boolean isMatch = matcher.matches();
        LogUtil.debug("TextUtil", "isMatch = " + isMatch);
        return isMatch;
    }

    /**
     * 生成requestId，由时间字符串+"_"+0到100的随机数组成
     */
    public static String createRequestId() {
        // nextInt(101) gives 0 to 100 inclusive.
        String requestId = TimeUtil.currentTimeString()
                + "_" +
                new Random().nextInt(101);
        LogUtil.debug("TextUtil", "createRequestId = " + requestId);
        return requestId;
    }

    /**
     * 从 additions 的规格中去掉规格名已在 addition 中出现的项，拼接剩余的规格值
     */
    public synchronized static String filterAdditionStr(String addition, String additions) {
        // Example: additions "1|颜色:黑,2|存储容量:256GB" with addition "1|颜色:白". After the index
        // prefixes are removed, "颜色" appears in the addition's keys, so only "256GB" is returned.
        // Several kept values are joined by a tab, pipe and tab.
        String str;
        if (isBlankOrNullString(additions)) return "";
        String replaceStr = additions.replaceAll("\\d+\\|", "");
        String[] replaceArray = replaceStr.split(",");
        if (replaceArray.length == 0) return "";

        List<String> list = new ArrayList<>();

        for (String replaceItem : replaceArray) {
            if (isBlankOrNullString(replaceItem)) continue;
            if (replaceItem.contains("机型")) continue;
            list.add(replaceItem);
        }

        StringBuilder stringBuilder = new StringBuilder();

        String[] additionArray = null;
        if (!isBlankOrNullString(addition)) {
            additionArray = addition.replaceAll("\\d+\\|", "").split(",");
        }
        for (String s : list) {

            String[] strArray = s.split(":");
            // Entries without a colon are skipped; with more colons, only the text between the
            // first and second colon is used.
            if (strArray.length < 2) continue;
            // Matches by substring: the entry is dropped when any addition key contains this
            // entry's key.
            if (!containsAdditionKey(strArray[0], additionArray)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("\t|\t");
                }
                stringBuilder.append(strArray[1]);
            }
        }
        str = stringBuilder.toString();

        LogUtil.debug("TextUtil", "filterAdditionStr = " + str);
        return str;
    }

    /**
     * 将下标 start 到 end（含）的字符替换为 *
     */
    public static String maskRange(String source, int start, int end) {
        // Indices from start to end inclusive become "*", for example "13812345678" with 3 and 6
        // gives "138****5678". Indices past the end mask nothing, and start greater than end
        // leaves the text unchanged.
        if (source == null || source.length() == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        char[] chars = source.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            if (i >= start && i <= end) {
                sb.append("*");
            } else {
                sb.append(chars[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 将商品的sku属性转成可展示的文字String
     * skuProperties:逗号分隔的规格字符串
     */
    public static String formatSpecs(String skuProperties) {
        // Each value is preceded by a tab, so the result starts with one, for example
        // "1|颜色:黑,2|存储容量:256GB" gives a tab, "黑", a tab, "256GB".
        if (isBlankOrNullString(skuProperties)) return "";
        //过滤序号
        String replaceStr = skuProperties.replaceAll("\\d+\\|", "");
        String[] array = replaceStr.split(",");
        StringBuilder stringBuilder = new StringBuilder();

        for (String specStr : array) {
            if (specStr == null) continue;
            if (specStr.contains("机型")) continue;
            String[] strArray = specStr.split(":");
            // key:存储容量  value:256GB
            if (strArray.length >= 2) {
                stringBuilder
                        .append("\t")
                        .append(strArray[1])
                ;
            }
        }
        String arrayString = stringBuilder.toString();
        LogUtil.debug("TextUtil", "arrayString = " + arrayString);
        return arrayString;
    }

    /**
     * 将商品的sku属性转成可展示的文字String
     * skuProperty -> 字符串拼接
     */
    public static String formatSpecsSeparated(String skuProperties) {
        // Same parsing as formatSpecs, but values are joined with "  |  " and have no leading
        // separator.
        if (isBlankOrNullString(skuProperties)) return "";
        String replaceStr = skuProperties.replaceAll("\\d+\\|", ""); //过滤序号
        String[] array = replaceStr.split(",");
        StringBuilder stringBuilder = new StringBuilder();

        for (String skuProperty : array) {
            if (skuProperty == null) continue;
            if (skuProperty.contains("机型")) continue;
            String[] strArray = skuProperty.split(":");
            // key:存储容量  value:256GB
            if (strArray.length >= 2) {

                if (stringBuilder.length() > 0) {
                    stringBuilder.append("  |  ");
                }

                stringBuilder
                        .append(strArray[1])
                ;
            }
        }
        String s = stringBuilder.toString();
        LogUtil.debug("TextUtil", "arrayString = " + s);
        return s;
    }

    /**
     * Returns {storage plus color, all other values joined by "  |  "}. Storage and color each get
     * two leading spaces, and a later matching entry replaces an earlier one. The match tests the
     * whole entry, so a value containing either key word is also taken. Blank input gives two
     * empty strings.
     */
    public static String[] splitStorageAndColor(String skuProperties) {
        if (isBlankOrNullString(skuProperties)) return new String[]{"", ""};
        String replaceStr = skuProperties.replaceAll("\\d+\\|", ""); //过滤序号
        String[] array = replaceStr.split(",");
        StringBuilder stringBuilder = new StringBuilder();

        String storage = "";
        String color = "";

        for (String skuProperty : array) {
            if (skuProperty == null) continue;
            if (skuProperty.contains("机型")) continue;
            String[] strArray = skuProperty.split(":");
            // key:存储容量  value:256GB
            if (strArray.length >= 2) {
                if (skuProperty.contains("存储容量")) {
                    storage = "  " + strArray[1];
                } else if (skuProperty.contains("颜色")) {
                    color = "  " + strArray[1];
                } else {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("  |  ");
                    }

                    stringBuilder
                            .append(strArray[1])
                    ;
                }
            }
        }
        String storageAndColor = storage + color;
        String others = stringBuilder.toString();
        LogUtil.debug("TextUtil", "arrayString = " + storageAndColor);
        return new String[]{storageAndColor, others};
    }

    /**
     * 将以 | 分隔的商品属性转成可展示的文字String
     */
    public static String formatPipeSpecs(String skuProperties) {
        // A different layout: entries split on "|", and each entry's value is its second comma
        // field, so "颜色,黑|存储容量,256GB" gives "黑  |  256GB".
        if (isBlankOrNullString(skuProperties)) return "";
        String[] array = skuProperties.split("\\|");
        StringBuilder stringBuilder = new StringBuilder();

        for (String s : array) {
            if (s == null) continue;
            if (s.contains("机型")) continue;
            String[] split = s.split(",");
            if (split.length >= 2) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("  |  ");
                }
                stringBuilder.append(split[1]);
            }
        }
        String arrayString = stringBuilder.toString();
        LogUtil.debug("TextUtil", "arrayString = " + arrayString);
        return arrayString;
    }

    /**
     * 去掉序号后按逗号将字符串截取为数组并返回
     */
    public static String[] splitByComma(String input) {
        // Java's split drops trailing empty pieces, so "a,b," gives two elements, while blank
        // input gives a zero-length array.
        String[] array = new String[0];
        if (isBlankOrNullString(input)) return array;
        String regularStr = input.replaceAll("\\d+\\|", "");
        array = regularStr.split(",");
        LogUtil.debug("TextUtil", "regularStr = " + regularStr + " - array = " + Arrays.toString(array));
        return array;
    }

    /**
     * 将字符串数组以指定的分隔符进行拼接合并
     */
    public static String joinWithSeparator(String totalStr, ArrayList<String> dataArray) {
        // Appends each item after " | " once the running text is non-blank, so "a" with b and c
        // gives "a | b | c", and "" with b gives "b".
        if (dataArray == null || dataArray.size() == 0) return totalStr;
        for (String str : dataArray) {
            if (!isBlankOrNullString(totalStr)) {
                totalStr += " | ";
            }
            totalStr += str;
        }
        return totalStr;
    }

    /**
     * 从罗马数字中判断出等级
     */
    public static String gradeFromRoman(String str) {
        // The checks use the single Unicode Roman numeral characters, not ASCII letters, and the
        // first match in order Ⅰ, Ⅱ, Ⅲ wins. Null or empty input is returned as is, and no match
        // gives "".
        String grade = "";
        if (str == null || str.length() == 0) return str;
        if (str.contains("Ⅰ")) {
            grade = "准新/99新";
            return grade;
        }
        if (str.contains("Ⅱ")) {
            grade = "99新/95新";
            return grade;
        }
        if (str.contains("Ⅲ")) {
            grade = "9新";
            return grade;
        }
        return grade;
    }

    /**
     * @param addtion   加价购条件
     * @param skuValues sku规格数组
     * @return 是否有规格名包含该条件
     **/
    public static boolean containsAdditionKey(String addtion, String[] skuValues) {
        // Example: addtion "容量" matches the entry "存储容量:256GB", because only the part before the
        // first colon is searched. Entries without a colon never match.
        boolean hasEqual = false;
        if (isBlankOrNullString(addtion)) return false;
        if (skuValues == null || skuValues.length == 0) return hasEqual;
        for (String s : skuValues) {
            if (isBlankOrNullString(s)) continue;
            LogUtil.debug("TextUtil", "skuBean = " + s + " - additionKey = " + addtion);
            String[] split = s.split(":");
            if (split.length >= 2) {
                //只需要匹配上规格名称就可以  比如只要【存储容量】符合  后面详细选项不需要进行判断
                if (split[0].contains(addtion)) {
                    hasEqual = true;
                    break;
                }
            }
        }
        return hasEqual;
    }

    //判断是否为空string或者null字符串
    public static boolean isBlankOrNullString(String str) {
        // Whitespace-only text such as "  " does not count here, and only lowercase "null" does.
        return str == null || str.length() == 0 || str.equals("null");
    }

    /**
     * Uses the ASCII-only alphanumeric pattern, so letters outside A to Z count as non-date
     * characters.
     */
    public static boolean isDateChar(char ch) {
        String input = ch + "";
        return isAlphanumeric(input) || input.equals("/") || input.equals("-");
    }

    //判断字符串是否只由字母、数字、/ 和 - 组成
    public static boolean isDateString(String str) {
        // Stops at the first character outside letters, digits, "/" and "-"; it checks characters
        // only, not any date structure.
        if (isBlankOrNullString(str)) {
            return false;
        }
        boolean isDate = true;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (!isDateChar(ch)) {
                isDate = false;
                break;
            }
        }
        return isDate;
    }

    /**
     * 给数字的整数部分加上千分位
     */
    public static String formatThousands(String num) {
        // Trace for "-1234567.89": the digits "1234567" are reversed to "7654321" and cut into
        // "765," and "432,". The short tail "1" ends the loop, and reversing back with the sign
        // and ".89" gives "-1,234,567.89". Null is treated as "".
        num = num == null ? "" : num;
        //小数部分
        String decimalPart = "";
        //整数部分
        String integerPart = "";

        if (num.contains(".")) {
            integerPart = num.substring(0, num.indexOf("."));
            decimalPart = num.substring(num.indexOf("."), num.length());
        } else {
            integerPart = num;
        }

        String sign = "";
        if (integerPart.startsWith("-")) {
            sign = "-";
            integerPart = integerPart.substring(1);
        }

        String reversedDigits = new StringBuilder(integerPart).reverse().toString();

        StringBuilder groups = new StringBuilder();

        for (int i = 0; i < reversedDigits.length(); i++) {
            int start = i * 3;
            int end = start + 3;

            if (end > reversedDigits.length()) {
                groups.append(reversedDigits, start, reversedDigits.length());
                break;
            }

            groups.append(reversedDigits, i * 3, (i * 3) + 3).append(",");
        }

        String grouped = groups.toString();

        // A digit count divisible by three, such as "123456", ends on a full group with a comma
        // and an empty tail, so that comma is removed here.
        if (grouped.endsWith(",")) {
            grouped = grouped.substring(0, grouped.length() - 1);
        }

        return sign + new StringBuilder(grouped).reverse().toString() + decimalPart;
    }

    /**
     * 去除数值类型字符串末尾的0以及小数点
     */
    public static String trimTrailingZeros(String price) {
        // Text without a dot is returned unchanged, so "1200" keeps its zeros. The anchored
        // pattern removes every trailing zero, and then a bare dot: "12.500" gives "12.5", and
        // "12.000" gives "12". Text starting with the dot, such as ".50", is left unchanged.
        if (!price.contains(".")) {
            return price;
        }
        if (price.indexOf(".") > 0) {
            price = price.replaceAll("0+?$", "");// 去掉多余的0
            price = price.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return price;
    }

    /**
     * 判断手机号是否合法
     */
    public static boolean isValidPhone11(String phone) {
        // Combines the blank check, which covers null, with the length and pattern checks.
        return !isBlankOrNullString(phone) && phone.length() == 11 && isMobileNumber(phone);
    }

    /**
     * 判断是否为空
     */
    public static boolean isBlank(String str) {
        // A null reference returns false here, unlike isBlankOrNullString; whitespace-only text
        // returns true.
        if (str == null) {
            return false;
        }
        return str.trim().isEmpty();
    }

    public static boolean isNullString(String str) {
        // Adds uppercase "NULL" to the values treated as empty.
        return isBlankOrNullString(str) || "NULL".equals(str);
    }

    public static boolean isEmptyOrNullString(String str) {
        // Broadest check: null, "", "null", "NULL" or whitespace-only text.
        return isBlankOrNullString(str) ||
                "NULL".equals(str) ||
                isBlank(str);
    }

    /**
     * 从获取到的拍卖设备的参数配置数据中 获取配置值，格式如下 ** ** **
     */
    public static String getDeviceParamsValuesString(String str) {
        // Each value is followed by a tab, leaving a trailing tab, so "1|a:x,2|b:y" gives "x", a
        // tab, "y", a tab. Entries without a colon are skipped.
        StringBuffer buffer = new StringBuffer();
        for (String item : splitByComma(str)) {
            String[] kvArray = item.split(":");
            if (kvArray.length > 1) {
                buffer.append(kvArray[1]);
                buffer.append("\t");
            }
        }
        LogUtil.debug("TextUtil", "value result = " + buffer);
        return buffer.toString();
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

}
