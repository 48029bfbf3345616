/*
 * Shares one Paint with anti-aliasing and bitmap filtering enabled.
 */
package image.loading

import android.graphics.Paint

object Paints {
    val DEFAULT_PAINT = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
}
