package app.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so gift card payment details can be passed between screens.
 */
@Parcelize
data class GiftCardPaymentInfo(
    val checkoutId: String,
    val orderNumber: String,
    val giftCardPrice: Long
) : Parcelable {
    // The same fields under the names the PG payment screen (kr.zalnobex.me.idus.activity.PaymentActivity) logs them by.
    val address: String get() = checkoutId
    val price: Long get() = giftCardPrice
}
