// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.focus.R
import ly.img.android.pesdk.ui.panels.item.FocusOption
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * The option list of the focus tool: one option per [FocusSettings.MODE], in the enum's order,
 * the option id being the mode's ordinal.
 */
open class UiConfigFocus(parcel: Parcel? = null) : ImglySettings(parcel) {

    var optionList: DataSourceArrayList<FocusOption> by ValueImp(
        DataSourceArrayList<FocusOption>().apply {
            add(FocusOption(FocusSettings.MODE.NO_FOCUS.ordinal, R.string.pesdk_focus_button_none,
                ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_cancel), FocusSettings.MODE.NO_FOCUS))
            add(FocusOption(FocusSettings.MODE.RADIAL.ordinal, R.string.pesdk_focus_button_radial,
                ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_tool_focus), FocusSettings.MODE.RADIAL))
            add(FocusOption(FocusSettings.MODE.MIRRORED.ordinal, R.string.pesdk_focus_button_mirrored,
                ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_tool_focus), FocusSettings.MODE.MIRRORED))
            add(FocusOption(FocusSettings.MODE.LINEAR.ordinal, R.string.pesdk_focus_button_linear,
                ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_tool_focus), FocusSettings.MODE.LINEAR))
            add(FocusOption(FocusSettings.MODE.GAUSSIAN.ordinal, R.string.pesdk_focus_button_gaussian,
                ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_tool_focus), FocusSettings.MODE.GAUSSIAN))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    public override fun clone(): Any = super.clone()

    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigFocus> {
            override fun createFromParcel(source: Parcel): UiConfigFocus = UiConfigFocus(source)

            override fun newArray(size: Int): Array<UiConfigFocus?> = arrayOfNulls(size)
        }
    }
}
