package gl

import android.opengl.GLES20
import android.opengl.Matrix

/** OpenGL helpers of the shapes in app.graphics. */
object GlUtils {

    /** The 4x4 identity matrix, the starting value of a shape's matrix. */
    @JvmField
    val DEFAULT_VALUES: FloatArray = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /** Throws if OpenGL reports an error, naming the operation that was checked. */
    @JvmStatic
    fun checkError(opName: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("Error during $opName: glError 0x${Integer.toHexString(error)}")
        }
    }
}
