package com.dh.auction.ui.activity.fixedprice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.ApiUrls
import app.util2.AppExecutors
import app.util2.LogUtil
import app.util2.TimeUtil
import com.dh.auction.bean.FixedPriceLandingConfig
import com.dh.auction.bean.RecommendLandingConfig
import com.dh.auction.bean.home.ScreenBrandForSearch
import com.dh.auction.bean.search.ToSearchDetailParams
import com.dh.auction.bean.search.ToSearchDetailParams.ModelData
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson

/**
 * Posts landing configs from a background executor and rebuilds saved brand and model filters
 * against a fresh brand list.
 */
class FixedPriceGoodsListVM : ViewModel() {

    private val _fixedPriceLandingConfig: MutableLiveData<FixedPriceLandingConfig> = MutableLiveData()
    private val _recommendLandingConfig: MutableLiveData<RecommendLandingConfig> = MutableLiveData()


    /**
     * Searches every series and returns the first matching model name. Returns "" when the list is
     * null, empty or has no such id.
     */
    private fun getModelById(id : Int, serialList: List<ScreenBrandForSearch.Serial>?) : String
    {
        if(null != serialList && serialList.isNotEmpty()) {
            for(serial in serialList) {

                for(model in serial.modelList) {
                    if(id == model.modelId) {
                        return model.model
                    }
                }
            }
        }

        return ""
    }

    // Adds the brand's matching models to newModelList; true when the brand is found with series
    private fun isBrandInNewList( oldBrand: ToSearchDetailParams.BrandData?
                                  , newBrandList : List<ScreenBrandForSearch.Brand>?,
                                  newModelList : ArrayList<ScreenBrandForSearch.Model>) : Boolean
    {
        if(newBrandList.isNullOrEmpty() || null == oldBrand)
        {
            return false
        }

        var find : Boolean = false
        for(newBrand in newBrandList){
            // A brand with no series counts as not found, so it is dropped from the saved list.
            if(oldBrand.brandId == newBrand.brandId && !newBrand.serialList.isNullOrEmpty()) {

                find = true

                // With checkAllMode, the loop adds every model of the new brand whose id is not in
                // oldBrand.modelList, marked checked. For example, new models 1, 2, 3 and old list
                // [2] add 1 and 3. The explicit-model loop below is skipped in this case.
                if(oldBrand.checkAllMode)
                {
                    for(serial in newBrand.serialList){
                        for(model in serial.modelList) {
                            if(!isContainedInOldList(model, oldBrand.modelList))
                            {
                                model.checked = true
                                newModelList.add(model)
                            }
                        }
                    }

                    break
                }

                // Otherwise only old models still present in some series are kept. Each becomes a
                // fresh Model whose name is looked up from the new list.
                for(oldModel in oldBrand.modelList){
                    if(isModelContainInNewList(oldModel, newBrand.serialList)) {

                        val newModel = ScreenBrandForSearch.Model()
                        newModel.modelId = oldModel.modelId
                        newModel.model = getModelById(oldModel.modelId, newBrand.serialList)
                        newModel.checked = true
                        newModelList.add(newModel)

                    }
                }

                break
            }
        }

        return find
    }


    /**
     * Returns false for a null model or a null or empty list.
     */
    private fun isContainedInOldList(model: ScreenBrandForSearch.Model?, oldList: MutableList<ModelData>?) : Boolean
    {
        if(oldList.isNullOrEmpty() || null == model)
        {
            return false
        }

        for(oldModel in oldList){
            if(model.modelId == oldModel.modelId)
                return true
        }

        return false
    }

    /**
     * Returns true when the id appears in any series. Null or empty input gives false.
     */
    private fun isModelContainInNewList(model: ModelData?, newList: List<ScreenBrandForSearch.Serial>?) : Boolean {
        if(null == model || newList.isNullOrEmpty())
            return false

        var find = false
        for(serial in newList){

            for(newModel in serial.modelList){

                if(model.modelId == newModel.modelId) {
                    find = true
                    break
                }
            }
            if(find)
                break
        }

        return find

    }



    /**
     * 获取筛选结果保存在筛选器中的数据
     *
     */
    fun getSaveBrandModelList(newBrandList : List<ScreenBrandForSearch.Brand>?, toSearchDetailParams: ToSearchDetailParams): MutableList<ScreenBrandForSearch.Brand>{

        val saveBrandList = mutableListOf<ScreenBrandForSearch.Brand>()

        // The result is empty when either the new brand list or the saved params contain no
        // brands.
        if(newBrandList.isNullOrEmpty())
            return saveBrandList

        if(toSearchDetailParams.brandList.size  == 0){
            return saveBrandList
        }

        toSearchDetailParams.brandList.let {

            for(oldBrand in it)
            {

                val brand = ScreenBrandForSearch.Brand()
                brand.brandId = oldBrand.brandId
                brand.brand = oldBrand.brand

                // isBrandInNewList fills brand.modelList in place through this cast.
                if(isBrandInNewList(oldBrand, newBrandList, brand.modelList as ArrayList<ScreenBrandForSearch.Model>))
                {
                    saveBrandList.add(brand)
                }
            }


        }
        return saveBrandList
    }




    /**
     * This runs on the disk executor, so results go out through postValue. From home the parameter
     * is sent as "id", otherwise as "entranceId". Null or empty data posts a config parsed from
     * "{}", so observers always get a value.
     */
    fun getConfigData(isFromHome: Boolean, jumpParam: String){

        AppExecutors.getInstance().diskExecutor().execute {

            val currentTime = TimeUtil.currentTimeString()

            val url: String = if(isFromHome) ApiUrls.GET_FIXED_PRICE_GOODS_CONFIG
            else ApiUrls.GET_FIXED_PRICE_GOODS_CONFIG

            val requestParams = if(isFromHome) "{\"id\": \"$jumpParam\"}"
                else "{\"entranceId\": \"$jumpParam\"}"

            LogUtil.debug("getConfigData", "isFromHome:$isFromHome" + "   requestParams:" + requestParams)

            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                currentTime, "", url, requestParams)

            val dataStr = parseDataStr(result)
            dataStr?.let{

                if(it.isNotEmpty()){
                    _fixedPriceLandingConfig.postValue(Gson().fromJson(dataStr, FixedPriceLandingConfig::class.java))
                }else{
                    _fixedPriceLandingConfig.postValue(Gson().fromJson("{}", FixedPriceLandingConfig::class.java))
                }

            }?: run {

                _fixedPriceLandingConfig.postValue(Gson().fromJson("{}", FixedPriceLandingConfig::class.java))
            }
        }

    }

    fun getFixedPriceLandingConfig(): LiveData<FixedPriceLandingConfig> {
        return _fixedPriceLandingConfig
    }


    fun getRecommendConfigData(firstLevelPageId : Int, category : Int){

        AppExecutors.getInstance().diskExecutor().execute {

            val currentTime = TimeUtil.currentTimeString()


            val url = ApiUrls.GET_THIRD_LEVEL_CONFIG
            // For example, firstLevelPageId 5 and category 2 give {"id":5,"landingPageId":2}.
            val requestParams = Gson().toJson(mutableMapOf("id" to firstLevelPageId, "landingPageId" to category))

            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                currentTime, "", url, requestParams)
            val dataStr = parseDataStr(result)
            // This uses the same empty-config fallback as getConfigData.
            dataStr?.let{

                if(it.isNotEmpty()){
                    _recommendLandingConfig.postValue(Gson().fromJson(dataStr, RecommendLandingConfig::class.java))
                }else{
                    _recommendLandingConfig.postValue(Gson().fromJson("{}", RecommendLandingConfig::class.java))
                }

            }?: run {

                _recommendLandingConfig.postValue(Gson().fromJson("{}", RecommendLandingConfig::class.java))
            }
        }

    }

    fun getRecommendLandingConfig(): LiveData<RecommendLandingConfig> {
        return _recommendLandingConfig
    }


}
