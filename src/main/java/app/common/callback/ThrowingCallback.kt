/*
 * Handles DataStore corruption by rethrowing the exception, so it reaches the caller of the read.
 */
package app.common.callback

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * describe: CorruptionHandler 的实现,直接向外层抛出异常
 */
class ThrowingCallback<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(exception: CorruptionException): T {
        throw exception
    }
}
