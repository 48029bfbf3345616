/*
 * Calculator entry with a title, a price that may be fractional and a description, all optional.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class OptionHandlerCalculator(
    @Json(name = "title") val title: String?,
    @Json(name = "price") val price: Double?,
    @Json(name = "description") val description: String?
)
