/*
 * Shows one consigned goods record to its seller and runs the operations its status allows. The
 * page loads by merchandiseId when started with one, and otherwise by the record key. The same
 * load runs on create, on pull-to-refresh and after an operation reports success. The detail
 * observer stores each bean in detail, which the click handlers read for ids and status, so the
 * buttons do nothing until a first load returns. Listing, take-down, delete and price changes go
 * through operateVM, and take-down and delete first pass through the shared confirm popup.
 */
package com.dh.auction.ui.personalcenter.mysale

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.aftersale.UnionSaleDetailPicAdapter
import app.binding.UnionSaleGoodsDetailBinding
import app.popup.ModifyPricePopWindow
import app.popup.OrderCancelConfirmPopWindow
import app.util2.TextUtil
import com.dh.auction.R
import com.dh.auction.bean.mysale.UnionSaleGoodsDetailBean

/**
 * 联营物品详情 (seller side): one consigned item with its prices, pictures, inspection videos and
 * the operations its status allows: list, take down, change price, delete.
 */
class UnionSaleGoodsDetailAct : UnionSaleGoodsDetailBaseAct() {

    /**
     * launcher and LAUNCHER both point at Launcher, and start and openSellerGoodsDetail both
     * delegate to Launcher.start, so every key-based entry applies the same blank check.
     */
    companion object {
        private const val KEY_GOODS_KEY = "key_union_sale_goods_key"
        private const val KEY_MERCHANDISE_ID = "key_union_sale_merchandise_id"

        /** Goods status (see UnionSaleGoodsManageAct's tabs). */
        private const val STATUS_TO_BE_LISTED = 17
        private const val STATUS_SELLING = 20
        private const val STATUS_REMOVED = 6

        @JvmField
        val launcher = Launcher

        @JvmField
        val LAUNCHER = Launcher

        /** key is the goods record id. */
        @JvmStatic
        fun start(context: Context, key: String) = Launcher.start(context, key)

        /** From a seller order's goods: the goods code (merchandiseId), looked up as such. */
        @JvmStatic
        fun startByMerchandiseId(context: Context, merchandiseId: String) {
            // A blank or null id starts nothing; otherwise loadDetail sees this extra and takes
            // the merchandiseId lookup instead of the record key.
            if (TextUtil.isBlankOrNullString(merchandiseId)) return
            context.startActivity(Intent(context, UnionSaleGoodsDetailAct::class.java).putExtra(KEY_MERCHANDISE_ID, merchandiseId))
        }

        @JvmStatic
        fun openSellerGoodsDetail(context: Context, id: String) = Launcher.start(context, id)
    }

    object Launcher {
        @JvmStatic
        fun start(context: Context, key: String) {
            // A blank key opens nothing, so the page is never started from here without an id to
            // load.
            if (TextUtil.isBlankOrNullString(key)) return
            val intent = Intent(context, UnionSaleGoodsDetailAct::class.java)
            intent.putExtra(KEY_GOODS_KEY, key)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: UnionSaleGoodsDetailBinding
    private var detail: UnionSaleGoodsDetailBean? = null

    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this activity and
     * are created on first access.
     */
    private val detailVM: UnionSaleGoodsDetailVM by lazy {
        ViewModelProvider(this).get(UnionSaleGoodsDetailVM::class.java)
    }

    private val operateVM: UnionSaleGoodsOperateVM by lazy {
        ViewModelProvider(this).get(UnionSaleGoodsOperateVM::class.java)
    }

    private val picAdapter = UnionSaleDetailPicAdapter()

    /**
     * Created on first use. Its submit callback passes all seven form values straight to
     * operateVM.modifyPrice, and the suggested-price and quality-tag observers fill it later.
     */
    private val modifyPricePopWindow: ModifyPricePopWindow by lazy {
        ModifyPricePopWindow(this).apply {
            onSubmitWithDataCallback = { reservePrice, oncePrice, bargaining, deviceCode, isToListed, retailPrice, properties ->
                operateVM.modifyPrice(reservePrice, oncePrice, bargaining, deviceCode, isToListed, retailPrice, properties)
            }
        }
    }

    /**
     * One popup is reused for every confirmation, and showConfirm swaps its text and listener each
     * time. Its first button is labelled 取消 (cancel).
     */
    private val confirmPopup: OrderCancelConfirmPopWindow by lazy {
        OrderCancelConfirmPopWindow.create(this)
            .setConfirmText("取消")
            .setTitleText("确认")
            .setTitleTopMargin(30)
            .setContentWidth(250)
            .setInnerWidth(285)
            .setLineColor(ContextCompat.getColor(this, R.color.gray_E5E5E5))
    }

    /**
     * The binding must exist before initViews and initView wire it, and the observers and
     * operation callbacks are in place before loadDetail asks for data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UnionSaleGoodsDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initViews(binding)
        initView()
        observeViewModel()
        loadDetail()
    }

    /**
     * A missing extra gives an empty key, which is still passed to getDetailData.
     */
    private fun goodsKey(): String = intent.getStringExtra(KEY_GOODS_KEY) ?: ""

    private fun loadDetail() {
        val merchandiseId = intent.getStringExtra(KEY_MERCHANDISE_ID)
        // The merchandiseId extra wins when present, as set by startByMerchandiseId.
        // Pull-to-refresh and refreshDataCallback reuse this method, so reloads keep the same
        // lookup.
        if (merchandiseId != null) {
            detailVM.getDetailDataByMid(merchandiseId)
        } else {
            detailVM.getDetailData(goodsKey())
        }
    }

    private fun initView() {
        binding.tvTitle.text = "物品详情"
        binding.btnBack.setOnClickListener { finish() }
        binding.picView.adapter = picAdapter
        binding.refreshLayout.setOnRefreshListener { loadDetail() }
        // The copy buttons read the last bound bean, so before any load they copy an empty string.
        binding.idAdjImeiDetailCopyImage.setOnClickListener {
            TextUtil.copyToClipboard(detail?.imei ?: "", this)
        }
        binding.idAdjGoodsDetailNoCopyImage.setOnClickListener {
            TextUtil.copyToClipboard(detail?.merchandiseId ?: "", this)
        }
        binding.btnDelete.setOnClickListener {
            // Delete needs the record id, while listing and take-down use merchandiseId. If either
            // is missing, that tap does nothing.
            val id = detail?.id ?: return@setOnClickListener
            showConfirm("确定要删除该物品吗？") { operateVM.singleDeleteGoods(id) }
        }
        binding.btnRemoveOrToBeListed.setOnClickListener {
            val goods = detail ?: return@setOnClickListener
            val code = goods.merchandiseId ?: return@setOnClickListener
            // Only a selling item asks for confirmation before removeGoods. Any other status lists
            // the item at once through singleToListed.
            if (goods.status == STATUS_SELLING) {
                showConfirm("确定要下架该物品吗？") { operateVM.removeGoods(code) }
            } else {
                operateVM.singleToListed(code)
            }
        }
        binding.btnModifyPrice.setOnClickListener { showModifyPrice() }
    }

    private fun observeViewModel() {
        // The spinner and loading cover are cleared on every emission, even a null one. A null
        // bean leaves the previous detail and buttons in place.
        detailVM.unionSaleGoodsDetail.observe(this) {
            binding.refreshLayout.isRefreshing = false
            binding.loadingBg.visibility = View.GONE
            it?.let { bean -> bindDetail(bean) }
        }
        // Any successful operation reloads the item; a deleted item closes the page.
        operateVM.refreshDataCallback = { runOnUiThread { loadDetail() } }
        operateVM.onSingleGoodsDeleteCallback = { runOnUiThread { finish() } }
        // Suggested prices arrive after showModifyPrice requests them and are pushed into the
        // price popup.
        operateVM.referAndSuggestPrice.observe(this) {
            it?.let { info -> modifyPricePopWindow.setSuggestPriceInfo(info) }
        }
        operateVM.betterQualityLevels.observe(this) {
            it?.let { tags -> modifyPricePopWindow.selectedTags = tags }
        }
    }

    private fun bindDetail(bean: UnionSaleGoodsDetailBean) {
        // detail is replaced before the views are filled, so the click handlers act on the bean
        // being shown.
        detail = bean
        binding.tvName.text = bean.model ?: ""
        binding.tvSku.text = bean.skuDesc ?: ""
        binding.tvImei.text = bean.imei ?: ""
        binding.tvDeviceCode.text = bean.merchandiseId ?: ""
        binding.tvLevelTag.text = bean.evaluationLevel ?: ""
        binding.tvLevelTag.visibility = if (bean.evaluationLevel.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.idNewLevel.text = bean.fineness ?: ""
        binding.idNewLevel.visibility = if (bean.fineness.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvAuctionPrice.text = priceText(bean.reservePrice)
        binding.tvFixedPrice.text = priceText(bean.oncePrice)
        // The deal and retail price rows hide when their value is null or empty. The auction and
        // fixed prices always show, as -- when absent.
        binding.groupDealPrice.visibility = if (bean.dealPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvDealPrice.text = priceText(bean.dealPrice)
        binding.idToCPriceGroup.visibility = if (bean.retailPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvToCPrice.text = priceText(bean.retailPrice)
        binding.tvArgumentTag.visibility = if (bean.showOfBargaining == 1) View.VISIBLE else View.GONE
        binding.tvLockTag.visibility = if (bean.bargainingLock == 1) View.VISIBLE else View.GONE
        binding.tvAdjustTag.visibility =
            if (bean.oncePriceUpdate == 1 || bean.reservePriceUpdate == 1) View.VISIBLE else View.GONE
        // specificReason is preferred, and returnReasonName is used only when it is null. An empty
        // specificReason still wins and hides the group: specificReason "" with returnReasonName
        // "X" shows nothing.
        val reason = bean.specificReason ?: bean.returnReasonName
        binding.groupRejectReason.visibility = if (reason.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvRejectReason.text = reason ?: ""

        // Pictures are rebuilt from pictureUploadOption on each bind, giving an empty list when it
        // is null. Videos are also reloaded for the same merchandiseId on each bind.
        picAdapter.setItems(
            bean.pictureUploadOption?.let { UnionSaleGoodsDetailVM.Companion.buildPictureList(it) } ?: ArrayList()
        )
        loadUploadedVideos(bean.merchandiseId, 1, 30)

        val status = bean.status
        // To-be-listed, selling and removed show the price change, the list/take-down toggle and
        // the bottom bar. Delete shows only for to-be-listed and removed, and any other status
        // hides every action. For selling the toggle reads 下架 (take down); otherwise it reads 上架
        // (list).
        val editable = status == STATUS_TO_BE_LISTED || status == STATUS_SELLING || status == STATUS_REMOVED
        binding.btnModifyPrice.visibility = if (editable) View.VISIBLE else View.GONE
        binding.btnRemoveOrToBeListed.visibility = if (editable) View.VISIBLE else View.GONE
        binding.btnRemoveOrToBeListed.text = if (status == STATUS_SELLING) "下架" else "上架"
        binding.btnDelete.visibility =
            if (status == STATUS_TO_BE_LISTED || status == STATUS_REMOVED) View.VISIBLE else View.GONE
        binding.bottomBg.visibility = if (editable) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty price shows --. Anything else gets a ¥ prefix unchanged, so "1200" becomes
     * ¥1200.
     */
    private fun priceText(price: String?): String =
        if (price.isNullOrEmpty()) "--" else "¥$price"

    /**
     * The listener is replaced on each call, so the shared popup runs only the latest action, and
     * only when it reports true.
     */
    private fun showConfirm(text: String, onConfirm: () -> Unit) {
        confirmPopup.setContentText(text)
        confirmPopup.setListener { confirm ->
            if (confirm) onConfirm()
        }
        confirmPopup.show(binding.root)
    }

    private fun showModifyPrice() {
        // Prices are parsed as whole numbers, so a missing or non-integer value such as "12.5"
        // becomes 0. The form is told to list on submit unless the item is already selling.
        val goods = detail ?: return
        val code = goods.merchandiseId ?: return
        modifyPricePopWindow.setupForm(
            goods.reservePrice?.toLongOrNull() ?: 0L,
            goods.oncePrice?.toLongOrNull() ?: 0L,
            goods.bargaining == 1,
            code,
            goods.evaluationLevel ?: "",
            goods.status != STATUS_SELLING,
            goods.oncePrice ?: "",
            goods.fineness ?: "",
            goods.model ?: "",
            goods.skuDesc ?: "",
            goods.id ?: 0,
            goods.source,
            goods.categoryId
        )
        modifyPricePopWindow.shouPop(binding.root)
        // The suggested price is requested after the popup opens and reaches it through the
        // referAndSuggestPrice observer.
        operateVM.getReferAndSuggestPrice(code)
    }
}
