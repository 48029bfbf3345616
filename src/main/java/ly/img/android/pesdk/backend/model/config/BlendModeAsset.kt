/*
 * Wraps a BlendMode as an asset with an id, and carries it across a Parcel by appending the mode's
 * ordinal after the base asset fields, which the Parcel constructor reads back in the same order.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.BlendMode

open class BlendModeAsset : AbstractAsset {
    val blendMode: BlendMode

    constructor(id: String, mode: BlendMode) : super(id) {
        blendMode = mode
    }

    override fun getConfigType(): Class<out AbstractAsset> =
        BlendModeAsset::class.java

    /**
     * Equality depends only on the runtime class and blend mode, so two assets with different ids
     * but the same mode compare equal, unlike the id-based base comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as BlendModeAsset

        if (blendMode != other.blendMode) return false

        return true
    }

    override fun hashCode(): Int {
        return blendMode.hashCode()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(blendMode.ordinal)
    }

    constructor(parcel: Parcel) : super(parcel) {
        val i = parcel.readInt()
        // A stored -1 falls back to NORMAL; any other value indexes values() by position, e.g. 0
        // gives the first declared mode.
        blendMode = if (i == -1) BlendMode.NORMAL else BlendMode.values()[i]
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlendModeAsset> =
                object : Parcelable.Creator<BlendModeAsset> {
                    override fun createFromParcel(source: Parcel): BlendModeAsset {
                        return BlendModeAsset(source)
                    }

                    override fun newArray(size: Int): Array<BlendModeAsset?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
