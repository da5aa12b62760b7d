/*
 * Stores string and boolean values in one private SharedPreferences file, opened lazily together
 * with a single static Editor that every write reuses. Writes go through apply, so they are saved
 * asynchronously, and missing keys read back as "" or false.
 */
package com.dh.auction.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dh.auction.base.BaseApplication;

/**
 * SharedPreferences工具类
 */
@SuppressLint("CommitPrefEdits")
public class SharePreferenceUtils {

    // 用户登录后信息存储在本地的表
    public static final String KEY_USER_INFO = "user_info_after_login";
    // 用户点击了隐藏重要信息区域时存储其状态的key
    public static final String KEY_SECURITY_CLICK = "is_security_click";

    private static final String TAG = "SharePreferenceUtils";
    private static final String DB_NAME = "auction_share_db";
    private static SharedPreferences mShare;
    private static SharedPreferences.Editor editor;
    /**
     * Each accessor calls this first, because mShare and editor stay null until the first use. It
     * needs the BaseApplication context to be available at that moment.
     */
    private static void initShare(){
        if (mShare == null){
            mShare = BaseApplication.getBaseApplicationContext().getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
        }
        if (editor == null){
            editor = mShare.edit();
        }
    }



    public static void putString(String key,String value){
        initShare();
        editor.putString(key,value);
        editor.apply();
    }

    public static String getString(String key){
        initShare();
        return mShare.getString(key,"");
    }

    public static void putBoolean(String key,boolean value){
        initShare();
        editor.putBoolean(key,value);
        editor.apply();
    }

    public static boolean getBoolean(String key){
        initShare();
        return mShare.getBoolean(key,false);
    }



}
