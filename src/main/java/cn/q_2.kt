package cn

import kotlinx.coroutines.internal.Symbol

/**
 * As used in m_2, i is called only after l returned a non-null token.
 */
interface q_2<E> {
    /** Result handed back to the sender once [i] was called. */
    fun d(): Any

    /** Completes a resume that [l] accepted. */
    fun i(value: E)

    /** Tries to resume with [value]; returns `null` when that is not possible. */
    fun l(value: E, idempotent: fn.o_2.b_2?): Symbol?
}
