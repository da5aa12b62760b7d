package nio

/**
 * Written for the project from its caller (nio/BufferExtKt.kt): a buffer that frees what it holds
 * when released.
 */
interface ReleasableBuffer {
    fun release()
}
