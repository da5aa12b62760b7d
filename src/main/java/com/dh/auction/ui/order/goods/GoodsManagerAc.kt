/*
 * Shows a paged list of goods in a pull-to-refresh layout, with sort, model and level popups whose
 * selections become request parameters. onCreate wires the adapters and posts a first refresh. A
 * refresh reloads page 1 and fetches filter options, while load-more asks for the next 30-item
 * page based on how many items the adapter already holds. loadDataPage is the single path that
 * builds the request, replaces or appends results, and updates the tip, count, empty view and
 * refresh flags. The scan button starts a scan whose result comes back through onActivityResult
 * and opens the search screen.
 */
package com.dh.auction.ui.order.goods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import security.RequestSigner
import app.binding.GoodsManagerBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util2.JumpUtils
import app.util2.LogUtil
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.view.ParamsViewOrderGoods
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class GoodsManagerAc : BaseManagerAc() {

    /**
     * Assigned only at the end of onCreate, so every use goes through safe calls.
     */
    private var binding: GoodsManagerBinding? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GoodsManagerAc::class.java));
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = GoodsManagerBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        binding.tvTitle.text = "物品管理"

        binding.refreshView.useSmartHeader()
        binding.refreshView.useClassicsFooter()

        updateParamsLayout()
        binding.paramsView.sortPop.setSortList(ParamsViewOrderGoods.Companion().getSortList())
        binding.goodsRv.layoutManager = LinearLayoutManager(this)
        // ConcatAdapter places the inherited pageState adapter after the goods rows, so it renders
        // as a footer below the last item.
        binding.goodsRv.adapter = ConcatAdapter(goodsAdapter, pageState)
        binding.paramsView.modelPop.setMoreExpanded(true)

        // The posted block runs after onCreate returns, by which time the binding field is set;
        // the load's binding?. calls depend on that.
        binding.root.post { onInitialRefresh() }

        this.binding = binding

        showEmptyState(false, "", "");
        setViewListener()
    }

    private fun showEmptyState(show: Boolean, text: String, text2: String) {
        binding?.defaultView?.let {
            it.visibility = if(show) { View.VISIBLE } else { View.GONE }
            it.tip.text = text
            it.content.text = text2
        }
    }

    fun onInitialRefresh() {
        refreshData()
    }

    private fun setViewListener() {
        binding?.apply {
            ivBack.setOnClickListener(this@GoodsManagerAc::onBackClicked)
            serviceIm.setOnClickListener(this@GoodsManagerAc::onMyPurchaseClicked)
            ivScan.setOnClickListener(this@GoodsManagerAc::onTabClicked)
            ivSearch.setOnClickListener(this@GoodsManagerAc::onSearchClicked)

            // Pull-to-refresh resets every filter before reloading, whereas the popup listeners
            // reload with the current selections.
            refreshView.setOnRefreshListener { onRefresh(this, it) }
            refreshView.setOnLoadMoreListener { onLoadMore(it) }

            paramsView.modelPop.setOnSelectListener { onModelListChanged(it) }

            paramsView.lqPop.setOnConfirmListener { what ->
                if(what == 1) {
                    reloadData()
                }
            }

            paramsView.sortPop.setListener { position, state -> onSortChanged(position, state) }
            // Choosing position 0 in the price adapter unchecks every model of the current
            // selection.
            paramsView.modelPop.priceAdapter.setOnItemSelectedListener { pos, _, _ ->
                if(pos == 0) { clearBrandSelection() }
            }
            paramsView.callback = { what, _ ->
                if(what == 1) {
                    // Brand checks are cleared before the type list is requested; loadTypeList may
                    // still return early if categories are already present.
                    clearBrandSelection()
                    loadTypeList()
                }
            }
        }

    }

    private fun onSortChanged(position: Int, state: Boolean) {
        reloadData()
    }

    /**
     * Walks brand, series and model lists, unchecks each model, then passes the same list back so
     * the popup redraws. A null selectedItem leads to setBrandData(null).
     */
    private fun clearBrandSelection() {
        val brandList = binding?.paramsView?.modelPop?.priceAdapter?.selectedItem?.brandList
        brandList?.forEach {
            it.seriesList?.forEach { s ->
                s.modelList?.forEach { m ->
                    m.isChecked = false
                }
            }
        }

        binding?.paramsView?.modelPop?.setBrandData(brandList)
    }

    fun onBackClicked(v: View) {
        finish()
    }

    fun onMyPurchaseClicked(v: View) {
        val jsonObject = JSONObject().apply {
            put("入口位置", "我的购买-物品管理页")
        }
        JumpUtils.trackAndJump(this, jsonObject, true)
    }

    fun onTabClicked(v: View) {
        startScanForSellerOrder(1)
    }

    fun onSearchClicked(v: View) {
        GoodsSearchAc.start(this, 1, "")
    }

    fun onRefresh(binding: GoodsManagerBinding, event: RefreshLayout) {
        binding.paramsView.resetAllStates()

        refreshData()
    }

    fun onLoadMore(event: RefreshLayout) {
        loadMoreData()
    }

    fun onModelListChanged(list: List<*>) {
        reloadData()
    }

    private fun getSelectedModelCount(): Int {
        // Counts category entries rather than checked models, so it tells whether filter options
        // have already been loaded.
        return binding?.paramsView?.modelPop?.categoryAdapter?.itemCount ?: 0
    }

    private fun reloadData() {
        loadDataPage(1)
    }

    // Pages hold 30 items; only a full last page means another page may follow
    private fun loadMoreData() {
        var count = goodsAdapter.itemCount;
        // With 60 items, 60 % 30 is 0, so page 60 / 30 + 1 = 3 is requested. With 45 or 0 items,
        // loading stops at once.
        if(count < 30 || count % 30 != 0) {
            binding?.refreshView?.finishLoadMore();
            return;
        }
        loadDataPage(count / 30 + 1)
    }

    private fun refreshData() {
        reloadData()

        loadTypeList()
    }

    private fun loadTypeList() {
        // Filter options are fetched only while the category list is empty, so later refreshes
        // keep the loaded categories.
        if(getSelectedModelCount() > 0) {
            return
        }

        lifecycleScope.launch{
            val resp = RequestOtherUtil.getOrderGoodsParams(JSONObject())
            binding?.paramsView?.apply {
                modelPop.categoryAdapter.replaceData(resp.data?.virtualCategoryList)
                lqPop.setLevelData(resp.data?.getEvaluationLevelList())

                var virtualCategories = resp.data?.virtualCategoryList;
                LogUtil.debug("GoodsManagerAc", "virtualCategory size = ${virtualCategories?.size}")

                // New categories can invalidate earlier model checks, so they are cleared after
                // replacing the data.
                clearBrandSelection()
            }

            updateParamsLayout();
        }
    }

    private fun updateParamsLayout() {
        binding?.apply {
            paramsView.anchorPopups(paramsView, rootView)
        }
    }

    fun showLoading(show: Boolean) {
        if (this.isFinishing) return
        binding?.apply {
            // The overlay stays hidden during pull-to-refresh or load-more, because the refresh
            // layout shows its own indicator then.
            loadingView.visibility = if (show && !refreshView.isRefreshing() && !refreshView.isLoading()) View.VISIBLE else View.GONE
        }
    }

    private fun loadDataPage(page: Int) {
        lifecycleScope.launch {
            showLoading(true)
            // A sort position above 0 is sent as a one-element status list, so position 2 gives
            // [2]. Position 0 sends no status filter.
            val index = binding?.paramsView?.sortPop?.selectedPosition ?: 0
            val params = JSONObject().apply {
                put("pageNum", page)
                put("pageSize", 30)
                if(index > 0) {
                    put("orderMerchandiseStatusList", JSONArray().apply { put(index) })
                }
                // With org.json, putting a null value removes the key, so an absent filter is
                // simply left out.
                put("modelIdList", binding?.paramsView?.modelPop?.modelIdsJson)
                put("evaluationLevelList", binding?.paramsView?.lqPop?.twoLevelJson)
            }

            val resp = RequestOtherUtil.getAmsList(params)
            resp.data?.apply {
                // Append or replace is decided by the page number the server returns, not the
                // requested one. A null pageNum leaves the adapter unchanged.
                pageNum?.let {
                    if (it.toInt() > 1) {
                        goodsAdapter.appendData(items)
                    } else {
                        goodsAdapter.replaceData(items)
                    }
                }
            }

            var show = false
            resp.data?.degradeTip?.let {
                // The tip appears only for a successful, degraded response with a non-empty tip;
                // any other case hides it below.
                if(resp.isSuccess && resp.data.degraded == true && !resp.data.degradeTip.isNullOrEmpty()) {
                    show = true
                    binding?.tipTv?.text = it
                }
            }
            binding?.tipTv?.visibility = if(show) { View.VISIBLE } else { View.GONE }

            show = false
            resp.data?.total?.let {
                // The count label requires both success and a total.
                if(resp.isSuccess) {
                    show = true
                    binding?.countTv?.text = "共${it}个物品"
                }
            }
            binding?.countTv?.visibility = if(show) { View.VISIBLE } else { View.GONE }

            showLoading(false)
            if(0 == goodsAdapter.itemCount) {
                showEmptyState(true, "很抱歉，没有找到相关内容", "");
            }else{
                showEmptyState(false, "", "");
            }
            var count = goodsAdapter.itemCount;
            // Holds true once the loaded count reaches the total. With a total of 75, 60 items
            // give false and 75 give true. A missing total counts as 0, which gives true.
            var hasMore = count >= (resp.data?.total ?: 0L);
            binding?.refreshView?.setNoMoreData(hasMore)
            // The footer state also requires at least one item, so an empty list does not show it.
            pageState.hasMore = hasMore && count > 0

            binding?.apply {
                refreshView.finishRefresh()
                refreshView.finishLoadMore()
                // Scrolls to the top only when page 1 was loaded and it has items.
                if (page == 1 && count > 0) {
                    goodsRv.scrollToPosition(0)
                }
            }
        }
    }

    // Scan result: decode it and open the search with the scanned type and text
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the scan request with result code 88 is handled; other results are ignored.
        if(requestCode == SCAN_FOR_SELLER_ORDER_REQUEST_CODE && resultCode == 88) {
            var resultStr = data?.getStringExtra("key_sticker_return_result_uri") ?: ""
            resultStr = RequestSigner.decodeResult(resultStr)
            // Malformed JSON or a missing scanType or scanResult key is caught and printed, and
            // the search screen is not opened.
            try {
                var json = JSONObject(resultStr)
                LogUtil.debug("onActivityResult", "resultStr = ${json}")
                GoodsSearchAc.start(this, json.getInt("scanType"), json.getString("scanResult"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


}
