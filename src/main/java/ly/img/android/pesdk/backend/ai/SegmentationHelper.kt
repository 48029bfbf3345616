// Used by StickerSegmentationHelper.
package ly.img.android.pesdk.backend.ai

import android.graphics.Bitmap
import android.graphics.Color
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

/**
 * Separates a sticker from its background: pixels connected to the image border whose color stays
 * close to the border color they were reached from are made transparent. The result goes to
 * [onSegmentationDone] together with whether a foreground was left.
 */
class SegmentationHelper {

    var onSegmentationDone: (Bitmap, Boolean) -> Unit = { _, _ -> }

    private var executor: ExecutorService? = null

    /**
     * Reads the bitmap from [input] and segments it, on a worker thread when [asynchronous] is set.
     * Returns false when the helper was released.
     */
    @Synchronized
    fun lazyProcessFromBitmap(asynchronous: Boolean, input: () -> Bitmap): Boolean {
        if (released) return false
        if (asynchronous) {
            val worker = executor ?: Executors.newSingleThreadExecutor().also { executor = it }
            worker.execute { process(input()) }
        } else {
            process(input())
        }
        return true
    }

    @Volatile
    private var released = false

    @Synchronized
    fun release() {
        released = true
        executor?.shutdownNow()
        executor = null
    }

    private fun process(source: Bitmap) {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        val background = BooleanArray(pixels.size)
        val queue = IntArray(pixels.size)
        var head = 0
        var tail = 0
        for (x in 0 until width) {
            for (y in intArrayOf(0, height - 1)) {
                val i = y * width + x
                if (!background[i]) { background[i] = true; queue[tail++] = i }
            }
        }
        for (y in 0 until height) {
            for (x in intArrayOf(0, width - 1)) {
                val i = y * width + x
                if (!background[i]) { background[i] = true; queue[tail++] = i }
            }
        }
        while (head < tail) {
            val i = queue[head++]
            val x = i % width
            val y = i / width
            for ((nx, ny) in arrayOf(x - 1 to y, x + 1 to y, x to y - 1, x to y + 1)) {
                if (nx < 0 || ny < 0 || nx >= width || ny >= height) continue
                val n = ny * width + nx
                if (!background[n] && isSimilar(pixels[i], pixels[n])) {
                    background[n] = true
                    queue[tail++] = n
                }
            }
        }
        var foreground = 0
        for (i in pixels.indices) {
            if (background[i]) pixels[i] = Color.TRANSPARENT else foreground++
        }
        val result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        if (!released) onSegmentationDone(result, foreground > 0)
    }

    private fun isSimilar(a: Int, b: Int): Boolean =
        abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) +
            abs(Color.blue(a) - Color.blue(b)) + abs(Color.alpha(a) - Color.alpha(b)) <= COLOR_TOLERANCE

    companion object {
        /** Largest summed channel difference between neighbouring background pixels. */
        private const val COLOR_TOLERANCE = 24
    }
}
