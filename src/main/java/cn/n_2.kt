package cn

/**
 * Channel that queues every element which no waiting receiver takes.
 */
internal open class n_2<E : Any>(
    onUndeliveredElement: ((E) -> Unit)?
) : a_2<E>(onUndeliveredElement) {
    final override fun v(): Boolean = true
    final override fun w(): Boolean = true

    // result is `cn.b_2.b | j_2`
    override fun m(element: E): Any {
        @Suppress("LoopToCallChain")
        while (true) {
            val result = super.m(element)
            when {
                result === cn.b_2.b -> return cn.b_2.b
                result === cn.b_2.c -> {
                    // no receiver took the element -- queue it
                    val sender = o(element) ?: return cn.b_2.b
                    // Any other non-null result from o() falls through, and the offer is tried
                    // again.
                    if (sender is j_2<*>) return sender
                }

                // A closed marker from the base offer is returned as it is, without queueing.
                result is j_2<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }
}
