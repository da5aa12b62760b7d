/*
 * Closed-channel marker for senders and receivers: its resume hooks return one shared symbol, and
 * F and d return this.
 */
package cn

import kotlinx.coroutines.internal.Symbol

internal class j_2<E>(
    @JvmField
    val d: Throwable?
) : s_2(), q_2<E> {
    override fun F(): j_2<E> = this
    override fun E(): Unit = Unit
    override fun l(value: E, idempotent: fn.o_2.b_2?): Symbol? = an.o_2.a
    override fun G(idempotent: fn.o_2.b_2?): Symbol? = an.o_2.a
    override fun d(): j_2<E> = this
    override fun i(value: E): Unit = Unit
    /**
     * The stored cause is used if present; without one, K gives k_2 and L gives l_2.
     */
    fun K(): Throwable = d ?: k_2("Channel was closed")
    fun L(): Throwable = d ?: l_2("Channel was closed")
    override fun toString(): String = "Closed@${an.p0_2.b(this)}[$d]"
}
