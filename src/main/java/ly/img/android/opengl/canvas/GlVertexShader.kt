// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.canvas

import android.opengl.GLES20

/** A vertex shader source. */
class GlVertexShader @JvmOverloads constructor(source: String, type: Int = GLES20.GL_VERTEX_SHADER) : GlShader(source, type)
