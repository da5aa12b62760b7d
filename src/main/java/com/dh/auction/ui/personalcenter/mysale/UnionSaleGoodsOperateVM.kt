/*
 * Runs the seller's goods operations as background network calls: price lookups, bargaining
 * replies, listing, delisting, deletion, repricing and return requests. Each public method queues
 * work on the AppExecutors disk executor, sends a request through NetRequestTool and unwraps the
 * response envelope with parseDataStr. Several of them then AES-decrypt the payload before Gson
 * parses it. Results reach the UI through LiveData updated with postValue, and through the
 * nullable refreshDataCallback and onSingleGoodsDeleteCallback lambdas, which run on the worker
 * thread. Rejecting a bargain chains into removeGoods, and getReferAndSuggestPrice calls
 * getToCPriceConfig on the same worker before posting.
 */
package com.dh.auction.ui.personalcenter.mysale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dh.auction.bean.mysale.GoodsArguePriceStatusCheck
import com.dh.auction.bean.mysale.GoodsInfo
import com.dh.auction.bean.mysale.ReferAndSuggestPriceInfo
import com.dh.auction.bean.mysale.ReturnAddress
import com.dh.auction.bean.params.discuss.DiscussExecuteSingle
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONObject

import app.net.ApiUrls

import app.util2.AesCipherUtils
import app.util2.AppExecutors
import app.util2.LogUtil
import app.util2.SensorsUtils
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
class UnionSaleGoodsOperateVM : ViewModel() {

    /**
     * One Gson instance is shared by every worker task, both for request bodies and for response
     * parsing.
     */
    private val gson: Gson = Gson()

    /**
     * Posted by getReferAndSuggestPrice only after the ToC price config fields have been merged
     * into the value.
     */
    private val _referAndSuggestPrice = MutableLiveData<ReferAndSuggestPriceInfo>()
    val referAndSuggestPrice: LiveData<ReferAndSuggestPriceInfo>
        get() = _referAndSuggestPrice

    /**
     * Posted by checkIsArguePrice with deviceCode copied from the request. It has the same type
     * that agreeOrRejectArguePrice takes as its check argument.
     */
    private val _checkArguePriceStatusResult = MutableLiveData<GoodsArguePriceStatusCheck>()
    val checkArguePriceStatusResult: LiveData<GoodsArguePriceStatusCheck>
        get() = _checkArguePriceStatusResult

    /**
     * Posted by getReturnAddress. It holds one order address, the user's saved addresses, or an
     * empty list when the saved-address lookup returns the literal null.
     */
    private val _returnAddressData = MutableLiveData<List<ReturnAddress>>()
    val returnAddressData: LiveData<List<ReturnAddress>>
        get() = _returnAddressData

    /**
     * Posted by getBetterQualityLevelsData with the decrypted list of level strings.
     */
    private val _betterQualityLevels = MutableLiveData<List<String>>()
    val betterQualityLevels: LiveData<List<String>>
        get() = _betterQualityLevels

    /**
     * 数据变化通知
     */
    val _dataChange = MutableLiveData<Boolean>()
    /**
     * Only ever posted as true, after a successful batch delisting, a successful single delisting
     * or a successful price change.
     */
    val dataChange: LiveData<Boolean>
        get() = _dataChange

    /**
     * 数据刷新回调
     */
    var refreshDataCallback: ((deviceCode: String?) -> Unit)? = null

    /**
     * 单个商品删除回调
     */
    var onSingleGoodsDeleteCallback: ((id: Int) -> Unit)? = null


    /**
     * 获取参考价格及C端建议价
     */
    fun getReferAndSuggestPrice(deviceCode: String) {
        // An empty code returns before any request, so nothing is posted.
        if (deviceCode.isEmpty()) return
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            // The device code is appended without URL encoding directly after referPriceUrl,
            // followed by the fixed sceneType=1 parameter.
            val result = NetRequestTool.getNetRequestToolInstance().getRequest(
                timestamp, "", ApiUrls.referPriceUrl + deviceCode + "&sceneType=1"
            )
            // This is still the encrypted data field. It is an empty string when the request
            // failed, the code was not 0000, or the JSON could not be read.
            var decryptDataStr = parseDataStr(result)
            if (!TextUtil.isBlankOrNullString(decryptDataStr)) {
                decryptDataStr = AesCipherUtils.decryptAes(decryptDataStr, "AES_KEY_16_BYTES")
                val data = gson.fromJson(decryptDataStr, ReferAndSuggestPriceInfo::class.java)
                data.deviceCode = deviceCode
                // This runs a second blocking request on the same worker thread and writes type,
                // fieldName and fieldContent into data before posting, so observers get both
                // results in one value.
                getToCPriceConfig(data)
                LogUtil.debug(
                    "getReferAndSuggestPrice",
                    "C = ${data.type} - ${data.fieldName}" + "\nresult=$decryptDataStr"
                )
                _referAndSuggestPrice.postValue(data)
            }
        }
    }

    /**
     * 同意或拒绝议价
     */
    fun agreeOrRejectArguePrice(agree: Boolean, check: GoodsArguePriceStatusCheck?) {
        // Without a check object there are no ids or deviceCode to act on, so nothing is sent.
        if (check == null) return
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            val singleParams = DiscussExecuteSingle().also {
                // Only the first id is used. A null or empty ids list sends id 0.
                it.id = check.ids?.getOrNull(0) ?: 0
                // Status 2 is sent for both choices. The decision is carried by result: 2 for
                // agree, 3 for reject.
                it.status = 2
                it.timestamp = timestamp
                it.result = if (agree) 2 else 3
            }
            val result = NetRequestTool.getNetRequestToolInstance()
                .postRequest(timestamp, "", ApiUrls.bargainingUpdateUrl, gson.toJson(singleParams))
            val dataStr = parseDataStr(result)
            // On agree, the item is refreshed by its deviceCode. On reject, the goods are also
            // delisted through removeGoods, which queues its own task and shows its own success or
            // failure toast.
            if (agree) {
                if (!TextUtil.isBlankOrNullString(dataStr)) {
                    refreshDataCallback?.invoke(check.deviceCode)
                    ToastUtils.showCenterToast("同意议价成功")
                } else ToastUtils.showCenterToast("同意议价失败")
            } else {
                if (!TextUtil.isBlankOrNullString(dataStr)) {
                    removeGoods(check.deviceCode)
                } else ToastUtils.showCenterToast("拒绝议价失败")
            }
        }
    }

    /**
     * 批量上架商品
     */
    fun batchToListed(selectAll: Boolean, goodsList: List<GoodsInfo>, statusList: List<Int>) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            // A null merchandiseId is sent as an empty string. statusList is only sent when
            // selectAll is true; otherwise an empty list goes with the explicit ids.
            val map = mapOf(
                "merchandiseIds" to goodsList.map { goods -> goods.merchandiseId ?: "" },
                "selectAll" to selectAll,
                "statusList" to if (selectAll) statusList else arrayListOf(),
                "source" to 1
            )
            val result = NetRequestTool.getNetRequestToolInstance()
                .postRequest(timestamp, "", ApiUrls.appOnShelfBatchUrl, gson.toJson(map))
            // Here decryption is applied to the data field before the blank check, unlike the
            // single-item lookups, which check first.
            val decryptDataStr = AesCipherUtils.decryptAes(
                parseDataStr(result), "AES_KEY_16_BYTES"
            )
            if (!TextUtil.isBlankOrNullString(decryptDataStr)) {
                // The list is refreshed with an empty code whenever a decrypted payload arrives,
                // even when the toast that follows reports failure.
                refreshDataCallback?.invoke("")
                // Success is only the literal [] string. Any other non-blank payload shows the
                // batch failure toast.
                if (decryptDataStr == "[]") ToastUtils.showCenterToast("上架成功")
                else ToastUtils.showCenterToast("批量操作失败，请重试")
            } else ToastUtils.showCenterToast("批量操作失败，请重试")
        }
    }

    /**
     * 批量下架商品
     */
    fun batchRemoveGoods(selectAll: Boolean, goodsList: List<GoodsInfo>, statusList: List<Int>) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            // Same body shape as batchToListed, sent to the batch off-shelf endpoint.
            val map = mapOf(
                "merchandiseIds" to goodsList.map { goods -> goods.merchandiseId ?: "" },
                "selectAll" to selectAll,
                "statusList" to if (selectAll) statusList else arrayListOf(),
                "source" to 1
            )
            val result = NetRequestTool.getNetRequestToolInstance()
                .postRequest(timestamp, "", ApiUrls.appOffShelfBatchUrl, gson.toJson(map))
            val decryptDataStr = AesCipherUtils.decryptAes(
                parseDataStr(result), "AES_KEY_16_BYTES"
            )
            if (!TextUtil.isBlankOrNullString(decryptDataStr)) {
                refreshDataCallback?.invoke("")
                // Of the three batch operations, only delisting also posts dataChange, and only
                // for the literal [] result.
                if (decryptDataStr == "[]") {
                    ToastUtils.showCenterToast("下架成功")
                    // 下架成功后通知数据变化
                    _dataChange.postValue(true)
                } else ToastUtils.showCenterToast("批量操作失败，请重试")
            } else ToastUtils.showCenterToast("批量操作失败，请重试")
        }
    }

    /**
     * 批量删除商品
     */
    fun batchDeleteGoods(
        selectAll: Boolean,
        goodsList: List<GoodsInfo>,
        statusList: List<Int>,
        selectCount: Int
    ) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            // Same body shape as the other batch calls, sent to the batch delete endpoint.
            val map = mapOf(
                "merchandiseIds" to goodsList.map { goods -> goods.merchandiseId ?: "" },
                "selectAll" to selectAll,
                "statusList" to if (selectAll) statusList else arrayListOf(),
                "source" to 1
            )
            val result = NetRequestTool.getNetRequestToolInstance()
                .postRequest(timestamp, "", ApiUrls.appBatchDeleteUrl, gson.toJson(map))
            val dataStr = AesCipherUtils.decryptAes(parseDataStr(result), "AES_KEY_16_BYTES")
            if (!TextUtil.isBlankOrNullString(dataStr)) {
                refreshDataCallback?.invoke("")
                // The payload is read as a deleted count that must equal selectCount. For example,
                // selecting 5 and receiving "5" shows success, while "4" fails. Non-numeric text
                // is read as 0, so it only matches when selectCount is 0.
                if ((dataStr.toIntOrNull() ?: 0) == selectCount) {
                    ToastUtils.showCenterToast("删除成功")
                } else ToastUtils.showCenterToast("批量操作失败，请重试")
            } else ToastUtils.showCenterToast("批量操作失败，请重试")
        }
    }

    /**
     * 检查商品是否有议价标签
     */
    fun checkIsArguePrice(deviceCode: String) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            // The code is sent as a one-element Long list, with 0 for a non-numeric code.
            // offShelfType is fixed at 0.
            val paramsMap = mapOf(
                "merchandiseList" to listOf(deviceCode.toLongOrNull() ?: 0L),
                "offShelfType" to 0
            )
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp, "", ApiUrls.offShelfCheckBargainingUrl, gson.toJson(paramsMap)
            )
            val data = parseDataStr(result)
            if (!TextUtil.isBlankOrNullString(data)) {
                var decryptDataStr = AesCipherUtils.decryptAes(data, "AES_KEY_16_BYTES")
                val statusCheck =
                    gson.fromJson(decryptDataStr, GoodsArguePriceStatusCheck::class.java)
                // deviceCode is copied onto the parsed result so that agreeOrRejectArguePrice can
                // later refresh or delist the same item from it.
                statusCheck.deviceCode = deviceCode
                _checkArguePriceStatusResult.postValue(statusCheck)
            }
        }
    }

    /**
     * 获取更好品质等级的值
     */
    fun getBetterQualityLevelsData() {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            val result = NetRequestTool.getNetRequestToolInstance()
                .getRequest(timestamp, "", ApiUrls.youpinEvaluationUrl)
            var decryptDataStr = parseDataStr(result)
            if (!TextUtil.isBlankOrNullString(decryptDataStr)) {
                decryptDataStr = AesCipherUtils.decryptAes(decryptDataStr, "AES_KEY_16_BYTES")
                val levelList: List<String> =
                    gson.fromJson(decryptDataStr, StringListTypeToken().type)
                _betterQualityLevels.postValue(levelList)
            }
        }
    }

    /**
     * 提交退回申请
     */
    fun returnGoods(returnAddress: ReturnAddress) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            // The address fields are nested under directSellerReturnAddressDTO, and the target ids
            // go alongside them at the top level.
            val map = mapOf(
                "directSellerReturnAddressDTO" to mapOf(
                    "contactName" to returnAddress.contactName,
                    "contactPhone" to returnAddress.contactPhone,
                    "provinceId" to returnAddress.provinceId,
                    "province" to returnAddress.province,
                    "cityId" to returnAddress.cityId,
                    "city" to returnAddress.city,
                    "countyId" to returnAddress.countyId,
                    "county" to returnAddress.county,
                    "address" to returnAddress.address
                ),
                "merchandiseIdList" to returnAddress.merchandiseIdList
            )
            // The payload of this response is only checked for being non-blank and is never
            // decrypted.
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp, "", ApiUrls.directServiceFeePayUrl, gson.toJson(map)
            )
            // On failure there is no toast of its own; only parseDataStr's server message toast
            // appears, when the server sent a non-0000 code.
            if (!TextUtil.isBlankOrNullString(parseDataStr(result))) {
                if (refreshDataCallback != null) {
                    // The refresh key is the first merchandise id, or an empty string when the
                    // list is null or empty.
                    refreshDataCallback?.invoke(
                        returnAddress.merchandiseIdList?.firstOrNull() ?: ""
                    )
                }
                ToastUtils.showCenterToast("退回申请已提交")
            }
        }
    }

    /**
     * 获取退货地址
     */
    fun getReturnAddress(orderNum: String, deviceCode: String) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            val singleParamMap = mapOf("orderNo" to orderNum)
            val result = NetRequestTool.getNetRequestToolInstance()
                .postRequest(
                    timestamp,
                    "",
                    ApiUrls.directAgentReturnAddrUrl,
                    gson.toJson(singleParamMap)
                )
            // The first lookup is the return address attached to this order number.
            val firstData = parseDataStr(result)
            if (!TextUtil.isBlankOrNullString(firstData)) {
                val singleData = AesCipherUtils.decryptAes(firstData, "AES_KEY_16_BYTES")
                // A decrypted literal "null" means the order has no address. The user's saved
                // addresses are then fetched as a fallback, reusing the same timestamp.
                if (singleData == "null") {
                    val userData = NetRequestTool.getNetRequestToolInstance()
                        .getRequest(timestamp, "", ApiUrls.directAgentUserReturnAddrUrl)
                    val secondData = parseDataStr(userData)
                    if (!TextUtil.isBlankOrNullString(secondData)) {
                        val decryptDataStr =
                            AesCipherUtils.decryptAes(secondData, "AES_KEY_16_BYTES")
                        // A literal null from the fallback posts an empty list rather than posting
                        // nothing.
                        if (decryptDataStr == "null") {
                            _returnAddressData.postValue(arrayListOf())
                        } else {
                            val returnAddressList: List<ReturnAddress> =
                                gson.fromJson(decryptDataStr, ReturnAddressListTypeToken().type)
                            // Each address is tagged with the current deviceCode, which
                            // returnGoods later sends as merchandiseIdList.
                            returnAddressList.forEach { it.merchandiseIdList = listOf(deviceCode) }
                            _returnAddressData.postValue(returnAddressList)
                        }
                    }
                } else {
                    // The order's own address is wrapped in a one-element list, so observers
                    // handle both lookup paths the same way.
                    val returnAddress = gson.fromJson(singleData, ReturnAddress::class.java).also {
                        it.merchandiseIdList = listOf(deviceCode)
                    }
                    _returnAddressData.postValue(listOf(returnAddress))
                }
            }
        }
    }

    /**
     * 单个商品下架
     */
    fun removeGoods(deviceCode: String) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            val removeBody =
                mapOf(
                    "merchandiseId" to (deviceCode.toLongOrNull() ?: 0L),
                    "channel" to 1L
                )
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp, "", ApiUrls.offShelfUrl, gson.toJson(removeBody)
            )
            val data = parseDataStr(result)
            if (!TextUtil.isBlankOrNullString(data)) {
                // The refresh runs before dataChange is posted and before the toast.
                refreshDataCallback?.invoke(deviceCode)
                // 下架成功后通知数据变化
                _dataChange.postValue(true)
                ToastUtils.showCenterToast("下架成功")
            } else ToastUtils.showCenterToast("下架失败")
        }
    }

    /**
     * 单个商品上架
     */
    fun singleToListed(deviceCode: String) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            // The code is sent unconverted as a string, with channel 1 like the other single-item
            // calls.
            val toListedParamMap = mapOf(
                "merchandiseId" to deviceCode, "channel" to 1
            )
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp, "", ApiUrls.onShelfUrl, gson.toJson(toListedParamMap)
            )
            val data = parseDataStr(result)
            if (!TextUtil.isBlankOrNullString(data)) {
                refreshDataCallback?.invoke(deviceCode)
                ToastUtils.showCenterToast("上架成功")
            } else ToastUtils.showCenterToast("上架失败")
        }
    }

    /**
     * 单个商品删除
     */
    fun singleDeleteGoods(id: Int) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            val deleteParams = mapOf(
                "id" to id,
                "channel" to 1
            )
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp, "", ApiUrls.deleteMerchandiseUrl, gson.toJson(deleteParams)
            )
            // Any non-blank decrypted payload counts as success.
            val futureResult = AesCipherUtils.decryptAes(
                parseDataStr(result), "AES_KEY_16_BYTES"
            )
            if (!TextUtil.isBlankOrNullString(futureResult)) {
                // This receives the numeric id, not a device code, unlike refreshDataCallback.
                onSingleGoodsDeleteCallback?.invoke(id)
                ToastUtils.showCenterToast("删除成功")
            } else ToastUtils.showCenterToast("删除失败")
        }
    }


    /**
     * 修改价格
     */
    fun modifyPrice(
        reservePrice: Long,
        oncePrice: Long,
        bargaining: Boolean,
        deviceCode: String,
        isToListed: Boolean,
        retailPrice: Long,
        properties: JSONObject? = null
    ) {
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            // bidType lists the enabled bid modes. Reserve only gives "1", once price only gives
            // "3,6", both give "1,3,6", and neither gives an empty string.
            val bidTypeStr = StringBuilder()
            if (reservePrice != 0L) bidTypeStr.append("1")
            if (oncePrice != 0L) {
                if (reservePrice != 0L) {
                    bidTypeStr.append(",")
                }
                bidTypeStr.append("3,6")
            }
            val priceMap = mutableMapOf<String, Any>(
                "bargaining" to if (bargaining) 1 else 0,
                "bidType" to bidTypeStr.toString(),
                "merchandiseId" to deviceCode,
                "channel" to 1
            )
            // Zero prices are omitted from the body rather than sent. retailPrice is included only
            // when positive, so negative values are also left out.
            if (reservePrice != 0L) priceMap["reservePrice"] = reservePrice
            if (oncePrice != 0L) priceMap["oncePrice"] = oncePrice
            if (retailPrice > 0L) priceMap["retailPrice"] = retailPrice
            // isToListed selects priceUpdateOnShelfUrl instead of priceUpdateUrl, and it also
            // changes the wording of both toasts.
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                timestamp, "", if (isToListed) ApiUrls.priceUpdateOnShelfUrl
                else ApiUrls.priceUpdateUrl, gson.toJson(priceMap)
            )
            val dataStr = parseDataStr(result)
            if (!TextUtil.isBlankOrNullString(dataStr)) {
                // The tracking event is handed to the main thread executor. properties may be null
                // and is passed through as is.
                AppExecutors.getInstance().mainThreadExecutor.execute {
                    SensorsUtils.trackEventWithProperties(
                        "B2B_APP_Price_page_submit",
                        properties
                    )
                }
                refreshDataCallback?.invoke(deviceCode)
                ToastUtils.showCenterToast(if (isToListed) "调价成功" else "改价成功")
                // 改价成功之后通知数据变化
                _dataChange.postValue(true)
            } else ToastUtils.showCenterToast(if (isToListed) "调价失败" else "改价失败")
        }
    }

    /**
     * 获取toC 的建议价格
     */
    private fun getToCPriceConfig(referAndSuggestPriceInfo: ReferAndSuggestPriceInfo) {
        // type is reset to 0 first, so it stays 0 when the config request fails or returns no
        // entry with type 2.
        referAndSuggestPriceInfo.type = 0
        val timestamp = TimeUtil.currentTimeString()
        val `object` = JSONObject()
        try {
            `object`.put("type", 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is only called from getReferAndSuggestPrice's worker task, so this blocking request
        // runs off the main thread.
        val dataStr = NetRequestTool.getNetRequestToolInstance()
            .postRequest(timestamp, "", ApiUrls.appParamConfigUrl, `object`.toString())
        LogUtil.debug("getToCPriceConfig", "getToCPriceConfig = $dataStr")
        var data = parseDataStr(dataStr)
        LogUtil.debug("getToCPriceConfig", "getToCPriceConfig = $data")
        if (TextUtil.isBlankOrNullString(data)) return
        data = AesCipherUtils.decryptAes(data, "AES_KEY_16_BYTES")
        LogUtil.debug("getToCPriceConfig", "getToCPriceConfig = $data")
        // The decrypted payload is parsed as a JSON array of config objects.
        val jsonArray = JSONArray(data)
        // Only the first entry whose type is 2 is copied. fieldName and fieldContent keep their
        // previous values when that entry lacks them.
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            if (jsonObject.has("type") && jsonObject.getInt("type") == 2) {
                referAndSuggestPriceInfo.type = jsonObject.getInt("type")
                if (jsonObject.has("fieldName")) {
                    referAndSuggestPriceInfo.fieldName = jsonObject.getString("fieldName")
                }
                if (jsonObject.has("fieldContent")) {
                    referAndSuggestPriceInfo.fieldContent = jsonObject.getString("fieldContent")
                }
                break
            }
        }
    }

    /**
     * 解析出data字段中的值, 对data的解析
     */
    private fun parseDataStr(response: String): String {
        // For a blank response, a non-0000 code or a parse error, the result is an empty string,
        // so callers only need a blank check.
        if (TextUtil.isBlankOrNullString(response)) {
            return ""
        }
        try {
            val jsonObject = JSONObject(response)
            val resultCode = jsonObject.getString("code")
            // 0000 marks success. For any other code the server's message is shown as a toast and
            // an empty string is returned. A missing message throws and is caught the same way.
            if (resultCode == "0000") {
                // The data field comes back as raw text, still encrypted for the endpoints whose
                // callers decrypt it.
                return jsonObject.getString("data")
            } else ToastUtils.showCenterToast(jsonObject.getString("message"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
