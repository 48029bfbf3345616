package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.sticker.R
import ly.img.android.pesdk.ui.sticker.custom.CustomStickersFragment

/**
 * This is an OptionItem that shows a category.
 * Clicking this option item will load the given Fragment [fragmentClass]
 */
open class CustomStickerCategoryItem : AbstractIdItem {

    /**
     * The fragment that belongs to this category.
     */
    val fragmentClass: Class<out CustomStickersFragment>

    constructor(id: String, @NonNull fragmentClass: Class<out CustomStickersFragment>,
                @StringRes name: Int, thumbnailSource: ImageSource?) : super(id, name, thumbnailSource) {
        this.fragmentClass = fragmentClass
    }

    /**
     * Category items are always selectable.
     */
    override fun isSelectable(): Boolean {
        return true
    }

    /**
     * Creates a category item for the sticker library.
     * @param id the id of the Item in the list.
     * @param fragmentClass the Fragment which should started then user clicks the sticker category.
     * @param name the name that can be displayed as a String
     * @param thumbnailSource the thumbnail that is used for the picker.
     */
    constructor(id: String, @NonNull fragmentClass: Class<out CustomStickersFragment>, name: String, thumbnailSource: ImageSource?) : super(id, name, thumbnailSource) {
        this.fragmentClass = fragmentClass
    }

    override fun getLayout() = R.layout.imgly_list_item_sticker_category

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The class object is written as a Serializable after the superclass fields; the parcel
        // constructor reads it back in the same order.
        dest.writeSerializable(fragmentClass)
    }

    /**
     * Restores the item from a [Parcel].
     */
    internal constructor(parcelIn: Parcel) : super(parcelIn) {
        // The cast is unchecked, so a parcel written by another type at this position fails only
        // later, when the class is used.
        @Suppress("UNCHECKED_CAST")
        fragmentClass = parcelIn.readSerializable() as Class<out CustomStickersFragment>
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomStickerCategoryItem?> = object : Parcelable.Creator<CustomStickerCategoryItem?> {
            override fun createFromParcel(source: Parcel): CustomStickerCategoryItem? {
                return CustomStickerCategoryItem(source)
            }

            // Returns an array of nulls for the parcel framework to fill.
            override fun newArray(size: Int): Array<out CustomStickerCategoryItem?>?  {
                return arrayOfNulls<CustomStickerCategoryItem?>(size)
            }
        }
    }
}
