package com.dh.auction.ui.activity.fixedprice

import app.util2.TextUtil
import com.dh.auction.bean.ActivityRemind
import com.dh.auction.bean.home.ScreenBrandForSearch
import com.dh.auction.bean.home.ScreenForSearch
import com.dh.auction.bean.params.base.JsonParser
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

import app.util2.ToastUtils
/**
 * Returns an empty Brand when parsing fails before the name is set, and the caller drops those. A
 * failure after the name is set still returns the brand, with the series parsed so far.
 */
private fun getBrand(brandJson: String): ScreenBrandForSearch.Brand {
    val brand = ScreenBrandForSearch.Brand()
    try {
        val brandObj = JSONObject(brandJson)
        if (brandObj.has("brandId") && !TextUtil.isBlankOrNullString(brandObj.getString("brandId"))
            && brandObj.has("brand") && !TextUtil.isBlankOrNullString(brandObj.getString("brand"))){
            brand.brand = brandObj.getString("brand")
            try {
                // Has its own try, so a non-integer brandId leaves the default id but still keeps
                // the name and series.
                brand.brandId = brandObj.getInt("brandId")
            }catch (e: java.lang.Exception){
                e.printStackTrace();
            }
            if (brandObj.has("seriesList") && !TextUtil.isBlankOrNullString(brandObj.getString("seriesList"))){
                val seriesArray = brandObj.getJSONArray("seriesList")
                val seriesArrayLength = seriesArray.length()
                for (i in 0 until seriesArrayLength) {
                    val seriesObj = seriesArray.getJSONObject(i)
                    if (seriesObj != null && seriesObj.has("seriesName") && seriesObj.has("modelList")
                        && !TextUtil.isBlankOrNullString(seriesObj.getString("seriesName"))
                        && !TextUtil.isBlankOrNullString(seriesObj.getString("modelList"))
                    ) {
                        val serial = ScreenBrandForSearch.Serial()
                        serial.seriesName = seriesObj.getString("seriesName")
                        // seriesId falls back to 0 when it is absent or blank. A non-numeric value
                        // throws, which ends the whole brand through the outer catch.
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
                            // getString on an object element returns its JSON text, which getModel
                            // parses again.
                            val modelJson: String = modelArray.getString(j)
                            if (!TextUtil.isBlankOrNullString(modelJson)) {
                                val model: ScreenBrandForSearch.Model = getModel(modelJson)
                                if (!TextUtil.isBlankOrNullString(model.model)) {
                                    serial.modelList.add(model)
                                }
                            }
                        }
                        // A series with no model that has a non-blank name is dropped.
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
 * Each element is mapped whole by Gson. A non-object element throws and stops the loop, keeping
 * the levels added before it.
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
 * evaluationLevelList holds plain strings. Each non-blank one becomes a Level with only its name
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
 * Returns an empty model when "model" is missing or blank, and getBrand skips those.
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
                // A non-integer modelId leaves the default id, and the model is still kept.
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
            // Malformed operationConfig is caught below, and the model keeps the fields set before
            // it.
            model.operationConfig = gson.fromJson(opJson, ActivityRemind::class.java)
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
    return model
}

/**
 * Needs both category and categoryId non-blank. A non-integer categoryId still leaves category
 * set, so the caller keeps the item.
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
 * Returns an empty bean unless both name and categoryList are non-blank. The caller drops empty
 * ones.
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
 * result_code becomes "0000" only when at least one brand is added. The level lists are filled
 * either way.
 */
fun parseBrandAndLevelList(result: String): ScreenBrandForSearch {
    val json = JsonParser.parseJson(result)
    val screen = ScreenBrandForSearch()
    if (TextUtil.isBlankOrNullString(json)) {
        return screen
    }
    try {
        val jsonObject = JSONObject(json)
        // Both helpers parse the same json string again on their own.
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
 * Returns "data" only when code equals "0000", and otherwise an empty string. A missing code or
 * message throws, is caught, and also gives "".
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
 * result_code becomes "0000" only when a virtual category has a name and at least one type.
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
