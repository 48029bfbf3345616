package ly.img.android.pesdk.backend.model.state

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import co.PublicAPI

import kr.zalnobex.me.idus.R

import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import to.NumericUtils

/** The editor state for loading a file into the editor.
 * Settings:
 *
 *  * An image (Uri)
 *
 * ReadableState:
 *
 *  * Image source bitmap
 *  * The rotation
 *  * The size
 *
 *
 * You want read all information with [LoadState.getSourceSize]
 */
@PublicAPI
open class EditorLoadSettings : ImglySettings {

    /**
     * Resolved lazily on first use, once the state model can be looked up.
     */
    private val settings: LoadSettings by lazy {
        getStateModel(LoadSettings::class.java)
    }

    private val state: LoadState by lazy { getStateModel(LoadState::class.java) }


    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Set the image source by pathToImage
     *
     * @param source the image Uri
     * @return this for chaining
     */
    private fun setSource(source: Uri): EditorLoadSettings {
        settings.source = source
        return this
    }

    /**
     * Always false, so this settings object never reports values that differ from the defaults.
     */
    override fun hasNonDefaults(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Return the aspect of the size source image
     */
    val imageAspect: Double
        get() = state.sourceSize.aspect

    /**
     * Get the image source as Uri
     *
     * @return the image source
     */
    /**
     * Set the image source by pathToImage
     *
     * @param imageUri the image Uri
     */
    var imageSource: Uri?
        get() = settings.source
        set(imageUri) {
            settings.source = imageUri
        }

    /**
     * Get a small preview bitmap for small UI elements.
     *
     * @return the small image preview
     * @see getPreviewImage
     */
    open fun getPreviewImage(fallback: ImageSource): Bitmap {
        // The fallback is scaled by screen density: at density 2.0 it is requested at 128x128
        // pixels, while the state source is asked for a fixed 64x64.
        val imageSize = NumericUtils.roundToInt(64 *
                ApplicationContextProvider.getAppResources()
                        .displayMetrics.density)
        val imageSource = state.getImageSource()
        var bitmap: Bitmap? = imageSource?.getBitmap(
                64,
                64, false
        )
        // A missing state source or a failed decode both lead to the fallback source.
        if (bitmap == null) {
            bitmap = fallback.getBitmap(imageSize, imageSize, false)
        }
        // Copying the shared placeholder gives the caller a mutable ARGB_8888 bitmap of its own,
        // so a result is always returned and the shared instance is never handed out.
        if (bitmap == null) {
            bitmap = BitmapFactoryUtils.NOTHING_BITMAP.copy(
                    Bitmap.Config.ARGB_8888,
                    true
            )
        }
        return bitmap
    }

    /**
     * Return the height of the source image
     *
     * @return Return the height which the source image has
     */
    val realImageSourceHeight: Int
        get() = state.sourceSize.realHeight

    /**
     * Return the width of the source image
     *
     * @return Return the width which the source image has
     */
    val realImageSourceWidth: Int
        get() = state.sourceSize.realWidth

    /**
     * get the rotation angle of the source image
     *
     * @return the source angle
     */
    val sourceAngle: Int
        get() = state.sourceSize.rotation

    /**
     * Return the height of the source image
     *
     * @return Return the height of the source image
     */
    val sourceHeight: Int
        get() = state.sourceSize.height

    /**
     * Return the width of the source image
     *
     * @return Return the width of the source image
     */
    val sourceWidth: Int
        get() = state.sourceSize.width

    /**
     * A missing state source reads as UNSUPPORTED rather than null.
     */
    val imageFileFormat: ImageFileFormat
        get() = state.getImageSource()?.imageFormat ?: ImageFileFormat.UNSUPPORTED

    /**
     * A zero source size means no size is known yet.
     */
    open fun hasSize(): Boolean {
        return !state.sourceSize.isZero
    }

    val isSourceBroken: Boolean
        get() = state.sourceType == LoadState.SourceType.BROKEN

    /**
     * A broken source never counts as outside, so a broken image does not cause chunks to be
     * skipped here.
     */
    open fun isRectOutsideTheRawImage(chunkRect: Rect): Boolean {
        return if (isSourceBroken) {
            // Chunks narrower or shorter than 2 pixels count as outside, as do chunks lying fully
            // past any edge of the real (unrotated) size. For example, with a 100 pixel wide
            // image, a rect with left 100 is outside and one with left 99 is not.
            false
        } else chunkRect.width() < 2 || chunkRect.height() < 2 ||
                chunkRect.right <= 0 || chunkRect.bottom <= 0 ||
                chunkRect.left >= this.realImageSourceWidth ||
                chunkRect.top >= this.realImageSourceHeight
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Set an image source
     */
    open fun setImageSource(imagePath: Uri): EditorLoadSettings {
        setSource(imagePath)
        return this
    }

    /**
     * Event names combine the state class name and the field, such as "LoadState.SOURCE_INFO", and
     * are public API, so renaming them changes what listeners receive.
     */
    object Event {
        @PublicAPI
        const val SOURCE_IMAGE = "LoadSettings.SOURCE"
        @PublicAPI
        const val SOURCE_IMAGE_INFO = "LoadState.SOURCE_INFO"
        @PublicAPI
        const val IMAGE_IS_BROKEN = "LoadState.SOURCE_IS_BROKEN"

    }

    @PublicAPI
    open fun getPreviewImage(): Bitmap {
        return getPreviewImage(DEFAULT_IMAGE_SOURCE)
    }

    companion object {

        @JvmField
        var PREVIEW_RESOLUTION_IN_DPI = 64

        /**
         * Shared placeholder source used by the no-argument getPreviewImage.
         */
        private val DEFAULT_IMAGE_SOURCE = ImageSource.create(R.drawable.imgly_filter_preview_photo)

        @JvmField
        val CREATOR: Parcelable.Creator<EditorLoadSettings> = object : Parcelable.Creator<EditorLoadSettings> {
            // Reads through the Parcel constructor, so field order follows the parent class.
            override fun createFromParcel(source: Parcel): EditorLoadSettings {
                return EditorLoadSettings(source)
            }

            override fun newArray(size: Int): Array<EditorLoadSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
