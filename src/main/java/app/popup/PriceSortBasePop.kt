/*
 * Gives price-sort popups two helpers that fetch sort options on the main dispatcher and pass the
 * list, which may be null, to a callback.
 */
package app.popup

import android.content.Context
import com.dh.auction.bean.SortBean
import com.dh.auction.retrofit.RequestUtil
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class PriceSortBasePop(context: Context) : BasePopWindow(context) {


    fun getSorListAuction(auctionNo: String, closure: ((values: ArrayList<SortBean>?) -> Unit)?) {
        // Each call starts its own scope, so the closure runs on the main thread after the request
        // returns, and nothing is called when closure is null.
        CoroutineScope(Dispatchers.Main).launch {
            val values = RequestUtil.fetchSortListByPath(auctionNo)
            closure?.invoke(values)
        }
    }

    fun getSorListFixPrice(closure: ((values: ArrayList<SortBean>?) -> Unit)?) {
        CoroutineScope(Dispatchers.Main).launch {
            val values = RequestUtil.fetchSortList()
            closure?.invoke(values)
        }
    }

    companion object {


    }

}
