/*
 * Holds an id and an amount, both integers, which map to JSON keys of the same names and can also
 * be written to and read from an Android Parcel.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Prep(
    @Json(name = "id")
    val id: Int,
    @Json(name = "amount")
    val amount: Int
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Prep> = PrepCreator()

        class PrepCreator: Parcelable.Creator<Prep> {
            // Reads in the same order writeToParcel writes, id then amount; changing the order on
            // only one side would swap the two values.
            override fun createFromParcel(parcel: Parcel) = Prep(parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Prep>(size)
        }
    }
}
