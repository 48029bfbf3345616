// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

/**
 * An option of the text design tool; its id names the action.
 */
open class TextDesignOption : OptionItem {

    constructor(id: Int, @StringRes name: Int, icon: ImageSource?) : super(id, name, icon)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    override fun isSelectable(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignOption?> = object : Parcelable.Creator<TextDesignOption?> {
            override fun createFromParcel(parcel: Parcel): TextDesignOption? = TextDesignOption(parcel)

            override fun newArray(size: Int): Array<TextDesignOption?> = arrayOfNulls(size)
        }
    }
}
