package app.badge2

import android.os.Parcel
import android.os.Parcelable
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeDisplayType
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeType

data class BadgeItem(
    val type: BadgeType? = BadgeType.NONE,
    val label: String,
    val displayType: BadgeDisplayType? = null,
    val backgroundColor: String? = null,
    val textColor: String? = null,
    val imageUrl: String? = null,
    val logValue: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each nullable enum is written as a presence flag, 0 or 1, then its name only when present;
     * CREATOR must read fields in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }

        dest.writeString(label)

        if (displayType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(displayType.name)
        }

        // These strings go out without a flag because writeString already carries null.
        dest.writeString(backgroundColor)
        dest.writeString(textColor)
        dest.writeString(imageUrl)
        dest.writeString(logValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeItem> = object : Parcelable.Creator<BadgeItem> {
            // Label is read with a non-null assertion because writeToParcel always writes the
            // non-null label.
            override fun createFromParcel(parcel: Parcel) = BadgeItem(
                parcel.run {
                    // A 0 flag means null; otherwise the name is read and must match a constant of
                    // the current enum, or valueOf throws.
                    when (readInt() == 0) {
                        true -> null
                        else -> BadgeType.valueOf(readString()!!)
                    }
                },
                parcel.readString()!!,
                parcel.run {
                    when (readInt() == 0) {
                        true -> null
                        else -> BadgeDisplayType.valueOf(readString()!!)
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<BadgeItem?> = arrayOfNulls(size)
        }
    }
}
