/*
 * Waiting-sender base: subclasses supply F, G and E, while H is an optional hook that does nothing
 * by default.
 */
package cn

import kotlinx.coroutines.internal.Symbol

internal abstract class s_2 : fn.o_2() {
    abstract fun F(): Any?
    abstract fun G(idempotent: fn.o_2.b_2?): Symbol?
    abstract fun E()
    open fun H() {}
}
