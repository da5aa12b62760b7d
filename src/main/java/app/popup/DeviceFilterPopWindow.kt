/*
 * A popup filter where the user picks a device category, brands and individual models, and then
 * confirms the choice. Tapping a first-level category loads its second-level types into
 * typeAdapter. Tapping a brand in brandAdapter loads that brand's serial list into the horizontal
 * serial strip and into the model list, which has a select-all row in front of it. Checked state
 * is kept by brandAdapter: edits stay in a working set, which is saved only by confirmSelection
 * and re-synced from the saved set by refreshSavedSelection. Scrolling the model list moves the
 * serial strip's selection to the serial on screen.
 */
package app.popup

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BidResultTypeAdapter
import app.adapter.BidResultTypeAdapter2
import app.adapter.DeviceBrandAdapter
import app.adapter.DeviceSerialAdapter
import app.adapter.DeviceSerialAdapter3
import app.adapter.DeviceSerialAdapter4
import app.adapter.SelectAllAdapter
import app.util2.ClickFilter
import app.util2.LogUtil
import app.util2.TextUtil
import com.bumptech.glide.Glide
import com.dh.auction.bean.ActivityRemind
import com.dh.auction.bean.home.ScreenBrandForSearch
import com.dh.auction.bean.home.ScreenBrandForSearch.Brand
import com.dh.auction.bean.home.ScreenForSearch.TypeBean
import com.dh.auction.bean.home.ScreenForSearch.TypeVirBean
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.issue.QuickIssueActivity
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

internal class DeviceFilterPopWindow(context: Context) : DeviceFilterPopup(context) {
    /**
     * Type picks from typeAdapter reach the caller only when this is non-null; otherwise
     * onTypeSelected(bean) ignores them and leaves the flags unchanged.
     */
    private var listener: BidResultTypeAdapter.OnTypeSelectedListener? = null
    private val typeVirAdapter = BidResultTypeAdapter2()
    private val typeAdapter: BidResultTypeAdapter = BidResultTypeAdapter()
    private val brandAdapter: DeviceBrandAdapter = DeviceBrandAdapter()
    private val serialAdapter: DeviceSerialAdapter = DeviceSerialAdapter()
    private val serialPopAdapter: DeviceSerialAdapter3 = DeviceSerialAdapter3()
    private val modelAdapter: DeviceSerialAdapter4 = DeviceSerialAdapter4()
    private val checkAllAdapter: SelectAllAdapter = SelectAllAdapter()
    /**
     * Holds a category id from typeAdapter.getCurrentCategoryId, not a list index;
     * getSelectedVirType looks it up by id.
     */
    var selectedTypePosition = -1
        private set
    private var resetOnDismiss = true
    private var hasPendingChange = false
    private var typeSelected = false
    private var checkAll = true
    /**
     * Counts the working checks, so three checked models give "确认(3个)"; with zero the plain label
     * is restored. The select-all row is then refreshed to match.
     */
    private fun updateConfirmButtonText() {
        val checkedModelCount: Int = brandAdapter.getCheckedModelCount()
        if (checkedModelCount > 0) {
            binding.confirmButton.text = "确认(" + checkedModelCount + "个)"
        } else {
            binding.confirmButton.setText("确认")
        }
        updateCheckAllState()
    }

    // 1: all models checked, 0: not all checked, -1: no models shown
    private fun updateCheckAllState() {
        // Uses modelAdapter's count alone, so the select-all row of the ConcatAdapter is not
        // counted.
        if (modelAdapter.getItemCount() > 0) {
            checkAllAdapter.setSelectedCount(if (modelAdapter.isAllChecked()) 1 else 0)
        } else {
            checkAllAdapter.setSelectedCount(-1)
        }
    }

    val selectedBrandArray: JSONArray
        get() = brandAdapter.getBrandIdsJson()
    val selectedBrandSummary: String
        get() = brandAdapter.getBrandNamesString()

    val selectedType: TypeBean?
        get() = typeAdapter.getSelectedBean()
    val selectedCategory: String?
        get() {
            val bean = selectedType
            // Returns an empty string rather than null when no type is selected.
            return if (bean == null) "" else bean.category
        }
    val selectedSerialArray: JSONArray
        get() = brandAdapter.getSavedModelIdsJson()
    val selectedSerialSummary: String
        get() = brandAdapter.getSavedModelNamesString()

    val selectedCount: Int
        get() = brandAdapter.getSavedModelCount()

    private fun onTypeSelected(bean: TypeBean) {
        if (listener != null) {
            // Only the first type pick after a show clears resetOnDismiss and sets typeSelected,
            // so a later refreshSavedSelection still re-syncs once.
            if (resetOnDismiss) {
                resetOnDismiss = false
                typeSelected = true
            }
            listener!!.onTypeSelected(bean)
            setBottomBarVisible(true)
        }
    }

    /**
     * Code 1 clears the working checks and code 2 confirms; any other code does nothing.
     */
    override fun onTypeSelected(type: Int) {
        when (type) {
            1 -> clearSelection()
            2 -> confirmSelection()
            else -> {}
        }
    }

    fun clearSelection() {
        // Unchecks everything in the working set; resetSelection instead restores the working set
        // from the saved one.
        brandAdapter.clearChecked()
        modelAdapter.refresh()
        updateConfirmButtonText()
    }

    fun resetSelection() {
        brandAdapter.syncCheckedState()
        modelAdapter.refresh()
        updateConfirmButtonText()
    }

    private fun onModelSelectionChanged() {
        brandAdapter.refreshList()
        updateConfirmButtonText()
    }

    fun confirmSelection() {
        // Saves and reports through setButtonClick(2) in every case except when hasPendingChange
        // is true and no model is checked. The popup is dismissed either way.
        if (!hasPendingChange || brandAdapter.getCheckedModelCount() != 0) {
            brandAdapter.saveCheckedBrands()
            val id: Int = typeAdapter.getCurrentCategoryId()
            if (id != selectedTypePosition) {
                selectedTypePosition = id
            }
            setButtonClick(2)
        }
        popDismiss()
    }

    override fun shouPop(view: View?) {
        super.shouPop(view)
        // Setting resetOnDismiss before refreshSavedSelection makes every show re-sync the working
        // checks from the saved set, which drops edits that were never confirmed.
        resetOnDismiss = true
        typeSelected = false
        refreshSavedSelection()
        setShow()
    }

    fun setCheckAll(t: Boolean) {
        checkAll = t
        // When false, both serial strips are hidden, the model list is collapsed and the
        // select-all row loses its header margin.
        binding.serialRecycler.visibility = if (t) View.VISIBLE else View.GONE
        binding.serialPopRecycler.visibility = if (t) View.VISIBLE else View.GONE
        LogUtil.debug("DeviceCheckAllAdapter", "set:" + checkAll)
        modelAdapter.setExpanded(checkAll)
        checkAllAdapter.setHasHeaderMargin(checkAll)
    }

    fun setVirTypeList(list: List<TypeVirBean>?, selectedId: Int) {
        typeVirAdapter.setTypeData(list, selectedId)
        // The position is read back from typeAdapter, not taken from selectedId. The category row
        // is hidden unless there are at least two categories.
        selectedTypePosition = typeAdapter.getCurrentCategoryId()
        binding.oneTypeRecycler.visibility =
            if (list != null && list.size > 1) View.VISIBLE else View.GONE
    }

    fun setBrandList(brands: List<Brand>?) {
        // A new brand list needs the saved checks re-applied, subject to the flags, and the arrow
        // group re-checked after layout.
        brandAdapter.setBrands(brands)
        refreshSavedSelection()
        updateArrowVisibility()
    }

    fun getSavedModelNames(): List<String> {
        return brandAdapter.getSavedModelNameList()
    }

    fun getSelectedVirType(): TypeBean? {
        return typeVirAdapter.findTypeById(selectedTypePosition)
    }

    fun setOnTypeSelectListener(listener: BidResultTypeAdapter.OnTypeSelectedListener?) {
        this.listener = listener
    }

    private fun onTypeClicked(list: List<TypeBean>, position: Int) {
        typeAdapter.setData(list, position)
        val itemCount: Int = typeAdapter.getItemCount()
        LogUtil.debug("DeviceFilterPopWindow", "onVirTypeClick typeCount = " + itemCount)
        // Runs on a post so the count is applied after typeAdapter's new data; zero or one
        // second-level item hides the strip.
        binding.twoTypeRecycler.post(Runnable {
            if (itemCount <= 1) {
                binding.twoTypeRecycler.setVisibility(View.GONE)
            } else {
                binding.twoTypeRecycler.setVisibility(View.VISIBLE)
            }
        })
    }

    private fun refreshSavedSelection() {
        // typeSelected is consumed here, so a type pick causes at most one extra re-sync.
        if (resetOnDismiss || typeSelected) {
            typeSelected = false
            brandAdapter.syncCheckedState()
            modelAdapter.refresh()
            updateConfirmButtonText()
        }
    }

    private fun updateArrowVisibility() {
        val recycler = binding.serialRecycler
        // Posting waits for layout so canScrollHorizontally reflects the new serials. If the strip
        // fits in both directions the arrow group is made INVISIBLE, which keeps its space.
        recycler.post {
            if (!recycler.canScrollHorizontally(-1) && !recycler.canScrollHorizontally(1)) {
                binding.moreGroup.visibility = View.INVISIBLE
            } else {
                binding.moreGroup.visibility = View.VISIBLE
            }
        }
    }

    // Loads the activity banner and shows it once it arrives
    private fun setShow() {
        // fetchBannerAsync suspends, and its result is applied on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            setBannerRemind(QuickIssueActivity.fetchBannerAsync(1, 2))
        }
    }

    private fun setBannerRemind(remind: ActivityRemind?) {
        // The popup may have closed before the fetch finished, so a late result is dropped. A
        // blank or null picture URL hides the banner.
        if (!isShowing) {
            return
        }
        val bannerImage = binding.bannerImage
        var show = false
        if (!TextUtil.isBlankOrNullString(remind?.pictureUrl)) {
            show = true
            Glide.with(bannerImage)
                .load(remind?.pictureUrl)
                .into(binding.bannerImage)
            LogUtil.debug("updateBanner", "mActivityRemind?.pictureUrl = " + remind?.pictureUrl)
            bannerImage.setOnClickListener(View.OnClickListener {
                // The click handler uses mContext as a FragmentActivity to start the web page.
                openWebPage(mContext as FragmentActivity, remind?.url, false)
            })
        }
        bannerImage.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun openWebPage(
        activity: FragmentActivity?,
        url: String?,
        mIsShowStatusBar: Boolean
    ) {
        if (activity == null) {
            return
        }
        // Starts TsNoTitleWebViewActivity only when ClickFilter.isClickAllowed returns true,
        // passing the URL, status-bar flag, empty name and title-layout flag as extras.
        if (ClickFilter.isClickAllowed()) {
            val intent = Intent(activity, TsNoTitleWebViewActivity::class.java)
            intent.putExtra("Web_Url", url)
            intent.putExtra("is_show_status_bar", mIsShowStatusBar)
            intent.putExtra("name", "")
            intent.putExtra("is_show_title_layout", true)
            activity.startActivity(intent)
        }
    }
    /**
     * The serial strip and the serial popup list are linked through bindAdapter, so one serial
     * list drives both.
     */
    init {
        typeVirAdapter.attachRecyclerView(binding.oneTypeRecycler)
        typeAdapter.setRecyclerView(binding.twoTypeRecycler)
        serialPopAdapter.attachRecyclerView(binding.serialPopRecycler)
        serialAdapter.attachRecyclerView(binding.serialRecycler)
        serialAdapter.bindAdapter(serialPopAdapter)
        binding.modelRecycler.layoutManager = LinearLayoutManager(mContext)
        // The select-all row takes position 0, so serial i of modelAdapter sits at concat position
        // i + 1.
        binding.modelRecycler.adapter = ConcatAdapter(checkAllAdapter, modelAdapter)
        binding.brandRecycler.layoutManager = LinearLayoutManager(mContext)
        binding.brandRecycler.adapter = (brandAdapter)
        typeVirAdapter.setListener { list, id ->
            onTypeClicked(
                list,
                id
            )
        }
        typeAdapter.setOnTypeSelectedListener { onTypeSelected(it) }
        serialAdapter.setOnSerialSelectedListener { pos: Int, serial: ScreenBrandForSearch.Serial ->
            setListExpanded(false)
            // The list first jumps to its end, which puts the target row above the viewport. The
            // posted scroll to pos + 1 then brings it back to the top edge, and the + 1 skips the
            // select-all row.
            binding.modelRecycler.scrollToPosition(serialAdapter.getItemCount())
            binding.modelRecycler.post(Runnable { binding.modelRecycler.scrollToPosition(pos + 1) })
        }
        brandAdapter.setListener { brand ->
            serialAdapter.setSerials(brand.serialList)
            modelAdapter.setSerials(brand.serialList)
            setListExpanded(false)
            updateCheckAllState()
            updateArrowVisibility()
        }
        checkAllAdapter.setOnItemSelected { sel: Int ->
            modelAdapter.toggleAll()
            brandAdapter.refreshList()
            updateConfirmButtonText()
        }
        modelAdapter.setSerialClickListener { serial: ScreenBrandForSearch.Serial, pos: Int ->
            onModelSelectionChanged()
        }
        modelAdapter.setModelCheckedListener { serialPos: Int, serialBean: ScreenBrandForSearch.Serial, model: ScreenBrandForSearch.Model?, modelPos: Int ->
            onModelSelectionChanged()
        }
        binding.modelRecycler.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                LogUtil.debug("DeviceFilterPopWindow", "newState = " + newState)
                // Syncs when scrolling stops and also during a scroll whose vertical step is over
                // 10 px, so slow drags do not update the strip.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onModelListScrolled(binding.modelRecycler)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (abs(dy) > 10) onModelListScrolled(binding.modelRecycler)
            }
        })
    }

    private fun onModelListScrolled(recyclerView: RecyclerView) {
        val count: Int = modelAdapter.getItemCount()
        val currentPos = findCurrentPosition(recyclerView, count)
        LogUtil.debug("DeviceFilterPopWindow", "currentPosition = $currentPos")
        if (currentPos >= 0) {
            // findCurrentPosition returns a concat position; subtracting 1 removes the select-all
            // row, and the result is kept at 0 or above.
            serialAdapter.selectSilently(maxOf(currentPos - 1, 0))
        }
    }

    companion object {
        /**
         * Walks positions 0 through count and finds the first laid-out row whose top on screen is
         * at or below the list's top. It returns the row before that one, which is the row
         * covering the top edge. Example: parent top 150, row 0 at 100 and row 1 at 180 give 0.
         * Rows with no view are skipped, reaching count gives -1, and exceptions give -1.
         */
        fun findCurrentPosition(recyclerView: RecyclerView, count: Int): Int {
            try {
                val manager = recyclerView.layoutManager as LinearLayoutManager?
                if (manager == null || count < 0) return -1
                var i = 0
                while (true) {
                    LogUtil.debug("DeviceFilterPopWindow", "parentTop = i = $i + count = $count")
                    val firstView: View? = manager.findViewByPosition(i)
                    if (null == firstView) {
                        LogUtil.debug("DeviceFilterPopWindow", "parentTop = i null = $i")
                    } else {
                        recyclerView.getLocationOnScreen(locationBuffer)
                        val parentTop: Int = locationBuffer.get(1)
                        firstView.getLocationOnScreen(locationBuffer)
                        val firstTop: Int = locationBuffer.get(1)
                        LogUtil.debug(
                            "DeviceFilterPopWindow",
                            "parentTop = " + parentTop + " + childTop = " + firstTop + " + i = " + i + " + " + count
                        )
                        if (firstTop >= parentTop) {
                            // When row 0 is already fully visible there is no earlier row, so 0 is
                            // returned.
                            return if (i == 0) 0 else i - 1
                        }
                    }
                    if (i == count) return -1
                    i++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return -1
        }

        /**
         * A single buffer shared by every instance is reused for both screen-location reads.
         */
        private val locationBuffer = IntArray(2)
    }
}
