// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

/**
 * A text design layout of the text design list; its id is the id of the layout.
 */
open class TextDesignItem : AbstractIdItem {

    constructor(id: String, @StringRes name: Int, icon: ImageSource?) : super(id, name, icon)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    override fun isSelectable(): Boolean = true

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignItem?> = object : Parcelable.Creator<TextDesignItem?> {
            override fun createFromParcel(parcel: Parcel): TextDesignItem? = TextDesignItem(parcel)

            override fun newArray(size: Int): Array<TextDesignItem?> = arrayOfNulls(size)
        }
    }
}
