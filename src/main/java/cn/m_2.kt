package cn

import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.OnUndeliveredElementKt
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Channel that buffers at most one element: a newly sent element replaces the buffered one
 * unless a waiting receiver takes it.
 *
 * @param onUndeliveredElement an optional function called with a buffered element that was replaced
 * before it was received, or `null` if there is no such function.
 */
internal open class m_2<E : Any>(
    onUndeliveredElement: ((E) -> Unit)?
) : a_2<E>(onUndeliveredElement) {
    final override fun v(): Boolean = false
    /**
     * Empty exactly when nothing is buffered. Read under the lock because both send and receive
     * change f.
     */
    final override fun w(): Boolean = e.withLock { f === cn.b_2.a }
    private val e = ReentrantLock()
    private var f: Any = cn.b_2.a

    // Stores the element; the replaced one goes to the undelivered-element handler
    private fun C(element: E): UndeliveredElementException? {
        var result: UndeliveredElementException? = null
        val curValue = f
        // Only a value that is really replaced goes to the handler. The empty marker is never
        // reported.
        if (curValue !== cn.b_2.a) {
            b?.let {
                @Suppress("UNCHECKED_CAST")
                result = OnUndeliveredElementKt.d(it, curValue as E, null, 2, null)
            }
        }
        f = element
        return result
    }

    override fun f(): String = e.withLock { "(value=$f)" }

    override fun m(element: E): Any {
        var receive: q_2<E>? = null
        e.withLock {
            // A non-null result from g() ends the send before the buffer or the receivers are
            // touched.
            g()?.let { return it }
            // if there is no buffered value -- try to hand the element to a waiting receiver
            if (f === cn.b_2.a) {
                @Suppress("LoopToCallChain")
                while (true) {
                    receive = p() ?: break // no waiting receiver left
                    // A closed marker in the receiver queue ends the send and is handed back to
                    // the caller.
                    if (receive is j_2<*>) return receive!!
                    val token = receive!!.l(element, null)
                    if (token != null) return@withLock // receiver accepted the element
                }
            }
            // Buffer the element, replacing any previous one.
            C(element)?.let { throw it }
            return cn.b_2.b
        }
        // a waiting receiver took the element
        receive!!.i(element)
        // The accepted resume is completed after the lock is released, so receiver code never runs
        // while holding it.
        return receive!!.d()
    }

    override fun u(receive: o_2<in E>): Boolean = e.withLock { super.u(receive) }

    override fun z(): Any {
        e.withLock {
            val value = this.f
            // With nothing buffered, a non-null g() result wins. Otherwise the empty marker b_2.d
            // is returned.
            if (value === cn.b_2.a) return g() ?: cn.b_2.d
            // Taking the value clears the buffer, so each buffered element is received only once.
            this.f = cn.b_2.a
            return value
        }
    }
}
