/*
 * Builds the order detail screen on top of the data-loading layer. onCreate inflates the binding,
 * styles the header and the loading overlay, sets up the recycler, and then attaches the back
 * listener. Through a ConcatAdapter, the recycler shows the head adapter's rows followed by the
 * device adapter's rows, so subclasses fill both adapters to render an order. binding and
 * dataSource are assigned only in initViews, so they stay null until onCreate has run.
 */
package com.dh.auction.ui.issue

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.dh.auction.R
import app.adapter.SellerOrderDeviceAdapter
import app.adapter.SellerOrderHeadAdapter
import app.binding.SaleOrderDetailBinding
import app.util2.DimenUtils
import app.util2.DrawableUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class OrderDetailBaseView : OrderDetailData() {

    companion object

    /**
     * Read-only from outside and null before initViews runs, which is why every access uses safe
     * calls.
     */
    var binding: SaleOrderDetailBinding? = null
        private set

    /**
     * Created in initViews together with the recycler; its rows appear below the head adapter's
     * rows.
     */
    var dataSource: SellerOrderDeviceAdapter? = null
        private set



    /**
     * Created lazily on first use and placed first in the ConcatAdapter, so its rows come before
     * the devices.
     */
    val adapter by lazy {SellerOrderHeadAdapter()}


    fun initViews(){
        binding = SaleOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.run {
            title.text = "订单详情"
            // The header background is a gradient from two equal orange stops ending in
            // transparent.
            backView.background = DrawableUtils.roundedGradient(
                intArrayOf(
                    Color.parseColor("#FFFF761C"), Color.parseColor("#FFFF761C"), ContextCompat.getColor(
                        this@OrderDetailBaseView, R.color.transparent
                    )
                ), 0
            )

            recycler.layoutManager = LinearLayoutManager(this@OrderDetailBaseView)
            dataSource = SellerOrderDeviceAdapter()

            recycler.adapter = ConcatAdapter(this@OrderDetailBaseView.adapter,dataSource!!)

            // Marks the refresh view as having no more data, so no load-more is offered.
            refreshView.setNoMoreData(true)

            loadingLayoutBinding.progressText.setTextColor(
                ContextCompat.getColor(
                    this@OrderDetailBaseView,
                    R.color.white
                )
            )
            // Assigns the rotate animation to the progress image; the overlay itself starts
            // hidden, and showLoading toggles it.
            loadingLayoutBinding.progressImage.animation = AnimationUtils.loadAnimation(
                this@OrderDetailBaseView,
                R.anim.unfinish_rotate
            )
            loadingLayoutBinding.container.background = DrawableUtils.roundedSolid(
                ContextCompat.getColor(
                    this@OrderDetailBaseView,
                    R.color.black_halt_transparent_99
                ), 16
            )
            // Padding is 10dp horizontally and 15dp vertically, converted to pixels and truncated
            // to Int.
            loadingLayoutBinding.container.setPadding(
                DimenUtils.dpToPx(10f).toInt(), DimenUtils.dpToPx(
                    15f
                ).toInt(), DimenUtils.dpToPx(10f).toInt(), DimenUtils.dpToPx(
                    15f
                ).toInt()
            )
            loadingLayoutBinding.container.visibility = View.GONE

            tipTitle.text = "发货数量说明"
            tipButton.text = "我知道了"
            val tipText = "【发货数量】指的是卖家下单发货时填写的物品数量"
            // The span indices depend on the text. Indices 0 to 6 cover the six characters of
            // 【发货数量】, which are drawn bold in dark text, and 6 to the end is the gray explanation.
            // If the tip text changes, the index 6 must change with it.
            val content = SpannableString(tipText)
            content.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@OrderDetailBaseView,R.color.black_131415)),0,6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            content.setSpan(StyleSpan(Typeface.BOLD),0,6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            content.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@OrderDetailBaseView,R.color.text_color_gray_666666)),6,tipText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tipContent.text = content
        }

    }

    /**
     * initViews must run before setViewListener, because the listener is attached through binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setViewListener()

    }

    fun setViewListener() {
        binding?.run {
            backImage.setOnClickListener { v ->
                onBackClick(v)
            }
        }
    }

    @SensorsDataInstrumented
    fun onBackClick(v: View) {
        // Finishes the activity first and then reports the click to Sensors analytics.
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // 在主线程切换加载框的显示状态
    fun showLoading(show: Boolean) {
        // Switches to the main dispatcher so it can be called from IO coroutines. It uses a new
        // scope that is not tied to the activity lifecycle, and it does nothing while binding is
        // null.
        CoroutineScope(Dispatchers.Main).launch {
            binding?.loadingLayoutBinding?.container?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
