package com.dh.auction.util;

import android.util.TypedValue;

import com.dh.auction.base.BaseApplication;

/**
 * 屏幕像素单位转换
 */
public class UnitUtil {



    /**
     * dp转px
     * @param dpValue dp值
     * @return Px值
     */
    public static float dpToPx(float dpValue){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                BaseApplication.getBaseApplicationContext().getResources().getDisplayMetrics()
        );
    }

    /**
     * 按 px 单位换算，数值不做缩放
     * @param spValue 数值
     * @return px值
     */
    public static float spToPx(float spValue){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                spValue,
                BaseApplication.getBaseApplicationContext().getResources().getDisplayMetrics()
        );
    }


}
