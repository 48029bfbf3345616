/*
 * Holds checkout log fields with per-product OrderProductLogInfo entries, parceled by code that
 * @Parcelize generates.
 */
package app.cart2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo

@Parcelize
data class OrderLogInfo(
        val checkoutRoute: String,
        val checkoutId: String,
        val orderProducts: ArrayList<OrderProductLogInfo>,
        val orderTotalPrice: Int
) : Parcelable {

}
