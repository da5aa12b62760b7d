/*
 * Returns getParamsList's result for the given type unchanged; not suspend.
 */
package com.dh.auction.retrofit

import com.dh.auction.bean.PropertyParamsData

fun RequestUtil.Companion.paramsListCoroutine(type : Int) : PropertyParamsData? {
    return getParamsList(type)
}
