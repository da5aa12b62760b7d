/*
 * Runs an order search by scanned product code, express number or IMEI. Setting any key fetches
 * the order details and page 1 of the device list, and loadMore fetches further device pages. The
 * three search keys and the page number are sources of one mediator that is observed forever, and
 * the mediator's callbacks start the requests. Each request runs on the disk executor and posts a
 * JSON body. The response envelope is unwrapped before Gson maps the data into the LiveData
 * returned by the getters. Confirming receipt for one device or a whole express shipment follows
 * the same path, but it also sends a signature and reports a Boolean.
 */
package com.dh.auction.ui.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.ApiUrls
import app.util2.AppExecutors
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.bean.OrderInfoDTO
import com.dh.auction.bean.params.DeviceReceiveParams
import com.dh.auction.bean.total.OrderSearchByScanDeviceListBean
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

import app.util2.ToastUtils
class OrderSearchByScanVm: ViewModel(){

    private val _productCode = MutableLiveData<String>()
    private val _expressNo = MutableLiveData<String>()
    private val _imeiCode = MutableLiveData<String>()
    /**
     * Starts at 1, so its first emission to the mediator is ignored; only values above 1 trigger a
     * device fetch.
     */
    private val _curPageNum = MutableLiveData<Int>(1)
    /**
     * Never given a value; it exists only so its sources have an active observer and their
     * callbacks run.
     */
    private val _observe = MediatorLiveData<List<Boolean>>()

    //订单详情信息
    private val _orderInfoList = MutableLiveData<List<OrderInfoDTO>>()
    /**
     * Each posted value is one page as returned by the server; pages are not merged here.
     */
    private val _deviceList = MutableLiveData<OrderSearchByScanDeviceListBean>()
    //设备确认收货结果
    private val _deviceReceiveResult = MutableLiveData<Boolean>()
    //所有设备确认收货结果
    private val _allDeviceReceiveResult = MutableLiveData<Boolean>()
    //刷新已收货设备
    private val _refreshDeviceData = MutableLiveData<OrderSearchByScanDeviceListBean>()
    /**
     * Merchandise id to re-fetch in refreshReceivedDeviceData; empty means nothing is pending, and
     * the refresh resets it to empty.
     */
    var refreshDeviceCode = ""
    var isNeedRefresh = false

    init {
        // Each search key fetches order info and page 1 of devices with only that key filled; the
        // other two are sent as empty strings.
        _observe.addSource(_productCode){
            getOrderInfoListData(productCode = it)
            getDeviceListData(productCode = it)
        }
        _observe.addSource(_expressNo){
            getOrderInfoListData(expressNo = it)
            getDeviceListData(expressNo = it)
        }
        _observe.addSource(_imeiCode){
            getOrderInfoListData(imei = it)
            getDeviceListData(imei = it)
        }

        // Page 1 is skipped because the setters reset the page before setting a key, and that
        // key's own source already loads page 1. Later pages resend the latest value of all three
        // keys, including values from earlier searches.
        _observe.addSource(_curPageNum){
            if(it != 1){  //是否是加载更多
                getDeviceListData(_productCode.value?:"", _expressNo.value?:"", _imeiCode.value?:"", it)
            }
        }
        // an active observer keeps the mediator's sources running
        _observe.observeForever { _ ->

        }
    }

    fun getOrderInfoList(): LiveData<List<OrderInfoDTO>> {
        return _orderInfoList
    }
    fun getDeviceList(): LiveData<OrderSearchByScanDeviceListBean> {
        return _deviceList
    }

    /**
     * The page is reset before the key so that later loadMore calls count from 1. For example,
     * after two loadMore calls and a new code, the next loadMore asks for page 2.
     */
    fun setProductCode(productCode: String){
        _curPageNum.value = 1
        _productCode.value = productCode
    }

    fun setExpressNo(expressNo:String){
        _curPageNum.value = 1
        _expressNo.value = expressNo
    }

    fun setImei(imei:String){
        _curPageNum.value = 1
        _imeiCode.value = imei
    }



    /**
     * pageNum and pageSize default to -1, and createParams leaves negative values out of the body.
     * The request carries an empty signature and blocks the executor thread, so the callback runs
     * off the main thread and has to use postValue.
     */
    private fun fetchData(url:String, productCode: String, expressNo:String, imei:String, pageNum:Int = -1, pageSize:Int = -1, onDataReceived: (String) -> Unit){
        AppExecutors.getInstance().diskExecutor.execute{
            val timestamp = TimeUtil.currentTimeString()
            val params = createParams(timestamp, productCode, expressNo, imei, pageNum, pageSize)
            val dataStr = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, "", url, params)
            onDataReceived(parseDataStr(dataStr))
        }
    }

    fun refreshReceivedDeviceData(){
        if(refreshDeviceCode == ""){ return }
        val url = ApiUrls.searchOrderDetailUrl
        // The arguments are captured here, so clearing refreshDeviceCode right after does not
        // change the queued request. The result goes to its own LiveData, so the search list is
        // left as it is.
        fetchData(url, refreshDeviceCode, "", "", 1,30){ result->
            _refreshDeviceData.postValue(Gson().fromJson(result, OrderSearchByScanDeviceListBean::class.java))
        }
        refreshDeviceCode = ""
    }

    private fun getDeviceListData(productCode:String = "", expressNo:String = "", imei:String = "", pageNum:Int = 1
    ){
        val url = ApiUrls.searchOrderDetailUrl
        // When parseDataStr returns an empty string, Gson yields null, so observers can receive
        // null after a failure.
        fetchData(url, productCode, expressNo, imei, pageNum,30){ result->
            _deviceList.postValue(Gson().fromJson(result, OrderSearchByScanDeviceListBean::class.java))
        }
    }

    private fun getOrderInfoListData(productCode:String = "", expressNo:String = "", imei:String = ""){
        val url = ApiUrls.searchOrderInfoUrl
        // No paging values are passed, so the body carries only the three keys and the timestamp.
        fetchData(url, productCode, expressNo, imei){ result->
            _orderInfoList.postValue(Gson().fromJson(result, OrderInfoListType().getType()))
        }
    }

    /**
     * total is sent as the single element of ids. For example, total 7 gives ids [7], which
     * appears as "[7]" in the signature string.
     */
    fun deviceReceive(total:Int, biddingOrderNo:Long){
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()

            val ids = listOf(total)
            val params = DeviceReceiveParams(ids, biddingOrderNo, timestamp)
            val paramsStr = Gson().toJson(params)
            // The signature order is ids, biddingOrderNo, timestamp, then the trailing constant,
            // all upper-cased with the default locale.
            val sign = createSign(params)
            val dataStr = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, ApiUrls.receiveMerchandiseOrderUrl, paramsStr)
            _deviceReceiveResult.postValue(parseReceiveResult(dataStr))
        }
    }

    fun expressReceive(expressNo: String){
        AppExecutors.getInstance().diskExecutor.execute {
            val timestamp = TimeUtil.currentTimeString()
            val params = createParams(timestamp, expressNo)
            // The body and the signature both hold only expressNo and timestamp, in that order.
            val sign = createSign(timestamp, expressNo)
            val dataStr = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp, sign, ApiUrls.receiveScanOrderUrl, params)
            _allDeviceReceiveResult.postValue(parseReceiveResult(dataStr))
        }
    }

    /**
     * Fields are added in a fixed order, and negative paging values are left out. For example,
     * pageNum 2 with pageSize -1 yields merchandiseId, expressNo, imei, pageNum and timestamp.
     */
    private fun createParams(timestamp:String, productCode: String, expressNo:String, imei:String, pageNum:Int,pageSize:Int):String{
        val paramsObj = JSONObject()
        try {
            paramsObj.put("merchandiseId", productCode)
            paramsObj.put("expressNo", expressNo)
            paramsObj.put("imei", imei)
            if(pageNum >= 0){
                paramsObj.put("pageNum", pageNum)
            }
            if(pageSize >= 0){
                paramsObj.put("pageSize", pageSize)
            }
            paramsObj.put("timestamp", timestamp)
        }catch (e: JSONException){
            e.printStackTrace()
        }
        return paramsObj.toString()
    }

    private fun createSign(timestamp:String, productCode:String, expressNo:String, imei:String, pageNum:Int,pageSize:Int):String{
        val param = StringBuffer()

        param.append("merchandiseId=").append(productCode)
        param.append("&expressNo=").append(expressNo)
        param.append("&imei=").append(imei)
        param.append("&timestamp=").append(timestamp)

        if(pageNum >= 0){
            param.append("&pageNum=").append(pageNum)
        }
        if(pageSize >= 0){
            param.append("&pageSize=").append(pageSize)
        }
        param.append("&")
            .append("YOUR_SIGN_SECRET")
        return param.toString().uppercase(Locale.getDefault())
    }

    private fun createParams(timestamp: String, expressNo: String):String{
        val paramsObj = JSONObject()
        try{
            paramsObj.put("expressNo", expressNo)
            paramsObj.put("timestamp", timestamp)
        }catch (e: JSONException){
            e.printStackTrace()
        }
        return paramsObj.toString()
    }

    /**
     * Joins expressNo and timestamp as key=value pairs with &, appends the trailing constant, then
     * upper-cases the whole string.
     */
    private fun createSign(timestamp: String, expressNo: String): String{
        return StringBuffer()
            .append("expressNo=").append(expressNo)
            .append("&timestamp=").append(timestamp)
            .append("&")
            .append("YOUR_SIGN_SECRET").toString().uppercase(Locale.getDefault())
    }

    private fun createSign(params:DeviceReceiveParams):String{
        val param = StringBuffer()
        param.append("ids=").append(params.ids)
            .append("&biddingOrderNo=").append(params.biddingOrderNo)
            .append("&timestamp=").append(params.timeStamp)
            .append("&")
            .append("YOUR_SIGN_SECRET")
        return param.toString().uppercase(Locale.getDefault())
    }

    /**
     * Returns the data field as a string only when code is "0000". Blank input, any other code
     * (after its message is shown in a toast) and any parse error all give an empty string.
     */
    private fun parseDataStr(dataStr:String):String{
        if(TextUtil.isBlankOrNullString(dataStr)){
            return ""
        }
        try {
            val dataObj = JSONObject(dataStr)
            if("0000" == dataObj.getString("code")){
                return dataObj.getString("data")
            }else{
                ToastUtils.showCenterToast(dataObj.getString("message"))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Follows the same envelope rule as parseDataStr, but data must be a boolean; a missing or
     * non-boolean data field is caught and gives false.
     */
    private fun parseReceiveResult(dataStr: String): Boolean{
        if(TextUtil.isBlankOrNullString(dataStr)){
            return false
        }
        try {
            val dataObj = JSONObject(dataStr)
            if("0000" == dataObj.getString("code")){
                return dataObj.getBoolean("data")
            }else{
                ToastUtils.showCenterToast(dataObj.getString("message"))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    fun getDeviceReceiveResult():LiveData<Boolean>{
        return _deviceReceiveResult
    }

    fun getAllDeviceReceiveResult():LiveData<Boolean>{
        return _allDeviceReceiveResult

    }

    fun getRefreshDeviceData():LiveData<OrderSearchByScanDeviceListBean>{
        return _refreshDeviceData
    }

    fun getCurPageNum():Int{
        // Falls back to 1 if the value is null.
        return _curPageNum.value?:1
    }
    /**
     * Incrementing the page fires its mediator source, which loads that page with the current
     * search keys.
     */
    fun loadMore(){
        val curPageNum = _curPageNum.value
        _curPageNum.value = (curPageNum?:1) + 1
    }
}
