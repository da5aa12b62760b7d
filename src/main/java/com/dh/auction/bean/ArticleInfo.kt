/*
 * Wraps a nullable BuyNoticeBean payload in a BaseBean response type.
 */
package com.dh.auction.bean

data class ArticleInfo(
    val data: BuyNoticeBean?
) : BaseBean()
