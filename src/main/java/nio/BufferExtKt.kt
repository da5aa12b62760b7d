/*
 * Calls release on a buffer only when it is a ReleasableBuffer.
 */
package nio

import java.nio.Buffer

fun Buffer.clearBuffer() {
    if (this is ReleasableBuffer) {
        release()
    }
}
