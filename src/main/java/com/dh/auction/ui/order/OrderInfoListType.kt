/*
 * Gives Gson the generic list type needed to parse order info arrays.
 */
package com.dh.auction.ui.order

import com.dh.auction.bean.OrderInfoDTO
import com.google.gson.reflect.TypeToken

class OrderInfoListType:TypeToken<List<OrderInfoDTO>>(){

}
