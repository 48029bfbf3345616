/*
 * Holds one applied coupon: its ids, discount, artist and covered products. BaseOrderInfo writes
 * and reads it inline through writeToParcel and CREATOR, so the read order in the parcel
 * constructor must match the write order. A null string or list on read throws through !!.
 */
package app.checkout.order

import android.os.Parcel
import android.os.Parcelable

data class OrderCouponInfo(
    val couponId: String,
    val couponUserId: String,
    val discountPrice: Long,
    val artistUuid: String,
    val productUuids: List<String>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponId)
        dest.writeString(couponUserId)
        dest.writeLong(discountPrice)
        dest.writeString(artistUuid)
        dest.writeStringList(productUuids)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderCouponInfo> {
        override fun createFromParcel(parcel: Parcel): OrderCouponInfo = OrderCouponInfo(parcel)

        override fun newArray(size: Int): Array<OrderCouponInfo?> = arrayOfNulls(size)
    }
}
