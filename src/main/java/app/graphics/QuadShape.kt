package app.graphics

import android.opengl.GLES20

import gl.GlUtils

import glutil.GlConstants

import java.nio.FloatBuffer

import nio.allocateFloatBuffer

/**
 * A shape of four vertices covering the full -1..1 quad.
 */
open class QuadShape : BoundedShape() {
    /**
     * Get the data buffer of the vertices for this shape.
     *
     * @return the array of vertices to use when drawing this shape.
     */
    final override val buffer: FloatBuffer

    /**
     * Instruct OpenGL to draw the shape.
     */
    public override fun draw() {
        // Reports any error left pending by earlier calls, so the check after the draw reflects
        // only this draw.
        GlUtils.checkError("glDrawArrays start")
        GLES20.glDrawArrays(GlConstants.drawMode(),  /* first */0, getVertexCount())
        GlUtils.checkError("glDrawArrays end")
    }

    companion object {
        /**
         * The vertices are listed in zigzag order (bottom-left, bottom-right, top-left,
         * top-right), the order a triangle strip takes to cover the quad.
         */
        @Deprecated("")
        private val QUAD_VERTICES = floatArrayOf(
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
        )
    }

    init {
        val data = QUAD_VERTICES
        buffer = allocateFloatBuffer(data.size)
        buffer.put(data)
        // put() leaves the position at the end of the data. clear() moves it back to 0 so drawing
        // and computeBounds read from the first vertex.
        buffer.clear()
    }
}
