// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.canvas

import android.graphics.RectF

/**
 * A rectangle shape placed by a rectangle inside the area the viewport shows, or by pixels of the
 * viewport with a rotation around its center.
 */
class GlRect2 : GlRect() {

    private val shapeVertices = FloatArray(8)

    /** Places the rectangle on [rect], given in the coordinates of [stageRect], the viewport area. */
    fun setShape(rect: RectF, stageRect: RectF) {
        val left = 2f * (rect.left - stageRect.left) / stageRect.width() - 1f
        val right = 2f * (rect.right - stageRect.left) / stageRect.width() - 1f
        val top = 1f - 2f * (rect.top - stageRect.top) / stageRect.height()
        val bottom = 1f - 2f * (rect.bottom - stageRect.top) / stageRect.height()
        setCorners(left, top, right, bottom)
    }

    /**
     * Places the rectangle on [rect] (pixels of a viewport of [viewportWidth] x [viewportHeight]),
     * turned by [rotation] degrees around its center.
     */
    fun setShape(rect: RectF, viewportWidth: Int, viewportHeight: Int, rotation: Float) {
        val matrix = android.graphics.Matrix().apply { setRotate(rotation, rect.centerX(), rect.centerY()) }
        setShape(rect, matrix, viewportWidth, viewportHeight)
    }

    private fun setCorners(left: Float, top: Float, right: Float, bottom: Float) {
        // Corner order of the strip: top left, bottom left, top right, bottom right.
        shapeVertices[0] = left; shapeVertices[1] = top
        shapeVertices[2] = left; shapeVertices[3] = bottom
        shapeVertices[4] = right; shapeVertices[5] = top
        shapeVertices[6] = right; shapeVertices[7] = bottom
        setVertices(shapeVertices)
    }
}
