/*
 * Shows the user's invoice titles in a paged list, filtered by a company/personal tab and a row of
 * status chips, and lets the user open a title's detail or add a new one. Every load goes through
 * loadDataList. It shows the blocking overlay, requests a page built from the current tab and
 * status, and passes the result to handleDataList. That method replaces or extends titleAdapter,
 * sets the load-more and footer state, and then picks the empty-state view. Adding a title first
 * asks the server how many additions remain.
 */
package com.dh.auction.ui.personalcenter.invoice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.InvoiceTitleData
import com.dh.auction.retrofit.RequestOtherUtil
import com.google.gson.Gson
import app.adapter.BidSelectAdapter
import app.adapter.BottomAdapter
import app.binding.InvoiceTitleManagerBinding
import dialog.TipDialog
import app.net.NetworkUtils2
import app.util2.DrawableUtils
import app.util2.JumpUtils
import app.util2.LogUtil
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CancelAdapt
import org.json.JSONObject
import kotlin.math.max

import app.util2.ToastUtils
import app.adapter.InvoiceTitleAdapter
/**
 * Implementing CancelAdapt opts this screen out of AutoSize's density adaptation.
 */
class InvoiceTitleManagerAc : BaseInvoiceAc(), CancelAdapt {
    /**
     * Null until onCreate inflates it, and every use goes through a null-safe call, so code
     * running before then does nothing.
     */
    private var binding: InvoiceTitleManagerBinding? = null
    /**
     * Footer placed after the titles by the ConcatAdapter; handleDataList shows it only once every
     * page is loaded and at least 3 titles exist.
     */
    private val footerAdapter: BottomAdapter by lazy { BottomAdapter(this) }
    private val titleAdapter: InvoiceTitleAdapter by lazy { InvoiceTitleAdapter() }
    /**
     * Starts with the full label list; label positions are turned into request status codes in
     * buildRequestParams, so the order of statusNames matters.
     */
    private val statusAdapter: BidSelectAdapter by lazy {
        BidSelectAdapter().apply {
            setTextColorNormal(R.color.text_color_gray_666666)
            setBoldSelected(true)
            setItems(statusNames)
            setItemLeftMargin(8)
        }
    }


    fun initRes() {
        binding?.apply {
            iTitle.serviceIm.visibility = View.VISIBLE
            iTitle.titleText.text = "发票抬头管理"
            iTitle.serviceIm.visibility = View.VISIBLE

            // After the two checkTab calls the company tab, index 0, is selected, which
            // buildRequestParams sends as titleType 2.
            typeGroup.setLabelsAndRebuild(arrayOf("企业", "个人")).setEqualWidth()
                .setTextColors(R.color.gray_333333, R.color.text_color_gray_666666).checkTab(1)
                .checkTab(0)

            statusRv.layoutManager = LinearLayoutManager(this@InvoiceTitleManagerAc, LinearLayoutManager.HORIZONTAL, false)
            statusAdapter.attachRecyclerView(statusRv)

            iDefault.apply {
                defaultIcon.setImageResource(R.drawable.default_icon)
                tipText.text = ""
                tipContentText.text = ""
            }

            // Load-more starts off; handleDataList turns it on when the reported total leaves
            // pages unloaded.
            refreshView.setNoMoreData(true)
            refreshView.setEnableLoadMore(false)
            refreshView.isRefreshing()

            confirmBt.text = "新增抬头"
            refreshView.useSmartHeader()

            itemRv.layoutManager = LinearLayoutManager(this@InvoiceTitleManagerAc)
            itemRv.adapter = ConcatAdapter(titleAdapter, footerAdapter)

            iLoading.apply {
                progressImage.startAnimation(AnimationUtils.loadAnimation(this@InvoiceTitleManagerAc, R.anim.unfinish_rotate))
                progressText.setTextColor(Color.WHITE)
                container.background = DrawableUtils.roundedSolid(ContextCompat.getColor(this@InvoiceTitleManagerAc, R.color.black_halt_transparent_99), 8)
            }
        }
        // The first request is not made here but from onResume, which follows onCreate.
        showLoading(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InvoiceTitleManagerBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Must run after binding is assigned, because initRes and setViewListener act only through
        // binding.
        initRes()
        setViewListener()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back while the overlay is up only hides the overlay and skips super for this press; the
        // running request still hides it again when it ends.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding?.loadingView?.visibility == View.VISIBLE) {
            binding?.loadingView?.visibility = View.GONE
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    fun setViewListener() {
        binding?.apply {
            iTitle.titleBackImage.setOnClickListener {
                finish()
            }
            iTitle.serviceIm.setOnClickListener {
                JSONObject().apply {
                    put("入口位置:", "发票抬头管理")
                    JumpUtils.trackAndJump(this@InvoiceTitleManagerAc, this, true)
                }
            }

            // An empty listener makes the overlay take taps, so the controls beneath it cannot be
            // used while loading.
            loadingView.setOnClickListener { }

            typeGroup.setOnTabCheckedListener { _, checkedId ->
                onTypeChanged(checkedId)
            }

            iDefault.apply {
                defaultRefreshButton.setOnClickListener {
                    refresh()
                }
            }

            // Pull-to-refresh restarts at page 1 with size 30; load-more asks for page (shown +
            // 29) / 30 + 1, so 45 titles shown gives 74 / 30 + 1 = 3.
            refreshView.setOnRefreshListener { refresh() }
            // The next page follows the titles shown, since a resume reloads them all as page 1.
            refreshView.setOnLoadMoreListener { loadDataList((titleAdapter.itemCount + 29) / 30 + 1, 30) }

            confirmBt.setOnClickListener {
                // Opening the add screen is gated by the server's remaining count.
                checkRemainingCount()
            }
        }

        // Any status pick reloads page 1 with the new filter.
        statusAdapter.setOnPayStatusChangedListener(object : BidSelectAdapter.OnPayStatusChangedListener {
            override fun onPayStatusChanged(status: Int) {
                onStatusChanged(status)
            }
        })
        // The detail screen gets the tapped title serialized to JSON.
        titleAdapter.setOnItemClickListener { _, data ->
            InvoiceTitleDetailAc.start(this@InvoiceTitleManagerAc, Gson().toJson(data))
        }
    }

    private fun loadDataList(page: Int, pageSize: Int) {
        showLoading(true)
        lifecycleScope.launch {
            // Parameters are built inside the coroutine, so they reflect the tab and status
            // current when it runs.
            val data = RequestOtherUtil.getInvoiceTitleData(buildRequestParams(page, pageSize))
            handleDataList(data, page)
            showLoading(false)
        }
    }


    private fun checkRemainingCount() {
        showLoading(true)
        lifecycleScope.launch {
            val check = RequestOtherUtil.getTitleAddCheck(JSONObject())
            if (check.isSuccess) {
                // A missing data object or count counts as 0, so the limit dialog is shown.
                val amountOfResidue = check.data?.amountOfResidue ?: 0
                if (amountOfResidue > 0) {
                    InvoiceTitleCommitAc.start(this@InvoiceTitleManagerAc)
                } else {
                    val dialog = TipDialog(this@InvoiceTitleManagerAc)
                    dialog.show()
                    dialog.bottomButton?.text = "我知道了"
                    dialog.titleView?.text = "剩余可填写次数不足"
                    dialog.contentView?.text = "你已申请3个抬头信息,剩余可申请次数不足,如需更改抬头信息,请联系客服处理。"
                }
            }else{
                // The server message is preferred; the fallback text depends on whether a network
                // is available.
                if(NetworkUtils2.isNetworkAvailable(this@InvoiceTitleManagerAc)) {
                    ToastUtils.showCenterToast(check.message?:"系统繁忙，请稍后重试~")
                }else{
                    ToastUtils.showCenterToast(check.message?:"网络异常，请稍后重试~")
                }
            }
            // Reached on every branch, after the dialog or the add screen has been started.
            showLoading(false)
        }
    }

    /**
     * 处理列表数据
     */
    private fun handleDataList(data: InvoiceTitleData, page: Int) {
        // Both indicators are stopped whichever gesture started the load.
        binding?.refreshView?.finishRefresh()
        binding?.refreshView?.finishLoadMore()
        if (data.isSuccess) {
            if (page == 1) {
                // Page 1 replaces the list; later pages are appended and recorded as the adapter's
                // page.
                titleAdapter.setData(data.data?.items)
            } else {
                titleAdapter.addData(data.data?.items).setPage(page)
            }
        } else {
            // On failure the current list stays as it was.
            ToastUtils.showCenterToast(data.message)
        }

        val total = data.data?.total
        // Finished means success, a known total and adapter page at least ceil(total / 30); total
        // 61 gives 2 + 1 = 3 pages. A failure leaves load-more enabled for a retry.
        val loadMoreFinished = data.isSuccess && total != null && titleAdapter.page >= total / 30 + (if (total % 30 > 0) 1 else 0)
        footerAdapter.setVisible(loadMoreFinished && titleAdapter.itemCount >= 3)
        LogUtil.debug("InvoiceTitleManagerAc", "onDataList = $loadMoreFinished - ${titleAdapter.itemCount}")
        binding?.refreshView?.setNoMoreData(loadMoreFinished)
        binding?.refreshView?.setEnableLoadMore(!loadMoreFinished)
        // Decided from the adapter after the update, so a failed reload that leaves titles shown
        // does not show the empty page.
        updateEmptyState(data)
    }

    /**
     * 更新 缺省页 显示状态
     */
    private fun updateEmptyState(data: InvoiceTitleData) {
        // With no titles, success shows a hint without a retry button, and failure shows the
        // button with text chosen by connectivity.
        if (titleAdapter.itemCount == 0) {
            when {
                data.isSuccess -> showEmptyView(true, "", "暂无发票抬头，可点击下方按钮添加", false)
                NetworkUtils2.isNetworkAvailable(this@InvoiceTitleManagerAc) -> showEmptyView(true, "", "系统繁忙，请稍后重试~", true)
                else -> showEmptyView(true, "网络异常", "请检查网络连接", true)
            }
        } else {
            showEmptyView(false, "", "", false)
        }
    }

    /**
     * Hiding leaves the previous texts in place.
     */
    private fun showEmptyView(isShow: Boolean, title: String, content: String, isShowButton: Boolean) {
        binding?.iDefault?.apply {
            if (isShow) {
                container.visibility = View.VISIBLE
                tipText.text = title
                tipContentText.text = content
                defaultRefreshButton.visibility = if (isShowButton) View.VISIBLE else View.GONE
            } else {
                container.visibility = View.GONE
            }
        }
    }

    private fun onTypeChanged(type: Int) {
        LogUtil.debug("InvoiceTitleManagerAc", "onTypeChange = $type")
        // The company tab, or a user of type 2, gets all six labels; otherwise three. The first
        // three labels are the same in both lists, so their codes match.
        if (type == 0 || BaseApplication.getCurrentUser()?.type == 2) {
            statusAdapter.setItems(statusNames)
        } else {
            statusAdapter.setItems(personalStatusNames)
        }
        // Resets to position 0, for which buildRequestParams adds no status field.
        statusAdapter.setSelectedPosition(0, true)
    }

    private fun onStatusChanged(status: Int) {
        LogUtil.debug("InvoiceTitleManagerAc", "onStatusChange = $status")
        refresh()
    }

    private fun showLoading(isShow: Boolean) {
        // onKeyDown reads this same visibility to decide how back behaves.
        binding?.loadingView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 构建请求参数
     */
    private fun buildRequestParams(page: Int, pageSize: Int) = JSONObject().apply {
        put("pageNum", page)
        put("pageSize", pageSize)
        // Tab index 0 sends 2, index 1 sends 1, and no checked tab sends 0.
        put("titleType", when (binding?.typeGroup?.checkedChildIndex) {
            0 -> 2
            1 -> 1
            else -> 0
        })
        // Positions 1 to 5 map to 4, 5, 1, 2, 3; position 0 or any other omits status.
        when (statusAdapter.getSelectedPosition()) {
            1 -> put("status", 4)
            2 -> put("status", 5)
            3 -> put("status", 1)
            4 -> put("status", 2)
            5 -> put("status", 3)
        }
    }

    private fun refreshData() {
        // Page size grows with the titles shown, never below 30; 75 shown gives one request of 75,
        // so a resume keeps them all as page 1.
        loadDataList(1, max(titleAdapter.itemCount, 30))
    }

    //刷新
    private fun refresh() {
        // Fixed size 30, so titles beyond the first 30 drop out until loaded again.
        loadDataList(1, 30)
    }

    /**
     * start opens the screen with no extras; the label lists live here, shared by every instance.
     */
    companion object launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, InvoiceTitleManagerAc::class.java))
        }

        /**
         * Order must stay aligned with the position-to-status mapping in buildRequestParams.
         */
        private val statusNames = arrayListOf("全部", "生效中", "已失效", "待审核", "审核驳回", "待生效")
        private val personalStatusNames = arrayListOf("全部", "生效中", "已失效")
    }

}
