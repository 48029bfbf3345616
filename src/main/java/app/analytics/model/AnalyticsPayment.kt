package app.analytics.model

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyticsPayment(
    val orderNumber: String,
    val priceTotal: Long,
    val priceArtistTotalCoupon: Long,
    val priceIdusCoupon: Long,
    val priceArtistTotalDeliveryFee: Long,
    val categoryIds: String,
    val artists: List<AnalyticsArtist>
) : Parcelable {
    /**
     * Builds purchase parameters; amounts go from Long to Double, so values past 2^53 lose
     * precision.
     */
    fun toAnalyticsBundle(): Bundle {
        val params = Bundle()
        // Coupon is the sum of both discounts, for example 3000 artist plus 2000 idus gives
        // 5000.0.
        params.putDouble("coupon", (priceArtistTotalCoupon + priceIdusCoupon).toDouble())
        params.putString("currency", "KRW")
        // Price and value both hold priceTotal, and tax is always 0.
        params.putDouble("price", priceTotal.toDouble())
        params.putDouble("value", priceTotal.toDouble())
        params.putDouble("tax", 0.toDouble())
        params.putDouble("shipping", priceArtistTotalDeliveryFee.toDouble())
        params.putString("transaction_id", orderNumber)
        return params
    }

    // The same data under the names the PG payment screen (kr.zalnobex.me.idus.activity.PaymentActivity) reads its
    // payment tracking info by: the order groups (one per artist) with their items, the total and the categories.
    val orderGroups: List<AnalyticsArtist> get() = artists
    val totalPrice: Long get() = priceTotal
    val productCategory: String get() = categoryIds

    fun toBundle(): Bundle = toAnalyticsBundle()
}
