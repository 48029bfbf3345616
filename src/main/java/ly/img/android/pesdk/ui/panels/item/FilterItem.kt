// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.viewholder.ImageFilterViewHolder

/**
 * A filter of the filter list; its id is the id of the FilterAsset it applies, and its view
 * holder renders a preview of the filter.
 */
open class FilterItem : AbstractIdItem {

    constructor(id: String, @StringRes name: Int) : super(id, name)

    constructor(id: String, name: String?) : super(id, name)

    constructor(id: String, @StringRes name: Int, thumbnail: ImageSource?) : super(id, name, thumbnail)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = ImageFilterViewHolder::class.java

    override fun isSelectable(): Boolean = true

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItem?> = object : Parcelable.Creator<FilterItem?> {
            override fun createFromParcel(parcel: Parcel): FilterItem? = FilterItem(parcel)

            override fun newArray(size: Int): Array<FilterItem?> = arrayOfNulls(size)
        }
    }
}
