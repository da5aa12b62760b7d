/*
 * A drop-down popup for picking attribute options, grouped under item names, from the list held in
 * its adapter; confirmed picks are reported as option IDs and names. Selection lives in two
 * places: the isSelected flag on each option, which the adapter changes as the user taps, and
 * selectedIds, which changes only on confirm, setTeamIDsList or reset. Showing the popup through
 * any showAsDropDown overload copies selectedIds back onto the flags, so picks left unconfirmed at
 * dismiss are undone. All name and JSON getters read selectedIds, so they return the last
 * confirmed state.
 */
package com.dh.auction.view.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PropertyFilterAdapter
import app.binding.PopPropertyBinding
import app.popup.BaseDropDownPop
import app.util2.DrawableUtils
import app.util2.LogUtil
import com.dh.auction.R
import com.dh.auction.bean.home.PropertyListBean
import com.dh.auction.bean.home.PropertyListBean.DataDTO
import com.dh.auction.ui.activity.fixedprice.SearchByFixedPriceVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class PropertyPop(context: Context) : BaseDropDownPop(context) {

    /**
     * Receives 1 when the confirm button is tapped; no other value is passed here.
     */
    private var onSelectionChanged: ((type: Int) -> Unit)? = null
    val pAdapter: PropertyFilterAdapter by lazy { PropertyFilterAdapter(context, ArrayList()) }

    // 在类里定义一个全局变量，用于临时缓存
    val selectedIds = ArrayList<Int>()

    private val binding = PopPropertyBinding.inflate(LayoutInflater.from(context))

    companion object {
        fun createPop(context: Context): PropertyPop {
            return PropertyPop(context)
        }
    }

    init {
        contentView = binding.root

        binding.propertyRv.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = true
        }
        binding.propertyRv.adapter = pAdapter


        binding.titleTv.text = "当前选择机型"
        binding.tipTv.text = "请选择单个机型后再选择属性"
        // Both the model row and the tip start hidden until showHint picks one of them.
        binding.modelLt.isVisible = false
        binding.tipTv.isVisible = false

        binding.innerLayout.background = DrawableUtils.topRoundedSolid(-1, 16)
        binding.cancelButton.background = AppCompatResources.getDrawable(
            context,
            R.drawable.shape_50_stroke_gray_cccccc
        )
        // Reset only clears the flags, so if the popup is dismissed without confirming, the cached
        // IDs come back the next time it is shown.
        binding.cancelButton.text = "重置"

        bindListeners()
    }

    /** 绑定点击和选择事件 */
    fun bindListeners() = binding.run {
        // Taps outside innerLayout dismiss the popup; innerLayout's empty listener keeps taps
        // inside it from reaching rootLayout.
        rootLayout.setOnClickListener {
            dismiss()
        }
        innerLayout.setOnClickListener {
            // 吞掉点击事件，防止穿透
        }
        // Any selection change in the adapter recounts the selected options for the confirm label.
        pAdapter.setListener { _, _, _ ->
            updateConfirmButton()
        }
        cancelButton.setOnClickListener {
            clearSelection()
        }
        confirmButton.setOnClickListener {
            // The IDs are cached before the listener runs, so a listener that calls the getters
            // sees the new selection.
            cacheSelectedIds()
            onSelectionChanged?.let {
                it(1)
            }
            dismiss()
        }
    }

    fun updateConfirmButton() = binding.run {
        val count = pAdapter.getSelectedOptions().size
        // For example, three selected options give "确认(3)", and none gives the plain label.
        confirmButton.text = if (count > 0) "确认($count)" else "确认"
    }

    fun refreshSelection() {
        val dataList = pAdapter.dataList ?: return
        for (dto in dataList) {
            if (dto.attributeOptionList.isNotEmpty()) {
                for (opt in dto.attributeOptionList) {
                    // The flags are rebuilt from the cache, not kept from the last taps.
                    opt.isSelected = isOptionSelected(opt)
                }
            }
        }
        // Redraws every row, since any option in any group may have changed.
        pAdapter.notifyDataSetChanged()
    }

    fun setTeamIDsList(teamList: List<Int>?) {
        LogUtil.debug("PropertyFilterPopWindow", "设置缓存--setTeamIDsList:$teamList")
        selectedIds.clear()
        // A null or empty list returns after clearing the cache and leaves the option flags
        // unchanged.
        if (teamList.isNullOrEmpty()) {
            return
        }
        val dataList = pAdapter.dataList
        for (dto in dataList) {
            for (opt in dto.attributeOptionList) {
                // For teamList [5, 9], only options with ID 5 or 9 are marked and all others are
                // unmarked; the views are not redrawn here but on the next show.
                opt.isSelected = isOptionInList(opt, teamList)
            }
        }
        // The cache is rebuilt from the adapter, not copied from teamList.
        cacheSelectedIds()
        LogUtil.debug(
            "PropertyFilterPopWindow",
            "setTeamIDsList: teamList = $selectedIds \n- $teamList \n- $dataList"
        )
    }

    /** 缓存已选ID列表 */
    fun cacheSelectedIds() {
        // Replaces the cache rather than merging into it.
        selectedIds.clear()
        selectedIds.addAll(pAdapter.getSelectedOptionIds())
    }

    /** 重置 */
    fun clearSelection() {
        val dataList = pAdapter.dataList
        dataList?.forEach { dto ->
            dto.attributeOptionList?.forEach { opt ->
                opt.isSelected = false

            }
        }
        pAdapter.notifyDataSetChanged()
        updateConfirmButton()
    }

    fun reset() {
        // Unlike clearSelection, this also empties the cache, so the cleared state survives the
        // next show.
        selectedIds.clear()
        clearSelection()
    }


    /** 获取已选 itemName 列表 */
    fun getSelectedItemNames(): JSONArray {
        val selectedArray = JSONArray()
        val dataList = pAdapter.dataList
        dataList.forEach { addItemNameIfSelected(it, selectedArray) }
        return selectedArray
    }

    private fun addItemNameIfSelected(dto: DataDTO, selectedArray: JSONArray) {
        dto.attributeOptionList?.forEach { opt ->
            if (isIdSelected(opt.optionId)) {
                selectedArray.put(dto.itemName)
                // Stops at the first selected option, so each itemName is added at most once, even
                // when several of its options are chosen.
                return
            }
        }
    }

    fun toJsonArray(): JSONArray {
        // For a cache of [5, 9] this gives the JSON array [5,9].
        return JSONArray(selectedIds)
    }

    /** 获取按 itemName 分组的已选 optionName */
    fun getSelectedOptionsJson(): JSONObject {
        val jsonObject = JSONObject()
        val dataList = pAdapter.dataList
        dataList.forEach { dto ->
            val optionArray = JSONArray()
            dto.attributeOptionList?.forEach { opt ->
                if (isIdSelected(opt.optionId)) optionArray.put(opt.optionName)
            }
            // Items with no selected option are left out, so only groups with picks appear, e.g.
            // one key holding ["A", "B"].
            if (optionArray.length() > 0) jsonObject.put(dto.itemName, optionArray)
        }
        return jsonObject
    }

    /** 获取已选 optionName 列表 */
    fun getSelectedOptionNames(): ArrayList<String> {
        val selectedArray = ArrayList<String>()
        val dataList = pAdapter.dataList
        dataList.forEach { dto ->
            dto.attributeOptionList?.forEach { opt ->
                if (isIdSelected(opt.optionId)) selectedArray.add(opt.optionName)
            }
        }
        return selectedArray
    }

    /** 判断 ID 是否已选 */
    private fun isIdSelected(optionId: Int): Boolean {
        return selectedIds.any { it == optionId }
    }

    /** 判断 ID 是否在已选列表 */
    private fun isOptionSelected(option: DataDTO.AttributeOptionListDTO) =
        selectedIds.contains(option.optionId)

    /** 判断 optionId 是否在给定列表中 */
    private fun isOptionInList(option: DataDTO.AttributeOptionListDTO, teamList: List<Int>): Boolean {
        // The loop does not break early: every comparison is logged, and the result is true if any
        // ID matches.
        var isContainModelList = false
        for (teamID in teamList) {
            LogUtil.debug(
                "PropertyFilterPopWindow",
                "isContainModelList = ${option.optionId} - $teamID"
            )
            if (option.optionId == teamID) {
                isContainModelList = true
            }
        }
        return isContainModelList
    }

    /** 加载属性列表数据 */
    fun loadDataList(type: Int, onLoaded: ((PropertyListBean) -> Unit)?) {
        // The list is fetched on an IO worker; onLoaded gets it on the main thread, as it fills views.
        CoroutineScope(Dispatchers.Main).launch {
            // The main-thread coroutine waits here while the IO dispatcher runs the fetch.
            val list = withContext(Dispatchers.IO) { SearchByFixedPriceVM.getPropertyListStaticScope(type) }
            // With a null callback the fetch still runs, but its result is dropped.
            onLoaded?.let { it(list) }
        }
    }

    /** 设置数据源并重置 */
    fun setDataList(list: ArrayList<DataDTO>?) {
        // The old list is cleared and the cache emptied before the new list goes in, so no
        // selection carries over.
        reset()
        pAdapter.setData(list)
    }

    fun showHint(hint: String?) {
        // With no hint, the tip asking for a single model is shown instead of the model row.
        if (hint.isNullOrEmpty()) {
            binding.modelLt.visibility = View.GONE
            binding.tipTv.visibility = View.VISIBLE
        } else {
            binding.modelLt.visibility = View.VISIBLE
            binding.contentTv.text = hint
            binding.tipTv.visibility = View.GONE
        }
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        // Each overload resyncs the flags only after super has shown the popup.
        onShown()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        onShown()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        onShown()
    }

    fun onShown() {
        // 每次显示时刷新数据状态
        refreshSelection()
    }

    fun setOnSelectionListener(listener: ((type: Int) -> Unit)?) {
        // Passing null removes the listener, and confirming then only caches and dismisses.
        this.onSelectionChanged = listener
    }
}
