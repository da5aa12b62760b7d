/*
 * Shows one numbered tab per ConvenientData in dataList and keeps a single selectedPosition. A
 * tap, selectIfValid or setItems moves the selection through notifySelected, which stores the
 * index and reports it to the listener set by setSelectListener. After a tap the whole list is
 * rebound, so every tab redraws its selected or plain look. Tab widths are spread from the width
 * given to setItemWidth, with the selected tab widened and the others narrowed; until that width
 * is set, tabs wrap their content.
 */
package app.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import app.binding.CheckItemBinding
import app.util2.DimenUtils
import app.util2.DrawableUtils
import com.dh.auction.bean.PriceDetail
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.min

/**
 * 组合机型Adapter
 */
class BundleDeviceCheckAdapter :
    RecyclerView.Adapter<BundleDeviceCheckAdapter.Companion.BundleCheckViewHolder>() {


    /**
     * Index of the highlighted tab; starts at 0 and is reset to 0 by setItems without any bounds
     * check.
     */
    private var selectedPosition = 0
    private val dataList: ArrayList<PriceDetail.DataBean.ConvenientData> = ArrayList()
    /**
     * Total width to share among the tabs; 0 or less means no width is known yet, so tabs use
     * WRAP_CONTENT.
     */
    private var itemWidth = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleCheckViewHolder {
        val checkView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_bundle_device_check, parent, false)
        return BundleCheckViewHolder(checkView)
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: BundleCheckViewHolder, position: Int) {
        holder.binding.let {
            it.name.text = "商品" + (position + 1)
            // At most five tabs share itemWidth. Example with itemWidth 1000, three tabs and 30dp
            // equal to 90px: the selected tab gets 333 + 90 = 423 and each other tab gets 333 - 90
            // / 2 = 288, so the extra width is taken back from the others (423 + 288 + 288 = 999).
            it.containerLayout.layoutParams.width = when  {
                itemWidth <= 0 -> ViewGroup.LayoutParams.WRAP_CONTENT
                selectedPosition == position -> itemWidth / min(5, itemCount) + DimenUtils.dpToPx(30f).toInt()
                else -> itemWidth / min(5, itemCount) - DimenUtils.dpToPx(30f).toInt() / min(5, itemCount - 1)
            }

            // The selected tab shows the check view, bold black text and an end-specific image:
            // left for the first tab, right for the last, middle otherwise; the first case wins
            // when a tab is both first and last.
            it.containerLayout.background = when (selectedPosition) {
                position -> {
                    it.checkView.visibility = View.VISIBLE
                    it.name.setTextColor(ContextCompat.getColor(it.name.context, R.color.black))
                    it.name.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // The name's horizontal bias mirrors between the ends: 0.43 on a selected
                    // first tab and 0.57 on a selected last tab, and the reverse for unselected
                    // tabs below.
                    when (position) {
                        0 -> {
                            val lParams = it.name.layoutParams
                            (lParams as ConstraintLayout.LayoutParams).horizontalBias = 0.43f
                            AppCompatResources.getDrawable(it.containerLayout.context, R.mipmap.bundle_device_checked_left)
                        }

                        itemCount - 1 -> {
                            val lParams = it.name.layoutParams
                            (lParams as ConstraintLayout.LayoutParams).horizontalBias = 0.57f
                            AppCompatResources.getDrawable(it.containerLayout.context, R.mipmap.bundle_device_checked_right)
                        }

                        else -> {
                            val lParams = it.name.layoutParams
                            (lParams as ConstraintLayout.LayoutParams).horizontalBias = 0.5f
                            AppCompatResources.getDrawable(it.containerLayout.context, R.mipmap.bundle_device_checked_middle)
                        }
                    }
                }

                else -> {
                    it.checkView.visibility = View.INVISIBLE
                    it.name.setTextColor(ContextCompat.getColor(it.name.context, R.color.text_color_gray_666666))
                    it.name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    val lParams = it.name.layoutParams
                    val offset = when (position) {
                        0 -> 0.57f
                        itemCount - 1 -> 0.43f
                        else -> 0.5f
                    }
                    (lParams as ConstraintLayout.LayoutParams).horizontalBias = offset
                    // Unselected tabs get a transparent rounded background, so only the selected
                    // tab's image shows.
                    DrawableUtils.roundedSolid(ContextCompat.getColor(it.containerLayout.context, R.color.transparent), 1)
                }
            }

            // The captured position stays correct because every change made through selectPosition
            // rebinds all tabs with notifyDataSetChanged.
            it.containerLayout.setOnClickListener { _ ->
                selectPosition(position)
            }
        }
    }

    /**
     * Ignores taps on the tab that is already selected, so the listener fires only on a real
     * change.
     */
    fun selectPosition(position: Int) {
        if (position == selectedPosition) return

        notifySelected(position)
        notifyDataSetChanged()
    }

    /**
     * Sets the selection and always calls the listener with code 1, the index and its item. When
     * the index is past the end of dataList, for example after setItems with an empty list, a new
     * empty ConvenientData is passed instead.
     */
    fun notifySelected(position: Int) {
        selectedPosition = position
        mCallback?.invoke(1, selectedPosition, when {
            dataList.size > selectedPosition -> dataList[selectedPosition]
            else -> PriceDetail.DataBean.ConvenientData()
        }
        )
    }

    /**
     * Indexes at or past itemCount are ignored; negative ones are not checked.
     */
    fun selectIfValid(position: Int) {
        if (position >= itemCount) return

        selectPosition(position)
    }

    /**
     * Returns the adapter's own list, so changes made by the caller reach the adapter without any
     * notify call.
     */
    fun getSuitList(): ArrayList<PriceDetail.DataBean.ConvenientData> = dataList

    /**
     * Copies the given rows in (null leaves the list empty) and rebinds. It then forces the
     * selection back to 0 and reports it even if tab 0 was already selected, because
     * notifySelected skips the equality check in selectPosition.
     */
    fun setItems(data: ArrayList<PriceDetail.DataBean.ConvenientData>?) {
        dataList.let {
            it.clear()
            data?.let { list -> it.addAll(list) }
        }
        notifyDataSetChanged()
        notifySelected(0)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Selection listener; its first argument is always 1 here, followed by the index and the item.
     */
    private var mCallback: ((Int, Int, PriceDetail.DataBean.ConvenientData) -> Unit)? = null

    companion object {
        class BundleCheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = CheckItemBinding.bind(itemView)
        }
    }

    /**
     * Setting the width rebinds every tab so the width formula in onBindViewHolder takes effect.
     */
    fun setItemWidth(width: Int) {
        itemWidth = width
        notifyDataSetChanged()
    }

    fun setSelectListener(callback: ((Int, Int, PriceDetail.DataBean.ConvenientData) -> Unit)?) {
        mCallback = callback
    }

}
