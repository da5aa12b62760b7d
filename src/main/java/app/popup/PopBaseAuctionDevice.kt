/*
 * Serves as the base for full-screen device-list popups that use the Animation_bottom_Sheet style.
 * initView inflates one layout, wraps it in GoodsListBinding and also looks up the same views by
 * id into nullable fields that expose the list, the refresh layout and a loading overlay. Backdrop
 * and close-icon taps dismiss the popup, while taps on the inner panel are consumed. Showing
 * switches the host activity's status bar, and setStatusBarChange is available to subclasses to
 * switch it back.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util2.DrawableUtils
import app.binding.GoodsListBinding
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.ui.order.DimensionUtils
import com.dh.auction.view.MySmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 设备列表弹窗---基类
 */
abstract class PopBaseAuctionDevice(context: Context) : BaseFullScreenPopWindow(context) {
    private var mainLayout : ConstraintLayout? = null
    private var innerLayout : ConstraintLayout? = null
    private var closeImage : ImageView? = null
    var goodsRecycler : RecyclerView? = null
    var goodsRefresh : MySmartRefreshLayout? = null
    var progressImage : ImageView? = null
    var progressLayout : ConstraintLayout? = null

    protected var binding: GoodsListBinding? = null
    /**
     * 渲染在屏幕上的页面显示
     */
    override fun initView(): View {
        // The view is inflated by layout id and then bound, so the binding and the id lookups in
        // bindViews refer to the same view tree.
        val root = LayoutInflater.from(mContext).inflate(R.layout.pop_window_base_auction_device, null, false)
        binding = GoodsListBinding.bind(root)
        bindViews(root)
        return root
    }

    private fun bindViews(view: View?) {
        view?.let { v ->
            mainLayout = v.findViewById(R.id.main_layout)
            innerLayout = v.findViewById(R.id.inner_layout)
            closeImage = v.findViewById(R.id.close_image)
            goodsRecycler = v.findViewById(R.id.goods_recycler)
            goodsRefresh = v.findViewById(R.id.goods_refresh)
            progressLayout = v.findViewById(R.id.progress_layout)
            progressImage = v.findViewById(R.id.id_for_image_progress)
            // The refresh layout starts with no more data, so load-more stays off until it is
            // changed elsewhere.
            goodsRefresh?.setNoMoreData(true)
            //Bind actions
            mainLayout?.let { bindMainLayout(it) }
            innerLayout?.let { bindInnerLayout(it ) }
            closeImage?.let { bindCloseImage(it) }
            progressImage?.let {
                // The progress icon spins from the start; it is shown or hidden only through the
                // visibility of progressLayout.
                val animation = AnimationUtils.loadAnimation(it.context, R.anim.unfinish_rotate)
                it.startAnimation(animation)
            }
            progressLayout?.let { layout ->
                layout.setBackgroundResource(R.color.transparent)
            }
            // The overlay starts hidden; because showProgress posts to the main thread, the change
            // lands after this call returns.
            showProgress(false)
        }
        binding?.headBar?.let { col ->
            col.apply {
                containerLayout.setPadding(0,0,0,0)
                // Restyles the header bar for this popup: a rounded gray panel, padding moved from
                // the container onto the card, and an orange countdown timer.
                containerLayout.background = DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.gray_F5F6F8),16)
                cardLayout.setPadding(DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(32), DimensionUtils.dpToPxInt(12),DimensionUtils.dpToPxInt(10))
                tickerTimer.apply {
                    this.setDigitPadding(DimensionUtils.dpToPxInt(1),0, DimensionUtils.dpToPxInt(1), 0)
                    this.setItemRightMargin(DimensionUtils.dpToPxInt(1))
                    this.setSecondRightMargin(0)
                    this.setLabelRightMargin(DimensionUtils.dpToPxInt(2))
                    this.setDigitColor(R.color.white)
                    this.setSeparatorColor(R.color.orange_FF4C00)
                    setHourBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this.context, R.color.orange_FF4C00), 2))
                    setAllBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this.context, R.color.orange_FF4C00), 2))
                }
                tipText.text = "倒计时结束,数据处理中...稍后1-3min到【议价结束】查看"
            }
        }
    }

    /////////////////////////////////////事件点击/////////////////////////////////////////////////////////////
    /**
     * 主部分点击
     */
    private fun bindMainLayout(constraintLayout: ConstraintLayout) {
        constraintLayout.setOnClickListener {
            popDismiss()
        }
    }

    /**
     * 内部点击事件
     */
    private fun bindInnerLayout(constraintLayout: ConstraintLayout) {
        constraintLayout.setOnClickListener {
            //不做处理，防止穿透
        }
    }

    /**
     * 点击事件
     */
    private fun bindCloseImage(imageView: ImageView) {
        imageView.setOnClickListener {
            popDismiss()
        }
    }

    /**
     * Changes the status bar according to the popup's visibility
     */
    protected fun setStatusBarChange(isChange : Boolean) {
        // A context that is not a BaseStatusActivity makes the cast throw; the exception is caught
        // and ignored, so nothing changes.
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(isChange)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun shouPop(parentView: View) {
        super.shouPop(parentView)
        setStatusBarChange(true)
    }

    fun showProgress(isShow: Boolean){
        // Each call starts a new main-thread coroutine, so it may be called from any thread;
        // whichever call runs last decides the visibility.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (isShow) {
                    progressLayout?.apply {
                        visibility = View.VISIBLE
                    }
                } else {
                    progressLayout?.apply {
                        visibility = View.GONE
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    init {
        setFocusable(true)
        setAnimationStyle(R.style.Animation_bottom_Sheet)
    }

    companion object
}
