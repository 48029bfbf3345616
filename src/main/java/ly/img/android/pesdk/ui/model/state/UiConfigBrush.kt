package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.brush.R
import ly.img.android.pesdk.ui.panels.item.BrushColorOption
import ly.img.android.pesdk.ui.panels.item.BrushOption
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * The brush tool's configuration: the option list (size, color, hardness), the quick options
 * (delete, bring to front, undo, redo), the brush colors, and the ranges of the size and hardness
 * sliders. The option ids are BrushToolPanel's OPTION_* constants.
 */
open class UiConfigBrush(parcel: Parcel? = null) : ImglySettings(parcel) {
    @Throws(CloneNotSupportedException::class)
    public override fun clone() = super.clone()

    var optionList: DataSourceArrayList<BrushOption> by ValueImp(
        DataSourceArrayList<BrushOption>().apply {
            add(BrushOption(1, R.string.pesdk_brush_button_size))
            add(BrushColorOption(4, Color.WHITE))
            add(BrushOption(5, R.string.pesdk_brush_button_hardness))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /** Delete and bring-to-front, then undo and redo (both off until there is history). */
    var quickOptionList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            add(QuickOptionItem(7, R.string.pesdk_brush_button_delete, ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_delete)))
            add(SpaceFillItem(1))
            add(ToggleOption(6, R.string.pesdk_brush_button_bringToFront, ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_to_front)))
            add(SpaceFillItem(1))
            add(HistoryOption(3, ly.img.android.pesdk.ui.R.drawable.imgly_icon_undo, false))
            add(HistoryOption(2, ly.img.android.pesdk.ui.R.drawable.imgly_icon_redo, false))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /** The colors of the brush color panel; the pipette takes a color from the picture. */
    var brushColorList: DataSourceArrayList<ColorItem> by ValueImp(
        DataSourceArrayList<ColorItem>().apply {
            add(ColorPipetteItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_pipettableColor))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_whiteColor, ColorAsset(Color.WHITE)))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_grayColor, ColorAsset(0xff7d7d7d.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blackColor, ColorAsset(Color.BLACK)))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xff66ccff.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blueColor, ColorAsset(0xff6686ff.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_purpleColor, ColorAsset(0xff8666ff.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orchidColor, ColorAsset(0xffbd67e3.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_pinkColor, ColorAsset(0xffff65cb.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_redColor, ColorAsset(0xffe75050.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orangeColor, ColorAsset(0xfff28855.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_goldColor, ColorAsset(0xfffecc66.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_yellowColor, ColorAsset(0xfffff763.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_oliveColor, ColorAsset(0xffcbff65.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_greenColor, ColorAsset(0xff9cef96.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xff54ffea.toInt())))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /** Brush size relative to the picture's shorter side; the panel raises the minimum to one pixel. */
    var minimumSize: Float by ValueImp(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)
    var maximumSize: Float by ValueImp(1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)

    /** Brush hardness (0 soft edge, 1 hard edge); the panel keeps the minimum at 0.01 or more. */
    var minimumHardness: Float by ValueImp(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)
    var maximumHardness: Float by ValueImp(1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)

    /** Null until set or derived from [brushColorList]. */
    private var defaultBrushColorRaw: Int? by ValueImp(
        null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /** The color a new brush starts with: the one set, else the first non-pipette color of [brushColorList]. */
    fun getDefaultBrushColor(): Int {
        return defaultBrushColorRaw ?: run {
            if (brushColorList.size <= 0) {
                throw RuntimeException(
                    "The UiConfigBrush.brushColorList is empty, please provide at minimum one item" +
                            " or set UiConfigBrush.setDefaultBrushColor(int color)"
                )
            }
            var colorItem: ColorItem? = null
            for (item in brushColorList) {
                colorItem = item
                if (item !is ColorPipetteItem) break
            }
            colorItem!!.data.color.also {
                defaultBrushColorRaw = it
            }
        }
    }

    fun setDefaultBrushColor(defaultColor: Int): UiConfigBrush = apply {
        defaultBrushColorRaw = defaultColor
    }

    override fun hasNonDefaults() = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigBrush> = object : Parcelable.Creator<UiConfigBrush> {
            override fun createFromParcel(source: Parcel) = UiConfigBrush(source)

            override fun newArray(size: Int) = arrayOfNulls<UiConfigBrush>(size)
        }
    }
}
