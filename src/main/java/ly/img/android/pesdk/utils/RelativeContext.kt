// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.graphics.Rect
import android.graphics.RectF

/**
 * Converts between coordinates relative to an area (0 .. 1 across its width and height) and
 * absolute pixels. Sizes are relative to the longer side of the area, so a relative size keeps
 * its proportion whatever the orientation of the area.
 */
class RelativeContext(area: RectF) {

    constructor(area: Rect) : this(RectF(area))

    private val left: Double = area.left.toDouble()
    private val top: Double = area.top.toDouble()
    private val width: Double = area.width().toDouble()
    private val height: Double = area.height().toDouble()
    private val reference: Double = maxOf(width, height)

    fun toAbsoluteSize(relativeSize: Double): Double = relativeSize * reference

    fun toRelativeSize(absoluteSize: Double): Double = absoluteSize / reference

    fun toAbsoluteX(relativeX: Double): Double = left + relativeX * width

    fun toAbsoluteY(relativeY: Double): Double = top + relativeY * height

    fun toRelativeX(absoluteX: Double): Double = (absoluteX - left) / width

    fun toRelativeY(absoluteY: Double): Double = (absoluteY - top) / height

    /** Converts the relative x/y pair [point] to absolute pixels, in place, and returns it. */
    fun toAbsolute(point: FloatArray): FloatArray {
        point[0] = toAbsoluteX(point[0].toDouble()).toFloat()
        point[1] = toAbsoluteY(point[1].toDouble()).toFloat()
        return point
    }

    /** Converts the absolute x/y pair [point] to relative coordinates, in place, and returns it. */
    fun toRelative(point: FloatArray): FloatArray {
        point[0] = toRelativeX(point[0].toDouble()).toFloat()
        point[1] = toRelativeY(point[1].toDouble()).toFloat()
        return point
    }
}
