/*
 * Builds the request bodies for a product detail page's purchase flow and sends them to the
 * auction backend, parsing each reply into a result bean. The suspend methods post on
 * Dispatchers.IO and turn a blank reply into a default-constructed bean instead of throwing. The
 * builder methods assemble JSONObject payloads from a PriceDetail.DataBean and its convenient
 * items. A caller typically loads the detail, builds check params for the buy dialog, then builds
 * buy params and passes their string form to buyCommit. getLadderArray is shared by every builder
 * that sends tiered prices.
 */
package com.dh.auction.ui.activity.price

import app.net.ApiUrls
import com.dh.auction.bean.AddressInfo
import com.dh.auction.bean.PriceDetail
import com.dh.auction.bean.PriceDetailBuyCheckResult
import com.dh.auction.bean.ServiceFee
import com.dh.auction.bean.params.base.ParamsCreator
import com.dh.auction.bean.params.bidding.DeviceDetail
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.retrofit.RequestUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import app.util2.ToastUtils
/**
 * Abstract base for the detail screen; the landing page id and entrance type in getServiceFeeObj
 * come from getLandingPageId() and getEntranceType(), which this class calls but does not define.
 */
abstract class DetailData: DetailPage() {

    companion object {
        private const val TAG = "DetailData"
    }

    /**
     * 获取详情页数据
     *
     * @param id tid
     * @param goodsId 商品id
     * @param landingPageId 落地页版本id，-1 时传 null
     *
     * @return 详情页数据
     */
    suspend fun getDetailData(id: Long?, goodsId: String?, landingPageId: Int?): PriceDetail =
        withContext(Dispatchers.IO) {
            // The same timestamp goes into the signed DeviceDetail and into the request call, so
            // the signature and the request carry the same time value.
            val timestamp = TimeUtil.currentTimeString()
            val detail = DeviceDetail().also {
                // A null id is sent as 0 rather than being left unset.
                it.id = id ?: 0
                it.goodsId = goodsId
                it.timestamp = timestamp
                // For example, 5 is sent as 5, and a null landingPageId stays null.
                it.landingPageId = if (landingPageId == -1) null else landingPageId //详情页：-1 无此版本号，传null
            }
            // Params and sign are both taken from the fully populated detail, so every field must
            // be set before these two calls.
            val objectParams = ParamsCreator.getObjectParams(detail)
            val objectSign = ParamsCreator.getObjectSign(detail)
            val getData = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(
                    timestamp,
                    objectSign,
                    "api/dh/auction/activities/goods/merchandise/info",
                    objectParams,
                    false)
            // An empty or blank reply yields an empty PriceDetail rather than null, so callers
            // always get a bean.
            if (TextUtil.isBlankOrNullString(getData)) return@withContext PriceDetail()
            try {

                val jsonObject = JSONObject(getData)
                // When the data field is judged null, return a bean carrying only the server code
                // (or "" if the reply has no code), so the caller can still react to the error
                // code.
                if (TextUtil.isNullString(jsonObject.getString("data"))) {
                    return@withContext PriceDetail().apply {
                        code = if (jsonObject.has("code")) {
                            jsonObject.getString("code")
                        } else "";
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext Gson().fromJson(getData, PriceDetail::class.java)
        }

    /**
     * 详情页-点击购买-弹窗检查数量
     *
     * @param body
     *
     * @return 检查结果
     */
    suspend fun getCheckResult(body: String): PriceDetailBuyCheckResult =
        withContext(Dispatchers.IO) {
            // Unlike getDetailData, this request is sent with an empty sign string and the
            // caller-built body as is.
            val postRequest = NetRequestTool.getNetRequestToolInstance().postRequest(
                    TimeUtil.currentTimeString(),
                    "",
                    ApiUrls.activitiesBuyCheckUrl,
                    body)
            LogUtil.debug(TAG, "getCheckResult = $postRequest")
            // A blank reply becomes a default PriceDetailBuyCheckResult.
            if (TextUtil.isBlankOrNullString(postRequest)) return@withContext PriceDetailBuyCheckResult()
            return@withContext RequestUtil.parseResult<PriceDetailBuyCheckResult>(
                    postRequest,
                    PriceDetailBuyCheckResult::class.java)
        }

    /**
     * 详情页-点击提交-获取订单提交结果
     *
     * @param body
     *
     * @return 提交结果
     */
    suspend fun buyCommit(body: String): PriceDetailBuyCheckResult = withContext(Dispatchers.IO) {
        // Same request and parse pattern as getCheckResult, but posts the final order body to the
        // buy endpoint and reuses the same result type.
        val postRequest = NetRequestTool.getNetRequestToolInstance().postRequest(
                TimeUtil.currentTimeString(),
                "",
                "api/dh/auction/activities/goods/buy",
                body)
        LogUtil.debug(TAG, "getCheckResult = $postRequest")
        if (TextUtil.isBlankOrNullString(postRequest)) return@withContext PriceDetailBuyCheckResult()
        return@withContext RequestUtil.parseResult<PriceDetailBuyCheckResult>(
                postRequest,
                PriceDetailBuyCheckResult::class.java)
    }


    /**
     * 详情页-获取服务费
     *
     * @param body
     *
     * @return 服务费信息
     */
    suspend fun getServiceFeeData(body: String): ServiceFee? {
        LogUtil.debug(TAG, "getServiceFeeData = $body")
        return withContext(Dispatchers.IO) {
            val data = NetRequestTool.getNetRequestToolInstance().postRequest(
                    TimeUtil.currentTimeString(),
                    "",
                    ApiUrls.activitiesMerchandiseInfoPriceUrl,
                    body)
            LogUtil.debug(TAG, "getServiceFeeData = $data")
            if (TextUtil.isBlankOrNullString(data)) {
                return@withContext ServiceFee()
            } else {
                val serviceFee = RequestUtil.parseResult<ServiceFee>(data, ServiceFee::class.java)
                // "0000" is treated as success. Any other code shows a centered toast, using the
                // server message or a fixed fallback text. The parsed bean is still returned, so
                // callers must check code themselves.
                if ("0000" != serviceFee.code) {
                    if (!TextUtil.isBlankOrNullString(serviceFee.message)) {
                        ToastUtils.showCenterToast(serviceFee.message)
                    } else {
                        ToastUtils.showCenterToast("接口异常，请稍后再试~")
                    }
                }
                return@withContext serviceFee
            }
        }
    }

    /**
     * 详情页-服务费 参数
     *
     * @param count 购买数量
     * @param bean
     * @param convenientList 捎带
     * @param payType 支付类型
     *
     * @return 接口的访问参数
     */
    fun getServiceFeeObj(count: Int, bean: PriceDetail.DataBean?, convenientList: ArrayList<PriceDetail.DataBean.ConvenientData>?, payType: Int?): JSONObject {
        val obj = JSONObject()
        // Only a positive landing page id is sent; null, 0 and -1 leave activityLandingPageId out.
        getLandingPageId()?.let {
            if (it > 0) {
                obj.put("activityLandingPageId", it) //详情页-落地页版本id
            }
        }
        payType?.let {
            obj.put("payType", it)
        }
        // entranceId is always sent as -1, while entranceType comes from the page.
        obj.put("entranceId", -1)
        obj.put("entranceType", getEntranceType())
        val itemsArray = JSONArray()
        if (bean != null) {
            val itemObj = JSONObject()
            // A suit is priced by suitPrice and anything else by singlePrice, with num set to the
            // bundle count.
            itemObj.put("price", if (bean.isSuit) bean.suitPrice else bean.singlePrice)
            itemObj.put("num", count)
            if (bean.isSuit) {
                if (!bean.suitMerchandiseList.isNullOrEmpty()) {
                    val itemList = JSONArray()
                    // The suit's main goodsId is its first sub-item's id. If the suit has no
                    // sub-items, the entry gets neither goodsId nor items.
                    itemObj.put("goodsId", bean.suitMerchandiseList!![0].goodsId) //套装 主goodsId
                    for (it in bean.suitMerchandiseList!!) {
                        itemList.put(JSONObject().apply {
                            put("price", it.singlePrice)
                            // Each sub-item quantity scales by its proportion; for example,
                            // proportion 2 with count 3 gives num 6.
                            put("num", it.proportion * count)
                            put("goodsId", it.goodsId)
                        })
                    }
                    itemObj.put("items", itemList) //套装 分商品goodsId
                }
            } else {
                itemObj.put("goodsId", bean.goodsId)
            }
            itemsArray.put(itemObj)
        }
        // Convenient items are appended as siblings of the main item in the same items array, and
        // each uses its own buyCount rather than count.
        if (!convenientList.isNullOrEmpty()) {
            convenientList.forEach {
                itemsArray.put(JSONObject().apply {
                    put("price", it.singlePrice)
                    put("num", it.buyCount)
                    put("goodsId", it.goodsId)
                })
            }
        }
        //多商品单规格 参数
        obj.put("items", itemsArray);

        LogUtil.debug(TAG, "getServiceFeeObj = $obj")
        return obj
    }

    /**
     * 详情页-点击购买-弹窗检查数量
     *
     * @param checkType 1 商品参数  2 捎带参数
     * @param convenientItem   捎带信息
     *
     * @return 接口的访问参数
     */
    fun getNumCheckParams(checkType: Int, count: Int, bean: PriceDetail.DataBean?, convenientItem: PriceDetail.DataBean.ConvenientData?, landingPageId: Int?): String {
        // Only a positive landingPageId is added, under the key "landingPageId"; the service fee
        // body uses "activityLandingPageId" instead.
        val obj = getCheckObj(checkType, count, bean, convenientItem)
        landingPageId?.let {
            if (it > 0) {
                obj.put("landingPageId", it)
            }
        }

        val jsonString = obj.toString()
        LogUtil.debug(TAG, "getNumCheckParams = $jsonString + ${bean?.goodsId}" + " + ${bean == null}")
        return jsonString
    }


    /**
     * 详情页-点击购买-弹窗检查数量 参数
     *
     * @param checkType 1 商品参数  2 捎带参数
     * @param count 购买数量
     * @param bean
     * @param convenientItem 捎带
     *
     * @return 接口的访问参数
     */
    fun getCheckObj(checkType: Int, count: Int, bean: PriceDetail.DataBean?, convenientItem: PriceDetail.DataBean.ConvenientData?): JSONObject {
        val obj = JSONObject()

        // mainGoodsId follows three cases: a suit with sub-items uses the first sub-item's id, a
        // suit without them uses bean.goodsId, and otherwise bean?.goodsId is used. For a null
        // bean, putting null leaves the key absent.
        if (bean?.isSuit == true) {  //套装 第一件商品传子商品id
            if (!bean.suitMerchandiseList.isNullOrEmpty()) {
                obj.put("mainGoodsId", bean.suitMerchandiseList!![0].goodsId) //套装 主goodsId
            }else{
                obj.put("mainGoodsId", bean.goodsId) //套装 主goodsId
            }
        }else{
            obj.put("mainGoodsId", bean?.goodsId)
        }

        // Type 1 describes the main goods and type 2 a single convenient item. Any other value
        // returns only mainGoodsId.
        when (checkType) {
            1 -> {   //商品参数
                    // When bean is null, neither branch matches, so type 1 adds no goods data.
                    when {
                        bean?.isSuit == true -> { //套装
                            val suitArray = JSONArray()
                            bean.suitMerchandiseList?.forEachIndexed { index, it ->
                                val itemObj = JSONObject()
                                itemObj.put("goodsId", it.goodsId) //套装 分商品goodsId
                                itemObj.put("showConfig", it.showConfig)
                                // buyCount is the per-bundle proportion times the bundle count;
                                // for example, 3 × 2 gives 6.
                                itemObj.put("buyCount", it.proportion * count)
                                itemObj.put("singlePrice", it.singlePrice)
                                itemObj.put("ladderPriceList", getLadderArray(it.ladderPriceList))
                                it.modelMerchandiseDetailPageVersionId?.let {
                                    itemObj.put(
                                        "modelMerchandiseDetailPageVersionId",
                                        it
                                    )
                                } //对应版本号
                                suitArray.put(itemObj)
                            }
                            obj.put("suitMerchandiseList", suitArray)
                        }
                        bean?.isSuit == false -> { //单规格
                            val itemObj = JSONObject()
                            itemObj.put("goodsId", bean.goodsId) //商品goodsId
                            itemObj.put("showConfig", bean.showConfig)
                            itemObj.put("buyCount", count)
                            itemObj.put("singlePrice", bean.singlePrice)
                            itemObj.put("ladderPriceList", getLadderArray(bean.ladderPriceList))
                            bean.modelMerchandiseDetailPageVersionId?.let {
                                itemObj.put(
                                    "modelMerchandiseDetailPageVersionId",
                                    it
                                )
                            } //对应版本号
                            obj.put("normalMerchandise", itemObj)
                        }
                    }
            }
            // Here count becomes the convenient item's buyCount, whereas getServiceFeeObj and
            // getBuyParamsObj read buyCount from each item.
            2 -> {  //捎带参数
                // A null convenientItem leaves convenientlyMerchandiseList out entirely.
                if (convenientItem != null) {
                    val convenientArray = JSONArray() //捎带 集合
                    convenientArray.put(JSONObject().apply {
                        put("goodsId", convenientItem.goodsId)
                        put("showConfig", convenientItem.showConfig)
                        put("buyCount", count)
                        put("singlePrice", convenientItem.singlePrice)
                        put("ladderPriceList", getLadderArray(convenientItem.ladderPriceList))
                    })
                    obj.put("convenientlyMerchandiseList", convenientArray)
                }

            }
        }
        return obj
    }

    /**
     * 详情页-递增价格 JSONArray
     *
     * @param list
     *
     * @return JSONArray
     */
    fun getLadderArray(list: ArrayList<PriceDetail.DataBean.StepPrice>?): JSONArray { //阶梯价格
        // A null or empty list yields an empty array, so ladderPriceList is always present in the
        // payloads that call this.
        val ladderArray = JSONArray()
        list?.forEach {
            ladderArray.put(JSONObject().apply {
                put("minNum", it.minNum)
                // maxNum is written only when set, so a tier without it has no upper bound in the
                // payload.
                it.maxNum?.run { put("maxNum", this) }
                put("price", it.price)
            })
        }
        return ladderArray
    }


    /**
     * 详情页-点击弹窗确定 对应的bean
     *
     * @param count 购买数量
     * @param bean 购买的 主商品bean
     * @param convenientList 捎带的 商品集合
     * @param addressInfo 收货地址
     *
     * @return 接口的访问参数
     */
    fun getBuyParamsObj(
            count: Int,
            bean: PriceDetail.DataBean?, convenientList: ArrayList<PriceDetail.DataBean.ConvenientData>?,
            addressInfo: AddressInfo?
    ): JSONObject {
        val obj = JSONObject()
        //单商品多规格 参数
        if (bean?.isSuit == true) {  //同接口差异参数 字段 mainGoodsId
            if (!bean.suitMerchandiseList.isNullOrEmpty()) { //套装 第一件商品传子商品id
                obj.put("mainGoodsId", bean.suitMerchandiseList!![0].goodsId) //套装 主goodsId
            }else{
                obj.put("mainGoodsId", bean.goodsId) //套装 主goodsId
            }
        }else{
            obj.put("mainGoodsId", bean?.goodsId)
        }
        obj.put("activitiesNo", bean?.activitiesNo)
        // Recipient fields are sent only when an address is given; otherwise the body has no
        // delivery data.
        addressInfo?.let {
            obj.put("recipient", it.name) //收件人
            obj.put("phone", it.phone) //收件人电话
            obj.put("customerCounty", it.region) //省市区
            obj.put("customerAddress", it.addr) //详细地址
        }
        // A null bean matches neither this branch nor the suit branch, so no goods entry is built
        // for it.
        if (bean?.isSuit == false) { //非套装
            val itemObj = JSONObject()
            itemObj.put("goodsId", bean.goodsId) //商品goodsId
            itemObj.put("showConfig", bean.showConfig)
            itemObj.put("buyCount", count) //购买数量
            itemObj.put("singlePrice", bean.singlePrice) //购买商品单价
            itemObj.put("ladderPriceList", getLadderArray(bean.ladderPriceList)) //阶梯价格
            bean.modelMerchandiseDetailPageVersionId?.let { itemObj.put("modelMerchandiseDetailPageVersionId", it) } //对应版本号
            obj.put("normalMerchandise", itemObj) //普通商品
        }

        //套装参数
        if (bean?.isSuit == true) {  //套装
            val suitArray = JSONArray()
            // If suitMerchandiseList is null, an empty suitMerchandiseList array is still sent.
            bean.suitMerchandiseList?.forEach {
                val itemObj = JSONObject()
                itemObj.put("goodsId", it.goodsId) //套装 分商品goodsId
                itemObj.put("showConfig", it.showConfig)
                itemObj.put("buyCount", it.proportion * count)
                itemObj.put("singlePrice", it.singlePrice)
                itemObj.put("ladderPriceList", getLadderArray(it.ladderPriceList))
                it.modelMerchandiseDetailPageVersionId?.let {
                    itemObj.put(
                            "modelMerchandiseDetailPageVersionId",
                            it
                    )
                } //对应版本号
                suitArray.put(itemObj)
            }
            obj.put("suitMerchandiseList", suitArray)
        }

        //捎带参数
        if (convenientList != null) {
            val convenientArray = JSONArray() //捎带 集合
            convenientList.forEach {
                convenientArray.put(JSONObject().apply {
                    put("goodsId", it.goodsId)
                    put("showConfig", it.showConfig)
                    put("buyCount", it.buyCount)
                    put("singlePrice", it.singlePrice)
                    put("ladderPriceList", getLadderArray(it.ladderPriceList))
                })
            }
            obj.put("convenientlyMerchandiseList", convenientArray)
        }

        // The main bean's version id is also set at top level; a null value leaves the key absent.
        obj.put("modelMerchandiseDetailPageVersionId", bean?.modelMerchandiseDetailPageVersionId)

        return obj
    }


}
