/*
 * Holds the text tool's UI settings: the option and quick-option lists, the font list with a
 * derived font-preview list, and the text and background color palettes, plus default color, font
 * and alignment. Every setting is a property delegated to ValueImp inside an ImglySettings
 * subclass. A callback on fontList rebuilds fontPreviewList from scratch after each change, so
 * previews follow the fonts. The default getters fall back to the list contents on first use and
 * store what they find, so later list edits leave an already-resolved default unchanged. onCreate
 * drops option id 13 unless the product is VESDK.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.TextStickerAlignOption
import ly.img.android.pesdk.ui.panels.item.TextStickerColorOption
import ly.img.android.pesdk.ui.panels.item.TextStickerOption
import ly.img.android.pesdk.ui.panels.item.TextStickerQuickOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.text.R
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * A null parcel gives the defaults declared below; CREATOR passes the Parcel it receives to this
 * constructor, which hands it to ImglySettings.
 */
open class UiConfigText(parcel: Parcel? = null) : ImglySettings(parcel) {
    /**
     * Widens clone to public and delegates to ImglySettings; the annotation declares the exception
     * for Java callers.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone() = super.clone()

    /**
     * Default options in display order; the first entry (id 13) is removed again in onCreate for
     * every product except VESDK.
     */
    var optionList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            add(TextStickerOption(13))
            add(TextStickerOption(2))
            add(TextStickerColorOption(3, 0))
            add(TextStickerColorOption(4, 0))

            /** Align **/
            add(TextStickerAlignOption(5, Paint.Align.CENTER))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /**
     * The two SpaceFillItem(1) entries sit between the quick options, the toggle and the undo/redo
     * pair.
     */
    var quickOptionsList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            add(TextStickerQuickOption(0))
            add(TextStickerQuickOption(9))
            add(SpaceFillItem(1))
            add(ToggleOption(8, R.string.pesdk_text_button_bringToFront, ly.img.android.pesdk.ui.R.drawable.imgly_icon_to_front))
            add(SpaceFillItem(1))
            add(HistoryOption(11, ly.img.android.pesdk.ui.R.drawable.imgly_icon_undo, false))
            add(HistoryOption(12, ly.img.android.pesdk.ui.R.drawable.imgly_icon_redo, false))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /**
     * Starts empty and gets its change callback at construction; the callback is tied to this list
     * object, which is why the font setters below mutate it instead of replacing it.
     */
    var fontList: DataSourceIdItemList<FontItem> by ValueImp(
        DataSourceIdItemList<FontItem>().also {
            it.addCallback(object : DataSourceArrayList.Callback {
                // The "before" hooks do nothing because the preview list is rebuilt once the
                // change has been applied.
                override fun beforeListItemRemoved(data: List<*>, index: Int) {
                }

                override fun beforeListItemsRemoved(data: List<*>, from: Int, to: Int) {
                }

                // Every "after" hook runs the same full rebuild rather than patching single
                // indices; with two fonts present, adding a third clears the previews and re-adds
                // all three.
                override fun listInvalid(data: List<*>) {
                    val previewList = fontPreviewList
                    // Clearing first is required because convertToFontPreviewItemList only
                    // appends; without it every change would duplicate the previews.
                    previewList.clear()
                    convertToFontPreviewItemList(data, previewList)
                }

                override fun listItemAdded(data: List<*>, index: Int) {
                    val previewList = fontPreviewList
                    previewList.clear()
                    convertToFontPreviewItemList(data, previewList)
                }

                override fun listItemChanged(data: List<*>, index: Int) {
                    val previewList = fontPreviewList
                    previewList.clear()
                    convertToFontPreviewItemList(data, previewList)
                }

                override fun listItemRemoved(data: List<*>, index: Int) {
                    val previewList = fontPreviewList
                    previewList.clear()
                    convertToFontPreviewItemList(data, previewList)
                }

                override fun listItemsAdded(data: List<*>, from: Int, to: Int) {
                    val previewList = fontPreviewList
                    previewList.clear()
                    convertToFontPreviewItemList(data, previewList)
                }

                override fun listItemsRemoved(data: List<*>, from: Int, to: Int) {
                    val previewList = fontPreviewList
                    previewList.clear()
                    convertToFontPreviewItemList(data, previewList)
                }
            })
        },
        DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )
        /**
         * Only mutated in place, so the callback attached above stays on the live list.
         */
        private set

    /**
     * The preview fonts will be generated by the add Callback from [fontList] see above.
     */
    var fontPreviewList: DataSourceIdItemList<FontPreviewItem> by ValueImp(
        DataSourceIdItemList<FontPreviewItem>(),
        DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )
        private set

    /**
     * Appends one FontPreviewItem (id and name) per FontItem in fontItems and skips any other
     * element or null; it does not clear the target and returns the same list it was given.
     */
    private fun convertToFontPreviewItemList(fontItems: List<*>, fontPreviewItems: DataSourceIdItemList<FontPreviewItem>): DataSourceIdItemList<FontPreviewItem> {
        fontItems.forEach {
            if (it is FontItem)
                fontPreviewItems.add(FontPreviewItem(it.id, it.name))
        }
        return fontPreviewItems
    }

    /**
     * The pipette entry comes first, followed by fifteen fixed colors; getDefaultTextColor skips
     * the pipette, so with this default list it resolves to white.
     */
    var textColorList: DataSourceArrayList<ColorItem> by ValueImp(
        DataSourceArrayList<ColorItem>().apply {

            // the pipette color picker
            add(ColorPipetteItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_pipettableColor))

            // WHITE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_whiteColor, ColorAsset(Color.WHITE)))

            // GRAY
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_grayColor, ColorAsset(0xff7d7d7d.toInt())))

            // Black
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blackColor, ColorAsset(Color.BLACK)))

            // LIGHT BLUE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xff66ccff.toInt())))

            // BLUE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blueColor, ColorAsset(0xff6686ff.toInt())))

            // PURPLE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_purpleColor, ColorAsset(0xff8666ff.toInt())))

            // ORCHID
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orchidColor, ColorAsset(0xffbd67e3.toInt())))

            // PINK
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_pinkColor, ColorAsset(0xffff65cb.toInt())))

            // RED
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_redColor, ColorAsset(0xffe75050.toInt())))

            // ORANGE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orangeColor, ColorAsset(0xfff28855.toInt())))

            // GOLD
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_goldColor, ColorAsset(0xfffecc66.toInt())))

            // YELLOW
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_yellowColor, ColorAsset(0xfffff763.toInt())))

            // OLIVE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_oliveColor, ColorAsset(0xffcbff65.toInt())))

            // GREEN
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_greenColor, ColorAsset(0xff9cef96.toInt())))

            // AQUAMARIN
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xff54ffea.toInt())))

        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )
        /**
         * Replaced only through set() in the setters below, never reassigned.
         */
        private set

    /**
     * Same as textColorList with transparent inserted after the pipette, so the default background
     * resolves to transparent.
     */
    var textBackgroundColorList: DataSourceArrayList<ColorItem> by ValueImp(
        DataSourceArrayList<ColorItem>().apply {

            // the pipette color picker
            add(ColorPipetteItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_pipettableColor))

            // TRANSPARENT
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_transparentColor, ColorAsset(Color.TRANSPARENT)))

            // WHITE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_whiteColor, ColorAsset(Color.WHITE)))

            // GRAY
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_grayColor, ColorAsset(0xff7d7d7d.toInt())))

            // Black
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blackColor, ColorAsset(Color.BLACK)))

            // LIGHT BLUE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xff66ccff.toInt())))

            // BLUE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blueColor, ColorAsset(0xff6686ff.toInt())))

            // PURPLE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_purpleColor, ColorAsset(0xff8666ff.toInt())))

            // ORCHID
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orchidColor, ColorAsset(0xffbd67e3.toInt())))

            // PINK
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_pinkColor, ColorAsset(0xffff65cb.toInt())))

            // RED
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_redColor, ColorAsset(0xffe75050.toInt())))

            // ORANGE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orangeColor, ColorAsset(0xfff28855.toInt())))

            // GOLD
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_goldColor, ColorAsset(0xfffecc66.toInt())))

            // YELLOW
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_yellowColor, ColorAsset(0xfffff763.toInt())))

            // OLIVE
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_oliveColor, ColorAsset(0xffcbff65.toInt())))

            // GREEN
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_greenColor, ColorAsset(0xff9cef96.toInt())))

            // AQUAMARIN
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xff54ffea.toInt())))

        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )
        private set

    /**
     * Null means no default has been set or resolved yet; getDefaultTextColor fills it on first
     * call.
     */
    private var defaultTextColorRaw: Int? by ValueImp(
        null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    private var defaultTextBackgroundColor: Int? by ValueImp(
        null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    private var defaultFontIdValue: String? by ValueImp(
        null, String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    private var defaultTextAlignmentValue: Paint.Align by ValueImp(
        Paint.Align.CENTER, Paint.Align::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    // Falls back to the first non-pipette item of the list (or the last item if all are pipettes)
    fun getDefaultTextColor(): Int {
        // Returns the stored value if present; otherwise resolves it from textColorList and stores
        // the result.
        return defaultTextColorRaw ?: run {
            // Only an empty list reaches the throw; a list holding just pipettes still yields a
            // value.
            if (textColorList.size <= 0) {
                throw RuntimeException(
                    "The UiConfigText.textColorList is empty" +
                            ", please provide at minimum one item" +
                            " or set UiConfigText.setDefaultTextColor(int color)"
                )
            }
            // The loop leaves colorItem on the first non-pipette item, or on the last item if
            // every item is a pipette.
            var colorItem: ColorItem? = null
            for (item in textColorList) {
                colorItem = item
                if (item !is ColorPipetteItem) break
            }
            // colorItem cannot be null here because the list holds at least one item; storing the
            // color means later edits to textColorList do not move the default.
            colorItem!!.data.color.also {
                defaultTextColorRaw = it
            }
        }
    }

    /**
     * Overrides the list fallback and returns this for chaining.
     */
    fun setDefaultTextColor(defaultColor: Int): UiConfigText = apply {
        defaultTextColorRaw = defaultColor
    }

    // Falls back to the first non-pipette item of the list (or the last item if all are pipettes)
    fun getDefaultTextBackgroundColor(): Int {
        // Same resolution as getDefaultTextColor, but over textBackgroundColorList; with the
        // default list the pipette is skipped and transparent is returned.
        return defaultTextBackgroundColor ?: run {
            if (textBackgroundColorList.size <= 0) {
                throw RuntimeException(
                    "The UiConfigText.textBackgroundColorList is empty" +
                            ", please provide at minimum one item" +
                            " or set UiConfigText.setDefaultTextBackgroundColor(int color)"
                )
            }
            var colorItem: ColorItem? = null
            for (item in textBackgroundColorList) {
                colorItem = item
                if (item !is ColorPipetteItem) break
            }
            colorItem!!.data.color.also {
                defaultTextBackgroundColor = it
            }
        }
    }

    /**
     * Overrides the background fallback and returns this for chaining.
     */
    fun setDefaultTextBackgroundColor(defaultColor: Int): UiConfigText = apply {
        defaultTextBackgroundColor = defaultColor
    }

    /**
     * Uses the stored id, else the first font's id; on an empty list the also block writes null
     * back before the exception is thrown.
     */
    fun getDefaultFontId(): String {
        return defaultFontIdValue ?: fontList.firstOrNull()?.id.also {
            defaultFontIdValue = it
        } ?: throw RuntimeException(
            "The UiConfigText.fontList is empty" +
                    ", please provide at minimum one item" +
                    " or set UiConfigText.setDefaultFont(String id)"
        )
    }

    /**
     * The id is not checked against fontList.
     */
    fun setDefaultFontId(defaultFont: String): UiConfigText = apply {
        defaultFontIdValue = defaultFont
    }

    /**
     * Has no fallback: returns CENTER until the setter is called.
     */
    fun getDefaultTextAlignment(): Paint.Align = defaultTextAlignmentValue

    fun setDefaultTextAlignment(defaultAlignment: Paint.Align): UiConfigText = apply {
        defaultTextAlignmentValue = defaultAlignment
    }

    /**
     * Calls set on the existing list, since the property setter is private, so the preview
     * callback keeps firing.
     */
    fun setFontList(fontList: List<FontItem>): UiConfigText = apply {
        this.fontList.set(fontList)
    }

    /**
     * Vararg form of the same replace-in-place.
     */
    fun setFontList(vararg fontList: FontItem): UiConfigText = apply {
        this.fontList.set(listOf(*fontList))
    }

    /**
     * Concatenates the given lists in order without removing duplicates; setFontList(a, b) yields
     * a's fonts followed by b's, and each change triggers a preview rebuild.
     */
    fun setFontList(vararg fontLists: List<FontItem>): UiConfigText = apply {
        fontList.clear()
        for (f in fontLists) {
            fontList.addAll(f)
        }
    }

    /**
     * Replacing a palette after getDefaultTextColor has resolved a value does not change that
     * value; call setDefaultTextColor for that.
     */
    fun setTextColorList(textColorList: List<ColorItem>): UiConfigText = apply {
        this.textColorList.set(textColorList)
    }

    /**
     * Vararg form; the order of arguments becomes the palette order.
     */
    fun setTextColorList(vararg textColorList: ColorItem): UiConfigText = apply {
        this.textColorList.set(listOf(*textColorList))
    }

    /**
     * Same caching caveat applies to getDefaultTextBackgroundColor.
     */
    fun setTextBackgroundColorList(textBackgroundColorList: List<ColorItem>): UiConfigText = apply {
        this.textBackgroundColorList.set(textBackgroundColorList)
    }

    /**
     * Vararg form of the background palette replacement.
     */
    fun setTextBackgroundColorList(vararg textBackgroundColorList: ColorItem): UiConfigText = apply {
        this.textBackgroundColorList.set(listOf(*textBackgroundColorList))
    }

    /**
     * Reports false whatever lists or defaults have been set.
     */
    override fun hasNonDefaults() = false

    override fun onCreate() {
        // Base initialization runs first so that product is available to the check below.
        super.onCreate()

        // the option with id 13 is only kept for VESDK
        if (product !== IMGLYProduct.VESDK) {
            // Removes every entry with id 13, including any a caller added to a custom list.
            optionList.removeAll { it.id == 13 }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable mechanism looks
         * it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigText> = object : Parcelable.Creator<UiConfigText> {
            // Delegates to the parcel constructor.
            override fun createFromParcel(
                source: Parcel
            ) = UiConfigText(source)

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int) = arrayOfNulls<UiConfigText>(size)
        }

    }

}
