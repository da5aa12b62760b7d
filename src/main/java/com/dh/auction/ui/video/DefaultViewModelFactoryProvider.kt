/*
 * Wraps the activity's default factory as a no-argument function; each invoke re-reads the
 * property instead of caching it.
 */
package com.dh.auction.ui.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default view model factory
class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
