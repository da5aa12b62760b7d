package cn

import fn.b0_2

/**
 * j_2 answers G with a fixed token and does nothing in E.
 */
internal abstract class s_2 : fn.o_2() {
    abstract fun F(): Any?
    abstract fun G(idempotent: fn.o_2.b_2?): b0_2?
    abstract fun E()
    open fun H() {}
}
