/*
 * Builds a vertical block with a label above a sideways-scrolling row of square thumbnails.
 * bindInfo clears the row and adds one thumbnail per non-blank URL, loads each through Glide and
 * gives each a tap handler. The tap handler asks the system to view that URL with an image or
 * video MIME type, chosen by Info.isVideo.
 */
package com.dh.auction.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * A labelled row of picture or video thumbnails on an after-sale card. Tapping a thumbnail opens
 * that picture or video in a viewer app.
 */
class UnionAfterSaleMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    data class Info(
        val label: String,
        val urls: List<String>,
        val isVideo: Boolean = false,
    )

    private val labelText = TextView(context)
    private val mediaRow = LinearLayout(context)

    init {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        setPadding((15 * density).toInt(), (6 * density).toInt(), (15 * density).toInt(), (6 * density).toInt())
        labelText.setTextColor(Color.parseColor("#999999"))
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        addView(labelText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val scroll = HorizontalScrollView(context)
        scroll.isHorizontalScrollBarEnabled = false
        mediaRow.orientation = HORIZONTAL
        /**
         * mediaRow sits inside the scroll view, so thumbnails past the card's width are reached by
         * swiping sideways.
         */
        scroll.addView(mediaRow)
        val scrollParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        scrollParams.topMargin = (8 * density).toInt()
        addView(scroll, scrollParams)
    }

    fun bindInfo(info: Info) {
        labelText.text = info.label
        // Old thumbnails are removed first, so rebinding replaces the row instead of appending to
        // it.
        mediaRow.removeAllViews()
        val density = resources.displayMetrics.density
        // Thumbnails are 72 dp squares with an 8 dp gap after each one; at density 2 that is 144
        // px and 16 px.
        val size = (72 * density).toInt()
        for (url in info.urls) {
            if (url.isBlank()) continue
            val image = RoundRectImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val params = LayoutParams(size, size)
            params.rightMargin = (8 * density).toInt()
            mediaRow.addView(image, params)
            Glide.with(image).load(url).into(image)
            image.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(url), if (info.isVideo) "video/*" else "image/*")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Without a matching app, startActivity throws ActivityNotFoundException;
                // runCatching discards it, so the tap then does nothing.
                runCatching { context.startActivity(intent) }
            }
        }
    }
}
