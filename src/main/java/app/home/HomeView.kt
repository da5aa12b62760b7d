/*
 * Android home-screen fragment view layer. onAttach stores the host MainActivity. onCreateView
 * inflates the binding and styles views. onViewCreated configures the two banners and a click
 * listener, and onResume refreshes the scan entry, the search bar and the guide popups. Callers
 * pass scroll offsets into computeTopAlpha, whose 0..1 result drives the top icons, the search-bar
 * margin and the top-bar background. Search and service entries use the cached isLoggedIn flag,
 * refreshing it through isAgreeSecurity in lifecycleScope and showing the protocol popup when
 * agreement is missing. Loading and refresh indicators get 8-second fallback runnables that act
 * only while the fragment is resumed.
 */
package app.home

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dh.auction.MainActivity
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.ui.activity.search.PreciseSearchResultAct
import com.dh.auction.ui.activity.search.SearchByKeyWordActivity
import com.dh.auction.ui.activity.search.SearchTracker
import com.dh.auction.ui.activity.search.SelectModelAct
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.view.HomeTabBtn
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.HomeFragmentBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.popup.GuidePop
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import home.special.HomeBannerJumpUtils
import home.special.SpecialAreaContainer
import com.bumptech.glide.load.MultiTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import survey2.ExperimentSwitch
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * @Description Fragment视图胶水层
 */
abstract class HomeView : HomeScope() {


    // UI
    protected lateinit var binding: HomeFragmentBinding

    /**
     * Set only in onAttach, by a cast of the context. Most users skip their work when it is null,
     * but updateTopIcons dereferences it with !!, so that method needs onAttach to have run.
     */
    private var activity: MainActivity? = null

    /**
     * Holds the last computeTopAlpha × 255 value applied by updateTopBackground. It starts as
     * null, so the first comparison there is always unequal and the background is always set once.
     */
    private var lastTopAlpha: Float? = null
    /**
     * Cached result of isAgreeSecurity. Once it is true, onSearchClick and onServiceCenter skip
     * the check and act directly.
     */
    protected var isLoggedIn = false

    // Reusable scratch buffer
    private val locationBuffer = IntArray(2)

    // Timeout runnables for loading and refresh
    private val hideLoadingRunnable = Runnable { hideLoadingStatic(this) }
    /**
     * The success paths cancel these: showLoading(false) removes the loading runnable and
     * finishRefreshAndLoadMore(true) removes the refresh runnable. Both runnables route through
     * companion functions that do nothing unless the fragment is resumed.
     */
    private val refreshRunnable = Runnable { stopRefreshStatic(this) }

    // Lazily created helpers
    protected val topBarHelper by lazy { SpecialAreaContainer() }
    protected val listHelper by lazy { HomeBannerJumpUtils() }

    /**
     * Runs from onCreateView right after inflation, so binding is set but the views are not yet
     * laid out. The rounded and gradient backgrounds are applied only when activity is non-null.
     */
    private fun initViews() {
        val vh = binding
        vh.homeBanner.setBannerDefaultBackRes(R.color.gray_F5F6F8)
        vh.serviceTv.text = "客服"
        vh.scanTv.text = "扫描"
        vh.refreshView.setEnableFooterFollowWhenNoMoreData(true)
        vh.refreshView.setEnableLoadMore(false)
        vh.refreshView.setEnableOverScrollDrag(false).setFooterTriggerRate(290f)
        vh.goodsRv.layoutManager = LinearLayoutManager(getActivity())
        // The spinner animation is attached here, but the container stays hidden until
        // showLoading(true) makes it visible.
        vh.iLoading.progressImage.animation = AnimationUtils.loadAnimation(activity, R.anim.unfinish_rotate)
        vh.iLoading.container.visibility = View.GONE
        activity?.let { act ->
            vh.idSearchLayout.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(act, R.color.gray_f2f2f2f2), 50
            )
            vh.iJoinLayout.joinButton.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(act, R.color.black_halt_transparent_99), 8
            )
            vh.moreShape.background = DrawableUtils.gradientCorners(
                intArrayOf(0, ContextCompat.getColor(act, R.color.gray_F5F6F8)),
                50, GradientDrawable.Orientation.LEFT_RIGHT, 2
            )
        }
        vh.iAreaDefault.defaultIcon.setImageResource(R.mipmap.without_network_icon)
        // The cast requires the icon's parent to be a ConstraintLayout. The top margin is 30 dp
        // converted to pixels.
        vh.iAreaDefault.defaultIcon.layoutParams?.run {
            (this as ConstraintLayout.LayoutParams).topMargin = DimenUtils.dpToPx(30f).toInt()
        }
        // -0x1 is 0xFFFFFFFF, opaque white, rounded on the left side only.
        vh.priceTitleLt.background = DrawableUtils.leftRoundedSolid(-0x1, 12)
        vh.browseLayout.text = "使用完整功能模式"
        // The selector's popups are anchored only when the activity exposes a root layout;
        // otherwise anchorPopups is never called.
        activity?.rootLayout?.let {
            vh.paramsSelector.anchorPopups(vh.topPopView, it)
        }
        // Initialize special-area helper
        val topBarHelper1 = topBarHelper
        // The helper receives its activity, its container and then its anchor views before it is
        // used. This is its first access, which creates the lazy instance.
        topBarHelper1.setActivity(activity)
        topBarHelper1.setContainer(vh.areaContainer)
        topBarHelper1.setAnchors(vh.homeTopLayout, vh.rootLayout)
    }

    /**
     * A tap on the skeleton only reports the click to the analytics tracker through onViewClicked;
     * there is no other effect.
     */
    private fun bindClickListeners() {
        binding.loadingSkeleton.setOnClickListener { v: View ->
            onViewClicked(v)
        }
    }


    /**
     * Both banners get the same settings: pager type 1, no page transformer, auto-play every 5000
     * ms and six offscreen pages. Only the sign banner receives images here: two local drawables,
     * which BannerImageLoader loads as Int resources.
     */
    fun setupBanners() {
        val vh = binding
        // Home banner
        vh.homeBanner.setUpView()
        vh.homeBanner.setViewPagerType(1)
        vh.homeBanner.setImageLoader(BannerImageLoader())
        vh.homeBanner.setTransformer(null)
        vh.homeBanner.setAutoPlay(true)
        vh.homeBanner.setDelayedTime(5000)
        vh.homeBanner.setOffscreenPageLimit(6)

        vh.homeBanner.mViewPager.layoutParams?.run {
            (this as ViewGroup.MarginLayoutParams).bottomMargin = 0
        }

        // Company images banner
        vh.signBanner.setUpView()
        vh.signBanner.setViewPagerType(1)
        vh.signBanner.setImageLoader(BannerImageLoader())
        vh.signBanner.setTransformer(null)
        vh.signBanner.setAutoPlay(true)
        vh.signBanner.setDelayedTime(5000)
        vh.signBanner.setOffscreenPageLimit(6)
        // INVISIBLE keeps the pager's layout space while hiding it, unlike GONE.
        vh.signBanner.mViewPager.visibility = View.INVISIBLE

        val images = ArrayList<Int>()
        images.add(R.mipmap.home_company_icon)
        images.add(R.mipmap.home_company_ex_icon)
        vh.signBanner.setBannerImages(images)
    }

    /**
     * The change is posted to rootLayout, so it runs later on the main thread. The scan entry
     * shows only when ExperimentSwitch.isEnabled() is true. The try covers only the post call, not
     * the posted block.
     */
    private fun postSearchVisibility() {
        try {
            binding.rootLayout.post {
                val ani = ExperimentSwitch.isEnabled()
                binding.scanLt.visibility = if (ani) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * totalDist is the banner height minus the top-bar height. ratio = (totalDist + scrollY) /
     * totalDist is clamped only below at 0, and the result is 1 − ratio. Example: banner 600 and
     * top 200 give totalDist 400; scrollY 0 gives 0, −100 gives 0.25, and −400 or less gives 1. A
     * positive scrollY gives a value below 0. The result is 0 until both views have height.
     */
    fun computeTopAlpha(scrollY: Int): Float {
        val vh = binding
        if (vh.homeTopLayout.height == 0 || vh.homeBanner.height == 0) {
            return 0f
        }
        val totalDist: Int = vh.homeBanner.height - vh.homeTopLayout.height
        var linearRatio = (totalDist + scrollY).toFloat() / totalDist.toFloat()
        if (linearRatio < 0f) {
            linearRatio = 0f
        }
        LogUtil.debug("HomeView", "getAlphaT = $scrollY - $totalDist - $linearRatio - $lastTopAlpha")
        return 1 - linearRatio
    }

    /**
     * 宿主Activity中的首页Tab按钮
     * @return 获取失败时返回null
     */
    val homeTabBtn: HomeTabBtn?
        get() {
            // Returns the host's home tab button. It returns null when there is no activity or the
            // lookup throws.
            try {
                if (activity != null) {
                    return activity?.homeTabButton
                }
                return null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    /**
     * 页面加载更多
     * @return 是否可以加载更多
     */
    fun isLoadMoreEnabled(): Boolean {
        // Returns true only when the selector's top is no more than 5 px above the top bar's
        // bottom and the list is not at its top (canScrollVertically(-1)). Example: top-bar bottom
        // 300 with selector at 296 gives 301 ≥ 300, which is true; a selector at 290 gives false.
        // It returns false before layout and true if anything throws.
        val vh = binding
        try {
            LogUtil.debug(
                "HomeView",
                "updateLoadMoreEnable = " + vh.homeTopLayout.height + " - " + vh.paramsSelector.height
            )
            if (vh.homeTopLayout.height == 0 || vh.paramsSelector.height == 0) return false
            vh.homeTopLayout.getLocationOnScreen(locationBuffer)
            val topBottom: Int = locationBuffer[1] + vh.homeTopLayout.height
            vh.paramsSelector.getLocationOnScreen(locationBuffer)
            val selectorY: Int = locationBuffer[1]
            val firstVisibleTop: Boolean = vh.goodsRv.canScrollVertically(-1)
            LogUtil.debug("HomeView", "updateLoadMoreEnable o = $topBottom - $selectorY - $firstVisibleTop")
            val hasScroll: Boolean = selectorY + 5 >= topBottom
            return hasScroll && firstVisibleTop
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
    }

    /**
     * True when the banner's top on screen is within 10 px of the root layout's top in either
     * direction. Example: root 80 and banner 75 give a difference of 5, which is true.
     */
    fun isBannerShowAll(): Boolean {

        // 获取当前view在屏幕中的坐标
        val location = IntArray(2)
        this.binding.homeBanner.getLocationOnScreen(location)
        val y: Int = location[1]

        // 获取父布局在屏幕中的坐标
        this.binding.rootLayout.getLocationOnScreen(location)
        val parentY: Int = location[1]

        LogUtil.debug("HomeView", "isBannerShowAll = $y - $parentY")

        // 判断
        return Math.abs(parentY - y) < 10
    }

    /**
     * Top mode means the bottom of spaceTwo has risen to less than 5 dp below the search bar's
     * bottom. It requires the top bar to be laid out.
     */
    fun isTopMode(): Boolean {
        val locationInfo = IntArray(2)
        binding.homeTopLayout.getLocationOnScreen(locationInfo)
        val searchViewBottom: Int = locationInfo[1] + binding.homeTopLayout.height
        binding.spaceTwo.getLocationOnScreen(locationInfo)
        val tabViewBottom: Int = locationInfo[1] + binding.spaceTwo.height
        LogUtil.debug(
            "HomeView",
            "isTopMode = " + searchViewBottom + " - " + tabViewBottom + " - " + DimensionUtils.dpToPxInt(
                5
            )
        )
        return binding.homeTopLayout.height > 0 && tabViewBottom < searchViewBottom + DimensionUtils.dpToPxInt(5)
    }

    /**
     * Same test as isTopMode, plus both bottoms must be positive screen coordinates. It is
     * therefore false whenever either view's bottom is at or above the screen top.
     */
    fun isTopModeVisible(): Boolean {
        val locationInfo = IntArray(2)
        binding.homeTopLayout.getLocationOnScreen(locationInfo)
        val searchViewBottom: Int = locationInfo[1] + binding.homeTopLayout.height
        binding.spaceTwo.getLocationOnScreen(locationInfo)
        val tabViewBottom: Int = locationInfo[1] + binding.spaceTwo.height
        LogUtil.debug(
            "HomeView",
            "isTopMode = " + searchViewBottom + " - " + tabViewBottom + " - " + DimensionUtils.dpToPxInt(
                5
            )
        )
        return binding.homeTopLayout.height > 0 && tabViewBottom > 0 && searchViewBottom > 0 && tabViewBottom < searchViewBottom + DimensionUtils.dpToPxInt(
            5
        )
    }

    /**
     * 跳到搜索或精确搜索页面
     */
    fun openSearch() {
        // With a non-empty hot word, the search is tracked as a hot-word submit and the precise
        // result page opens with that word. Otherwise the page opens keyword search with empty
        // text.
        if (activity == null) return
        if (!TextUtil.isNullString(binding.etKeyword.getCurHotWord())) {
            SearchTracker.Companion.trackSearchSubmit(
                "4热词",
                binding.etKeyword.getCurHotWord(),
                "1首页",
                null,
                "全局搜索"
            )
            PreciseSearchResultAct.start(
                activity!!,
                binding.etKeyword.getCurHotWord(),
                1,
                1,
                false,
                "2首页",
                "4热词",
                "全局搜索"
            )
        } else {
            SearchTracker.Companion.trackSearchBoxClick("6首页无搜索词点击“搜索”")
            SearchByKeyWordActivity.start(activity, "1首页", "", "全局搜索")
        }
    }

    /**
     * d = 1 opens search. d = 2 tracks a search-box click, labelled by whether a hot word exists,
     * and then opens model selection. Any other value does nothing.
     */
    fun handleSearchAction(d: Int) {
        when (d) {
            1 -> {
                openSearch()
            }

            2 -> {
                if (!TextUtil.isNullString(binding.etKeyword.getCurHotWord())) {
                    SearchTracker.Companion.trackSearchBoxClick("1首页")
                } else {
                    SearchTracker.Companion.trackSearchBoxClick("6首页无搜索词点击“搜索”")
                }
                SelectModelAct.start(activity, "1首页", "全局搜索")
            }
        }
    }

    /**
     * When not yet agreed, the check runs in lifecycleScope. A refusal shows the protocol popup
     * and stops. Agreement continues through callSearchAction, which reaches the same
     * handleSearchAction as the fast path.
     */
    fun onSearchClick(d: Int) {
        if (isLoggedIn) {
            handleSearchAction(d)
            return
        }
        lifecycleScope.launch {
            isLoggedIn = isAgreeSecurity()
            if (!isLoggedIn) {
                getMainActivity()?.showProtocolPop(
                    getMainActivity()!!.rootLayout,
                    0
                )
                return@launch
            }
            // 隐私政策同意后，执行原有页面跳转逻辑
            callSearchAction(
                this@HomeView,
                d
            )
        }
    }

    /**
     * reportEntry needs the activity, so with no activity attached both paths end without
     * reporting.
     */
    fun onServiceCenter() {
        if (isLoggedIn) {
            this.activity?.let { reportEntry(it) }
            return
        }
        // On this path the flag is refreshed first, and reportEntry runs once agreement is
        // confirmed.
        lifecycleScope.launch {
            isLoggedIn = isAgreeSecurity()
            if (!isLoggedIn) {
                getMainActivity()?.showProtocolPop(
                    getMainActivity()!!.rootLayout,
                    0
                )
            } else {
                this@HomeView.activity?.let { reportEntry(it) }
            }
        }
    }

    /**
     * The back press is consumed only when a selector popup was open. Returning false lets the
     * caller handle it normally.
     */
    fun handleBackPressed(): Boolean {
        if (binding.paramsSelector.isAnyPopShowing()) {
            binding.paramsSelector.dismissAllPops()
            return true
        }
        return false
    }

    /**
     * Once the fragment is detached, the container is hidden synchronously and nothing is posted.
     * Otherwise the update runs on the main dispatcher in a scope not tied to the lifecycle.
     * Showing posts the 8-second hide fallback, and hiding removes every pending copy of it.
     */
    fun showLoading(isShow: Boolean) {
        if (isDetached) {
            try {
                binding.iLoading.container.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            if (isShow) {
                binding.iLoading.container.visibility = View.VISIBLE
            } else {
                binding.iLoading.container.visibility = View.GONE
            }
            try {
                if (isShow) binding.iLoading.container.postDelayed(
                    hideLoadingRunnable,
                    8000
                ) else binding.iLoading.container.removeCallbacks(hideLoadingRunnable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateLoadMore() {
        // Recomputed from current screen positions, so it gives a correct result only after
        // layout.
        binding.refreshView.setEnableLoadMore(isLoadMoreEnabled())
    }

    fun updateSearchBar() {
        val vh = binding
        // The price title is shown and wired only when the application is initialized and the
        // selector is visible. Otherwise the top container gets a 6 dp bottom padding instead.
        if (BaseApplication.isInitialized && binding.paramsSelector.visibility == View.VISIBLE) {
            vh.priceTitleLt.visibility = View.VISIBLE
            vh.priceTitleLt.setOnClickListener { v: View? -> onSearchButtonClick(this, v) }
            vh.topContainer.setPadding(0, 0, 0, 0)
        } else {
            vh.priceTitleLt.visibility = View.GONE
            vh.topContainer.setPadding(0, 0, 0, DimensionUtils.dpToPxInt(6))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws a ClassCastException if the host is not MainActivity.
        activity = context as MainActivity
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses getLayoutInflater() with no parent instead of the passed inflater. binding must be
        // assigned before initViews, and calling any binding-reading method before this point
        // throws because the property is lateinit.
        binding = HomeFragmentBinding.inflate(getLayoutInflater())
        initViews()
        return binding.root
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume so that the experiment switch, the initialization state and the
        // guide popups reflect current values.
        postSearchVisibility()
        updateSearchBar()
        GuidePop.showPops()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the banners are configured on an inflated and styled
        // hierarchy.
        setupBanners()
        bindClickListeners()
    }

    fun updateTopIcons(offsetY: Int) {
        // Icons and labels turn dark once alpha exceeds 0.39. With totalDist 400, scrollY −157
        // gives ratio 0.6075 and alpha 0.3925, which switches to dark.
        val a = computeTopAlpha(offsetY)
        run {
            if (a > 0.39) {
                binding.idHomeScanImage.setImageResource(R.mipmap.home_page_scan_page_icon_black)
                binding.idHomeCustomerService.setImageResource(R.mipmap.service_head_icon_black)
                binding.serviceTv.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.black_131415
                    )
                )
                binding.scanTv.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.black_131415
                    )
                )
            } else {
                binding.idHomeScanImage.setImageResource(R.mipmap.home_scan_icon)
                binding.idHomeCustomerService.setImageResource(R.mipmap.service_head_icon_white)
                binding.serviceTv.setTextColor(-0x1)
                binding.scanTv.setTextColor(-0x1)
            }
        }
    }

    /**
     * The left margin shrinks linearly from 72 dp at alpha 0 to 0 at alpha 1; alpha 0.25 gives 54
     * dp in pixels. requestLayout runs even when there are no layout params.
     */
    fun adjustSearchMargin(offsetY: Int) {
        val lyp = binding.idSearchLayout.layoutParams
        if (lyp != null) {
            val t = computeTopAlpha(offsetY)
            LogUtil.debug(
                "HomeView", "dealWithSearchMargin = $t"
            )
            (lyp as ConstraintLayout.LayoutParams).leftMargin =
                (DimensionUtils.dpToPxInt(
                    72
                ) * (1 - t)).toInt()
        }
        binding.idSearchLayout.requestLayout()
    }

    fun updateTopBackground(offsetY: Int) {
        val vh = binding
        if (vh.homeTopLayout.height != 0 && vh.homeBanner.height != 0) {
            // The background alpha is triple this value, capped at 255. White becomes fully opaque
            // once computeTopAlpha reaches about 1/3, since 85 × 3 = 255. The colour is reapplied
            // only when the value changes.
            val a = computeTopAlpha(offsetY) * 255
            LogUtil.debug(
                "HomeView", "dealWithTopBack = $offsetY - $a - $lastTopAlpha"
            )
            val flat = homeTabBtn
            // The tab button's topStatus is refreshed on every call with a laid-out top bar, even
            // when the alpha is unchanged.
            flat?.topStatus = !isTopMode()
            if (lastTopAlpha != a) {
                lastTopAlpha = a
                var alpha = 3 * a
                if (alpha >= 255) alpha = 255F
                LogUtil.debug(
                    "HomeView", "dealWithTopBack colorAlpha = $alpha - $a"
                )
                vh.homeTopLayout.setBackgroundColor(
                    Color.argb(
                        alpha.toInt(), 255, 255, 255
                    )
                )
            }
        }
        val guidePop = GuidePop
        // The guide popup opens once top mode is visible and no home popup is already showing. The
        // selector's popups are then closed in a task queued on its own view.
        if (!guidePop.isHomePopShowing() && isTopModeVisible()) {
            guidePop.showHomePop(activity, binding.rootLayout)
            binding.paramsSelector.post { stopLoadMoreStatic(this) }
        }
    }

    fun finishRefreshAndLoadMore(success: Boolean) {
    // On success, refresh and load-more finish immediately and the pending fallback is cancelled.
    // On failure, nothing finishes now; the refresh runnable finishes both after 8 seconds if the
    // fragment is resumed.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            with(binding) {
                if (!success) {
                    refreshView.postDelayed(
                        refreshRunnable,
                        8000
                    )
                } else {
                    refreshView.finishRefresh()
                    refreshView.finishLoadMore()
                    refreshView.removeCallbacks(refreshRunnable)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

    /**
     * String paths load with the default banner image as placeholder and error image. Int paths
     * load as resources without either. Any other type, or a null argument, leaves the view
     * untouched. Both apply center-crop followed by a top-corner rounding with radius 0 and margin
     * 0.
     */
    class BannerImageLoader : loader.BannerImageLoader() {

        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            if (imageView == null || context == null || path == null) return
            val pt = RoundedCornersTransformation(0, 0, RoundedCornersTransformation.CornerType.TOP)
            val transform = MultiTransformation(CenterCrop(), pt)
            try {
                when (path) {
                    is String -> {
                        Glide.with(context).load(path.toString())
                            .apply(RequestOptions.bitmapTransform(transform))
                            .placeholder(R.mipmap.new_home_page_banner_default_image)
                            .error(R.mipmap.new_home_page_banner_default_image)
                            .into(imageView)
                    }

                    is Int -> {
                        Glide.with(context).load(path)
                            .apply(RequestOptions.bitmapTransform(transform))
                            .into(imageView)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun createImageView(context: Context): ImageView {
            return ImageView(context)
        }
    }

    // ========== Accessors ==========
    fun getMainActivity(): MainActivity? = activity

    // ========== Callbacks used by runnables and listeners ==========
    companion object {

        /**
         * Skipped when the fragment is not resumed, so a timeout that fires while paused leaves
         * the loading view as it was.
         */
        fun hideLoadingStatic(vw: HomeView) {
            if (!vw.isResumed) return
            try { vw.binding.iLoading.container.visibility = View.GONE } catch (e: Exception) { e.printStackTrace() }
        }

        /**
         * Ends both refresh and load-more together, matching the success path of
         * finishRefreshAndLoadMore.
         */
        fun stopRefreshStatic(vw: HomeView) {
            if (!vw.isResumed) return
            try {
                val vh = vw.binding
                vh.refreshView.finishRefresh()
                vh.refreshView.finishLoadMore()
            } catch (e: Exception) { e.printStackTrace() }
        }

        @JvmStatic
        @SensorsDataInstrumented
        fun onViewClicked(view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Called from the onSearchClick coroutine after agreement, so the deferred path runs the
         * same dispatch as the cached one.
         */
        fun callSearchAction(vw: HomeView, d: Int) { vw.handleSearchAction(d) }
        /**
         * Used by updateTopBackground's posted task to close every selector popup.
         */
        fun stopLoadMoreStatic(vw: HomeView) { vw.binding.paramsSelector.dismissAllPops() }

        @JvmStatic
        @SensorsDataInstrumented
        fun onSearchButtonClick(vw: HomeView, v: View?) {
            vw.openFixedPriceArticle()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

}
