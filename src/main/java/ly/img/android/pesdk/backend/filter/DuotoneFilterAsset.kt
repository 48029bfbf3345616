/*
 * Defines a filter asset carrying a light and a dark colour as integers, and marks it as having a
 * configurable intensity. The parcel constructor, reached through CREATOR, reads back the
 * superclass state and then the two colours. It reads them in the order that writeToParcel writes
 * them.
 */
package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset

open class DuotoneFilterAsset : FilterAsset, FilterAsset.FilterConfigIntensity {
    /**
     * Both values are 0.5, overriding the base defaults of 0 and 1.
     */
    override val neutralStartPoint: Float get() = NEUTRAL_START_POINT
    override val defaultIntensityValue: Float get() = DEFAULT_INTENSITY_VALUE

    /**
     * @param lightColor [Color] as integer
     * @param darkColor [Color] as integer
     */
    constructor(id: String, lightColor: Int, darkColor: Int) : super(id) {
        this.lightColor = lightColor
        this.darkColor = darkColor
    }

    var lightColor: Int = 0
    var darkColor: Int = 0

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as DuotoneFilterAsset
        // Only the very same instance counts as equal
        return false
    }

    /**
     * Reports the base FilterAsset type, so this asset is grouped with the other filter configs.
     */
    override fun getConfigType(): Class<out AbstractAsset> = FilterAsset::class.java

    override fun hashCode(): Int {
        // Combines the superclass hash with both colours, each step multiplying by 31 before
        // adding.
        var result = super.hashCode()
        result = 31 * result + lightColor
        result = 31 * result + darkColor
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Superclass data comes first, and the parcel constructor relies on this order.
        super.writeToParcel(parcel, flags)
        parcel.writeInt(lightColor)
        parcel.writeInt(darkColor)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Must read lightColor before darkColor, matching the write order, or the two colours
        // swap.
        lightColor = parcel.readInt()
        darkColor = parcel.readInt()
    }

    companion object {
        private const val NEUTRAL_START_POINT = 0.5f
        private const val DEFAULT_INTENSITY_VALUE = 0.5f

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DuotoneFilterAsset?> =
                object : Parcelable.Creator<DuotoneFilterAsset?> {
                    override fun createFromParcel(source: Parcel):
                            DuotoneFilterAsset? = DuotoneFilterAsset(source)

                    override fun newArray(size: Int) = arrayOfNulls<DuotoneFilterAsset>(size)
                }
    }
}
