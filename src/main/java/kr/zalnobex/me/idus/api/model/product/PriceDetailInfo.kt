/*
 * Holds the calculator lines of a price breakdown and a nullable final price.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class PriceDetailInfo(
    @Json(name = "calculator") val detailPrices: List<OptionHandlerCalculator>?,
    @Json(name = "final_price") val finalPrice: Double?,
)
