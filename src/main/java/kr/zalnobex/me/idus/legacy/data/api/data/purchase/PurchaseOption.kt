/*
 * Holds a list of Option entries together with the product and user UUIDs and a few flags;
 * is_gift, desired_ship_date and is_fastest_ship_date have defaults, so JSON may leave them out.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.purchase

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseOption(
    @Json(name = "is_temp") val isTemp: Boolean,
    @Json(name = "options") val options: List<Option>,
    @Json(name = "product_uuid") val productUUID: String,
    @Json(name = "user_uuid") val userUUID: String,
    @Json(name = "is_gift") val isGift: Boolean = false,
    @Json(name = "desired_ship_date")
    val desiredShipDate: String? = null,
    @Json(name = "is_fastest_ship_date")
    val isFastestShipDate: Boolean? = null,
)
