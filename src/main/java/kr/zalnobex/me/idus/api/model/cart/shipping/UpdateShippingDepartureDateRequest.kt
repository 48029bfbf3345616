package kr.zalnobex.me.idus.api.model.cart.shipping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required; parsing fails on a missing key or a JSON null.
 */
@JsonClass(generateAdapter = true)
data class UpdateShippingDepartureDateRequest(
    @Json(name = "artist_id")
    val artistId: String,
    @Json(name = "desired_ship_date")
    val desiredShipDate: String
)
