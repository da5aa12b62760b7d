/*
 * Full-screen popup base whose changeStatusBar forwards to the hosting BaseStatusActivity, doing
 * nothing when the context is of another type.
 */
package app.popup

import android.content.Context
import com.dh.auction.base.BaseStatusActivity

/**
 * 带状态栏的弹窗
 */
abstract class StatusBarPop(context: Context?):BaseFullScreenPopWindow(context) {
    fun changeStatusBar(show: Boolean){
        try {
            val mActivity: BaseStatusActivity = mContext as BaseStatusActivity
            mActivity.setPopShowChangeStatusBar(show)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
