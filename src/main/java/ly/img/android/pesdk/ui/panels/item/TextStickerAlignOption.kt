// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

/**
 * The text option that shows and switches the alignment of the text.
 */
open class TextStickerAlignOption : TextStickerOption {

    var align: Paint.Align

    constructor(id: Int, align: Paint.Align) : super(id) {
        this.align = align
    }

    constructor(parcel: Parcel) : super(parcel) {
        align = Paint.Align.values()[parcel.readInt()]
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(align.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextStickerAlignOption?> = object : Parcelable.Creator<TextStickerAlignOption?> {
            override fun createFromParcel(parcel: Parcel): TextStickerAlignOption? = TextStickerAlignOption(parcel)

            override fun newArray(size: Int): Array<TextStickerAlignOption?> = arrayOfNulls(size)
        }
    }
}
