package app.widget

import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps a layout listener on a view for as long as a pop window's height follows that view;
 * release() takes the listener off the view.
 */
class PopHeightHelper(
    private var view: View?,
    private var listener: ViewTreeObserver.OnGlobalLayoutListener?
) {

    fun release() {
        listener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        listener = null
        view = null
    }
}
