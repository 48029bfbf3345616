package dimension

import android.content.Context
import app.ui.magazine.DimensionUtils

/** Whole pixels for [dp] on this context's display (rounded, as [DimensionUtils.dpToPx]). */
fun Context.dpToPixels(dp: Int): Int = DimensionUtils.dpToPx(this, dp)
