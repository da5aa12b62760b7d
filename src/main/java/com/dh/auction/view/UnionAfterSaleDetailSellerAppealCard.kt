/*
 * Builds a collapsible card from three rows placed in contentContainer: a text row for the appeal
 * explanation, then one media row for pictures and one for videos. bindData fills all three in one
 * call and can be called again, since each row replaces its previous content when rebound.
 */
package com.dh.auction.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Collapsible "seller appeal" card: the seller's explanation, then the appeal pictures and videos.
 */
class UnionAfterSaleDetailSellerAppealCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ExpandShrinkLayout(context, attrs, defStyleAttr) {

    private val contentInfo = UnionAfterSaleInfoView(context)
    private val imageInfo = UnionAfterSaleMediaView(context)
    private val videoInfo = UnionAfterSaleMediaView(context)

    init {
        btnShrinkOrExpand.text = "商家申诉信息"
        for (view in arrayOf(contentInfo, imageInfo, videoInfo)) {
            contentContainer.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    /** Blank entries are dropped; a row with nothing to show is hidden. */
    fun bindData(images: List<CharSequence>, videos: List<CharSequence>, content: String) {
        // An empty content shows "--", but a string of only spaces is not empty and is shown as it
        // is, unlike the media lists below, which drop blank entries.
        contentInfo.bindInfo(UnionAfterSaleInfoView.Info(label = "申诉说明", value = content.ifEmpty { "--" }))
        // Entries become strings before the blank check, so ["a.jpg", " "] becomes ["a.jpg"] and
        // one thumbnail is shown.
        val imageUrls = images.map { it.toString() }.filter { it.isNotBlank() }
        val videoUrls = videos.map { it.toString() }.filter { it.isNotBlank() }
        // Visibility follows the filtered list, so a list of only blank entries hides the row just
        // like an empty one; bindInfo still runs, which clears any thumbnails left from an earlier
        // call.
        imageInfo.visibility = if (imageUrls.isEmpty()) View.GONE else View.VISIBLE
        imageInfo.bindInfo(UnionAfterSaleMediaView.Info(label = "申诉图片", urls = imageUrls, isVideo = false))
        videoInfo.visibility = if (videoUrls.isEmpty()) View.GONE else View.VISIBLE
        videoInfo.bindInfo(UnionAfterSaleMediaView.Info(label = "申诉视频", urls = videoUrls, isVideo = true))
    }
}
