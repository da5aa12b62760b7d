/*
 * Shows OCR result lines as a pickable list in a bottom sheet and reports button taps to one
 * listener. setData filters the lines and resets the pick. renderList rebuilds every row from
 * results and selectedPosition, and a row tap goes through setSelectedPosition, which redraws the
 * whole list. The listener only receives the action number, so a caller that hears 2 reads
 * scanResult itself. initView builds the view tree and stores the list container that renderList
 * fills.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.util2.DrawableUtils
import com.dh.auction.ui.order.DimensionUtils

/**
 * The lines a photo was read as (OCR), one of which the user picks: a bottom sheet with the
 * lines, "返回" (action 1) and "确定" (action 2). The picked line is scanResult.
 */
class OcrResultPopup(context: Context) : BaseFullScreenPopWindow(context) {

    /**
     * create and newInstance do the same thing: each returns a new popup, and no instance is
     * shared.
     */
    companion object {
        @JvmStatic
        fun create(context: Context): OcrResultPopup = OcrResultPopup(context)

        @JvmStatic
        fun newInstance(context: Context): OcrResultPopup = OcrResultPopup(context)

        private const val ORANGE = -0xb400        // #FFFF4C00
        private const val TEXT = -0xecebeb        // #FF131415
        private const val GRAY_BG = -0xa0a08      // #FFF5F6F8
    }

    /** Set in initView, which runs inside the base constructor, so it must have no initializer. */
    private lateinit var listLayout: LinearLayout
    private var results: List<String> = emptyList()
    /**
     * An index into the filtered results; -1 means nothing is picked, which scanResult turns into
     * "".
     */
    private var selectedPosition = -1
    private var actionListener: ((Int) -> Unit)? = null

    /** The picked line, or "" when none is picked. */
    val scanResult: String
        get() = results.getOrNull(selectedPosition) ?: ""

    fun getSelectedText(): String = scanResult

    /**
     * Both setters write the same field, so whichever of this and setOnActionClick is called last
     * is the only listener.
     */
    fun setScanResultListener(listener: ((Int) -> Unit)?) {
        actionListener = listener
    }

    fun setOnActionClick(listener: ((Int) -> Unit)?) {
        actionListener = listener
    }

    fun setData(list: List<String>?) {
        // Blank lines are dropped before indexing, so positions refer to the filtered list: ["a",
        // " ", "b"] becomes ["a", "b"], and position 1 picks "b". The pick is reset because old
        // indices no longer match the new list.
        results = list?.filter { it.isNotBlank() } ?: emptyList()
        selectedPosition = -1
        renderList()
    }

    fun setResults(list: List<String>?) = setData(list)

    fun setSelectedPosition(position: Int) {
        // An out-of-range position clears the pick instead of failing: with three results, 5 or -2
        // both give -1. Tapping the row that is already picked keeps it picked.
        selectedPosition = if (position in results.indices) position else -1
        renderList()
    }

    private fun dp(value: Int): Int = DimensionUtils.dpToPxInt(value)

    private fun renderList() {
        // Without the list container there is nothing to draw into, so the call returns; the data
        // stays in results for a later render.
        if (!::listLayout.isInitialized) return
        val layout = listLayout
        // Every render rebuilds all rows, so the highlight follows selectedPosition without any
        // per-row state.
        layout.removeAllViews()
        results.forEachIndexed { index, line ->
            val item = TextView(mContext).apply {
                text = line
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(if (index == selectedPosition) ORANGE else TEXT)
                // The picked row gets the orange's RGB at alpha 0x1A, a faint tint, instead of the
                // gray fill.
                background = DrawableUtils.roundedSolid(if (index == selectedPosition) 0x1AFF4C00 else GRAY_BG, 8)
                setPadding(dp(12), dp(12), dp(12), dp(12))
                setOnClickListener { setSelectedPosition(index) }
            }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = dp(10)
            layout.addView(item, params)
        }
    }

    private fun button(label: String, filled: Boolean, action: Int): TextView = TextView(mContext).apply {
        text = label
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTextColor(if (filled) Color.WHITE else TEXT)
        background = DrawableUtils.roundedSolid(if (filled) ORANGE else GRAY_BG, 22)
        // The listener is read at click time, so a listener set after initView still receives the
        // taps.
        setOnClickListener { actionListener?.invoke(action) }
    }

    override fun initView(): View {
        val root = LinearLayout(mContext).apply {
            orientation = LinearLayout.VERTICAL
            // Bottom gravity pushes the sheet down; the rest of the dimmed root is the outside
            // area.
            gravity = Gravity.BOTTOM
            setBackgroundColor(0x99000000.toInt())
        }
        val sheet = LinearLayout(mContext).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(dp(16), dp(16), dp(16), dp(16))
            // A clickable sheet consumes its own taps, so they do not reach the root's listener
            // and count as "返回".
            isClickable = true
        }
        sheet.addView(TextView(mContext).apply {
            text = "识别结果"
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(TEXT)
        })
        val scroll = ScrollView(mContext)
        val list = LinearLayout(mContext).apply { orientation = LinearLayout.VERTICAL }
        scroll.addView(list)
        listLayout = list
        // The list area is fixed at 300 dp high; longer lists scroll inside it.
        sheet.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)))
        val buttons = LinearLayout(mContext).apply { orientation = LinearLayout.HORIZONTAL }
        // This is a lambda so that each button gets its own LayoutParams; width 0 with weight 1
        // splits the row evenly between the two buttons.
        val buttonParams = { LinearLayout.LayoutParams(0, dp(44), 1f).apply { leftMargin = dp(6); rightMargin = dp(6) } }
        buttons.addView(button("返回", false, 1), buttonParams())
        buttons.addView(button("确定", true, 2), buttonParams())
        val buttonsParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        buttonsParams.topMargin = dp(16)
        sheet.addView(buttons, buttonsParams)
        root.addView(sheet, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A tap outside the sheet is the same as "返回".
        root.setOnClickListener { actionListener?.invoke(1) }
        return root
    }
}
