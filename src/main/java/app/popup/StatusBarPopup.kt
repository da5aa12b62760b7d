/*
 * Base for full-screen popups that put the host activity's status bar into popup mode when shown
 * and restore it on dismiss.
 */
package app.popup

import android.content.Context
import android.view.View
import com.dh.auction.base.BaseStatusActivity

abstract class StatusBarPopup(context: Context) : FullScreenPop(context) {

    /**
     * Stays false until this class's init ends, so changeStatusBar does nothing during earlier
     * construction.
     */
    var statusBarChangeEnabled = false

    init {
        setPopDismissListener {
            changeStatusBar(false)
        }
        statusBarChangeEnabled = true
    }

    /**
     * 修改状态栏,弹窗展示和关闭时调用
     */
    fun changeStatusBar(isPopShow: Boolean) {
        if (!statusBarChangeEnabled) return
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(isPopShow)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun shouPop(view: View?) {
        super.shouPop(view)
        changeStatusBar(true)
    }

}
