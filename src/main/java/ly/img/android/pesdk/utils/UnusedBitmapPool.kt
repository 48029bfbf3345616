// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Keeps bitmaps that are no longer used, so a bitmap of the same size and config can be reused
 * instead of allocating a new one.
 */
class UnusedBitmapPool private constructor() {

    private val unused = ArrayList<Bitmap>()

    /** A cleared bitmap of the given size and config; a pooled one if there is one. */
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val reused = synchronized(unused) {
            val index = unused.indexOfFirst { it.width == width && it.height == height && it.config == config }
            if (index >= 0) unused.removeAt(index) else null
        }
        return reused?.also { it.eraseColor(Color.TRANSPARENT) } ?: Bitmap.createBitmap(width, height, config)
    }

    /** Gives a bitmap that is no longer drawn back to the pool. */
    fun recycle(bitmap: Bitmap) {
        if (!bitmap.isRecycled && bitmap.isMutable) {
            synchronized(unused) { unused.add(bitmap) }
        }
    }

    companion object {
        private val instance = UnusedBitmapPool()

        @JvmStatic
        fun get(): UnusedBitmapPool = instance
    }
}
