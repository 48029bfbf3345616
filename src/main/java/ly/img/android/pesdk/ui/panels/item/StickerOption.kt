// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.R

/**
 * An option of the sticker tool; its id names the action.
 */
open class StickerOption : OptionItem {

    constructor(id: Int) : super(id)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    override fun isSelectable(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerOption?> = object : Parcelable.Creator<StickerOption?> {
            override fun createFromParcel(parcel: Parcel): StickerOption? = StickerOption(parcel)

            override fun newArray(size: Int): Array<StickerOption?> = arrayOfNulls(size)
        }
    }
}
