/*
 * Holds a used coupon's two required integer ids, read from JSON and flattened into an Android
 * Parcel.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import android.os.Parcel
import android.os.Parcelable
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UsedCoupon(
    @Json(name = "coupon_id") val couponId: Int,
    @Json(name = "coupon_user_id") val couponUserId: Int
) : Parcelable {
    override fun describeContents() = 0

    /**
     * createFromParcel reads the two ints back in this same order, so the write order and the read
     * order must stay matched.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(couponId)
        dest.writeInt(couponUserId)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up to recreate instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UsedCoupon> = UsedCouponCreator()
    }

    class UsedCouponCreator : Parcelable.Creator<UsedCoupon> {
        override fun createFromParcel(parcel: Parcel): UsedCoupon {
            return UsedCoupon(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<UsedCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
