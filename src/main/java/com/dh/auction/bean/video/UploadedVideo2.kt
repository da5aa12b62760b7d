/*
 * Holds one uploaded video record, with every constructor field nullable, plus a mutable selection
 * flag. It also builds a display label from a category text chosen by type and an hh:mm:ss
 * duration.
 */
package com.dh.auction.bean.video

import app.util2.LogUtil

data class UploadedVideo2(
    val duration:Long?,
    val expireTime:Long?,
    val expired:Boolean?,
    val expressNo:String?,
    val fileId:Long?,
    val fileUrl:String?,
    val gmtCreated:Long?,
    val gmtModify:Long?,
    val id:Long?,
    val point:List<VideoPoints>?,
    val type:Int?,
    val userId:Int?,
    val videoCode:String?,
    val pictureUrl:String?
){
    /**
     * This is declared in the body, so equals, hashCode and copy ignore it.
     */
    var isChecked:Boolean=false
    private fun getDurationCountStr():String{
        // A null duration gives an empty string, so the label ends with a trailing space.
        val totalSeconds=this.duration?:return ""
        var hour = if (totalSeconds >= 3600) (totalSeconds / 3600).toInt() else 0
        // For example, 3725 seconds gives hour 1, minute 62 % 60 = 2 and second 5, shown as
        // "01:02:05".
        var minute = if (totalSeconds >= 60) (totalSeconds / 60).toInt() % 60 else 0
        var second = (totalSeconds % 60).toInt()

        var hourStr=(if (hour < 10) "0$hour" else ""+hour)
        var minuteStr=(if (minute < 10) "0$minute" else ""+minute)
        var secondStr=(if (second < 10) "0$second" else ""+second)
        val s = "${hourStr}:${minuteStr}:${secondStr}"
        LogUtil.debug("UploadedVideo2","getDurationCountStr = $s")
        return s
    }
    private fun getTypeStr():String{
        // Codes 3 and 4 share one label; a null or other code yields an empty string.
        return  when(this.type){
            1->"拆箱"
            2-> "验货"
            3,4->"质检"
            else -> ""
        }
    }
    fun getDurationShowStr():String{
        return "${getTypeStr()} ${getDurationCountStr()}"
    }
}
