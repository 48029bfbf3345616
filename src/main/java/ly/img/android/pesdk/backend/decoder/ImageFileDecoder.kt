// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.decoder

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import java.io.InputStream
import kotlin.math.max
import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState
import ly.img.android.pesdk.utils.BitmapFactoryUtils

/**
 * Decodes bitmap image files (JPEG, PNG, GIF, WEBP, HEIC, BMP) with [BitmapFactory], parts of
 * them with [BitmapRegionDecoder]. Bitmaps are read with the largest power-of-two sample size
 * that keeps them at least as big as wanted, then scaled to the exact size.
 */
open class ImageFileDecoder : Decoder {

    constructor(resources: Resources, uri: Uri) : super(resources, uri)

    constructor(resources: Resources, resourceId: Int) : super(resources, resourceId)

    private var exifRotation = -1

    /** Opens the encoded image data; subclasses with other data sources override it. */
    protected open fun openStream(): InputStream = getInputStream(getUri())

    override fun getRotation(): Int {
        if (exifRotation == -1) {
            exifRotation = try {
                openStream().use { stream ->
                    when (ExifInterface(stream).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
                    )) {
                        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
                        ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
                        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
                        else -> 0
                    }
                }
            } catch (e: Exception) {
                0
            }
        }
        return exifRotation
    }

    /** The rotation applied to the decoded pixels. */
    private val appliedRotation: Int
        get() = if (isFixExifRotation) getRotation() else 0

    /** The stored (not rotated) pixel size. */
    private fun decodeRawSize(): IntArray = try {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        openStream().use { BitmapFactory.decodeStream(it, null, options) }
        intArrayOf(max(options.outWidth, 0), max(options.outHeight, 0))
    } catch (e: Exception) {
        intArrayOf(0, 0)
    }

    override fun decodeSize(): ImageSize {
        val raw = decodeRawSize()
        return if (appliedRotation % 180 != 0) ImageSize(raw[1], raw[0]) else ImageSize(raw[0], raw[1])
    }

    private fun powerOfTwoSample(sample: Float): Int {
        var result = 1
        while (result * 2 <= sample) result *= 2
        return result
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (rotated !== bitmap) bitmap.recycle()
        return rotated
    }

    private fun scaleTo(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        if (bitmap.width == width && bitmap.height == height) return bitmap
        val scaled = Bitmap.createScaledBitmap(bitmap, max(width, 1), max(height, 1), true)
        if (scaled !== bitmap) bitmap.recycle()
        return scaled
    }

    override fun getBitmap(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean, state: DrawableState): Bitmap {
        val imageSize = size
        if (imageSize.isZero) return BitmapFactoryUtils.missingOrBrokenIcon()
        val sample = calculateExactSample(boundsWidth, boundsHeight, fitIntoBounds)
        val options = BitmapFactory.Options().apply { inSampleSize = powerOfTwoSample(sample) }
        val decoded = try {
            openStream().use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            null
        } ?: return BitmapFactoryUtils.missingOrBrokenIcon()

        val rotated = rotate(decoded, appliedRotation)
        return if (fitIntoBounds) {
            scaleTo(rotated, (imageSize.width / sample).roundToInt(), (imageSize.height / sample).roundToInt())
        } else {
            scaleTo(rotated, boundsWidth, boundsHeight)
        }
    }

    override fun getDrawable(): Drawable {
        val imageSize = size
        val limited = imageSize.limitTo(DRAWABLE_MAX_SIDE)
        return BitmapDrawable(resources, getBitmap(limited.width, limited.height, true, DrawableState()))
    }

    private fun decodeRegion(rect: Rect, sampleSize: Int): Bitmap? = try {
        openStream().use { stream ->
            @Suppress("DEPRECATION")
            val regionDecoder = BitmapRegionDecoder.newInstance(stream, false) ?: return null
            try {
                val bounds = Rect(0, 0, regionDecoder.width, regionDecoder.height)
                if (!bounds.intersect(rect)) {
                    null
                } else {
                    regionDecoder.decodeRegion(bounds, BitmapFactory.Options().apply { inSampleSize = max(sampleSize, 1) })
                }
            } finally {
                regionDecoder.recycle()
            }
        }
    } catch (e: Exception) {
        null
    }

    override fun getBitmap(bounds: RectF, region: RectF): Bitmap {
        val imageSize = size
        val scale = if (bounds.width() > 0f) imageSize.width / bounds.width() else 1f
        val slice = Rect(
            ((region.left - bounds.left) * scale).roundToInt(),
            ((region.top - bounds.top) * scale).roundToInt(),
            ((region.right - bounds.left) * scale).roundToInt(),
            ((region.bottom - bounds.top) * scale).roundToInt()
        )
        val bitmap = decodeRegion(slice, powerOfTwoSample(scale)) ?: return BitmapFactoryUtils.NOTHING_BITMAP
        return scaleTo(bitmap, region.width().roundToInt(), region.height().roundToInt())
    }

    override fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap {
        val rect = Rect()
        slice.roundOut(rect)
        return decodeRegion(rect, sampleSize) ?: BitmapFactoryUtils.NOTHING_BITMAP
    }

    companion object {
        /** The biggest side of the bitmap behind [getDrawable]. */
        private const val DRAWABLE_MAX_SIDE = 2048
    }
}
