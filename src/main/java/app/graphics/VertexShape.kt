package app.graphics

import java.nio.FloatBuffer

import gl.GlBase
import gl.GlUtils

import glutil.FloatArrays

/**
 * Base class for a vertex based shape.
 */
abstract class VertexShape : GlBase() {

    var vertexOffset = 0

    /**
     * A copy of [GlUtils.DEFAULT_VALUES].
     */
    val vertices: FloatArray = FloatArrays.copyOf(GlUtils.DEFAULT_VALUES)

    /**
     * Instruct OpenGL to draw the shape.
     */
    abstract fun draw()

    /**
     * Get the count of numeric components per vertex (i.e. 3 components for an x, y, z coordinate).
     *
     * @return the count of components per vertex.
     */
    abstract val componentCount: Int

    /**
     * Get the data buffer of the vertices for this shape.
     *
     * @return the array of vertices to use when drawing this shape.
     */
    abstract val buffer: FloatBuffer

    /**
     * Get the number of vertices in the shape.
     *
     * @return the vertex count.
     */
    open fun getVertexCount(): Int{
        // Integer division drops any trailing partial vertex. For example, 8 floats with 2
        // components each gives 4 vertices.
        return buffer.limit() / componentCount
    }

    /**
     * Get the stride for vertices (in bytes) for this shape.
     *
     * @return the bytes per vertex.
     */
    open val stride: Int
        get() = 4 * componentCount
}
