package app.ui.magazine

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import app.logging2.AppLog

/**
 * dp to pixel conversions with the display metrics of a context (the system's when there is no
 * context), and the crash log of a failed SNS sign-in.
 */
object DimensionUtils {

    /** [dp] in whole pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int = Math.round(toPxFloat(context, dp.toFloat()))

    /** [dp] (fractions allowed) in whole pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = Math.round(toPxFloat(context, dp))

    /** [dp] in pixels, unrounded. */
    @JvmStatic
    fun dpToPxFloat(context: Context?, dp: Float): Float = toPxFloat(context, dp)

    @JvmStatic
    fun getDisplayMetrics(context: Context?): DisplayMetrics = metrics(context)

    /** Writes a failed SNS sign-in of [method] to the crash log, with the SDK's [message] and [detail]. */
    @JvmStatic
    fun reportSnsError(message: String, detail: String?, method: Any?) {
        AppLog.Crash.log("sns login error [$method] $message: $detail")
    }

    private fun toPxFloat(context: Context?, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context))

    private fun metrics(context: Context?): DisplayMetrics =
        context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
}
