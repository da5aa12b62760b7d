/*
 * Runs after-sale record searches and shows the results as a paged list. The search base class
 * calls requestSearch with a search type, value and page. A coroutine on lifecycleScope fetches
 * the page through the inherited searchSaleRecordList and passes it to onRecordListLoaded. That
 * method replaces or appends the adapter items and sets the refresh layout's no-more-data flag and
 * the empty view. Tapping a card opens AfterSaleDetailAct, and switching tabs clears the list.
 */
package com.dh.auction.ui.personalcenter.mysale.search

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.aftersale.AfterSaleRecordAdapter
import com.dh.auction.bean.mysale.AfterSaleRecordListInfo
import com.dh.auction.ui.personalcenter.mysale.AfterSaleDetailAct
import kotlinx.coroutines.launch

class AfterSaleRecordSearchActivity : BaseSearchViewActivity() {

    /**
     * Created on first access, from initListView or getItemCount2. A null merchandise id or order
     * number is passed to the detail screen as an empty string.
     */
    private val adapter: AfterSaleRecordAdapter by lazy {
        AfterSaleRecordAdapter().apply {
            setCardClickListener { record ->
                AfterSaleDetailAct.start(
                    this@AfterSaleRecordSearchActivity,
                    record.saleMerchandiseId ?: "",
                    record.saleOrderNo ?: "",
                    true
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListView()
    }

    private fun initListView() {
        binding?.let { b ->
            b.recyclerView.adapter = adapter
        }
    }

    override fun getItemCount2(): Int = adapter.itemCount

    override fun requestSearch(searchByType: Int, value: String, page: Int, pageSize: Int) {
        lifecycleScope.launch {
            val data = searchSaleRecordList(searchByType, value, page, pageSize)
            // Drops the result if the activity started finishing while the request ran, so a
            // closing screen's views are not updated.
            if (isFinishing) return@launch
            onRecordListLoaded(data, page)
        }
    }

    override fun openScanner() {
        SearchTrack.sellerTrack.trackAction("B2B_APP_after_sales_completion_scan_click")
    }

    override fun onSearchStarted() {
        SearchTrack.sellerTrack.trackAction("B2B_APP_after_sales_completion_search_click")
    }

    override fun onTabSelected(position: Int) {
        adapter.setItems(ArrayList())
    }

    private fun onRecordListLoaded(data: AfterSaleRecordListInfo, page: Int) {
        // The loading indicator and both refresh and load-more animations stop first, whether the
        // request succeeded or failed.
        showLoading(false)
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        // Only a parsed response carries "0000"; an empty or failed parse has an empty result_code
        // and lands here.
        if ("0000" != data.result_code) {
            // A failed first page clears the list and shows the error view. A failed later page
            // keeps the items already shown.
            if (page == 1) {
                adapter.setItems(ArrayList())
                binding?.refreshLayout?.setNoMoreData(true)
                updateEmptyView(true, false)
            }
            return
        }
        // Page 1 replaces the list and scrolls back to the top; any later page is appended to the
        // items already shown.
        if (page == 1) {
            adapter.setItems(data.items ?: ArrayList())
            binding?.recyclerView?.scrollToPosition(0)
        } else {
            adapter.appendItems(data.items)
        }
        val currentSize = adapter.itemCount
        if (currentSize == 0) {
            binding?.refreshLayout?.setNoMoreData(true)
            updateEmptyView(true, true)
        } else {
            updateEmptyView(false, true)
            // With 40 items shown and a total of 45, more pages can load; once 45 are shown, 45 >=
            // 45 stops load-more. A null total counts as 0, so any non-empty list counts as
            // complete.
            if (currentSize >= (data.total ?: 0)) {
                binding?.refreshLayout?.setNoMoreData(true)
            } else {
                binding?.refreshLayout?.setNoMoreData(false)
            }
        }
    }
}
