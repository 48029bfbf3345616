// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.R

/**
 * An option of the text tool; its id names the action.
 */
open class TextStickerOption : OptionItem {

    constructor(id: Int) : super(id)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    override fun isSelectable(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextStickerOption?> = object : Parcelable.Creator<TextStickerOption?> {
            override fun createFromParcel(parcel: Parcel): TextStickerOption? = TextStickerOption(parcel)

            override fun newArray(size: Int): Array<TextStickerOption?> = arrayOfNulls(size)
        }
    }
}
