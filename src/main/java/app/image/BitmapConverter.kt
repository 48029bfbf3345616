/*
 * Renders a Drawable into a Bitmap of the requested size and config. A BitmapDrawable whose bitmap
 * already matches is returned as is, or rescaled when only the size differs; any other drawable,
 * and a bitmap in another config, is drawn onto a freshly allocated canvas.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object BitmapConverter {

    fun drawableToBitmap(
        drawable: Drawable,
        width: Int,
        height: Int,
        config: Bitmap.Config?
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            if (bitmapDrawable.bitmap == null) {
                throw IllegalArgumentException("bitmap is null")
            }
            // A config mismatch falls through to the canvas path below, which allocates a new
            // bitmap in the requested config instead of scaling the old one.
            if (config != null && bitmapDrawable.bitmap.config != config) {
                // do nothing
            } else if (width == bitmapDrawable.bitmap.width && height == bitmapDrawable.bitmap.height) {
                return bitmapDrawable.bitmap // 크기가 동일한 경우 원본 비트맵을 그대로 사용.
            } else {
                // 리사이징만 필요한 경우
                return Bitmap.createScaledBitmap(bitmapDrawable.bitmap, width, height, true)
            }
        }

        val bounds: Rect = drawable.getBounds()

        val oldLeft: Int = bounds.left
        val oldTop: Int = bounds.top
        val oldRight: Int = bounds.right
        val oldBottom: Int = bounds.bottom

        val bitmap: Bitmap =
            Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
        // The drawable is stretched to the full target for drawing, then its earlier bounds are
        // put back so the caller's drawable keeps its own layout.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))

        // 원본 bound 복원
        drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)

        return bitmap
    }
}
