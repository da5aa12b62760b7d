/*
 * Sends seller addresses to the server for an activity subclass, and closes that activity with
 * result code 10085 when the server answers code "0000". Static suspend helpers fill
 * DirectAddressAddParams, serialize them, wrap the JSON with AesCipherUtils.buildSecureParams and
 * post it on the IO dispatcher. parseResult then reduces the response to its code string. The
 * instance methods launch those helpers in lifecycleScope and call the subclass's showProgress.
 * When the single-address path gets code "CB0168", a popup lets the user open
 * SellerAddressAddActivity or resend the same data through the batch endpoint.
 */
package com.dh.auction.ui.personalcenter.address

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.net.ApiUrls
import app.popup.AddReturnAddressPop
import app.util2.AesCipherUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
import app.util2.TransferKeys
import app.util2.TimeUtil
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.params.DirectAddressAddParams
import com.dh.auction.bean.params.base.ParamsCreator
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class BaseSellerAddressAddAc : BaseStatusActivity() {
    companion object {
        private const val tag = "BaseSellerAddressAddAc"

        /**
         * Only forwards its arguments to the given activity's addAddressByTypeBatch. The popup
         * listener in addAddressByType uses it to reach the batch path with the values that path
         * captured.
         */
        fun retryAddAddressByTypeBatch(
            ac: BaseSellerAddressAddAc, addressType: Int,
            contactName: String,
            contactPhone: String,
            provinceId: String,
            province: String,
            cityId: String,
            city: String,
            countyId: String,
            county: String,
            address: String,
            isPrimaryAddress: Int,
        ) {
            ac.addAddressByTypeBatch(
                addressType,
                contactName,
                contactPhone,
                provinceId,
                province,
                cityId,
                city,
                countyId,
                county,
                address,
                isPrimaryAddress
            )
        }

        /**
         * Returns the response's "code" field as a string, or "" when the response is blank, is
         * not valid JSON, or has no "code". For example, {"code":"0000"} returns "0000" and shows
         * no toast.
         */
        fun parseResult(result: String,showFailMessage:Boolean=true): String {
            LogUtil.debug(tag, "result = $result")
            if (TextUtil.isBlankOrNullString(result)) {
                return ""
            }
            try {
                val jsonObject = JSONObject(result)
                // A missing code counts as a failure here, so a message without a code is still
                // shown. The return value is "" in that case.
                if (!jsonObject.has("code") || jsonObject.getString("code") != "0000") {
                    //请求失败
                    if (jsonObject.has("message")) {
                        val message = jsonObject.getString("message")
                        // The toast is skipped when showFailMessage is false or the message is
                        // blank. It is also skipped for code "CB0168", which addAddressByType
                        // handles with its own popup. For example, {"code":"CB0168","message":"x"}
                        // returns "CB0168" without a toast, while {"code":"E1","message":"x"}
                        // shows "x" and returns "E1".
                        if (showFailMessage && !TextUtil.isBlankOrNullString(message) && (!jsonObject.has("code") || jsonObject.getString("code")!="CB0168")) {
                            ToastUtils.showCenterToast(message)
                        }
                    }
                }
                if (jsonObject.has("code")) {
                    return jsonObject.getString("code")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Posts one or two address entries in a single request to the batch URL and returns the
         * parsed code. The work runs on Dispatchers.IO, so callers may call it from the main
         * thread.
         */
        suspend fun addAddressByTypeBatchScope(
            addressType: Int,
            contactName: String,
            contactPhone: String,
            provinceId: String,
            province: String,
            cityId: String,
            city: String,
            countyId: String,
            county: String,
            address: String,
            isPrimaryAddress: Int,
        ): String {
            return withContext(Dispatchers.IO) {
                // One time string serves as both the entries' timestamp and the first argument of
                // postRequest, so the body and the request use the same value.
                val currentTime = TimeUtil.currentTimeString()
                val directAddressAddParams = DirectAddressAddParams()
                directAddressAddParams.contactName = contactName
                directAddressAddParams.contactPhone = contactPhone
                directAddressAddParams.provinceId = provinceId
                directAddressAddParams.province = province
                directAddressAddParams.cityId = cityId
                directAddressAddParams.city = city
                directAddressAddParams.countyId = countyId
                directAddressAddParams.county = county
                directAddressAddParams.address = address
                directAddressAddParams.isPrimary = isPrimaryAddress
                directAddressAddParams.timestamp = currentTime
                directAddressAddParams.addressType = addressType
                val directAddressAddParamsList = JSONArray()
                directAddressAddParamsList.put(JSONObject(Gson().toJson(directAddressAddParams)))

                // With addressType 1 the list holds two entries with identical fields: the first
                // has type 1 and the second has type 0. Any other type sends a one-entry list.
                if (addressType == 1) {
                    //同时添加直发地址
                    val directAddressAddParams = DirectAddressAddParams()
                    directAddressAddParams.contactName = contactName
                    directAddressAddParams.contactPhone = contactPhone
                    directAddressAddParams.provinceId = provinceId
                    directAddressAddParams.province = province
                    directAddressAddParams.cityId = cityId
                    directAddressAddParams.city = city
                    directAddressAddParams.countyId = countyId
                    directAddressAddParams.county = county
                    directAddressAddParams.address = address
                    directAddressAddParams.isPrimary = isPrimaryAddress
                    directAddressAddParams.timestamp = currentTime
                    directAddressAddParams.addressType = 0
                    directAddressAddParamsList.put(JSONObject(Gson().toJson(directAddressAddParams)))
                }

                val jsonObject = JSONObject()
                // The server receives {"addressList":[...]}, and this whole object is encrypted as
                // one string.
                jsonObject.put("addressList", directAddressAddParamsList)
                LogUtil.debug(
                    tag,
                    "okhttp addAddressByTypeBatchScope = $jsonObject"
                )
                val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                    currentTime,
                    "",
                    ApiUrls.addrReturnBatchAddUrl,
                    AesCipherUtils.buildSecureParams(jsonObject.toString())
                )
                return@withContext parseResult(result)
            }
        }

        /**
         * Posts a single address, built through ParamsCreator.getObjectParams rather than a list,
         * to the single-add URL. It returns the parsed code, so "CB0168" reaches the caller
         * without a toast.
         */
        suspend fun addDirectAddressStatic(
            addressType: Int,
            contactName: String,
            contactPhone: String,
            provinceId: String,
            province: String,
            cityId: String,
            city: String,
            countyId: String,
            county: String,
            address: String,
            isPrimaryAddress: Int,
        ): String {
            return withContext(Dispatchers.IO) {
                val currentTime = TimeUtil.currentTimeString()
                val directAddressAddParams = DirectAddressAddParams()
                directAddressAddParams.contactName = contactName
                directAddressAddParams.contactPhone = contactPhone
                directAddressAddParams.provinceId = provinceId
                directAddressAddParams.province = province
                directAddressAddParams.cityId = cityId
                directAddressAddParams.city = city
                directAddressAddParams.countyId = countyId
                directAddressAddParams.county = county
                directAddressAddParams.address = address
                directAddressAddParams.isPrimary = isPrimaryAddress
                directAddressAddParams.timestamp = currentTime
                directAddressAddParams.addressType = addressType
                val jsonObject = ParamsCreator.getObjectParams(directAddressAddParams)
                val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                    currentTime,
                    "",
                    ApiUrls.addrReturnAddUrl,
                    AesCipherUtils.buildSecureParams(jsonObject)
                )
                return@withContext parseResult(result)
            }
        }
    }

    /**
     * The popup is created on first use and then reused for the life of this activity. Repeated
     * CB0168 results therefore show the same instance.
     */
    private val addReturnPop: AddReturnAddressPop by lazy {
        AddReturnAddressPop.create(this)
    }

    /**
     * Gives subclasses the same lazily created popup that addAddressByType shows.
     */
    fun getConfirmPopup(): AddReturnAddressPop = addReturnPop

    /**
     * Shows progress before launching and hides it once a code comes back. On "0000" it sets
     * result 10085 and finishes; on any other code the activity stays open, and parseResult may
     * already have shown a toast.
     */
    fun addAddressByTypeBatch(
        addressType: Int,
        contactName: String,
        contactPhone: String,
        provinceId: String,
        province: String,
        cityId: String,
        city: String,
        countyId: String,
        county: String,
        address: String,
        isPrimaryAddress: Int,
    ) {
        showProgress(true)
        // lifecycleScope ties the request to this activity's lifecycle, so destroying the activity
        // cancels the coroutine.
        lifecycleScope.launch {
            val result = addAddressByTypeBatchScope(
                addressType,
                contactName,
                contactPhone,
                provinceId,
                province,
                cityId,
                city,
                countyId,
                county,
                address,
                isPrimaryAddress
            )
            showProgress(false)
            if (result == "0000") {
                setResult(10085)
                finish()
            }
        }
    }

    /**
     * Tries the single-add endpoint. On "0000" it finishes the activity the same way the batch
     * path does. On "CB0168" it shows the popup and lets the user choose a next step. Other codes
     * leave the activity open.
     */
    fun addAddressByType(
        addressType: Int,
        contactName: String,
        contactPhone: String,
        provinceId: String,
        province: String,
        cityId: String,
        city: String,
        countyId: String,
        county: String,
        address: String,
        isPrimaryAddress: Int,
    ) {
        lifecycleScope.launch {
            val result = addDirectAddressStatic(
                addressType,
                contactName,
                contactPhone,
                provinceId,
                province,
                cityId,
                city,
                countyId,
                county,
                address,
                isPrimaryAddress
            )
            showProgress(false)
            if (result == "0000") {
                setResult(10085)
                finish()
            } else if (result == "CB0168") {
                //如果添加失败，弹窗
                addReturnPop.shouPop(window.decorView)
                // The listener captures this call's arguments, so choice 1 resends exactly the
                // address that was just rejected.
                addReturnPop.setSelectListener {
                    when (it) {
                        0 -> {
                            //新建地址
                            val intent = Intent(this@BaseSellerAddressAddAc, SellerAddressAddActivity::class.java)
                            intent.putExtra(TransferKeys.directAddressPrimaryKey, true)
                            intent.putExtra(TransferKeys.addressTypeKey, 0)
                            startActivityForResult(intent, 10083)
                        }
                        1 -> {
                            //继续使用
                            retryAddAddressByTypeBatch(
                                this@BaseSellerAddressAddAc,
                                addressType,
                                contactName,
                                contactPhone,
                                provinceId,
                                province,
                                cityId,
                                city,
                                countyId,
                                county,
                                address,
                                isPrimaryAddress
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Subclasses decide how loading is shown; each add method here calls it with false once a code
     * is returned, and the batch method also calls it with true first.
     */
    abstract fun showProgress(show: Boolean)

    override fun onResume() {
        super.onResume()
    }
}
