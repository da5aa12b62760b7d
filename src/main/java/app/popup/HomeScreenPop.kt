/*
 * Base for a filter popup with two linked lists, where selecting in the first list can fill the
 * second from the chosen item's categoryList. The expanded flag shows or hides the lists'
 * container and attaches the adapters to their RecyclerViews. refreshVisibility hides any list
 * holding one item or fewer, then updateLayoutRatio resizes the detail area to match and
 * resetScrollPositions brings each selection into view. Every view access goes through the
 * nullable binding, so all these calls do nothing while it is null.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.adapter.AuctionTypeOneAdapter
import app.adapter.AuctionTypeTwoAdapter
import app.binding.BrandFilterPopupBinding
import app.util2.DrawableUtils
import com.dh.auction.R
import com.dh.auction.bean.home.ScreenHome

abstract class HomeScreenPop(context: Context) : BasePopWindow(context) {

    val categoryAdapter: AuctionTypeOneAdapter by lazy {
        val adapter = AuctionTypeOneAdapter()
        adapter.highlighted = true
        adapter
    }
    val priceAdapter: AuctionTypeTwoAdapter by lazy {
        val auctionTypeTwoAdapter = AuctionTypeTwoAdapter()
        auctionTypeTwoAdapter.setShowBackground(false)
        auctionTypeTwoAdapter
    }

    var binding: BrandFilterPopupBinding? = null

    /**
     * Setting true shows typeLayout and attaches both adapters to their lists each time; false
     * only hides the layout and leaves the adapters attached.
     */
    var expanded: Boolean = false
        set(value) {
            field = value
            binding?.let { binding ->
                if (field) {
                    binding.typeLayout.visibility = View.VISIBLE
                    categoryAdapter.attachRecyclerView(binding.typeOneRecycler)
                    priceAdapter.bindRecyclerView(binding.typeTwoRecycler)
                } else {
                    binding.typeLayout.visibility = View.GONE
                }

            }

        }

    init {
        // Only a selection reported at position 0 loads the second list, using that item's
        // categoryList, and then recomputes visibility.
        categoryAdapter.setOnSelected { position, holder, data: ScreenHome ->
            if (position == 0) {
                priceAdapter.setData(data.categoryList)
                refreshVisibility()
            }
        }
        binding?.let { binding ->
            binding.loadingImage.startAnimation(
                AnimationUtils.loadAnimation(
                    binding.loadingImage.context,
                    R.anim.unfinish_rotate
                )
            )
            binding.loadingText.setTextColor(Color.WHITE)
            binding.loadingLayout.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(
                    binding.loadingLayout.context,
                    R.color.text_color_gray_666666_aa
                ), 16
            )
        }
    }

    /**
     * Unlike updateTipVisibility, this shows the loading layout whether or not the popup is
     * showing.
     */
    fun setTipViewVisible(visibility:Boolean){
        binding?.loadingLayout?.visibility=if(visibility) View.VISIBLE  else View.GONE
    }

    fun updateLayoutRatio(){
        // 调整布局比例：根据列表可见性动态调整
        try {
            // Reads the lists' current visibility, so it must run after refreshVisibility has set
            // it; if the layout params are not ConstraintLayout ones, the cast fails and is caught
            // and logged.
            binding?.let { binding ->
                val constraintLayout = binding.brandDoubleListLayout
                val updateLp = constraintLayout.layoutParams as ConstraintLayout.LayoutParams
                if (binding.typeOneRecycler.visibility == View.GONE && binding.typeTwoRecycler.visibility == View.GONE) {
                    // 两列都不显示，品类详情占 70%
                    updateLp.matchConstraintPercentWidth = 0.7f
                } else if (binding.typeOneRecycler.visibility != View.GONE && binding.typeTwoRecycler.visibility != View.GONE) {
                    // 两列都显示，品类详情占 55%
                    updateLp.matchConstraintPercentWidth = 0.55f
                } else {
                    // 一列显示，品类详情占 60%
                    updateLp.matchConstraintPercentWidth = 0.6f
                }
            }


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据列表数据动态调整布局和滚动状态
     */
    fun refreshVisibility() {
        // A list with 0 or 1 items is hidden; e.g. a single-item second list leaves only the first
        // visible, and updateLayoutRatio then picks 0.6.
        binding?.let { binding ->
            binding.typeOneRecycler.visibility =
                if (categoryAdapter.itemCount <= 1) View.GONE else View.VISIBLE

            binding.typeTwoRecycler.visibility =
                if (priceAdapter.itemCount <= 1) View.GONE else View.VISIBLE
        }

        // Order matters: the ratio depends on the visibility just set.
        updateLayoutRatio()
        resetScrollPositions()
    }

    /**
     * 重置滚动位置，确保选中项可见
     */
    fun resetScrollPositions() {
        binding?.let { binding ->
            try {
                // 滚动到一级品类选中项
                binding.typeOneRecycler.scrollToPosition(categoryAdapter.selectedPosition)
                // 滚动到二级品类选中项
                binding.typeTwoRecycler.scrollToPosition(priceAdapter.selectedPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Shows the loading layout only when requested and the popup is showing; otherwise it is
     * hidden.
     */
    fun updateTipVisibility(visibility: Boolean) {
        binding?.loadingLayout?.visibility =
            if (
                visibility && isShowing()

            ) View.VISIBLE else View.GONE
    }
}
