/*
 * Identifies a coupon applied at gift checkout by two integer ids, readable from JSON and passable
 * between Android components as a Parcelable.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsedCoupon(
    @Json(name = "coupon_id") val couponId: Int,
    @Json(name = "coupon_user_id") val couponUserId: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * couponId goes first; createFromParcel must read the values back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(couponId)
        out.writeInt(couponUserId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsedCoupon> = UsedCouponCreator()
    }

    class UsedCouponCreator : Parcelable.Creator<UsedCoupon> {
        override fun createFromParcel(parcel: Parcel): UsedCoupon {
            // Arguments evaluate left to right, so the first readInt fills couponId, matching
            // writeToParcel.
            return UsedCoupon(parcel.readInt(), parcel.readInt())
        }
        override fun newArray(size: Int): Array<UsedCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
