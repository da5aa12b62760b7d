/*
 * An abstract activity base that decides whether to show an in-page survey card for a goods item
 * and logs when that survey is submitted. showEpPageCar remembers the last goods id in
 * cardGoodsId, so a repeated call with the same id does nothing. For business types 1 or 2 it
 * fetches the submission count on the IO dispatcher. Only a count of zero or less makes the
 * container visible and renders the survey through showCardReal, whose submit callback posts a
 * record on IO. The companion bindSurveyCard is a separate static path that requests a survey
 * straight into a container.
 */
package com.dh.auction.ui.activity.price

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.LogUtil
import app.util2.TextUtil
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.CountBean
import com.dh.auction.bean.UserInfo
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.order.pay.MsePayAc
import org.json.JSONObject
import survey2.SurveyDialogUtils
import survey2.SurveyParams
import survey2.SurveyType

/**
 * describe：EP页面公用类
 */
abstract class BaseEpAc : MsePayAc() {

    /**
     * Last goods id seen by showEpPageCar; it starts empty and is updated before any request,
     * including when the id is blank.
     */
    private var cardGoodsId: String? = ""

    companion object {
        private const val TAG = "BaseEpAc"

        /**
         * Returns quietly for a null container or when no user with a positive id is logged in.
         * For the auction-bid type the model becomes the goods code. For the four seller-type
         * cases it is parsed with toInt, and null gives 0. Other types send only the type and user
         * id.
         */
        fun bindSurveyCard(group: ViewGroup?, type: SurveyType, model: String?) {
            group?:return
            BaseApplication.getCurrentUser()?.also { info ->
                if (info.id > 0L) {
                    val params = SurveyParams()
                    params.surveyType = type.id
                    val set = info.id.toString()
                    params.userId = set
                    when (type) {
                        SurveyType.SURVEY_TYPE_AUCTION_BID -> {
                            params.goodsCode = model
                        }
                        SurveyType.SURVEY_TYPE_VIDEO_RECORD -> {
                            params.sellerType = model?.toInt()?:0
                        }
                        SurveyType.SURVEY_TYPE_SALE_AJU -> {
                            params.sellerType = model?.toInt()?:0
                        }
                        SurveyType.SURVEY_TYPE_PERSONAL_CENTER -> {
                            params.sellerType = model?.toInt()?:0
                        }
                        SurveyType.SURVEY_TYPE_AFTER_SALE_LIST -> {
                            params.sellerType = model?.toInt()?:0
                        }
                        else -> { }
                    }
                    SurveyDialogUtils.requestSurvey(group, params)
                }
            }
        }

    }

    /**
     * describe 展示EP问卷调查弹窗
     */
    fun showEpPageCar(group: ViewGroup?, goodsId: String?, type: SurveyType, businessType: Int, model: String?){
        group?: return  // 空视图直接返回
        //判断当前页面是否销毁
        if (!isFinishing && !isDestroyed) {
            LogUtil.debug(TAG, "cardGoodsId = $cardGoodsId - goodsId = $goodsId - businessType = $businessType - model = $model")
            // A blank id hides the card and is stored, so the next non-blank id differs and
            // triggers a fresh check.
            if (TextUtil.isBlankOrNullString(goodsId)) {
                cardGoodsId = goodsId
                group.visibility = View.GONE
                return
            }
            // A repeat of the last id keeps the current card state and skips another count
            // request.
            if (cardGoodsId == goodsId) {
                return
            }
            cardGoodsId = goodsId
            BaseApplication.getCurrentUser()?.also { info ->
                if (info.id > 0L) {
                    // Other business types leave the container's visibility unchanged, although
                    // cardGoodsId has already been updated.
                    if (businessType == 1 || businessType == 2){
                        val json = JSONObject()
                        json.put("businessType", businessType)
                        json.put("businessData", goodsId)
                        lifecycleScope.launch {
                            val countBean = getSubmitCount(json)
                            // For example, data = 0 shows the card, while data = 1, null data or a
                            // failed request hides it.
                            if (countBean.isSuccess && countBean.data != null && countBean.data!! <= 0){
                                group.visibility = View.VISIBLE
                                showCardReal(info, type, group, json, model, goodsId)
                            }else{
                                group.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * describe 查询 ep 问卷提交次数
     */
    private suspend fun getSubmitCount(json: JSONObject): CountBean {
        return withContext(Dispatchers.IO){
            return@withContext RequestUtil.getSubmitCount(json)
        }
    }

    /**
     * describe 展示 ep 问卷
     */
    private fun showCardReal(info: UserInfo, type: SurveyType, group: ViewGroup, json: JSONObject, model: String?, goodsId: String?) {
        // The same json, holding businessType and businessData, is passed on so that the submit
        // callback logs against the same goods id.
        CoroutineScope(Dispatchers.Main).launch {
            val params = SurveyParams()
            params.surveyType = type.id
            params.userId = info.id.toString()
            params.goodsCode = model
            params.orderNo = goodsId
            SurveyDialogUtils.showSurveyInView(this@BaseEpAc, type.key, group, params, { submitCount(json)}, false)
        }
    }

    private fun submitCount(json: JSONObject) {
        // Runs in lifecycleScope, so the record call is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            submitCountSuspend(json)
        }
    }

    private suspend fun submitCountSuspend(json: JSONObject){
        withContext<Unit>(Dispatchers.IO){
            RequestUtil.logSubmitRecord(json)
        }
    }


}
