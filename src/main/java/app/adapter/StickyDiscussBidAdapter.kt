/*
 * Shows a list of bid sessions, each taking two adapter rows: an even row with the bid card and
 * countdown, then an odd row with a nested DiscussAdapter list of goods. The adapter can also feed
 * StickyHeaderItemDecoration, which asks for each row's header position and id and builds a
 * separate copy of the bid card to pin at the top. Countdown views are kept in headHolders, timers
 * and stickyTimer so that clearAll can cancel them. The sticky copy's ticks redraw the decoration
 * through the RecyclerView stored by attachTo. User actions go to one callback as (action,
 * position, bid, discussion). The action is -1 when a countdown ends, 1 for "view all", and
 * otherwise the id passed up by DiscussAdapter.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AuctionCardBinding
import app.binding.GoodsBottomBinding
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import com.dh.auction.R
import com.dh.auction.bean.MyDiscussBidList
import com.dh.auction.bean.discuss.AuctionDiscussListBean
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.view.TimerTickerHourView
import com.dh.auction.view.TimerTickerView

class StickyDiscussBidAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val bidList = ArrayList<MyDiscussBidList.Companion.BidItem>()
    /**
     * Receives (action code, adapter position, bid item, discussion bean); the codes are -1 for a
     * finished countdown, 1 for the view-all row, or whatever id DiscussAdapter reports.
     */
    private var onItemActionListener: ((Int,Int,MyDiscussBidList.Companion.BidItem,AuctionDiscussListBean.DiscussBean) -> Unit)? = null

    /**
     * The bound header holders, every started countdown view and the sticky copy's countdown are
     * all kept here so clearAll can cancel their timers.
     */
    private val headHolders = ArrayList<HeadViewHolder>()
    private val timers = ArrayList<TimerTickerHourView>()
    private var stickyTimer: TimerTickerHourView? = null
    /**
     * Nested adapters collected from goods rows so releaseGoodsAdapters can call onDataChanged on
     * each one.
     */
    private val goodsAdapters = ArrayList<DiscussAdapter>()

    private var recyclerView: RecyclerView? = null

    val  stickyDecoration = StickyHeaderItemDecoration(object :
        StickyHeaderItemDecoration.StickyHeaderListener {

        // Since headers are the even positions, this steps back at most one row; for example row 5
        // gives 4 and row 4 gives 4. A negative input returns 0, because -1 % 2 is -1 in Kotlin
        // and the loop ends.
        override fun getHeaderPositionForItem(itemPosition: Int): Int {
            // 关键点：
            // 返回当前 itemPosition 应该属于的 header 的"首次出现位置"
            // 所以应该往前找到第一个 isHeader=true 的位置

            var i = itemPosition
            do {
                if (isHeader(i)) {
                    return i
                }
            } while (--i >= 0)
            return 0 // 默认回第一个
        }

        override fun isHeader(itemPosition: Int): Boolean {
            return isHeaderPosition(itemPosition)
        }

        override fun getHeaderId(itemPosition: Int): Long {
            return if (itemPosition < 0) {
                -1L // 或者 RecyclerView.NO_ID
            } else {
                // Both rows of one bid share its header id, because getBidItem maps rows 2k and
                // 2k+1 to the same item.
                getBidItem(itemPosition).getBidHeaderId()
            }
        }

        override fun createHeaderView(parent: RecyclerView, headerId: Long): View {
            val binding = AuctionCardBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.item_discuss_bid,
                    parent, false
                )
            )

            // This styling repeats HeadViewHolder's init so the pinned copy looks like the
            // scrolled card; keep the two in step.
            binding.tickerTimer.setDigitPadding(
                DimensionUtils.dpToPxInt(1),
                0,
                DimensionUtils.dpToPxInt(1),
                0
            )
            binding.tickerTimer.setItemRightMargin(DimensionUtils.dpToPxInt(1))
            binding.tickerTimer.setSecondRightMargin(0)
            binding.tickerTimer.setLabelRightMargin(DimensionUtils.dpToPxInt(2))
            binding.tickerTimer.setDigitColor(R.color.white)
            binding.tickerTimer.setSeparatorColor(R.color.orange_FF4C00)
            binding.tickerTimer.setAllBackground(
                DrawableUtils.roundedSolid(
                    ContextCompat.getColor(
                        binding.tickerTimer.context,
                        R.color.orange_FF4C00
                    ), 2
                )
            )
            binding.tickerTimer.setHourBackground(
                DrawableUtils.roundedSolid(
                    ContextCompat.getColor(
                        binding.tickerTimer.context,
                        R.color.orange_FF4C00
                    ), 2
                )
            )
            binding.tipText.text = "倒计时结束,数据处理中...稍后1-3min到【议价结束】查看"
            // The "head" tag marks this countdown as the sticky copy, so only its ticks call
            // invalidateItemDecorations to redraw the pinned view.
            binding.tickerTimer.tag = "head"
            // Only one sticky copy is kept: the previous one's timer is cancelled and dropped
            // before the new one replaces it.
            stickyTimer?.let { it.cancel(); timers.remove(it) }
            stickyTimer = binding.tickerTimer
            val bidItem = findItemByHeaderId(headerId)
            if (bidItem != null) {
                // isStickyHead is true, so when this copy's countdown ends it does not fire the -1
                // action a second time alongside the real row.
                bindHeaderBidInfo(bidItem, 0, binding, true)
            }
            return binding.root
        }
    })

    fun getRecyclerViewOrNull(): RecyclerView? = recyclerView

    /**
     * Call this before countdowns tick, because the sticky redraw uses the stored recyclerView and
     * does nothing while it is null.
     */
    fun attachTo(rv: RecyclerView, isSticky: Boolean) {
        recyclerView = rv
        rv.adapter = this
        rv.layoutManager = LinearLayoutManager(rv.context)
        if (isSticky) {
            rv.addItemDecoration(stickyDecoration)
        }
    }

    fun getBidCount(): Int {
        return bidList.size
    }

    private fun isHeaderPosition(position: Int): Boolean {
        // Even rows are bid cards and odd rows are goods lists; this only matches because
        // getItemCount doubles the bid count.
        return position % 2 == 0
    }

    fun getBidItem(position: Int): MyDiscussBidList.Companion.BidItem {
        // Integer division maps both rows of a pair to one bid; for example rows 4 and 5 both give
        // bidList[2].
        return bidList[position / 2]
    }

    override fun getItemCount(): Int {
        return getBidCount() * 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) {
            0
        } else {
            1
        }
    }

    fun setOnItemActionListener(listener: (Int,Int,MyDiscussBidList.Companion.BidItem,AuctionDiscussListBean.DiscussBean) -> Unit) {
        onItemActionListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            HeadViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_discuss_bid, parent, false)
            )
        } else {
            GoodsViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_discuss_goods, parent, false)
            )
        }
    }

    fun setItems(items: ArrayList<MyDiscussBidList.Companion.BidItem>?) {
        // Cancels every running countdown and resets the sticky header before the new list goes
        // in.
        clearAll()
        items?.let { bidList.addAll(it) }
        updateItemPositions()
        notifyDataSetChanged()
    }

    fun addItems(items: ArrayList<MyDiscussBidList.Companion.BidItem>?) {
        // Appends to the end; null or an empty list changes nothing and does not notify.
        if (items == null || items.isEmpty()) {
            return
        }
        bidList.addAll(items)
        // Renumbering runs after every change so each item's stored position matches its index in
        // bidList.
        updateItemPositions()
        notifyDataSetChanged()
    }

    fun clearAll() {
        bidList.clear()
        for (head in headHolders) {
            try {
                // Errors here are only printed, so one failing timer cannot stop the rest from
                // being cancelled.
                head.binding.tickerTimer.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        headHolders.clear()
        for (timer in timers) {
            timer.cancel()
        }
        timers.clear()
        // Drops the decoration's current pinned view so it does not keep showing data that has
        // just been cleared.
        stickyDecoration.headerView = null
        notifyDataSetChanged()
    }

    /**
     * Each error is printed and the loop continues; the tracking list is emptied afterwards.
     */
    fun releaseGoodsAdapters() {
        for (goods in goodsAdapters) {
            try {
                goods.onDataChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        goodsAdapters.clear()
    }

    private fun findItemByHeaderId(headerId: Long): MyDiscussBidList.Companion.BidItem? {
        return bidList.firstOrNull { it.getBidHeaderId() == headerId }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bidData = getBidItem(position)
        if (holder is HeadViewHolder) {
            // Recycled holders come back for new positions, so the contains check stops the same
            // holder from being added twice.
            if (!headHolders.contains(holder)) {
                headHolders.add(holder)
            }
            updateBidInfo(bidData, position, holder.binding,false)
        } else if (holder is GoodsViewHolder) {
            val binding = holder.binding
            binding.goodsRecycler.layoutManager = LinearLayoutManager(binding.goodsRecycler.context)
            // A recycled goods row reuses its existing DiscussAdapter, so the same instance is
            // only added to goodsAdapters once.
            val adapter = (binding.goodsRecycler.adapter as? DiscussAdapter) ?: DiscussAdapter()
            adapter.setDiscussions(bidData.getBargainingPriceDetail()?.getItems())
            binding.goodsRecycler.adapter = adapter
            if (!goodsAdapters.contains(adapter)) {
                goodsAdapters.add(adapter)
            }

            // The listener captures this bind's position and bidData, so a recycled row is
            // re-bound with new values each time.
            adapter.setListener { id,bean ->
                onItemActionListener?.invoke(id,position,bidData,bean)
            }
            if (bidData.hasMoreDataList()) {
                binding.bottomLayout.visibility = View.VISIBLE
                binding.bottomLayout.setOnClickListener {
                    onDiscussClick(position, bidData)
                }
            } else {
                binding.bottomLayout.visibility = View.GONE
            }

            // Example: 3 loaded goods out of 10 gives "(3/10)"; with no price detail the text
            // becomes "0/null".
            val countStr = "${bidData.getBargainingPriceDetail()?.getItems()?.size?:0}/${bidData.getBargainingPriceDetail()?.getTotal()}"
            val bottomStr = "(${countStr})查看全部议价商品"
            binding.bottomText.text = bottomStr
            try {
                // 处理item的margin问题
                val lp =  binding.container.layoutParams
                // The last row is always an odd goods row; only it gets a 15dp bottom margin.
                // Every other row is set back to 0 because recycled views keep the margin from
                // their last use.
                if (position >= itemCount - 1){
                    (lp as RecyclerView.LayoutParams).bottomMargin = DimenUtils.dpToPx(15f).toInt()
                }else{
                    (lp as RecyclerView.LayoutParams).bottomMargin = 0
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    private fun updateBidInfo(
        bidData: MyDiscussBidList.Companion.BidItem,
        position: Int,
        binding: AuctionCardBinding,
        isStickyHead:Boolean,
    ) {
        val timeSpace = bidData.getGmtFinishSpace()
        LogUtil.debug("StickyDiscussBidAdapter",  "updateBidInfo = $timeSpace - $isStickyHead")
        // A countdown runs only while the status is 1 and time remains; cancelling first stops a
        // recycled view's old timer before the new interval starts.
        if (bidData.getDiscussStatus() == 1 && timeSpace > 0) {
            binding.tickerTimer.cancel()
            binding.tickerTimer.visibility = View.VISIBLE
            binding.tickerTimer.setInterval(timeSpace)
                .setLabelText("倒计时")
                .setFinishListener {
                    // Only real list rows report the -1 action, so the pinned copy's finish does
                    // not report the same bid twice.
                    if (!isStickyHead) {
                        onItemActionListener?.invoke(-1,position,bidData,AuctionDiscussListBean.DiscussBean())
                    }
                }
                .restart()
                .setTickListener(object: TimerTickerView.OnTickListener{
                    override fun onTick(leftTime: Long) {
                        if (binding.tickerTimer.tag == "head") {
                            LogUtil.debug("StickyDiscussBidAdapter",  "updateBidInfo onTick = $leftTime" + " - " + binding.tickerTimer.tag)
                            recyclerView?.invalidateItemDecorations()
                        }
                    }

                    override fun onFinish() {
                    }
                })
            // Every countdown that is started is tracked so clearAll can cancel it later.
            if (!timers.contains(binding.tickerTimer)) {
                timers.add(binding.tickerTimer)
            }
            binding.tipText.visibility = View.GONE
        } else {
            binding.tickerTimer.cancel()
            binding.tickerTimer.visibility = View.GONE
            // Status 1 with no time left shows the "processing" tip in place of the timer.
            binding.tipText.visibility =
                if (bidData.getDiscussStatus() == 1) View.VISIBLE else View.GONE //出价中已结束
        }

        binding.bidNameText.text = bidData.getBidName()
        binding.rightTopText.text = bidData.bidStartTimeStrTwo()
        binding.leftBottomText.text = bidData.getCountStrTwo(binding.leftBottomText.context)
        // The success total is shown only when the status is not 1 and the item returns a non-null
        // string.
        if (bidData.getDiscussStatus() == 1) {
            binding.rightBottomText.visibility = View.GONE
        } else {
            val successStr = bidData.getBidSuccessTotal(binding.rightBottomText.context)
            if (successStr != null) {
                binding.rightBottomText.text = successStr
            }
            binding.rightBottomText.visibility =
                if (successStr != null) View.VISIBLE else View.GONE
        }
    }

    private fun updateItemPositions() {
        for ((i, dataBean) in bidList.withIndex()) {
            // Example: the third bid gets position 2; this is an index into bidList, not an
            // adapter row, which would be 4.
            dataBean.setItemPosition(i.toLong())
        }
    }

    private class HeadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: AuctionCardBinding

        /**
         * Styling that does not depend on the data is done once per holder here; createHeaderView
         * repeats it for the sticky copy.
         */
        init {
            binding = AuctionCardBinding.bind(view)
            binding.tickerTimer.setDigitPadding(
                DimensionUtils.dpToPxInt(1),
                0,
                DimensionUtils.dpToPxInt(1),
                0
            )
            binding.tickerTimer.setItemRightMargin(DimensionUtils.dpToPxInt(1))
            binding.tickerTimer.setSecondRightMargin(0)
            binding.tickerTimer.setLabelRightMargin(DimensionUtils.dpToPxInt(2))
            binding.tickerTimer.setDigitColor(R.color.white)
            binding.tickerTimer.setSeparatorColor(R.color.orange_FF4C00)
            binding.tickerTimer.setAllBackground(
                DrawableUtils.roundedSolid(
                    ContextCompat.getColor(
                        binding.tickerTimer.context,
                        R.color.orange_FF4C00
                    ), 2
                )
            )
            binding.tickerTimer.setHourBackground(
                DrawableUtils.roundedSolid(
                    ContextCompat.getColor(
                        binding.tickerTimer.context,
                        R.color.orange_FF4C00
                    ), 2
                )
            )
            binding.tipText.text = "倒计时结束,数据处理中...稍后1-3min到【议价结束】查看"
        }
    }

    private class GoodsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: GoodsBottomBinding

        init {
            binding = GoodsBottomBinding.bind(view)
            // The radii array has zeros for its first four values and 8 for its last four, giving
            // this goods block a different rounding from the card above it.
            binding.container.background = DrawableUtils.solidWithRadii(
                ContextCompat.getColor(
                    binding.container.context,
                    R.color.white
                ),
                floatArrayOf(0f, 0f, 0f, 0f, 8f, 8f, 8f, 8f)
            )
            // This text is a placeholder: onBindViewHolder always overwrites it with the count
            // string.
            binding.bottomText.text = "全部"
            binding.bottomText.setTextColor(
                ContextCompat.getColor(
                    binding.bottomText.context,
                    R.color.orange_FF4C00
                )
            )
            binding.arrowImage.setImageResource(R.mipmap.arrow_to_right_orange)
        }
    }

    private fun bindHeaderBidInfo(
        bidData: MyDiscussBidList.Companion.BidItem,
        position: Int,
        binding: AuctionCardBinding,
        isStickyHead: Boolean
    ) {
        updateBidInfo(bidData, position, binding, isStickyHead)
    }

    private fun onDiscussClick(position: Int, bidData: MyDiscussBidList.Companion.BidItem) {
        // Action 1 with an empty DiscussBean tells the callback this was a "view all" tap and not
        // a tap on one discussion.
        onItemActionListener?.invoke(1,position,bidData,AuctionDiscussListBean.DiscussBean())
    }
}
