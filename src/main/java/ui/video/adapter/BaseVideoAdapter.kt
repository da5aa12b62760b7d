package ui.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EvidenceRecordItemBinding

/**
 * Holds the rows of a video evidence list (item_video_evidence_records) and the delete/action
 * listener; subclasses bind one kind of video into the row.
 */
abstract class BaseVideoAdapter<T> : RecyclerView.Adapter<ViewHolder>() {

    private val data = ArrayList<T>()

    /** Called with (-1, item, position) when a row's delete button is tapped. */
    private var actionListener: ((Int, T, Int) -> Unit)? = null

    fun items(): ArrayList<T> = data

    fun actionListener(): ((Int, T, Int) -> Unit)? = actionListener

    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnDeleteListener(listener: ((Int, T, Int) -> Unit)?) {
        actionListener = listener
    }

    fun setOnDeleteClick(listener: ((Int, T, Int) -> Unit)?) {
        setOnDeleteListener(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(EvidenceRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = data.size
}

class ViewHolder(val binding: EvidenceRecordItemBinding) : RecyclerView.ViewHolder(binding.root)
