/*
 * Holds the sticker tool's UI configuration as parcelable settings: the sticker category lists,
 * the option and quick option bars, and the selectable sticker colors. Each list is backed by
 * ValueImp, and the setters shown pass new items to the existing list's set instead of assigning a
 * new list. addToPersonalStickerList reads the personal category through getStickerList, rebuilds
 * it with the new sticker and puts it back into the category list. onCreate trims the option bar
 * by product once the base settings are created, and CREATOR rebuilds instances from a parcel
 * through the same constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.annotations.StateEvents
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.ActivatableOption
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import ly.img.android.pesdk.ui.panels.item.StickerColorOption
import ly.img.android.pesdk.ui.panels.item.StickerOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.sticker.R
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * A null parcel, the default, creates fresh settings with the defaults below; a non-null parcel is
 * handed to ImglySettings, as CREATOR does when restoring.
 */
class UiConfigSticker(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Private backing value; outside code reaches it only through getStickerLists and the
     * setStickerLists overloads, which keep the same list instance.
     */
    private var stickerListsValue by ValueImp(
        DataSourceIdItemList<AbstractIdItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null,
        null,
        null,
        null,
        null
    )
    fun getStickerLists() = stickerListsValue
    /**
     * Hands the given items to the existing list's set, so anyone holding the list from
     * getStickerLists keeps seeing the same object.
     */
    fun setStickerLists(stickerLists: List<AbstractIdItem>) {
        getStickerLists().set(stickerLists)
    }

    /**
     * Vararg form; copies the arguments into a List and delegates the same way as the List
     * overload.
     */
    fun setStickerLists(vararg stickerLists: AbstractIdItem) {
        getStickerLists().set(listOf(*stickerLists))
    }

    /**
     * Adds the given sticker to the personal sticker category, creating the category if it does not exist yet.
     */
    fun addToPersonalStickerList(imageStickerItem: ImageStickerItem) {
        // Stays null both when no entry has the personal id and when the entry with that id is not
        // a StickerCategoryItem.
        val existCategoryItem = getStickerList(PERSONAL_STICKER_CATEGORY_ID) as? StickerCategoryItem

        // Copies the old category's stickers into a new mutable list, so the existing
        // StickerCategoryItem is not mutated; with no category the list starts empty and ends with
        // just the new sticker.
        val stickerList = existCategoryItem?.stickerList?.toMutableList() ?: mutableListOf()
        stickerList.add(imageStickerItem)

        // Skips PersonalStickerAddItem entries. If the category exists this finds its position; if
        // not, the second clause matches any entry, giving the first non-add entry as the insert
        // point. Example: [add item, Category A, Category B] with no personal category yields 1.
        var currentSceneCategoryIndex = getStickerLists().indexOfFirst { stickerCategory ->
            stickerCategory !is PersonalStickerAddItem && (stickerCategory.id == PERSONAL_STICKER_CATEGORY_ID || existCategoryItem == null)
        }
        // A fresh category item replaces the old one each time, and its thumbnail is always the
        // sticker just added.
        val mewCategoryItem = StickerCategoryItem(
            PERSONAL_STICKER_CATEGORY_ID,
            R.string.pesdk_sticker_category_name_custom,
            imageStickerItem.thumbnailSource,
            stickerList
        )
        // Case choice: index -1 (no matching entry, e.g. an empty list or only add items) appends
        // at the end; a missing category is inserted at the found index, so [add item, A, B]
        // becomes [add item, personal, A, B]; otherwise the old category is overwritten in place
        // at its index.
        when {
            currentSceneCategoryIndex <= -1 -> getStickerLists().add(mewCategoryItem)
            existCategoryItem == null -> getStickerLists().add(currentSceneCategoryIndex, mewCategoryItem)
            else -> getStickerLists()[currentSceneCategoryIndex] = mewCategoryItem
        }
    }

    /**
     * Replaces the color choices through the list's set; the vararg arguments are copied into a
     * List first.
     */
    fun setStickerColorList(vararg stickerColorList: ColorItem) {
        this.stickerColorList.set(listOf(*stickerColorList))
    }

    fun setStickerColorList(stickerColorList: List<ColorItem>) {
        this.stickerColorList.set(stickerColorList)
    }

    /**
     * Looks up a top-level entry of the category list by its id; addToPersonalStickerList relies
     * on it to find the personal category.
     */
    fun getStickerList(id: String) = getStickerLists().findById(id)

    /**
     * Default option bar in display order; the numbers are option ids, and onCreate removes the
     * entry with id 16 for every product other than VESDK.
     */
    var optionList by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            add(
                StickerOption(
                    16
                )
            )
            add(
                StickerOption(
                    14
                )
            )
            add(
                StickerOption(
                    13
                )
            )
            // Unlike the plain StickerOption entries, this one carries its own label and icon
            // resources.
            add(ActivatableOption(15, R.string.pesdk_sticker_button_remove_bg, ly.img.android.pesdk.ui.R.drawable.imgly_icon_option_bgremoval))
            add(StickerColorOption(2, 0))
            add(StickerColorOption(1, 0))
            add(StickerOption(12))
            add(StickerOption(10))
            add(StickerOption(11))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * Default quick option bar; the two SpaceFillItem entries split it into three groups: add and
     * delete, flip and bring to front, then undo and redo.
     */
    var quickOptionList by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            add(QuickOptionItem(0, R.string.pesdk_sticker_button_add, ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_add)))
            add(QuickOptionItem(7, R.string.pesdk_sticker_button_delete, ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_delete)))
            add(SpaceFillItem(1))
            add(QuickOptionItem(3, R.string.pesdk_sticker_button_flipH, ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_horizontal_flip)))
            add(ToggleOption(6, R.string.pesdk_sticker_button_bringToFront, ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_to_front)))
            add(SpaceFillItem(1))
            add(HistoryOption(9, ly.img.android.pesdk.ui.R.drawable.imgly_icon_undo, false))
            add(HistoryOption(8, ly.img.android.pesdk.ui.R.drawable.imgly_icon_redo, false))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * Default color palette: a pipette entry first, then fixed ColorItems, each with a label
     * resource and a ColorAsset.
     */
    var stickerColorList by ValueImp(
        DataSourceArrayList<ColorItem>().apply {
            add(ColorPipetteItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_pipettableColor))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_transparentColor, ColorAsset(Color.TRANSPARENT)))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_whiteColor, ColorAsset(Color.WHITE)))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_grayColor, ColorAsset(0xff7D7D7D.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blackColor, ColorAsset(Color.BLACK)))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xff66CCFF.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blueColor, ColorAsset(0xff6686FF.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_purpleColor, ColorAsset(0xff8666FF.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orchidColor, ColorAsset(0xffBD67E3.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_pinkColor, ColorAsset(0xffFF65CB.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_redColor, ColorAsset(0xffE75050.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orangeColor, ColorAsset(0xffF28855.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_goldColor, ColorAsset(0xffFECC66.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_yellowColor, ColorAsset(0xffFFF763.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_oliveColor, ColorAsset(0xffCBFF65.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_greenColor, ColorAsset(0xff9CEF96.toInt())))
            add(ColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xff54FFEA.toInt())))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null,
        null,
        null,
        null,
        null
    )
        /**
         * The property cannot be reassigned from outside; callers change colors only through the
         * setStickerColorList overloads, which keep the list instance.
         */
        private set

    override fun onCreate() {
        // Runs the base setup before the option list is trimmed.
        super.onCreate()
        if (product != IMGLYProduct.VESDK) {
            // Edits optionList in place, and removeAll drops every entry with id 16, not only the
            // first.
            optionList.removeAll { it.id == 16 }
        }
    }

    /**
     * Widens clone to public; the copy itself comes entirely from the base class.
     */
    public override fun clone(): Any = super.clone()

    /**
     * Always reports no changes, whatever edits were made to the lists above.
     */
    override fun hasChanges(): Boolean = false

    /**
     * Declares no event constants for this settings class.
     */
    @StateEvents
    enum class Event

    companion object {
        /**
         * Used by addToPersonalStickerList both to look up the personal category and to create it.
         */
        const val PERSONAL_STICKER_CATEGORY_ID = "imgly_sticker_category_personal"
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigSticker> = object : Parcelable.Creator<UiConfigSticker> {
            override fun createFromParcel(source: Parcel): UiConfigSticker = UiConfigSticker(source)

            override fun newArray(size: Int): Array<UiConfigSticker?> = arrayOfNulls(size)
        }
    }
}
