package viewadapters

import android.content.Context
import android.util.DisplayMetrics

/** The screen's display metrics (width and height in pixels, density) for this context. */
fun Context.getScreenRatio(): DisplayMetrics = resources.displayMetrics
