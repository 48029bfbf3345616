// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import ly.img.android.ApplicationContextProvider

/** Bitmap helpers of the editor. */
object BitmapFactoryUtils {

    /** A 1x1 transparent bitmap, used where there is nothing to draw. */
    @JvmField
    val NOTHING_BITMAP: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    private fun resourcePath(resourceId: Int): String? = try {
        val value = TypedValue()
        ApplicationContextProvider.getAppResources().getValue(resourceId, value, true)
        value.string?.toString()
    } catch (e: Exception) {
        null
    }

    /** True when the resource is an XML file (a vector or other XML drawable). */
    @JvmStatic
    fun checkIsXMLResource(resourceId: Int): Boolean = resourcePath(resourceId)?.endsWith(".xml", true) ?: false

    /** True when the resource is a GIF file. */
    @JvmStatic
    fun checkIsGifResource(resourceId: Int): Boolean = resourcePath(resourceId)?.endsWith(".gif", true) ?: false

    /** The entry name of the resource, or null if it does not exist. */
    @JvmStatic
    fun getResourceName(resourceId: Int): String? = try {
        ApplicationContextProvider.getAppResources().getResourceEntryName(resourceId)
    } catch (e: Exception) {
        null
    }

    /** Width and height of a bitmap resource, read without decoding the pixels. */
    @JvmStatic
    fun decodeSize(context: Context, resourceId: Int): IntArray {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeResource(context.resources, resourceId, options)
        return intArrayOf(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }

    /** A small gray placeholder with a cross, shown where an image is missing or broken. */
    @JvmStatic
    fun missingOrBrokenIcon(): Bitmap {
        val size = 64
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.LTGRAY)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.DKGRAY
            strokeWidth = 4f
        }
        canvas.drawLine(8f, 8f, size - 8f, size - 8f, paint)
        canvas.drawLine(size - 8f, 8f, 8f, size - 8f, paint)
        return bitmap
    }
}
