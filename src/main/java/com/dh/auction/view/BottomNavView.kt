/*
 * Renders a five-button bottom navigation bar, tracks the selected tab and reports changes through
 * OnItemChangeListener. Clicks on home, message and mine assign curSelectedIndex. Its setter
 * applies the index at once, except for 1, 2 and 4, which first read a stored flag via isAgree on
 * the IO dispatcher. updateTabState then redraws the highlight and notifies the listener. Auction
 * and sell clicks bypass the setter and only call the listener or callbackByType after the same
 * check. At construction the bar also draws a shadow strip and plays a PAG animation that gives
 * way to the sell button after three seconds.
 */
package com.dh.auction.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dh.auction.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.BottomNaviBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGView
import app.util2.DimenUtils
import app.util2.ShadowBitmapUtils
import app.util2.SharedPrefs

class BottomNavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    val binding: BottomNaviBinding
    var onBottomNavigationViewItemChangeListener: OnItemChangeListener? = null
    // Increases on every selection request; a pending switch applies only if it is still the latest.
    private var selectRequest = 0
    var curSelectedIndex = 0
        set(index) {
            // The counter moves before the equality check, so setting the current index again
            // still discards a gated switch that is waiting on isAgree.
            val request = ++selectRequest
            if (field == index) return

            // 1、2、4 需先确认同意后才能切换
            when (index) {
                1, 2, 4 -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        val isAgree = isAgree()
                        // A newer assignment made while isAgree was suspended wins; for example, a
                        // set to 2 followed by a set to 0 before the read returns leaves the index
                        // at 0, and 2 is never applied.
                        if (request != selectRequest) return@launch
                        if (!isAgree) {
                            // When the stored flag is false the index stays unchanged, and
                            // callbackByType receives 1 and the requested index.
                            callbackByType?.invoke(1,index)
                        } else {
                            // Writing field directly inside the lambda avoids re-entering the
                            // setter and bumping selectRequest again.
                            field = index
                            updateTabState()
                        }

                    }
                }
                else -> {
                    // 其他tab直接切换
                    field = index
                    updateTabState()
                }
            }
        }
    /**
     * Called with 1 and a tab index when the isAgree check fails; the setter passes the requested
     * index, while onClick passes 4 for both auction and sell.
     */
    var callbackByType: ((value: Int, type: Int) -> Unit)? = null

    init {
        // Inflate the layout using ViewBinding
        binding = BottomNaviBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        binding.btnHome.setOnClickListener(this)
        binding.btnAuction.setOnClickListener(this)
        binding.btnMessage.setOnClickListener(this)
        binding.btnMine.setOnClickListener(this)
        binding.btnSell.setOnClickListener(this)

        binding.messageNum.setBackgroundResource(R.drawable.bg_home_num)
        binding.mineNum.setBackgroundResource(R.drawable.bg_home_num)

        // The strip is as wide as the screen at construction time and 10dp tall, built once as a
        // bitmap, so later width changes do not resize it.
        val horizontalShadow = ShadowBitmapUtils.createShadowRoundRect(
            resources.displayMetrics.widthPixels, DimenUtils.dpToPx(10f).toInt(), 0f, DimenUtils.dpToPx(10f), 0f,
            DimenUtils.dpToPx(8f), 0x0D000000, 0
        )
        binding.horizontalShadow.background = BitmapDrawable(resources, horizontalShadow)

        // Try to play PAG animation, fall back to directly showing the sell button if it fails
        try {
            val pagView = PAGView(context)
            val pagFile = PAGFile.Load(context.assets, "pag_animation.pag")
            pagView.setComposition(pagFile)
            pagView.setRepeatCount(1)
            binding.pagContainer.addView(pagView)
            // Play is posted to the container's message queue instead of being called during
            // construction.
            binding.pagContainer.post { playPag(pagView) }
            // Hide the animation and show the sell button after a fixed delay
            binding.pagContainer.postDelayed({
                // This runs after 3000 ms whatever the animation's length, hiding the container,
                // showing btnSell and freeing the PAG view.
                onPagAnimationEnd(binding, pagView)
            }, 3000) // 3 seconds
        } catch (e: Exception) {
            e.printStackTrace()
            // PAG failed to load, show the sell button directly
            binding.pagContainer.visibility = View.GONE
            // If creating or loading the PAG view throws, the sell button is shown immediately and
            // no timer is scheduled.
            binding.btnSell.visibility = View.VISIBLE
        }
    }

    // Hides the sell tab background when hidden is true
    fun setFooterVisible(hidden: Boolean) {
        binding.backSell.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    // Internal: applies current tab selection to visual state
    private fun updateTabState() {
        try {
            // Every tab is reset first so that at most one ends up highlighted; indexes 1 to 3
            // select auction, message or mine.
            binding.homeTabContainer.visibility = View.GONE
            binding.ivAuction.isSelected = false
            binding.tvAuction.isSelected = false
            binding.ivMessage.isSelected = false
            binding.tvMessage.isSelected = false
            binding.ivMine.isSelected = false
            binding.tvMine.isSelected = false
            when (curSelectedIndex) {
                1 -> {
                    binding.ivAuction.isSelected = true
                    binding.tvAuction.isSelected = true
                }
                2 -> {
                    binding.ivMessage.isSelected = true
                    binding.tvMessage.isSelected = true
                }
                3 -> {
                    binding.ivMine.isSelected = true
                    binding.tvMine.isSelected = true
                }
                else -> {
                    // Any other index, including 0 and 4, shows the home tab container instead of
                    // a selected icon.
                    binding.homeTabContainer.visibility = View.VISIBLE
                }
            }

            // The listener is called inside the try, so an exception it throws is printed here
            // rather than propagated.
            onBottomNavigationViewItemChangeListener?.onItemChange(curSelectedIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnItemChangeListener {
        fun onItemChange(selectedIndex: Int)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A null view or an unknown id changes nothing, but the click is still tracked below.
        when (v?.id) {
            R.id.btn_home -> {
                curSelectedIndex = 0
            }
            // The auction button never updates curSelectedIndex here; after the check it only
            // reports index 1 to the listener.
            R.id.btn_auction -> {
                CoroutineScope(Dispatchers.Main).launch {
                    val isAgree = isAgree()
                    if (!isAgree) {
                        callbackByType?.invoke(1,4)
                    } else {
                        onBottomNavigationViewItemChangeListener?.onItemChange(1)
                    }
                }
            }
            // Sell works like auction but reports index 4 to the listener.
            R.id.btn_sell -> {
                CoroutineScope(Dispatchers.Main).launch {
                    if (!isAgree()) {
                        callbackByType?.invoke(1,4)
                    } else {
                        onBottomNavigationViewItemChangeListener?.onItemChange(4)
                    }
                }
            }
            R.id.btn_message -> {
                curSelectedIndex = 2
            }
            R.id.btn_mine -> {
                curSelectedIndex = 3
            }
        }
        // Tracking runs right away, before the coroutines above have finished.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Sets the corner count UI for "My Auction" tab.
     * When count > 0, shows badge; otherwise hides badge.
     */
    fun setMyAuctionCornerCount(count: Long) {
        // For example, 5 shows 5 and 120 shows the ellipsis, while 0 or a negative count hides the
        // badge but keeps its space because INVISIBLE is used.
        if (count > 0) {
            binding.messageNum.visibility = View.VISIBLE
            binding.messageNum.text = if (count > 99) "···" else count.toString()
        } else {
            binding.messageNum.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the red dot count for "Mine" tab.
     * When count > 0, shows red dot with count; otherwise hides red dot.
     */
    fun setPersonalCornerCount(count: Int) {
        // Same rule as the auction badge but for an Int count: 99 shows 99 and 100 shows the
        // ellipsis.
        if (count > 0) {
            binding.mineNum.visibility = View.VISIBLE
            binding.mineNum.text = if (count > 99) "···" else count.toString()
        } else {
            binding.mineNum.visibility = View.INVISIBLE
        }
    }

    private fun playPag(pagView: PAGView) {
        pagView.play()
    }

    /**
     * 隐藏动画容器，显示卖出按钮并释放动画资源
     */
    private fun onPagAnimationEnd(binding: BottomNaviBinding, pagView: PAGView) {
        try {
            binding.pagContainer.visibility = View.GONE
            binding.btnSell.visibility = View.VISIBLE
            // 释放缓存
            pagView.freeCache()
            // 清除所有子视图
            binding.pagContainer.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the is_security_click flag on the IO dispatcher; the callers here resume on Main with
     * the result.
     */
    suspend fun isAgree(): Boolean {
        return withContext(Dispatchers.IO) {
            SharedPrefs.getBoolean("is_security_click")
        }
    }
}
