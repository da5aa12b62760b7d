/*
 * Shows one account change record, picked by the detailNo extra that start puts into the intent.
 * Each onResume requests that record through RequestOtherUtil and fills ChangeDetailAdapter with
 * rows built from the response. It then sets the header's type label and amount. On failure the
 * amount shows "--" and a toast appears, with the server message when a network is available or a
 * fixed network-error text otherwise.
 */
package com.dh.auction.ui.personalcenter.change

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChangeDetailAdapter
import app.binding.ChangeDetailBinding
import app.net.NetworkUtils2
import app.util2.NumberUtils
import app.util2.ToastUtils
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.retrofit.RequestOtherUtil
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChangeDetailAc : BaseStatusActivity(){

        companion object {
            private const val KEY_DETAIL_NO = "key_detail_no"

            /**
             * detailNo may be null; it is stored as given and read back by the detailNo getter.
             */
            fun start(context: Context, detailNo: String?) {
                context.startActivity(Intent(context, ChangeDetailAc::class.java).apply {
                    putExtra(KEY_DETAIL_NO, detailNo)
                })
            }
        }
        private val adapter = ChangeDetailAdapter()
        private var binding: ChangeDetailBinding? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The also block stores the binding and sets it as the content view; run then
            // configures views on that same binding.
            ChangeDetailBinding.inflate(layoutInflater).also {
                binding = it
                setContentView(it.root)
            }.run {
                titleRow.backText.visibility = View.VISIBLE
                detailRecycler.layoutManager = LinearLayoutManager(this@ChangeDetailAc)
                detailRecycler.adapter = adapter
            }
        }

        override fun onResume() {
            super.onResume()
            // Loading here rather than in onCreate refetches the record each time the screen
            // returns to the foreground.
            loadChangeDetail()
        }

        private fun loadChangeDetail() {
            lifecycleScope.launch {
                val json = JSONObject()
                // With org.json, putting a null value removes the key, so a missing detailNo
                // leaves detailNo out of the request.
                json.put("detailNo", detailNo)
                val detail = RequestOtherUtil.getAccountChangeDetail(json)
                adapter.setItems(ChangeDetailAdapter.companion.buildItems(detail))
                binding?.let { binding ->
                    binding.keyText.text = detail.data?.bizTypeStr ?: "--"
                    binding.valueText.text = if (detail.isSuccess) {
                        // A missing changeAmount becomes 0 before it is formatted.
                        val changeAmount = detail.data?.changeAmount ?: 0L
                        NumberUtils.formatFenToYuanTwoDecimals(changeAmount)
                    } else "--"
                }
                if (!detail.isSuccess) {
                    // The network check only picks the toast text: the server message when online,
                    // or a fixed network-error text when offline.
                    if (NetworkUtils2.isNetworkAvailable(this@ChangeDetailAc)) {
                        ToastUtils.showCenterToast(detail.message)
                    } else {
                        ToastUtils.showCenterToast("网络异常，请检查网络连接")
                    }
                }
            }
        }

        /**
         * Read from the intent on each access rather than cached in a field.
         */
        private val detailNo: String?
            get() = intent.getStringExtra(KEY_DETAIL_NO)
    }
