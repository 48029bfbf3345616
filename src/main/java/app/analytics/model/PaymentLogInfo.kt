/*
 * Holds the payment details logged for an order as a parcelable value. The getters at the end give
 * several fields a second name for the PG payment screen, and each getter just returns the field
 * it wraps.
 */
package app.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo

@Parcelize
data class PaymentLogInfo(
    val checkoutRoute: String,
    val checkoutId: String,
    val orderProducts: List<OrderProductLogInfo>,
    val orderNumber: String,
    val paymentId: Int,
    val payOrderTotalPrice: Int,
    val couponId: String?,
    val useCouponPrice: Int,
    val usePointAmount: Int,
    val isInvisibleProductName: Boolean?
) : Parcelable {
    // The same fields under the names the PG payment screen (kr.zalnobex.me.idus.activity.PaymentActivity) logs them by.
    val orderNum: String get() = orderNumber
    val totalPrice: Int get() = payOrderTotalPrice
    val couponPrice: Int get() = useCouponPrice
    /**
     * This is the nullable isInvisibleProductName flag, not a name string, so null passes through
     * unchanged.
     */
    val productsName: Boolean? get() = isInvisibleProductName
}
