// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.adjustment.R
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel
import ly.img.android.pesdk.ui.panels.item.AdjustOption
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * The option list of the adjustment tool: one option per property of ColorAdjustmentSettings.
 * The slider runs from -1 to 1 around the neutral 0 (AdjustOption's default range); gamma, whose
 * neutral value is 1, runs from 0 to 2.
 */
open class UiConfigAdjustment(parcel: Parcel? = null) : ImglySettings(parcel) {

    var optionList: DataSourceArrayList<AdjustOption> by ValueImp(
        DataSourceArrayList<AdjustOption>().apply {
            val icon = ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_tool_adjust)
            add(AdjustOption(AdjustmentToolPanel.OPTION_BRIGHTNESS, R.string.pesdk_adjustments_button_brightness, icon))
            add(AdjustOption(AdjustmentToolPanel.OPTION_CONTRAST, R.string.pesdk_adjustments_button_contrast, icon))
            add(AdjustOption(AdjustmentToolPanel.OPTION_SATURATION, R.string.pesdk_adjustments_button_saturation, icon))
            add(AdjustOption(AdjustmentToolPanel.OPTION_EXPOSURE, R.string.pesdk_adjustments_button_exposure, icon))
            add(AdjustOption(AdjustmentToolPanel.OPTION_GAMMA, R.string.pesdk_adjustments_button_gamma, icon, 0f, 2f))
            add(AdjustOption(AdjustmentToolPanel.OPTION_HIGHLIGHT, R.string.pesdk_adjustments_button_highlight, icon))
            add(AdjustOption(AdjustmentToolPanel.OPTION_SHADOW, R.string.pesdk_adjustments_button_shadow, icon))
            add(AdjustOption(AdjustmentToolPanel.OPTION_BLACKS, R.string.pesdk_adjustments_button_blacks, icon))
            add(AdjustOption(AdjustmentToolPanel.OPTION_WHITES, R.string.pesdk_adjustments_button_whites, icon))
            add(AdjustOption(AdjustmentToolPanel.OPTION_TEMPERATURE, R.string.pesdk_adjustments_button_temperature, icon))
            add(AdjustOption(AdjustmentToolPanel.OPTION_CLARITY, R.string.pesdk_adjustments_button_clarity, icon))
            add(AdjustOption(AdjustmentToolPanel.OPTION_SHARPNESS, R.string.pesdk_adjustments_button_sharpness, icon))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    public override fun clone(): Any = super.clone()

    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigAdjustment> {
            override fun createFromParcel(source: Parcel): UiConfigAdjustment = UiConfigAdjustment(source)

            override fun newArray(size: Int): Array<UiConfigAdjustment?> = arrayOfNulls(size)
        }
    }
}
