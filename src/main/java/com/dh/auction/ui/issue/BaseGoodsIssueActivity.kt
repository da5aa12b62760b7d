/*
 * Provides a base activity for goods-issue screens that refreshes seller data on every resume and
 * passes the company id and business flag to HomeSensorUtil. The network helpers run on
 * Dispatchers.IO and post JSON bodies through NetRequestTool. They turn responses into beans whose
 * result_code is set to "0000" only when parsing succeeds, and return an empty bean otherwise.
 * Subclasses call checkModule and getDataList from coroutines, and openWebViewActivity to show
 * pages in TsNoTitleWebViewActivity.
 */
package com.dh.auction.ui.issue

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.SaleNumBean
import com.dh.auction.bean.SellerEvaluation
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.google.gson.Gson
import app.net.ApiUrls
import app.util2.AesCipherUtils
import app.util2.ClickFilter
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import home.special.HomeSensorUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

import app.util2.ToastUtils
abstract class BaseGoodsIssueActivity : BaseStatusActivity() {

    companion object {
        /**
         * 在IO线程获取卖货数量数据
         */
        suspend fun getSaleCountData(): SaleNumBean = withContext(Dispatchers.IO) {
            return@withContext getSaleNumBean()
        }

        /**
         * Posts an empty JSON object to the transaction-data endpoint and maps the response's
         * "data" field into SaleNumBean. A failure such as a non-JSON response, a missing "data"
         * key or a Gson error is caught and yields a default SaleNumBean, so callers compare
         * result_code with "0000" to know whether the data is usable.
         */
        private fun getSaleNumBean(): SaleNumBean {
            val timeStamp: String = TimeUtil.currentTimeString()
            val postParams = "{}"
            var response = NetRequestTool.getNetRequestToolInstance()
                .postRequestWithToast(timeStamp, "", ApiUrls.transactionDataUrl, postParams, false)
            LogUtil.debug("BaseGoodsIssueActivity", "getSaleNumBean = $response")
            return try {
                val jsonObject = JSONObject(response)
                val body = jsonObject.getString("data")
                val bean = Gson().fromJson(body, SaleNumBean::class.java)
                // The flag is set for any parse that does not throw; the response's own status
                // fields are not inspected.
                bean.result_code = "0000"
                bean
            } catch (e: Exception) {
                e.printStackTrace()
                SaleNumBean()
            }
        }
    }

    /**
     * 根据type 编写一段Json
     */
    private fun typeJsonOf(type: Int): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("type", type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    // 解析成SellerEvaluation
    private fun parseSellerEvaluationOf(result: String?): SellerEvaluation {
        var decryptAes = JsonParser.parseJsonShowToast(result ?: "", false)
        decryptAes = AesCipherUtils.decryptAes(decryptAes, "AES_KEY_16_BYTES")
        LogUtil.debug("BaseGoodsIssueActivity", "parseDataList = $decryptAes \n re = $result")
        if (TextUtil.isBlankOrNullString(decryptAes)) {
            return SellerEvaluation()
        }
        try {
            val jsonObject = JSONObject()
            // Gson parses SellerEvaluation from an object, so the array is wrapped first:
            // [{...},{...}] becomes {"items":[{...},{...}]}, and the list is read under the key
            // items.
            jsonObject.put("items", JSONArray(decryptAes))
            decryptAes = jsonObject.toString()
            LogUtil.debug("BaseGoodsIssueActivity", "parseDataList = $decryptAes")
            val sellerEvaluation =
                Gson().fromJson(decryptAes, SellerEvaluation::class.java)
            sellerEvaluation.result_code = "0000"
            return sellerEvaluation
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogUtil.debug("BaseGoodsIssueActivity", "parseDataList = ${e.message}")
        }
        return SellerEvaluation()
    }

    /**
     * 开启webView
     */
    fun openWebViewActivity(
        activity: FragmentActivity?,
        url: String?,
        isShowStatusBar: Boolean,
        isShowTitleLayout: Boolean
    ) {
        // Returns without doing anything when there is no activity or when ClickFilter rejects the
        // click.
        if (activity == null || !ClickFilter.isClickAllowed()) {
            return
        }
        val intent = Intent(
            activity,
            TsNoTitleWebViewActivity::class.java
        )
        // Passes the URL and both display flags as extras; the name extra is always an empty
        // string.
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", isShowStatusBar)
        intent.putExtra(
            "name",
            ""
        )
        intent.putExtra("is_show_title_layout", isShowTitleLayout)
        activity.startActivity(intent)
    }

    /**
     * Refreshes seller data each time the screen comes back to the foreground, not only when it is
     * first created.
     */
    override fun onResume() {
        super.onResume()
        updateSaleNumBean()
    }

    /**
     * 按productId请求模块检查结果，code为0000时返回true，否则提示message
     */
    suspend fun checkModule(productId: Long?): Boolean = withContext(Dispatchers.IO) {
        lateinit var result: String
        var checkModuleResult = false
        try {
            val jsonObject = JSONObject()
            jsonObject.put("productId", productId)
            result = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(), "",
                ApiUrls.detectionEnabledUrl, jsonObject.toString()
            )
            LogUtil.debug("BaseGoodsIssueActivity", "getCheckModuleResult = $result")
            val response = JSONObject(result)
            if (response.getString("code") == "0000") {
                checkModuleResult = true
            } else if (response.has("message") && !TextUtil.isBlankOrNullString(
                    response.getString(
                        "message"
                    )
                )
            ) {
                ToastUtils.showCenterToast(response.getString("message"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext checkModuleResult
    }

    /**
     * 按type请求列表数据并解析为SellerEvaluation
     */
    suspend fun getDataList(type: Int): SellerEvaluation = withContext(Dispatchers.IO) {
        val timeBack = TimeUtil.currentTimeString()
        val response = NetRequestTool.getNetRequestToolInstance().postRequest(
            timeBack, "",
            ApiUrls.pickupShowDataUrl, typeJsonOf(type)
        )
        return@withContext parseSellerEvaluationOf(response)
    }

    /**
     * Launches in lifecycleScope so the work is cancelled when the activity is destroyed. Only a
     * bean marked "0000" updates HomeSensorUtil; a failed request leaves it untouched.
     */
    fun updateSaleNumBean() {
        lifecycleScope.launch {
            val saleNumBean: SaleNumBean = getSaleCountData()
            if ("0000" == saleNumBean.result_code) {
                HomeSensorUtil.setSellerId(saleNumBean.companyId)
                HomeSensorUtil.setSellerType(saleNumBean.whetherBusiness)
                LogUtil.debug(
                    "BaseGoodsIssueActivity",
                    "updateSaleNumBean = $saleNumBean - ${saleNumBean.companyId} - ${saleNumBean.whetherBusiness}"
                )
            }
        }
    }

}
