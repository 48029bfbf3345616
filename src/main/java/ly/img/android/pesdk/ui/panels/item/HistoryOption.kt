package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * Implemented the toggle option in the HistoryOption
 *
 * @see Parcelable
 */
open class HistoryOption : ToggleOption {


    /**
     * Constructs a ToggleOption with an [iconDrawableResId] and an [id].
     *
     * @param id               the id of the option
     * @param iconDrawableResId      the drawable resource of the icon
     * @param enabled          enable state
     */
    constructor(id: Int, @DrawableRes iconDrawableResId: Int, enabled: Boolean)
            : super(id, iconDrawableResId, enabled) {
        // Sets the enabled state again after the superclass constructor has received the same
        // value.
        isEnabled = enabled
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * No fields of its own are written, so restoring relies entirely on the superclass.
     */
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryOption?> = object : Parcelable.Creator<HistoryOption?> {
            override fun createFromParcel(parcel: Parcel): HistoryOption? {
                return HistoryOption(parcel)
            }

            override fun newArray(size: Int): Array<HistoryOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
