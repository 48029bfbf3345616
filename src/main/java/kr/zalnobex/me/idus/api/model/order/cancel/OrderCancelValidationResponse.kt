/*
 * Holds the outcome of an order-cancel validation call: the raw status string, the threshold
 * artist list, the bundle order list, and an enum status derived once from the raw string at
 * construction.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import moshiapi.Json
import moshiapi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelValidationResponse(
        @Json(name = "status")
        val strStatus: String?,

        @Json(name = "order_threshold_artist_list")
        val orderThresholdArtistList: List<OrderCancelThresholdSetArtist>?,

        @Json(name = "bundle_order_list")
        val bundleOrderList: List<OrderCancelBundleOrderItem>?
) {
    // Missing or unknown status values fall back to SUCCESS
    val status: OrderCancelValidationStatus = strStatus?.let {
        try {
            // valueOf matches the exact constant name, so FAIL gives FAIL while fail throws and
            // falls back to SUCCESS.
            OrderCancelValidationStatus.valueOf(strStatus)
        } catch (e: Exception) {
            null
        }
    } ?: OrderCancelValidationStatus.SUCCESS
}
