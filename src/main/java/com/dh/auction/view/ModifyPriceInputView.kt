/*
 * Builds its views in code: a rounded row holding the minus button, a centred numeric EditText and
 * the plus button, with a translucent clickable mask over the whole frame. A step button reads the
 * current price, moves it by one within minPrice..maxPrice and writes it back into the field.
 * Writing it fires the text watcher, which refreshes the buttons' alpha and calls
 * onTextChangeCallback. Typed text is never clamped; the limits act only on steps and on greying
 * the buttons.
 */
package com.dh.auction.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Price input in yuan with "-" and "+" step buttons (step 1). Stepping past minPrice or maxPrice
 * stops at the limit and reports it through onLowPriceCallback / onHighPriceCallback. disableMask
 * covers the whole input when shown. isAuction tells the callers which price (start price or
 * fixed price) the input holds.
 */
class ModifyPriceInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var isAuction = false
    var maxPrice = Long.MAX_VALUE
    var minPrice = 0L
    var onHighPriceCallback: (() -> Unit)? = null
    var onLowPriceCallback: (() -> Unit)? = null
    var onIncreaseCallback: (() -> Unit)? = null
    var onDecreaseCallback: (() -> Unit)? = null
    var onTextChangeCallback: (() -> Unit)? = null

    val btnDecrease: TextView
    val btnIncrease: TextView
    val etPrice: EditText
    val disableMask: View
    private var checkInputNull = false

    init {
        val density = resources.displayMetrics.density
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val back = GradientDrawable()
        back.setColor(Color.parseColor("#F5F6F8"))
        back.cornerRadius = 4 * density
        row.background = back
        btnDecrease = stepButton("-")
        btnIncrease = stepButton("+")
        etPrice = EditText(context)
        etPrice.background = null
        etPrice.gravity = Gravity.CENTER
        etPrice.inputType = InputType.TYPE_CLASS_NUMBER
        // Eleven digits keep typed values far below Long.MAX_VALUE.
        etPrice.filters = arrayOf(InputFilter.LengthFilter(11))
        etPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        etPrice.setTextColor(Color.parseColor("#131415"))
        etPrice.setPadding(0, 0, 0, 0)
        val buttonSize = (36 * density).toInt()
        row.addView(btnDecrease, LinearLayout.LayoutParams(buttonSize, buttonSize))
        row.addView(etPrice, LinearLayout.LayoutParams(0, buttonSize, 1f))
        row.addView(btnIncrease, LinearLayout.LayoutParams(buttonSize, buttonSize))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        disableMask = View(context)
        disableMask.setBackgroundColor(Color.parseColor("#99FFFFFF"))
        // The mask is clickable, so it takes the touches and the buttons and field under it get
        // none while it is visible.
        disableMask.isClickable = true
        disableMask.visibility = View.GONE
        // Added after the row, the mask is drawn on top of it.
        addView(disableMask, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        btnDecrease.setOnClickListener { step(-1) }
        btnIncrease.setOnClickListener { step(1) }
        etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateButtonStates()
                onTextChangeCallback?.invoke()
            }
        })
    }

    private fun stepButton(label: String): TextView {
        val button = TextView(context)
        button.text = label
        button.gravity = Gravity.CENTER
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        button.setTextColor(Color.parseColor("#131415"))
        return button
    }

    /** The entered price in yuan, or null when the input is empty (or not a number). */
    fun getCurPrice(): Long? {
        val text = etPrice.text?.toString()?.trim()
        // With checkInputNull false an empty field reads as 0, and with it true as null.
        if (text.isNullOrEmpty()) return if (checkInputNull) null else 0L
        return text.toLongOrNull()
    }

    /** true: an empty input counts as no price (null); false: as 0. */
    fun setCheckInputNull(check: Boolean) {
        checkInputNull = check
    }

    /** Greys out a step button that would leave the range. */
    fun updateButtonStates() {
        // A null price counts as 0 here, so an empty field with minPrice 0 greys the minus button.
        val cur = getCurPrice() ?: 0L
        btnDecrease.alpha = if (cur <= minPrice) 0.3f else 1f
        btnIncrease.alpha = if (cur >= maxPrice) 0.3f else 1f
    }

    private fun step(delta: Long) {
        val cur = getCurPrice() ?: 0L
        // A price already outside the range is first pulled back to the limit on the stepping
        // side. For example, 120 with maxPrice 100 and a minus step becomes 100, not 119, and 0
        // with minPrice 5 and a plus step becomes 5.
        val next = when {
            delta < 0 && cur > maxPrice -> maxPrice
            delta > 0 && cur < minPrice -> minPrice
            else -> cur + delta
        }
        when {
            // A step that would leave the range changes nothing and only reports the limit: at
            // maxPrice 100 and price 100, plus gives 101, so onHighPriceCallback runs and the text
            // stays as it is.
            next > maxPrice -> {
                onHighPriceCallback?.invoke()
                return
            }
            next < minPrice -> {
                onLowPriceCallback?.invoke()
                return
            }
        }
        etPrice.setText(next.toString())
        // Moving the cursor to the end makes further typing append after the stepped value.
        etPrice.setSelection(etPrice.text.length)
        // These callbacks run after the text watcher has already fired from setText.
        if (delta > 0) onIncreaseCallback?.invoke() else onDecreaseCallback?.invoke()
    }
}
