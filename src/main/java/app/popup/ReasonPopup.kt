/*
 * Shows a full-screen popup listing after-sales reason categories through a lazily created
 * ReasonCategoryAdapter. setReasons fills the adapter, then recomputes the empty-state layout and
 * the timeout tip from the adapter's items. Showing the popup switches the status bar; dismissing
 * switches it back.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ReasonCategoryAdapter
import app.binding.ErrorPopBinding
import app.util2.DrawableUtils
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.ReasonFirstCategory

class ReasonPopup(context: Context) : BaseFullScreenPopWindow(context) {

    private lateinit var binding:ErrorPopBinding
    val adapter by lazy { ReasonCategoryAdapter() }

    var onReasonSelected: ((Int) -> Unit)? = null

    /**
     * Both updates read the adapter's current items, so they must run after setData.
     */
    fun setReasons(reasons: ArrayList<ReasonFirstCategory>) {
        adapter.setData(reasons)
        updateEmptyView()
        updateTimeoutTip()
    }

    /**
     * Every statement here reads binding, so it relies on initView having assigned it first.
     */
    init {
        setFocusable(true)
        binding.titleTv.text = "请选择售后原因"
        binding.errorIm.setImageResource(R.mipmap.pay_result_error)
        binding.refreshBt.text = "刷新"
        binding.resultContent.text = "加载异常~"
        binding.innerLt.background = DrawableUtils.roundedSolid(Color.WHITE, 16)


        // 设置分类级别的RecyclerView
        binding.reasonRv.layoutManager = LinearLayoutManager(context)
        binding.reasonRv.adapter = adapter

        setPopDismissListener {
            changeStatusBar(false)
        }

        initListeners()
    }


    override fun initView(): View{
        val inflater = LayoutInflater.from(mContext)

        binding =  ErrorPopBinding.bind(inflater.inflate(R.layout.pop_ams_reson, null,false))

        return binding.root
    }



    /**
     * 修改状态栏,弹窗展示和关闭时调用
     */
    private fun changeStatusBar(isShow: Boolean) {
        // If the context is not a BaseStatusActivity, the cast throws and the exception is
        // swallowed, so the popup still opens and closes without a status-bar change.
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(isShow)
        } catch (e: Exception) {
            e.toString()
        }
    }

    private fun initListeners() {
        binding.closeIm.setOnClickListener {  popDismiss()  }
        // Tapping the area outside the content dismisses the popup, and the dismiss listener then
        // restores the status bar.
        binding.rootLayout.setOnClickListener {  popDismiss()  }
        // 拦截内容区域点击，避免关闭弹窗
        binding.innerLt.setOnClickListener {

        }
        // 刷新按钮点击监听
        binding.refreshBt.setOnClickListener {
            // Passes the fixed value 1 to onReasonSelected, and does nothing when no callback is
            // set.
            onReasonSelected?.invoke(1)
        }
    }

    override fun shouPop(view: View?) {
        super.shouPop(view)
        binding.innerLt.animation =
            AnimationUtils.loadAnimation(mContext, R.anim.bottom_in)

        changeStatusBar(true)
    }



    /**
     * 更新超时提示显示状态
     */
    private fun updateTimeoutTip() {
        val dataList = this.adapter.getDataList()
        // all() is true on an empty list, so the isNotEmpty guard keeps the tip hidden with no
        // reasons; types [2, 2] show it, [2, 1] hide it.
        val allTimeOut = dataList.isNotEmpty() && dataList.all { it.type == 2 }

        binding.tipDividerLine.visibility = if (allTimeOut) View.VISIBLE else View.GONE
        binding.tipTv.apply {
            if (allTimeOut) {
                text = "提示：当前已超过有理由售后时效，仅支持申请无理由售后"
            }
            visibility = if (allTimeOut) View.VISIBLE else View.GONE
        }
    }

    /**
     * 更新空视图显示状态
     */
    private fun updateEmptyView() {
        // Zero items show the error layout with its refresh button, and any item hides it.
        binding.errorLt.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    companion object
}
