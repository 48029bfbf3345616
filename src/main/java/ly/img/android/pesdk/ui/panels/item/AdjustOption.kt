/*
 * Holds a slider range from min to max, defaulting to -1 and 1, for an option that is always
 * selectable and uses the generic option layout. Parceling writes the superclass state first and
 * then min and max, and the parcel constructor reads them back in that same order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

/**
 * Implements a Option which has a min and max Value for the left and right edge of the slider
 *
 * @see Parcelable
 */
open class AdjustOption : OptionItem {
    override fun isSelectable(): Boolean {
        return true
    }

    override fun getLayout() = R.layout.imgly_list_item_option

    @JvmOverloads
    constructor(id: Int, name: Int, iconSource: ImageSource?, min: Float = DEFAULT_MIN, max: Float = DEFAULT_MAX)
            : super(id, name, iconSource) {
        this.min = min
        this.max = max
    }

    @JvmOverloads
    constructor(id: Int, name: String?, iconSource: ImageSource?, min: Float = DEFAULT_MIN, max: Float = DEFAULT_MAX)
            : super(id, name, iconSource) {
        this.min = min
        this.max = max
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here must match the reads in the parcel constructor: super state, then
     * min, then max.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeFloat(min)
        parcel.writeFloat(max)
    }

    /**
     * These zero initializers run before every constructor body, so the body's values always
     * replace them.
     */
    var max = 0.0f
    var min = 0.0f

    constructor(parcel: Parcel) : super(parcel) {
        min = parcel.readFloat()
        max = parcel.readFloat()
    }

    companion object {
        const val DEFAULT_MIN = -1f
        const val DEFAULT_MAX = 1f

        @JvmField
        val CREATOR: Parcelable.Creator<AdjustOption?> = object : Parcelable.Creator<AdjustOption?> {
            override fun createFromParcel(source: Parcel): AdjustOption? {
                return AdjustOption(source)
            }

            override fun newArray(size: Int): Array<AdjustOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
