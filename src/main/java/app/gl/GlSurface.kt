/*
 * Contract for a GL surface that exposes its EGL context and readiness, and attaches GlObject
 * instances and switches their visibility.
 */
package app.gl

import javax.microedition.khronos.egl.EGLContext

import ly.img.android.opengl.canvas.GlObject

interface GlSurface {
    fun getEglContext(): EGLContext
    fun isReady(): Boolean
    fun attachObject(obj: GlObject)
    fun setObjectVisible(obj: GlObject, visible: Boolean)
    fun getCurrentObject(): GlObject.c_2?
    fun addListener(listener: GlObject.b_2)
}
