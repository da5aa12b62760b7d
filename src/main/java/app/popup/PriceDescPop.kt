/*
 * Shows a full-screen notice about a change to seller pricing, with an image, two paragraphs of
 * text and a confirm button. The layout is inflated in initView and filled in the init block, so
 * binding must already be set when init runs. Showing the popup switches the host activity's
 * status bar mode, and the dismiss listener switches it back.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.binding.PopWindowAdjTipBinding
import app.util2.DrawableUtils
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PriceDescPop constructor(context: Context) : FullScreenPop(context) {
    private lateinit var binding: PopWindowAdjTipBinding

    init {
        setFocusable(true)
        this.setPopDismissListener { this.onPopDismiss(it) }
        binding.apply {
            title.text = "卖家定价功能改版说明"
            showIm.setImageResource(R.drawable.adj_tip)
            oneTv.text = "为给您提供更好的定价体验，示例平台已于2025年9月28日合并定价。您仅需填写【销售定价】，平台将匹配适合的场次进行销售。"
            twoTv.text = "如果您的历史在架物品同时填写了【暗拍起拍价】和【一口价】，可前往【APP-个人中心-直营/联营物品管理】页调整价格。"
            confirmButton.text = "我知道了"
            innerLt.background = DrawableUtils.leftRoundedSolid(Color.WHITE, 16)
            // Taps on the backdrop and on the inner panel are only recorded for analytics and do
            // not close the popup. Within this class, only the confirm button dismisses it.
            rootLayout.setOnClickListener {
                onFirstClick(it)
            }
            innerLt.setOnClickListener {
                onSecondClick(it)
            }
            confirmButton.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(v: View?) {
        popDismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onFirstClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onSecondClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onNoopClick(v: View?) {

    }



    override fun initView(): View {
        binding = PopWindowAdjTipBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    private fun setStatusBarChange(change: Boolean) {
        // Any failure, such as a context that is not a BaseStatusActivity, is caught and ignored,
        // and the status bar stays as it is.
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(change)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun shouPop(location: View?) {
        // The status bar is changed only after the base class has shown the popup.
        super.shouPop(location)
        setStatusBarChange(true)
    }

    /**
     * Restores the status bar on every dismissal, whatever flag is passed in.
     */
    private fun onPopDismiss(dismiss: Boolean) {
        setStatusBarChange(false)
    }

    companion object {
        fun createPop(context: Context): PriceDescPop {
            return PriceDescPop(context)
        }
    }
}
