/*
 * Scroll step and slop constants plus the 0.5 test used by the fling callbacks.
 */
package app.gesture

import kotlin.math.abs

object ScrollThresholds {
    val scrollStep: Float = 1.0f
    val scrollSlop: Float = 6.0f
    /**
     * NaN counts as within slop, so a NaN delta is treated as no movement.
     */
    fun isWithinSlop(value: Float): Boolean = value.isNaN() || abs(value) < 0.5f
}
