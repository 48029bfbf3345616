package ly.img.android.pesdk.backend.filter

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import annotations.PropertyMarker
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * LutColorFilterAsset implements a 2D Color filter using a texture lookup table.
 */
open class LutColorFilterAsset : FilterAsset, FilterAsset.FilterConfigIntensity {
    override val neutralStartPoint: Float get() = NEUTRAL_START_POINT
    override val defaultIntensityValue: Float get() = DEFAULT_INTENSITY_VALUE

    /**
     * The filter lookup table as tiled 2D Texture.
     *
     * @param id                    of this asset
     * @param lutImageSource        for the lookup table
     * @param vTiles                vertical tile count of the lookup table
     * @param hTiles                horizontal tile count of the lookup table
     * @param textureSize           of the lookup, a power of 2
     */
    constructor(id: String?, lutImageSource: ImageSource,
                vTiles: Int, hTiles: Int, textureSize: Int)
            : super(id!!) {
        this.lutImageSource = lutImageSource
        this.verticalTileCount = vTiles
        this.horizontalTileCount = hTiles
        this.textureSize = textureSize

        // A power of two has a single set bit, so n and n-1 share no bits: 256 and 255 give 0.
        // Zero also passes this check.
        val isPow2Size = ((textureSize and (textureSize - 1)) == 0)
        if (!isPow2Size) {
            throw RuntimeException("TextureSize must be pow of 2!: 64, 128, 256, 512, 1024, 2048, 4096")
        } else if (vTiles * hTiles > 256
                || vTiles > (textureSize / 4)
                || hTiles > (textureSize / 4)) {
            Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
        }
    }

    /**
     * The filter lookup table as tiled 2D Texture.
     *
     * @param id                    of this asset
     * @param lutImageSource        for the lookup table
     * @param vTiles                vertical tile count of the lookup table
     * @param hTiles                horizontal tile count of the lookup table
     */
    constructor(id: String?, lutImageSource: ImageSource,
                vTiles: Int, hTiles: Int)
            : super(id!!) {
        this.lutImageSource = lutImageSource
        this.verticalTileCount = vTiles
        this.horizontalTileCount = hTiles
        // -1 means the size is unknown and is taken from the LUT image width on first access.
        this.textureSize = -1
    }

    private val lutImageSource: ImageSource

    /**
     * The number of vertical tiled colors in the atlas.
     */
    val verticalTileCount: Int

    /**
     * The number of horizontal tiled colors in the atlas.
     */
    val horizontalTileCount: Int

    /**
     * The target size of the color texture in the GPU.
     */
    var textureSize: Int = 0
        get() = when {
            // On the UI thread the image is not decoded, so -1 may be returned there; any other
            // thread loads the size and caches it.
            field != -1 -> field
            ThreadUtils.thisIsUiThread() -> field
            else -> {
                field = lutImageSource.getSize().width
                field
            }
        }
        private set

    /**
     * The color LUT texture.
     */
    @PropertyMarker
    val colorLut: Bitmap
        get() = lutImageSource.getBitmap()!!

    override fun describeContents() = 0

    /**
     * Compares tiles and image source only; textureSize is left out, so an explicit size and an
     * unresolved -1 can still be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as LutColorFilterAsset
        if (verticalTileCount != other.verticalTileCount) return false
        if (horizontalTileCount != other.horizontalTileCount) return false
        if (lutImageSource != other.lutImageSource) return false
        return true
    }

    override fun getConfigType(): Class<out AbstractAsset> = FilterAsset::class.java

    override fun hashCode(): Int {
        var result = verticalTileCount
        result = 31 * result + horizontalTileCount
        result = 31 * result + lutImageSource.hashCode()
        return result
    }

    fun getLutBitmap(): Bitmap {
        val bitmap = lutImageSource.getBitmap()!!

        // Reading textureSize from a non-UI thread may already have resolved it; otherwise the
        // decoded bitmap width is used.
        if (textureSize == -1)
            textureSize = bitmap.width

        if (verticalTileCount * horizontalTileCount > 256
                || verticalTileCount > (textureSize / 4)
                || horizontalTileCount > (textureSize / 4)) {
            Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
        }

        // The bitmap must be square with side textureSize; a mismatch is only logged and the
        // bitmap is still returned.
        if (textureSize != bitmap.width || textureSize != bitmap.height)
            Log.e("Lut", "Error: ColorLut bitmap image size do not match \"textureSize\" configuration. The result will be wrong or in bad quality!")

        return bitmap
    }

    /**
     * The Parcel constructor reads these fields back in exactly this order; the texture size may
     * still be -1 and is restored as is.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(verticalTileCount)
        parcel.writeInt(horizontalTileCount)
        parcel.writeInt(textureSize)
        parcel.writeParcelable(lutImageSource, flags)
    }

    constructor(parcel: Parcel) : super(parcel) {
        verticalTileCount = parcel.readInt()
        horizontalTileCount = parcel.readInt()

        textureSize = parcel.readInt()
        // The class loader of ImageSource is passed so the parcelable can be rebuilt outside the
        // framework loader; a null read throws.
        lutImageSource = parcel.readParcelable<Parcelable>(ImageSource::class.java.classLoader)!! as ImageSource
    }

    companion object {
        private const val DEFAULT_INTENSITY_VALUE = 1f
        private const val NEUTRAL_START_POINT = 0f

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LutColorFilterAsset?> =
                object : Parcelable.Creator<LutColorFilterAsset?> {
                    override fun createFromParcel(source: Parcel): LutColorFilterAsset? = LutColorFilterAsset(source)

                    override fun newArray(size: Int) = arrayOfNulls<LutColorFilterAsset>(size)
                }

    }
}
