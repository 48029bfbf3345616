// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.utils.ColorFillSource

/**
 * A text option whose icon shows the current color (of the text or its background).
 */
open class TextStickerColorOption : TextStickerOption {

    @ColorInt
    private var color: Int

    private val colorFillSource = ColorFillSource(
        ImageSource.create(R.drawable.imgly_icon_option_sticker_color_bg),
        ImageSource.create(R.drawable.imgly_icon_option_sticker_color_fill)
    )

    constructor(id: Int, @ColorInt color: Int) : super(id) {
        this.color = color
    }

    constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readInt()
    }

    fun setColor(@ColorInt color: Int) {
        this.color = color
    }

    override fun hasStaticThumbnail(): Boolean = false

    override fun getThumbnailBitmap(): Bitmap = getThumbnailBitmap(1)

    override fun getThumbnailBitmap(maxWidth: Int): Bitmap = colorFillSource.getColoredBitmap(color)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextStickerColorOption?> = object : Parcelable.Creator<TextStickerColorOption?> {
            override fun createFromParcel(parcel: Parcel): TextStickerColorOption? = TextStickerColorOption(parcel)

            override fun newArray(size: Int): Array<TextStickerColorOption?> = arrayOfNulls(size)
        }
    }
}
