/*
 * Marks each entry of a picture list as a title or picture kind through its type, with optional
 * text and picture URL.
 */
package com.dh.auction.bean.mysale

data class UnionSaleDetailPicRvDataBean(
    val type: Type,
    val descStr: String?,
    val picUrl: String?
) {
    enum class Type {
        TYPE_TITLE,
        TYPE_NORMAL_PIC,
        TYPE_FLAW_PIC,
        TYPE_FLAW_PIC_TITLE//有瑕疵图片下的标题
    }
}
