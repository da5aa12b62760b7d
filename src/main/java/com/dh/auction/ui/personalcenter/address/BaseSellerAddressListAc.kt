/*
 * Base screen for a seller's address list that builds the list layout, recycler, loading spinner
 * and empty-state panel, and leaves loading data to subclasses through onRefresh. This class only
 * reads adapter, and its dataSize drives the empty or error panel, the 100-address cap and the
 * flag passed when adding. Choosing an address returns it with result code 88 and finishes.
 * Editing or adding opens SellerAddressAddActivity with request 10083, and a 10085 result from it
 * is passed back to this screen's caller. When both intent extras are 0, a scroll listener reports
 * addresses that have come fully into view.
 */
package com.dh.auction.ui.personalcenter.address

import app.adapter.DirectAddressAdapter4
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.DirectAddressTotalBean
import com.dh.auction.bean.DirectAddressTotalBean.DirectAddressBean
import com.google.gson.Gson
import app.binding.DirectAddressListBinding
import app.net.NetworkUtils2
import app.config.StickerConfig
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.ToastUtils
import app.util2.SensorEventReporter
abstract class BaseSellerAddressListAc : BaseStatusActivity() {

    /**
     * Assigned in initView, so every view access in this class goes through a safe call or a null
     * check.
     */
    var binding: DirectAddressListBinding? = null

    /**
     * Called by the empty-state button when showStatus is not in add mode.
     */
    abstract fun onRefresh()


    /**
     * Assigned in initRes during onCreate; reportExposedAddresses reads it without a check, so it
     * must not run before onCreate.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    var adapter: DirectAddressAdapter4? = null

    /**
     * A missing extras bundle, a missing key, a value of another type or a null config all throw
     * inside the try, and the method returns 0.
     */
    protected fun getAddressId(): Int {
        var addressId = 0
        try {
            val stickerConfig: StickerConfig? = intent.extras!!["key_sticker_config"] as StickerConfig?
            addressId = stickerConfig!!.addressId
            LogUtil.debug("BaseSellerAddressListAc", "getAddressIdByIntent = $addressId")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return addressId
    }

    protected fun getAddressType(): Int {
        // Falls back to 0 when the extra is absent.
        val type = intent.getIntExtra("key_address_type", 0)
        LogUtil.debug("BaseSellerAddressListAc", "type = $type")
        return type
    }
    protected fun getPageType(): Int {
        val pageType = intent.getIntExtra("key_address_page_type", 0)
        LogUtil.debug("BaseSellerAddressListAc", "pageType = $pageType")
        return pageType
    }

    /**
     * Reread from the intent on every access; it gates the scroll listener, exposure reporting and
     * add-click tracking.
     */
    val isDefaultPage: Boolean
        get() = (getAddressType() == 0) && (getPageType() == 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: initView creates binding and sets the content view before initRes sets up
        // the recycler and initListeners attaches the scroll listener.
        super.onCreate(savedInstanceState)
        initView()
        initRes()
        initListeners()
    }

    fun initListeners() {
        binding?.backImage?.setOnClickListener { finish() }
        addScrollListener()
    }

    fun initRes() {
        val layoutManager = LinearLayoutManager(this)
        linearLayoutManager = layoutManager
        binding?.let {
            it.addressRecycler.layoutManager = layoutManager
            it.progressLayout.progressImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate))
            it.progressLayout.container.setBackgroundResource(R.color.transparent)
            // The empty-state panel is shown from the start with the no-network icon, and the icon
            // is moved 20dp down.
            it.emptyStateLayout.container.visibility = View.VISIBLE
            it.emptyStateLayout.container.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            it.emptyStateLayout.defaultIcon.setImageResource(R.mipmap.without_network_icon)
            val layoutParams = it.emptyStateLayout.defaultIcon.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = DimenUtils.dpToPx(20f).toInt()
        }

    }

    fun initView() {
        binding = DirectAddressListBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // INVISIBLE hides the button but keeps its space in the layout.
        binding?.addAddressButton?.visibility = View.INVISIBLE
    }

    protected fun isAddressDataValid(info: DirectAddressTotalBean?): Boolean {
        if (info == null) return false
        // Data counts as valid only with code "0000" and a non-empty list; for example, "0000"
        // with an empty list returns false.
        if ("0000" != info.code) return false
        return !(info.data == null || info.data.size == 0)
    }

    fun openAddAddress() {
        // At 100 or more items the method shows a toast and returns before any tracking.
        if (adapter != null && adapter!!.dataSize >= 100) {
            ToastUtils.showCenterToast("最多添加100个，请先删除地址")
            return
        }
        trackAddClick()
        // count <= 0 is true when the adapter is null or empty.
        val count = if (adapter != null) adapter!!.dataSize else 0
        SellerAddressAddActivity.start(this, 10083, getAddressType(), count <= 0, "")
    }

    /**
     * When show is false, only addressListScroll is hidden and the texts stay as they were.
     * isAddMode chooses both the button's action and the icon, and each call replaces the button's
     * text and listener.
     */
    fun showStatus(show: Boolean, title: String, content: String, showAction: Boolean, isAddMode: Boolean) {
        if (binding == null) return

        if (show) {
            binding!!.addressListScroll.visibility = View.VISIBLE
            binding!!.emptyStateLayout.tipText.text = title
            binding!!.emptyStateLayout.tipContentText.text = content
            if (showAction) {
                binding!!.emptyStateLayout.defaultRefreshButton.visibility = View.VISIBLE
                if (isAddMode) {
                    binding!!.emptyStateLayout.defaultRefreshButton.text = "新增默认地址"
                    binding!!.emptyStateLayout.defaultRefreshButton.setOnClickListener {
                        openAddAddress()
                    }
                } else {
                    binding!!.emptyStateLayout.defaultRefreshButton.text = "刷新"
                    binding!!.emptyStateLayout.defaultRefreshButton.setOnClickListener {
                        onRefresh()
                    }
                }
            } else {
                binding!!.emptyStateLayout.defaultRefreshButton.visibility = View.INVISIBLE
            }

            if (isAddMode) {
                binding!!.emptyStateLayout.defaultIcon.setImageResource(R.mipmap.add_new_address_default_icon)
            } else {
                binding!!.emptyStateLayout.defaultIcon.setImageResource(R.mipmap.without_network_icon)
            }
        } else {
            binding!!.addressListScroll.visibility = View.GONE
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.debug("BaseSellerAddressListAc", "requestCode = $requestCode - resultCode = $resultCode")
        // Only a 10085 result for request 10083 is passed on, and the screen stays open; any other
        // result is ignored.
        if (requestCode == 10083
            && resultCode == 10085) {
            setResult(10085)
        }
    }

    fun updateEmptyView(isEmpty: Boolean) {
        // With a null adapter the panel is left unchanged.
        if (adapter == null) return
        // Checks run in order: any data hides the panel; otherwise isEmpty shows the add panel;
        // otherwise the network state chooses between the busy message and the network-error
        // message, both with a refresh button.
        if (adapter!!.dataSize > 0) {
            showStatus(false, "", "", false, false)
        } else if (isEmpty) {
            showStatus(true, "空空如也~", "", true, true)
        } else {
            if (NetworkUtils2.isNetworkAvailable(this)) {
                showStatus(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true, false)
            } else {
                showStatus(true, "网络异常", "去检查一下网络，再刷新一下试试", true, false)
            }
        }
    }



    /**
     * Stops the spinner that initRes starts on the progress image.
     */
    protected fun resetLoading() {
        binding?.progressLayout?.progressImage?.clearAnimation()
    }

    protected fun showProgress(show: Boolean) {
        // GONE removes the container from layout instead of only hiding it.
        binding?.progressLayout?.container?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        removeScrollListener()
    }

    /**
     * Created when the activity is constructed, so it already exists when onCreate calls
     * addScrollListener. It runs the exposure check each time scrolling settles to idle.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            LogUtil.debug("BaseSellerAddressListAc", "newState = $newState")
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposedAddresses()
            }
        }
    }



    companion object

    fun addScrollListener() {
        // addScrollListener and removeScrollListener test the same intent-based condition, so a
        // listener is removed only where it was added.
        if (!isDefaultPage){
            return
        }
        try {
            binding?.addressRecycler?.addOnScrollListener(scrollListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeScrollListener() {
        if (!isDefaultPage){
            return
        }
        try {
            binding?.addressRecycler?.removeOnScrollListener(scrollListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shared buffer that each getLocationOnScreen call overwrites, so each reading must be copied
     * out before the next call.
     */
    protected val location = IntArray(2)
    /**
     * Addresses found fully visible by the most recent check; each check replaces the whole list.
     */
    protected val exposedAddresses: MutableList<DirectAddressBean> = ArrayList()

    protected fun clearExposedAddresses() {
        exposedAddresses.clear()
    }

    protected fun filterNewAddresses(visibleAddresses: List<DirectAddressBean>?): List<DirectAddressBean> {
        val result: MutableList<DirectAddressBean> = ArrayList()
        if (visibleAddresses == null || visibleAddresses.isEmpty()) {
            return result
        }

        for (address: DirectAddressBean in visibleAddresses) {
            // Membership uses the bean's equals through contains, so every visible item is
            // compared against every recorded one.
            if (!exposedAddresses.contains(address)) {
                result.add(address)
            }
        }
        return result
    }

    /**
     * data is only logged. Operations 0 and 1 return the item's toString() with result 88 and
     * finish, but do nothing for a null item. Operation 2 opens the editor with the item's JSON,
     * or an empty string, and takes the type from the item or else from the intent. Any other
     * value does nothing.
     */
    fun onAddressChange(operation: Int, data: Int, dataItem: DirectAddressBean?) {
        LogUtil.debug("BaseSellerAddressListAc", "onAddressChange = $operation - $data")
        when (operation) {
            0, 1 -> {
                if (dataItem != null) {
                    val intent = Intent()
                    intent.putExtra("key_sticker_return_result_uri", dataItem.toString())
                    setResult(88, intent)
                    finish()
                }
            }

            2 -> {
                val json = if (dataItem == null) "" else Gson().toJson(dataItem)
                val type = if (dataItem != null) dataItem.addressType else getAddressType()
                SellerAddressAddActivity.start(this, 10083, type, false, json)
            }
        }
    }

    protected fun reportExposedAddresses() {
        if (!isDefaultPage){
            return
        }
        // 检查Activity是否正在结束
        if (isFinishing) return
        // Positions whose views are off screen give null from findViewByPosition and are skipped.
        val size: Int = if (adapter != null) adapter!!.dataSize else 0
        val shownAddresses: MutableList<DirectAddressBean> = ArrayList()
        for (i in 0 until size) {
            val view: View? = linearLayoutManager.findViewByPosition(i)

            // 检查View是否已被回收
            if (view == null) continue

            view.getLocationOnScreen(location)
            val viewTop: Int = location[1]
            val viewBottom: Int = viewTop + view.height
            binding?.addressRecycler?.getLocationOnScreen(location)
            val recyclerTop: Int = location[1]
            val recyclerBottom: Int = recyclerTop + (binding?.addressRecycler?.height ?: 0)
            LogUtil.debug("BaseSellerAddressListAc", "viewTop = $viewTop - $viewBottom - recyclerTop = $recyclerTop - $recyclerBottom - i = $i")
            // Containment is strict. For example, a recycler at y=200 that is 1000 high spans
            // 200..1200; an item at 300 that is 150 high (300..450) counts, one at 1100 ending at
            // 1250 does not, and one starting exactly at 200 does not.
            if (viewTop > recyclerTop && viewBottom < recyclerBottom) {
                LogUtil.debug("BaseSellerAddressListAc", "show position = $i")
                if (adapter != null) {
                    shownAddresses.add(adapter!!.getItem(i))
                }
            }
        }

        // 上报新的可见地址和清理旧记录
        val newAddresses = filterNewAddresses(shownAddresses)
        for (address in newAddresses) {
            LogUtil.debug("BaseSellerAddressListAc", "addressInfo = " + address.address)
            SensorEventReporter.reportDirectAddress("B2B_APP_Myaddresszysellersendbackshow", address)
        }

        // 清理旧记录并添加新记录
        clearExposedAddresses()
        exposedAddresses.addAll(shownAddresses)
    }

    protected fun postExposureCheck() {
        if (!isDefaultPage){
            return
        }
        // Posting waits until pending layout has run, so item views exist and have positions when
        // they are measured.
        binding?.addressRecycler?.post(Runnable { this.reportExposedAddresses() })
    }

    fun trackAddClick() {
        // Tracks the click only on the default page.
        if (!isDefaultPage) {
            return
        }
        SensorEventReporter.trackEvent("B2B_APP_Myaddresszysellersendbackaddclick")
    }
}
