// Stands for the photo editor SDK's piece of the same name (written from the callers in this tree).
package ly.img.android.opengl.canvas

import android.opengl.GLES20

/** A vertex shader source. */
class GlVertexShader @JvmOverloads constructor(source: String, type: Int = GLES20.GL_VERTEX_SHADER) : GlShader(source, type)
