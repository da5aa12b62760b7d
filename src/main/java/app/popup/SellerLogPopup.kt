/*
 * Shows a popup that lists logistics numbers in a RecyclerView backed by ExpressNoAdapter and
 * filled through updateLogs. createView inflates the layout, binds the views and sets the
 * listeners. setupWindow, run from init, then sets the title and full height, adds a dismiss
 * listener and sets up the recycler. When shown, the popup makes the host BaseStatusActivity's
 * status bar transparent and slides the inner panel in; dismissing restores the status bar.
 * Tapping the backdrop, the close icon or the confirm button dismisses it.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExpressNoAdapter
import app.util2.TranslateAnimUtils
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity

class SellerLogPopup(context: Context?) : BasePopWindow(context) {

    companion object

    private lateinit var mainLayout: ConstraintLayout
    private lateinit var innerLayout: ConstraintLayout
    private lateinit var titleText: TextView
    private lateinit var closeImage: ImageView
    private lateinit var logRecycler: RecyclerView
    private lateinit var confirmButton: TextView
    private lateinit var logAdapter: ExpressNoAdapter

    init {
        // setupWindow writes to titleText and logRecycler, so bindViews must already have run
        // through createView, or the lateinit access throws.
        setupWindow()
    }

    override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_window_seller_log, null, false)
        bindViews(view)
        bindListeners()
        return view
    }

    fun bindViews(view: View) {
        mainLayout = view.findViewById<ConstraintLayout>(R.id.id_seller_log_main_layout)!!
        innerLayout = view.findViewById<ConstraintLayout>(R.id.id_seller_log_inner_layout)!!
        titleText = view.findViewById<TextView>(R.id.id_seller_log_title_text)!!
        closeImage = view.findViewById<ImageView>(R.id.id_seller_log_close_image)!!
        logRecycler = view.findViewById<RecyclerView>(R.id.id_seller_log_recycler)!!
        confirmButton = view.findViewById<TextView>(R.id.id_seller_log_confirm_button)!!
    }

    fun bindListeners() {
        mainLayout.setOnClickListener { dismiss() }
        // Consumes taps inside the panel so they never reach mainLayout's dismiss listener.
        innerLayout.setOnClickListener { /* 消费点击事件 */ }
        closeImage.setOnClickListener { dismiss() }
        confirmButton.setOnClickListener { dismiss() }
    }

    private fun setupWindow() {
        setFocusable(true)
        setAnimationStyle(0) // 使用自定义动画
        titleText.text = "物流单号"
        // Full height lets mainLayout act as a backdrop over the whole screen, so a tap anywhere
        // outside the panel dismisses.
        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Each dismissal, by any of the three click paths or otherwise, switches the status bar
        // back through onDelayedShow.
        setOnDismissListener2 { onDelayedShow() }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        logAdapter = ExpressNoAdapter()
        logRecycler.layoutManager = LinearLayoutManager(context)
        logRecycler.adapter = logAdapter
    }

    override fun onShown() {
        changeStatusBarAlpha(true)
        playEnterAnimation()
    }

    fun playEnterAnimation() {
        val animation = TranslateAnimUtils.createTranslate(
            0f, 0f,
            600f, 0f,
            200
        )
        // Only innerLayout is animated, so the backdrop appears at once while the panel slides.
        innerLayout.startAnimation(animation)
    }

    private fun onDelayedShow() {
        changeStatusBarAlpha(false)
    }

    fun changeStatusBarAlpha(transparent: Boolean) {
        // If the host is not a BaseStatusActivity, the cast throws ClassCastException. It is
        // caught and printed, so showing and dismissing still go ahead with the status bar
        // unchanged.
        try {
            (context as BaseStatusActivity).setPopShowChangeStatusBar(transparent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新物流单号列表
     */
    fun updateLogs(logs: List<String>) {
        // Depends on setupRecyclerView having created logAdapter during init.
        logAdapter.setExpressNos(logs)
    }
}
