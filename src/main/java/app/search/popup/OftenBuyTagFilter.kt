/*
 * Predicate that matches only views whose tag is an OftenBuyTag.
 */
package app.search.popup

import android.view.View
import com.dh.auction.bean.search.OftenBuyTag

object OftenBuyTagFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean =
        view.tag != null && view.tag is OftenBuyTag
}
