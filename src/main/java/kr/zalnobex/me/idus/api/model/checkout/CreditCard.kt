/*
 * Carries a saved credit card both as Moshi JSON and as an Android Parcelable, flattening nullable
 * Int and Boolean fields into a presence flag plus value.
 */
package kr.zalnobex.me.idus.api.model.checkout

import android.os.Parcel
import android.os.Parcelable
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCard(
    @Json(name = "id") val id: Int?,
    @Json(name = "card_name") val cardName: String?,
    @Json(name = "card_no") val cardNo: String?,
    @Json(name = "is_use") val isUse: Boolean?,
    @Json(name = "is_selected") val isSelected: Boolean?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag of 0 means null with nothing after it; otherwise 1 precedes the value, so id 5
        // writes 1 then 5.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(cardName)
        dest.writeString(cardNo)

        if (isUse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans travel as ints: isUse false writes 1 then 0, while null writes only 0.
            dest.writeInt(if (isUse) 1 else 0)
        }

        if (isSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSelected) 1 else 0)
        }

    }

    override fun describeContents(): Int = 0

    /**
     * Reads must follow the write order exactly, since Parcel values carry no names; any flag
     * other than 0 means a value follows, and a nonzero value reads back as true.
     */
    companion object CREATOR : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel) = CreditCard(
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            parcel.readString(),
            parcel.readString(),
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
        )
        override fun newArray(size: Int): Array<CreditCard?> = arrayOfNulls(size)
    }
}
