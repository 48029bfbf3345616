/*
 * Holds a badge list and three display strings; the JSON keys title, description and price map to
 * discountLabel, discountDescription and discountPriceLabel.
 */
package kr.zalnobex.me.idus.api.model.order

import kr.zalnobex.me.idus.api.model.product.Badge
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountPriceInfo(
    @Json(name = "badges") val badges: List<Badge>?,
    @Json(name = "title") val discountLabel: String?,
    @Json(name = "description") val discountDescription: String?,
    @Json(name = "price") val discountPriceLabel: String?
)
