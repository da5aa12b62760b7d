/*
 * Runs the shared screen for searching orders by a typed or scanned code: it builds the keyword
 * box, the type tabs, the paged list and the loading and empty overlays, and sends every search
 * through searchPage. The selected tab position is the search type. searchPage saves the keyword
 * and type it accepts and passes them to the subclass's requestSearch. Later pages and refreshList
 * reuse the saved pair, so edits to the text box only apply from page 1. A scanned code in the
 * launch intent starts a search at once; otherwise the keyboard is opened after a short delay.
 */
package com.dh.auction.ui.personalcenter.mysale.search

import app.adapter.SellerOrderStatusOneAdapter
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sticker.InspectionRecord
import com.dh.auction.R
import com.dh.auction.ui.activity.scan.ScanForSellerOrderActivity
import com.dh.auction.ui.order.DimensionUtils
import app.binding.SearchPublicBinding
import app.fragment.PermissionRequester
import app.net.NetworkUtils2
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
/**
 * 搜索功能的基础类
 * 请求部分由子类自己实现  其他公共部分由这里实现
 *
 */
abstract class BaseSearchViewActivity : BaseSearchDataActivity() {
    /**
     * Created in initView and null before it, so every access goes through safe calls.
     */
    protected var binding: SearchPublicBinding? = null

    /**
     * Its selected position is the search type that getSearchType returns, and that the hints and
     * tips read as 0 to 2.
     */
    protected var statusAdapter: SellerOrderStatusOneAdapter? = null

    /**
     * Keyword and type of the last accepted search. Only searchPage sets them, after its blank
     * check; pages after 1 and refreshList read them.
     */
    private var keyword : String = ""
    private var searchType : Int = 0

    /**
     * initView must run first, because setViewListener attaches listeners to views in the binding
     * that initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setViewListener()

    }

    abstract fun openScanner()

    abstract fun onTabSelected(position: Int)

    fun initView() {
        binding = SearchPublicBinding.inflate(layoutInflater)
        setContentView(binding?.rootView)

        binding?.apply {
            loadingBinding.progressImage.startAnimation(AnimationUtils.loadAnimation(this@BaseSearchViewActivity, R.anim.unfinish_rotate))
            loadingBinding.container.setBackgroundResource(R.color.transparent)
            refreshLayout.useClassicsFooter()

            statusAdapter = SellerOrderStatusOneAdapter()
            statusAdapter?.attachRecyclerView(statusRadio)
            statusAdapter?.setItems(SellerOrderStatusOneAdapter.orderFilterLabels)
            // A tab change clears the keyword and updates the hint before the subclass is told.
            // That way the old text is never searched under the new type.
            statusAdapter?.setOnStatusChangedListener(object : SellerOrderStatusOneAdapter.OnStatusChangedListener {
                override fun onStatusChanged(position: Int) {
                    clearKeywordText()
                    updateHint()
                    onTabSelected(position)
                }
            })
            // Starts on tab 0, so the search type is 0 until another tab or a scan code selects a
            // different one.
            statusAdapter?.setSelectedPosition(0, true)
            // This general hint is replaced by updateHint below whenever the selected type is 0, 1
            // or 2.
            keywordEdit.hint = "请输入订单编号或物品编码或IMEI号"

            // Start hidden, before the scan search below shows the loading overlay.
            updateEmptyView(false, false)
            // showLoading(false) must come before the scan branch, since searchPage turns the
            // overlay back on.
            showLoading(false)

            // A scan code from the launch intent selects its tab, fills the box and searches page
            // 1. Without one, focus and the keyboard are requested 200 ms later rather than during
            // onCreate.
            if (!TextUtil.isBlankOrNullString(getScanCode())) {
                statusAdapter?.setSelectedPosition(getScanCodeType(), true)
                keywordEdit.setText(getScanCode())
                searchPage(1, PAGE_SIZE)
            } else {
                keywordEdit.postDelayed({
                    focusSearchInput(this@apply, this@BaseSearchViewActivity)
                }, 200)
            }

            updateHint()

            // Enter searches only on key up, and the event is consumed. Every other key returns
            // false and goes through normally.
            keywordEdit.setOnKeyListener { _, keyCode, event ->
                onSearchKey(this@BaseSearchViewActivity, keyCode, event)
            }

            recyclerView.layoutManager = LinearLayoutManager(this@BaseSearchViewActivity)
            recyclerView.addItemDecoration(SearchItemDecoration())

        }
    }

    fun setViewListener() {
        binding?.apply {
            backImage.setOnClickListener {
                onBackClick(this@BaseSearchViewActivity)
            }

            // Pull to refresh reruns page 1 from the current text box, through scrollToTop.
            refreshLayout.setOnRefreshListener {
                onRefreshToTop(this@BaseSearchViewActivity)
            }

            refreshLayout.setOnLoadMoreListener {
                onLoadMoreEvent(this@BaseSearchViewActivity)
            }

            searchButton.setOnClickListener {
                onSearchClick(this@BaseSearchViewActivity)
            }

            scanImage.setOnClickListener {
                onScanClick(this@BaseSearchViewActivity, this@apply)
            }
        }
    }

    /**
     * The full overlay is hidden while the refresh layout shows its own refresh or load-more
     * indicator. Only one spinner is shown at a time.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            val refreshing = binding?.refreshLayout?.isRefreshing == true
            val loadMore = binding?.refreshLayout?.isLoading == true
            if (refreshing || loadMore) {
                binding?.loadingBinding?.container?.visibility = View.GONE
            } else {
                binding?.loadingBinding?.container?.visibility = View.VISIBLE
            }
        } else {
            binding?.loadingBinding?.container?.visibility = View.GONE
        }
    }

    /**
     * 空视图
     */
    protected fun updateEmptyView(error : Boolean, empty: Boolean) {
        // error=false hides the empty group and uses the grey background. error=true shows it on
        // white. There, empty picks the no-orders text; otherwise the text depends on whether the
        // network is available.
        if (!error) {
            binding?.emptyGroup?.visibility = View.GONE
            binding?.rootContainer?.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_F5F6F8))
        } else {
            binding?.rootContainer?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding?.emptyGroup?.visibility = View.VISIBLE
            if (empty) {
               binding?.emptyText?.text = "暂无相关订单"
            } else {
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    binding?.emptyText?.text = "系统繁忙，请稍后再试试\n正在努力尝试处理"
                } else {
                    binding?.emptyText?.text = "网络异常，去检查一下网络"
                }
            }
        }
    }

    /**
     * A next page is fetched only when every loaded page is full. With 60 items, 60 % 30 == 0, so
     * page 3 is requested. With 45 items or 0 items, loading simply finishes without a request.
     */
    private fun requestMore() {
        val itemCount = getItemCount2()
        if (itemCount != 0 && (itemCount % PAGE_SIZE == 0)) {
            val newPageNum = (itemCount / PAGE_SIZE) + 1
            LogUtil.debug("BaseSearchViewActivity", "newPageNum = $newPageNum")
            searchPage(newPageNum, PAGE_SIZE)
        } else {
            binding?.refreshLayout?.finishLoadMore()
        }
    }

    /**
     * 重新请求第一页，条数不少于已加载的数量
     */
    fun refreshList() {
        // Reloads page 1 of the last search with at least as many rows as are shown: 12 items use
        // 30, 75 items use 75.
        val itemCount = getItemCount2()
        // This calls requestSearch directly with the saved keyword and type. Text edited since the
        // last search is not used, and the blank check in searchPage is skipped.
        showLoading(true)
        requestSearch(searchType, keyword, 1, maxOf(itemCount, PAGE_SIZE))
    }

     /**
      * Number of rows loaded. requestMore uses it for the next page number, and refreshList uses
      * it for the reload size.
      */
     abstract fun getItemCount2() : Int

    /**
     * Does the actual request for the given type, keyword, page number and page size.
     */
    abstract fun requestSearch(searchType: Int, keyword: String, pageNum: Int, pageSize: Int)

    private fun focusSearchInput(binding: SearchPublicBinding, activity: BaseSearchViewActivity) {
        binding.keywordEdit.requestFocus()
        activity.showKeyboard(binding.keywordEdit)
    }

    /**
     * In this class it is called only after a search button click, not after Enter or a scan.
     */
    abstract fun onSearchStarted()

    private fun onSearchKey(activity: BaseSearchViewActivity, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            activity.searchPage(1, PAGE_SIZE)
            return true
        }
        return false
    }

    private fun onBackClick(activity: BaseSearchViewActivity) {
        activity.finish()
    }

    private fun onSearchClick(activity: BaseSearchViewActivity) {
        activity.searchPage(1, PAGE_SIZE)
        // Runs after searchPage even when a blank keyword made searchPage return early.
        activity.onSearchStarted()
    }

    /**
     * Hides the keyboard and passes the current type in the record's count. The callback selects
     * the tab parsed from the scan, fills the box and searches page 1. openScanner is called right
     * after the request is made, not from the callback.
     */
    private fun onScanClick(activity: BaseSearchViewActivity, binding: SearchPublicBinding) {
        activity.hideKeyboardForKeyword()

        val intent = InspectionRecord()
        intent.count = activity.getSearchType()
        PermissionRequester(activity).
        requestPermissionWithClass(intent, ScanForSellerOrderActivity::class.java) { scanResult ->
            activity.statusAdapter?.setSelectedPosition(ScanForSellerOrderActivity.parseScanType(scanResult), true)
            binding.keywordEdit.setText(ScanForSellerOrderActivity.parseScanResult(scanResult))
            activity.searchPage(1, PAGE_SIZE)
        }
        activity.openScanner()
    }

    private fun onRefreshToTop(activity: BaseSearchViewActivity) {
        activity.scrollToTop()
    }

    private fun onLoadMoreEvent(activity: BaseSearchViewActivity) {
        activity.requestMore()
    }

    /**
     * Searches page 1 from the current text, then scrolls the list back to the first row.
     */
    protected fun scrollToTop() {
        searchPage(1, PAGE_SIZE)
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    private fun clearKeywordText() {
        binding?.keywordEdit?.setText("")
    }
    
    /**
     * Page 1 reads the live tab and text, while later pages reuse the saved ones. For example, if
     * the user searched "A", then typed "B" and loaded more, page 2 still uses "A". A blank
     * keyword shows a tip and returns before loading starts or any state is saved.
     */
    protected fun searchPage(newPageNum: Int, pageSize: Int) {
        val searchType = if(newPageNum == 1) getSearchType() else this.searchType
        val keyword = if(newPageNum == 1) getKeyword() else this.keyword
        if (TextUtil.isBlankOrNullString(keyword)) {
            showInputTip()
            return
        }
        showLoading(true)
        hideKeyboardForKeyword()
        this.keyword = keyword
        this.searchType = searchType
        requestSearch(searchType, keyword, newPageNum, pageSize)
    }

    /**
     * Returns "" when the binding or text is missing, so callers always get a non-null string.
     */
    protected fun getKeyword(): String {
        return binding?.keywordEdit?.text?.toString() ?: ""
    }

    protected fun showInputTip() {
        // Returns early when the box has text, and types outside 0 to 2 show no tip.
        if (!TextUtil.isBlankOrNullString(getKeyword())) return
    
        when (getSearchType()) {
            0 -> ToastUtils.showCenterToast("请输入/扫描订单编号")
            1 -> ToastUtils.showCenterToast("请输入/扫描物品编码")
            2 -> ToastUtils.showCenterToast("请输入/扫描IMEI号")
        }
    }

    protected fun hideKeyboardForKeyword() {
        binding?.keywordEdit?.let { hideKeyboard(it) }
    }

    protected fun showKeyboard(view: View) {
        // The keyboard is only requested when the view takes focus. Any failure is printed and
        // ignored.
        if (view.requestFocus()) {
            try {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    protected fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun updateHint() {
        binding?.apply {
            when (getSearchType()) {
                0 -> keywordEdit.hint = "请正确输入订单编号"
                1 -> keywordEdit.hint = "请正确输入物品编码"
                2 -> keywordEdit.hint = "请正确输入IMEI号"
            }
        }
    }

    /**
     * Falls back to 0 when the adapter is not yet created.
     */
    protected fun getSearchType(): Int {
        return statusAdapter?.getSelectedPosition() ?: 0
    }

    /**
     * Reads the "key_sticker_config" extra as an InspectionRecord. A missing or mistyped extra, or
     * any exception, gives "", which makes initView focus the box instead of searching.
     */
    protected fun getScanCode(): String {
        return try {
            (intent.extras?.get("key_sticker_config") as? InspectionRecord)?.text.orEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The record's count is used as the tab position to select, defaulting to 0.
     */
    protected fun getScanCodeType(): Int {
        return try {
            (intent.extras?.get("key_sticker_config") as? InspectionRecord)?.count ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    companion object {
        /**
         * Serves as both the request size and the divisor in the paging arithmetic.
         */
        private const val PAGE_SIZE = 30
    }

    class SearchItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Every item gets 15dp at the sides and 10dp below. Only the first item also gets 10dp
            // on top, so the gaps between rows and the top margin are all 10dp.
            if (position == 0) {
                outRect.top = DimensionUtils.dpToPxInt(10)
            }
            outRect.left = DimensionUtils.dpToPxInt( 15)
            outRect.right = DimensionUtils.dpToPxInt(15)
            outRect.bottom = DimensionUtils.dpToPxInt(10)
        }
    }
}
