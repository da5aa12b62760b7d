package com.dh.auction.bean.video

/**
 * eventName is a plain Int rather than EventName, so nothing here ties the two together.
 */
data class VideoEvent(val eventName:Int,val videoType:Int,val eventData:String){
    enum class EventName{
        EventBindMore,//绑定更多商品
        EventAddTag,//新建打标
        EventStartRecord,//开始录像
        EventStopRecord,//停止录像
        EventTerminateRecord,//终止录像
        EventRecordDuration,//录像计时
        EventUploadOrNot,//是否上传
        EventUploadFinish,//上传完成
        EventExit,//退出app
        EventDisableClient,//禁用客户端
        EventEnableClient//启用客户端
    }
}
