/*
 * Shows a horizontal row of selectable text tabs in a RecyclerView, with one selected position
 * highlighted in orange and optionally in bold. attachRecyclerView must run before any scrolling
 * works, because every scroll helper first checks that the RecyclerView is initialised, visible
 * and still uses this adapter. A tap goes through selectItem, which updates selectedPosition,
 * notifies both the listener and the lambda callback, scrolls a neighbour into view and rebinds
 * every row. setSelectedPosition does the same from code but reports the change as not manual. The
 * appendCountToStatus family rewrites a label in place so that it carries an order count.
 */
package app.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.DrawableUtils
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.TextUtil
import com.dh.auction.R
import com.dh.auction.ui.order.DimensionUtils

class BidSelectAdapter : RecyclerView.Adapter<BidSelectAdapter.Companion.ItemHolder>() {

    /**
     * Tab labels as shown; appendCountToStatus may rewrite entries, so they can differ from what
     * setItems supplied.
     */
    private val items =ArrayList<String>()
    /**
     * Index of the highlighted tab; starts at 0 and is changed only by selectItem and
     * setSelectedPosition, the latter rejecting indexes outside items.
     */
    private var selectedPosition =0
    /**
     * Set only by attachRecyclerView; until then all scroll calls are skipped through the
     * isInitialized checks.
     */
    private lateinit var mRecyclerView : RecyclerView
    private var listener: OnPayStatusChangedListener? =null

    /**
     * Holds a color resource ID, not a color value; it is resolved with ContextCompat.getColor at
     * bind time, so setNormalBackgroundColor must also be given a resource ID.
     */
    private var itemNormalBackgroundColor = R.color.gray_F5F6F8

    /**
     * Also a color resource ID, resolved at bind time like the background.
     */
    private var textColorNormal = R.color.text_color_gray_666666

    //是否选中顶部文本加粗
    private var boldSelected : Boolean =false

     /**
     *  the value of the first param is the selected position
     *  and the value of the second param is whether it was selected manually
     * */
    private var payStatusCallback : ((position:Int, isManuelSelected:Boolean) ->Unit)? = null

    /**
     * Left margin in dp for the text; the default -1, or any value of 0 or less, leaves the
     * layout's own margin untouched.
     */
    private var itemLeftMargin = -1

    companion object{

        /*获取卖家分类*/
        fun getSellerTypes():List<String>{
            // Each helper builds a new list on every call, so callers may modify the result.
            var list =ArrayList<String>()
            list.add("全部")
            list.add("联营")
            list.add("直营")
            return list
        }

        /*获取货运状态*/
        fun getShippingStatuses():List<String>{
            var list =ArrayList<String>()
            list.add("待拣货")
            list.add("待揽收")
            return list
        }

        fun getSettlementStatuses():List<String>{
            var list=ArrayList<String>()
            list.add("全部")
            list.add("未结算")
            list.add("部分结算")
            list.add("全部结算")
            return list
        }

        /**
         * findViewById with !! throws when the holder is created if the layout lacks any of these
         * three IDs.
         */
        class ItemHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
            val mainLayout : ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.id_item_bid_select_main_layout)!!

            /*图标上的文本*/
            val iconTwoText : TextView = itemView.findViewById<TextView>(R.id.id_my_auction_bid_icon_two_text)!!

            /*普通图标不带文本,下面这个废弃掉，改用上面那个*/
            private val iconText : TextView = itemView.findViewById<TextView>(R.id.id_my_auction_bid_icon_text)!!

            /**
             * Only iconTwoText displays the label; the other text view is hidden once per holder.
             */
            init {
                iconText.visibility = View.GONE
                iconTwoText.visibility =View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Tapping the tab that is already selected returns early, so no callback fires and nothing
     * rebinds.
     */
    private fun selectItem(holder: ItemHolder,position: Int) {
        if (position==selectedPosition){
            return
        }
        // Assigned before notifySelectionChanged so that both callbacks read the new index.
        selectedPosition =position

        notifySelectionChanged(true)

        val view =holder.itemView

        scrollItemIntoView(view,position)
        // A full rebind is needed because both the old and the new tab change colour and weight.
        notifyDataSetChanged()
    }

    /**
     * @param view 选中的itemHolder.itemView,用来调整平滑滚动
     * @return 滚动方向，-1表示向左偏移，1表示向右偏移，0表示不偏移
     * */
    private fun getScrollDirection(view: View): Int {
        // Compares horizontal screen centres with a 100 px dead zone. Example: RecyclerView centre
        // 540 and item centre 300 gives 540 > 400, so -1; item centre 800 gives 540 < 700, so 1;
        // item centre 500 gives 0. Returns 0 when the RecyclerView isn't attached, visible and
        // bound to this adapter.
        var childDirection =0
        if (::mRecyclerView.isInitialized && mRecyclerView.visibility == View.VISIBLE && mRecyclerView.adapter == this){
            // One array is reused for both reads; childCenter is computed before the parent's
            // location overwrites it.
            var  location : IntArray = IntArray(2){0}
            view.getLocationOnScreen(location)
            var childCenter =location[0] +view.width/2
            mRecyclerView.getLocationOnScreen(location)
            val parentCenter =location[0]+mRecyclerView.width/2
            LogUtil.debug("SellerOrderStatusOneAdapter","itemMiddle = $childCenter + parentMiddle = $parentCenter")
            if (parentCenter >(childCenter+ 100)){
                childDirection =-1
            }else if (parentCenter < (childCenter -100)){
                childDirection =1
            }
        }
        return childDirection


    }

    /**
     * @param view 为选中的itemHolder.itemView,调整itemview显示的位置
     * @param position selectedPosition 为选中的的index
     * */
    private fun scrollItemIntoView(view:View, position: Int) {
        // Targets the neighbour on the side where the tapped item sits, so the next tab is exposed
        // as well. Example: position 4 lying right of centre scrolls to 5. If the neighbour would
        // be -1 or itemCount, it falls back to selectedPosition.
        var tempPosition = position
        val childDirection = getScrollDirection(view)
        if (childDirection !=0){
            tempPosition+=childDirection
        }
        if (tempPosition<0 || tempPosition >= itemCount){
            tempPosition =selectedPosition
        }
        smoothScrollTo(tempPosition)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view =LayoutInflater.from(parent.context).inflate(R.layout.item_my_auction_bid_select,parent,false)

        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.iconTwoText.text = items[position]

        // Both branches set every visual property because holders are recycled and would otherwise
        // keep the previous row's styling.
        if(selectedPosition==position){
            holder.iconTwoText.setTextColor(ContextCompat.getColor(holder.iconTwoText.context,R.color.orange_FF4C00))
            holder.iconTwoText.background = DrawableUtils.roundedSolid(ContextCompat.getColor(holder.iconTwoText.context,R.color.orange_FFFFEBE2),4)

        }else{
            holder.iconTwoText.setTextColor(ContextCompat.getColor(holder.iconTwoText.context,textColorNormal))
            holder.iconTwoText.background = DrawableUtils.roundedSolid(ContextCompat.getColor(holder.iconTwoText.context,itemNormalBackgroundColor),4)

        }
        holder.mainLayout.setOnClickListener {
            selectItem(holder,position)
        }

        val itemParams = holder.mainLayout.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams
        val itemsCount = itemCount
        // Only the last tab gets a 15 dp right margin as trailing space; the others are reset to 0
        // for recycled holders.
        if (position>=itemsCount-1){
            itemParams.rightMargin = DimenUtils.dpToPx(15f).toInt()
        }else{
            itemParams.rightMargin =0
        }

        // Bold applies only when boldSelected is on, and it shows at the next rebind, since
        // setBoldSelected does not notify.
        if (boldSelected && selectedPosition == position) {
            holder.iconTwoText.setTypeface(null, Typeface.BOLD);
        }else{
            holder.iconTwoText.setTypeface(null, Typeface.NORMAL);
        }

        if (itemLeftMargin > 0) {
            try {
                // The cast throws if the text's parent params aren't ConstraintLayout params; the
                // exception is printed and binding continues.
                val layoutParams = holder.iconTwoText.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftMargin = DimensionUtils.dpToPxInt(itemLeftMargin)
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Selects from code and reports it to the callbacks with isManuelSelected false.
     */
    fun selectAndNotify(position: Int) {
        setSelectedPosition(position, true)
    }

    fun setBoldSelected(boldSelected: Boolean) {
        this.boldSelected = boldSelected
    }


    /**
     * Keeps any existing LinearLayoutManager whatever its orientation; a missing or other manager
     * is replaced by a horizontal one.
     */
    fun attachRecyclerView(recyclerView: RecyclerView){
        mRecyclerView = recyclerView
        if (mRecyclerView.layoutManager !is LinearLayoutManager){
            mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context,RecyclerView.HORIZONTAL,false)
        }
        mRecyclerView.adapter = this
    }

    /**
     * Returns this so that several counts can be chained.
     */
    fun markUnsettled(value: Int):BidSelectAdapter{
        appendCountToStatus(value,"未结算")
        return this
    }

    fun markPartlySettled(value: Int) : BidSelectAdapter{
        appendCountToStatus(value,"部分结算")
        return this

    }

    fun markAllSettled(value: Int):BidSelectAdapter{
        appendCountToStatus(value,"全部结算")
        return this
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * @param value 订单数量
     * @param statusStr 要追加数量的状态文本
     * */
    fun appendCountToStatus(value: Int, statusStr: String){
        // Finds the first non-blank label containing statusStr and replaces the whole label with
        // statusStr, a space and the count, so a second call overwrites the earlier count instead
        // of stacking. Example: value 3 gives "statusStr 3". For the five listed labels the count
        // is added even when it is 0; other labels get it only when value > 0. With no match,
        // nothing changes and nothing is notified.
        var tempStatus =statusStr
        val itemCount = items.size
        for (i in 0 until itemCount){
            if (TextUtil.isBlankOrNullString(items[i])){continue}
            if (items[i].contains(tempStatus)){
                if (items[i].contains("未结算") || items[i].contains("部分结算") || items[i].contains("全部结算") || items[i].contains("待拣货")||items[i].contains("待揽收")){
                    tempStatus+=" "+value
                }else if (value > 0 ){
                    tempStatus+=" "+value
                }
                items[i] = tempStatus
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * @param selectedPosition 要选中的position
     * @param notifySelectedChange 是否通知选中变化
     * */
    fun setSelectedPosition(selectedPosition: Int,notifySelectedChange:Boolean) {

        // Unlike selectItem, there is no same-position check, so callbacks fire even when the
        // index is unchanged. Out-of-range indexes are ignored silently, and the scroll goes
        // straight to the target without a neighbour offset.
        if (selectedPosition <0 || selectedPosition>=itemCount){return}
        this.selectedPosition = selectedPosition
        smoothScrollTo(selectedPosition)

        if (notifySelectedChange){
            notifySelectionChanged(false)
        }
        notifyDataSetChanged()
    }

    fun setItems(items: List<String>?) {
        // A null list empties the adapter; selectedPosition is left as it is.
        this.items.clear()
        if (items!=null){
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }

    /**
     * @param isManuelSelected 手动点击item
     * */
    private fun notifySelectionChanged(isManuelSelected: Boolean){
        // The listener is notified first and gets only the position; the lambda also learns
        // whether a tap caused the change.
        listener?.onPayStatusChanged(selectedPosition)
        payStatusCallback?.invoke(selectedPosition,isManuelSelected)
    }

    interface OnPayStatusChangedListener {
        fun onPayStatusChanged(position:Int)
    }

    fun setOnPayStatusChangedListener(onPayStatusChangedListener: OnPayStatusChangedListener){
        this.listener = onPayStatusChangedListener
    }

    /**
     * 设置选中状态变化的回调
     * */
    fun setPayStatusCallback(callback: ((position:Int, isManuelSelected:Boolean) ->Unit)?){
        this.payStatusCallback =callback
    }

    fun setNormalBackgroundColor(normalBackground :Int){
        this.itemNormalBackgroundColor = normalBackground
    }

    fun setTextColorNormal(color:Int){
        this.textColorNormal =color
    }

    private fun smoothScrollTo(selectedPosition: Int) {
        // Skipped silently when the RecyclerView is not attached, is hidden or now holds another
        // adapter.
        if (::mRecyclerView.isInitialized && mRecyclerView.visibility ==View.VISIBLE && mRecyclerView.adapter == this){
            mRecyclerView.smoothScrollToPosition(selectedPosition)
        }
    }

    fun setItemLeftMargin(leftMargin: Int) {
        this.itemLeftMargin = leftMargin
    }
}
