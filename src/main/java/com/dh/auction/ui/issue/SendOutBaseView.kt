/*
 * Builds the order-shipping screen as an activity base class and keeps its selection state in the
 * view tree rather than in fields. onCreate inflates the binding, initView styles labels and fills
 * static texts, and setViewListener wires the back and scan buttons. updateDeliveryMode and
 * applyLogisticsSelection switch the two option rows, and each ends in refreshAddressView, which
 * decides whether the address can be edited. getDeliveryMode, getLogisticsMode and
 * getLogisticsName later read the choice back from the views' selected flags. Camera scanning
 * checks the permission through a lazily created RxPermissions, and the scanned code comes back
 * through onActivityResult into etKeyword.
 */
package com.dh.auction.ui.issue

import app.adapter.CompanyAddressAdapter
import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dh.auction.R
import com.dh.auction.ui.activity.scan.CaptureNewScanActivity
import app.binding.SellerSendOutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import com.yzq.zxinglibrary.bean.ZxingConfig
import app.util2.ColoredClickableSpan
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
abstract class SendOutBaseView : SendOutData() {
    /**
     * Null until onCreate inflates it; every helper below goes through binding?.apply or let, so
     * calls made before then do nothing.
     */
    protected var binding: SellerSendOutBinding? = null
    /**
     * Highlighted and plain variants share the same text; initView attaches the spans once, so it
     * must run before updateDeliveryMode or the options show unstyled text.
     */
    private val expressLabel = SpannableString("快递邮寄\n支持顺丰/京东/自行寄出")
    private val expressLabelPlain = SpannableString("快递邮寄\n支持顺丰/京东/自行寄出")
    private val platformLabel = SpannableString("平台面交\n线下自行送至平台仓库")
    private val platformLabelPlain = SpannableString("平台面交\n线下自行送至平台仓库")
    val addressAdapter = CompanyAddressAdapter()
    /**
     * Holds the pending camera-permission request so onDestroy can dispose it.
     */
    private var permissionSubscription: Disposable? = null
    /**
     * Created on first use by isCameraGranted; requestCameraScan relies on that call having
     * happened first.
     */
    private var permissionRequester: RxPermissions? = null

    fun getViewBinding(): SellerSendOutBinding? = binding

    fun initView() {
        val boldSpan = StyleSpan(Typeface.BOLD)
        // The true flag makes both sizes density-independent, so 12 and 15 are dp, not pixels.
        val smallSpan = AbsoluteSizeSpan(12, true)
        val largeSpan = AbsoluteSizeSpan(15, true)
        val orangeSpan = OrangeColorSpan(ContextCompat.getColor(this, R.color.orange_FF4C00))
        val blackSpan = DarkColorSpan(ContextCompat.getColor(this, R.color.black_131415))
        val grayNoteSpan = GrayColorSpan(ContextCompat.getColor(this, R.color.text_color_gray_999999))

        // Range 0 to 4 is the four-character heading before the newline; the small span starts at
        // index 4, the newline, and runs to the end (17 characters in all).
        expressLabel.setSpan(largeSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        expressLabel.setSpan(smallSpan, 4, expressLabel.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        expressLabel.setSpan(orangeSpan, 0, expressLabel.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        expressLabel.setSpan(boldSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The plain variant swaps the single orange color for black on the heading and gray on the
        // note, so it reads as unselected.
        expressLabelPlain.setSpan(largeSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        expressLabelPlain.setSpan(smallSpan, 4, expressLabelPlain.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        expressLabelPlain.setSpan(blackSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        expressLabelPlain.setSpan(grayNoteSpan, 4, expressLabelPlain.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        expressLabelPlain.setSpan(boldSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        platformLabel.setSpan(largeSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The platform note after the newline is 10 characters, so on this 15-character string the
        // span runs from 5 to 15 and the newline at index 4 gets neither size span.
        platformLabel.setSpan(smallSpan, platformLabel.length - 10, platformLabel.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        platformLabel.setSpan(orangeSpan, 0, platformLabel.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        platformLabel.setSpan(boldSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        platformLabelPlain.setSpan(largeSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Measured on platformLabel, which has the same text and length as platformLabelPlain, so
        // the range is the same 5 to 15.
        platformLabelPlain.setSpan(smallSpan, platformLabel.length - 10, platformLabel.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        platformLabelPlain.setSpan(blackSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        platformLabelPlain.setSpan(grayNoteSpan, platformLabelPlain.length - 10, platformLabelPlain.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        platformLabelPlain.setSpan(boldSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Static texts, backgrounds and the address list are set once here; the mode-specific
        // parts are changed later by updateDeliveryMode and applyLogisticsSelection.
        binding?.apply {
            title.text = "订单发货"
            sendWayTitle.text = "发货方式"
            logOneText.text = "顺丰物流"
            logTwoText.text = "京东物流"
            logThreeText.text = "自行寄出"
            logTipText.text = "具体费用请与快递员确认，将从账户余额中抵扣"
            logTipText.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this@SendOutBaseView, R.color.orange_FFF5F1), 2)
            logTitle.text = "预约上门时间"
            timePickText.text = "立即上门"
            timeContent.text = "以物流公司上门时间为准"
            sendInfoTitle.text = "发货地址"
            changeAddressText.text = "修改"
            changeAddressText.background = AppCompatResources.getDrawable(this@SendOutBaseView, R.drawable.shape_stroke_gray_999_radius_50)
            sendWayContent.text = "选择寄件地址"
            addressArrow.setImageResource(R.mipmap.arrow_to_down_gray)
            addressInfoTitle.text = "平台收货地址"
            bottomTip.text = "请将物品送至平台指定地址，否则将严重影响验货和收款时效"
            tipTitle.text = "温馨提示:"
            tipContent.text = "1.推荐使用上门取件服务，并且填写正确的上门取件地址，否则将严重影响发货时效和收款时效；"
            tipContentTwo.text = "2.产生的物流费用，在揽收后24小时内会生成费用账单，请保证卖家账户余额充足；"
            // The padding spaces around each station name are part of the ranges below, so the
            // icons get room on both sides; editing this text means recomputing every offset.
            val stationTipSpan = SpannableString("3.  合肥站   石家庄站  和  成都站  目前可支持手机、平板、笔记本、耳机和智能手表手环检测，其他品类请邮寄至  深圳站  检测，请视情况选择站点。")
            // Each station name is hidden with transparent text and drawn as its badge icon instead.
            ContextCompat.getDrawable(this@SendOutBaseView, R.mipmap.icon_station_hefei)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
                // "3.  合肥站 ".length is 8, so the range is 3 to 8: the second space after "3.", the
                // three-character name and one trailing space.
                stationTipSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@SendOutBaseView, R.color.transparent)), 3, "3.  合肥站 ".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                stationTipSpan.setSpan(imageSpan, 3, "3.  合肥站 ".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            ContextCompat.getDrawable(this@SendOutBaseView, R.mipmap.icon_station_shijiazhuang)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
                // Starts at 9 and ends at 15, covering one space before the four-character name
                // and one after it.
                stationTipSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@SendOutBaseView, R.color.transparent)), "3.  合肥站  ".length, "3.  合肥站   石家庄站 ".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                stationTipSpan.setSpan(imageSpan, "3.  合肥站  ".length, "3.  合肥站   石家庄站 ".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            ContextCompat.getDrawable(this@SendOutBaseView, R.mipmap.icon_station_chengdu)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
                // Resolves to 18 to 23: one leading space, the three-character name and one
                // trailing space.
                stationTipSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@SendOutBaseView, R.color.transparent)), "3.  合肥站   石家庄站  和 ".length, "3.  合肥站   石家庄站  和  成都站 ".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                stationTipSpan.setSpan(imageSpan, "3.  合肥站   石家庄站  和 ".length, "3.  合肥站   石家庄站  和  成都站 ".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            ContextCompat.getDrawable(this@SendOutBaseView, R.mipmap.icon_station_shenzhen)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
                // Offsets are taken from the same literal prefix, so the span tracks the name
                // wherever the note text before it puts it.
                stationTipSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@SendOutBaseView, R.color.transparent)), "3.  合肥站   石家庄站  和  成都站  目前可支持手机、平板、笔记本、耳机和智能手表手环检测，其他品类请邮寄至 ".length, "3.  合肥站   石家庄站  和  成都站  目前可支持手机、平板、笔记本、耳机和智能手表手环检测，其他品类请邮寄至  深圳站 ".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                stationTipSpan.setSpan(imageSpan, "3.  合肥站   石家庄站  和  成都站  目前可支持手机、平板、笔记本、耳机和智能手表手环检测，其他品类请邮寄至 ".length, "3.  合肥站   石家庄站  和  成都站  目前可支持手机、平板、笔记本、耳机和智能手表手环检测，其他品类请邮寄至  深圳站 ".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tipContentThree.text = stationTipSpan
            tipContentFour.text = "4.平台退货将退回【直营退回地址】设置的“默认地址”，可前往“个人中心”-“我的地址”查看"
            // Status 1 shows the numbered notes and hides bottomTip, matching the express mode
            // that updateDeliveryMode(1) would set.
            setStationNoticeVisible(1)
            confirmButton.text = "确认提交"
            sendTitle.text = "寄件物流单号"
            etKeyword.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this@SendOutBaseView, R.color.gray_F5F6F8), 4)

            sendAddressRecycler.layoutManager = LinearLayoutManager(this@SendOutBaseView)
            sendAddressRecycler.adapter = addressAdapter
            locationText.text = "获取定位"
            locationImage.setImageResource(R.mipmap.location_blue_icon)
            loadingLayout.progressText.setTextColor(ContextCompat.getColor(this@SendOutBaseView, R.color.white))
            loadingLayout.progressImage.animation = AnimationUtils.loadAnimation(this@SendOutBaseView, R.anim.unfinish_rotate)
            loadingLayout.container.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this@SendOutBaseView, R.color.black_halt_transparent_99), 16)
            // dpToPx returns a float, truncated to whole pixels for setPadding.
            loadingLayout.container.setPadding(DimenUtils.dpToPx(10f).toInt(), DimenUtils.dpToPx(15f).toInt(), DimenUtils.dpToPx(10f).toInt(), DimenUtils.dpToPx(15f).toInt())
            // Hidden until showLoading(true).
            loadingLayout.container.visibility = View.GONE
        }
    }

    /**
     * Checks the three options in order and returns the first selected as 1, 2 or 3; returns 0
     * when none is selected or the binding is null.
     */
    fun getLogisticsMode(): Int {
        binding?.let {
            if (it.logOneText.isSelected) return 1
            if (it.logTwoText.isSelected) return 2
            if (it.logThreeText.isSelected) return 3
        }
        return 0
    }

    /**
     * Launches the scanner with request code 10080, which onActivityResult matches to read the
     * code back.
     */
    fun startCaptureScan() {
        val intent = Intent(this, CaptureNewScanActivity::class.java)
        val zxingConfig = ZxingConfig()
        zxingConfig.isPlayBeep = true
        zxingConfig.isShake = true
        zxingConfig.isDecodeBarCode = true
        // These are color resource ids, not resolved color values; the scanner is left to resolve
        // them.
        zxingConfig.reactColor = R.color.white
        zxingConfig.frameLineColor = R.color.transparent
        zxingConfig.scanLineColor = R.color.orange_FF4C00
        zxingConfig.isFullScreenScan = false
        intent.putExtra("zxingConfig", zxingConfig)
        // Sets the prompt shown on the scanner screen.
        intent.putExtra("key_for_scan_title", "请扫描物流单号")
        startActivityForResult(intent, 10080)
    }

    /**
     * Creates the RxPermissions on first call and reuses it; it only checks and never prompts.
     */
    fun isCameraGranted(): Boolean {
        if (permissionRequester == null) {
            permissionRequester = RxPermissions(this)
        }
        val isGranted = permissionRequester!!.isGranted(Manifest.permission.CAMERA)
        LogUtil.debug("SendOutBaseView", "isGranted = $isGranted")
        return isGranted
    }

    /**
     * Already granted goes straight to the scanner; otherwise the system prompt is shown and the
     * scanner opens only if the user grants it.
     */
    fun requestCameraScan() {
        if (isCameraGranted()) {
            startCaptureScan()
            return
        }

        // requestEach emits one result per requested permission, so this lambda runs once for
        // CAMERA.
        permissionSubscription = permissionRequester
            ?.requestEach(Manifest.permission.CAMERA)
            ?.subscribe { permission ->
                if (permission.granted) {
                    startCaptureScan()
                    return@subscribe
                }
                LogUtil.debug("SendOutBaseView", "CAMERA Permission is denied")
                // Any refusal, including one the system no longer prompts for, ends here with a
                // toast and no scan.
                ToastUtils.showCenterToast("请前往手机设置中手动开启应用相机权限")
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the permission callback so it cannot open the scanner after the activity is gone.
        permissionSubscription?.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes and cancelled scans; a blank or missing result leaves the
        // existing text in etKeyword.
        if (requestCode == 10080) {
            if (resultCode == RESULT_OK) {
                data?.let { result ->
                    val scanResult = result.getStringExtra("codedContent")
                    LogUtil.debug("SendOutBaseView", "result = $scanResult")
                    if (!TextUtil.isBlankOrNullString(scanResult)) {
                        binding?.etKeyword?.setText(scanResult)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView and setViewListener, because both do nothing
        // while it is null.
        binding = SellerSendOutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        initView()
        setViewListener()
        // Assigns the shared explanation text that BaseLocationActivity keeps on its companion,
        // before any location permission request.
        BaseLocationActivity.permissionDesc = "位置使用权限说明：\n用于获取手机地理位置等信息,以帮助填写您的发货地址"
    }

    /**
     * Only 1 shows the four numbered notes and their title; any other value hides them and shows
     * bottomTip instead.
     */
    fun setStationNoticeVisible(status: Int) {
        binding?.apply {
            if (status == 1) {
                tipTitle.visibility = View.VISIBLE
                tipContent.visibility = View.VISIBLE
                tipContentTwo.visibility = View.VISIBLE
                tipContentThree.visibility = View.VISIBLE
                tipContentFour.visibility = View.VISIBLE
                bottomTip.visibility = View.GONE
            } else {
                tipTitle.visibility = View.GONE
                tipContent.visibility = View.GONE
                tipContentTwo.visibility = View.GONE
                tipContentThree.visibility = View.GONE
                tipContentFour.visibility = View.GONE
                bottomTip.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The selected flag set here is what getLogisticsMode reads later; the style change is bold
     * black for selected and normal gray for unselected.
     */
    fun setOptionSelected(selected: Boolean, text: TextView) {
        text.isSelected = selected
        if (selected) {
            text.isSelected = true
            text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text.setTextColor(ContextCompat.getColor(this, R.color.black_131415))
        } else {
            text.isSelected = false
            text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            text.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_666666))
        }
    }

    /**
     * true shows the user address group and hides noInputGroup; false does the reverse.
     */
    fun setAddressVisible(visible: Boolean) {
        binding?.apply {
            if (visible) {
                userAddressGroup.visibility = View.VISIBLE
                noInputGroup.visibility = View.GONE
            } else {
                userAddressGroup.visibility = View.GONE
                noInputGroup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 1 is express mail with the carrier row, 2 is hand-over at the platform with the carrier row
     * hidden, and anything else clears both options and hides the address area.
     */
    fun updateDeliveryMode(mode: Int) {
        binding?.apply {
            when (mode) {
                1 -> {
                    discountOne.isSelected = true
                    // The highlighted label goes on the selected option and the plain label on the
                    // other, so the colors follow the selection.
                    discountOne.text = expressLabel
                    discountTwo.isSelected = false
                    discountTwo.text = platformLabelPlain
                    logLayout.visibility = View.VISIBLE
                    addressContainer.visibility = View.VISIBLE
                    setStationNoticeVisible(1)
                }
                2 -> {
                    discountOne.isSelected = false
                    discountOne.text = expressLabelPlain
                    discountTwo.isSelected = true
                    discountTwo.text = platformLabel
                    logLayout.visibility = View.GONE
                    addressContainer.visibility = View.VISIBLE
                    setStationNoticeVisible(0)
                }
                else -> {
                    discountOne.isSelected = false
                    discountOne.text = expressLabelPlain
                    discountTwo.isSelected = false
                    discountTwo.text = platformLabelPlain
                    logLayout.visibility = View.GONE
                    addressContainer.visibility = View.GONE
                    setStationNoticeVisible(0)
                }
            }
        }
        // Runs after the selected flags change, since refreshAddressView reads
        // discountTwo.isSelected.
        refreshAddressView()
    }

    /**
     * 1 and 3 are the outer options and draw one large back image anchored to one parent edge; 2
     * is the middle one and uses the two small backs instead. The underline always moves under the
     * chosen option.
     */
    fun applyLogisticsSelection(type: Int) {
        binding?.apply {
            when (type) {
                1 -> {
                    setOptionSelected(true, logOneText)
                    setOptionSelected(false, logTwoText)
                    setOptionSelected(false, logThreeText)
                    logCheckedBack.visibility = View.VISIBLE
                    val params = logCheckedBack.layoutParams as ConstraintLayout.LayoutParams
                    // -1 is ConstraintLayout's UNSET and 0 is PARENT_ID, so the back is released
                    // from the start edge and pinned to the parent's end.
                    params.startToStart = -1
                    params.endToEnd = 0
                    // Setting layoutParams again is what makes the view re-lay out with the
                    // changed constraints.
                    logCheckedBack.layoutParams = params
                    logCheckedBack.background = AppCompatResources.getDrawable(this@SendOutBaseView, R.mipmap.log_back_large_right)
                    logCheckedLine.visibility = View.VISIBLE
                    val lineParams = logCheckedLine.layoutParams as ConstraintLayout.LayoutParams
                    lineParams.startToStart = logOneText.id
                    lineParams.endToEnd = logOneText.id
                    logCheckedLine.layoutParams = lineParams
                    logMinLeftBack.visibility = View.INVISIBLE
                    logMinRightBack.visibility = View.INVISIBLE
                    setAddressVisible(true)
                    // Switching to a carrier clears any tracking number already typed or scanned.
                    etKeyword.setText("")
                }
                2 -> {
                    setOptionSelected(false, logOneText)
                    setOptionSelected(true, logTwoText)
                    setOptionSelected(false, logThreeText)
                    logCheckedBack.visibility = View.INVISIBLE
                    logCheckedLine.visibility = View.VISIBLE
                    val lineParams = logCheckedLine.layoutParams as ConstraintLayout.LayoutParams
                    lineParams.startToStart = logTwoText.id
                    lineParams.endToEnd = logTwoText.id
                    logCheckedLine.layoutParams = lineParams
                    logMinLeftBack.visibility = View.VISIBLE
                    logMinRightBack.visibility = View.VISIBLE
                    setAddressVisible(true)
                    etKeyword.setText("")
                }
                3 -> {
                    setOptionSelected(false, logOneText)
                    setOptionSelected(false, logTwoText)
                    setOptionSelected(true, logThreeText)
                    logCheckedBack.visibility = View.VISIBLE
                    val params = logCheckedBack.layoutParams as ConstraintLayout.LayoutParams
                    // Mirror of option 1: pinned to the parent start and released from the end,
                    // with the left-hand image.
                    params.startToStart = 0
                    params.endToEnd = -1
                    logCheckedBack.layoutParams = params
                    logCheckedBack.background = AppCompatResources.getDrawable(this@SendOutBaseView, R.mipmap.log_back_large_left)
                    logCheckedLine.visibility = View.VISIBLE
                    val lineParams = logCheckedLine.layoutParams as ConstraintLayout.LayoutParams
                    lineParams.startToStart = logThreeText.id
                    lineParams.endToEnd = logThreeText.id
                    logCheckedLine.layoutParams = lineParams
                    logMinLeftBack.visibility = View.INVISIBLE
                    logMinRightBack.visibility = View.INVISIBLE
                    // Self-shipping hides the user address group and shows noInputGroup; etKeyword
                    // is kept, unlike options 1 and 2.
                    setAddressVisible(false)
                }
                else -> {
                    setOptionSelected(false, logOneText)
                    setOptionSelected(false, logTwoText)
                    setOptionSelected(false, logThreeText)
                    logCheckedBack.visibility = View.INVISIBLE
                    logMinLeftBack.visibility = View.INVISIBLE
                    logMinRightBack.visibility = View.INVISIBLE
                    logCheckedLine.visibility = View.INVISIBLE
                    setAddressVisible(false)
                }
            }
        }
        // Runs after the flags change, because refreshAddressView reads logThreeText.isSelected.
        refreshAddressView()
    }

    /**
     * These three add nothing to ColoredClickableSpan and only pass the color through.
     */
    private class OrangeColorSpan(color: Int) : ColoredClickableSpan(color)

    private class DarkColorSpan(color: Int) : ColoredClickableSpan(color)

    private class GrayColorSpan(color: Int) : ColoredClickableSpan(color)

    /**
     * Editing is enabled for platform hand-over, or for self-shipping while that option is visible
     * and selected; every other state shows the change link instead. Open so subclasses can change
     * the rule.
     */
    open fun refreshAddressView() {
        binding?.apply {
            setEditAddressEnabled(discountTwo.isSelected || (logThreeText.isVisible && logThreeText.isSelected))
        }
    }

    /**
     * true shows the location group and the dropdown arrow; false shows the change text, removes
     * the arrow and replaces sendWayContent's click listener with one that does nothing.
     */
    fun setEditAddressEnabled(enabled: Boolean) {
        binding?.apply {
            if (enabled) {
                changeAddressText.visibility = View.INVISIBLE
                locationGroup.visibility = View.VISIBLE
                addressArrow.setImageResource(R.mipmap.arrow_to_down_gray)
            } else {
                changeAddressText.visibility = View.VISIBLE
                locationGroup.visibility = View.INVISIBLE
                addressArrow.setImageResource(0)
                sendWayContent.setOnClickListener { }
            }
        }
    }

    /**
     * Open for subclasses to wire further controls; the scan button goes through the permission
     * check first.
     */
    open fun setViewListener() {
        binding?.apply {
            backImage.setOnClickListener { finish() }
            scanImage.setOnClickListener { requestCameraScan() }
        }
    }


    /**
     * Maps the same 0 to 3 codes as getLogisticsMode, with "-" when nothing is selected.
     */
    fun getLogisticsName(): String {
        return when (getLogisticsMode()) {
            1 -> "顺丰快递"
            2 -> "京东快递"
            3 -> "自行寄出"
            else -> "-"
        }
    }

    companion object

    /**
     * Posts the change to the main thread, so the helper can be called from a background thread.
     */
    fun showLoading(isShow: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            binding?.loadingLayout?.container?.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * 1 for discountOne, 2 for discountTwo, checked in that order, and 0 when neither is selected
     * or the binding is null.
     */
    fun getDeliveryMode(): Int {
        binding?.let {
            if (it.discountOne.isSelected) return 1
            if (it.discountTwo.isSelected) return 2
        }
        return 0
    }


}
