/*
 * Rounds a float up to an Int: 2.1 gives 3, and NaN throws.
 */
package text.layout

import kotlin.math.ceil
import kotlin.math.roundToInt

object FloatMath {
    @JvmStatic
    fun ceilToInt(value: Float): Int {
        return ceil(value).roundToInt()
    }
}
