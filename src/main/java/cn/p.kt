/*
 * Consumer contract: b suspends for a nullable element, c returns at once, and iterator walks the
 * elements.
 */
package cn

interface p<out E> {
    suspend fun b(): E?
    fun c(): Any?
    operator fun iterator(): g_2<E>
}
