// Stands for the photo editor SDK's piece of the same name (used by
// NativeCompositionVideoEncoder).
package ly.img.android.pesdk.backend.encoder.video

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.view.Surface

/**
 * The input [surface] of a video encoder as an EGL window surface of the GL context that is
 * current when this is created. [enable] makes it the draw target, [swapBuffers] hands the drawn
 * frame (with the time set by [setPresentationTime]) to the encoder, [disable] restores the
 * surfaces that were current before.
 */
class VideoEncoderInputSurface(private var surface: Surface?) {

    private val display: EGLDisplay = EGL14.eglGetCurrentDisplay()
    private val context: EGLContext = EGL14.eglGetCurrentContext()
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    private var previousDrawSurface: EGLSurface = EGL14.EGL_NO_SURFACE
    private var previousReadSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    init {
        check(display != EGL14.EGL_NO_DISPLAY && context != EGL14.EGL_NO_CONTEXT) { "No current EGL context to encode with" }
        eglSurface = EGL14.eglCreateWindowSurface(display, recordableConfig(), surface, intArrayOf(EGL14.EGL_NONE), 0)
        check(eglSurface != EGL14.EGL_NO_SURFACE) { "eglCreateWindowSurface failed: ${EGL14.eglGetError()}" }
    }

    /** The config of the current context, which the window surface must share. */
    private fun recordableConfig(): EGLConfig {
        val configId = IntArray(1)
        EGL14.eglQueryContext(display, context, EGL14.EGL_CONFIG_ID, configId, 0)
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        EGL14.eglChooseConfig(display, intArrayOf(EGL14.EGL_CONFIG_ID, configId[0], EGL14.EGL_NONE), 0, configs, 0, 1, count, 0)
        return configs[0] ?: throw IllegalStateException("No EGL config for the encoder surface")
    }

    fun enable() {
        previousDrawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
        previousReadSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ)
        check(EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) { "eglMakeCurrent failed: ${EGL14.eglGetError()}" }
    }

    fun disable() {
        EGL14.eglMakeCurrent(display, previousDrawSurface, previousReadSurface, context)
    }

    /** The time stamp of the next frame, in nanoseconds. */
    fun setPresentationTime(presentationTimeNanoseconds: Long) {
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, presentationTimeNanoseconds)
    }

    /** Sends the drawn frame to the encoder. */
    fun swapBuffers(): Boolean = EGL14.eglSwapBuffers(display, eglSurface)

    fun release() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            if (EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW) == eglSurface) {
                EGL14.eglMakeCurrent(display, previousDrawSurface, previousReadSurface, context)
            }
            EGL14.eglDestroySurface(display, eglSurface)
            eglSurface = EGL14.EGL_NO_SURFACE
        }
        surface?.release()
        surface = null
    }
}
