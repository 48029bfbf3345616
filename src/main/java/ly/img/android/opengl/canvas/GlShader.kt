// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.canvas

import android.opengl.GLES20
import android.util.Log

/** The source of a GL shader of [type] (GL_VERTEX_SHADER or GL_FRAGMENT_SHADER). */
abstract class GlShader(source: String, val type: Int) {
    /** The source as written; the program fills the #INPUT_TYPE and #RELATIVE placeholders. */
    open val source: String = source

    /** Compiles [code] into a new shader handle, or returns 0 and logs the error. */
    fun compile(code: String): Int {
        val handle = GLES20.glCreateShader(type)
        if (handle == 0) return 0
        GLES20.glShaderSource(handle, code)
        GLES20.glCompileShader(handle)
        val status = IntArray(1)
        GLES20.glGetShaderiv(handle, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            Log.e("GlShader", "Could not compile shader $type: " + GLES20.glGetShaderInfoLog(handle))
            GLES20.glDeleteShader(handle)
            return 0
        }
        return handle
    }
}
