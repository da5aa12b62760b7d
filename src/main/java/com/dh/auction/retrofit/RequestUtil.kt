package com.dh.auction.retrofit

import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.bean.AddressListInfo
import com.dh.auction.bean.AdjustPriceData
import com.dh.auction.bean.BannerConfig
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

/**
 * Every function here is a suspend wrapper that runs its blocking request and parsing on
 * Dispatchers.IO, so callers can invoke them from the main thread.
 */
class RequestUtil {

    companion object {

        private const val TAG = "RequestUtil"

        suspend fun bidPriceScope(
            goodsId: String,
            region: String,
            biddingNo: Long?,
            address: String,
            type: Int?,
            level: Int?,
            status: Int?
        ): BeanWithOutData {
            return withContext(Dispatchers.IO) {
                getBidDealPrice(goodsId, region, biddingNo, address, type, level, status)
            }
        }

        suspend fun getTypeListPublicScope(
            json: JSONObject,
            type: String
        ): ScreenHomeVir {
            return withContext(Dispatchers.IO) {
                getTypeListByDataSourcePathStatic(json, type)
            }
        }

        suspend fun changeBag(jo: JSONObject): PublicResultBean {
            return withContext(Dispatchers.IO) {
                val param = jo.toString()
                val request = postRequest2(ApiUrls.CHANGE_BAG, "", param)
                // The raw response is parsed before it is logged, so the log line comes after
                // parsing.
                val result = parseResult(request, PublicResultBean::class.java)
                LogUtil.debug(TAG, "changeBag = $request")
                result
            }
        }

        suspend fun changeBagCheck(jo: JSONObject): PublicResultBean {
            return withContext(Dispatchers.IO) {
                val param = jo.toString()
                val request = postRequest2(ApiUrls.CHANGE_BAG_CHECK, "", param)
                val result = parseResult(request, PublicResultBean::class.java)
                LogUtil.debug(TAG, "changeBagCheck = $request")
                result
            }
        }

        suspend fun closeAdjustPriceData(): String {
            return withContext(Dispatchers.IO) {
                // The raw response string is returned as is, with no parsing.
                NetRequestTool.getNetRequestToolInstance().getRequest(
                    TimeUtil.currentTimeString(),
                    "",
                    ApiUrls.priceUpdateNoticeCloseUrl
                )
            }
        }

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
                // A blank or null payload and a payload Gson cannot parse both give an empty list,
                // so callers never receive an exception from parsing here.
                if (!TextUtil.isBlankOrNullString(popUp)) {
                    try {
                        // The anonymous TypeToken keeps the List<BannerBean> element type, which
                        // erasure would otherwise drop, so Gson builds BannerBean items.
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
         * This named TypeToken subclass holds the ArrayList<SortBean> generic type for Gson in the
         * same way.
         */
        class SortBeanListType : TypeToken<ArrayList<SortBean>>()

        suspend fun getAddressDataList(): AddressListInfo {
            return withContext(Dispatchers.IO) {
                val sendTime = TimeUtil.currentTimeString()
                // The sign and the request share one sendTime value, so both always carry the same
                // timestamp.
                val sign = generateTimestampSign(sendTime)
                val request =
                    postRequestWithTime(ApiUrls.GET_USER_ADDRESS_LIST, sign, sendTime, "{}")
                LogUtil.debug(TAG, "getAddressDataList = $request")
                parseResult(request = request, clazz = AddressListInfo::class.java)
            }
        }

        suspend fun getAdjPriceDataScope(): AdjustPriceData {
            return withContext(Dispatchers.IO) {
                getAdjustPrice()
            }
        }

        suspend fun getAuctionDataListScope(
            json: JSONObject,
            page: Int, sortBeanText: String, type: String
        ): DeviceListBean {
            return withContext(Dispatchers.IO) {
                getAuctionGoodsList(json, page, sortBeanText, type)
            }
        }

        suspend fun getEstimatedDeliveryTime(
            goodsId: String, region: String, address: String, biddingNo: Long
        ): DeliveryTimeInfo {
            return withContext(Dispatchers.IO) {
                // The body carries exactly goodsId, region, address and biddingNo; biddingNo is a
                // non-null Long here and is written as a number.
                val bean = JSONObject()
                bean.put("goodsId", goodsId)
                bean.put("region", region)
                bean.put("address", address)
                bean.put("biddingNo", biddingNo)

                val request =
                    postRequest2(ApiUrls.Auction_DT, "", bean.toString())
                LogUtil.debug(TAG, "getEstimatedDeliveryTime = $request")
                parseResult(request = request, clazz = DeliveryTimeInfo::class.java)
            }
        }


        /**
         * 获取轮播图配置
         */
        suspend fun getHomeBanner(): BannerConfig {
            return withContext(Dispatchers.IO) {
                val request =
                    NetRequestTool.getNetRequestToolInstance().getRequestWithToast(
                        TimeUtil.currentTimeString(),
                        "",
                        ApiUrls.sensorsBannerUrl + "?section_id=section_id_4506044284867",
                        false
                    )
                parseResult(request = request, clazz = BannerConfig::class.java)
            }
        }

        suspend fun getHomeBrandAndModelListScope(type: Int): ScreenHome {
            return withContext(Dispatchers.IO) {
                getHomeScreen(type)
            }
        }

    }


}
