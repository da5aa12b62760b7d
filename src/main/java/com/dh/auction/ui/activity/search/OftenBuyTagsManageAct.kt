/*
 * Runs a screen for managing saved frequent-purchase tags, with a normal list mode and a
 * drag-to-reorder sort mode that share one RecyclerView. Two OftenBuyAdapter instances, tagAdapter
 * and sortAdapter, are swapped on that RecyclerView, and which one is attached decides the mode
 * for back handling, paging, dragging and the refresh switch. Clicks and popups call
 * OftenBuyTagsVM, and its tagsList and sortTagsList LiveData drive the screen back into normal or
 * sort mode. SearchDataVM receives the chosen tag's search data before SearchResultAct is opened.
 */
package com.dh.auction.ui.activity.search

import app.search.adapter.OftenBuyAdapter
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.search.OftenBuyTag
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.ui.order.DimensionUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.binding.ActivityOftenBuyTagsManageBinding
import kotlin.jvm.internal.FunctionAdapter
import listener.LoadMoreHelper
import app.popup.ConfirmCancelPopWindow
import app.popup.InfoPopup
import app.popup.TagInputPopup

/**
 * 常购管理
 */
class OftenBuyTagsManageAct : BaseStatusActivity(), View.OnClickListener {

    private lateinit var binding: ActivityOftenBuyTagsManageBinding
    private lateinit var vm: OftenBuyTagsVM
    private lateinit var shareVM: SearchDataVM
    private var tagAdapter: OftenBuyAdapter? = null
    private var sortAdapter: OftenBuyAdapter? = null

    /**
     * Paging follows whichever adapter is attached, so scrolling the sort list pages sort data and
     * scrolling the normal list pages tag data; binding is only read when a scroll fires, after
     * onCreate.
     */
    private val loadMoreHelper = LoadMoreHelper().apply {
        setOnLoadMore {
            if (binding.rvTagsManage.adapter == sortAdapter) {
                vm.loadMoreTagSortList()
            } else {
                vm.loadMoreTagList()
            }
        }
        setNoMoreCondition(LoadMoreCondition)
    }

    /**
     * 重命名常购搜索标签
     */
    private val renamePopup: TagInputPopup by lazy { TagInputPopup(this) }

    /**
     * 确认删除常购搜索标签
     */
    private val deletePopup: ConfirmCancelPopWindow by lazy {
        ConfirmCancelPopWindow(this).apply {
            setFocusable(true)
            setConfirmText("删除")
            setCancelText("取消")
        }
    }

    /**
     * 筛选条件
     */
    private val filterPopup: InfoPopup by lazy { InfoPopup(this) }

    /**
     * 显示常购标签列表
     */
    private fun showNormalList() {
        binding.refreshLayout.isEnabled = true
        binding.rvTagsManage.adapter = tagAdapter
        binding.groupOperate.visibility = View.GONE
        binding.groupNormal.visibility = View.VISIBLE
        // The sort button is shown only when more than one tag is unpinned (topping other than 1);
        // for example, three tags with two pinned leave one, so the button stays INVISIBLE.
        binding.btnSort.visibility = if ((tagAdapter?.items?.filter { it.topping != 1 }?.count() ?: 0) > 1) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        binding.tvTitle.text = "常购管理"
    }

    /**
     * 回到正常状态
     */
    private fun showNormalMode() {
        // Unlike showNormalList, this leaves the adapter and the sort button alone, because the
        // tagsList observer sets both itself.
        binding.refreshLayout.isEnabled = true
        binding.groupOperate.visibility = View.GONE
        binding.groupNormal.visibility = View.VISIBLE
        binding.tvTitle.text = "常购管理"
    }

    /**
     * 进入排序状态
     */
    private fun showSortMode() {
        // Pull-to-refresh is turned off while sorting so a reload cannot replace the list being
        // reordered.
        binding.refreshLayout.isEnabled = false
        binding.groupOperate.visibility = View.VISIBLE
        binding.groupNormal.visibility = View.INVISIBLE
        binding.btnSort.visibility = View.INVISIBLE
        binding.tvTitle.text = "调整排序"
    }

    private fun initViewModels() {
        // Both ViewModels come from the application-level store, so they are shared with other
        // screens using the same store and outlive this activity.
        shareVM = ViewModelProvider(applicationContext as BaseApplication).get(SearchDataVM::class.java)
        vm = ViewModelProvider(applicationContext as BaseApplication).get(OftenBuyTagsVM::class.java)
        vm.run {
            tagsList.observe(
                this@OftenBuyTagsManageAct,
                LiveDataObserverWrapper {
                    showNormalMode()
                    binding.refreshLayout.isRefreshing = false
                    binding.loadingLayout.root.visibility = View.GONE
                    // Switching back from sortAdapter resets paging state so counts from the sort
                    // list do not carry over.
                    if (binding.rvTagsManage.adapter != tagAdapter) {
                        binding.rvTagsManage.adapter = tagAdapter
                        loadMoreHelper.reset()
                    }
                    tagAdapter?.updateList(it)
                    binding.groupEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
                    binding.btnSort.visibility = if (it.filter { it.topping != 1 }.count() > 1) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
            )
            sortTagsList.observe(this@OftenBuyTagsManageAct, LiveDataObserverWrapper {
                // A null or empty sort list leaves the screen as it is, including the loading
                // overlay.
                if (it.isNullOrEmpty()) {
                    return@LiveDataObserverWrapper
                }
                binding.loadingLayout.root.visibility = View.GONE
                showSortMode()
                if (binding.rvTagsManage.adapter != sortAdapter) {
                    binding.rvTagsManage.adapter = sortAdapter
                    loadMoreHelper.reset()
                }
                sortAdapter?.updateList(it)
            })
        }
    }

    private fun initSystemBar() {
        window?.statusBarColor = Color.WHITE
        WindowCompat.getInsetsController(window, binding.root)?.setAppearanceLightStatusBars(true)
    }

    private fun initView() {
        // Only the sort adapter is in edit mode; it has no action listener, so its items offer no
        // pin, delete or rename actions.
        sortAdapter = OftenBuyAdapter(arrayListOf()).apply {
            editMode = true
        }
        tagAdapter = OftenBuyAdapter(arrayListOf()).apply {
            listener = object : OftenBuyAdapter.OnTagActionListener {
                override fun onTopClick(tag: OftenBuyTag) {
                    tag.id?.let {
                        // A null topping counts as unpinned, so it leads to pinTag; only topping
                        // == 1 leads to unpinTag, and a tag with no id is ignored.
                        if (tag.topping == null || tag.topping != 1) {
                            vm.pinTag(it)
                        } else {
                            vm.unpinTag(it)
                        }
                    }
                }

                override fun onSearchClick(modelStr: String, levelStr: String, tagName: String) {
                    filterPopup.setContent(modelStr, levelStr, tagName)
                    filterPopup.shouPop(binding.root)
                }

                override fun onDeleteClick(tag: OftenBuyTag) {
                    // A tag without appHomeSearchDTO does nothing; otherwise its search data is
                    // stored in shareVM before SearchResultAct opens.
                    val appHomeSearchDTO = tag.appHomeSearchDTO ?: run {
                        return
                    }
                    // amount is the number of comma-separated model ids, for example "12,15,20"
                    // gives 3; null modelIds gives 0, and a null id is passed as -1.
                    val amount = tag.modelIds?.split(",")?.size?.toLong() ?: 0L
                    shareVM.recordSelectedModelInfo(appHomeSearchDTO, amount, tag.id ?: -1)
                    startActivity((Intent(this@OftenBuyTagsManageAct, SearchResultAct::class.java)))
                }

                override fun onEditClick(tag: OftenBuyTag) {
                    tag.id?.let {
                        // The shared delete popup gets a new message and a new listener for this
                        // tag each time it opens.
                        deletePopup.run {
                            setMessage("确认删除 ${tag.title} ?")
                            setListener(DeleteConfirmListener(this@OftenBuyTagsManageAct, tag))
                            shouPop(binding.root)
                        }
                    }
                }

                override fun onMoveClick(tag: OftenBuyTag) {
                    tag.id?.let {
                        // The rename popup's confirm callback is replaced on each open so it acts
                        // on the tag that was clicked.
                        renamePopup.onConfirm = RenameTagListener(this@OftenBuyTagsManageAct, tag)
                        renamePopup.setText(tag.title ?: "")
                        renamePopup.shouPop(binding.root)
                    }
                }
            }
        }
        binding.rvTagsManage.adapter = tagAdapter
        binding.rvTagsManage.addItemDecoration(TagItemDecoration())
        binding.rvTagsManage.addOnScrollListener(loadMoreHelper)
        // Drag is attached to the RecyclerView at all times, but the callback only allows
        // long-press drag while sortAdapter is shown.
        ItemTouchHelper(itemTouchCallback).attachToRecyclerView(binding.rvTagsManage)
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#FFFF4C00"))
        binding.refreshLayout.setOnRefreshListener {
            vm.loadTagListFirstPage()
        }
        binding.loadingLayout.progressImage.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.unfinish_rotate
            )
        )
        binding.btnBack.setOnClickListener(this)
        binding.btnSort.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnComplete.setOnClickListener(this)
    }

    override fun onBackPressed() {
        // In sort mode, back returns to the normal list without sending the new order, so
        // reordering is discarded.
        if (binding.rvTagsManage.adapter == sortAdapter) {
            showNormalList()
            return
        }
        super.onBackPressed()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_confirm -> {
                startActivity(Intent(this, SearchResultAct::class.java))
            }
            R.id.btn_sort -> {
                // The overlay shown here is hidden by the sortTagsList observer once a non-empty
                // list arrives.
                vm.loadTagSortListFirstPage()
                binding.loadingLayout.root.visibility = View.VISIBLE
            }
            R.id.btn_cancel -> {
                showNormalList()
            }
            R.id.btn_complete -> {
                // The order sent is the sortAdapter list as rearranged by dragging; the overlay is
                // hidden when tagsList next emits.
                vm.sortOftenBuyTags(sortAdapter?.items ?: arrayListOf())
                binding.loadingLayout.root.visibility = View.VISIBLE
            }
        }
        // Click tracking is reported after every click, whichever id matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before initView and initViewModels; initView creates the adapters
        // that the observers registered in initViewModels fill.
        binding = ActivityOftenBuyTagsManageBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initSystemBar()
        initView()
        initViewModels()
    }

    /**
     * 长按拖动排列
     */
    private val itemTouchCallback = object : ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only vertical drag is allowed, and swiping is turned off.
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Each move swaps the two positions in sortAdapter, which is safe to assume because
            // drag is enabled only while sortAdapter is attached.
            sortAdapter?.swapItems(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition())
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun isItemViewSwipeEnabled(): Boolean = false

        override fun isLongPressDragEnabled(): Boolean = binding.rvTagsManage.adapter == sortAdapter

        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            // The dragged row is raised to 50 elevation while held and set back to 0 once
            // released.
            if (isCurrentlyActive) {
                ViewCompat.setElevation(viewHolder.itemView, 50f)
            } else {
                ViewCompat.setElevation(viewHolder.itemView, 0f)
            }
        }
    }

    /**
     * 设置item间距
     */
    class TagItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the first row gets a 10dp top gap; each row gets 10dp below, so rows are 10dp
            // apart with 15dp side margins.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DimensionUtils.dpToPxInt(10)
            }
            outRect.left = DimensionUtils.dpToPxInt(15)
            outRect.right = DimensionUtils.dpToPxInt(15)
            outRect.bottom = DimensionUtils.dpToPxInt(10)
        }
    }

    class LiveDataObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

        override fun onChanged(t: T) {
            function(t)
        }

        /**
         * Equality and hash follow the wrapped function, so two wrappers around the same function
         * instance compare equal.
         */
        override fun equals(other: Any?): Boolean {
            return if (other !is Observer<*> || other !is FunctionAdapter) {
                false
            } else {
                getFunctionDelegate() == other.getFunctionDelegate()
            }
        }

        override fun hashCode() = getFunctionDelegate().hashCode()

        override fun getFunctionDelegate(): (T) -> Unit = function
    }

    object LoadMoreCondition : (Int) -> Boolean {

        override fun invoke(count: Int): Boolean {
            // Returns true when count is not a multiple of 30; 45 gives true and 60 gives false.
            // It is given to the helper as its no-more condition.
            return isNotPageBoundary(count)
        }

        /**
         * 数量不是30的整数倍时返回true
         */
        private fun isNotPageBoundary(count: Int) = count % 30 != 0
    }

    /**
     * 删除标签
     */
    class DeleteConfirmListener(
        private val act: OftenBuyTagsManageAct,
        private val tag: OftenBuyTag
    ) : ConfirmCancelPopWindow.Listener {

        override fun onConfirm() {
            // A tag with no id makes confirm do nothing; cancel does nothing either way.
            act.vm.deleteTag(tag.id ?: return)
        }

        override fun onCancel() {
        }
    }

    /**
     * 重命名标签
     */
    class RenameTagListener(
        private val act: OftenBuyTagsManageAct,
        private val tag: OftenBuyTag
    ) : (String) -> Unit {

        override fun invoke(title: String) {
            renameTag(title)
        }

        fun renameTag(title: String) {
            // With no tag id this returns before popDismiss, so the rename popup stays open.
            act.vm.modifyTagTitle(tag.id ?: return, title)
            act.renamePopup.popDismiss()
        }
    }
}
