/*
 * Shows and hides the home screen's scrolling marquee and floating image window from server data,
 * and wires up their clicks, timed auto-hide and analytics events. showMarquee and showFloatWindow
 * each first cancel any pending hide runnable. They make the view visible only when the data has
 * content and a positive expirationTimeStamp, then post a runnable that sets the view GONE after
 * that many milliseconds. Clicks on items whose forwardType is neither null nor 1 go through
 * settingJump, which checks login state before navigating. exposureReported and carouselData are
 * shared state that limit marquee exposure tracking to one event per stretch of visibility, and
 * onDestroy removes both pending runnables.
 */
package app.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util2.DateUtil
import app.util2.LogUtil
import app.util2.SharedPrefs
import app.util2.TextUtil
import com.bumptech.glide.Glide
import com.dh.auction.bean.HomeMarqueeAndFloatBean.DataDTO.CarouselMessageDTO
import com.dh.auction.bean.HomeMarqueeAndFloatBean.DataDTO.FloatWindowsDTO
import home.special.HomeSensorUtil
import kotlinx.coroutines.launch

/**
 * 跑马灯与浮窗的展示、交互与曝光逻辑。
 */
abstract class HomeMarqueeAndFloat : HomeView() {
    companion object {
        private const val TAG = "HomeMarqueeAndFloat"
    }

    /**
     * Holds the visibility result of the last exposure check, so an event fires on the change from
     * hidden to visible and not again until a check finds the marquee hidden.
     */
    private var exposureReported: Boolean = false

    /**
     * The last data passed to reportMarqueeExposure. Other code can read it, but only this class
     * can set it.
     */
    var carouselData: CarouselMessageDTO? = null
        private set

    // 跳转设置
    fun settingJump(data: Any?) {
        // Null data does nothing, so an item with no payload cannot trigger navigation.
        data ?: return

        // 已登录时，直接跳转入口
        if (isLoggedIn) {
            // If getMainActivity returns null, the click is dropped without navigating.
            getMainActivity()?.let { context ->
                handleEntryClick(context, data)
            }
            return
        }

        // 未登录
        lifecycleScope.launch {
            // 检查是否已经登录
            isLoggedIn = isAgreeSecurity()

            // 没有登录，弹出隐私协议
            if (!isLoggedIn) {
                // When isAgreeSecurity returns false, the protocol popup is shown and this click's
                // data is discarded, so the user must tap again after agreeing.
                getMainActivity()?.showProtocolPop(binding.root, 0)
                return@launch
            }
            // The activity is looked up again after the suspend call, because it may have changed
            // or gone while the coroutine was waiting.
            getMainActivity()?.let { context ->
                handleEntryClick(context, data)
            }
        }
    }

    // 取消浮窗关闭计时器
    fun cancelHideFloat() {
        try {
            // Removing a runnable that is not queued has no effect, so the show methods call this
            // before every display.
            binding.floatLayout.removeCallbacks(hideFloatRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 取消跑马灯关闭计时器
    fun cancelHideMarquee() {
        try {
            binding.marqueeLayout.removeCallbacks(hideMarqueeRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both delayed hide runnables so they do not run against the view binding after
        // destruction.
        cancelHideMarquee()
        cancelHideFloat()
    }

    // 上报跑马灯曝光
    fun reportMarqueeExposure(mData: CarouselMessageDTO) {
        try {
            carouselData = mData
            // The same two-element array is reused for both views; index 1 is the y coordinate on
            // screen.
            val textRect = IntArray(2)
            binding.marqueeLayout.getLocationOnScreen(textRect)
            val top = textRect[1]
            binding.homeTopLayout.getLocationOnScreen(textRect)
            var bottom = textRect[1] + binding.homeTopLayout.height
            LogUtil.debug(TAG, "onScrollMarqueeExposure = $top - $bottom")
            // The marquee counts as seen only when its top is below the bottom of homeTopLayout.
            // For example, a top layout at y 0 with height 200 gives bottom 200: a marquee top of
            // 350 gives true, but after scrolling to 150 it gives false because the top bar covers
            // it.
            val real = top > bottom && binding.marqueeLayout.visibility == View.VISIBLE
            if (real) {
                // Returning here skips the assignment below, so the flag stays true and repeat
                // calls while the marquee is visible send nothing.
                if (exposureReported) {
                    return
                }
                LogUtil.debug("marqueeLayout", "可见-------上报")
                HomeSensorUtil.trackMarqueeExposure(mData.code.toString(), mData.title)
            } else {
                LogUtil.debug("marqueeLayout", "不可见-------")
            }
            // A false result resets the flag, so the next appearance reports again.
            exposureReported = real
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 延迟关闭浮窗
    fun postHideFloat(delayMillis: Long) {
        try {
            // Each call queues the same runnable again, so callers cancel first to avoid an
            // earlier timer hiding a newer window.
            binding.floatLayout.postDelayed(hideFloatRunnable, delayMillis)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 延迟关闭跑马灯
    fun postHideMarquee(delayMillis: Long) {
        try {
            binding.marqueeLayout.postDelayed(hideMarqueeRunnable, delayMillis)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 展示浮窗
    fun showFloatWindow(data: FloatWindowsDTO?) {
        // Cancelling first stops the previous window's timer from hiding this one early.
        cancelHideFloat()
        val homeBinding = binding
        var tmpHideFloat = true
        // Requires a non-null, non-empty imageUrl and a positive expirationTimeStamp. Otherwise
        // tmpHideFloat stays true and the window is hidden.
        if (data != null && data.imageUrl != null && !TextUtil.isNullString(data.imageUrl as String)
            && data.expirationTimeStamp > 0L
        ) {
            val mCloseTime = SharedPrefs.getString("key_close_homepage_float")
            // Closing stores today's date under this key, so the window stays hidden for the rest
            // of that day and can appear again once getTodayDate returns a different value.
            if (mCloseTime != DateUtil.getTodayDate()) {
                tmpHideFloat = false
                homeBinding.floatLayout.visibility = View.VISIBLE
                activity?.let {
                    Glide.with(it).load(data.imageUrl).into(homeBinding.floatImg)
                }

                // expirationTimeStamp is used directly as the hide delay in milliseconds.
                postHideFloat(data.expirationTimeStamp)

                // A forwardType of null or 1 installs an empty listener, which replaces any jump
                // listener set by an earlier call.
                if (data.forwardType == null || data.forwardType == 1) {
                    homeBinding.floatLayout.setOnClickListener {
                        // 不跳出
                    }
                } else {
                    homeBinding.floatLayout.setOnClickListener {
                        // 点击浮窗图片
                        HomeSensorUtil.trackFloatingWindowClick(data.code.toString(), data.title)
                        settingJump(data)
                    }
                }

                // Records today's date before hiding, which suppresses the window on later calls
                // the same day.
                homeBinding.floatCloseTv.setOnClickListener {
                    // 点击浮窗关闭按钮
                    SharedPrefs.putString("key_close_homepage_float", DateUtil.getTodayDate())
                    HomeSensorUtil.trackFloatingWindowClose(data.code.toString(), data.title)
                    homeBinding.floatLayout.visibility = View.GONE
                }

                HomeSensorUtil.trackFloatingWindowExposure(data.code.toString(), data.title)
            }
        }
        // Reached with true when data is missing or invalid or the window was closed today.
        if (tmpHideFloat) {
            homeBinding.floatLayout.visibility = View.GONE
        }
    }

    // 展示跑马灯
    fun showMarquee(data: CarouselMessageDTO?) {
        cancelHideMarquee()

        val homeBinding = binding

        var tmpHideMarquee = true
        // Needs non-empty content and a positive expirationTimeStamp; anything else hides the
        // marquee.
        if (data != null && !TextUtil.isEmptyOrNullString(data.content) && data.expirationTimeStamp > 0L) {
            tmpHideMarquee = false
            homeBinding.marqueeLayout.visibility = View.VISIBLE
            // A TextView with marquee ellipsizing scrolls only while selected, so this starts the
            // scroll.
            homeBinding.marqueeTv.isSelected = true
            homeBinding.marqueeTv.text = data.content

            // The arrow is shown only when a tap will navigate.
            if (data.forwardType == null || data.forwardType == 1) {
                homeBinding.marqueeArrow.visibility = View.GONE
                homeBinding.marqueeLayout.setOnClickListener {
                    // 不跳出
                }
            } else {
                homeBinding.marqueeArrow.visibility = View.VISIBLE
                homeBinding.marqueeLayout.setOnClickListener {
                    // 点击跑马灯
                    HomeSensorUtil.trackMarqueeClick(data.code.toString(), data.title)
                    settingJump(data)
                }
            }
            postHideMarquee(data.expirationTimeStamp)
            // Runs after the layout is set VISIBLE, because the exposure check requires VISIBLE.
            reportMarqueeExposure(data)
        }
        if (tmpHideMarquee) {
            homeBinding.marqueeLayout.visibility = View.GONE
        }
    }

    // 关闭浮窗
    private val hideFloatRunnable = Runnable {
        try {
            // The view's postDelayed runs this on the main thread. A single shared instance lets
            // removeCallbacks find and cancel it.
            binding.floatLayout.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 关闭跑马灯
    private val hideMarqueeRunnable = Runnable {
        try {
            // Shared instance for the same reason: cancelHideMarquee can remove it only by
            // identity.
            binding.marqueeLayout.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
