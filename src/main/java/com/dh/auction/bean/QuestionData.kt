package com.dh.auction.bean

/**
 * @describe  获取问卷列表的问题列表
 */
data class QuestionData(val data: QData?) : BaseBean() {
}
