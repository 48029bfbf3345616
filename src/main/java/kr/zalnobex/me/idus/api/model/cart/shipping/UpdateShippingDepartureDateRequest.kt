/*
 * Request body pairing an artist id with a desired ship date, both required non-null strings.
 */
package kr.zalnobex.me.idus.api.model.cart.shipping

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateShippingDepartureDateRequest(
    @Json(name = "artist_id")
    val artistId: String,
    @Json(name = "desired_ship_date")
    val desiredShipDate: String
)
