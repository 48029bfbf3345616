// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.kotlin_extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.decoder.ImageSource

/** How [drawImage] places an image in its frame. */
enum class ImageDrawMode {
    /** The image fills the whole frame (stretched if the aspect differs). */
    FIT,

    /** The image keeps its aspect and is fitted into the frame, centred. */
    CENTER
}

/** Tints everything drawn with this paint in [color] (keeping the drawn alpha). */
fun Paint.setTintColorFilter(color: Int) {
    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}

/**
 * Draws [image] into [frame] as [mode] says. With [capInsets] (in image pixels) the image is
 * drawn nine-sliced in FIT mode: the borders given by the insets keep their aspect (scaled to
 * the frame height), only the middle parts stretch.
 */
fun Canvas.drawImage(image: ImageSource, frame: RectF, paint: Paint?, mode: ImageDrawMode, capInsets: Rect? = null) {
    val width = frame.width().roundToInt()
    val height = frame.height().roundToInt()
    if (width <= 0 || height <= 0) return

    when {
        mode == ImageDrawMode.CENTER -> {
            val bitmap = image.getBitmap(width, height, true) ?: return
            val left = frame.centerX() - bitmap.width / 2f
            val top = frame.centerY() - bitmap.height / 2f
            drawBitmap(bitmap, null, RectF(left, top, left + bitmap.width, top + bitmap.height), paint)
        }
        capInsets == null -> {
            val bitmap = image.getBitmap(width, height, false) ?: return
            drawBitmap(bitmap, null, frame, paint)
        }
        else -> {
            val size = image.size
            val bitmap = image.getBitmap(size.width, size.height, true) ?: return
            drawNineSliced(bitmap, frame, paint, capInsets)
        }
    }
}

private fun Canvas.drawNineSliced(bitmap: Bitmap, frame: RectF, paint: Paint?, insets: Rect) {
    val scale = frame.height() / max(bitmap.height, 1)
    val srcX = intArrayOf(0, min(insets.left, bitmap.width), max(bitmap.width - insets.right, 0), bitmap.width)
    val srcY = intArrayOf(0, min(insets.top, bitmap.height), max(bitmap.height - insets.bottom, 0), bitmap.height)
    val leftWidth = min(insets.left * scale, frame.width() / 2f)
    val rightWidth = min(insets.right * scale, frame.width() / 2f)
    val dstX = floatArrayOf(frame.left, frame.left + leftWidth, frame.right - rightWidth, frame.right)
    val dstY = floatArrayOf(
        frame.top, frame.top + insets.top * scale, frame.bottom - insets.bottom * scale, frame.bottom
    )
    for (row in 0 until 3) {
        for (column in 0 until 3) {
            val src = Rect(srcX[column], srcY[row], srcX[column + 1], srcY[row + 1])
            val dst = RectF(dstX[column], dstY[row], dstX[column + 1], dstY[row + 1])
            if (src.width() > 0 && src.height() > 0 && dst.width() > 0f && dst.height() > 0f) {
                drawBitmap(bitmap, src, dst, paint)
            }
        }
    }
}
