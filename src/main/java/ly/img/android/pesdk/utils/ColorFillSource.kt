// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * An icon made of a fixed background image and a fill image that is tinted with a color, for
 * example the color button of a tool.
 */
class ColorFillSource(
    private val backgroundSource: ImageSource,
    private val fillSource: ImageSource
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!,
        parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
    )

    /**
     * Draws the background and, over it, the fill image tinted with [color].
     */
    fun getColoredBitmap(@ColorInt color: Int): Bitmap {
        val background = backgroundSource.bitmap
        val fill = fillSource.bitmap
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        canvas.drawBitmap(fill, null, android.graphics.Rect(0, 0, result.width, result.height), paint)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(backgroundSource, flags)
        dest.writeParcelable(fillSource, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorFillSource> = object : Parcelable.Creator<ColorFillSource> {
            override fun createFromParcel(source: Parcel): ColorFillSource = ColorFillSource(source)

            override fun newArray(size: Int): Array<ColorFillSource?> = arrayOfNulls(size)
        }
    }
}
