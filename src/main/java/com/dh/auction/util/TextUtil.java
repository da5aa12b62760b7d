/*
 * Holds string helpers for display and input checks. They cover an emptiness test that also treats
 * the literal text "null" as empty, device parameter text of comma-separated "name:value" items
 * with numeric "N|" prefixes, number grouping with commas, masking, and regex validation. The
 * Pattern fields are compiled on first use and then cached.
 */
package com.dh.auction.util;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * 文本工具类
 */
public class TextUtil {

    private static final String TAG = "TextUtil";
    private static Pattern pattern;
    private static Pattern numPattern;
    private static Pattern passPattern;
    public static final String NUMBER_AND_LETTER = "^[A-Za-z0-9]+$";
    public static final String SPACE_STRING = "\t\t\t\t\t\t";
    /**
     * Accepts 8 to 16 characters from word characters (including underscore) and ~.!@#$%^&*?, and
     * rejects any string made only of digits, only of letters or only of those symbols. For
     * example, "abc12345" passes and "12345678" fails.
     */
    public static final String PASSWORD_PATTER = "(?!^(\\d+|[a-zA-Z]+|[~.!@#$%^&*?]+)$)^[\\w~.!@#$%^&*?]{8,16}$";

    /**
     * Besides null and "", the four-letter text "null" counts as empty, which is what
     * String.valueOf gives for a null reference.
     */
    public static boolean isEmpty(String str){
        if (str == null || str.length() == 0){
            return true;
        }
        if (str.equals("null")){
            return  true;
        }
        return false;
    }

    /**
     * 拍卖设备的参数配置
     */
    public static String[] getDeviceParamsStringArray(String str){
        String[] resultStr = new String[]{};

        if (isEmpty(str))
            return resultStr;

        String[] paramsStringArray;
        // Removes each run of digits followed by "|". For example, "1|Color:Black,2|RAM:8G"
        // becomes "Color:Black,RAM:8G" and splits into ["Color:Black","RAM:8G"].
        String regularStr = str.replaceAll("\\d+\\|","");
        paramsStringArray = regularStr.split(",");
        LogUtil.printLog(TAG,"regularStr = "+regularStr+" - array = "+ Arrays.toString(paramsStringArray));
        return paramsStringArray;
    }

    /**
     * Uses the same prefix stripping and split, skips items containing "机型" and items without ":",
     * and puts a tab before each value. The example above gives "\tBlack\t8G". A value that itself
     * holds ":" keeps only the part up to the next colon.
     */
    public static String getDeviceParamsArrayString(String str){
        if (isEmpty(str)){
            return "";
        }
        String[] paramsStringArray;
        String regularStr = str.replaceAll("\\d+\\|","");
        paramsStringArray = regularStr.split(",");
        StringBuilder stringBuilder = new StringBuilder();
        for (String item : paramsStringArray){
            if (item == null || item.contains("机型")){
                continue;
            }
            String[] itemStringArray = item.split(":");
            if (itemStringArray.length >= 2){
                stringBuilder.append("\t");
                stringBuilder.append(itemStringArray[1]);
            }
        }
        String arrayString = stringBuilder.toString();
        LogUtil.printLog(TAG,"arrayString = "+arrayString);
        return arrayString;
    }




    /**
     * 从获取到的拍卖设备的参数配置数据中 获取配置值
     */
    public static String getDeviceParamsValuesString (String str){
        // This variant puts the tab after each value instead, so the same example gives
        // "Black\t8G\t" with a trailing tab.
        String[] paramsKVArray = getDeviceParamsStringArray(str);
        return getDeviceParamsValuesString(paramsKVArray);
    }

    /**
     * 获取拍卖设备的参数配置值，格式如下 ** ** **
     */
    private static String getDeviceParamsValuesString(String[] paramsKeyValues){
        StringBuffer buffer = new StringBuffer();

        if (paramsKeyValues == null)
            return buffer.toString();

        for (String item : paramsKeyValues){
            String[] kvArray = item.split(":");
            if (kvArray.length >1){
                buffer.append(kvArray[1]);
                buffer.append("\t");
            }
        }

        LogUtil.printLog(TAG,"value result = "+buffer.toString());
        return buffer.toString();
    }



    /**
     * 数字字符串转成字符串每三位加个逗号
     */
    public static String strAddComma(String str) {
        // Takes everything from the first "." as the suffix, reverses the integer digits, cuts
        // them into groups of three joined by commas, and reverses back. For example,
        // "-1234567.89" gives suffix ".89" and sign "-", then "7654321" becomes "765,432,1", then
        // "1,234,567", and finally "-1,234,567.89". Null and "" give "".
        String result = "";

        if (str == null)
            str = "";

        String suffix = "";

        if (str.contains(".")) {
            String idcSubstr = str;

            int start = idcSubstr.indexOf(".");
            int end = idcSubstr.length();

            suffix = idcSubstr.substring(start, end);

            str = idcSubstr.substring(0, idcSubstr.indexOf("."));
        }


        String sign = str.startsWith("-") ? "-" : "";
        String idcNumStr = new StringBuilder(str.substring(sign.length())).reverse().toString();

        for (int i = 0; i < idcNumStr.length(); i++) {
            int fEnd = 3 * i;
            int lEnd = 3 + fEnd;

            if (lEnd > idcNumStr.length()) {
                String substring = idcNumStr.substring(fEnd, idcNumStr.length());
                result += substring;
                break;
            }else {
                String substring = idcNumStr.substring(fEnd, lEnd);
                result += substring +",";
            }
        }

        // When the digit count is a multiple of three, such as "123456", the loop appends
        // "654,321," and then an empty tail, so this trailing comma has to be removed.
        if (result.endsWith(",")) {
            result = result.substring(0,result.length()-1);
        }

        result = new StringBuilder(result).reverse().toString();

        result = sign + result + suffix;

        return result;
    }

    /**
     * 把给定的字符串从begin位置到end位置的字符替换为*
     */
    public static String getCipherText(String oldStr,int begin,int end){
        // Masks indices from begin to end inclusive. For example, ("13812345678", 3, 6) gives
        // "138****5678". Bounds outside the string are never reached, so they do not throw.
        if (oldStr == null || oldStr.length() == 0)
            return "";

        StringBuffer  buffer = new StringBuffer ();
        char[] charArray = oldStr.toCharArray();

        for (int i =0;i<charArray.length;i++){
            if (i >= begin &&  i<=end){
                buffer.append("*");
            }else{
                buffer.append(charArray[i]);
            }
        }
        return buffer.toString();
    }


    /**
     * 验证手机格式是否正确
     */
    public static boolean checkedPhoneNumber(String phone){
        // Matches 11 digits that start with 1 followed by a digit from 3 to 9.
        if (pattern == null)
            pattern = Pattern.compile("^1(3|4|5|6|7|8|9)\\d{9}$");

        boolean isMatch = pattern.matcher(phone).matches();
        LogUtil.printLog(TAG,"isMatch = "+isMatch);
        return isMatch;
    }


    /**
     * 数字字母合法性
     */
    public static boolean checkNumberAndLetter(String numLe){
        if (numPattern == null)
            numPattern = Pattern.compile(NUMBER_AND_LETTER);

        boolean isMatch = numPattern.matcher(numLe).matches();
        LogUtil.printLog(TAG,"is num le = "+isMatch);
        return isMatch;
    }

    /**
     * 密码合法性
     */
    public static boolean checkPasswordLegal(String password){
        if (passPattern == null)
            passPattern = Pattern.compile(PASSWORD_PATTER);

        boolean isMatch = passPattern.matcher(password).matches();
        LogUtil.printLog(TAG,"is pass le = "+isMatch);
        return isMatch;
    }
}
