/*
 * Shows a seller's address list, picking its adapter, title and tip text from getPageType and
 * getAddressType. On every resume, onRefresh starts a coroutine: getDirectAddressListStatic posts
 * {"addressType": n} on the IO dispatcher, parseResult turns the response into a
 * DirectAddressTotalBean, and onDataLoaded runs back on the main thread to fill the adapter,
 * toggle the add button and update the empty view. The Launcher companion opens the page with the
 * address type and page type put under the keys key_address_type and key_address_page_type.
 */
package com.dh.auction.ui.personalcenter.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import app.adapter.DirectAddressAdapter
import app.adapter.DirectAddressAdapter2
import app.net.ApiUrls
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.TimeUtil
import com.dh.auction.bean.DirectAddressTotalBean
import com.dh.auction.bean.params.base.JsonParser
import com.dh.auction.retrofit.NetRequestTool
import com.google.gson.Gson
import com.google.gson.JsonParseException
import org.json.JSONException
import org.json.JSONObject

/**
 * 卖家地址列表页面（发货地址 / 退回地址）
 */
class SellerAddressListAc : BaseSellerAddressListAc() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        setViewListener()
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows the first onCreate, so the list is fetched on first show and again
        // on every return to the page.
        onRefresh()
    }

    fun setupViews() {
        // Page type 0 gets DirectAddressAdapter and any other value gets DirectAddressAdapter2,
        // the only adapter that onDataLoaded calls selectById on.
        adapter = if (getPageType() == 0) DirectAddressAdapter() else DirectAddressAdapter2()
        binding?.apply {
            addressRecycler.adapter = adapter
            titleText.text = if (getAddressType() == 1) "卖家发货地址" else "卖家退回地址"
            // Cases are checked in order, so page type 1 wins whatever the address type; for
            // example pageType 1 with addressType 0 still shows the shipping tip.
            tipText.text = when {
                getPageType() == 1 -> "注：发货时将选择此地址发出，请注意默认地址的设置"
                getAddressType() == 0 -> "平台退货将退回至“默认地址”，请注意默认地址的设置"
                else -> "注：发货时将选择“默认地址”，请注意默认地址的设置"
            }
        }
    }

    fun setViewListener() {
        binding?.apply {
            addAddressButton.setOnClickListener {
                openAddAddress()
            }
            emptyStateLayout.defaultRefreshButton.setOnClickListener {
                onRefresh()
            }
        }
        // This needs setupViews to have run first; otherwise adapter is still null and the safe
        // call attaches no listener.
        adapter?.setListener { type, position, dataBean ->
            onAddressChange(type, position, dataBean)
        }
    }


    override fun onRefresh() {
        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed,
        // so onDataLoaded never runs on the IO thread.
        lifecycleScope.launch {
            val result = getDirectAddressListStatic(getAddressType())
            onDataLoaded(result)
        }
    }

    fun onDataLoaded(dataBean: DirectAddressTotalBean?) {
        resetLoading()
        showProgress(false)
        if (isAddressDataValid(dataBean)) {
            binding?.addAddressButton?.visibility = View.VISIBLE
        } else {
            binding?.addAddressButton?.visibility = View.INVISIBLE
        }
        // Only the code "0000" counts as success; any other code, or a null bean, clears the list
        // and shows the empty state.
        if (dataBean != null && dataBean.code == "0000") {
            adapter?.setData(dataBean.data)
            // selectById runs after setData, so it matches getAddressId against the newly loaded
            // entries.
            if (adapter is DirectAddressAdapter2) {
                (adapter as DirectAddressAdapter2).selectById(getAddressId())
            }
            updateEmptyView(true)
            postExposureCheck()
        } else {
            adapter?.setData(ArrayList())
            updateEmptyView(false)
            postExposureCheck()
        }
    }

    /**
     * 解析结果数据
     * @param result 网络请求结果
     * @return 地址列表数据对象
     */
    fun parseResult(result: String): DirectAddressTotalBean {
        LogUtil.debug("SellerAddressListAc", "result = $result")
        var dataBean = DirectAddressTotalBean()
        // When this returns a blank string, the freshly constructed bean is returned without Gson
        // parsing.
        val parseResult = JsonParser.parseJsonShowToast(result, false)
        if (TextUtil.isBlankOrNullString(parseResult)) {
            return dataBean
        }
        try {
            dataBean = Gson().fromJson(result, DirectAddressTotalBean::class.java)
            LogUtil.debug("SellerAddressListAc", "dataBean = ${dataBean.code}")
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
        return dataBean
    }

    suspend
    fun getDirectAddressListStatic(addressType: Int): DirectAddressTotalBean = withContext(Dispatchers.IO) {
        val time: String = TimeUtil.currentTimeString()
        val jsonObject = JSONObject()
        jsonObject.put("addressType", addressType)
        parseResult(
            NetRequestTool.getNetRequestToolInstance().postRequestWithToast(
                time, "", ApiUrls.addrReturnUrl, jsonObject.toString(), false
            )
        )
    }
    companion object Launcher {
        fun startActivity(context: Context, addressType: Int, pageType: Int) {
            val intent = Intent(context, SellerAddressListAc::class.java)
            intent.putExtra("key_address_type", addressType)
            intent.putExtra("key_address_page_type", pageType)
            context.startActivity(intent)
        }

        fun startActivityForResult(
            context: Activity,
            addressType: Int,
            pageType: Int,
            requestCode: Int,
        ) {
            val intent = Intent(context, SellerAddressListAc::class.java)
            intent.putExtra("key_address_type", addressType)
            intent.putExtra("key_address_page_type", pageType)
            // Needs an Activity rather than a plain Context, because startActivityForResult is an
            // Activity method.
            context.startActivityForResult(intent, requestCode)
        }
    }
}
