package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksCondensed
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksLight
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrate
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrateSimple
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidth
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidthFat
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMasked
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedBadge
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubble
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubbleComic
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMultiline
import ly.img.android.pesdk.backend.text_design.layout.TextDesignParticles
import ly.img.android.pesdk.backend.text_design.layout.TextDesignRotated
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine
import ly.img.android.pesdk.backend.text_design.layout.TextDesignWatercolor
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.TextDesignColorItem
import ly.img.android.pesdk.ui.panels.item.TextDesignColorOptionItem
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertOption
import ly.img.android.pesdk.ui.panels.item.TextDesignItem
import ly.img.android.pesdk.ui.panels.item.TextDesignOption
import ly.img.android.pesdk.ui.panels.item.TextDesignQuickOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.text_design.R
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Use this settings instance to add/remove custom options from the layout of text design.
 */
open class UiConfigTextDesign : ImglySettings {
    /**
     * This list does contains the [OptionItem]s of the text design tool.
     */
    var optionList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            // The order of additions is the order the options are listed in. The duration option
            // is added for every product and is removed again in onCreate outside the video
            // editor.
            add(TextDesignOption(R.id.imgly_option_text_design_duration,
                R.string.pesdk_textDesign_button_duration,
                ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_option_sprite_duration)))
            add(TextDesignColorOptionItem(R.id.imgly_option_text_design_color, Color.WHITE))
            add(TextDesignOption(R.id.imgly_option_text_design_layout,
                R.string.pesdk_textDesign_button_layout,
                ImageSource.create(R.drawable.imgly_icon_option_text_design_layout)))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    override fun onCreate() {
        super.onCreate()
        // The duration option is only kept for the video editor.
        if (product != IMGLYProduct.VESDK) {
            // This runs after super.onCreate(), so product is already known. Every option whose id
            // matches the duration option is removed, including copies added to the list.
            optionList.removeAll { it.id == R.id.imgly_option_text_design_duration }
        }
    }

    /**
     * This list does contains the quick [OptionItem]s of the text design tool.
     */
    var quickOptionList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            add(TextDesignQuickOption(R.id.imgly_option_text_design_quick_decrease_text_size))
            add(TextDesignQuickOption(R.id.imgly_option_text_design_quick_increase_text_size))
            // The two SpaceFillItem(1) entries split the quick options into three groups: size
            // buttons, then invert and bring-to-front, then undo and redo.
            add(SpaceFillItem(1))
            add(TextDesignInvertOption(0))
            add(ToggleOption(R.id.imgly_option_text_design_toggle_bring_to_front,
                R.string.pesdk_textDesign_button_bringToFront,
                ly.img.android.pesdk.ui.R.drawable.imgly_icon_to_front
            ))
            add(SpaceFillItem(1))
            add(HistoryOption(R.id.imgly_option_history_undo,
                ly.img.android.pesdk.ui.R.drawable.imgly_icon_undo, false))
            add(HistoryOption(R.id.imgly_option_history_redo,
                ly.img.android.pesdk.ui.R.drawable.imgly_icon_redo, false))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * This list does contains the [ColorItem]s that are shown in the text color chooser.
     */
    private var colorListValue: DataSourceArrayList<ColorItem> by ValueImp(
        DataSourceArrayList<ColorItem>().apply {
            // The first item here is also the default text color when no default is set and this
            // item is not a pipette.
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_whiteColor,
                ColorAsset(Color.WHITE)
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_grayColor,
                ColorAsset(0xFF7D7D7D.toInt())
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blackColor,
                ColorAsset(Color.BLACK)
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_lightBlueColor,
                ColorAsset(0xFF66CCFF.toInt())
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blueColor,
                ColorAsset(0xFF6686FF.toInt())
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_purpleColor,
                ColorAsset(0xFF8666FF.toInt())
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orchidColor,
                ColorAsset(0xFFBD67E3.toInt())
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_pinkColor,
                ColorAsset(0xFFFF65CB.toInt())
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_redColor, ColorAsset(0xFFE75050.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orangeColor,
                ColorAsset(0xFFF28855.toInt())
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_goldColor,
                ColorAsset(0xFFFECC66.toInt())
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_yellowColor,
                ColorAsset(0xFFFFF763.toInt())
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_oliveColor,
                ColorAsset(0xFFCBFF65.toInt())
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_greenColor,
                ColorAsset(0xFF9CEF96.toInt())
            ))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_aquamarinColor,
                ColorAsset(0xFF54FFEA.toInt())
            ))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * This function returns the list of [ColorItem]s that is currently in use.
     */
    fun getTextColorList(): ArrayList<ColorItem> = colorListValue

    /**
     * This function does set the list of [ColorItem] that should be used for the text color chooser.
     *
     * @param textColorList List of [ColorItem]
     */
    fun setTextColorList(textColorList: ArrayList<ColorItem>) {
        // This replaces the contents of the existing list instead of assigning a new list, so
        // anything already holding the list sees the change.
        colorListValue.set(textColorList)
    }

    /**
     * This function does set the list of [ColorItem] that should be used for the text color chooser.
     *
     * @param textColorList Array of [ColorItem]
     */
    fun setTextColorList(vararg textColorList: ColorItem) {
        // The vararg array is turned into a List so it can reuse the same in-place replacement as
        // the ArrayList overload. An empty call leaves the list empty, and getDefaultTextColor
        // then throws unless a default color is set.
        colorListValue.set(listOf(*textColorList))
    }

    /**
     * This list does contains the [TextDesignItem] that was shown in the text design list dialog.
     */
    var textDesignList: DataSourceIdItemList<TextDesignItem> by ValueImp(
        DataSourceIdItemList<TextDesignItem>().apply {
            // Blocks is listed first, so it becomes the default layout when no default id is set.
            add(TextDesignItem(TextDesignBlocks.ID, R.string.pesdk_textDesign_asset_blocks,
                ImageSource.create(R.drawable.imgly_icon_text_design_blocks)))
            add(TextDesignItem(TextDesignRotated.ID, R.string.pesdk_textDesign_asset_rotated,
                ImageSource.create(R.drawable.imgly_icon_text_design_rotated)))
            add(TextDesignItem(TextDesignBlocksLight.ID, R.string.pesdk_textDesign_asset_blocksLight,
                ImageSource.create(R.drawable.imgly_icon_text_design_blocks_light)))
            add(TextDesignItem(TextDesignEqualWidth.ID, R.string.pesdk_textDesign_asset_equalWidth,
                ImageSource.create(R.drawable.imgly_icon_text_design_equal_width)))
            add(TextDesignItem(TextDesignMasked.ID, R.string.pesdk_textDesign_asset_masked,
                ImageSource.create(R.drawable.imgly_icon_text_design_masked)))
            add(TextDesignItem(TextDesignCelebrate.ID, R.string.pesdk_textDesign_asset_celebrate,
                ImageSource.create(R.drawable.imgly_icon_text_design_celebrate)))
            add(TextDesignItem(TextDesignSunshine.ID, R.string.pesdk_textDesign_asset_sunshine,
                ImageSource.create(R.drawable.imgly_icon_text_design_sunshine)))
            add(TextDesignItem(TextDesignMaskedBadge.ID, R.string.pesdk_textDesign_asset_maskedBadge,
                ImageSource.create(R.drawable.imgly_icon_text_design_masked_badge)))
            add(TextDesignItem(TextDesignBlocksCondensed.ID, R.string.pesdk_textDesign_asset_blocksCondensed,
                ImageSource.create(R.drawable.imgly_icon_text_design_blocks_condensed)))
            add(TextDesignItem(TextDesignCelebrateSimple.ID, R.string.pesdk_textDesign_asset_celebrateSimple,
                ImageSource.create(R.drawable.imgly_icon_text_design_celebrate_simple)))
            add(TextDesignItem(TextDesignEqualWidthFat.ID, R.string.pesdk_textDesign_asset_equalWidthFat,
                ImageSource.create(R.drawable.imgly_icon_text_design_equal_width_fat)))
            add(TextDesignItem(TextDesignWatercolor.ID, R.string.pesdk_textDesign_asset_watercolor,
                ImageSource.create(R.drawable.imgly_icon_text_design_watercolor)))
            add(TextDesignItem(TextDesignParticles.ID, R.string.pesdk_textDesign_asset_particles,
                ImageSource.create(R.drawable.imgly_icon_text_design_particles)))
            add(TextDesignItem(TextDesignMaskedSpeechBubble.ID,
                R.string.pesdk_textDesign_asset_maskedSpeechBubble,
                ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble)))
            add(TextDesignItem(TextDesignMaskedSpeechBubbleComic.ID,
                R.string.pesdk_textDesign_asset_maskedSpeechBubbleComic,
                ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble_comic)))
            add(TextDesignItem(TextDesignMultiline.ID, R.string.pesdk_textDesign_asset_multiline,
                ImageSource.create(R.drawable.imgly_icon_text_design_multiline)))
        },
        DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * This function does set the list of [TextDesignItem]s that are shown in the text design list.
     *
     * @param textDesignList List of [TextDesignItem]
     */
    fun setTextDesignList(textDesignList: List<TextDesignItem>) {
        // This replaces the entries in place and does not reset a cached default layout id. An id
        // taken from the old first item stays in effect.
        this.textDesignList.set(textDesignList)
    }

    /**
     * This function does set the list of [TextDesignItem]s that are shown in the text design list.
     *
     * @param textDesignList Array of [TextDesignItem]
     */
    fun setTextDesignList(vararg textDesignList: TextDesignItem) {
        this.textDesignList.set(listOf(*textDesignList))
    }

    private var defaultLayoutIdValue: String? by ValueImp(
        null, String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * This method does return the used default layout id, falling back to the first item of [textDesignList].
     */
    fun getDefaultLayout(): String = defaultLayoutIdValue ?: run {
        // An empty list leaves no fallback, so this throws instead of returning an id. Setting an
        // explicit default layout id skips this check entirely.
        if (textDesignList.size <= 0) {
            throw RuntimeException("The UiConfigTextDesign.textDesignList is empty, " +
                    "please provide at minimum one item or set UiConfigTextDesign.setDefaultLayoutId((String id)")
        }

        // The first entry is read as the fallback layout and then cached, so later changes to the
        // list no longer move the default until setDefaultLayoutId(null) clears it.
        val id = (textDesignList[0] as TextDesignItem).id
        defaultLayoutIdValue = id
        id
    }

    /**
     * This method does set the default layout that should be used ad default to a text design.
     *
     * @param layoutId the id of the layout
     */
    fun setDefaultLayoutId(layoutId: String?): UiConfigTextDesign {
        // Passing null clears the stored id, so the next getDefaultLayout() takes the first item
        // of textDesignList again.
        defaultLayoutIdValue = layoutId
        return this
    }

    private var defaultTextColorValue: Int? by ValueImp(
        null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * This method does return the used default text color, falling back to the first non-pipette color item.
     */
    fun getDefaultTextColor(): Int = defaultTextColorValue ?: run {
        // This only throws when no default color was set, because a stored defaultTextColorValue
        // returns before the list is read.
        if (colorListValue.size <= 0) {
            throw RuntimeException("The UiConfigTextDesign.textColorList is empty, " +
                    "please provide at minimum one item or set UiConfigTextDesign.setDefaultTextColor(int color)")
        }

        // The loop stops at the first item that is not a ColorPipetteItem. If every item is a
        // pipette, item ends up as the last pipette, so its color is used rather than null.
        var item: ColorItem? = null
        val iterator = colorListValue.iterator()
        while (iterator.hasNext()) {
            item = iterator.next()
            if (item !is ColorPipetteItem) {
                break
            }
        }

        // The list holds at least one item here, so the loop assigned item at least once and the
        // non-null assertion cannot fail.
        val color = item!!.data.color
        // The derived color is cached, so reordering colorListValue afterwards does not change the
        // default until setDefaultTextColor is called.
        defaultTextColorValue = color
        color
    }

    /**
     * This method does set the default text color that should be used ad default to a text design.
     *
     * @param defaultColor the color
     */
    fun setDefaultTextColor(defaultColor: Int): UiConfigTextDesign {
        // A default set here bypasses the fallback search through the color list.
        defaultTextColorValue = defaultColor
        return this
    }

    /**
     * This always reports false, whatever the lists or defaults hold.
     */
    override fun hasNonDefaults() = false

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    /**
     * Standard constructor, also used to support [Parcelable.Creator]
     */
    @JvmOverloads
    constructor(parcel: Parcel? = null) : super(parcel)

    /**
     * This companion object does contains the used default [Parcelable.Creator] construct compatible with `android.os.Parcelable`
     */
    companion object {
        /**
         * This [Parcelable.Creator] is needed for building a copy of this instance by parcel data.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<UiConfigTextDesign> = object : Parcelable.Creator<UiConfigTextDesign> {
            // This restores an instance through the same constructor used for new instances,
            // passing the parcel to ImglySettings.
            override fun createFromParcel(source: Parcel): UiConfigTextDesign = UiConfigTextDesign(source)
            override fun newArray(size: Int): kotlin.Array<UiConfigTextDesign?> = arrayOfNulls(size)
        }
    }
}
