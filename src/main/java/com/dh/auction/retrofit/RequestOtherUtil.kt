package com.dh.auction.retrofit

import app.net.ApiUrls
import com.dh.auction.bean.AMSListData
import com.dh.auction.bean.AccountChangeList
import com.dh.auction.bean.AccountDetailedData
import com.dh.auction.bean.AddressListDataBean
import com.dh.auction.bean.ArticleInfo
import com.dh.auction.bean.DataString
import com.dh.auction.bean.MsePayResult
import com.dh.auction.bean.PublicSwitchBean
import com.dh.auction.bean.UserInfo
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.bean.params.base.ParamsCreator
import com.dh.auction.bean.params.login.JoinParams
import com.dh.auction.bean.search.ResultData
import com.dh.auction.model.GetUserInfoViewModel
import com.dh.auction.ui.personalcenter.address.AddressListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.util2.AesCipherUtils
import app.util2.LogUtil
import app.util2.TimeUtil

open class RequestOtherUtil {


    /**
     * Every call switches to Dispatchers.IO because the requests below block. Callers may suspend
     * from the main thread, and each function resumes them only after the response is parsed.
     */
    companion object {
        /**
         * 支付
         */
        @JvmStatic
        suspend fun getWeChartPayInfoSuspend(
            payType: String,
            payParams: String
        ): MsePayResult = withContext(Dispatchers.IO) {
            RequestUtil.getResultBean2(getWeChartPayInfo(payType, payParams), MsePayResult::class.java)
        }

        /**
         * 提交加入表单
         */
        suspend fun joinCommit( joinParams: JoinParams): DataString = withContext(Dispatchers.IO) {
            // The key is derived from the plain joinParams before the body is encrypted. A null
            // timestamp is sent as an empty string.
            val joinKey = getJoinCommitKey(joinParams)
            RequestUtil.getResultBean2(
                RequestUtil.postEncryptRequest(
                    ApiUrls.COMMIT_JOIN_DATA,
                    joinKey,
                    joinParams.timestamp ?: "",
                    AesCipherUtils.encryptForInputParams(ParamsCreator.getObjectParams(joinParams))
                ), DataString::class.java
            )
        }

        /**
         * 获取文章详情
         */
        suspend fun getArticleInfoPath(articleInfoPath:String): ArticleInfo = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                // articleInfoPath is used as the full request path, with no id appended.
                val request = getRequest(TimeUtil.currentTimeString(), "", articleInfoPath)
                LogUtil.debug("RequestOtherUtil", "getArticleInfo = $request")
                RequestUtil.getResultBean2(request, ArticleInfo::class.java)
            }
        }

        /**
         * 获取文章详情
         */
        suspend fun getArticleInfo(articleId: Int): ArticleInfo = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                // articleId is sent as the "id" query parameter on the article info URL.
                val request = getRequest(TimeUtil.currentTimeString(), "", ApiUrls.articleInfoUrl + "?id=" + articleId)
                LogUtil.debug("RequestOtherUtil", "getArticleInfo = $request")
                RequestUtil.getResultBean2(request, ArticleInfo::class.java)
            }
        }


        suspend fun getAmsGoodsList(jsonObject: JSONObject): AMSListData = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                RequestUtil.getResultBean2(postRequest(TimeUtil.currentTimeString(), "", ApiUrls.afterSaleListUrl, jsonObject.toString()), AMSListData::class.java)
            }
        }

        //获取当前用户信息
        suspend fun getUserInfo(): UserInfo = withContext(Dispatchers.IO) {
            GetUserInfoViewModel.getUserInfoBean()
        }


        //获取地址列表
        suspend fun getAddressListScope(): AddressListDataBean = withContext(Dispatchers.IO) {
            AddressListViewModel.getListStatic()
        }


        /**
         * 获取搜索联想词
         */
        suspend fun getRelativeWord(word: String): ResultData = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                RequestUtil.getResultBean2(getRequest(TimeUtil.currentTimeString(), "", ApiUrls.keyWordSearchProductUrl + word), ResultData::class.java)
            }
        }

        /**
         * 获取为你推荐的搜索条件
         */
        suspend fun getRecommendGoodsParams(jsonObject: JSONObject): ScreenHomeVir = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                val postRequest = postRequest(TimeUtil.currentTimeString(), "",
                    ApiUrls.thirdLevelMerchandiseRecommendSearchConditionsUrl,
                    jsonObject.toString())
                // The raw body first goes through JsonParser.parseJsonShowToast with false. The
                // original string is still kept for reading "code" below.
                RequestUtil.getResultBean2(JsonParser.parseJsonShowToast(postRequest, false), ScreenHomeVir::class.java).also { vir ->
                    try {
                        // request_code is read from the raw response's "code" field, not from the
                        // parsed bean. If parsing fails, it is left unchanged and the bean is
                        // still returned.
                        vir.request_code = JSONObject(postRequest).getString("code")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * 获取单一账户金额
         */
        suspend fun getAccountInfoDetail(accountType:Int): AccountDetailedData = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {

                val jsonObject = JSONObject()
                // accountType is put as a JSON number, so the body looks like {"accountType":1}.
                jsonObject.put("accountType",accountType)
                val postRequest = postRequest(TimeUtil.currentTimeString(), "", ApiUrls.accountBalanceUrl,jsonObject.toString())
                LogUtil.debug("RequestOtherUtil","getAccountInfoDetail = $postRequest")
                RequestUtil.getResultBean2(postRequest, AccountDetailedData::class.java)
            }
        }




        /**
         * 获取公共开关
         */
        suspend fun getPublicBoolean(path:String, jsonObject:JSONObject): PublicSwitchBean = withContext(Dispatchers.IO) {
            // This goes through RequestUtil.postJsonRequest rather than NetRequestTool, with the
            // caller supplying the path.
            RequestUtil.getResultBean2(RequestUtil.postJsonRequest(path, "", jsonObject.toString()), PublicSwitchBean::class.java)
        }


        suspend fun getAccountChangeListData(jsonObject: JSONObject): AccountChangeList = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                val postRequest = postRequest(TimeUtil.currentTimeString(), "",ApiUrls.accountChangeItemPageUrl, jsonObject.toString())
                LogUtil.debug("RequestOtherUtil","getAccountChangeListData = $postRequest")
                RequestUtil.getResultBean2(postRequest, AccountChangeList::class.java)
            }
        }

        suspend fun getPingAnPath(path:String,jsonObject: String): DataString = withContext(Dispatchers.IO) {
            NetRequestTool.getNetRequestToolInstance().run {
                val postRequest = postRequest(TimeUtil.currentTimeString(), "",path, jsonObject)
                LogUtil.debug("RequestOtherUtil","getPingAnPath = $postRequest")
                val bean = RequestUtil.getResultBean2(postRequest, DataString::class.java)
                // data 不是字符串形式时，直接取原始 JSON 中的 data 字段
                if (bean.isSuccess() && null==bean.data){
                    var data = ""
                    try {
                        // If the body cannot be parsed or has no "data", the exception is only
                        // printed, and data stays an empty string rather than null.
                        data = JSONObject(postRequest).getString("data")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    DataString(data).apply {
                        code = bean.code
                        message = bean.message
                    }
                } else {
                    bean
                }
            }
        }
}
}
