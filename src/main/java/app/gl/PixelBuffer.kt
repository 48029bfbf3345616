/*
 * Holds one int per pixel, sharing that array with pixelBuffer for reads, and converts it to an
 * ARGB_8888 Bitmap with rows reversed and red and blue exchanged.
 */
package app.gl

import android.graphics.Bitmap
import java.nio.IntBuffer

class PixelBuffer(val width: Int, val height: Int) {
    val pixels = IntArray(width * height)
    val pixelBuffer: IntBuffer = IntBuffer.wrap(pixels)

    fun toBitmap(): Bitmap {
        val flippedPixels = IntArray(pixels.size)
        readPixelsFlipped(flippedPixels)
        return Bitmap.createBitmap(flippedPixels, width, height, Bitmap.Config.ARGB_8888)
    }

    // Copies the pixels flipped vertically, swapping the red and blue channels
    fun readPixelsFlipped(outPixels: IntArray) {
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = pixels[y * width + x]
                val red = (pixel shr 16) and 0xFF
                val blue = pixel and 0xFF

                // Alpha and green stay in place, so 0xFF112233 becomes 0xFF332211.
                val correctedPixel = (pixel and 0xFF00FF00.toInt()) or (blue shl 16) or red

                // Row y lands in row height - 1 - y; with height 3, row 0 goes to row 2.
                val flippedIndex = (height - y - 1) * width + x
                outPixels[flippedIndex] = correctedPixel
            }
        }
    }
}
