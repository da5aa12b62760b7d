/*
 * Shows an in-window picker for device types, categories, brands and models, built on two
 * SearchDataVM instances: an application-scoped one holding the committed search and an
 * activity-scoped working copy that every observer here listens to. Picks flow down a chain: a
 * type position fills the category row, a category position loads brands, a brand list resets the
 * brand position to 0, and a brand position loads the first model page, whose serial data fills
 * both the model list and the side index. Confirm writes the working copy into the application
 * model and starts a search, while cancel calls copyModelValue the other way. The dismissing flag,
 * set by cancelSelection and cleared by show, keeps that copy-back from starting new loads. show
 * and removeFromParent add and remove the root view with transitions.
 */
package app.search.popup

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.search.Brand
import com.dh.auction.bean.search.Category
import com.dh.auction.bean.search.SearchModelRequestBody
import com.dh.auction.bean.search.Serial
import com.dh.auction.bean.search.VirtualCategory
import com.dh.auction.ui.activity.search.SearchDataVM
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import listener.LoadMoreHelper
import kotlin.jvm.internal.FunctionAdapter
import kotlin.math.abs
import app.adapter.SerialAdapter
import app.adapter.SerialIndexAdapter
import app.adapter.SerialIndexAdapter2
import app.adapter.SelectAllAdapter
import app.search.adapter.BrandAdapter
import app.search.adapter.CategoryAdapter
import app.search.adapter.VirtualCategoryAdapter
import app.util2.LogUtil
import app.util2.ToastUtils
import app.util2.ShadowBitmapUtils
import app.binding.SelectModelBinding
import app.popup.DeviceFilterPopWindow

/**
 * 选择品牌机型的弹出视图
 */
@SuppressLint("NotifyDataSetChanged")
class SelectModelPopView(private val activity: AppCompatActivity) :
    View.OnClickListener {
    /**
     * Scoped to the BaseApplication, so the instance is shared beyond this activity; confirm
     * writes into it and cancel reads from it.
     */
    private val appViewModel: SearchDataVM = ViewModelProvider(activity.applicationContext as BaseApplication)
        .get(SearchDataVM::class.java)
    /**
     * Activity-scoped working copy; all LiveData observed below belongs to this instance, so
     * unconfirmed picks stay here.
     */
    private val viewModel: SearchDataVM =
        ViewModelProvider(activity).get(SearchDataVM::class.java)
    /**
     * Set by resetSelection (type or category change, clear button) and cleared by
     * cancelSelection; when true, confirm clears the application model's select tags before
     * copying.
     */
    private var clearOnConfirm = false
    val binding: SelectModelBinding = SelectModelBinding.inflate(LayoutInflater.from(activity))
    var typeAdapter: VirtualCategoryAdapter? = null
    var brandAdapter: BrandAdapter? = null
    val categoryAdapter = CategoryAdapter(ArrayList<Category?>())
    /**
     * Attached to the model list as a scroll listener; its reset is called whenever a brand's
     * first page is requested.
     */
    private val loadMoreHelper: LoadMoreHelper = LoadMoreHelper().apply {
        setOnLoadMore { viewModel.loadModelDataMore() }
        // The predicate is false only when the count is one more than a multiple of 30, e.g. 31
        // gives 31 % 30 = 1 (false) while 45 gives 15 (true).
        setNoMoreCondition { totalItemCount -> totalItemCount % 30 != 1 }
    }
    private var headerAdapter: SelectAllAdapter? = null
    private var modelAdapter: SerialAdapter? = null
    private var serialAdapter: SerialIndexAdapter? = null
    private var serialPopAdapter: SerialIndexAdapter2? = null
    /**
     * While true, the child type and brand position observers only move highlights and skip
     * loading brands or models.
     */
    private var dismissing = false
    val isAttached: Boolean
        get() = binding.root.parent != null

    /**
     * Observers are registered first, and observeViewModel ends by copying from the application
     * model, so they receive the committed state once the activity is started.
     */
    init {
        observeViewModel()
        // Shadow strip as wide as the screen and 8dp tall, drawn once into a bitmap background.
        binding.horizontalShadow.background = BitmapDrawable(
            activity.resources,
            ShadowBitmapUtils.createShadowRoundRect(
                activity.resources.displayMetrics.widthPixels,
                DimensionUtils.dpToPxInt(8),
                0f,
                DimensionUtils.dpToPxInt(10).toFloat(),
                0f,
                DimensionUtils.dpToPxInt(8).toFloat(),
                0x0D000000,
                Color.TRANSPARENT
            )
        )
        binding.typesRecycler.addItemDecoration(TypeItemDecoration())
        binding.childTypesRecycler.apply {
            // A new category clears every selection before its position changes, so counts from
            // the old category never carry over.
            categoryAdapter.setOnItemSelectedListener {
                resetSelection()
                viewModel.updateCurChildTypePosition(it)
                binding.modelSelectView.setMoreExpanded(false)
            }
            adapter = categoryAdapter
        }
        binding.childTypesRecycler.addItemDecoration(BrandItemDecoration())
        binding.modelSelectView.rvModel.addOnScrollListener(loadMoreHelper)
        binding.darkBg.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.clearSelectButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        // The header sits before the models in the ConcatAdapter, so model rows in rvModel are one
        // position later than in modelAdapter; the +1 and -1 in the scroll code come from this.
        headerAdapter = SelectAllAdapter()
        // Model selection changes are reported to the header so its select-all state can follow.
        modelAdapter = SerialAdapter().also { it.setSelectionListener(headerAdapter) }
        binding.modelSelectView.rvModel.apply {
            adapter = ConcatAdapter(headerAdapter, modelAdapter)
        }
        binding.modelSelectView.rvModel.itemAnimator = null
        // Select all flips every model in modelAdapter, then records the result like a single
        // click.
        headerAdapter?.setOnItemSelected {
            modelAdapter?.toggleAll()
            recordSelection()
        }
        modelAdapter?.setOnModelClickListener { _, _, _, _ ->
            recordSelection()
        }
        modelAdapter?.setOnSerialClickListener { _, _ ->
            recordSelection()
        }
        // The side index drives the popup index adapter and scrolls the model list through
        // SerialClickHandler.
        serialAdapter = SerialIndexAdapter().also { it.attachTo(binding.modelSelectView.rvSerialIndex) }
        serialPopAdapter = SerialIndexAdapter2().also { binding.modelSelectView.rvSerialIndexPop.adapter = it }
        serialAdapter?.apply {
            setListener(serialPopAdapter)
            setSelectionListener(SerialClickHandler(binding, this@SelectModelPopView))
        }
        // setOnScrollListener keeps a single listener apart from those added with
        // addOnScrollListener, so loadMoreHelper still gets scroll events too.
        binding.modelSelectView.rvModel.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                LogUtil.debug("SelectModelPopView", "newState = $newState")
                // Idle state catches the final position after a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onModelListScrolled(binding.modelSelectView.rvModel)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Small scroll steps of 10px or less are ignored to avoid recomputing the index on
                // every tiny move.
                if (abs(dy) > 10) {
                    onModelListScrolled(binding.modelSelectView.rvModel)
                }
            }
        })
    }

    /**
     * Marks the confirm to clear tags, drops the recorded model info, zeroes every brand's
     * select-all flag and count, then clears model checks.
     */
    private fun resetSelection() {
        clearOnConfirm = true
        viewModel.clearSelectedModelInfoRecord()
        brandAdapter?.let { adapter ->
            adapter.brands.forEach { brand ->
                brand.isSelectedAll = false
                brand.curSelectedNum = 0
            }
            adapter.notifyDataSetChanged()
        }
        modelAdapter?.clearSelection()
    }

    /**
     * Does nothing when not attached; otherwise the removal is animated with the default
     * transition on the parent.
     */
    fun removeFromParent() {
        if (binding.root.parent != null) {
            val parent = binding.root.parent as ViewGroup
            TransitionManager.beginDelayedTransition(parent)
            parent.removeView(binding.root)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping outside or close discards working picks before removing the view.
            R.id.dark_bg, R.id.btn_close -> {
                cancelSelection()
                removeFromParent()
            }

            R.id.btn_clear_select -> {
                // The text is set directly as well, in case the record observer does not fire.
                resetSelection()
                binding.confirmButton.text = "确认"
            }

            R.id.btn_confirm -> {
                // A null or empty record blocks confirming; tracking is called before the early
                // return because the call at the end would be skipped.
                val selectedModelInfoRecord = viewModel.selectedModelInfoRecord.value as Map<Int, SearchModelRequestBody>?
                if (selectedModelInfoRecord == null || selectedModelInfoRecord.isEmpty()) {
                    ToastUtils.showToast("请选择品牌机型")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (clearOnConfirm) {
                    appViewModel.clearSelectTag()
                }
                // Copies the working picks into the application model, then searches with them.
                appViewModel.copyModelValue(viewModel)
                appViewModel.getSearchResultData()
                removeFromParent()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun observeViewModel() {
        viewModel.types.observe(
            activity,
            LiveDataObserverAdapter { o: Any? ->
                val data = o as MutableList<VirtualCategory>
                // Each emission builds a new type adapter; the category row is kept and only
                // refilled.
                val adapter = VirtualCategoryAdapter(data, true)
                adapter.setOnItemSelectedListener {
                    viewModel.updateCurTypePosition(it)
                    binding.typesRecycler.smoothScrollToPosition(it)
                    resetSelection()
                    binding.modelSelectView.setMoreExpanded(false)
                }
                typeAdapter = adapter
                binding.typesRecycler.adapter = typeAdapter
            })
        viewModel.curTypePosition.observe(
            activity,
            LiveDataObserverAdapter { integer: Any? ->
                if (typeAdapter?.selectedPosition != integer) {
                    typeAdapter?.selectedPosition = (integer as Int?)!!
                }
                categoryAdapter.setCategories(
                    typeAdapter?.getCategoryAt((integer as Int?)!!)?.categoryList
                )
                // A row with one or no category is hidden, since there is nothing to choose.
                if (categoryAdapter.getItemCount() <= 1) {
                    binding.childTypesRecycler.visibility = View.GONE
                } else {
                    binding.childTypesRecycler.visibility = View.VISIBLE
                }
            })
        viewModel.curChildTypePosition.observe(
            activity,
            LiveDataObserverAdapter { integer: Any? ->
                val selected = categoryAdapter.selectedPosition
                if (integer == null || selected != (integer as Int?)!!) {
                    categoryAdapter.selectedPosition = (integer as Int?)!!
                }
                // During cancel the highlight still follows the copied position, but no brand load
                // starts.
                if (dismissing) {
                    return@LiveDataObserverAdapter
                }
                val id = viewModel.getCategoryId((integer as Int?)!!)
                if (id != null) {
                    viewModel.loadBrandDataByCategoryId(id.toInt())
                }
                // Hidden again by the brands observer when the list arrives.
                binding.modelSelectView.loadingBrandBg.visibility = View.VISIBLE
            })
        viewModel.brands.observe(
            activity,
            LiveDataObserverAdapter { o: Any? ->
                val brands = o as MutableList<Brand>
                binding.modelSelectView.loadingBrandBg.visibility = View.GONE
                // The adapter is created on the first list and reused afterwards, keeping its
                // listener.
                if (brandAdapter == null) {
                    val adapter = BrandAdapter(ArrayList())
                    adapter.replaceBrands(brands)
                    adapter.setOnItemSelectedListener(BrandSelectListener(this))
                    brandAdapter = adapter
                    binding.modelSelectView.rvBrand.adapter = brandAdapter
                } else {
                    brandAdapter!!.replaceBrands(brands)
                }
                if (!dismissing) {
                    // Position 0 makes the brand position observer load the first brand's models;
                    // skipped while dismissing so the copied brand position stands.
                    viewModel.updateCurBrandPosition(0)
                }
                refreshConfirmText()
            })
        viewModel.curBrandPosition.observe(
            activity,
            LiveDataObserverAdapter { integer: Any? ->
                if (brandAdapter?.selectedPosition != integer) {
                    brandAdapter?.selectedPosition = (integer as Int?)!!
                }
                if (dismissing) {
                    return@LiveDataObserverAdapter
                }
                // An out-of-range position yields no brand and stops here.
                val brand = brandAdapter?.getBrand((integer as Int?)!!) ?: return@LiveDataObserverAdapter
                val layoutManager = binding.modelSelectView.rvModel.layoutManager
                layoutManager?.scrollToPosition(0)
                val typePosition = viewModel.curChildTypePosition.value ?: 0
                // Missing category or brand ids fall back to 0; page 1 is always requested here.
                val categoryId = viewModel.getCategoryId(typePosition)?.toInt() ?: 0
                viewModel.loadModelDataFirstPage(categoryId, (brand.brandId?.toInt() ?: 0), 1)
                // Reset after the new first page request so paging starts over for this brand.
                loadMoreHelper.reset()
                binding.modelSelectView.loadingModelBg.visibility = View.VISIBLE
            })
        viewModel.serial.observe(
            activity,
            LiveDataObserverAdapter { o: Any? ->
                val serials = o as MutableList<Serial>?
                binding.modelSelectView.loadingModelBg.visibility = View.GONE
                // The same serial list feeds both the side index and the model list.
                serialAdapter?.setSerials(serials)
                modelAdapter?.setData(serials)
                binding.modelSelectView.scheduleMoreUpdate()
            })
        // Registered with a function that ignores each value.
        viewModel.models.observe(activity, LiveDataObserverAdapter(ModelsObserver))
        viewModel.selectedModelInfoRecord.observe(
            activity,
            LiveDataObserverAdapter { o: Any? -> refreshConfirmText() })
        // Loads the committed state into the working copy, which triggers the observers above.
        viewModel.copyModelValue(appViewModel)
    }

    private fun onModelListScrolled(rvModel: RecyclerView) {
        // Subtracting 1 undoes the header offset, clamped so position 0 (the header) also maps to
        // index 0; a negative result means no position was found.
        val currentPosition = DeviceFilterPopWindow.findCurrentPosition(rvModel, modelAdapter?.getItemCount() ?: 0)
        LogUtil.debug("SelectModelPopView", "currentPosition = $currentPosition")
        if (currentPosition >= 0) {
            serialAdapter?.selectPositionSilently(maxOf(currentPosition - 1, 0))
        }
    }

    private fun refreshConfirmText() {
        val numOfSelected = viewModel.getSelectedModelsNum()
        if (numOfSelected < 1) {
            binding.confirmButton.text = "确认"
        } else {
            // For example three selected models give "确认（3个）".
            binding.confirmButton.text = "确认（$numOfSelected" + "个）"
        }
    }

    fun cancelSelection() {
        clearOnConfirm = false
        // Set before the copy-back so the observers it triggers skip their loads.
        dismissing = true
        viewModel.copyModelValue(appViewModel)
    }

    fun show(container: ViewGroup) {
        dismissing = false
        // A view can have only one parent, so it is detached from any previous container first.
        if (binding.root.parent != null) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        // The bottom panel slides up and the dark background fades in, both over 300ms, as the
        // root is added.
        val transitionSet = TransitionSet()
        val translate = Slide(Gravity.BOTTOM)
        translate.setDuration(300L)
        translate.addTarget(binding.bottomBg)
        transitionSet.addTransition(translate)
        val fade = Fade()
        fade.setDuration(300L)
        fade.addTarget(binding.darkBg)
        transitionSet.addTransition(fade)
        TransitionManager.beginDelayedTransition(container, transitionSet)
        container.addView(binding.root)
    }

    private fun recordSelection() {
        // Updates the current brand's count from the model adapter's selected count, then saves
        // the working selection in the view model.
        modelAdapter?.let { adapter ->
            brandAdapter?.updateSelectedNum(false, adapter.getSelectedCount())
        }
        viewModel.recordSelectedModelInfo()
    }

    /**
     * Returns the name of the current category, which may be null.
     */
    fun getSelectedTypeName(): String? {
        return categoryAdapter.getCurrentCategory()
    }

    fun getViewModel(): SearchDataVM {
        return viewModel
    }

    class TypeItemDecoration : RecyclerView.ItemDecoration() {//第一项左边留出间距。
        //最后一项右边留出间距。
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // For three items: item 0 gets 15dp left and 28dp right, item 1 28dp right, item 2
            // 15dp right.
            val margin15 = DimensionUtils.dpToPxInt(15)
            val margin28 = DimensionUtils.dpToPxInt(28)
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = margin15
            }
            if (parent.adapter != null && position + 1 == parent.adapter!!.itemCount) {
                outRect.right = margin15
            } else {
                outRect.right = margin28
            }
        }
    }

    class BrandItemDecoration : RecyclerView.ItemDecoration() {//第一项左边留出间距。
        //最后一项右边留出间距。
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Same rule as TypeItemDecoration but with a 24dp gap between inner items.
            val margin15 = DimensionUtils.dpToPxInt(15)
            val margin24 = DimensionUtils.dpToPxInt(24)
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = margin15
            }
            if (parent.adapter != null && position + 1 == parent.adapter!!.itemCount) {
                outRect.right = margin15
            } else {
                outRect.right = margin24
            }
        }
    }

    /**
     * Brand clicks go through the view model so the brand position observer does the loading; the
     * expanded panel is closed each time.
     */
    private class BrandSelectListener(private val owner: SelectModelPopView) : (Int) -> Unit {
        override fun invoke(position: Int) {
            owner.viewModel.updateCurBrandPosition(position)
            owner.binding.modelSelectView.setMoreExpanded(false)
        }
    }

    /**
     * Index taps collapse the panel and scroll the model list; +1 skips the select-all header.
     */
    internal class SerialClickHandler(
        private val binding: SelectModelBinding,
        private val owner: SelectModelPopView
    ) : (Int, Serial, Boolean) -> Unit {
        override fun invoke(position: Int, serial: Serial, hasPop: Boolean) {
            binding.modelSelectView.setMoreExpanded(false)
            // With the popup index shown, the list first jumps to a position equal to the popup
            // adapter's count, and the target scroll is posted so it runs after that jump.
            if (hasPop) {
                binding.modelSelectView.rvModel.scrollToPosition(owner.serialPopAdapter?.getItemCount() ?: 0)
                binding.modelSelectView.rvModel.post {
                    binding.modelSelectView.rvModel.scrollToPosition(position + 1)
                }
            } else {
                binding.modelSelectView.rvModel.scrollToPosition(position + 1)
            }
        }
    }

    /**
     * Observer for models that ignores every value.
     */
    private object ModelsObserver : (Any?) -> Unit {
        override fun invoke(o: Any?) {
            // 无需处理
        }
    }

    /**
     * Wraps a function as a LiveData observer; equals and hashCode go by the wrapped function, so
     * two wrappers around the same function count as the same observer.
     */
    private class LiveDataObserverAdapter(
        private val function: (Any?) -> Unit
    ) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) {
            function(t)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter &&
                    function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }
}
