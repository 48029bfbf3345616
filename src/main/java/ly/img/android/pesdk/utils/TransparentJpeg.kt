// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.graphics.Bitmap
import android.graphics.Color

/** Builds transparent images from an opaque color image and a separate mask image (both e.g. JPEGs). */
object TransparentJpeg {

    /**
     * The color image with the mask's brightness as alpha (white opaque, black transparent). The
     * mask is scaled to the color image's size if needed.
     */
    @JvmStatic
    fun combineColorWithMask(color: Bitmap, mask: Bitmap): Bitmap {
        val width = color.width
        val height = color.height
        val scaledMask = if (mask.width != width || mask.height != height) Bitmap.createScaledBitmap(mask, width, height, true) else mask
        val colorPixels = IntArray(width * height)
        val maskPixels = IntArray(width * height)
        color.getPixels(colorPixels, 0, width, 0, 0, width, height)
        scaledMask.getPixels(maskPixels, 0, width, 0, 0, width, height)
        for (i in colorPixels.indices) {
            val m = maskPixels[i]
            val alpha = (Color.red(m) * 299 + Color.green(m) * 587 + Color.blue(m) * 114) / 1000
            colorPixels[i] = (alpha shl 24) or (colorPixels[i] and 0x00FFFFFF)
        }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(colorPixels, 0, width, 0, 0, width, height)
        return result
    }
}
