/*
 * Shows a paged list of account change records for a chosen date range, fetched with
 * RequestOtherUtil.getAccountChangeList. onCreate sets up a list that joins a record adapter and a
 * footer adapter, then wires listeners; the last listener step posts the first load. Each load
 * reads the filter label from the date popup. A label containing "本月" sends the current month's
 * bounds in millis, and any other label sends the picker's start and end dates as day-start and
 * day-end millis. Page 1 replaces the items and later pages append, while
 * recordAdapter.displayMode keeps the last page that loaded successfully.
 */
package com.dh.auction.ui.personalcenter.change

import app.adapter.ChangeListAdapter
import app.adapter.NoMoreDataAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.ACItem
import com.dh.auction.retrofit.RequestOtherUtil
import app.binding.ChangeListBinding
import kotlinx.coroutines.launch
import app.net.NetworkUtils2
import org.json.JSONObject
import app.popup.DatePickerTypePopWindow
import app.util2.DateUtil
import app.util2.LogUtil
import java.util.Calendar

class ChangeListAc : BaseStatusActivity() {

    private var binding: ChangeListBinding? = null
    private val recordAdapter by lazy { ChangeListAdapter() }
    private val footerAdapter by lazy { NoMoreDataAdapter() }
    /**
     * The date filter popup is created lazily, on first use in setViewListener, and is bound to
     * this activity.
     */
    private val viewModel by lazy {
        DatePickerTypePopWindow.create(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChangeListBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.apply {
            selectText.text = "本月"

            titleBar.divider.visibility = View.VISIBLE
            titleBar.titleText.text = "充值缴费账户流水"

            recordList.layoutManager = LinearLayoutManager(this@ChangeListAc)
            // ConcatAdapter shows the footer adapter's rows after all record rows.
            recordList.adapter = ConcatAdapter(recordAdapter, footerAdapter)

            // Load-more stays off until a response carries hasNextPage.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.useSmartHeader()
            refreshLayout.useClassicsFooter()
        }

        setViewListener()
    }

    fun setViewListener() {
        binding?.apply {
            titleBar.titleBackImage.setOnClickListener(this@ChangeListAc::onBackClick)
            selectLayout.setOnClickListener(this@ChangeListAc::onFilterClick)

            refreshLayout.setOnRefreshListener { loadPage(1) } //刷新
            // displayMode holds the last page that loaded successfully, so after page 2 succeeds,
            // load-more asks for page 3.
            refreshLayout.setOnLoadMoreListener { loadPage(recordAdapter.displayMode + 1) } //加载

            viewModel.setListener(object : DatePickerTypePopWindow.TimeSelectedListener {
                override fun onSelected(sTime: String, eTime: String, position: Int) {
                    // Only position 0 triggers a reload; other positions leave the list as it is.
                    when (position) {
                        0 -> {
                            loadPage(1)
                        }
                    }
                }
            })

            recordAdapter.onActionListener = { type: Int, position: Int, data: ACItem? ->
                when (type) {
                    1 -> {
                        ChangeDetailAc.start(this@ChangeListAc, data?.detailNo)
                    }
                }
            }

            // Posting runs the first load after onCreate has returned, using whatever the popup
            // reports at that time.
            contentLayout.post {
                loadPage(1)
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onFilterClick(view: View) {
        // The popup is anchored to contentLayout and is not shown when binding is null.
        binding?.contentLayout?.let { viewModel.shouPop(it) }
    }

    private fun loadPage(pageNum: Int) {
        binding?.apply {
            loadingView.visibility = View.VISIBLE
            // The label shown here is read back inside the coroutine to pick the request range, so
            // it must be set first; the colour is black for a label with "本月" and orange
            // otherwise.
            selectText.text = viewModel.getDisplayText().apply {
                selectText.setTextColor(
                    ContextCompat.getColor(
                        this@ChangeListAc,
                        if (this.contains("本月")) R.color.black_131415
                        else R.color.orange_FF4C00
                    )
                )
            }
        }

        // The coroutine is tied to the activity lifecycle and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            val param = JSONObject()
            param.put("accountType", 1)
            param.put("pageNum", pageNum)
            param.put("pageSize", 20)

            val selectText = binding?.selectText?.text?.toString()
            if (selectText != null && selectText.contains("本月")) {
                // For a day in February of a non-leap year, this gives Feb 1 00:00:00.000 to Feb
                // 28 23:59:59 in the device's time zone.
                val gmtModifyBegin = monthStart
                val gmtModifyEnd = monthEnd
                LogUtil.debug("ChangeListAc", "okhttp this month = "+DateUtil.formatTime(gmtModifyBegin,"yyyy-MM-dd HH:mm:ss")+" - "+DateUtil.formatTime(gmtModifyEnd,"yyyy-MM-dd HH:mm:ss"))
                param.put("gmtModifyBegin", gmtModifyBegin) //账变开始时间
                param.put("gmtModifyEnd", gmtModifyEnd) //账变结束时间
            } else {
                val startDate = viewModel.getStartDate()
                // An empty start date sends no begin time, so the range has no lower bound.
                if (startDate.isNotEmpty()) {
                    val gmtModifyBegin = "$startDate 00:00:00"
                    val temp = DateUtil.parseMillis(gmtModifyBegin)
                    LogUtil.debug("ChangeListAc", "okhttp gmtModifyBegin = "+gmtModifyBegin+" - "+temp+" - "+DateUtil.formatTime(temp,"yyyy-MM-dd HH:mm:ss"))
                    param.put("gmtModifyBegin", temp) //账变开始时间
                }

                val endDate = viewModel.getEndDate()
                // An empty end date sends no end time, so the range has no upper bound.
                if (endDate.isNotEmpty()) {
                    val gmtModifyEnd = "$endDate 23:59:59"
                    val temp = DateUtil.parseMillis(gmtModifyEnd)
                    LogUtil.debug("ChangeListAc", "okhttp gmtModifyEnd = "+gmtModifyEnd+" - "+temp+" - "+DateUtil.formatTime(temp,"yyyy-MM-dd HH:mm:ss"))
                    param.put("gmtModifyEnd", temp) //账变结束时间
                }
            }

            val response = RequestOtherUtil.getAccountChangeList(param)
            // The loading view is hidden whether or not the request succeeded.
            binding?.loadingView?.visibility = View.GONE
            if (pageNum == 1) {
                recordAdapter.replaceItems(response.data?.items)
            } else {
                recordAdapter.addItems(response.data?.items)
            }

            binding?.apply {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                // The page counter moves only on success, so a failed load-more asks for the same
                // page again.
                if (response.isSuccess) {
                    recordAdapter.displayMode = pageNum
                }

                // When hasNextPage is null, the load-more state and the footer keep their previous
                // values.
                response.data?.hasNextPage?.let { it ->
                    refreshLayout.setNoMoreData(!it)
                    // The footer appears only on the last page with at least 5 records, so a final
                    // list of 3 records shows no footer.
                    val show = !it && recordAdapter.itemCount >= 5
                    footerAdapter.setHasMore(show)
                    refreshLayout.setEnableLoadMore(true)
                }
            }

            // An empty list shows a no-records tip on success; on failure it shows a busy tip or a
            // network tip, depending on connectivity.
            if (recordAdapter.itemCount == 0) {
                if (response.isSuccess) {
                    showEmptyState(true, "暂无相关记录", "")
                } else {
                    if (NetworkUtils2.isNetworkAvailable(this@ChangeListAc)) {
                        showEmptyState(true, "系统繁忙，请稍后重试", "")
                    } else {
                        showEmptyState(true, "网络异常，请检查网络连接", "")
                    }
                }
            } else {
                showEmptyState(false, "", "")
            }
        }
    }

    /**
     * The tip and content texts are set even when the layout is being hidden.
     */
    private fun showEmptyState(status: Boolean, tip: String?, content: String?) {
        binding?.run {
            defaultLayout.visibility = if (status) View.VISIBLE else View.GONE
            defaultLayout.tip.text = tip
            defaultLayout.content.text = content
        }
    }

    companion object {
        /**
         * The getter recomputes the value on each access, so the month follows the current clock.
         */
        private val monthStart: Long
            get() {
                val calendar = Calendar.getInstance()
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                return calendar.timeInMillis
            }

        private val monthEnd: Long
            get() {
                val calendar = Calendar.getInstance()
                // getActualMaximum gives 28 to 31, depending on the month.
                calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                calendar[Calendar.MILLISECOND] = 0
                return calendar.timeInMillis
            }

        /**
         * Starts the list with no extras, so the first load always uses the popup's current
         * filter.
         */
        fun start(context: Context) {
            val starter = Intent(context, ChangeListAc::class.java)
            context.startActivity(starter)
        }
    }
}
