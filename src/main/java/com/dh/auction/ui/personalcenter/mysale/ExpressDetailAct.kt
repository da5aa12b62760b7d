/*
 * Shows the logistics trace for one express number passed in through start. onCreate inflates the
 * layout and wires the back button. It then fetches the log entries through
 * OrderDetailNewViewModel on the IO dispatcher. Back on the main thread, it attaches a
 * LogisticsAdapter holding a header bean with the number and the fetched list.
 */
package com.dh.auction.ui.personalcenter.mysale

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapter.LogisticsAdapter
import app.binding.ExpressDetailBinding
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.bean.order.ExpressInfo
import com.dh.auction.ui.order.OrderDetailNewViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExpressDetailAct : BaseStatusActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this)[OrderDetailNewViewModel::class.java]
    }
    /**
     * Assigned in onCreate before initView runs, since initView reads it.
     */
    private lateinit var binding: ExpressDetailBinding

    companion object {
        fun start(context: Activity, expressNo:String) {
            val it = Intent(context, ExpressDetailAct::class.java)
            // This key must match the one read in onCreate.
            it.putExtra("key_express_no", expressNo)
            context.startActivity(it)
        }
    }

     fun initView(){
        binding.btnBack.setOnClickListener { onBackClicked(it) }
    }


    @SensorsDataInstrumented
    private fun onBackClicked(view: View) {
        finish()
        // Reports the click to the Sensors analytics helper after the screen is closed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExpressDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        // A missing extra becomes an empty string, which is still passed on to getLogInfo.
        val expressNo = intent.getStringExtra("key_express_no")?:""
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                viewModel.getLogInfo(expressNo)
            }
            // The adapter is attached only once the fetch finishes, so the list stays empty until
            // then.
            val adapter = LogisticsAdapter()
            val bean = ExpressInfo.ExpressAddBean().apply {
                this.expressNo = expressNo
                expressCompanyNames = "物流单号："
            }
            adapter.setExpressInfo(bean)
            adapter.setLogList(list)
            binding.rvExpress.adapter = adapter
        }
    }
}
