/*
 * Shows a full-screen pop-up, built on BaseFullScreenPopWindow, that lists return addresses with
 * one TextView row each. initView inflates the layout, keeps the list and empty-text views and
 * installs the inner AddressAdapter, which reads the addresses field directly; setAddressList
 * swaps that field and refreshes both the empty text and the rows. A row tap passes its address to
 * the listener first and dismisses afterwards.
 */
package widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup.BaseFullScreenPopWindow
import app.util2.DimenUtils
import com.dh.auction.R
import com.dh.auction.bean.mysale.ReturnAddress

/**
 * Written for the project from its caller (AdjustPriceActivity): a bottom sheet listing the
 * return addresses of a goods return. Tapping an address hands it to the listener and closes the
 * sheet; cancel or a tap outside closes it without a choice.
 */
class ReturnPopup(context: Context) : BaseFullScreenPopWindow(context) {

    // Set in initView, which the base constructor calls before the property initializers run,
    // so these two must have no initializer.
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyText: TextView
    /**
     * Null until setOnAddressSelectListener is called; a row tap without a listener only closes
     * the pop-up.
     */
    private var selectListener: ((ReturnAddress?) -> Unit)? = null
    /**
     * Replaced as a whole by setAddressList and never changed in place; the adapter reads it on
     * every count and bind, so rows follow the last list set.
     */
    private var addresses: List<ReturnAddress> = emptyList()

    init {
        setFocusable(true)
    }

    override fun initView(): View {
        val root = LayoutInflater.from(mContext).inflate(R.layout.pop_window_return_address, null, false)
        // !! makes a missing view fail right here rather than at a later use of the lateinit
        // field.
        recyclerView = root.findViewById<RecyclerView>(R.id.id_return_address_recycler)!!
        emptyText = root.findViewById<TextView>(R.id.id_return_address_empty_text)!!
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = AddressAdapter()
        // The outer layout dismisses on tap, while the empty listener on the inner layout consumes
        // taps inside it so they do not reach the outer one.
        root.findViewById<View>(R.id.id_return_address_main_layout)?.setOnClickListener { popDismiss() }
        root.findViewById<View>(R.id.id_return_address_inner_layout)?.setOnClickListener { }
        root.findViewById<View>(R.id.id_return_address_cancel_text)?.setOnClickListener { popDismiss() }
        return root
    }

    fun setOnAddressSelectListener(listener: (ReturnAddress?) -> Unit) {
        selectListener = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        // Uses the base class's mPopWindow; if that is still null the listener is silently not
        // installed.
        mPopWindow?.setOnDismissListener { listener() }
    }

    fun setAddressList(list: List<ReturnAddress>?) {
        // A null list counts as empty, which shows the empty text and leaves no rows.
        addresses = list ?: emptyList()
        emptyText.visibility = if (addresses.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun show(anchor: View) {
        shouPop(anchor)
    }

    private fun onAddressClick(address: ReturnAddress) {
        selectListener?.invoke(address)
        popDismiss()
    }

    private inner class AddressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Horizontal padding is 15 dp and vertical padding half of that in whole pixels, e.g.
            // 45 px at 3x density gives 22 px top and bottom.
            val padding = DimenUtils.dpToPx(15f).toInt()
            val text = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding / 2, padding, padding / 2)
                textSize = 14f
                setTextColor(ContextCompat.getColor(parent.context, R.color.black_131415))
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The first line is contact name and phone, and the second line is province, city,
            // county and street joined with no separator; orEmpty turns each null part into an
            // empty string.
            val address = addresses[position]
            (holder.itemView as TextView).text =
                "${address.contactName.orEmpty()} ${address.contactPhone.orEmpty()}\n" +
                    "${address.province.orEmpty()}${address.city.orEmpty()}${address.county.orEmpty()}${address.address.orEmpty()}"
            holder.itemView.setOnClickListener {
                // The position is read again at tap time because the bound one can be stale after
                // a refresh; NO_POSITION means the row is no longer in the adapter, so the tap is
                // ignored.
                val current = holder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) {
                    onAddressClick(addresses[current])
                }
            }
        }

        override fun getItemCount(): Int = addresses.size
    }
}
