/*
 * Serves as the abstract base for seller picking screens: it opens a camera scanner and calls two
 * order endpoints, a goods check and a quick entry. Camera permission is checked through an
 * RxPermissions helper created on first use. Once permission is granted, the scanner activity
 * starts for a result, and the request code both picks the scan title and comes back with the scan
 * result. The order number, amount and time are read from the launching Intent's extras, and each
 * falls back to an empty string. Both suspend calls build a JSON body, post it on Dispatchers.IO
 * and parse the reply into a GoodsNoCheckBean, and only a successful parse sets result_code to
 * "0000".
 */
package com.dh.auction.ui.order.seller

import android.Manifest
import android.content.Intent
import android.os.Bundle
import app.net.ApiUrls
import app.binding.PickingBinding
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.order.GoodsNoCheckBean
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.scan.CaptureNewScanActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tbruyelle.rxpermissions2.Permission
import app.popup.PickingResultPop
import io.reactivex.disposables.Disposable
import com.yzq.zxinglibrary.bean.ZxingConfig
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
abstract class PickingBaseActivity : BaseStatusActivity() {

    /**
     * The three request codes are distinct, so a scan result can be matched to the field it fills,
     * and getScanTitle keys its title on the same values.
     */
    companion object {
        const val PICKING_BARCODE_REQUEST_CODE = 10020
        const val PICKING_IMEI_REQUEST_CODE = 10021
        const val PICKING_SEALBAG_REQUEST_CODE = 10022

        const val KEY_FOR_SCAN_TITLE = "key_for_scan_title"

        const val TAG = "PickingBaseActivity"
    }

    /**
     * 扫码相关
     */
    private var permissionHelper : RxPermissions? = null
    /**
     * Holds the permission-request subscription so that onDestroy can dispose it; each new request
     * overwrites the stored reference.
     */
    private var scanDisposable : Disposable? = null
    var scanState : PickingResultPop? = null

    /**
     * view binding
     */
    lateinit var binding: PickingBinding

    /**
     * 相机权限
     */
    fun isCameraGranted() : Boolean {
        // The helper is created here on first use, and requestCameraPermission depends on this
        // call having run so that permissionHelper is non-null in its else branch.
        if (null == permissionHelper) {
            permissionHelper = RxPermissions(this)
        }

        var isGranted = false;
        // Copying the mutable property into a local val allows the null check to smart-cast it.
        val helper = permissionHelper
        if (null != helper) {
            isGranted = helper.isGranted(Manifest.permission.CAMERA)
        }
        LogUtil.debug(TAG, "isGranted = $isGranted")
        return isGranted
    }

    /**
     * The request code passes unchanged to startScan, so the scan result comes back under the same
     * code, for example PICKING_IMEI_REQUEST_CODE for an IMEI scan.
     */
    fun requestCameraPermission(requestCode: Int) {
        val isCameraGranted = isCameraGranted()
        if (isCameraGranted) {
            startScan(requestCode)
        } else {
            val helper = permissionHelper
            if (null != helper) {
                val observable =
                    helper.requestEach(Manifest.permission.CAMERA)
                // requestEach emits one Permission for each requested permission, so with only
                // CAMERA this lambda runs once per request.
                scanDisposable = observable.subscribe { permission: Permission ->
                    if (permission.granted) {
                        startScan(requestCode)
                    } else {
                        LogUtil.debug(TAG, "CAMERA Permission is denied")
                        // Tells the user to enable the app's camera permission manually in the
                        // phone settings, since the request was denied.
                        ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限")
                    }
                }
            }
        }
    }

    /**
     * 拉起扫码页
     */
    private fun startScan(requestCode: Int) {
        val titleStr = getScanTitle(requestCode)
        LogUtil.debug(TAG, "titleStr = $titleStr - requestCode = $requestCode")

        // The scanner reads its setup from the "zxingConfig" extra and its heading from
        // KEY_FOR_SCAN_TITLE.
        val intent = Intent(this@PickingBaseActivity, CaptureNewScanActivity::class.java)
        val zxingConfig = ZxingConfig()
        zxingConfig.isPlayBeep = true
        zxingConfig.isShake = true
        zxingConfig.isDecodeBarCode = true
        // These are color resource ids, not ARGB values.
        zxingConfig.reactColor = R.color.white
        zxingConfig.frameLineColor = R.color.transparent
        zxingConfig.scanLineColor = R.color.orange_FF4C00
        zxingConfig.isFullScreenScan = false
        intent.putExtra("zxingConfig", zxingConfig)
        intent.putExtra(KEY_FOR_SCAN_TITLE, titleStr)
        // The result returns to this activity's onActivityResult tagged with requestCode.
        startActivityForResult(intent, requestCode)

    }

    /**
     * 扫码标题
     */
    private fun getScanTitle(requestCode: Int): String {
        // Any request code outside the three picking codes leaves the title empty.
        var titleStr = ""
        when (requestCode) {
            PICKING_BARCODE_REQUEST_CODE -> {
                titleStr = "物品条码"
            }
            PICKING_IMEI_REQUEST_CODE -> {
                titleStr = "物品IMEI/序列号"
            }
            PICKING_SEALBAG_REQUEST_CODE -> {
                titleStr = "密封袋条码"
            }
        }
        return titleStr
    }

    /**
     * 交易金额
     */
    fun getTransactionAmount(): String {
        // A missing extra is turned into "", so callers never receive null.
        var amountStr = intent.getStringExtra("transaction_amount")
        if (amountStr == null) {
            amountStr = ""
        }
        LogUtil.debug(TAG, "amountStr = $amountStr")
        return amountStr
    }

    /**
     * 订单号
     */
    fun getOrderNo() : String {
        var orderNo = intent.getStringExtra("key_seller_order_no")
        if (orderNo == null) {
            orderNo = ""
        }
        LogUtil.debug(TAG, "orderNo = $orderNo")
        return orderNo
    }

    /**
     * 交易时间
     */
    fun getTransactionTime() : String {
        var timeStr = intent.getStringExtra("transaction_time")
        if (timeStr == null) {
            timeStr = ""
        }
        LogUtil.debug(TAG, "timeStr = $timeStr")
        return timeStr
    }

    /**
     * 校验接口 - 参数
     */
    private fun buildCheckParams(merchandiseId : String) : String {
        // The body has the form {"subOrderNo":"<order no>","merchandiseId":"<id>"}, with the order
        // number read from the Intent.
        val json = JSONObject()
        try {
            json.put("subOrderNo", getOrderNo())
            json.put("merchandiseId", merchandiseId)
        } catch (e : Exception) {
            e.printStackTrace()
        }

        val getCheckParamsStr = json.toString()
        LogUtil.debug(TAG, "getCheckParamsStr = $getCheckParamsStr")
        return getCheckParamsStr
    }

    /**
     * 校验接口 - 解析
     */
    private fun parseCheckResult(result : String) : GoodsNoCheckBean {
        LogUtil.debug(TAG, "result = $result")
        // A blank response skips parsing and yields an empty bean.
        if (TextUtil.isBlankOrNullString(result)) {
            return GoodsNoCheckBean()
        }

        try {
            val jsonObject = JSONObject(result)
            // For {"code":"0000","data":{...}}, the data object is mapped to the bean. For
            // {"code":"1001","message":"x"}, a toast shows "x" and the code falls through to an
            // empty bean. A missing or blank code also ends at the final return.
            if (jsonObject.has("code")
                && !TextUtil.isBlankOrNullString(jsonObject.getString("code"))) {
                if ("0000" == jsonObject.getString("code")) {
                    if (jsonObject.has("data")
                        && !TextUtil.isBlankOrNullString(jsonObject.getString("data"))) {
                        val gson = Gson()
                        // On a nested object, getString returns its JSON text, which Gson then
                        // maps onto the bean.
                        val bean = gson.fromJson(jsonObject.getString("data"), GoodsNoCheckBean::class.java)
                        // result_code is set only here, so callers can use "0000" to tell a parsed
                        // success apart from the empty beans returned on every other path.
                        bean.result_code = "0000"
                        return bean
                    } else {
                        return GoodsNoCheckBean()
                    }
                } else {
                    if (jsonObject.has("message")
                        && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                        ToastUtils.showCenterToast(jsonObject.getString("message"))
                    }
                }
            }
        } catch (e : Exception) {
            // Malformed JSON or a missing key is logged and ends at the empty-bean return below.
            e.printStackTrace()
        }
        return GoodsNoCheckBean()
    }

    /**
     * 校验接口 - 拉取
     */
    suspend fun getCheckGoodsNoResult(merchandiseId: String) : GoodsNoCheckBean {
        // The request and parsing run on the IO dispatcher, and the caller resumes on its own
        // context with the parsed bean.
        return withContext(Dispatchers.IO) {
            val netRequestTool = NetRequestTool.getNetRequestToolInstance()
            val result = netRequestTool.postRequest(TimeUtil.currentTimeString(), "", ApiUrls.quickEnterCheckUrl, buildCheckParams(merchandiseId))
            parseCheckResult(result)
        }
    }

    /**
     * 快速入库接口 - 参数
     * subOrderNo	String	子订单号
     * merchandiseId	String	商品Id
     * imei	String	物品imei
     * sealBagCode	String	密封袋条码
     * sealBagFlag	Int
     */
    private fun buildQuickEnterParams(subOrderNo : String, merchandiseId: String, imei : String, sealBagCode : String, sealBagFlag : Int) : String {
        // The field names follow the parameter list documented above, and sealBagFlag is written
        // as a JSON number.
        val json = JSONObject()
        try {
            json.put("imei", imei)
            json.put("subOrderNo", subOrderNo)
            json.put("merchandiseId", merchandiseId)
            json.put("sealBagCode", sealBagCode)
            json.put("sealBagFlag", sealBagFlag)
        } catch (e : Exception) {
            e.printStackTrace()
        }

        val paramsStr = json.toString()
        LogUtil.debug(TAG, "paramsStr = $paramsStr")
        return paramsStr
    }

    /**
     * 快速入库接口 - 解析
     */
    private fun parseQuickEnterResult(result : String) : GoodsNoCheckBean {
        LogUtil.debug(TAG, "result = $result")
        if (TextUtil.isBlankOrNullString(result)) {
            return GoodsNoCheckBean()
        }

        try {
            // Unlike parseCheckResult, the code check is left to JsonParser.parseJson, and no
            // toast is shown. Any non-blank string it returns is treated as the data JSON.
            val data = JsonParser.parseJson(result)
            if (!TextUtil.isBlankOrNullString(data)) {
                val gson = Gson()
                val bean = gson.fromJson(data, GoodsNoCheckBean::class.java)
                bean.result_code = "0000"
                return bean
            } else {
                return GoodsNoCheckBean()
            }
        } catch (e : Exception) {
            e.printStackTrace()
            // Any failure, such as a Gson mismatch, gives an empty bean without result_code.
            return GoodsNoCheckBean()
        }
    }

    /**
     * 快速入库接口 - 拉取
     */
    suspend fun quickEnter(subOrderNo : String, merchandiseId: String, imei : String, sealBagCode : String, sealBagFlag : Int) : GoodsNoCheckBean {
        return withContext(Dispatchers.IO) {
            val netRequestTool = NetRequestTool.getNetRequestToolInstance()
            val result = netRequestTool.postRequest(TimeUtil.currentTimeString(), "", ApiUrls.quickEnterUrl, buildQuickEnterParams(subOrderNo, merchandiseId, imei, sealBagCode, sealBagFlag))
            // A null response is mapped to "", which the parser turns into an empty bean.
            parseQuickEnterResult(result ?: "")
        }
    }

    /**
     * 生命周期
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding exists only after super.onCreate in this class. Subclasses must call it
        // before using binding.
        binding = PickingBinding.inflate(layoutInflater)
        // The binding's root view becomes the whole content view, so subclasses fill the shared
        // PickingBinding layout and do not set their own.
        setContentView(binding.rootView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending permission callback from starting a scan after the activity is
        // destroyed.
        scanDisposable?.dispose()
        scanDisposable = null
    }

}
