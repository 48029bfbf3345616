package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

/**
 * A [QuickOptionItem] is similar to a OptionItem with a Drawable image.
 *
 * This implementation of the [OptionItem] is a simple implementation without any
 * additional functionality.
 *
 */
open class QuickOptionItem : OptionItem {

    constructor(id: Int, @StringRes name: Int, icon: ImageSource) : super(id, name, icon)

    /**
     * Only the layout differs from a plain OptionItem.
     */
    override fun getLayout() = R.layout.imgly_list_item_quick_option

    /**
     * Adds no fields, so restoring relies entirely on the superclass.
     */
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickOptionItem?> = object : Parcelable.Creator<QuickOptionItem?> {
            override fun createFromParcel(parcel: Parcel): QuickOptionItem? {
                return QuickOptionItem(parcel)
            }

            override fun newArray(size: Int): Array<QuickOptionItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
