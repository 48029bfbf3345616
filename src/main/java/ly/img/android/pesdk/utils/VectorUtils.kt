// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.hypot

/**
 * Geometry helpers. The "snap system" is a value axis in which every snap point is stretched into
 * a dead zone of the snap distance, so that a dragged value stays on the point for a while.
 */
object VectorUtils {

    @JvmStatic
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

    /** The angle in degrees that an arc of [snapRangeInPixel] spans at a radius of [pointDistance]. */
    @JvmStatic
    fun calcAngleSnapDistance(pointDistance: Float, snapRangeInPixel: Float): Float =
        Math.toDegrees((snapRangeInPixel / pointDistance.coerceAtLeast(1f)).toDouble()).toFloat()

    /** Maps a plain [value] into the snap system of the sorted [snapPoints]. */
    @JvmStatic
    fun mapToSnapSystem(value: Float, snapPoints: FloatArray, snapDistance: Float, isLinear: Boolean): Float {
        var result = value
        for (point in snapPoints) {
            when {
                value > point -> result += snapDistance
                value == point -> result += snapDistance / 2f
            }
        }
        return result
    }

    /**
     * Maps a snap system value back; values inside a point's dead zone become the point itself.
     * [isSnapped], if given, gets whether that happened. Non-linear values (angles) are wrapped
     * into 0 until 360.
     */
    @JvmStatic
    @JvmOverloads
    fun mapFromSnapSystem(value: Float, snapPoints: FloatArray, snapDistance: Float, isLinear: Boolean, isSnapped: BooleanArray? = null): Float {
        isSnapped?.set(0, false)
        var result: Float? = null
        for ((index, point) in snapPoints.withIndex()) {
            val zoneStart = point + index * snapDistance
            val zoneEnd = zoneStart + snapDistance
            if (value < zoneStart) {
                result = value - index * snapDistance
                break
            }
            if (value <= zoneEnd) {
                isSnapped?.set(0, true)
                result = point
                break
            }
        }
        val plain = result ?: (value - snapPoints.size * snapDistance)
        return if (isLinear) plain else MathUtils.wrapTo360(plain)
    }

    /** Cuts the band from [top] to [bottom] out of [rect], keeping the larger part above or below it. */
    @JvmStatic
    fun cutVerticalIntersection(rect: Rect, top: Float, bottom: Float) {
        if (bottom <= rect.top || top >= rect.bottom) return
        val spaceAbove = top - rect.top
        val spaceBelow = rect.bottom - bottom
        if (spaceAbove >= spaceBelow) rect.bottom = top.toInt() else rect.top = Math.ceil(bottom.toDouble()).toInt()
    }

    @JvmStatic
    fun cutVerticalIntersection(rect: RectF, top: Float, bottom: Float) {
        if (bottom <= rect.top || top >= rect.bottom) return
        val spaceAbove = top - rect.top
        val spaceBelow = rect.bottom - bottom
        if (spaceAbove >= spaceBelow) rect.bottom = top else rect.top = bottom
    }
}
