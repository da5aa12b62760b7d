/*
 * Holds the filter state for an auction list screen in LiveData: tab positions, the category
 * configuration fetched from the server, grading levels, quality options, and the sets of chosen
 * model ids and level strings. getConfigByBidStatus sends a request on the IO dispatcher, unwraps
 * the response through parseDataStr, and publishes the parsed category to both filter-condition
 * streams and to the level and quality lists. copyModelData and copyLevelData take another
 * instance's values and copy them through a Gson round trip, so the two instances never share
 * collection objects. setAuctionType resets the selections and qualities, and a response is
 * dropped if the auction type changed while it loaded.
 */
package com.dh.auction.ui.myauction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dh.auction.bean.MyAuctionCategory
import com.dh.auction.bean.home.ScreenBrandForSearch.Level
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import app.util2.ToastUtils
class MyAuctionFilterConditionVM : ViewModel() {
    private val gson = Gson()

    companion object {
        private const val TAG = "MyAuctionFilterConditionVM"
    }

    /**
     * These TypeToken subclasses keep the generic element type at runtime, so Gson can rebuild a
     * list or set with the right element type in the copy methods.
     */
    private class LevelListTypeToken : TypeToken<MutableList<String>>()

    private class SelectLevelSetTypeToken : TypeToken<MutableSet<String>>()

    private class ModelIdSetTypeToken : TypeToken<MutableSet<Int>>()

    private val _auctionType = MutableLiveData<Int?>()
    private val _curVirtualCatePosition = MutableLiveData<Int?>()
    private val _curCategoryPosition = MutableLiveData<Int?>()
    private val _filterCondition = MutableLiveData<MyAuctionCategory?>()
    private val _filterConditionByCategoryId = MutableLiveData<MyAuctionCategory?>()
    private val _levels = MutableLiveData<MutableList<String?>?>()
    private val _selectModelRecord = MutableLiveData<MutableSet<Int?>?>()
    private val _curBrandPosition = MutableLiveData<Int?>()
    private val _selectLevelRecord = MutableLiveData<MutableSet<String?>?>()
    /**
     * Unlike the other backing fields this one is public, so callers can write the quality list
     * directly; selectQualityCodeList reads its checked entries.
     */
    val _qualities = MutableLiveData<MutableList<Level>?>()

    val qualities: LiveData<MutableList<Level>?>
        get() = _qualities //品相

    /**
     * Returns the "data" field only when "code" equals "0000"; otherwise it shows "message" as a
     * toast and returns "". Blank input, malformed JSON or a missing key also yield "", which
     * callers treat as no result.
     */
    private fun parseDataStr(json: String?): String {
        if (TextUtil.isBlankOrNullString(json)) {
            return ""
        }
        try {
            val jsonObj = JSONObject(json!!)
            if (jsonObj.getString("code") == "0000") {
                return jsonObj.getString("data")
            } else {
                ToastUtils.showCenterToast(jsonObj.getString("message"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun copyModelData(vm: MyAuctionFilterConditionVM) {
        // Positions missing in the source default to 0, so this instance always ends up with a
        // value.
        _curVirtualCatePosition!!.value = vm.curVirtualCatePosition.getValue()
            ?: 0
        _curCategoryPosition!!.value = vm.curCategoryPosition.getValue()
            ?: 0

        val selectedCategory = vm.filterCondition.getValue()
        if (selectedCategory != null) {
            // Serializing and parsing back builds a separate MyAuctionCategory object graph; a
            // null source leaves this instance's current value unchanged.
            _filterCondition!!.value = gson.fromJson<MyAuctionCategory?>(
                gson.toJson(selectedCategory),
                MyAuctionCategory::class.java
            )
        }

        val selectedCategoryByCategoryId =
            vm.filterConditionByCategoryId.getValue()
        if (selectedCategoryByCategoryId != null) {
            _filterConditionByCategoryId!!.value = gson.fromJson<MyAuctionCategory?>(
                gson.toJson(selectedCategoryByCategoryId),
                MyAuctionCategory::class.java
            )
        }

        val selectedModels = vm.selectModelRecord.getValue()
        val copyModels: MutableSet<Int?>? = if (selectedModels == null) null else gson.fromJson(
            gson.toJson(selectedModels),
            ModelIdSetTypeToken().getType()
        )
        // A null source set becomes an empty set here, never null.
        _selectModelRecord!!.value = copyModels ?: mutableSetOf<Int?>()

        _curBrandPosition!!.value = vm.curBrandPosition.getValue() ?: 0
    }

    /**
     * Copies the level list and the selected level record the same way as copyModelData, turning
     * null sources into empty collections; setValue means it must run on the main thread.
     */
    fun copyLevelData(vm: MyAuctionFilterConditionVM) {
        val selectedLevels = vm.levels.getValue()
        val copyLevels: MutableList<String?>? = if (selectedLevels == null) null else gson.fromJson(
            gson.toJson(selectedLevels),
            LevelListTypeToken().getType()
        )
        _levels!!.value = copyLevels ?: mutableListOf<String?>()

        val selectedLevelRecord = vm.selectLevelRecord.getValue()
        val copyLevelRecord: MutableSet<String?>? =
            if (selectedLevelRecord == null) null else gson.fromJson<MutableSet<String?>?>(
                gson.toJson(selectedLevelRecord),
                SelectLevelSetTypeToken().getType()
            )
        _selectLevelRecord!!.setValue(copyLevelRecord ?: mutableSetOf<String?>())
    }

    val selectModelRecord: LiveData<MutableSet<Int?>?>
        get() = _selectModelRecord

    val selectLevelRecord: LiveData<MutableSet<String?>?>
        get() = _selectLevelRecord

    fun clearSelectedModelRecord() {
        _selectModelRecord!!.value = mutableSetOf<Int?>()
    }

    fun clearSelectedLevelRecord() {
        _selectLevelRecord!!.value = mutableSetOf<String?>()
    }

    /**
     * For qualities [code 1 checked, code 2 unchecked, code 3 checked] this returns [1, 3]; it
     * returns null when no quality list has been set.
     */
    val selectQualityCodeList: List<Int>?
        get() {
            val levels = _qualities!!.getValue()
            val checkedQualities = levels
                ?.filter { it.isChecked }
            return checkedQualities?.map { it.code }
        }

    private suspend fun getConfigData(
        isInBid: Boolean,
        bidChooseStatus: Int
    ): String {
        // Runs the blocking request on the IO dispatcher; any exception or a null response leaves
        // the result as "".
        return withContext(Dispatchers.IO) {
            var result = ""
            try {
                val params = JSONObject()
                params.put("inBidding", isInBid)
                // bidChooseStatus is sent only when not in bidding.
                if (!isInBid) {
                    params.put("bidChooseStatus", bidChooseStatus)
                }
                result = NetRequestTool.getNetRequestToolInstance().postRequest(
                    TimeUtil.currentTimeString(), "",
                    ApiUrls.mySearchConditionsUrl,
                    params.toString()
                ) ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            result
        }
    }

    fun getConfigByBidStatus(isInBid: Boolean, bidChooseStatus: Int) {
        // The type is captured before launching, so it can be compared with the current type when
        // the response arrives.
        val curAuctionType = _auctionType!!.getValue() ?: 0
        viewModelScope.launch {
            val data = getConfigData(isInBid, bidChooseStatus)
            val jsonStr = parseDataStr(data)
            // An empty string means failure or a non-success code, and nothing is published.
            if (jsonStr != "") {
                // Ignore the response if the auction type changed while loading
                if (curAuctionType == _auctionType.getValue()) {
                    val category =
                        gson.fromJson(jsonStr, MyAuctionCategory::class.java)
                    // The same parsed object goes to both streams, so they share one instance
                    // until a copy replaces one. postValue delivers later on the main thread,
                    // after any setValue made in between.
                    _filterCondition!!.postValue(category)
                    _filterConditionByCategoryId!!.postValue(category)
                    _levels!!.postValue(category.evaluationLevelList?.toMutableList() ?: mutableListOf())
                    _qualities.postValue(category.finenessList?.toMutableList() ?: mutableListOf())
                    LogUtil.debug(
                        "getConfigByBidStatus", "" + category.evaluationLevelList?.size
                                + " - " + category.finenessList?.size
                    )
                    // This second parse only feeds debug logging and changes no state.
                    val json = JSONObject(jsonStr)
                    if (json.has("evaluationLevelList")) {
                        LogUtil.debug(
                            "getConfigByBidStatus",
                            "evaluationLevelList = " + json.getString("evaluationLevelList")
                        )
                    } else {
                        LogUtil.debug("getConfigByBidStatus", "evaluationLevelList null")
                    }
                    if (json.has("finenessList")) {
                        LogUtil.debug(
                            "getConfigByBidStatus",
                            "finenessList = " + json.getString("finenessList")
                        )
                    } else {
                        LogUtil.debug("getConfigByBidStatus", "finenessList")
                    }
                }
            }
        }
    }

    /**
     * Gathers the modelId of every selected model across all brands, skipping brands without a
     * model list and null ids; duplicates collapse in the set. A null brand list leaves the record
     * unchanged; otherwise the record is replaced as a whole.
     */
    fun recordSelectedModelInfo(brands: MutableList<MyAuctionCategory.Brand>?) {
        if (brands == null) return
        val modelIds = mutableSetOf<Int?>()
        brands.forEach { brand: MyAuctionCategory.Brand ->
            brand.modelList?.forEach { m ->
                if (m.isSelected) {
                    if (m.modelId != null) modelIds.add(m.modelId)
                }
            }
        }
        _selectModelRecord!!.value = modelIds
    }

    fun recordSelectedLevelInfo(selectedLevels: MutableSet<String?>) {
        // Stores the caller's set instance without copying it, so later changes the caller makes
        // to that set are visible here.
        _selectLevelRecord!!.setValue(selectedLevels)
    }

    fun callBackLevel(levels: MutableList<String?>?) {
        // A null list is stored as an empty list; postValue makes the value visible only after the
        // main thread processes it.
        _levels!!.postValue(levels ?: mutableListOf<String?>())
    }

    /**
     * Clears model and level selections and empties qualities before the type changes, and a
     * changed type makes any pending config response be dropped.
     */
    fun setAuctionType(auctionType: Int) {
        clearSelectedModelRecord()
        clearSelectedLevelRecord()
        _qualities!!.value = mutableListOf<Level>()
        _auctionType!!.value = auctionType
    }

    /**
     * Changes the type without clearing selections or qualities; a pending config response is
     * still dropped if the type differs.
     */
    fun setAuctionTypeOnly(auctionType: Int) {
        _auctionType!!.value = auctionType
    }

    fun updateCurCategoryPosition(pos: Int) {
        // A category change clears the selected models but keeps the selected levels.
        _selectModelRecord!!.value = mutableSetOf<Int?>()
        _curCategoryPosition!!.value = pos
    }

    fun updateCurVirtualCatePosition(pos: Int) {
        _curVirtualCatePosition!!.value = pos
    }

    fun updateCurBrandPosition(pos: Int) {
        _curBrandPosition!!.value = pos
    }

    /**
     * True when both the model and level records are null or empty; checked qualities are not
     * considered.
     */
    fun isNoFilterConditions(): Boolean {
        val selectedModelCodes = _selectModelRecord!!.getValue()
        val selectedLevelCodes = _selectLevelRecord!!.getValue()
        return (selectedModelCodes == null || selectedModelCodes.isEmpty())
                && (selectedLevelCodes == null || selectedLevelCodes.isEmpty())
    }

    val auctionType: LiveData<Int?>
        get() = _auctionType

    val curVirtualCatePosition: LiveData<Int?>
        get() = _curVirtualCatePosition //拍场tab位置

    val curCategoryPosition: LiveData<Int?>
        get() = _curCategoryPosition //品类tab位置

    val filterCondition: LiveData<MyAuctionCategory?>
        get() = _filterCondition

    val filterConditionByCategoryId: LiveData<MyAuctionCategory?>
        get() = _filterConditionByCategoryId

    val levels: LiveData<MutableList<String?>?>
        get() = _levels //等级

    val curBrandPosition: LiveData<Int?>
        get() = _curBrandPosition //品牌类别位置
}
