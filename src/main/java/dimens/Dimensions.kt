package dimens

import android.content.Context
import android.util.TypedValue

/**
 * Converts dp values to pixel sizes for the given context's display.
 */
object Dimensions {

    /**
     * The dp value converted with the display density, truncated to whole pixels.
     */
    @JvmStatic
    fun toPixelSize(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
