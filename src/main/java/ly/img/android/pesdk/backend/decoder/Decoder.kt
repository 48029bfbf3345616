// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.decoder

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min
import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState
import ly.img.android.pesdk.utils.UriHelper

/**
 * Reads an image source: its size, its rotation and bitmaps of it at a wanted size or of a part
 * of it. [ImageFileFormat.getDecoder] picks the implementation for a source.
 */
abstract class Decoder {

    /** The resources the source is read with, if it is a resource or file. */
    protected val resources: Resources?

    private val sourceUri: Uri?

    constructor() {
        resources = null
        sourceUri = null
    }

    constructor(resources: Resources, uri: Uri) {
        this.resources = resources
        sourceUri = uri
    }

    constructor(resources: Resources, resourceId: Int) {
        this.resources = resources
        sourceUri = if (resourceId != 0) resourceToUri(resources, resourceId) else null
    }

    /** The address the data is read from, or null for sources without data (canvas, none). */
    open fun getUri(): Uri? = sourceUri

    /** True when the source is drawn at any size without loss. */
    open val isVector: Boolean
        get() = false

    /** True when the image depends on the view state (pressed, selected, ...). */
    open fun isStateful(): Boolean = false

    /** The states the image has a variant for, or null for a single image. */
    open fun getStateList(): Array<DrawableState>? = null

    /** When set, the stored EXIF rotation is applied to the size and the bitmaps. */
    protected var isFixExifRotation = false
        private set

    fun fixExifRotation() {
        if (!isFixExifRotation) {
            isFixExifRotation = true
            invalidateSize()
        }
    }

    /** The rotation in degrees stored with the image (EXIF); 0 when there is none. */
    open fun getRotation(): Int = 0

    private var sizeCache: ImageSize? = null

    /** The size of the image in pixels, read once by [decodeSize]. */
    val size: ImageSize
        get() = sizeCache ?: decodeSize().also { sizeCache = it }

    /** Forgets the size, so it is read again. */
    fun invalidateSize() {
        sizeCache = null
    }

    /** Reads the size of the image. */
    abstract fun decodeSize(): ImageSize

    /**
     * Source pixels per target pixel when the image is shown at [width] x [height]:
     * with [fitInside] the whole image fits into the bounds, else it covers them.
     */
    fun calculateExactSample(width: Float, height: Float, fitInside: Boolean): Float {
        val imageSize = size
        if (width <= 0f || height <= 0f || imageSize.isZero) return 1f
        val sampleX = imageSize.width / width
        val sampleY = imageSize.height / height
        return if (fitInside) max(sampleX, sampleY) else min(sampleX, sampleY)
    }

    fun calculateExactSample(width: Int, height: Int, fitInside: Boolean): Float =
        calculateExactSample(width.toFloat(), height.toFloat(), fitInside)

    /**
     * The whole image scaled to [boundsWidth] x [boundsHeight]: with [fitIntoBounds] fitted
     * into the bounds, else exactly that size. [state] picks the variant of stateful images.
     */
    abstract fun getBitmap(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean, state: DrawableState): Bitmap

    /** The image as drawable. */
    abstract fun getDrawable(): Drawable

    /**
     * The part of the image visible in [region] when the whole image is drawn into [bounds]
     * (both in the same target coordinates), at the scale of [bounds].
     */
    abstract fun getBitmap(bounds: RectF, region: RectF): Bitmap

    /** The part [slice] (in image pixels) of the image, reduced by [sampleSize]. */
    abstract fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap

    /** Frees held bitmaps. */
    open fun recycle() {}

    companion object {

        /** An "android.resource" address for the resource [resourceId]. */
        @JvmStatic
        fun resourceToUri(resources: Resources, resourceId: Int): Uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(resourceId))
            .appendPath(resources.getResourceTypeName(resourceId))
            .appendPath(resources.getResourceEntryName(resourceId))
            .build()

        /**
         * Opens the data behind [uri]: assets, files and everything the content resolver reads
         * (content, android.resource).
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun getInputStream(uri: Uri?): InputStream {
            if (uri == null) throw FileNotFoundException("No source address")
            val context = ApplicationContextProvider.getAppContext()
            return when {
                UriHelper.isAssetResource(uri) -> context.assets.open(UriHelper.getAssetResourcePath(uri))
                uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE ->
                    FileInputStream(uri.path ?: throw FileNotFoundException("No path in $uri"))
                else -> context.contentResolver.openInputStream(uri)
                    ?: throw FileNotFoundException("Cannot open $uri")
            }
        }
    }
}
