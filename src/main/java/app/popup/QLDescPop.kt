/*
 * Shows a bottom-in popup with a description list for a category, fineness code and evaluation
 * level, with a loading view and an empty or error tip that offers a retry. getDataList stores its
 * arguments, builds a query string and calls RequestOtherUtil.getQLDesc in a coroutine on the main
 * dispatcher. It passes the result to onDataLoaded only while the popup is showing. The retry
 * button runs getDataList again with the stored arguments. shouPop changes the status bar, and the
 * dismiss listener set in init restores it.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ExampleDescAdapter
import app.binding.DescPageBinding
import app.net.NetworkUtils2
import app.util2.DrawableUtils
import com.dh.auction.R
import com.dh.auction.bean.DescBean
import com.dh.auction.bean.QLDesc
import com.dh.auction.retrofit.RequestOtherUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URLEncoder

class QLDescPop(context: Context) : StatusBarPop(context) {
    private lateinit var binding: DescPageBinding
    private val adapter = ExampleDescAdapter()
    private var confirmCallback: (() -> Unit)? = null

    // 缓存数据请求参数
    private var categoryName: String? = null
    private var categoryId: Long? = null
    private var finenessCode: Int? = null
    private var evaluationLevel: String? = null

    init {
        setFocusable(true)
        binding.innerLayout.background = DrawableUtils.leftRoundedSolid(Color.WHITE, 16)
        binding.descRecycler.layoutManager = LinearLayoutManager(context)
        binding.descRecycler.adapter = adapter
        // Pairs with changeStatusBar(true) in shouPop, so every way of dismissing restores the
        // status bar.
        setPopDismissListener { changeStatusBar(false) }
        bindClickListeners()
    }

    companion object {
        fun create(context: Context): QLDescPop {
            val popWin = QLDescPop(context)
            return popWin
        }
    }

    override fun initView(): View {
        val inflater = LayoutInflater.from(mContext)
        binding = DescPageBinding.bind(inflater.inflate(R.layout.pop_ql_desc, null, false))
        return binding.rootLayout
    }

    fun getDataList(
        categoryName: String?,
        categoryId: Long?,
        finenessCode: Int?,
        evaluationLevel: String?
    ) {
        this.categoryName = categoryName
        this.categoryId = categoryId
        this.finenessCode = finenessCode
        this.evaluationLevel = evaluationLevel
        setLoadingVisible(true)
        // A new scope is created on each call and nothing here cancels it; the isShowing check
        // below drops a result that arrives after dismissal.
        CoroutineScope(Dispatchers.Main).launch {
            // Example: categoryId 5, finenessCode null and evaluationLevel "A B" give
            // categoryId=5&evaluationLevel=A+B; a null categoryId is written as the text null.
            var getParam = "categoryId=$categoryId"
            if (finenessCode!=null){
                getParam += "&finenessCode=$finenessCode"
            }
            if (!evaluationLevel.isNullOrEmpty()){
                getParam += "&evaluationLevel=${URLEncoder.encode(evaluationLevel, "UTF-8")}"
            }
            val bean = RequestOtherUtil.getQLDesc(getParam)
            if (isShowing) {
                onDataLoaded(bean)
            }
        }
    }

    /**
     * With an empty list and a network, the tip shows the server message if there is one,
     * otherwise a no-content text on success or a busy text on failure, with retry unless the call
     * succeeded; a null result counts as a failure. Without a network, a network-error title with
     * retry is shown.
     */
    fun onDataLoaded(result: QLDesc?) {
        updateItems(result?.data?.items)
        setLoadingVisible(false)
        if (adapter.getItemCount() == 0) {
            if (NetworkUtils2.isNetworkAvailable(mContext)) {
                showTipState(
                    true,
                    "",
                    result?.message ?: if (result?.isSuccess == true) "很抱歉，暂无内容" else "系统繁忙，请稍后重试~",
                    result?.isSuccess != true
                )
            } else {
                showTipState(true, "网络异常，请检查网络连接", "", true)
            }
        } else {
            showTipState(false, "", "", false)
        }
    }

    /**
     * 绑定点击监听器
     */
    private fun bindClickListeners() {
        binding.closeImage.setOnClickListener {
            popDismiss()
        }

        // A tap on the outer container dismisses, which is why innerLayout below consumes its own
        // taps.
        binding.rootContainer.setOnClickListener {
            popDismiss()
        }

        binding.innerLayout.setOnClickListener {
            // 拦截点击事件，防止穿透
        }
        // Calls the caller's callback but leaves the popup open.
        binding.learnMoreLayout.setOnClickListener {
            confirmCallback?.invoke()
        }
        // Retry repeats the request with the stored parameters and shows the loading view again.
        binding.defaultView.bt.setOnClickListener {
            getDataList(categoryName, categoryId, finenessCode, evaluationLevel)
        }
    }

    override fun shouPop(view: View) {
        super.shouPop(view)
        binding.innerLayout.animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_in)
        changeStatusBar(true)
    }

    fun showTipState(show: Boolean, title: String, content: String, retryShow: Boolean) {
        binding.defaultView.visibility = if (show) View.VISIBLE else View.GONE
        binding.defaultView.bt.visibility = if (retryShow) View.VISIBLE else View.GONE
        binding.defaultView.tip.text = title
        binding.defaultView.content.text = content
    }

    fun setLoadingVisible(show: Boolean) {
        // Before the popup is showing, the loading view is left as it is, so calling getDataList
        // before shouPop shows no loading view.
        if (!isShowing) return
        binding.loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateItems(items: ArrayList<DescBean>?) {
        // onDataLoaded reads adapter.getItemCount right after this call to choose between the list
        // and the tip.
        adapter.setItems(items)
    }

    fun setConfirmCallback(confirmCallback: (() -> Unit)?) {
        this.confirmCallback = confirmCallback
    }
}
