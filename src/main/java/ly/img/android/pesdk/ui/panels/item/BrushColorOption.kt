package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.utils.ColorFillSource

/**
 * Implemented the BrushOption that show a current color of brush
 *
 * @see Parcelable
 */
class BrushColorOption : BrushOption {

    /**
     * The current brush color shown in the thumbnail
     */
    private var color = 0

    /**
     * Only stores the color; the thumbnail picks it up the next time it is requested, so the view
     * must be rebound to show the change.
     */
    fun setColor(@ColorInt color: Int) {
        this.color = color
    }

    /**
     * Creates an BrushColorOption and the the [color].
     *
     * @param id        the id of the color button
     * @param color     the start coolor of the BrushColorOption
     */
    constructor(id: Int, @ColorInt color: Int) : super(id,
            ly.img.android.pesdk.ui.brush.R.string.pesdk_brush_button_color) {
        this.color = color
    }

    override fun getThumbnailBitmap(maxWidth: Int): Bitmap {
        // maxWidth is ignored; the bitmap comes from the fill source colored with the current
        // color.
        return colorFillSource.getColoredBitmap(this.color)
    }

    /**
     * The width of 1 has no effect because the overload above ignores it.
     */
    override fun getThumbnailBitmap(): Bitmap {
        return getThumbnailBitmap(1)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The color is written after all superclass fields, and the parcel constructor reads it in
        // the same position.
        dest.writeInt(color)
    }

    /**
     * The [ColorFillSource] for this color
     */
    private val colorFillSource = ColorFillSource(
        ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_bg),
        ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_fill))

    override fun isSelectable(): Boolean {
        return false
    }

    /**
     * Not static because the thumbnail changes with the color, so it has to be regenerated rather
     * than cached.
     */
    override fun hasStaticThumbnail(): Boolean {
        return false
    }

    constructor(parcel: Parcel) : super(parcel) {
        this.color = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrushColorOption?> = object : Parcelable.Creator<BrushColorOption?> {
            override fun createFromParcel(source: Parcel): BrushColorOption? {
                return BrushColorOption(source)
            }

            override fun newArray(size: Int): Array<BrushColorOption?>{
                return arrayOfNulls(size)
            }
        }
    }
}
