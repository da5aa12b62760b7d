/*
 * Builds a floating entry that can be dragged, on top of ViewDragLayout. create anchors the child
 * view to the bottom right, 50 dp above the bottom of the parent, then attaches the layout to the
 * ConstraintLayout. The child is a 72 dp icon with a small close button over its top-right corner.
 * A tap on the icon area sends 1 to clickCallback. A tap on close hides the layer, stores the
 * close in SharedPrefs and sends 2. isShowDragView reads the same two keys to decide whether the
 * layer should show.
 */
package com.dh.auction.view

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.dh.auction.R
import com.dh.auction.ui.order.DimensionUtils
import app.util2.DateUtil
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.SharedPrefs
import app.util2.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JoinViewDragLayout(context: Context) : ViewDragLayout(context) {
    companion object {
        fun create(context: Context, parent: ConstraintLayout): JoinViewDragLayout {
            val relatedView = JoinViewDragLayout(context).apply {
                addChildView(
                    ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        bottomToBottom = PARENT_ID
                        rightToRight = PARENT_ID
                        bottomMargin = DimensionUtils.dpToPxInt(50)
                    }
                )
            }
            return relatedView.apply {
                attachTo(parent)
                setMarginsDp(0, 0, 0, 0)
                visibility = View.VISIBLE
            }
        }

        /**
         * 是否展示拖拽浮层
         */
        suspend fun isShowDragView(): Boolean {
            // Prefs are read on the IO dispatcher. A missing key gives -1, so the first check
            // passes. For example, a close on day 5 with count 1 hides the layer for the rest of
            // day 5 and shows it on day 6. Once the count reaches 3, the check returns false on
            // every day.
            return withContext(Dispatchers.IO) {
                val day = DateUtil.getDayOfMonth(TimeUtil.now())
                val closeDay = SharedPrefs.getLongOrDefault("key_join_close_day", -1)
                val closeCount = SharedPrefs.getLongOrDefault("key_join_close_count", -1)
                LogUtil.debug("JoinViewDragLayout", "isShowDragView = $day - $closeDay - $closeCount")
                return@withContext day.toLong() != closeDay && closeCount < 3
            }
        }
    }

    /**
     * 结束浮层展示次数
     */
    fun saveCloseRecord() {
        // Saves today's day of month and adds one to the count. A missing count (-1) becomes 1,
        // and a stored 2 becomes 3. Errors from the prefs are printed, not thrown.
        try {
            SharedPrefs.putLong("key_join_close_day", DateUtil.getDayOfMonth(TimeUtil.now()).toLong())
            val closeCount = SharedPrefs.getLongOrDefault("key_join_close_count", -1)
            val count = (if (closeCount >= 0) closeCount else 0) + 1
            LogUtil.debug("JoinViewDragLayout", "count = $closeCount - $count")
            SharedPrefs.putLong("key_join_close_count", count)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The ids 88, 8 and 666 are fixed. setDefaultListener looks up the close button by id 8, so
     * the two must stay the same.
     */
    override fun getDefaultChildView(): View {
        val ivIcon = ImageView(context).apply {
            id = 88
            setImageResource(R.mipmap.join_drag_icon)
        }
        val etLayoutParamsIcon = ConstraintLayout.LayoutParams(
            DimenUtils.dpToPx(72.0f).toInt(),
            DimenUtils.dpToPx(72.0f).toInt()
        )
        etLayoutParamsIcon.leftToLeft = PARENT_ID
        etLayoutParamsIcon.topToTop = PARENT_ID
        etLayoutParamsIcon.rightToRight = PARENT_ID
        etLayoutParamsIcon.bottomToBottom = PARENT_ID

        val ivCloseBack = ImageView(context).apply {
            id = 8
            setImageResource(R.mipmap.close_gray_back)
            scaleType = ImageView.ScaleType.FIT_START
        }
        val etLayoutParamsCloseBack = ConstraintLayout.LayoutParams(
            DimenUtils.dpToPx(28.0f).toInt(),
            DimenUtils.dpToPx(28.0f).toInt()
        )
        // The close button is tied to the icon's top-right corner. The negative bottom margin of
        // -18 dp pulls it down so it overlaps the icon.
        etLayoutParamsCloseBack.rightToRight = ivIcon.id
        etLayoutParamsCloseBack.bottomToTop = ivIcon.id
        etLayoutParamsCloseBack.bottomMargin = DimensionUtils.dpToPxInt(-18)
        DimensionUtils.dpToPxInt(2).apply {
            ivCloseBack.setPadding(this, this, this, this)
        }
        return ConstraintLayout(context).apply {
            id = 666
            addView(ivIcon, etLayoutParamsIcon) // join图标
            addView(ivCloseBack, etLayoutParamsCloseBack) //关闭图标
        }
    }

    override fun setDefaultListener(childView: View) {
        try {
            // The close button has its own click listener, so a tap on it is handled there and
            // does not also reach the open handler.
            childView.setOnClickListener(::onOpenClick) // 浮层的整个 view 点击事件
            // If id 8 is not found, the !! throws and the catch prints it. The open listener stays
            // set, but close has no listener.
            childView.findViewById<View>(8)!!.setOnClickListener(::onCloseClick) // 关闭按钮点击事件
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onOpenClick(view: View) {
        clickCallback?.invoke(1)
    }

    /**
     * Records the close so that isShowDragView returns false for the rest of that day.
     */
    private fun onCloseClick(view: View) {
        visibility = GONE
        saveCloseRecord()
        clickCallback?.invoke(2)
    }
}
