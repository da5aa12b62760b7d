package com.dh.auction.bean

//商品描述翻译数据
data class DescBean(val type: Int?,
                    val name: String?,
                    val content: String?,
                    val exampleUrl: String?) {
}
