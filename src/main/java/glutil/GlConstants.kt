package glutil

import android.opengl.GLES20

/** Drawing constants of the shapes in app.graphics. */
object GlConstants {
    /** Quads list their vertices in zigzag order, the order of a triangle strip. */
    @JvmStatic
    fun drawMode(): Int = GLES20.GL_TRIANGLE_STRIP
}
