// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

object MathUtils {
    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = if (value < min) min else if (value > max) max else value
    @JvmStatic fun clamp(value: Double, min: Double, max: Double): Double = if (value < min) min else if (value > max) max else value
    @JvmStatic fun clamp(value: Int, min: Int, max: Int): Int = if (value < min) min else if (value > max) max else value
    @JvmStatic fun clamp(value: Long, min: Long, max: Long): Long = if (value < min) min else if (value > max) max else value

    /** Maps [value] from the range [inMin]..[inMax] to [outMin]..[outMax]. */
    @JvmStatic fun mapRange(value: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float =
        (value - inMin) / (inMax - inMin) * (outMax - outMin) + outMin

    /** The angle in degrees wrapped into 0 until 360. */
    @JvmStatic fun wrapTo360(angle: Float): Float {
        val wrapped = angle % 360f
        return if (wrapped < 0f) wrapped + 360f else wrapped
    }
    @JvmStatic fun wrapTo360(angle: Int): Int {
        val wrapped = angle % 360
        return if (wrapped < 0) wrapped + 360 else wrapped
    }
    @JvmStatic fun wrapTo360(angle: Double): Double {
        val wrapped = angle % 360.0
        return if (wrapped < 0.0) wrapped + 360.0 else wrapped
    }
}
