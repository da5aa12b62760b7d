/*
 * Exposes a function value that passes a JSONObject to RequestUtil.getDiscussRange and returns its
 * nullable DiscussRange.
 */
package app.popup

import com.dh.auction.bean.other.DiscussRange
import com.dh.auction.retrofit.RequestUtil

import org.json.JSONObject

/**
 * 将JSONObject解析为议价范围
 */
internal val DiscussRangeParser = fun(obj: JSONObject): DiscussRange? {
    return RequestUtil.getDiscussRange(obj)
}
