/*
 * Carries a cart checkout's log data through a Parcel with hand-written parceling, so
 * writeToParcel and CartOrderLogInfoCreator must keep the same field order.
 */
package app.cart2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kr.zalnobex.me.idus.presentation.cart.main.model.CartOrderProductLogInfo

data class CartOrderLogInfo constructor(
        val checkoutRoute: String,
        val checkoutId: String,
        val orderProducts: ArrayList<CartOrderProductLogInfo>,
        val orderTotalPrice: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(checkoutRoute)
        dest.writeString(checkoutId)
        // The count is written before the items so the creator knows how many entries to read; an
        // empty list writes just 0.
        dest.writeInt(orderProducts.size)
        orderProducts.forEach {
            item -> item.writeToParcel(dest, flags)
        }
        dest.writeInt(orderTotalPrice)
    }

    class CartOrderLogInfoCreator : Parcelable.Creator<CartOrderLogInfo> {
        override fun createFromParcel(parcel: Parcel): CartOrderLogInfo {
            // The !! throws if a null string is read here.
            val checkoutRoute = parcel.readString()!!
            val checkoutId = parcel.readString()!!
            val size = parcel.readInt()
            val orderProducts = ArrayList<CartOrderProductLogInfo>(size)
            for (i in 0 until size) {
                // Each entry is read through its class's CREATOR to match item.writeToParcel, and
                // orderTotalPrice is read last, as it was written.
                orderProducts.add(parcelableCreator<CartOrderProductLogInfo>().createFromParcel(parcel))
            }
            return CartOrderLogInfo(checkoutRoute, checkoutId, orderProducts, parcel.readInt())
        }

        override fun newArray(size: Int): Array<CartOrderLogInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartOrderLogInfo> = CartOrderLogInfoCreator()
    }
}
