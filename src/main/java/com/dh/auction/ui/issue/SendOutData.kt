/*
 * Wraps the network calls behind the send-out screens: a recommendation lookup, the default return
 * address, pickup time slots, a pickup booking and the depository address list. Each public
 * suspend function builds a request body and posts it through NetRequestTool inside
 * Dispatchers.IO. It then turns the raw response into a bean, a Boolean, a nullable address or a
 * list. Several responses carry an AES-encrypted data field, which AesCipherUtils decrypts before
 * Gson or org.json reads it.
 */
package com.dh.auction.ui.issue

import app.net.ApiUrls
import app.util2.AesCipherUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.bean.Depository
import com.dh.auction.bean.DirectAddressTotalBean
import com.dh.auction.bean.SendOutRemindBean
import com.dh.auction.bean.ams.LogTimeList
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.fixedprice.parseDataStr
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import app.util2.ToastUtils
/**
 *描述 :SendOutActivity数据层，网络请求
 */
abstract class SendOutData : BaseLocationActivity() {
    /**
     * When parseDataStr yields an empty or null data part, the user sees a busy toast and the
     * caller gets an empty SendOutRemindBean instead of a parsed one.
     */
    suspend fun getSendOutRemind(reqParams: String?): SendOutRemindBean {
        return withContext(Dispatchers.IO) {
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(), "", ApiUrls.recommendStandUrl, reqParams
            )
            val resultData = parseDataStr(result, false)
            if (!TextUtil.isEmptyOrNullString(resultData)) {
                val dataStrDecode = AesCipherUtils.decryptAes(
                    resultData, "AES_KEY_16_BYTES"
                )
                Gson().fromJson(dataStrDecode, SendOutRemindBean::class.java)
            } else {
                ToastUtils.showCenterToast("系统繁忙，请稍后再试~")
                SendOutRemindBean()
            }
        }
    }

    /**
     * Sends addressType 1 and returns the primary address from the reply, or null; this reply is
     * parsed without decryption.
     */
    suspend fun getDirectDefaultAddress(): DirectAddressTotalBean.DirectAddressBean? {
        return withContext(Dispatchers.IO) {
            val reqParams = JSONObject()
            reqParams.put("addressType", 1)
            val result = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(
                TimeUtil.currentTimeString(), "", ApiUrls.addrReturnUrl, reqParams.toString(), false
            )
            parseDefaultAddress(result)
        }
    }

    /**
     * Walks the array in order and returns the first entry whose isPrimary is 1. For
     * [{isPrimary:0},{isPrimary:1}] the second entry is returned. A null response, a blank data
     * string or no primary entry gives null.
     */
    private fun parseDefaultAddress(result: String?): DirectAddressTotalBean.DirectAddressBean? {
        result?.let {
            val dataStr = JsonParser.parseJsonShowToast(it, false)
            return if (TextUtil.isBlankOrNullString(dataStr)) {
                null
            } else {
                val addressList = JSONArray(dataStr)
                val gson = Gson()
                val addressCount = addressList.length()
                for (i in 0 until addressCount) {
                    val addressBean = gson.fromJson(
                        addressList.getString(i),
                        DirectAddressTotalBean.DirectAddressBean::class.java
                    )
                    if (addressBean.isPrimary == 1) {
                        return addressBean
                    }
                }
                null
            }
        }
        return null
    }

    /**
     * org.json's put removes the key when the value is null, so null arguments are left out of the
     * body.
     */
    suspend fun getTimePickData(
        shipperRegion: String?, shipperAddress: String?, expressCompany: Int, receiverAddress: String?
    ): LogTimeList {
        return withContext(Dispatchers.IO) {
            val reqParams = JSONObject()
            reqParams.put("shipperRegion", shipperRegion)
            reqParams.put("shipperAddress", shipperAddress)
            reqParams.put("expressCompany", expressCompany)
            reqParams.put("receiverAddress", receiverAddress)
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(),
                "",
                ApiUrls.directAgentReserveSliceTimeUrl,
                reqParams.toString()
            )
            parseTimePickResult(result)
        }
    }

    private fun parseTimePickResult(result: String?): LogTimeList {
        LogUtil.debug("SendOutDataActivity", "parseTimeSpaceResult = $result")
        // A null response becomes "{}", which maps to an empty LogTimeList. Text Gson cannot parse
        // is caught and also gives an empty LogTimeList.
        val resultStr = result ?: "{}"
        return try {
            Gson().fromJson(resultStr, LogTimeList::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            LogTimeList()
        }
    }

    suspend fun reservationLog(reqParams: String?): Boolean {
        return withContext(Dispatchers.IO) {
            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(), "", ApiUrls.directAgentDeliveryV2Url, reqParams
            )
            parseReservationResult(result)
        }
    }

    /**
     * Any non-blank server message is toasted, and data is replaced by its decrypted text. The
     * result is true only when code is "0000" and that text reads as boolean true. For example,
     * code "0000" with data decrypting to "true" gives true. A null response becomes an empty
     * string, which JSONObject rejects; that and a missing data field land in the catch and return
     * false.
     */
    private fun parseReservationResult(result: String?): Boolean {
        LogUtil.debug("SendOutDataActivity", "parseReservationResult = $result")
        var result = result
        if (result == null) {
            result = ""
        }
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.has("message") && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                ToastUtils.showCenterToast(jsonObject.getString("message"))
            }
            jsonObject.put(
                "data", AesCipherUtils.decryptAes(
                    jsonObject.getString("data"), "AES_KEY_16_BYTES"
                )
            )
            LogUtil.debug("SendOutDataActivity", "parseReservationResult = $jsonObject")
            return jsonObject.has("code") && "0000" == jsonObject.getString("code") && jsonObject.has(
                "data"
            ) && jsonObject.getBoolean("data")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    suspend fun getDepositAddressList(
        directAgentOrder: String?, province: String?, expressType: Int
    ): ArrayList<Depository> {
        return withContext(Dispatchers.IO) {
            val reqParams = JSONObject()
            reqParams.put("directAgentOrder", directAgentOrder)
            reqParams.put("province", province)
            // With a negative expressType, the key is left out of the request entirely.
            if (expressType >= 0) {
                reqParams.put("expressType", expressType)
            }
            val result = NetRequestTool.getNetRequestToolInstance()
                .postRequest(
                    TimeUtil.currentTimeString(),
                    "",
                    ApiUrls.depositoryAddrListUrl,
                    reqParams.toString()
                )
            val dataStr = JsonParser.parseJson(result)
            val dataStrDecode = AesCipherUtils.decryptAes(
                dataStr,
                "AES_KEY_16_BYTES"
            )
            LogUtil.debug(
                "SendOutDataActivity",
                "getDepositAddressList = $result \ndataStrDecode = $dataStrDecode"
            )
            // A blank decrypted string gives an empty list. Otherwise each element becomes a
            // Depository, kept in server order with no filtering.
            if (TextUtil.isBlankOrNullString(dataStrDecode)) {
                ArrayList()
            } else {
                val dataArray = JSONArray(dataStrDecode)
                val gson = Gson()
                val productsCount = dataArray.length()
                val depositories = ArrayList<Depository>()
                for (i in 0 until productsCount) {
                    val productBean = gson.fromJson(
                        dataArray.getString(i),
                        Depository::class.java
                    )
                    depositories.add(productBean)
                }
                depositories
            }
        }
    }

    companion object
}
