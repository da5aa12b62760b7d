/*
 * Shows a list of tabs and their items, loaded from the product-explanation config endpoint each
 * time the activity resumes. onCreate inflates the layout, attaches both adapters and wires the
 * listeners. onResume starts a coroutine that fetches and decodes the config on the IO dispatcher.
 * It then hands configList to the tab adapter and hides the tab strip unless there are at least
 * two tabs. Choosing a tab pushes that tab's itemList into the item adapter. Clicking an item
 * turns its type into a URL and opens one of two web view activities.
 */
package com.dh.auction.ui.activity.des

import android.content.Intent
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import app.adapter.LevelItemAdapter
import app.adapter.LevelTabAdapter
import app.binding.LevelListBinding
import app.net.ApiUrls
import app.util2.ClickFilter
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.LevelList
import com.dh.auction.bean.LevelList.Companion.Item
import com.dh.auction.bean.LevelList.Companion.Tab
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.ui.activity.web.WebViewActivity
import com.google.gson.Gson

class LevelListActivity : BaseStatusActivity() {

    private val tabAdapter = LevelTabAdapter()
    private val itemAdapter = LevelItemAdapter()
    private lateinit var binding: LevelListBinding

    /**
     * The tab strip is shown only when there is a choice to make: 2 or more tabs give VISIBLE,
     * while 1 tab, 0 tabs or a null list give GONE.
     */
    private fun dispatchTabs(list: ArrayList<Tab>?) {
        if (list != null) {
            if (list.size > 1) {
                binding.tabRecycler.visibility = View.VISIBLE
            } else {
                binding.tabRecycler.visibility = View.GONE
            }
        } else {
            binding.tabRecycler.visibility = View.GONE
        }
    }

    /**
     * Must run before setViewListener and before any code that touches binding, because binding is
     * lateinit and the adapters are attached to its recyclers here.
     */
    fun bindInitView() {
        binding = LevelListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleText.text = "商品说明"
        tabAdapter.attachToRecyclerView(binding.tabRecycler)
        itemAdapter.attachTo(binding.itemRecycler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindInitView()
        setViewListener()
    }

    /**
     * The list is fetched again on every resume, so coming back from a web view reloads it.
     */
    override fun onResume() {
        super.onResume()
        updateDataList()
    }

    private fun setViewListener() {
        binding.backImage.setOnClickListener {
            finish()
        }
        tabAdapter.setOnTabChangeListener { _, t ->
            itemAdapter.setData(t.itemList)
        }
        itemAdapter.setOnItemClickListener { _, t ->
            onItemClick(t)
        }
    }

    /**
     * Runs the blocking GET on the IO dispatcher. A blank raw response gives an empty LevelList;
     * otherwise the payload extracted by JsonParser.parseJson is decoded with Gson.
     */
    private suspend fun getDataList(): LevelList {
        return withContext(Dispatchers.IO) {
            val result = NetRequestTool.getNetRequestToolInstance()
                .getRequest(TimeUtil.currentTimeString(), "", ApiUrls.productExplanationConfigUrl)
            LogUtil.debug("LevelListActivity", "getDataList = $result")
            val str = JsonParser.parseJson(result)
            return@withContext if (TextUtil.isBlankOrNullString(result)) {
                LevelList()
            } else {
                Gson().fromJson(str, LevelList::class.java)
            }
        }
    }

    /**
     * Type 1 builds the in-app article URL from articleId and articleName, type 2 uses the item's
     * own url, and any other type gives an empty URL, so the click does nothing.
     */
    private fun onItemClick(item: Item) {
        val url = when (item.type) {
            1 -> {
                ApiUrls.articleDetailsFromAppUrl + item.articleId + "&title=" + item.articleName
            }
            2 -> {
                item.url
            }
            else -> {
                ""
            }
        }
        LogUtil.debug("LevelListActivity", "onItemClick = $url + ${item.articleId} + ${item.articleName} + ${item.url}")
        // The check short-circuits, so ClickFilter is consulted only once a non-blank URL exists.
        if (TextUtil.isBlankOrNullString(url) || !ClickFilter.isClickAllowed()) {
            return
        }
        url?.let {
            // Type 2 opens the titled WebViewActivity; type 1 opens TsNoTitleWebViewActivity with
            // is_show_status_bar set to false.
            if (item.type == 2) {
                starWebView(url)
            } else if (item.type == 1) {
                startNoTitleWebView(it)
            }
        }

    }

    /**
     * The URL is passed under the Web_Url extra, the same key startNoTitleWebView uses.
     */
    fun starWebView(url: String?) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        LogUtil.debug("LevelListActivity", "url = $url")
        startActivity(intent)
    }

    fun startNoTitleWebView(url: String?) {
        val intent = Intent(this, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", false)
        startActivity(intent)
    }

    private fun updateDataList() {
        // The adapter is updated on the main thread once the coroutine resumes after getDataList.
        // lifecycleScope cancels the fetch if the activity is destroyed first.
        lifecycleScope.launch {
            val levelList = getDataList()
            tabAdapter.setData(levelList.configList)
            dispatchTabs(levelList.configList)
        }
    }

    companion object

}
