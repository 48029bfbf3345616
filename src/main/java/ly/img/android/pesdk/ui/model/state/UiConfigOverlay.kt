// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.OverlayItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * The items of the overlay list (the "none" entry and the overlays) shown by the overlay tool.
 */
open class UiConfigOverlay(parcel: Parcel? = null) : ImglySettings(parcel) {

    private val overlayListValue: DataSourceIdItemList<OverlayItem> by ValueImp(
        DataSourceIdItemList<OverlayItem>(),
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

    fun getOverlayList(): DataSourceIdItemList<OverlayItem> = overlayListValue

    /** Replaces the content of the overlay list. */
    fun setOverlayList(overlayList: List<OverlayItem>) {
        overlayListValue.set(overlayList)
    }

    public override fun clone(): Any = super.clone()

    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigOverlay> {
            override fun createFromParcel(source: Parcel): UiConfigOverlay = UiConfigOverlay(source)

            override fun newArray(size: Int): Array<UiConfigOverlay?> = arrayOfNulls(size)
        }
    }
}
