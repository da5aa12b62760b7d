package com.dh.auction.ui.personalcenter.mysale

import android.app.Activity
import android.content.Context
import android.view.View
import app.popup.OrderCancelConfirmPopWindow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Written for the project from its caller (AfterSaleDetailAct): the two-button confirmation shown
 * before a confirmed after-sale result is removed. It suspends until a button is tapped and runs
 * onConfirm in the caller's coroutine only for the confirm button.
 */
object DialogUtils {

    suspend fun showDeleteDialog(
        context: Context,
        title: String,
        content: String,
        cancelText: String,
        confirmText: String,
        drawableId: Int?,
        view: View?,
        onConfirm: suspend () -> Unit
    ) {
        val confirmed = suspendCancellableCoroutine<Boolean> { cont ->
            // The popup's confirmButton reports false and its cancelButton reports true, so the
            // cancel text goes on the first and the confirm text on the second.
            val pop = OrderCancelConfirmPopWindow.create(context)
                .setTitleText(title)
                .setContentText(content)
                .setContentVisible(true)
                .setConfirmText(cancelText)
                .setCancelText(confirmText)
            drawableId?.let { pop.titleText.setCompoundDrawablesWithIntrinsicBounds(0, it, 0, 0) }
            pop.setListener { isConfirm -> if (cont.isActive) cont.resume(isConfirm) }
            pop.show(view ?: (context as Activity).window.decorView)
        }
        if (confirmed) onConfirm()
    }
}
