package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

/**
 * Implemented the Option that is used for brush tools
 *
 * @see Parcelable
 */
open class BrushOption : OptionItem {

    /**
     * Every option is selectable except the one whose id is 6.
     */
    override fun isSelectable(): Boolean = this.id != 6
    /**
     * Thumbnails here do not change after creation, unlike subclasses such as BrushColorOption
     * that override this.
     */
    override fun hasStaticThumbnail(): Boolean = true

    /**
     * Create and OptionItem for the list.
     *
     * @param id the id of the option
     * @param nameRes the resource id of the option
     * @param thumbnailSource optional thumbnail Image;
     */
    constructor(id: Int, @StringRes nameRes: Int, thumbnailSource: ImageSource?) : super(id,
            nameRes, thumbnailSource)

    /**
     * Create and OptionItem for the list.
     *
     * @param id the id of the option
     * @param nameRes the resource id of the option
     */
    constructor(id: Int, @StringRes nameRes: Int) : super(id, nameRes)

    /**
     * Create and OptionItem for the list.
     *
     * @param id the id of the option
     * @param name the name of the option
     * @param thumbnailSource optional thumbnail Image;
     */
    constructor(id: Int, name: String?, thumbnailSource: ImageSource?) : super(id, name,
            thumbnailSource)


    /**
     * Create and OptionItem for the list.
     *
     * @param id the id of the option
     * @param name the name of the option
     */
    constructor(id: Int, name: String?) : super(id, name)

    /**
     * Create and OptionItem for the list with only an id set.
     *
     */
    constructor(id: Int) : super(id)

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getLayout() = R.layout.imgly_list_item_option

    /**
     * Adds no fields of its own; subclasses append their values after whatever the superclass
     * writes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    /**
     * Reads exactly what the superclass wrote, so subclasses can read their own fields right after
     * it.
     */
    constructor(parcel: Parcel) : super(parcel)


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrushOption?> = object : Parcelable.Creator<BrushOption?> {
            override fun createFromParcel(source: Parcel): BrushOption? {
                return BrushOption(source)
            }

            override fun newArray(size: Int): Array<BrushOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
