// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.R

/**
 * A quick option of the text design tool, shown in the quick option bar.
 */
open class TextDesignQuickOption : OptionItem {

    constructor(id: Int) : super(id)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_quick_option

    override fun isSelectable(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignQuickOption?> = object : Parcelable.Creator<TextDesignQuickOption?> {
            override fun createFromParcel(parcel: Parcel): TextDesignQuickOption? = TextDesignQuickOption(parcel)

            override fun newArray(size: Int): Array<TextDesignQuickOption?> = arrayOfNulls(size)
        }
    }
}
