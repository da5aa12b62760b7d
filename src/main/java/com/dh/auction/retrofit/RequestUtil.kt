/*
 * Sends the app's HTTP requests and turns the reply strings into beans. Each function reads the
 * current time with TimeUtil and calls the shared NetRequestTool instance with that time, a sign,
 * a URL and an optional JSON body. It then hands the reply to parseResult, or to a JsonParser step
 * followed by Gson. Most calls pass an empty sign. A few sign an uppercase MD5 over a timestamp or
 * a category id, and for those the same timestamp string must go into both the sign and the
 * request. The companion holds no state besides TAG, and parseResult turns Gson failures into a
 * fallback bean that carries only code and message.
 */
package com.dh.auction.retrofit

import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.bean.AddressListInfo
import com.dh.auction.bean.AdjustPriceData
import com.dh.auction.bean.BannerConfig
import com.dh.auction.bean.BuyNoticeBean
import com.dh.auction.bean.BeanWithOutData
import com.dh.auction.bean.DeliveryTimeInfo
import com.dh.auction.bean.NewsCenterBannerBean
import com.dh.auction.bean.PublicResultBean
import com.dh.auction.bean.SortBean
import com.dh.auction.bean.home.ScreenHome
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.bean.total.DeviceListBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import security.RequestSigner
import com.dh.auction.bean.BidAreaDetail
import com.dh.auction.bean.BidCheckData
import com.dh.auction.bean.CountBean
import com.dh.auction.bean.HomeMarqueeAndFloatBean
import com.dh.auction.bean.HomeSpecialAreaBean
import com.dh.auction.bean.LogCompany
import com.dh.auction.bean.PriceDataList
import com.dh.auction.bean.PropertyParamsData
import com.dh.auction.bean.ScmBean
import com.dh.auction.bean.other.BargainingRate
import com.dh.auction.bean.other.DiscussRange
import com.dh.auction.ui.auctioncenter.AuctionViewModel
import org.json.JSONArray
import org.json.JSONException
import app.util2.AesCipherUtils
import app.util2.HashUtils
import java.util.Locale
import com.dh.auction.bean.AMSReason

/**
 * Static request helpers. The plain functions block on the network and must run off the main
 * thread. The suspend functions wrap them in withContext(Dispatchers.IO) so they can be
 * called from coroutines on any dispatcher.
 */
class RequestUtil {

    /**
     * All members live in the companion, so callers reach them as RequestUtil.name without
     * creating an instance.
     */
    companion object {

        /**
         * Log tag shared by every LogUtil.debug call in this class.
         */
        private const val TAG = "RequestUtil"

        /**
         * Sends the deal price request for one merchandise line through getBidDealPrice on the IO
         * dispatcher. Null skuCode, num and entranceId follow the omission rules in
         * buildBidPriceParams.
         */
        suspend fun bidPriceScope(
            biddingNo: String,
            bidMerchandiseDetailId: String,
            bidPrice: Long?,
            goodsId: String,
            skuCode: Int?,
            num: Int?,
            entranceId: Int?
        ): BeanWithOutData {
            return withContext(Dispatchers.IO) {
                getBidDealPrice(biddingNo, bidMerchandiseDetailId, bidPrice, goodsId, skuCode, num, entranceId)
            }
        }

        /**
         * Posts json to the path passed as type and returns getTypeListByDataSourcePath's result.
         * That result is an empty ScreenHomeVir when the reply has no data.
         */
        suspend fun getTypeListPublicScope(
            json: JSONObject,
            type: String
        ): ScreenHomeVir {
            return withContext(Dispatchers.IO) {
                getTypeListByDataSourcePath(json, type)
            }
        }

        /**
         * Posts jo unchanged, with an empty sign, to the seal bag rebind URL and parses the reply
         * into PublicResultBean. changeBagCheck below is the same call against the rebind check
         * URL.
         */
        suspend fun changeBag(jo: JSONObject): PublicResultBean {
            return withContext(Dispatchers.IO) {
                val param = jo.toString()
                val request = postRequest2(ApiUrls.sealBagCodeReBindUrl, "", param)
                val result = parseResult(request, PublicResultBean::class.java)
                LogUtil.debug(TAG, "changeBag = $request")
                result
            }
        }

        suspend fun changeBagCheck(jo: JSONObject): PublicResultBean {
            return withContext(Dispatchers.IO) {
                val param = jo.toString()
                val request = postRequest2(ApiUrls.sealBagCodeReBindCheckUrl, "", param)
                val result = parseResult(request, PublicResultBean::class.java)
                LogUtil.debug(TAG, "changeBagCheck = $request")
                result
            }
        }

        /**
         * Returns the raw reply string of a GET to the price update notice close URL without
         * parsing it, so callers must read the string themselves.
         */
        suspend fun closeAdjustPriceData(): String {
            return withContext(Dispatchers.IO) {
                NetRequestTool.getNetRequestToolInstance().getRequest(
                    TimeUtil.currentTimeString(),
                    "",
                    ApiUrls.priceUpdateNoticeCloseUrl
                )
            }
        }

        /**
         * The notice at url (blocking). A failed or empty reply gives an empty bean, never null.
         */
        fun getBuyNotice(url: String): BuyNoticeBean {
            // The GET carries the current time and an empty sign. The URL is used exactly as
            // given, including any query string.
            val result = NetRequestTool.getNetRequestToolInstance()
                .getRequest(TimeUtil.currentTimeString(), "", url)
            LogUtil.debug(TAG, "getBuyNotice = $result")
            // parseJsonShowToast is called with false. Its result, when not blank, is the JSON
            // that Gson reads below.
            val data = JsonParser.parseJsonShowToast(result, false)
            if (TextUtil.isBlankOrNullString(data)) {
                return BuyNoticeBean()
            }
            return try {
                // Gson can yield null, so the elvis operator keeps the non-null return type
                // honest.
                Gson().fromJson(data, BuyNoticeBean::class.java) ?: BuyNoticeBean()
            } catch (e: Exception) {
                e.printStackTrace()
                BuyNoticeBean()
            }
        }

        /**
         * Whether the seller is on the price adjustment white list. Any failure counts as not.
         */
        suspend fun checkWhiteName(): Boolean {
            return withContext(Dispatchers.IO) {
                val result = NetRequestTool.getNetRequestToolInstance()
                    .getRequest(TimeUtil.currentTimeString(), "", ApiUrls.priceWhiteListUrl)
                LogUtil.debug(TAG, "checkWhiteName = $result")
                // The comparison is exact and case-sensitive, so TRUE or true padded with spaces
                // also give false.
                JsonParser.parseJsonShowToast(result, false) == "true"
            }
        }

        /**
         * Fetches unread pop-up banners with a GET and returns them as a list. A blank payload or
         * any Gson failure yields a new empty ArrayList.
         */
        suspend fun getActivityPop(): List<NewsCenterBannerBean.BannerBean> {
            return withContext(Dispatchers.IO) {
                val sendTime = TimeUtil.currentTimeString()
                val popUpRequest =
                    NetRequestTool.getNetRequestToolInstance().getRequest(
                        sendTime,
                        "",
                        ApiUrls.popupUnreadUrl
                    )
                val popUp = JsonParser.parseJsonShowToast(popUpRequest, false)
                LogUtil.debug(TAG, "getActivityPop = $popUp")
                if (!TextUtil.isBlankOrNullString(popUp)) {
                    try {
                        val bannerBeanType =
                            object : TypeToken<List<NewsCenterBannerBean.BannerBean>>() {}.type
                        Gson().fromJson<List<NewsCenterBannerBean.BannerBean>>(popUp, bannerBeanType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ArrayList<NewsCenterBannerBean.BannerBean>()
                    }
                } else {
                    ArrayList<NewsCenterBannerBean.BannerBean>()
                }
            }
        }

        /**
         * Named TypeToken for ArrayList<SortBean>, so Gson can read the element type at run time.
         * parseSortList builds an anonymous token of the same type.
         */
        class SortBeanListType : TypeToken<ArrayList<SortBean>>()

        suspend fun getAddressDataList(): AddressListInfo {
            return withContext(Dispatchers.IO) {
                // The timestamp is read once and used both to compute the MD5 sign and as the
                // request time. Reading the clock twice could make the two differ. The body is an
                // empty JSON object.
                val sendTime = TimeUtil.currentTimeString()
                val sign = generateTimestampSignValue(sendTime)
                val request =
                    postRequestWithTime(ApiUrls.getAddrUrl, sign, sendTime, "{}")
                LogUtil.debug(TAG, "getAddressDataList = $request")
                parseResult(json = request, clazz = AddressListInfo::class.java)
            }
        }

        /**
         * Runs getAdjustPriceData on the IO dispatcher, as fetchAdjustPrice also does.
         */
        suspend fun getAdjPriceDataScope(): AdjustPriceData {
            return withContext(Dispatchers.IO) {
                getAdjustPriceData()
            }
        }

        suspend fun getAuctionDataListScope(
            json: JSONObject,
            page: Int, sortBeanText: String, type: String
        ): DeviceListBean {
            return withContext(Dispatchers.IO) {
                getDeviceListBean(json, page, sortBeanText, type)
            }
        }

        /**
         * Builds a body with goodsId, region, address and biddingNo, where biddingNo is sent as a
         * JSON number. Posts it with an empty sign and parses the reply into DeliveryTimeInfo.
         */
        suspend fun getEstimatedDeliveryTime(
            goodsId: String, region: String, address: String, biddingNo: Long
        ): DeliveryTimeInfo {
            return withContext(Dispatchers.IO) {
                val bean = JSONObject()
                bean.put("goodsId", goodsId)
                bean.put("region", region)
                bean.put("address", address)
                bean.put("biddingNo", biddingNo)

                val request =
                    postRequest2(ApiUrls.biddingEstimatedDeliveryTimeUrl, "", bean.toString())
                LogUtil.debug(TAG, "getEstimatedDeliveryTime = $request")
                parseResult(json = request, clazz = DeliveryTimeInfo::class.java)
            }
        }


        /**
         * 获取轮播图配置
         */
        suspend fun getHomeBanner(): BannerConfig {
            return withContext(Dispatchers.IO) {
                // The section id is fixed in the query string, and getRequestWithToast is called
                // with false. getBannerConfig hits the same base URL without the query.
                val request =
                    NetRequestTool.getNetRequestToolInstance().getRequestWithToast(
                        TimeUtil.currentTimeString(),
                        "",
                        ApiUrls.sensorsBannerUrl + "?section_id=section_id_4506044284867",
                        false
                    )
                parseResult(json = request, clazz = BannerConfig::class.java)
            }
        }

        /**
         * Loads brands and models for a category id through getHomeBrandAndModelList on IO. Every
         * brand in the result has a non-null mModelList.
         */
        suspend fun getHomeBrandAndModelListScope(type: Int): ScreenHome {
            return withContext(Dispatchers.IO) {
                getHomeBrandAndModelList(type)
            }
        }

        suspend fun getBannerConfig(): BannerConfig {
            return withContext(Dispatchers.IO) {
                parseResult(getRequestString(ApiUrls.sensorsBannerUrl), BannerConfig::class.java)
            }
        }

        /**
         * Private counterpart of getHomeBrandAndModelListScope with the same request and parse.
         */
        private suspend fun fetchHomeScreen(categoryId: Int): ScreenHome {
            return withContext(Dispatchers.IO) {
                getHomeBrandAndModelList(categoryId)
            }
        }

        /**
         * Like getPriceDataList, for the goods list at the given path.
         */
        suspend fun requestPriceDataList(params: JSONObject, page: Int, path: String): PriceDataList {
            return withContext(Dispatchers.IO) {
                val currentTimestamp = TimeUtil.currentTimeString()
                // Signed the same way as getAddressDataList, with the timestamp read once. Posts
                // params to path and parses the reply with parseResult.
                val result = postRequestWithTime(path, generateTimestampSignValue(currentTimestamp), currentTimestamp, params.toString())
                // the page asked for, which the list screens read back to replace or append
                parseResult(result, PriceDataList::class.java).also { it.pageNum = page }
            }
        }

        suspend fun getPriceDataList(params: JSONObject, page: Int): PriceDataList {
            return withContext(Dispatchers.IO) {
                val currentTimestamp = TimeUtil.currentTimeString()
                // Same as requestPriceDataList with the path fixed to the goods search URL.
                val result = postRequestWithTime(ApiUrls.searchGoodsListUrl, generateTimestampSignValue(currentTimestamp), currentTimestamp, params.toString())
                // the page asked for, which the list screens read back to replace or append
                parseResult(result, PriceDataList::class.java).also { it.pageNum = page }
            }
        }

        /**
         * Posts params to path with the caller's md5 as the sign and parses the reply with
         * AuctionViewModel.parseDeviceListResult. It then stamps each item with its page and a
         * 1-based position, and stamps the bean with pageNum as a Long.
         */
        private fun getDeviceListBean(
            params: JSONObject,
            page: Int,
            path: String,
            md5: String
        ): DeviceListBean {
            val currentTimestamp = TimeUtil.currentTimeString()
            val resultStr = NetRequestTool.getNetRequestToolInstance().postRequest(currentTimestamp, md5, path, params.toString())
            val bean = AuctionViewModel.parseDeviceListResult(resultStr)
            val newsList = bean.items
            if (newsList != null) {
                // k is the index in the returned list. With 30 items the positions run 1 to 30,
                // and index 31 in a longer list would wrap to position 2.
                for ((k, item) in newsList.withIndex()) {
                    item.page = page
                    // position within a page of 30 items, starting at 1
                    item.position = k % 30 + 1
                }
            }
            // pageNum is set even when items is null, so an empty reply still records which page
            // was asked for.
            bean.pageNum = page.toLong()
            LogUtil.debug(TAG, "getAuctionGoodsList 1 = $params - \n $resultStr")

            return bean
        }

        suspend fun fetchHomeMarqueeAndFloat(): HomeMarqueeAndFloatBean {
            return withContext(Dispatchers.IO) {
                getHomeMarqueeAndFloat()
            }
        }

        suspend fun fetchHomeSpecialArea(): HomeSpecialAreaBean {
            return withContext(Dispatchers.IO) {
                getHomeSpecialArea()
            }
        }

        suspend fun fetchHomeTypeList(): ScreenHomeVir {
            return withContext(Dispatchers.IO) {
                getHomeTypeList()
            }
        }

        /**
         * Posts params to the third level search conditions URL and runs the reply through
         * parseHomeBrandAndModel. A blank data part gives an empty ScreenHome.
         */
        suspend fun fetchScreenHome(params: JSONObject): ScreenHome {
            return withContext(Dispatchers.IO) {
                parseHomeBrandAndModel(postLandingBrandModelList(params))
            }
        }

        /**
         * Unlike getPriceDataList, this sends an empty sign through postRequest2. pageNum is
         * overwritten with page after parsing.
         */
        suspend fun fetchPriceDataList(params: JSONObject, page: Int, path: String): PriceDataList{
            return withContext(Dispatchers.IO) {
                parseResult(postRequest2(path, "", params.toString()), PriceDataList::class.java).also { it.pageNum = page }
            }
        }

        suspend fun fetchParamsList(categoryId: Int): PropertyParamsData {
            return withContext(Dispatchers.IO) {
                getParamsList(categoryId)
            }
        }

        /**
         * Posts params to any caller-given path and parses the reply as fetchScreenHome does.
         */
        suspend fun fetchScreenHomeByPath(params: JSONObject, path: String): ScreenHome {
            return withContext(Dispatchers.IO) {
                parseHomeBrandAndModel(postRequestToPath(params, path))
            }
        }

        /**
         * Same parse, against the second level search conditions URL.
         */
        suspend fun fetchLandingBrandModel(params: JSONObject): ScreenHome {
            return withContext(Dispatchers.IO) {
                parseHomeBrandAndModel(getLandingBrandModelList(params))
            }
        }

        /**
         * path is sent as the dataSource field of the body, not used as a URL; see
         * getSortListByDataSource.
         */
        suspend fun fetchSortListByPath(path: String): ArrayList<SortBean> {
            return withContext(Dispatchers.IO) {
                getSortListByDataSource(path)
            }
        }

        /**
         * Posts to the activities sort list URL. A blank reply or a parse failure gives an empty
         * list.
         */
        suspend fun fetchSortList(): ArrayList<SortBean> {
            return withContext(Dispatchers.IO) {
                getSortList()
            }
        }

        suspend fun fetchTypeListVir(params: JSONObject): ScreenHomeVir {
            return withContext(Dispatchers.IO) {
                // Posts to the second level search conditions URL. A blank data string gives an
                // empty ScreenHomeVir; otherwise the parsed bean is stamped with request_code
                // "0000".
                val dataStr = JsonParser.parseJson(getTypeAndLQListResult(params))
                if (!TextUtil.isBlankOrNullString(dataStr)) {
                    parseResult(dataStr, ScreenHomeVir::class.java).apply {
                        request_code = "0000"
                    }
                } else {
                    ScreenHomeVir()
                }
            }
        }

        /**
         * Counterpart of bidPriceScope that accepts null ids.
         */
        suspend fun fetchBidDealPrice(
            biddingNo: String?,
            bidMerchandiseDetailId: String?,
            bidPrice: Long?,
            goodsId: String?,
            skuCode: Int?,
            num: Int?,
            entranceId: Int?
        ): BeanWithOutData {
            return withContext(Dispatchers.IO) {
                getBidDealPrice(
                    biddingNo,
                    bidMerchandiseDetailId,
                    bidPrice,
                    goodsId,
                    skuCode,
                    num,
                    entranceId
                )
            }
        }

        /**
         * Runs dealWithUrge on the IO dispatcher.
         */
        private suspend fun fetchDealWithUrge(
            params: JSONObject) : PublicResultBean {
            return withContext(Dispatchers.IO) {
                dealWithUrge(params)
            }
        }

        /**
         * Same as fetchTypeListVir, against the third level alt conditions URL.
         */
        suspend fun fetchTypeListByDataSource(params: JSONObject): ScreenHomeVir {
            return withContext(Dispatchers.IO) {
                val dataStr = JsonParser.parseJson(postTypeAndLQList(params))
                if (!TextUtil.isBlankOrNullString(dataStr)) {
                    parseResult(dataStr, ScreenHomeVir::class.java).apply {
                        request_code = "0000"
                    }
                } else {
                    ScreenHomeVir()
                }
            }
        }

        /**
         * Same request and parse as changeBagCheck, without the log line.
         */
        private suspend fun fetchPublicResult(params: JSONObject) : PublicResultBean {
            return withContext(Dispatchers.IO) {
                parseResult(postRequest2(ApiUrls.sealBagCodeReBindCheckUrl, "", params.toString()), PublicResultBean::class.java)
            }
        }

        /**
         * GETs the price update notice close URL, the one closeAdjustPriceData uses, and drops the
         * reply.
         */
        suspend fun prefetchHomeData() {
            withContext(Dispatchers.IO) {
                getRequestString(ApiUrls.priceUpdateNoticeCloseUrl)
            }
        }

        suspend fun fetchTypeListByDataSourcePath(params: JSONObject, path: String): ScreenHomeVir {
            return withContext(Dispatchers.IO) {
                getTypeListByDataSourcePath(params, path)
            }
        }

        /**
         * The payload from JsonParser.parseJson goes straight to Gson with no try block, so a
         * parse error propagates to the caller. The nullable return type allows for Gson's null
         * result.
         */
        suspend fun fetchNewsCenterBanners(): List<NewsCenterBannerBean.BannerBean>? {
            return withContext(Dispatchers.IO) {
                val dataStr = JsonParser.parseJson(getRequestString(ApiUrls.activityPopUrl))
                Gson().fromJson<List<NewsCenterBannerBean.BannerBean>>(dataStr, object : TypeToken<List<NewsCenterBannerBean.BannerBean>>() {}.type)
            }
        }

        /**
         * Plain GET with an empty sign to the address URL. getAddressDataList posts to the same
         * URL with a timestamp sign.
         */
        suspend fun fetchAddressList(): AddressListInfo{
            return withContext(Dispatchers.IO) {
                parseResult(getRequestString(ApiUrls.getAddrUrl), AddressListInfo::class.java)
            }
        }
        suspend fun fetchAdjustPrice(): AdjustPriceData {
            return withContext(Dispatchers.IO) {
                getAdjustPriceData()
            }
        }

        /**
         * Public IO wrapper over getDeviceListBean; the caller supplies both the path and the
         * sign.
         */
        suspend fun fetchDeviceList(
            params: JSONObject, page: Int, path: String, md5: String): DeviceListBean {
            return withContext(Dispatchers.IO) {
                getDeviceListBean(params, page, path, md5)
            }
        }

        /**
         * GETs the after-sale reserve company list and parses it into LogCompany.
         */
        suspend fun fetchLogCompany(): LogCompany {
            return withContext(Dispatchers.IO) {
                parseResult(getRequestString(ApiUrls.afterSaleReserveCompanyUrl), LogCompany::class.java)
            }
        }

        /**
         * Blocking GET with the current time and an empty sign. Returns the reply string unparsed.
         */
        fun getRequestString(path: String): String {
            val currentTimestamp = TimeUtil.currentTimeString()
            return NetRequestTool.getNetRequestToolInstance().getRequest(currentTimestamp, "", path)
        }

        suspend fun getOncePriceEstimatedDeliveryTime(biddingNo: String?, bMDI: String?, goodsCode: String?): DeliveryTimeInfo {
            // This log line runs on the caller's dispatcher, before the switch to IO.
            LogUtil.debug(TAG, "getOncePriceEstimatedDeliveryTime = $biddingNo")
            return withContext(Dispatchers.IO) {
                // org.json's put with a null value removes the mapping, so the body holds only the
                // ids that are not null.
                val params = JSONObject().apply {
                    put("biddingNo", biddingNo)
                    put("bidMerchandiseDetailId", bMDI)
                    put("goodsCode", goodsCode)
                }
                parseResult(postRequest2(ApiUrls.activitiesEstimatedDeliveryTimeUrl, "", params.toString()), DeliveryTimeInfo::class.java)
            }
        }

        /**
         * Posts params to path with the toast flag off, takes the string JsonParser.parseJson
         * returns, and parses it into ScreenHomeVir. Blank data gives a fresh ScreenHomeVir
         * without the request_code stamp.
         */
        private fun getTypeListByDataSourcePath(params: JSONObject, path: String) : ScreenHomeVir {
            val currentTimestamp = TimeUtil.currentTimeString()
            val result = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(currentTimestamp, "", path, params.toString(), false)
            val dataStr = JsonParser.parseJson(result)
            LogUtil.debug(TAG, "getTypeListByDataSource = $result \n dataStr = $dataStr")
            return if (!TextUtil.isBlankOrNullString(dataStr)) {
                parseResult(dataStr, ScreenHomeVir::class.java).apply {
                    request_code = "0000"
                }
            } else {
                ScreenHomeVir()
            }
        }


        /**
         * 催促处理
         */
        fun dealWithUrge(jo: JSONObject): PublicResultBean {
            // Posts jo to the urge handling URL with an empty sign and parses the reply through
            // parseResult.
            val resultStr = postRequest2(ApiUrls.DEAL_WITH_URGE, "", jo.toString())
            val resultBean = parseResult(resultStr, PublicResultBean::class.java)
            LogUtil.debug(TAG, "dealWithUrge = $resultStr")
            return resultBean
        }

        /**
         * Replaces an encrypted data field in a reply with its decoded JSON object. The field is
         * AES-decrypted with the fixed key string and then passed through RequestSigner.decode.
         * Blank input, or any exception along the way, returns json unchanged, so the caller
         * always gets a string that parseResult can try. Inside this class only getDiscussRange
         * uses it.
         */
        private fun decodeCodeData(json: String?): String? {
            if (TextUtil.isBlankOrNullString(json))
                return json
            return try {
                LogUtil.debug(TAG, "replaceInCodeData data = $json")
                val result = JSONObject(json)
                if (result.has("data")) {
                    val dateStr = RequestSigner.decode(AesCipherUtils.decryptAes(result.getString("data"), "AES_KEY_16_BYTES"))
                    LogUtil.debug(TAG, "replaceInCodeData dateStr = $dateStr")
                    // A blank decode removes the data key, because put with null drops the
                    // mapping. Otherwise JSONObject(dateStr) requires the decoded text to be a
                    // JSON object; an array or plain text throws, and the catch returns the
                    // original json.
                    if (TextUtil.isBlankOrNullString(dateStr))
                        result.put("data", null)
                    else result.put("data", JSONObject(dateStr))
                }
                val jsonRet = result.toString()
                LogUtil.debug(TAG, "replaceInCodeData = $jsonRet")
                jsonRet
            } catch (e: Exception) {
                e.printStackTrace()
                json
            }
        }

        /**
         * Posts the order number and merchandise id, with null ones dropped, to the after-sale
         * reason URL and parses the reply into AMSReason.
         */
        fun getAmsReasonList(biddingOrderNo: String?, merchandiseId: String?): AMSReason {
            val params = JSONObject().apply {
                put("biddingOrderNo", biddingOrderNo)
                put("merchandiseId", merchandiseId)
            }
            val resultStr = postRequest2(ApiUrls.afterSaleMerchandiseReasonUrl, "", params.toString())
            LogUtil.debug(TAG, "getAmsReasonList = $resultStr")
            return parseResult(resultStr, AMSReason::class.java)
        }

        /**
         * Posts jo to the caller's path and parses the reply as ScmBean.
         */
        fun postScmGoods(path: String, jo: JSONObject): ScmBean {
            val resultStr = postRequest2(path, "", jo.toString())
            LogUtil.debug(TAG, "scmOutMakeUpOrReturnGoods = $resultStr")
            return parseResult(resultStr, ScmBean::class.java)
        }

        /**
         * Posts input to the alert submit URL and only logs the reply. Nothing is returned, so the
         * caller never sees a failure.
         */
        fun logSubmitRecord(input: JSONObject) {
            var dataStr = postRequest2(ApiUrls.tiyanjiaAlertSubmitUrl, "", input.toString())
            LogUtil.debug(TAG, "getSubmitRecord = $dataStr")
        }

        /**
         * Posts input to the alert count URL and parses the reply as CountBean.
         */
        fun getSubmitCount(input: JSONObject): CountBean {
            var dataStr = postRequest2(ApiUrls.tiyanjiaAlertCountUrl, "", input.toString())
            LogUtil.debug(TAG, "getSubmitCount = $dataStr")
            return parseResult(dataStr, CountBean::class.java)
        }

        /**
         * Posts inputJo to the bid entrance info URL and parses the reply as BidAreaDetail.
         */
        fun getBidDetail(inputJo: JSONObject): BidAreaDetail {
            var dataStr = postRequest2(ApiUrls.bidEntranceInfoUrl, "", inputJo.toString())
            LogUtil.debug(TAG, "getBidDetail = $dataStr")
            return parseResult(dataStr, BidAreaDetail::class.java)
        }

        fun getBidRemind(inputJo: JSONObject): BidCheckData {
            // The single object is wrapped in a one-element JSON array, the same body shape
            // buildBidPriceParams produces.
            var dataStr = postRequest2(ApiUrls.biddingRemindUrl, "", JSONArray().apply {
                put(inputJo)
            }.toString())
            LogUtil.debug(TAG, "getBidRemind = $dataStr")
            return parseResult(dataStr, BidCheckData::class.java)
        }

        fun getDiscussRange(input: JSONObject): DiscussRange {
            val data = postRequest2(ApiUrls.bargainingPriceIntervalUrl, "", input.toString())
            // This is the only reply here that passes through decodeCodeData before parsing, so
            // the encrypted data field reaches Gson as a plain object.
            val revertData = decodeCodeData(data)
            return parseResult(revertData, DiscussRange::class.java)
        }

        /**
         * The rate reply is parsed directly, without decodeCodeData.
         */
        fun getBargainingRate(input: JSONObject): BargainingRate {
            val data = postRequest2(ApiUrls.bargainingSuccessRateUrl, "", input.toString())
            return parseResult(data, BargainingRate::class.java)
        }

        private fun getAdjustPriceData(): AdjustPriceData {
            val currentTimestamp = TimeUtil.currentTimeString()
            val result = NetRequestTool.getNetRequestToolInstance().getRequest(currentTimestamp, "", ApiUrls.priceUpdateNoticeUrl)
            // Uses parseJsonShowToastNew, unlike the other readers, and parses its output rather
            // than the whole reply into AdjustPriceData.
            val dataStr = JsonParser.parseJsonShowToastNew(result, false)
            return parseResult(dataStr, AdjustPriceData::class.java)
        }

        /**
         * Computes the sign as the uppercase md5 hex of categoryId=<id>& followed by the fixed
         * suffix. For id 12 the hashed text starts with categoryId=12&. Uppercasing only touches
         * the letters a to f, so the default locale leaves the digits alone.
         */
        fun generateCategorySign(categoryId: Int): String {
            val sign = StringBuffer()
            sign.append("categoryId=")
            sign.append(categoryId)
            sign.append("&")
            sign.append("SIGN_SECRET_PLACEHOLDER")
            val signResult = HashUtils.md5Hex(sign.toString()).uppercase(Locale.getDefault())
            LogUtil.debug(TAG, "md5 = $signResult")
            return signResult

        }

        /**
         * Same scheme over timestamp=<time>& followed by the suffix. The caller must send the very
         * timestamp string it hashed, as getAddressDataList and getPriceDataList do.
         */
        private fun generateTimestampSignValue(timestamp: String): String {
            val sign = StringBuffer()
            sign.append("timestamp=") //拼接timestamp字符串
            sign.append(timestamp)
            sign.append("&")
            sign.append("SIGN_SECRET_PLACEHOLDER")
            val signResult = HashUtils.md5Hex(sign.toString()).uppercase(Locale.getDefault())
            LogUtil.debug(TAG, "md5 = $signResult")
            return signResult
        }

        //获取型号前的属性列表
        fun getParamsList(categoryId: Int): PropertyParamsData {
            val currentTimestamp = TimeUtil.currentTimeString()
            // The category id appears both in the query string and in the sign, so both must use
            // the same value. The toast flag is off.
            val result = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(currentTimestamp, generateCategorySign(categoryId), ApiUrls.specSearchListUrl + "?categoryId=" + categoryId, false)
            LogUtil.debug(TAG, "getParamsList = $result")
            return parseResult(result, PropertyParamsData::class.java)
        }

        /**
         * Posts params to path with an empty sign and the toast flag off, and returns the raw
         * reply for parseHomeBrandAndModel.
         */
        fun postRequestToPath(params: JSONObject, path: String): String {
            val currentTimestamp = TimeUtil.currentTimeString()
            val data = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(currentTimestamp, "", path, params.toString(), false)
            LogUtil.debug(TAG, "getHomeBrandAndModelListResult = $data")
            return data
        }

        /**
         * The caller supplies the time string, so a sign computed from that same time can be sent
         * along with it.
         */
        fun postRequestWithTime(path: String, md5: String, timeStr: String, params: String): String {
            return NetRequestTool.getNetRequestToolInstance().postRequest(timeStr, md5, path, params)
        }

        /**
         * Reads its own timestamp, so no md5 passed in can be built from that time. The callers
         * here pass an empty sign.
         */
        fun postRequest2(path: String, md5: String, params: String): String {
            val currentTimestamp = TimeUtil.currentTimeString()
            return NetRequestTool.getNetRequestToolInstance().postRequest(currentTimestamp, md5, path, params)
        }

        /**
         * Parses json into clazz with Gson. If that throws or yields null, as it does for null or
         * empty input, it builds a new object holding only code and message copied from the reply
         * and parses that instead. For example, {"code":"500","message":"busy","data":"x"}, where
         * data cannot map to the bean's field, gives a bean with code "500", message "busy" and
         * other fields at Gson's defaults.
         */
        fun <T> parseResult(json: String?, clazz: Class<T>): T {
            try {
                val result =  Gson().fromJson(json, clazz)
                result?.let { return it }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Starts empty, so an unreadable reply still yields an object Gson can map.
            val jsonObject = JSONObject()
            // Blank input becomes {}, which JSONObject accepts and for which both has checks are
            // false.
            val jsonStr = if(TextUtil.isBlankOrNullString(json)) "{}" else json ?: "{}"
            LogUtil.debug(TAG, "parseJson = $json \n = jsonStr = $jsonStr")
            try {
                val jo = JSONObject(jsonStr)
                // Android's getString coerces other values to text, so a numeric code 200 becomes
                // "200".
                if (jo.has("code"))
                    jsonObject.put("code", jo.getString("code"))
                if (jo.has("message"))
                    jsonObject.put("message", jo.getString("message"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The fallback string is always a JSON object literal, so this final Gson call never
            // receives null input.
            return Gson().fromJson(jsonObject.toString(), clazz)
        }

        /**
         * Runs the reply through JsonParser.parseJson and returns an empty ScreenHome when the
         * result is blank. Otherwise it parses the bean and replaces each brand's null mModelList
         * with an empty list, so callers can iterate models without null checks.
         */
        fun parseHomeBrandAndModel(json: String?): ScreenHome {
            val dataStr = JsonParser.parseJson(json)
            if (TextUtil.isBlankOrNullString(dataStr))
                return ScreenHome()
            return parseResult(dataStr, ScreenHome::class.java).apply {
                this.brandList?.let {
                    for (brand in it) {
                        if (brand.mModelList == null)
                            brand.mModelList = ArrayList()
                    }
                }
            }
        }

        /**
         * Posts inputJo to the second level conditions URL and returns the raw reply.
         * getTypeAndLQListResult sends the same request.
         */
        fun getLandingBrandModelList(inputJo: JSONObject): String {
            val currentTimestamp = TimeUtil.currentTimeString()
            val data = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(currentTimestamp, "", ApiUrls.secondLevelSearchGoodsConditionsUrl, inputJo.toString(), false)
            LogUtil.debug(TAG, "getLandingBrandModelList = $data")
            return data
        }

        /**
         * Same as getLandingBrandModelList, against the third level conditions URL.
         */
        fun postLandingBrandModelList(params: JSONObject): String {
            val currentTimestamp = TimeUtil.currentTimeString()
            val data = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(currentTimestamp, "", ApiUrls.thirdLevelSearchGoodsConditionsUrl, params.toString(), false)
            LogUtil.debug(TAG, "getLandingBrandModelList = $data")
            return data
        }

        fun getTypeAndLQListResult(inputJo: JSONObject): String {
            val currentTimestamp = TimeUtil.currentTimeString()
            val data = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(currentTimestamp, "", ApiUrls.secondLevelSearchGoodsConditionsUrl, inputJo.toString(), false)
            LogUtil.debug(TAG, "getTypeAndLQList = $data")
            return data
        }

        /**
         * Targets the third level alt conditions URL; fetchTypeListByDataSource parses its reply.
         */
        private fun postTypeAndLQList(params: JSONObject): String {
            val currentTimestamp = TimeUtil.currentTimeString()
            val data = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(currentTimestamp, "", ApiUrls.thirdLevelSearchGoodsConditionsAltUrl, params.toString(), false)
            LogUtil.debug(TAG, "getTypeAndLQList = $data")
            return data
        }

        /**
         * The body is just {"categoryId": id}, posted to the alt activities conditions URL.
         * getHomeBrandAndModelList parses the raw string.
         */
        fun fetchHomeBrandAndModelListResult(categoryId: Int): String {
            val currentTimestamp = TimeUtil.currentTimeString()
            val params = JSONObject().apply {
                put("categoryId", categoryId)
            }
            val data = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(currentTimestamp, "", ApiUrls.activitiesSearchConditionsAltUrl, params.toString(), false)
            LogUtil.debug(TAG, "getHomeBrandAndModelListResult = $data")
            return data
        }

        private fun getHomeBrandAndModelList(categoryId: Int): ScreenHome {
            val result = fetchHomeBrandAndModelListResult(categoryId)
            LogUtil.debug(TAG, "result = $result")
            return parseHomeBrandAndModel(result)
        }

        /**
         * GETs the carousel and float config with an empty sign and parses it directly with
         * parseResult.
         */
        fun getHomeMarqueeAndFloat(): HomeMarqueeAndFloatBean {
            val currentTimestamp = TimeUtil.currentTimeString()
            val result = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(currentTimestamp, "", ApiUrls.carouselFloatUrl, false)
            return parseResult(result, HomeMarqueeAndFloatBean::class.java)
        }

        /**--获取首页推荐专区--*/
        fun getHomeSpecialArea(): HomeSpecialAreaBean {
            // Same pattern, for the home v2 URL.
            val currentTimestamp = TimeUtil.currentTimeString()
            val result = NetRequestTool.getNetRequestToolInstance().getRequestWithToast(currentTimestamp, "", ApiUrls.homeV2Url, false)
            return parseResult(result, HomeSpecialAreaBean::class.java)
        }
        /**
         * Posts an empty JSON object to the activities conditions URL and returns the raw reply.
         */
        fun fetchHomeTypeResult(): String {
            val currentTimestamp = TimeUtil.currentTimeString()
            val data = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(currentTimestamp, "", ApiUrls.activitiesSearchConditionsUrl, "{}", false)
            LogUtil.debug(TAG, "getHomeTypeResult = $data")
            return data
        }
        /**
         * Parses fetchHomeTypeResult the way getTypeListByDataSourcePath parses its reply. Blank
         * data gives an empty ScreenHomeVir; otherwise the bean gets request_code "0000".
         */
        fun getHomeTypeList() : ScreenHomeVir {
            val result = fetchHomeTypeResult()
            val dataStr = JsonParser.parseJson(result)
            LogUtil.debug(TAG, "getTypeListByDataSource = $result \n dataStr = $dataStr")
            return if (!TextUtil.isBlankOrNullString(dataStr)) {
                parseResult(dataStr, ScreenHomeVir::class.java).apply {
                    request_code = "0000"
                }
            } else {
                ScreenHomeVir()
            }
        }

        fun getSortListByDataSource(auctionNo: String?) : ArrayList<SortBean> {
            val currentTimestamp = TimeUtil.currentTimeString()
            // A null auctionNo drops the key, so the body becomes {}.
            val params = JSONObject().apply {
                put("dataSource", auctionNo)
            }
            val resultStr = NetRequestTool.getNetRequestToolInstance().postRequest(currentTimestamp, "", ApiUrls.bidSortListUrl, params.toString())
            return parseSortList(resultStr)
        }
        fun getSortList(): ArrayList<SortBean> {
            val currentTimestamp = TimeUtil.currentTimeString()
            // The body here is an empty string, not {}.
            val resultStr = NetRequestTool.getNetRequestToolInstance().postRequest(currentTimestamp, "", ApiUrls.activitiesSortListUrl, "")
            return parseSortList(resultStr)
        }

        /**
         * Blank data and a Gson failure both give a new empty list.
         */
        private fun parseSortList(json: String?): ArrayList<SortBean> {
            val dataStr = JsonParser.parseJsonShowToast(json, false)
            return if (TextUtil.isBlankOrNullString(dataStr))
                ArrayList()
            else {
                try {
                    Gson().fromJson(dataStr, object : TypeToken<ArrayList<SortBean>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ArrayList()
                }
            }
        }

        /**
         * The annotation is for Java callers. A null result from parseJsonShowToast comes back as
         * an empty string.
         */
        @Throws(JSONException::class)
        fun getServiceChart(userID: String): String {
            val params = JSONObject().apply {
                put("userId", userID)
            }
            val resultStr = postRequest2(ApiUrls.SERVICE_CHART, "", params.toString())
            val dataStr = JsonParser.parseJsonShowToast(resultStr, false)
            LogUtil.debug(TAG, "dataStr = $dataStr")
            return dataStr ?: ""
        }

        /**
         * Builds the bid body as a one-element JSON array. biddingNo goes through a string
         * template, so null becomes the text null, while bidPrice, bidMerchandiseDetailId and num
         * are dropped when null. goodsId is added only when not blank, skuCode only when above 0,
         * and entranceId only when it is non-null and not 0, so a negative entranceId is still
         * sent. For example, skuCode 0 and entranceId 0 leave both keys out.
         */
        fun buildBidPriceParams(
            biddingNo: String?,
            bidMerchandiseDetailId: String?,
            bidPrice: Long?,
            goodsId: String?,
            skuCode: Int?,
            num: Int?,
            entranceId: Int?
        ): String {
            val jo = JSONObject().apply {
                put("biddingNo", "$biddingNo")
                put("bidPrice", bidPrice)
                put("bidMerchandiseDetailId", bidMerchandiseDetailId)
                // The current time also goes into the body. It is read here, separately from the
                // time postRequest2 reads later.
                put("timestamp", TimeUtil.currentTimeString())
                put("num", num)
                if (!TextUtil.isBlankOrNullString(goodsId)) {
                    put("goodsId", goodsId)
                }
                if (skuCode != null && skuCode > 0) {
                    put("skuCode", skuCode)
                }
                if (entranceId != null && entranceId != 0) {
                    put("entranceId", entranceId)
                }
            }
            val params = JSONArray().apply {
                put(jo)
            }
            return params.toString()
        }

        //底价
        fun getBidDealPrice(
            biddingNo: String?,
            bmdID: String?,
            price: Long?,
            goodsId: String?,
            skuCode: Int?,
            num: Int?,
            entranceId: Int?
        ): BeanWithOutData {
            // Builds the array body with buildBidPriceParams, posts it to the deal price URL with
            // an empty sign, and parses the reply into BeanWithOutData.
            val params = buildBidPriceParams(
                biddingNo,
                bmdID,
                price,
                goodsId,
                skuCode,
                num,
                entranceId
            )
            val b = postRequest2(ApiUrls.dealPriceUrl, "", params)
            LogUtil.debug(TAG, "BeanWithOutData = $b")
            return parseResult(b, BeanWithOutData::class.java)
        }
    }
}
