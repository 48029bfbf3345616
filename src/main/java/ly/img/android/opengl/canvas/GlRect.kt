// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.canvas

import android.graphics.Matrix
import android.graphics.RectF

/**
 * A rectangle shape (four corners as a triangle strip). [setShape] places it on a rectangle given
 * in pixels of the viewport, optionally mapped by a transformation first.
 */
open class GlRect @JvmOverloads constructor(
    vertices: FloatArray = DEFAULT_VERTICES,
    textureCoordinates: FloatArray = DEFAULT_SHAPE_COORDS,
    isStatic: Boolean = false
) : GlShape(vertices, textureCoordinates, isStatic) {

    constructor(vertices: FloatArray, isStatic: Boolean) : this(vertices, DEFAULT_SHAPE_COORDS, isStatic)

    private val corners = FloatArray(8)
    private val shapeVertices = FloatArray(8)

    /**
     * Places the rectangle on [rect] (pixels of a viewport of [viewportWidth] x [viewportHeight]),
     * after mapping its corners with [transformation] if one is given.
     */
    fun setShape(rect: RectF, transformation: Matrix?, viewportWidth: Int, viewportHeight: Int) {
        // Corner order of the strip: top left, bottom left, top right, bottom right.
        corners[0] = rect.left; corners[1] = rect.top
        corners[2] = rect.left; corners[3] = rect.bottom
        corners[4] = rect.right; corners[5] = rect.top
        corners[6] = rect.right; corners[7] = rect.bottom
        transformation?.mapPoints(corners)
        for (i in 0 until 4) {
            shapeVertices[i * 2] = 2f * corners[i * 2] / viewportWidth - 1f
            shapeVertices[i * 2 + 1] = 1f - 2f * corners[i * 2 + 1] / viewportHeight
        }
        setVertices(shapeVertices)
    }

    /**
     * Places the rectangle on [rect] (mapped by [transformation] if given) inside [stageRect],
     * the area the viewport shows, in the same coordinates.
     */
    fun setShape(rect: RectF, transformation: Matrix?, stageRect: RectF) {
        mapCorners(rect, transformation)
        for (i in 0 until 4) {
            shapeVertices[i * 2] = 2f * (corners[i * 2] - stageRect.left) / stageRect.width() - 1f
            shapeVertices[i * 2 + 1] = 1f - 2f * (corners[i * 2 + 1] - stageRect.top) / stageRect.height()
        }
        setVertices(shapeVertices)
    }

    /**
     * Sets the second coordinates ("a_backgroundTexCoord") of the corners of [rect] (mapped by
     * [transformation] if given) relative to [textureRect]: 0..1 inside it, beyond outside.
     */
    fun setTexCoords(rect: RectF, transformation: Matrix?, textureRect: RectF) {
        mapCorners(rect, transformation)
        val coordinates = FloatArray(8)
        for (i in 0 until 4) {
            coordinates[i * 2] = (corners[i * 2] - textureRect.left) / textureRect.width()
            coordinates[i * 2 + 1] = (corners[i * 2 + 1] - textureRect.top) / textureRect.height()
        }
        setBackgroundCoordinates(coordinates)
    }

    private fun mapCorners(rect: RectF, transformation: Matrix?) {
        corners[0] = rect.left; corners[1] = rect.top
        corners[2] = rect.left; corners[3] = rect.bottom
        corners[4] = rect.right; corners[5] = rect.top
        corners[6] = rect.right; corners[7] = rect.bottom
        transformation?.mapPoints(corners)
    }
}
