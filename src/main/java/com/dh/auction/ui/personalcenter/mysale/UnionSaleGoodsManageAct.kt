/*
 * Seller screen for managing jointly listed goods across six status tabs. A tab strip picks a
 * status; the list view model loads that status's goods into the list adapter; the operate view
 * model carries out price changes, removal, deletion, batch actions and bargaining replies.
 * Changing tab clears the list, filters and batch bar, then hands new status codes to the list
 * view model, whose goodsData, refreshItemData and loadListError results drive the list, the
 * filter chips and the empty or error views. Single-item actions record the row first, so later
 * callbacks can drop it and lower the locally kept total.
 */
package com.dh.auction.ui.personalcenter.mysale

import app.aftersale.FilterTagAdapter
import app.aftersale.GoodsListAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.mysale.GoodsInfo
import com.dh.auction.bean.mysale.UnionSaleGoodsInfo
import com.dh.auction.ui.activity.scan.ScanForSellerOrderActivity
import com.dh.auction.ui.flutter.EventBusUtils
import com.dh.auction.ui.flutter.EventMessage
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.ui.personalcenter.mysale.search.SearchTrack
import com.dh.auction.ui.personalcenter.mysale.search.UnionSaleSearchActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.UnionSaleGoodsManageBinding
import app.fragment.PermissionRequester
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.sticker.InspectionRecord
import app.popup.ArguePricePopWindow
import app.popup.ModifyPricePopWindow
import app.popup.OrderCancelConfirmPopWindow
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.ShadowBitmapUtils
import app.util2.TextUtil
import java.util.UUID
import kotlin.math.min

import app.util2.ToastUtils
class UnionSaleGoodsManageAct : BaseStatusActivity() {

    /**
     * Ordinals double as tab indexes: they line up with statusTitles, with the index given to
     * getStatusCodes, and with statusIndex, which is turned back into a ManageTab through
     * values()[statusIndex].
     */
    enum class ManageTab {
        TO_BE_LISTED,      // 0 待上架
        PENDING_REVIEW,     // 1 待审核
        SELLING,            // 2 销售中
        COMPLETE,           // 3 已成交
        SOLD_OUT,           // 4 已销售
        REMOVED             // 5 已下架
    }

    companion object {
        /**
         * Titles in ManageTab ordinal order; the indicator adapter takes its tab count and labels
         * from this array.
         */
        val statusTitles = arrayOf("待上架", "待审核", "销售中", "已成交", "已销售", "已下架")
    }

    /**
     * Set in onCreate before initView, so every method that touches views must run after onCreate.
     */
    private lateinit var binding: UnionSaleGoodsManageBinding //控件填充器

    /**
     * Assigned at the start of observeViewModels; changeStatusTab calls into it, so the first tab
     * switch has to come after that assignment.
     */
    private lateinit var vm: UnionSaleManageActViewModel //控制UI内容，如接口返回内容

    private lateinit var operateVM: UnionSaleGoodsOperateVM

    /**
     * Holds the server total from the last goodsData result and is lowered by one in
     * onGoodsCountChanged after each local removal; when everything is selected, batch dialogs
     * show this total instead of the count of loaded rows.
     */
    private var goodsCount: Int = 0   //当前状态商品总数

    /**
     * Written before a remove, delete or re-edit is started, so that refreshDataCallback and
     * event-bus messages, which carry no id themselves, can find and drop the same row.
     */
    private var operatingGoodsId: Int = 0 //当前操作的商品ID

    /**
     * Starts at -1 so the first changeStatusTab call, even for index 0, is not skipped by its
     * same-index check.
     */
    private var statusIndex = -1

    /**
     * Merchandise id of the last row opened for details; onActivityResult and the refreshItemData
     * observer use it to refresh or remove that row when the user comes back.
     */
    private var merchandiseId = ""

    // 调价弹窗
    private val modifyPricePopWindow: ModifyPricePopWindow by lazy {
        //调价试图
        ModifyPricePopWindow(this).apply {
            // Passes the six form values straight to modifyPrice on the operate view model.
            onSubmitCallback = { reservePrice, oncePrice, bargaining, deviceCode, priceUpdated, id ->
                operateVM.modifyPrice(reservePrice, oncePrice, bargaining, deviceCode, priceUpdated, id)
            }
        }
    }

    // 取消/删除二次确认弹窗
    private val cancelConfirmPopup: OrderCancelConfirmPopWindow by lazy {
        // One popup shared by every confirmation; showConfirmDialog swaps its text and listener on
        // each use, so only the most recent callback is live.
        OrderCancelConfirmPopWindow.create(this)
            .setConfirmText("取消")
            .setTitleText("确认")
            .setTitleTopMargin(30)
            .setContentWidth(250)
            .setInnerWidth(285)
            .setLineColor(ContextCompat.getColor(this, R.color.gray_E5E5E5))
            .apply {
                setPopFocusable(false)
                setClippingDisabled()
            }
    }

    /**
     * Shown from the checkArguePriceStatusResult observer; the user's agree or reject choice and
     * message go to agreeOrRejectArguePrice.
     */
    private val argueDialog: ArguePricePopWindow by lazy {
        //报价信息展示窗
        ArguePricePopWindow(this).apply {
            setCallback { isAgree, message ->
                operateVM.agreeOrRejectArguePrice(isAgree, message)
            }
        }
    }

    private val filterAdapter: FilterTagAdapter = FilterTagAdapter()//筛选标签,List数组，多个筛选展示

    /**
     * Row callbacks for price change, removal, details, deletion and re-edit. Each action that
     * later removes a row sets operatingGoodsId first.
     */
    private val goodsAdapter: GoodsListAdapter = GoodsListAdapter().apply {
        // 调价
        checkListener = { goodsInfo, priceUpdated ->
            val reservePrice = if (priceUpdated) {
                // For a price-update request, a price is prefilled only when its update flag is 1;
                // otherwise 0. Example: priceUpdated true, reservePriceUpdate 0, reservePrice
                // "800" gives 0; with the flag at 1 it gives 800. A null or non-numeric string
                // also gives 0.
                if (goodsInfo.reservePriceUpdate == 1) goodsInfo.reservePrice?.toLongOrNull() ?: 0L else 0L
            } else {
                goodsInfo.reservePrice?.toLongOrNull() ?: 0L
            }
            val oncePrice = if (priceUpdated) {
                // Same rule as the reserve price, keyed on oncePriceUpdate.
                if (goodsInfo.oncePriceUpdate == 1) goodsInfo.oncePrice?.toLongOrNull() ?: 0L else 0L
            } else {
                goodsInfo.oncePrice?.toLongOrNull() ?: 0L
            }
            modifyPricePopWindow.setupForm(
                reservePrice,
                oncePrice,
                goodsInfo.bargaining == 1,
                goodsInfo.merchandiseId ?: "",
                goodsInfo.evaluationLevel ?: "",
                priceUpdated,
                goodsInfo.oncePrice ?: "",
                goodsInfo.fineness ?: "",
                goodsInfo.model ?: "",
                goodsInfo.skuDesc ?: "",
                goodsInfo.id ?: 0,
                goodsInfo.source
            )
            modifyPricePopWindow.shouPop(binding.root)
            operateVM.getReferAndSuggestPrice(goodsInfo.merchandiseId ?: "")
        }
        // 下架
        offShelfListener = { goodsInfo ->
            operatingGoodsId = goodsInfo.id ?: 0
            showConfirmDialog("确定要下架该物品吗？") {
                // Only a confirmed dialog sends the removal, keyed by merchandise id; on a
                // non-empty message, refreshDataCallback then drops the row.
                if (it) {
                    operateVM.removeGoods(goodsInfo.merchandiseId ?: "")
                }
            }
        }
        // 商品详情
        onItemClickListener = {
            merchandiseId = it.merchandiseId ?: ""
            UnionSaleGoodsDetailAct.start(this@UnionSaleGoodsManageAct, it.id.toString())
        }
        // 删除
        onEditClickListener = { goodsInfo ->
            operatingGoodsId = goodsInfo.id ?: 0
            showConfirmDialog("确定要删除该物品吗？") {
                if (it) {
                    // Deletion is keyed by the numeric id; onSingleGoodsDeleteCallback removes the
                    // row whose id comes back.
                    operateVM.singleDeleteGoods(goodsInfo.id ?: 0)
                }
            }
        }
        // 重新编辑
        onShelfListener = { goodsInfo ->
            operatingGoodsId = goodsInfo.id ?: 0
            openJointlyAgainEdit(goodsInfo.id!!)
        }
        // Dims the batch button to half opacity while nothing is selected; changeStatusTab and the
        // pending filter listener also reset it to 0.5.
        selectionChangedListener = {
            binding.btnBatchOnOrOff.alpha = if (countSelected() > 0) 1.0f else 0.5f
        }
    }//商品列表

    /**
     * Lazy because it is first needed in initView, when the activity is ready to build the
     * indicator and title views.
     */
    private val indicatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int = statusTitles.size

            override fun getIndicator(context: Context): LinePagerIndicator {
                return LinePagerIndicator(this@UnionSaleGoodsManageAct).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = DimensionUtils.dpToPxInt(16).toFloat()//线宽
                    lineHeight = DimensionUtils.dpToPxInt(3).toFloat()//线高
                    yOffset = DimensionUtils.dpToPxInt(5).toFloat()//距离底部的高度
                    roundRadius = DimensionUtils.dpToPx(1.5f).toFloat()//圆角
                    // Orange underline, 16dp wide and 3dp tall, drawn 5dp above the bottom with a
                    // 1.5dp corner radius.
                    setColors(0xFFFE7400.toInt())//线颜色
                }
            }

            override fun getTitleView(context: Context, index: Int): SimplePagerTitleView {
                val titleView = object : SimplePagerTitleView(this@UnionSaleGoodsManageAct) {
                    // Typeface is set before calling super, so the bold or regular state goes with
                    // the colour change the base class makes.
                    override fun onDeselected(index: Int, totalCount: Int) {
                        typeface = Typeface.DEFAULT//默认类型
                        super.onDeselected(index, totalCount)
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        typeface = Typeface.DEFAULT_BOLD//粗体
                        super.onSelected(index, totalCount)
                    }
                }

                titleView.apply {
                    this.setSelectedColor(0xFF131415.toInt())
                    this.setNormalColor(0xFF666666.toInt())
                    this.text = statusTitles[index]
                    this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    setPadding(
                        DimensionUtils.dpToPxInt(15),
                        0,
                        DimensionUtils.dpToPxInt(15),
                        0
                    )
                    // Tab clicks go through changeStatusTab, which moves the indicator itself; no
                    // pager is attached.
                    this.setOnClickListener {
                        changeStatusTab(index)
                    }
                }
                return titleView

            }
        }
    }
    /**
     * 扫一扫跳转
     */
    @SensorsDataInstrumented
    fun onScanClick(v: View) {
        // Scan parameters with enabled turned off; the scanned barcode comes back through the
        // lambda to onCaptureLaunch.
        val params = InspectionRecord().apply {
            this.enabled = false
        }

        PermissionRequester(this)
            .requestPermissionWithClass(params, ScanForSellerOrderActivity::class.java) { barcode ->
                onCaptureLaunch(barcode)
            }

        // 埋点
        SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_goods_scan_click")
    }

    /**
     * 搜索按钮跳转
     */
    @SensorsDataInstrumented
    fun onSearchClick(v: View) {
        val intent = Intent(this, UnionSaleSearchActivity::class.java)
        startActivity(intent)

        // 埋点
        SearchTrack.sellerTrack.trackAction("B2B_APP_joint_venture_goods_search_click")
    }

    /**
     * Splits the raw scan into a business type and a device code with the scan activity's parsers,
     * then opens the search page with both.
     */
    private fun onCaptureLaunch(input: String) {
        // 条码当前的业务类型
        val businessType = ScanForSellerOrderActivity.parseScanType(input)

        val deviceCode = ScanForSellerOrderActivity.parseScanResult(input)

        openSearch(businessType, deviceCode)
    }


    @SensorsDataInstrumented
    fun onOnlyUnfinishedChanged(v: CompoundButton, isChecked: Boolean) {
        // Wired to the select-all box in initView: its checked state turns the row checkboxes on
        // or off.
        goodsAdapter.showCheckbox = isChecked
    }

    /**
     * 关闭
     */
    @SensorsDataInstrumented
    fun onBackClick(v: View) {
        finish()
    }


    /**
     * 批量上架/下架
     */
    @SensorsDataInstrumented
    fun onBatchOperateClick(v: View) {

        // Both batch actions need at least one selected row; with none they stop here after a
        // toast.
        if (goodsAdapter.countSelected() < 1) {
            ToastUtils.showToast("请选择商品")
            return
        }

        val isAllSelected = goodsAdapter.allSelected

        // When everything is selected, an empty list is sent and the allSelected flag tells the
        // operate view model to act on the whole status instead of on listed rows.
        val selectedGoodsList = if (isAllSelected) ArrayList<GoodsInfo>() else goodsAdapter.getSelectedItems()

        // The dialog figure is capped at 5000: with all selected and a total of 6200 it shows
        // 5000; with 12 rows picked by hand it shows 12.
        val goodsCount = if (isAllSelected) this.goodsCount else selectedGoodsList.size

        // The button text set in updateSummaryByStatus picks the action: the listing text leads to
        // batchToListed, any other text to batchRemove.
        if (binding.btnBatchOnOrOff.text == "批量上架") {
            showConfirmDialog("已选中${min(goodsCount, 5000)}个，确定要上架这些物品吗？") {
                batchToListed(selectedGoodsList, it)
            }
        } else {
            showConfirmDialog("已选中${min(goodsCount, 5000)}个，确定要下架这些物品吗？") {
                // 批量下架
                batchRemove(selectedGoodsList, it)
            }
        }
    }

    /**
     * 批量删除
     */
    @SensorsDataInstrumented
    fun onBatchDeleteClick(v: View) {

        if (goodsAdapter.countSelected() < 1) {
            ToastUtils.showToast("请选择商品")
            return
        }

        val isAllSelected = goodsAdapter.allSelected

        val selectedGoodsList =
            if (isAllSelected) ArrayList<GoodsInfo>() else goodsAdapter.getSelectedItems()

        // Same selection rule as onBatchOperateClick, but the capped count is also passed to
        // batchDeleteGoods, not just shown.
        var goodsCount = if (isAllSelected) this.goodsCount else selectedGoodsList.size

        goodsCount = min(goodsCount, 5000)


        val dialogTitle = "已选中${goodsCount}个，确定要删除这些物品吗？"

        showConfirmDialog(dialogTitle) {
            if (it) {
                // allSelected is read again here, when the dialog is confirmed, so a change made
                // while the dialog was open is what gets sent.
                operateVM.batchDeleteGoods(
                    goodsAdapter.allSelected,
                    selectedGoodsList,
                    vm.curStatus,
                    goodsCount
                )
            }
        }
    }


    /**
     * 批量上架
     */
    private fun batchToListed(selectedGoodsList: List<GoodsInfo>, isConfirmed: Boolean) {
        // Ignores a cancelled dialog; the current status from vm tells the operate view model
        // which set "all selected" refers to.
        if (isConfirmed) {
            operateVM.batchToListed(
                goodsAdapter.allSelected,
                selectedGoodsList,
                vm.curStatus
            )
        }
    }

    /**
     * 批量下架
     */
    private fun batchRemove(selectedGoodsList: List<GoodsInfo>, isConfirmed: Boolean) {
        if (isConfirmed) {
            operateVM.batchRemoveGoods(
                goodsAdapter.allSelected,
                selectedGoodsList,
                vm.curStatus
            )
        }
    }


    /**
     * Hides the batch controls and shows the error image with a tappable refresh word that reloads
     * through makeRefreshSpan.
     */
    private fun showErrorState() {
        binding.groupEmpty.visibility = View.VISIBLE
        binding.groupBatchOperate.visibility = View.GONE
        binding.btnBatchDelete.visibility = View.GONE
        binding.ivEmptyResult.setImageResource(R.drawable.ic_bad_request)
        binding.tvEmptyResult.text = makeRefreshSpan("查询异常，点击 刷新 试试")
        binding.tvEmptyResult.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A null argument, as passed from onGoodsCountChanged, shows only the empty view. With data,
     * the selling and pending tabs rebuild their filter chips, so the user can still switch
     * filters on an empty result.
     */
    private fun showEmptyState(goodsInfo: UnionSaleGoodsInfo?) {
        binding.groupEmpty.visibility = View.VISIBLE
        binding.ivEmptyResult.setImageResource(R.drawable.ic_tags_empty)
        binding.tvEmptyResult.text = getString(R.string.string_empty_my_sales)//拿到strings里的文案

        binding.groupBatchOperate.visibility = View.GONE
        binding.btnBatchDelete.visibility = View.GONE

        goodsInfo ?: return
        // Relies on statusIndex having been set by changeStatusTab; values()[statusIndex] assumes
        // 0 to 5.
        when (ManageTab.values()[statusIndex]) {
            ManageTab.SELLING -> showSellingFilter(goodsInfo)
            ManageTab.PENDING_REVIEW -> showPendingFilter(goodsInfo)
            ManageTab.TO_BE_LISTED, ManageTab.REMOVED, ManageTab.SOLD_OUT, ManageTab.COMPLETE -> Unit
        }
    }

    /**
     * The business type travels in count and the device code in text of the request passed to the
     * search activity.
     */
    private fun openSearch(businessType: Int, content: String) {
        val params = InspectionRecord().apply {
            this.count = businessType
            this.text = content
        }
        PermissionRequester(this)
            .requestPermissionWithClass(params, UnionSaleSearchActivity::class.java, null)
    }

    /**
     * 位置切换，状态切换
     */
    private fun changeStatusTab(index: Int) {
        // The indicator is moved even for the current tab, so a repeated tap still keeps the strip
        // in step.
        binding.indicator.onPageSelected(index)
        if (statusIndex == index) {
            return
        }
        statusIndex = index
        // New status codes go to vm first; the resets below clear rows, counts, selection, filters
        // and refresh state from the old tab. The loading view stays up until the goodsData or
        // loadListError observer hides it.
        vm.changeRequestParams(getStatusCodes())
        goodsAdapter.replaceItems(ArrayList())
        goodsCount = 0
        goodsAdapter.showCheckbox = false
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.groupBatchOperate.visibility = View.GONE
        binding.btnBatchDelete.visibility = View.GONE
        binding.groupEmpty.visibility = View.GONE
        binding.groupFilter.visibility = View.GONE
        binding.cbSelectAll.isChecked = false
        binding.btnBatchOnOrOff.alpha = 0.5f
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
        // Clearing the tags lets showSellingFilter or showPendingFilter see a tag count that
        // differs from their own and set up their listener again for the new tab.
        filterAdapter.replaceTags(ArrayList())
        filterAdapter.setSelectedPosition(0)
    }

    // 打开重新编辑页面
    private fun openJointlyAgainEdit(id: Int) {
        // User parameters plus the item id go to the Flutter re-edit page, with a random unique id
        // so each open is a separate route.
        val params = PayParamsCreator.getUserParams()
        params["id"] = id.toString()

        FlutterBoost.instance().open(
            FlutterBoostRouteOptions.Builder()
                .pageName("JointlyAgainEditPage")
                .arguments(params)
                .requestCode(999)
                .uniqueId(UUID.randomUUID().toString())
                .build()
        )
    }

    /**
     * 编辑后更新或移除列表中对应的商品
     */
    private fun updateGoodsItem(newGoods: GoodsInfo) {
        // Rows are matched by numeric id; if the edited item is not in the list, nothing changes.
        val index = goodsAdapter.items.indexOfFirst {
            it.id == newGoods.id
        }

        if (index >= 0) {
            val originGoods = goodsAdapter.getItem(index)

            var removeList = false
            // Only tabs 0 and 2 remove an edited item locally; every other tab updates it in place.
            // Under "全部", removal happens when merchandiseStatus changed. Under another filter, an
            // item that no longer has either update flag set is always removed.
            if (statusIndex == ManageTab.TO_BE_LISTED.ordinal || statusIndex == ManageTab.SELLING.ordinal) {
                if (filterAdapter.getSelectedPosition() == 0) {
                    if (newGoods.merchandiseStatus != originGoods.merchandiseStatus) {
                        removeList = true
                    }
                } else {
                    val needRelist =
                        newGoods.oncePriceUpdate == 1 || newGoods.reservePriceUpdate == 1
                    if (needRelist) {
                        if (newGoods.merchandiseStatus != originGoods.merchandiseStatus) {
                            removeList = true
                        }
                    } else {
                        removeList = true
                    }
                }
            }

            if (removeList) {
                goodsAdapter.removeItem(index)
                // The row is dropped from the adapter and from the view model's cached data alike,
                // so a later reload from that cache does not bring it back.
                vm.removeGoodsDataItem(newGoods.merchandiseId ?: "")
            } else {
                goodsAdapter.replaceItem(index, newGoods)
            }
        }
    }

    /**
     * 根据状态更新汇总数据
     */
    private fun updateSummaryByStatus(goodsInfo: UnionSaleGoodsInfo) {
        // Decides which controls a non-empty result shows per tab. The pending tab gets the
        // removal button; the removed and to-be-listed tabs get listing plus delete; the complete
        // and sold-out tabs keep the bar hidden, as changeStatusTab left it.
        when (ManageTab.values()[statusIndex]) {
            ManageTab.SELLING -> {
                binding.groupFilter.visibility = View.VISIBLE
                showSellingFilter(goodsInfo)
            }

            ManageTab.PENDING_REVIEW -> {
                binding.groupBatchOperate.visibility = View.VISIBLE
                binding.btnBatchOnOrOff.text = "批量下架"
                binding.groupFilter.visibility = View.VISIBLE
                showPendingFilter(goodsInfo)
            }

            ManageTab.REMOVED, ManageTab.TO_BE_LISTED -> {
                binding.groupBatchOperate.visibility = View.VISIBLE
                binding.btnBatchDelete.visibility = View.VISIBLE
                binding.btnBatchOnOrOff.text = "批量上架"
            }

            ManageTab.COMPLETE, ManageTab.SOLD_OUT -> Unit
        }
    }

    /**
     * Pushes the current total to the adapter and resets checkbox visibility from the chosen
     * filter; it runs after each load and each local removal.
     */
    fun reloadCurrentStatus() {
        goodsAdapter.goodsCount = goodsCount
        updateFooterState(true)
    }

    private fun showConfirmDialog(text: String, callback: (Boolean) -> Unit) {
        // Text and listener are replaced before show, since the popup is shared across all
        // confirmations.
        cancelConfirmPopup.setContentText(text)
        cancelConfirmPopup.setListener {
            callback.invoke(it)
        }
        cancelConfirmPopup.show(binding.root)
    }

    /**
     * With isReset, checkboxes show only under the first filter ("全部") and hide otherwise. Without
     * it, they are only hidden when a later filter is chosen; under the first filter they are left
     * unchanged.
     */
    fun updateFooterState(isReset: Boolean) {
        if (isReset) {
            if (filterAdapter.getSelectedPosition() == 0) {
                goodsAdapter.showCheckbox = true
            } else {
                goodsAdapter.showCheckbox = false
            }
        } else {
            if (filterAdapter.getSelectedPosition() != 0) {
                goodsAdapter.showCheckbox = false
            }
        }

    }

    private fun makeRefreshSpan(text: String): SpannableString {
        val spannableString = SpannableString(text)
        // The span covers the four characters of " 刷新 ", spaces included. In "查询异常，点击 刷新 试试" the
        // match starts at 7, so characters 7 to 10 can be tapped.
        val startIndex = text.indexOf(" 刷新 ")
        spannableString.setSpan(
            object : ClickableSpan() {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    // Tapping shows the loading view and reloads the current request; the
                    // goodsData or loadListError observer then takes over.
                    binding.loadingLayout.root.visibility = View.VISIBLE
                    vm.refreshData()

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(this@UnionSaleGoodsManageAct, R.color.blue_5098FF)
                }
            },
            startIndex, startIndex + 4,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    /**
     * Maps tab index to the status codes sent to vm. The pending tab sends two codes, and its
     * filters split them into single codes; an unknown index falls back to the first tab's code.
     */
    private fun getStatusCodes(): List<Int> {
        return when (statusIndex) {
            0 -> listOf(17)
            1 -> listOf(1, 2)
            2 -> listOf(20)
            3 -> listOf(5)
            4 -> listOf(18)
            5 -> listOf(6)
            else -> listOf(17)
        }
    }

    private fun showSellingFilter(goodsInfo: UnionSaleGoodsInfo) {
        // Resetting to the first chip and installing the listener is skipped when the adapter
        // already reports two items, so a data refresh keeps the user's chosen filter; the tags
        // themselves are replaced every time so the count is current.
        if (filterAdapter.itemCount != 2) {
            filterAdapter.setSelectedPosition(0)
            filterAdapter.setOnItemSelectedListener {
                binding.loadingLayout.root.visibility = View.VISIBLE
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
                // The second chip adds a true flag to the same status codes; the list is cleared
                // and checkboxes hidden while the filtered load runs.
                vm.changeRequestParams(getStatusCodes(), it == 1)
                goodsAdapter.replaceItems(ArrayList())
                updateFooterState(false)
            }
        }
        val tags: ArrayList<String> = ArrayList()
        tags.add("全部")
        // A missing count shows as 0.
        tags.add("需调价 ${goodsInfo.waitUpdateSellerNum ?: 0}")
        filterAdapter.replaceTags(tags)
    }

    private fun showPendingFilter(goodsInfo: UnionSaleGoodsInfo) {
        // Same guard as showSellingFilter, checked against three items for this tab's three chips.
        if (filterAdapter.itemCount != 3) {
            filterAdapter.setSelectedPosition(0)
            filterAdapter.setOnItemSelectedListener {
                binding.loadingLayout.root.visibility = View.VISIBLE
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
                // Selection is cleared because the rows are about to be replaced.
                binding.cbSelectAll.isChecked = false
                binding.btnBatchOnOrOff.alpha = 0.5f

                vm.changeRequestParams(
                    when (it) {
                        // Chip 1 and chip 2 each send one of the tab's two codes; chip 0 or any
                        // other index sends both, as getStatusCodes does.
                        1 -> listOf(1)
                        2 -> listOf(2)
                        else -> listOf(1, 2)
                    }
                )
                goodsAdapter.replaceItems(ArrayList())
                updateFooterState(false)
            }
        }

        val tags: ArrayList<String> = ArrayList()
        tags.add("全部")
        tags.add("待审核 ${goodsInfo.waitExamineNum ?: 0}")
        tags.add("审核驳回 ${goodsInfo.examineFailNum ?: 0}")
        filterAdapter.replaceTags(tags)
    }

    fun initView() {
        // Top shadow strip across the screen width with a negative Y offset, so the shadow is cast
        // upward; the bottom strip below uses the same values with a positive offset.
        binding.horizontalShadowTop.background = BitmapDrawable(
            resources,
            ShadowBitmapUtils.createShadowRoundRect(
                resources.displayMetrics.widthPixels,
                DimensionUtils.dpToPxInt(8),
                0.0f,
                DimensionUtils.dpToPxInt(10).toFloat(),
                0.0f,
                -DimensionUtils.dpToPxInt(8).toFloat(),//Y轴偏移距离
                0x0D000000,
                0
            )
        )

        binding.horizontalShadowBottom.background = BitmapDrawable(
            resources,
            ShadowBitmapUtils.createShadowRoundRect(
                resources.displayMetrics.widthPixels,
                DimensionUtils.dpToPxInt(8),
                0.0f,
                DimensionUtils.dpToPxInt(10).toFloat(),
                0.0f,
                DimensionUtils.dpToPxInt(8).toFloat(),
                0x0D000000,
                0
            )
        )

        val magicIndicator = binding.indicator
        // The navigator takes its titles and indicator from indicatorAdapter; changeStatusTab
        // later moves it with onPageSelected.
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = indicatorAdapter
        magicIndicator.navigator = commonNavigator

        //加载UI
        val animation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate)
        binding.loadingLayout.progressImage
            .startAnimation(animation)
        binding.refreshLayout.setPrimaryColors(ContextCompat.getColor(this, R.color.orange_FF4C00))
        binding.refreshLayout.setOnRefreshListener { onPullDownRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { onPullUpLoadMore() }
        binding.rvFilter.adapter = filterAdapter
        binding.rvFilter.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first chip gets a 15dp left inset; every chip gets 10dp on the right,
                // which spaces them apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DimensionUtils.dpToPxInt(15)
                }
                outRect.right = DimensionUtils.dpToPxInt(10)
            }
        })

        binding.rvGoodsList.adapter = goodsAdapter

        binding.rvGoodsList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = DimensionUtils.dpToPxInt(15)
                outRect.right = DimensionUtils.dpToPxInt(15)
            }
        })

        val drawable = ContextCompat.getDrawable(this, R.drawable.selector_mysale_check_box)
        // Bounds must be set before setCompoundDrawables, which draws a drawable at its own
        // bounds; 22dp square here.
        drawable?.setBounds(
            0,
            0,
            DimensionUtils.dpToPxInt(22),
            DimensionUtils.dpToPxInt(22)
        )

        binding.cbSelectAll.setCompoundDrawables(drawable, null, null, null)
        // Listeners are bound through method references, so the click handlers above also serve as
        // the view callbacks.
        binding.cbSelectAll.setOnCheckedChangeListener(::onOnlyUnfinishedChanged)
        binding.btnBack.setOnClickListener(::onBackClick)

        binding.btnBatchOnOrOff.setOnClickListener(::onBatchOperateClick)
        binding.btnBatchDelete.setOnClickListener(::onBatchDeleteClick)

        // 扫一扫图标
        binding.scanImage.setImageResource(R.mipmap.scan_search_icon)
        // 搜索图标
        binding.searchImage.setImageResource(R.mipmap.icon_search_icon_black)

        // 扫一扫点击
        binding.scanImage.setOnClickListener(::onScanClick)
        // 搜索点击
        binding.searchImage.setOnClickListener(::onSearchClick)

    }

    private fun onPullDownRefresh() {
        // A pull-down reloads the quality levels used by the price popup as well as the list.
        operateVM.getBetterQualityLevelsData()
        vm.refreshData()
    }

    private fun onPullUpLoadMore() {
        vm.loadMoreData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The price popup is closed only when the returned intent flags a data change. Whatever
        // the request, the row last opened for details is refreshed afterwards.
        if (data?.getBooleanExtra("date_is_change", false) == true && modifyPricePopWindow.isShowing) {
            modifyPricePopWindow.popDismiss()
        }
        vm.refreshItemData(merchandiseId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set up before initView and observeViewModels, which both use it;
        // observeViewModels ends by opening the first tab.
        binding = UnionSaleGoodsManageBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        observeViewModels()
        // Registered here and removed in onDestroy, so event messages arrive only while the
        // activity exists.
        EventBusUtils.register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageReceived(eventMessage: EventMessage) {
        val action = eventMessage.action
        LogUtil.debug(
            "onEventMessageReceived",
            "eventMessage: ${eventMessage.action}  curStatusGoodsNum: $goodsCount"
        )

        var toastText = ""
        // Any non-blank action counts as a finished edit or publish: the toast text depends on the
        // action, and the tracked row is removed in every case.
        if (!TextUtil.isBlankOrNullString(action)) {
            when (action) {
                "editPublishSuccess_popToNative_method" -> toastText = "上架成功!"
                "publishSuccess_popToNative_method" -> toastText = "已上架!"
                "editSuccess_popToNative_method" -> toastText = "已保存!"
            }
            // The toast is posted 100ms later on the main thread instead of shown right away.
            Handler(Looper.getMainLooper()).postDelayed({
                ToastUtils.showToast(toastText)
            }, 100)

            val index = goodsAdapter.items.indexOfFirst {
                it.id == operatingGoodsId
            }
            if (index != -1) {
                goodsAdapter.removeItem(index)
            }
            LogUtil.debug("updateOrderListCount", "上架回调: $goodsCount")
            onGoodsCountChanged()
        }
    }

    fun onGoodsCountChanged() {
        // The count never drops below zero: 1 becomes 0 and leads to the empty view, while 0 stays
        // 0.
        goodsCount = if (goodsCount > 0) {
            goodsCount - 1
        } else {
            goodsCount
        }
        reloadCurrentStatus()
        LogUtil.debug("updateOrderListCount", "更新列表总数: $goodsCount")

        if (goodsCount == 0) {
            showEmptyState(null)
        } else {
            //列表剩余不足3条且总数大于3时重新加载
            if (goodsAdapter.items.size < 3 && goodsCount > 3) {
                vm.refreshData()
            }
        }
    }

    private fun observeViewModels() {
        // Both view models come from this activity's provider, so they outlive configuration
        // changes alongside it.
        vm = ViewModelProvider(this).get(UnionSaleManageActViewModel::class.java)
        operateVM = ViewModelProvider(this).get(UnionSaleGoodsOperateVM::class.java)

        // 设置刷新回调
        operateVM.refreshDataCallback = { msg ->
            if (msg.isNullOrEmpty()) {
                // An empty or null message asks for a full reload; any other message is treated as
                // the end of a single removal, and the tracked row is dropped on the UI thread.
                vm.refreshData()
            } else {
                runOnUiThread {
                    val index = goodsAdapter.items.indexOfFirst { it.id == operatingGoodsId }
                    if (index != -1) {
                        goodsAdapter.removeItem(index)
                    }
                    LogUtil.debug("updateOrderListCount", "下架回调: $goodsCount")
                    onGoodsCountChanged()
                }
            }
        }

        // 设置删除回调
        operateVM.onSingleGoodsDeleteCallback = { goodsId ->
            runOnUiThread {
                // Only a row that is actually found lowers the count, so a repeated callback for
                // the same id changes nothing more.
                val index = goodsAdapter.items.indexOfFirst { it.id == goodsId }
                if (index != -1) {
                    goodsAdapter.removeItem(index)
                    LogUtil.debug("updateOrderListCount", "删除回调: $goodsCount")
                    onGoodsCountChanged()
                }
            }
        }

        operateVM.referAndSuggestPrice.observe(this) {
            modifyPricePopWindow.setSuggestPriceInfo(it)
        }
        operateVM.checkArguePriceStatusResult
            .observe(this) {
                // Any result other than 1 opens the bargaining dialog with the result; a result of
                // 1 removes the goods by its device code.
                if (it.checkResult != 1) {
                    argueDialog.setData(it)//调起报价信息弹窗
                    argueDialog.shouPop(binding.root)
                } else {
                    operateVM.removeGoods(it.deviceCode)
                }
            }
        operateVM.betterQualityLevels.observe(this) {
            it?.let { modifyPricePopWindow.selectedTags = it }
        }


        // Runs for every first load, refresh and load-more result of the list view model; it
        // replaces all adapter rows with the items it carries.
        vm.goodsData.observe(this) { responseData ->
            val fromPullRefresh = binding.refreshLayout.isRefreshing()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.loadingLayout.root.visibility = View.GONE
            // A missing response or total sets the count to 0.
            goodsCount = responseData?.data?.total ?: 0

            if (responseData?.data?.items.isNullOrEmpty()) {
                goodsAdapter.replaceItems(ArrayList())
                // The empty branch skips updateSummaryByStatus, so the batch controls stay hidden.
                showEmptyState(responseData)
                return@observe
            }
            updateSummaryByStatus(responseData)

            binding.groupEmpty.visibility = View.GONE
            goodsAdapter.replaceItems(responseData.data!!.items!!)
            if (fromPullRefresh) {
                binding.cbSelectAll.isChecked = false
            }

            // No further loads are offered once the loaded rows reach the total: 20 of 20 stops,
            // and a missing total counts as 0, which also stops.
            binding.refreshLayout.setNoMoreData(
                responseData.data!!.items!!.size >= (responseData.data!!.total
                    ?: 0)
            )

            LogUtil.debug("setListTotalCount", "商品列表数据: $goodsCount")
            reloadCurrentStatus()
        }

        // The result of refreshing a single item after returning from another screen; the summary
        // and filter counts are updated first.
        vm.refreshItemData.observe(this) { goodsListInfo ->
            updateSummaryByStatus(goodsListInfo)

            val newGoods = goodsListInfo.data?.items?.firstOrNull()
            // No item back means the goods no longer belong to this view: its row is removed by
            // merchandise id, and the empty view shows if nothing is left.
            if (newGoods == null) {
                val index =
                    goodsAdapter.items.indexOfFirst { it.merchandiseId == merchandiseId }
                if (index != -1) {
                    goodsAdapter.removeItem(index)
                    vm.removeGoodsDataItem(merchandiseId)
                }

                if (goodsAdapter.itemCount == 0) {
                    showEmptyState(goodsListInfo)
                }
                return@observe
            }
            updateGoodsItem(newGoods)
        }

        // Ends any refresh or load in progress and hides the loading view before the error state
        // is shown.
        vm.loadListError.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.loadingLayout.root.visibility = View.GONE
            showErrorState()
        }

        // 设置初始选项卡
        changeStatusTab(intent.getIntExtra("index", 0))

        // 显示加载状态
        binding.loadingLayout.root.visibility = View.VISIBLE

        // 获取优品等级数据
        operateVM.getBetterQualityLevelsData()
    }

}
