/*
 * Shows a swipeable, full-screen series of guide images in a popup, one image per page, with one
 * button laid over each page. The companion decides whether each of the two guides (auction and
 * home) may be shown. It keeps an in-memory flag per guide, fills those flags from shared
 * preferences through showPops, and on each show call sets and persists the flag before it builds
 * and shows the popup. A guide is therefore shown at most once while its flag stays true. Page and
 * button taps reach GuidePop through the adapter's integer callback, where 0 moves to the next
 * page and 1 dismisses.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util2.DrawableUtils
import app.util2.SharedPrefs
import com.dh.auction.R
import com.dh.auction.ui.order.DimensionUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuidePop constructor(context: Context?) : StatusBarPop(context) {
    private lateinit var mViewPager2: ViewPager2
    private lateinit var mPageAdapter: PageAdapter

    /**
     * The popup window gets a transparent background, so only the guide pages are visible.
     */
    init {
        setFocusable(true)
        setClippingStatus()
        mPopWindow?.setBackgroundDrawable(
            androidx.appcompat.content.res.AppCompatResources.getDrawable(
                mContext,
                R.color.transparent
            )
        )
    }

    /**
     * Builds a ViewPager2 inside a ConstraintLayout and backs it with a PageAdapter whose callback
     * drives paging. The adapter is created here, so setPages works only after this method has
     * run.
     */
    override fun initView(): View {
        mPageAdapter = PageAdapter()
        mPageAdapter.setOnItemClickListener {
            // Code 0 comes from tapping a page that is not the last and moves one page forward.
            // Code 1 comes from the overlaid button and closes the popup. Any exception from
            // paging is printed and ignored.
            if (it == 0)
                try {
                    mViewPager2.currentItem += 1
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            else if (it == 1) popDismiss()
        }

        mViewPager2 = ViewPager2(mContext)
        // Both -1 sizes are ViewGroup.LayoutParams.MATCH_PARENT, so the pager fills the popup.
        mViewPager2.layoutParams = ViewGroup.LayoutParams(-1, -1)
        mViewPager2.adapter = mPageAdapter
        return ConstraintLayout(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            addView(mViewPager2)

        }
    }

    /**
     * These four drawables, in this order, become pages 0 to 3. The method returns this so the
     * call can chain into shouPop.
     */
    fun setAuctionPages(): GuidePop {
        return setPages(ArrayList<Int>().apply {
            add(R.drawable.params_auction_one)
            add(R.drawable.params_auction_two)
            add(R.drawable.params_auction_three)
            add(R.drawable.params_auction_four)
        })
    }

    /**
     * Three pages for the home guide, chained the same way as the auction pages.
     */
    fun setHomePages(): GuidePop {
        return setPages(ArrayList<Int>().apply {
            add(R.drawable.params_home_guide_one)
            add(R.drawable.params_home_guide_two)
            add(R.drawable.params_home_guide_three)
        })
    }

    /**
     * Rewinds to the first page without animation before showing, so a reused instance starts from
     * page 0.
     */
    override fun shouPop(location: View?) {
        try {
            mViewPager2.setCurrentItem(0, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.shouPop(location)
    }

    private fun setPages(value: List<Int>): GuidePop {
        mPageAdapter.setItems(value)
        return this
    }

    companion object {
        /**
         * Process-wide flags shared by all instances; once a flag is true, the matching show call
         * returns early.
         */
        private var auctionPopShowing = false
        private var homePopShowing = false
        fun setAuctionPopShowing(auctionPopShowing: Boolean) {
            this.auctionPopShowing = auctionPopShowing
        }

        fun setHomePopShowing(homePopShowing: Boolean) {
            this.homePopShowing = homePopShowing
        }

        fun isAuctionPopShowing(): Boolean = auctionPopShowing

        fun isHomePopShowing(): Boolean = homePopShowing

        /**
         * Reads the preference on the IO dispatcher and resumes the caller with the stored value.
         */
        suspend fun getBooleanShare(key: String): Boolean {
            return withContext(Dispatchers.IO) { SharedPrefs.getBoolean(key) }
        }

        private fun loadAuctionPopShowing() {
            // The read runs in a new Main-scope coroutine, so the flag changes only after that
            // coroutine finishes. A show call made before then sees the earlier in-memory value.
            CoroutineScope(Dispatchers.Main).launch {
                setAuctionPopShowing(getBooleanShare("key_is_auction_pop_showed"))
            }
        }

        private fun loadHomePopShowing() {
            CoroutineScope(Dispatchers.Main).launch {
                setHomePopShowing(getBooleanShare("key_is_home_pop_showed"))
            }
        }

        fun createPop(context: Context?): GuidePop {
            return GuidePop(context)
        }

        // Loads the persisted "already shown" flags of both guides
        fun showPops() {
            loadHomePopShowing()
            loadAuctionPopShowing()
        }

        fun showAuctionPop(c: Context?, location: View) {
            // The flag is set and persisted before the popup is built, so a second call, even a
            // quick repeat, returns here.
            if (isAuctionPopShowing()) return
            setAuctionPopShowing(true)
            SharedPrefs.putBoolean("key_is_auction_pop_showed", true)
            createPop(c)
                .setAuctionPages()
                .shouPop(location)
        }

        fun showHomePop(c: Context?, location: View) {
            if (isHomePopShowing()) return
            setHomePopShowing(true)
            SharedPrefs.putBoolean("key_is_home_pop_showed", true)
            createPop(c)
                .setHomePages()
                .shouPop(location)
        }

        class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val root: View = itemView

            // Ids are the ones assigned in PageAdapter.onCreateViewHolder
            val image: ImageView = itemView.findViewById<ImageView>(668)!!

            /**
             * This is the overlaid button; its label and click handler are set in
             * onBindViewHolder.
             */
            val text: TextView = itemView.findViewById<TextView>(669)!!

        }

        /**
         * Holds one drawable id per page and reports clicks to the single listener as 0 (advance)
         * or 1 (dismiss).
         */
        class PageAdapter : RecyclerView.Adapter<PageViewHolder>() {
            private var onItemClick: ((Int) -> Unit)? = null
            private val dataList = ArrayList<Int>()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {

                val root = ConstraintLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    // These three ids must match the lookups in PageViewHolder; otherwise
                    // findViewById returns null and the !! throws.
                    id = 667
                }

                val image = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    id = 668
                    // FIT_XY stretches each image to the page size, whatever its aspect ratio.
                    scaleType = ImageView.ScaleType.FIT_XY
                }
                root.addView(image)

                val text = TextView(parent.context).apply {
                    setPadding(
                        DimensionUtils.dpToPxInt(
                            20
                        ), DimensionUtils.dpToPxInt(
                            6
                        ), DimensionUtils.dpToPxInt(
                            20
                        ), DimensionUtils.dpToPxInt(
                            6
                        )
                    )
                    // -1 as an ARGB int is opaque white.
                    setTextColor(-1)
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 14f
                    )
                    gravity = Gravity.CENTER
                    id = 669
                    layoutParams = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Constraining left, right and bottom to the parent (0 is
                        // ConstraintLayout.LayoutParams.PARENT_ID) centres the button
                        // horizontally, 88dp above the bottom edge.
                        leftToLeft = 0
                        rightToRight = 0
                        bottomToBottom = 0
                        bottomMargin = DimensionUtils.dpToPxInt(
                            88
                        )
                    }
                    // If the rounded background cannot be built, the exception is printed and the
                    // button is left without that background.
                    try {
                        background =
                            DrawableUtils.roundedStrokeAll(
                                -1,
                                Color.parseColor("#34FFFFFF"),
                                1,
                                50
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                root.addView(text)
                return PageViewHolder(root)
            }

            /**
             * Replaces the whole list; null leaves it empty. notifyDataSetChanged then redraws
             * every page.
             */
            fun setItems(items: List<Int>?) {
                this.dataList.clear()
                if (items != null) {
                    this.dataList.addAll(items)
                }
                notifyDataSetChanged()
            }

            fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
                onItemClick = listener
            }

            override fun getItemCount(): Int {
                return dataList.size
            }

            override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
                val resId = dataList[position]
                holder.image.setImageResource(resId)
                // With four auction pages, positions 0 to 2 read "跳过" (skip) and position 3 reads
                // "我知道了" (got it). Either label dismisses the popup.
                holder.text.text = if (position < itemCount - 1) "跳过" else "我知道了"
                holder.text.setOnClickListener {
                    onSkipClick(it)
                }
                // The root listener captures the bound position, so each page reports its own
                // index.
                holder.root.setOnClickListener {
                    onConfirmClick(position, it)
                }

            }

            @SensorsDataInstrumented
            private fun onSkipClick(v: View?) {
                onItemClick?.invoke(1)
                // The callback runs first, then the click is recorded with the analytics helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            @SensorsDataInstrumented
            private fun onConfirmClick(position: Int, v: View?) {
                // Only pages before the last one advance. With three home pages, tapping page 1
                // sends 0 and moves to page 2. Tapping page 2 sends nothing, so the popup stays
                // until the button is pressed.
                if (position < itemCount - 1) onItemClick?.invoke(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }

        }
    }

}
