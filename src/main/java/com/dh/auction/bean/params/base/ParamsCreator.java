/*
 * Turns a BaseParams object into request text by reflection. Two methods write its fields as a
 * JSON object. The other two build a signature: they join the fields as name=value pairs in sorted
 * name order, append a fixed suffix, pass the text through RequestSigner.sign and hash the result
 * with HashUtils.md5Hex. The NonNull variants skip null fields and let the caller choose between
 * getDeclaredFields and getFields. getDeclaredFields sees only fields declared on the object's own
 * class; getFields sees public fields, including inherited ones. Every step logs through Log.d,
 * each field value included.
 */
package com.dh.auction.bean.params.base;

import android.util.Log;

import security.RequestSigner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.HashUtils;

@Deprecated
public class ParamsCreator {

    private static String TAG = "ParamsCreator";

    /**
     * Includes every declared field of the concrete class, private ones too via setAccessible. A
     * field that fails to read or put is printed and skipped, so the JSON is still returned.
     */
    public static String getObjectParams(BaseParams obj) {
        //get all declared fields
        Field[] fields = obj.getClass().getDeclaredFields();
        JSONObject jsonObject = new JSONObject();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                Log.d(TAG, "key = " + field.getName() + " - value = " + field.get(obj));
                jsonObject.put(field.getName(), field.get(obj));
            } catch (IllegalAccessException | JSONException e) {
                e.printStackTrace();
            }
        }
        String paramsStr = jsonObject.toString();
        Log.d(TAG, "paramStr = " + paramsStr);
        return paramsStr;
    }

    /**
     * With isDeclared false, a subclass such as DeviceListParamsMax also contributes its inherited
     * public fields. Primitive fields are boxed and never null, so only reference fields can be
     * dropped.
     */
    public static String getObjectParamsNonNull(BaseParams obj, boolean isDeclared) {
        Class cls = obj.getClass();
        Field[] fields;
        if (isDeclared == true) {
            //get all declared fields
            fields = cls.getDeclaredFields();
        } else {
            // getFields returns public members only, including those inherited from superclasses.
            fields = cls.getFields();
        }
        JSONObject jsonObject = new JSONObject();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                Log.d(TAG, "key = " + field.getName() + " - value = " + field.get(obj));
                Object fieldValue = field.get(obj);
                //判空条件
                if (fieldValue != null) {
                    jsonObject.put(field.getName(), fieldValue);
                }
            } catch (IllegalAccessException | JSONException e) {
                e.printStackTrace();
            }
        }
        String paramsStr = jsonObject.toString();
        Log.d(TAG, "paramStr = " + paramsStr);
        return paramsStr;
    }

    /**
     * Keys are sorted with Collections.sort, which uses String natural order. Uppercase letters
     * therefore come before lowercase, and the result does not depend on the order
     * getDeclaredFields returns.
     */
    public static String getObjectSign(BaseParams obj) {
        //get all declared fields
        Field[] fields = obj.getClass().getDeclaredFields();

        //get all key names
        List keys = new ArrayList();
        String sign;

        for (Field field : fields) {
            if (field != null) {
                keys.add(field.getName());
            }
        }

        //list to string
        Log.d(TAG, "keys = " + keys.toString());

        //sort keys
        Collections.sort(keys);

        //keys to string
        Log.d(TAG, "keys sorted = " + keys.toString());

        //get sorted fields
        Field[] sortedFields = new Field[fields.length];
        // Maps each sorted name back to its Field by linear search. Field names within one class
        // are unique, so every slot of sortedFields gets filled.
        for (int i = 0; i < keys.size(); i++) {
            String item = String.valueOf(keys.get(i));
            for (Field field : fields) {
                if (field != null) {
                    Log.d(TAG, "key = " + item + " - field.getName = " + field.getName());
                    if (field.getName().equals(item)) {
                        sortedFields[i] = field;
                        break;
                    }
                }
            }
        }

        //obj to string
        String cutJsonString;
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        for (Field field : sortedFields) {
            if (index != 0) {
                stringBuilder
                        .append("&");
            }
            try {
                field.setAccessible(true);
                stringBuilder.append(field.getName());
                stringBuilder.append("=");
                // StringBuilder appends a null value as the text null, so unset fields still enter
                // the signed string.
                stringBuilder.append(field.get(obj));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            index++;
        }
        // Example: biddingNo=5 and timestamp=t give "biddingNo=5&timestamp=t&" followed by the
        // suffix.
        stringBuilder.append("&");
        stringBuilder.append("SIGN_KEY_PLACEHOLDER");
        // The signed text, not the raw pairs, is what gets hashed. Changing field names, their
        // order or the separators changes the resulting sign.
        cutJsonString = RequestSigner.sign(stringBuilder.toString());
        sign = HashUtils.md5Hex(cutJsonString);
        Log.d(TAG, "md5 = " + sign);
        return sign;
    }

    /**
     * Same signature scheme, but a field whose value is null leaves out its name=value pair.
     */
    public static String getObjectSignNonNull(BaseParams obj, boolean isDeclared) {
        Class cls = obj.getClass();
        Field[] fields;
        if (isDeclared == true) {
            //get all declared fields
            fields = cls.getDeclaredFields();
        } else {
            fields = cls.getFields();
        }
        //get all key names
        List keys = new ArrayList();
        String sign;

        for (Field field : fields) {
            if (field != null) {
                keys.add(field.getName());
            }
        }

        //list to string
        Log.d(TAG, "keys = " + keys.toString());

        //sort keys
        Collections.sort(keys);

        //keys to string
        Log.d(TAG, "keys sorted = " + keys.toString());


        //get sorted fields
        Field[] sortedFields = new Field[fields.length];
        for (int i = 0; i < keys.size(); i++) {
            String item = String.valueOf(keys.get(i));
            for (Field field : fields) {
                if (field != null) {
                    Log.d(TAG, "key = " + item + " - field.getName = " + field.getName());
                    if (field.getName().equals(item)) {
                        sortedFields[i] = field;
                        break;
                    }
                }
            }
        }

        //obj to string
        String cutJsonString;
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        for (Field field : sortedFields) {
            // The separator is written before the null check, so a null field still leaves its &.
            // For example, a=1, b=null, c=3 yields a=1&&c=3, and a null first field yields a
            // leading &.
            if (index != 0) {
                stringBuilder
                        .append("&");
            }
            try {
                Object fieldValue = field.get(obj);
                //判空条件
                if (fieldValue != null) {
                    field.setAccessible(true);
                    stringBuilder.append(field.getName());
                    stringBuilder.append("=");
                    stringBuilder.append(fieldValue);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            index++;
        }
        stringBuilder.append("&");
        stringBuilder.append("SIGN_KEY_PLACEHOLDER");
        cutJsonString = RequestSigner.sign(stringBuilder.toString());
        sign = HashUtils.md5Hex(cutJsonString);
        Log.d(TAG, "md5 = " + sign);
        return sign;
    }
}
