/*
 * Fixes v and w to true for every subclass; all other behaviour comes from a_2.
 */
package cn

internal open class r_2<E : Any>(
    onUndeliveredElement: ((E) -> Unit)?
) : a_2<E>(onUndeliveredElement) {
    final override fun v(): Boolean = true
    final override fun w(): Boolean = true
}
