package app.graphics

import android.graphics.RectF

import kotlin.math.max
import kotlin.math.min

/**
 * A vertex shape with two components per vertex whose axis-aligned bounds can be computed.
 */
abstract class BoundedShape : VertexShape() {
    final override val componentCount = 2

    /**
     * Compute the bounds of this shape and store the result in `rect` in the format `(left, top, right, bottom)`.
     *
     * @param rect the rectangle to store results in.
     */
    fun computeBounds(rect: RectF) {
        // Even-indexed floats (x) go into the Lat pair and odd-indexed floats (y) into the Lon
        // pair. Parity counts from the current position, so the buffer must start on a vertex
        // boundary. With an empty buffer the starting extremes are kept, which gives left =
        // Float.MAX_VALUE and right = -Float.MAX_VALUE.
        var minLat = Float.MAX_VALUE
        var maxLat = -Float.MAX_VALUE
        var minLon = Float.MAX_VALUE
        var maxLon = -Float.MAX_VALUE
        for (i in 0 until buffer.remaining()) {
            val `val` = buffer.get()
            if (i % 2 == 0) {
                minLat = min(minLat, `val`)
                maxLat = max(maxLat, `val`)
            } else {
                minLon = min(minLon, `val`)
                maxLon = max(maxLon, `val`)
            }
        }
        // Rewinds so the next reader starts at the first float again.
        buffer.rewind()
        // This calls RectF.set(left = minX, top = maxY, right = maxX, bottom = minY), so top is
        // the larger y. For the -1..1 quad this gives (-1, 1, 1, -1).
        rect[minLat, maxLon, maxLat] = minLon
    }
}
