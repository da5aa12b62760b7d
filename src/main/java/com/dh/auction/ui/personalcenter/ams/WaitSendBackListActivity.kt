/*
 * Shows a paged, selectable list of items waiting to be sent back, filled from the inherited
 * getWaitDataList suspend call into an AfterSaleWaitSendDeviceAdapter. onCreate inflates the
 * binding, hands the adapter the select-all box, count label and confirm button, and sets the
 * listeners. onResume, pull-to-refresh and load-more all request pages through getDataList, and
 * each result goes to handleListResult. handleListResult replaces the adapter data for page 1,
 * appends it for any other page, then updates the refresh footer and the empty view. Confirm
 * passes the adapter's selected items to openTimePop only when at least one is selected.
 */
package com.dh.auction.ui.personalcenter.ams

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AfterSaleWaitSendDeviceAdapter
import app.binding.WaitSendListBinding
import app.util2.LogUtil
import app.util2.ToastUtils
import com.dh.auction.R
import com.dh.auction.bean.WaitSendList
import kotlinx.coroutines.launch

class WaitSendBackListActivity : WSBaseActivity() {
    private val adapter = AfterSaleWaitSendDeviceAdapter()
    /**
     * Null until bindInitView runs in onCreate, so every later use goes through a safe call.
     */
    private var binding: WaitSendListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindInitView()
        initRes()
        setViewListener()
        loadData()
    }

    private fun bindInitView() {
        binding = WaitSendListBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private fun initRes() {
        binding?.apply {
            titleText.text = "待寄回列表"
            tipText.text = "请核对物品编码、数量和物流单号，全选加快售后进度。"
            allText.text = "全选"
            confirmButton.text = "确定"

            deviceRecycler.layoutManager = LinearLayoutManager(this@WaitSendBackListActivity)
            deviceRecycler.adapter = adapter

            progressLayout.progressImage.startAnimation(
                AnimationUtils.loadAnimation(this@WaitSendBackListActivity, R.anim.unfinish_rotate)
            )
            progressLayout.container.setBackgroundResource(R.color.transparent)
            defaultLayout.emptyText.text = "暂无数据~"
            defaultLayout.subText.text = ""

            showProgress(false)
            showEmptyView(false, false)
            adapter.setCheckAllBox(allCheck)
            adapter.setSelectedCountView(numText)
            adapter.setBottomBar(confirmButton)

        }
    }

    override fun loadData() {
        setupContainer(binding?.container)
    }

    private fun setViewListener() {
        binding?.let {
            it.backImage.setOnClickListener {
                finish()
            }
            it.confirmButton.setOnClickListener {
            }
            it.refreshView.setOnRefreshListener {
                onRefresh()
            }
            it.refreshView.setOnLoadMoreListener {
                onLoadMore()
            }
            // With nothing selected, a toast asks for at least one item and openTimePop is not
            // called.
            it.confirmButton.setOnClickListener {
                if (adapter.selectedCount > 0) {
                    val selectedItems = adapter.selectedItems
                    openTimePop(binding?.container, selectedItems)
                } else {
                    ToastUtils.showCenterToast("至少选择一件物品")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshFirstPage()
    }

    private fun refreshFirstPage() {
        // Reloads at least as many rows as are already shown, so coming back to the screen keeps
        // the list length: with 75 rows loaded it fetches page 1 with size 75, and with 10 rows it
        // fetches size 30.
        val size = if (adapter.itemCount > PAGE_SIZE) adapter.itemCount else PAGE_SIZE
        getDataList(1, size)
    }

    private fun onRefresh() {
        getDataList(1, PAGE_SIZE)
    }

    private fun onLoadMore() {
        // Asks for another page only when the row count is a nonzero multiple of PAGE_SIZE,
        // meaning every page so far came back full: 60 rows requests page 3. With 45 rows, or 75
        // rows after refreshFirstPage, the footer is closed and nothing is fetched.
        if (adapter.itemCount >= PAGE_SIZE && adapter.itemCount % PAGE_SIZE == 0) {
            val newPage = adapter.itemCount / PAGE_SIZE + 1
            LogUtil.debug(TAG, "newPage = $newPage")
            getDataList(newPage, PAGE_SIZE)
        } else {
            binding?.refreshView?.finishLoadMore()
        }
    }

    /**
     * Only type 1 (a booked pickup) reloads the first page, after 800 ms. Posting on the container
     * ties the retry to the view.
     */
    override fun onRefreshResult(type: Int, errorMsg: String?) {
        if (type == 1) {
            binding?.container?.postDelayed({
                refreshFirstPage()
            }, 800)
        }
    }

    private fun getDataList(pageNum: Int, pageSize: Int) {
        // The full-screen progress shows only for page 1 when neither pull-to-refresh nor
        // load-more is active.
        val isFirstPage =
            pageNum == 1 && binding?.refreshView?.isRefreshing() != true && binding?.refreshView?.isLoading() != true
        showProgress(isFirstPage)
        // Runs in lifecycleScope, so the request ends with the activity's lifecycle.
        lifecycleScope.launch {
            val waitSendList = getWaitDataList(pageNum, pageSize)
            handleListResult(waitSendList)
            showProgress(false)
        }

    }


    private fun handleListResult(listObject: WaitSendList) {
        // A missing pageNum is handled like a later page, so its items are appended rather than
        // replacing the list.
        if (listObject.pageNum == null || listObject.pageNum != 1) {
            adapter.setThreshold(listObject.total ?: 0).appendData(listObject.items)
        } else {
            val isAdapterDataEmpty = adapter.itemCount == 0
            adapter.setThreshold(listObject.total ?: 0).replaceData(listObject.items)
            // Select-all runs only when the list goes from empty to non-empty, so later reloads of
            // page 1 do not call it again.
            if (isAdapterDataEmpty && adapter.itemCount > 0) {
                adapter.setAllSelected(true, false)
            }
        }
        binding?.refreshView?.apply {
            finishRefresh()
            finishLoadMore()
            // A missing total counts as 0, so no-more-data is set as soon as the total is absent;
            // with 30 rows and a total of 30 it is also set.
            setNoMoreData(adapter.itemCount.toLong() >= (listObject.total ?: 0L))
        }
        showEmptyView(adapter.itemCount == 0, "0000" == listObject.result_code)
    }

    // 显示或隐藏数据为空框
    private fun showEmptyView(emptyViewVisible: Boolean, isExctNavi: Boolean) {
        binding?.apply {
            defaultLayout.contentLayout.visibility = if (emptyViewVisible) View.VISIBLE else View.GONE
        }
    }

    private fun showProgress(show: Boolean) {
        binding?.apply {
            progressLayout.container.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Sets both the size of each request and the page arithmetic in onLoadMore.
         */
        private const val PAGE_SIZE = 30
        private const val TAG = "WaitSendBackListActivity"
    }

}
