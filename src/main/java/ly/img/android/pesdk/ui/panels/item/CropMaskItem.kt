// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.viewholder.CropMaskViewHolder

/**
 * A crop aspect that also masks the image (for example a round crop); its view holder shows the
 * mask shape.
 */
open class CropMaskItem : CropAspectItem {

    constructor(id: String, @StringRes name: Int) : super(id, name)

    constructor(id: String, @StringRes name: Int, thumbnail: ImageSource?) : super(id, name, thumbnail)

    constructor(id: String, name: String?, thumbnail: ImageSource?) : super(id, name, thumbnail)

    constructor(parcel: Parcel) : super(parcel)

    override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = CropMaskViewHolder::class.java

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropMaskItem?> = object : Parcelable.Creator<CropMaskItem?> {
            override fun createFromParcel(parcel: Parcel): CropMaskItem? = CropMaskItem(parcel)

            override fun newArray(size: Int): Array<CropMaskItem?> = arrayOfNulls(size)
        }
    }
}
