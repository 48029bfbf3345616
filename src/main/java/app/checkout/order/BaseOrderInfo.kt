/*
 * Carries a checkout order (cart item ids, items to remove, list type, total price, applied
 * coupons, optional desired ship dates and the chosen coupon) across Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR hands both directions to the framework. Any field added to one side must go in at
 * the same position on the other.
 */
package app.checkout.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kr.zalnobex.me.idus.api.model.checkout.request.DesiredShipDate
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType

data class BaseOrderInfo(
    val productCartUuids: List<String>,
    val removeProductCartUuids: List<String>,
    val cartListType: CartListType,
    val totalPrice: Long,
    val coupons: List<OrderCouponInfo>,
    val desiredShipDates: List<DesiredShipDate>?,
    val isManualIdusCoupon: Boolean,
    val selectedIdusCouponId: String?,
    val selectedIdusCouponUserId: String?,
    val appVersion: String
) : Parcelable {
    /**
     * The !! reads throw if a required string or list comes back null, while the two selected
     * coupon ids may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        CartListType.valueOf(parcel.readString()!!),
        parcel.readLong(),
        List(parcel.readInt()) { OrderCouponInfo.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() != 0) {
            // This is read only when the presence flag is non-zero, so a written null comes back
            // as null rather than an empty list.
            List(parcel.readInt()) { parcelableCreator<DesiredShipDate>().createFromParcel(parcel) }
        } else {
            null
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    )

    // Lists are written as a count followed by the bare elements; a nullable list gets a presence flag first.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(productCartUuids)
        dest.writeStringList(removeProductCartUuids)
        // The enum travels by name, and CartListType.valueOf throws on read if no constant has
        // that name.
        dest.writeString(cartListType.name)
        dest.writeLong(totalPrice)
        dest.writeInt(coupons.size)
        for (coupon in coupons) {
            coupon.writeToParcel(dest, flags)
        }
        if (desiredShipDates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(desiredShipDates.size)
            for (shipDate in desiredShipDates) {
                shipDate.writeToParcel(dest, flags)
            }
        }
        // The boolean is stored as 1 or 0, matching the != 0 check in the parcel constructor.
        dest.run { writeInt(if (isManualIdusCoupon) 1 else 0) }
        dest.writeString(selectedIdusCouponId)
        dest.writeString(selectedIdusCouponUserId)
        dest.writeString(appVersion)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BaseOrderInfo> {
        override fun createFromParcel(parcel: Parcel): BaseOrderInfo = BaseOrderInfo(parcel)

        override fun newArray(size: Int): Array<BaseOrderInfo?> = arrayOfNulls(size)
    }
}
