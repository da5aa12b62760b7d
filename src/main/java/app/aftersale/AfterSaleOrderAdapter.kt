/*
 * Binds seller after-sale order cards in a list: each item's channel, grade, model, specs, price,
 * status and info rows are written into a reused card binding. The action area is then chosen from
 * the channel and the seller-handling fields. Channel 0 items get a handle button that hands the
 * item to cardClickListener, and binding stops there. Other channels may get a confirm button with
 * a countdown to the seller's confirmation deadline. Results reach the host through
 * actionListener, with code 1 when a countdown ends and code 2 when confirm is tapped.
 */
package app.aftersale

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.mysale.AfterSaleOrderListInfo
import com.dh.auction.view.UnionAfterSaleInfoView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.util2.DateUtil
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.formatYuanSpanFromString

/**
 * describe: 售后管理订单列表 - adapter
 */
class AfterSaleOrderAdapter : AfterSaleCardAdapter<AfterSaleOrderListInfo.Item>() {

    // action
    // 1 倒计时结束
    // 2 点击确定结果
    var actionListener: ((Int, AfterSaleOrderListInfo.Item) -> Unit)? = null

    /**
     * Cards are recycled, so every branch below sets visibility explicitly rather than relying on
     * the layout's defaults.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = items[position]
        holder.card.binding.run {
            //销售订单的售后原因和售后类型字段不用,将相应字段变为gone
            afterSaleReasonView.visibility = View.GONE
            afterSaleTypeView.visibility = View.GONE
            //渠道logo
            channelLogoIv.setImageResource(R.mipmap.seller_icon)
            //渠道
            channelTv.text = when (item.scmOutChannel) {
                // Any channel other than 0 or 1, including null, gets an empty label.
                0 -> " 示例平台"
                1 -> " 闲鱼鱼市"
                else -> ""
            }
            //成色图标
            val isPrivacyAccepted = (BaseApplication.getAppContext() as BaseApplication).isPrivacyAccepted
            // The grade badge needs both a non-empty fineness and accepted privacy terms;
            // otherwise it is hidden.
            if (!item.fineness.isNullOrEmpty() && isPrivacyAccepted) {
                finenessTv.visibility = View.VISIBLE
                finenessTv.text = item.fineness
            } else {
                finenessTv.visibility = View.GONE
            }
            //成色描述
            evaluationLevelTv.text = item.evaluationLevel
            //机型
            modelTv.text = item.model
            //规格
            skuDescTv.text = TextUtil.formatSpecsSeparated(item.skuDesc)
            //价格
            priceTv.text = item.transactionPrice?.formatYuanSpanFromString(0.8f)

            //售后状态
            statusTv.text = if (item.afterSaleType == 1) {
                // The if-expression both toggles the receive-status row and yields the status
                // text: afterSaleType 1 hides the row, and any other value, null included, shows
                // it with the not-received label.
                receiveStatusLayout.visibility = View.GONE
                "已收货售后"
            } else {
                receiveStatusLayout.visibility = View.VISIBLE
                //未收货, 处理结果
                receiveStatusTv.text = "未收货"
                "退款"
            }

            //物品条码
            secondInfoView.bindInfo(
                UnionAfterSaleInfoView.Info(
                    "物品条码", item.oldMerchandiseId.toString(), true
                )
            )

            //售后原因
            thirdInfoView.bindInfo(
                UnionAfterSaleInfoView.Info(
                    "售后原因",
                    when (item.scmOutChannel) {
                        // For channel 0, reasonFlag 2 or 3 means a no-reason after-sale; any other
                        // flag lists flaw types from saleCategory.
                        0 -> {
                            when (item.reasonFlag) {
                                2, 3 -> {
                                    "无理由售后"
                                }
                                else -> {
                                    //有原因
                                    AfterSaleTextKt.formatFlawTypes(item.saleCategory)
                                }
                            }
                        }
                        else -> {
                            // Every channel except 0 takes its reason text from the item itself.
                            item.getAmsReason()
                        }
                    }, false
                )
            )

            //平台判定
            fourthInfoView.bindInfo(
                UnionAfterSaleInfoView.Info(
                    if (item.scmOutChannel == 1) {
                        "闲鱼平台判定"
                    } else {
                        //平台判定
                        "平台初审"
                    },

                    if (item.scmOutChannel == 1) {
                        // Only channel 1 maps scmOutReview (1 and 2 to their labels, anything else
                        // to "--"); other channels derive the label from platformReview.
                        when (item.scmOutReview) {
                            1 -> "补差"
                            2 -> "退货"
                            else -> "--"
                        }
                    } else {
                        //平台判定
                        AfterSaleTextKt.labelForType(item.platformReview)
                    }, false
                )
            )

            //根据字段 展示不同的按钮
            //处理用户状态
            countDownView.cancelTimer()
            // The timer is cancelled and hidden first so that a recycled card does not keep the
            // countdown of the item it showed before.
            countDownView.visibility = View.GONE
            //渠道 0 的逻辑
            if (item.scmOutChannel == 0) {
                timeOutTv.text = ""
                // Channel 0 shows the handle button only while sellerDealStatus is 0; tapping it
                // goes through onDetailClick.
                if (item.sellerDealStatus == 0) {
                    actionBtn.text = "处理售后"
                    actionBtn.visibility = View.VISIBLE
                    actionBtn.setOnClickListener {
                        onDetailClick(item,it)
                    }
                    // The review tag appears only for a pending channel 0 item whose
                    // platformReview is 2.
                    if (item.platformReview == 2) {
                        reviewTagView.visibility = View.VISIBLE
                    } else {
                        reviewTagView.visibility = View.GONE
                    }
                } else {
                    reviewTagView.visibility = View.GONE
                    actionBtn.visibility = View.GONE
                }
                // Channel 0 binding ends here, so the countdown and confirm logic below only ever
                // runs for other channels.
                return
            } else {
                reviewTagView.visibility = View.GONE
            }
            // Confirmation is offered only when sellerDealStatus is 0, sellerDeal is 1 and
            // processMethod is 1 or 2; every other combination hides both the button and the time
            // text.
            if (item.sellerDealStatus == 0 && item.sellerDeal == 1) {
                if (item.processMethod == 1 || item.processMethod == 2) {

                    //卖家需要判定
                    actionBtn.text = "确认结果"
                    actionBtn.visibility = View.VISIBLE
                    timeOutTv.visibility = View.VISIBLE
                    actionBtn.setOnClickListener {
                        onConfirmClick(item,it)
                    }
                    //显示时间
                    val sellerConfirmDeadline = item.sellerConfirmDeadline
                    // Whole seconds left are computed with integer division. For example, a
                    // deadline 90,500 ms ahead gives 90 and starts a 90-second countdown. A
                    // deadline only 999 ms ahead gives 0, as does a null or non-positive deadline,
                    // and these fall to the static 00:00:00 label instead.
                    if (null != sellerConfirmDeadline && sellerConfirmDeadline.toLong() > 0 && (sellerConfirmDeadline.toLong() - TimeUtil.now()) / 1000 > 0) {

                        //存在结束时间
                        LogUtil.debug(
                            "AfterSaleManageRvAdapter",
                            "sellerConfirmDeadline waitForPayLabel = ${
                                DateUtil.formatTime(
                                    sellerConfirmDeadline.toLong(),
                                    "yyyy-MM-dd HH:mm:ss"
                                )
                            }" + " -> ${DateUtil.formatTime(TimeUtil.now(), "yyyy-MM-dd HH:mm:ss")}"
                        )
                        //剩余时间
                        countDownView.visibility = View.VISIBLE
                        countDownView.setBackgroundResource(0)
                        // The view's own label is hidden because timeOutTv carries the suffix
                        // text.
                        countDownView.binding?.waitForPayLabel?.visibility = View.GONE
                        //设置倒计时
                        countDownView.setCountTime((sellerConfirmDeadline.toLong() - TimeUtil.now()) / 1000)
                        countDownView.setOnCountDownEndsCallback {
                            //倒计时结束回调
                            LogUtil.debug("AfterSaleManageRvAdapter","onCountDownEndsCallback")
                            // Code 1 tells the host the deadline passed while the card was on
                            // screen.
                            actionListener?.invoke(1, item)
                        }
                        //设置倒计时旁边文字
                        val waitForPayLabel = " 后自动确认"
                        // With a live countdown, timeOutTv holds only the suffix, because the
                        // countdown view displays the remaining time.
                        val spannableString = SpannableString(waitForPayLabel)
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    timeOutTv.context, R.color.orange_FF4C00
                                )
                            ), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        timeOutTv.text = spannableString

                    } else {
                        //按钮旁边文字
                        timeOutTv.text = buildCountdownLabel(timeOutTv.context)

                    }
                } else {
                    actionBtn.visibility = View.GONE
                    timeOutTv.visibility = View.GONE
                }
            } else {
                //按钮 不存在
                actionBtn.visibility = View.GONE
                timeOutTv.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the label shown when no live countdown runs; each call returns a new SpannableString.
     */
    fun buildCountdownLabel(context: Context): SpannableString {
        val waitForPayLabel = "00:00:00 后自动确认"
        val spannableString = SpannableString(waitForPayLabel)

        // The span covers indices 0 to 8 (end exclusive), colouring "00:00:00" and the space after
        // it.
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context, R.color.orange_FF4C00
                )
            ), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Forwards the card's item to cardClickListener, then reports the clicked view to the
     * analytics auto-track helper.
     */
    @SensorsDataInstrumented
    private fun onDetailClick(item: AfterSaleOrderListInfo.Item,view:View) {
        cardClickListener?.invoke(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(item: AfterSaleOrderListInfo.Item,view:View) {
        // Code 2 is the confirm-result action; the host decides what follows.
        actionListener?.invoke(2, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
