package app.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * priceTotal is the line total for the product, not the unit price.
 */
@Parcelize
data class AnalyticsProduct(
    val productUuid: String,
    val name: String,
    val quantity: Int,
    val priceTotal: Long
) : Parcelable {
    // The same fields under the names the PG payment screen reads an order item by.
    val productId: String get() = productUuid
    val price: Long get() = priceTotal
}
