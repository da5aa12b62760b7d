/*
 * Each invoke call re-runs the producer and re-reads the activity, so nothing is cached between
 * calls.
 */
package com.dh.auction.ui.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the producer's creation extras, falling back to the activity's defaults
class DefaultCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        return if (producer != null) {
            val creationExtras = producer.invoke()
            // A producer that exists but returns null is handled the same as having no producer:
            // the activity's defaults are returned.
            if (creationExtras == null) activity.defaultViewModelCreationExtras else creationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
