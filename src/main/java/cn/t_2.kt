/*
 * Contract with a value-taking a and a cause-taking d that returns a Boolean.
 */
package cn

interface t_2<E> {
    fun a(value: E): Any?
    fun d(cause: Throwable?): Boolean
}
