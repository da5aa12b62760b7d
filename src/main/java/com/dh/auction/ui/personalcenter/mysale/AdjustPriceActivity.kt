/*
 * Lists a seller's goods that are waiting for a price change, with pull-to-refresh, paging, an
 * optional three-tab filter and actions on each row. Two view models split the work. One loads and
 * pages the list and reloads single items. The other runs the row operations (price change,
 * argue-price check, off-shelf, return) and reports back a merchandise id so that item can be
 * reloaded. A reloaded item either replaces its row or leaves the list, which lowers the matching
 * tab count. Popups are built lazily, and results arrive through LiveData observers registered
 * after the views are set up.
 */
package com.dh.auction.ui.personalcenter.mysale

import adapter.GoodsAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.net.ApiUrls
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.BuyNoticeBean
import com.dh.auction.bean.mysale.GoodsInfo
import com.dh.auction.bean.mysale.ReferAndSuggestPriceInfo
import com.dh.auction.bean.mysale.ReturnAddress
import com.dh.auction.bean.mysale.UnionSaleGoodsInfo
import com.dh.auction.retrofit.RequestUtil
import com.dh.auction.ui.activity.price.BaseEpAc
import com.dh.auction.ui.flutter.FlutterMethodAc
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.ActivityAdjustPriceBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.json.JSONObject
import app.popup.ArguePricePopWindow
import app.popup.ModifyPricePopWindow
import app.util2.JumpUtils
import app.util2.SensorsUtils
import app.util2.UnicornUtil
import widget.ReturnPopup

import app.util2.ToastUtils
import app.util2.LogUtil
import app.util2.TextUtil
import com.dh.auction.ui.order.DimensionUtils
import app.util2.DimenUtils
import survey2.SurveyType
import app.popup.OrderCancelConfirmPopWindow
class AdjustPriceActivity : BaseStatusActivity() {

    companion object {
        /**
         * These titles are held in the companion, so all instances share them. updateTabTitles
         * appends a " N" count to entries 1 and 2, and the item-refresh observer parses that
         * suffix back into a number, so the "name, space, number" format must be kept.
         */
        val tabTitles = arrayOf("全部", "联营", "直营")
    }

    /**
     * Set when a row is opened, so that onActivityResult can reload that one item on return. It
     * stays empty until a row is opened.
     */
    var merchandiseId = ""
    /**
     * Guards trackSurveyExposure so the survey card is bound at most once per activity instance.
     */
    private var tipsShown = false
    /**
     * Taken from the user's sellerType, or 1 when that is missing. A value of 1 hides the tabs,
     * shows the tips bar and loads list type 2. Any other value shows the tab indicator and starts
     * on type 0.
     */
    private var tabMode: Int = 1
    private var whiteName: Boolean = false
    private val adjustPopup by lazy {
        ModifyPricePopWindow(this).apply {
            // Passes the popup's form values unchanged to the operate view model. The suggested
            // price shown in the form arrives separately, through onPriceInfoReceived.
            onSubmitWithDataCallback = { reservePrice, oncePrice, bargaining, deviceCode, flag, value, params ->
                operateVM.modifyPrice(reservePrice, oncePrice, bargaining, deviceCode, flag, value, params)
            }
        }
    }
    private val confirmDialog by lazy {
        // The popup reports true from its cancel button, so "确认" goes there.
        OrderCancelConfirmPopWindow.create(this)
            .setTitleText("确定要下架该物品吗？")
            .setConfirmText("取消")
            .setCancelText("确认")
            .setTitleTopMargin(30)
            .setContentWidth(250)
            .setInnerWidth(285)
            .setLineColor(ContextCompat.getColor(this, R.color.gray_E5E5E5))
            .also { it.setPopFocusable(false); it.build() }
    }
    private lateinit var operateVM: UnionSaleGoodsOperateVM
    private lateinit var vm: AdjustPriceActivityViewModel
    /**
     * This dialog opens only when the off-shelf check reports a checkResult other than 1. The
     * user's agree and check choices go straight to the operate view model.
     */
    private val priceDialog by lazy {
        ArguePricePopWindow(this).apply {
            setCallback { agree, check ->
                operateVM.agreeOrRejectArguePrice(agree, check)
            }
        }
    }
    private val returnPopup by lazy {
        ReturnPopup(this).apply {
            // A null selection does nothing. A chosen address starts the return operation.
            setOnAddressSelectListener { data: ReturnAddress? ->
                data?.let {
                    operateVM.returnGoods(it)
                }
            }
            // Restores the status bar colour that onReturnAddressReceived darkened when the popup
            // opened.
            setOnDismissListener {
                this@AdjustPriceActivity.setStatusBarColor(false)
            }
        }
    }
    private val indicatorAdapter by lazy {
        IndicatorAdapter(this)
    }
    /**
     * This adapter is built when the activity is constructed, before binding exists. The handlers
     * only fire from visible rows, by which time binding and both view models are set.
     */
    private val rvAdapter = GoodsAdapter().also { adapter ->
        adapter.setOnModifyPriceClick { onModifyPrice(it) }
        adapter.setOnReturnGoodsClick { requestReturnAddress(it) }
        adapter.setOnOffShelfClick { onOffShelf(it) }
        adapter.setOnItemClick { onGoodsClick(it) }
    }

    private lateinit var binding: ActivityAdjustPriceBinding

    /**
     * Makes " 刷新 " clickable, including both spaces: index + 4 covers space, two characters and
     * space. For "查询异常，点击 刷新 试试" the match starts at 7, so characters 7 to 10 become the link.
     */
    private fun buildRefreshSpan(text: String): SpannableString {
        val span = SpannableString(text)
        val index = text.indexOf(" 刷新 ", startIndex = 0, ignoreCase = false)
        span.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                // Shows the loading overlay before reloading. The goodsData or loadListError
                // observer hides it again.
                binding.loadingLayout.root.visibility = View.VISIBLE
                vm.refreshData()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@AdjustPriceActivity, R.color.blue_5098FF)
            }
        }, index, index + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Must run after binding is inflated and tabMode is read, because the layout branch depends on
     * tabMode.
     */
    private fun initView() {
        val viewBinding = binding
        viewBinding.tvTitle.text = "待调价"
        if (tabMode == 1) {
            viewBinding.magicIndicator.visibility = View.GONE
            viewBinding.layoutTips.visibility = View.VISIBLE
        } else {
            viewBinding.layoutTips.visibility = View.GONE
            viewBinding.magicIndicator.visibility = View.VISIBLE
            viewBinding.magicIndicator.setNavigator(CommonNavigator(this).apply {
                setAdapter(indicatorAdapter)
                setAdjustMode(true)
            })
        }
        // Starts the spinner animation. The overlay itself is made visible at the end of
        // initViewModels.
        viewBinding.loadingLayout.ivLoading.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate))
        viewBinding.refreshLayout.setPrimaryColors(ContextCompat.getColor(this, R.color.orange_FF4C00))
        viewBinding.refreshLayout.setOnRefreshListener {
            vm.refreshData()
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            vm.loadMoreData()
        }
        viewBinding.recyclerView.adapter = rvAdapter
        viewBinding.recyclerView.addItemDecoration(SpacingItemDecoration())
        viewBinding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        viewBinding.ivService.setOnClickListener {
            onServiceClick(it)
        }
    }

    @SensorsDataInstrumented
    fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onServiceClick(view: View) {
        val entryParams = JSONObject()
        entryParams.put("入口位置", "待调价列表")
        UnicornUtil.openCustomerService(this, JumpUtils.getAllUserInfoParams(entryParams))
        val trackParams = JSONObject()
        trackParams.put("page_position", "待调价列表(\u5168\u90e8/\u8054\u8425/\u76f4\u8425)")
        SensorsUtils.trackEventWithProperties("B2B_APP_CustomerServiceConsultation_Click", trackParams)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Reloads the last opened item whatever the request or result code. The refreshItemData
     * observer then updates or removes its row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        vm.refreshItemData(merchandiseId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdjustPriceBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Read before initView and initViewModels, because both branch on it.
        tabMode = BaseApplication.getUserInfo()?.sellerType ?: 1
        initView()
        initViewModels()
    }

    override fun onResume() {
        super.onResume()
        // Checks the white-name flag again on every resume and pushes it to the adapter.
        // onModifyPrice reads the flag back from the adapter when it opens the price form.
        updateWhiteName()
    }

    private fun initViewModels() {
        vm = ViewModelProvider(this)[AdjustPriceActivityViewModel::class.java]
        operateVM = ViewModelProvider(this)[UnionSaleGoodsOperateVM::class.java]
        // Called by the operate view model with an item id. It reloads that row, and on the first
        // call it also binds the survey card.
        operateVM.refreshDataCallback = {
            vm.refreshItemData(it)
            trackSurveyExposure()
        }
        operateVM.referAndSuggestPrice.observe(this) { onPriceInfoReceived(it) }
        // Result of the off-shelf check. A checkResult of 1 removes the goods at once; null or any
        // other value opens the argue-price dialog first.
        operateVM.checkArguePriceStatusResult.observe(this) { goodsArguePriceStatusCheck ->
            if (goodsArguePriceStatusCheck.checkResult == null || goodsArguePriceStatusCheck.checkResult != 1) {
                priceDialog.setData(goodsArguePriceStatusCheck)
                priceDialog.shouPop(binding.root)
            } else {
                operateVM.removeGoods(goodsArguePriceStatusCheck.deviceCode)
            }
        }
        operateVM.returnAddressData.observe(this) { list -> onReturnAddressReceived(list) }
        vm.goodsData.observe(this) { onGoodsDataChanged(it) }
        // Handles one reloaded item. If its id is not in the current list, nothing changes.
        vm.refreshItemData.observe(this) { info ->
            val list = rvAdapter.currentList.toMutableList()
            val indexOf = list.indexOfFirst { it.id == info.id }
            if (indexOf >= 0) {
                val bean = list[indexOf]
                // A price change that keeps the status is updated in place; anything else leaves the list
                val isUpdate = (info.oncePriceUpdate == 1 || info.reservePriceUpdate == 1) &&
                        info.merchandiseStatus == bean.merchandiseStatus
                if (isUpdate) {
                    list[indexOf] = info
                } else {
                    // The counts are read back from the tab titles. For example, "联营 3" splits
                    // into ["联营", "3"] and gives 3, while a title with no suffix gives 0. Source 1
                    // lowers the 联营 count and any other source lowers the 直营 count, so 3 becomes
                    // 2. A result of 0 or less shows the bare title.
                    var count = tabTitles[1].split(" ").getOrNull(1)?.toIntOrNull() ?: 0
                    var directCount = tabTitles[2].split(" ").getOrNull(1)?.toIntOrNull() ?: 0
                    if (info.source == 1) {
                        count--
                    } else {
                        directCount--
                    }
                    updateTabTitles(count, directCount)
                    list.removeAt(indexOf)
                    // Also removes the item from the view model's data. That removal is keyed by
                    // merchandiseId, not by the row id used for the lookup above.
                    vm.removeGoodsDataItem(info.merchandiseId ?: "")
                }
                // The edited copy of currentList is submitted back to the adapter. Removing the
                // last row switches to the empty view.
                rvAdapter.submitList(list)
                if (list.isEmpty()) {
                    showEmptyState()
                }
            }
        }
        // Stops both refresh indicators and hides the loading overlay, so a failed load does not
        // leave a spinner running. It then shows the tap-to-refresh error view.
        vm.loadListError.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.loadingLayout.root.visibility = View.GONE
            showErrorState()
        }
        // The initial list type matches the layout chosen in initView: 2 when the tabs are hidden,
        // otherwise 0, the first tab.
        vm.changeType(if (tabMode == 1) 2 else 0)
        binding.loadingLayout.root.visibility = View.VISIBLE
    }

    private fun onModifyPrice(data: GoodsInfo) {
        // These two values only feed the debug log. The form below receives the raw prices
        // instead.
        val reservePrice = if (data.reservePriceUpdate == 1) data.reservePrice?.toLongOrNull() ?: 0L else 0L
        val oncePrice = if (data.oncePriceUpdate == 1) data.oncePrice?.toLongOrNull() ?: 0L else 0L
        LogUtil.debug(
            "onModifyPrice",
            "onModifyPrice = " + reservePrice + " - " + data.reservePriceUpdate + " - " + data.reservePrice
        )
        // Requests the suggested price first. The answer comes back through referAndSuggestPrice
        // into onPriceInfoReceived while the popup is open.
        operateVM.getReferAndSuggestPrice(data.merchandiseId ?: "")
        adjustPopup.setWhiteName(rvAdapter.isWhiteName()).setupForm(
            data.reservePrice?.toLongOrNull() ?: 0L,
            data.oncePrice?.toLongOrNull() ?: 0L,
            data.bargaining == 1,
            data.merchandiseId ?: "",
            data.evaluationLevel ?: "",
            true,
            data.oncePrice ?: "",
            data.fineness ?: "",
            data.model ?: "",
            data.skuDesc ?: "",
            data.id ?: 0,
            data.source,
            data.categoryId,
            data.dayOfStorageAge
        )
        adjustPopup.shouPop(binding.root)
        // Loads the notice text into the popup that is already showing.
        getTips()
    }

    private fun requestReturnAddress(data: GoodsInfo) {
        // The address list comes back through returnAddressData and opens returnPopup.
        operateVM.getReturnAddress(data.agentOrder ?: "", data.merchandiseId ?: "")
    }

    private fun onOffShelf(data: GoodsInfo) {
        // The listener is replaced on every call, so the confirmation acts on the row that was
        // tapped last.
        confirmDialog.setListener { confirmed ->
            if (confirmed) {
                operateVM.checkIsArguePrice(data.merchandiseId ?: "")
            }
        }
        confirmDialog.show(binding.root)
    }

    private fun onGoodsClick(data: GoodsInfo) {
        merchandiseId = data.merchandiseId ?: ""
        // Source 2 goods open the Flutter detail page only once a model is set; until then a toast
        // is shown. A null source or any other source uses the native detail page.
        if (data.source == null || data.source != 2) {
            UnionSaleGoodsDetailAct.start(this, data.id.toString())
        } else if (TextUtil.isBlankOrNullString(data.model)) {
            ToastUtils.showCenterToast("物品送检中，请耐心等待...")
        } else {
            FlutterMethodAc.toSellerGoodsDetail(2, data.id.toString())
        }
    }

    private fun showErrorState() {
        binding.layoutEmpty.visibility = View.VISIBLE
        binding.ivEmpty.setImageResource(R.drawable.ic_bad_request)
        binding.tvEmpty.text = buildRefreshSpan("查询异常，点击 刷新 试试")
        binding.tvEmpty.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showEmptyState() {
        binding.layoutEmpty.visibility = View.VISIBLE
        binding.ivEmpty.setImageResource(R.drawable.ic_tags_empty)
        binding.tvEmpty.text = getString(R.string.string_empty_my_sales)
    }

    private fun trackSurveyExposure() {
        if (tipsShown) return
        BaseEpAc.bindSurveyCard(
            binding.root,
            SurveyType.SURVEY_TYPE_SALE_AJU,
            BaseApplication.getUserInfo()?.sellerType?.toString()
        )
        tipsShown = true
    }

    private fun onPriceInfoReceived(info: ReferAndSuggestPriceInfo) {
        adjustPopup.setSuggestPriceInfo(info)
    }

    /**
     * Opens the popup even when list is null, leaving it to the popup to handle the content.
     */
    private fun onReturnAddressReceived(list: List<ReturnAddress>?) {
        returnPopup.setAddressList(list)
        returnPopup.show(binding.root)
        setStatusBarHalfDarkColor(true)
    }

    private fun onGoodsDataChanged(data: UnionSaleGoodsInfo?) {
        // This value is read before finishRefresh() and finishLoadMore() are called. It decides whether the list scrolls
        // back to the first item after the new list is applied.
        val scrollToTop = binding.refreshLayout.isRefreshing()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.loadingLayout.root.visibility = View.GONE
        // A null payload only stops the indicators and hides the overlay. The list and tab titles
        // stay as they were.
        if (data?.data == null) return
        // Missing counts become 0, which leaves the tab titles without a suffix.
        val sellerNum = data.waitUpdateSellerNum ?: 0
        val directNum = data.waitUpdateDirectNum ?: 0
        updateTabTitles(sellerNum, directNum)
        val dataItems = data.data?.items
        if (dataItems.isNullOrEmpty()) {
            rvAdapter.submitList(mutableListOf())
            showEmptyState()
            return
        }
        // The tips bar is shown again only while the adapter reports the tips as not hidden.
        if (!rvAdapter.isTipsHidden()) {
            binding.layoutTips.visibility = View.VISIBLE
        }
        binding.layoutEmpty.visibility = View.GONE
        val list = mutableListOf<GoodsInfo>().also { it.addAll(data.data!!.items!!) }
        // The scroll waits for the submit callback, so position 0 refers to the new list.
        rvAdapter.submitList(list) {
            if (scrollToTop) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
        val size = data.data!!.items!!.size
        val total = data.data!!.total ?: 0
        // For example, 20 items with a total of 45 keeps load-more enabled, while 45 of 45 marks
        // that there is no more data. A missing total counts as 0, so any result then ends paging.
        binding.refreshLayout.setNoMoreData(size >= total)
    }

    private suspend fun getTipsSuspend(): BuyNoticeBean {
        // Runs the blocking notice request off the main thread.
        return withContext(Dispatchers.IO) {
            RequestUtil.getBuyNotice(ApiUrls.priceUpdateNoticeUrl + "?id=191")
        }
    }

    private fun getTips() {
        // lifecycleScope cancels the request if the activity is destroyed before it returns.
        lifecycleScope.launch {
            val result = getTipsSuspend()
            LogUtil.debug("getTips", "getTips = " + result.content)
            adjustPopup.setTips(result.content)
        }
    }

    private fun updateWhiteName() {
        lifecycleScope.launch {
            whiteName = RequestUtil.checkWhiteName()
            rvAdapter.setWhiteName(whiteName)
        }
    }

    /**
     * Positions 0, 1 and 2 map to list types 0, 1 and 2, and any other index maps to 0. Price
     * operations are hidden on position 2, and every tab switch hides the tips bar.
     */
    private fun changeTab(pos: Int) {
        binding.magicIndicator.onPageSelected(pos)
        rvAdapter.setShowPriceOperate(pos != 2)
        binding.layoutTips.visibility = View.GONE
        val code = when (pos) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        // changeType reports whether the list must be reloaded. Only then is the list cleared and
        // the loading overlay shown.
        if (vm.changeType(code)) {
            rvAdapter.submitList(mutableListOf())
            binding.loadingLayout.root.visibility = View.VISIBLE
        }
    }

    /**
     * A count above 0 is appended after a space; 0 or a negative count leaves the bare name.
     * Notifying the adapter rebuilds the titles so the new text appears.
     */
    private fun updateTabTitles(sellerNum: Int, directNum: Int) {
        tabTitles[1] = "联营" + if (sellerNum > 0) " $sellerNum" else ""
        tabTitles[2] = "直营" + if (directNum > 0) " $directNum" else ""
        indicatorAdapter.notifyDataSetChanged()
    }

    /**
     * Only the first row gets a top gap. Every row has 15dp on each side and 10dp at the bottom,
     * so rows end up 10dp apart.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DimensionUtils.dpToPxInt(10)
            }
            outRect.left = DimensionUtils.dpToPxInt(15)
            outRect.right = DimensionUtils.dpToPxInt(15)
            outRect.bottom = DimensionUtils.dpToPxInt(10)
        }
    }

    /**
     * Reads the shared tabTitles on every rebuild, so notifyDataSetChanged is enough to show
     * updated counts.
     */
    class IndicatorAdapter(private val vmContext: AdjustPriceActivity) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getTitleView(context: Context?, index: Int): TitleView {
            return TitleView(vmContext).apply {
                this.setSelectedColor(-15526891)
                this.setNormalColor(-10066330)
                this.text = tabTitles[index]
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                this.setPadding(DimensionUtils.dpToPxInt(15), 0, DimensionUtils.dpToPxInt(15), 0)
                // A title click switches the tab through the activity, passing the title's index
                // as the position.
                this.setOnClickListener { view -> onTitleClick(vmContext, index, view) }
            }
        }

        override fun getIndicator(context: Context?): LinePagerIndicator {
            return LinePagerIndicator(vmContext).apply {
                this.setMode(LinePagerIndicator.MODE_EXACTLY)
                this.setLineWidth(DimensionUtils.dpToPxInt(16).toFloat())
                this.setLineHeight(DimensionUtils.dpToPxInt(3).toFloat())
                this.setYOffset(DimensionUtils.dpToPxInt(5).toFloat())
                this.setRoundRadius(DimenUtils.dpToPx(1.5f))
                this.setColors(-101376)
            }
        }

        @SensorsDataInstrumented
        private fun onTitleClick(activity: AdjustPriceActivity, index: Int, view: View) {
            activity.changeTab(index)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Selected tabs are drawn in bold; deselected tabs return to normal weight before the base
     * class applies its colours.
     */
    class TitleView(context: Context?) : SimplePagerTitleView(context) {

        override fun onDeselected(index: Int, totalCount: Int) {
            this.typeface = Typeface.DEFAULT
            super.onDeselected(index, totalCount)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            this.typeface = Typeface.DEFAULT_BOLD
            super.onSelected(index, totalCount)
        }
    }
}
