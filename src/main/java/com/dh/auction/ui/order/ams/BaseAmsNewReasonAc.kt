/*
 * Runs the after-sale reason section of a commit screen. Once both an order number and a
 * merchandise id are set, it fetches the reason categories on the IO dispatcher and hands them to
 * a popup. Choosing the category at position 0 in that popup loads its questions into the question
 * list adapter, swaps the tip text, and hides the explanation and video areas when the category
 * type is 2. The popup adapter's selectedItem is the shared state that validation, parameter
 * export and type queries all read. initViewI needs mBinding assigned before it wires the list and
 * the title click.
 */
package com.dh.auction.ui.order.ams

import app.adapter.ReasonItemAdapter
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AmsCommitBinding
import com.dh.auction.R
import com.dh.auction.retrofit.RequestUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import app.popup.ReasonPopup
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.ToastUtils
import com.dh.auction.bean.AMSReason
/**
 * 基础售后类
 */
abstract class BaseAmsNewReasonAc : AMSCommitPhotoActivity() {
    lateinit var mBinding: AmsCommitBinding

    /**
     * Each assignment calls getAmsReason, which sends a request only when both ids are non-null.
     * Setting the order number and then the merchandise id on a fresh instance therefore sends
     * exactly one request, on the second assignment.
     */
    var mBiddingOrderNo: String? = null
        set(value) {
            field = value
            getAmsReason()
        }
    var mMerchandiseId: String? = null
        set(value) {
            field = value
            getAmsReason()
        }

    /**
     * An item click reporting 0 re-runs checkCommit(false). Any other value is ignored here.
     */
    internal val mAmsReasonItemOne by lazy {
        ReasonItemAdapter().apply {
            itemClickCallback = {
                if (it == 0) checkCommit(false)
            }
        }
    }

    val mAmsReasonPop by lazy {
        ReasonPopup(this).apply {
            // A selection callback value of 1 reloads the whole reason list from the server.
            onReasonSelected = {
                if (it == 1) getAmsReason()
            }
            adapter.setOnSelectedListener { position, _, category ->
                if (position != 0) return@setOnSelectedListener
                // The chosen category's selection is cleared before its questions are shown, so
                // the list starts with nothing picked.
                category.clearSelected()
                mAmsReasonItemOne.hideTitle = category.type == 2
                val visibility = if (category.type == 2) View.GONE else View.VISIBLE
                // For type 2 the tip is TIP_TWO_A followed by TIP_TWO_B, with only the TIP_TWO_B
                // part coloured red. For any other type it is the plain SALE_TIP_ONE text.
                mBinding.commitTipText.run {
                    (if (category.type != 2) SALE_TIP_ONE
                    else SpannableString(
                        TIP_TWO_A + "${TIP_TWO_B}"
                    ).apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(this@BaseAmsNewReasonAc, R.color.red_FF3232)),
                            TIP_TWO_A.length,
                            (TIP_TWO_A + TIP_TWO_B).length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }).let {
                        text = it
                    }
                }
                mBinding.explainLayout.supplyContainer.visibility = visibility
                mBinding.videoLayout.visibility = visibility
                mAmsReasonItemOne.setClassifies(category.questionClassifyList)
                // The popup closes first, then the tip and title are refreshed from the new
                // selection and question count.
                popDismiss()
                // 所提问题为空的时候需要隐藏
                updateTipVisibility()
                updateTitleContent()
            }
        }
    }

    internal fun getAmsReason() {
        LogUtil.debug(TAG, "mBiddingOrderNo = $mBiddingOrderNo - mMerchandiseId = $mMerchandiseId")
        if (mBiddingOrderNo != null && mMerchandiseId != null) {
            showProgress(true)
            // lifecycleScope resumes on the main thread after the IO request, so the view updates
            // below run on the UI thread.
            lifecycleScope.launch {
                val data = getReasonList(mBiddingOrderNo, mMerchandiseId)
                showProgress(false)
                LogUtil.debug(TAG, "data.data?.firstCategoryList = ${data.data?.firstCategoryList?.size}")
                // A missing list becomes an empty list. The question adapter is also cleared, so
                // questions from an earlier category do not stay on screen.
                mAmsReasonPop.setReasons(data.data?.firstCategoryList ?: ArrayList())
                mAmsReasonItemOne.setClassifies(null)
                // 所提问题为空的时候需要隐藏
                updateTipVisibility()
                updateTitleContent()
            }
        }
    }


    /**
     * 售后原因标题的点击事件，弹出原因列表
     */
    private fun setViewListener() {
        // The reason popup opens anchored to the window's decor view.
        mBinding.newReason.titleLayout.setOnClickListener { view: View? ->
            mAmsReasonPop.shouPop(window.decorView)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 请求的读取中显示
     */
    private fun showProgress(isShow: Boolean) {
        // Any exception, such as reading the lateinit mBinding before it is assigned, is printed
        // and otherwise ignored.
        try {
            mBinding.loadingProgress.idVersionCheckProgress.visibility =
                if (isShow) View.VISIBLE else View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 所提问题为空的时候需要隐藏
     */
    internal fun updateTipVisibility() {
        // The question list is shown only when it has items. The tip is also hidden when the
        // selected category's type is 2, even if questions exist.
        mBinding.newReason.tip.visibility =
            if (mAmsReasonItemOne.itemCount > 0) {
                mBinding.newReason.questionRecycler.visibility = View.VISIBLE
                // 无理由售后时隐藏
                val category = mAmsReasonPop.adapter.selectedItem
                if (category != null && category.type == 2) View.GONE
                else View.VISIBLE
            } else {
                mBinding.newReason.questionRecycler.visibility = View.GONE
                View.GONE
            }
    }

    /**
     * 标题内容
     */
    internal fun updateTitleContent() {
        mBinding.newReason.titleContent.run {
            val category = mAmsReasonPop.adapter.selectedItem
            // With a selection the colour is first set to black. If the category has no desc, the
            // orange colour and the prompt replace it. No selection gives the orange prompt
            // directly.
            text = if (category != null) {
                mBinding.newReason.titleContent.setTextColor(
                    ContextCompat.getColor(
                        this@BaseAmsNewReasonAc, R.color.black_131415
                    )
                )
                category.desc ?: run {
                    mBinding.newReason.titleContent.setTextColor(
                        ContextCompat.getColor(
                            this@BaseAmsNewReasonAc, R.color.orange_FF4C00
                        )
                    )
                    "请选择售后原因"
                }
            } else {
                mBinding.newReason.titleContent.setTextColor(
                    ContextCompat.getColor(
                        this@BaseAmsNewReasonAc, R.color.orange_FF4C00
                    )
                )
                "请选择售后原因"
            }
        }
    }

    fun initViewI() {
        // 售后原因布局
        mBinding.newReason.run {
            // 售后原因内容的背景
            contentLayout.background = DrawableUtils.roundedSolid(Color.WHITE, 8)
            // 售后原因标题
            title.text = SpannableString("售后原因*").apply {
                // In "售后原因*" index 4 is the asterisk, so the span from 4 to the string length (5)
                // colours only the asterisk red.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@BaseAmsNewReasonAc, R.color.red_FF3232)),
                    4,
                    "售后原因*".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // 提示文字
            tip.text = "请修改您认为质检与实际不符的属性项"
            // 小箭头
            titleArrow.setImageResource(com.dh.auction.R.mipmap.arrow_go_to_gray_right)

            questionRecycler.layoutManager = LinearLayoutManager(this@BaseAmsNewReasonAc)
            questionRecycler.adapter = mAmsReasonItemOne
        }

        // 监听
        setViewListener()
    }

    /**
     * checkIsAmsTips 为 true 时，未选售后原因或条目未完成会弹出提示；
     * 返回已选售后原因的条目是否完整
     */
    fun isAmsSelected(checkIsAmsTips: Boolean): Boolean {
        // The toasts only inform the user and do not change the return value.
        if (checkIsAmsTips) {
            if (mAmsReasonPop.adapter.selectedItem == null) {
                ToastUtils.showCenterToast("请选择售后原因")
            } else {
                val category = mAmsReasonPop.adapter.selectedItem
                if ((if (category == null) null else category.checkedIsLegalParams(true)) != true) {
                    // 售后原因Item条目选完，才能下一步
                    ToastUtils.showCenterToast("请选择售后原因中不一致的情况才能提交")
                }
            }
        }
        val category = mAmsReasonPop.adapter.selectedItem
        // The result is false when nothing is selected. Otherwise it is the category's own check,
        // run with false so it adds no extra prompt.
        return if (category == null) false else category.checkedIsLegalParams(false)
    }

    /**
     * 显示或隐藏售后原因布局，隐藏时清空已选原因
     */
    fun showReasonLayout(show: Boolean) {
        mBinding.run {
            if (show) newReason.contentLayout.visibility = View.VISIBLE
            else {
                // Questions and the selection are cleared before updateTipVisibility and
                // updateTitleContent run, so both read the cleared state and show the hidden tip
                // and the orange prompt.
                mAmsReasonItemOne.setClassifies(null)
                mAmsReasonPop.adapter.clearSelection()
                // 所提问题为空的时候需要隐藏
                updateTipVisibility()
                updateTitleContent()

                newReason.contentLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 售后原因
     */
    private suspend fun getReasonList(
        biddingOrderNo: String?,
        merchandiseId: String?
    ): AMSReason {
        // The blocking request runs on Dispatchers.IO so the caller's main thread is not held.
        return withContext(Dispatchers.IO) {
            RequestUtil.getAmsReasonList(biddingOrderNo, merchandiseId)
        }
    }

    @Throws(JSONException::class)
    fun getInputParamsJa(): JSONArray? {
        // Returns null when no category is selected. A JSONException from building the parameters
        // reaches the caller.
        return mAmsReasonPop.adapter.selectedItem?.getSelectedParams()
    }

    fun getReasonAfterSaleType(): Int? {
        return mAmsReasonPop.adapter.selectedItem?.type
    }

    fun isNoReasonAfterSale(): Boolean {
        // True only when a category is selected and its type is 2. No selection gives false.
        return mAmsReasonPop.adapter.selectedItem?.type?.let {
            it == 2
        } ?: run { false }
    }

    companion object {
        private const val TAG = "BaseAmsNewReasonAc"

        const val SALE_TIP_ONE =
            "温馨提示：如需实物验机，寄回站点检测的物流费用由平台承担；若经平台判定售后不通过，则退回的物流费用由您承担。"

        /**
         * The length of TIP_TWO_A marks where the red span of TIP_TWO_B begins in the combined
         * tip.
         */
        private const val TIP_TWO_A =
            "温馨提示：若需实物验机，寄回站点检测的物流费用将由平台承担。但请注意，若经平台判定为无理由售后不通过，退回的物流费用需由您自行承担；若无理由售后通过，平台将退还货款，但已产生的"

        private const val TIP_TWO_B = "买家交易服务费及发货服务费将不予退还。"
    }
}
