/*
 * Runs the detail page for bundled goods on top of DetailData. loadDetailData fetches a
 * PriceDetail in the activity's lifecycleScope, passes it to the subclass through onDetailLoaded,
 * then fills the list of goods that can be bought along with it. bindConvenientData paints one
 * goods entry into the header, the QA report, the delivery row, the seller stars and the charging
 * notice. Three adapters show the same suit goods (the header strip, the vertical suit list and a
 * floating strip), and their selection callbacks keep one position in step across them. initViews
 * must run first, because the methods that touch views skip their work while binding is null.
 */
package com.dh.auction.ui.activity.price

import app.adapter.BundleDeviceAdapter
import app.adapter.BundleDeviceCheckAdapter
import app.adapter.ConvenientDeviceAdapter
import app.adapter.DeviceDetailQaAdapter
import app.adapter.DeviceInfoAdapter
import app.adapter.DeviceQaAdapter
import app.adapter.FlowTagAdapter
import app.adapter.ProductIndexAdapter
import app.adapter.QaContentAdapter2
import app.adapter.QaReportOutsideAdapter
import app.adapter.StepPriceAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TransactionDetailBinding
import com.dh.auction.R
import com.dh.auction.bean.BidGoodsDataInfo
import com.dh.auction.bean.NewQaDataWithPicKt
import com.dh.auction.bean.PriceDetail
import com.dh.auction.bean.home.ScreenHomeVir
import com.dh.auction.ui.personalcenter.address.UserAddressListActivity
import com.dh.auction.view.StarRatingView
import dialog.TipDialog
import kotlinx.coroutines.launch
import app.net.ApiUrls
import app.perf.GoodsDetailTracker
import app.popup.DeliveryListPop
import app.popup.DeviceInfoPicturePopWindow
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.ImageScaler
import app.util2.JumpUtils
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.TextUtil

/**
 * Shared detail page logic for bundled (suit) sale goods, built on [DetailData].
 */
abstract class BundlingSale : DetailData() {
    /**
     * Null until initViews assigns it. Each method here that touches views either returns early on
     * null or uses safe calls, so calls made before initViews leave the screen unchanged.
     */
    var binding: TransactionDetailBinding? = null

    /**
     * None of the QA adapters below is created in this class, and bindDetectionInfo reaches them
     * only through safe calls, so while one stays null its part of the report is left unfilled.
     */
    var specAdapter: DeviceQaAdapter? = null

    /**
     * Its setItems and hasRemark are used in the default detection branch, where a remark adds one
     * to the shown item count; the class's static helpers also choose level icons in bindGoodsInfo
     * and bindDetectionInfo.
     */
    var specUtil: DeviceDetailQaAdapter? = null

    /**
     * Receives the defective items when detectionSource is 2; whether it ends up empty decides
     * which of the fault and normal sections starts expanded.
     */
    var defectiveAdapter: QaReportOutsideAdapter? = null

    /**
     * Holds the normal items, and as selected ids the ids that could not be detected; the size of
     * that selection switches the section title and shows the count.
     */
    var detectionAdapter: QaReportOutsideAdapter? = null

    /**
     * Filled with entries parsed from specDesc only when detectionSource is 3.
     */
    var productInfoView: QaContentAdapter2? = null

    /**
     * Created on first use by showTopDialog and then kept, so later tags reuse the same dialog
     * instance.
     */
    var topDialog: TipDialog? = null
    /**
     * Sent with the address list launch in the delivery pop callback; the onActivityResult
     * override below takes a parameter of the same name and only forwards to super.
     */
    val requestCode = 10025
    /**
     * Not touched in this class; as a lateinit property, reading it before a subclass assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DeviceDetailViewModelTwo

    /**
     * Called from bindConvenientData with the entry's grouped image urls and the result of
     * hasAccessory().
     */
    abstract fun showGoodsImages(list: ArrayList<ArrayList<String>>?, z: Boolean)

    abstract fun showRemark(remark: String?)

    abstract fun bindCheckExplainInfo(checkExplainInfo: BidGoodsDataInfo.CheckExplainInfo?)

    /**
     * Receives every fetched detail, including failed responses, before the extra goods list is
     * bound and before the empty state is reported.
     */
    abstract fun onDetailLoaded(detail: PriceDetail, isRefresh: Boolean)

    /**
     * Gets true only when the response code equals the success code and data is null. A failure
     * code, or any response that carries data, gives false.
     */
    abstract fun onLoadingStateChanged(isEmpty: Boolean)

    /**
     * Vertical list of the goods contained in the suit.
     */
    val goodsAdapter by lazy {
        BundleDeviceAdapter().apply {
            // Only mode 1 is acted on. updateItemCount with true selects the position in the suit
            // strip and copies it into the floating strip, which is the list that did not raise
            // the event.
            setOnSelectionChanged { mode, position ->
                if (mode == 1) {
                    updateItemCount(position, true)
                }
            }
        }
    }

    /**
     * Horizontal list of the suit goods in the detail header; selecting one shows its data.
     */
    val suitAdapter by lazy {
        BundleDeviceCheckAdapter().apply {
            // The order matters. The page is first scrolled so the floating strip does not lie
            // below the header strip, then the picked entry is painted, and last the vertical and
            // floating lists move to the same position so all three agree.
            setSelectListener { mode, position, data ->
                if (mode == 1) {
                    scrollSuitListIntoView()
                    bindConvenientData(data)
                    goodsAdapter.setSelectedPosition(position)
                    skuAdapter.setSelectedPosition(position)
                }
            }
        }
    }

    /**
     * List of goods that can be bought along with this one.
     */
    val convenientAdapter by lazy {
        // initViews gives it its more and fold views and a click handler, and bindConvenientList
        // refills it on each detail load.
        ConvenientDeviceAdapter()
    }

    /**
     * Floating horizontal list of the suit goods.
     */
    val skuAdapter by lazy {
        ProductIndexAdapter().apply {
            // Mode 1 selections go to updateItemCount with false, which selects the position in
            // the suit strip and mirrors it into the vertical list.
            setOnItemSelectedListener { mode, position ->
                if (mode == 1) {
                    updateItemCount(position, false)
                }
            }
        }
    }

    /**
     * No view in this class is attached to it. showLimited is turned on, and a picture tap first
     * sets the picture popup adapter's target size from picWidth and picHeight. It then opens the
     * thumbnails at the index getCloseIndex derives from the tapped position and groups, anchored
     * to the window's decor view.
     */
    val chooseSpecPopup by lazy {
        DeviceInfoAdapter().apply {
            showLimited = true
            setOnPictureClickListener { position ->
                picPopup.pictureAdapter?.setTargetWidth(picWidth)
                    ?.setTargetHeight(picHeight)
                picPopup.showThumbsAt(
                    NewQaDataWithPicKt.getCloseIndex(position, groups),
                    position,
                    window.decorView
                )
            }
        }
    }

    /**
     * Built on first access. Dismissing it calls registerPageListener(false), and both its picture
     * and thumbnail adapters are given this activity's lifecycleScope to load in.
     */
    val picPopup by lazy {
        DeviceInfoPicturePopWindow.create(this).apply {
            goodsType = "一口价"
            setPopDismissListener { _ ->
                registerPageListener(false)
            }
            pictureAdapter?.setLoadScope(this@BundlingSale.lifecycleScope)
            thumbAdapter?.setLoadScope(this@BundlingSale.lifecycleScope)
        }
    }

    /**
     * Despite its name this holds a DeliveryListPop, not a view model. bindDeliveryInfo reads its
     * deliveryTimeInfo, so the first call there creates the pop.
     */
    val detailViewModel by lazy {
        DeliveryListPop.create2(this).apply {
            deliveryMode = 1
            selectCallback = { location ->
                if (!this@BundlingSale.isFinishing) {
                    // Location 0 shows the progress overlay. Location 1 hides it and redraws the
                    // delivery time and the delivery row from the current info. Location 2 opens
                    // the address list for a result tagged with requestCode.
                    when (location) {
                        0 -> {
                            binding
                                ?.idAuctionDetailProgressLayout?.container?.visibility = View.VISIBLE
                        }

                        1 -> {
                            binding
                                ?.idAuctionDetailProgressLayout?.container?.visibility = View.GONE
                            showDeliveryTime(deliveryTimeInfo)
                            bindDeliveryInfo()
                        }

                        2 -> {
                            val intent =
                                Intent(this@BundlingSale, UserAddressListActivity::class.java)
                            startActivityForResult(intent, requestCode)
                        }
                    }
                }
            }
        }
    }

    val ladderPriceAdapter by lazy {
        StepPriceAdapter().apply {
            setTextSize(15)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Tags of the currently shown goods.
     */
    val tagManager = FlowTagAdapter()

    /**
     * Records a frame start with the tracker, then fetches inside lifecycleScope, so the coroutine
     * is cancelled if the activity is destroyed. goodsId, optSnapshotId and pageLocation go
     * unchanged to getDetailData, and isRefresh is only passed on to onDetailLoaded.
     */
    fun loadDetailData(
        goodsId: Long?,
        optSnapshotId: String?,
        pageLocation: Int?,
        isRefresh: Boolean
    ) {
        GoodsDetailTracker.recorder.onFrameStart()
        lifecycleScope.launch {
            val mDetailData: PriceDetail =
                getDetailData(goodsId, optSnapshotId, pageLocation)

            // Checked after the suspending fetch because the activity may have finished while it
            // waited; in that case the tracker end and all binding are skipped.
            if (isFinishing) return@launch
            // Logs the end of the request with whatever code came back, success or not, against
            // this endpoint path.
            GoodsDetailTracker.recorder.onDetailEnd(
                mDetailData.code,
                "api/dh/auction/activities/goods/merchandise/info",
                true
            )

            // The subclass handles the detail first, so whatever it binds is in place before the
            // extra goods list and the empty state are applied.
            onDetailLoaded(mDetailData, isRefresh)

            // A null data bean still reaches bindConvenientList, which then submits a null list,
            // disables multi-buy and hides the section.
            bindConvenientList(mDetailData.data)

            // Empty state: request succeeded but returned no data
            val isSuccess = "0000" == mDetailData.code
            // For example, success code with null data gives true (empty page). A failure code
            // with null data gives false, as does success with data present.
            onLoadingStateChanged(isSuccess && mDetailData.data == null)
        }
    }

    /**
     * Whether the floating suit list is visible and lies below the suit list in the header.
     */
    fun shouldShowFloatingBundle(): Boolean {
        // One two-element array is reused for both screen lookups, so only its y entry (index 1)
        // is read each time.
        val location = intArrayOf(0, 0)
        val layout = binding
        // Compares the bottom edges on screen. Example: header strip at y 300 with height 120 has
        // its bottom at 420; floating strip at y 400 with height 60 has its bottom at 460, and 460
        // > 420 gives true.
        val isBelowSuitList = if (layout != null) {
            layout.includeDeviceDetailOne.bundleDeviceRecycler.getLocationOnScreen(location)
            val suitBottom =
                location[1] + layout.includeDeviceDetailOne.bundleDeviceRecycler.height
            layout.floatingBundleRecycler.getLocationOnScreen(location)
            location[1] + layout.floatingBundleRecycler.height > suitBottom
        } else {
            false
        }
        // Without a binding, or when bundleLayout is not VISIBLE, the result is false whatever the
        // positions are.
        val isFloatingVisible = binding?.bundleLayout?.visibility == View.VISIBLE
        return isFloatingVisible && isBelowSuitList
    }

    /**
     * isSelected true comes from the vertical list, so the floating strip is updated. false comes
     * from the floating strip, so the vertical list is updated. The suit strip is asked in both
     * cases through selectIfValid.
     */
    fun updateItemCount(position: Int, isSelected: Boolean) {
        suitAdapter.selectIfValid(position)
        if (isSelected) {
            skuAdapter.setSelectedPosition(position)
        } else {
            goodsAdapter.setSelectedPosition(position)
        }
    }

    fun bindConvenientList(mDataList: PriceDetail.DataBean?) {
        val c = binding ?: return
        // The same list is used to mark checked items and as the submitted rows. For suits,
        // multi-buy depends on suitStock; otherwise it depends on stock. Example: isSuit true,
        // suitStock 0, stock 5 gives disabled. Null data also gives disabled.
        convenientAdapter.markCheckedItems(mDataList?.convenientlyMerchandiseList)
            .submitList(mDataList?.convenientlyMerchandiseList)
            .setMultiBuyEnabled(
                if (mDataList?.isSuit == true) {
                    mDataList.suitStock > 0
                } else {
                    mDataList != null && mDataList.stock > 0
                }
            )

        // Visibility is decided from the adapter's item count after submission, so an empty or
        // null list hides the whole section.
        val isVisible = convenientAdapter.itemCount > 0
        c.convenientLayout.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Paints the header for one goods entry: level badges, title, sku description, tags, delivery
     * row and price. Does nothing when binding is null.
     */
    fun bindGoodsInfo(mDataItem: PriceDetail.DataBean.ConvenientData) {
        val layout = binding
        if (null != layout) {
            val mGradeLevel = layout.includeDeviceDetailOne.newLevelText
            // Collects a placeholder prefix for each level view that is shown. Its length is what
            // later gets coloured transparent in the title, so the title text starts after the
            // overlaid level views.
            var aLevelStr = ""
            if (mDataItem.showFineness) {
                mGradeLevel.text = mDataItem.fineness
                mGradeLevel.visibility = View.VISIBLE
                aLevelStr += "AAA."
            } else {
                mGradeLevel.visibility = View.GONE
            }
            val deviceLevelText = layout.includeDeviceDetailOne.deviceDetailAPlusText
            if (mDataItem.showEvaluationLevel) {
                val evaluationResId = DeviceDetailQaAdapter.getRomanLevelUnitIcon(
                    mDataItem.evaluationLevel, false
                )
                // An icon id of 0 means no icon exists for this level: the plain level text is
                // shown, the image is hidden, and a four-character placeholder is added.
                if (evaluationResId == 0) {
                    layout.includeDeviceDetailOne.deviceDetailAPlusText.text =
                        mDataItem.evaluationLevel
                    layout.includeDeviceDetailOne.levelRomanImage.visibility = View.GONE
                    aLevelStr += "AA.."
                } else {
                    // When an icon exists, the level text is still set but coloured fully
                    // transparent and padded with dots. The text view keeps its width while the
                    // roman image is shown instead.
                    val string = SpannableString("..${mDataItem.evaluationLevel}..")
                    string.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                this,
                                R.color.transparent
                            )
                        ),
                        0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    layout.includeDeviceDetailOne.deviceDetailAPlusText.text =
                        string
                    layout.includeDeviceDetailOne.levelRomanImage.visibility = View.VISIBLE
                    layout.includeDeviceDetailOne.levelRomanImage.setImageResource(
                        evaluationResId
                    )
                    aLevelStr += "..." + mDataItem.evaluationLevel
                }
                deviceLevelText.visibility = View.VISIBLE
            } else {
                deviceLevelText.visibility = View.GONE
            }

            LogUtil.debug(
                "BundlingSale", "data.skuDesc = " + mDataItem.skuDesc + " - " + mDataItem
                    .model
            )
            // The first element of the split is appended to the model for the title, and the
            // second is passed on as the colour detail. The code relies on the result having at
            // least two entries.
            val splitArr = TextUtil.splitStorageAndColor(mDataItem.skuDesc)
            val modelAndStorage = mDataItem.model + splitArr[0]
            val containsStyle = aLevelStr.isNotEmpty()
            // The level prefix is drawn transparent to leave room for the level views
            if (containsStyle) {
                // Example: fineness shown and evaluation hidden gives a prefix of "AAA." (four
                // characters). Characters 0 to 4 are transparent and the model plus storage after
                // them is drawn in black_131415.
                val string = aLevelStr + modelAndStorage
                val sb = SpannableString(string)
                sb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this, R.color.transparent
                        )
                    ),
                    0, aLevelStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this, R.color.black_131415
                        )
                    ),
                    aLevelStr.length, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                layout.includeDeviceDetailOne.cameraDetailText.text = sb
            } else {
                layout.includeDeviceDetailOne.cameraDetailText.text = modelAndStorage
            }
            val colorDetail = splitArr[1]
            // 设置描述信息
            val skuDescStr = TextUtil.joinWithSeparator(
                mDataItem.getSkuContentStrWithBatteryHeath(colorDetail),
                mDataItem.optionSearchOptionShowList
            )
            // A blank description hides the view and also clears its text, so no text from a
            // previously selected goods entry stays behind.
            val v =
                if (TextUtil.isBlankOrNullString(skuDescStr)) View.GONE else View.VISIBLE
            layout.includeDeviceDetailOne.skuDescText.visibility = v
            if (v == View.VISIBLE) {
                layout.includeDeviceDetailOne.skuDescText.text = skuDescStr
            } else {
                layout.includeDeviceDetailOne.skuDescText.text = ""
            }
            // Tags are set before bindDeliveryInfo because it looks up the refund tag in
            // tagManager; in the other order, the delivery row would use the previous entry's
            // tags.
            tagManager.setTags(mDataItem.tagList)
            bindDeliveryInfo()

            // The flow layout is told to redraw explicitly, since replacing the adapter's tags
            // alone does not refresh what it shows.
            layout.includeDeviceDetailOne.tagFlowLayout.notifyDataChanged()
            // The currency sign is stripped because goodsRmbIconText shows it as a separate view
            // next to the number.
            val referencePriceContent1 =
                mDataItem.getShowSinglePrice().replace("¥", "")
            layout.includeDeviceDetailOne.referencePriceContentText.text =
                (referencePriceContent1)
            layout.includeDeviceDetailOne.referencePriceContentText.setTextColor(
                ContextCompat.getColor(this, R.color.black_131415)
            )
            layout.includeDeviceDetailOne.goodsRmbIconText.setTextColor(
                ContextCompat.getColor(this, R.color.black_131415)
            )

            // With no ladder prices, the single price shows and the step views are hidden. With
            // ladder prices, the single price goes INVISIBLE rather than GONE, so it keeps its
            // layout space while the step list is drawn.
            if (mDataItem.ladderPriceList.isNullOrEmpty()) {
                layout.includeDeviceDetailOne.referencePriceContentText.visibility = View.VISIBLE
                layout.includeDeviceDetailOne.goodsRmbIconText.visibility = View.VISIBLE
                layout.includeDeviceDetailOne.stepView.visibility = View.GONE
                layout.includeDeviceDetailOne.stepRecycler.visibility = View.GONE
            } else {
                layout.includeDeviceDetailOne.referencePriceContentText.visibility = View.INVISIBLE
                layout.includeDeviceDetailOne.goodsRmbIconText.visibility = View.INVISIBLE
                layout.includeDeviceDetailOne.stepView.visibility = View.VISIBLE
                layout.includeDeviceDetailOne.stepRecycler.visibility = View.VISIBLE
                ladderPriceAdapter.setStepPrices(mDataItem.ladderPriceList)
            }

            // Always cleared; this page never shows a store name.
            layout.includeDeviceDetailOne.deviceStoreText.text = ""
        }
    }

    /**
     * Shows the QA report matching the goods' detection source.
     */
    fun bindDetectionInfo(data: PriceDetail.DataBean.ConvenientData) {
        val layout = binding ?: return
        // detectionSource picks one of three report layouts: 2 uses the itemised report with fault
        // and normal lists, 3 uses the guarantee layout, and any other value, including unknown
        // ones, uses the plain params list.
        when (data.detectionSource) {
            2 -> {
                layout.idQaReportTotalLayout.setBackgroundResource(R.drawable.shape_white_around_8_solid)
                layout.picTip.setTextColor(
                    ContextCompat.getColor(this, R.color.text_color_gray_999999)
                )
                layout.includeNewQaLayout.reportLayout.visibility = View.VISIBLE
                layout.includeGuaranteeQaLayout.container.visibility = View.GONE
                layout.includeDeviceDetailTwo.idDeviceDetailParamsListLayout.visibility = View.GONE
                defectiveAdapter?.setData(data.defectiveItemList)
                // The ids that could not be detected are handed over as selected ids before the
                // normal items are set.
                detectionAdapter?.setSelectedIds(
                    data.merchandiseDetectionInformationDTO?.specUnableDetectIds
                )
                detectionAdapter?.setData(data.normalItemList)
                if (binding != null) {
                    // The title and count follow the number of those ids. Example: 3 ids switch
                    // the title and show "3项" with the tip line; 0 ids restore the plain title and
                    // hide the count and the line.
                    val unableCount = detectionAdapter?.getSelectedIds()?.size ?: 0
                    if (unableCount != 0) {
                        binding!!.includeNewQaLayout.normalTitle.text = "正常及不检测项"
                        binding!!.includeNewQaLayout.tipLine.visibility = View.VISIBLE
                        binding!!.includeNewQaLayout.noDetectCount.visibility = View.VISIBLE
                        binding!!.includeNewQaLayout.noDetectCount.text =
                            "${detectionAdapter?.getSelectedIds()?.size ?: 0}项"
                    } else {
                        binding!!.includeNewQaLayout.normalTitle.text = "正常项"
                        binding!!.includeNewQaLayout.tipLine.visibility = View.GONE
                        binding!!.includeNewQaLayout.noDetectCount.visibility = View.GONE
                    }
                }
                // The fault section opens when defects exist. The normal section is opened only
                // when there are no defects.
                if (defectiveAdapter?.getDataCount() == 0) {
                    layout.includeNewQaLayout.faultOpenCheck.isChecked = false
                    layout.includeNewQaLayout.faultList.visibility = View.GONE
                    layout.includeNewQaLayout.normalOpenCheck.isChecked = true
                } else {
                    layout.includeNewQaLayout.faultOpenCheck.isChecked = true
                    layout.includeNewQaLayout.normalOpenCheck.isChecked = false
                    layout.includeNewQaLayout.faultList.visibility = View.VISIBLE
                }
                // This runs after the block above and can override it: with no normal items, the
                // normal check is turned off even if it was just set on. setLastGroup tells the
                // defective adapter whether it is the final group. Example: both lists empty
                // leaves both checks off and both lists hidden.
                if (detectionAdapter?.getDataCount() == 0) {
                    layout.includeNewQaLayout.normalOpenCheck.isChecked = false
                    layout.includeNewQaLayout.normalList.visibility = View.GONE
                    defectiveAdapter?.setLastGroup(true)
                } else {
                    layout.includeNewQaLayout.normalList.visibility = View.VISIBLE
                    defectiveAdapter?.setLastGroup(false)
                }
            }

            3 -> {
                // A failure while fitting the guarantee background is only printed, so the rest of
                // the guarantee layout is still bound.
                try {
                    ImageScaler.Scaling.fitDrawableStatic(
                        AppCompatResources.getDrawable(
                            this,
                            R.mipmap.guarantee_content_layout_bg
                        ),
                        layout.includeGuaranteeQaLayout.backImage
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                layout.idQaReportTotalLayout.setBackgroundResource(R.drawable.shape_8_white_solid)
                layout.picTip.setTextColor(
                    ContextCompat.getColor(this, R.color.text_color_gray_999999)
                )
                layout.includeDeviceDetailTwo.idDeviceDetailParamsListLayout.visibility = View.GONE
                layout.includeNewQaLayout.reportLayout.visibility = View.GONE
                layout.includeGuaranteeQaLayout.container.visibility = View.VISIBLE
                productInfoView?.setItems(DeviceDetailQaAdapter.parseQaBeans(data.specDesc))
                // An icon id of 0 falls back to the level text with the second unit label.
                // Otherwise the image, the first unit label and a description from gradeFromRoman
                // are shown, and a blank description is made INVISIBLE. INVISIBLE keeps each
                // swapped view's space so the layout does not shift.
                val levelIcon = DeviceDetailQaAdapter.getDefaultRomanIcon(data.evaluationLevel)
                if (levelIcon == 0) {
                    layout.includeGuaranteeQaLayout.guaranteeLevelText.text = data.evaluationLevel
                    layout.includeGuaranteeQaLayout.guaranteeLevelText.visibility = View.VISIBLE
                    layout.includeGuaranteeQaLayout.unitTwoText.visibility = View.VISIBLE
                    layout.includeGuaranteeQaLayout.guaranteeLevelImage.visibility = View.INVISIBLE
                    layout.includeGuaranteeQaLayout.unitOneText.visibility = View.INVISIBLE
                    layout.includeGuaranteeQaLayout.levelText.visibility = View.INVISIBLE
                } else {
                    layout.includeGuaranteeQaLayout.guaranteeLevelImage.setImageResource(levelIcon)
                    layout.includeGuaranteeQaLayout.guaranteeLevelText.visibility = View.INVISIBLE
                    layout.includeGuaranteeQaLayout.unitTwoText.visibility = View.INVISIBLE
                    layout.includeGuaranteeQaLayout.guaranteeLevelImage.visibility = View.VISIBLE
                    layout.includeGuaranteeQaLayout.unitOneText.visibility = View.VISIBLE
                    val levelDesc = TextUtil.gradeFromRoman(data.evaluationLevel)
                    layout.includeGuaranteeQaLayout.levelText.text = levelDesc
                    if (TextUtil.isBlankOrNullString(levelDesc)) {
                        layout.includeGuaranteeQaLayout.levelText.visibility = View.INVISIBLE
                    } else {
                        layout.includeGuaranteeQaLayout.levelText.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                layout.idQaReportTotalLayout.setBackgroundResource(R.drawable.shape_white_around_8_solid)
                layout.picTip.setTextColor(
                    ContextCompat.getColor(this, R.color.text_color_gray_999999)
                )
                layout.includeNewQaLayout.reportLayout.visibility = View.GONE
                layout.includeGuaranteeQaLayout.container.visibility = View.GONE
                layout.includeDeviceDetailTwo.idDeviceDetailParamsListLayout.visibility = View.VISIBLE
                // Both descriptions are split on commas. Example: 4 spec items plus a remark show
                // "5项 "; without a remark they show "4项 ".
                val skuItems = TextUtil.splitByComma(data.skuDesc)
                specAdapter?.setItems(skuItems)
                val specItems = TextUtil.splitByComma(data.specDesc)
                specUtil?.setItems(specItems)
                val hasExtraItem = specUtil?.hasRemark() == true
                val itemCount = if (hasExtraItem) specItems.size + 1 else specItems.size
                layout.includeDeviceDetailTwo.idDeviceDetailQaParamsOpenListCheck.text = "${itemCount}项 "
            }
        }
    }

    /**
     * Opens the rule page.
     */
    fun toRule() {
        // The URL is the rules base address followed by the query string built from the public H5
        // parameters, with id 347 added. It is logged and then opened in the titled web view.
        val ruleUrl = ApiUrls.rulesUrl
        val params = PayParamsCreator.getPublicH5Object()
        params.put("id", 347)
        val url = ruleUrl + PayParamsCreator.toQueryString(params)
        LogUtil.debug("BuyBaseModel", "toRule = $url")
        startTitleWebView(url)
    }

    /**
     * Shows the charging accessory notice for categories 3, 5 and 6.
     */
    fun bindChargingNotice(categoryId: Long, detectionSource: Int) {
        // Only categoryId 3, 5 or 6 shows the notice; every other category hides it, whatever the
        // detectionSource.
        if (categoryId != 3L && categoryId != 5L && categoryId != 6L) {
            binding?.chargingNoticeText?.visibility = View.GONE
        } else {
            binding?.chargingNoticeText?.visibility = View.VISIBLE
            binding?.chargingNoticeText?.let { noticeText ->
                val title = "注意事项："
                val content =
                    "质检报告标注“有充电底座/电源适配器/适配充电线”即商品含充电配件，否则为裸机。充电配件由卖方提供，平台不质检功能，不保证为原装。"
                // The title is exactly five characters, so spans from 0 to 5 make it black and
                // bold, and spans from 5 to the end make the body gray.
                val string = SpannableString(title + content)
                string.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_131415)),
                    0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                string.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.text_color_gray_999999)
                    ),
                    5, (title + content).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                string.setSpan(StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                noticeText.text = string
            }
            binding?.chargingNoticeText?.let { noticeText ->
                val drawable: GradientDrawable = if (detectionSource == 3) {
                    DrawableUtils.roundedSolid(
                        ContextCompat.getColor(this, R.color.blue_D0E0EC),
                        8
                    )
                } else {
                    // The stroke is half of 1dp, except when that rounds below 2px, in which case
                    // the full 1dp is used. Example: at density 3, 1dp is 3px and half truncates
                    // to 1, so the stroke is 3px. At density 4, half is 2, so the stroke is 2px.
                    val halfWidth = (DimenUtils.dpToPx(1f) / 2).toInt()
                    val strokeWidth =
                        if (halfWidth < 2) DimenUtils.dpToPx(1f).toInt() else halfWidth
                    DrawableUtils.roundedStroke(
                        ContextCompat.getColor(this, R.color.yellow_FFFFEED9),
                        ContextCompat.getColor(this, R.color.yellow_FFFFF7E8),
                        strokeWidth,
                        8
                    )
                }
                noticeText.background = drawable
            }
        }
    }

    /**
     * Paints one goods entry. bindGoodsInfo goes first and also refreshes the delivery row, then
     * images, remark, check explanation, QA report, seller stars and the charging notice follow.
     * The stars always get isSuit true, so they go into the suit rating layout.
     */
    fun bindConvenientData(mData: PriceDetail.DataBean.ConvenientData) {
        bindGoodsInfo(mData)
        //设置商品图片
        showGoodsImages(
            mData.goodsImageUrls,
            mData.hasAccessory()
        )
        // 设置描述
        showRemark(mData.remark)
        // 检测说明
        bindCheckExplainInfo(mData.merchandiseCheckExplainInfoDTO)
        // QA 绑定数据
        bindDetectionInfo(mData)
        //星级评价
        showSellerCreditLevel(true, mData.sellerCreditLevel)
        bindChargingNotice(mData.categoryId, mData.detectionSource)
    }

    /**
     * Must run before any bind call, because it stores the binding the other methods read.
     * setViewListener runs last because it also needs that binding.
     */
    fun initViews(viewBinding: TransactionDetailBinding?) {
        binding = viewBinding
        viewBinding?.let {
            // The price step overlay gets a left-to-right gradient from transparent to white with
            // no corner radius.
            with(it.includeDeviceDetailOne.stepView) {
                this.background =
                    DrawableUtils.gradientCorners(
                        intArrayOf(
                            ContextCompat.getColor(this@BundlingSale, R.color.transparent),
                            ContextCompat.getColor(this@BundlingSale, R.color.white)
                        ),
                        0,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0
                    )
            }

            // The suit list header texts and icon are fixed here and are not changed again by the
            // shown code.
            it.bundleImage.setImageResource(R.mipmap.bundle_list_icon)
            it.bundleTitle.text = "套装清单"
            it.bundleNumCheck.text = "共#件"
            it.bundlePrice.text = "价格"
            it.reducePrice.text = "直降"
            it.bundleStock.text = "库存"
            it.convenientCheck.text = "更多顺手买商品"

            // The vertical suit list, the floating strip and the header strip each get their own
            // layout manager and one of the three synced adapters.
            it.bundleRecycler.layoutManager = LinearLayoutManager(this)
            it.bundleRecycler.adapter = goodsAdapter
            it.floatingBundleRecycler.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.floatingBundleRecycler.adapter = skuAdapter
            it.includeDeviceDetailOne.bundleDeviceRecycler.background =
                DrawableUtils.gradientCorners(
                    intArrayOf(Color.parseColor("#FFE8EBF1"), Color.parseColor("#FFFFFFFF")),
                    8,
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    0
                )
            it.includeDeviceDetailOne.bundleDeviceRecycler.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.includeDeviceDetailOne.bundleDeviceRecycler.adapter = suitAdapter
            // 测量推荐中的recyclerview同级宽度
            it.includeDeviceDetailOne.bundleDeviceRecycler.post {
                suitAdapter.setItemWidth(it.includeDeviceDetailOne.bundleDeviceRecycler.width)
            }
            it.bundleInnerLayout.background = DrawableUtils.topRoundedSolid(
                ContextCompat.getColor(it.bundleInnerLayout.context, R.color.white),
                8
            )
            // One gradient drawable, orange to white from top to bottom, is built once and set on
            // both side lines.
            val lineDrawable = DrawableUtils.gradientCorners(
                intArrayOf(
                    ContextCompat.getColor(it.leftLine.context, R.color.orange_FF4C00),
                    ContextCompat.getColor(it.leftLine.context, R.color.white)
                ),
                0,
                GradientDrawable.Orientation.TOP_BOTTOM,
                0
            )
            it.leftLine.background = lineDrawable
            it.rightLine.background = lineDrawable
            it.convenientRecycler.layoutManager = LinearLayoutManager(this)
            it.convenientRecycler.apply {
                val items = convenientAdapter
                items.setMoreView(it.convenientCheck)
                items.setFoldView(it.convenientLine)
                // Only mode 1 clicks are acted on; they turn the tapped item into a device list
                // detail and open it.
                items.setOnActionListener { mode, _, data ->
                    if (mode == 1) {
                        onDeviceDetail(getDeviceListDetail(data))
                    }
                }
                adapter = items
            }
        }
        setViewListener()
    }

    /**
     * 设置卖家的信誉等级
     */
    fun showSellerCreditLevel(isSuit: Boolean, integer: Int?) {
        LogUtil.debug(
            "showSellerCreditLevelInfo",
            "isSuit:$isSuit  sellerCreditLevel:$integer"
        )
        // Stays false only when the level is null, in which case both rating containers are
        // hidden.
        var isShow = false
        integer?.let { creditLevelNum ->
            val mRatingView = StarRatingView(this)
            mRatingView.setRating(creditLevelNum)
            mRatingView.setOnClickRatingIconListener {
                JumpUtils.openBaseWebView(
                    "108", mRatingView.context
                )
            }
            val mLpStarView = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // A value of 0 is ConstraintLayout's parent id, so the stars are centred vertically
            // and aligned to the parent's left edge.
            mLpStarView.topToTop = 0
            mLpStarView.bottomToBottom = 0
            mLpStarView.leftToLeft = 0
            if (isSuit) {
                binding?.includeDeviceDetailOne?.suitRatingLayout?.visibility = View.VISIBLE
                binding?.goodsRatingLayout?.visibility = View.GONE
                binding?.includeDeviceDetailOne?.suitRatingLayout?.removeAllViews()
                binding?.includeDeviceDetailOne?.suitRatingLayout?.addView(
                    mRatingView,
                    mLpStarView
                )
            } else {
                binding?.includeDeviceDetailOne?.suitRatingLayout?.visibility = View.GONE
                binding?.goodsRatingLayout?.visibility = View.VISIBLE
                binding?.goodsRatingLayout?.removeAllViews()
                binding?.goodsRatingLayout?.addView(mRatingView, mLpStarView)
            }
            isShow = true
        }
        if (!isShow) {
            binding?.includeDeviceDetailOne?.suitRatingLayout?.visibility = View.GONE
            binding?.goodsRatingLayout?.visibility = View.GONE
        }
    }

    /**
     * Shows the estimated delivery time and the rule tag of the current goods.
     */
    fun bindDeliveryInfo() {
        // Reading detailViewModel here creates the delivery pop on first use, even when the
        // binding turns out to be null.
        val deliveryPop = detailViewModel
        val deliveryInfo = binding?.iDelivery ?: return
        LogUtil.debug(
            "BundlingSale",
            "mDeliveryTimeInfo?.showEstimatedDeliveryTime = " +
                deliveryPop.deliveryTimeInfo?.data?.showEstimatedDeliveryTime
        )
        // The time row shows only when showEstimatedDeliveryTime is true. Region and address are
        // joined with null parts treated as empty, and a tap opens the delivery pop over the decor
        // view.
        if (deliveryPop.deliveryTimeInfo?.data?.showEstimatedDeliveryTime == true) {
            deliveryInfo.mainLayout.visibility = View.VISIBLE
            deliveryInfo.titleText.text =
                deliveryPop.deliveryTimeInfo?.data?.getShowTimeStr()
            val addressStr = "配送至: " +
                (deliveryPop.deliveryTimeInfo?.data?.region ?: "") +
                (deliveryPop.deliveryTimeInfo?.data?.address ?: "")
            deliveryInfo.contentText.text = addressStr
            deliveryInfo.mainLayout.setOnClickListener {
                deliveryPop.shouPop(window.decorView)
            }
        } else {
            deliveryInfo.mainLayout.visibility = View.GONE
        }
        // The sale rule row follows the refund tag found among the tags last set by bindGoodsInfo;
        // tapping it opens the rule page.
        val ruleTag = tagManager.findRefundTag()
        if (ruleTag != null) {
            deliveryInfo.saleLayout.visibility = View.VISIBLE
            deliveryInfo.saleTitleText.text = ruleTag.name
            deliveryInfo.saleLayout.setOnClickListener {
                toRule()
            }
            // The divider copies the time row's visibility, so it appears only when both rows are
            // shown.
            deliveryInfo.divider.visibility = deliveryInfo.mainLayout.visibility
        } else {
            deliveryInfo.saleLayout.visibility = View.GONE
            deliveryInfo.saleTitleText.text = ""
            deliveryInfo.divider.visibility = View.GONE
        }
        // The outer container is hidden only when both the time row and the rule row are not
        // VISIBLE.
        deliveryInfo.rootContainer.visibility =
            if (deliveryInfo.mainLayout.visibility != View.VISIBLE &&
                deliveryInfo.saleLayout.visibility != View.VISIBLE
            ) View.GONE else View.VISIBLE
    }

    fun setViewListener() {
        val layout = binding ?: return
        // Every change of the check state, whichever direction, re-applies the expanded or folded
        // state.
        layout.bundleNumCheck.setOnCheckedChangeListener { _, _ ->
            toggleBundleList()
        }
        // The floating strip's visibility is recomputed on every scroll step from the current
        // screen positions.
        layout.idDeviceDetailLayoutScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                layout.floatingBundleRecycler.visibility =
                    if (shouldShowFloatingBundle()) View.VISIBLE else View.GONE
            }
        )
    }

    fun showTopDialog(tag: ScreenHomeVir.ParamsTAG) {
        val desc = tag.desc
        // A blank or null description returns at once, so no dialog is created or shown.
        if (TextUtil.isBlankOrNullString(desc)) {
            return
        }
        if (topDialog == null) {
            topDialog = TipDialog(this)
        }
        LogUtil.debug("BundlingSale", "showTopDialog = $desc")
        topDialog?.show()
        // Tag id 80 gets a title and its own button text; every other tag hides the title and
        // clears its text.
        if (tag.id == 80L) {
            topDialog?.bottomButton?.text = "知道了"
            topDialog?.titleView?.text = "全套优品"
            topDialog?.titleView?.visibility = View.VISIBLE
        } else {
            topDialog?.bottomButton?.text = "好的"
            topDialog?.titleView?.text = ""
            topDialog?.titleView?.visibility = View.GONE
        }
        topDialog?.contentView?.gravity = Gravity.CENTER
        topDialog?.contentView?.text = desc
        // The content sits 8dp below a visible title, or 32dp from the top when there is none,
        // with 25dp side margins. The casts assume ConstraintLayout parameters.
        val contentParams = topDialog?.contentView?.layoutParams
        if (contentParams != null) {
            if (topDialog?.titleView?.visibility == View.VISIBLE) {
                (contentParams as ConstraintLayout.LayoutParams).topMargin =
                    DimenUtils.dpToPx(8f).toInt()
            } else {
                (contentParams as ConstraintLayout.LayoutParams).topMargin =
                    DimenUtils.dpToPx(32f).toInt()
            }
            contentParams.leftMargin = DimenUtils.dpToPx(25f).toInt()
            contentParams.rightMargin = DimenUtils.dpToPx(25f).toInt()
        }
        val titleParams = topDialog?.titleView?.layoutParams
        if (titleParams != null) {
            (titleParams as ConstraintLayout.LayoutParams).topMargin =
                DimenUtils.dpToPx(25f).toInt()
        }
    }

    /**
     * Expands or folds the suit goods list according to the check state.
     */
    fun toggleBundleList() {
        val layout = binding ?: return
        // When folded, the line goes INVISIBLE so it keeps its space, while the list goes GONE.
        if (layout.bundleNumCheck.isChecked) {
            layout.bundleLine.visibility = View.VISIBLE
            layout.bundleRecycler.visibility = View.VISIBLE
        } else {
            layout.bundleLine.visibility = View.INVISIBLE
            layout.bundleRecycler.visibility = View.GONE
        }
    }

    /**
     * Scrolls back so that the floating suit list no longer lies below the header suit list.
     */
    fun scrollSuitListIntoView() {
        // Scrolls up by the overlap minus 6dp. Example: header strip bottom at 420, floating strip
        // bottom at 460, so the offset is 40. At density 3, 6dp is 18px, so the page scrolls by
        // -22. An offset of 0 or less does nothing.
        val location = intArrayOf(0, 0)
        val layout = binding ?: return
        layout.includeDeviceDetailOne.bundleDeviceRecycler.getLocationOnScreen(location)
        val suitBottom = location[1] + layout.includeDeviceDetailOne.bundleDeviceRecycler.height
        layout.floatingBundleRecycler.getLocationOnScreen(location)
        val offset = location[1] + layout.floatingBundleRecycler.height - suitBottom
        if (offset > 0) {
            binding?.idDeviceDetailLayoutScroll?.scrollBy(0, -(offset - DimenUtils.dpToPx(6f)).toInt())
        }
    }

    companion object
}
