/*
 * Search screen for joint-sale goods, where the user types or scans a code, picks a search type in
 * the status row (position 0 or 1), and gets a paged list of matching goods. requestGoodsList
 * launches getOrderListBySearch in lifecycleScope, and handleGoodsListResult fills goodsAdapter,
 * sets the empty state and toggles the refresh layout's no-more-data flag. Pages hold 30 rows, and
 * the next page number is worked out from the adapter's item count. currentKeyword and
 * currentSearchType keep the last query so that later pages and reloads ignore later edits to the
 * input box. Item actions go to UnionSaleGoodsOperateVM, whose completion callbacks re-run page 1
 * through reloadAfterDelete.
 */
package com.dh.auction.ui.personalcenter.mysale.search

import app.fragment.PermissionRequester
import app.adapter.SellerOrderStatusOneAdapter
import app.aftersale.GoodsListAdapter
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchPublicBinding
import com.dh.auction.R
import com.dh.auction.bean.mysale.GoodsArguePriceStatusCheck
import com.dh.auction.bean.mysale.GoodsInfo
import com.dh.auction.bean.mysale.ReferAndSuggestPriceInfo
import com.dh.auction.bean.mysale.UnionSaleGoodsInfo
import com.dh.auction.ui.activity.scan.ScanForSellerOrderActivity
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.ui.personalcenter.mysale.UnionSaleGoodsDetailAct
import com.dh.auction.ui.personalcenter.mysale.UnionSaleGoodsOperateVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import kotlinx.coroutines.launch
import app.net.NetworkUtils2
import app.popup.ArguePricePopWindow
import app.popup.ModifyPricePopWindow
import app.popup.OrderCancelConfirmPopWindow
import app.sticker.InspectionRecord
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.TextUtil
import java.util.UUID

import app.util2.ToastUtils
class UnionSaleSearchActivity : BaseUnionActivity() {
    /**
     * Nullable, so every helper below reaches views through safe calls and does nothing when this
     * is null.
     */
    private var binding: SearchPublicBinding? = null
    private lateinit var goodsAdapter: GoodsListAdapter
    private var statusAdapter: SellerOrderStatusOneAdapter? = null
    /**
     * Search type of the last query actually sent; page 1 sets it, while later pages and reloads
     * read it back.
     */
    private var currentSearchType = 0
    private lateinit var operateVM: UnionSaleGoodsOperateVM
    /**
     * Keyword of the last query sent, kept apart from the live input text read by keyword.
     */
    private var currentKeyword: String = ""
    private var selectedMerchandiseId: String = ""

    /**
     * Built on first use, which only happens from the check listener after onCreate has set
     * operateVM. Submit passes all six form values straight to modifyPrice.
     */
    private val referPricePopup: ModifyPricePopWindow by lazy {
        ModifyPricePopWindow(this).apply {
            onSubmitCallback = { payPrice, buyPrice, priceChanged, deviceCode, delivery, supportBargaining ->
                operateVM.modifyPrice(payPrice, buyPrice, priceChanged, deviceCode, delivery, supportBargaining)
            }
        }
    }

    /**
     * One dialog serves both off-shelf and delete. showConfirmDialog swaps its title and listener
     * before each show.
     */
    private val confirmDialog: OrderCancelConfirmPopWindow by lazy {
        OrderCancelConfirmPopWindow.create(this)
            .setContentVisible(false)
            .setCancelText("取消")
            .setConfirmText("确认")
            .setTitleTopMargin(30)
            .setContentWidth(250)
            .setInnerWidth(285)
            .setLineColor(ContextCompat.getColor(this, R.color.gray_E5E5E5))
            .apply {
                setClippingDisabled()
            }
    }

    /**
     * Shown only when the argue-price check result is not 1. The user's choice goes back to the
     * view model together with the check data.
     */
    private val argueDialog: ArguePricePopWindow by lazy {
        ArguePricePopWindow(this).apply {
            setCallback { agree, check -> operateVM.agreeOrRejectArguePrice(agree, check) }
        }
    }

    /**
     * Live text of the input box, or an empty string when the binding or text is null.
     */
    private val keyword: String
        get() = binding?.keywordEdit?.text?.toString() ?: ""

    /**
     * Each row gets 15 dp left and right and 10 dp below. Only adapter position 0 also gets 10 dp
     * on top, so the first row has the same gap above it as the gaps between rows.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.top = DimensionUtils.dpToPxInt(10)
            }
            outRect.left = DimensionUtils.dpToPxInt(15)
            outRect.right = DimensionUtils.dpToPxInt(15)
            outRect.bottom = DimensionUtils.dpToPxInt(10)
        }
    }

    /**
     * Order matters: initView creates both adapters and may start a scan-driven search, and
     * initRes creates operateVM. The listeners wired after that call operateVM and the lazy
     * popups.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initRes()
        setupGoodsAdapter()
        observeViewModel()
        setViewListener()
    }

    private fun initView() {
        // The field is assigned before anything else runs because the helpers read this.binding
        // rather than the local.
        val binding = SearchPublicBinding.inflate(layoutInflater).also {
            this.binding = it
            setContentView(it.rootLayout)
        }
        binding.emptyImage.setImageResource(R.drawable.ic_tags_empty)
        // The spinner keeps rotating from here on, and showLoading only toggles the container's
        // visibility.
        binding.loadingBinding.progressImage.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.unfinish_rotate
            )
        )
        binding.loadingBinding.container.setBackgroundResource(R.color.transparent)

        binding.refreshLayout.useClassicsFooter()
        // Created before statusAdapter because the status-change listener below replaces
        // goodsAdapter's items.
        goodsAdapter = GoodsListAdapter()
        statusAdapter = SellerOrderStatusOneAdapter().apply {
            attachRecyclerView(binding.statusRadio)
            setItems(SellerOrderStatusOneAdapter.itemFilterLabels)
            setOnStatusChangedListener(object : SellerOrderStatusOneAdapter.OnStatusChangedListener {
                // A type switch clears the keyword and the list, so results from one type are
                // never shown under the other type's hint.
                override fun onStatusChanged(selectedPosition: Int) {
                    clearKeyword()
                    refreshKeywordHint()
                    goodsAdapter.replaceItems(ArrayList())
                }
            })
            setSelectedPosition(0, true)
        }
        binding.keywordEdit.setHint("请输入物品编码或IMEI号")
        // Start hidden, before the scan search below shows the loading overlay.
        updateEmptyState(false, false)
        showLoading(false)
        // Opened with a sticker record: its count is a 1-based type, so count 2 selects position
        // 1. Its text is searched right away as page 1. Without a record, the input is focused
        // after a 200 ms post instead.
        if (!TextUtil.isBlankOrNullString(scanResultCodeFromIntent)) {
            statusAdapter?.setSelectedPosition(stickerCountFromIntent - 1, true)
            binding.keywordEdit.setText(scanResultCodeFromIntent)
            requestGoodsList(1, 30)
        } else {
            binding.keywordEdit.postDelayed({
                focusKeywordInput(binding)
            }, 200)
        }
        // Replaces the generic hint set above with the hint for position 0 or 1. Any other
        // position keeps the generic hint.
        updateKeywordHint()
        // Only the Enter key's ACTION_UP starts a search, so one key press sends one request.
        // Returning false passes every other event on to the edit text.
        binding.keywordEdit.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                requestGoodsList(1, 30)
                true
            } else {
                false
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        goodsAdapter.showStatus = true
        goodsAdapter.showCheckbox = false
        binding.recyclerView.adapter = goodsAdapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())
    }

    private fun initRes() {
        operateVM = ViewModelProvider(this).get(UnionSaleGoodsOperateVM::class.java)
    }

    private fun setupGoodsAdapter() {
        // When checked, the stored reserve price is used only if reservePriceUpdate is 1;
        // otherwise 0 is sent. When unchecked, the stored value is always used. For example,
        // "1500" with flag 0 gives 0 when checked and 1500 when unchecked. A null or non-numeric
        // value gives 0.
        goodsAdapter.checkListener = { item: GoodsInfo, isChecked: Boolean ->
            onGoodsActionStart()
            val reservePrice = if (isChecked) {
                if (item.reservePriceUpdate == 1) {
                    item.reservePrice?.let { it.toLongOrNull() } ?: 0L
                } else {
                    0L
                }
            } else {
                item.reservePrice?.let {
                    it.toLongOrNull()
                } ?: 0L
            }
            val buyPrice: Long = if (isChecked) {
                // Same rule as the reserve price, but keyed on oncePriceUpdate and oncePrice.
                if (item.oncePriceUpdate == 1) {
                    item.oncePrice?.let { it.toLongOrNull() } ?: 0L
                } else {
                    0L
                }
            } else {
                item.oncePrice?.let {
                    it.toLongOrNull()
                } ?: 0L
            }
            val supportBargaining: Boolean = item.bargaining == 1
            val deviceCode: String = item.merchandiseId ?: ""
            val deviceLevel: String = item.evaluationLevel ?: ""
            val originalPrice: String = item.oncePrice ?: ""
            val materialType: String = item.fineness ?: ""
            val productModel: String = item.model ?: ""
            val productConfig: String = item.skuDesc ?: ""
            val sourceType: Int = item.id ?: 0
            referPricePopup.setupForm(
                reservePrice,
                buyPrice,
                supportBargaining,
                deviceCode,
                deviceLevel,
                isChecked,
                originalPrice,
                materialType,
                productModel,
                productConfig,
                sourceType,
                item.source
            )
            referPricePopup.shouPop(binding?.rootLayout)
            operateVM.getReferAndSuggestPrice(item.merchandiseId ?: "")
        }
        // Asks for confirmation and only then removes the item by merchandiseId, or by an empty id
        // when that is null.
        goodsAdapter.offShelfListener = { goodsInfo: GoodsInfo ->
            onGoodsActionStart()
            showConfirmDialog("确定要下架该物品吗？") { isOk ->
                if (isOk) {
                    operateVM.removeGoods(goodsInfo.merchandiseId ?: "")
                }
            }
        }
        // Records the merchandise id, then opens the detail screen with the item's numeric id as
        // text.
        goodsAdapter.onItemClickListener = { goodsInfo: GoodsInfo ->
            onGoodsActionStart()
            setSelectedMerchandiseId(goodsInfo.merchandiseId ?: "")
            UnionSaleGoodsDetailAct.start(
                this,
                goodsInfo.id.toString()
            )
        }
        // This listener deletes the item after confirmation, sending id 0 when the id is null.
        goodsAdapter.onEditClickListener = { goodsInfo: GoodsInfo ->
            onGoodsActionStart()
            showConfirmDialog("确定要删除该物品吗？") { isOk ->
                if (isOk) {
                    operateVM.singleDeleteGoods( goodsInfo.id ?:0)
                }
            }
        }
        // Requires a non-null id; a null id throws here before the Flutter edit page opens.
        goodsAdapter.onShelfListener = { goodsInfo: GoodsInfo ->
            onGoodsActionStart()
            onEditGoods(goodsInfo.id!!)
        }
    }

    private fun observeViewModel() {
        // Both completions reload the list through runOnUiThread, so views are touched on the main
        // thread whatever thread calls back.
        operateVM.refreshDataCallback = { runOnUiThread(Runnable { this.onDeleteCompleted() }) }
        operateVM.onSingleGoodsDeleteCallback = { runOnUiThread(Runnable { this.onDeleteCompleted() }) }
        // Suggested prices arrive after the popup is already shown and are filled into that same
        // popup.
        operateVM.referAndSuggestPrice.observe(this) { suggestPriceInfo: ReferAndSuggestPriceInfo ->
            referPricePopup.setSuggestPriceInfo(
                suggestPriceInfo
            )
        }
        // A checkResult of 1 removes the goods by deviceCode straight away. Any other value opens
        // the argue dialog with the check data.
        operateVM.checkArguePriceStatusResult.observe(
            this
        ) { data: GoodsArguePriceStatusCheck ->
            if (data.checkResult != 1) {
                argueDialog.setData(data)
                argueDialog.shouPop(binding?.rootLayout)
            } else {
                operateVM.removeGoods(data.deviceCode)
            }
        }
    }

    //region Scan barcode core logic
    private val scanResultCodeFromIntent: String
        get() {
            // The extras are read fresh on every access. A missing bundle, a missing key or a
            // wrong type is caught and yields an empty string.
            try {
                val inspectionRecord = intent.extras!!.get(
                    "key_sticker_config"
                ) as InspectionRecord
                return inspectionRecord.text
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
    private val stickerCountFromIntent: Int
        get() {
            // Same lookup as the scan code; any failure yields 0.
            try {
                val inspectionRecord = intent.extras!!.get(
                    "key_sticker_config"
                ) as InspectionRecord
                return inspectionRecord.getCount()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }
    private val selectedStatusIndex: Int
        get() {
            // Returns 0 while statusAdapter does not exist yet, as during early initView.
            if (statusAdapter == null) {
                return 0
            }
            return statusAdapter?.getSelectedPosition() ?: 0
        }

    private fun focusKeywordInput(binding: SearchPublicBinding) {
        binding.keywordEdit.requestFocus()
        showSoftKeyboard(binding.keywordEdit)
    }


    //endregion Scan barcode core logic
    private fun showConfirmDialog(
        title: String,
        l: OrderCancelConfirmPopWindow.OnResultListener
    ) {
        // The listener is replaced on each call, so only the latest action's callback fires on
        // confirm.
        confirmDialog.setTitleText(title)
        confirmDialog.setListener(l)
        confirmDialog.show(binding?.rootLayout)
    }

    /**
     * Hidden state uses the gray background and visible state uses white. The text depends on the
     * outcome: "no items" after a successful load, "busy" after a failed load with a network, and
     * "check network" when there is none.
     */
    private fun updateEmptyState(showEmpty: Boolean, loadSucceeded: Boolean) {
        if (!showEmpty) {
            binding?.emptyGroup?.setVisibility(View.GONE)
            binding?.rootContainer?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.gray_F5F6F8
                )
            )
            return
        }

        binding?.rootContainer?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding?.emptyGroup?.setVisibility(View.VISIBLE)
        if (loadSucceeded) {
            binding?.emptyText?.setText("暂无相关物品")
            return
        } else if (NetworkUtils2.isNetworkAvailable(this)) {
            binding?.emptyText?.setText("系统繁忙，请稍后再试试\n正在努力尝试处理")
            return
        }

        binding?.emptyText?.setText("网络异常，去检查一下网络")
    }

    /**
     * Shows a toast only when the keyword is blank, and only for positions 0 and 1. Other
     * positions stay silent.
     */
    private fun showInputEmptyToast() {
        val keyword: String = keyword
        if (!TextUtil.isBlankOrNullString(keyword)) {
            return
        }
        when (selectedStatusIndex) {
            0 -> ToastUtils.showCenterToast("请输入/扫描物品编码")

            1 -> ToastUtils.showCenterToast("请输入/扫描IMEI号")

            else -> {}
        }
    }

    //region Keyboard & hint
    private fun showSoftKeyboard(view: View) {
        // The keyboard is requested only if focus was taken. Failures in the service lookup are
        // caught and printed.
        val focus: Boolean = view.requestFocus()
        if (focus) {
            try {
                val imm = view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun hideSoftKeyboard(view: View) {
        val im = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun clearKeywordText() {
        binding?.keywordEdit?.setText("")
    }

    /**
     * Page 1 takes the type and keyword from the UI. Other pages reuse the stored ones: after
     * searching "A" and then typing "B", scrolling still loads page 2 of "A". A blank keyword
     * shows a toast and sends nothing.
     */
    private fun requestGoodsList(pageNum: Int, pageSize: Int) {
        val searchType =
            if (pageNum == 1) this.selectedStatusIndex else currentSearchType
        val keyword = if (pageNum == 1) keyword else currentKeyword
        if (TextUtil.isBlankOrNullString(keyword)) {
            showInputEmptyToast()
            return
        }
        showLoading(true)
        hideKeywordKeyboard()
        currentKeyword = keyword
        currentSearchType = searchType
        // lifecycleScope cancels this request if the activity is destroyed, and the result is
        // handled on the main dispatcher.
        lifecycleScope.launch {
            val response = getOrderListBySearch(searchType, keyword, pageNum, pageSize)
            handleGoodsListResult(response, pageNum)
        }
    }

    private fun refreshKeywordHint() =
        updateKeywordHint()

    private fun updateKeywordHint() {
        val binding = binding ?: return
        when (selectedStatusIndex) {
            0 -> binding.keywordEdit.setHint("请正确输入物品编码")
            1 -> binding.keywordEdit.setHint("请正确输入IMEI号")
            else -> {}
        }
    }

    private fun hideKeywordKeyboard() {
        binding?.let { hideSoftKeyboard(it.keywordEdit) }
    }
    //endregion Keyboard & hint

    //region UI bindings
    private fun setViewListener() {
        // All click and refresh listeners are wired here, after initView has set the binding.
        val binding = binding ?: return
        binding.backImage.setOnClickListener(::handleBackClick)
        binding.refreshLayout.setOnRefreshListener{ onPullDownRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener{ onPullUpLoadMore(it) }
        binding.searchButton.setOnClickListener(::handleSearchClick)
        // The non-null local binding is captured so the scan callback can write into the input
        // box.
        binding.scanImage.setOnClickListener { handleScanClick(binding, it) }
    }
    private fun onPullDownRefresh(refreshLayout: RefreshLayout) = refreshAndScrollToTop()
    private fun onPullUpLoadMore(refreshLayout: RefreshLayout) = loadNextPage()
    //endregion UI bindings

    //region Refresh & load
    private fun refreshAndScrollToTop() {
        requestGoodsList(1, 30)
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * A next page is asked for only when the count is a positive multiple of 30, meaning every
     * page so far came back full. For example, 60 rows requests page 3, while 45 rows just ends
     * the load-more spinner.
     */
    private fun loadNextPage() {
        val itemCount = goodsAdapter.getItemCount()
        if (itemCount == 0 || itemCount % 30 != 0) {
            binding?.refreshLayout?.finishLoadMore()
            return
        }

        val nextPage = (itemCount / 30) + 1
        LogUtil.debug("UnionSaleSearchActivity", "newPageNum = $nextPage")
        requestGoodsList(nextPage, 30)
    }

    private fun handleGoodsListResult(result: UnionSaleGoodsInfo, pageNum: Int) {
        // All spinners are stopped first, whether the result succeeded or not.
        showLoading(false)
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        val succeeded = "0000" == result.result_code
        if (!succeeded) {
            // A failed page 1 clears the list, blocks load-more and shows an error empty state. A
            // failed later page keeps the rows already loaded.
            if (pageNum == 1) {
                goodsAdapter.replaceItems(ArrayList())
                binding?.refreshLayout?.setNoMoreData(true)
                updateEmptyState(true, false)
            }
            return
        }
        if (pageNum == 1) {
            val dataArrayList: MutableList<GoodsInfo> = result.data?.items ?: mutableListOf()
            goodsAdapter.replaceItems(dataArrayList)
        } else {
            val dataArrayList: MutableList<GoodsInfo> = result.data?.items ?: mutableListOf()
            goodsAdapter.addItems(dataArrayList)
        }

        // The loaded count is compared with the server total: 30 loaded of 31 still allows
        // load-more, while 31 of 31 does not.
        val currentSize = goodsAdapter.getItemCount()
        if (currentSize == 0) {
            binding?.refreshLayout?.setNoMoreData(true)
            updateEmptyState(true, true)
            return
        }
        updateEmptyState(false, true)

        val total = result.data?.total ?: 0
        LogUtil.debug("UnionSaleSearchActivity", "currentSize total = $currentSize + total = $total")

        if (currentSize >= total) {
            binding?.refreshLayout?.setNoMoreData(true)
        } else {
            binding?.refreshLayout?.setNoMoreData(false)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleBackClick(it: View) = finish()

    @Suppress("UNUSED_PARAMETER")
    private fun handleSearchClick(it: View) = requestGoodsList(1, 30)

    /**
     * The type goes to the scanner as selected index + 1. The scan result is parsed back into a
     * 1-based type (minus 1 gives the position) and a code, and then page 1 is searched.
     */
    private fun handleScanClick(binding: SearchPublicBinding, view: View) {
        hideKeywordKeyboard()
        val inspectionRecord = InspectionRecord()
        inspectionRecord.count = selectedStatusIndex + 1
        inspectionRecord.enabled = false
        PermissionRequester(this).requestPermissionWithClass(
            inspectionRecord,
            ScanForSellerOrderActivity::class.java
        ) { result ->
            statusAdapter?.setSelectedPosition(
                ScanForSellerOrderActivity.parseScanType(result) - 1,
                true
            )
            binding.keywordEdit.setText(ScanForSellerOrderActivity.parseScanResult(result))
            requestGoodsList(1, 30)
        }
        SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_goods_scan_click")
    }

    /**
     * The full-screen overlay stays hidden while a pull refresh or load-more is running, since the
     * refresh layout shows its own indicator. show=false always hides it.
     */
    private fun showLoading(show: Boolean) {
        val listLoading = binding?.refreshLayout?.let {
            (it.isRefreshing() || it.isLoading())
        } ?: false

        if (show && !listLoading) {
            binding?.loadingBinding?.container?.setVisibility(View.VISIBLE)
        } else {
            binding?.loadingBinding?.container?.setVisibility(View.GONE)
        }
    }

    //region EventBus & actions
    private fun onEditGoods(id: Int) = postEditPageEvent(id)

    /**
     * The Flutter edit page gets the user parameters plus the item id. A random uniqueId makes
     * each open a separate route instance.
     */
    private fun postEditPageEvent(id: Int) {
        val params = PayParamsCreator.getUserParams()
        params.put("id", id.toString())
        FlutterBoost.instance().open(
            FlutterBoostRouteOptions.Builder()
                .pageName("JointlyAgainEditPage")
                .arguments(params)
                .requestCode(999)
                .uniqueId(
                    UUID.randomUUID().toString()
                )
                .build()
        )
    }

    private fun onDeleteCompleted() = reloadAfterDelete()

    /**
     * Page 1 is re-queried with a page size of at least the current count, so the list keeps its
     * length after an action. For example, 60 rows reloads 60 in one request, and 12 rows reloads
     * up to 30. The stored keyword and type are used.
     */
    private fun reloadAfterDelete() {
        val itemCount = goodsAdapter.getItemCount()
        val pageSize = if (itemCount < 30) 30 else itemCount
        val searchType = currentSearchType
        val keyword = currentKeyword
        showLoading(true)
        lifecycleScope.launch {
            handleGoodsListResult(getOrderListBySearch(searchType, keyword, 1, pageSize), 1)
        }
    }

    private fun setSelectedMerchandiseId(merchandiseId: String) {
        selectedMerchandiseId = merchandiseId
    }

    /**
     * Every item action first hides the keyboard.
     */
    private fun onGoodsActionStart() = hideKeywordKeyboard()

    private fun clearKeyword() = clearKeywordText()
    //endregion EventBus & actions

    companion object
}
