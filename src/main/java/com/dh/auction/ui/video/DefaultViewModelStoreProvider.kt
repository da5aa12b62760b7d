/*
 * Each invoke re-reads the activity's viewModelStore without caching, so the caller gets the store
 * the activity holds at call time.
 */
package com.dh.auction.ui.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's view model store
class DefaultViewModelStoreProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
