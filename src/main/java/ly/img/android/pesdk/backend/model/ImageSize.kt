// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** An immutable size in pixels. */
class ImageSize(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val rotation: Int = 0
) : Parcelable {

    constructor(width: Float, height: Float) : this(width.roundToInt(), height.roundToInt())

    val isZero: Boolean get() = width <= 0 || height <= 0

    val aspect: Double get() = if (height == 0) 0.0 else width.toDouble() / height.toDouble()

    val pixelCount: Int get() = width * height

    val biggerSide: Int get() = max(width, height)
    val smallerSide: Int get() = min(width, height)

    /** Width and height as the image shows with its rotation applied (swapped at 90 or 270 degrees). */
    val realWidth: Int get() = if (rotation % 180 != 0) height else width
    val realHeight: Int get() = if (rotation % 180 != 0) width else height

    /** The size with width and height swapped when the rotation is 90 or 270 degrees. */
    fun rotated(): ImageSize = if (rotation % 180 != 0) ImageSize(height, width) else this

    /** This size scaled down (never up) so that its bigger side is at most [maxSide]. */
    fun limitTo(maxSide: Int): ImageSize {
        val bigger = biggerSide
        if (bigger <= maxSide || bigger == 0) return this
        val scale = maxSide.toDouble() / bigger
        return ImageSize((width * scale).roundToInt(), (height * scale).roundToInt(), rotation)
    }

    override fun equals(other: Any?): Boolean =
        other is ImageSize && other.width == width && other.height == height && other.rotation == rotation

    override fun hashCode(): Int = (width * 31 + height) * 31 + rotation

    override fun toString(): String = "ImageSize(width=$width, height=$height, rotation=$rotation)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(rotation)
    }

    companion object {
        @JvmField
        val ZERO = ImageSize(0, 0)

        @JvmField
        val CREATOR: Parcelable.Creator<ImageSize> = object : Parcelable.Creator<ImageSize> {
            override fun createFromParcel(source: Parcel) = ImageSize(source.readInt(), source.readInt(), source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<ImageSize>(size)
        }
    }
}
