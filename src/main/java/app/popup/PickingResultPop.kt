/*
 * Shows a full-screen popup with the picking result as order rows in a RecyclerView, and reports
 * the user's choice through one Int callback. initView inflates the layout, looks up the views,
 * fills the adapter with the rows from createBarcodeItems and wires the clicks. bindOrderData then
 * rewrites rows 0 to 3, so it only works after initView has set the adapter. shouPop switches the
 * activity's status bar mode on, and the dismiss listener switches it back off.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SellerOrderAdapter
import app.util2.DrawableUtils
import app.util2.TranslateAnimUtils
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity

/**
 * 拣货结果弹窗类
 * 用于显示拣货结果信息，提供返回和继续拣货的操作选项
 */
class PickingResultPop(context: Context) : FullScreenPop(context) {
    private lateinit var mainLayout: ConstraintLayout
    private lateinit var innerLayout: ConstraintLayout
    private lateinit var tipText: TextView
    private lateinit var contentRecycler: RecyclerView
    private lateinit var cancelButton: TextView
    private lateinit var confirmButton: TextView

    /**
     * Gets 1 when the back button is tapped and 2 for continue picking; while it is null, button
     * taps do nothing.
     */
    private var resultCallback: ((Int) -> Unit)? = null

    init {
        // Undoes the setStatusBarVisible(true) call in shouPop whenever the popup closes.
        setPopDismissListener { setStatusBarVisible(false) }
        setFocusable(false)
    }

    companion object {}

    override fun initView(): View {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.pop_window_picking_result, null, false)
        bindViews(view)
        setupViews()
        bindListeners()
        return view
    }
    /**
     * 绑定视图控件
     */
    private fun bindViews(view: View) {
        // The !! makes a missing id in pop_window_picking_result throw here, during initView,
        // rather than later on first use of the lateinit field.
        mainLayout = view.findViewById<ConstraintLayout>(R.id.main_layout)!!
        innerLayout = view.findViewById<ConstraintLayout>(R.id.inner_layout)!!
        tipText = view.findViewById<TextView>(R.id.result_tip)!!
        contentRecycler = view.findViewById<RecyclerView>(R.id.content_recycler)!!
        cancelButton = view.findViewById<TextView>(R.id.cancel_button)!!
        confirmButton = view.findViewById<TextView>(R.id.confirm_button)!!
    }
    /**
     * 设置视图初始状态
     */
    private fun setupViews() {
        cancelButton.text = "返回"
        confirmButton.text = "继续拣货"
        
        // 设置内容背景
        innerLayout.background = DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.white), 16)
        
        // 设置提示文本
        tipText.text = "拣货完成"
        
        // 设置RecyclerView
        contentRecycler.layoutManager = LinearLayoutManager(mContext)
        // The adapter starts with the default rows; bindOrderData later overwrites their content
        // by index.
        val adapter = SellerOrderAdapter()
        adapter.setData(adapter.createBarcodeItems())
        contentRecycler.adapter = adapter
    }
    /**
     * 设置状态栏显示/隐藏
     */
    private fun setStatusBarVisible(visible: Boolean) {
        // The cast fails if the popup was built from a context that is not a BaseStatusActivity;
        // the exception is only printed and the status bar stays as it was.
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(visible)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 绑定订单数据到RecyclerView中
     */
    fun bindOrderData(
        orderNo: String,
        goodsNo: String,
        imei: String,
        bagCode: String,
        owed: Int?
    ): PickingResultPop {
        // Indices 0 to 3 take the order number, goods number, IMEI and bag code in that order; any
        // exception is printed and returned over, so updates made before it stay applied.
        try {
            (contentRecycler.adapter as SellerOrderAdapter).updateContent(0, orderNo)
            (contentRecycler.adapter as SellerOrderAdapter).updateContent(1, goodsNo)
            (contentRecycler.adapter as SellerOrderAdapter).updateContent(2, imei)
            (contentRecycler.adapter as SellerOrderAdapter).updateContent(3, bagCode)
            
            // Only owed == 1 keeps row 3 titled as the sealed-bag barcode; null or any other value
            // clears both title and content, so owed = 0 wipes the bagCode set just above.
            if (owed == 1) {
                (contentRecycler.adapter as SellerOrderAdapter).updateTitle(3, "密封袋条码")
            } else {
                (contentRecycler.adapter as SellerOrderAdapter).updateTitle(3, "")
                (contentRecycler.adapter as SellerOrderAdapter).updateContent(3, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning this lets a caller chain setResultCallback or shouPop straight after binding.
        return this
    }
    /**
     * 绑定事件监听器
     */
    private fun bindListeners() {
        // These empty listeners consume taps on the backdrop and the content panel so they do not
        // fall through to views behind the popup.
        mainLayout.setOnClickListener {
        }

        // 内容区域点击事件
        innerLayout.setOnClickListener {
        }

        // 取消按钮点击事件（返回）
        cancelButton.setOnClickListener {
            resultCallback?.invoke(1)
        }

        // 确认按钮点击事件（继续拣货）
        confirmButton.setOnClickListener {
            resultCallback?.invoke(2)
        }
    }

    /**
     * 显示弹窗并执行动画
     */
    override fun shouPop(view: View) {
        super.shouPop(view)
        setStatusBarVisible(true)
        innerLayout.startAnimation(TranslateAnimUtils.createTranslate(0f, 0f, 100f, 0f, 200L))
    }

    /**
     * 设置结果回调
     * @param callback 回调函数，参数：1-返回，2-继续拣货
     */
    fun setResultCallback(callback: ((Int) -> Unit)?) {
        this.resultCallback = callback
    }
}
