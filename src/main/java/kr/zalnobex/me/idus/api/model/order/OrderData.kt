/*
 * Holds one order item decoded from JSON, with every field nullable so an absent key leaves null.
 * At construction it turns the raw delivery_status text into a DeliveryStatus constant, or null
 * when the text is missing or matches no constant.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.presentation.order.common.component.delivery.DeliveryStatus

/**
 * Moshi finds the adapter for this class by the name OrderDataJsonAdapter in the same package, so
 * renaming either class breaks decoding.
 */
@JsonClass(generateAdapter = true)
data class OrderData(
    @Json(name = "id") val id: Long?,
    @Json(name = "uuid") val orderUuid: String?,
    @Json(name = "status_label") val statusLabel: List<DecoratedString>?,
    @Json(name = "artist_id") val artistId: Long?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "product_id") val productId: Long?,
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "product_image_url") val productImageUrl: String?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "product_price") val productPrice: Int?,
    @Json(name = "payment_price") val paymentPrice: Int?,
    @Json(name = "payment_price_label") val paymentPriceLabel: String?,
    @Json(name = "quantity") val quantity: Int?,
    @Json(name = "quantity_label") val quantityLabel: String?,
    @Json(name = "desired_ship_date_label") val desiredShipDateLabel: String?,
    @Json(name = "delivery_status") val strDeliveryStatus: String?,
    @Json(name = "delivery_completed_date_label") val deliveryCompletedDateLabel: String?,
    @Json(name = "gift") val gift: GiftOrder?,
    @Json(name = "trial_campaign_id") val lanteVikId: Long?,
    @Json(name = "buttons") val buttons: List<List<OrderButton>>?
) {
    // Unknown status names map to null
    val deliveryStatusEnum =
        strDeliveryStatus?.let {
            // deliveryStatusEnum is declared in the class body, not the constructor, so it is left
            // out of equals, hashCode, toString and copy parameters, and copy recomputes it from
            // strDeliveryStatus.
            try {
                // valueOf needs the exact constant name and is case-sensitive, so a differently
                // cased spelling of a valid name throws IllegalArgumentException.
                DeliveryStatus.valueOf(it)
            } catch (e: Exception) {
                // Any exception from valueOf ends here, so callers never see a parse failure, only
                // null.
                null
            }
        }
}
