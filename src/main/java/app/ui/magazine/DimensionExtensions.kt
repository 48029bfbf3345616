@file:JvmName("DimensionExtensions")

package app.ui.magazine

import android.content.Context

/*
 * dp to whole pixels with this context's display metrics, as DimensionUtils computes them:
 * context.dpToPx(12), dpToPx(dp = 20) inside a context, or dpToPx(context, 16).
 */

fun Context.dpToPx(dp: Int): Int = DimensionUtils.dpToPx(this, dp)

fun Context.dpToPx(dp: Float): Int = DimensionUtils.dpToPx(this, dp)

@JvmName("dpToPxOf")
fun dpToPx(context: Context?, dp: Int): Int = DimensionUtils.dpToPx(context, dp)

@JvmName("dpToPxOf")
fun dpToPx(context: Context?, dp: Float): Int = DimensionUtils.dpToPx(context, dp)
