// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * The items of the filter list (filters and folders of filters) shown by the filter tool and
 * the camera.
 */
open class UiConfigFilter(parcel: Parcel? = null) : ImglySettings(parcel) {

    private val filterListValue: DataSourceIdItemList<AbstractIdItem> by ValueImp(
        DataSourceIdItemList<AbstractIdItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )

    fun getFilterList(): DataSourceIdItemList<AbstractIdItem> = filterListValue

    /** Replaces the content of the filter list. */
    fun setFilterList(filterList: List<AbstractIdItem>) {
        filterListValue.set(filterList)
    }

    public override fun clone(): Any = super.clone()

    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigFilter> {
            override fun createFromParcel(source: Parcel): UiConfigFilter = UiConfigFilter(source)

            override fun newArray(size: Int): Array<UiConfigFilter?> = arrayOfNulls(size)
        }
    }
}
