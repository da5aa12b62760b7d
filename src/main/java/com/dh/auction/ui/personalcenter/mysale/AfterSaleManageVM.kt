/*
 * Backs the seller after-sale screens. It loads a paged, category-filtered order list and one
 * order's detail, and sends seller actions (make up the difference, return goods, refund, appeal)
 * to the server. Every request goes through NetRequestTool; parseDataStr takes the data field from
 * the reply envelope, and that data is AES-decrypted before it is parsed. The list depends on the
 * category, page and generation fields: the public first-page, refresh and load-more methods set
 * them and then call loadAfterSaleOrderList, which snapshots them so that stale replies can be
 * dropped. The order* methods first show a popup, and the operation request is sent only from its
 * confirm callback.
 */
package com.dh.auction.ui.personalcenter.mysale

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dh.auction.R
import com.dh.auction.bean.ScmBean
import com.dh.auction.bean.mysale.AfterSaleOrderDetail
import com.dh.auction.bean.mysale.AfterSaleOrderListInfo
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.retrofit.RequestUtil
import com.google.gson.Gson
import app.dialog.PriceDifferenceDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.net.ApiUrls
import app.net.NetworkUtils2
import org.json.JSONArray
import org.json.JSONObject
import app.popup.ConfirmPopWindow
import app.popup.SupplementAmountPopWindow
import app.util2.AesCipherUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
class AfterSaleManageVM : ViewModel() {

    /**
     * The ordinal is sent as appOrderFlag, so declaration order fixes the wire values: Pending 0,
     * Processing 1, Solved 2.
     */
    enum class FirstCategory {
        Pending, Processing, Solved
    }

    /**
     * The ordinal is sent as sellerDealStatus for every value except All (ordinal 0), which is
     * expressed by leaving that field out of the request.
     */
    enum class SecondCategory {
        All, MakeUpTheDiff, ReturnGoods, Refund, Appeal
    }

    private val gson = Gson()

    private val _orderListInfo = MutableLiveData<AfterSaleOrderListInfo>()
    val orderListInfo: LiveData<AfterSaleOrderListInfo>
        get() = _orderListInfo

    private val _orderDetail = MutableLiveData<AfterSaleOrderDetail>()
    val orderDetail: LiveData<AfterSaleOrderDetail>
        get() = _orderDetail

    /**
     * Posted only when the operation reply has a non-blank data field. It is true only when the
     * decrypted data is exactly "true", so a failed or error reply posts nothing at all.
     */
    private val _operateResult = MutableLiveData<Boolean>()
    val operateResult: LiveData<Boolean>
        get() = _operateResult

    /**
     * Ordinals rather than enum values, because they go straight into the request map.
     */
    private var _curFirstCategory: Int = FirstCategory.Pending.ordinal
    private var _curSecondCategory: Int = SecondCategory.All.ordinal
    /**
     * Starts at 0 and becomes 1 on the first list call. Load-more raises it, and a failed later
     * page lowers it again.
     */
    private var _curPageNum: Int = 0
    /**
     * Raised on every page-1 load, so replies from an earlier list with the same categories can
     * still be told apart from current ones.
     */
    private var _listGeneration: Int = 0

    /**
     * Sends the list request for the current category and page on the IO dispatcher, then applies
     * the reply on the main thread. It snapshots the fields first because the user may switch tabs
     * or refresh while the request is running.
     */
    private fun loadAfterSaleOrderList() {
        val requestFirstCategory = _curFirstCategory
        val requestSecondCategory = _curSecondCategory
        val requestPageNum = _curPageNum
        // Example: the generation is 2, page 3 is loading, and the user refreshes. The page
        // becomes 1 and the generation becomes 3, so the late page-3 reply, which captured
        // generation 2, is dropped.
        if (requestPageNum == 1) _listGeneration++
        val requestGeneration = _listGeneration
        viewModelScope.launch(Dispatchers.IO) {
            val time = TimeUtil.currentTimeString()
            // Page size is always 30. The two maps differ only in whether sellerDealStatus is
            // sent.
            val dataMap = if (requestSecondCategory != SecondCategory.All.ordinal) {
                hashMapOf<String, Any>(
                    "appOrderFlag" to requestFirstCategory,
                    "sellerDealStatus" to requestSecondCategory,
                    "pageNum" to requestPageNum,
                    "pageSize" to 30
                )
            } else {
                hashMapOf<String, Any>(
                    "appOrderFlag" to requestFirstCategory,
                    "pageNum" to requestPageNum,
                    "pageSize" to 30
                )
            }
            val paramJson = gson.toJson(dataMap)
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                time,
                "",
                ApiUrls.sellerAftersaleOrderListUrl,
                paramJson
            )
            val jsonStr = parseDataStr(result)
            // A blank string covers a failed request, an unparsable envelope and a non-"0000"
            // code, because parseDataStr returns "" for all three.
            if (!TextUtil.isBlankOrNullString(jsonStr)) {
                val decryptJson = AesCipherUtils.decryptAes(jsonStr, "AES_KEY_16_BYTES")
                LogUtil.debug("SharedPreferencesPlugin", "loadAfterSaleOrderList = $decryptJson")
                val orderInfo =
                    RequestUtil.parseResult(decryptJson, AfterSaleOrderListInfo::class.java)
                withContext(Dispatchers.Main) {
                    // Drop the response if the selected category changed or the list was restarted while the request was running
                    if (requestFirstCategory != _curFirstCategory || requestSecondCategory != _curSecondCategory || requestGeneration != _listGeneration) {
                        return@withContext
                    }
                    // A later page is merged into the current value in place and set again. If
                    // nothing has been loaded yet, the later page is discarded.
                    if (requestPageNum == 1) {
                        // Page 1 replaces the whole value. This also clears any items that earlier
                        // pages had merged in.
                        _orderListInfo.value = orderInfo
                    } else {
                        _orderListInfo.value?.apply {
                            val items = this.items?.toMutableList() ?: arrayListOf()
                            // A reply whose item list is null adds nothing, but the value is still
                            // set again, so observers are notified anyway.
                            orderInfo.items?.apply { items.addAll(this) }
                            this.items = items
                            _orderListInfo.value = this
                        }
                    }
                }
            } else {
                // A failed later page is requested again on the next load-more
                withContext(Dispatchers.Main) {
                    // Example: load-more moved the page from 2 to 3 and page 3 failed. The page
                    // drops back to 2, so the next load-more asks for 3 again. Page 1 and
                    // superseded requests are left alone.
                    if (requestPageNum > 1 && requestPageNum == _curPageNum && requestGeneration == _listGeneration) {
                        _curPageNum--
                    }
                }
            }
        }
    }

    /**
     * Returns the still-encrypted data string, or "" on any failure. The caller decrypts it.
     */
    private suspend fun getAfterSaleOrderDetailLine(oldMerchandiseId: String, orderNo: String): String =
        withContext(Dispatchers.IO) {
            val time = TimeUtil.currentTimeString()
            // When orderNo is empty, the item is looked up by oldMerchandiseId alone.
            val paramJson = if (orderNo.isNotEmpty()) {
                gson.toJson(hashMapOf("oldMerchandiseId" to oldMerchandiseId, "orderNo" to orderNo))
            } else {
                gson.toJson(mapOf("oldMerchandiseId" to oldMerchandiseId))
            }
            val res = NetRequestTool.getNetRequestToolInstance().postRequest(
                time,
                "",
                ApiUrls.sellerAftersaleOrderDetailUrl,
                paramJson
            )
            parseDataStr(res)
        }

    /**
     * Sends one seller operation, identified by its numeric type, for a sale order. The outcome
     * reaches the UI only through operateResult. Callers pass returnMoney only for the
     * make-up-difference operation.
     */
    private fun operateAfterSale(
        operationType: Int,
        saleOrderNo: String,
        afterSaleInformationDTO: Map<String, String>? = null,
        returnMoney: Long? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val time = TimeUtil.currentTimeString()
            val paramJson = gson.toJson(
                hashMapOf<String, Any?>(
                    "operationType" to operationType,
                    "saleOrderNo" to saleOrderNo,
                    "afterSaleInformationDTO" to afterSaleInformationDTO,
                    "returnMoney" to returnMoney
                )
            )
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                time,
                "",
                ApiUrls.sellerAftersaleOperationUrl,
                paramJson
            )
            val jsonStr = parseDataStr(result)
            if (!TextUtil.isBlankOrNullString(jsonStr)) {
                val decryptJson = AesCipherUtils.decryptAes(jsonStr, "AES_KEY_16_BYTES")
                // postValue is used because this runs on an IO thread.
                _operateResult.postValue(decryptJson == "true")
            }
        }
    }

    /**
     * Same request as operateAfterSale, but built with org.json so that a JSONObject DTO and any
     * nested JSONArray are sent as real JSON structures rather than string values.
     */
    private fun operateAfterSaleArray(
        operationType: Int,
        saleOrderNo: String,
        afterSaleInformationDTO: JSONObject,
        returnMoney: Long? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val time = TimeUtil.currentTimeString()
            val jsonObject = JSONObject()
            try {
                jsonObject.put("operationType", operationType)
                jsonObject.put("saleOrderNo", saleOrderNo)
                jsonObject.put("afterSaleInformationDTO", afterSaleInformationDTO)
                // With org.json, putting a null value removes the key, so returnMoney is left out
                // when it is not given.
                jsonObject.put("returnMoney", returnMoney)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val paramJson = jsonObject.toString()
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                time,
                "",
                ApiUrls.sellerAftersaleOperationUrl,
                paramJson
            )
            val jsonStr = parseDataStr(result)
            if (!TextUtil.isBlankOrNullString(jsonStr)) {
                val decryptJson = AesCipherUtils.decryptAes(jsonStr, "AES_KEY_16_BYTES")
                _operateResult.postValue(decryptJson == "true")
            }
        }
    }

    /**
     * 解析返回JSON字符串，若成功获,取到返回的data字符串
     * @param response 网络请求返回的包含data的JSON字符串
     * @return data字符串
     */
    private fun parseDataStr(response: String?): String {
        // Returns the data field only when code equals "0000". Otherwise it shows the server's
        // message as a toast and returns "". JSON errors or a missing key are caught, and they
        // also end in "".
        if (TextUtil.isBlankOrNullString(response)) {
            return ""
        }
        try {
            val jsonObject = JSONObject(response)
            val code = jsonObject.getString("code")
            if ("0000" == code) {
                return jsonObject.getString("data")
            } else {
                val message = jsonObject.getString("message")
                ToastUtils.showCenterToast(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取售后单详情
     */
    @JvmOverloads
    fun getAfterSaleOrderDetail(
        goodsId: String,
        orderNo: String,
        pgLoading: View? = null
    ) {
        // Runs on the main-thread scope. Only the network call moves to IO inside
        // getAfterSaleOrderDetailLine, so the view code below runs on the main thread.
        viewModelScope.launch {
            val orderDetail = getAfterSaleOrderDetailLine(goodsId, orderNo)
            if (!TextUtil.isBlankOrNullString(orderDetail)) {
                val decryptOrderDetail = AesCipherUtils.decryptAes(orderDetail, "AES_KEY_16_BYTES")
                LogUtil.debug("SharedPreferencesPlugin", "getAfterSaleOrderDetail = $decryptOrderDetail")
                val data = RequestUtil.parseResult(
                    decryptOrderDetail,
                    AfterSaleOrderDetail::class.java
                )
                _orderDetail.postValue(data)
            } else {
                // The error toast is shown only when a loading view is passed, because that view's
                // context is used for the network check.
                pgLoading?.apply {
                    if (NetworkUtils2.isNetworkAvailable(context)) {
                        //系统开小差啦，请稍后重试~
                        ToastUtils.showCenterToast("系统开小差啦，请稍后重试~")
                    } else {
                        //网络异常，请稍后重试~
                        ToastUtils.showCenterToast("网络异常，请稍后重试~")
                    }
                }
            }
            // The loading view is hidden whether the request succeeded or failed.
            pgLoading?.visibility = View.GONE
        }
    }

    /**
     * Switching the top tab also resets the sub-filter to All and starts again at page 1.
     */
    fun getOrderListFirstPageByFirstCategory(firstCategory: FirstCategory) {
        _curFirstCategory = firstCategory.ordinal
        _curSecondCategory = SecondCategory.All.ordinal
        _curPageNum = 1
        loadAfterSaleOrderList()
    }

    /**
     * Keeps the current top tab and restarts paging at page 1.
     */
    fun getOrderListFirstPageBySecondCategory(secondCategory: SecondCategory) {
        _curSecondCategory = secondCategory.ordinal
        _curPageNum = 1
        loadAfterSaleOrderList()
    }

    fun refreshData() {
        _curPageNum = 1
        loadAfterSaleOrderList()
    }

    /**
     * Requests the next page. If it fails, loadAfterSaleOrderList lowers the page again.
     */
    fun loadMoreData() {
        _curPageNum++
        loadAfterSaleOrderList()
    }

    fun orderMakeUpTheDiff(
        orderNo: String,
        oriAmount: Long,
        context: Context,
        container: ViewGroup,
        price: Long
    ) {
        SupplementAmountPopWindow(context, oriAmount).apply {
            setOnSupplementListener { amount ->
                if (amount > 200L || amount > price * 0.5) {
                    val priceDiffDialog = PriceDifferenceDialog(context, amount)
                    priceDiffDialog.setListener {
                        operateAfterSale(
                            operationType = 10,
                            saleOrderNo = orderNo,
                            returnMoney = amount
                        )
                    }
                    priceDiffDialog.show()
                } else {
                    operateAfterSale(
                        operationType = 10,
                        saleOrderNo = orderNo,
                        returnMoney = amount
                    )
                }
            }
            shouPop(container)
        }
    }

    fun orderReturnGoods(orderNo: String, context: Context, container: ViewGroup) {
        ConfirmPopWindow.create(context).setTitle("同意必须经平台检测后退回，并承诺物品全额退款")
            .refresh().setListener { keepDeadline ->
                if (keepDeadline) {
                    operateAfterSale(
                        operationType = 11,
                        saleOrderNo = orderNo
                    )
                }
            }.show(container)
    }

    fun orderRefund(orderNo: String, context: Context, container: ViewGroup, showSpan: Boolean) {
        val confirmPop = ConfirmPopWindow.create(context)
        if (showSpan) {
            // The span offsets count characters in this text. The first line ("是否确认退款" plus the
            // newline) ends at 7. "仅退款" takes 12 to 15 and is orange, the rest of the second line
            // up to 22 is gray, and the whole second line is set to normal weight at 14dp.
            val content = SpannableString("是否确认退款\n当前物品为仅退款，确认是否同意")
            content.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.orange_FF4C00
                    )
                ), "是否确认退款\n当前物品为".length,
                "是否确认退款\n当前物品为仅退款".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            content.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.text_color_gray_666666
                    )
                ),
                7, "是否确认退款\n当前物品为".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            content.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.text_color_gray_666666
                    )
                ),
                "是否确认退款\n当前物品为仅退款".length, "是否确认退款\n当前物品为仅退款，确认是否同意".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            content.setSpan(
                StyleSpan(Typeface.NORMAL),
                7, "是否确认退款\n当前物品为仅退款，确认是否同意".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            content.setSpan(
                AbsoluteSizeSpan(14, true),
                7, "是否确认退款\n当前物品为仅退款，确认是否同意".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            confirmPop.setTitle(content)
        } else {
            confirmPop.setTitle("同意后物品将全额退款，请确认后操作")
        }
        // The operation (type 7) is sent only when the popup's listener reports true.
        confirmPop.refresh().setListener { keepDeadline ->
            if (keepDeadline) {
                operateAfterSale(
                    operationType = 7,
                    saleOrderNo = orderNo
                )
            }
        }.show(container)
    }

    fun orderAppeal(
        orderNo: String,
        extraExplain: String,
        phoneImages: String,
        videoFile: String,
        newVideoFile: JSONArray
    ) {
        // Builds the appeal DTO as a JSONObject so that newVideoFile stays a JSON array. It is
        // then sent as operation 12.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("extraExplain", extraExplain)
            jsonObject.put("phoneImages", phoneImages)
            jsonObject.put("videoFile", videoFile)
            jsonObject.put("newVideoFile", newVideoFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        operateAfterSaleArray(
            operationType = 12,
            saleOrderNo = orderNo,
            afterSaleInformationDTO = jsonObject
        )
    }

    /**
     * Suspends on IO and returns whatever RequestUtil.postScmGoods gives back. Unlike the other
     * operations, it does not touch operateResult. A null saleOrderNo is left out of the body,
     * because org.json removes keys whose value is null.
     */
    suspend fun scmOutMakeUpOrReturnGoods(operationType: Int, saleOrderNo: String?): ScmBean = withContext(Dispatchers.IO){
        val jsonObject = JSONObject()
        jsonObject.put("operationType",operationType)
        jsonObject.put("saleOrderNo",saleOrderNo)
        RequestUtil.postScmGoods(ApiUrls.afterSaleOrderMakeupUrl,jsonObject)
    }

}
