package dimens

import android.content.Context
import app.ui.magazine.DimensionUtils

/**
 * Converts dp values to pixel sizes for the given context's display.
 */
object Dimensions {

    /**
     * The dp value in whole pixels for the display density ([DimensionUtils.dpToPx]).
     */
    @JvmStatic
    fun toPixelSize(context: Context, dp: Float): Int = DimensionUtils.dpToPx(context, dp)
}
