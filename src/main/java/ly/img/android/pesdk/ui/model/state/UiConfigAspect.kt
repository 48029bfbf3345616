// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * The aspect list of the transform tool: reset, free crop, and the crop aspects that AssetConfig
 * registers, a landscape aspect and its portrait counterpart sharing one toggle item. An item
 * without a name is named by its aspect (CropAspectItem.getName).
 */
open class UiConfigAspect(parcel: Parcel? = null) : ImglySettings(parcel) {

    private val aspectListValue: DataSourceIdItemList<CropAspectItem> by ValueImp(
        DataSourceIdItemList<CropAspectItem>().apply {
            add(CropAspectItem(CropAspectAsset.RESET_CROP_ID, R.string.pesdk_transform_button_reset))
            add(CropAspectItem(CropAspectAsset.FREE_CROP_ID, R.string.pesdk_transform_button_freeCrop))
            add(CropAspectItem("imgly_crop_1_1"))
            add(ToggleAspectItem(CropAspectItem("imgly_crop_16_9"), CropAspectItem("imgly_crop_9_16")))
            add(ToggleAspectItem(CropAspectItem("imgly_crop_4_3"), CropAspectItem("imgly_crop_3_4")))
            add(ToggleAspectItem(CropAspectItem("imgly_crop_3_2"), CropAspectItem("imgly_crop_2_3")))
        },
        DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    fun getAspectList(): DataSourceIdItemList<CropAspectItem> = aspectListValue

    public override fun clone(): Any = super.clone()

    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigAspect> {
            override fun createFromParcel(source: Parcel): UiConfigAspect = UiConfigAspect(source)

            override fun newArray(size: Int): Array<UiConfigAspect?> = arrayOfNulls(size)
        }
    }
}
