package util.display

import android.content.Context
import android.util.DisplayMetrics

/**
 * The metrics of the display this context's resources are configured for.
 */
fun Context.displayMetrics(): DisplayMetrics = resources.displayMetrics
