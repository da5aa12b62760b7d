/*
 * Builds a batch of up to 30 goods records for a video evidence scan and publishes it to observers
 * through the read-only goodsList, backed by _goodsList. Items arrive in four ways: a ready list
 * through addDataList, an express number (which replaces the whole list), an IMEI (which may yield
 * several goods) or a merchandise ID (which yields one). Each network lookup sends a GET request,
 * passes the reply through parseDataStr, AES-decrypts it with a fixed key and parses the JSON with
 * Gson. The append paths reject a scan when any id is already held or when the total would exceed
 * 30, and they report the outcome by toast and by an optional true/false callback.
 */
package com.dh.auction.ui.activity.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.ApiUrls
import app.net.NetworkUtils2
import app.sticker.InspectionType
import app.util2.AesCipherUtils
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.video.GoodsDataBean
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.fixedprice.parseDataStr
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.util2.ToastUtils
class VideoEvidenceGoodsScanVM : ViewModel() {

    /**
     * One Gson instance is shared by every lookup and by the express-number scan.
     */
    private val gson = Gson()

    /**
     * Observers read from here, while all writes go through _goodsList.
     */
    val goodsList: LiveData<List<GoodsDataBean>>
        get() = _goodsList

    /**
     * This has no value until the first write, so every reader treats null as an empty list
     * through ?.size ?: 0 or a ?: fallback.
     */
    private val _goodsList = MutableLiveData<List<GoodsDataBean>>()

    /**
     * This is assigned before the request is sent, so it keeps the scanned number even when the
     * lookup fails.
     */
    var expressNo = ""

    /**
     * Chooses between two toasts based on connectivity. Each failed lookup calls this before its
     * own failure toast, so the user sees two messages in a row.
     */
    private fun checkInternetError() {
        if (!NetworkUtils2.isNetworkAvailable(
                BaseApplication.getAppContext()
            )
        ) {
            ToastUtils.showCenterToast("网络异常,请检查网络状态~")
        } else {
            ToastUtils.showCenterToast("接口异常，稍后再试或联系客服反馈~")
        }
    }

    /**
     * Merges a list that is already in hand, with no network call: BuyerUnbox replaces the held
     * list, and every other type appends to it.
     */
    fun addDataList(list: List<GoodsDataBean>, videoType: InspectionType) {
        // An empty input shows no toast and leaves the list untouched, so this method cannot be
        // used to clear it.
        if (list.isEmpty()) return
        when (videoType) {
            // Replacing the list skips both the 30-item cap and the duplicate check.
            InspectionType.BuyerUnbox -> _goodsList.value = list
            else -> {
                // For example, 25 held plus 6 incoming gives 31, which is rejected, while 24 plus
                // 6 gives exactly 30 and is accepted.
                if ((_goodsList.value?.size ?: 0) + list.size > 30) {
                    ToastUtils.showCenterToast("记录失败，单次最多30个物品，请分批处理")
                    return
                }
                // Every incoming item's id is compared with the held items.
                val has = _goodsList.value?.firstOrNull { held -> list.any { it.id == held.id } }
                // A single matching id rejects the whole incoming batch.
                if (has != null) {
                    ToastUtils.showCenterToast("该物品已录入过，请换一个")
                } else {
                    // A new list is built and assigned so that observers are notified. When
                    // nothing is held yet, the incoming list itself is stored.
                    _goodsList.value = _goodsList.value?.toMutableList()?.apply {
                        this.addAll(list)
                    } ?: list
                }
            }
        }

    }

    fun onExpressNoScanned(expressNo: String, block: ((Boolean) -> Unit)? = null) {
        this.expressNo = expressNo
        // This runs on the IO dispatcher, so the list is written with postValue, and the callback
        // runs on that background thread.
        viewModelScope.launch(Dispatchers.IO) {
            val timestamp = TimeUtil.currentTimeString()
            val jsonString = NetRequestTool.getNetRequestToolInstance()
                .getRequest(
                    timestamp,
                    "",
                    ApiUrls.videoCheckExpressNoUrl + "?expressNo=" + expressNo
                )
            val response = parseDataStr(jsonString, true)
            // A blank result from parseDataStr counts as failure, whatever the cause.
            if (!TextUtil.isBlankOrNullString(response)) {
                val data = AesCipherUtils.decryptAes(
                    response, "AES_KEY_16_BYTES"
                )
                // The decrypted text is parsed as a JSON array, and the anonymous TypeToken keeps
                // the element type for Gson.
                val list = gson.fromJson<List<GoodsDataBean>>(data, object : TypeToken<List<GoodsDataBean>>() {}.type)
                ToastUtils.showCenterToast("已记录物流单号:$expressNo")
                // Replaces the whole list with the reply, with no cap or duplicate check.
                _goodsList.postValue(list)
                block?.invoke(true)
            } else {
                checkInternetError()
                ToastUtils.showCenterToast("物流单号错误，录入失败")
                block?.invoke(false)
            }
        }
    }

    fun onImeiScanned(imei: String, block: ((Boolean) -> Unit)? = null) {
        // This check rejects the scan before any request is sent once 30 or more items are held.
        if ((_goodsList.value?.size ?: 0) >= 30) {
            ToastUtils.showCenterToast("记录失败，单次最多30个物品，请分批处理")
            block?.invoke(false)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val goodsList = getGoodsDataBySellerImei(imei)
            // A null result from a failed request and an empty array are both treated as an IMEI
            // error.
            if (goodsList.isNullOrEmpty()) {
                checkInternetError()
                ToastUtils.showCenterToast("IMEI 错误，录入失败")
                block?.invoke(false)
            } else {
                // Every returned item's id is compared with the held items.
                val has = _goodsList.value?.firstOrNull { held -> goodsList.any { it.id == held.id } }
                if (has != null) {
                    ToastUtils.showCenterToast("该物品已录入过，请换一个");
                    block?.invoke(false)
                } else if ((_goodsList.value?.size ?: 0) + goodsList.size > 30) {
                    ToastUtils.showCenterToast("记录失败，单次最多30个物品，请分批处理")
                    block?.invoke(false)
                } else {

                    // The toast joins every returned merchandiseId with commas.
                    ToastUtils.showCenterToast("已记录物品:${goodsList.map { it.merchandiseId }.joinToString(",")}")
                    // Reads the current value and sets an updated copy on the main thread, so
                    // observers get a new list instance.
                    withContext(Dispatchers.Main) {
                        _goodsList.value = _goodsList.value?.toMutableList()?.apply {
                            this.addAll(goodsList)
                        } ?: goodsList
                    }
                    // withContext suspends until the main-thread write has finished, so the
                    // callback sees the updated list.
                    block?.invoke(true)
                }

            }
        }
    }

    fun onMerchandiseIdScanned(merchandiseId: String, block: ((Boolean) -> Unit)? = null) {
        // This refuses the scan before the request only when exactly 30 items are held.
        if (_goodsList.value?.size == 30) {
            block?.invoke(false)
            ToastUtils.showCenterToast("记录失败，单次最多30个物品，请分批处理")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val goodsData = getGoodsDataById(merchandiseId)
            if (goodsData == null) {
                checkInternetError()
                ToastUtils.showCenterToast("物品编号错误，录入失败")
                block?.invoke(false)
            } else {
                // A duplicate is detected by comparing ids with the single fetched item.
                val has = _goodsList.value?.firstOrNull { it.id == goodsData.id }
                if (has != null) {
                    ToastUtils.showCenterToast("该物品已录入过，请换一个");
                    block?.invoke(false)
                } else {
                    // The list is written on the main thread so that .value can be set directly.
                    // The success toast follows the write, unlike in onImeiScanned.
                    withContext(Dispatchers.Main) {
                        _goodsList.value = _goodsList.value?.toMutableList()?.apply {
                            add(goodsData)
                        } ?: listOf(goodsData)
                    }
                    ToastUtils.showCenterToast("已记录物品:${goodsData.merchandiseId}")
                    block?.invoke(true)
                }
            }
        }
    }

    /**
     * This follows the same flow as onMerchandiseIdScanned, but the lookup goes through
     * getGoodsDataByIdSeller.
     */
    fun onMerchandiseIdScannedSeller(merchandiseId: String, block: ((Boolean) -> Unit)? = null) {
        if (_goodsList.value?.size == 30) {
            ToastUtils.showCenterToast("记录失败，单次最多30个物品，请分批处理")
            block?.invoke(false)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val goodsData = getGoodsDataByIdSeller(merchandiseId)
            if (goodsData == null) {
                checkInternetError()
                ToastUtils.showCenterToast("物品编号错误，录入失败")
                block?.invoke(false)
            } else {
                val has = _goodsList.value?.firstOrNull { it.id == goodsData.id }
                if (has != null) {
                    ToastUtils.showCenterToast("该物品已录入过，请换一个");
                    block?.invoke(false)
                } else {
                    withContext(Dispatchers.Main) {
                        _goodsList.value = _goodsList.value?.toMutableList()?.apply {
                            add(goodsData)
                        } ?: listOf(goodsData)
                    }
                    ToastUtils.showCenterToast("已记录物品:${goodsData.merchandiseId}")
                    block?.invoke(true)
                }
            }
        }
    }

    fun clearScannedData() {
        // Sets an empty list rather than null, and expressNo is left unchanged.
        _goodsList.value = emptyList()
    }

    /**
     * Queries videoCheckMerchandiseUrl with the "merchandise" query parameter. withContext(IO)
     * lets this be called from any dispatcher, and a blank reply returns null.
     */
    suspend fun getGoodsDataById(merchandiseId: String): GoodsDataBean? {
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtil.currentTimeString()
            val jsonString = NetRequestTool.getNetRequestToolInstance()
                .getRequest(
                    timestamp,
                    "",
                    ApiUrls.videoCheckMerchandiseUrl + "?merchandise=" + merchandiseId
                )
            val response = parseDataStr(jsonString, true)
            if (!TextUtil.isBlankOrNullString(response)) {
                val data = AesCipherUtils.decryptAes(
                    response, "AES_KEY_16_BYTES"
                )
                // The reply is expected to be a single JSON object, not an array.
                gson.fromJson(data, GoodsDataBean::class.java)
            } else {
                null
            }
        }
    }

    /**
     * This differs from getGoodsDataById only in the URL and in the parameter name merchandiseId.
     */
    suspend fun getGoodsDataByIdSeller(merchandiseId: String): GoodsDataBean? {
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtil.currentTimeString()
            val jsonString = NetRequestTool.getNetRequestToolInstance()
                .getRequest(
                    timestamp,
                    "",
                    ApiUrls.videoCheckMerchandiseIdUrl + "?merchandiseId=" + merchandiseId
                )
            val response = parseDataStr(jsonString, true)
            if (!TextUtil.isBlankOrNullString(response)) {
                val data = AesCipherUtils.decryptAes(
                    response, "AES_KEY_16_BYTES"
                )
                gson.fromJson(data, GoodsDataBean::class.java)
            } else {
                null
            }
        }
    }

    /**
     * Returns the parsed array, or null when the reply is blank. onImeiScanned treats null and an
     * empty array the same way.
     */
    suspend fun getGoodsDataBySellerImei(imei: String): List<GoodsDataBean>? {
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtil.currentTimeString()
            val jsonString = NetRequestTool.getNetRequestToolInstance()
                .getRequest(
                    timestamp,
                    "",
                    ApiUrls.videoCheckImeiUrl + "?imei=" + imei
                )
            val response = parseDataStr(jsonString, true)
            if (!TextUtil.isBlankOrNullString(response)) {
                val data = AesCipherUtils.decryptAes(
                    response, "AES_KEY_16_BYTES"
                )
                gson.fromJson<List<GoodsDataBean>>(data, object : TypeToken<List<GoodsDataBean>>() {}.type)
            } else {
                null
            }
        }
    }
}
