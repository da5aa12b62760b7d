package com.dh.auction.bean

/**
 * Describe： 问题标签选项
 */
data class ReasonOption(
        val optionId: Int?,//选项id
        val optionName: String?,//选项名称
        val type: Int?,//类型
        val detectionInformationSelected: Boolean?,//是否选择检测信息中默认值
        val defaultSelected: Boolean,//是否后台默认选中
        var userSelected: Boolean?,//用户选择
        val clickAction: Int?,//点击动作
        val clickMsg:String?,//参数
)
