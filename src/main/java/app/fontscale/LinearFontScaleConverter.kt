package app.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min

/** FontScaleConverter implementation with linear spline interpolation. */
class LinearFontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FontScaleConverter {
    /**
     * Pairs match by index, so both arrays need the same nonzero length.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    /**
     * Same curve read in reverse; needs the dp values ascending too.
     */
    override fun convertDpToSp(dp: Float): Float {
        return Interpolator.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return Interpolator.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is LinearFontScaleConverter) {
            return false
        }
        val that = other as LinearFontScaleConverter?
        return Arrays.equals(fromSpValues, that!!.fromSpValues) &&
                Arrays.equals(toDpValues, that.toDpValues)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(fromSpValues) * 31 + Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        return "FontScaleConverter" +
                "{fromSpValues=" +
                Arrays.toString(fromSpValues) +
                ", toDpValues=" +
                Arrays.toString(toDpValues) +
                "}"
    }

    /** Helper class for interpolating values in an array.  */
    object Interpolator {
        /** Returns a value linearly interpolated from a series of x,y points.
         *
         *
         * Interpolates linearly along `ys` and `xs`, matching points up by index.  Values in
         * `xs` must be in strictly ascending order. `xs` and `ys` must be of equal
         * nonzero length. Values for *x* above the input range are extrapolated along the line
         * from the origin through the last *(x,y)* point; values below it are interpolated
         * from the origin.
         *
         * @param value the interpolation input value
         * @param xs an array of x values, in ascending order
         * @param ys an array of y values that correspond to the x values.
         * @return an interpolated *y* value corresponding to `value`
         */
        fun interpolate(value: Float, xs: FloatArray, ys: FloatArray): Float {
            val valueAbs = Math.abs(value)
            val signum = Math.signum(value)

            // Searches the magnitude; the sign is restored on the result, so the curve is mirrored
            // for negatives.
            val index = xs.binarySearch(valueAbs)

            if (index >= 0) {
                return signum * ys[index]
            }

            // binarySearch returns -(insertion point) - 1 on a miss; low is the index of the last
            // x below the value. For xs = [8, 10] and 9, it returns -2, so low is 0.
            val low = -index - 1 - 1

            // Above the last point, scale along the line from the origin: with last point (10,
            // 20), 15 maps to 30.
            if (low >= xs.size - 1) {
                val extrapolationStartX = xs[xs.size - 1]
                val extrapolationStartY = ys[xs.size - 1]

                if (extrapolationStartX == 0f) {
                    // Handle exact zeroes.
                    return 0f
                }

                // Extrapolate infinitely
                return extrapolationStartY / extrapolationStartX * value
            }

            val lowX: Float
            val highX: Float
            val lowY: Float
            val highY: Float

            // Below the first point, interpolate from the origin to it.
            if (low == -1) {
                // This might result in the divide-by-zero branch (l == h), but that branch would not be entered.
                lowX = 0f
                highX = xs[0]
                lowY = 0f
                highY = ys[0]
            } else {
                lowX = xs[low]
                highX = xs[low + 1]
                lowY = ys[low]
                highY = ys[low + 1]
            }

            val gap = when (lowX == highX) {
                // To avoid dividing by zero when the low and high values are the same, lock to low.
                true -> 0f
                // For xs [8, 10], ys [16, 24] and 9, the gap is 0.5, giving 20.
                false -> (valueAbs - lowX) / (highX - lowX)
            }

            // Clamped to [0, 1] so the result stays between the two y values.
            val fractionAlongGap = max(0f, min(1f, gap))
            return signum * (lowY + (highY - lowY) * fractionAlongGap)
        }
    }
}
