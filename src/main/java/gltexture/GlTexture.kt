/*
 * Wraps one OpenGL ES texture object that is either created here or adopted from an existing id,
 * and binds it to a chosen texture unit and target. Through GlBindable it can be used with use(),
 * which calls bind, runs a block and calls unbind; the init block uses this to set up a newly
 * generated texture. delete frees the id, whether it was generated or adopted.
 */
package gltexture

import android.opengl.GLES20.glActiveTexture
import android.opengl.GLES20.glBindTexture
import android.opengl.GLES20.glDeleteTextures
import android.opengl.GLES20.glGenTextures
import android.opengl.GLES20.glTexImage2D
import android.opengl.GLES20.glTexParameterf
import android.opengl.GLES20.glTexParameteri
import com.otaliastudios.opengl.core.GlBindable
import com.otaliastudios.opengl.core.use
import com.otaliastudios.opengl.core.Egloo
import android.opengl.GLES11Ext
import android.opengl.GLES20

class GlTexture(
    private val textureUnit: Int,
    val target: Int,
    texture: Int?,
    val width: Int?,
    val height: Int?,
    val format: Int?,
    internalFormat: Int?,
    val type: Int?) : GlBindable {
    /**
     * Set once in init, either from glGenTextures or from the given id.
     */
    val textureId: Int

    init {
        if (texture == null) {
            val texIds = IntArray(1)
            glGenTextures(1, texIds, 0)
            Egloo.checkGlError("glGenTextures")
            textureId = texIds[0]
            // Storage and sampling setup runs with the texture bound (use binds, runs, unbinds).
            // glTexImage2D runs only when width, height, format, internalFormat and type are all
            // non-null; the filter and wrap parameters are set either way.
            use(this) {
                if (width != null && height != null && format != null && internalFormat != null && type != null) {
                    glTexImage2D(
                        target,
                        0,
                        internalFormat,
                        width,
                        height,
                        0,
                        format,
                        type,
                        null
                    )
                }

                // Minification samples the nearest texel and magnification interpolates linearly;
                // both axes clamp to the edge.
                glTexParameterf(
                    target,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_NEAREST.toFloat()
                )
                glTexParameterf(
                    target,
                    GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_LINEAR.toFloat()
                )
                glTexParameteri(
                    target,
                    GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE
                )
                glTexParameteri(
                    target,
                    GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE
                )

                Egloo.checkGlError("glTexParameter")
            }
        } else {
            // An adopted id is never set up here, so none of the filter or wrap parameters above
            // are applied to it.
            textureId = texture
        }
    }

    /**
     * With the defaults this builds an external OES texture on unit 0 with a new id and no
     * storage, since width, height and the formats are null.
     */
    constructor(
        textureUnit: Int = GLES20.GL_TEXTURE0,
        target: Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
        texture: Int? = null
    ) : this(textureUnit, target, texture, null, null, null, null, null)

    override fun unbind() {
        glBindTexture(target, 0)
        // Resets the active unit to GL_TEXTURE0 whatever textureUnit was, so code after unbind
        // sees unit 0 active.
        glActiveTexture(GLES20.GL_TEXTURE0)
        Egloo.checkGlError("unbind")
    }

    override fun bind() {
        glActiveTexture(textureUnit)
        glBindTexture(target, textureId)
        Egloo.checkGlError("bind")
    }

    fun delete() {
        // The object keeps textureId after deletion, so it should not be bound again.
        val texIds = intArrayOf(textureId)
        glDeleteTextures(1, texIds, 0)
    }
}
