/*
 * Holds the state of a device search filter (category tree, brands, series models, evaluation
 * levels and quality grades) and turns the chosen filters into a goods search. Each loader runs a
 * request on the disk executor, unwraps the reply with parseDataStr, parses it with Gson and
 * publishes it with postValue. Choices are kept in two records: a map from brandId to a
 * SearchModelRequestBody, and a flat list of level codes. Data loaded later, such as brands,
 * levels and models, is seeded from these records so that earlier ticks show again. copyLevelValue
 * and copyModelValue clone this state from another instance through a JSON round trip.
 * locateTypePosition only finds a match once loadTypeData has posted the categories.
 */
package com.dh.auction.ui.activity.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.ApiUrls
import app.search.adapter.SearchResultRvAdapter
import app.util2.AppExecutors
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.bean.home.ScreenBrandForSearch
import com.dh.auction.bean.search.Brand
import com.dh.auction.bean.search.BrandInfo
import com.dh.auction.bean.search.DeviceLevel
import com.dh.auction.bean.search.Entrance
import com.dh.auction.bean.search.Model
import com.dh.auction.bean.search.SearchModelRequestBody
import com.dh.auction.bean.search.SearchRelativeKeyWord
import com.dh.auction.bean.search.SearchRequestBody
import com.dh.auction.bean.search.SearchResultItem
import com.dh.auction.bean.search.SearchTypeData
import com.dh.auction.bean.search.Serial
import com.dh.auction.bean.search.ToSearchDetailParams
import com.dh.auction.bean.search.VirtualCategory
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.util.HashMap
import java.util.LinkedHashSet

import app.util2.ToastUtils
class SearchDataVM : ViewModel() {
    /**
     * Filled only from the background thread of getSearchResultData, so it is always set with
     * postValue.
     */
    private val _searchResultList: MutableLiveData<List<Entrance>> = MutableLiveData()
    /**
     * Only ever set to true, on the calling thread, just before the search request is queued.
     */
    private val _startSearchStatus: MutableLiveData<Boolean> =
        MutableLiveData()
    private val _types: MutableLiveData<List<VirtualCategory>> = MutableLiveData()
    /**
     * Index into the types list; curChildTypePosition indexes that entry's categoryList.
     */
    private val _curTypePosition: MutableLiveData<Int> = MutableLiveData()
    private val _curChildTypePosition: MutableLiveData<Int> = MutableLiveData()
    private val _brands: MutableLiveData<List<Brand>> = MutableLiveData()
    private val _serials: MutableLiveData<List<Serial>> = MutableLiveData()
    private val _models: MutableLiveData<List<Model>> = MutableLiveData()
    private val _curBrandPosition: MutableLiveData<Int> = MutableLiveData()
    /**
     * Keyed by brandId. In productSelectAll mode a record lists the excluded models
     * (removerProductIdList); otherwise it lists the included ones (productIdList).
     */
    private val _selectedModelInfoRecord: MutableLiveData<HashMap<Int, SearchModelRequestBody>> =
        MutableLiveData()
    private val _levels: MutableLiveData<List<DeviceLevel>> = MutableLiveData()
    /**
     * Flat list of evaluation grade codes taken from every level's selectedSet.
     */
    private val _selectedLevelInfoRecord: MutableLiveData<List<String>> =
        MutableLiveData()
    private val _qualities: MutableLiveData<List<ScreenBrandForSearch.Level>> =
        MutableLiveData()
    /**
     * clearSelectTag sets -1 and the keyword path sets -2; any other value comes from hiddenTagId.
     * Null or -1 makes getSelectedModelsNum sum the brand counts instead of using selectModelNum.
     */
    private val _curSelectTagId: MutableLiveData<Int> = MutableLiveData()

    //当前的设备类型
    private var curCategoryId = 0

    //当前选中的品牌id
    private var curBrandId = 0

    //当前加载的机型数据页，默认1
    private var curModelDataPageIndex = 1

    //记录筛选的机型数量
    var selectModelNum: Long = 0
    var updateModelInfoCallback: (() -> Unit)? = null
    /**
     * Returns false, sending nothing, when there is no model record, or when both the model map
     * and the level list are empty. Otherwise it queues the request and returns true at once,
     * before any reply. For example, an empty model map with one level code still searches, with
     * an empty model list.
     */
    fun getSearchResultData(resetItems: Boolean = false): Boolean {
        val modelMap = _selectedModelInfoRecord.value ?: return false
        val qualityCodeSet = _selectedLevelInfoRecord.value
        if (modelMap.isEmpty() && (qualityCodeSet == null || qualityCodeSet.isEmpty())) {
            return false
        }
        val gson = Gson()
        // No level codes means "all qualities"; the evaluation set is then sent as an empty list.
        val isQualitySelectAll = qualityCodeSet == null || qualityCodeSet.isEmpty()
        val evaluationSet = qualityCodeSet ?: arrayListOf()
        val modelList = arrayListOf<SearchModelRequestBody>()
        modelList.addAll(modelMap.values)
        // Null when qualities have not loaded; otherwise holds the codes of the checked entries
        // only.
        val finenessSet = _qualities.value?.filter {
            it.isChecked
        }?.map { it.code }?.toMutableList()
        val searchRequestBody = SearchRequestBody(isQualitySelectAll,evaluationSet,modelList,finenessSet,2)
        _startSearchStatus.value = true
        // The network call runs off the main thread, so results must go out through postValue.
        AppExecutors.getInstance().diskExecutor.execute {
            val sign = TimeUtil.currentTimeString()
            val paramesJson = gson.toJson(searchRequestBody)
            val dataStr = NetRequestTool.getNetRequestToolInstance()
                .postRequest(
                    sign,
                    "",
                    ApiUrls.searchGoodsListUrl, paramesJson
                )
            // On failure parseDataStr yields "". Gson parses an empty string to null, so the let
            // block is skipped and no result is posted.
            val new = parseDataStr(dataStr)
            val searchResultItemList: List<SearchResultItem>? = gson.fromJson(
                new,
                object : com.google.gson.reflect.TypeToken<List<SearchResultItem>?>() {}.type
            )
            searchResultItemList?.let { data ->
                //正在抢购
                val grabEntrances = arrayListOf<Entrance>().apply {
                    add(Entrance(name = "正在抢购"))
                }
                //即将开始
                val reservationEntrances = arrayListOf<Entrance>().apply {
                    add(Entrance(name = "即将开始"))
                }
                // Gets the last item whose entranceList is empty. If several such items arrive,
                // earlier ones are overwritten.
                var tag4Priority: Entrance? = null
                val priceEntrances = arrayListOf<SearchResultItem>()
                // Keeps items that carry entrances, plus type 2 items even when they have none.
                data.filter { item ->
                    val list = item.entranceList
                    if (list.isNullOrEmpty().not()) return@filter true
                    item.type == 2
                }.forEach { priceEntrances.add(it) }

                priceEntrances.forEach { item ->
                    val gradientColorList = item.entranceList
                    // Only type 2 items can reach this branch with an empty list, because of the
                    // filter above. Their special-area fields become a single fixed-price
                    // entrance.
                    if (gradientColorList.isNullOrEmpty()) {
                        tag4Priority = Entrance(
                            id = item.id,
                            name = "一口价",
                            description = "一口价专区",
                            searchTitle = item.specialAreaTitle,
                            searchBackgroundImageUrl = item.specialAreaImageUrl,
                            merchandiseCount = item.activitiesMerchandiseCount
                        )
                    } else {
                        // Type 3 entrances are sorted one by one. Entrance type 1, or a current
                        // time within start..end, goes to the grab section. A missing start counts
                        // as 0 and a missing end as Long.MAX_VALUE. Example: start 100, end 200,
                        // now 150 goes to grab; now 250 goes to reservation.
                        if (item.type == 3) {
                            item.entranceList!!.forEach { entrance ->
                                val currentTime = TimeUtil.getStartTime()
                                val startTime = entrance.activitiesStartTimeStamp ?: 0L
                                val endTime =
                                    entrance.activitiesEndTimeStamp ?: Long.MAX_VALUE
                                if (entrance.type == 1 || currentTime in startTime..endTime) {
                                    grabEntrances.add(entrance)
                                } else {
                                    reservationEntrances.add(entrance)
                                }
                            }
                        } else {
                            // Other item types move their whole list at once: biddingStatus 1
                            // sends it to reservation, any other value to grab.
                            if (item.biddingStatus != 1) {
                                grabEntrances.addAll(item.entranceList!!)
                            } else {
                                reservationEntrances.addAll(item.entranceList!!)
                            }
                        }
                    }
                }

                // Added after all other grab entries, so it shows last in that section. It alone
                // is enough to make the grab section pass the size check.
                tag4Priority?.let { grabEntrances.add(it) }
                val mData = arrayListOf<Entrance>().apply {
                    // A size of 1 means only the header, so that section is left out.
                    if (grabEntrances.size > 1) {
                        addAll(grabEntrances)
                    }
                    if (reservationEntrances.size > 1) {
                        addAll(reservationEntrances)
                    }
                }
                // Tracking fires only for a fresh search. The total count is taken from the same
                // list that is posted.
                if (resetItems) {
                    SearchTracker.Companion.trackSearchSubmit(
                        getSelectedBrandListStr(),
                        getSelectedModelListStr(),
                        getSelectLevelListStr(),
                        SearchResultRvAdapter.Companion().getTotalMerchandiseCount(mData).toString(),
                        null
                    )
                }
                _searchResultList.postValue(mData)
            }
        }
        return true
    }

    /**
     * Comma-joined codes of the checked qualities, with no trailing comma; "" when qualities are
     * unloaded.
     */
    fun getSelectQualityCodeList(): String {
        val fineness = _qualities.value ?: return ""
        return fineness.filter {
            it.isChecked
        }.map { it.code }.joinToString(",")
    }

    /**
     * Same as getSelectQualityCodeList but joins the display names.
     */
    fun getSelectQualityList(): String {
        val fineness = _qualities.value ?: return ""
        return fineness.filter {
            it.isChecked
        }.map { it.name }.joinToString(",")
    }

    /**
     * Every brand name is followed by a comma, so two brands give "A,B,". The result is "" when
     * getToSearchDetailParams returns null.
     */
    fun getSelectedBrandListStr(): String {
        val b = StringBuilder()
        val brandList = getToSearchDetailParams()?.brandList
        brandList?.forEach {
            b.append(it.brand)
                .append(",")
        }
        val brandStr = b.toString()
        LogUtil.debug(TAG, "brandStr = $brandStr")
        return brandStr
    }
    /**
     * Only brands in include mode add their model names. For select-all brands the model list
     * holds exclusions, so it is skipped.
     */
    fun getSelectedModelListStr(): String {
        val b = StringBuilder()
        val brandList = getToSearchDetailParams()?.brandList
        brandList?.forEach {
            if (!it.checkAllMode) {
                it.modelList.forEach { mData ->
                    b.append(mData.model)
                        .append(",")
                }
            }
        }
        val modelStr = b.toString()
        LogUtil.debug(TAG, "modelStr = $modelStr")
        return modelStr
    }

    /**
     * While a tag is active, the stored selectModelNum wins. Otherwise each loaded brand's
     * curSelectedNum is summed; with no brands loaded the sum is 0.
     */
    fun getSelectedModelsNum(): Long {
        if (_curSelectTagId.value != null && _curSelectTagId.value != -1) {
            return selectModelNum
        }
        var sum: Long = 0
        _brands.value?.forEach {
            sum += it.curSelectedNum
        }
        return sum
    }

    /**
     * Returns null until types and both positions are set. Each brand record becomes one
     * BrandData. Its modelList holds the excluded models in select-all mode and the included
     * models otherwise, with names from the matching name map, or "" when missing.
     */
    fun getToSearchDetailParams(): ToSearchDetailParams? {
        val types = _types.value ?: return null
        val curParentIndex = _curTypePosition.value ?: return null
        val curChildIndex = _curChildTypePosition.value ?: return null
        // Falls back to -1 when the child list or its categoryId is null.
        val categoryId =
            types[curParentIndex].categoryList?.get(curChildIndex)?.categoryId ?: -1
        val selectedLevelList = _selectedLevelInfoRecord.value
        val brandList = _selectedModelInfoRecord.value
        val detailParams = ToSearchDetailParams(categoryId)
        if (selectedLevelList != null) {
            detailParams.evaluationLevelList.addAll(selectedLevelList)
        }
        // Quality codes are added only when at least one quality is checked.
        val qualityList = _qualities.value?.filter { it.isChecked }?.map { it.code }
        if (qualityList != null && qualityList.isNotEmpty()) {
            detailParams.qualityList.addAll(qualityList)
        }
        brandList?.values?.forEach {
            val brandId = it.brandId
            val brandName = it.brandName
            val checkAllMode = it.productSelectAll
            val modelList = arrayListOf<ToSearchDetailParams.ModelData>()
            if (it.productSelectAll && it.removerProductIdList != null) {
                it.removerProductIdList!!.forEach { modelId ->
                    modelList.add(
                        ToSearchDetailParams.ModelData(
                            modelId = modelId,
                            model = it.removerProductNameMap[modelId] ?: ""
                        )
                    )
                }
            } else if (!it.productSelectAll && it.productIdList != null) {
                it.productIdList!!.forEach { modelId ->
                    modelList.add(
                        ToSearchDetailParams.ModelData(
                            modelId = modelId,
                            model = it.productNameMap[modelId] ?: ""
                        )
                    )
                }
            }
            val brandData = ToSearchDetailParams.BrandData(
                brand = brandName,
                brandId = brandId,
                checkAllMode = checkAllMode,
                modelList = modelList
            )
            detailParams.brandList.add(brandData)
        }
        return detailParams
    }

    /**
     * Stores the ids and page for later use, then fetches; the page index is not passed to the
     * request.
     */
    fun loadModelDataFirstPage(
        categoryId: Int,
        brandId: Int,
        pageIndex: Int
    ) {
        curCategoryId = categoryId
        curBrandId = brandId
        curModelDataPageIndex = pageIndex
        loadModelData(categoryId, brandId)
    }

    /**
     * Replaces the record with every level's selected codes, in level order and then in each set's
     * insertion order.
     */
    fun recordSelectedLevelInfo() {
        val levelList = this._levels.value ?: return
        val result = arrayListOf<String>()
        levelList.forEach {
            result.addAll(it.selectedSet)
        }
        this._selectedLevelInfoRecord.value = result
    }

    /**
     * Restores filter state from an existing request body. It stores the level codes and hands
     * each code back to the levels whose packGradeList contains it. It rebuilds the model map by
     * brandId, so a later entry with the same brandId replaces an earlier one. It then points the
     * type positions at the first entry's categoryId.
     */
    fun recordSelectedModelInfo(
        searchRequestBody: SearchRequestBody,
        selectedModelsNum: Long,
        hiddenTagId: Int
    ) {
        this.selectModelNum = selectedModelsNum
        this._curSelectTagId.value = hiddenTagId
        var categoryId = -1
        //记录筛选的规格信息
        val tempList = arrayListOf<String>()
        searchRequestBody.evaluationLevelList?.let { tempList.addAll(it) }
        _selectedLevelInfoRecord.value = tempList
        if (_levels.value?.isNotEmpty() == true) {
            this._levels.value?.forEach { level ->
                val selectedSet = LinkedHashSet<String>()
                selectedSet.addAll(
                    _selectedLevelInfoRecord.value?.filter {
                        level.packGradeList!!.contains(it)
                    } ?: emptyList()
                )
                level.selectedSet = selectedSet
            }
            // The levels were changed in place, so the same list is assigned again to notify
            // observers.
            this._levels.value = this._levels.value
        }
        val modelInfoMap = HashMap<Int, SearchModelRequestBody>()
        //记录筛选的机型信息
        searchRequestBody.appHomeModelSearchDTOS?.forEach {
            // Only the first entry's categoryId is used to locate the type.
            if (categoryId == -1) {
                categoryId = it.categoryId
            }
            modelInfoMap[it.brandId] = it
        }
        this._selectedModelInfoRecord.value = modelInfoMap
        if (categoryId != -1) {
            locateTypePosition(categoryId)
        }
    }
    fun updateCurChildTypePosition(position: Int) {
        // Model records belong to one category, so switching child category drops them all.
        _selectedModelInfoRecord.value = hashMapOf()
        _curChildTypePosition.value = position
    }

    fun updateCurTypePosition(position: Int) {
        _curTypePosition.value = position
        // A new parent category always starts at its first child. The model record is left as it
        // is.
        _curChildTypePosition.value = 0
    }

    /**
     * 更新搜索模块的机型数据
     */
    fun recordSelectedModelInfo(relativeKeyWord: SearchRelativeKeyWord) {
        // Without a brandId nothing changes.
        if (relativeKeyWord.brandId == null) {
            return
        }

        // Replaces the whole selection with one brand that has one included product; a null
        // productId becomes 0. The count is set to 1 and the tag to -2, so getSelectedModelsNum
        // reports 1.
        val modelInfoMap = HashMap<Int, SearchModelRequestBody>()
        //记录筛选的机型信息
        modelInfoMap[relativeKeyWord.brandId!!] =
            SearchModelRequestBody(
                productIdList = mutableSetOf(relativeKeyWord.productId ?: 0),
                categoryId = relativeKeyWord.categoryId ?: 0,
                brandId = relativeKeyWord.brandId!!,
                selectedModelsNum = 1L
            )
        this._selectedModelInfoRecord.value = modelInfoMap
        selectModelNum = 1
        this._curSelectTagId.value = -2

        relativeKeyWord.categoryId?.let { locateTypePosition(it) }

    }

    /**
     * Merges the checkboxes of the models on screen into the current brand's record. It returns
     * silently unless the brand position, brands and models are all present and non-empty. Reusing
     * the existing record keeps choices made for models loaded earlier.
     */
    fun recordSelectedModelInfo() {
        val curBrand = _curBrandPosition.value ?: return
        val brands = _brands.value ?: return
        val models = _models.value ?: return
        if (brands.isEmpty() || models.isEmpty()) {
            return
        }
        val modelInfoMap = _selectedModelInfoRecord.value ?: hashMapOf()
        val brand = brands[curBrand]
        if (brand.brandId == null) return
        val modelInfoOfBrand =
            modelInfoMap[brand.brandId] ?: SearchModelRequestBody()
        modelInfoOfBrand.brandName = brand.brand ?: ""
        modelInfoOfBrand.brandId = brand.brandId!!
        modelInfoOfBrand.categoryId = curCategoryId
        modelInfoOfBrand.productSelectAll = brand.isSelectedAll
        models.forEach { model ->
            //记录筛选的机型信息
            if (brand.isSelectedAll && model.modelId != null) {
                if (model.isSelected) {
                    val isRemoved = modelInfoOfBrand.removerProductIdList?.contains(model.modelId) == true
                    if (isRemoved) {
                        modelInfoOfBrand.removerProductIdList?.remove(model.modelId)
                        modelInfoOfBrand.removerProductNameMap?.remove(model.modelId)
                        return@forEach
                    }
                }
                if (!model.isSelected) {
                    // The calls are null-safe, so nothing is recorded if the record's list is
                    // null.
                    modelInfoOfBrand.removerProductIdList?.add(model.modelId!!)
                    modelInfoOfBrand.removerProductNameMap?.set(
                        model.modelId!!,
                        model.model ?: ""
                    )
                }
            } else if (!brand.isSelectedAll && model.modelId != null) {
                if (model.isSelected) {
                    modelInfoOfBrand.productIdList?.add(model.modelId!!)
                    modelInfoOfBrand.productNameMap?.set(
                        model.modelId!!,
                        model.model ?: ""
                    )
                } else {
                    val isRemoved = modelInfoOfBrand.productIdList?.contains(model.modelId) == true
                    if (isRemoved) {
                        modelInfoOfBrand.productIdList?.remove(model.modelId)
                        modelInfoOfBrand.productNameMap?.remove(model.modelId)
                    }
                }
            }
        }
        //一个品牌存一个记录
        modelInfoOfBrand.selectedModelsNum = if (modelInfoOfBrand.productSelectAll) {
            brand.modelNum?.minus((modelInfoOfBrand.removerProductIdList?.size ?: 0)) ?: 0
        } else {
            modelInfoOfBrand.productIdList?.size?.toLong() ?: 0
        }
        // A brand with zero selected models is dropped, so empty brand records do not reach the
        // search.
        if (modelInfoOfBrand.selectedModelsNum == 0.toLong()) {
            modelInfoMap.remove(modelInfoOfBrand.brandId)
        } else {
            modelInfoMap[modelInfoOfBrand.brandId!!] = modelInfoOfBrand
        }
        // The map may be the same instance, changed in place; assigning it still notifies
        // observers.
        _selectedModelInfoRecord.value = modelInfoMap
    }

    fun clearSelectTag() {
        // -1 makes getSelectedModelsNum fall back to summing brand counts.
        _curSelectTagId.value = -1
    }

    fun clearSelectedModelInfoRecord() {
        this._selectedModelInfoRecord.value = HashMap()
    }

    fun clearSelectedLevelInfo() {
        this._selectedLevelInfoRecord.value = arrayListOf()
        // Clears every level's set in place, then reassigns the list to notify observers.
        val levelList = this._levels.value ?: return
        levelList.forEach {
            it.selectedSet.clear()
        }
        this._levels.value = levelList
    }

    /**
     * These TypeToken subclasses keep the generic element types that Gson needs to parse lists and
     * maps.
     */
    class LevelListCopyToken : TypeToken<List<DeviceLevel>>()
    class SelectedLevelListToken : TypeToken<List<String>>()
    class VirtualCategoryListToken : TypeToken<List<VirtualCategory>>()

    class BrandListToken : TypeToken<List<Brand>>()

    class ModelListToken : TypeToken<List<Model>>()

    class SelectedModelMapToken : TypeToken<HashMap<Int, SearchModelRequestBody>>()

    class DeviceLevelListToken : TypeToken<List<DeviceLevel>>()

    class ScreenLevelListToken : TypeToken<List<ScreenBrandForSearch.Level>>()


    /**
     * Deep-copies levels and the level record from vm, so later edits here do not touch vm's
     * objects. An empty source level list leaves this instance's levels as they are. An empty
     * source record clears this one, and a null record leaves it unchanged.
     */
    fun copyLevelValue(vm: SearchDataVM) {
        val gson = Gson()
        vm.levels.value?.let {
            if (it.isEmpty()) {
                return@let
            }
            _levels.value =
                gson.fromJson(
                    gson.toJson(it),
                    LevelListCopyToken().type
                )
        }

        //筛选的等级信息
        vm.selectedLevelInfoRecord.value?.let {
            if (it.isEmpty()) {
                _selectedLevelInfoRecord.value = arrayListOf()
                return@let
            }
            _selectedLevelInfoRecord.value =
                gson.fromJson(
                    gson.toJson(it),
                    SelectedLevelListToken().type
                )
        }
    }

    /**
     * Deep-copies the whole model filter state from vm with the same JSON round trip. Empty source
     * lists are skipped, while missing positions default to 0. The private ids and page index are
     * copied directly, since they are fields of the same class.
     */
    fun copyModelValue(vm: SearchDataVM) {
        val gson = Gson()
        vm.types.value?.let {
            if (it.isEmpty()) {
                return@let
            }
            _types.value =
                gson.fromJson(
                    gson.toJson(it),
                    VirtualCategoryListToken().type
                )
        }
        this._curTypePosition.value = vm.curTypePosition.value ?: 0

        this._curChildTypePosition.value = vm.curChildTypePosition.value ?: 0

        vm.brands.value?.let {
            if (it.isEmpty()) {
                return@let
            }
            this._brands.value =
                gson.fromJson(
                    gson.toJson(it),
                    BrandListToken().type
                )
        }

        vm.models.value?.let {
            if (it.isEmpty()) {
                return@let
            }
            this._models.value =
                gson.fromJson(
                    gson.toJson(it),
                    ModelListToken().type
                )
        }

        this._curBrandPosition.value = vm.curBrandPosition.value ?: 0

        //筛选的机型信息
        vm.selectedModelInfoRecord.value?.let {
            if (it.isEmpty()) {
                _selectedModelInfoRecord.value = hashMapOf()
                return@let
            }
            // Gson writes Int map keys as JSON strings; the token turns them back into Int keys.
            this._selectedModelInfoRecord.value =
                gson.fromJson(
                    gson.toJson(it),
                    SelectedModelMapToken().type
                )
        }

        this.curCategoryId = vm.curCategoryId

        this.curBrandId = vm.curBrandId

        this.curModelDataPageIndex = vm.curModelDataPageIndex

    }

    /**
     * Scans parents and children in order. The first child whose categoryId matches sets both
     * positions and ends the search. With no match, or no types loaded, the positions stay
     * unchanged.
     */
    private fun locateTypePosition(categoryId: Int) {
        //通过类型id定位当前选择的父子类型
        val types = _types.value ?: return
        types.forEachIndexed { index, finalTypeData ->
            finalTypeData.categoryList?.forEachIndexed { index2, secondaryCategory ->
                if (secondaryCategory.categoryId == null) {
                    // Skips only this child; the scan goes on.
                    return@forEachIndexed
                }
                if (secondaryCategory.categoryId == categoryId) {
                    _curTypePosition.value = index
                    _curChildTypePosition.value = index2
                    return
                }
            }
        }
    }

    fun getCategoryId(position: Int): Int? {
        val categories = _types.value ?: return null
        // An unset parent position counts as 0; a missing parent or child list gives null.
        val categoryItem = categories.getOrNull(_curTypePosition.value ?: 0) ?: return null
        val categoryList = categoryItem.categoryList ?: return null
        return categoryList[position]?.categoryId
    }

    /**
     * Levels without a packGradeList are dropped. Each remaining level's selectedSet is seeded
     * with the recorded codes it contains. Example: record [A1, B2] and packGradeList [A1, A2]
     * give selectedSet {A1}.
     */
    fun loadLevelsData() {
        AppExecutors.getInstance().diskExecutor.execute {
            val sign = TimeUtil.currentTimeString()
            val dataStr = NetRequestTool.getNetRequestToolInstance().getRequest(
                sign,
                "",
                ApiUrls.searchEvaluationListUrl
            )
            val new = parseDataStr(dataStr)
            if (!TextUtil.isBlankOrNullString(new)) {
                val levelList =
                    Gson().fromJson<List<DeviceLevel>>(new, DeviceLevelListToken().type)
                        .filter { level ->
                            level.packGradeList != null
                        }
                levelList.forEach { level ->
                    val selectedSet = LinkedHashSet<String>()
                    this.selectedLevelInfoRecord.value?.let { record ->
                        selectedSet.addAll(
                            record.filter {
                                level.packGradeList!!.contains(it)
                            }
                        )
                    }
                    level.selectedSet = selectedSet
                }
                _levels.postValue(levelList)
            }
        }
    }

    fun loadQualityData() {
        AppExecutors.getInstance().diskExecutor.execute {
            val sign = TimeUtil.currentTimeString()
            val dataStr = NetRequestTool.getNetRequestToolInstance().getRequest(
                sign,
                "",
                ApiUrls.finenessUrl
            )
            val new = parseDataStr(dataStr)
            if (!TextUtil.isBlankOrNullString(new)) {
                // Posted as parsed; checked flags start as the server sent them.
                _qualities.postValue(Gson().fromJson(new, ScreenLevelListToken().type))
            }
        }

    }

    fun loadTypeData() {
        AppExecutors.getInstance().diskExecutor.execute {
            val sign = TimeUtil.currentTimeString()
            val dataStr = NetRequestTool.getNetRequestToolInstance().getRequest(
                sign,
                "",
                ApiUrls.searchCategoryListUrl
            )
            val new = parseDataStr(dataStr)
            // Categories with no children are dropped, so child index 0 exists for every kept
            // parent.
            if (!TextUtil.isBlankOrNullString(new)) {
                Gson().fromJson(new, SearchTypeData::class.java).run {
                    this.virtualCategoryList?.let { virtualCategoryList ->
                        val categories: List<VirtualCategory> =
                            virtualCategoryList.filter {
                                val categoryList = it.categoryList
                                categoryList != null && categoryList.isNotEmpty()
                            }
                        _types.postValue(categories)
                    }
                }
            }
        }
    }

    /**
     * The categoryId is appended to the URL. Brands that have a record get isSelectedAll and
     * curSelectedNum back, using the same count rule as recordSelectedModelInfo. Other brands keep
     * the server values.
     */
    fun loadBrandDataByCategoryId(
        categoryId: Int
    ) {
        AppExecutors.getInstance().diskExecutor.execute {
            val sign = TimeUtil.currentTimeString()
            val dataStr = NetRequestTool.getNetRequestToolInstance().getRequest(
                sign,
                "",
                ApiUrls.searchBrandListUrl + categoryId
            )
            val new = parseDataStr(dataStr)
            if (TextUtil.isBlankOrNullString(new)) {
                return@execute
            }
            Gson().fromJson(new, BrandInfo::class.java).run {
                this.brandList?.let { brands ->
                    val modelInfoMap = this@SearchDataVM.selectedModelInfoRecord.value
                    modelInfoMap?.let {
                        brands.forEach { brand ->
                            val modelInfoOfBrand = it[brand.brandId]
                            if (modelInfoOfBrand != null) {
                                brand.isSelectedAll = modelInfoOfBrand.productSelectAll
                                if (modelInfoOfBrand.productSelectAll) {
                                    brand.curSelectedNum =
                                        (brand.modelNum?.minus((modelInfoOfBrand.removerProductIdList?.size
                                            ?: 0)) ?: 0)
                                } else {
                                    brand.curSelectedNum =
                                        (modelInfoOfBrand.productIdList?.size?.toLong() ?: 0)
                                }
                            }
                        }
                    }
                    _brands.postValue(brands)
                }
            }
        }
    }

    /**
     * 拉取机型数据
     */
    private fun loadModelData(
        categoryId: Int,
        brandId: Int
    ) {
        // Only the first brand in the reply is used. Each series' models get their selection flags
        // from the record, then the series are flattened into models. With no brand or no series
        // list, an empty list is posted.
        AppExecutors.getInstance().diskExecutor.execute {
            val sign = TimeUtil.currentTimeString()
            val parames = "categoryId=$categoryId&brandId=$brandId"
            val dataStr =
                NetRequestTool.getNetRequestToolInstance().getRequest(
                    sign, "",
                    ApiUrls.searchSeriesProductListUrl + parames
                )
            val new = parseDataStr(dataStr)
            LogUtil.debug(TAG, "new result = $new")
            if (TextUtil.isBlankOrNullString(new)) {
                return@execute
            }
            val brandInfo = Gson().fromJson(new, BrandInfo::class.java)
            val firstBrand = brandInfo.brandList
            if (firstBrand.isNullOrEmpty()) {
                updateSerialsData(arrayListOf())
                return@execute
            }
            firstBrand[0].seriesList?.let { serialList ->
                serialList.forEach { serial ->
                    //填充双筛选型号数据
                    serial.modelList?.let { modelList ->
                        fillSelectedStatus(
                            firstBrand[0].brandId,
                            modelList
                        )
                    }
                }
                updateSerialsData(serialList)
                return@execute
            }
            updateSerialsData(arrayListOf())
        }
    }

    /**
     * 接收到模型数据后，检查双筛选选项中是否有我们未记录的机型数据，
     * 有 - 将已选择的机型id更新到对应的机型数据上
     */
    private fun fillSelectedStatus(integer: Int?, modelDataList: List<Model>) {
        // With no brandId or no record for the brand, the flags stay as parsed. In select-all mode
        // a model is selected unless it is excluded, so all are selected when the exclusion list
        // is null. In include mode a model is selected only if it is listed.
        if (integer == null) {
            return
        }
        val totalSelectedModels = _selectedModelInfoRecord.value ?: return
        val selectedModelInfo = totalSelectedModels[integer] ?: return
        if (selectedModelInfo.productSelectAll) {
            modelDataList.forEach {
                it.isSelected =
                    (selectedModelInfo.removerProductIdList?.contains(it.modelId) != true)
            }
            return
        }
        modelDataList.forEach {
            it.isSelected = (selectedModelInfo.productIdList?.contains(it.modelId) == true)
        }
    }

    fun loadModelDataMore() {
    }

    /**
     * Expects an envelope with code, message and data. A code other than "0000" shows the message
     * as a toast and returns "". A parse failure or missing field is caught, printed, and also
     * returns "".
     */
    private fun parseDataStr(srcStr: String): String {
        if (TextUtil.isBlankOrNullString(srcStr)) {
            return ""
        }
        try {
            val jsonObject = JSONObject(srcStr)
            if (jsonObject.getString("code") != "0000") {
                ToastUtils.showCenterToast(jsonObject.getString("message"))
                return ""
            }
            return jsonObject.getString("data")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 根据当前页码更新机型数据到_models中进行列表刷新
     */
    private fun updateModelsData(
        curModelPage: Int,
        modelDataList: List<Model>
    ) {
        // Page 1 replaces the list; later pages append to the current value.
        if (curModelPage == 1) {
            _models.postValue(modelDataList)
        } else {
            val mModelDataList = arrayListOf<Model>()
            _models.value?.let {
                mModelDataList.addAll(it)
            }
            mModelDataList.addAll(modelDataList)
            _models.postValue(mModelDataList)
        }

    }

    /**
     * Models become all series' models joined in series order, posted with the series themselves.
     */
    private fun updateSerialsData(serialList: List<Serial>) {
        val modelDataList = arrayListOf<Model>()
        serialList.forEach {
            it.modelList?.let { modelList ->
                modelDataList.addAll(
                    modelList
                )
            }
        }
        _models.postValue(modelDataList)
        _serials.postValue(serialList)
    }

    fun updateCurBrandPosition(position: Int) {
        _curBrandPosition.value = position
    }

    /**
     * 获取当前选中的规格等级，以字符串的形式返回详细的筛选参数
     */
    fun getSelectLevelListStr(): String {
        // Joins the level codes with commas and no trailing comma; "" when the params are null.
        return getToSearchDetailParams()?.evaluationLevelList?.joinToString(",") ?: ""
    }

    /**
     * Read-only views of the mutable fields above, for observers.
     */
    val types: LiveData<List<VirtualCategory>>
        get() = _types
    val curTypePosition: LiveData<Int>
        get() = _curTypePosition
    val curChildTypePosition: LiveData<Int>
        get() = _curChildTypePosition
    val brands: LiveData<List<Brand>>
        get() = _brands
    val serial: LiveData<List<Serial>>
        get() = _serials
    val curBrandPosition: LiveData<Int>
        get() = _curBrandPosition
    val models: LiveData<List<Model>>
        get() = _models
    val selectedModelInfoRecord: LiveData<HashMap<Int, SearchModelRequestBody>>
        get() = _selectedModelInfoRecord
    val levels: LiveData<List<DeviceLevel>>
        get() = _levels
    val selectedLevelInfoRecord: LiveData<List<String>>
        get() = _selectedLevelInfoRecord
    val qualities: LiveData<List<ScreenBrandForSearch.Level>>
        get() = _qualities
    val curSelectTagId: LiveData<Int>
        get() = _curSelectTagId
    val searchResultList: LiveData<List<Entrance>>
        get() = _searchResultList
    val startSearchStatus: LiveData<Boolean>
        get() = _startSearchStatus

    companion object {
        const val pageSize = 30
        private const val TAG = "SearchDataVM"
    }

}
