/*
 * Pairs an express number with a list of GoodsDataBean entries.
 */
package com.dh.auction.bean.video

data class VideoEventGoodsData(val expressNo:String,val goodsList:List<GoodsDataBean>)
