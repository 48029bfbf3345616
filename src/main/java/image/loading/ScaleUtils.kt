/*
 * Computes the factor that scales a source size to a destination, using the per-axis ratios.
 */
package image.loading

import coil.size.Scale
import kotlin.math.max
import kotlin.math.min

fun computeScale(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    scale: Scale
): Double {
    val sx = dstWidth / srcWidth.toDouble()
    val sy = dstHeight / srcHeight.toDouble()
    // Example: source 200x100 and destination 100x100 give sx 0.5 and sy 1.0, so FILL returns 1.0
    // and FIT returns 0.5. A zero source side gives an infinite or NaN ratio.
    return when (scale) {
        Scale.FILL -> max(sx, sy)
        Scale.FIT -> min(sx, sy)
    }
}
