/*
 * Base RecyclerView adapter that keeps a list of picture beans and loads each URL into an
 * ImageView through Glide, using a custom target for each view. loadImage cancels any earlier
 * target for the same view, records the new one in a weak map, and requests the image at the
 * view's current size. The target then picks a scale type, shows the drawable and hides the
 * placeholder view. setItems and setItemsFromUrls replace the whole list and refresh every row,
 * and getUrls returns the list as strings. The companion builds thumbnail and compressed URLs by
 * appending an image-processing query chosen by file extension.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dh.auction.R
import com.dh.auction.bean.PicSizeBean
import com.dh.auction.photo.PhotoView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util2.ContextChecker
import app.util2.LogUtil
import app.util2.TextUtil
import java.util.WeakHashMap

abstract class ImageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loadScope: LifecycleCoroutineScope? = null

    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out together with its
     * target. The map lets loadImage find and clear the previous request when a view is recycled.
     */
    private val loadTargets = WeakHashMap<ImageView, DrawableTarget>()

    /**
     * Backing list for the rows; the setters clear and refill it in place, so this reference never
     * changes.
     */
    val items: ArrayList<PicSizeBean> = ArrayList()

    /**
     * Returns one entry per item in the same order; a null url becomes an empty string, so indices
     * still line up with items.
     */
    fun getUrls(): ArrayList<String> {
        val list = ArrayList<String>()
        for (item in items) {
            list.add(item.url.orEmpty())
        }
        return list
    }

    /**
     * Does nothing when any argument is missing, the URL is blank, or the view's context is no
     * longer alive.
     */
    fun loadImage(imageView: ImageView?, url: String?, placeholderView: View?) {
        if (imageView == null || TextUtil.isBlankOrNullString(url) || placeholderView == null) {
            return
        }
        val context = imageView.context
        if (!ContextChecker.isContextAlive(context)) {
            return
        }
        // Clearing the earlier load hides the placeholder, which stays up while this one loads.
        loadTargets.remove(imageView)?.let { Glide.with(context).clear(it); placeholderView.visibility = View.VISIBLE }
        // On the first load for a view there is no previous target, so the placeholder keeps
        // whatever visibility it already has.
        val target = DrawableTarget(imageView, context, placeholderView)
        loadTargets[imageView] = target
        // The request is sized to the view's current width and height, and a failed load hands the
        // error mipmap to the target's onLoadFailed.
        Glide.with(context).load(url)
            .apply(RequestOptions().override(imageView.width, imageView.height))
            .error(R.mipmap.icon_view_pager_holder).into(target)
    }

    /**
     * Copies the given entries into the existing list rather than keeping the caller's list; null
     * just empties the adapter.
     */
    fun setItems(items: ArrayList<PicSizeBean>?) {
        this.items.clear()
        items?.let { this.items.addAll(items) }
        notifyDataSetChanged()
    }

    /**
     * Wraps each URL in a bean with -1 as its second argument, then redraws every row.
     */
    fun setItemsFromUrls(urls: List<String>?) {
        items.clear()
        urls?.let { list ->
            for (url in list) {
                items.add(PicSizeBean(url, -1))
            }
        }
        LogUtil.debug("DeviceBaseAdapter", "loadPicSize = list size = ${items.size}")
        notifyDataSetChanged()
    }

    fun setLoadScope(loadScope: LifecycleCoroutineScope) {
        this.loadScope = loadScope
    }

    /**
     * Holds the view, the context that is checked before each UI change, and the placeholder that
     * is hidden once a result or a clear arrives.
     */
    class DrawableTarget(private val imageView: ImageView, private val context: Context, private val placeholderView: View) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            LogUtil.debug("DeviceBaseAdapter", "Glide = onResourceReady")
            // The old drawable is removed first, so if the context has died the view is left empty
            // and the placeholder is untouched.
            imageView.setImageDrawable(null)
            if (!ContextChecker.isContextAlive(context)) {
                return
            }
            try {
                LogUtil.debug("DeviceBaseAdapter", "postLoadImage = ${resource.intrinsicWidth} - ${imageView.width}")
                // Example: an intrinsic width of 300 with a view 290 wide gives 290 >= 285, so
                // CENTER_CROP; a view 200 wide gives FIT_CENTER, as does a zero width on either
                // side.
                if (resource.intrinsicWidth > 0 && imageView.width > 0 && imageView.width >= (resource.intrinsicWidth - 15)) {
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                } else {
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
                // A view that is not a PhotoView throws here; the scale type is already set, and
                // the catch lets the drawable still be shown below.
                val photoView = imageView as PhotoView
                photoView.setZoomable(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            imageView.setImageDrawable(resource)
            placeholderView.visibility = View.INVISIBLE
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (!ContextChecker.isContextAlive(context)) {
                return
            }
            imageView.setImageDrawable(errorDrawable)
            placeholderView.visibility = View.INVISIBLE
        }

        /**
         * Called when Glide clears this target, including from loadImage; it only hides the
         * placeholder and leaves the current drawable in place.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            LogUtil.debug("DeviceBaseAdapter", "Glide = onLoadCleared")
            if (!ContextChecker.isContextAlive(context)) {
                return
            }
            placeholderView.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * A URL ending in .png, .jpg or .jpeg (case-insensitive) gets the first processing query;
         * every other URL, null included, gets the second, always appended after a literal
         * question mark.
         */
        fun buildThumbnailUrl(url: String?): String {
            return if (url != null && (url.endsWith(".png", true) || url.endsWith(
                    ".jpg", true
                ) || url.endsWith(".jpeg", true))
            ) {
                "$url?x-oss-process=image%2Fresize%2Cm_fill%2Cw_240%2Ch_240%2Cimage%2Fformat%2Cwebp"
            } else {
                "$url?x-oss-process=image/resize,m_lfit,w_300,h_300"
            }
        }

        /**
         * Uses the same extension test as buildThumbnailUrl, but appends a format query for those
         * images and a quality query for everything else.
         */
        fun buildCompressedUrl(url: String?): String {
            return if (url != null && (url.endsWith(".png", true) || url.endsWith(
                    ".jpg", true
                ) || url.endsWith(".jpeg", true))
            ) {
                "$url?x-oss-process=image%2Fformat%2Cwebp/format,webp"
            } else {
                "$url?x-oss-process=image/quality,q_50"
            }
        }
    }
}
