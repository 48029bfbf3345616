// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.canvas

import android.graphics.RectF
import android.opengl.GLES20
import kotlin.math.roundToInt

/**
 * Limits drawing to a rectangle: [setScissor] places the rectangle inside the region that the
 * current viewport shows, [enable] turns the limit on and [disable] off again.
 */
class GlClearScissor {

    private var x = 0
    private var y = 0
    private var width = 0
    private var height = 0

    /**
     * Limits drawing to [rect], given in the same coordinates as [region], the area the current
     * viewport shows.
     */
    fun setScissor(rect: RectF, region: RectF) {
        val viewport = IntArray(4)
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0)
        val scaleX = viewport[2] / region.width()
        val scaleY = viewport[3] / region.height()
        x = viewport[0] + ((rect.left - region.left) * scaleX).roundToInt()
        // GL counts y from the bottom of the viewport.
        y = viewport[1] + ((region.bottom - rect.bottom) * scaleY).roundToInt()
        width = (rect.width() * scaleX).roundToInt()
        height = (rect.height() * scaleY).roundToInt()
    }

    fun enable() {
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST)
        GLES20.glScissor(x, y, width, height)
    }

    fun disable() {
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
    }
}
