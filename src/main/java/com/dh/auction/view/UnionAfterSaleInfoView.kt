/*
 * Builds one horizontal row in code: a grey label with a minimum width, a value that takes the
 * remaining width, and two action texts, copy and check, which stay hidden until bindInfo turns
 * them on. bindInfo restyles the whole row from an Info on every call, so one view can be rebound
 * freely. The copy action puts the value on the system clipboard, and the check action calls the
 * listener last stored by setOnCheckListener, or does nothing when none is stored.
 */
package com.dh.auction.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

/**
 * One "label  value" row of an after-sale card. The value can be copied (isShowCopy) or can offer
 * a check action (isShowCheck) whose taps go to the listener set by setOnCheckListener.
 */
class UnionAfterSaleInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Settings for one row; valueTextSize is in sp, and the defaults give a plain 14 sp value with
     * both actions hidden.
     */
    data class Info(
        val label: String,
        val value: String,
        val isShowCopy: Boolean = false,
        val isValueBold: Boolean = false,
        val valueTextSize: Float = 14f,
        val isShowCheck: Boolean = false,
    )

    private val labelText = TextView(context)
    private val valueText = TextView(context)
    private val copyText = TextView(context)
    private val checkText = TextView(context)
    private var onCheckListener: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.TOP
        val density = resources.displayMetrics.density
        // Paddings are given in dp and multiplied by the screen density; at density 3, 15 dp
        // becomes 45 px and 6 dp becomes 18 px.
        setPadding((15 * density).toInt(), (6 * density).toInt(), (15 * density).toInt(), (6 * density).toInt())
        labelText.setTextColor(Color.parseColor("#999999"))
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // The minimum width lines values up across rows whose labels fit within 90 dp, which is
        // 270 px at density 3.
        labelText.minWidth = (90 * density).toInt()
        addView(labelText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        valueText.setTextColor(Color.parseColor("#131415"))
        // Width 0 with weight 1 gives the value all the space left after the label and any visible
        // action, so a long value wraps instead of pushing the actions off the row.
        addView(valueText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        for (action in arrayOf(copyText, checkText)) {
            action.setTextColor(Color.parseColor("#3F83E3"))
            action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            action.setPadding((8 * density).toInt(), 0, 0, 0)
            action.visibility = View.GONE
            addView(action, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        copyText.text = "复制"
        checkText.text = "查看"
        copyText.setOnClickListener { copyValue() }
        // The listener is read at tap time, so one set after bindInfo still takes effect.
        checkText.setOnClickListener { onCheckListener?.invoke() }
    }

    fun bindInfo(info: Info) {
        labelText.text = info.label
        valueText.text = info.value
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, info.valueTextSize)
        valueText.typeface = if (info.isValueBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        copyText.visibility = if (info.isShowCopy) View.VISIBLE else View.GONE
        checkText.visibility = if (info.isShowCheck) View.VISIBLE else View.GONE
    }

    fun setOnCheckListener(listener: (() -> Unit)?) {
        onCheckListener = listener
    }

    private fun copyValue() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label text becomes the clip's description and the value text its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(labelText.text, valueText.text))
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
    }
}
