// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.viewholder.CropViewHolder

/**
 * A crop aspect of the transform tool; its id is the id of the CropAspectAsset it selects. Without
 * an icon the view holder draws the aspect itself.
 */
open class CropAspectItem : AbstractIdItem {

    constructor(id: String) : super(id)

    constructor(id: String, @StringRes name: Int) : super(id, name)

    constructor(id: String, name: String?) : super(id, name)

    constructor(id: String, @StringRes name: Int, thumbnail: ImageSource?) : super(id, name, thumbnail)

    constructor(id: String, name: String?, thumbnail: ImageSource?) : super(id, name, thumbnail)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = CropViewHolder::class.java

    override fun isSelectable(): Boolean = true

    override fun hasStaticThumbnail(): Boolean = getThumbnailSource() != null

    /**
     * The name of the item; an item without one is named by the aspect of its asset, for example
     * "16 : 9". A free crop without a name has none.
     */
    open fun getName(assets: ConfigMap<CropAspectAsset>): String? {
        getName()?.let { return it }
        val asset = getData(assets) ?: return null
        return if (asset.isFreeCrop) null else "${asset.cropWidth} : ${asset.cropHeight}"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropAspectItem?> = object : Parcelable.Creator<CropAspectItem?> {
            override fun createFromParcel(parcel: Parcel): CropAspectItem? = CropAspectItem(parcel)

            override fun newArray(size: Int): Array<CropAspectItem?> = arrayOfNulls(size)
        }
    }
}
