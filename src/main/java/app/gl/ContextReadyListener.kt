/*
 * Callback receiving an EGLContext; since it is a fun interface, a lambda can implement it.
 */
package app.gl

import javax.microedition.khronos.egl.EGLContext

fun interface ContextReadyListener {
    fun onContextReady(eglContext: EGLContext)
}
