/*
 * Home-screen fragment layer that drives the join-guide banner, the relisting-reminder overlay,
 * the browse-mode button and the closing of filter popups on scroll. Scroll handling keeps a
 * baseline in scrollOffset, which a runnable posted on the app bar clears after a second with no
 * further scrolling. onResume refreshes the browse-mode button, which first reloads the privacy
 * flags from preferences, and then the guide banner, which is shown only while a shared flag in
 * TransferKeys is still false.
 */
package app.home

import android.view.Gravity
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.AdjustPriceData
import com.dh.auction.ui.join.JoinAc

import app.util2.ToastUtils
import app.util2.SensorsUtils
import app.util2.TransferKeys

import kotlin.math.abs

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 其他回调
 */
abstract class HomeOther : HomeMarqueeAndFloat() {

    companion object {
    }

    /**
     * Clears the scroll baseline so the next scroll with a popup open starts a fresh comparison;
     * exceptions are printed and swallowed.
     */
    private val resetRunnable = Runnable {
        try {
            scrollOffset = 0
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    var scrollOffset = 0


    /**
     * Posts resetRunnable one second out; onScrollChanged cancels any pending post before
     * scheduling, so only the latest one stays queued.
     */
    fun scheduleReset() {
        try {
            binding.appBar.postDelayed(resetRunnable, 1000)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        checkBrowseModeVisible()
        updateGuideBanner()
    }


    /**
     * With no user the join entry is hidden; status 1 with signContractStatus hides it and shows a
     * completion toast; anything else opens the join page.
     */
    fun checkSignContract() {
        val userInfo = BaseApplication.getCurrentUser()
        if (userInfo == null) {
            binding.iJoinLayout.root.visibility = View.GONE
            return
        }
        if (userInfo.status == 1 && userInfo.signContractStatus) {
            binding.iJoinLayout.root.visibility = View.GONE
            ToastUtils.showCenterToast("已完成入驻")
        } else {
            // 跳转入驻页面
            JoinAc.startBuyerExclusive(this)
        }
    }

    /**
     * 更新浮窗布局
     */
    fun showTotalOverlay(data: AdjustPriceData) {
        binding.let {
            with(it.adjustPriceTipLayout) {
                val total = data.totalNum
                // A positive totalNum fills binding.tvNumber, records the overlay exposure event
                // and shows the layout; a null, zero or negative total hides it.
                val totalVisibility = if (total != null && total > 0) {
                    val json = JSONObject()
                    json.put("Overlay_name", "流拍待上拍提醒弹窗")
                    SensorsUtils.trackEventWithProperties("B2B_APP_Overlay_Show", json)
                    binding.tvNumber.text = total.toString()
                    View.VISIBLE
                } else View.GONE
                this.visibility = totalVisibility
            }
        }
    }

    /**
     * 更新隐私协议浏览模式按钮显隐
     */
    fun checkBrowseModeVisible() {
        // Preferences are reloaded before the resumed check, so the cached flags are refreshed
        // even when the view update is skipped.
        lifecycleScope.launch {
            updateUnableStatus()
            if (!isResumed) {
                return@launch
            }
            // 视图不可用时直接返回
            try {
                binding.browseLayout
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            binding.browseLayout.visibility = if (canShowBrowseMode()) {
                binding.browseLayout.setOnClickListener {
                    getMainActivity()?.showProtocolPop(
                        binding.root, Gravity.CENTER
                    )
                    checkBrowseModeVisible()
                }
                View.VISIBLE
            } else View.GONE
        }
    }

    /**
     * 滑动监听
     */
    fun onScrollChanged(verticalOffset: Int) {
        // With a popup open and no baseline, offset -50 becomes the baseline and a reset is
        // scheduled; -55 differs by 5 and is ignored; -62 differs by 12, so the baseline is
        // cleared and all popups are dismissed. A difference of exactly 10 only reschedules the
        // reset, and an offset of 0 does nothing.
        if (verticalOffset != 0) {
            if (binding.paramsSelector.isAnyPopShowing()) {
                if (scrollOffset != 0) {
                    val absOffset = abs(verticalOffset - scrollOffset)
                    if (absOffset < 10) {
                        return
                    }
                }
                if (scrollOffset == 0)
                    scrollOffset = verticalOffset
                cancelReset()
                if (scrollOffset != 0) {
                    val absOffset = abs(verticalOffset - scrollOffset)
                    if (absOffset > 10) {
                        scrollOffset = 0
                        binding.paramsSelector.dismissAllPops()
                        return
                    }
                }
                scheduleReset()
            }

        }
    }

    /**
     * 页面可见更新引导入驻的视图
     */
    fun updateGuideBanner() {
        val userInfo = BaseApplication.getCurrentUser()
        // The banner shows for a user who is not fully joined (status other than 1, or neither
        // contract flag set) while the shared flag is false, and it sets that flag. No user, or
        // status 1 with either flag set, hides it; any other case leaves visibility unchanged.
        if (userInfo != null && (userInfo.status != 1 || !userInfo.signContractStatus && !userInfo.buyerSignContractStatus) && !TransferKeys.directAddressEnabled) {
            TransferKeys.directAddressEnabled = true
            binding.iJoinLayout.root.visibility = View.VISIBLE
            SensorsUtils.trackEvent("B2B_Guide_Banner_Exposure")
        } else if (userInfo == null || userInfo.status == 1 && (userInfo.signContractStatus || userInfo.buyerSignContractStatus)) {
            binding.iJoinLayout.root.visibility = View.GONE
        }
    }

    fun cancelReset() {
        try {
            binding.appBar.removeCallbacks(resetRunnable)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
