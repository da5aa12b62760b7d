/*
 * A full-screen popup for booking a courier pickup, offering two couriers as tabs. initView
 * inflates the layout into binding, and the init block then fills the fixed labels, selects the
 * first tab and wires the close clicks. selectTab only swaps the selected state, text colour and
 * underline between the two tab buttons. Both showing (shouPop) and dismissing go through
 * changeStatusBar, which first notifies the subclass through onShowChanged and then asks the
 * hosting activity to adjust its status bar.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.ui.order.DimensionUtils
import app.util2.DrawableUtils
import app.binding.PopWindowLogBinding

abstract class LogisticsPopup(context: Context?) : BaseFullScreenPopWindow(context) {
    /**
     * Assigned only in initView. The init block reads it, so initView must have run before init
     * executes, or the lateinit access throws.
     */
    lateinit var binding: PopWindowLogBinding

    init {
        binding.apply {
            innerLayout.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(mContext, R.color.gray_F5F6F8),
                16
            )
            //顶部Title
            logTitleText.text = "寄件地址"
            changeAddressButton.text = "修改"
            //tab
            selectOneButton.text = "顺丰物流"
            selectOneButton.setBackgroundResource(R.drawable.selector_log_back_left)
            selectTwoButton.text = "京东物流"
            selectTwoButton.setBackgroundResource(R.drawable.selector_log_back_right)
            //content
            reservationTitle.text = "取件时间"
            reservationTime.text = "预约时间"
            reservationContent.text = "以物流公司上门时间为准"
            desTitle.text = "【预约取件时间说明】"
            desContent.text =
                "1、请在售后寄回时效内预约物流并寄出物品，逾期将终止售后服务；\n" + "2、默认预约最近1小时上门取件"
            //物流信息标题
            infoTitleOneText.text = "物流信息"
            infoTitleTwoText.text = "物流"
            infoTitleThreeText.text = "预约时间"
            infoTitleFourText.text = "预约取件时间"
            infoTitleFiveText.text = "快递员电话"
            recyclerTitleText.text = "同包裹物品列表"
            deviceRecycler.layoutManager = LinearLayoutManager(mContext)


            errorImage.setImageResource(R.mipmap.pay_result_error)
            refreshButton.text = "刷新"
            resultContent.text = ""
        }
        setFocusable(true)
        // Index 0 is the first courier tab, so every popup opens with it selected.
        selectTab(0)
        setPopDismissListener {
            // Undoes the changeStatusBar(true) made in shouPop, so every show and dismiss pair
            // restores the status bar.
            changeStatusBar(false)
        }
        bindClickListeners()
    }

    override fun initView(): View {
        binding = PopWindowLogBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    /**
     * 跟着 tab点击状态来改变，不走数据请求
     * @param tabIndex tab位置
     */
    fun selectTab(tabIndex: Int) {
        binding.apply {
            // Any index other than 0 selects the second tab, so 1 and 5 give the same result.
            if (tabIndex == 0) {
                selectOneButton.isSelected = true
                selectTwoButton.isSelected = false
                selectOneButton.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.black_131415
                    )
                )
                selectTwoButton.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.text_color_gray_666666
                    )
                )
                bottomLineOne.visibility = View.VISIBLE
                bottomLineTwo.visibility = View.INVISIBLE
            } else {
                selectTwoButton.isSelected = true
                selectOneButton.isSelected = false
                selectOneButton.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.text_color_gray_666666
                    )
                )
                selectTwoButton.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.black_131415
                    )
                )
                bottomLineOne.visibility = View.INVISIBLE
                bottomLineTwo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 改变状态栏的显示
     */
    fun changeStatusBar(statusShow: Boolean) {
        // The subclass callback runs before the activity cast, so it still fires when that cast
        // fails.
        onShowChanged(statusShow)
        // If mContext is null or is not a BaseStatusActivity, the cast throws and is caught here,
        // and the status bar is left unchanged.
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(statusShow)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 绑定点击事件监听
     */
    fun bindClickListeners() {
        binding.apply {
            // Tapping the full-screen area outside the content dismisses the popup.
            rootContainer.setOnClickListener {
                popDismiss()
            }
            // The empty listener consumes taps on the content panel, so they never reach
            // rootContainer and close the popup.
            innerLayout.setOnClickListener {
                // 阻止事件冒泡
            }
            closeImage.setOnClickListener {
                popDismiss()
            }
        }
    }


    override fun shouPop(parent: View?) {
        super.shouPop(parent)
        changeStatusBar(true)
        // Scrolls up by 6000 dp converted to pixels. Any content shorter than that returns to the
        // top, so each show starts from the top.
        binding.scrollView.scrollBy(0, DimensionUtils.dpToPxInt(-6000))
        binding.deviceRecycler.scrollToPosition(0)
    }

    /**
     * Called with true when the popup is shown and false when it is dismissed.
     */
    abstract fun onShowChanged(change: Boolean)

    companion object
}
