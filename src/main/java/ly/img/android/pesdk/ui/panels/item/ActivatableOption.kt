package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.LayoutRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

/**
 * Activatable option
 *
 * This implementation of the [OptionItem] is a [ToggleOption] that has 2 states.
 *
 */
open class ActivatableOption : ToggleOption {

    /**
     * Creates an OptionItem and sets the [name], and [icon].
     *
     * @param iconDrawable the drawable resource of the icon
     * @param id           the identifier of this OptionItem
     * @param name         the string res id of this OptionItem
     * @param activated    if true, this a activated
     * @param layout       the layout which should used
     */
    @JvmOverloads
    constructor(id: Int, name: Int, iconDrawable: Int, activated: Boolean = false,
                @LayoutRes
                layout: Int = R.layout.imgly_list_item_activatable_option)
            : super(id, name, ImageSource.create(iconDrawable), true, layout) {
        // The property initializer at its declaration runs before this constructor body, so this
        // assignment is the one that holds.
        this.activated = activated
    }

    var activated = false

    /**
     * @suppress
     */
    override fun onBind(item: View) {
        super.onBind(item)
        // The activated flag is pushed onto the view on every bind, so a recycled view never keeps
        // the previous item's state.
        item.isActivated = activated
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Booleans are written as an int, 1 for true and 0 for false; the parcel constructor must
        // read it back in the same position.
        dest.writeInt(if (activated) 1 else 0)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Any value other than 1 restores as not activated.
        activated = parcel.readInt() == 1
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivatableOption?> = object : Parcelable.Creator<ActivatableOption?> {
            override fun createFromParcel(parcel: Parcel): ActivatableOption? {
                return ActivatableOption(parcel)
            }

            override fun newArray(size: Int): Array<ActivatableOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
