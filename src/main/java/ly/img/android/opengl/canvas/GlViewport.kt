// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.canvas

import android.graphics.Rect
import android.opengl.GLES20

/**
 * A drawing area of the frame buffer [frameBufferHandle] (0 is the screen or surface). While it
 * is enabled it is the [current] viewport; disabling restores the one that was current before.
 */
class GlViewport(private val frameBufferHandle: Int) {

    /** The area drawn into, in pixels of the frame buffer. */
    val rect = Rect()

    private var previous: GlViewport? = null
    private var isEnabled = false

    fun setSize(width: Int, height: Int) {
        rect.set(0, 0, width, height)
    }

    /** Draws into this viewport from now on; with [clear] its content is cleared first. */
    @JvmOverloads
    fun enable(clear: Boolean = false) {
        if (!isEnabled) {
            isEnabled = true
            previous = currentViewport
            currentViewport = this
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle)
        GLES20.glViewport(rect.left, rect.top, rect.width(), rect.height())
        if (clear) {
            GLES20.glClearColor(0f, 0f, 0f, 0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        }
    }

    /** Ends drawing into this viewport; the viewport current before is used again. */
    fun disable() {
        if (!isEnabled) return
        isEnabled = false
        val restored = previous
        previous = null
        currentViewport = restored
        if (restored != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, restored.frameBufferHandle)
            GLES20.glViewport(restored.rect.left, restored.rect.top, restored.rect.width(), restored.rect.height())
        }
    }

    companion object {
        private var currentViewport: GlViewport? = null

        /** The viewport drawn into now, or null if none is enabled. */
        @JvmStatic
        val current: GlViewport?
            get() = currentViewport
    }
}
