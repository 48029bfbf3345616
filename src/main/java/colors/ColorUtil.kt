package colors

import androidx.core.graphics.ColorUtils

/** Colour helpers of the screens. */
object ColorUtil {

    /**
     * Blends [startColor] into [endColor]: a [fraction] of 0 gives the start colour, 1 the end
     * colour, values in between mix every ARGB channel.
     */
    @JvmStatic
    fun blend(fraction: Float, startColor: Int, endColor: Int): Int =
        ColorUtils.blendARGB(startColor, endColor, fraction.coerceIn(0f, 1f))
}
