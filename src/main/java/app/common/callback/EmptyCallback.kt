/*
 * Handles DataStore corruption by rethrowing the exception unchanged, so the read fails.
 */
package app.common.callback

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * describe: CorruptionHandler 的空实现
 */
class EmptyCallback<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
