/*
 * Waiting-receiver base: d hands b_2.b back to the sender, and F returns no callback unless
 * overridden.
 */
package cn

import kotlinx.coroutines.internal.Symbol

internal abstract class o_2<E> : fn.o_2(), q_2<E> {
    override fun d(): Symbol = cn.b_2.b

    open fun F(element: E): ((Throwable) -> Unit)? = null

    abstract fun G(closed: j_2<*>)
}
