package util

import android.content.Context
import android.util.TypedValue
import app.ui.magazine.DimensionUtils

/**
 * dp conversions for screens and widgets: whole pixels for an Int dp (rounded, as
 * [DimensionUtils] does), unrounded pixels for a Float dp (used as a dimension default).
 */
object ActivityUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = DimensionUtils.dpToPx(context, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dpToPx(context, dp)
}
