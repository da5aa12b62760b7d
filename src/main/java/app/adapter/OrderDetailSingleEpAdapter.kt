/*
 * Shows an order-finish survey as a single-row RecyclerView section, with the survey drawn into a
 * ConstraintLayout created in code. The row exists only while showing is true, and setting showing
 * or enabled refreshes the whole list. Binding passes the row's layout, the current user id and
 * surveyParam to SurveyDialogUtils. The callback given to it hides the row and calls
 * selectionListener with 1.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.base.BaseApplication
import com.dh.auction.ui.order.DimensionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import survey2.SurveyDialogUtils
import survey2.SurveyParams
import survey2.SurveyType

class OrderDetailSingleEpAdapter : RecyclerView.Adapter<OrderDetailSingleEpAdapter.Companion.ConstraintViewHolder>() {

    companion object {
        class ConstraintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootLayout: ConstraintLayout = itemView as ConstraintLayout
        }
    }

    /**
     * Keeps the only holder ever created, so later onCreateViewHolder calls hand back the same
     * view.
     */
    private var cachedHolder:  ConstraintViewHolder? = null
    var selectionListener: ((index: Int) -> Unit)? = null
    /**
     * Refreshing the list after a change makes getItemCount switch between 0 and 1, which adds or
     * removes the row.
     */
    var showing = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * When enabled is false, onBindViewHolder returns early and the row stays empty.
     */
    var enabled = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Sent as orderNo in the survey parameters.
     */
    var surveyParam: String? = ""

    // RecyclerView
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):  ConstraintViewHolder {
        // A single holder is reused, since at most one item is shown
        cachedHolder?.let { return it }
        // The row spans the full width, is as tall as its content, and has a 10dp top margin and
        // 15dp side margins.
        val itemView = ConstraintLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {

                 topMargin = DimensionUtils.dpToPxInt(10)
                 leftMargin = DimensionUtils.dpToPxInt(15)
                 rightMargin = DimensionUtils.dpToPxInt(15)

            }
        }
        return  ConstraintViewHolder(itemView).also {
            cachedHolder = it
        }
    }

    override fun getItemCount(): Int {
        return if (showing ) 1 else 0
    }

    override fun onBindViewHolder(holder:  ConstraintViewHolder, position: Int) {
        if (!enabled) return
        showEpPageCar(holder.rootLayout)

    }


    /**
     * Draws nothing when the layout is null or when there is no user with a positive id. For
     * example, a missing user gives an id of 0, and the method stops there.
     */
    fun showEpPageCar(topLayout: ViewGroup?) {
        topLayout ?: return

        val userInfo = BaseApplication.getCurrentUser()
        val userId = userInfo?.id ?: 0L

        if (userId <= 0) return

        CoroutineScope(Dispatchers.Main).launch {

            val context = topLayout.context
            val param = SurveyParams().apply {
                surveyType = SurveyType.SURVEY_TYPE_ORDER_FINISH.id
                this.userId = userId.toString()
                orderNo = this@OrderDetailSingleEpAdapter.surveyParam
            }

            SurveyDialogUtils.showSurveyInView(
                context,
                SurveyType.SURVEY_TYPE_ORDER_FINISH.key,
                topLayout,
                param,
                {
                    // Clearing showing removes the row through its setter before the listener is
                    // told.
                    showing = false
                    selectionListener?.invoke(1)
                },
                false
            )

        }
    }


}
