package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * This is an OptionItem used to list an Item Image that is shown in the Sticker library.
 * The image is used to display the sticker thumbnail in the sticker choose lis.
 * A MetadataImageStickerItem additionally has a dialog fragment class.
 */
open class MetadataImageStickerItem : ImageStickerItem {
    /**
     * Creates an image sticker item for the sticker library
     *
     * @param id               the id of the Item in the list.
     * @param fragmentClass    the Fragment which should be started when the sticker is clicked/selected.
     * @param name             the identification name that can be displayed as a String
     * @param thumbnailSource  the thumbnail that is used for the picker.
     */
    constructor(id: String, @NonNull fragmentClass: Class<out DialogFragment>, @StringRes name: Int, thumbnailSource: ImageSource?)
            : super(id, name, thumbnailSource) {
        // The class is stored rather than an instance, so the dialog is created only when the
        // sticker is clicked.
        this.fragmentClass = fragmentClass
    }

    /**
     * Creates an image sticker item for the sticker library
     *
     * @param id               the id of the Item in the list.
     * @param fragmentClass    the Fragment which should be started when the sticker is clicked/selected.
     * @param name             the identification name that can be displayed as a String
     * @param thumbnailSource  the thumbnail that is used for the picker.
     */
    constructor(id: String, @NonNull fragmentClass: Class<out DialogFragment>, name: String, thumbnailSource: ImageSource?)
            : super(id, name, thumbnailSource) {
        this.fragmentClass = fragmentClass
    }

    /**
     * This is the fragment which is started then user clicks this sticker.
     */
    val fragmentClass: Class<out DialogFragment>

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The class object is appended as a Serializable after all superclass fields, so it must
        // be the last value read back.
        dest.writeSerializable(fragmentClass)
    }

    /**
     * The order must mirror writeToParcel: the superclass data first, then the fragment class.
     */
    internal constructor(parcelIn: Parcel) : super(parcelIn) {
        // The unchecked cast is not verified here; a wrong type shows up only when the class is
        // instantiated as a DialogFragment.
        @Suppress("UNCHECKED_CAST")
        fragmentClass = parcelIn.readSerializable() as Class<out DialogFragment>
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetadataImageStickerItem?> = object : Parcelable.Creator<MetadataImageStickerItem?> {
            // The parcel constructor is internal, so a parcel can only be restored through this
            // creator from outside the module.
            override fun createFromParcel(source: Parcel): MetadataImageStickerItem? {
                return MetadataImageStickerItem(source)
            }

            override fun newArray(size: Int): Array<MetadataImageStickerItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
