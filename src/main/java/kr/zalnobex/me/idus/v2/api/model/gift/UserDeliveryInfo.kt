/*
 * Maps seven optional JSON fields to UserDeliveryInfo and lets it travel in a Parcel.
 * writeToParcel and CREATOR must keep one field order: three strings, the isRemote flag pair, two
 * strings, then the useSafeNumber flag pair.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDeliveryInfo(
    @Json(name = "delivery_address") val deliveryAddress: String?,
    @Json(name = "delivery_name") val deliveryName: String?,
    @Json(name = "delivery_phone") val deliveryPhone: String?,
    @Json(name = "is_remote") val isRemote: Boolean?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "origin_number") val originNumber: String?,
    @Json(name = "use_safe_number") val useSafeNumber: Boolean?
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    writeString(deliveryAddress)
    writeString(deliveryName)
    writeString(deliveryPhone)
    // Nullable booleans: 0 for null, else 1 followed by the value
    if (isRemote == null) writeInt(0) else {
      // Example: false becomes ints 1 then 0, while null is the single int 0, so the next value
      // read is uuid's string.
      writeInt(1)
      writeInt(if (isRemote) 1 else 0)
    }
    writeString(uuid)
    writeString(originNumber)
    // Same layout as isRemote with the branches swapped: 1 then the value, or 0 alone.
    if (useSafeNumber != null) {
      writeInt(1)
      writeInt(if (useSafeNumber) 1 else 0)
    } else {
      writeInt(0)
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserDeliveryInfo> = object : Parcelable.Creator<UserDeliveryInfo> {
      override fun createFromParcel(parcel: Parcel): UserDeliveryInfo {
        // Arguments are evaluated left to right, so the reads consume the Parcel in write order. A
        // leading 0 skips the second readInt.
        return UserDeliveryInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<UserDeliveryInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
