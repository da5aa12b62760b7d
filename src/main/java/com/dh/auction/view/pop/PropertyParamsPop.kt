/*
 * A drop-down popup lets the user tick attribute options in a non-scrolling list and type a price
 * range, then commits both on confirm. The draft state lives in the adapter's per-option
 * isSelected flags and in the two text fields. The committed state lives in selectedIds, highPrice
 * and lowPrice, and only the confirm handler writes it. Every showAsDropDown overload ends with
 * refreshState, which copies the committed state back into the flags and fields, so edits the user
 * did not confirm are gone on reopening. loadDataList fetches parameters for a house type, and
 * setDataList installs a list and drops the old selection.
 */
package com.dh.auction.view.pop

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PropertyFilterAdapter
import app.binding.PopPropertyParamsBinding
import app.popup.BaseDropDownPop
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
import com.dh.auction.R
import com.dh.auction.bean.PropertyParamsData
import com.dh.auction.bean.home.PropertyListBean.DataDTO
import com.dh.auction.bean.home.PropertyListBean.DataDTO.AttributeOptionListDTO
import com.dh.auction.retrofit.RequestUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 属性参数弹窗
 */
class PropertyParamsPop(context: Context) : BaseDropDownPop(context) {

    /**
     * Inflated without a parent and set as the popup's content in init.
     */
    private val binding: PopPropertyParamsBinding =
        PopPropertyParamsBinding.inflate(LayoutInflater.from(context))
    val itemCount: Int
        get() = adapter.itemCount

    /**
     * clearAll runs against the old list before setData replaces it. Then the height is resized
     * for the new item count. Committed prices are left as they were.
     */
    fun setDataList(dataList: ArrayList<DataDTO>?) {
        clearAll()
        adapter.setData(dataList)
        updateLayoutRatio()
    }

    val adapter: PropertyFilterAdapter by lazy { PropertyFilterAdapter(context, ArrayList()) }

    /**
     * 最高价
     */
    var highPrice: Long = -1
        /**
         * Only savePriceRange and resetPriceRange write this; -1 means no bound.
         */
        private set

    /**
     * 最低价
     */
    var lowPrice: Long = -1
        private set

    /**
     * 选中的参数ID
     */
    private val selectedIds: ArrayList<Int> = ArrayList()


    /**
     * Overwrites every draft flag from the committed ids. A ticked but unconfirmed option becomes
     * unticked here.
     */
    fun markSelectedOptions() {
        val dataList = adapter.dataList ?: return
        for (dto in dataList) {
            if (dto.attributeOptionList.isNotEmpty()) {
                for (dto2 in dto.attributeOptionList) {
                    dto2.isSelected = isOptionSelected(dto2)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 点击确认按钮后的回调
     */
    private var onConfirmListener: ((Int) -> Unit)? = null


    /**
     * A linear scan of the committed ids, matched by optionId.
     */
    fun isOptionSelected(option: AttributeOptionListDTO): Boolean {
        for (id in selectedIds) {
            if (id == option.optionId) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the live list itself, so a later saveSelection or clearAll changes what the caller
     * holds.
     */
    fun getSelectedIds(): ArrayList<Int> {
        return selectedIds
    }

    fun getSelectedIdsJson(): JSONArray {
        return JSONArray(selectedIds)
    }

    /**
     * Price bounds count only while the price area is visible.
     */
    fun hasSelection(): Boolean {
        return selectedIds.size > 0 || hasPriceInput()
    }




    /**
     * Uses 39% of the constraint parent's height when the list is empty and 88% otherwise.
     */
    fun updateLayoutRatio() {
        val params =
            binding.innerLayout.layoutParams as ConstraintLayout.LayoutParams? ?: return
        if (adapter.itemCount == 0) {
            params.matchConstraintPercentHeight = 0.39f
        } else {
            params.matchConstraintPercentHeight = 0.88f
        }
    }

    // 拦截内容区域的点击
    private fun onBlankClick(v: View?) {
    }

    /**
     * Counts the draft selection in the adapter, not the committed ids; three ticked options read
     * "确认(3)".
     */
    fun updateConfirmButton() {
        val count = adapter.selectedOptions.size
        binding.confirmButton.text = if (count > 0) "确认($count)" else "确认"
    }

    fun setListeners() {
        binding.rootLayout.setOnClickListener { this.onCloseClick(it) }
        // Giving the inner layout its own listener keeps taps inside the content from reaching the
        // root's close handler.
        binding.innerLayout.setOnClickListener { this.onBlankClick(it) }

        // The callback's three arguments are ignored; any toggle only relabels the confirm button.
        adapter.setListener { _: Int, _: Int, _: Boolean ->
            updateConfirmButton()
        }

        binding.cancelButton.setOnClickListener { this.onResetClick(it) }
        binding.confirmButton.setOnClickListener { this.onConfirmClick(it) }
    }

    /**
     * 关闭弹窗
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    init {
        setFocusable(true)
        setContentView(binding.root)

        // 禁止滚动
        binding.propertyRv.layoutManager = object : LinearLayoutManager(context) {
            // The list never scrolls vertically on its own.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.propertyRv.adapter = adapter


        binding.innerLayout.background = DrawableUtils.topRoundedSolid(Color.WHITE, 16)
        binding.cancelButton.background = AppCompatResources.getDrawable(context, R.drawable.shape_50_stroke_gray_cccccc)
        binding.cancelButton.text = "重置"

        setListeners()
    }

    /**
     * refreshState runs after super so that isShowing is already true when requestInputFocus
     * checks it. The two overloads below do the same.
     */
    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        refreshState()
    }

    override fun showAsDropDown(anchor: View, xOff: Int, yOff: Int) {
        super.showAsDropDown(anchor, xOff, yOff)
        refreshState()
    }

    override fun showAsDropDown(anchor: View, xOff: Int, yOff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xOff, yOff, gravity)
        refreshState()
    }



    /**
     * Restores flags, then fields, then focuses the minimum-price field.
     */
    fun refreshState() {
        markSelectedOptions()
        updatePriceInputs()
        requestInputFocus()
    }

    /**
     * A stored -1 shows as an empty field.
     */
    fun updatePriceInputs() {
        if (highPrice >= 0) {
            binding.maxPriceEt.setText(highPrice.toString())
        } else {
            binding.maxPriceEt.setText("")
        }

        if (lowPrice >= 0) {
            binding.minPriceEt.setText(lowPrice.toString())
        } else {
            binding.minPriceEt.setText("")
        }
    }

    /**
     * The keyboard is shown 500 ms after focus is requested, not at once.
     */
    fun requestInputFocus() {
        if (!this.isShowing) {
            return
        }
        if (isPriceVisible) {
            binding.minPriceEt.requestFocus()
            binding.minPriceEt.postDelayed(
                { this.showKeyboard() }, 500
            )
        }
    }

    /**
     * Failures are only printed, so a missing keyboard never crashes the popup.
     */
    fun showKeyboard() {
        try {
            val imm = binding.minPriceEt.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.minPriceEt, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val isPriceVisible: Boolean
        get() =// 价格输入区域是否可见
            binding.priceLt.visibility == View.VISIBLE

    fun hasPriceInput(): Boolean {
        return isPriceVisible && (highPrice >= 0 || lowPrice >= 0)
    }


    /**
     * Clears only the draft flags and the fields. The committed ids and prices stay until confirm
     * saves the cleared state.
     */
    private fun onResetClick(v: View) {
        clearSelection()
        clearPriceInputs()
    }

    /**
     * Checks the order only when both fields hold numbers. Min 500 with max 200 shows a toast and
     * keeps the popup open. Min 500 with an empty max passes.
     */
    private fun onConfirmClick(view: View) {
        // 如果在价格筛选状态
        if (isPriceVisible && inputHighPrice >= 0 && inputLowPrice >= 0) {
            // 比较最高价和最低价
            if (inputLowPrice > inputHighPrice) {
                ToastUtils.showCenterToast("最高价应大于最低价")
                return
            }
        }

        // Prices are saved from the fields even when the price area is hidden.
        saveSelection()
        savePriceRange()

        // The listener always receives 1.
        onConfirmListener?.invoke(1)
        dismiss()
    }

    /**
     * Replaces the committed ids with the adapter's currently flagged option ids.
     */
    fun saveSelection() {
        selectedIds.clear()
        selectedIds.addAll(adapter.selectedOptionIds)
    }

    /**
     * A blank or unparsable field stores -1.
     */
    fun savePriceRange() {
        highPrice = inputHighPrice
        lowPrice = inputLowPrice
    }

    /**
     * Unticks every option in every group and relabels the button.
     */
    fun clearSelection() {
        val dataList = adapter.dataList
        if (dataList != null) {
            for (dataDTO in dataList) {
                if (dataDTO.attributeOptionList != null) {
                    for (option in dataDTO.attributeOptionList) {
                        option.isSelected = false
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
        updateConfirmButton()
    }

    fun clearPriceInputs() {
        binding.maxPriceEt.setText("")
        binding.minPriceEt.setText("")
    }

    /**
     * Drops committed ids and draft flags. Prices are untouched; resetPriceRange handles those.
     */
    fun clearAll() {
        selectedIds.clear()
        clearSelection()
    }

    fun resetPriceRange() {
        highPrice = -1
        lowPrice = -1
        clearPriceInputs()
    }

    /**
     * Option names are taken from the committed ids, not the draft flags.
     */
    fun getSelectedOptionNames(): JSONArray {
        val result = JSONArray()
        val dataList = adapter.dataList ?: return result
        for (dto in dataList) {
            if (dto.attributeOptionList.isNotEmpty()) {
                for (dto2 in dto.attributeOptionList) {
                    if (isOptionSelected(dto2)) {
                        result.put(dto2.optionName)
                    }
                }
            }
        }
        return result
    }

    /**
     * Yields one group name per group that has at least one committed option.
     */
    val selectedItemNames: JSONArray
        get() {
            val result = JSONArray()
            val dataList = adapter.dataList
            if (dataList != null) {
                for (dataDTO in dataList) {
                    addSelectedItemName(dataDTO, result)
                }
            }
            return result
        }

    /**
     * Returns after the first match, so a group with several chosen options adds its itemName only
     * once.
     */
    fun addSelectedItemName(dataDTO: DataDTO, result: JSONArray) {
        if (dataDTO.attributeOptionList == null) return
        for (option in dataDTO.attributeOptionList) {
            if (isOptionSelected(option)) {
                result.put(dataDTO.itemName)
                return
            }
        }
    }

    /**
     * Blank gives -1. Text that toLong rejects, such as an overflowing number, throws and also
     * falls through to -1.
     */
    val inputHighPrice: Long
        get() {
            if (TextUtil.isBlankOrNullString(binding.maxPriceEt.text.toString())) {
                return -1
            }
            try {
                val lo = binding.maxPriceEt.text.toString().toLong()
                LogUtil.debug("PropertyPop", "getInputHighPrice = $lo")
                return lo
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return -1
        }

    val inputLowPrice: Long
        get() {
            if (TextUtil.isBlankOrNullString(binding.minPriceEt.text.toString())) {
                return -1
            }
            try {
                val lo = binding.minPriceEt.text.toString().toLong()
                LogUtil.debug("PropertyPop", "getInputLowPrice = $lo")
                return lo
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return -1
        }


    /**
     * Maps each group's itemName to an array of its committed option names. A group with two
     * chosen options yields an entry with a two-element array, and groups with none are omitted.
     */
    val selectedOptionsMap: JSONObject
        get() {
            val result = JSONObject()
            val dataList = adapter.dataList
            if (dataList != null) {
                for (dataDTO in dataList) {
                    val options = JSONArray()
                    if (dataDTO.attributeOptionList != null) {
                        for (option in dataDTO.attributeOptionList) {
                            if (isOptionSelected(option)) {
                                options.put(option.optionName)
                            }
                        }
                    }
                    if (options.length() > 0) {
                        result.put(dataDTO.itemName, options)
                    }
                }
            }
            return result
        }


    fun setOnConfirmListener(listener: ((Int) -> Unit)?) {
        onConfirmListener = listener
    }

    private var loadJob: Job? = null

    /**
     * A null callback still runs the request. Each call builds a new scope, and only the job in
     * loadJob can be cancelled by the next call.
     */
    fun loadDataList(houseType: Int, callback: ((PropertyParamsData) -> Unit)?) {
        // fetchParamsList is called from Main, and the callback runs on Main as well. A newer load
        // cancels one still under way, so a late answer for the category left cannot replace it.
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            val response = RequestUtil.fetchParamsList(houseType)
            callback?.invoke(response)
        }
    }

    companion object {
        /**
         * Equivalent to calling the constructor directly.
         */
        fun create(context: Context): PropertyParamsPop {
            return PropertyParamsPop(context)
        }
    }
}
