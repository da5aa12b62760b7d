package app.common.callback

import p2.a_2
import p2.b_2

/**
 * describe: b_2 的实现,直接向外层抛出异常
 */
class ThrowingCallback<T> : b_2<T> {
    /**
     * Rethrows the given exception unchanged, so the suspending caller receives the failure.
     */
    override suspend fun a(exception: a_2): T {
        throw exception
    }
}
