package cn

/**
 * Result of a channel operation held in [a]: the value itself, the failure marker [c_2],
 * or an [a_2] marker that carries the close cause.
 */
public inline class i_2<out T>(public val a: Any?) {
    /**
     * False for both the plain failure marker and a closed result, because a_2 extends c_2.
     */
    public val h: Boolean get() = a !is c_2

    @Suppress("UNCHECKED_CAST")
    public fun f(): T? = if (a is c_2) null else a as T

    /**
     * Null for a plain failure and also for a close without a cause.
     */
    public fun e(): Throwable? = (a as? a_2)?.a

    override fun toString(): String = if (a is a_2) a.toString() else "Value($a)"

    public open class c_2 {
        override fun toString(): String = "Failed"
    }

    public class a_2(@JvmField public val a: Throwable?) : c_2() {
        override fun equals(other: Any?): Boolean = other is a_2 && a == other.a
        override fun hashCode(): Int = a?.hashCode() ?: 0
        override fun toString(): String = "Closed($a)"
    }

    public companion object b_2 {
        // Shared failure marker
        private val c: c_2 = c_2()

        public fun <E> c(value: E): i_2<E> = i_2(value)

        /**
         * Every failure shares one marker instance, so a failed result allocates nothing extra.
         */
        public fun <E> b(): i_2<E> = i_2(c)

        public fun <E> a(cause: Throwable?): i_2<E> = i_2(a_2(cause))
    }
}
