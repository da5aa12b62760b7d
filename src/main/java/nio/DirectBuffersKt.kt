/*
 * Allocates direct buffers in native byte order, with the limit at full capacity.
 */
package nio

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

fun allocateDirectBuffer(size: Int): ByteBuffer = ByteBuffer.allocateDirect(1 * size).order(ByteOrder.nativeOrder()).apply {
    limit(capacity())
}

/**
 * Four bytes per float, so a size of 10 gives 40 bytes.
 */
fun allocateFloatBuffer(size: Int): FloatBuffer = allocateDirectBuffer(4 * size).asFloatBuffer()
