// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

/**
 * An entry of the main menu; its id names the tool that a click opens.
 */
open class ToolItem : AbstractIdItem {

    constructor(id: String, @StringRes name: Int, icon: ImageSource?) : super(id, name, icon)

    constructor(id: String, name: String?, icon: ImageSource?) : super(id, name, icon)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    override fun isSelectable(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolItem?> = object : Parcelable.Creator<ToolItem?> {
            override fun createFromParcel(parcel: Parcel): ToolItem? = ToolItem(parcel)

            override fun newArray(size: Int): Array<ToolItem?> = arrayOfNulls(size)
        }
    }
}
