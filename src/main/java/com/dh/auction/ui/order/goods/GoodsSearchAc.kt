/*
 * Runs a paged goods search by goods code or by IMEI, taking the keyword from launch extras,
 * typing, or a scan result returned to this screen. Every trigger (launch with a result, search
 * button, keyboard action, pull-to-refresh, returned scan) ends in loadGoodsPage, while load-more
 * does the same with a later page number. loadGoodsPage sends a JSON query with 30 items per page
 * and fills goodsAdapter, replacing the list on page 1 and appending on later pages. The search
 * type lives only in the selected state of the two segment views: setSearchMode writes it and
 * getSearchType reads it back.
 */
package com.dh.auction.ui.order.goods

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.dh.auction.R
import com.dh.auction.retrofit.RequestOtherUtil
import app.binding.GoodsManagerBinding
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.launch
import org.json.JSONObject
import security.RequestSigner
import app.util2.LogUtil
import app.util2.ToastUtils
/**
 * 货品搜索界面
 */
class GoodsSearchAc : BaseManagerAc() {

    /**
     * Stays null until onCreate assigns it, and every helper reaches views through safe calls, so
     * a helper called before that does nothing.
     */
    private var binding: GoodsManagerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scanResult = intent.getStringExtra("key_scan_result")
        val binding = GoodsManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.refreshView.useSmartHeader()
        binding.refreshView.useClassicsFooter()
        binding.titleLayout.visibility = View.GONE
        binding.searchTitleLayout.visibility = View.VISIBLE
        binding.paramsView.visibility = View.GONE
        binding.countTv.visibility = View.GONE
        binding.tvSearchButton.text = "搜索"
        binding.tvSearchTypeImei.text = "IMEI"
        binding.tvSearchTypeGoodsCode.text = "物品编码"
        binding.goodsRv.layoutManager = LinearLayoutManager(this)
        binding.goodsRv.adapter = ConcatAdapter(goodsAdapter, pageState)
        binding.etSearchKeyword.setText(scanResult)
        LogUtil.debug("GoodsSearchAc", "onCreate code = $scanResult + ${getInputText()}")
        // Must be assigned before the calls below, because setViewListener, setSearchMode and
        // search all read this field and would do nothing while it is null.
        this.binding = binding
        showEmptyTip(false, "", "")
        setViewListener()
        // The extra counts from 1 and the mode counts from 0, so the default of 1 gives mode 0
        // (goods code) and 2 gives IMEI.
        setSearchMode(intent.getIntExtra("key_scan_type", 1) - 1)
        // A launch that already carries a scan result searches at once, so no button press is
        // needed.
        if (!scanResult.isNullOrEmpty()) {
            search()
        }
        LogUtil.debug("GoodsSearchAc", "onCreate code 1 = $scanResult + ${getInputText()}")
    }

    private fun setViewListener() {
        binding?.run {
            searchIvBack.setOnClickListener {
                finish()
            }
            tvSearchTypeGoodsCode.setOnClickListener {
                setSearchMode(0)
            }
            tvSearchTypeImei.setOnClickListener {
                setSearchMode(1)
            }
            ivSearchScan.setOnClickListener {
                // Passes the current type counted from 1 (1 for goods code, 2 for IMEI), the same
                // form the scan result sends back as scanType.
                startScanForSellerOrder(getSearchType() + 1)
            }
            tvSearchButton.setOnClickListener {
                search()
            }
            etSearchKeyword.setOnEditorActionListener { _, actionId, event ->
                val imeActionSearch = actionId == EditorInfo.IME_ACTION_SEARCH
                val enterPressed = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                        && event.action == KeyEvent.ACTION_DOWN
                if (imeActionSearch || enterPressed) {
                    search()
                }
                // Returns true only when a search ran, which consumes the event; other editor
                // actions are left to the default handling.
                imeActionSearch || enterPressed
            }
            refreshView.setOnRefreshListener {
                search()
            }
            refreshView.setOnLoadMoreListener {
                loadMore()
            }
        }
    }


    private fun setSearchMode(mode: Int) {
        binding?.run {
            // Mode 0 is goods code and any other value is IMEI, so an unexpected scan type still
            // falls into the IMEI branch.
            if (mode == 0) {//物品编码
                etSearchKeyword.hint = "请输入物品编号"
                tvSearchTypeGoodsCode.isSelected = true
                tvSearchTypeImei.isSelected = false
                tvSearchTypeGoodsCode.background =
                    AppCompatResources.getDrawable(
                        this@GoodsSearchAc,
                        R.drawable.shape_goods_search_segment_item_selected
                    )
                tvSearchTypeImei.background = null
            } else {
                etSearchKeyword.hint = "请输入IMEI后4位"
                tvSearchTypeGoodsCode.isSelected = false
                tvSearchTypeImei.isSelected = true
                tvSearchTypeGoodsCode.background = null
                tvSearchTypeImei.background =
                    AppCompatResources.getDrawable(
                        this@GoodsSearchAc,
                        R.drawable.shape_goods_search_segment_item_selected
                    )
            }
        }
    }

    private fun showEmptyTip(show: Boolean, tip: String, content: String) {
        binding?.run {
            // The tip texts are written even when hidden, so calling with empty strings also
            // clears the old message.
            defaultView.visibility = if (show) View.VISIBLE else View.GONE
            defaultView.tip.text = tip
            defaultView.content.text = content
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        // getSystemService with a class argument needs API 23, so on older versions the keyboard
        // is left open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getSystemService(InputMethodManager::class.java)?.run {
                if (!isActive) {
                    return
                }
                // Falls back to the search field when nothing has focus, and to the window's decor
                // view when that view has no token.
                val focus: View? = currentFocus ?: binding?.etSearchKeyword
                (focus?.windowToken ?: window?.decorView?.windowToken)?.run {
                    hideSoftInputFromWindow(this, InputMethodManager.HIDE_NOT_ALWAYS)
                    focus?.clearFocus()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 88 from the scanner request is handled; any other result is ignored.
        if (requestCode == SCAN_FOR_SELLER_ORDER_REQUEST_CODE && resultCode == 88) {
            val resultStr =
                data?.getStringExtra("key_sticker_return_result_uri") ?: ""
            val decodedStr = RequestSigner.decode(resultStr)
            // A JSON parse failure or a missing scanType or scanResult key is caught and printed,
            // and no search runs.
            try {
                val resultJSONObj = JSONObject(decodedStr)
                LogUtil.debug("onActivityResult", "resultStr = $resultJSONObj")
                setSearchMode(resultJSONObj.getInt("scanType") - 1)
                binding?.etSearchKeyword?.setText(resultJSONObj.getString("scanResult"))
                search()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadGoodsPage(currentPage: Int) {
        val keyword = getInputText()
        // An empty keyword sends no request: it stops both refresh indicators and clears the list
        // so old results don't stay on screen.
        if (keyword.isEmpty()) {
            ToastUtils.showCenterToast("请输入物品编码或IMEI")
            binding?.run {
                refreshView.finishRefresh()
                refreshView.finishLoadMore()
            }
            goodsAdapter.replaceData(ArrayList())
            return
        }
        lifecycleScope.launch {
            showLoading(true)
            val helper = RequestOtherUtil
            val param = JSONObject()
            param.put("pageNum", currentPage)
            // The page size of 30 must match the 30 that loadMore uses to work out the next page
            // number.
            param.put("pageSize", 30)
            if (getSearchType() == 0) {
                //物品编码
                param.put("merchandiseId", keyword)

            } else {
                //imei
                param.put("imei", keyword)
            }
            val data = helper.getAmsList(param)
            // If the response has no pageNum, the list is left unchanged.
            if (data.data?.pageNum != null) {
                // The page number comes from the response, not from currentPage: page 1 replaces
                // the list and pages 2 and up append to it.
                if (data.data.pageNum.toInt() > 1) {
                    goodsAdapter.appendData(data.data.items)
                } else {
                    goodsAdapter.replaceData(data.data.items)
                }
            }

            showLoading(false)

            if (goodsAdapter.itemCount == 0) {
                showEmptyTip(true, "很抱歉，没有找到相关内容", "")
            } else {
                showEmptyTip(false, "", "")
            }

            val loadItemCount = goodsAdapter.itemCount
            // A missing total counts as 0, so any response without it marks everything as loaded.
            // For example, 30 items with total 75 gives false and leaves load-more on.
            val allLoad = loadItemCount.toLong() >= (data.data?.total ?: 0)
            if (allLoad) {
                binding?.refreshView?.setNoMoreData(true)
            } else {
                binding?.refreshView?.setNoMoreData(false)
            }
            // Gets true only when everything is loaded and the list is not empty.
            pageState.setHasMore(allLoad && loadItemCount > 0)

            binding?.run {
                refreshView.finishRefresh()
                refreshView.finishLoadMore()
                // After a new first page, the list jumps back to the top so the first results are
                // in view.
                if (currentPage == 1 && loadItemCount > 0) {
                    goodsRv.scrollToPosition(0)
                }

            }

        }

    }

    private fun loadMore() {
        val currentLoadItemCount = goodsAdapter.itemCount
        // Asks for a next page only when the count is a whole number of full pages. For example,
        // 60 items asks for page 3, while 45 items means the last page came back short, so only
        // the load-more indicator is stopped.
        if (currentLoadItemCount >= 30 && currentLoadItemCount % 30 == 0) {
            loadGoodsPage(currentLoadItemCount / 30 + 1)
        } else {
            binding?.refreshView?.finishLoadMore()
        }
    }

    private fun showLoading(isLoading: Boolean) {
        // Returns early while the activity is finishing, so a request that finishes late does not
        // touch its views.
        if (isFinishing) {
            return
        }
        if (isLoading) {
            // Closes the keyboard when loading starts, so the results are not hidden behind it.
            hideKeyboard()
        }
        binding?.run {
            // The overlay shows only while both refreshView.isRefreshing() and refreshView.isLoading() return false.
            loadingView.visibility =
                if (isLoading && !refreshView.isRefreshing() && !refreshView.isLoading()) View.VISIBLE else View.GONE
        }
    }

    private fun getInputText(): String {
        return binding?.etSearchKeyword?.text?.toString() ?: ""
    }

    private fun getSearchType(): Int {
        var type = 0
        binding?.run {
            // type becomes 1 when goods code is selected, and the xor flips it, so goods code
            // gives 0 and IMEI gives 1, the same numbers as the modes in setSearchMode.
            if (tvSearchTypeGoodsCode != null && tvSearchTypeGoodsCode.isSelected) {
                type = 1
            }
        }
        return type xor 1
    }

    private fun search() {
        // Every new search starts from page 1, which replaces the list instead of appending to it.
        loadGoodsPage(1)
    }


    companion object {
        /**
         * scanType uses the numbering counted from 1 (1 for goods code, 2 for IMEI), and a null or
         * empty scanResult opens the screen without searching.
         */
        fun start(context: Context, scanType: Int, scanResult: String?) {
            val intent = Intent(context, GoodsSearchAc::class.java)
            intent.putExtra("key_scan_type", scanType)
            intent.putExtra("key_scan_result", scanResult)
            context.startActivity(intent)
        }
    }
}
