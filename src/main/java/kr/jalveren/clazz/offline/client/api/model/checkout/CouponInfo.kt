/*
 * Carries one coupon as read from JSON and lets it pass between Android components as a Parcel.
 * createFromParcel reads fields in exactly the order writeToParcel writes them, so the two methods
 * must change together. Each nullable number is preceded by an int flag: 0 for null, 1 when the
 * value follows.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponInfo(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "discount_type") val discountType: Int?,
    @Json(name = "discount") val discount: Double?,
    @Json(name = "max_discount") val maxDiscount: Double?,
    @Json(name = "requirement") val requirement: Double?,
    @Json(name = "coupon_user_id") val couponUserId: Int,
    @Json(name = "to_date") val toDate: String,
    @Json(name = "is_available") val isAvailable: Boolean,

    @Json(name = "price_discount") val priceDiscount: Double
): Parcelable {
    companion object CREATOR : Parcelable.Creator<CouponInfo> {

        override fun createFromParcel(parcel: Parcel): CouponInfo {
            // title and toDate are read with !!, so a parcel holding null there throws
            // NullPointerException; each of the four nullable numbers consumes its flag first and
            // reads the value only when the flag is nonzero.
            return CouponInfo(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                discountType = if (parcel.readInt() == 0) null else parcel.readInt(),
                discount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                maxDiscount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                requirement = if (parcel.readInt() == 0) null else parcel.readDouble(),
                couponUserId = parcel.readInt(),
                toDate = parcel.readString()!!,
                isAvailable = parcel.readInt() != 0,

                priceDiscount = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<CouponInfo?> = arrayOfNulls(size)

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(title)

            if (discountType == null) writeInt(0)
            else writeInt(1).also { writeInt(discountType) }

            if (discount == null) writeInt(0)
            else writeInt(1).also { writeDouble(discount) }

            if (maxDiscount == null) writeInt(0)
            else writeInt(1).also { writeDouble(maxDiscount) }

            if (requirement == null) writeInt(0)
            else writeInt(1).also { writeDouble(requirement) }

            writeInt(couponUserId)
            writeString(toDate)
            // isAvailable travels as an int, and createFromParcel treats any nonzero int as true.
            writeInt(if (isAvailable) 1 else 0)

            writeDouble(priceDiscount)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
