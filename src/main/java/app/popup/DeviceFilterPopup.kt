/*
 * A full-screen bottom-sheet popup for choosing a category and model, whose subclasses decide what
 * the clear and confirm buttons do through onTypeSelected. The view binding is created in
 * initView, then setupViews styles it and wires its click listeners. Showing the popup tells the
 * host activity to change the status bar, and dismissing tells it to restore it. Each show also
 * fits the list area to the scroll view's height and starts with the list collapsed.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.binding.BrandModelPopupBinding

abstract class DeviceFilterPopup(context: Context) : FullScreenPop(context) {

    lateinit var binding: BrandModelPopupBinding

    companion object {
        private const val TAG = "DeviceFilterBasePopWindow"
    }

    init {
        // setupViews reads binding, so this works only if initView has already run during
        // superclass construction; otherwise the lateinit access throws.
        setupViews()
    }

    override fun initView(): View {
        binding = BrandModelPopupBinding.inflate(LayoutInflater.from(mContext), null, false)
        return binding.root
    }

    /**
     * 初始化弹窗样式、点击监听及状态栏状态
     */
    fun setupViews() {

        // 1. 基础样式配置
        setFocusable(true)
        setAnimationStyle(R.style.Animation_bottom_Sheet)

        // 2. 状态栏处理：弹窗关闭后恢复原始状态
        setPopDismissListener {
            setStatusBarChangeEnabled(false)
        }

        // 3. UI 元素静态样式设置
        binding.innerLayout.background = DrawableUtils.leftRoundedSolid(
            ContextCompat.getColor(mContext, R.color.gray_FFEEEFF2),
            16
        )
        binding.cancelButton.background = DrawableUtils.strokedRounded(
            ContextCompat.getColor(mContext, R.color.white_cccccc),
            50,
            1.0f
        )
        binding.titleText.text = "品类机型"
        binding.cancelButton.text = "清除所选"
        binding.confirmButton.text = "确认"

        // 4. 交互事件监听
        binding.rootLayout.setOnClickListener {
            popDismiss()
        }
        binding.innerLayout.setOnClickListener {
            // 拦截事件，防止内容区域误触关闭
        }
        binding.closeImage.setOnClickListener { popDismiss() }

        binding.cancelButton.setOnClickListener {
            // Subclasses get 1 for clearing the selection and 2 for confirming it, and the list
            // collapses after either.
            onTypeSelected(1)
            setListExpanded(false)
        }
        binding.confirmButton.setOnClickListener {
            onTypeSelected(2)
            setListExpanded(false)
        }
        binding.moreImage.setOnClickListener { toggleList() }
        binding.serialInnerLayout.setOnClickListener { toggleList() }
    }

    abstract fun onTypeSelected(type: Int)

    override fun shouPop(view: View?) {
        super.shouPop(view)
        setStatusBarChangeEnabled(true)
        // 延迟调整滚动容器的高度，确保布局已完成测量
        postAdjustScrollHeight()
        // Each show starts collapsed, whatever state the list was left in.
        setListExpanded(false)
    }

    /**
     * 延迟将内部布局的最小高度设为 ScrollView 的高度
     * 使用 View.post 确保在主线程队列中 View 已完成布局测量
     */
    fun postAdjustScrollHeight() {
        try {
            binding.scrollView.post {
                binding.serialInnerLayout.minHeight = binding.scrollView.height
                LogUtil.debug(TAG, "binding.scrollView.height = ${binding.scrollView.height}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun toggleList() {
        // INVISIBLE counts as collapsed, so a tap from that state expands the list.
        if (binding.scrollView.visibility == View.VISIBLE) {
            setListExpanded(false)
        } else {
            setListExpanded(true)
        }
    }

    fun setListExpanded(expanded: Boolean) {
        if (expanded) {
            binding.scrollView.visibility = View.VISIBLE
            binding.moreImage.setImageResource(R.mipmap.arrow_up_red)
        } else {
            // INVISIBLE rather than GONE keeps the scroll view in the layout, so
            // postAdjustScrollHeight still reads a measured height while the list is collapsed.
            binding.scrollView.visibility = View.INVISIBLE
            binding.moreImage.setImageResource(R.mipmap.arrow_down_gray)
        }
    }

    /**
     * 通知宿主 Activity 弹窗显示状态变化，以调整状态栏
     */
    fun setStatusBarChangeEnabled(enabled: Boolean) {
        try {
            // If the context is not a BaseStatusActivity, the cast throws and the exception is
            // only printed, so the popup still works without any status bar change.
            val activity = mContext as BaseStatusActivity
            activity.setPopShowChangeStatusBar(enabled)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setBottomBarVisible(visible: Boolean) {
        // GONE drops the bottom bar's space from the layout entirely.
        binding.bottomLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
