/*
 * Loads landing-page configuration for fixed-price goods lists and parses screening data for
 * brands, series, models, evaluation levels and fineness levels. The ViewModel runs its POST
 * requests on the AppExecutors disk executor and extracts the data field with parseDataStr. It
 * then publishes the Gson-decoded config through LiveData, falling back to an object decoded from
 * {} when the payload is empty. getSaveBrandModelList reconciles a previous search selection with
 * a freshly loaded brand list, keeping only brands and models that still exist. The top-level
 * functions build ScreenBrandForSearch or ScreenForSearch with org.json, skip entries whose
 * required fields are missing or blank, and print caught parse errors instead of throwing them.
 */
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
import app.util2.TextUtil
import com.dh.auction.bean.ActivityRemind
import com.dh.auction.bean.home.ScreenForSearch
import com.dh.auction.bean.params.base.JsonParser
import org.json.JSONArray
import org.json.JSONObject
import app.util2.ToastUtils

class FixedPriceGoodsListVM : ViewModel() {

    /**
     * Backing fields for the two exposed LiveData getters; they are written only with postValue
     * from executor threads.
     */
    private val _fixedPriceLandingConfig: MutableLiveData<FixedPriceLandingConfig> = MutableLiveData()
    private val _recommendLandingConfig: MutableLiveData<RecommendLandingConfig> = MutableLiveData()


    /**
     * Linear search over every series' models. It returns the name of the first model whose
     * modelId equals id, or an empty string when the list is null, empty or has no match.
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
        // Either input missing means no match, and nothing is added to newModelList.
        if(newBrandList.isNullOrEmpty() || null == oldBrand)
        {
            return false
        }

        var find : Boolean = false
        for(newBrand in newBrandList){
            // Only the first brand with the same brandId and a non-empty serial list is used; the
            // breaks below stop the search after it.
            if(oldBrand.brandId == newBrand.brandId && !newBrand.serialList.isNullOrEmpty()) {

                find = true

                // In checkAllMode, every model of the new brand that is not already in the old
                // brand's modelList is marked checked and added. For example, new models 1, 2 and
                // 3 with old modelList holding 2 add models 1 and 3. The added objects are the new
                // list's own Model instances, so setting checked changes them in newBrandList too.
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

                    // Leaving here skips the per-model loop below, so in this mode the old models
                    // themselves are not added.
                    break
                }

                // Otherwise each previously selected model that still exists in the new series is
                // added as a fresh checked Model, named by id lookup. For example, old models 5
                // and 9 with only 5 in the new series add one Model with id 5.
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
     * True when oldList holds a model with the same modelId; false for a null model or a null or
     * empty list.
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
     * Scans all series for the same modelId. The inner break plus the find check end both loops at
     * the first hit.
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

        // Each previously selected brand becomes a new Brand carrying its brandId and name. The
        // Brand is kept only when isBrandInNewList finds it in newBrandList with series, and that
        // call fills its modelList. An empty new list or an empty old selection returns an empty
        // list.
        val saveBrandList = mutableListOf<ScreenBrandForSearch.Brand>()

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

                // brand.modelList is the output list that isBrandInNewList appends the matched
                // models to.
                if(isBrandInNewList(oldBrand, newBrandList, brand.modelList as ArrayList<ScreenBrandForSearch.Model>))
                {
                    saveBrandList.add(brand)
                }
            }


        }
        return saveBrandList
    }




    /**
     * The body is keyed by id when coming from home and by entranceId otherwise, with jumpParam
     * inserted as a string. For example, isFromHome false with jumpParam 7 sends {"entranceId":
     * "7"}.
     */
    fun getConfigData(isFromHome: Boolean, jumpParam: String){

        // The request runs on a background executor, which is why the results are delivered with
        // postValue rather than setValue.
        AppExecutors.getInstance().diskExecutor.execute {

            val currentTime = TimeUtil.currentTimeString()

            val url: String = if(isFromHome) ApiUrls.secondLevelGoodsConfigUrl
            else ApiUrls.secondLevelGoodsConfigUrl

            val requestParams = if(isFromHome) "{\"id\": \"$jumpParam\"}"
                else "{\"entranceId\": \"$jumpParam\"}"

            LogUtil.debug("getConfigData", "isFromHome:$isFromHome" + "   requestParams:" + requestParams)

            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                currentTime, "", url, requestParams)

            // A blank response, a code other than 0000 or a parse failure all give an empty
            // string. That case posts a config decoded from {} instead of leaving the LiveData
            // unset.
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


    /**
     * Sends id and landingPageId as a Gson-serialised map, in insertion order. For example,
     * firstLevelPageId 3 and category 12 send {"id":3,"landingPageId":12}.
     */
    fun getRecommendConfigData(firstLevelPageId : Int, category : Int){

        AppExecutors.getInstance().diskExecutor.execute {

            val currentTime = TimeUtil.currentTimeString()


            val url = ApiUrls.thirdLevelConfigUrl
            val requestParams = Gson().toJson(mutableMapOf("id" to firstLevelPageId, "landingPageId" to category))

            val result = NetRequestTool.getNetRequestToolInstance().postRequest(
                currentTime, "", url, requestParams)
            // Same fallback as getConfigData: an empty data string posts a RecommendLandingConfig
            // decoded from {}.
            val dataStr = parseDataStr(result)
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

/**
 * A Brand is filled only when both brandId and brand are present and non-blank; otherwise it comes
 * back with a blank name, and parseBrandAndLevelList drops it. A brandId that is not an integer
 * keeps the default id but still keeps the name.
 */
private fun getBrand(brandJson: String): ScreenBrandForSearch.Brand {
    val brand = ScreenBrandForSearch.Brand()
    try {
        val brandObj = JSONObject(brandJson)
        if (brandObj.has("brandId") && !TextUtil.isBlankOrNullString(brandObj.getString("brandId"))
            && brandObj.has("brand") && !TextUtil.isBlankOrNullString(brandObj.getString("brand"))){
            brand.brand = brandObj.getString("brand")
            try {
                brand.brandId = brandObj.getInt("brandId")
            }catch (e: java.lang.Exception){
                e.printStackTrace();
            }
            if (brandObj.has("seriesList") && !TextUtil.isBlankOrNullString(brandObj.getString("seriesList"))){
                val seriesArray = brandObj.getJSONArray("seriesList")
                val seriesArrayLength = seriesArray.length()
                // A series is kept only if it has a non-blank seriesName and modelList and ends up
                // with at least one named model. seriesId is 0 when it is absent or blank. An
                // exception part-way through leaves the brand with the series already added.
                for (i in 0 until seriesArrayLength) {
                    val seriesObj = seriesArray.getJSONObject(i)
                    if (seriesObj != null && seriesObj.has("seriesName") && seriesObj.has("modelList")
                        && !TextUtil.isBlankOrNullString(seriesObj.getString("seriesName"))
                        && !TextUtil.isBlankOrNullString(seriesObj.getString("modelList"))
                    ) {
                        val serial = ScreenBrandForSearch.Serial()
                        serial.seriesName = seriesObj.getString("seriesName")
                        serial.seriesId = if (seriesObj.has("seriesId") && !TextUtil.isBlankOrNullString(seriesObj.getString(
                                "seriesId"
                            ))
                        )
                            seriesObj.getLong("seriesId")
                        else
                            0
                        val modelArray: JSONArray = seriesObj.getJSONArray("modelList")
                        val modelArrayLength = modelArray.length()
                        for (j in 0 until modelArrayLength) {
                            val modelJson: String = modelArray.getString(j)
                            if (!TextUtil.isBlankOrNullString(modelJson)) {
                                val model: ScreenBrandForSearch.Model = getModel(modelJson)
                                // getModel returns a blank name for unusable entries, so this
                                // check filters them out.
                                if (!TextUtil.isBlankOrNullString(model.model)) {
                                    serial.modelList.add(model)
                                }
                            }
                        }
                        if (serial.modelList.size != 0) {
                            brand.serialList.add(serial)
                        }
                    }
                }
            }
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
    return brand
}

/**
 * Each finenessList element is decoded by Gson into a Level. An element that is not an object
 * throws, which ends the loop but keeps the levels already added.
 */
fun getFinenessList(dataStr: String): List<ScreenBrandForSearch.Level> {
    val levels = arrayListOf<ScreenBrandForSearch.Level>()
    if (TextUtil.isBlankOrNullString(dataStr)) {
        return levels
    }
    val gson = Gson()
    try {
        val jsonObject = JSONObject(dataStr)
        if (jsonObject.has("finenessList") && !TextUtil.isBlankOrNullString(jsonObject.getString("finenessList"))) {
            val array = jsonObject.getJSONArray("finenessList")
            val arrayLength = array.length()
            for (i in 0 until arrayLength) {
                val levelJson = array.getJSONObject(i)
                val level = gson.fromJson(levelJson.toString(), ScreenBrandForSearch.Level::class.java)
                levels.add(level)
            }
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
    return levels
}

/**
 * evaluationLevelList holds plain strings; each non-blank one becomes a Level with only its name
 * set.
 */
fun getLevelList(dataStr: String): List<ScreenBrandForSearch.Level> {
    val levels = arrayListOf<ScreenBrandForSearch.Level>()
    if (TextUtil.isBlankOrNullString(dataStr)) {
        return levels
    }
    try {
        val jsonObject = JSONObject(dataStr)
        if (jsonObject.has("evaluationLevelList") && !TextUtil.isBlankOrNullString(jsonObject.getString("evaluationLevelList"))) {
            val array = jsonObject.getJSONArray("evaluationLevelList")
            val arrayLength = array.length()
            for (i in 0 until arrayLength) {
                val levelJson = array.getString(i)
                if (!TextUtil.isBlankOrNullString(levelJson)){
                    val level = ScreenBrandForSearch.Level()
                    level.name = levelJson
                    levels.add(level)
                }
            }
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
    return levels
}

/**
 * Returns a Model with a blank name when model is missing or blank, and getBrand discards such
 * models. modelId, priority and operationConfig are optional. A non-integer modelId keeps the
 * default, and operationConfig is decoded by Gson into ActivityRemind.
 */
private fun getModel(modelJson: String): ScreenBrandForSearch.Model {
    val model = ScreenBrandForSearch.Model()
    try {
        val obj = JSONObject(modelJson)
        if (!obj.has("model") || TextUtil.isBlankOrNullString(obj.getString("model"))) {
            return model
        }
        model.model = obj.getString("model")
        if (obj.has("modelId") && !TextUtil.isBlankOrNullString(obj.getString("modelId"))) {
            try {
                model.modelId = obj.getInt("modelId")
            }catch (e: java.lang.Exception){
                e.printStackTrace()
            }
        }
        if (obj.has("priority")) {
            model.priority = obj.getString("priority")
        }
        if (obj.has("operationConfig") && !TextUtil.isBlankOrNullString(obj.getString("operationConfig"))) {
            val opJson: String = obj.getString("operationConfig")
            val gson = Gson()
            model.operationConfig = gson.fromJson(opJson, ActivityRemind::class.java)
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
    return model
}

/**
 * category and categoryId must both be present and non-blank; a non-integer categoryId still keeps
 * the category name.
 */
private fun getTypeBean(json: String): ScreenForSearch.TypeBean {
    val typeBean = ScreenForSearch.TypeBean()
    try {
        val obj = JSONObject(json)
        if (obj.has("category") && !TextUtil.isBlankOrNullString(obj.getString("category"))
            && obj.has("categoryId") && !TextUtil.isBlankOrNullString(obj.getString("categoryId"))
        ) {
            typeBean.category = obj.getString("category")
            try {
                typeBean.categoryId = obj.getInt("categoryId")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
    return typeBean
}

/**
 * Requires a non-blank name and categoryList, and keeps only TypeBeans whose category is
 * non-blank. An early return leaves the name blank, so parseTypeListResult drops the group.
 */
private fun getTypeVirBean(json: String): ScreenForSearch.TypeVirBean {
    val typeVirBean = ScreenForSearch.TypeVirBean()
    try {
        val obj = JSONObject(json)
        if (!obj.has("name") || TextUtil.isBlankOrNullString(obj.getString("name"))
            || !obj.has("categoryList") || TextUtil.isBlankOrNullString(obj.getString("categoryList"))
        ) {
            return typeVirBean
        }
        typeVirBean.name = obj.getString("name")
        val itemJsonList = obj.getJSONArray("categoryList")
        val itemJsonListLength = itemJsonList.length()
        for (i in 0 until itemJsonListLength) {
            val itemJson: String = itemJsonList.getString(i)
            if (!TextUtil.isBlankOrNullString(itemJson)) {
                val typeBean: ScreenForSearch.TypeBean = getTypeBean(itemJson)
                if (!TextUtil.isBlankOrNullString(typeBean.category)) {
                    typeVirBean.typeList.add(typeBean)
                }
            }
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
    return typeVirBean
}

/**
 * Levels and fineness levels are filled from the same extracted json regardless of the brands.
 * result_code becomes 0000 only after at least one named brand is added; otherwise it keeps its
 * default.
 */
fun parseBrandAndLevelList(result: String): ScreenBrandForSearch {
    val json = JsonParser.parseJson(result)
    val screen = ScreenBrandForSearch()
    if (TextUtil.isBlankOrNullString(json)) {
        return screen
    }
    try {
        val jsonObject = JSONObject(json)
        screen.evaluationLevelList.addAll(getLevelList(json))
        screen.finenessList.addAll(getFinenessList(json))
        if (jsonObject.has("brandList") && !TextUtil.isBlankOrNullString(jsonObject.getString("brandList"))) {
            val jsonArray: JSONArray = jsonObject.getJSONArray("brandList")
            val length = jsonArray.length()
            for (i in 0 until length) {
                val itemJson: String = jsonArray.getString(i)
                if (!TextUtil.isBlankOrNullString(itemJson)) {
                    val brand: ScreenBrandForSearch.Brand = getBrand(itemJson)
                    if (!TextUtil.isBlankOrNullString(brand.brand)) {
                        screen.brandList.add(brand)
                        screen.result_code = "0000"
                    }
                }
            }
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
    return screen
}

/**
 * Returns the data field as a string when code equals 0000. Otherwise it shows the message field
 * as a centred toast, if isShowDefaultToast is set, and returns an empty string. Invalid JSON or
 * missing keys are caught and also give an empty string. For example,
 * {"code":"1001","message":"x"} shows toast x and returns an empty string.
 */
fun parseDataStr(result: String, isShowDefaultToast: Boolean = true): String {
    if (TextUtil.isBlankOrNullString(result)) {
        return ""
    }
    try {
        val jsonObject: JSONObject = JSONObject(result)
        if (jsonObject.getString("code") == "0000") {
            return jsonObject.getString("data")
        }
        if (isShowDefaultToast) {
            ToastUtils.showCenterToast(jsonObject.getString("message"))
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return ""
}

/**
 * Mirrors parseBrandAndLevelList for virtualCategoryList. A group is kept only with a non-blank
 * name and at least one type, and result_code becomes 0000 when the first group is kept.
 */
fun parseTypeListResult(result: String): ScreenForSearch {
    val screen = ScreenForSearch()
    val json = JsonParser.parseJson(result)
    if (TextUtil.isBlankOrNullString(json)) {
        return screen
    }
    try {
        val jsonObject = JSONObject(json)
        screen.evaluationLevelList.addAll(getLevelList(json))
        screen.finenessList.addAll(getFinenessList(json))
        if (jsonObject.has("virtualCategoryList") && !TextUtil.isBlankOrNullString(jsonObject.getString("virtualCategoryList"))) {
            val jsonArray: JSONArray = jsonObject.getJSONArray("virtualCategoryList")
            val length = jsonArray.length()
            for (i in 0 until length) {
                val itemJson: String = jsonArray.getString(i)
                if (!TextUtil.isBlankOrNullString(itemJson)) {
                    val typeVirBean: ScreenForSearch.TypeVirBean =
                        getTypeVirBean(itemJson)
                    if (!TextUtil.isBlankOrNullString(typeVirBean.name)
                        && typeVirBean.typeList.size != 0
                    ) {
                        screen.typeVirList.add(typeVirBean)
                        screen.result_code = "0000"
                    }
                }
            }
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
    return screen
}
