/*
 * Builds and runs onboarding overlays on top of a ConstraintLayout the caller passes in. There are
 * three kinds: a paged full-screen image guide with skip and enter-home buttons, single image
 * overlays that close when tapped, and a search-guide overlay. setGuideList copies page resources
 * into guideList, ensureGuideViews creates the page image and both buttons once, and
 * updateGuideStep shows the page at currentStep. Taps move currentStep forward until resetGuide
 * clears the list, hides everything and fires the one-shot finish callback. The companion holds
 * the shared buyer and seller page lists, analytics tracking, and the suspend call that tells the
 * server a guide was seen.
 */
package com.dh.auction.base

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.net.ApiUrls
import com.dh.auction.R
import com.dh.auction.retrofit.NetRequestTool
import com.dh.auction.ui.activity.price.BuyModule
import com.dh.auction.ui.order.DimensionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.util2.DateUtil
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.SensorsUtils
import app.util2.SharedPrefs
import app.util2.TextUtil
import app.util2.TimeUtil

/**
 * Extends BuyModule so each subclass activity gets the guide overlays; every view here is created
 * with this activity as its Context.
 */
abstract class BaseMainForGuideAc : BuyModule() {

    private var guideLayout: ConstraintLayout? = null
    /**
     * lateinit, so reading it before setMainLayout throws.
     */
    lateinit var mainLayout: ConstraintLayout
    private var searchGuideLayout: ConstraintLayout? = null
    private var guideImageView: ImageView? = null
    private var skipButton: TextView? = null
    private var enterHomeButton: TextView? = null
    /**
     * One-shot callback: resetGuide invokes it with 1 and then sets it back to null.
     */
    private var onFinishListener: ((Int) -> Unit)? = null

    // 当前引导页索引
    private var currentStep: Int = 0
    // 要展示的引导页资源列表
    private val guideList = ArrayList<Int>()

    /**
     * Companion state is shared by every instance of every subclass in the process.
     */
    companion object {
        // Returns the shared list itself, not a copy, so a caller that changes it changes what all
        // instances see; setGuideList copies the contents into guideList, so clearing a guide
        // never empties this list.
        fun getSellerGuideIcons(): ArrayList<Int> {
            return sellerGuideIcons
        }

        // Filled in init below with 8 buyer pages and 4 seller pages; the click handlers later
        // pick the analytics label by comparing guideList.size with the buyer count.
        private val buyerGuideIcons: ArrayList<Int> = ArrayList()
        private val sellerGuideIcons: ArrayList<Int> = ArrayList()
        // Process-wide switches that start as true on each process start; shown code only reads
        // and writes them through the accessors below.
        private var sellerGuideEnabled = true
        private var buyerGuideEnabled = true

        init {
            buyerGuideIcons.add(R.drawable.guide_buy_1)
            buyerGuideIcons.add(R.drawable.guide_buy_2)
            buyerGuideIcons.add(R.drawable.guide_buy_3)
            buyerGuideIcons.add(R.drawable.guide_buy_4)
            buyerGuideIcons.add(R.drawable.guide_buy_5)
            buyerGuideIcons.add(R.drawable.guide_buy_6)
            buyerGuideIcons.add(R.drawable.guide_buy_7)
            buyerGuideIcons.add(R.drawable.guide_buy_8)
            sellerGuideIcons.add(R.drawable.guide_seller_1)
            sellerGuideIcons.add(R.drawable.guide_seller_2)
            sellerGuideIcons.add(R.drawable.guide_seller_3)
            sellerGuideIcons.add(R.drawable.guide_seller_4)
        }

        // Sends one analytics event carrying the action label, the 1-based page number and the
        // buyer or seller label.
        fun trackGuideAction(next_action: String, steps: Int, guide_types: String) {
            val json = JSONObject()
            json.put("steps", steps)
            json.put("next_action", next_action)
            json.put("guide_types", guide_types)
            SensorsUtils.trackEventWithProperties("B2B_APP_new_user_guide_preview", json)
        }

        // Clears one onboarding flag on the cached user, then posts the same flag as false to the
        // server and returns whether the server accepted it.
        suspend fun postGuideStatus(guideType: Int): Boolean {
            val params = JSONObject()
            // Types 0 to 3 each clear one flag on the cached user before the request is sent, so
            // local state changes even if the request fails or returns false; any other value
            // posts an empty JSON object and changes no local flag.
            when (guideType) {
                0 -> {
                    params.put("newRegisterUser", false)
                    BaseApplication.getCurrentUser()?.let {
                        it.newRegisterUser = false
                    }
                }

                1 -> {
                    params.put("newRegisterSeller", false)
                    BaseApplication.getCurrentUser()?.let {
                        it.newRegisterSeller = false
                    }
                }

                2 -> {
                    params.put("sellerActivities", false)
                    BaseApplication.getCurrentUser()?.let {
                        it.sellerActivities = false
                    }
                }

                3 -> {
                    params.put("platformIntro", false)
                    BaseApplication.getCurrentUser()?.let {
                        it.platformIntro = false
                    }
                }
            }

            // The request runs on the IO dispatcher, so callers suspend instead of blocking the
            // main thread.
            return withContext(Dispatchers.IO) {
                val guideDataRequest = NetRequestTool.getNetRequestToolInstance().postRequest(
                    TimeUtil.currentTimeString(),
                    "",
                    ApiUrls.updateUserGuidanceUrl, params.toString()
                )

                LogUtil.debug("BaseMainForGuideAc", "guideDataRequest = $guideDataRequest")
                // Returns true only when the body parses, has code "0000" and has a data field
                // that is boolean true; a blank body, any other code, data false, or a parse or
                // type exception all give false.
                if (!TextUtil.isBlankOrNullString(guideDataRequest)) {
                    try {
                        val json = JSONObject(guideDataRequest)
                        return@withContext json.has("code")
                                && "0000" == json.getString("code")
                                && json.has("data")
                                && json.getBoolean("data")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                return@withContext false
            }
        }

        fun isSellerGuideEnabled(): Boolean {
            return sellerGuideEnabled
        }

        fun setSellerGuideEnabled(b: Boolean) {
            sellerGuideEnabled = b
        }

        fun isBuyerGuideEnabled(): Boolean {
            return buyerGuideEnabled
        }

        fun setBuyerGuideEnabled(b: Boolean) {
            buyerGuideEnabled = b
        }

    }

    /**
     * Starts the buyer guide on the given layout, always with the buyer pages; it returns this so
     * calls can be chained.
     */
    fun startGuide(mainLayout: ConstraintLayout): BaseMainForGuideAc {
        // 买、卖家引导页的曝光
        SensorsUtils.trackEvent("B2B_Guide_BuyerOrSeller_Exposure")

        // A non-empty guideList means a guide is already running, so a second call does not
        // restart it at page 0; the exposure event above is still sent on every call.
        if (guideList.isNotEmpty()) {
            return this
        }

        setGuideList(mainLayout, buyerGuideIcons)
        hideGuideView()
        return this
    }

    /**
     * Fire-and-forget: the server result is thrown away, and the coroutine is cancelled together
     * with this activity's lifecycle.
     */
    fun markGuideRead(guideType: Int) {
        lifecycleScope.launch {
            postGuideStatus(guideType)
        }
    }

    /**
     * Hides the view and detaches it from the given layout; exceptions are printed, not rethrown.
     */
    fun hideView(mainLayout: ConstraintLayout, view: View) {
        try {
            view.visibility = View.GONE
            mainLayout.removeView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes the view visible and attaches it as the last child of the given container, so it is
     * drawn above its siblings.
     */
    fun showView(searchGuideLayout: ConstraintLayout, view: View) {
        try {
            view.visibility = View.VISIBLE
            // Removing first lets the addView below succeed when the view is still a child of this
            // same container, which addView would otherwise reject because the view already has a
            // parent.
            searchGuideLayout.removeView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            searchGuideLayout.addView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one full-screen image overlay with a dimmed background; it is not linked to guideList
     * or currentStep.
     */
    fun addGuideImage(
        mainLayout: ConstraintLayout,
        guideResId: Int
    ) {
        val imageView = ImageView(this)
        imageView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // FIT_XY stretches the image to fill the whole overlay, whatever its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        // A tap removes only this overlay, so several calls stack overlays that the user closes
        // one tap at a time, newest first.
        imageView.setOnClickListener {
            imageView.visibility = View.GONE
            try {
                mainLayout.removeView(imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        imageView.setBackgroundResource(R.color.black_halt_transparent_D9)
        imageView.setImageResource(guideResId)
        try {
            mainLayout.addView(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置要展示的引导页列表。
     *
     * @param pageRes 引导页图片资源数组
     */
    fun setGuideList(
        mainLayout: ConstraintLayout,
        pageRes: ArrayList<Int>
    ): BaseMainForGuideAc {
        // The step is reset before the list is reloaded so a new list always opens at its first
        // page.
        currentStep = 0
        guideList.clear()
        // An empty list hides any existing views but does not call resetGuide, so the finish
        // callback does not fire in this case.
        if (pageRes.isEmpty()) {
            guideImageView?.visibility = View.GONE
            skipButton?.visibility = View.GONE
            enterHomeButton?.visibility = View.GONE
            return this
        }

        guideList.addAll(pageRes)
        // The views must exist before updateGuideStep runs; it uses safe calls and would otherwise
        // show nothing without any error.
        ensureGuideViews(mainLayout)
        updateGuideStep()
        return this
    }

    // 超过60天
    fun isOlderThan60Days(): Boolean {
        // 60 × 24 × 60 × 60 × 1000 = 5,184,000,000 ms, which is above Int's maximum of
        // 2,147,483,647, so the factors are Long.
        val sixtyDaysTime = 60L * 24L * 60L * 60L * 1000L
        val formatChineseStringToDate = DateUtil.parseMillis("2026-05-26 21:00:00")
        val currentTimeMillis = TimeUtil.getStartTime()
        // The comparison is strict: a gap of exactly 60 days gives false, and a current time
        // earlier than the parsed instant gives a negative gap and false.
        val b: Boolean = (currentTimeMillis - formatChineseStringToDate) > sixtyDaysTime
        LogUtil.debug(
            "BaseMainForGuideAc",
            "getIsLast60Day = " + DateUtil.formatTime(
                formatChineseStringToDate,
                "yyyy-MM-dd HH:mm:ss"
            ) + " - " + DateUtil.formatTime(
                currentTimeMillis,
                "yyyy-MM-dd HH:mm:ss"
            ) + " - " + b + " - " + (currentTimeMillis - formatChineseStringToDate)
        )

        return b
    }

    /**
     * Each of the three views is created only once and attached to the layout passed on that first
     * call; later calls with another layout do not move them. All three start hidden until
     * updateGuideStep shows them.
     */
    fun ensureGuideViews(mainLayout: ConstraintLayout) {
        if (guideImageView == null) {
            val imageView = ImageView(this)
            imageView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setOnClickListener {
                // A tap advances only when the current page is not the last one; on the last page
                // the image ignores taps, and the enter-home button becomes the way out. On an
                // empty list the step is incremented and updateGuideStep then resets the guide.
                if (guideList.isEmpty()
                    || currentStep != guideList.size - 1
                ) {
                    val click = "继续"
                    val steps = currentStep + 1
                    // Example: the 8-page buyer list gets the buyer label and the 4-page seller
                    // list the seller label; a list of any other size also gets the seller label.
                    val guideTypeName = if (guideList.size == buyerGuideIcons.size) {
                        "买家"
                    } else {
                        "卖家"
                    }
                    trackGuideAction(click, steps, guideTypeName)
                    // The step is incremented after tracking, so the event reports the page being
                    // left as a 1-based number: a tap on currentStep 0 logs steps 1.
                    currentStep++
                    updateGuideStep()
                }
            }
            imageView.visibility = View.GONE
            imageView.setBackgroundResource(R.color.black_halt_transparent_D9)
            guideImageView = imageView
            try {
                // The image is added before the buttons, so the buttons are drawn over it.
                mainLayout.addView(imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The skip button is a 32dp-tall pill pinned to the top-right corner with a 39dp top
        // margin and a 25dp right margin; it shows on every page except the last.
        if (skipButton == null) {
            val textView = TextView(this)
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                DimensionUtils.dpToPxInt(32)
            )
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.topMargin = DimensionUtils.dpToPxInt(39)
            params.rightMargin = DimensionUtils.dpToPxInt(25)
            textView.layoutParams = params
            textView.gravity = Gravity.CENTER
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setTextColor(ContextCompat.getColor(this, R.color.white))
            textView.setPadding(DimensionUtils.dpToPxInt(20), 0, DimensionUtils.dpToPxInt(20), 0)
            textView.background = DrawableUtils.roundedStroke(
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.white_halt_transparent_22),
                1,
                50
            )
            textView.text = "跳过"
            textView.setOnClickListener {
                val click = "跳过"
                val steps = currentStep + 1
                val guideTypeName = if (guideList.size == buyerGuideIcons.size) {
                    "买家"
                } else {
                    "卖家"
                }
                trackGuideAction(click, steps, guideTypeName)
                // Ends the guide early: everything is hidden and the finish callback receives 1.
                resetGuide()
            }
            textView.visibility = View.GONE
            skipButton = textView
            try {
                mainLayout.addView(textView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The enter-home button is centred horizontally 90dp above the bottom edge and shows only
        // on the last page.
        if (enterHomeButton == null) {
            val textView = TextView(this)
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                DimensionUtils.dpToPxInt(32)
            )
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomMargin = DimensionUtils.dpToPxInt(90)
            textView.layoutParams = params
            textView.gravity = Gravity.CENTER
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            textView.setTextColor(ContextCompat.getColor(this, R.color.white))
            textView.setPadding(DimensionUtils.dpToPxInt(30), 0, DimensionUtils.dpToPxInt(30), 0)
            textView.background = DrawableUtils.roundedStroke(
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.white_halt_transparent_22),
                1,
                50
            )
            textView.text = "进入首页"
            textView.setOnClickListener {
                // Tracked with the same action label as the skip button, so the two buttons cannot
                // be told apart in analytics.
                val click = "跳过"
                val steps = currentStep + 1
                val guideTypeName = if (guideList.size == buyerGuideIcons.size) {
                    "买家"
                } else {
                    "卖家"
                }
                trackGuideAction(click, steps, guideTypeName)
                resetGuide()
            }
            textView.visibility = View.GONE
            enterHomeButton = textView
            try {
                mainLayout.addView(textView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the page at currentStep and switches the buttons, or ends the guide when the index is
     * out of range.
     */
    fun updateGuideStep() {
        if (guideList.isEmpty()
            || currentStep < 0
        ) {
            resetGuide()
            return
        }

        // Example with 4 seller pages: steps 0 to 2 show the skip button, step 3 shows the
        // enter-home button, and any step of 4 or more calls resetGuide.
        if (currentStep > guideList.size - 1) {
            resetGuide()
        } else {
            guideImageView?.setImageResource(guideList[currentStep])
            guideImageView?.visibility = View.VISIBLE
            if (currentStep == guideList.size - 1) {
                skipButton?.visibility = View.GONE
                enterHomeButton?.visibility = View.VISIBLE
            } else {
                skipButton?.visibility = View.VISIBLE
                enterHomeButton?.visibility = View.GONE
            }
        }
    }

    /**
     * Ends the guide from any state and returns it to idle, so a later startGuide or setGuideList
     * can load a new list.
     */
    fun resetGuide() {
        currentStep = 0
        guideList.clear()
        guideImageView?.visibility = View.GONE
        skipButton?.visibility = View.GONE
        enterHomeButton?.visibility = View.GONE
        // The callback is cleared right after it runs, so it fires at most once per
        // setOnFinishListener; later resets invoke nothing.
        onFinishListener?.invoke(1)
        onFinishListener = null
    }

    /**
     * Reads the flag on the IO dispatcher; only showSearchGuide writes it, and only when it builds
     * the overlay.
     */
    suspend fun isSearchGuideShown(): Boolean {
        return withContext(Dispatchers.IO) {
            SharedPrefs.getBoolean("key_is_showed_search_guide")
        }
    }

    /**
     * Builds the search-guide overlay on first use and reuses it later. The listener receives 0
     * for a tap on the background, 2 for the search box and 1 for the search button, each after
     * the overlay is hidden.
     */
    fun showSearchGuide(
        mainLayout: ConstraintLayout,
        listener: ((Int) -> Unit)? = null
    ) {
        // On reuse the existing overlay is shown again without rebuilding it: the listener
        // argument is ignored, the listener from the first call stays, and the preference is not
        // written again.
        searchGuideLayout?.let {
            showView(mainLayout, it)
            return
        }

        val constraintLayout = ConstraintLayout(this)
        constraintLayout.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        constraintLayout.setBackgroundResource(R.color.black_halt_transparent_D9)
        constraintLayout.setOnClickListener {
            hideView(mainLayout, constraintLayout)
            listener?.invoke(0)
        }

        searchGuideLayout = constraintLayout

        val shapeView = TextView(this)
        shapeView.background =
            DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_f2f2f2), 50)
        shapeView.gravity = Gravity.CENTER_VERTICAL
        shapeView.setPadding(
            DimensionUtils.dpToPxInt(16),
            0,
            DimensionUtils.dpToPxInt(16),
            0
        )
        shapeView.text = "搜索平台在售物品"
        shapeView.textSize = 12f
        shapeView.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999))
        val shapeViewLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPxInt(30)
        )
        shapeViewLayoutParams.topMargin = DimensionUtils.dpToPxInt(52)
        shapeViewLayoutParams.leftMargin = DimensionUtils.dpToPxInt(87)
        shapeViewLayoutParams.rightMargin = DimensionUtils.dpToPxInt(87)
        shapeViewLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        shapeViewLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        shapeViewLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        // The fixed id gives the siblings below a target for their constraints, which refer to
        // views by id.
        shapeView.id = 255
        shapeView.layoutParams = shapeViewLayoutParams
        shapeView.setOnClickListener {
            hideView(mainLayout, constraintLayout)
            listener?.invoke(2)
        }

        val searchBtn = TextView(this)
        searchBtn.gravity = Gravity.CENTER
        searchBtn.setPadding(
            DimensionUtils.dpToPxInt(11),
            0,
            DimensionUtils.dpToPxInt(11),
            0
        )
        searchBtn.text = "搜索"
        searchBtn.textSize = 13f
        searchBtn.setTextColor(Color.WHITE)
        searchBtn.background =
            androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient)

        // A height of 0 with top and bottom tied to the search box makes the button stretch
        // between them: 30dp − 3dp − 3dp = 24dp tall, inside the right end of the box.
        val searchBtnLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            0
        )
        searchBtnLayoutParams.topToTop = shapeView.id
        searchBtnLayoutParams.bottomToBottom = shapeView.id
        searchBtnLayoutParams.rightToRight = shapeView.id
        searchBtnLayoutParams.topMargin = DimensionUtils.dpToPxInt(3)
        searchBtnLayoutParams.rightMargin = DimensionUtils.dpToPxInt(3)
        searchBtnLayoutParams.bottomMargin = DimensionUtils.dpToPxInt(3)
        searchBtn.layoutParams = searchBtnLayoutParams
        searchBtn.setOnClickListener {
            hideView(mainLayout, constraintLayout)
            listener?.invoke(1)
        }

        val searchGuideImage = ImageView(this)
        val searchGuideImageLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPxInt(177)
        )
        searchGuideImageLayoutParams.leftMargin = DimensionUtils.dpToPxInt(65)
        searchGuideImageLayoutParams.rightMargin = DimensionUtils.dpToPxInt(65)
        searchGuideImageLayoutParams.topToBottom = shapeView.id
        searchGuideImageLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        searchGuideImageLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        searchGuideImage.id = 266
        searchGuideImage.layoutParams = searchGuideImageLayoutParams
        searchGuideImage.setImageResource(R.drawable.search_guide_showed_pic)

        // Neither this button nor the image has a click listener, so taps on them reach the
        // overlay's own handler and report 0.
        val knowButton = TextView(this)
        knowButton.text = "我知道了"
        knowButton.textSize = 15f
        knowButton.setTextColor(Color.WHITE)
        knowButton.gravity = Gravity.CENTER
        knowButton.setPadding(
            DimensionUtils.dpToPxInt(30),
            DimensionUtils.dpToPxInt(10),
            DimensionUtils.dpToPxInt(30),
            DimensionUtils.dpToPxInt(10)
        )
        val knowButtonLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        knowButtonLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        knowButtonLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        knowButtonLayoutParams.topToBottom = searchGuideImage.id
        knowButtonLayoutParams.topMargin = DimensionUtils.dpToPxInt(39)
        knowButton.layoutParams = knowButtonLayoutParams

        knowButton.background = DrawableUtils.roundedStroke(
            Color.WHITE,
            ContextCompat.getColor(this, R.color.white_halt_transparent_22),
            1,
            50
        )

        // The flag is written once the overlay is built and before it is attached, so it reads
        // true even if an addView below throws.
        SharedPrefs.putBoolean("key_is_showed_search_guide", true)
        try {
            // The overlay is attached first and its children after it, all in one try block, so a
            // failure skips every add that follows it.
            mainLayout.addView(constraintLayout)
            constraintLayout.addView(shapeView)
            constraintLayout.addView(searchBtn)
            constraintLayout.addView(searchGuideImage)
            constraintLayout.addView(knowButton)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Affects only guideLayout; the paged guide image and its buttons are left as they are.
     */
    fun hideGuideView() {
        guideLayout?.visibility = View.GONE
    }

    /**
     * 设置引导完成回调。
     *
     * @param listener 回调接口
     */
    fun setOnFinishListener(listener: ((Int) -> Unit)?) {
        // Replaces any callback still pending; the next resetGuide calls the new one once and then
        // clears it.
        onFinishListener = listener
    }

    /**
     * Null until showSearchGuide builds the overlay for the first time; the same instance is
     * returned after that.
     */
    fun getSearchGuideLayout(): ConstraintLayout? {
        return searchGuideLayout
    }

    /**
     * True once the search guide was built and then taken off the screen.
     */
    fun isSearchGuideClosed(): Boolean {
        return searchGuideLayout != null && searchGuideLayout?.visibility != View.VISIBLE
    }

    fun isGuideImageVisible(): Boolean {
        // True only after ensureGuideViews has created the image and updateGuideStep has shown a
        // page; false again after resetGuide.
        return guideImageView != null && guideImageView?.visibility == View.VISIBLE
    }

    fun isGuideViewVisible(): Boolean {
        return guideLayout != null && guideLayout?.visibility == View.VISIBLE
    }

}
