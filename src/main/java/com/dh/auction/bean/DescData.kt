package com.dh.auction.bean

//商品描述翻译数据
data class DescData(val total: Long?,
                    val items: ArrayList<DescBean>?) {
}
