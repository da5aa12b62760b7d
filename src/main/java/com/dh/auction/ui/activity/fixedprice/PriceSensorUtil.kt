/*
 * Reports analytics events for a goods list: exposure events for items fully visible on screen
 * when scrolling stops, and a click event for payment confirmation. A caller first marks a start
 * time with onAPPSecondActivityPageGoodsStart. onOnePriceResultScrollStop then ignores calls until
 * 1000 units of TimeUtil.now() have passed. After that it finds the fully visible items, drops
 * those already seen in the previous pass, sends one HomeSensorUtil.trackFallShow call per
 * remaining item, and stores the current visible set. All state lives in the companion object and
 * is shared by every caller; clearTeamDataList resets the stored set.
 */
package com.dh.auction.ui.activity.fixedprice

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DevicesListAdapter
import app.util2.LogUtil
import app.util2.SensorsUtils
import app.util2.TimeUtil
import com.dh.auction.bean.home.DevicesList
import home.special.HomeSensorUtil
import org.json.JSONObject

class PriceSensorUtil {
    companion object {
        private const val TAG = "PriceSensorUtil"

        /**
         * Stays 0 until the start method runs, so without that call the elapsed check compares the
         * full now() value against 1000 and passes.
         */
        private var onSecondPageGoodsShowTimeRecord: Long = 0
        /**
         * Holds every item that was visible in the previous scroll-stop pass, compared by id.
         * Example: pass 1 sees A,B and reports both; pass 2 sees B,C and reports only C; pass 3
         * sees A,B and reports A, since the set then holds B,C.
         */
        private val teamOnePriceDataList = ArrayList<DevicesList>()

        /**
         * 商品列表有效停留计时开始
         */
        fun onAPPSecondActivityPageGoodsStart() {
            // Calling this again restarts the quiet period, so scroll-stop reports are suppressed
            // for the next 1000.
            onSecondPageGoodsShowTimeRecord = TimeUtil.now()
        }

        /**
         * 距计时开始已经过的时长
         */
        private fun getShowTimeSpace(): Long {
            val now = TimeUtil.now()
            val t = now - onSecondPageGoodsShowTimeRecord
            LogUtil.debug(
                TAG,
                "getShowTimeSpace = $now - $onSecondPageGoodsShowTimeRecord - $t"
            )
            return t
        }

        /**
         * True only when the item lies vertically inside the list's on-screen bounds. A null view,
         * meaning the position is not attached, counts as not visible. Example: a parent at top
         * 200 with height 1000 ends at 1200, and an item at top 1100 with height 150 ends at 1250,
         * so it is rejected.
         */
        private fun isItemViewVisible(parentView: RecyclerView, itemView: View?): Boolean {
            var itemVisibleState = false
            if (itemView != null) {
                // One array is reused for both screen lookups; the parent's top is read before it
                // is overwritten.
                val location = intArrayOf(0, 0)
                parentView.getLocationOnScreen(location)
                val parentTop = location[1]
                val parentBottom = parentTop + parentView.height
                itemView.getLocationOnScreen(location)
                val top = location[1]
                val bottom = top + itemView.height
                if (top > 0 && parentTop > 0 && top >= parentTop && bottom > 0 && parentBottom > 0 && bottom <= parentBottom) {
                    itemVisibleState = true
                }
                LogUtil.debug(
                    TAG,
                    " = $parentTop +  = $parentBottom +  = $top + = $bottom + itemVisible = $itemVisibleState"
                )
            }
            return itemVisibleState
        }

        private fun getVisibleOnePriceDataList(
            mRecyclerView: RecyclerView,
            mAdapter: DevicesListAdapter
        ): ArrayList<DevicesList> {
            // This cast throws for any other layout manager; the caller's try block catches it.
            val manager = mRecyclerView.layoutManager as LinearLayoutManager
            val dataList = ArrayList<DevicesList>()
            LogUtil.debug(
                TAG,
                "getVisibleOnePriceDataList = - " + manager.itemCount + " - " + mAdapter.dataSize + " - " + mRecyclerView.adapter?.itemCount
            )
            // The leading non-data rows are the layout count minus the data count. Example: 12
            // rows and 10 data items give 2 header rows, so data index i sits at position i+2.
            val headerSize = manager.itemCount - mAdapter.dataSize //头部itemview数据
            var position = 0
            // A negative count or a count above 2 falls back to an offset of 0.
            if (headerSize in 0..2) {
                position = headerSize
            }
            LogUtil.debug("PriceSensorUtil", "getVisibleOnePriceDataList = $headerSize - $position")
            for (i in 0 until mAdapter.dataSize) {
                val view = manager.findViewByPosition(i + position)
                if (isItemViewVisible(mRecyclerView, view)) {
                    mAdapter.getItem(i)?.let { dataList.add(it) }
                }
            }
            return dataList
        }

        /**
         * Items match by id alone, so a refreshed object with the same id still counts as already
         * reported.
         */
        private fun isContainedInTeamList(like: DevicesList): Boolean {
            if (teamOnePriceDataList.size == 0) {
                return false
            }
            for (list in teamOnePriceDataList) {
                if (like.id == list.id) {
                    return true
                }
            }
            return false
        }

        /**
         * 过滤掉上次已上报过的商品
         */
        private fun getFilterDataList(list: ArrayList<DevicesList>): ArrayList<DevicesList> {
            val dataList = ArrayList<DevicesList>()
            for (like in list) {
                if (!isContainedInTeamList(like)) {
                    dataList.add(like)
                }
            }
            return dataList
        }

        /**
         * After this call, the next pass reports every visible item again.
         */
        fun clearTeamDataList() {
            teamOnePriceDataList.clear()
        }

        fun onOnePriceResultScrollStop(
            recyclerView: RecyclerView,
            adapter: DevicesListAdapter,
            pageIdName: String?,
            pageName: String?,
            sausageName: String?,
            contentChange: String?,
            interactionSide: String?,
            moduleName: String?,
            moduleIndex: String?,
            dataScene: String?,
            activityPageId: String?,
            goodsNoStr: String? = null,
            activityName: String?,
            buildId: String?
        ) {
            // Returns before queuing any work, and leaves the stored set unchanged.
            if (getShowTimeSpace() < 1000) {
                return
            }
            // The work is queued on the list's message queue, so view lookups run later on the
            // main thread.
            recyclerView.post {
                try {
                    //获取屏幕中可见的商品集合
                    val beans = getVisibleOnePriceDataList(recyclerView, adapter)
                    // Only items not seen in the previous pass are sent. Afterwards the stored set
                    // is replaced with every visible item, reported or not, so an item stays
                    // suppressed for as long as it remains on screen.
                    val filterDataList = getFilterDataList(beans)
                    LogUtil.debug(
                        TAG,
                        "visibleDataList = " + beans.size + " + filterDataList = " + filterDataList.size
                    )
                    for (devicesList in filterDataList) {
                        // Sends "是" when the item came from recommendation and "否" otherwise, as
                        // the fromNum argument.
                        var fromNum = "否"
                        if (devicesList.fromRecommend) {
                            fromNum = "是"
                        }
                        HomeSensorUtil.trackFallShow(
                            devicesList,
                            null,
                            pageIdName,
                            pageName,
                            sausageName,
                            contentChange,
                            interactionSide,
                            moduleName,
                            fromNum,
                            moduleIndex,
                            dataScene,
                            activityPageId,
                            goodsNoStr,
                            activityName,
                            buildId
                        )
                    }
                    //清空已上报的商品记录
                    clearTeamDataList()
                    //记录本次可见的商品
                    teamOnePriceDataList.addAll(beans)
                } catch (e: java.lang.Exception) {
                    // Any failure in the pass is printed and swallowed. If it happens before the
                    // stored set is replaced, that set keeps its old contents.
                    e.printStackTrace()
                }
            }
        }

        /**
         * Builds one property object and sends it under a fixed event name. With Android's
         * JSONObject, putting a null value removes the key, so null arguments are left out of the
         * event.
         */
        fun onPayClick(
            orderNo: String?,
            orderPrice: String?,
            orderType: String?,
            goodsId: String?,
            experimentId: String?,
            fallActivityName: String?,
            activityPageId: String?,
            goodsNoStr: String?,
            viewPath: String?
        ) {
            try {
                val properties = JSONObject()
                properties.put("order_no", orderNo)
                properties.put("order_price", orderPrice)
                properties.put("order_type", orderType)
                properties.put("goods_id", goodsId)
                properties.put("experimentId", experimentId)
                properties.put("fall_activity_name", fallActivityName)
                properties.put("activity_page_id", activityPageId)
                properties.put("goods_no", goodsNoStr)
                properties.put("view_path", viewPath) //放在对象的最后
                SensorsUtils.trackEventWithProperties("B2B_APP_CheckoutCounter_ConfirmPayment_Click", properties)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
