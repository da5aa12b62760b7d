/*
 * Shows a two-level list in which each row is a series with its own nested list of models and an
 * "all" button that checks or unchecks every model in that series. Check state lives on the model
 * beans themselves (isChecked), so each bind rereads it. Every change, whether from the all
 * button, a model click relayed by the inner ModelAdapter, or toggleAllChecked, is followed by
 * notifyDataSetChanged. Changes from the all button or a model click are then forwarded to the
 * optional listeners. Callers load rows with setSerials.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.bean.home.BrandWithModel.ModelBean
import com.dh.auction.bean.home.BrandWithModel.Serial
import com.dh.auction.ui.order.DimensionUtils
import app.util2.DrawableUtils

class BrandSerialAdapter : RecyclerView.Adapter<BrandSerialAdapter.Companion.SerialViewHolder>() {
    /**
     * Holds its own list, but the Serial and ModelBean objects are the caller's, so check changes
     * made here are visible to the caller.
     */
    private val serialList = ArrayList<Serial>()
    var modelCheckedListener: OnModelCheckedListener? = null
    var serialSelectedListener: OnSerialSelectedListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Companion.SerialViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_device_with_serial, parent, false)
        return Companion.SerialViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: Companion.SerialViewHolder, position: Int) {
        val serial = serialList[position]
        holder.serialText.text = serial.seriesName
        // A fresh layout manager and ModelAdapter are built on every bind, so each outer notify
        // rebuilds the nested list from the beans.
        holder.deviceRecycler.layoutManager = LinearLayoutManager(holder.deviceRecycler.context)
        val deviceAdapter = ModelAdapter()
        holder.deviceRecycler.adapter = deviceAdapter
        deviceAdapter.setModels(serial.modelList)

        deviceAdapter.setListener(object: ModelAdapter.OnModelClickListener {
            override fun onModelSelected(model: ModelBean, modelPosition: Int) {
                // The outer position captured at bind time is passed on as serialPos, next to the
                // model's own position.
                onModelChecked(position, serial, model, modelPosition)
            }
        })
        holder.allButton.setOnClickListener {
            toggleSerial(serial, position)
        }
        // The button is selected only when the series has at least one model and all are checked;
        // a null or empty model list shows it unselected.
        if(isModelListChecked(serial.modelList)){
            holder.allButton.isSelected = true
            holder.allButton.setTextColor(ContextCompat.getColor(holder.allButton.context, R.color.orange_FF4C00))
        }else{
            holder.allButton.isSelected = false
            holder.allButton.setTextColor(ContextCompat.getColor(holder.allButton.context, R.color.black_131415))
        }
        // The first row gets 1dp above the text and none above the nested list, and other rows get
        // 5dp and 3dp. Only the last row gets a 12dp bottom margin. If a view's params are not of
        // the cast type, the exception is logged and the margin changes are skipped.
        try {
            val serialTextLayoutParams = holder.serialText.layoutParams as ConstraintLayout.LayoutParams
            serialTextLayoutParams.topMargin = if(position == 0) DimensionUtils.dpToPxInt(1) else DimensionUtils.dpToPxInt(5)
            val recyclerLayoutParams = holder.deviceRecycler.layoutParams as ConstraintLayout.LayoutParams
            recyclerLayoutParams.topMargin = if(position == 0) 0 else DimensionUtils.dpToPxInt(3)
            val mainLayoutParams = holder.mainLayout.layoutParams as RecyclerView.LayoutParams
            mainLayoutParams.bottomMargin = if(position < itemCount - 1) 0 else DimensionUtils.dpToPxInt(12)
        }catch (e:Exception) {
            e.printStackTrace()
        }

    }

    /**
     * If every model is checked, all are unchecked; otherwise all are checked. For example, 2 of 3
     * checked becomes 3 of 3. The beans are updated before the listener is called.
     */
    fun toggleSerial(serial: Serial, position: Int) {
        val models = serial.modelList
        setModelsChecked(models, !isModelListChecked(models))
        notifyDataSetChanged()
        serialSelectedListener?.onSerialSelected(serial, position)
    }

    override fun getItemCount(): Int {
        return serialList.size
    }

    fun onModelChecked(serialPos: Int, serial: Serial, model: ModelBean, position: Int) {
        notifyDataSetChanged()
        modelCheckedListener?.onModelChecked(serialPos, serial, model, position)
    }

    fun setSerials(serials: List<Serial>?) {
        serialList.clear()
        if (serials != null) {
            serialList.addAll(serials)
        }
        notifyDataSetChanged()
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * A null or empty list is left alone; a null element throws through the !! operator.
     */
    fun setModelsChecked(models: List<ModelBean?>?, checked: Boolean) {
        if (models == null || models.isEmpty()) return
        for (model in models) {
            model!!.isChecked = checked
        }
    }

    /**
     * Uses the whole-list state: if any non-null model is unchecked, every model in every series
     * is checked; if all are checked, all are unchecked.
     */
    fun toggleAllChecked() {
        val checked = !isAllChecked();
        for (serial in serialList) {
            val models = serial.modelList
            if (models != null) {
                for (model in models) {
                    model!!.isChecked = checked
                }
            }
        }
        refresh()
    }

    /**
     * With no series this is false. Null model lists and null models are skipped, so a series
     * without models counts as checked.
     */
    fun isAllChecked() : Boolean {
        if (serialList.size == 0) {
            return false;
        }
        for (serial in serialList) {
            val models = serial.modelList
            if (models != null) {
                for (model in models) {
                    if (model == null) continue;
                    if (!model.isChecked) {
                        return  false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Unlike isAllChecked, a null element here throws instead of being skipped.
     */
    fun isModelListChecked(models: List<ModelBean?>?): Boolean {
        if (models == null || models.isEmpty()) return false;
        for (model in models) {
            if (!model!!.isChecked) {
                return false
            }
        }
        return true
    }


    interface OnModelCheckedListener {
        fun onModelChecked(serialPos: Int, serial: Serial, model: ModelBean, modelPos: Int)
    }

    interface OnSerialSelectedListener {
        fun onSerialSelected(serial: Serial, position: Int)
    }

    companion object {
        /**
         * Looks up each view once when the holder is created; the !! operator throws if the layout
         * lacks an ID. The point view gets a rounded solid black_131415 background.
         */
        class SerialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mainLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.with_main_layout)!!
            val pointView: View = itemView.findViewById<View>(R.id.point)!!.apply {
                background = DrawableUtils.roundedSolid(
                    ContextCompat.getColor(
                        context,
                        R.color.black_131415
                    ), 50
                )
            }
            val serialText: TextView = itemView.findViewById<TextView>(R.id.serial_text)!!
            val allButton: TextView = itemView.findViewById<TextView>(R.id.all_button)!!
            val deviceRecycler: RecyclerView = itemView.findViewById<RecyclerView>(R.id.device_recycler)!!
        }
    }
}
