// Used by TextGlLayer and TextDesignGlLayer.
package ly.img.android.pesdk.utils

import kotlin.math.hypot

/**
 * How much further the gesture of [diff] is from the point ([x], [y]) than it was at the
 * checkpoint: positive when the finger moved away from the point, negative when it came closer.
 */
fun orthogonalDistanceTo(diff: TransformedMotionEvent.TransformDiff, x: Float, y: Float): Float =
    (hypot(diff.endX - x, diff.endY - y) - hypot(diff.startX - x, diff.startY - y))
