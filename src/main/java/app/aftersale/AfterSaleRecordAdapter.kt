/*
 * Binds after-sale record cards: each item's channel, grade, model, specs, price and outcome are
 * written into a reused card. Four info rows then show barcode, deduction time and either a return
 * tracking number or a deduction amount. Tapping the tracking row's check control hands the
 * express and sale order numbers to actionListener.
 */
package app.aftersale

import android.view.View
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.mysale.AfterSaleRecordListInfo
import com.dh.auction.view.UnionAfterSaleInfoView
import app.util2.DateUtil
import app.util2.TextUtil
import app.util2.formatYuanSpanFromString

/**
 * describe: 售后管理售后记录 - adapter
 */
class AfterSaleRecordAdapter : AfterSaleCardAdapter<AfterSaleRecordListInfo.Item>() {

    //退回物流单号点击 expressNo,saleOrderNo
    var actionListener: ((String,String) -> Unit)? = null

    /**
     * Visibility of every optional row is set on each bind because cards are reused across items.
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
                0 -> " 示例平台"
                1 -> " 闲鱼鱼市"
                else -> ""
            }
            //成色图标
            val isPrivacyAccepted = (BaseApplication.getAppContext() as BaseApplication).isPrivacyAccepted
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

            //售后类型
            statusTv.text = when (item.status) {
                // status maps to the outcome label, and any other value, null included, shows
                // "--".
                1 -> "补差"
                2 -> "关闭订单"
                3 -> "退货退款"
                4 -> "退款"
                else -> "--"
            }
            //物品条码
            firstInfoView.visibility = View.VISIBLE
            // The barcode row is always shown. The next row formats gmtCreated as a date, falling
            // back to 0 when it is null.
            firstInfoView.bindInfo(
                UnionAfterSaleInfoView.Info(
                    "物品条码", item.saleMerchandiseId.toString(), true
                )
            )
            //扣款时间
            secondInfoView.bindInfo(
                UnionAfterSaleInfoView.Info(
                    "扣款时间",
                    DateUtil.timeMillisToDate(item.gmtCreated ?: 0),
                    false
                )
            )

            //根据不同状态显示不同的字段
            //退货物流单号
            if (!item.expressNo.isNullOrEmpty()) {
                // A non-empty express number shows the tracking row and always hides the deduction
                // row.
                thirdInfoView.visibility = View.VISIBLE
                fourthInfoView.visibility = View.GONE
            } else {
                thirdInfoView.visibility = View.GONE

                // Without an express number, the deduction row appears only for channel 0 or
                // status 1, showing refundMoney after a yuan sign.
                if (item.scmOutChannel == 0 || item.status == 1) {
                    fourthInfoView.visibility = View.VISIBLE
                    //补差扣款
                    fourthInfoView.bindInfo(
                        UnionAfterSaleInfoView.Info(
                            "补差扣款", "￥${item.refundMoney}", false
                        )
                    )
                } else {
                    fourthInfoView.visibility = View.GONE
                }
            }
            // This row is bound even while hidden. Its third argument is true only for channel 1,
            // and the check control is enabled only for channel 0.
            thirdInfoView.bindInfo(
                UnionAfterSaleInfoView.Info(
                    "退回物流单号",
                    item.expressNo ?: "--",
                    item.scmOutChannel == 1,
                    isShowCheck = item.scmOutChannel == 0
                )
            )
            // Null numbers are passed on as empty strings, so the listener always receives two
            // non-null values.
            thirdInfoView.setOnCheckListener {
                actionListener?.invoke(item.expressNo ?: "",item.saleOrderNo ?: "")
            }

        }
    }
}
