/*
 * Shows a list of picture URLs as a full-screen pager inside a popup, with a title, a back button
 * and a "current/total" counter. setImages fills the pager adapter and resets it to the first
 * page. shouPop registers a page-change callback that keeps the counter in step with the visible
 * page. The dismiss listener unregisters that callback and clears the adapter's photos, so each
 * show is paired with one register and one unregister. The pager's own swiping is turned off, and
 * paging or dismissal is left to the adapter's click and scroll handling.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewpager2.widget.ViewPager2
import app.adapter.DevicePicturePagerAdapter
import app.binding.PictureScrollerBinding
import com.dh.auction.R

/**
 * Popup holding one picture adapter and one page callback for its whole life; the binding exists
 * only once initView has inflated the layout.
 */
class PictureDetailPopup(context: Context) : StatusBarPop(context) {

    companion object PopupFactory {
        fun create(context: Context): PictureDetailPopup {
            return PictureDetailPopup(context)
        }
    }

    /**
     * Clears the loaded photos and then detaches any adapter from the pager; failures are printed
     * rather than thrown.
     */
    fun releaseAdapters() {
        try {
            pictureAdapter.clearPhotos()
            binding?.idPictureScrollerPager?.adapter = ConcatAdapter()
            binding?.idPictureScrollerPager?.adapter = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val pictureAdapter: DevicePicturePagerAdapter by lazy {
        DevicePicturePagerAdapter().apply {
            fitToView = true
        }
    }
    private var binding: PictureScrollerBinding? = null

    /**
     * Recomputes the counter each time a page is selected; it is active only between shouPop and
     * dismissal.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateCounter()
        }
    }

    init {
        setFocusable(true)
        setClippingStatus()
        // Relies on initView having set binding; if it is still null, the whole layout setup and
        // the pager configuration are skipped.
        binding?.run {

            idPictureTitleText.text = "图片详情"
            idPictureScrollerPager.layoutParams?.let {
                val params = it as ConstraintLayout.LayoutParams
                params.bottomToTop = -1
                params.bottomToBottom = 0
            }
            idPictureScrollerPager.requestLayout()
            // Keeps two pages on each side built ahead of time, and blocks user swiping, so the
            // pager moves only through code.
            idPictureScrollerPager.adapter = pictureAdapter
            idPictureScrollerPager.offscreenPageLimit = 2
            idPictureScrollerPager.isUserInputEnabled = false
            try {
                // Reaches the pager's inner RecyclerView, its first child, to change its
                // over-scroll behaviour; a failed cast or lookup is printed and ignored.
                val child: View = idPictureScrollerPager.getChildAt(0)
                val rcv = child as RecyclerView
                rcv.overScrollMode = 2
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        bindListeners()
    }

    override fun initView(): View {

        val pictureBinding = PictureScrollerBinding.bind(
            LayoutInflater.from(mContext).inflate(R.layout.pop_window_device_info_picture_show, null, false)
        )
        binding = pictureBinding
        return pictureBinding.root
    }

    /**
     * Replaces the pictures, jumps back to the first page and refreshes the counter; it returns
     * the popup so calls can be chained.
     */
    fun setImages(listPicture: List<String>): PictureDetailPopup {
        this.pictureAdapter.setUrls(listPicture)
        try {
            binding?.idPictureScrollerPager?.setCurrentItem(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateCounter()
        return this@PictureDetailPopup
    }

    private fun bindListeners() {
        pictureAdapter.setClickMode(true)
            .setScrollListener { finish, degree ->
                if (finish) {
                    popDismiss()
                }
            }
        binding?.run {
            idPictureScroller.setOnClickListener {
                // 防穿透
            }
            idPicBackImage.setOnClickListener {
                popDismiss()
            }

        }
        setPopDismissListener {
            setPageCallbackEnabled(false)
            pictureAdapter.clearPhotos()
        }

    }


    /**
     * With fewer than two pictures the counter is blanked and hidden; otherwise, for example on
     * page index 1 of 3, it reads "2/3".
     */
    private fun updateCounter() {
        binding?.run {
            if (pictureAdapter.getItemCount() < 2) {
                idPictureIndexText.text = ""
                idPictureIndexText.visibility = View.INVISIBLE
            } else {
                idPictureIndexText.visibility = View.VISIBLE
                idPictureIndexText.text = "${idPictureScrollerPager.currentItem + 1}/${pictureAdapter.getItemCount()}"
            }
        }
    }

    fun setPageCallbackEnabled(enabled: Boolean) {
        try {
            binding?.run {
                if (enabled) {
                    idPictureScrollerPager.registerOnPageChangeCallback(pageChangeCallback)
                } else {
                    idPictureScrollerPager.unregisterOnPageChangeCallback(pageChangeCallback)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers the page callback only after the popup is shown, so page changes while it is
     * visible update the counter.
     */
    override fun shouPop(parent: View) {
        super.shouPop(parent)
        setPageCallbackEnabled(true)
        updateCounter()
    }
}
