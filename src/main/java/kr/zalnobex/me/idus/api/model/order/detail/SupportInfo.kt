/*
 * Holds a Float total, an order number string and an Int read from the howtosupport key, all
 * nullable.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SupportInfo(
    @Json(name = "supportTotalAmount") val supportTotalAmount : Float?,
    @Json(name = "supportOrderNumber")val supportOrderNumber : String?,
    @Json(name = "howtosupport") val howToSupport : Int?
)
